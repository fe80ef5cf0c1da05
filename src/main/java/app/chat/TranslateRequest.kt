/*
 * The coroutine body that sends one prompt to the AI chat. The loading row goes up first.
 * TranslatorClient.generateContent then runs on the IO dispatcher, so the blocking HTTP call stays
 * off the scope's thread. After withContext returns, the code resumes in the scope's own context
 * to update the list.
 */
package app.chat

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity
import all.language.translator.hub.kazakhtolithuaniantranslator.R
import android.widget.Toast
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** AITextChat's send: shows the typing row, asks the AI off the main thread, then shows its reply or the network error. */
class TranslateRequest(private val activity: AITextChatTranslateActivity, private val prompt: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AITextChatTranslateActivity.addLoadingMessage(activity)
        try {
            val reply = withContext(Dispatchers.IO) { activity.chatClient.generateContent(prompt) }
            AITextChatTranslateActivity.removeLoadingMessage(activity)
            activity.addMessage(reply, false)
        } catch (e: IOException) {
            // TranslatorClient also turns a malformed JSON reply into an IOException, so a bad
            // response ends up here too and clears the loading row.
            AITextChatTranslateActivity.removeLoadingMessage(activity)
            Toast.makeText(activity, activity.getString(R.string.error_check_internet), Toast.LENGTH_SHORT).show()
        }
    }
}
