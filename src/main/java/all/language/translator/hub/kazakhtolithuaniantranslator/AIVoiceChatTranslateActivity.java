/*
 * Runs a chat screen that starts speech recognition, keeps chat messages in a list and requests
 * translations of them, with a per-day cap on uses and ads around it. Messages live in one
 * ArrayList that is handed to MessageAdapter, so each change to it is followed by a matching
 * adapter notification or UI update. A send click bumps a daily count in SharedPreferences,
 * launches the recognizer through speechLauncher and may show an interstitial, whose timing comes
 * from AdCounter and Remote Config thresholds. translateMessage puts a waiting text into a message
 * and hands the encoded text to a TranslateTask coroutine on the lifecycle scope. onCreate has to
 * run before the other methods, because the view, adapter and preference fields it assigns are
 * checked on use and throw when still null.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import app.core.ActivityResultHandler;
import app.core.ComponentHolder;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.translate.TranslatorClient;

import util.AdCounter;
import util.AppState;
import util.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ActivityBackCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.AdLoadListener;
import core.AdShowListener;
import core.BannerRunnable;
import app.chat.ChatMessage;
import app.chat.MessageActionListener;
import app.chat.MessageAdapter;
import app.chat.TranslateTask;
import main.TranslatorConfig;
import app.chat.TypingViewHolder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Serves as the send button's click listener and as the MessageActionListener given to
 * MessageAdapter; translateMessage is the listener method it overrides.
 */
public final class AIVoiceChatTranslateActivity extends AppCompatActivity implements View.OnClickListener, MessageActionListener {

    /**
     * Read at call time in onCreate and maybeShowInterstitial, so banner tags and ad thresholds
     * follow whatever values the shared instance holds at that moment.
     */
    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    public TextView tvMax;
    public TextView counterTextView;
    public FrameLayout adtopviewcontainer;
    public FrameLayout adContainerView;
    public InterstitialAd interstitialAd;
    public AdView topAdView;
    public AdView bottomAdView;
    public FloatingActionButton send;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public MessageAdapter adapter;
    public TranslatorClient client;
    public SharedPreferences sharedPreferences;
    public FirebaseAnalytics analytics;
    public FirebaseInAppMessaging inAppMessaging;

