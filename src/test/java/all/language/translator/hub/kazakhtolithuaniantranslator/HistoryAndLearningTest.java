/*
 * Tests the history list and entry screens, the phrasebook path from category to sentence card,
 * the alphabet grid and the privacy screen under Robolectric. History rows are written straight
 * through TranslationHelper, and each screen a tap starts is followed by opening the intent it
 * produced. The phrasebook test calls Screens.server() and waits for each card's two translations
 * before checking it. The shared AdCounter fields the screens read or write are reset before each
 * test.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.SubcategoryState;
import translation.TranslationHelper;
import util.AdCounter;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndLearningTest {
    @Before
    public void reset() {
        // These fields are static and screens can change them, so each test starts from the same
        // values.
        AdCounter.count = 0;
        AdCounter.sourceSpeechCode = "kk";
        AdCounter.targetSpeechCode = "lt";
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The screen class is looked up from the component name in the intent and built with that
        // intent, so its extras reach the screen.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Taps row i of the list and returns the screen it starts. */
    static Intent tap(Activity activity, int list, int i) {
        ((AdapterView<?>) activity.findViewById(list)).performItemClick(null, i, i);
        // performItemClick gets a null view with position and id both i; the returned intent is
        // null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void assertUp(Activity activity, Class<?> to) {
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(to.getName(), up.getComponent().getClassName());
        // Comparing the flags with equals requires CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags());
    }

    @Test
    public void historyListShowsSavedPairsNewestFirstAndOpensOne() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        TranslationHelper history = new TranslationHelper(12, main);
        history.save("hello", "Сәлем");
        history.save("thank you", "рахмет сіз");
        // Each insert is committed at once; the helper is closed before the list screen reads the
        // same database.
        history.close();
        TextHistoryListActivity list = open(new Intent(main, TextHistoryListActivity.class));
        AdapterView<?> rows = list.findViewById(R.id.list);
        assertEquals(2, rows.getCount());
        // Rows show source and target on two lines, newest first, so the second save is row 0.
        assertEquals("thank you\nрахмет сіз", rows.getItemAtPosition(0));
        assertEquals("hello\nСәлем", rows.getItemAtPosition(1));
        Intent opened = tap(list, R.id.list, 1);
        // Tapping a row stores its pair in AdCounter, which the entry screen then shows.
        assertEquals("hello", AdCounter.sourceString);
        assertEquals("Сәлем", AdCounter.targetString);

        TextHistoryActivity entry = open(opened);
        assertEquals("hello", entry.sourceText.getText().toString());
        assertEquals("Сәлем", entry.targetText.getText().toString());
        // The body copy card copies the translation and the header copy card the source.
        entry.findViewById(R.id.copyCard).performClick();
        assertEquals("Text copied to clipboard", Screens.snackbar(entry));
        ClipboardManager clipboard = entry.getSystemService(ClipboardManager.class);
        assertEquals("Сәлем", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        entry.findViewById(R.id.headerCopyCard).performClick();
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        entry.findViewById(R.id.shareCard).performClick();
        // Sharing starts a chooser, so the text is in the intent wrapped in EXTRA_INTENT.
        Intent share = shadowOf(entry).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Сәлем", share.getStringExtra(Intent.EXTRA_TEXT));
        // The interstitial counter stands at three after the row tap and the entry's card taps.
        assertEquals(3, AdCounter.count);
        // Kazakh has to be marked available for the source speech to go ahead.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("kk"));
        TextToSpeech fromStart = entry.sourceTts;
        // Speaking creates a new TextToSpeech for the source and shuts down the one made at start;
        // speech waits for onInit, which the shadow fires here.
        entry.findViewById(R.id.speakSourceCard).performClick();
        ShadowTextToSpeech speech = shadowOf(entry.sourceTts);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("hello", speech.getLastSpokenText());
        assertTrue(shadowOf(fromStart).isShutdown());
        assertUp(entry, TextHistoryListActivity.class);
    }

    @Test
    public void copyOnEmptyTextShowsItsMessage() throws Exception {
        AdCounter.sourceString = "";
        AdCounter.targetString = "";
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        TextHistoryListActivity list = open(new Intent(main, TextHistoryListActivity.class));
        // An empty database shows the empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        TextHistoryActivity entry = open(new Intent(main, TextHistoryActivity.class));
        for (int card : new int[] {R.id.headerCopyCard, R.id.copyCard}) {
            entry.findViewById(card).performClick();
            assertEquals("There is no text to copy", Screens.snackbar(entry));
        }
        // With both strings empty neither card copies anything, so there is no clip, while the
        // counter still stands at two.
        assertFalse(entry.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertEquals(2, AdCounter.count);
    }

    /** Waits for the card's two translations and checks the card. */
    static void assertCard(TextDetailsActivity details, String sentence, String kazakh, String lithuanian) {
        ViewFlipper flipper = details.findViewById(R.id.viewFlipper);
        // The translations arrive off the main thread, so the card is read only after the second
        // one shows.
        Screens.waitFor(() -> !text(flipper, R.id.textL2).isEmpty());
        // Each move replaces the flipper's single card rather than adding one.
        assertEquals(1, flipper.getChildCount());
        assertEquals(sentence, text(flipper, R.id.text));
        assertEquals(kazakh, text(flipper, R.id.textL));
        assertEquals(lithuanian, text(flipper, R.id.textL2));
        assertEquals(View.GONE, flipper.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void phrasebookShowsASubcategorysSentencesWithTheirTranslations() throws Exception {
        Screens.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        LearnSentenceActivity learn = open(new Intent(main, LearnSentenceActivity.class));
        assertEquals("[Greetings, Daily life]", learn.categories.toString());
        SubcategoryActivity sub = open(tap(learn, R.id.list, 0));
        assertEquals("[Hello, Polite words]", sub.subcategories.toString());
        TextDetailsActivity details = open(tap(sub, R.id.list, 0));
        assertEquals("Hello", SubcategoryState.currentSubcategory);
        assertCard(details, "Hello", "Сәлем", "Labas");
        View prev = details.findViewById(R.id.prevButton), next = details.findViewById(R.id.nextButton);
        // At index 0 prev does nothing, and next past the last sentence stays at index 2, so
        // movement stops at both ends.
        prev.performClick();
        assertEquals(0, details.currentIndex);
        next.performClick();
        assertCard(details, "Good morning", "Жақсы таң", "Geras rytas");
        next.performClick();
        next.performClick();
        assertEquals(2, details.currentIndex);
        assertCard(details, "Good evening", "Жақсы кеш", "Geras vakaras");

        // With no active network the move still happens, but the translations stay blank and a
        // toast appears.
        shadowOf(details.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        prev.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        ViewFlipper flipper = details.findViewById(R.id.viewFlipper);
        assertEquals("Good morning", text(flipper, R.id.text));
        assertEquals("", text(flipper, R.id.textL));
        assertUp(details, SubcategoryActivity.class);
    }

    @Test
    public void subcategoryWithNoRowsShowsNoCard() throws Exception {
        // A subcategory with no sentences leaves the flipper empty, and next keeps the index at 0.
        SubcategoryState.currentSubcategory = "Nothing";
        TextDetailsActivity details = Robolectric.buildActivity(TextDetailsActivity.class).setup().get();
        details.findViewById(R.id.nextButton).performClick();
        assertEquals(0, details.currentIndex);
        assertEquals(0, ((ViewGroup) details.findViewById(R.id.viewFlipper)).getChildCount());
    }

    @Test
    public void alphabetShowsTheLettersAndSpeaksATappedOne() {
        LearnAlphabetActivity alphabet = Robolectric.buildActivity(LearnAlphabetActivity.class).setup().get();
        AdapterView<?> grid = alphabet.findViewById(R.id.grid);
        assertEquals(42, grid.getCount());
        assertEquals("А", grid.getItemAtPosition(0));
        assertEquals("Ә", grid.getItemAtPosition(1));
        // Speech waits for onInit success, so the shadow's listener is fired before the letter at
        // position 1 is tapped.
        shadowOf(alphabet.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        grid.performItemClick(null, 1, 1);
        assertEquals("Ә", shadowOf(alphabet.tts).getLastSpokenText());
    }

    @Test
    public void privacyPolicyShowsThePolicyText() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        // The policy text is the first child of the second child of the layout's root view.
        TextView policy = (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy_text), policy.getText().toString());
        assertEquals(View.VISIBLE, policy.getVisibility());
    }
}
