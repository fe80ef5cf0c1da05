package callbacks;

import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.Locale;

import all.language.translator.hub.kazakhtolithuaniantranslator.TextHistoryActivity;
import util.AdCounter;

/**
 * Once the engine made for a speak tap is ready, speaks TextHistory's source text (role 1) or
 * target text (role 0) in its speech locale, when the engine has that language.
 */
public final class SpeakOnInitListener implements TextToSpeech.OnInitListener {
    /**
     * Kept because onInit runs later and needs the screen's engines, speech codes and text views.
     */
    private final TextHistoryActivity activity;
    private final int role;

    public SpeakOnInitListener(TextHistoryActivity activity, View card, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onInit(int status) {
        // If the engine failed to start it cannot speak, so nothing is queued.
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        // Role 1 uses the source engine, speech code and text; any other role uses the target
        // ones.
        TextToSpeech tts = role == 1 ? activity.sourceTts : activity.targetTts;
        int result = tts.setLanguage(new Locale(role == 1 ? AdCounter.sourceSpeechCode : AdCounter.targetSpeechCode));
        // Only missing data or an unsupported language keeps it silent; every other result,
        // including a partial locale match, speaks.
        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
            String text = (role == 1 ? activity.sourceText : activity.targetText).getText().toString();
            // QUEUE_ADD puts this text after anything still playing instead of cutting it off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, "com.app.conversationtranslation");
        }
    }
}
