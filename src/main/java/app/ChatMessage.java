package app;

/** One bubble of the text and voice chats: what was said and whether the user (not the translator) said it. */
public final class ChatMessage {
    public final String text;
    /**
     * true for the user's own text, false for a translation; CategoryAdapter picks side and colour
     * from it.
     */
    public final boolean isUser;

    public ChatMessage(String text, boolean isUser) {
        this.text = text;
        this.isUser = isUser;
    }
}
