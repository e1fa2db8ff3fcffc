// Stand-in for Firebase Analytics, which no registry here serves: it sends nothing and keeps
// every logged event in memory, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The events logged so far, each its name and parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    /**
     * The context is ignored, and every caller gets one shared instance.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    public static class Param {
        public static final String ITEM_CATEGORY = "item_category";
    }
}
