package com.google.android.gms.plus.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' +1 button creator interface, under the library's obfuscated
 * names. The creator itself lives in Google's services on a phone.
 */
public interface a_2 extends IInterface {
    com.google.android.gms.b.a_2 a(com.google.android.gms.b.a_2 wrapped, int firstValue, int secondValue, String text, int thirdValue) throws RemoteException;
}
