package app.chat

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity
import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity
import android.app.Activity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import main.TranslatorConfig
import util.AdCounter

/**
 * Translates an AI chat bubble into the target language (the query holds its URL-encoded text):
 * the web service's segments are gathered in TranslatorConfig.resultBuffer and replace the
 * bubble's text; on failure the bubble gets its original text back.
 */
class TranslateTask(
    private val activity: Activity,
    private val query: Ref.ObjectRef<*>,
    private val position: Int,
    private val isUser: Boolean,
    private val originalText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = try {
            withContext(Dispatchers.IO) {
                // The buffer is shared, and the result is everything it holds after this append.
                TranslatorConfig.resultBuffer += tasks.TranslateTask.translate(query.element as String, "auto", AdCounter.targetCode)
                TranslatorConfig.resultBuffer
            }
        } catch (e: Exception) {
            // Any failure, not only a network one, restores the original text and clears the
            // loading flag.
            originalText
        }
        if (activity is AITextChatTranslateActivity) {
            // The list may have shrunk since the tap. A missing position ends the task with
            // nothing updated.
            val item = activity.messages.getOrNull(position) as ChatMessage? ?: return
            activity.updateItem(position, ChatMessage.copy(item, text, false))
        } else if (activity is AIVoiceChatTranslateActivity) {
            val item = activity.messages.getOrNull(position) as ChatMessage? ?: return
            activity.updateMessage(position, ChatMessage.copy(item, text, false))
        }
    }
}
