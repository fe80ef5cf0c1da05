package app.core;

import android.app.Activity;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;
import app.ChatMessage;
import kotlin.jvm.functions.Function1;
import tasks.TranslateTask;
import util.NetworkUtils;

/**
 * One callback class for several screens, picked by role: the activity results of the speech
 * recognizer and the camera picker, and success listeners that hand their result to a function.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, OnSuccessListener<Object> {
    public final int role;
    public final Object target;

    public ActivityResultHandler(int role, Object target) {
        this.role = role;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (role) {
            case 13: {
                // AIVoiceChatTranslateActivity: the recognized speech is sent to the AI, whose reply
                // (or the network error) shows once it is back.
                all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity activity =
                        (all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity) target;
                if (result.getResultCode() != android.app.Activity.RESULT_OK || result.getData() == null) {
                    break;
                }
                String text = result.getData().getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS).get(0);
                activity.resultText = text;
                activity.addMessage(text, true);
                all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity.showTypingIndicator(activity);
                new Thread(() -> {
                    String reply;
                    try {
                        reply = activity.client.generateContent(text);
                    } catch (java.io.IOException e) {
                        reply = null;
                    }
                    String answer = reply;
                    activity.runOnUiThread(() -> {
                        all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity.removeTypingIndicator(activity);
                        if (answer != null) {
                            activity.addMessage(answer, false);
                        } else {
                            message.MessageBar.make(activity.clickedView, activity.getString(
                                    all.language.translator.hub.kazakhtolithuaniantranslator.R.string.no_network_connection)).show();
                        }
                    });
                }).start();
                break;
            }
            case 16:
                // CameraTranslateActivity: the camera picture.
                break;
            case 21:
                // VoiceChatTranslateActivity: the recognized speech.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    VoiceChatTranslateActivity chat = (VoiceChatTranslateActivity) target;
                    String said = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                    chat.pendingMessageText = said;
                    chat.messageAdapter.addMessage(new ChatMessage(said, true));
                    chat.recyclerView.scrollToPosition(chat.messageAdapter.getItemCount() - 1);
                    if (NetworkUtils.isConnected(chat)) {
                        new Thread(new TranslateTask(said, 15, chat)).start();
                    } else {
                        Toast.makeText(chat, chat.getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // VoiceTranslateActivity: the recognized speech.
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        ((Function1) target).invoke(value);
    }
}
