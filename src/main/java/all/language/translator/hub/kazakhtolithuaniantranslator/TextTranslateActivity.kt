/*
 * Drives a text translation screen. The user types or pastes source text and taps a button, and
 * the text goes to a background task while a progress bar shows. Every tappable view shares one
 * click handler, which checks the text and the network, performs the action and then advances a
 * shared ad counter held in AdCounter. AdCounter also holds the current language names,
 * translation codes and speech codes, which the swap action exchanges and the two text-to-speech
 * engines read. Remote config values decide which banners appear and at which counter values an
 * interstitial is loaded or shown, while lifecycle callbacks pause, resume and release the banners
 * and speech engines.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator

import message.MessageBar

import util.AdCounter
import util.AppState
import util.NetworkUtils

import tasks.TranslateTask

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.ActivityBackCallback

import app.core.ComponentHolder

import support.UiHandler
import support.AdLoadListener
import support.AdShowListener
import support.BannerLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.google.firebase.analytics.FirebaseAnalytics

import androidx.appcompat.app.AppCompatActivity

import java.util.Locale

import com.google.android.gms.ads.interstitial.InterstitialAd

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import translation.TranslationHelper

/**
 * onCreate registers this activity as the click listener for every tappable view, so onClick has
 * to dispatch on the view id.
 */
class TextTranslateActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * Passed to BannerLoader for the top banner; the bottom banner passes 1 instead.
         */
        const val DEFAULT_VALUE = 0
    }

    var adTopContainer: FrameLayout? = null
    var adBottomContainer: FrameLayout? = null
    /**
     * This class assigns these only when the matching remote config tag is not "come". Otherwise
     * they stay null, and the safe calls in onPause, onResume and onDestroy do nothing.
     */
    var topAdView: AdView? = null
    var bottomAdView: AdView? = null
    lateinit var progressBar: ProgressBar
    lateinit var sourceText: EditText
    lateinit var cardSourceSpeak: CardView
    lateinit var cardPaste: CardView
    lateinit var cardClear: CardView
    lateinit var cardTargetSpeak: CardView
    lateinit var cardCopy: CardView
    lateinit var cardShare: CardView
    lateinit var targetText: TextView
    lateinit var sourceLanguage: TextView
    lateinit var targetLanguage: TextView
    lateinit var swapButton: ImageView
    lateinit var translateButton: Button
    /**
     * Each engine is replaced by a new instance whenever a speak card or the swap button is
     * tapped, so these references change over the activity's life.
     */
    lateinit var sourceTts: TextToSpeech
    lateinit var targetTts: TextToSpeech
    /**
     * Read only in updateAdCounter; when it is null there, a fresh load is requested instead of a
     * show.
     */
    var interstitialAd: InterstitialAd? = null
    lateinit var translationHelper: TranslationHelper
    val backPressedCallback = ActivityBackCallback(this, 14)
    val handler = UiHandler(this, Looper.myLooper()!!, 3)
    lateinit var toolbar: Toolbar
    lateinit var analytics: FirebaseAnalytics
    lateinit var inAppMessaging: FirebaseInAppMessaging
    /**
     * Values are read with getLong and getString on every use, so newly activated remote config
     * values change the ad thresholds without reopening the screen.
     */
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Called after most user actions, and the first branch whose remote config value equals the
     * current count wins. Example with ads_count 5, load_ads_count 3, in_app_ads_count 4,
     * count_reset 0 and count_increment 1: at 3 the count becomes 4 and an interstitial load
     * starts; at 4 it becomes 5; at 5 it resets to 0 and the loaded ad is shown.
     */
    fun updateAdCounter() {
        // Reaching ads_count resets the counter rather than incrementing it, which restarts the
        // cycle.
        if (AdCounter.count == remoteConfig.getLong("ads_count").toInt()) {
            AdCounter.count = remoteConfig.getLong("count_reset").toInt()
            if (interstitialAd != null) {
                interstitialAd?.setFullScreenContentCallback(AdShowListener(this, 11))
                interstitialAd?.show(this)
            } else {
                loadInterstitialAd()
            }
        } else if (AdCounter.count == remoteConfig.getLong("load_ads_count").toInt()) {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
            loadInterstitialAd()
        } else if (AdCounter.count == remoteConfig.getLong("in_app_ads_count").toInt()) {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
            if (remoteConfig.getString("inapp_ads").equals("on", ignoreCase = true)) {
                analytics.setDefaultEventParameters(Bundle())
            }
        } else {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
        }
    }

    /**
     * Ids not listed here are ignored. The two speak taps do not advance the ad counter; every
     * other branch does.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.card_source_speak) {
            // A new engine is created on every tap, after the previous one is shut down; speech
            // only starts once initialization succeeds and the source speech locale is available,
            // otherwise the tap does nothing.
            sourceTts.shutdown()
            sourceTts = TextToSpeech(this, TextToSpeech.OnInitListener { status: Int ->
                if (status == TextToSpeech.SUCCESS) {
                    // The speech code is used as the Locale's language code, and the status
                    // returned by setLanguage is checked before anything is spoken.
                    val result = sourceTts.setLanguage(Locale(AdCounter.sourceSpeechCode))
                    if (result != TextToSpeech.LANG_MISSING_DATA &&
                        result != TextToSpeech.LANG_NOT_SUPPORTED
                    ) {
                        // The utterance id goes through the HashMap parameter form of speak, and
                        // QUEUE_ADD appends to anything already queued on this engine.
                        val params = HashMap<String, String>()
                        params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] =
                            "com.app.conversationtranslation"
                        sourceTts.speak(
                            sourceText.text.toString(), TextToSpeech.QUEUE_ADD, params
                        )
                    }
                }
            })
        } else if (view.id == R.id.card_paste) {
            try {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // A null primary clip fails the non-null assertion, and a clip with no items fails
                // getItemAt(0). Both reach the outer catch and show the empty-clipboard message.
                val item = clipboard.primaryClip!!.getItemAt(0)
                val text = item.text.toString()
                sourceText.setText(text)
                // Whitespace-only clipboard content counts as empty; other text is trimmed before
                // translating.
                if (sourceText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (NetworkUtils.isConnected(this)) {
                        // Failures while starting the translation are only printed here, so they
                        // never reach the outer catch and are not reported as an empty clipboard.
                        try {
                            translateText(sourceText.text.toString().trim { it <= ' ' }
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        MessageBar.make(view, getString(R.string.no_network_connection)).show()
                    }
                } else {
                    MessageBar.make(view, getString(R.string.please_enter_text))
                        .show()
                }
            } catch (e: Exception) {
                MessageBar.make(view, getString(R.string.empty_clipboard))
                    .show()
            }
            // Runs whether or not the paste succeeded.
            updateAdCounter()
        } else if (view.id == R.id.card_clear) {
            // Clears both panes without touching the selected languages or the speech engines.
            sourceText.setText("")
            targetText.text = ""
            updateAdCounter()
        } else if (view.id == R.id.card_target_speak) {
            // Follows the same flow as the source speak card, but uses the target speech code and
            // speaks the translated text.
            targetTts.shutdown()
            targetTts = TextToSpeech(this, TextToSpeech.OnInitListener { status: Int ->
                if (status == TextToSpeech.SUCCESS) {
                    val result = targetTts.setLanguage(Locale(AdCounter.targetSpeechCode))
                    if (result != TextToSpeech.LANG_MISSING_DATA &&
                        result != TextToSpeech.LANG_NOT_SUPPORTED
                    ) {
                        val params = HashMap<String, String>()
                        params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] =
                            "com.app.conversationtranslation"
                        targetTts.speak(
                            targetText.text.toString(), TextToSpeech.QUEUE_ADD, params
                        )
                    }
                }
            })
        } else if (view.id == R.id.card_copy) {
            // Copying is refused only when the translation pane is completely empty; unlike the
            // trimmed checks elsewhere, whitespace-only text is still copied.
            if (targetText.text.toString().isNotEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("key", targetText.text.toString())
                clipboard.setPrimaryClip(clip)
                MessageBar.make(view, getString(R.string.text_copied_clipboard))
                    .show()
            } else {
                MessageBar.make(view, resources.getString(R.string.empty_text))
                    .show()
            }
            updateAdCounter()
        } else if (view.id == R.id.card_share) {
            // Sends the current translation as plain text through the system chooser, without
            // checking whether it is empty.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT, resources.getString(R.string.share_subject)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, targetText.text.toString())
            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_via)))
            updateAdCounter()
        } else if (view.id == R.id.swap_button) {
            val myAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate)
            swapButton.startAnimation(myAnim)
            // Swaps two strings without a temporary. Example: source "en", target "lt". Source
            // becomes "enlt", target takes its first 4 − 2 = 2 characters ("en"), and source keeps
            // what follows those 2 characters ("lt"). The same three steps are repeated below for
            // the translation codes and the speech codes.
            AdCounter.sourceLanguage += AdCounter.targetLanguage
            AdCounter.targetLanguage = AdCounter.sourceLanguage.substring(0, AdCounter.sourceLanguage.length - AdCounter.targetLanguage.length)
            AdCounter.sourceLanguage = AdCounter.sourceLanguage.substring(AdCounter.targetLanguage.length)
            sourceLanguage.text = AdCounter.sourceLanguage
            targetLanguage.text = AdCounter.targetLanguage
            // The translation codes are swapped in the same way, but they are not displayed
            // anywhere on this screen.
            AdCounter.sourceCode += AdCounter.targetCode
            AdCounter.targetCode = AdCounter.sourceCode.substring(0, AdCounter.sourceCode.length - AdCounter.targetCode.length)
            AdCounter.sourceCode = AdCounter.sourceCode.substring(AdCounter.targetCode.length)
            AdCounter.sourceSpeechCode += AdCounter.targetSpeechCode
            AdCounter.targetSpeechCode = AdCounter.sourceSpeechCode.substring(0, AdCounter.sourceSpeechCode.length - AdCounter.targetSpeechCode.length)
            AdCounter.sourceSpeechCode = AdCounter.sourceSpeechCode.substring(AdCounter.targetSpeechCode.length)
            // The locales are captured from the already-swapped speech codes, before the engines
            // are rebuilt, and the init callbacks below use them.
            val sourceLocale = Locale(AdCounter.sourceSpeechCode)
            val targetLocale = Locale(AdCounter.targetSpeechCode)
            // Both engines are recreated so they pick up the swapped speech locales; the old
            // instances are shut down first.
            sourceTts.shutdown()
            targetTts.shutdown()
            sourceTts = TextToSpeech(this, TextToSpeech.OnInitListener { status: Int ->
                if (status == TextToSpeech.SUCCESS) {
                    sourceTts.setLanguage(sourceLocale)
                }
            })
            targetTts = TextToSpeech(this, TextToSpeech.OnInitListener { status: Int ->
                if (status == TextToSpeech.SUCCESS) {
                    targetTts.setLanguage(targetLocale)
                }
            })
            // As with the translate button, whitespace-only text counts as empty.
            if (sourceText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                // Any existing source text is translated again right away in the new direction
                // when a network is available.
                if (NetworkUtils.isConnected(this)) {
                    translateText(sourceText.text.toString().trim { it <= ' ' }
                    )
                } else {
                    MessageBar.make(view, getString(R.string.no_network_connection))
                        .show()
                }
            } else {
                MessageBar.make(view, getString(R.string.please_enter_text))
                    .show()
            }
            updateAdCounter()
        } else if (view.id == R.id.translate_button) {
            if (sourceText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (NetworkUtils.isConnected(applicationContext)) {
                    translateText(sourceText.text.toString().trim { it <= ' ' }
                    )
                } else {
                    MessageBar.make(view, getString(R.string.no_network_connection))
                        .show()
                }
            } else {
                MessageBar.make(view, getString(R.string.please_enter_text))
                    .show()
            }
            updateAdCounter()
        }
    }

    /**
     * Sets up the toolbar, Firebase, banners and back handling, binds the views and listeners,
     * then creates both speech engines and starts an interstitial load. The views are bound before
     * the engines are created because the speak actions read the text views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_translate)
        toolbar = findViewById(R.id.main_toolbar)
        toolbar.title = resources.getString(R.string.text_translator)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.show()
        }
        AppState.status = "come"
        // Firebase
        analytics = FirebaseAnalytics.getInstance(this)
        inAppMessaging =
            FirebaseInAppMessaging
                .getInstance()
        // Turns on automatic data collection and un-suppresses messages, so in-app messaging
        // campaigns can display on this screen.
        inAppMessaging.isAutomaticDataCollectionEnabled = true
        inAppMessaging.setMessagesSuppressed(false)
        adTopContainer = findViewById(R.id.top_ad_container)
        adBottomContainer = findViewById(R.id.bottom_ad_container)
        // When the tag equals "come", ignoring case, the container is shown and BannerLoader runs
        // through runOnUiThread, which executes it at once because onCreate is already on the UI
        // thread. Any other value hides the container and creates an AdView that is never added to
        // the layout and is touched only by the lifecycle methods.
        if (remoteConfig.getString("app_topbanner_tag").equals("come", ignoreCase = true)) {
            adTopContainer?.visibility = View.VISIBLE
            runOnUiThread(BannerLoader(this, DEFAULT_VALUE))
        } else {
            topAdView = AdView(this)
            topAdView?.setAdUnitId(
                resources.getString(R.string.top_banner_id))
            adTopContainer?.visibility = View.GONE
        }
        // The same choice is made for the bottom banner, keyed on app_bottombanner_tag.
        if (remoteConfig.getString("app_bottombanner_tag").equals("come", ignoreCase = true)) {
            adBottomContainer?.visibility = View.VISIBLE
            runOnUiThread(BannerLoader(this, 1))
        } else {
            bottomAdView = AdView(this)
            bottomAdView?.setAdUnitId(
                resources.getString(R.string.top_banner_id))
            adBottomContainer?.visibility = View.GONE
        }
        // Registered with this activity as its lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        translationHelper = TranslationHelper(12, this)
        progressBar = findViewById(R.id.progress_bar)
        sourceText = findViewById(R.id.source_text)
        cardSourceSpeak = findViewById(R.id.card_source_speak)
        cardPaste = findViewById(R.id.card_paste)
        cardClear = findViewById(R.id.card_clear)
        cardTargetSpeak = findViewById(R.id.card_target_speak)
        cardCopy = findViewById(R.id.card_copy)
        cardShare = findViewById(R.id.card_share)
        targetText = findViewById(R.id.target_text)
        sourceLanguage = findViewById(R.id.source_language)
        targetLanguage = findViewById(R.id.target_language)
        swapButton = findViewById(R.id.swap_button)
        translateButton = findViewById(R.id.translate_button)
        cardSourceSpeak.setOnClickListener(this)
        cardPaste.setOnClickListener(this)
        cardClear.setOnClickListener(this)
        cardTargetSpeak.setOnClickListener(this)
        cardCopy.setOnClickListener(this)
        cardShare.setOnClickListener(this)
        swapButton.setOnClickListener(this)
        translateButton.setOnClickListener(this)
        // Both panes start empty. The language labels come from AdCounter, so they show whichever
        // pair it currently holds, including one swapped earlier.
        sourceText.setText("")
        targetText.text = ""
        targetText.movementMethod = ScrollingMovementMethod()
        sourceLanguage.text = AdCounter.sourceLanguage
        targetLanguage.text = AdCounter.targetLanguage
        val sourceLocale = Locale(AdCounter.sourceSpeechCode)
        val targetLocale = Locale(AdCounter.targetSpeechCode)
        // Initialization is asynchronous, and the language is only set once the callback reports
        // success.
        sourceTts = TextToSpeech(this, TextToSpeech.OnInitListener { status: Int ->
            if (status == TextToSpeech.SUCCESS) {
                sourceTts.setLanguage(sourceLocale)
            }
        })
        targetTts = TextToSpeech(this, TextToSpeech.OnInitListener { status: Int ->
            if (status == TextToSpeech.SUCCESS) {
                targetTts.setLanguage(targetLocale)
            }
        })
        // Preloads an interstitial so that updateAdCounter can find one ready.
        loadInterstitialAd()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_menu, menu)
        return true
    }

    /**
     * Releases the banners and both engines before calling the superclass. stop is called only
     * while an engine is speaking, and shutdown then frees it.
     */
    override fun onDestroy() {
        bottomAdView?.destroy()
        topAdView?.destroy()
        if (sourceTts.isSpeaking) {
            sourceTts.stop()
        }
        sourceTts.shutdown()
        if (targetTts.isSpeaking) {
            targetTts.stop()
        }
        targetTts.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_history) {
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are finished instead of a new copy being stacked on top.
            val intent = Intent(this, TextHistoryListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            updateAdCounter()
        } else if (item.itemId == android.R.id.home) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            updateAdCounter()
        }
        // Delegates to the default options handling, whose result is returned for both handled
        // and unhandled items.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Banners are paused before the superclass call here and resumed after it in onResume.
     */
    override fun onPause() {
        bottomAdView?.pause()
        topAdView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bottomAdView?.resume()
        topAdView?.resume()
    }

    /**
     * Both engines are stopped and shut down each time the screen stops being visible. The speak
     * cards create fresh engines on each tap, so they work again after the user returns.
     */
    override fun onStop() {
        super.onStop()
        if (sourceTts.isSpeaking) {
            sourceTts.stop()
        }
        sourceTts.shutdown()
        if (targetTts.isSpeaking) {
            targetTts.stop()
        }
        targetTts.shutdown()
    }

    /**
     * Each call starts a new asynchronous load, and its outcome is delivered to AdLoadListener.
     */
    fun loadInterstitialAd() {
        val componentHolder = ComponentHolder(26)
        val adRequest = AdRequest(componentHolder)
        InterstitialAd.load(
            this,
            resources.getString(R.string.inter_ad_id),
            adRequest,
            AdLoadListener(this, 11)
        )
    }

    /**
     * Shows the progress bar and then runs TranslateTask on a new plain thread. Nothing in this
     * class hides the progress bar again, and every caller passes text it has already trimmed.
     */
    fun translateText(str: String) {
        progressBar.visibility = View.VISIBLE
        Thread(TranslateTask(str, 14, this))
            .start()
    }


}
