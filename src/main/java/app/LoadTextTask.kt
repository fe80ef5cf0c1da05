package app

import all.language.translator.hub.kazakhtolithuaniantranslator.TextDetailsActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.TranslateTask

/**
 * Translates the sentence shown in [text] into Kazakh ([kazakhView]) and Lithuanian
 * ([lithuanianView]) on the IO dispatcher, then shows both and hides [progressBar] back on the
 * activity's main scope. A failed request leaves its field empty.
 */
class LoadTextTask(
    private val activity: TextDetailsActivity, private val text: TextView, private val kazakhView: TextView,
    private val lithuanianView: TextView, private val progressBar: ProgressBar
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read before switching threads, since views are touched only from the calling scope.
        val sentence = text.text.toString()
        // The two requests run one after the other on IO; neither view changes until both have
        // returned.
        val (kazakh, lithuanian) = withContext(Dispatchers.IO) { translate(sentence, "kk") to translate(sentence, "lt") }
        kazakhView.text = kazakh
        lithuanianView.text = lithuanian
        progressBar.visibility = View.GONE
    }

    /**
     * A request that throws gives an empty string; the sentence is URL-encoded first, e.g. "How
     * are you?" becomes "How+are+you%3F".
     */
    private fun translate(sentence: String, code: String): String =
        runCatching { TranslateTask.translate(URLEncoder.encode(sentence, "UTF-8"), "auto", code) }.getOrDefault("")
}
