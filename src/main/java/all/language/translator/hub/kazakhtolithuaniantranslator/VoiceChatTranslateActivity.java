/*
 * Binds the chat screen's views in onCreate, then handles the swap icon, the voice button and two
 * menu ids; each of these, when it finishes without an exception, ends by calling handleAdCounter.
 * That method moves the shared AdCounter.count through remote-config thresholds and either shows
 * the interstitial held in mInterstitialAd or asks loadInterstitialAd for a new one. Voice input
 * goes out through the launcher registered in the constructor and carries
 * AdCounter.sourceSpeechCode, so a swap changes the language of the next recognition. Banner
 * AdViews kept in adView and adViewtop are paused, resumed and destroyed along with the activity.
 * The view fields are filled only in onCreate, so touching them earlier ends in the
 * uninitialized-property exceptions the code raises.
 */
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
    /**
     * Fetched once per instance at construction; onCreate and handleAdCounter read every remote
     * key from this same object.
     */
    public final FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
    public String pendingMessageText;
    public AdView adViewtop;
    public AdView adView;
    public InterstitialAd mInterstitialAd;
    /**
     * Receives the speech-recognition result through the ActivityResultHandler given to it in the
     * constructor.
     */
    public final ActivityResultLauncher startVoiceInputLauncher;
    public final UiHandler handler;
    public final ActivityBackCallback onBackPressedCallback;

    public VoiceChatTranslateActivity() {
        // Registration happens here, before onCreate, because registerForActivityResult must be
        // called before the activity is started; results go to the ActivityResultHandler built
        // with this activity.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(21, this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        startVoiceInputLauncher = launcher;
        // Looper.myLooper() is null on a thread without a looper, and checkNotNull then throws, so
        // the activity has to be constructed on a looper thread.
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        handler = new UiHandler(this, looper, 4);
        // The back callback is only created here; onCreate registers it with the dispatcher.
        onBackPressedCallback = new ActivityBackCallback(this, 15);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat_translate);

        Toolbar foundToolbar = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(foundToolbar, "findViewById(...)");
        this.toolbar = foundToolbar;
        foundToolbar.setTitle(getResources().getString(R.string.voice_chat_title));
        Toolbar supportToolbar = this.toolbar;
        if (supportToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        setSupportActionBar(supportToolbar);
        // The action bar is set just above, but the null check keeps a missing action bar from
        // throwing.
        if (getSupportActionBar() != null) {
            ActionBar homeUpActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(homeUpActionBar);
            homeUpActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar shownActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(shownActionBar);
            shownActionBar.show();
        }

        AppState.status = "come";

        View topAdContainer = findViewById(R.id.ad_top_view_container);
        Intrinsics.checkNotNullExpressionValue(topAdContainer, "findViewById(...)");
        // The casts expect FrameLayout views under these ids; any other type throws
        // ClassCastException here.
        this.adtopviewcontainer = (FrameLayout) topAdContainer;
        View bottomAdContainer = findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(bottomAdContainer, "findViewById(...)");
        this.adContainerView = (FrameLayout) bottomAdContainer;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.mFirebaseAnalytics = firebaseAnalytics;
        FirebaseInAppMessaging inAppMessaging = FirebaseInAppMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(inAppMessaging, "getInstance(...)");
        this.mInAppMessaging = inAppMessaging;
        // Automatic data collection is switched on and suppression switched off, so in-app
        // messages are allowed to display on this screen.
        inAppMessaging.setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging storedMessaging = this.mInAppMessaging;
        if (storedMessaging == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInAppMessaging");
            throw null;
        }
        storedMessaging.setMessagesSuppressed(false);

        FirebaseRemoteConfig remoteConfig = this.mRemoteConfig;
        // Any value other than "come", compared ignoring case, takes the else branch. Showing the
        // container hands banner loading to BannerRunnable with argument 0 for the top slot; the
        // bottom slot uses 1.
        if (remoteConfig.getString("app_topbanner_tag").equalsIgnoreCase("come")) {
            FrameLayout shownTopContainer = this.adtopviewcontainer;
            if (shownTopContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            shownTopContainer.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerRunnable(this, 0));
        } else {
            // In this branch an AdView is built with the banner unit id and kept in adViewtop
            // while its container is hidden; because the field is then non-null, onPause, onResume
            // and onDestroy act on it.
            AdView topAdView = new AdView(this);
            this.adViewtop = topAdView;
            topAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout hiddenTopContainer = this.adtopviewcontainer;
            if (hiddenTopContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            hiddenTopContainer.setVisibility(View.GONE);
        }

        // The bottom slot follows the same rule with its own key, independent of the top one, so
        // both, either or neither banner area can be shown.
        if (remoteConfig.getString("app_bottombanner_tag").equalsIgnoreCase("come")) {
            FrameLayout shownBottomContainer = this.adContainerView;
            if (shownBottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            shownBottomContainer.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerRunnable(this, 1));
        } else {
            AdView bottomAdView = new AdView(this);
            this.adView = bottomAdView;
            bottomAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout hiddenBottomContainer = this.adContainerView;
            if (hiddenBottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            hiddenBottomContainer.setVisibility(View.GONE);
        }

        // Registered with this activity as lifecycle owner, so the dispatcher uses the callback
        // only while the activity is started and drops it on destroy.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        View sourceLanguageView = findViewById(R.id.sourcelanguage);
        Intrinsics.checkNotNullExpressionValue(sourceLanguageView, "findViewById(...)");
        this.sourcelanguage = (TextView) sourceLanguageView;
        View targetLanguageView = findViewById(R.id.targetlanguage);
        Intrinsics.checkNotNullExpressionValue(targetLanguageView, "findViewById(...)");
        this.targetlanguage = (TextView) targetLanguageView;
        View sendButtonView = findViewById(R.id.send);
        Intrinsics.checkNotNullExpressionValue(sendButtonView, "findViewById(...)");
        this.send = (FloatingActionButton) sendButtonView;
        View messageListView = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(messageListView, "findViewById(...)");
        this.recyclerView = (RecyclerView) messageListView;
        View swapIconView = findViewById(R.id.swap);
        Intrinsics.checkNotNullExpressionValue(swapIconView, "findViewById(...)");
        this.swap = (ImageView) swapIconView;
        TextView sourceLabel = this.sourcelanguage;
        if (sourceLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
            throw null;
        }
        // Labels start from the static language names, so they show whatever the last swap on any
        // instance left there.
        sourceLabel.setText(AdCounter.sourceLanguage);
        TextView targetLabel = this.targetlanguage;
        if (targetLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
            throw null;
        }
        targetLabel.setText(AdCounter.targetLanguage);
        ImageView imageView = this.swap;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swap");
            throw null;
        }
        // The swap icon and the voice button share this activity as listener; onClick tells them
        // apart by view id.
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
        // The adapter starts with an empty list; the clear menu item later empties this same list
        // through adapter.items.
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, new ArrayList());
        this.messageAdapter = categoryAdapter;
        RecyclerView messagesViewForAdapter = this.recyclerView;
        if (messagesViewForAdapter != null) {
            messagesViewForAdapter.setAdapter(categoryAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        // Starts the first interstitial load here, so an ad may already be held when
        // handleAdCounter reaches the show threshold.
        loadInterstitialAd();
    }

    @Override
    public void onClick(View view) {
        // A null view throws here instead of falling through both id checks.
        Intrinsics.checkNotNull(view);
        if (view.getId() == R.id.swap) {
            // The rotation only animates the icon; the values below are swapped at once, without
            // waiting for it to end.
            Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            ImageView imageView = this.swap;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swap");
                throw null;
            }
            imageView.startAnimation(rotateAnimation);
            // Each source/target pair is swapped by joining both values and cutting the joined string apart again.
            String joinedLanguages = AdCounter.sourceLanguage.concat(AdCounter.targetLanguage);
            Intrinsics.checkNotNullParameter(joinedLanguages, "<set-?>");
            AdCounter.sourceLanguage = joinedLanguages;
            // Trace with source "ab" and target "xyz": the joined "abxyz" goes into
            // sourceLanguage, the target becomes its first 5 - 3 = 2 chars, "ab", and the source
            // becomes what follows those 2 chars, "xyz".
            String newTargetLanguage = joinedLanguages.substring(0, joinedLanguages.length() - AdCounter.targetLanguage.length());
            Intrinsics.checkNotNullExpressionValue(newTargetLanguage, "substring(...)");
            AdCounter.targetLanguage = newTargetLanguage;
            // The cut uses the new target's length, which equals the old source's length, so the
            // split falls exactly at the old boundary.
            String newSourceLanguage = AdCounter.sourceLanguage.substring(newTargetLanguage.length());
            Intrinsics.checkNotNullExpressionValue(newSourceLanguage, "substring(...)");
            AdCounter.sourceLanguage = newSourceLanguage;
            TextView sourceLabel = this.sourcelanguage;
            if (sourceLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
                throw null;
            }
            sourceLabel.setText(newSourceLanguage);
            TextView targetLabel = this.targetlanguage;
            if (targetLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
                throw null;
            }
            targetLabel.setText(AdCounter.targetLanguage);
            // Both code pairs are swapped the same way, so all three pairs stay aligned.
            // sourceSpeechCode is what voice input sends as its language.
            String joinedCodes = AdCounter.sourceCode.concat(AdCounter.targetCode);
            Intrinsics.checkNotNullParameter(joinedCodes, "<set-?>");
            AdCounter.sourceCode = joinedCodes;
            // Same cut as for the names: codes "ab" and "cd" join to "abcd", the target becomes
            // "ab" and the source "cd".
            String newTargetCode = joinedCodes.substring(0, joinedCodes.length() - AdCounter.targetCode.length());
            Intrinsics.checkNotNullExpressionValue(newTargetCode, "substring(...)");
            AdCounter.targetCode = newTargetCode;
            String newSourceCode = AdCounter.sourceCode.substring(newTargetCode.length());
            Intrinsics.checkNotNullExpressionValue(newSourceCode, "substring(...)");
            AdCounter.sourceCode = newSourceCode;
            // Speech codes are swapped last; the send branch reads sourceSpeechCode, so after a
            // swap the recognizer listens for the former target language.
            String joinedSpeechCodes = AdCounter.sourceSpeechCode.concat(AdCounter.targetSpeechCode);
            Intrinsics.checkNotNullParameter(joinedSpeechCodes, "<set-?>");
            AdCounter.sourceSpeechCode = joinedSpeechCodes;
            String newTargetSpeechCode = joinedSpeechCodes.substring(0, joinedSpeechCodes.length() - AdCounter.targetSpeechCode.length());
            Intrinsics.checkNotNullExpressionValue(newTargetSpeechCode, "substring(...)");
            AdCounter.targetSpeechCode = newTargetSpeechCode;
            String newSourceSpeechCode = AdCounter.sourceSpeechCode.substring(newTargetSpeechCode.length());
            Intrinsics.checkNotNullExpressionValue(newSourceSpeechCode, "substring(...)");
            AdCounter.sourceSpeechCode = newSourceSpeechCode;
            // Runs after all three pairs and both labels are updated, so any interstitial shown
            // here appears over the already swapped screen.
            handleAdCounter();
        } else if (view.getId() == R.id.send) {
            // handleAdCounter runs only if launch returns normally. Any exception, including one
            // from launch, is printed and told to the user, so a failed voice start is not counted.
            try {
                // The extras ask the recognizer for free-form speech in AdCounter.sourceSpeechCode
                // and pass the speak-now string as the prompt.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", AdCounter.sourceSpeechCode);
                intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speak_now));
                // The recognition result comes back through the ActivityResultHandler registered
                // in the constructor.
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
        // Returning true lets the inflated chat menu be displayed.
        getMenuInflater().inflate(R.menu.chat_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.clear) {
            CategoryAdapter adapter = this.messageAdapter;
            Intrinsics.checkNotNull(adapter);
            // The adapter's own list is emptied in place; checkNotNull throws if the adapter or
            // its list is null, for example before onCreate has run.
            ArrayList items = adapter.items;
            Intrinsics.checkNotNull(items);
            // Size is read before clear so the removal notice covers the old rows: 5 items give
            // the range starting at 0 with count 5, and an empty list gives a zero-length range.
            int size = items.size();
            items.clear();
            adapter.notifyItemRangeRemoved(0, size);
            handleAdCounter();
        } else if (itemId == 16908332) {
            Intent intent = new Intent(this, MainActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing MainActivity in the task,
            // including this one, are finished instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            handleAdCounter();
        }
        // Every item, handled or not, is also passed to the default options handling and its
        // result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    public final void loadInterstitialAd() {
        // The request is built from a ComponentHolder passed as its builder. The load is
        // asynchronous, and its outcome goes to the AdLoadListener created with this activity.
        ComponentHolder builder = new ComponentHolder(26);
        AdRequest adRequest = new AdRequest(builder);
        // Each call starts a fresh load; handleAdCounter calls this again at load_ads_count and
        // when the show threshold is reached with no ad held.
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial), adRequest, new AdLoadListener(this, 12));
    }

    // Shows, loads or skips ads depending on how the shared counter compares to the remote thresholds.
    public final void handleAdCounter() {
        // Thresholds are tested in order with exact equality, and only the first match acts. With,
        // say, load_ads_count 3, in_app_ads_count 4, ads_count 5, count_increment 1 and
        // count_reset 0, count 3 becomes 4 and starts a load, 4 becomes 5, and 5 resets to 0 and
        // shows or loads the interstitial.
        int adCount = AdCounter.count;
        FirebaseRemoteConfig remoteConfig = this.mRemoteConfig;
        // The remote long values are cast to int before comparing, and a count that steps past a
        // threshold without landing on it never matches that branch.
        if (adCount == (int) remoteConfig.getLong("ads_count")) {
            // This branch sets the count to count_reset instead of adding count_increment, so the
            // next cycle starts from that value.
            AdCounter.count = (int) remoteConfig.getLong("count_reset");
            InterstitialAd interstitialAd = this.mInterstitialAd;
            if (interstitialAd != null) {
                // The full-screen callback is attached before show so that AdShowListener is in
                // place for this showing's events.
                interstitialAd.setFullScreenContentCallback(new AdShowListener(this, 12));
                InterstitialAd adToShow = this.mInterstitialAd;
                if (adToShow != null) {
                    adToShow.show(this);
                }
            } else {
                // With no ad held at the show threshold, nothing is shown this time; the counter
                // is already reset and a new load starts.
                loadInterstitialAd();
            }
        } else if (AdCounter.count == (int) remoteConfig.getLong("load_ads_count")) {
            AdCounter.count += (int) remoteConfig.getLong("count_increment");
            loadInterstitialAd();
        } else if (AdCounter.count == (int) remoteConfig.getLong("in_app_ads_count")) {
            AdCounter.count += (int) remoteConfig.getLong("count_increment");
            // Only the value "on", ignoring case, sets an empty Bundle as the analytics default
            // event parameters; the counter advances either way.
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
        // onCreate assigns adView and adViewtop only when the matching banner tag is not "come",
        // so either may be null and is checked before use.
        BaseAdView bottomBanner = this.adView;
        if (bottomBanner != null) {
            bottomBanner.destroy();
        }
        BaseAdView topBanner = this.adViewtop;
        if (topBanner != null) {
            topBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Banners pause before super.onPause and resume after super.onResume, so they stay
        // inactive for the whole time the activity is paused.
        BaseAdView bottomBanner = this.adView;
        if (bottomBanner != null) {
            bottomBanner.pause();
        }
        BaseAdView topBanner = this.adViewtop;
        if (topBanner != null) {
            topBanner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView bottomBanner = this.adView;
        if (bottomBanner != null) {
            bottomBanner.resume();
        }
        BaseAdView topBanner = this.adViewtop;
        if (topBanner != null) {
            topBanner.resume();
        }
    }
}
