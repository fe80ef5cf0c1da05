package tasks;

import app.measurement.ServiceClient;

/**
 * A task of one kind for a service client; running it records its kind with the client.
 */
public final class ClientTask implements Runnable {
    private final int kind;
    private final ServiceClient client;

    /**
     * Only kind and client are kept, and arg and flag are not stored.
     */
    public ClientTask(int kind, ServiceClient client, Object arg, boolean flag) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void run() {
        // Every run adds its kind again, so running twice records it twice.
        client.done.add(kind);
    }
}
