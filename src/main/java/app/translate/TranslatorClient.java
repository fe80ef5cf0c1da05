/*
 * Each call opens a new connection and posts a JSON body holding the prompt as a single text part.
 * It reads the whole response and returns the text of the first candidate's first part; nothing is
 * kept between calls.
 */
package app.translate;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AI chats' client of the Gemini generateContent API (base URL from the property ai.base):
 * sends one prompt with the model and key it was made with, and returns the reply's text.
 */
public final class TranslatorClient {
    public final String model;
    public final String key;

    public TranslatorClient(String model, String key) {
        this.model = model;
        this.key = key;
    }

    public String generateContent(String prompt) throws IOException {
        // For model M and key K the URL is the base followed by
        // /v1beta/models/M:generateContent?key=K; the system property ai.base can replace the
        // default base.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("ai.base", "https://generativelanguage.googleapis.com")
                + "/v1beta/models/" + model + ":generateContent?key=" + key).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try {
            // Body shape: contents holds one entry, whose parts holds one object with text set to
            // the prompt.
            String body = new JSONObject().put("contents", new JSONArray().put(new JSONObject().put("parts",
                    new JSONArray().put(new JSONObject().put("text", prompt))))).toString();
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(UTF_8));
            }
            // getInputStream throws IOException for HTTP error statuses, so only a successful
            // reply reaches the JSON parsing.
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), UTF_8)).getJSONArray("candidates").getJSONObject(0)
                        .getJSONObject("content").getJSONArray("parts").getJSONObject(0).getString("text");
            }
        } catch (JSONException e) {
            // A missing key or an empty candidates or parts array raises JSONException, which is
            // rewrapped so callers catch IOException alone.
            throw new IOException(e);
        }
    }
}
