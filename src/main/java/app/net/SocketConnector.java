/*
 * Declares how a connector creates a socket, connects it to a target using HTTP parameters, and
 * reports whether a socket is still usable.
 */
package app.net;

import org.apache.http.params.HttpParams;
import app.routing.ConnectionTarget;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public interface SocketConnector {
    Socket connect(Socket socket, ConnectionTarget target, InetSocketAddress inetSocketAddress, HttpParams params) throws IOException;

    Socket createSocket() throws IOException;

    boolean isUsable(Socket socket);
}
