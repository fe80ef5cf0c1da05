// Stands in for AndroidX core's pre-API 25 InputContentInfoCompat implementation, merged into a Mobile Ads SDK class.
package com.google.android.gms.internal.ads;

import android.content.ClipDescription;
import android.net.Uri;

public final class kr {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public kr(Uri contentUri, ClipDescription description, Uri linkUri, int type) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
