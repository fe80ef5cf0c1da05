package app.chat;

/** The AI chat screen a bubble tap goes to. */
public interface MessageActionListener {
    /**
     * position may be RecyclerView.NO_POSITION once the row has left the adapter.
     */
    void translateMessage(int position, boolean isUser);
}
