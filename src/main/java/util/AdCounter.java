package util;

/**
 * State every screen shares: the interstitial counter, the language pair (display names,
 * translation codes, speech codes; a swap on one screen holds on the others) and the history
 * entry TextHistoryActivity shows.
 */
public final class AdCounter {
    /**
     * Navigation taps raise this count toward the interstitial thresholds.
     */
    public static int count;
    public static String sourceLanguage = "Kazakh";
    public static String targetLanguage = "Lithuanian";
    /**
     * These codes go into the translate URL as sl and tl. The speech codes are held separately.
     */
    public static String sourceCode = "kk";
    public static String targetCode = "lt";
    public static String sourceSpeechCode = "kk";
    public static String targetSpeechCode = "lt";
    /**
     * These are set when a history row is tapped and read by TextHistoryActivity. Empty means
     * there is nothing to copy.
     */
    public static String sourceString = "";
    public static String targetString = "";

    private AdCounter() {
    }
}
