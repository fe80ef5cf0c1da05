/*
 * Drives the AI text and voice chat screens through their views under Robolectric and checks their
 * rows, the daily send counter and the error messages. Helpers type and send, read a row after
 * forcing a layout, and wait until a reply replaces the loading row. held points both service base
 * properties at a one-shot loopback relay that withholds the response until its action finishes,
 * so loading states can be asserted. Failures come from pointing a base property at an unreachable
 * loopback port.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import app.chat.ChatMessage;
import util.AdCounter;

@RunWith(RobolectricTestRunner.class)
public class AIChatTest {
    @Before
    public void setUp() {
        // Screens.server() runs before each test, and AdCounter's count and target code are reset
        // because they are static and a test such as the bubble one changes targetCode to kk.
        Screens.server();
        AdCounter.count = 0;
        AdCounter.targetCode = "lt";
    }

    @After
    public void tearDown() {
        // Repeating setUp after each test puts back the shared static values a test changed, so
        // the next test starts from the same state.
        setUp();
    }

    /** The text the list shows in row i. */
    static String row(RecyclerView list, int i) {
        // Measuring and laying out at a fixed 1000 by 3000 pixels makes the RecyclerView bind its
        // rows; without a layout, findViewHolderForAdapterPosition returns null and the chained
        // call below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.message)).getText().toString();
    }

    static boolean replied(ArrayList messages, int size) {
        // True once the list holds exactly size messages and the last is no longer loading; after
        // one send, size 2 means the question plus the finished reply.
        return messages.size() == size && !((ChatMessage) messages.get(size - 1)).isLoading;
    }

    static AITextChatTranslateActivity send(AITextChatTranslateActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.typehere)).setText(text);
        chat.findViewById(R.id.send).performClick();
        // Returning the screen lets a test build it, send and keep it in one expression.
        return chat;
    }

    /** A sixth send on one day is refused; true when the screen shows that state. */
    static boolean limited(Activity chat, View send) {
        return !send.isEnabled() && chat.findViewById(R.id.recyclerView).getVisibility() == View.GONE
                && chat.findViewById(R.id.tv_max).getVisibility() == View.VISIBLE && "0".equals(counter(chat));
    }

    static String counter(Activity chat) {
        return ((TextView) chat.findViewById(R.id.tvCounter)).getText().toString();
    }

    /**
     * Runs action with the stand-in server's answer to its one request held back by a relay, so the
     * screen can be read while it waits: a fast answer could otherwise land before the launching
     * call returns.
     */
    static void held(Runnable action) throws Exception {
        String base = System.getProperty("ai.base");
        String translateBase = System.getProperty("translate.base");
        URL target = new URL(base);
        // Port 0 takes any free port, and a backlog of 1 matches the single connection the relay
        // accepts.
        ServerSocket relay = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        CountDownLatch open = new CountDownLatch(1);
        daemon(() -> {
            // Only one connection is accepted, so the first request the app makes during action is
            // the one relayed and held; both sockets close when this block ends.
            try (Socket app = relay.accept(); Socket server = new Socket(target.getHost(), target.getPort())) {
                // The request bytes sit unread in the relay until the latch opens, so no answer
                // can arrive while action runs.
                open.await();
                // Responses flow from server to app on a second thread while this thread forwards
                // the app's bytes to the server.
                daemon(() -> pump(server, app));
                pump(app, server);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        System.setProperty("ai.base", "http://127.0.0.1:" + relay.getLocalPort());
        // translate.base is pointed at the same relay, so a bubble translation is held the same
        // way as a chat reply.
        System.setProperty("translate.base", System.getProperty("ai.base"));
        try {
            action.run();
        } finally {
            System.setProperty("ai.base", base);
            System.setProperty("translate.base", translateBase);
            open.countDown();
        }
    }

    static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        // Daemon threads cannot keep the JVM alive if a relay stays blocked.
        thread.setDaemon(true);
        thread.start();
    }

    static void pump(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            // transferTo copies until end of stream; closing these streams closes the sockets,
            // which ends the copy running the other way with an exception that is ignored.
            in.transferTo(out);
        } catch (Exception e) {
            // the other side closed
        }
    }

    @Test
    public void sendShowsTheQuestionTypingRowAndReply() throws Exception {
        AITextChatTranslateActivity chat = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        // A fresh day starts with five sends left.
        assertEquals("5", counter(chat));
        held(() -> {
            send(chat, "Hello friend");
            // Inside held the reply is still withheld, so row 1 is the loading row, which the list
            // shows as a dot.
            assertTrue(((ChatMessage) chat.messages.get(1)).isLoading);
            assertEquals("Hello friend", row(chat.recyclerView, 0));
            assertEquals(".", row(chat.recyclerView, 1));
        });
        assertEquals("", ((EditText) chat.findViewById(R.id.typehere)).getText().toString());
        // After held returns, the input has been cleared and one send used, five down to four.
        assertEquals("4", counter(chat));
        Screens.waitFor(() -> replied(chat.messages, 2));
        assertEquals("Labas draugas", row(chat.recyclerView, 1));
    }

    @Test
    public void blankSendsAreFreeAndTheSixthSendOfTheDayIsRefusedUntilTheNextDay() {
        AITextChatTranslateActivity chat = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        // Whitespace-only text is refused with a snackbar and uses no send.
        send(chat, "  ");
        assertEquals("Please enter a message", Screens.snackbar(chat));
        assertTrue(chat.messages.isEmpty());
        assertEquals("5", counter(chat));
        // Writing ClickCount 4 to the screen's preferences leaves one send; using it drops the
        // counter to 0 while the button stays enabled, and only the next attempt is refused with a
        // toast and no new message.
        chat.getSharedPreferences("AI_Text_Gemini_ClickPrefs", 0).edit().putInt("ClickCount", 4).commit();
        send(chat, "Hello");
        assertEquals("0", counter(chat));
        assertTrue(chat.sendButton.isEnabled());
        Screens.waitFor(() -> replied(chat.messages, 2));
        send(chat, "Hello");
        assertTrue(limited(chat, chat.sendButton));
        assertEquals(2, chat.messages.size());
        assertEquals(chat.getString(R.string.max_reached), ShadowToast.getTextOfLatestToast());
        // A new screen reads the same preferences, so the limit holds across relaunches.
        AITextChatTranslateActivity again = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        assertTrue(limited(again, again.sendButton));
        SharedPreferences prefs = again.getSharedPreferences("AI_Text_Gemini_ClickPrefs", 0);
        // LastResetDate is stored as a yyyyMMdd integer; writing the date 86400000 ms (one day)
        // earlier makes the next launch see a new day and restore five sends.
        String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 86400000L));
        prefs.edit().putInt("LastResetDate", Integer.parseInt(yesterday)).commit();
        AITextChatTranslateActivity nextDay = Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get();
        assertEquals("5", counter(nextDay));
        assertTrue(nextDay.sendButton.isEnabled());
        assertEquals(View.VISIBLE, nextDay.recyclerView.getVisibility());
        assertEquals(View.GONE, nextDay.maxReachedText.getVisibility());
    }

    @Test
    public void tappingABubbleTranslatesItAndClearEmptiesTheList() throws Exception {
        AITextChatTranslateActivity chat = send(Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get(), "Good morning");
        Screens.waitFor(() -> replied(chat.messages, 2));
        // Switching the target code to kk makes the tapped English bubble come back in Kazakh.
        AdCounter.targetCode = "kk";
        assertEquals("Good morning", row(chat.recyclerView, 0));
        held(() -> {
            chat.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The bubble shows the wait text while the held translation is pending.
            assertEquals("Please wait...", row(chat.recyclerView, 0));
        });
        // The wait text stays until the translation answers, so waiting for it to go away waits
        // for the result.
        Screens.waitFor(() -> !((ChatMessage) chat.messages.get(0)).text.startsWith("Please"));
        assertEquals("жақсы таң", row(chat.recyclerView, 0));
        // Clear empties both the message list and the adapter's item count.
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.clear));
        assertTrue(chat.messages.isEmpty());
        assertEquals(0, chat.adapter.getItemCount());
    }

    @Test
    public void failedCallsShowTheErrorOrKeepTheBubble() {
        // Port 1 on loopback is unreachable, so the reply fails: the list ends with only the
        // question and a toast reports no connection.
        System.setProperty("ai.base", "http://127.0.0.1:1");
        AITextChatTranslateActivity chat = send(Robolectric.buildActivity(AITextChatTranslateActivity.class).setup().get(), "Good day");
        Screens.waitFor(() -> chat.messages.size() == 1);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // With translation unreachable too, tapping the bubble ends with its original text kept.
        System.setProperty("translate.base", "http://127.0.0.1:1");
        assertEquals("Good day", row(chat.recyclerView, 0));
        chat.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.waitFor(() -> !((ChatMessage) chat.messages.get(0)).text.startsWith("Please"));
        assertEquals("Good day", row(chat.recyclerView, 0));
    }

    @Test
    public void aiVoiceRepliesToTheSpeechAndHasTheDailyLimit() {
        AIVoiceChatTranslateActivity chat = Robolectric.buildActivity(AIVoiceChatTranslateActivity.class).setup().get();
        chat.send.performClick();
        // The send button starts the speech recognizer for a result, and the test feeds that
        // result back with Screens.speech.
        Intent recognizer = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", recognizer.getAction());
        shadowOf(chat).receiveResult(recognizer, Activity.RESULT_OK, Screens.speech("good evening"));
        assertEquals("good evening", row(chat.recyclerView, 0));
        // The recognized text becomes the question row and uses one of the five sends.
        assertEquals("4", counter(chat));
        Screens.waitFor(() -> replied(chat.messages, 2));
        assertEquals("geras vakaras", row(chat.recyclerView, 1));
        System.setProperty("ai.base", "http://127.0.0.1:1");
        chat.send.performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, Screens.speech("water"));
        // The failed reply leaves three messages: the first question, its reply and the new
        // question.
        Screens.waitFor(() -> chat.messages.size() == 3);
        assertEquals("No internet connection", Screens.snackbar(chat));
        // Clicks three to five start the recognizer but deliver no speech, yet they still count
        // toward the day's five.
        for (int i = 3; i <= 5; i++) {
            chat.send.performClick();
            assertTrue(chat.send.isEnabled());
        }
        // Draining the queued recognizer intents empties the queue, so the final assertNull sees
        // only what the refused sixth click started.
        while (shadowOf(chat).getNextStartedActivityForResult() != null) {
        }
        chat.send.performClick();
        assertTrue(limited(chat, chat.send));
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
    }
}
