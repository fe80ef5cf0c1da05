package app.hashing;

/**
 * Builds hash codes step by step: each step multiplies the running hash by 37 and adds the next
 * value, so equal inputs in the same order give equal hashes.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int hashInt(int seed, int value) {
        return seed * 37 + value;
    }

    public static int hashObject(int seed, Object obj) {
        return hashInt(seed, obj != null ? obj.hashCode() : 0);
    }
}
