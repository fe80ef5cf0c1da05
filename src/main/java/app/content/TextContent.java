package app.content;

import app.encoding.CharsetEncoding;
import app.http.ContentType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.util.ContentCharsets;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Holds text already encoded to bytes once at construction, so the reported length always matches
 * the bytes that getBytes returns.
 */
public final class TextContent extends ByteArrayContent {
    public final byte[] bytes;
    public final ContentType contentType;
    public final String text;

    public TextContent(String text, ContentType contentType) {
        super();
        byte[] trim;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.text = text;
        this.contentType = contentType;
        Charset charset_1 = ContentCharsets.charsetOf(contentType);
        // A content type with no charset parameter is encoded as UTF-8.
        Charset charset = charset_1 == null ? Charsets.UTF_8 : charset_1;
        // UTF-8 goes through the direct string encoder; any other charset needs a fresh
        // CharsetEncoder, because an encoder instance keeps state and is not shared.
        if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
            trim = StringsKt.encodeToByteArray(text);
        } else {
            CharsetEncoder charsetEncoderNewEncoder = charset.newEncoder();
            Intrinsics.checkNotNullExpressionValue(charsetEncoderNewEncoder, "charset.newEncoder()");
            trim = CharsetEncoding.encode(charsetEncoderNewEncoder, text, text.length());
        }
        this.bytes = trim;
    }

    @Override
    public final Long getContentLength() {
        // Length in bytes, not characters: for example "é" is two bytes in UTF-8 but one char.
        return Long.valueOf(this.bytes.length);
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public final String toString() {
        // Only the first 30 characters of the text are shown, so long bodies do not flood logs.
        return "TextContent[" + this.contentType + "] \"" + StringsKt.take(this.text, 30) + '\"';
    }
}
