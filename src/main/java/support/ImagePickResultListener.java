package support;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.OnFailureListener;

import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;

/**
 * For ImageTranslateActivity: role 0 reads the text of the photo picker's picture, if one was
 * picked; role 1 that of the gallery picker's picture, or shows the picker's error; role 2 closes
 * the "please wait" dialog when reading failed and shows why.
 */
public final class ImagePickResultListener<T> implements ActivityResultCallback<T>, OnFailureListener {
    public final ImageTranslateActivity activity;
    public final int role;

    public ImagePickResultListener(ImageTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onActivityResult(T result) {
        // Role 0's result is the photo picker's Uri, which is null when nothing was picked.
        if (role == 0) {
            if (result != null) {
                activity.recognizeImageText((Uri) result);
            }
        } else if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            activity.recognizeImageText(((ActivityResult) result).getData().getData());
        } else {
            // Any other result code shows the text ImagePicker reads from the returned intent.
            Toast.makeText(activity, ImagePicker.getError(((ActivityResult) result).getData()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // No text will arrive, so the wait dialog is closed here or it would stay open.
        activity.dialog.dismiss();
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
