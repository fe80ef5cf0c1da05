package checks;

/**
 * Kotlin's null checks under the names the calling files use (see util.Preconditions).
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        util.Preconditions.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        util.Preconditions.checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNullParameter(String name, Object value) {
        util.Preconditions.checkNotNullParameter(name, value);
    }

    public static void throwUninitialized(String name) {
        util.Preconditions.throwUninitializedPropertyAccessException(name);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
