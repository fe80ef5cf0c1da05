/*
 * Supplies a Ktor outgoing body made from a string and a content type. The constructor chooses the
 * charset and fills bytes, and the getters return it unchanged.
 */
package app.content;

import io.ktor.http.ContentType;
import io.ktor.http.ContentTypesKt;
import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.charsets.CharsetJVMKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Holds text already encoded to bytes once at construction, so the reported length always matches
 * the bytes that bytes() returns.
 */
public final class TextContent extends OutgoingContent.ByteArrayContent {
    public final byte[] bytes;
    public final ContentType contentType;
    public final String text;

    public TextContent(String text, ContentType contentType) {
        super();
        byte[] encoded;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.text = text;
        this.contentType = contentType;
        Charset declared = ContentTypesKt.charset(contentType);
        // A content type with no charset parameter is encoded as UTF-8.
        Charset charset = declared == null ? Charsets.UTF_8 : declared;
        // UTF-8 takes the direct string encoding; other charsets go through a fresh CharsetEncoder
        // over the whole text.
        if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
            encoded = StringsKt.encodeToByteArray(text);
        } else {
            CharsetEncoder encoder = charset.newEncoder();
            Intrinsics.checkNotNullExpressionValue(encoder, "charset.newEncoder()");
            encoded = CharsetJVMKt.encodeToByteArray(encoder, text, 0, text.length());
        }
        this.bytes = encoded;
    }

    @Override
    public final Long getContentLength() {
        // The length is the byte count, not the character count; "é" is 1 character but 2 bytes in
        // UTF-8.
        return Long.valueOf(this.bytes.length);
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        return this.bytes;
    }

    @Override
    public final String toString() {
        // Only the first 30 characters of the text are shown.
        return "TextContent[" + this.contentType + "] \"" + StringsKt.take(this.text, 30) + '\"';
    }
}
