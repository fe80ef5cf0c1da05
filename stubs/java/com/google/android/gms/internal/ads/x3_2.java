// Stand-in for a Google Mobile Ads SDK internal: an entry whose log x DeferredTask's default kind writes to.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class x3_2 {
    public final Log x = new Log();

    public static final class Log {
        public final List<String> lines = new ArrayList<>();

        public void a(String name, long time) {
            lines.add(name + " " + time);
        }

        public void b(String text) {
            lines.add(text);
        }
    }
}
