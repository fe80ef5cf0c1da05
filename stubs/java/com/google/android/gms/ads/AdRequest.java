// Stand-in for Google Mobile Ads' AdRequest: the request state its builder gathered.
package com.google.android.gms.ads;

import ads.AdRequestData;
import app.core.ComponentHolder;

public final class AdRequest {
    final AdRequestData data;

    public AdRequest(ComponentHolder builder) {
        data = (AdRequestData) builder.value;
    }

    public static final class Builder {
        private final ComponentHolder holder = new ComponentHolder(26);

        public AdRequest build() {
            return new AdRequest(holder);
        }
    }
}