    /**
     * This same list is passed to MessageAdapter in onCreate, so its indexes are the adapter
     * positions used by every notify call here.
     */
    public final ArrayList messages = new ArrayList();

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the result handler receives this activity.
     */
    public final ActivityResultLauncher speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(13, this));

    /**
     * Added to the back dispatcher in onCreate with this activity as lifecycle owner, so the
     * dispatcher drops it when the activity is destroyed.
     */
    public final ActivityBackCallback backPressedCallback = new ActivityBackCallback(this, 2);
    /**
     * Holds the view last passed to startVoiceInput, which is the clicked send button when the
     * call comes from onClick.
     */
    public View clickedView;
    public String resultText;

    /** Removes the first message that is still marked as loading. */
    public static final void removeTypingIndicator(AIVoiceChatTranslateActivity activity) {
        // Linear scan: index ends as the position of the first loading message, or -1 once the
        // iterator runs out; for loading flags false, false, true it ends at 2.
        ArrayList list = activity.messages;
        Iterator iterator = list.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((ChatMessage) iterator.next()).isLoading) {
                break;
            }
            index++;
        }
        if (index != -1) {
            RecyclerView recyclerView = activity.recyclerView;
            if (recyclerView == null) {
                // These checks mimic Kotlin lateinit: a null field throws
                // UninitializedPropertyAccessException, and the following throw null only ends the
                // branch.
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            // The holder is looked up before removal, while index still maps to the loading row; a
            // TypingViewHolder then has its handler queue cleared, so callbacks it posted do not
            // keep running for a row that is gone.
            ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder instanceof TypingViewHolder) {
                ((TypingViewHolder) holder).handler.removeCallbacksAndMessages(null);
            }
            // Removal by int index takes out just that slot, and the adapter is then told that
            // exactly one item left at that position.
            list.remove(index);
            Adapter messageAdapter = activity.adapter;
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            messageAdapter.notifyItemRangeRemoved(index, 1);
        }
    }

    /** Appends an empty loading message and scrolls to it. */
    public static final void showTypingIndicator(AIVoiceChatTranslateActivity activity) {
        ArrayList list = activity.messages;
        // Empty text, not from the user, loading flag set: this is the shape removeTypingIndicator
        // later searches for.
        list.add(new ChatMessage("", false, true));
        Adapter messageAdapter = activity.adapter;
        if (messageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        int size = list.size();
        // After the add, size - 1 is the new item's position; with three earlier messages it is 3.
        messageAdapter.notifyItemRangeInserted(size - 1, 1);
        RecyclerView recyclerView = activity.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.scrollToPosition(list.size() - 1);
    }

    /**
     * Marks the message as waiting, lowercases its first letter, URL-encodes the text and launches
     * a TranslateTask; when offline it only shows a toast. The first get is not bounds-checked, so
     * a position outside the list throws IndexOutOfBoundsException, which the catch rethrows
     * unchanged.
     */
    @Override
    public final void translateMessage(int position, boolean reverse) {
        try {
            ArrayList list = this.messages;
            ChatMessage message = (ChatMessage) list.get(position);
            if (NetworkUtils.isConnected(this)) {
                if (position >= 0 && position < list.size()) {
                    ChatMessage current = (ChatMessage) list.get(position);
                    if (!current.isLoading) {
                        // A message already loading is left alone; otherwise it gets the waiting
                        // text through updateMessage, which also clears its loading flag and posts
                        // a UI refresh.
                        updateMessage(position, reverse ? ChatMessage.copy(current, "Please wait...", true) : ChatMessage.copy(current, "Please wait...", true));
                    }
                }
                String text = message.text;
                // Empties the static buffer shared through TranslatorConfig before the task is
                // launched, so the task starts from an empty value.
                TranslatorConfig.resultBuffer = "";
                kotlin.jvm.internal.Ref.ObjectRef query = new kotlin.jvm.internal.Ref.ObjectRef();
                // charAt(0) needs at least one character, so empty message text throws
                // StringIndexOutOfBoundsException here. Example: "Hello World" becomes "hello
                // World".
                char first = Character.toLowerCase(text.charAt(0));
                String rest = text.substring(1);
                Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                String lowered = first + rest;
                query.element = lowered;
                String encoded;
                // URLEncoder.encode with a Charset exists only from API 33; older devices use the
                // charset-name overload, which declares the checked UnsupportedEncodingException
                // handled by the sneakyThrow catch. Continuing the example, "hello World" encodes
                // to "hello+World".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    encoded = URLEncoder.encode(lowered, StandardCharsets.UTF_8);
                    Intrinsics.checkNotNull(encoded);
                } else {
                    encoded = URLEncoder.encode(lowered, "UTF-8");
                    Intrinsics.checkNotNull(encoded);
                }
                // query is a Ref.ObjectRef, so TranslateTask receives a mutable holder with the
                // encoded text, while the original text is passed separately, neither lowered nor
                // encoded.
                query.element = encoded;
                // Launched on the activity's lifecycle scope, so the coroutine is cancelled when
                // the activity is destroyed; it also gets the message position and the reverse
                // flag.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslateTask(this, query, position, reverse, text));
            } else {
                Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Either banner field may be null depending on which branch onCreate took, so each is
        // checked before destroy, and both are released before super.onDestroy.
        AdView bottom = this.bottomAdView;
        if (bottom != null) {
            bottom.destroy();
        }
        AdView top = this.topAdView;
        if (top != null) {
            top.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // Only two ids act: clear empties the adapter's item list, and an id equal to the fixed
        // value below returns to MainActivity; any other item does nothing here.
        if (itemId != R.id.clear) {
            if (itemId == 16908332) {
                // FLAG_ACTIVITY_CLEAR_TOP brings forward an existing MainActivity in the task and
                // finishes the activities above it, this one included.
                Intent intent = new Intent(this, (Class<?>) MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Both handled items count toward the interstitial schedule through
                // maybeShowInterstitial.
                maybeShowInterstitial();
            }
        } else {
            MessageAdapter messageAdapter = this.adapter;
            if (messageAdapter != null) {
                ArrayList adapterItems = messageAdapter.items;
                // size is read before clear because notifyItemRangeRemoved needs the old count;
                // with 4 items it reports positions 0 to 3 as removed.
                int size = adapterItems.size();
                adapterItems.clear();
                messageAdapter.notifyItemRangeRemoved(0, size);
                maybeShowInterstitial();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        // The result comes from the default options handling rather than a fixed true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Banners are paused before super.onPause and resumed after super.onResume, so they follow
        // the activity's own lifecycle order; null fields are skipped.
        AdView bottom = this.bottomAdView;
        if (bottom != null) {
            bottom.pause();
        }
        AdView top = this.topAdView;
        if (top != null) {
            top.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView bottom = this.bottomAdView;
        if (bottom != null) {
            bottom.resume();
        }
        AdView top = this.topAdView;
        if (top != null) {
            top.resume();
        }
    }

    /**
     * Adds a finished, non-loading message at the end, notifies one insertion at its index and
     * scrolls there; adapter and recyclerView must already be set by onCreate, or an
     * uninitialized-property exception is thrown.
     */
    public final void addMessage(String text, boolean isUser) {
        ChatMessage newMessage = new ChatMessage(text, isUser, false);
        ArrayList messageList = this.messages;
        messageList.add(newMessage);
        MessageAdapter messageAdapter = this.adapter;
        if (messageAdapter != null) {
            messageAdapter.notifyItemRangeInserted(messageList.size() - 1, 1);
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(messageList.size() - 1);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final void startVoiceInput(View view) {
        this.clickedView = view;
        // Builds a standard speech recognition request from its action and extra strings:
        // free-form model, language tag "en" and a prompt from resources. Sending it through
        // speechLauncher routes the result to the registered handler; if no app handles the
        // action, launch throws, and onClick catches that.
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        String language = TranslatorConfig.resultBuffer;
        intent.putExtra("android.speech.extra.LANGUAGE", "en");
        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speak_now));
        this.speechLauncher.launch(intent);
    }

    public final void loadInterstitialAd() {
        // The load result goes to AdLoadListener with this activity; maybeShowInterstitial only
        // shows an ad once interstitialAd is non-null.
        AdRequest request = new AdRequest(new ComponentHolder(26));
        String adUnitId = getResources().getString(R.string.admob_interstitial);
        AdLoadListener loadCallback = new AdLoadListener(this, 1);
        InterstitialAd.load(this, adUnitId, request, loadCallback);
    }

    /**
     * Schedules ads with the static AdCounter.count, compared with Remote Config numbers in a
     * fixed order: show, then preload, then the in-app branch, otherwise just increment. Only the
     * first matching branch acts, and long values are cast to int.
     */
    public final void maybeShowInterstitial() {
        int adCount = AdCounter.count;
        FirebaseRemoteConfig config = this.remoteConfig;
        // Example with ads_count 3, load_ads_count 1, in_app_ads_count 2, count_increment 1 and
        // count_reset 0: count 0 becomes 1, count 1 starts a load and becomes 2, count 2 becomes
        // 3, and count 3 shows an ad and resets to 0.
        if (adCount == ((int) config.getLong("ads_count"))) {
            AdCounter.count = (int) config.getLong("count_reset");
            InterstitialAd ad = this.interstitialAd;
            // If no ad has loaded yet, the count is still reset and a load starts instead, so the
            // next show has to wait for another full cycle.
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdShowListener(this, 1));
                InterstitialAd adToShow = this.interstitialAd;
                if (adToShow != null) {
                    adToShow.show(this);
                }
                return;
            }
            loadInterstitialAd();
            return;
        }
        if (AdCounter.count == ((int) config.getLong("load_ads_count"))) {
            AdCounter.count += (int) config.getLong("count_increment");
            loadInterstitialAd();
            return;
        }
        if (AdCounter.count == ((int) config.getLong("in_app_ads_count"))) {
            AdCounter.count += (int) config.getLong("count_increment");
            // Only when inapp_ads equals "on", ignoring case, are the analytics default event
            // parameters replaced with an empty Bundle; the count was already increased either
            // way.
            if (config.getString("inapp_ads").equalsIgnoreCase("on")) {
                FirebaseAnalytics firebaseAnalytics = this.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.setDefaultEventParameters(new Bundle());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
                    throw null;
                }
            }
            return;
        }
        AdCounter.count += (int) config.getLong("count_increment");
    }

    @Override
    public void onClick(View view) {
        // Only the send button is handled; a null view or any other id does nothing.
        if (view != null && view.getId() == R.id.send) {
            if (NetworkUtils.isConnected(this)) {
                SharedPreferences clickPrefs = this.sharedPreferences;
                if (clickPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // The use is counted and saved before voice input starts, so it stays counted
                // unless the catch below subtracts it again.
                int clickCount = clickPrefs.getInt("ClickCount", 0) + 1;
                SharedPreferences editPrefs = this.sharedPreferences;
                if (editPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = editPrefs.edit();
                editor.putInt("ClickCount", clickCount);
                editor.apply();
                // Compared with the already incremented count: a stored 5 becomes 6 and blocks,
                // while a stored 4 becomes 5 and still starts voice input, after which the counter
                // shows 0.
                if (clickCount >= 6) {
                    FloatingActionButton sendButton = this.send;
                    if (sendButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("send");
                        throw null;
                    }
                    // Blocking disables send, hides the chat list and shows tvMax, and the saved
                    // count stays incremented.
                    sendButton.setEnabled(false);
                    RecyclerView hiddenChatList = this.recyclerView;
                    if (hiddenChatList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    hiddenChatList.setVisibility(View.GONE);
                    TextView shownLimitText = this.tvMax;
                    if (shownLimitText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                        throw null;
                    }
                    shownLimitText.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getResources().getString(R.string.max_reached), Toast.LENGTH_SHORT).show();
                } else {
                    // The allowed path makes the chat list visible and hides the limit text, so a
                    // blocked layout does not persist once a use is accepted.
                    RecyclerView shownChatList = this.recyclerView;
                    if (shownChatList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    shownChatList.setVisibility(View.VISIBLE);
                    TextView hiddenLimitText = this.tvMax;
                    if (hiddenLimitText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                        throw null;
                    }
                    hiddenLimitText.setVisibility(View.GONE);
                    try {
                        startVoiceInput(view);
                        maybeShowInterstitial();
                    } catch (Exception e) {
                        // Voice input could not start: the user is told, and the use is given back.
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                        editPrefs.edit().putInt("ClickCount", clickCount - 1).apply();
                    }
                }
                // Runs on both paths so the displayed remaining count follows the stored one,
                // including after a rollback in the catch.
                refreshCounter();
                return;
            }
            // Offline clicks count no use and only show a toast.
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_voice_chat_translate);
        View toolbarView = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        this.toolbar = (Toolbar) toolbarView;
        String title = getResources().getString(R.string.ai_voice_chat_title);
        this.toolbar.setTitle(title);
        Toolbar actionBarToolbar = this.toolbar;
        if (actionBarToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        setSupportActionBar(actionBarToolbar);
        if (getSupportActionBar() != null) {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            androidx.appcompat.app.ActionBar actionBarToShow = getSupportActionBar();
            Intrinsics.checkNotNull(actionBarToShow);
            actionBarToShow.show();
        }
        // The client is created once per activity from two static TranslatorConfig values, read at
        // creation time.
        String targetLang = TranslatorConfig.geminiModel;
        String sourceLang = TranslatorConfig.aiKey;
        this.client = new TranslatorClient(targetLang, sourceLang);
        AppState.status = "come";
        // A private preferences file of its own holds ClickCount and LastResetDate, so this limit
        // is kept apart from other preference files.
        SharedPreferences clickPrefs = getSharedPreferences("AI_Voice_Gemini_ClickPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(clickPrefs, "getSharedPreferences(...)");
        this.sharedPreferences = clickPrefs;
        View topBannerContainer = findViewById(R.id.ad_top_view_container);
        Intrinsics.checkNotNullExpressionValue(topBannerContainer, "findViewById(...)");
        this.adtopviewcontainer = (FrameLayout) topBannerContainer;
        View bottomBannerContainer = findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(bottomBannerContainer, "findViewById(...)");
        this.adContainerView = (FrameLayout) bottomBannerContainer;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.analytics = firebaseAnalytics;
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(messaging, "getInstance(...)");
        this.inAppMessaging = messaging;
        messaging.setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging messagingToUnsuppress = this.inAppMessaging;
        if (messagingToUnsuppress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInAppMessaging");
            throw null;
        }
        messagingToUnsuppress.setMessagesSuppressed(false);
        // Each banner follows its own tag: "come", in any case, shows its container and posts a
        // BannerRunnable; any other value creates an AdView with the banner unit id and hides its
        // container.
        FirebaseRemoteConfig config = this.remoteConfig;
        String topBannerTag = config.getString("app_topbanner_tag");
        if (topBannerTag.equalsIgnoreCase("come")) {
            FrameLayout shownTopContainer = this.adtopviewcontainer;
            if (shownTopContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            shownTopContainer.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerRunnable(this, 0));
        } else {
            this.topAdView = new AdView(this);
            this.topAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout hiddenTopContainer = this.adtopviewcontainer;
            if (hiddenTopContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            hiddenTopContainer.setVisibility(View.GONE);
        }
        String bottomBannerTag = config.getString("app_bottombanner_tag");
        if (bottomBannerTag.equalsIgnoreCase("come")) {
            FrameLayout shownBottomContainer = this.adContainerView;
            if (shownBottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            shownBottomContainer.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerRunnable(this, 1));
        } else {
            this.bottomAdView = new AdView(this);
            this.bottomAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
            FrameLayout hiddenBottomContainer = this.adContainerView;
            if (hiddenBottomContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            hiddenBottomContainer.setVisibility(View.GONE);
        }
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        View sendView = findViewById(R.id.send);
        Intrinsics.checkNotNullExpressionValue(sendView, "findViewById(...)");
        this.send = (FloatingActionButton) sendView;
        View maxReachedView = findViewById(R.id.tv_max);
        Intrinsics.checkNotNullExpressionValue(maxReachedView, "findViewById(...)");
        this.tvMax = (TextView) maxReachedView;
        View chatListView = findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(chatListView, "findViewById(...)");
        this.recyclerView = (RecyclerView) chatListView;
        View counterView = findViewById(R.id.tvCounter);
        Intrinsics.checkNotNullExpressionValue(counterView, "findViewById(...)");
        this.counterTextView = (TextView) counterView;
        FloatingActionButton sendButton = this.send;
        if (sendButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        sendButton.setOnClickListener(this);
        RecyclerView chatList = this.recyclerView;
        if (chatList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        chatList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList messages = this.messages;
        // The adapter gets the same messages list that addMessage and the typing helpers change,
        // plus this activity as its action listener.
        MessageAdapter messageAdapter = new MessageAdapter(this, messages, this);
        this.adapter = messageAdapter;
        RecyclerView adapterChatList = this.recyclerView;
        if (adapterChatList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        adapterChatList.setAdapter(messageAdapter);
        // The click counter is reset once per calendar day
        int today = -1;
        try {
            // Formats today as yyyyMMdd and parses it to an int, giving one eight-digit number per
            // day; if parsing fails, today stays -1.
            String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            Intrinsics.checkNotNull(date);
            today = Integer.parseInt(date);
        } catch (Exception unused) {
        }
        SharedPreferences lastResetPrefs = this.sharedPreferences;
        if (lastResetPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // A stored date that differs resets ClickCount to 0 and saves today. A missing
        // LastResetDate reads as -1, so the first run resets, while a failed parse (-1) matches
        // that default and skips the reset.
        if (today != lastResetPrefs.getInt("LastResetDate", -1)) {
            SharedPreferences resetPrefs = this.sharedPreferences;
            if (resetPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor resetEditor = resetPrefs.edit();
            resetEditor.putInt("ClickCount", 0);
            resetEditor.putInt("LastResetDate", today);
            resetEditor.apply();
            refreshCounter();
        }
        SharedPreferences countPrefs = this.sharedPreferences;
        if (countPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        int clickCount = countPrefs.getInt("ClickCount", 0);
        // remainingUses can go negative: a stored 6 gives -1, which is written first and then
        // replaced with "0" by the block below.
        int remainingUses = 5 - clickCount;
        if (remainingUses == 0) {
            TextView zeroCounterText = this.counterTextView;
            if (zeroCounterText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            zeroCounterText.setText("0");
        } else {
            TextView remainingCounterText = this.counterTextView;
            if (remainingCounterText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            remainingCounterText.setText(String.valueOf(remainingUses));
        }
        // From 5 stored uses on, the screen opens blocked, the same state onClick sets, with the
        // counter forced to 0.
        if (clickCount >= 5) {
            FloatingActionButton blockedSendButton = this.send;
            if (blockedSendButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("send");
                throw null;
            }
            blockedSendButton.setEnabled(false);
            RecyclerView hiddenChatList = this.recyclerView;
            if (hiddenChatList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            hiddenChatList.setVisibility(View.GONE);
            TextView limitText = this.tvMax;
            if (limitText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                throw null;
            }
            limitText.setVisibility(View.VISIBLE);
            TextView blockedCounterText = this.counterTextView;
            if (blockedCounterText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            blockedCounterText.setText("0");
        }
        // Starts an interstitial load at creation, so one may be ready by the time
        // maybeShowInterstitial reaches its show threshold.
        loadInterstitialAd();
    }

    /**
     * Shows 5 minus the stored count, clamped to 0 from 5 uses on; for example, 2 stored shows 3
     * and 7 stored shows 0.
     */
    public final void refreshCounter() {
        SharedPreferences prefs = this.sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        int clickCount = prefs.getInt("ClickCount", 0);
        int remainingUses = 5 - clickCount;
        if (clickCount >= 5) {
            TextView clampedCounterText = this.counterTextView;
            if (clampedCounterText != null) {
                clampedCounterText.setText("0");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
        }
        TextView remainingCounterText = this.counterTextView;
        if (remainingCounterText != null) {
            remainingCounterText.setText(String.valueOf(remainingUses));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
            throw null;
        }
    }

    public final void updateMessage(int position, ChatMessage message) {
        // Positions that are negative, or at least the list size, are ignored without any notice.
        if (position >= 0) {
            ArrayList list = this.messages;
            if (position < list.size()) {
                list.set(position, message);
                if (position >= 0 && position < list.size()) {
                    ChatMessage current = (ChatMessage) list.get(position);
                    // A message stored with its loading flag set is replaced by a copy with the
                    // same text and the flag cleared. The recursive call sees a non-loading
                    // message, so it goes only one level deep and posts its own UI update, which
                    // means the runnable is posted twice for that position.
                    if (current.isLoading) {
                        updateMessage(position, ChatMessage.copy(current, current.text, false));
                    }
                }
                // runOnUiThread runs the update at once when called on the main thread, or queues
                // it there when called from another thread.
                runOnUiThread(new app.ui.UiUpdateRunnable(position, 3, this));
            }
        }
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is,
        // checked or not; the declared RuntimeException return type lets callers write throw
        // sneakyThrow(...) to end control flow.
        throw (T) thrown;
    }
}
