// Stands in for a library's cache key: a key is equal only to itself.
package rpc;

public final class CacheKey {
}
