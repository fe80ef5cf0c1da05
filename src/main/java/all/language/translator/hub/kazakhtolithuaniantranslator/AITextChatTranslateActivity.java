/*
 * Runs a chat screen where typed text is added as a user message in a RecyclerView and a coroutine
 * sends it off for translation, with at most five sends a day counted in shared preferences. The
 * messages list is the state shared by the adapter and by addMessage, addLoadingMessage,
 * removeLoadingMessage and updateItem, which change it and then notify the adapter of the exact
 * range. onCreate must run first, because it binds the views, the chat client and the preferences
 * and resets the daily count; most helpers throw through Intrinsics if a view field is still
 * unset. Sends, blank sends, clearing and going home each step a shared ad counter that loads,
 * shows or resets interstitial ads at remote-config thresholds.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import message.MessageBar;

import app.translate.TranslatorClient;

import util.AppState;
import util.NetworkUtils;
import util.AdCounter;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ActivityBackCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ComponentHolder;

import app.chat.AdLoadListener;
import app.chat.AdShowListener;
import app.chat.BannerLoader;
import app.chat.ChatMessage;
import app.chat.MessageActionListener;
import app.chat.MessageAdapter;
import app.chat.TranslateRequest;
import app.chat.TranslateTask;
import main.TranslatorConfig;
import app.chat.TypingViewHolder;

import app.ui.UiUpdateRunnable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * MessageActionListener is served by translateMessage, which the adapter can call with a row
 * position; clicks on the send button come through onClick.
 */
public final class AITextChatTranslateActivity extends AppCompatActivity implements View.OnClickListener, MessageActionListener {
    public FirebaseInAppMessaging inAppMessaging;
    public FrameLayout topAdContainer;
    public FrameLayout bottomAdContainer;
    public AdView topAdView;
    public AdView bottomAdView;
    public RecyclerView recyclerView;
    public FloatingActionButton sendButton;
    public EditText inputEditText;
    public TextView maxReachedText;
    public TextView counterTextView;
    public MessageAdapter adapter;
    public InterstitialAd interstitialAd;
    public TranslatorClient chatClient;
    public SharedPreferences sharedPreferences;
    public Toolbar toolbar;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Used as the default ClickCount, as the preferences mode (0 is Context.MODE_PRIVATE), as the
     * first position when clearing and as the mode passed to the ad listeners.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * The remote-config singleton is read on each use, so thresholds and banner tags reflect
     * whatever values are active at the time of the call.
     */
    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Holds ChatMessage items in display order, and the adapter is built on this same list, so
     * every change here must be followed by a matching notify call.
     */
    public final ArrayList messages = new ArrayList();

    /**
     * Registered in onCreate with the activity as lifecycle owner, so the dispatcher drops it when
     * the activity is destroyed.
     */
    public final ActivityBackCallback backPressedCallback = new ActivityBackCallback(this, 1);

