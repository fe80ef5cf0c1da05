package support;

import android.content.Intent;

import com.google.mlkit.vision.text.Text;

import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * For ImageTranslateActivity: role 0 launches the gallery picker's intent; role 1 takes the text
 * recognized in the picture into the source field and closes the "please wait" dialog.
 */
public final class ImageSelectListener implements Function1<Object, Unit> {
    public final ImageTranslateActivity activity;
    public final int role;

    public ImageSelectListener(ImageTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public Unit invoke(Object value) {
        // Role 0 expects an Intent and any other role an ML Kit Text; another type makes the cast
        // throw.
        if (role == 0) {
            activity.getGalleryLauncher().launch((Intent) value);
        } else {
            // The whole recognized text replaces the field's content.
            activity.sourcetext.setText(((Text) value).getText());
            // The wait dialog is closed only after the text is in place.
            activity.dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
