/*
 * Displays one saved translation pair, read from the shared AdCounter fields, and lets the user
 * speak, copy or share either side. onCreate builds the toolbar, shows or hides the two banner
 * containers according to remote config, binds the views, creates one text-to-speech engine per
 * language and starts loading an interstitial. Every copy, share or Up action then calls
 * updateAdCounter, which moves the shared AdCounter.count and, at counts set in remote config,
 * loads or shows that interstitial. The lifecycle methods pause, resume and destroy the banners
 * and shut both speech engines down, and a speak tap builds a new engine.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator

import message.MessageBar

import util.AdCounter
import util.AppState

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.ActivityBackCallback

import app.core.ComponentHolder

import callbacks.AdBannerRunnable
import callbacks.AdLoadListener
import callbacks.AdShowListener
import callbacks.LocaleInitListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import callbacks.SpeakOnInitListener

import com.google.firebase.analytics.FirebaseAnalytics

import androidx.appcompat.app.AppCompatActivity

import java.util.Locale

import com.google.android.gms.ads.interstitial.InterstitialAd

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

/**
 * The activity is its own click listener, so one onClick serves all five cards and picks the
 * action by view id.
 */
class TextHistoryActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Both the banner tags and the ad-count thresholds come from this instance, so they follow
     * whatever remote config values are active when each one is read.
     */
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    lateinit var topAdContainer: FrameLayout
    lateinit var bottomAdContainer: FrameLayout
    /**
     * These stay null unless assigned, which is why every lifecycle call uses a safe call;
     * onCreate assigns them only when the matching banner tag is not "come".
     */
    var topAdView: AdView? = null
    var bottomAdView: AdView? = null

    lateinit var sourceText: TextView
    lateinit var targetText: TextView
    lateinit var sourceSpeakCard: CardView
    lateinit var targetSpeakCard: CardView
    lateinit var copyCard: CardView
    lateinit var shareCard: CardView
    lateinit var headerCopyCard: CardView
    /**
     * The lateinit engines are created in onCreate and replaced on every speak tap, so onClick,
     * onStop and onDestroy can always read them.
     */
    lateinit var sourceTts: TextToSpeech
    lateinit var targetTts: TextToSpeech

    /**
     * While this is null, updateAdCounter requests a new load instead of showing an ad.
     */
    var mInterstitialAd: InterstitialAd? = null
    lateinit var toolbar: Toolbar

    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    lateinit var inAppMessaging: FirebaseInAppMessaging

    companion object {
        const val INITIAL_VALUE = 0
    }

    val backPressedCallback = ActivityBackCallback(this@TextHistoryActivity, 12)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_history)
        //Toolbar
        toolbar = findViewById(R.id.toolbar)
        // For example, the languages "Kazakh" and "Lithuanian" give "Kazakh ---> Lithuanian "
        // followed by the history string resource.
        toolbar.title = AdCounter.sourceLanguage + " ---> " + AdCounter.targetLanguage + " " + getString(R.string.history)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                show()
            }
        }

        AppState.status = "come"

        //GA4
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        inAppMessaging = FirebaseInAppMessaging.getInstance()
        inAppMessaging.setAutomaticDataCollectionEnabled(true)
        // In-app messages are allowed on this screen.
        inAppMessaging.setMessagesSuppressed(false)

        topAdContainer = findViewById(R.id.topAdContainer)
        bottomAdContainer = findViewById(R.id.bottomAdContainer)

        // The container is shown only when the tag equals "come", ignoring case. Since onCreate
        // runs on the UI thread, runOnUiThread runs the banner runnable at once, with 0 for the
        // top slot and 1 for the bottom.
        if (remoteConfig.getString("app_topbanner_tag").equals("come", ignoreCase = true)) {
            topAdContainer.visibility = View.VISIBLE
            runOnUiThread(AdBannerRunnable(this, 0))
        } else {
            // Here the AdView gets the banner unit id but is not added to the hidden container; it
            // is the object the lifecycle methods later pause, resume and destroy.
            topAdView = AdView(this)
            topAdView?.setAdUnitId(resources.getString(R.string.app_banner_ad_unitId))
            topAdContainer.visibility = View.GONE
        }

        if (remoteConfig.getString("app_bottombanner_tag").equals("come", ignoreCase = true)) {
            bottomAdContainer.visibility = View.VISIBLE
            runOnUiThread(AdBannerRunnable(this, 1))
        } else {
            bottomAdView = AdView(this)
            bottomAdView?.setAdUnitId(resources.getString(R.string.app_banner_ad_unitId))
            bottomAdContainer.visibility = View.GONE
        }

        // Passing the activity as lifecycle owner ties the callback to this screen, so it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        sourceText = findViewById(R.id.sourceEdit);
        targetText = findViewById(R.id.targetEdit)
        sourceSpeakCard = findViewById(R.id.speakSourceCard)
        targetSpeakCard = findViewById(R.id.speakTargetCard)
        copyCard = findViewById(R.id.copyCard)
        shareCard = findViewById(R.id.shareCard)
        headerCopyCard = findViewById(R.id.headerCopyCard)

        sourceText.text = AdCounter.sourceString
        targetText.text = AdCounter.targetString

        // Lets long text scroll inside the fixed-size TextView.
        sourceText.movementMethod = ScrollingMovementMethod()
        targetText.movementMethod = ScrollingMovementMethod()

        sourceSpeakCard.setOnClickListener(this)
        targetSpeakCard.setOnClickListener(this)

        headerCopyCard.setOnClickListener(this)
        copyCard.setOnClickListener(this)
        shareCard.setOnClickListener(this)
        //Text To Speech
        val sourceLoc = Locale(AdCounter.sourceSpeechCode)
        val targetLoc = Locale(AdCounter.targetSpeechCode)
        // Each engine gets its own init listener with the matching locale, with 0 for the source
        // side and 1 for the target side.
        sourceTts = TextToSpeech(this, LocaleInitListener(this, sourceLoc, 0))
        targetTts = TextToSpeech(this, LocaleInitListener(this, targetLoc, 1))

        loadAd()
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.speakSourceCard) {
            // Each tap shuts the previous engine down, builds a fresh one and speaks from its init
            // listener. This keeps speech working after onStop has shut down the engines made in
            // onCreate.
            sourceTts.shutdown()
            // The index given here is 1 for the source card and 0 for the target card, the reverse
            // of the indices the locale listeners get in onCreate.
            sourceTts = TextToSpeech(this, SpeakOnInitListener(this, v, 1));
        } else if (v.id == R.id.speakTargetCard) {
            targetTts.shutdown()
            targetTts = TextToSpeech(this, SpeakOnInitListener(this, v, 0));
        } else if (v.id == R.id.headerCopyCard) {
            // Empty text shows the emptyText message instead of copying; the ad counter still
            // advances in both cases.
            if (sourceText.text.toString().length > 0) {
                val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText("key", sourceText.text.toString())
                clipboard.setPrimaryClip(clip)
                MessageBar.make(v, getString(R.string.copied_text)).show()
            } else {
                MessageBar.make(v, resources.getString(R.string.emptyText)).show()
            }
            updateAdCounter()
        } else if (v.id == R.id.copyCard) {
            if (targetText.text.toString().length > 0) {
                val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText("key", targetText.text.toString())
                clipboard.setPrimaryClip(clip)
                MessageBar.make(v, getString(R.string.copied_text)).show()
            } else {
                MessageBar.make(v, resources.getString(R.string.emptyText)).show()
            }
            updateAdCounter()
        } else if (v.id == R.id.shareCard) {
            // Only the target text is shared, with the app name as subject, through a system
            // chooser.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val shareSubject = resources.getString(R.string.app_name)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
            shareIntent.putExtra(Intent.EXTRA_TEXT, targetText.text.toString())
            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_title)))
            updateAdCounter()
        }
    }

    fun loadAd() {
        val adRequest = AdRequest(ComponentHolder(26))
            InterstitialAd.load(
                this,
                resources.getString(R.string.app_interstital_ad_unitId),
                adRequest, AdLoadListener(this, 9))
    }

    /**
     * Banners are paused before the superclass call and resumed after it, so they are inactive
     * whenever the activity is not in the foreground.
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

    override fun onDestroy() {
        bottomAdView?.destroy()
        topAdView?.destroy()
        // Speech is stopped before shutdown so no utterance is left playing; onStop has usually
        // already done the same thing to these engines.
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

    /**
     * onCreate does not run again after a restart, so once onStop shuts them down the engines stay
     * down until a speak tap rebuilds them.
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
     * Each branch uses an exact equality test, and the ads_count test comes first. For example,
     * with load_ads_count 3, in_app_ads_count 4, ads_count 5, count_increment 1 and count_reset 0:
     * a count of 3 loads an ad and becomes 4, 4 becomes 5, and 5 resets to 0 and then either shows
     * or loads the ad. Any other count just adds count_increment. If a step jumps past a
     * threshold, that branch is not reached.
     */
    fun updateAdCounter() {
        if (AdCounter.count == remoteConfig.getLong("ads_count").toInt()) {
            AdCounter.count = remoteConfig.getLong("count_reset").toInt()
            if (mInterstitialAd != null) {
                mInterstitialAd?.setFullScreenContentCallback(AdShowListener(this, 9))
                mInterstitialAd?.show(this)
            } else {
                loadAd()
            }
        } else if (AdCounter.count == remoteConfig.getLong("load_ads_count").toInt()) {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
            loadAd()
        } else if (AdCounter.count == remoteConfig.getLong("in_app_ads_count").toInt()) {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
            if (remoteConfig.getString("inapp_ads").equals("on", ignoreCase = true)) {
                // Replaces the default event parameters with an empty Bundle, so later events
                // carry none of them.
                mFirebaseAnalytics.setDefaultEventParameters(Bundle())
            }
        } else {
            AdCounter.count += remoteConfig.getLong("count_increment").toInt()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up opens the list screen explicitly, and CLEAR_TOP removes any activities above an
            // existing copy of it in the task. The superclass is still called afterwards.
            val upIntent = Intent(this, TextHistoryListActivity::class.java)
            upIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(upIntent)
            updateAdCounter()
        }
        return super.onOptionsItemSelected(item)
    }
}