    /** Removes the first message still marked as loading, stopping its view holder's pending callbacks. */
    public static final void removeLoadingMessage(AITextChatTranslateActivity activity) {
        ArrayList list = activity.messages;
        Iterator iterator = list.iterator();
        int index = 0;
        // A linear scan finds the first loading item; index ends as -1 when there is none, and
        // then nothing is removed.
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
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            // findViewHolderForAdapterPosition returns null when the row is not laid out, so the
            // instanceof check fails and only the list entry is removed; otherwise the holder's
            // queued handler callbacks are cleared before the row goes away.
            ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder instanceof TypingViewHolder) {
                ((TypingViewHolder) holder).handler.removeCallbacksAndMessages(null);
            }
            // index is a primitive int, so this calls remove(int) and removes by position, not by
            // object.
            list.remove(index);
            MessageAdapter messageAdapter = activity.adapter;
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            messageAdapter.notifyItemRangeRemoved(index, 1);
        }
    }

    /** Appends an empty placeholder message marked as loading. */
    public static final void addLoadingMessage(AITextChatTranslateActivity activity) {
        ArrayList list = activity.messages;
        list.add(new ChatMessage("", false, true));
        MessageAdapter messageAdapter = activity.adapter;
        if (messageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        int size = list.size();
        // The new item is the last one, at index size minus one.
        messageAdapter.notifyItemRangeInserted(size - 1, 1);
        RecyclerView recyclerView = activity.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Scrolls to the new last item so the placeholder is visible.
        recyclerView.scrollToPosition(list.size() - 1);
    }

    @Override
    public final void translateMessage(int position, boolean isUser) {
        try {
            ArrayList arrayList = this.messages;
            // position must be a valid index into messages, because get throws
            // IndexOutOfBoundsException otherwise.
            ChatMessage chatMessage = (ChatMessage) arrayList.get(position);
            // When offline, only a toast is shown and the message is left unchanged.
            if (NetworkUtils.isConnected(this)) {
                if (position >= 0 && position < arrayList.size()) {
                    ChatMessage messageAtPosition = (ChatMessage) arrayList.get(position);
                    // A message that is already loading is left alone; otherwise updateItem puts a
                    // "Please wait..." copy in its row while the request runs.
                    if (!messageAtPosition.isLoading) {
                        if (isUser) {
                            updateItem(position, ChatMessage.copy(messageAtPosition, "Please wait...", true));
                        } else {
                            updateItem(position, ChatMessage.copy(messageAtPosition, "Please wait...", true));
                        }
                    }
                }
                // chatMessage was read before the placeholder replaced it, so the original text is
                // what gets translated.
                String text = chatMessage.text;
                // The shared result buffer is emptied before the task starts, so the task begins
                // from an empty buffer.
                TranslatorConfig.resultBuffer = "";
                Ref.ObjectRef queryRef = new Ref.ObjectRef();
                // text must not be empty, because charAt(0) throws on an empty string. Only the
                // first character is lowercased, so "Hello World" becomes "hello World".
                char lowerFirstChar = Character.toLowerCase(text.charAt(0));
                String remainingText = text.substring(1);
                Intrinsics.checkNotNullExpressionValue(remainingText, "substring(...)");
                String queryText = lowerFirstChar + remainingText;
                queryRef.element = queryText;
                // URLEncoder.encode(String, Charset) exists only from API 33 and declares no
                // checked exception; older devices use the charset-name overload. Both give the
                // same form, so "hello World" becomes "hello+World".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    queryRef.element = URLEncoder.encode(queryText, StandardCharsets.UTF_8);
                    Intrinsics.checkNotNull(queryRef.element);
                } else {
                    queryRef.element = URLEncoder.encode(queryText, "UTF-8");
                    Intrinsics.checkNotNull(queryRef.element);
                }
                // The lifecycle scope cancels the task when the activity is destroyed; the task
                // receives the encoded query through queryRef, plus the position, the sender flag
                // and the unencoded text.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslateTask(this, queryRef, position, isUser, text));
            } else {
                Toast.makeText(this, getString(app.constant.R.string.error_check_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // Exceptions from the try block, including the checked one the charset-name encode
            // declares, leave this method unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the send button is handled; a null view or any other id is ignored.
        if (view != null && view.getId() == app.constant.R.id.send) {
            // When offline, a toast is shown and ClickCount is not touched.
            if (NetworkUtils.isConnected(this)) {
                SharedPreferences sharedPreferences = this.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Each send attempt is counted in preferences before anything else happens; a
                // blank one gives its count back below.
                int clickCount = sharedPreferences.getInt("ClickCount", DEFAULT_VALUE) + 1;
                SharedPreferences prefsToUpdate = this.sharedPreferences;
                if (prefsToUpdate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = prefsToUpdate.edit();
                editor.putInt("ClickCount", clickCount);
                editor.apply();
                // This check uses 6, one above the five sends the counter shows. After five sends
                // ClickCount is 5 and the counter reads 0, so the next press makes it 6 and locks
                // the screen without sending.
                if (clickCount >= 6) {
                    FloatingActionButton floatingActionButton = this.sendButton;
                    if (floatingActionButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("send");
                        throw null;
                    }
                    floatingActionButton.setEnabled(false);
                    RecyclerView chatListToHide = this.recyclerView;
                    if (chatListToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    chatListToHide.setVisibility(View.GONE);
                    TextView maxReachedToShow = this.maxReachedText;
                    if (maxReachedToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                        throw null;
                    }
                    maxReachedToShow.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getResources().getString(app.constant.R.string.max_reached), Toast.LENGTH_SHORT).show();
                } else {
                    RecyclerView chatListToShow = this.recyclerView;
                    if (chatListToShow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    chatListToShow.setVisibility(View.VISIBLE);
                    TextView maxReachedToHide = this.maxReachedText;
                    if (maxReachedToHide == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                        throw null;
                    }
                    maxReachedToHide.setVisibility(View.GONE);
                    EditText inputField = this.inputEditText;
                    if (inputField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typehere");
                        throw null;
                    }
                    String messageText = inputField.getText().toString();
                    // Blank input is not sent and does not use up a daily send, but it still counts
                    // toward the ad counter.
                    if (StringsKt.isBlank(messageText)) {
                        MessageBar.make(view, getString(app.constant.R.string.enter_message)).show();
                        prefsToUpdate.edit().putInt("ClickCount", clickCount - 1).apply();
                        updateAdCounter();
                    } else {
                        // The user message is added before the request is launched so it appears
                        // at once; the input is cleared afterwards, because messageText already
                        // holds the text.
                        addMessage(messageText, true);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslateRequest(this, messageText));
                        EditText inputToClear = this.inputEditText;
                        if (inputToClear == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("typehere");
                            throw null;
                        }
                        inputToClear.getText().clear();
                        updateAdCounter();
                    }
                }
                // Runs on every online press, locked or not, so the visible counter follows the
                // stored count.
                updateCounterText();
            } else {
                Toast.makeText(this, getString(app.constant.R.string.error_check_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.constant.R.layout.activity_ai_text_chat_translate);

        View toolbarView = findViewById(app.constant.R.id.toolbar_translation);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        Toolbar toolbar = (Toolbar) toolbarView;
        this.toolbar = toolbar;
        toolbar.setTitle(getResources().getString(app.constant.R.string.translation));
        Toolbar supportToolbar = this.toolbar;
        if (supportToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        setSupportActionBar(supportToolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBarWithUp = getSupportActionBar();
            Intrinsics.checkNotNull(actionBarWithUp);
            actionBarWithUp.setDisplayHomeAsUpEnabled(true);
            ActionBar actionBarToShow = getSupportActionBar();
            Intrinsics.checkNotNull(actionBarToShow);
            actionBarToShow.show();
        }
        // The client takes the model and key that TranslatorConfig holds at the moment the screen
        // is created.
        this.chatClient = new TranslatorClient(TranslatorConfig.geminiModel, TranslatorConfig.aiKey);
        AppState.status = "come";

        // These preferences hold ClickCount and LastResetDate for this screen only.
        SharedPreferences loadedPrefs = getSharedPreferences("AI_Text_Gemini_ClickPrefs", DEFAULT_VALUE);
        Intrinsics.checkNotNullExpressionValue(loadedPrefs, "getSharedPreferences(...)");
        this.sharedPreferences = loadedPrefs;

        View topContainerView = findViewById(app.constant.R.id.adtopviewcontainer);
        Intrinsics.checkNotNullExpressionValue(topContainerView, "findViewById(...)");
        this.topAdContainer = (FrameLayout) topContainerView;
        View bottomContainerView = findViewById(app.constant.R.id.adviewcontainer);
        Intrinsics.checkNotNullExpressionValue(bottomContainerView, "findViewById(...)");
        this.bottomAdContainer = (FrameLayout) bottomContainerView;

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
        this.firebaseAnalytics = analytics;
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(messaging, "getInstance(...)");
        this.inAppMessaging = messaging;
        messaging.setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging inAppMessaging = this.inAppMessaging;
        if (inAppMessaging == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInAppMessaging");
            throw null;
        }
        // The messaging instance is started and its messages are let through, so in-app messages
        // may be shown on this screen.
        inAppMessaging.setMessagesSuppressed(false);

        // The remote-config tag decides, ignoring case, whether the top container is shown and
        // filled by a BannerLoader posted to the UI thread; any other value hides the container.
        if (remoteConfig.getString("app_topbanner_tag").equalsIgnoreCase("come")) {
            FrameLayout topContainerToShow = this.topAdContainer;
            if (topContainerToShow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            topContainerToShow.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerLoader(this, 0));
        } else {
            // topAdView is assigned in this branch; onResume, onPause and onDestroy null-check it
            // because it may never be set.
            this.topAdView = new AdView(this);
            AdView topBanner = this.topAdView;
            topBanner.setAdUnitId(getResources().getString(app.constant.R.string.ad_mob_adaptive_banner_id));
            FrameLayout topContainerToHide = this.topAdContainer;
            if (topContainerToHide == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adtopviewcontainer");
                throw null;
            }
            topContainerToHide.setVisibility(View.GONE);
        }
        // The bottom banner follows the same rule with its own key, and its BannerLoader gets 1
        // instead of 0.
        if (remoteConfig.getString("app_bottombanner_tag").equalsIgnoreCase("come")) {
            FrameLayout bottomContainerToShow = this.bottomAdContainer;
            if (bottomContainerToShow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            bottomContainerToShow.setVisibility(View.VISIBLE);
            runOnUiThread(new BannerLoader(this, 1));
        } else {
            this.bottomAdView = new AdView(this);
            AdView bottomBanner = this.bottomAdView;
            bottomBanner.setAdUnitId(getResources().getString(app.constant.R.string.ad_mob_adaptive_banner_id));
            FrameLayout bottomContainerToHide = this.bottomAdContainer;
            if (bottomContainerToHide == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            bottomContainerToHide.setVisibility(View.GONE);
        }
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);

        View inputView = findViewById(app.constant.R.id.typehere);
        Intrinsics.checkNotNullExpressionValue(inputView, "findViewById(...)");
        this.inputEditText = (EditText) inputView;
        View sendView = findViewById(app.constant.R.id.send);
        Intrinsics.checkNotNullExpressionValue(sendView, "findViewById(...)");
        this.sendButton = (FloatingActionButton) sendView;
        View maxReachedView = findViewById(app.constant.R.id.tv_max);
        Intrinsics.checkNotNullExpressionValue(maxReachedView, "findViewById(...)");
        this.maxReachedText = (TextView) maxReachedView;
        View chatListView = findViewById(app.constant.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(chatListView, "findViewById(...)");
        this.recyclerView = (RecyclerView) chatListView;
        View counterView = findViewById(app.constant.R.id.tvCounter);
        Intrinsics.checkNotNullExpressionValue(counterView, "findViewById(...)");
        this.counterTextView = (TextView) counterView;

        FloatingActionButton sendFab = this.sendButton;
        if (sendFab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        sendFab.setOnClickListener(this);
        RecyclerView chatList = this.recyclerView;
        if (chatList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL, and with reverseLayout false the newest
        // message is at the bottom.
        chatList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The adapter receives the same messages list and this activity as its action listener,
        // which is how row actions reach translateMessage.
        MessageAdapter messageAdapter = new MessageAdapter(this, this.messages, this);
        this.adapter = messageAdapter;
        RecyclerView chatListForAdapter = this.recyclerView;
        if (chatListForAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        chatListForAdapter.setAdapter(messageAdapter);
        // The click counter is reset once per calendar day (yyyyMMdd as an int).
        int today = 0;
        try {
            String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            Intrinsics.checkNotNull(date);
            // An eight-digit yyyyMMdd value is at most 99991231, which fits in an int.
            today = Integer.parseInt(date);
        } catch (Exception unused) {
            // On any failure today is -1, the same as the LastResetDate default, so with no stored
            // date the reset is skipped.
            today = -1;
        }

        SharedPreferences resetDatePrefs = this.sharedPreferences;
        if (resetDatePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        // When the stored date differs, ClickCount goes back to 0 and the new date is saved. apply
        // writes to disk later but updates the in-memory values at once, so the reads below
        // already see 0.
        if (today != resetDatePrefs.getInt("LastResetDate", -1)) {
            SharedPreferences prefsToReset = this.sharedPreferences;
            if (prefsToReset == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editor = prefsToReset.edit();
            editor.putInt("ClickCount", 0);
            editor.putInt("LastResetDate", today);
            editor.apply();
            updateCounterText();
        }
        SharedPreferences countPrefs = this.sharedPreferences;
        if (countPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        int clickCount = countPrefs.getInt("ClickCount", 0);
        // Worked case: with ClickCount 6, remainingSends is -1 and the counter first gets "-1",
        // then the block below overwrites it with "0".
        int remainingSends = 5 - clickCount;

        if (remainingSends == 0) {
            TextView zeroCounter = this.counterTextView;
            if (zeroCounter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            zeroCounter.setText("0");
        } else {
            TextView remainingCounter = this.counterTextView;
            if (remainingCounter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            remainingCounter.setText(String.valueOf(remainingSends));
        }
        // Five sends already used locks the screen as soon as it is created, one press earlier
        // than onClick, which waits for 6.
        if (clickCount >= 5) {
            FloatingActionButton sendFabToDisable = this.sendButton;
            if (sendFabToDisable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("send");
                throw null;
            }
            sendFabToDisable.setEnabled(false);
            RecyclerView chatListToHide = this.recyclerView;
            if (chatListToHide == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            chatListToHide.setVisibility(View.GONE);
            TextView maxReachedToShow = this.maxReachedText;
            if (maxReachedToShow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMax");
                throw null;
            }
            maxReachedToShow.setVisibility(View.VISIBLE);
            TextView limitCounter = this.counterTextView;
            if (limitCounter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            limitCounter.setText("0");
        }
        // An interstitial is loaded here so that updateAdCounter can have one ready to show.
        loadInterstitialAd();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(app.constant.R.menu.chat_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == app.constant.R.id.clear) {
            MessageAdapter messageAdapter = this.adapter;
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ArrayList arrayList = messageAdapter.items;
            // size is read before clear, because the removal notice needs the old count; with 4
            // messages, positions 0 to 3 are reported removed.
            int size = arrayList.size();
            arrayList.clear();
            messageAdapter.notifyItemRangeRemoved(DEFAULT_VALUE, size);

            updateAdCounter();
        } else if (itemId == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity
            // instead of stacking a new one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            updateAdCounter();
        }
        // Always passes the item on after handling it, so the return value comes from the
        // default options handling.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Banners are resumed only if they were created; see the null checks.
        AdView bottomBanner = this.bottomAdView;
        if (bottomBanner != null) {
            bottomBanner.resume();
        }
        AdView topBanner = this.topAdView;
        if (topBanner != null) {
            topBanner.resume();
        }
    }

    @Override
    public final void onPause() {
        // Banners are paused before super.onPause so they stop while the activity is still in a
        // valid state.
        AdView bottomBanner = this.bottomAdView;
        if (bottomBanner != null) {
            bottomBanner.pause();
        }
        AdView topBanner = this.topAdView;
        if (topBanner != null) {
            topBanner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Banners are destroyed before super.onDestroy, which releases their resources along with
        // the activity.
        AdView bottomBanner = this.bottomAdView;
        if (bottomBanner != null) {
            bottomBanner.destroy();
        }
        AdView topBanner = this.topAdView;
        if (topBanner != null) {
            topBanner.destroy();
        }
        super.onDestroy();
    }

    /**
     * Appends a finished, non-loading message and reports it at the last position; with three
     * messages after the add, position 2 is inserted and scrolled to.
     */
    public final void addMessage(String text, boolean isUser) {
        ArrayList arrayList = this.messages;
        arrayList.add(new ChatMessage(text, isUser, false));
        MessageAdapter messageAdapter = this.adapter;
        if (messageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        int size = arrayList.size();
        messageAdapter.notifyItemRangeInserted(size - 1, 1);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.scrollToPosition(arrayList.size() - 1);
    }

    /**
     * Checks the shared AdCounter.count against remote-config thresholds in a fixed order, so when
     * two thresholds are equal the first match wins. Worked case with ads_count 3, load_ads_count
     * 2, count_increment 1, count_reset 0 and an unmatched in_app_ads_count: the count goes 0 to 1
     * to 2, at 2 it steps to 3 and preloads an ad, and at 3 it resets to 0 and shows the ad.
     */
    public final void updateAdCounter() {
        if (AdCounter.count == (int) remoteConfig.getLong("ads_count")) {
            AdCounter.count = (int) remoteConfig.getLong("count_reset");
            InterstitialAd fullScreenAd = this.interstitialAd;
            if (fullScreenAd != null) {
                // The callback is attached before show so it receives the full-screen events of
                // this display.
                fullScreenAd.setFullScreenContentCallback(new AdShowListener(this, DEFAULT_VALUE));
                InterstitialAd adToShow = this.interstitialAd;
                if (adToShow != null) {
                    adToShow.show(this);
                    return;
                }
                return;
            }
            // No ad is ready, so one is loaded; the count has already been reset, so the next show
            // waits a full cycle.
            loadInterstitialAd();
            return;
        }
        if (AdCounter.count == (int) remoteConfig.getLong("load_ads_count")) {
            AdCounter.count += (int) remoteConfig.getLong("count_increment");
            loadInterstitialAd();
        } else {
            if (AdCounter.count == (int) remoteConfig.getLong("in_app_ads_count")) {
                AdCounter.count += (int) remoteConfig.getLong("count_increment");
                if (remoteConfig.getString("inapp_ads").equalsIgnoreCase("on")) {
                    // An empty Bundle is passed; nothing is put in it.
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics analytics = this.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.setDefaultEventParameters(bundle);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
                        throw null;
                    }
                }
                return;
            }
            // Any other value only steps the counter by count_increment.
            AdCounter.count += (int) remoteConfig.getLong("count_increment");
        }
    }

    /**
     * Starts an asynchronous load whose result arrives through AdLoadListener; updateAdCounter
     * shows interstitialAd only when that field is non-null.
     */
    public final void loadInterstitialAd() {
        ComponentHolder holder = new ComponentHolder(26);
        AdRequest adRequest = new AdRequest(holder);
        InterstitialAd.load(this, getResources().getString(app.constant.R.string.ad_mob_interstitial_id), adRequest, new AdLoadListener(this, DEFAULT_VALUE));
    }

    /**
     * Shows the remaining sends as 5 minus ClickCount, with a floor of 0: a count of 2 shows "3",
     * and a count of 6 shows "0" instead of "-1".
     */
    public final void updateCounterText() {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        int clickCount = sharedPreferences.getInt("ClickCount", DEFAULT_VALUE);
        int remainingSends = 5 - clickCount;

        if (clickCount >= 5) {
            TextView zeroCounter = this.counterTextView;
            if (zeroCounter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            zeroCounter.setText("0");
        } else {
            TextView remainingCounter = this.counterTextView;
            if (remainingCounter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
                throw null;
            }
            remainingCounter.setText(String.valueOf(remainingSends));
        }
    }

    /**
     * Replaces the message at position and refreshes its row; negative positions and positions at
     * or past the end are ignored.
     */
    public final void updateItem(final int position, final ChatMessage chatMessage) {
        if (position < 0) {
            return;
        }
        final ArrayList arrayList = this.messages;
        if (position >= arrayList.size()) {
            return;
        }
        arrayList.set(position, chatMessage);
        // When the stored message is loading, a recursive call stores ChatMessage.copy with the
        // same text and false. The recursion ends once the stored item is not loading, and each
        // call level posts its own UI update.
        if (position >= 0 && position < arrayList.size()) {
            ChatMessage storedMessage = (ChatMessage) arrayList.get(position);
            if (storedMessage.isLoading) {
                updateItem(position, ChatMessage.copy(storedMessage, storedMessage.text, false));
            }
        }
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new UiUpdateRunnable(position, 2, this));
    }

    /** Rethrows checked exceptions (such as from URLEncoder) without declaring them. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape unchanged, and the declared
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
