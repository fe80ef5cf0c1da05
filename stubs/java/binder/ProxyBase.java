// Stand-in for Google Play services' base binder proxy: interface token, calls with and without a reply.
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /** role picks the merged proxy's service; only the measurement service's (4) is used. */
    public ProxyBase(IBinder remote, String descriptor, int role) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A data parcel that starts with the interface token. */
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data under code and returns the reply, past its exception header; data is recycled. */
    public Parcel transactWithReply(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends data under code one way: no reply comes back. data is recycled. */
    public void transact(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
