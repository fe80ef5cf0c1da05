/*
 * Tests translation on the text, voice, text chat and voice chat screens. setUp starts the server,
 * puts the static AdCounter pair back to Kazakh to Lithuanian through pair, and builds a fresh
 * text screen into the text field. pair also runs after every test, because swap tests change the
 * static pair and later tests read it. Background results are awaited with Screens.waitFor, and
 * messages are read with Screens.snackbar. The chat tests check that bubbles alternate between the
 * user's text and its translation.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.CategoryAdapter;
import app.ChatMessage;
import support.AdShowListener;
import translation.TranslationHelper;
import util.AdCounter;

/** The translation path of TextTranslate, VoiceTranslate, TextChat and VoiceChat, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TranslateScreensTest {
    /**
     * Built fresh in setUp for each test, so no view state is shared between tests.
     */
    private TextTranslateActivity text;

    @Before
    public void setUp() {
        Screens.server();
        pair();
        text = Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
    }

    /** The shared state back at its start, also for the tests that run after these. */
    @After
    public void pair() {
        AdCounter.count = 0;
        AdCounter.sourceLanguage = "Kazakh";
        AdCounter.targetLanguage = "Lithuanian";
        // Chained assignments give the translation code and the speech code the same value.
        AdCounter.sourceCode = AdCounter.sourceSpeechCode = "kk";
        AdCounter.targetCode = AdCounter.targetSpeechCode = "lt";
    }

    /**
     * Returns any snackbar text right after the click, or null; a translation that was started may
     * still be running when it returns.
     */
    private String translate(String input) {
        text.sourceText.setText(input);
        text.translateButton.performClick();
        return Screens.snackbar(text);
    }

    private static ClipboardManager clipboard(Activity activity) {
        return activity.getSystemService(ClipboardManager.class);
    }

    @Test
    public void textTranslatesSavesToHistoryAndMenuOpensHistoryThenUpGoesToMain() {
        // The spaces around the input do not reach history: the stored entry checked below is the
        // trimmed text.
        translate(" Сәлем жақсы таң ");
        assertEquals(View.VISIBLE, text.progressBar.getVisibility());
        Screens.waitFor(() -> text.targetText.getText().length() > 0);
        assertEquals("Labas geras rytas", text.targetText.getText().toString());
        assertEquals(View.GONE, text.progressBar.getVisibility());
        text.onOptionsItemSelected(new RoboMenuItem(R.id.action_history));
        Intent history = shadowOf(text).getNextStartedActivity();
        assertEquals(TextHistoryListActivity.class.getName(), history.getComponent().getClassName());
        // The flags must equal CLEAR_TOP exactly, so any other flag added to the intent fails
        // here.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, history.getFlags());
        ListView list = Robolectric.buildActivity(TextHistoryListActivity.class, history).setup().get().findViewById(R.id.list);
        // Each history row joins the source and its translation with a newline.
        assertEquals("Сәлем жақсы таң\nLabas geras rytas", list.getAdapter().getItem(0));
        text.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(text).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textInputErrorsShowTheirMessages() {
        // Input made only of whitespace counts as empty.
        assertEquals("Please enter text", translate(" \n "));
        // The clipboard starts empty in a new test environment, so pasting shows its message.
        text.cardPaste.performClick();
        assertEquals("The clipboard is empty", Screens.snackbar(text));
        shadowOf(text.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("No internet connection", translate("Сәлем"));
        // When offline, the spinner is never shown and the target stays empty.
        assertEquals(View.GONE, text.progressBar.getVisibility());
        assertEquals("", text.targetText.getText().toString());
    }

    @Test
    public void textSwapTranslatesTheOtherWayAndPasteTranslatesTheClipboard() {
        text.sourceText.setText("Labas rytas");
        text.swapButton.performClick();
        assertEquals("Lithuanian", text.sourceLanguage.getText().toString());
        assertEquals("Kazakh", text.targetLanguage.getText().toString());
        // A swap exchanges all four codes, not just the language names.
        assertEquals("lt kk lt kk", AdCounter.sourceCode + " " + AdCounter.targetCode + " " + AdCounter.sourceSpeechCode + " " + AdCounter.targetSpeechCode);
        // The swap also translates the text already in the source field, in the new direction.
        Screens.waitFor(() -> text.targetText.getText().length() > 0);
        assertEquals("Сәлем таң", text.targetText.getText().toString());
        clipboard(text).setPrimaryClip(ClipData.newPlainText("", "Ačiū jūs "));
        // The target is cleared first, so the next wait is for the pasted text's translation and
        // not the old one.
        text.targetText.setText("");
        text.cardPaste.performClick();
        // The pasted text is kept as it is, with its trailing space.
        assertEquals("Ačiū jūs ", text.sourceText.getText().toString());
        Screens.waitFor(() -> text.targetText.getText().length() > 0);
        assertEquals("Рахмет сіз", text.targetText.getText().toString());
    }

    @Test
    public void textCopyShareClearAndSpeak() {
        text.cardCopy.performClick();
        assertEquals("There is no text to copy", Screens.snackbar(text));
        // Copying with an empty target leaves the clipboard without any clip.
        assertNull(clipboard(text).getPrimaryClip());
        text.sourceText.setText("Сәлем");
        text.targetText.setText("Labas");
        text.cardCopy.performClick();
        assertEquals("Text copied to clipboard", Screens.snackbar(text));
        // Copy takes the target text, not the source.
        assertEquals("Labas", clipboard(text).getPrimaryClip().getItemAt(0).getText().toString());
        text.cardShare.performClick();
        Intent chooser = shadowOf(text).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser and carries it as that chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Labas", send.getStringExtra(Intent.EXTRA_TEXT));
        // Both locales are made available, so each speaker sets its own language.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("kk"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("lt"));
        text.cardSourceSpeak.performClick();
        text.cardTargetSpeak.performClick();
        for (TextToSpeech tts : new TextToSpeech[] {text.sourceTts, text.targetTts}) {
            // The shadow engines do not call init by themselves, so each listener gets SUCCESS by
            // hand.
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        assertEquals(new Locale("kk"), shadowOf(text.sourceTts).getCurrentLanguage());
        assertEquals("Сәлем", shadowOf(text.sourceTts).getLastSpokenText());
        assertEquals(new Locale("lt"), shadowOf(text.targetTts).getCurrentLanguage());
        assertEquals("Labas", shadowOf(text.targetTts).getLastSpokenText());
        text.cardClear.performClick();
        assertEquals("", text.sourceText.getText().toString() + text.targetText.getText());
    }

    @Test
    public void textAdCounterLoadsShowsAndResets() {
        // With no ad held, the next counted click has to load one.
        text.setInterstitialAd(null);
        AdCounter.count = 3;
        // With the count at 3, a click raises it to 4 and loads an interstitial.
        text.cardClear.performClick();
        assertEquals(4, AdCounter.count);
        InterstitialAd loaded = text.getInterstitialAd();
        assertNotNull(loaded);
        text.cardClear.performClick();
        assertEquals(5, AdCounter.count);
        // After 5, the next click resets the count to 0; the loaded ad has an AdShowListener
        // callback, and the activity then holds a different ad.
        text.cardClear.performClick();
        assertEquals(0, AdCounter.count);
        assertTrue(loaded.getFullScreenContentCallback() instanceof AdShowListener);
        assertNotSame(loaded, text.getInterstitialAd());
    }

    @Test
    public void voiceRecognizesInTheSourceLanguageAndTranslatesTheSpeech() {
        VoiceTranslateActivity voice = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
        voice.cardSourceSpeak.performClick();
        Intent recognizer = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // The recognizer is asked for the source language, "kk" here.
        assertEquals("kk", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(voice).receiveResult(recognizer, Activity.RESULT_OK, Screens.speech("Қалай сіз"));
        assertEquals("Қалай сіз", voice.sourceText.getText().toString());
        Screens.waitFor(() -> voice.targetText.getText().length() > 0);
        assertEquals("Kaip jūs", voice.targetText.getText().toString());
        // A separately created helper sees the saved entry, so the translation was stored beyond
        // this activity's own helper.
        assertEquals("Kaip jūs", new TranslationHelper(12, voice).entries().get(0)[1]);
        TextToSpeech first = voice.tts;
        voice.cardTargetSpeak.performClick();
        TextToSpeech spoken = voice.tts;
        voice.sourceText.setText("");
        voice.swapButton.performClick();
        // Speaking replaces the engine, and a swap with an empty source shuts down both engines.
        assertTrue(shadowOf(first).isShutdown() && shadowOf(spoken).isShutdown());
    }

    /**
     * Even indexes must be user bubbles and odd indexes translations; passing no texts asserts an
     * empty chat.
     */
    private static void assertBubbles(CategoryAdapter adapter, String... texts) {
        List<ChatMessage> items = adapter.items;
        assertEquals(texts.length, items.size());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], items.get(i).text);
            assertEquals(i % 2 == 0, items.get(i).isUser);
        }
    }

    @Test
    public void textChatSendsBlankSwapsAndClears() {
        TextChatTranslateActivity chat = Robolectric.buildActivity(TextChatTranslateActivity.class).setup().get();
        chat.inputEditText.setText("   ");
        chat.sendButton.performClick();
        assertEquals("Please enter text", Screens.snackbar(chat));
        // A blank send adds no bubble.
        assertBubbles(chat.chatAdapter);
        chat.inputEditText.setText("Мен су ");
        chat.sendButton.performClick();
        // The input box is cleared as soon as the message is sent, before the translation comes
        // back.
        assertEquals("", chat.inputEditText.getText().toString());
        Screens.waitFor(() -> chat.chatAdapter.getItemCount() == 2);
        // The user bubble keeps the text exactly as it was typed, trailing space included.
        assertBubbles(chat.chatAdapter, "Мен су ", "Aš vanduo");
        chat.swapButton.performClick();
        assertEquals("Lithuanian", chat.sourceLanguage.getText().toString());
        assertEquals("Kazakh", chat.targetLanguage.getText().toString());
        assertEquals("lt kk", AdCounter.sourceCode + " " + AdCounter.targetCode);
        // The settings item clears all bubbles.
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertBubbles(chat.chatAdapter);
    }

    @Test
    public void voiceChatTranslatesTheSpeechAndSwapChangesTheRecognizerLanguage() {
        VoiceChatTranslateActivity chat = Robolectric.buildActivity(VoiceChatTranslateActivity.class).setup().get();
        chat.send.performClick();
        Intent recognizer = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("kk", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(chat).receiveResult(recognizer, Activity.RESULT_OK, Screens.speech("Иә рахмет"));
        Screens.waitFor(() -> chat.messageAdapter.getItemCount() == 2);
        assertBubbles(chat.messageAdapter, "Иә рахмет", "Taip ačiū");
        chat.swap.performClick();
        assertEquals("Lithuanian", chat.sourcelanguage.getText().toString());
        chat.send.performClick();
        // After the swap, the recognizer is started with the new source language.
        assertEquals("lt", shadowOf(chat).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }
}
