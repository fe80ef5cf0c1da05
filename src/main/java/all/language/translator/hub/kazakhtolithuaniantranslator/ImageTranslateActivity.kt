/*
 * Screen that reads text from a picked image or from typed input and translates it. Image text is
 * read by ML Kit's Latin text recognizer, and the trimmed source text is passed to TranslateTask
 * on a new thread while the progress bar is shown. Language names, language codes, speech codes
 * and an action counter live in the shared AdCounter object, so a swap here changes them for any
 * other code that reads that object. Most user actions end in updateAdCounter, which compares the
 * counter with Firebase Remote Config thresholds to decide when to load or show an interstitial.
 * onCreate must run first, because onClick, the lifecycle methods and recognizeImageText use the
 * lateinit views and the TextToSpeech engine it sets up.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator

import translation.TranslationHelper
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.ActivityBackCallback
import app.core.ActivityResultHandler
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import support.AdLoadListener
import support.ImagePickResultListener
import support.ImageSelectListener
import support.InterstitialContentCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import support.ShowBannerTask
import callbacks.TtsInitListener
import callbacks.TtsLocaleListener
import support.UiHandler
import tasks.TranslateTask
import util.AdCounter
import util.AppState
import util.NetworkUtils
import java.io.IOException
import java.util.Locale

/**
 * The activity is its own click listener, and onClick tells the buttons and cards apart by view
 * id.
 */
class ImageTranslateActivity : AppCompatActivity(),View.OnClickListener {

    /**
     * Process-wide Remote Config singleton, read on each call to updateAdCounter and in onCreate,
     * so a value that is fetched and activated later changes how later calls behave.
     */
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Set only by recognizeImageText. Reading it before the first image has been picked throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog
    lateinit var toolbar: Toolbar

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var mInAppMessaging: FirebaseInAppMessaging


    /**
     * The when checks AdCounter.count against the configured values in order, and the first match
     * wins. Example with ads_count 5, load_ads_count 4 and count_increment 1: a count of 3 falls
     * to else and becomes 4. The next call matches load_ads_count, so the count becomes 5 and an
     * interstitial load starts. The call after that matches ads_count, so the count is reset to
     * count_reset and the ad is shown if one is loaded. If two keys have the same value, the
     * earlier branch shadows the later one.
     */
    fun updateAdCounter() {
        when (AdCounter.count) {
            remoteConfig.getLong("ads_count").toInt() -> {
                AdCounter.count = remoteConfig.getLong("count_reset").toInt()
                // If no interstitial is loaded yet, the counter has still been reset above, so the
                // next show has to wait for the counter to reach ads_count again.
                if (interstitialAd != null) {
                    interstitialAd?.fullScreenContentCallback = InterstitialContentCallback(this, 0)
                    interstitialAd?.show(this)
                } else {
                    loadInterstitialAd()
                }
            }

            remoteConfig.getLong("load_ads_count").toInt() -> {
                AdCounter.count += remoteConfig.getLong("count_increment").toInt()
                loadInterstitialAd()
            }

            // This branch advances the counter like else does. When inapp_ads is "on", compared
            // without regard to case, it also passes an empty Bundle as the default analytics
            // event parameters.
            remoteConfig.getLong("in_app_ads_count").toInt() -> {
                AdCounter.count += remoteConfig.getLong("count_increment").toInt()
                if (remoteConfig.getString("inapp_ads").equals("on", ignoreCase = true)) {
                    mFirebaseAnalytics.setDefaultEventParameters(Bundle())
                }
            }

            else -> AdCounter.count += remoteConfig.getLong("count_increment").toInt()
        }
    }

    lateinit var translationHelper: TranslationHelper
    lateinit var progressBar: ProgressBar
    lateinit var sourcetext: EditText

    lateinit var cardsourceimage: CardView
    lateinit var cardtargetspeak: CardView
    lateinit var cardcopy: CardView
    lateinit var cardshare: CardView
    lateinit var cardclear: CardView

    lateinit var targettext: TextView
    lateinit var sourcelanguage: TextView
    lateinit var targetlanguage: TextView
    lateinit var swap: ImageView
    lateinit var tts: TextToSpeech

