/*
 * Shows the stored texts of the currently selected subcategory one card at a time. onCreate reads
 * them from the local SQLite table filtered by SubcategoryState.currentSubcategory, publishes the
 * list in SubcategoryState.texts, and renders the card at currentIndex. showCurrentCard builds
 * that card and starts a lifecycle-scoped coroutine that fills in the two translations. Prev and
 * next buttons are wired to PageButtonListener instances. Banner slots, banner lifecycle
 * forwarding and the interstitial counter follow the same remote-config rules as the chat screen,
 * and share the static AdCounter.count with it.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import util.AdCounter;
import util.AppState;
import util.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ActivityBackCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.DatabaseHelper;
import app.DetailBannerRunnable;
import app.LoadTextTask;
import app.PageButtonListener;
import kotlin.coroutines.EmptyCoroutineContext;
import app.SubcategoryState;
import app.AdLoadListener;
import app.AdShowListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.core.ComponentHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

public final class TextDetailsActivity extends AppCompatActivity {
    public FirebaseAnalytics analytics;
    public FrameLayout adTopContainer;
    public FrameLayout adViewContainer;
    /**
     * The position in SubcategoryState.texts that showCurrentCard renders; it starts at 0, so the
     * first row is shown on creation.
     */
    public int currentIndex;
    public InterstitialAd interstitialAd;
    public FirebaseInAppMessaging inAppMessaging;
    public Button nextButton;
    public Toolbar toolbar;
    public AdView topAdView;
    public ViewFlipper viewFlipper;
    public AdView bottomAdView;
    public Button prevButton;

    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Registered with the back-pressed dispatcher in onCreate, which ties it to this activity's
     * lifecycle.
     */
    public final ActivityBackCallback backPressedCallback;

    public TextDetailsActivity() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.backPressedCallback = new ActivityBackCallback(this, 11);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_text_details);
        View found = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.toolbar = (Toolbar) found;
        // The toolbar title is the subcategory name, the same value used to filter the query
        // below.
        this.toolbar.setTitle(SubcategoryState.currentSubcategory);
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }

        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.show();
        }
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        AppState.status = "come";
        String[] selectionArgs = new String[]{SubcategoryState.currentSubcategory};
        // A null current subcategory throws here, so onCreate never runs the query with a null
        // argument.
        Intrinsics.checkNotNullParameter(selectionArgs[0], "subcategory");
        // The subcategory is bound as a ? argument rather than pasted into the SQL, so quotes in
        // the name do not change the statement.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT text FROM grammer WHERE subcat=?", selectionArgs);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        ArrayList<String> lines = new ArrayList<>();
        // moveToFirst is false for an empty result, which leaves the list empty and skips the
        // loop.
        if (cursor.moveToFirst()) {
            do {
                // getColumnIndexOrThrow throws if the result has no text column.
                String word = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                Log.d("text", word);
                // A NULL text cell throws here and is not added as null to the list.
                Intrinsics.checkNotNull(word);
                lines.add(word);
            } while (cursor.moveToNext());
        }

        // The cursor is closed once all rows are copied into the list, before any view work.
        cursor.close();
        // Replaces the shared list, so code that reads SubcategoryState.texts sees this
        // subcategory's rows.
        SubcategoryState.texts = lines;
        found = this.findViewById(R.id.viewFlipper);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.viewFlipper = (ViewFlipper) found;
        found = this.findViewById(R.id.prevButton);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.prevButton = (Button) found;
        found = this.findViewById(R.id.nextButton);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.nextButton = (Button) found;
        // With no rows no card is built, and the flipper keeps the content from the layout.
        if (!SubcategoryState.texts.isEmpty()) {
            this.showCurrentCard();
        }

        Button prev = this.prevButton;
        if (prev == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prevButton");
            throw null;
        }

        // The two listeners share a class and differ only in the int passed, 0 for prev and 1 for
        // next.
        prev.setOnClickListener(new PageButtonListener(this, 0));
        Button next = this.nextButton;
        if (next == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextButton");
            throw null;
        }

        next.setOnClickListener(new PageButtonListener(this, 1));
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        found = this.findViewById(R.id.ad_top_view_container);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.adTopContainer = (FrameLayout) found;
        found = this.findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.adViewContainer = (FrameLayout) found;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.analytics = firebaseAnalytics;
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(messaging, "getInstance(...)");
        this.inAppMessaging = messaging;
        messaging.setAutomaticDataCollectionEnabled(true);
        messaging = this.inAppMessaging;
        if (messaging == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInAppMessaging");
            throw null;
        }

        messaging.setMessagesSuppressed(false);
        FirebaseRemoteConfig config = this.remoteConfig;
        // A case-insensitive match on "come" shows the top slot and queues DetailBannerRunnable 0;
        // any other value hides the slot.
        if (config.getString("app_topbanner_tag").equalsIgnoreCase("come")) {
            FrameLayout topContainer = this.adTopContainer;
            if (topContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }

            topContainer.setVisibility(View.VISIBLE);
            this.runOnUiThread(new DetailBannerRunnable(this, 0));
        } else {
            // In the hidden branch an AdView is still created with the banner unit id, so pause,
            // resume and destroy have an instance to forward to.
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
            FrameLayout bottomContainer = this.adViewContainer;
            if (bottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adviewcontainer");
                throw null;
            }

            bottomContainer.setVisibility(View.VISIBLE);
            this.runOnUiThread(new DetailBannerRunnable(this, 1));
        } else {
            this.bottomAdView = new AdView(this);
            this.bottomAdView.setAdUnitId(this.getResources().getString(R.string.ad_unic_id_banner_view));
            FrameLayout bottomContainer = this.adViewContainer;
            if (bottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adviewcontainer");
                throw null;
            }

            bottomContainer.setVisibility(View.GONE);
        }

        // Preloads the interstitial so that handleAdCounter can show it without waiting.
        this.loadInterstitialAd();
    }

    @Override
    public final void onDestroy() {
        // Banner views are destroyed before the activity's own teardown; both may be null when
        // their slot was shown.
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
        if (item.getItemId() == android.R.id.home) {
            // CLEAR_TOP brings an existing SubcategoryActivity to the front, with the activities
            // above it finished; only this item advances the ad counter in this screen.
            Intent intent = new Intent(this, SubcategoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.handleAdCounter();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Banners are paused before super.onPause and resumed after super.onResume.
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

    // Replaces the flipper content with a card for the text at currentIndex and loads its translations.
    public final void showCurrentCard() {
        int size = SubcategoryState.texts.size();
        int index = this.currentIndex;
        // An out-of-range index, including any index into an empty list, leaves the current card
        // unchanged.
        if (index >= 0 && index < size) {
            LayoutInflater inflater = LayoutInflater.from(this);
            ViewFlipper flipper = this.viewFlipper;
            if (flipper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewFlipper");
                throw null;
            }

            // Inflating with the flipper as parent but attachToRoot false gives the card the
            // flipper's layout parameters; the card is added explicitly at the end.
            View cardView = inflater.inflate(R.layout.simple_card_text, flipper, false);
            View found = cardView.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            TextView text = (TextView) found;
            found = cardView.findViewById(R.id.textL);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            TextView kazakhText = (TextView) found;
            found = cardView.findViewById(R.id.textL2);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            TextView lithuanianText = (TextView) found;
            found = cardView.findViewById(R.id.textLangu1);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            TextView kazakhLabel = (TextView) found;
            found = cardView.findViewById(R.id.textLangu2);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            TextView lithuanianLabel = (TextView) found;
            // The two labels are fixed strings, not taken from the swappable language state.
            kazakhLabel.setText("Kazakh");
            lithuanianLabel.setText("Lithuanian");
            // A scrolling movement method lets long translations scroll inside their fixed-size
            // TextViews.
            kazakhText.setMovementMethod(new ScrollingMovementMethod());
            lithuanianText.setMovementMethod(new ScrollingMovementMethod());
            found = cardView.findViewById(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            ProgressBar progressBar = (ProgressBar) found;
            text.setText((CharSequence) SubcategoryState.texts.get(this.currentIndex));
            // Both translation fields are emptied and the progress bar shown before any fetch, so
            // stale text from a reused layout never appears.
            kazakhText.setText("");
            lithuanianText.setText("");
            progressBar.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(this)) {
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed; the task receives the card's views to fill in.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTextTask(this, text, kazakhText, lithuanianText, progressBar));
            } else {
                // When offline no fetch starts, so the progress bar stays visible on this card.
                Toast.makeText(this, this.getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            }

            flipper = this.viewFlipper;
            if (flipper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewFlipper");
                throw null;
            }

            // The flipper is emptied before the new card is added, so it never holds more than one
            // card.
            flipper.removeAllViews();
            flipper = this.viewFlipper;
            if (flipper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewFlipper");
                throw null;
            }

            flipper.addView(cardView);
        }
    }

    public final void loadInterstitialAd() {
        // Builds the request and starts an asynchronous load; AdLoadListener with 8 receives the
        // result.
        ComponentHolder holder = new ComponentHolder(26);
        AdRequest request = new AdRequest(holder);
        InterstitialAd.load(this, this.getResources().getString(R.string.ad_unic_id_fullscreen), request, new AdLoadListener(this, 8));
    }

    // Advances the shared ad counter and shows or preloads the interstitial at the configured counts.
    public final void handleAdCounter() {
        // The checks run in order, so the earliest matching key wins. Example: with ads_count 5
        // and count_reset 0, a count of 5 resets to 0 and shows the ad if one has loaded.
        if (AdCounter.count == (int) this.remoteConfig.getLong("ads_count")) {
            AdCounter.count = (int) this.remoteConfig.getLong("count_reset");
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdShowListener(this, 8));
                ad = this.interstitialAd;
                if (ad != null) {
                    ad.show(this);
                }
            } else {
                // The counter has already been reset, so with no ad loaded the show is skipped
                // until the count climbs back to ads_count.
                this.loadInterstitialAd();
            }
        } else if (AdCounter.count == (int) this.remoteConfig.getLong("load_ads_count")) {
            // The interstitial is preloaded at this count so it is likely ready when ads_count is
            // reached.
            AdCounter.count += (int) this.remoteConfig.getLong("count_increment");
            this.loadInterstitialAd();
        } else if (AdCounter.count == (int) this.remoteConfig.getLong("in_app_ads_count")) {
            AdCounter.count += (int) this.remoteConfig.getLong("count_increment");
            // When inapp_ads is "on", ignoring case, the default analytics event parameters are
            // set to an empty bundle; no ad is shown here.
            if (this.remoteConfig.getString("inapp_ads").equalsIgnoreCase("on")) {
                FirebaseAnalytics firebaseAnalytics = this.analytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
                    throw null;
                }

                firebaseAnalytics.setDefaultEventParameters(new Bundle());
            }
        } else {
            // Any other count only advances by count_increment.
            AdCounter.count += (int) this.remoteConfig.getLong("count_increment");
        }

    }
}
