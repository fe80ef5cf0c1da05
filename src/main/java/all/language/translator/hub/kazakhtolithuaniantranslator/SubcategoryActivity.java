/*
 * Resolves which category to show: the intent's "category" extra when present, otherwise the
 * static value from an earlier launch. It titles the toolbar with that category and lists its
 * subcategories from the phrasebook database. A tap stores the chosen subcategory in the static
 * SubcategoryState before starting TextDetailsActivity, which gets it from there rather than from
 * an extra. Up returns to LearnSentenceActivity.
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
import app.SubcategoryState;

/**
 * Lists the subcategories of the category LearnSentenceActivity picked. Tapping one makes it
 * SubcategoryState.currentSubcategory and opens TextDetailsActivity.
 */
public final class SubcategoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    // Kept across instances: TextDetails' Up and back start this screen again without the extra.
    public static String category;
    public ArrayList<String> subcategories;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_subcategory);
        // The stored category is overwritten only when the extra exists, so relaunches without it
        // reuse the last one; it stays null until some launch carries the extra.
        if (this.getIntent().hasExtra("category")) {
            category = this.getIntent().getStringExtra("category");
        }
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(category);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // For "Greetings" the seeded rows yield Hello and Polite words.
        this.subcategories = new DatabaseHelper(this).subcategories(category);
        ListView list = this.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.subcategories));
        list.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Written before startActivity so TextDetailsActivity finds it set when it is created.
        SubcategoryState.currentSubcategory = this.subcategories.get(position);
        this.startActivity(new Intent(this, TextDetailsActivity.class));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up returns to the category list, finishing the screens above it.
            Intent intent = new Intent(this, LearnSentenceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
