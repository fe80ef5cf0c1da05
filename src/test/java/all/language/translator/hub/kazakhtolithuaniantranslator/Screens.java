package all.language.translator.hub.kazakhtolithuaniantranslator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.TranslationServer;

/** What the screen tests share: the stand-in server, waiting for background work, reading messages. */
final class Screens {
    private Screens() {
    }

    /** Starts the stand-in translation and AI server and points the app at it. */
    static void server() {
        try {
            // A failed start becomes an assertion error, so the test stops instead of running with
            // no server.
            TranslationServer.start().useForApp();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds (work on other threads posts back to it). */
    static void waitFor(BooleanSupplier done) {
        // The limit is 30 seconds. The loop ends as soon as done holds.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Work posted back to the main looper runs only when the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A 20 ms pause gives background threads time to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked again after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of the snackbar the activity shows, or null. */
    static String snackbar(Activity activity) {
        // Idle first, so a snackbar posted by the click is on screen before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The result the speech recognizer hands back. */
    static Intent speech(String said) {
        // putStringArrayListExtra needs an ArrayList, hence the copy of the one-element list.
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(said)));
    }
}
