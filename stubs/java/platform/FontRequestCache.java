// Stands in for a library's holder of the shared cache key.
package platform;

import rpc.CacheKey;

public final class FontRequestCache {
    public static final CacheKey key = new CacheKey();

    private FontRequestCache() {
    }
}
