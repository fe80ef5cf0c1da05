// Stand-in for a Google Mobile Ads SDK internal: the event owner DeferredTask kind 2 dispatches to; it keeps what it is given.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class UD {
    public final Events N = new Events();
    public final Queue I = new Queue();
    public Object c0;

    public static final class Events {
        public int code;
        public ss event;

        public xE h() {
            return new xE();
        }

        public void d(xE info, int code, ss event) {
            this.code = code;
            this.event = event;
        }
    }

    public static final class Queue {
        public int code;
        public final List<sz> queued = new ArrayList<>();
        public final List<sz> sent = new ArrayList<>();

        public void c(int code, sz item) {
            this.code = code;
            queued.add(item);
        }

        public void b() {
            sent.addAll(queued);
            queued.clear();
        }
    }
}
