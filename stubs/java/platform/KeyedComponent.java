// Stands in for a library's injected component bound to a source and a cache key.
package platform;

import rpc.CacheKey;
import source.ComponentSource;

public class KeyedComponent {
    public final ComponentSource source;
    public final CacheKey key;

    public KeyedComponent(ComponentSource source, CacheKey key) {
        this.source = source;
        this.key = key;
    }
}
