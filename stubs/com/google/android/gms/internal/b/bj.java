package com.google.android.gms.internal.b;

import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's analytics service, which belongs to Google's services on the phone
 * and is not rebuilt here: it writes each hit it receives to the log, under "AnalyticsService".
 */
public class bj {
    public void a(Map<String, String> fields, long time, String endpoint, List<ap> commands) throws RemoteException {
        Log.i("AnalyticsService", endpoint + " " + time + " " + fields);
    }
}
