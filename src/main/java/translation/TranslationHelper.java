package translation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The translation history: every text the translate screens translated, with its translation.
 * The int the screens pass is the same for all of them and picks nothing.
 */
public final class TranslationHelper extends SQLiteOpenHelper {
    /**
     * kind is not used, so every instance opens the same history.db at version 1.
     */
    public TranslationHelper(int kind, Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT id keeps insertion order, which entries relies on for newest first.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, source TEXT, target TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(String source, String target) {
        ContentValues values = new ContentValues();
        values.put("source", source);
        values.put("target", target);
        // A failed insert returns -1 from insert, and that value is not checked.
        getWritableDatabase().insert("history", null, values);
    }

    /** {source, target} of each entry, newest first. */
    public List<String[]> entries() {
        List<String[]> entries = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT source, target FROM history ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                entries.add(new String[] {cursor.getString(0), cursor.getString(1)});
            }
        }
        // The helper is closed after every read, so the next save or read reopens the database.
        close();
        return entries;
    }
}
