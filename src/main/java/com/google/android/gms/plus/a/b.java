/*
 * Binder proxy for IPlusOneButtonCreator. a(...) writes the wrapped object's binder, two ints, a
 * string and a third int, sends transaction code 1, and turns the returned binder into a
 * com.google.android.gms.b.a_2 through a_2.a_3.a before recycling the reply.
 */
package com.google.android.gms.plus.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class b extends com.google.android.gms.internal.c.a_2 implements a_2 {
    b(IBinder binder) {
        super(binder, "com.google.android.gms.plus.internal.IPlusOneButtonCreator");
    }

    @Override
    public final com.google.android.gms.b.a_2 a(com.google.android.gms.b.a_2 wrapped, int firstValue, int secondValue, String text, int thirdValue) throws RemoteException {
        Parcel data = this.a();
        com.google.android.gms.internal.c.b.a(data, wrapped);
        data.writeInt(firstValue);
        data.writeInt(secondValue);
        data.writeString(text);
        data.writeInt(thirdValue);
        // The write order above must match the order in which the remote side reads the fields.
        Parcel reply = this.a(1, data);
        com.google.android.gms.b.a_2 result = com.google.android.gms.b.a_2.a_3.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
