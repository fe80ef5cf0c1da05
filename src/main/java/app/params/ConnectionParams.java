package app.params;

/**
 * Settings handed to a SocketConnector when it connects.
 */
public interface ConnectionParams {
}
