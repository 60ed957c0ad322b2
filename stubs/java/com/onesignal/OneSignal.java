// Stands in for OneSignal push: logs its settings to the Android log and subscribes nowhere.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    private static final String TAG = "OneSignal";

    /**
     * This stub has only Notification; the real enum also has None and InAppAlert.
     */
    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setSubscription(boolean enable) {
        Log.i(TAG, "subscription " + enable);
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            Log.i(TAG, "in focus " + option);
            return this;
        }

        public void init() {
            Log.i(TAG, "init");
        }
    }
}
