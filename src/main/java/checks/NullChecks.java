package checks;

/**
 * Kotlin's null checks under the names MainActivity uses (see util.Preconditions).
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        util.Preconditions.checkNotNull(value);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        util.Preconditions.checkNotNullExpressionValue(expression, value);
    }

    public static void checkParameterNotNull(String name, Object value) {
        util.Preconditions.checkNotNullParameter(name, value);
    }

    public static void throwUninitialized(String name) {
        util.Preconditions.throwUninitializedPropertyAccessException(name);
    }
}
