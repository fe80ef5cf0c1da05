/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final fields
 * through Api34Impl, and prints them in toString. android.window.BackEvent exists only from
 * Android 14 (API 34), so the constructor can only run where that class is available.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        Api34Impl backEventApi = Api34Impl.INSTANCE;
        float x = backEventApi.touchX(backEvent);
        float y = backEventApi.touchY(backEvent);
        float progressValue = backEventApi.progress(backEvent);
        int edge = backEventApi.swipeEdge(backEvent);
        this.touchX = x;
        this.touchY = y;
        this.progress = progressValue;
        this.swipeEdge = edge;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackEventCompat{touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        builder.append(this.swipeEdge);
        builder.append('}');
        return builder.toString();
    }
}
