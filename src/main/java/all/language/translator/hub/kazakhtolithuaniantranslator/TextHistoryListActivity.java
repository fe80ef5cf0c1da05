/*
 * Loads saved translation pairs once through TranslationHelper and turns each into a two-line row,
 * source above target, for a plain list; an empty view stands in when there are none. The entries
 * list keeps the pairs in the same order as the rows, so a tapped position picks its pair. That
 * pair is copied into the static AdCounter fields for TextHistoryActivity, and Up returns to
 * MainActivity.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import translation.TranslationHelper;
import util.AdCounter;

/**
 * Lists the saved translations, newest first. Tapping one puts it into AdCounter and opens it in
 * TextHistoryActivity.
 */
public final class TextHistoryListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Each element holds the source at index 0 and the target at index 1; both the rows and the
     * click handler depend on that layout.
     */
    public List<String[]> entries;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_text_history_list);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.history);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.entries = new TranslationHelper(12, this).entries();
        ArrayList<String> rows = new ArrayList<>();
        for (String[] entry : this.entries) {
            // A pair {a, b} becomes the row "a\nb", which simple_list_item_1 shows on two lines.
            rows.add(entry[0] + "\n" + entry[1]);
        }
        ListView list = this.findViewById(R.id.list);
        // With this empty view, an empty history shows R.id.empty instead of a blank list.
        list.setEmptyView(this.findViewById(R.id.empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fields are set before the start, so TextHistoryActivity reads this pair and not a
        // previous one.
        AdCounter.sourceString = this.entries.get(position)[0];
        AdCounter.targetString = this.entries.get(position)[1];
        this.startActivity(new Intent(this, TextHistoryActivity.class));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up returns to the main screen, finishing the screens above it.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
