/*
 * Runs when a screen's new text-to-speech engine has started. It picks that screen's engine and
 * translation view by role, then sets the language from AdCounter.targetSpeechCode. If the engine
 * accepts the language, it speaks the translation's current text.
 */
package callbacks;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;
import util.AdCounter;

/**
 * Speaks the translation of the screen the role names (0 Camera, 1 Image, 2 Voice) once its new
 * engine is ready, if the engine has the target language.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Activity activity;
    public final int role;

    public TtsInitListener(Activity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onInit(int status) {
        // A failed engine start speaks nothing.
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        TextToSpeech tts;
        TextView targetText;
        // Any role other than 0 and 1 is treated as VoiceTranslateActivity.
        if (role == 0) {
            tts = ((CameraTranslateActivity) activity).tts;
            targetText = ((CameraTranslateActivity) activity).targetText;
        } else if (role == 1) {
            tts = ((ImageTranslateActivity) activity).tts;
            targetText = ((ImageTranslateActivity) activity).targettext;
        } else {
            tts = ((VoiceTranslateActivity) activity).tts;
            targetText = ((VoiceTranslateActivity) activity).targetText;
        }
        // The code is read from AdCounter when the engine is ready, not when the listener is
        // built.
        int result = tts.setLanguage(new Locale(AdCounter.targetSpeechCode));
        // LANG_MISSING_DATA is -1 and LANG_NOT_SUPPORTED is -2. Any other result, such as
        // LANG_AVAILABLE (0), lets speech go ahead.
        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
            HashMap<String, String> params = new HashMap<>();
            // With an utterance id the engine reports the progress of this request.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "com.app.conversationtranslation");
            // QUEUE_ADD appends the text after any utterance already playing instead of cutting it
            // off.
            tts.speak(targetText.getText().toString(), TextToSpeech.QUEUE_ADD, params);
        }
    }
}
