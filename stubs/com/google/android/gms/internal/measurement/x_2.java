// Stand-in for the binder proxy base class of Google Play services' location client
// (com.google.android.gms.internal.location.zza, not public API): the remote binder, its interface
// descriptor, and the two-way and one-way transactions.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class x_2 implements IInterface {
    public final IBinder b;
    public final String c;

    public x_2(IBinder remote, String descriptor) {
        this.b = remote;
        this.c = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    /** Sends data with the transaction code and returns the reply; the caller recycles it. */
    public final Parcel L0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            b.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends data one-way, without a reply. */
    public final void a1(Parcel data, int code) throws RemoteException {
        try {
            b.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
