// Stands in for an HTTP client's pooled connection: its socket, the calls using it and whether it is retired.
package connection;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class PooledConnection {
    public final List<Object> calls = new ArrayList<>();
    public boolean retired;
    public Socket socket;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }
}
