// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics is not
// served here, and its reports go to Google's servers). Only the members the app calls: messages
// and throwables are kept in memory and written to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<String> entries = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        entries.add(message);
        Log.i("Crashlytics", message);
    }

    /**
     * Logged and kept in memory only, where the real Crashlytics uploads a non-fatal report.
     */
    public void recordException(Throwable throwable) {
        entries.add(String.valueOf(throwable));
        Log.e("Crashlytics", "non-fatal", throwable);
    }
}
