package main;

/**
 * The AI chats' settings, copied from remote config by MainActivity, and the buffer a per-bubble
 * translation collects its text in.
 */
public final class TranslatorConfig {
    public static String defaultModel = "gemini-1.5-flash";
    /**
     * Holds the default until remote config puts its value here.
     */
    public static String geminiModel = defaultModel;
    public static String aiKey = "";
    /**
     * Static, so every screen shares the same buffer.
     */
    public static String resultBuffer = "";

    private TranslatorConfig() {
    }
}
