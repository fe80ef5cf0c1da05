/*
 * Checks the image and camera translation screens end to end under Robolectric. Each test draws a
 * PNG of black text on the fly and hands its file URI back as the result of the intent that the
 * picture card launched. It then waits for the recognised text to appear in the source field, and
 * translates, swaps, copies, shares, speaks and clears on that same activity. The reset method
 * runs before each test. It starts the server through Screens and sets the static AdCounter pair,
 * so every activity starts translating Lithuanian to Kazakh. Three helpers are reused: pick
 * returns the launched intent, which receiveResult answers; translate clicks and waits; text reads
 * a view.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;

import util.AdCounter;
import util.AppState;

/** Image and camera translation: the picked or taken picture's text is recognised, then translated. */
@RunWith(RobolectricTestRunner.class)
public class PictureTranslateTest {
    @Before
    public void reset() {
        // Runs before each test builds its activity, so the activity's requests go to the server
        // started here.
        Screens.server();
        // AdCounter fields are static and outlive a test, so the counter and all six language
        // fields are set again each time.
        AdCounter.count = 0;
        // The Latin recognizer reads Lithuanian pictures: translate from Lithuanian to Kazakh.
        AdCounter.sourceLanguage = "Lithuanian";
        AdCounter.targetLanguage = "Kazakh";
        AdCounter.sourceCode = "lt";
        AdCounter.targetCode = "kk";
        AdCounter.sourceSpeechCode = "lt";
        AdCounter.targetSpeechCode = "kk";
    }

    /** A PNG file of large black text on white (drawn headless); no text gives an empty file. */
    static Uri picture(String text) throws IOException {
        // The property is set before this method's first AWT call, so the image can be drawn
        // without a display.
        System.setProperty("java.awt.headless", "true");
        // A fresh temp file is made for each call, and deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        // Empty text skips the drawing and leaves a zero-byte file that is not a PNG, which the
        // cancel test uses as an unreadable picture.
        if (!text.isEmpty()) {
            // The canvas is 900 by 200 and the font is 64 points, so a baseline at y=130 keeps one
            // line of capitals inside the image.
            BufferedImage image = new BufferedImage(900, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 900, 200);
            g.setColor(Color.BLACK);
            g.setFont(new Font("DejaVu Sans", Font.PLAIN, 64));
            g.drawString(text, 40, 130);
            g.dispose();
            ImageIO.write(image, "png", file);
        }
        // Returned in both cases, and set as the data of the result intent.
        return Uri.fromFile(file);
    }

