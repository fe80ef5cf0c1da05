package app.routing;

/**
 * The remote end a SocketConnector connects to.
 */
public interface ConnectionTarget {
}
