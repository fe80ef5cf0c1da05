/*
 * Maps each ChatMessage to one of three view types: 2 for loading, 1 for the user and 0 for the
 * rest. Loading is checked first, so a loading user message still gets a typing row. All types
 * inflate the same row layout, with side and first-child colour set once at creation; type 2 gets
 * a TypingViewHolder that has a handler and can be run. Binding restarts a typing row or fills in
 * a text bubble and its tap handler, and recycling clears the typing row's handler.
 */
package app.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/**
 * The AI chats' list: the user's bubbles on the right, the AI's on the left, and a typing row for a
 * message still loading. Tapping a bubble asks the screen to translate it.
 */
public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The raw list is the screen's own; every element must be a ChatMessage or the casts here
     * fail.
     */
    public final ArrayList items;
    private final MessageActionListener listener;

    public MessageAdapter(Context context, ArrayList items, MessageActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = (ChatMessage) items.get(position);
        // isLoading true with isUser true gives 2, false and true gives 1, and false and false
        // gives 0.
        return message.isLoading ? 2 : message.isUser ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_message, parent, false);
        // Side and colour depend only on viewType, so they are set here once rather than on each
        // bind.
        row.setGravity(viewType == 1 ? Gravity.END : Gravity.START);
        row.getChildAt(0).setBackgroundColor(viewType == 1 ? 0xFFD6EAF8 : 0xFFEEEEEE);
        return viewType == 2 ? new TypingViewHolder(row) : new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypingViewHolder) {
            ((TypingViewHolder) holder).handler.removeCallbacks((TypingViewHolder) holder);
            ((TypingViewHolder) holder).run();
            return;
        }
        ChatMessage message = (ChatMessage) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.message)).setText(message.text);
        // The position is read at tap time because the item may have moved since binding, and it
        // can be NO_POSITION (-1) if the item was removed. isUser is captured from this bind.
        holder.itemView.setOnClickListener(view -> listener.translateMessage(holder.getBindingAdapterPosition(), message.isUser));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof TypingViewHolder) {
            ((TypingViewHolder) holder).handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
