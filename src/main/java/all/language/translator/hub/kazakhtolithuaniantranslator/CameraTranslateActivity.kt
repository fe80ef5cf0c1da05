/*
 * Runs a translation screen where text is typed or captured from a camera photo, sent for
 * translation on a background thread, and then spoken, copied, shared or cleared. Most click
 * handlers end in updateAdCounter, which steps the shared AdCounter.count against Remote Config
 * thresholds to decide when to preload or show a full-screen ad. Language names, translation codes
 * and speech codes are read from and written to AdCounter rather than kept in this activity, so a
 * swap changes the shared values. The text-to-speech engine is rebuilt whenever its locale or
 * session must change, and it is shut down in onStop and onDestroy. Banner visibility is decided
 * once, in onCreate, from Remote Config tags.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator

import util.AdCounter
import util.AppState
import util.NetworkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.ActivityBackCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.core.ActivityResultHandler
import app.core.ComponentHolder
import callbacks.AdLoadListener
import callbacks.AdStarter
import callbacks.AdDismissCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import callbacks.TtsInitListener
import callbacks.TtsLocaleListener
import support.UiHandler
import com.google.firebase.analytics.FirebaseAnalytics
import message.MessageBar
import tasks.TranslateTask
import com.github.dhaval2404.imagepicker.ImagePicker
import results.ImagePickCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import translation.TranslationHelper
import androidx.appcompat.app.AppCompatActivity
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Locale

/**
 * One onClick serves the translate button, the swap icon and five cards by branching on view id.
 * Every view field is lateinit, so onCreate must finish before any click or lifecycle callback
 * touches them.
 */
class CameraTranslateActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in this file only when the top banner tag is not "come". The pause, resume and
     * destroy callbacks skip it while it is null.
     */
    var topBannerAdView: AdView? = null

    /**
     * Checked by updateAdCounter when the count reaches ads_count. If it is null there, a load is
     * started instead of showing anything.
     */
    var interstitialAd: InterstitialAd? = null
    var secondInterstitialAd: InterstitialAd? = null
    lateinit var adTopContainer: FrameLayout
    lateinit var adBottomContainer: FrameLayout


    var bottomBannerAdView: AdView? = null
    lateinit var translationHelper: TranslationHelper
    lateinit var progressBar: ProgressBar
    lateinit var sourceText: EditText
    lateinit var targetText: TextView
    lateinit var cardCopy: CardView
    lateinit var cardClear: CardView
    lateinit var sourceLanguage: TextView
    lateinit var targetLanguage: TextView
    lateinit var swapButton: ImageView
    lateinit var cardSourceImage: CardView
    lateinit var cardTargetSpeak: CardView
    lateinit var tts: TextToSpeech
    lateinit var cardShare: CardView
    lateinit var toolbar: Toolbar
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var inAppMessaging: FirebaseInAppMessaging
    /**
     * Thresholds are read on every updateAdCounter call. getDouble results are truncated by toInt,
     * so a value of 4.9 acts as 4.
     */
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches the STARTED state.
     */
    val cameraResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(16, this))

    /**
     * Looper.myLooper() is read when the activity object is constructed. The !! throws if that
     * thread has no looper.
     */
    val handler : UiHandler = UiHandler(this, Looper.myLooper()!!, 0)
    /**
     * InterstitialAd.load returns at once and reports its outcome to AdLoadListener. For that
     * reason, interstitialAd can still be null right after this call.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest(ComponentHolder(26))
        InterstitialAd.load(
            this,
            this.resources.getString(R.string.admob_interstitial),
            adRequest,
            AdLoadListener(this, 1)
        )


    }

    /**
     * Added to onBackPressedDispatcher in onCreate with this activity as lifecycle owner, so it is
     * active only while the activity is at least started.
     */
    val backPressCallback = ActivityBackCallback(this, 3)





    override fun onClick(view: View) {
        if (view.id == R.id.translate_button) {
            // The lambda trims every character up to and including the space, so text made only of
            // spaces, tabs or newlines counts as empty and shows please_enter_text.
            if (sourceText.text.toString().trim { it <= ' ' }
                    .isNotEmpty()
            ) {
                if (NetworkUtils.isConnected(this)) {
                    val charSequence =
                        sourceText.text.toString().trim { it <= ' ' }
                    progressBar.visibility = View.VISIBLE
                    // Translation runs off the main thread. The progress bar is made visible
                    // first, before the task starts.
                    Thread(TranslateTask(charSequence, 11, this)).start()
                    // The counter advances only on this path, so taps that are offline or have
                    // empty input do not move it.
                    updateAdCounter()
                } else {
                    MessageBar.make(
                        view,
                        getString(R.string.no_network_connection)
                    ).show()
                }
            } else {
                MessageBar.make(view, getString(R.string.please_enter_text))
                    .show()
            }
        } else if (view.id == R.id.cardClear) {
            sourceText.setText("")
            targetText.text = ""

            updateAdCounter()
        } else if (view.id == R.id.cardTargetSpeak) {
            // A new engine is built on each tap, after the previous one is shut down, and
            // TtsInitListener handles speaking once it has initialised.
            tts.shutdown()
            tts = TextToSpeech(
                this,
                TtsInitListener(this, 0)
            )
        } else if (view.id == R.id.cardCopy) {
            // Copy is refused when the translation is empty, but the counter is still stepped
            // below either way.
            if (targetText.text.toString().length > 0) {
                val clipboard =
                    getSystemService("clipboard") as ClipboardManager
                val clip =
                    ClipData.newPlainText("key", targetText.text.toString())
                clipboard.setPrimaryClip(clip)
                MessageBar.make(
                    view,
                    getString(R.string.text_copied_clipboard)
                ).show()
            } else {
                MessageBar.make(
                    view,
                    resources.getString(R.string.empty_text)
                )
                    .show()
            }
            updateAdCounter()
        } else if (view.id == R.id.cardShare) {
            val intent = Intent("android.intent.action.SEND")
            intent.type = "text/plain"
            intent.putExtra(
                "android.intent.extra.SUBJECT",
                resources.getString(R.string.share_subject)
            )
            // The current target text is sent as-is, even when it is empty.
            intent.putExtra("android.intent.extra.TEXT", targetText.text.toString())
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.share_via)
                )
            )
            updateAdCounter()
        } else if (view.id == R.id.swap) {
            val animation: Animation? = AnimationUtils.loadAnimation(
                this,
                R.anim.rotate
            )
            swapButton.startAnimation(animation)
            // Swap each source/target pair by concatenating and splitting the strings
            val joinedNames =
                AdCounter.sourceLanguage +
                        AdCounter.targetLanguage
            AdCounter.sourceLanguage =
                joinedNames
            // Worked example: the source is "Kazakh" and the target is "Lithuanian", giving the
            // joined string "KazakhLithuanian" (16 characters). The target becomes substring(0, 16
            // - 10), which is "Kazakh".
            AdCounter.targetLanguage =
                joinedNames.substring(
                    0,
                    joinedNames.length - AdCounter.targetLanguage.length
                )
            // This must run after the target is reassigned, because the cut point is now the new
            // target's length (6). Cutting "KazakhLithuanian" from 6 leaves "Lithuanian" as the
            // source. Reversing the two steps would cut at the old target length instead.
            AdCounter.sourceLanguage =
                AdCounter.sourceLanguage.substring(
                    AdCounter.targetLanguage.length
                )
            sourceLanguage.text = AdCounter.sourceLanguage
            targetLanguage.text = AdCounter.targetLanguage


            // The same join-and-split steps swap the translation codes and then the speech codes.
            // Neither pair has a label to refresh.
            val joinedCodes =
                AdCounter.sourceCode +
                        AdCounter.targetCode
            AdCounter.sourceCode =
                joinedCodes
            AdCounter.targetCode =
                joinedCodes.substring(
                    0,
                    joinedCodes.length - AdCounter.targetCode.length
                )
            AdCounter.sourceCode =
                AdCounter.sourceCode.substring(
                    AdCounter.targetCode.length
                )
            val joinedSpeechCodes =
                AdCounter.sourceSpeechCode +
                        AdCounter.targetSpeechCode
            AdCounter.sourceSpeechCode =
                joinedSpeechCodes
            AdCounter.targetSpeechCode =
                joinedSpeechCodes.substring(
                    0,
                    joinedSpeechCodes.length - AdCounter.targetSpeechCode.length
                )
            AdCounter.sourceSpeechCode =
                AdCounter.sourceSpeechCode.substring(
                    AdCounter.targetSpeechCode.length
                )
            // Speech is re-created after a swap because the engine is bound to the locale given at
            // construction. The new locale comes from the swapped target speech code.
            val locale =
                Locale(AdCounter.targetSpeechCode)
            // The old engine is shut down before it is replaced, so only one TextToSpeech instance
            // is held at a time.
            tts.shutdown()
            tts = TextToSpeech(
                this,
                TtsLocaleListener(this, locale, 0)
            )
            // After a swap, the existing source text is translated again in the new direction.
            // Empty or whitespace-only text shows the message instead.
            if (sourceText.text.toString().trim { it <= ' ' }.length > 0) {
                if (NetworkUtils.isConnected(
                        this
                    )
                ) {
                    val charSequence =
                        sourceText.text.toString().trim { it <= ' ' }
                    progressBar.visibility = View.VISIBLE
                    Thread(
                        TranslateTask(
                            charSequence,
                            11,
                            this
                        )
                    ).start()
                } else {
                    MessageBar.make(
                        view,
                        getString(R.string.no_network_connection)
                    ).show()
                }
            } else {
                MessageBar.make(
                    view,
                    getString(R.string.please_enter_text)
                )
                    .show()
            }
            // Stepped on every swap, whether or not a translation was started.
            updateAdCounter()
        } else if (view.id == R.id.cardSourceImage) {
            sourceText.setText("")
            // Set to "not_come" before the picker starts, while onCreate sets "come".
            AppState.status =
                "not_come"
            // The picker is configured for camera-only capture with cropping, a maximum result
            // size of 720 by 1080, and a compression limit of 1024.
            val imagePicker = ImagePicker.with(this)
            imagePicker.crop()
            imagePicker.cameraOnly()
            imagePicker.maxResultSize(720, 1080)
            imagePicker.compress(1024)
            // The built intent is handed to ImagePickCallback rather than launched here. Any
            // recognised text arrives later, which is why the source box is cleared first.
            imagePicker.createIntent(ImagePickCallback(8, this))
        }
    }

    /**
     * Advances a shared tap counter and acts when it equals one of three Remote Config thresholds.
     * The thresholds are checked in a fixed order, so ads_count wins if two thresholds are equal.
     * Matches are exact, so a threshold the count steps over is never hit. A count_increment of 0
     * leaves the count fixed.
     */
    fun updateAdCounter() {

        val user =
            AdCounter.count

        // Example with load_ads_count 3, ads_count 5, count_increment 1 and count_reset 0. The
        // counts 0, 1 and 2 just increment. At 3, an ad is preloaded and the count moves to 4. At
        // 4, it moves to 5. At 5, the loaded ad is shown and the count returns to 0.
        if (user == remoteConfig.getDouble("ads_count").toInt()) {
            AdCounter.count =
                remoteConfig.getDouble("count_reset").toInt()
            if (interstitialAd != null) {
                // The dismiss callback is set before show so that it is in place when the ad
                // closes.
                interstitialAd!!.setFullScreenContentCallback(
                    AdDismissCallback(this, 0)
                )
                if (interstitialAd != null) {
                    interstitialAd!!.show(this)
                }
            } else {
                loadInterstitialAd()
            }
        } else if (AdCounter.count == remoteConfig.getDouble("load_ads_count").toInt()) {
            AdCounter.count =
                AdCounter.count + remoteConfig.getDouble("count_increment")
                    .toInt()
            loadInterstitialAd()
        } else if (AdCounter.count == remoteConfig.getDouble("in_app_ads_count")
                .toInt()
        ) {
            AdCounter.count =
                AdCounter.count + remoteConfig.getDouble("count_increment")
                    .toInt()
            // The comparison ignores case. Only "on" in any casing applies the default event
            // parameters, here an empty bundle.
            if (remoteConfig.getString("inapp_ads").equals("on", ignoreCase = true)) {
                val bundle = Bundle()
                firebaseAnalytics.setDefaultEventParameters(bundle)
            }
        } else {
            AdCounter.count =
                AdCounter.count + remoteConfig.getDouble("count_increment")
                    .toInt()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_translate)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.app_camera_translate_name)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }

        // Marks the screen as entered. The image branch of onClick later sets the status to
        // "not_come".
        AppState.status = "come"
        adTopContainer = findViewById(R.id.ad_top_view_container)
        adBottomContainer = findViewById(R.id.ad_view_container)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        inAppMessaging = FirebaseInAppMessaging.getInstance()
        inAppMessaging.isAutomaticDataCollectionEnabled = true
        inAppMessaging.setMessagesSuppressed(false)

        // When the tag is "come", the container is shown and AdStarter is posted to the UI thread.
        // Otherwise, a banner view is created with only its ad unit set, and the container is
        // hidden.
        if (remoteConfig.getString("app_topbanner_tag").equals("come", ignoreCase = true))
        {
            adTopContainer.visibility = View.VISIBLE
            this.runOnUiThread(
                AdStarter(this, 0)
            )
        }
        else
        {
            topBannerAdView = AdView(this)
            topBannerAdView!!.setAdUnitId(
                resources.getString(R.string.admob_banner)
            )
            adTopContainer.visibility = View.GONE
        }



        if (remoteConfig.getString("app_bottombanner_tag").equals("come", ignoreCase = true)) {
            adBottomContainer.visibility = View.VISIBLE
            this.runOnUiThread(
                AdStarter(this, 1)
            )
        } else {
            bottomBannerAdView = AdView(this)
            bottomBannerAdView!!.setAdUnitId(
                resources.getString(R.string.admob_banner)
            )
            adBottomContainer.visibility = View.GONE
        }
        // This request uses the AdmobInterstitialTest unit with listener mode 0.
        // loadInterstitialAd, called at the end of onCreate, requests admob_interstitial with mode
        // 1.
        val AdRequest =
            AdRequest(ComponentHolder(26))
        InterstitialAd.load(
            this,
            this.resources.getString(R.string.AdmobInterstitialTest),
            AdRequest,
            AdLoadListener(this, 0)
        )

        onBackPressedDispatcher.addCallback(this, backPressCallback)
        translationHelper = TranslationHelper(12, this)
        progressBar = findViewById(R.id.progress_bar)
        sourceText = findViewById(R.id.source_text)
        cardSourceImage = findViewById(R.id.cardSourceImage)
        cardTargetSpeak = findViewById(R.id.cardTargetSpeak)
        cardCopy = findViewById(R.id.cardCopy)
        cardClear = findViewById(R.id.cardClear)
        cardShare = findViewById(R.id.cardShare)
        cardSourceImage.setOnClickListener(this)
        cardTargetSpeak.setOnClickListener(this)
        cardCopy.setOnClickListener(this)
        cardClear.setOnClickListener(this)
        cardShare.setOnClickListener(this)
        targetText = findViewById(R.id.target_text)
        sourceLanguage = findViewById(R.id.sourcelanguage)
        targetLanguage = findViewById(R.id.targetlanguage)
        swapButton = findViewById(R.id.swap)
        (findViewById<View>(R.id.translate_button) as Button).setOnClickListener(this)
        swapButton.setOnClickListener(this)
        (findViewById<View>(R.id.translate_button) as Button).setOnClickListener(this)
        swapButton.setOnClickListener(this)
        // Both boxes start empty and the labels come from AdCounter, so the screen reflects
        // whatever direction was last swapped.
        sourceText.setText("")
        targetText.text = ""
        targetText.movementMethod = ScrollingMovementMethod()
        sourceLanguage.text = AdCounter.sourceLanguage
        targetLanguage.text = AdCounter.targetLanguage
        // The speech locale follows the target speech code because spoken output reads the
        // translation.
        val locale =
            Locale(AdCounter.targetSpeechCode)
        tts = TextToSpeech(
            this,
            TtsLocaleListener(this, locale, 0)
        )
        loadInterstitialAd()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        this.menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    public override fun onDestroy() {
        if (bottomBannerAdView != null) {
            bottomBannerAdView!!.destroy()
        }
        if (topBannerAdView != null) {
            topBannerAdView!!.destroy()
        }
        // onStop may already have shut the engine down. shutdown is called again here regardless.
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        if (id == R.id.history) {
            val intentOne = Intent(
                this,
                TextHistoryListActivity::class.java
            )
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity in the
            // task and finishes the activities above it.
            intentOne.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intentOne)
            updateAdCounter()
        } else if (id == android.R.id.home) {
            val intentOne = Intent(
                this,
                MainActivity::class.java
            )
            intentOne.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intentOne)
            updateAdCounter()
        }
        // The super call still runs after a handled item, so its result is what this method
        // returns.
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        if (bottomBannerAdView != null) {
            bottomBannerAdView!!.pause()
        }
        if (topBannerAdView != null) {
            topBannerAdView!!.pause()
        }
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        if (bottomBannerAdView != null) {
            bottomBannerAdView!!.resume()
        }
        if (topBannerAdView != null) {
            topBannerAdView!!.resume()
        }
    }

    /**
     * The engine is released every time the screen stops. A later speak tap builds a fresh one,
     * because that branch always replaces tts.
     */
    public override fun onStop() {
        super.onStop()
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
    }

    companion object {
        const val defaultFlag = 0
    }
}
