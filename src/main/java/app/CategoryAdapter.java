/*
 * Backs a RecyclerView with a caller-supplied list of ChatMessage. addMessage appends and notifies
 * only the new last position. Every row uses one layout, and binding sets the text, side and
 * background colour for each message.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** The chat list of the text and voice chats: the user's bubbles on the right, the translations on the left. */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Context context;
    /**
     * The list is the caller's own, held by reference; changes made outside addMessage need their
     * own notify call.
     */
    public final ArrayList<ChatMessage> items;

    public CategoryAdapter(Context context, ArrayList<ChatMessage> items) {
        this.context = context;
        this.items = items;
    }

    public void addMessage(ChatMessage message) {
        items.add(message);
        // size() - 1 is the index just appended, so the third message gives 2.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatMessage message = items.get(position);
        holder.text.setText(message.text);
        ((FrameLayout.LayoutParams) holder.text.getLayoutParams()).gravity = message.isUser ? Gravity.END : Gravity.START;
        // The colour is also reset on each bind for the same reason: light blue for the user,
        // light grey for the rest.
        holder.text.setBackgroundColor(message.isUser ? 0xFFD0E8FF : 0xFFECECEC);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            // Looked up once per holder, so binding needs no findViewById.
            text = view.findViewById(R.id.message_text);
        }
    }
}
