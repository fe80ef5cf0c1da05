package text;

/**
 * The tail of Kotlin's trim: the part of the text between the bounds the caller's scan found.
 */
public final class TextTrimmer {
    private TextTrimmer() {
    }

    /**
     * Returns text from startIndex up to endIndex + one, exclusive. With one = 1, endIndex is
     * inclusive: "abc" with 0..1 gives "ab".
     */
    public static String trim(int endIndex, int one, int startIndex, String text) {
        return text.subSequence(startIndex, endIndex + one).toString();
    }
}
