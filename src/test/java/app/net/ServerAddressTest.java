/*
 * Checks ServerAddress. The host is lower-cased with a fixed English locale, and ports must lie in
 * 1 to 65535. A missing port is filled in from the address. Equality and hashing cover host, port
 * and whether the connector is layered, which marks the address secure.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.http.params.HttpParams;
import app.routing.ConnectionTarget;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

import org.junit.Test;

public class ServerAddressTest {
    /**
     * Connector that hands back the socket it is given and reports every socket usable, so
     * addresses can be built without networking.
     */
    static class Plain implements SocketConnector {
        @Override
        public Socket connect(Socket socket, ConnectionTarget target, InetSocketAddress address, HttpParams params) {
            return socket;
        }

        @Override
        public Socket createSocket() {
            return new Socket();
        }

        @Override
        public boolean isUsable(Socket socket) {
            return true;
        }
    }

    /**
     * Adds only the layered interface, which is what makes an address secure.
     */
    static class Layered extends Plain implements LayeredSocketConnector {
    }

    @Test
    public void hostIsLowerCasedWithTheEnglishLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("identity.example", new ServerAddress("IDENTITY.Example", 80, new Plain()).host);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void portsOutsideTheRangeAreRejected() {
        // 0 and 65536 sit just outside the range and are rejected with the port in the message;
        // 65535 is the highest accepted value.
        for (int port : new int[] {0, 65536}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new ServerAddress("h", port, new Plain()));
            assertEquals("Port is invalid: " + port, e.getMessage());
        }
        assertEquals(65535, new ServerAddress("h", 65535, new Plain()).getPort());
    }

    @Test
    public void withDefaultPortKeepsAGivenPortAndFillsAMissingOne() {
        ServerAddress address = new ServerAddress("h", 443, new Plain());
        // A positive argument is returned as is; 0 or -1 falls back to the address's own port,
        // 443.
        assertEquals(8443, address.withDefaultPort(8443));
        assertEquals(443, address.withDefaultPort(0));
        assertEquals(443, address.withDefaultPort(-1));
    }

    @Test
    public void equalityFollowsHostPortAndSecureFlag() {
        ServerAddress a = new ServerAddress("Host", 443, new Layered());
        ServerAddress b = new ServerAddress("host", 443, new Layered());
        assertTrue(a.secure);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        ServerAddress plain = new ServerAddress("host", 443, new Plain());
        assertFalse(plain.secure);
        assertNotEquals(a, plain);
        assertNotEquals(a.hashCode(), plain.hashCode());
        assertNotEquals(a, new ServerAddress("host", 444, new Layered()));
        assertNotEquals(a, new ServerAddress("other", 443, new Layered()));
        assertEquals(new ServerAddress("h", 1, new Plain()), new ServerAddress("h", 1, new Plain()));
    }

    @Test
    public void toStringIsHostColonPort() {
        assertEquals("example.org:8080", new ServerAddress("Example.org", 8080, new Plain()).toString());
    }
}
