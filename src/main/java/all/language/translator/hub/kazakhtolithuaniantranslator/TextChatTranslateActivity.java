/*
 * Runs a chat-style translation screen. Typed text is trimmed, shown as a bubble in the
 * RecyclerView and, when the device is online, handed to a TranslateTask on a new thread. The swap
 * button exchanges the source and target language names, codes and speech codes, which live in
 * static AdCounter fields, and then refreshes the two labels. Remote-config flags decide for each
 * banner slot whether its container is shown and a BannerRunnable queued. Every user action (swap,
 * send, clear, up) ends in handleAdCounter, which steps a shared static counter and preloads or
 * shows an interstitial at configured values. onCreate must run before any handler, because it
 * binds the views, the adapter and the analytics instance those handlers dereference.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import tasks.TranslateTask;

import message.MessageBar;

import util.AdCounter;
import util.AppState;
import util.NetworkUtils;

import text.TextTrimmer;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ActivityBackCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ComponentHolder;

import app.AdLoadListener;
import app.AdShowListener;
import app.BannerRunnable;
import support.UiHandler;
import app.CategoryAdapter;
import app.ChatMessage;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import java.util.ArrayList;

/**
 * The activity is its own click listener: onCreate registers it on both the swap image and the
 * send button, and onClick tells the two apart by view id.
 */
public final class TextChatTranslateActivity extends AppCompatActivity implements View.OnClickListener {
    public FirebaseAnalytics analytics;
    public FrameLayout adTopContainer;
    /**
     * Created with an empty list in onCreate; the send action appends to it and the settings menu
     * item empties it.
     */
    public CategoryAdapter chatAdapter;
    public EditText inputEditText;
    public FirebaseInAppMessaging inAppMessaging;
    /**
     * handleAdCounter shows this ad when it is non-null and otherwise requests a new load.
     */
    public InterstitialAd interstitialAd;
    public Toolbar toolbar;
    /**
     * Assigned only when app_topbanner_tag is not "come", so it may stay null; pause, resume and
     * destroy null-check it for that reason.
     */
    public AdView topAdView;
    public RecyclerView recyclerView;
    public FrameLayout adBottomContainer;
    public FloatingActionButton sendButton;
    public ImageView swapButton;
    /**
     * Like topAdView, this is assigned only in the else branch for app_bottombanner_tag, and the
     * lifecycle callbacks null-check it.
     */
    public AdView bottomAdView;
    public TextView sourceLanguage;
    public TextView targetLanguage;

    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    public final UiHandler handler;
    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Registered with the back-pressed dispatcher in onCreate, so it follows this activity's
     * lifecycle.
     */
    public final ActivityBackCallback backPressedCallback;

