/*
 * Runs the translator's home screen. It wires each feature card to its activity, gathers ad
 * consent, starts Firebase Analytics and In-App Messaging, and sets up banners, rating prompts and
 * in-app updates from Firebase Remote Config values. Moving between screens feeds the static
 * AdCounter through trackAdCounter, which decides when to show, preload or skip an interstitial.
 * onCreate must finish first, because onResume, onDestroy and onCreateOptionsMenu read inAppUpdate
 * and googleMobileAdsConsentManager, which only onCreate assigns, and they throw if either is
 * still null. The banner AdView fields and interstitialAd are nullable, and every lifecycle method
 * checks them before use.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import runners.AdLoadRunnable;

import app.core.ComponentHolder;
import helpers.NativeAdCallback;
import app.core.ActivityResultHandler;

import ratingui.ReviewTitle;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.ConsentInformation;

import util.AppState;
import util.AdCounter;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.AdView;
import ads.NativeAdLoader;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.ActivityBackCallback;

import main.ActivityCallback;
import main.AdLoadListener;
import main.AdShowListener;
import main.BannerShowTask;
import main.ConsentManager;
import main.DialogClickListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import main.LaunchAdsCoroutine;
import main.RatingDefaults;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import main.TranslatorConfig;
import main.UpdateCallback;

import support.InAppUpdateManager;
import androidx.appcompat.widget.PopupMenu;
import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.BackgroundLoadSwitch;
import com.google.android.gms.internal.ads.FlagRegistry;
import com.google.android.gms.internal.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import adclient.AdLoaderAdapter;
import adclient.AdRequestData;
import adclient.AdRequestDataBuilder;
import adclient.AdRequestFactory;
import adclient.AdsFlags;
import adclient.AdsSdk;
import adclient.AdsServices;
import adclient.EmptyAdLoaderParams;
import adclient.NativeAdBuilder;
import adclient.NativeAdBuilderFactory;

import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import adutil.AdsExecutors;
import adutil.AdsLogger;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.view.SupportMenuInflater;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import rating.RatingDialogBuilder;

import com.google.android.play.core.review.ReviewManagerFactory;

import companions.ConsentManagerCompanion;

/**
 * Serves as its own click listener, so every card registered in onCreate is handled by onClick,
 * which tells the cards apart by view id.
 */
