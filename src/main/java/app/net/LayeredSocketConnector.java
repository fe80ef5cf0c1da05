package app.net;

/**
 * A connector that layers a secure socket over a plain one; a ServerAddress with such a connector
 * is secure.
 */
public interface LayeredSocketConnector extends SocketConnector {
}
