/*
 * Builds a grid from the alphabet string array and starts a TextToSpeech engine, with this
 * activity as its init listener. Once the engine reports success it is set to Kazakh, and each tap
 * speaks the tapped entry. The engine lives as long as the activity and is shut down in onDestroy,
 * and the toolbar's Up action returns to MainActivity.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

/**
 * Shows the letters of the Kazakh alphabet. Tapping a letter speaks it in Kazakh.
 */
public final class LearnAlphabetActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, TextToSpeech.OnInitListener {
    /**
     * The same array backs the grid adapter, so a grid position indexes it directly in
     * onItemClick.
     */
    public String[] letters;
    public TextToSpeech tts;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_learn_alphabet);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.learn_alphabet_title);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.letters = this.getResources().getStringArray(R.array.alphabet);
        GridView grid = this.findViewById(R.id.grid);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.letters));
        grid.setOnItemClickListener(this);
        // The engine is created last, after the grid is wired. onInit arrives later, so a tap
        // before it reaches an engine whose language has not been set yet.
        this.tts = new TextToSpeech(this, this);
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The locale is applied only when status is SUCCESS; on any other status the engine is
            // left as it is.
            this.tts.setLanguage(new Locale("kk"));
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // QUEUE_FLUSH drops whatever is queued or playing, so rapid taps speak only the latest
        // letter. "letter" is the utterance id.
        this.tts.speak(this.letters[position], TextToSpeech.QUEUE_FLUSH, null, "letter");
    }

    @Override
    public final void onDestroy() {
        // The engine is shut down before super.onDestroy so it does not outlive the activity that
        // is its init listener.
        this.tts.shutdown();
        super.onDestroy();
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
