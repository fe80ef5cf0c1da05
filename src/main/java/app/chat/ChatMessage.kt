package app.chat

/** One bubble of the AI chats: its text, whether the user wrote it, and whether it still waits for its text. */
data class ChatMessage(@JvmField val text: String, @JvmField val isUser: Boolean, @JvmField val isLoading: Boolean) {
    /**
     * Java cannot skip Kotlin's named copy parameters. This keeps isUser and changes the rest.
     */
    companion object {
        /** The message with another text and loading flag, as the screens ask for it from Java. */
        @JvmStatic
        fun copy(message: ChatMessage, text: String, isLoading: Boolean) = message.copy(text = text, isLoading = isLoading)
    }
}
