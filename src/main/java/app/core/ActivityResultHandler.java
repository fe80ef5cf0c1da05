package app.core;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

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
                // CameraTranslateActivity: the camera picture.
                break;
            case 21:
                // VoiceChatTranslateActivity: the recognized speech.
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
