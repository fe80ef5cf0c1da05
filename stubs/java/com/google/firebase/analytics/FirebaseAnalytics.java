// Stand-in for Firebase Analytics: records the default event parameters it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public Bundle defaultEventParameters;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters;
    }
}
