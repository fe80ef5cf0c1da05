package Z6;

/**
 * Kotlin's null checks under the short names AIVoiceChatTranslateActivity uses (see
 * util.Preconditions).
 */
public final class h_2 {
    private h_2() {
    }

    public static void b(Object value) {
        util.Preconditions.checkNotNull(value);
    }

    public static void d(String expression, Object value) {
        util.Preconditions.checkNotNullExpressionValue(expression, value);
    }

    public static void e(String name, Object value) {
        util.Preconditions.checkNotNullParameter(name, value);
    }

    public static void j(String name) {
        util.Preconditions.throwUninitializedPropertyAccessException(name);
    }
}
