package tasks;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;
import util.AdCounter;

/**
 * Translates a text from the shared source language to the target language on the thread that
 * runs it, and hands the translation (null when it failed) to the handler of the screen the role
 * names: 11 Camera, 12 Image, 13 TextChat, 14 TextTranslate, 15 VoiceChat, 16 Voice.
 */
public final class TranslateTask implements Runnable {
    public final String text;
    public final int role;
    public final Activity activity;

    public TranslateTask(String text, int role, Activity activity) {
        this.text = text;
        this.role = role;
        this.activity = activity;
    }

    /**
     * This makes a blocking network call, so it must not run on the main thread. The result always
     * goes to the handler, even on failure.
     */
    @Override
    public void run() {
        String translation;
        try {
            // The language codes are read when the task runs, so a swap made after scheduling
            // changes the pair used.
            translation = translate(URLEncoder.encode(text, "UTF-8"), AdCounter.sourceCode, AdCounter.targetCode);
        } catch (Exception e) {
            // Any failure in encoding, network or JSON parsing becomes null, which the handler
            // treats as no translation.
            translation = null;
        }
        // The what value 0 is unused, since the handler reads only obj.
        handler().obtainMessage(0, translation).sendToTarget();
    }

    private Handler handler() {
        switch (role) {
            case 11:
                return ((CameraTranslateActivity) activity).getHandler();
            case 12:
                return ((ImageTranslateActivity) activity).getHandler();
            case 13:
                return ((TextChatTranslateActivity) activity).handler;
            case 14:
                return ((TextTranslateActivity) activity).getHandler();
            case 15:
                return ((VoiceChatTranslateActivity) activity).handler;
            // Any role outside 11 to 15 goes to the Voice screen.
            default:
                return ((VoiceTranslateActivity) activity).getHandler();
        }
    }

    /**
     * Translates URL-encoded text from one language code to another ("auto" detects the source)
     * with the web translation service at the translate.base setting. It answers
     * [[["part","source part",...],...],...]: the parts joined.
     */
    public static String translate(String encodedText, String sourceCode, String targetCode) throws Exception {
        // The translate.base system property replaces the host. The text must already be
        // URL-encoded, while the codes are inserted as they are.
        String url = System.getProperty("translate.base", "https://translate.googleapis.com")
                + "/translate_a/single?client=gtx&sl=" + sourceCode + "&tl=" + targetCode + "&dt=t&q=" + encodedText;
        String body;
        try (InputStream in = new URL(url).openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first array is read, and each segment gives its first element. For example,
        // [[["Labas ","Hello "],["draugas","friend"]]] gives "Labas draugas".
        JSONArray parts = new JSONArray(body).getJSONArray(0);
        StringBuilder translation = new StringBuilder();
        for (int i = 0; i < parts.length(); i++) {
            translation.append(parts.getJSONArray(i).getString(0));
        }
        return translation.toString();
    }
}
