// Stand-in for the web translation service (translate_a/single, gtx shape) and the Gemini generateContent API.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A local HTTP server on 127.0.0.1, at a port free at start, for the tests and the README run.
 * GET /translate_a/single?client=gtx&sl=SRC&tl=TGT&dt=t&q=TEXT answers
 * [[["TRANSLATED","TEXT",null,null,1]],null,"SRC"].
 * POST /v1beta/models/MODEL:generateContent?key=KEY with {"contents":[{"parts":[{"text":"PROMPT"}]}]}
 * answers {"candidates":[{"content":{"parts":[{"text":"REPLY"}],"role":"model"}}]}, REPLY being
 * PROMPT translated from any language of the list into Lithuanian.
 * It translates word by word with the list stubs/words.tsv (property words.file; columns en, kk, lt):
 * each word is looked up, ignoring case, in the source language's column (in every column for "auto")
 * and replaced by the target language's word, capitalised like it; other words, spacing and
 * punctuation stay as they are.
 */
public final class TranslationServer {
    private static final List<String> LANGUAGES = List.of("en", "kk", "lt");
    private static final Pattern WORD = Pattern.compile("\\p{L}+");
    private static TranslationServer running;
    private final List<String[]> words = new ArrayList<>();
    private final HttpServer server;

    private TranslationServer() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("words.file", "stubs/words.tsv")));
        for (String line : lines.subList(1, lines.size())) {
            words.add(line.split("\t"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = query(exchange);
            String text = query.getOrDefault("q", ""), from = query.getOrDefault("sl", "auto");
            // The third element echoes sl, so "auto" comes back as "auto"; the real service puts
            // the detected source language there.
            reply(exchange, "[[[" + quote(translate(text, from, query.get("tl"))) + "," + quote(text)
                    + ",null,null,1]],null," + quote(from) + "]");
        });
        server.createContext("/v1beta/models/", exchange -> {
            // The model and key in the path are not checked, whereas Gemini answers an invalid key
            // with an error status.
            String prompt = prompt(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            reply(exchange, "{\"candidates\":[{\"content\":{\"parts\":[{\"text\":"
                    + quote(translate(prompt, "auto", "lt")) + "}],\"role\":\"model\"}}]}");
        });
        server.start();
    }

    /** Starts the server, or returns the one this JVM already runs. */
    public static synchronized TranslationServer start() throws IOException {
        if (running == null) {
            running = new TranslationServer();
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's translate.base and ai.base properties at this server. */
    public TranslationServer useForApp() {
        System.setProperty("translate.base", baseUrl());
        System.setProperty("ai.base", baseUrl());
        return this;
    }

    public void stop() {
        synchronized (TranslationServer.class) {
            server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    private String translate(String text, String from, String to) {
        int source = LANGUAGES.indexOf(from), target = LANGUAGES.indexOf(to);
        return WORD.matcher(text).replaceAll(match -> Matcher.quoteReplacement(word(match.group(), source, target)));
    }

    private String word(String word, int source, int target) {
        for (String[] row : words) {
            for (int i = 0; i < row.length && target >= 0; i++) {
                if ((source < 0 || source == i) && row[i].equalsIgnoreCase(word)) {
                    String found = row[target];
                    return Character.isUpperCase(word.charAt(0))
                            ? found.substring(0, 1).toUpperCase(Locale.ROOT) + found.substring(1) : found;
                }
            }
        }
        return word;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), UTF_8));
            }
        }
        return query;
    }

    /** The first "text" string of a JSON body, unescaped. */
    private static String prompt(String body) {
        int at = body.indexOf("\"text\"");
        if (at < 0) {
            return "";
        }
        at = body.indexOf('"', body.indexOf(':', at + 6)) + 1;
        StringBuilder out = new StringBuilder();
        for (char c; (c = body.charAt(at++)) != '"'; out.append(c)) {
            if (c == '\\') {
                c = body.charAt(at++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(body.substring(at, at += 4), 16);
                } else {
                    c = "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(c));
                }
            }
        }
        return out.toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
