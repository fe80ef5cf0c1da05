/*
 * Sends each MeasurementServiceInterface call across a binder: a method takes a data Parcel from
 * ProxyBase, writes its arguments in a fixed order and sends it with an integer transaction code.
 * Calls with a result use transactWithReply, read the value from the reply and recycle the reply
 * before returning, while calls with no result use transact. The service reads arguments in the
 * same order and dispatches on the same code, so the write order and each code must never change
 * on one side alone.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

import binder.ProxyBase;

public final class MeasurementServiceProxy extends ProxyBase implements MeasurementServiceInterface {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface for binder and has to match the
        // service's descriptor exactly.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 4);
    }

    @Override
    public final String getAppInstanceId(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        // transactWithReply hands back the reply Parcel, which this method then owns and must
        // recycle.
        Parcel reply = transactWithReply(data, 11);
        // The string is read before recycle, because a recycled Parcel must not be read again.
        String appInstanceId = reply.readString();
        reply.recycle();
        return appInstanceId;
    }

    @Override
    public final void resetAnalyticsData(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 27);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String prefix, RequestInfo requestInfo) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(prefix);
        ParcelHelper.writeTypedObject(data, requestInfo);
        Parcel reply = transactWithReply(data, 16);
        // createTypedArrayList builds a new ArrayList through the CREATOR, and returns null when
        // the service wrote a null list.
        ArrayList conditionalProperties = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return conditionalProperties;
    }

    @Override
    public final void logEvent(EventParcel eventParcel, RequestInfo requestInfo) {
        Parcel data = obtainData();
        // The event parcel goes first and the request info second, the order the service reads
        // them in.
        ParcelHelper.writeTypedObject(data, eventParcel);
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 1);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, conditionalUserProperty);
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 12);
    }

    @Override
    public final void setDefaultEventParameters(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 25);
    }

    @Override
    public final void setUserProperty(UserAttribute userAttribute, RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, userAttribute);
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 2);
    }

    @Override
    public final List getUserProperties(String origin, String prefix, boolean includeAll, RequestInfo requestInfo) {
        Parcel data = obtainData();
        // The order is origin, prefix, flag, then request info; it differs from
        // getConditionalUserProperties only by the flag and the code.
        data.writeString(origin);
        data.writeString(prefix);
        // The boolean is written as an int, 1 or 0, because the wire format has no boolean here.
        data.writeInt(includeAll ? 1 : 0);
        ParcelHelper.writeTypedObject(data, requestInfo);
        Parcel reply = transactWithReply(data, 14);
        ArrayList userProperties = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return userProperties;
    }

    @Override
    public final List queryTriggeredEvents(RequestInfo requestInfo, Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        // Here the request info is written before the bundle, unlike setConsentSettings.
        ParcelHelper.writeTypedObject(data, bundle);
        Parcel reply = transactWithReply(data, 24);
        ArrayList triggeredEvents = reply.createTypedArrayList(TriggeredEvent.CREATOR);
        reply.recycle();
        return triggeredEvents;
    }

    @Override
    public final void onAppBackground(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        // onAppBackground and onAppForeground send the same payload and differ only in the code,
        // 18 versus 6.
        transact(data, 18);
    }

    @Override
    public final void onAppForeground(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 6);
    }

    @Override
    public final void getSessionId(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        // Returns void and reads no reply, so this call yields no session id to the caller.
        transact(data, 20);
    }

    @Override
    public final void setDefaultConsent(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 26);
    }

    @Override
    public final void logInternalEvent(long timestamp, String name, String origin, String appId) {
        Parcel data = obtainData();
        // The long timestamp leads, followed by three strings; a null string is written as a null
        // marker and read back as null.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(appId);
        transact(data, 10);
    }

    @Override
    public final byte[] fetchBundleBytes(EventParcel eventParcel, String appId) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, eventParcel);
        data.writeString(appId);
        Parcel reply = transactWithReply(data, 9);
        // createByteArray returns null if the service wrote a null array, so callers can receive
        // null.
        byte[] bundleBytes = reply.createByteArray();
        reply.recycle();
        return bundleBytes;
    }

    @Override
    public final List getUserPropertiesFiltered(String appId, String origin, String prefix, boolean includeAll) {
        Parcel data = obtainData();
        // The app is named by appId rather than RequestInfo, so no typed object is written.
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        data.writeInt(includeAll ? 1 : 0);
        Parcel reply = transactWithReply(data, 15);
        ArrayList userProperties = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return userProperties;
    }

    @Override
    public final List getConditionalUserPropertiesByApp(String appId, String origin, String prefix) {
        Parcel data = obtainData();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(prefix);
        Parcel reply = transactWithReply(data, 17);
        ArrayList conditionalProperties = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return conditionalProperties;
    }

    @Override
    public final AppInstanceConfig getAppInstanceConfig(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        Parcel reply = transactWithReply(data, 21);
        // The config is read through ParcelHelper.readTypedObject with the AppInstanceConfig CREATOR.
        AppInstanceConfig appInstanceConfig = ParcelHelper.readTypedObject(reply, AppInstanceConfig.CREATOR);
        reply.recycle();
        return appInstanceConfig;
    }

    @Override
    public final void disconnectService(RequestInfo requestInfo) {
        Parcel data = obtainData();
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 4);
    }

    @Override
    public final void setConsentSettings(RequestInfo requestInfo, Bundle bundle) {
        Parcel data = obtainData();
        // The bundle is written before the request info, the reverse of the parameter order, and
        // the service must read them in that order.
        ParcelHelper.writeTypedObject(data, bundle);
        ParcelHelper.writeTypedObject(data, requestInfo);
        transact(data, 19);
    }
}