    /** Clicks the picture card and returns the intent launched for its result. */
    static Intent pick(Activity activity) {
        activity.findViewById(R.id.cardSourceImage).performClick();
        // The click must leave AppState.status at "not_come" before any result is delivered.
        assertEquals("not_come", AppState.status);
        // This takes the next intent started for a result, so each call to pick needs its own
        // click.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Clicks the view and waits until the translation is back. */
    static void translate(Activity activity, int button, ProgressBar progress) {
        activity.findViewById(button).performClick();
        // Checked straight after the click, before any waiting, so the test proves the spinner is
        // shown while the work runs.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Waits by idling the main looper until the spinner is hidden, for at most 30 seconds.
        Screens.waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void imagePickedRecognisedTranslatedSwappedCopiedSharedSpokenCleared() throws IOException {
        ImageTranslateActivity activity = Robolectric.buildActivity(ImageTranslateActivity.class).setup().get();
        // Filled beforehand, so the assertion below shows that picking a picture clears the old
        // source text.
        activity.sourcetext.setText("old");
        Intent launched = pick(activity);
        assertEquals("", text(activity.sourcetext));
        assertEquals(MediaStore.ACTION_PICK_IMAGES, launched.getAction());
        // The dialog is shown as soon as the result arrives; the recognised text only shows up
        // after looper idles, hence the wait.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().setData(picture("LABAS RYTAS")));
        assertTrue(activity.dialog.isShowing());
        Screens.waitFor(() -> !text(activity.sourcetext).isEmpty());
        assertEquals("LABAS RYTAS", text(activity.sourcetext));
        assertFalse(activity.dialog.isShowing());

        translate(activity, R.id.btnTranslate, activity.progressBar);
        assertEquals("Сәлем Таң", text(activity.targettext));
        // The translation is also saved as the first history entry, whose index 1 holds the
        // translated text.
        assertEquals("Сәлем Таң", activity.translationHelper.entries().get(0)[1]);
        // The engine is kept from before the swap, so the test can check that swapping shuts it
        // down.
        TextToSpeech first = activity.tts;
        translate(activity, R.id.swapImage, activity.progressBar);
        assertTrue(shadowOf(first).isShutdown());
        assertEquals("Kazakh", text(activity.sourcelanguage));
        assertEquals("Lithuanian", text(activity.targetlanguage));
        // After the swap, the Kazakh text is translated back, and the server returns the original
        // Lithuanian words.
        assertEquals("LABAS RYTAS", text(activity.targettext));

        activity.findViewById(R.id.cardCopy).performClick();
        assertEquals("LABAS RYTAS", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard", Screens.snackbar(activity));
        activity.findViewById(R.id.cardShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("LABAS RYTAS", share.getStringExtra(Intent.EXTRA_TEXT));
        // After the swap the target speech code is "lt", so the shadow must report that locale as
        // available before speaking.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("lt"));
        TextToSpeech swapped = activity.tts;
        activity.findViewById(R.id.cardTargetSpeak).performClick();
        // The shadow engine does not call its init listener itself, so SUCCESS is sent by hand
        // before the spoken text is checked.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("LABAS RYTAS", shadowOf(activity.tts).getLastSpokenText());
        // Speaking makes a new engine and shuts down the one that was made at the swap.
        assertTrue(shadowOf(swapped).isShutdown());

        activity.findViewById(R.id.cardClear).performClick();
        // Both fields are joined, so the empty string shows that both were cleared.
        assertEquals("", text(activity.sourcetext) + text(activity.targettext));
        activity.findViewById(R.id.cardCopy).performClick();
        assertEquals("There is no text to copy", Screens.snackbar(activity));
        activity.findViewById(R.id.btnTranslate).performClick();
        assertEquals("Please enter text", Screens.snackbar(activity));
        activity.sourcetext.setText("labas");
        // A null active network makes the connectivity check report offline, so translating stops
        // at the message.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnTranslate).performClick();
        assertEquals("No internet connection", Screens.snackbar(activity));
    }

    @Test
    public void cancelledPickChangesNothingAndUnreadableFileClosesTheDialog() throws IOException {
        ImageTranslateActivity activity = Robolectric.buildActivity(ImageTranslateActivity.class).setup().get();
        // A cancelled pick with no data never creates the dialog, so the field stays null.
        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_CANCELED, null);
        assertNull(activity.dialog);
        assertEquals("", text(activity.sourcetext));
        // With the unreadable zero-byte file, the dialog is created but closed again, and no text
        // is set.
        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_OK, new Intent().setData(picture("")));
        assertFalse(activity.dialog.isShowing());
        assertEquals("", text(activity.sourcetext));
    }

    @Test
    public void cameraPictureRecognisedTranslatedAndSwappedOrThePickersErrorShown() throws IOException {
        CameraTranslateActivity activity = Robolectric.buildActivity(CameraTranslateActivity.class).setup().get();
        // The camera screen uses the same card id, so pick works here too; the launched action is
        // image capture instead of the picker.
        Intent launched = pick(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, launched.getAction());
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().setData(picture("LABAS RYTAS")));
        Screens.waitFor(() -> !text(activity.sourceText).isEmpty());
        assertEquals("LABAS RYTAS", text(activity.sourceText));

        translate(activity, R.id.translate_button, activity.progressBar);
        assertEquals("Сәлем Таң", text(activity.targetText));
        TextToSpeech first = activity.tts;
        translate(activity, R.id.swap, activity.progressBar);
        assertEquals("Kazakh", text(activity.sourceLanguage));
        assertEquals("LABAS RYTAS", text(activity.targetText));
        TextToSpeech swapped = activity.tts;
        activity.cardTargetSpeak.performClick();
        // Both the engine from before the swap and the one made at the swap have been shut down
        // once speak is clicked.
        assertTrue(shadowOf(first).isShutdown() && shadowOf(swapped).isShutdown());

        // A cancelled result that carries an "error" extra shows that text as a toast and leaves
        // the source field empty.
        shadowOf(activity).receiveResult(pick(activity), Activity.RESULT_CANCELED, new Intent().putExtra("error", "No camera"));
        assertEquals("No camera", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.sourceText));
    }
}
