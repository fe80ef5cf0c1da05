/*
 * A Handler bound to a given looper that turns a translation message into UI changes on one of six
 * screens. handleMessage casts the message's obj to String and the activity by role, then calls
 * one of two helpers: show for screens with a single result, reply for chat screens. The activity
 * given must be of the class the role names, or the cast throws.
 */
package support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;
import app.CategoryAdapter;
import app.ChatMessage;
import translation.TranslationHelper;

/**
 * Shows on the UI thread the translation a TranslateTask sends (null when it failed), on the screen
 * the role names: 0 Camera, 1 Image, 3 TextTranslate, 5 Voice hide their progress bar, show the
 * translation and keep it in the history; 2 TextChat and 4 VoiceChat add it as a reply bubble.
 */
public final class UiHandler extends Handler {
    public final Activity activity;
    public final int role;

    public UiHandler(Activity activity, Looper looper, int role) {
        // The looper decides which thread handleMessage runs on. It must be the main looper,
        // because the view calls below are only allowed there.
        super(looper);
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void handleMessage(Message message) {
        // obj must be a String or null; any other type throws ClassCastException here.
        String translation = (String) message.obj;
        switch (role) {
            case 0:
                CameraTranslateActivity camera = (CameraTranslateActivity) activity;
                show(translation, camera.progressBar, camera.sourceText, camera.targetText, camera.translationHelper);
                break;
            case 1:
                ImageTranslateActivity image = (ImageTranslateActivity) activity;
                show(translation, image.progressBar, image.sourcetext, image.targettext, image.translationHelper);
                break;
            case 2:
                TextChatTranslateActivity textChat = (TextChatTranslateActivity) activity;
                reply(translation, textChat.chatAdapter, textChat.recyclerView);
                break;
            case 3:
                TextTranslateActivity text = (TextTranslateActivity) activity;
                show(translation, text.progressBar, text.sourceText, text.targetText, text.translationHelper);
                break;
            case 4:
                VoiceChatTranslateActivity voiceChat = (VoiceChatTranslateActivity) activity;
                reply(translation, voiceChat.messageAdapter, voiceChat.recyclerView);
                break;
            // The default branch catches role 5 and any unlisted value, and treats them all as
            // VoiceTranslateActivity.
            default:
                VoiceTranslateActivity voice = (VoiceTranslateActivity) activity;
                show(translation, voice.progressBar, voice.sourceText, voice.targetText, voice.translationHelper);
                break;
        }
    }

    private static void show(String translation, ProgressBar progressBar, TextView source, TextView target,
                             TranslationHelper history) {
        // The progress bar is hidden even when translation is null, so a failed request still ends
        // the spinner but leaves the target text unchanged.
        progressBar.setVisibility(View.GONE);
        if (translation != null) {
            target.setText(translation);
            // History stores the trimmed source text as it reads at display time. For example,
            // source "  hello " with translation "bonjour" saves ("hello", "bonjour"). If the user
            // edited the source meanwhile, the edited text is saved.
            history.save(source.getText().toString().trim(), translation);
        }
    }

    private static void reply(String translation, CategoryAdapter adapter, RecyclerView list) {
        // A null translation adds no bubble and does not scroll.
        if (translation != null) {
            adapter.addMessage(new ChatMessage(translation, false));
            // The last position is computed after the add: with 3 messages before, the count
            // becomes 4 and position 3, the new bubble, is scrolled to.
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
