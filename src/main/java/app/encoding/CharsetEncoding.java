package app.encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;

public final class CharsetEncoding {
    private CharsetEncoding() {
    }

    /**
     * Encodes the first length chars of text with the encoder; a char the charset cannot encode
     * throws IllegalArgumentException.
     */
    public static byte[] encode(CharsetEncoder encoder, String text, int length) {
        try {
            ByteBuffer bytes = encoder.encode(CharBuffer.wrap(text, 0, length));
            return Arrays.copyOf(bytes.array(), bytes.limit());
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