public final class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned 0 in the static initializer below rather than inline.
     */
    public static final int STABILITY;
    public CardView cameraTranslateCard;
    public CardView rateUsCard;
    public CardView privacyPolicyCard;
    public CardView translateTextChatCard;
    public CardView voiceTranslateChatCard;
    public CardView translateAiTextChatCard;
    public CardView voiceTranslateAiChatCard;
    public CardView learnAlphabetCard;
    public CardView learnSentenceCard;
    public FrameLayout adViewContainer;
    public FrameLayout adTopViewContainer;
    /**
     * Stays null unless something assigns it. pause, resume and destroy are only called on it when
     * it is non-null.
     */
    public AdView topBannerAdView;
    public AdView bottomBannerAdView;
    public Toolbar toolbar;
    public FirebaseAnalytics firebaseAnalytics;
    public FirebaseInAppMessaging inAppMessaging;
    /**
     * Read by trackAdCounter when the counter reaches ads_count. When it is null, that method
     * requests a load instead of showing an ad.
     */
    public InterstitialAd interstitialAd;
    public InAppUpdateManager inAppUpdate;
    public ConsentManager googleMobileAdsConsentManager;
    public CardView textTranslateCard;
    public CardView voiceTranslateCard;
    public CardView imageTranslateCard;
    /**
     * Shared Firebase instance. The remote values it holds are read at each call site, so the same
     * key can give different results in onCreate and in later trackAdCounter calls.
     */
    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Lets launchAdsJob start its coroutine at most once while the flag stays true, because
     * getAndSet returns the old value. No method of this class clears it.
     */
    public final AtomicBoolean isLoadingAds = new AtomicBoolean(false);
    public final AtomicBoolean adFlowActive = new AtomicBoolean(false);
    /**
     * Registered with the back-press dispatcher in onCreate using this activity as lifecycle
     * owner, so it is removed when the activity is destroyed.
     */
    public final ActivityBackCallback backPressCallback = new ActivityBackCallback(this, 7);

    static {
        STABILITY = 0;
    }

    /**
     * Static helper that builds the exit confirmation dialog for the given activity. It hides both
     * banner containers first, so no banner shows behind the dialog. It then optionally loads a
     * native ad into the dialog's inflated layout and adds the two exit buttons. The dialog cannot
     * be cancelled, so the user has to press one of the two buttons to close it.
     */
    public static final void showNativeAdDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        String title = activity.getResources().getString(R.string.exit_title);
        builder.setTitle(title);
        // Inflated with a null parent because the builder attaches it. This same view is handed to
        // NativeAdCallback below, so the loaded ad renders inside the dialog.
        View adView = activity.getLayoutInflater().inflate(R.layout.native_ad_dialog, null);
        builder.setView(adView);
        builder.setCancelable(false);
        FrameLayout topContainer = activity.adTopViewContainer;
        if (topContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
            // throwUninitializedPropertyAccessException always throws. The throw null after it only
            // ends this branch for the compiler, and every check of this form below works the same
            // way.
            throw null;
        }
        // GONE rather than INVISIBLE, so the container also gives up its layout space while the
        // dialog is up.
        topContainer.setVisibility(View.GONE);
        FrameLayout bottomContainer = activity.adViewContainer;
        if (bottomContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adviewcontainer");
            throw null;
        }
        bottomContainer.setVisibility(View.GONE);
        // Leaving this block skips the direct load when the ad is loaded on a background thread.
        nativeAd: {
            // The native ad is requested only when the remote value matches exactly, case
            // included. Any other value, or a missing key, leaves the dialog with just its layout
            // and buttons.
            if (activity.remoteConfig.getString("dialog_native").equals("come")) {
                String adUnitId = activity.getResources().getString(R.string.admob_native);
                AdsServices services = AdsSdk.instance.services;
                AdapterCreator adapterCreator = new AdapterCreator();
                // Builds the native ad request with this activity as context. The false argument
                // is passed through unchanged.
                NativeAdBuilder adBuilder = (NativeAdBuilder) new NativeAdBuilderFactory(services, activity, adUnitId, adapterCreator).create(activity, false);
                // Receives the inflated dialog view, so the ad callback can fill the layout the
                // user is looking at.
                NativeAdCallback callback = new NativeAdCallback(adView, 18, activity);
                try {
                    // A RemoteException here is only logged, and the loader is still built and the
                    // load still attempted, just without this listener attached.
                    adBuilder.setNativeAdListener(new NativeAdListener(1, callback));
                } catch (RemoteException e) {
                    AdsLogger.warn("Failed to add google native ad listener", e);
                }
                NativeAdLoader adLoader;
                try {
                    // If building fails, the catch swaps in an adapter with empty params, so
                    // adLoader is never null when the request below is sent.
                    adLoader = new NativeAdLoader(activity, adBuilder.build());
                } catch (RemoteException e) {
                    AdsLogger.error("Failed to build AdLoader.", e);
                    EmptyAdLoaderParams emptyParams = new EmptyAdLoaderParams();
                    adLoader = new NativeAdLoader(activity, new AdLoaderAdapter(emptyParams));
                }
                AdRequestDataBuilder requestBuilder = new AdRequestDataBuilder();
                // Registers one device id as a test device for this request only. The value is
                // passed through untouched.
                requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequestData request = new AdRequestData(requestBuilder);
                Context context = adLoader.context;
                // The flag registry is set up with the loader's context before the two flags below
                // are read, because those reads depend on it.
                FlagRegistry.initialize(context);
                // Both switches must be true to take the background path. If either is false, the
                // ad is loaded directly on the calling thread further down.
                if ((Boolean) BackgroundLoadSwitch.instance.value()) {
                    AdFlag flag = FlagRegistry.nativeAdBackgroundLoad;
                    if ((Boolean) AdsFlags.instance.flagReader.read(flag)) {
                        AdsExecutors.background.execute(new AdLoadRunnable(adLoader, 28, request));
                        // Jumps past the direct load, so an ad that was handed to the background
                        // executor is not requested a second time.
                        break nativeAd;
                    }
                }
                try {
                    // A failed load is only logged. The dialog is still built and shown with no ad
                    // in it.
                    adLoader.delegate.loadAd(AdRequestFactory.create(context, request));
                } catch (RemoteException e) {
                    AdsLogger.error("Failed to load ad.", e);
                }
            }
        }
        // The buttons are added after the ad request starts, and the dialog is shown last. An ad
        // that loads quickly can therefore fill the view before or after the dialog appears.
        String negativeText = activity.getResources().getString(R.string.exit_no);
        // The second argument selects the listener's behaviour: 0 for the negative button and 1
        // for the positive one, both bound to the same activity.
        DialogClickListener negativeListener = new DialogClickListener(activity, 0);
        builder.setNegativeButton(negativeText, negativeListener);
        String positiveText = activity.getResources().getString(R.string.exit_yes);
        DialogClickListener positiveListener = new DialogClickListener(activity, 1);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        // Throws right away when handed a null view instead of falling through every branch.
        Intrinsics.checkNotNull(view);
        // Rate-us opens the rating dialog at once with the localized title. Unlike the other
        // cards, it does not call trackAdCounter, so rating never counts toward an interstitial.
        if (view.getId() == R.id.rateus) {
            RatingDialogBuilder ratingBuilder = new RatingDialogBuilder(this);
            ratingBuilder.applyDefaults();
            String rateUsTitle = getResources().getString(R.string.str_roate_us);
            Intrinsics.checkNotNullExpressionValue(rateUsTitle, "getString(...)");
            ReviewTitle reviewTitle = new ReviewTitle(rateUsTitle);
            ratingBuilder.config.title = reviewTitle;
            ratingBuilder.showNow();
        } else if (view.getId() == R.id.privacypolicy) {
            // Every navigation branch follows the same pattern: start the target activity with
            // CLEAR_TOP, so an existing instance in the task is reused and the screens above it
            // are closed, then count the move with trackAdCounter. The interstitial decision is
            // made after startActivity has already been called.
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.texttranslate) {
            Intent intent = new Intent(this, TextTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.voicetranslate) {
            Intent intent = new Intent(this, VoiceTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.imagetranslate) {
            Intent intent = new Intent(this, ImageTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.cameratranslate) {
            Intent intent = new Intent(this, CameraTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.translatetextchat) {
            Intent intent = new Intent(this, TextChatTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.voicetranslatechat) {
            Intent intent = new Intent(this, VoiceChatTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.translateaitextchat) {
            Intent intent = new Intent(this, AITextChatTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.voicetranslateaichat) {
            Intent intent = new Intent(this, AIVoiceChatTranslateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.learnalphabet) {
            Intent intent = new Intent(this, LearnAlphabetActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        } else if (view.getId() == R.id.learnsentence) {
            Intent intent = new Intent(this, LearnSentenceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findViewById below, since every lookup searches this layout.
        setContentView(R.layout.activity_main);
        View toolbarView = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        this.toolbar = (Toolbar) toolbarView;
        this.toolbar.setTitle(getResources().getString(R.string.app_title));
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // setSupportActionBar needs the toolbar assigned above. onCreateOptionsMenu inflates into
        // the resulting action bar.
        setSupportActionBar(toolbar);
        // Sets the shared static status value each time this activity is created.
        AppState.status = "come";
        ConsentManagerCompanion companion = ConsentManager.companion;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Double-checked creation of the shared consent manager.
        ConsentManager consentManager = ConsentManager.instance;
        if (consentManager == null) {
            synchronized (companion) {
                consentManager = ConsentManager.instance;
                if (consentManager == null) {
                    consentManager = new ConsentManager(applicationContext);
                    ConsentManager.instance = consentManager;
                }
            }
        }
        this.googleMobileAdsConsentManager = consentManager;
        // Starts consent gathering with a callback bound to this activity. The menu item
        // visibility in onCreateOptionsMenu depends on the status this produces.
        consentManager.gatherConsent(this, new ActivityCallback(this));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
        this.firebaseAnalytics = analytics;
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(messaging, "getInstance(...)");
        this.inAppMessaging = messaging;
        // Enables automatic data collection and then clears message suppression, so in-app
        // messages may appear on this screen.
        messaging.setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging messagingClient = this.inAppMessaging;
        if (messagingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInAppMessaging");
            throw null;
        }
        messagingClient.setMessagesSuppressed(false);
        View adTopView = findViewById(R.id.adTopContainerView);
        Intrinsics.checkNotNullExpressionValue(adTopView, "findViewById(...)");
        this.adTopViewContainer = (FrameLayout) adTopView;
        View adBottomView = findViewById(R.id.adContainerView);
        Intrinsics.checkNotNullExpressionValue(adBottomView, "findViewById(...)");
        this.adViewContainer = (FrameLayout) adBottomView;
        View textTranslateView = findViewById(R.id.texttranslate);
        Intrinsics.checkNotNullExpressionValue(textTranslateView, "findViewById(...)");
        this.textTranslateCard = (CardView) textTranslateView;
        View voiceTranslateView = findViewById(R.id.voicetranslate);
        Intrinsics.checkNotNullExpressionValue(voiceTranslateView, "findViewById(...)");
        this.voiceTranslateCard = (CardView) voiceTranslateView;
        View imageTranslateView = findViewById(R.id.imagetranslate);
        Intrinsics.checkNotNullExpressionValue(imageTranslateView, "findViewById(...)");
        this.imageTranslateCard = (CardView) imageTranslateView;
        View cameraTranslateView = findViewById(R.id.cameratranslate);
        Intrinsics.checkNotNullExpressionValue(cameraTranslateView, "findViewById(...)");
        this.cameraTranslateCard = (CardView) cameraTranslateView;
        View translateTextChatView = findViewById(R.id.translatetextchat);
        Intrinsics.checkNotNullExpressionValue(translateTextChatView, "findViewById(...)");
        this.translateTextChatCard = (CardView) translateTextChatView;
        View voiceTranslateChatView = findViewById(R.id.voicetranslatechat);
        Intrinsics.checkNotNullExpressionValue(voiceTranslateChatView, "findViewById(...)");
        this.voiceTranslateChatCard = (CardView) voiceTranslateChatView;
        View translateAiTextChatView = findViewById(R.id.translateaitextchat);
        Intrinsics.checkNotNullExpressionValue(translateAiTextChatView, "findViewById(...)");
        this.translateAiTextChatCard = (CardView) translateAiTextChatView;
        View voiceTranslateAiChatView = findViewById(R.id.voicetranslateaichat);
        Intrinsics.checkNotNullExpressionValue(voiceTranslateAiChatView, "findViewById(...)");
        this.voiceTranslateAiChatCard = (CardView) voiceTranslateAiChatView;
        View learnSentenceView = findViewById(R.id.learnsentence);
        Intrinsics.checkNotNullExpressionValue(learnSentenceView, "findViewById(...)");
        this.learnSentenceCard = (CardView) learnSentenceView;
        View learnAlphabetView = findViewById(R.id.learnalphabet);
        Intrinsics.checkNotNullExpressionValue(learnAlphabetView, "findViewById(...)");
        this.learnAlphabetCard = (CardView) learnAlphabetView;
        View rateUsView = findViewById(R.id.rateus);
        Intrinsics.checkNotNullExpressionValue(rateUsView, "findViewById(...)");
        this.rateUsCard = (CardView) rateUsView;
        View privacyPolicyView = findViewById(R.id.privacypolicy);
        Intrinsics.checkNotNullExpressionValue(privacyPolicyView, "findViewById(...)");
        this.privacyPolicyCard = (CardView) privacyPolicyView;
        CardView textCard = this.textTranslateCard;
        if (textCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("texttranslate");
            throw null;
        }
        // Each card registers this activity as its listener, so each tap arrives in onClick. A
        // card missing from the layout would already have thrown at its findViewById check above.
        textCard.setOnClickListener(this);
        CardView voiceCard = this.voiceTranslateCard;
        if (voiceCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voicetranslate");
            throw null;
        }
        voiceCard.setOnClickListener(this);
        CardView imageCard = this.imageTranslateCard;
        if (imageCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagetranslate");
            throw null;
        }
        imageCard.setOnClickListener(this);
        CardView cameraCard = this.cameraTranslateCard;
        if (cameraCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameratranslate");
            throw null;
        }
        cameraCard.setOnClickListener(this);
        CardView rateCard = this.rateUsCard;
        if (rateCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateus");
            throw null;
        }
        rateCard.setOnClickListener(this);
        CardView privacyCard = this.privacyPolicyCard;
        if (privacyCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("privacypolicy");
            throw null;
        }
        privacyCard.setOnClickListener(this);
        CardView textChatCard = this.translateTextChatCard;
        if (textChatCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translatetextchat");
            throw null;
        }
        textChatCard.setOnClickListener(this);
        CardView voiceChatCard = this.voiceTranslateChatCard;
        if (voiceChatCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voicetranslatechat");
            throw null;
        }
        voiceChatCard.setOnClickListener(this);
        CardView aiTextChatCard = this.translateAiTextChatCard;
        if (aiTextChatCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translateaitextchat");
            throw null;
        }
        aiTextChatCard.setOnClickListener(this);
        CardView aiVoiceChatCard = this.voiceTranslateAiChatCard;
        if (aiVoiceChatCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voicetranslateaichat");
            throw null;
        }
        aiVoiceChatCard.setOnClickListener(this);
        CardView alphabetCard = this.learnAlphabetCard;
        if (alphabetCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("learnalphabet");
            throw null;
        }
        alphabetCard.setOnClickListener(this);
        CardView sentenceCard = this.learnSentenceCard;
        if (sentenceCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("learnsentence");
            throw null;
        }
        sentenceCard.setOnClickListener(this);
        String defaultModel = TranslatorConfig.defaultModel;
        // Copies the model name and key from Remote Config into static fields at creation time.
        // Later config changes reach them only when onCreate runs again.
        TranslatorConfig.geminiModel = this.remoteConfig.getString("gemini_model");
        TranslatorConfig.aiKey = this.remoteConfig.getString("ai_key");
        getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
        // The top banner is shown only when the config value equals the expected word, ignoring
        // case. In that branch the container is made visible and BannerShowTask with mode 0 is
        // posted to the UI thread. In every other case an AdView is created with the banner unit
        // id but never added to the container, and the container is hidden.
        if (this.remoteConfig.getString("app_topbanner_tag").equalsIgnoreCase("come")) {
            FrameLayout shownTopContainer = this.adTopViewContainer;
            if (shownTopContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            shownTopContainer.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerShowTask(this, 0));
        } else {
            this.topBannerAdView = new AdView(this);
            this.topBannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout hiddenTopContainer = this.adTopViewContainer;
            if (hiddenTopContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            hiddenTopContainer.setVisibility(View.GONE);
        }
        // Same choice for the bottom banner, with BannerShowTask mode 1. The else branch again
        // leaves a detached AdView in bottomBannerAdView, which the lifecycle methods then pause,
        // resume and destroy.
        if (this.remoteConfig.getString("app_bottombanner_tag").equalsIgnoreCase("come")) {
            FrameLayout shownBottomContainer = this.adViewContainer;
            if (shownBottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adviewcontainer");
                throw null;
            }
            shownBottomContainer.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerShowTask(this, 1));
        } else {
            this.bottomBannerAdView = new AdView(this);
            this.bottomBannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout hiddenBottomContainer = this.adViewContainer;
            if (hiddenBottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adviewcontainer");
                throw null;
            }
            hiddenBottomContainer.setVisibility(View.GONE);
        }
        // First rating builder: mode 2 routes the prompt to Google's in-app review flow through a
        // ReviewManager. If the application context is null, the activity itself is used as the
        // context.
        RatingDialogBuilder inAppReviewBuilder = new RatingDialogBuilder(this);
        inAppReviewBuilder.setMode(2);
        Context reviewAppContext = getApplicationContext();
        Context reviewContext = reviewAppContext == null ? this : reviewAppContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
        inAppReviewBuilder.reviewManager = reviewManager;
        inAppReviewBuilder.config.useGoogleInAppReview = true;
        Log.i("awesome_app_rating", "Use in-app review from Google instead of the library dialog.");
        RatingDefaults reviewListener = RatingDefaults.DEFAULT;
        inAppReviewBuilder.config.inAppReviewListener = reviewListener;
        // Shows the prompt only if the builder's own conditions are met. The decision is left to
        // the builder.
        inAppReviewBuilder.showIfMeetsConditions();
        // Second rating builder: the library dialog in mode 3. It uses thresholds written to the
        // shared prefs file just before the condition check runs.
        RatingDialogBuilder ratingDialogBuilder = new RatingDialogBuilder(this);
        Log.v("awesome_app_rating", "Set minimum launch times to 5.");
        SharedPreferences launchTimesPrefs = getSharedPreferences("awesome_app_rate", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(launchTimesPrefs, "getSharedPreferences(...)");
        SharedPreferences.Editor launchTimesEditor = launchTimesPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(launchTimesEditor, "editor");
        // Stores the thresholds: 5 launches before the first prompt, 5 more launches and 4 days
        // before it shows again. apply writes asynchronously, and the values are rewritten on
        // every onCreate.
        launchTimesEditor.putInt("minimum_launch_times", 5);
        launchTimesEditor.apply();
        ratingDialogBuilder.setMode(3);
        Log.v("awesome_app_rating", "Set minimum launch times to show the dialog again to 5.");
        SharedPreferences showAgainLaunchesPrefs = getSharedPreferences("awesome_app_rate", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(showAgainLaunchesPrefs, "getSharedPreferences(...)");
        SharedPreferences.Editor showAgainLaunchesEditor = showAgainLaunchesPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(showAgainLaunchesEditor, "editor");
        showAgainLaunchesEditor.putInt("minimum_launch_times_to_show_again", 5);
        showAgainLaunchesEditor.apply();
        Log.v("awesome_app_rating", "Set minimum days to show the dialog again to 4.");
        SharedPreferences showAgainDaysPrefs = getSharedPreferences("awesome_app_rate", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(showAgainDaysPrefs, "getSharedPreferences(...)");
        SharedPreferences.Editor showAgainDaysEditor = showAgainDaysPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(showAgainDaysEditor, "editor");
        showAgainDaysEditor.putInt("minimum_days_to_show_again", 4);
        showAgainDaysEditor.apply();
        ratingDialogBuilder.applyDefaults();
        String rateUsTitle = getResources().getString(R.string.str_roate_us);
        Intrinsics.checkNotNullExpressionValue(rateUsTitle, "getString(...)");
        ReviewTitle reviewTitle = new ReviewTitle(rateUsTitle);
        ratingDialogBuilder.config.title = reviewTitle;
        // Condition check for the library dialog. On a launch where both builders' conditions
        // pass, both prompts may be requested.
        ratingDialogBuilder.showIfMeetsConditions();
        // Must be assigned before onResume and onDestroy run, because both throw if inAppUpdate is
        // still null.
        this.inAppUpdate = new InAppUpdateManager(this);
        this.inAppUpdate.start();
        // Preloads an interstitial, so the first time trackAdCounter reaches ads_count an ad may
        // already be ready.
        loadInterstitialAd();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem privacySettingsItem;
        // Guards against a null menu, which would leave privacySettingsItem null and skip the
        // visibility update.
        if (menu != null) {
            privacySettingsItem = menu.findItem(R.id.menu_privacy_settings);
        } else {
            privacySettingsItem = null;
        }
        if (privacySettingsItem != null) {
            ConsentManager consentManager = this.googleMobileAdsConsentManager;
            if (consentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                throw null;
            }
            // The privacy settings item is visible only while the consent status is OBTAINED. Any
            // other status hides it.
            privacySettingsItem.setVisible(consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Unregisters the install-state listener, locking on the update client so this call does
        // not overlap other code that synchronizes on the same client.
        InAppUpdateManager updateManager = this.inAppUpdate;
        if (updateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inAppUpdate");
            throw null;
        }
        AppUpdateManager updateClient = updateManager.appUpdateManager;
        if (updateClient != null) {
            InstallStateUpdatedListener installListener = updateManager.installListener;
            synchronized (updateClient) {
                updateClient.unregisterListener(installListener);
            }
        }
        // Both banners are destroyed before super.onDestroy. A null field, meaning no banner was
        // created, is skipped.
        BaseAdView bottomBanner = this.bottomBannerAdView;
        if (bottomBanner != null) {
            bottomBanner.destroy();
        }
        BaseAdView topBanner = this.topBannerAdView;
        if (topBanner != null) {
            topBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The popup is anchored to the view whose id equals the selected item's id.
        View anchor = findViewById(menuItem.getItemId());
        // Every selected item opens the popup menu, including history, and its item clicks go to
        // an ActivityCallback bound to this activity.
        PopupMenu popupState = new PopupMenu(this, anchor, 0, R.attr.popupMenuStyle, 0);
        new SupportMenuInflater(this).inflate(R.menu.popup_menu, popupState.getMenu());
        popupState.show();
        popupState.setOnMenuItemClickListener(new ActivityCallback(this));
        // The history item also starts the history screen and counts toward the interstitial, so
        // selecting it both opens the popup and navigates.
        if (menuItem.getItemId() == R.id.texthistory) {
            Intent intent = new Intent(this, TextHistoryListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            trackAdCounter();
        }
        // The result of the default options handling is returned, not a fixed true, so items
        // handled nowhere fall through to it.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Banners are paused before super.onPause, so ad activity stops while the activity is
        // still fully valid.
        BaseAdView bottomBanner = this.bottomBannerAdView;
        if (bottomBanner != null) {
            bottomBanner.pause();
        }
        BaseAdView topBanner = this.topBannerAdView;
        if (topBanner != null) {
            topBanner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first. The update check then fetches app update info and handles
        // success on the main thread through UpdateCallback mode 1, so an update that is already
        // downloaded or in progress can be resumed.
        super.onResume();
        InAppUpdateManager updateManager = this.inAppUpdate;
        if (updateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inAppUpdate");
            throw null;
        }
        AppUpdateManager updateClient = updateManager.appUpdateManager;
        // A null client or a null task skips the check, but the banners are still resumed below.
        if (updateClient != null) {
            Task<AppUpdateInfo> task = updateClient.getAppUpdateInfo();
            if (task != null) {
                UpdateCallback updateCallback = new UpdateCallback(updateManager, 1);
                ActivityResultHandler successListener = new ActivityResultHandler(15, updateCallback);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            }
        }
        BaseAdView bottomBanner = this.bottomBannerAdView;
        if (bottomBanner != null) {
            bottomBanner.resume();
        }
        BaseAdView topBanner = this.topBannerAdView;
        if (topBanner != null) {
            topBanner.resume();
        }
    }

    /**
     * Steps the shared counter on each navigation, checking the thresholds in order: ads_count,
     * then load_ads_count, then in_app_ads_count. A match only counts on exact equality, and when
     * two keys share a value the earlier check wins. Example with ads_count 4, load_ads_count 2,
     * in_app_ads_count 3, count_increment 1, count_reset 0, starting from 0: 0 becomes 1, 1
     * becomes 2, 2 becomes 3 and loads an ad, 3 becomes 4, and 4 resets to 0 and shows the ad.
     * With an increment of 2 from 0 and ads_count 3, the count goes 0, 2, 4 and never matches.
     */
    public final void trackAdCounter() {
        int count = AdCounter.count;
        FirebaseRemoteConfig config = this.remoteConfig;
        // The long is cast to int, so only its low 32 bits are compared.
        if (count == (int) config.getLong("ads_count")) {
            // The counter is reset before the show is attempted, so a missing ad still starts a
            // new cycle.
            AdCounter.count = (int) config.getLong("count_reset");
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                // A fresh AdShowListener is attached each time, right before show, so the result
                // of this particular show is delivered to it.
                interstitialAd.setFullScreenContentCallback(new AdShowListener(this, 4));
                InterstitialAd interstitialToShow = this.interstitialAd;
                if (interstitialToShow != null) {
                    interstitialToShow.show(this);
                }
            } else {
                // No ad is ready, so one is requested. Because the counter was already reset, that
                // ad waits for the next full cycle unless something else shows it.
                loadInterstitialAd();
            }
        } else if (AdCounter.count == (int) config.getLong("load_ads_count")) {
            AdCounter.count += (int) config.getLong("count_increment");
            loadInterstitialAd();
        } else if (AdCounter.count == (int) config.getLong("in_app_ads_count")) {
            AdCounter.count += (int) config.getLong("count_increment");
            // Case-insensitive check. When it passes, analytics default event parameters are
            // replaced with an empty Bundle. The counter has already been advanced either way.
            if (config.getString("inapp_ads").equalsIgnoreCase("on")) {
                FirebaseAnalytics analytics = this.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
                    throw null;
                }
                analytics.setDefaultEventParameters(new Bundle());
            }
        } else {
            AdCounter.count += (int) config.getLong("count_increment");
        }
    }

    /**
     * Returns at once if a previous call already set the flag, so at most one LaunchAdsCoroutine
     * is started while the flag stays true.
     */
    public final void launchAdsJob() {
        if (this.isLoadingAds.getAndSet(true)) {
            return;
        }
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Each call builds a new IO-dispatcher scope that is not tied to this activity's
        // lifecycle, so the coroutine keeps running after the activity is destroyed.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchAdsCoroutine(this));
    }

    /**
     * Starts a new interstitial load with the app's unit id on every call. The result is delivered
     * to AdLoadListener mode 4 for this activity.
     */
    public final void loadInterstitialAd() {
        ComponentHolder requestOptions = new ComponentHolder(26);
        AdRequest request = new AdRequest(requestOptions);
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial), request, new AdLoadListener(this, 4));
    }
}
