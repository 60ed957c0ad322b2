// Stands in for Crashlytics: logs keys and exceptions to the Android log and sends nothing.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void setInt(String key, int value) {
        Log.d(TAG, key + "=" + value);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }

    public static void logException(Throwable throwable) {
        Log.i(TAG, "exception", throwable);
    }
}
