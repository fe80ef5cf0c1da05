// Stands in for an injection library's check on a provided value: a missing one is refused.
package platform;

import java.util.Objects;

import rpc.CacheKey;

public final class FontCacheWriter {
    private FontCacheWriter() {
    }

    public static void check(CacheKey key) {
        Objects.requireNonNull(key, "key");
    }
}