    public TextChatTranslateActivity() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        Looper looper = Looper.myLooper();
        // Throws if the constructing thread has no looper, so the activity can only be built on a
        // looper thread.
        Intrinsics.checkNotNull(looper);
        this.handler = new UiHandler(this, looper, 2);
        this.backPressedCallback = new ActivityBackCallback(this, 10);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNull(v);
        // The swap and send branches are exclusive; a click on any other view does nothing.
        if (v.getId() == R.id.swap) {
            Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.mymove);
            ImageView swap = this.swapButton;
            if (swap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swap");
                throw null;
            }
            swap.startAnimation(animation);
            // Swap each pair without a temporary: append both values, then split them back in reverse order.
            AdCounter.sourceLanguage = AdCounter.sourceLanguage.concat(AdCounter.targetLanguage);
            // Example: source "Kazakh" and target "Lithuanian" concatenate to a 16-character
            // string; the target becomes substring(0, 16 - 10), which is "Kazakh".
            AdCounter.targetLanguage = AdCounter.sourceLanguage.substring(0, AdCounter.sourceLanguage.length() - AdCounter.targetLanguage.length());
            // Continuing the example, substring(6) of the combined string leaves "Lithuanian" as
            // the source. If the target was empty, the source moves whole to the target and the
            // source becomes empty.
            AdCounter.sourceLanguage = AdCounter.sourceLanguage.substring(AdCounter.targetLanguage.length());
            TextView source = this.sourceLanguage;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
                throw null;
            }

            source.setText(AdCounter.sourceLanguage);
            TextView target = this.targetLanguage;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
                throw null;
            }

            target.setText(AdCounter.targetLanguage);
            // The same three-step swap exchanges sourceCode with targetCode, and then
            // sourceSpeechCode with targetSpeechCode.
            AdCounter.sourceCode = AdCounter.sourceCode.concat(AdCounter.targetCode);
            AdCounter.targetCode = AdCounter.sourceCode.substring(0, AdCounter.sourceCode.length() - AdCounter.targetCode.length());
            AdCounter.sourceCode = AdCounter.sourceCode.substring(AdCounter.targetCode.length());
            AdCounter.sourceSpeechCode = AdCounter.sourceSpeechCode.concat(AdCounter.targetSpeechCode);
            AdCounter.targetSpeechCode = AdCounter.sourceSpeechCode.substring(0, AdCounter.sourceSpeechCode.length() - AdCounter.targetSpeechCode.length());
            AdCounter.sourceSpeechCode = AdCounter.sourceSpeechCode.substring(AdCounter.targetSpeechCode.length());
            // The counter advances only after every static value and both labels have been
            // swapped.
            this.handleAdCounter();
            return;
        } else if (v.getId() == R.id.send) {
            EditText input = this.inputEditText;
            if (input == null) {
                Intrinsics.throwUninitializedPropertyAccessException("typehere");
                throw null;
            }

            // The untrimmed text is kept for the chat bubble; only the trimmed form decides
            // whether anything is sent.
            String inputText = input.getText().toString();
            input = this.inputEditText;
            if (input == null) {
                Intrinsics.throwUninitializedPropertyAccessException("typehere");
                throw null;
            }

            String trimmedText = input.getText().toString();
            boolean startFound = false;
            int startIndex = 0;
            // For an empty field endIndex starts at -1, so the loop is skipped and the result
            // below is empty.
            int endIndex = trimmedText.length() - 1;

            // Trim characters up to and including the space from both ends.
            while (startIndex <= endIndex) {
                // Reads from the front until the first non-whitespace character is found, then
                // reads from the back.
                boolean isWhitespace = Intrinsics.compare(trimmedText.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        ++startIndex;
                    }
                    // continue re-tests startIndex <= endIndex, so an all-whitespace string ends
                    // the loop with startIndex one past endIndex.
                    continue;
                }
                if (!isWhitespace) {
                    break;
                }
                // The loop stops at the first non-whitespace character from the back, which leaves
                // endIndex inclusive.
                --endIndex;
            }

            // Example: "  hi " gives startIndex 2 and endIndex 3, so subSequence(2, 4) is "hi".
            // All-whitespace input gives subSequence(length, length), which is empty.
            String trimmedstring = trimmedText.subSequence(startIndex, endIndex + 1).toString();
            // Empty or blank input goes to the MessageBar branch and is not added to the list.
            if (trimmedstring.length() > 0) {
                // The bubble shows the raw text, leading and trailing whitespace included, and is
                // added before the network check, so it appears even offline.
                ChatMessage message = new ChatMessage(inputText, true);
                CategoryAdapter adapter = this.chatAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.addMessage(message);
                if (inputText.length() > 0) {
                    if (NetworkUtils.isConnected(this)) {
                        int rawStart = 0;
                        boolean rawStartFound = false;
                        int rawEnd = inputText.length() - 1;

                        // Repeats the same whitespace scan on inputText to get the start and end
                        // indices for the text that is sent.
                        while (rawStart <= rawEnd) {
                            boolean isRawWhitespace = Intrinsics.compare(inputText.charAt(!rawStartFound ? rawStart : rawEnd), 32) <= 0;
                            if (!rawStartFound) {
                                if (!isRawWhitespace) {
                                    rawStartFound = true;
                                } else {
                                    ++rawStart;
                                }
                                continue;
                            }
                            if (!isRawWhitespace) {
                                break;
                            }
                            --rawEnd;
                        }
                        // Passes the inclusive end index, the constant 1, the start index and the
                        // raw string to TextTrimmer.trim, whose result is the text sent for
                        // translation.
                        String textToTranslate = TextTrimmer.trim(rawEnd, 1, rawStart, inputText);
                        // The task runs on a fresh thread, so the network call stays off the UI
                        // thread and onClick returns at once.
                        new Thread(new TranslateTask(textToTranslate, 13, this)).start();
                    } else {
                        Toast.makeText(this, this.getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, this.getString(R.string.please_enter_text), Toast.LENGTH_SHORT).show();
                }

                input = this.inputEditText;
                if (input == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("typehere");
                    throw null;
                }

                // The field is cleared whether or not a translation was started, so offline input
                // is kept only in the bubble.
                input.setText("");
                this.handleAdCounter();
            } else {
                // The bar is anchored to the clicked view, and the ad counter still advances on an
                // empty send.
                MessageBar.make(v, this.getString(R.string.please_enter_text)).show();
                this.handleAdCounter();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_text_chat_translate);
        View found = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.toolbar = (Toolbar) found;
        // The title is set through the field before the null check below; findViewById has already
        // been checked as non-null.
        this.toolbar.setTitle(this.getResources().getString(R.string.title_activity_text_chat_translate));
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }

        this.setSupportActionBar(toolbar);
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.show();
        }

        AppState.status = "come";
        found = this.findViewById(R.id.ad_top_view_container);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.adTopContainer = (FrameLayout) found;
        found = this.findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.adBottomContainer = (FrameLayout) found;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.analytics = firebaseAnalytics;
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(messaging, "getInstance(...)");
        this.inAppMessaging = messaging;
        // Turns on automatic data collection and unsuppresses in-app messages before the banners
        // are decided.
        messaging.setAutomaticDataCollectionEnabled(true);
        messaging = this.inAppMessaging;
        if (messaging == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInAppMessaging");
            throw null;
        }

        messaging.setMessagesSuppressed(false);
        FirebaseRemoteConfig config = this.remoteConfig;
        // The match ignores case, so "Come" or "COME" also shows the top banner; any other value
        // hides the slot.
        if (config.getString("app_topbanner_tag").equalsIgnoreCase("come")) {
            FrameLayout topContainer = this.adTopContainer;
            if (topContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }

            topContainer.setVisibility(View.VISIBLE);
            // runOnUiThread runs the runnable immediately when called on the UI thread, which is
            // the case in onCreate.
            this.runOnUiThread(new BannerRunnable(this, 0));
        } else {
            // In the hidden branch an AdView is still created and given the banner unit id, so the
            // lifecycle callbacks have a non-null instance to forward to.
            this.topAdView = new AdView(this);
            this.topAdView.setAdUnitId(this.getResources().getString(R.string.ad_unic_id_banner_view));
            FrameLayout topContainer = this.adTopContainer;
            if (topContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }

            topContainer.setVisibility(View.GONE);
        }

        if (config.getString("app_bottombanner_tag").equalsIgnoreCase("come")) {
            FrameLayout bottomContainer = this.adBottomContainer;
            if (bottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }

            bottomContainer.setVisibility(View.VISIBLE);
            this.runOnUiThread(new BannerRunnable(this, 1));
        } else {
            this.bottomAdView = new AdView(this);
            this.bottomAdView.setAdUnitId(this.getResources().getString(R.string.ad_unic_id_banner_view));
            FrameLayout bottomContainer = this.adBottomContainer;
            if (bottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }

            bottomContainer.setVisibility(View.GONE);
        }

        // Added with this activity as the lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        found = this.findViewById(R.id.sourcelanguage);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.sourceLanguage = (TextView) found;
        found = this.findViewById(R.id.targetlanguage);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.targetLanguage = (TextView) found;
        found = this.findViewById(R.id.typehere);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.inputEditText = (EditText) found;
        found = this.findViewById(R.id.send);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.sendButton = (FloatingActionButton) found;
        found = this.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.recyclerView = (RecyclerView) found;
        found = this.findViewById(R.id.swap);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.swapButton = (ImageView) found;
        TextView source = this.sourceLanguage;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcelanguage");
            throw null;
        }

        // The labels come from the static AdCounter fields, so they reflect any swap already made.
        source.setText(AdCounter.sourceLanguage);
        TextView target = this.targetLanguage;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetlanguage");
            throw null;
        }

        target.setText(AdCounter.targetLanguage);
        ImageView swap = this.swapButton;
        if (swap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swap");
            throw null;
        }

        swap.setOnClickListener(this);
        FloatingActionButton send = this.sendButton;
        if (send == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }

        send.setOnClickListener(this);
        RecyclerView recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        // A vertical linear layout is set before the adapter, so the list has a layout manager
        // once it holds items.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        CategoryAdapter adapter = new CategoryAdapter(this, new ArrayList<>());
        this.chatAdapter = adapter;
        recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        recycler.setAdapter(adapter);
        // Starts loading an interstitial early so handleAdCounter has one ready when the show
        // count is reached.
        this.loadInterstitialAd();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        this.getMenuInflater().inflate(R.menu.menu_main_language_transl, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The banner views are released before the activity's own teardown.
        BaseAdView bottom = this.bottomAdView;
        if (bottom != null) {
            bottom.destroy();
        }

        BaseAdView top = this.topAdView;
        if (top != null) {
            top.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            CategoryAdapter adapter = this.chatAdapter;
            Intrinsics.checkNotNull(adapter);
            // Clears the adapter's list in place; count is taken before clear so
            // notifyItemRangeRemoved covers every removed row.
            ArrayList items = adapter.items;
            Intrinsics.checkNotNull(items);
            int count = items.size();
            items.clear();
            adapter.notifyItemRangeRemoved(0, count);
            this.handleAdCounter();
        } else if (id == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP makes an existing MainActivity instance in the back stack come to the
            // front, with the activities above it finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.handleAdCounter();
        }

        // Both handled ids still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Banners are paused before super.onPause; onResume resumes them after super.onResume,
        // mirroring that order.
        BaseAdView bottom = this.bottomAdView;
        if (bottom != null) {
            bottom.pause();
        }

        BaseAdView top = this.topAdView;
        if (top != null) {
            top.pause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView bottom = this.bottomAdView;
        if (bottom != null) {
            bottom.resume();
        }

        BaseAdView top = this.topAdView;
        if (top != null) {
            top.resume();
        }

    }

    // Advances the shared ad counter and shows or preloads the interstitial at the configured counts.
    public final void handleAdCounter() {
        // The branches are tested in order, so if two config keys hold the same value the earlier
        // one wins. The long values are cast to int, which truncates. Example: with ads_count 5,
        // load_ads_count 3, increment 1 and reset 0, the count goes 3 (load, becomes 4), then 4
        // becomes 5, then 5 resets to 0 and the ad is shown.
        if (AdCounter.count == (int) this.remoteConfig.getLong("ads_count")) {
            // The reset happens before the ad check, so when no ad is loaded the show waits until
            // the counter climbs back to ads_count.
            AdCounter.count = (int) this.remoteConfig.getLong("count_reset");
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                // The full-screen callback is attached before show so it receives the show and
                // dismiss events.
                ad.setFullScreenContentCallback(new AdShowListener(this, 7));
                ad = this.interstitialAd;
                if (ad != null) {
                    ad.show(this);
                }
            } else {
                this.loadInterstitialAd();
            }
        } else if (AdCounter.count == (int) this.remoteConfig.getLong("load_ads_count")) {
            AdCounter.count += (int) this.remoteConfig.getLong("count_increment");
            this.loadInterstitialAd();
        } else if (AdCounter.count == (int) this.remoteConfig.getLong("in_app_ads_count")) {
            AdCounter.count += (int) this.remoteConfig.getLong("count_increment");
            // This branch never shows an ad. When inapp_ads is "on" in any case, the default
            // analytics event parameters are set to an empty bundle.
            if (this.remoteConfig.getString("inapp_ads").equalsIgnoreCase("on")) {
                FirebaseAnalytics firebaseAnalytics = this.analytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
                    throw null;
                }

                firebaseAnalytics.setDefaultEventParameters(new Bundle());
            }
        } else {
            AdCounter.count += (int) this.remoteConfig.getLong("count_increment");
        }

    }

    public final void loadInterstitialAd() {
        // Builds the request and starts an asynchronous load; the AdLoadListener receives the
        // result.
        ComponentHolder holder = new ComponentHolder(26);
        AdRequest request = new AdRequest(holder);
        InterstitialAd.load(this, this.getResources().getString(R.string.ad_unic_id_fullscreen), request, new AdLoadListener(this, 7));
    }
}
