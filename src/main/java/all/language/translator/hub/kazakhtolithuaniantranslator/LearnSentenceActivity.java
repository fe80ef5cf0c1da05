/*
 * Reads the distinct category names from the phrasebook database once in onCreate and shows them
 * in a plain list. The adapter and onItemClick share the same ArrayList, so a row position maps
 * straight to its name. That name is passed to SubcategoryActivity as the "category" extra, and Up
 * goes back to MainActivity.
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

import app.DatabaseHelper;

/**
 * Lists the phrasebook's categories. Tapping one opens SubcategoryActivity for it.
 */
public final class LearnSentenceActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public ArrayList<String> categories;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_learn_sentence);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.learn_sentence_title);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // DatabaseHelper runs the query and closes its database once the rows are read, so no
        // helper is kept by this screen.
        this.categories = new DatabaseHelper(this).categories();
        ListView list = this.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.categories));
        list.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SubcategoryActivity.class);
        // The key must match the one SubcategoryActivity checks with hasExtra; otherwise that
        // screen keeps showing its previously stored category.
        intent.putExtra("category", this.categories.get(position));
        this.startActivity(intent);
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
