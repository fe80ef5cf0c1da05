// Stands in for an HTTP client's utilities: closeQuietly closes a socket and ignores its IOException.
package util;

import java.io.IOException;
import java.net.Socket;

public final class SocketUtils {
    private SocketUtils() {
    }

    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
