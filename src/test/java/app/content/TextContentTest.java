/*
 * Checks that text content encodes its string with the charset named in its content type, falling
 * back to UTF-8 when none is named, reports its length in encoded bytes, and shows at most thirty
 * characters in toString.
 */
package app.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import io.ktor.http.ContentType;

import org.junit.Test;

public class TextContentTest {
    @Test
    public void withoutCharsetTextIsUtf8AndLengthCountsBytes() {
        // One char gives two bytes, since é is C3 A9 in UTF-8, so the length is 2 and not the
        // string length of 1.
        TextContent content = new TextContent("é", ContentType.Companion.parse("text/plain"));
        assertArrayEquals(new byte[] {(byte) 0xC3, (byte) 0xA9}, content.bytes());
        assertEquals(Long.valueOf(2), content.getContentLength());
    }

    @Test
    public void latin1GivesOneBytePerChar() {
        TextContent content = new TextContent("é!", ContentType.Companion.parse("text/plain; charset=ISO-8859-1"));
        assertArrayEquals(new byte[] {(byte) 0xE9, '!'}, content.bytes());
        assertEquals(Long.valueOf(2), content.getContentLength());
    }

    @Test
    public void toStringShowsAtMostThirtyChars() {
        String text = "0123456789abcdefghijklmnopqrstuvwxyz";
        assertEquals("TextContent[text/plain] \"0123456789abcdefghijklmnopqrst\"",
                new TextContent(text, ContentType.Companion.parse("text/plain")).toString());
        assertEquals("TextContent[text/plain] \"short\"", new TextContent("short", ContentType.Companion.parse("text/plain")).toString());
    }
}
