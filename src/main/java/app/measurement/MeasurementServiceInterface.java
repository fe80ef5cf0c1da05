/*
 * Declares the calls a client makes on the remote measurement service, each returning a value or
 * nothing. MeasurementServiceProxy implements it by writing the arguments to a Parcel and sending
 * one binder transaction per call. Each method without a RequestInfo names the app by an appId
 * string instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    String getAppInstanceId(RequestInfo requestInfo);

    void resetAnalyticsData(RequestInfo requestInfo);

    /**
     * Returns a raw List; the proxy fills it with ConditionalUserProperty items read from the
     * reply.
     */
    List getConditionalUserProperties(String origin, String prefix, RequestInfo requestInfo);

    void logEvent(EventParcel eventParcel, RequestInfo requestInfo);

    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, RequestInfo requestInfo);

    void setDefaultEventParameters(RequestInfo requestInfo);

    void setUserProperty(UserAttribute userAttribute, RequestInfo requestInfo);

    List getUserProperties(String origin, String prefix, boolean includeAll, RequestInfo requestInfo);

    List queryTriggeredEvents(RequestInfo requestInfo, Bundle bundle);

    void setConsentSettings(RequestInfo requestInfo, Bundle bundle);

    void onAppBackground(RequestInfo requestInfo);

    void onAppForeground(RequestInfo requestInfo);

    void getSessionId(RequestInfo requestInfo);

    void setDefaultConsent(RequestInfo requestInfo);

    void logInternalEvent(long timestamp, String name, String origin, String appId);

    byte[] fetchBundleBytes(EventParcel eventParcel, String appId);

    List getUserPropertiesFiltered(String appId, String origin, String prefix, boolean includeAll);

    List getConditionalUserPropertiesByApp(String appId, String origin, String prefix);

    AppInstanceConfig getAppInstanceConfig(RequestInfo requestInfo);

    void disconnectService(RequestInfo requestInfo);
}
