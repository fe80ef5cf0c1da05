package main;

import android.content.DialogInterface;
import android.view.View;

import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity;

/** The exit dialog's buttons: "no" (role 0) closes it and shows the banners again, "yes" (role 1) leaves the app. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final int role;

    public DialogClickListener(MainActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button is told by role, not by which. finishAffinity closes this activity and those
        // below it in its task.
        if (role == 1) {
            activity.finishAffinity();
            return;
        }
        // The dialog is closed before both banner containers are made visible again.
        dialog.dismiss();
        activity.adTopViewContainer.setVisibility(View.VISIBLE);
        activity.adViewContainer.setVisibility(View.VISIBLE);
    }
}
