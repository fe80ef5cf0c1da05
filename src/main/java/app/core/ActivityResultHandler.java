package app.core;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.app.Activity;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.IOException;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;

import kotlin.jvm.functions.Function1;
import tasks.TranslateTask;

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
            case 13:
                // AIVoiceChatTranslateActivity: the recognized speech.
                break;
            case 16:
                // CameraTranslateActivity: the camera picture; its text goes to the source field.
                CameraTranslateActivity cameraActivity = (CameraTranslateActivity) target;
                if (result.getResultCode() != Activity.RESULT_OK) {
                    Toast.makeText(cameraActivity, ImagePicker.getError(result.getData()), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                            .process(InputImage.fromFilePath(cameraActivity, result.getData().getData()))
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, visionText -> cameraActivity.sourceText.setText(visionText.getText()))
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD, ocrError -> Toast.makeText(cameraActivity, ocrError.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException readError) {
                    Toast.makeText(cameraActivity, readError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 21:
                // VoiceChatTranslateActivity: the recognized speech.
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
