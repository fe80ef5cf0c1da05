package all.language.translator.hub.kazakhtolithuaniantranslator;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Starts Firebase and gives remote config the values the app ships with.
 */
public final class TranslatorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, so Firebase is ready when screens use it.
        FirebaseApp.initializeApp(this);
        // These defaults apply until a fetched config is activated.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }
}
