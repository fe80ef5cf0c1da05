package androidx.activity;

import android.window.BackEvent;

import util.Preconditions;

/**
 * A fixed copy of a platform BackEvent. The four values are read once in the constructor and kept
 * in final fields.
 */
public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        Preconditions.checkNotNullParameter("backEvent", backEvent);
        a_2 backEventApi = a_2.a;
        float touchX2 = backEventApi.d(backEvent);
        float touchY2 = backEventApi.e(backEvent);
        float progress2 = backEventApi.b(backEvent);
        int swipeEdge2 = backEventApi.c(backEvent);
        this.touchX = touchX2;
        this.touchY = touchY2;
        this.progress = progress2;
        this.swipeEdge = swipeEdge2;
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
