package checks;

/**
 * A non-null requirement: hands back the value, or throws NullPointerException for null.
 */
public final class Require {
    private Require() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
