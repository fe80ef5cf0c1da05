package app.util;

import app.http.ContentType;

import java.nio.charset.Charset;

public final class ContentCharsets {
    private ContentCharsets() {
    }

    /** The charset a content type names in its charset parameter, or null when it names none. */
    public static Charset charsetOf(ContentType contentType) {
        String name = contentType.parameter("charset");
        return name == null ? null : Charset.forName(name);
    }
}
