/*
 * Function1 callback that receives the camera picker's prepared Intent and starts it through
 * CameraTranslateActivity's result launcher. The picked image then comes back to that launcher's
 * callback.
 */
package results;

import android.content.Intent;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Role 8: launches the camera picker's intent for CameraTranslateActivity's result. */
public final class ImagePickCallback implements Function1<Intent, Unit> {
    public final int role;
    public final CameraTranslateActivity activity;

    public ImagePickCallback(int role, CameraTranslateActivity activity) {
        this.role = role;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Intent intent) {
        // The launcher is fetched at call time, so it must already be set on the activity when the
        // picker answers.
        activity.getCameraResultLauncher().launch(intent);
        return Unit.INSTANCE;
    }
}
