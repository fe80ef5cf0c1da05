/*
 * Checks how the measurement service proxy writes each call into a Parcel: the transaction code,
 * the order of the fields and, where a reply is read, how it is parsed. The helper wraps a local
 * Binder that enforces the interface descriptor and records the code. It then hands the data and
 * reply parcels to a lambda that reads fields in the order the proxy must write them.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceProxyTest {
    /**
     * Transaction codes and read values in the order they were read, compared whole at the end of
     * each test.
     */
    private final List<Object> seen = new ArrayList<>();

    /** A proxy over a local binder that checks the descriptor, records the code, then runs service. */
    private MeasurementServiceProxy proxy(BiConsumer<Parcel, Parcel> service) {
        return new MeasurementServiceProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.measurement.internal.IMeasurementService");
                seen.add(code);
                service.accept(data, reply);
                return true;
            }
        });
    }

    @Test
    public void setConsentSettingsWritesBundleThenRequestInfoWithNoReply() {
        Bundle consent = new Bundle();
        consent.putString("ad_storage", "granted");
        proxy((data, reply) -> {
            // A null reply parcel shows the call expects no reply.
            assertNull(reply);
            // An int 1 comes before the bundle and another before the RequestInfo fields; reading
            // these out of order would misalign every later read.
            seen.add(data.readInt());
            seen.add(Bundle.CREATOR.createFromParcel(data).getString("ad_storage"));
            seen.add(data.readInt());
            seen.add(data.readString());
        }).setConsentSettings(new RequestInfo("app"), consent);
        assertEquals(Arrays.asList(19, 1, "granted", 1, "app"), seen);
    }

    @Test
    public void logInternalEventWritesTheLongFirst() {
        proxy((data, reply) -> {
            // The long must come before the three strings, or 42 would not read back.
            seen.add(data.readLong());
            seen.add(data.readString() + data.readString() + data.readString());
        }).logInternalEvent(42L, "n", "o", "a");
        assertEquals(Arrays.asList(10, 42L, "noa"), seen);
    }

    @Test
    public void getAppInstanceIdReadsTheReplyString() {
        String id = proxy((data, reply) -> {
            // The reply starts with writeNoException, since the proxy reads the exception header
            // before the string.
            reply.writeNoException();
            reply.writeString("instance-1");
        }).getAppInstanceId(new RequestInfo("app"));
        assertEquals("instance-1", id);
        assertEquals(Arrays.asList(11), seen);
    }

    @Test
    public void getUserPropertiesSendsIncludeAllAsAnIntAndReadsATypedList() {
        MeasurementServiceProxy proxy = proxy((data, reply) -> {
            seen.add(data.readString() + data.readString());
            // includeAll travels as an int after the two strings, 1 for true and 0 for false.
            seen.add(data.readInt());
            reply.writeNoException();
            reply.writeTypedList(Arrays.asList(new UserAttribute("lang", "kk")));
        });
        List<?> properties = proxy.getUserProperties("o", "p", true, new RequestInfo("app"));
        proxy.getUserProperties("o", "p", false, new RequestInfo("app"));
        assertEquals(Arrays.asList(14, "op", 1, 14, "op", 0), seen);
        UserAttribute attribute = (UserAttribute) properties.get(0);
        assertEquals("lang=kk", attribute.name + "=" + attribute.value);
    }

    @Test
    public void filteredAndConditionalPropertiesSendTheAppIdFirst() {
        MeasurementServiceProxy proxy = proxy((data, reply) -> {
            // Only three strings are read here, so the filtered call's boolean, written after
            // them, is never checked.
            seen.add(data.readString() + "/" + data.readString() + "/" + data.readString());
            reply.writeNoException();
            reply.writeTypedList(new ArrayList<UserAttribute>());
        });
        proxy.getUserPropertiesFiltered("app", "o", "p", true);
        proxy.getConditionalUserPropertiesByApp("app", "o", "p");
        assertEquals(Arrays.asList(15, "app/o/p", 17, "app/o/p"), seen);
    }
}
