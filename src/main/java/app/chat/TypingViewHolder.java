package app.chat;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** The row shown while an AI reply is awaited: one to three dots in turn, until its handler's callbacks are removed. */
public final class TypingViewHolder extends RecyclerView.ViewHolder implements Runnable {
    /**
     * Main looper, so each tick touches the view on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView dots;
    private int count;

    public TypingViewHolder(View view) {
        super(view);
        dots = view.findViewById(R.id.message);
    }

    @Override
    public void run() {
        // Counts 1, 2, 3, then back to 1, because 3 % 3 + 1 = 1.
        count = count % 3 + 1;
        dots.setText("...".substring(0, count));
        // Reposts itself every 400 ms. Only removing its callbacks stops it.
        handler.postDelayed(this, 400);
    }
}
