package com.google.android.gms.b;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services' wrapped-object interface, under the library's obfuscated
 * names: an object handed across a binder.
 */
public interface a_2 extends IInterface {
    final class a_3 {
        /** Null for null, else an a_2 whose asBinder() is binder. */
        public static a_2 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
