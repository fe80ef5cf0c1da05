package all.language.translator.hub.kazakhtolithuaniantranslator;

import app.core.ActivityResultHandler;
import app.core.ComponentHolder;

import util.AdCounter;
import util.AppState;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ActivityBackCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.AdLoadListener;
import common.AdShowListener;
import common.BannerRunnable;
import support.UiHandler;
import app.CategoryAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

/**
 * Voice chat screen with source and target language labels, a swap button, a voice-input button
 * and a message list. Banner and interstitial ads are driven by remote config. Language names,
 * codes and the ad counter are static AdCounter fields, so they outlive this instance.
 */
public final class VoiceChatTranslateActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public FrameLayout adtopviewcontainer;
    public FrameLayout adContainerView;
    public FirebaseInAppMessaging mInAppMessaging;
    public FirebaseAnalytics mFirebaseAnalytics;
    public CategoryAdapter messageAdapter;
    public RecyclerView recyclerView;
    public FloatingActionButton send;
    public TextView sourcelanguage;
    public TextView targetlanguage;
    public ImageView swap;
    public Toolbar toolbar;
    public final FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
    public String pendingMessageText;
    public AdView adViewtop;
    public AdView adView;
    public InterstitialAd mInterstitialAd;
    public final ActivityResultLauncher startVoiceInputLauncher;
    public final UiHandler handler;
    public final ActivityBackCallback onBackPressedCallback;

    /**
     * This runs while the activity is constructed, because result launchers must be registered
     * before the activity starts. Looper.myLooper() is non-null only on a thread with a looper, so
     * construction on any other thread fails at checkNotNull.
     */
    public VoiceChatTranslateActivity() {
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(21, this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        startVoiceInputLauncher = launcher;
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        handler = new UiHandler(this, looper, 4);
        onBackPressedCallback = new ActivityBackCallback(this, 15);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat_translate);

        Toolbar findViewById = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.toolbar = findViewById;
        findViewById.setTitle(getResources().getString(R.string.voice_chat_title));
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        setSupportActionBar(toolbar2);
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.show();
        }

        AppState.status = "come";

        View findViewById2 = findViewById(R.id.ad_top_view_container);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.adtopviewcontainer = (FrameLayout) findViewById2;
        View findViewById3 = findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.adContainerView = (FrameLayout) findViewById3;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.mFirebaseAnalytics = firebaseAnalytics;
        FirebaseInAppMessaging inAppMessaging = FirebaseInAppMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(inAppMessaging, "getInstance(...)");
        this.mInAppMessaging = inAppMessaging;
        inAppMessaging.setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging inAppMessaging2 = this.mInAppMessaging;
        if (inAppMessaging2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInAppMessaging");
            throw null;
        }
        inAppMessaging2.setMessagesSuppressed(false);

        // Each banner slot is shown only when its tag equals "come", ignoring case, and the banner
        // is then posted to the UI thread. Otherwise the container is hidden and an AdView is only
        // created. That is the only path that sets adViewtop or adView, so the lifecycle methods
        // below must null-check them.
        FirebaseRemoteConfig remoteConfig = this.mRemoteConfig;
        if (remoteConfig.getString("app_topbanner_tag").equalsIgnoreCase("come")) {
            FrameLayout frameLayout = this.adtopviewcontainer;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            frameLayout.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerRunnable(this, 0));
        } else {
            AdView adView3 = new AdView(this);
            this.adViewtop = adView3;
            adView3.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout frameLayout2 = this.adtopviewcontainer;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            frameLayout2.setVisibility(View.GONE);
        }

        if (remoteConfig.getString("app_bottombanner_tag").equalsIgnoreCase("come")) {
            FrameLayout frameLayout3 = this.adContainerView;
            if (frameLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            frameLayout3.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerRunnable(this, 1));
        } else {
            AdView adView4 = new AdView(this);
            this.adView = adView4;
            adView4.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout frameLayout4 = this.adContainerView;
            if (frameLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            frameLayout4.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        View findViewById4 = findViewById(R.id.sourcelanguage);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.sourcelanguage = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.targetlanguage);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.targetlanguage = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.send);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.send = (FloatingActionButton) findViewById6;
        View findViewById7 = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.recyclerView = (RecyclerView) findViewById7;
        View findViewById8 = findViewById(R.id.swap);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.swap = (ImageView) findViewById8;
        TextView textView = this.sourcelanguage;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
            throw null;
        }
        // The labels are filled from the shared statics only here and on swap.
        textView.setText(AdCounter.sourceLanguage);
        TextView textView2 = this.targetlanguage;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
            throw null;
        }
        textView2.setText(AdCounter.targetLanguage);
        ImageView imageView = this.swap;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swap");
            throw null;
        }
        imageView.setOnClickListener(this);
        FloatingActionButton floatingActionButton = this.send;
        if (floatingActionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        floatingActionButton.setOnClickListener(this);
        RecyclerView messagesView = this.recyclerView;
        if (messagesView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        messagesView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty. Clearing from the menu relies on items being this mutable list.
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, new ArrayList());
        this.messageAdapter = categoryAdapter;
        RecyclerView messagesView2 = this.recyclerView;
        if (messagesView2 != null) {
            messagesView2.setAdapter(categoryAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        // An interstitial load starts at once, so one can be ready before the counter first
        // reaches ads_count.
        loadInterstitialAd();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        if (view.getId() == R.id.swap) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            ImageView imageView = this.swap;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swap");
                throw null;
            }
            imageView.startAnimation(loadAnimation);
            // Each source/target pair is swapped by joining both values and cutting the joined string apart again.
            String sb = AdCounter.sourceLanguage.concat(AdCounter.targetLanguage);
            Intrinsics.checkNotNullParameter(sb, "<set-?>");
            AdCounter.sourceLanguage = sb;
            // The old target length must be read before targetLanguage is reassigned. Example:
            // source "ab", target "xyz" join to "abxyz". The new target is the first 5-3=2 chars,
            // "ab", and the new source is the rest after 2, "xyz". This works for empty strings
            // too, but a null field throws at concat.
            String str = sb.substring(0, sb.length() - AdCounter.targetLanguage.length());
            Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
            AdCounter.targetLanguage = str;
            String str1 = AdCounter.sourceLanguage.substring(str.length());
            Intrinsics.checkNotNullExpressionValue(str1, "substring(...)");
            AdCounter.sourceLanguage = str1;
            TextView textView = this.sourcelanguage;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
                throw null;
            }
            textView.setText(str1);
            TextView textView2 = this.targetlanguage;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
                throw null;
            }
            textView2.setText(AdCounter.targetLanguage);
            // Both code pairs are swapped the same way, so all three pairs stay aligned.
            // sourceSpeechCode is what voice input sends as its language.
            String sb2 = AdCounter.sourceCode.concat(AdCounter.targetCode);
            Intrinsics.checkNotNullParameter(sb2, "<set-?>");
            AdCounter.sourceCode = sb2;
            String str2 = sb2.substring(0, sb2.length() - AdCounter.targetCode.length());
            Intrinsics.checkNotNullExpressionValue(str2, "substring(...)");
            AdCounter.targetCode = str2;
            String str2b = AdCounter.sourceCode.substring(str2.length());
            Intrinsics.checkNotNullExpressionValue(str2b, "substring(...)");
            AdCounter.sourceCode = str2b;
            String str3 = AdCounter.sourceSpeechCode.concat(AdCounter.targetSpeechCode);
            Intrinsics.checkNotNullParameter(str3, "<set-?>");
            AdCounter.sourceSpeechCode = str3;
            String str4 = str3.substring(0, str3.length() - AdCounter.targetSpeechCode.length());
            Intrinsics.checkNotNullExpressionValue(str4, "substring(...)");
            AdCounter.targetSpeechCode = str4;
            String str4b = AdCounter.sourceSpeechCode.substring(str4.length());
            Intrinsics.checkNotNullExpressionValue(str4b, "substring(...)");
            AdCounter.sourceSpeechCode = str4b;
            // A swap counts as one action toward ads.
            handleAdCounter();
        } else if (view.getId() == R.id.send) {
            // handleAdCounter runs only if launch returns normally. Any exception, including one
            // from launch, is printed and told to the user, so a failed voice start is not counted.
            try {
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", AdCounter.sourceSpeechCode);
                intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speak_now));
                this.startVoiceInputLauncher.launch(intent);
                handleAdCounter();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // The size is taken before clear(), since the list is empty afterwards.
        if (itemId == R.id.clear) {
            CategoryAdapter adapter = this.messageAdapter;
            Intrinsics.checkNotNull(adapter);
            ArrayList items = adapter.items;
            Intrinsics.checkNotNull(items);
            int size = items.size();
            items.clear();
            adapter.notifyItemRangeRemoved(0, size);
            handleAdCounter();
        } else if (itemId == 16908332) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            handleAdCounter();
        }
        // Every item, handled or not, is also passed to the default options handling and its
        // result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Each call starts a new load with a fresh request. It is called from onCreate and from
     * handleAdCounter.
     */
    public final void loadInterstitialAd() {
        ComponentHolder builder = new ComponentHolder(26);
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial), adRequest, new AdLoadListener(this, 12));
    }

    // Shows, loads or skips ads depending on how the shared counter compares to the remote thresholds.
    public final void handleAdCounter() {
        int adCount = AdCounter.count;
        FirebaseRemoteConfig remoteConfig = this.mRemoteConfig;
        // Thresholds are tested in order and by equality only. The first match wins, and a counter
        // that steps over a value never triggers it. Example with count_increment 1,
        // load_ads_count 3, ads_count 5, count_reset 0: at 3 a load starts and the count goes to
        // 4; at 5 the ad shows and the count returns to 0. Config numbers are truncated to int.
        if (adCount == (int) remoteConfig.getLong("ads_count")) {
            // The counter is reset even when no ad is ready; in that case only a load is started.
            AdCounter.count = (int) remoteConfig.getLong("count_reset");
            InterstitialAd interstitialAd = this.mInterstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new AdShowListener(this, 12));
                InterstitialAd interstitialAd2 = this.mInterstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.show(this);
                }
            } else {
                loadInterstitialAd();
            }
        } else if (AdCounter.count == (int) remoteConfig.getLong("load_ads_count")) {
            AdCounter.count += (int) remoteConfig.getLong("count_increment");
            loadInterstitialAd();
        } else if (AdCounter.count == (int) remoteConfig.getLong("in_app_ads_count")) {
            AdCounter.count += (int) remoteConfig.getLong("count_increment");
            if (remoteConfig.getString("inapp_ads").equalsIgnoreCase("on")) {
                FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.setDefaultEventParameters(new Bundle());
            }
        } else {
            AdCounter.count += (int) remoteConfig.getLong("count_increment");
        }
    }

    @Override
    public final void onDestroy() {
        // Ads are destroyed before super.onDestroy(). Both fields stay null when their banner took
        // the "come" path.
        BaseAdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        BaseAdView adView2 = this.adViewtop;
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Banners pause before super.onPause() and resume after super.onResume(), mirroring the
        // lifecycle order.
        BaseAdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        BaseAdView adView2 = this.adViewtop;
        if (adView2 != null) {
            adView2.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
        BaseAdView adView2 = this.adViewtop;
        if (adView2 != null) {
            adView2.resume();
        }
    }
}
