/*
 * Routes each activity result to one screen by the role fixed at construction, casting target to
 * that screen's activity. The three speech branches take the recognizer's first alternative, and
 * the camera branch runs ML Kit text recognition on the picked file. Blocking work is kept off the
 * callback's thread: the AI reply runs on a new Thread and posts back through runOnUiThread, and
 * translations go to tasks.TranslateTask on their own Thread. As an OnSuccessListener, the same
 * class ignores role and passes the value to target as a function.
 */
package app.core;

import android.app.Activity;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.IOException;

import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;
import app.ChatMessage;
import kotlin.jvm.functions.Function1;
import message.MessageBar;
import tasks.TranslateTask;
import util.NetworkUtils;

/**
 * One callback class for several screens, picked by role: the activity results of the speech
 * recognizer and the camera picker, and success listeners that hand their result to a function.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, OnSuccessListener<Object> {
    /**
     * Chooses the branch in onActivityResult: 13, 16 and 21 each name a screen, and every other
     * value falls to the VoiceTranslateActivity default.
     */
    public final int role;
    /**
     * The activity the chosen branch casts to, or the Function1 that onSuccess calls; a target of
     * another type throws ClassCastException when it is cast.
     */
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
                AIVoiceChatTranslateActivity activity = (AIVoiceChatTranslateActivity) target;
                // A cancelled recognizer, or one that returns no data, adds no bubble and starts
                // no request.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    break;
                }
                // The recognizer lists its alternatives best first, so index 0 is the likeliest
                // transcript.
                String text = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                activity.resultText = text;
                activity.addMessage(text, true);
                AIVoiceChatTranslateActivity.showTypingIndicator(activity);
                // generateContent blocks on HTTP, so it runs on its own thread while the typing
                // indicator shows.
                new Thread(() -> {
                    String reply;
                    try {
                        reply = activity.client.generateContent(text);
                    } catch (IOException e) {
                        // null marks failure; answer copies reply into a final local because reply
                        // is assigned twice, and the lambda can only capture an effectively final
                        // variable.
                        reply = null;
                    }
                    String answer = reply;
                    // The indicator is removed on the UI thread in both outcomes, before the reply
                    // bubble or the error bar appears.
                    activity.runOnUiThread(() -> {
                        AIVoiceChatTranslateActivity.removeTypingIndicator(activity);
                        if (answer != null) {
                            activity.addMessage(answer, false);
                        } else {
                            MessageBar.make(activity.clickedView, activity.getString(R.string.no_network_connection)).show();
                        }
                    });
                }).start();
                break;
            }
            case 16:
                // CameraTranslateActivity: the camera picture; its text goes to the source field.
                CameraTranslateActivity cameraActivity = (CameraTranslateActivity) target;
                if (result.getResultCode() != Activity.RESULT_OK) {
                    Toast.makeText(cameraActivity, ImagePicker.getError(result.getData()), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    // process is asynchronous; both listeners are given the main-thread executor,
                    // so setText and the Toast run on the UI thread.
                    TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                            .process(InputImage.fromFilePath(cameraActivity, result.getData().getData()))
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, visionText -> cameraActivity.sourceText.setText(visionText.getText()))
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD, ocrError -> Toast.makeText(cameraActivity, ocrError.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException readError) {
                    // fromFilePath throws IOException when the picked file's URI cannot be read,
                    // and no recognition starts then.
                    Toast.makeText(cameraActivity, readError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 21:
                // VoiceChatTranslateActivity: the recognized speech.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    VoiceChatTranslateActivity chat = (VoiceChatTranslateActivity) target;
                    String said = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                    chat.pendingMessageText = said;
                    chat.messageAdapter.addMessage(new ChatMessage(said, true));
                    // With n messages the new one sits at n - 1, so the list scrolls to the bubble
                    // just added.
                    chat.recyclerView.scrollToPosition(chat.messageAdapter.getItemCount() - 1);
                    // When offline, the spoken bubble stays but no translation is started.
                    if (NetworkUtils.isConnected(chat)) {
                        new Thread(new TranslateTask(said, 15, chat)).start();
                    } else {
                        Toast.makeText(chat, chat.getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // VoiceTranslateActivity: the recognized speech goes to the source field and is translated.
                VoiceTranslateActivity voiceActivity = (VoiceTranslateActivity) target;
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    String recognized = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                    voiceActivity.sourceText.setText(recognized);
                    voiceActivity.progressBar.setVisibility(View.VISIBLE);
                    new Thread(new TranslateTask(recognized, 16, voiceActivity)).start();
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        ((Function1) target).invoke(value);
    }
}
