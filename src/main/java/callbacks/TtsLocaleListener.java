/*
 * A TextToSpeech init callback: once the engine reports success, it reads the tts field of the
 * screen it was built for and applies the locale given at construction. That field is read only
 * inside onInit, so the screen must have assigned tts by the time the engine calls back.
 */
package callbacks;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;

/** Sets the locale of the new engine of the screen the role names (0 Camera, 1 Image, 2 Voice) once it is ready. */
public final class TtsLocaleListener implements TextToSpeech.OnInitListener {
    public final Activity activity;
    public final Locale locale;
    /**
     * Picks the cast in onInit: 0 Camera, 1 Image, and any other value Voice. The activity must be
     * of that class or the cast throws.
     */
    public final int role;

    public TtsLocaleListener(Activity activity, Locale locale, int role) {
        this.activity = activity;
        this.locale = locale;
        this.role = role;
    }

    @Override
    public void onInit(int status) {
        // On any status other than SUCCESS the locale is never applied.
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeech tts = role == 0 ? ((CameraTranslateActivity) activity).tts
                    : role == 1 ? ((ImageTranslateActivity) activity).tts : ((VoiceTranslateActivity) activity).tts;
            tts.setLanguage(locale);
        }
    }
}
