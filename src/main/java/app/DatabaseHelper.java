/*
 * Extends SQLiteOpenHelper, so the first open creates the table and seeds it from ROWS. Later
 * opens reuse the file, since the version stays 1 and onUpgrade does nothing. categories and
 * subcategories both go through list, which runs a query, collects the first column of each row
 * and then closes the helper, so each call opens the database again.
 */
package app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The phrasebook the app ships with: table grammer holds English sentences by category and
 * subcategory (subcat); TextDetailsActivity translates them as it shows them.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each row is {category, subcat, text}, and the order sets the rowids the queries sort by.
     */
    private static final String[][] ROWS = {
            {"Greetings", "Hello", "Hello"}, {"Greetings", "Hello", "Good morning"},
            {"Greetings", "Hello", "Good evening"}, {"Greetings", "Polite words", "Thank you"},
            {"Greetings", "Polite words", "Please"}, {"Greetings", "Polite words", "Sorry"},
            {"Daily life", "Food and drink", "Water, please"}, {"Daily life", "Food and drink", "Bread and tea"},
            {"Daily life", "Questions", "How are you?"}, {"Daily life", "Questions", "Where are you?"},
            {"Daily life", "Questions", "What day is today?"}};

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade means edits to ROWS do not reach installs that already
        // have the file, since onCreate runs only when the database is created.
        super(context, "phrasebook.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE grammer (category TEXT NOT NULL, subcat TEXT NOT NULL, text TEXT NOT NULL)");
        for (String[] row : ROWS) {
            // The values are passed as bind arguments, so quotes in a sentence need no escaping.
            db.execSQL("INSERT INTO grammer (category, subcat, text) VALUES (?, ?, ?)", row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> categories() {
        return list("SELECT DISTINCT category FROM grammer ORDER BY rowid");
    }

    public ArrayList<String> subcategories(String category) {
        // The category is bound to ?; "Daily life" yields Food and drink and Questions.
        return list("SELECT DISTINCT subcat FROM grammer WHERE category=? ORDER BY rowid", category);
    }

    private ArrayList<String> list(String sql, String... args) {
        ArrayList<String> values = new ArrayList<>();
        // try-with-resources closes the cursor once the rows are read.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        // close() releases the helper's open database; the next query opens it again.
        close();
        // An unknown category gives an empty list, not null.
        return values;
    }
}
