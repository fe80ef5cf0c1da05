// Stand-in for the Mobile Ads SDK's AdLoader: its context and the loader it delegates to.
package ads;

import android.content.Context;

import adclient.AdLoaderAdapter;

public final class NativeAdLoader {
    public final Context context;
    public final AdLoaderAdapter delegate;

    public NativeAdLoader(Context context, AdLoaderAdapter delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
