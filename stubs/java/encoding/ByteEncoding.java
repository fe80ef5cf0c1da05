// Stands in for a library's byte encoding: the standard one is padded base64.
package encoding;

import java.util.Base64;

public final class ByteEncoding {
    public static final ByteEncoding standard = new ByteEncoding();

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
