/*
 * Opens every screen of the app and checks that it reaches RESUMED with the expected action-bar
 * title. The main screen's cards are clicked in array order, and open rebuilds each started intent
 * into a live activity from the class named in its component. The cards and titles arrays are
 * parallel, so a new card needs its title at the same index. Four screens that no card reaches are
 * opened with explicit intents: one needs a category extra, and one needs a static subcategory set
 * first.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.SubcategoryState;

@RunWith(RobolectricTestRunner.class)
public class ScreensLaunchTest {
    @Before
    public void server() {
        Screens.server();
    }

    /** Creates, starts and resumes the screen the intent names; returns its toolbar title. */
    @SuppressWarnings("unchecked")
    static String open(Intent intent) throws Exception {
        // The class is loaded by the component's name, so the intent must name its class
        // explicitly; the cast is unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Every opened screen must be an AppCompatActivity, or this cast fails.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // String.valueOf turns a CharSequence title into a String, so it can be compared with the
        // expected value.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    @Test
    public void everyScreenOpensWithItsLayoutAndTitle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Kazakh Lithuanian Translator", main.getSupportActionBar().getTitle());
        int[] cards = {R.id.texttranslate, R.id.voicetranslate, R.id.imagetranslate, R.id.cameratranslate, R.id.translatetextchat,
                R.id.voicetranslatechat, R.id.translateaitextchat, R.id.voicetranslateaichat, R.id.learnsentence, R.id.learnalphabet,
                R.id.privacypolicy};
        String[] titles = {"Text Translator", "Voice Translator", "Image Translator", "Camera Translator", "Text Chat", "Voice Chat",
                "AI Text Chat", "AI Voice Chat", "Learn Sentences", "Kazakh Alphabet", "Privacy Policy"};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // getNextStartedActivity takes each card's intent off the queue in turn, so each click
            // is checked against its own title.
            assertEquals(titles[i], open(shadowOf(main).getNextStartedActivity()));
        }
        assertEquals("History", open(new Intent(main, TextHistoryListActivity.class)));
        assertEquals("Kazakh ---> Lithuanian History", open(new Intent(main, TextHistoryActivity.class)));
        assertEquals("Greetings", open(new Intent(main, SubcategoryActivity.class).putExtra("category", "Greetings")));
        // The static value is set before the screen is built, and the screen then shows it as its
        // title.
        SubcategoryState.currentSubcategory = "Hello";
        assertEquals("Hello", open(new Intent(main, TextDetailsActivity.class)));
    }
}
