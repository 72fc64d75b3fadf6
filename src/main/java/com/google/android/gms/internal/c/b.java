/*
 * Static helper that writes an IInterface into a parcel as its binder, writing a null binder for a
 * null interface; the class has no instances.
 */
package com.google.android.gms.internal.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class b {
    private static final ClassLoader a;

    static  {
        a = b.class.getClassLoader();
    }

    private b() {
        super();
    }

    public static void a(Parcel parcel, IInterface iface) {
        IBinder binder = iface == null ? null : iface.asBinder();
        parcel.writeStrongBinder(binder);
    }
}
