/*
 * Registered as an enabled back callback, it holds an activity and a role number and dispatches on
 * that number. The first switch picks the navigation. Role 7 shows MainActivity's native-ad dialog
 * and stops. Roles 11 and 12 go up to SubcategoryActivity or TextHistoryListActivity and call
 * their own ad-counter method. Every other role goes up to MainActivity. The second switch,
 * reached only by those other roles, calls the ad-counter method of the screen the role names,
 * with VoiceTranslateActivity as the fallback for any unlisted role.
 */
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.SubcategoryActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextDetailsActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextHistoryActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextHistoryListActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;

/**
 * Back handling of every screen, picked by role: Main opens its exit dialog; the others go up to
 * their parent screen as their Up button does (clearing the screens above it) and advance the ad
 * counter.
 */
public final class ActivityBackCallback extends OnBackPressedCallback {
    public final ComponentActivity activity;
    public final int role;

    public ActivityBackCallback(ComponentActivity activity, int role) {
        // true makes the callback enabled from the start, so it takes back presses instead of the
        // default finish.
        super(true);
        this.activity = activity;
        this.role = role;
    }

    @Override
    public final void handleOnBackPressed() {
        // The role must match the activity's class: each branch casts, so a wrong pair throws
        // ClassCastException.
        switch (role) {
            case 7:
                MainActivity.showNativeAdDialog((MainActivity) activity);
                return;
            case 11:
                // Navigation is requested before the ad-counter call, so the parent screen is
                // already on its way when any ad logic runs.
                up(SubcategoryActivity.class);
                ((TextDetailsActivity) activity).handleAdCounter();
                return;
            case 12:
                up(TextHistoryListActivity.class);
                ((TextHistoryActivity) activity).updateAdCounter();
                return;
            default:
                up(MainActivity.class);
                // break rather than return sends these roles on to the second switch.
                break;
        }
        switch (role) {
            case 1:
                ((AITextChatTranslateActivity) activity).updateAdCounter();
                break;
            case 2:
                ((AIVoiceChatTranslateActivity) activity).maybeShowInterstitial();
                break;
            case 3:
                ((CameraTranslateActivity) activity).updateAdCounter();
                break;
            case 4:
                ((ImageTranslateActivity) activity).updateAdCounter();
                break;
            case 10:
                ((TextChatTranslateActivity) activity).handleAdCounter();
                break;
            case 14:
                ((TextTranslateActivity) activity).updateAdCounter();
                break;
            case 15:
                ((VoiceChatTranslateActivity) activity).handleAdCounter();
                break;
            default:
                ((VoiceTranslateActivity) activity).updateAdCounter();
                break;
        }
    }

    private void up(Class<?> parent) {
        Intent intent = new Intent(activity, parent);
        // CLEAR_TOP finishes the screens above an existing parent instance instead of stacking a
        // new parent on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
