/*
 * Waits for a text-to-speech engine to finish starting, then sets the locale given at construction
 * on the engine that role picks.
 */
package callbacks;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import all.language.translator.hub.kazakhtolithuaniantranslator.TextHistoryActivity;

/** Gives TextHistory's source (role 0) or target (role 1) engine its locale once it is ready. */
public final class LocaleInitListener implements TextToSpeech.OnInitListener {
    private final TextHistoryActivity activity;
    private final Locale locale;
    private final int role;

    public LocaleInitListener(TextHistoryActivity activity, Locale locale, int role) {
        this.activity = activity;
        this.locale = locale;
        this.role = role;
    }

    @Override
    public void onInit(int status) {
        // The locale is applied only after a SUCCESS status; any other status leaves the engine's
        // language unset by this listener.
        if (status == TextToSpeech.SUCCESS) {
            (role == 0 ? activity.sourceTts : activity.targetTts).setLanguage(locale);
        }
    }
}
