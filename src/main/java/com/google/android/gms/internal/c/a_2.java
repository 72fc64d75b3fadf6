/*
 * Base for binder proxies. a() starts a request parcel stamped with the interface descriptor, and
 * a(int, Parcel) sends that parcel synchronously through the binder and returns the reply, which
 * the caller must recycle.
 */
package com.google.android.gms.internal.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    private final IBinder a;
    private final String b;

    protected a_2(IBinder binder, String descriptor) {
        super();
        this.a = binder;
        this.b = descriptor;
    }

    protected final Parcel a() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.b);
        return parcel;
    }

    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(code, data, reply, 0);
            // readException rethrows an exception written by the remote side. The data parcel is
            // always recycled, but the reply is recycled here only when a RuntimeException
            // escapes.
            reply.readException();
        }
        catch(RuntimeException e) {
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }

        return reply;
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }
}
