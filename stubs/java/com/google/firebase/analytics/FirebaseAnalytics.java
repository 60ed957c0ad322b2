// Stands in for Firebase Analytics: logs each event to the Android log and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Unlike the real logEvent, this stub checks no event names.
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