    lateinit var adtopviewcontainer: FrameLayout
    lateinit var adContainerView: FrameLayout
    var topBannerAdView: AdView? = null
    var bottomBannerAdView: AdView? = null
    var interstitialAd: InterstitialAd? = null
    var secondaryInterstitialAd: InterstitialAd? = null

    /**
     * Result launchers are declared as property initializers so that registration happens while
     * the activity is being constructed. Registering after the activity has started throws.
     */
    val imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImagePickResultListener(this, 0))
    val backPressCallback = ActivityBackCallback(this, 4)
    val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ImagePickResultListener(this, 1))

    /**
     * The !! throws if the thread that constructs the activity has no Looper.
     */
    val handler = UiHandler(this, Looper.myLooper()!!, 1)


    /**
     * Builds the toolbar, the banners, the first interstitial load, the click wiring and the TTS
     * engine. The click wiring must be done before the user can tap anything, since onClick uses
     * every lateinit view set here.
     */
    @SuppressLint( "ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_translate)

        toolbar = findViewById(R.id.toolBar)
        toolbar.title = resources.getString(R.string.app_image_translate_name)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }
        // AppState.status is set to "come" here and to "not_come" just before an image is picked
        // in onClick.
        AppState.status = "come"

        adtopviewcontainer = findViewById(R.id.ad_top_view_container)
        adContainerView = findViewById(R.id.ad_bottom_view_container)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mInAppMessaging = FirebaseInAppMessaging.getInstance()
        mInAppMessaging.isAutomaticDataCollectionEnabled = true
        mInAppMessaging.setMessagesSuppressed(false)


        // Compared without regard to case. On "come" the container is shown and ShowBannerTask is
        // posted to the UI thread. As far as this method goes, the topBannerAdView field stays
        // null in that branch.
        if (remoteConfig.getString("app_topbanner_tag").equals("come", ignoreCase = true)) {
            adtopviewcontainer.isVisible = true
            ShowBannerTask(this,0).also { runOnUiThread(it) }
        } else {
            // In the hidden branch an AdView is still created and given a unit id but is never
            // added to a layout here. This instance is the one that onPause, onResume and
            // onDestroy act on.
            topBannerAdView = AdView(this)
            topBannerAdView!!.adUnitId = resources.getString(R.string.AdmobBannerTest)
            adtopviewcontainer.isVisible = false
        }

        if (remoteConfig.getString("app_bottombanner_tag").equals("come", ignoreCase = true)) {
            adContainerView.isVisible = true
            ShowBannerTask(this,1).also { runOnUiThread(it) }
        } else {
            bottomBannerAdView = AdView(this)
            bottomBannerAdView!!.adUnitId = resources.getString(R.string.AdmobBannerTest)
            adContainerView.isVisible = false
        }

        // Two interstitial loads start during onCreate: this one with the first unit id and
        // listener id 0, and loadInterstitialAd at the end with the second unit id and listener id
        // 1.
        InterstitialAd.load(
            this,
            resources.getString(R.string.AdmobInterstitialTest),
            AdRequest.Builder().build(),
            AdLoadListener(this, 0)
        )

        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // Holds 12, the same number that each TranslateTask started in onClick receives.
        translationHelper = TranslationHelper(12, this)
        progressBar = findViewById(R.id.pbWaiting)
        sourcetext = findViewById(R.id.editTextText)

        cardsourceimage = findViewById(R.id.cardSourceImage)
        cardtargetspeak = findViewById(R.id.cardTargetSpeak)
        cardcopy = findViewById(R.id.cardCopy)
        cardclear = findViewById(R.id.cardClear)
        cardshare = findViewById(R.id.cardShare)

        cardsourceimage.setOnClickListener(this)
        cardtargetspeak.setOnClickListener(this)
        cardcopy.setOnClickListener(this)
        cardclear.setOnClickListener(this)
        cardshare.setOnClickListener(this)

        targettext = findViewById(R.id.tvOutputText)
        sourcelanguage = findViewById(R.id.tvSourceLang)
        targetlanguage = findViewById(R.id.tvTargetLang)
        swap = findViewById(R.id.swapImage)

        findViewById<Button>(R.id.btnTranslate).setOnClickListener(this)
        swap.setOnClickListener(this)

        findViewById<Button>(R.id.btnTranslate).setOnClickListener(this)
        swap.setOnClickListener(this)

        sourcetext.setText("")
        targettext.text = ""

        targettext.movementMethod = ScrollingMovementMethod()

        // The labels show whatever pair AdCounter holds when the screen opens, including a swap
        // made on an earlier visit.
        sourcelanguage.text = AdCounter.sourceLanguage
        targetlanguage.text = AdCounter.targetLanguage

        // The engine is built for the current target speech code. The swap branch of onClick
        // rebuilds it the same way after the codes change.
        Locale(AdCounter.targetSpeechCode).also { locale ->
            tts = TextToSpeech(this, TtsLocaleListener(this,locale,1))
        }

        loadInterstitialAd()
    }

    /**
     * Loads with the second interstitial unit id and listener id 1. updateAdCounter calls this
     * when no ad is ready to show, or when the counter reaches load_ads_count.
     */
    fun loadInterstitialAd() {
        InterstitialAd.load(
            this,
            resources.getString(R.string.AdmobInterstitialTest1),
            AdRequest.Builder().build(),
            AdLoadListener(this,1)
        )
    }

    /**
     * Routes each click by view id. Translate, swap, clear, copy, share and the history and home
     * menu items update the ad counter. The speak and image cards do not.
     */
    override fun onClick(v: View) {


        if (v.id == R.id.btnTranslate) {
            // Trim characters up to ' ' from both ends of the source text
            var inputText = sourcetext.text.toString()
            // Same rule as trim { it <= ' ' }: any char with code 32 or less is dropped. Example:
            // "  hi \n" moves startIndex from 0 to 2 at 'h', then endIndex goes from 5 to 3 at
            // 'i', giving subSequence(2, 4) = "hi". For input that is empty or only whitespace,
            // startIndex ends past endIndex and the subsequence is empty.
            var startIndex = DEFAULT_INDEX
            var endIndex = inputText.length - 1
            var startIndexDetected = false
            while (startIndex <= endIndex) {
                val currentChar = if (!startIndexDetected) inputText[startIndex] else inputText[endIndex]
                // Comparing codes counts control characters such as tab and newline as whitespace,
                // along with the space itself.
                val isCurrentWhitespace = currentChar.code <= ' '.code
                if (!startIndexDetected) {
                    if (!isCurrentWhitespace) {
                        startIndexDetected = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isCurrentWhitespace) {
                        break
                    } else {
                        endIndex--
                    }
                }
            }
            // The translate button shows the enter-text snackbar when the text is empty after
            // trimming, and the internet snackbar when there is no connection. Neither path
            // updates the ad counter.
            val hasText = inputText.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()
            if (hasText) {
                if (NetworkUtils.isConnected(this)) {
                    // The text is read and trimmed a second time with the same rule. Because this
                    // runs on the main thread with no edit in between, the result equals the
                    // string checked above.
                    inputText = sourcetext.text.toString()
                    startIndex = DEFAULT_INDEX
                    endIndex = inputText.length - 1
                    startIndexDetected = false
                    while (startIndex <= endIndex) {
                        val currentChar =
                            if (!startIndexDetected) inputText[startIndex] else inputText[endIndex]
                        val isCurrentWhitespace = currentChar.code <= ' '.code
                        if (!startIndexDetected) {
                            if (!isCurrentWhitespace) {
                                startIndexDetected = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!isCurrentWhitespace) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }
                    val sourceTextString = inputText.subSequence(startIndex, endIndex + 1).toString()
                    progressBar.visibility = View.VISIBLE
                    // A raw Thread is started for each tap, so taps that come quickly start
                    // translations that run at the same time.
                    Thread(TranslateTask(sourceTextString,12,this)).start()
                    updateAdCounter()
                } else {
                    Snackbar.make(v, getString(R.string.internet_info_text), Snackbar.LENGTH_LONG).show()
                }
            } else {
                Snackbar.make(v, getString(R.string.enter_text_info), Snackbar.LENGTH_LONG).show()
            }
        } else if (v.id == R.id.cardClear) {
            // Clears both fields at once, so a stale translation is never left beside an empty
            // source.
            sourcetext.setText("")
            targettext.text = ""
            updateAdCounter()
        } else if (v.id == R.id.cardTargetSpeak) {
            // A new engine is built for each speak tap and TtsInitListener runs once it is
            // ready. The previous engine is shut down first.
            tts.shutdown()
            tts = TextToSpeech(this, TtsInitListener(this, 1))
        } else if (v.id == R.id.cardCopy) {
            // The text is copied only when the output is not empty. The ad counter is updated in
            // both cases.
            if (targettext.text.toString().isNotEmpty()) {
                (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("key", targettext.text.toString())
                )

                Snackbar.make(v, getString(R.string.text_copy_label), Snackbar.LENGTH_LONG).show()
            } else Snackbar.make(
                v, resources.getString(R.string.copy_text_info), Snackbar.LENGTH_LONG
            ).show()
            updateAdCounter()
        } else if (v.id == R.id.cardShare) {
            // Inside apply, `this` is the Intent, so createChooser wraps this share intent.
            // startActivity resolves to the activity's method, since Intent has none. The output
            // is shared even when it is empty.
            Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_link))
                putExtra(Intent.EXTRA_TEXT, targettext.text.toString())
                startActivity(
                    Intent.createChooser(
                        this, resources.getString(R.string.share_label)
                    )
                )
            }
            updateAdCounter()
        } else if (v.id == R.id.swapImage) {
           AnimationUtils.loadAnimation(this, R.anim.rotate).also {
               swap.startAnimation(it)
           }

            // Swap each source/target pair by concatenating and splitting
            AdCounter.sourceLanguage = AdCounter.sourceLanguage + AdCounter.targetLanguage
            // Swaps two strings without a temp variable. Example: source "ab" and target "xyz"
            // give source "abxyz". Target becomes substring(0, 5 - 3) = "ab", and source becomes
            // substring(2) = "xyz". This works for strings of any length, including empty ones.
            AdCounter.targetLanguage = AdCounter.sourceLanguage.substring(
                DEFAULT_INDEX,
                AdCounter.sourceLanguage.length - AdCounter.targetLanguage.length
            )
            AdCounter.sourceLanguage =
                AdCounter.sourceLanguage.substring(AdCounter.targetLanguage.length)

            sourcelanguage.text = AdCounter.sourceLanguage
            targetlanguage.text = AdCounter.targetLanguage


            AdCounter.sourceCode = AdCounter.sourceCode + AdCounter.targetCode
            AdCounter.targetCode = AdCounter.sourceCode.substring(
                DEFAULT_INDEX,
                AdCounter.sourceCode.length - AdCounter.targetCode.length
            )
            AdCounter.sourceCode =
                AdCounter.sourceCode.substring(AdCounter.targetCode.length)


            AdCounter.sourceSpeechCode = AdCounter.sourceSpeechCode + AdCounter.targetSpeechCode
            AdCounter.targetSpeechCode = AdCounter.sourceSpeechCode.substring(
                DEFAULT_INDEX,
                AdCounter.sourceSpeechCode.length - AdCounter.targetSpeechCode.length
            )
            AdCounter.sourceSpeechCode =
                AdCounter.sourceSpeechCode.substring(AdCounter.targetSpeechCode.length)

            // The old engine is shut down before a new one is built for the new target locale, so
            // only one engine stays alive.
            Locale(AdCounter.targetSpeechCode).also { locale ->
                tts.shutdown()
                tts = TextToSpeech(this, TtsLocaleListener(this,locale,1))
            }

            // As with the translate button, whitespace-only input counts as empty.
            if (sourcetext.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (NetworkUtils.isConnected(this)) {
                    val sourceTextString = sourcetext.text.toString().trim { it <= ' ' }
                    progressBar.visibility = View.VISIBLE
                    Thread(TranslateTask(sourceTextString,12,this)).start()
                } else {
                    Snackbar.make(v, getString(R.string.internet_info_text), Snackbar.LENGTH_LONG).show()
                }
            } else {
                Snackbar.make(v, getString(R.string.enter_text_info), Snackbar.LENGTH_LONG).show()
            }
            // Unlike the translate button, a swap updates the ad counter even when no translation
            // is started.
            updateAdCounter()
        } else if (v.id == R.id.cardSourceImage) {
            // The source field is cleared before picking, and the recognized text is expected to
            // fill it later.
            sourcetext.setText("")
            AppState.status = "not_come"
            // On API 33 and above, the system photo picker is used through imagePickLauncher.
            // Older versions use the ImagePicker library, which crops, picks from the gallery only
            // and caps the result at 720 by 1080.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                imagePickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                ImagePicker.with(this)
                    .crop()
                    .galleryOnly()
                    .maxResultSize(720,1080)
                    .compress(1024)
                    .createIntent(ImageSelectListener(this, 0))
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /**
     * History and home both use FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target
     * activity is brought forward and the activities above it are finished, instead of a new copy
     * being stacked.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.history -> {
                val intent = Intent(this, TextHistoryListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                updateAdCounter()
            }

            android.R.id.home -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                updateAdCounter()
            }
        }
        // Every item, including handled ones, is passed on to the default options handling, and
        // its result is returned.
        return super.onOptionsItemSelected(item)
    }



    /**
     * Banners are paused before super.onPause and resumed after super.onResume, so they are only
     * active while the activity is in the foreground.
     */
    override fun onPause() {
        if (bottomBannerAdView != null) {
            bottomBannerAdView!!.pause()
        }
        if (topBannerAdView != null) {
            topBannerAdView!!.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (bottomBannerAdView != null) {
            bottomBannerAdView!!.resume()
        }
        if (topBannerAdView != null) {
            topBannerAdView!!.resume()
        }
    }


    /**
     * Destroys only the AdView instances held in the fields. As shown, those exist only when a
     * banner tag was not "come".
     */
    override fun onDestroy() {
        if (bottomBannerAdView != null) {
            bottomBannerAdView!!.destroy()
        }
        if (topBannerAdView != null) {
            topBannerAdView!!.destroy()
        }
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        super.onDestroy()
    }

    /**
     * The engine is shut down on every stop and is not rebuilt in onStart or onResume. After
     * returning to the screen, a new engine exists only after the speak card or the swap is
     * tapped.
     */
    override fun onStop() {
        super.onStop()
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
    }

    /**
     * Shows a modal loading dialog, then runs text recognition on the image at imageUri. Results
     * are handled by the listeners attached below.
     */
    fun recognizeImageText(imageUri: Uri?){
        val loadingMessage = resources.getString(R.string.please_wait)

        // Padding values are in pixels and textSize is in sp, so the dialog's spacing does not
        // scale with screen density the way the text does.
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(30, 30, 30, 30)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        val progressBar = ProgressBar(this).apply {
            isIndeterminate = true
            setPadding(0, 0, 30, 0)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        val textView = TextView(this).apply {
            text = loadingMessage
            setTextColor(Color.parseColor("#000000"))
            textSize = 20f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        container.apply {
            addView(progressBar)
            addView(textView)
        }

        // Cancelable, so back or an outside tap can close the dialog while recognition is still
        // running.
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setCancelable(true)
            setView(container)
        }

        // Copying the window's current attributes before setting wrap_content keeps the other
        // window settings and shrinks the dialog to fit its content.
        val alertDialog = builder.create()
        alertDialog.window?.apply {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }

        // Stored in the field so that code elsewhere in the class can reach the dialog. Within
        // this method, it is dismissed only on IOException.
        dialog = alertDialog
        dialog.show()
        try {
            // fromFilePath throws IOException when the content at the uri cannot be read. That
            // case is handled by the catch below.
            InputImage.fromFilePath(this,imageUri!!).also { image ->
                val recognizer = TextRecognition.getClient(
                    TextRecognizerOptions.DEFAULT_OPTIONS)
                // Success is delivered on the main thread because the handler updates views. The
                // failure listener has no executor, so it uses the default executor of the Task
                // API. The recognizer is closed once the task completes.
                recognizer.process(image)
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        ActivityResultHandler(20,ImageSelectListener(this, 1)))
                    .addOnFailureListener(ImagePickResultListener<Any>(this, 2))
                    .addOnCompleteListener { recognizer.close() }
            }

        } catch (e: IOException) {
            // On a read failure nothing is shown to the user apart from the dialog closing.
            e.printStackTrace()
            dialog.dismiss()
        }
    }
/**
 * DEFAULT_INDEX is the starting index for the trim loops and the first substring argument in the
 * swap branch.
 */
companion object{
    const val DEFAULT_INDEX = 0
}
}
