/*
 * Runs a voice and text translation screen: the user speaks or types source text, then translates
 * it on a background thread or swaps languages, and can hear, copy, share or clear the result.
 * Every tap goes through onClick, which dispatches by view id, and most branches then call
 * updateAdCounter. updateAdCounter compares a shared counter against remote config thresholds to
 * show, preload or just count towards an interstitial. Language names, translation codes and
 * speech codes live in shared AdCounter fields, which are read when the screen is built and
 * exchanged on swap. onCreate must run first because it fills the lateinit views and the speech
 * engine, and the lifecycle methods pause, resume and release the banners and the engine.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.ActivityBackCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.core.ActivityResultHandler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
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
import helpers.AdLoadListener
import helpers.AdShowListener
import support.UiHandler
import helpers.ShowBannerRunnable
import callbacks.TtsInitListener
import callbacks.TtsLocaleListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import tasks.TranslateTask
import util.AdCounter
import util.AppState
import util.NetworkUtils
import translation.TranslationHelper

/**
 * Acts as the click listener for all seven tappable views registered in onCreate, so each tap
 * reaches one of onClick's id checks.
 */
class VoiceTranslateActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        const val placeholderValue = 0
    }

    /**
     * updateAdCounter shows this only when it is non-null. This class never assigns it;
     * loadInterstitialAd hands the load outcome to AdLoadListener.
     */
    var interstitialAd: InterstitialAd? = null
    lateinit var adTopContainer: FrameLayout
    lateinit var adBottomContainer: FrameLayout
    /**
     * Both stay null when the matching remote banner tag is "come", so the lifecycle methods
     * null-check them before pausing, resuming or destroying.
     */
    var topAdView: AdView? = null
    var bottomAdView: AdView? = null
    lateinit var toolbar: Toolbar
    lateinit var translationHelper: TranslationHelper
    lateinit var progressBar: ProgressBar
    lateinit var sourceText: EditText
    lateinit var targetText: TextView
    lateinit var cardSourceSpeak: CardView
    lateinit var cardTargetSpeak: CardView
    lateinit var cardCopy: CardView
    lateinit var cardShare: CardView
    lateinit var sourceLanguage: TextView
    lateinit var targetLanguage: TextView
    lateinit var swapButton: ImageView
    lateinit var cardClear: CardView
    lateinit var translateButton: Button
    /**
     * Created in onCreate and replaced by the target speak and swap branches; onStop and onDestroy
     * shut down whichever instance is current at that moment.
     */
    lateinit var tts: TextToSpeech

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var inAppMessaging: FirebaseInAppMessaging
    /**
     * Values are read with getLong and getString on each call, so whatever config is active at
     * that moment applies.
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Registered in a field initialiser, which runs during construction and so meets the AndroidX
     * rule that launchers be registered before the activity is started. Recognition results go to
     * the ActivityResultHandler, not back to onClick.
     */
    val speechLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(22, this))

    /**
     * Added to onBackPressedDispatcher in onCreate, bound to this activity's lifecycle.
     */
    val backCallback = ActivityBackCallback(this, 16)
    /**
     * Looper.myLooper() is null on a thread without a looper, and the !! would then throw, so
     * construction depends on running on a looper thread.
     */
    val handler = UiHandler(this, Looper.myLooper()!!, 5)

    // Shows, preloads or counts towards ads depending on the remote thresholds
    fun updateAdCounter() {
        // Branches are tested in order and the first exact match wins; each Long threshold is
        // narrowed to Int. Example: with ads_count 10 and the count at 10, the count becomes
        // count_reset and an ad is shown or loaded. If count_increment steps over a threshold
        // value, that branch is not taken at that step.
        if (AdCounter.count == remoteConfig.getLong("ads_count").toInt()) {
            AdCounter.count = remoteConfig.getLong("count_reset").toInt()
            if (interstitialAd != null) {
                // The callback is attached before show so the ad's full-screen events reach
                // AdShowListener.
                interstitialAd!!.setFullScreenContentCallback(AdShowListener(this, 13))
                interstitialAd?.show(this)
            } else {
                // No ad is ready, so one is loaded. The count has already been reset, so the next
                // show waits until the count climbs back to ads_count.
                loadInterstitialAd()
            }
        } else if (AdCounter.count == remoteConfig.getLong("load_ads_count").toInt()) {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
            // Preloads so an ad may be ready by the time the count reaches ads_count.
            loadInterstitialAd()
        } else if (AdCounter.count == remoteConfig.getLong("in_app_ads_count").toInt()) {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
            // Acts only when the flag reads "on" in any letter case; the count has already
            // advanced either way.
            if (remoteConfig.getString("inapp_ads").equals("on", ignoreCase = true)) {
                firebaseAnalytics.setDefaultEventParameters(Bundle())
            }
        } else {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.card_source_speak) {
            // The field is emptied even when the launch below fails.
            sourceText.setText("")
            // Failing to launch the recognizer is logged and told to the user; the ad counter
            // below still advances.
            try {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    // The recognizer language comes from the shared source speech code, which the
                    // swap branch exchanges.
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE,
                        AdCounter.sourceSpeechCode
                    )
                    putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_now))
                }
                // Returns at once; recognition output arrives later through the handler registered
                // on speechLauncher.
                speechLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Snackbar.make(v, getString(R.string.speech_not_supported), Snackbar.LENGTH_LONG).show()
            }
            updateAdCounter()
        } else if (v.id == R.id.cardTargetSpeak) {
            // A new engine is created for each tap on the target speak card, replacing the
            // previous one, which is shut down.
            tts.shutdown()
            tts = TextToSpeech(this, TtsInitListener(this, 2))
        } else if (v.id == R.id.cardCopy) {
            // For empty text a message is shown instead of copying an empty clip; the counter
            // advances in both cases.
            if (targetText.text.toString().isNotEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(
                    "key",
                    targetText.text.toString()
                )
                // Replaces whatever was on the clipboard before.
                clipboard.setPrimaryClip(clip)
                Snackbar.make(v, getString(R.string.text_copied_clipboard), Snackbar.LENGTH_LONG).show()
            } else {
                Snackbar.make(v, resources.getString(R.string.empty_text), Snackbar.LENGTH_LONG).show()
            }
            updateAdCounter()
        } else if (v.id == R.id.cardClear) {
            sourceText.setText("")
            targetText.setText("")
            updateAdCounter()
        } else if (v.id == R.id.cardShare) {
            // The target text is sent even when it is empty, and the chooser asks the user for an
            // app on every share.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                this.type = "text/plain"
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.share_subject)
                )
                putExtra(Intent.EXTRA_TEXT, targetText.text.toString())
            }
            val shareIntent = Intent.createChooser(sendIntent, resources.getString(R.string.share_via))
            startActivity(shareIntent)
            updateAdCounter()
        } else if (v.id == R.id.swap) {
            val rotate = AnimationUtils.loadAnimation(this, R.anim.rotate)
            swapButton.startAnimation(rotate)

            // Swap source and target values by concatenating and splitting
            AdCounter.sourceLanguage = AdCounter.sourceLanguage + AdCounter.targetLanguage
            // Worked example: source "abc", target "de" makes source "abcde". The target becomes
            // substring(0, 5-2) = "abc" and the source then becomes substring(3) = "de". This
            // works for any lengths because the old target length is read before the target is
            // overwritten, and the new target length equals the old source length.
            AdCounter.targetLanguage = AdCounter.sourceLanguage.substring(
                0,
                AdCounter.sourceLanguage.length - AdCounter.targetLanguage.length
            )
            AdCounter.sourceLanguage = AdCounter.sourceLanguage.substring(
                AdCounter.targetLanguage.length
            )
            // The labels take the already exchanged values.
            sourceLanguage.text = AdCounter.sourceLanguage
            targetLanguage.text = AdCounter.targetLanguage

            // The same three-step exchange applied to the translation codes.
            AdCounter.sourceCode = AdCounter.sourceCode + AdCounter.targetCode
            AdCounter.targetCode = AdCounter.sourceCode.substring(
                0,
                AdCounter.sourceCode.length - AdCounter.targetCode.length
            )
            AdCounter.sourceCode = AdCounter.sourceCode.substring(
                AdCounter.targetCode.length
            )

            // The same exchange for speech codes. The new target code feeds the engine below, and
            // the new source code feeds the recognizer on the next speak tap.
            AdCounter.sourceSpeechCode = AdCounter.sourceSpeechCode + AdCounter.targetSpeechCode
            AdCounter.targetSpeechCode = AdCounter.sourceSpeechCode.substring(
                0,
                AdCounter.sourceSpeechCode.length - AdCounter.targetSpeechCode.length
            )
            AdCounter.sourceSpeechCode = AdCounter.sourceSpeechCode.substring(
                AdCounter.targetSpeechCode.length
            )

            // Builds a new engine for the new target code so spoken output follows the swap; the
            // previous instance is shut down first.
            tts.shutdown()
            tts = TextToSpeech(
                this,
                TtsLocaleListener(
                    this,
                    java.util.Locale(AdCounter.targetSpeechCode),
                    2
                )
            )

            // After a swap, any existing source text is translated again at once; whitespace-only
            // input counts as empty.
            if (sourceText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                // The progress bar becomes visible only when a task is actually started, not when
                // offline.
                if (NetworkUtils.isConnected(this)) {
                    val trimmed: String = sourceText.text.toString().trim { it <= ' ' }
                    progressBar.visibility = View.VISIBLE
                    // Translation runs off the main thread. The trimmed text is captured now, so
                    // later edits to the field do not change this run.
                    Thread(TranslateTask(trimmed, 16, this)).start()
                } else {
                    Snackbar.make(v, getString(R.string.no_network_connection), Snackbar.LENGTH_LONG).show()
                }
            } else {
                // Reached after a swap with empty input; the languages have already been exchanged
                // by then.
                Snackbar.make(v, getString(R.string.please_enter_text), Snackbar.LENGTH_LONG).show()
            }
            updateAdCounter()
        } else if (v.id == R.id.translate_button) {
            // Same path as after a swap. The trim drops characters at or below space at both ends,
            // so "  hi \n" becomes "hi", and input made only of such characters counts as empty.
            if (sourceText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (NetworkUtils.isConnected(this)) {
                    val trimmed: String = sourceText.text.toString().trim { it <= ' ' }
                    progressBar.visibility = View.VISIBLE
                    Thread(TranslateTask(trimmed, 16, this)).start()
                } else {
                    Snackbar.make(v, getString(R.string.no_network_connection), Snackbar.LENGTH_LONG).show()
                }
            } else {
                Snackbar.make(v, getString(R.string.please_enter_text), Snackbar.LENGTH_LONG).show()
            }
            updateAdCounter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below; every lateinit view is filled in
        // this method.
        setContentView(R.layout.activity_voice_translate)

        toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.voice_translator)
        setSupportActionBar(toolbar)
        if ((supportActionBar != null)) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }


        // The shared status is set on every creation of this screen.
        AppState.status = "come"
        adTopContainer = findViewById(R.id.ad_top_view_container)
        adBottomContainer = findViewById(R.id.ad_view_container)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        inAppMessaging = FirebaseInAppMessaging.getInstance()
        // Turns on automatic data collection and lets in-app messages display on this screen.
        inAppMessaging.isAutomaticDataCollectionEnabled = true
        inAppMessaging.setMessagesSuppressed(false)

        // On the main thread runOnUiThread runs the runnable at once, so the banner setup happens
        // during onCreate.
        if (remoteConfig.getString("app_topbanner_tag")
                .equals("come", ignoreCase = true) == true
        ) {
            adTopContainer.visibility = View.VISIBLE
            runOnUiThread(ShowBannerRunnable(this, 0))
        } else {
            // Only on this path is topAdView non-null: it gets the banner unit id while its
            // container is hidden.
            topAdView = AdView(this)
            topAdView!!.setAdUnitId(resources.getString(R.string.admob_banner))
            adTopContainer.visibility = View.GONE
        }

        if (remoteConfig.getString("app_bottombanner_tag")
                .equals("come", ignoreCase = true) == true
        ) {
            adBottomContainer.visibility = View.VISIBLE
            runOnUiThread(ShowBannerRunnable(this, 1))
        } else {
            // Mirrors the top banner: bottomAdView is non-null only when the bottom tag is not
            // "come".
            bottomAdView = AdView(this)
            bottomAdView!!.setAdUnitId(resources.getString(R.string.admob_banner))
            adBottomContainer.visibility = View.GONE
        }

        onBackPressedDispatcher.addCallback(this, backCallback)
        translationHelper = TranslationHelper(12, this)

        progressBar = findViewById(R.id.progress_bar)
        sourceText = findViewById(R.id.source_text)
        cardSourceSpeak = findViewById(R.id.card_source_speak)
        cardTargetSpeak = findViewById(R.id.cardTargetSpeak)
        cardCopy = findViewById(R.id.cardCopy)
        cardClear = findViewById(R.id.cardClear)
        cardShare = findViewById(R.id.cardShare)
        targetText = findViewById(R.id.target_text)
        sourceLanguage = findViewById(R.id.sourcelanguage)
        targetLanguage = findViewById(R.id.targetlanguage)
        swapButton = findViewById(R.id.swap)
        translateButton = findViewById(R.id.translate_button)

        // Every registered view routes to this activity's onClick.
        cardSourceSpeak.setOnClickListener(this)
        cardTargetSpeak.setOnClickListener(this)
        cardCopy.setOnClickListener(this)
        cardClear.setOnClickListener(this)
        cardShare.setOnClickListener(this)
        swapButton.setOnClickListener(this)
        translateButton.setOnClickListener(this)

        // Both fields start empty on each creation, and the target view scrolls when the text
        // overflows.
        sourceText.setText("")
        targetText.setText("")
        targetText.movementMethod = ScrollingMovementMethod()

        // The labels come from shared state, so a swap made earlier still shows after the screen
        // is recreated.
        sourceLanguage.text = AdCounter.sourceLanguage
        targetLanguage.text = AdCounter.targetLanguage

        // The engine's locale follows the current target speech code.
        tts = TextToSpeech(
            this,
            TtsLocaleListener(
                this,
                java.util.Locale(AdCounter.targetSpeechCode),
                2
            )
        )
        // Starts an interstitial load as soon as the screen is built.
        loadInterstitialAd()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /**
     * Ad views are destroyed and speech is stopped before the engine is shut down and super runs.
     */
    override fun onDestroy() {
        if ((bottomAdView != null)) {
            bottomAdView!!.destroy()
        }
        if ((topAdView != null)) {
            topAdView!!.destroy()
        }

        if (tts.isSpeaking()) {
            tts.stop()
        }
        tts.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.history) {
            val intent: Intent = Intent(this, TextHistoryListActivity::class.java)
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are finished instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            updateAdCounter()
        }
        // Checked separately from the history item; the ids differ, so at most one branch runs per
        // selection.
        if (id == android.R.id.home) {
            val intent: Intent = Intent(this, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            updateAdCounter()
        }
        // The menu item is passed on to the default options handling, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Banners are paused before super.onPause, and onResume resumes them after super.onResume.
        if ((bottomAdView != null)) {
            bottomAdView!!.pause()
        }
        if ((topAdView != null)) {
            topAdView!!.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bottomAdView?.resume()
        topAdView?.resume()
    }

    /**
     * The engine is not rebuilt on restart; only the target speak and swap branches create a new
     * one, and onDestroy shuts down the current one again.
     */
    public override fun onStop() {
        super.onStop()

        if (tts.isSpeaking()) {
            tts.stop()
        }
        tts.shutdown()
    }


    fun loadInterstitialAd() {
        // A fresh request is built on each call; the load finishes asynchronously and its outcome
        // goes to AdLoadListener.
        AdRequest.Builder().build().let { request ->
            InterstitialAd.load(
                this,
                resources.getString(R.string.admob_interstitial),
                request,
                AdLoadListener(this, 13)
            )
        }
    }
}
