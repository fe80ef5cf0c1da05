/*
 * Identifies a server by its lowercased host, its port and whether its connector is layered, which
 * is treated as secure. equals and hashCode use exactly these three values, so addresses built
 * with different connector objects that have the same layering are equal.
 */
package app.net;

import java.util.Locale;

import org.apache.http.util.LangUtils;

public final class ServerAddress {
    public final String host;
    public final int port;
    public String stringForm;
    public final boolean secure;
    public final SocketConnector type;

    public ServerAddress(String host, int port, SocketConnector type) {
        // Only ports 1 to 65535 are accepted; 0, negative values and 65536 throw.
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("Port is invalid: " + port);
        }
        // Locale.ENGLISH keeps the lowercasing the same on every device locale, so host comparison
        // does not depend on it.
        String lowerCase = host.toLowerCase(Locale.ENGLISH);
        this.host = lowerCase;
        this.type = type;
        this.port = port;
        this.secure = type instanceof LayeredSocketConnector;
    }

    public final int getPort() {
        return this.port;
    }

    public final SocketConnector getType() {
        return this.type;
    }

    /**
     * A positive requested port is kept; 0 or -1 falls back to this address's port.
     */
    public final int withDefaultPort(int requestedPort) {
        return requestedPort > 0 ? requestedPort : this.port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerAddress)) {
            return false;
        }
        ServerAddress other = (ServerAddress) obj;
        if (!this.host.equals(other.host)) {
            return false;
        }
        if (this.port == other.port) {
            return this.secure == other.secure;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return LangUtils.hashCode(LangUtils.hashCode(LangUtils.hashCode(17, this.port), this.host), this.secure ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The string is built lazily and cached in stringForm; every field it reads is final.
        if (this.stringForm == null) {
            this.stringForm = this.host + ':' + Integer.toString(this.port);
        }
        return this.stringForm;
    }
}
