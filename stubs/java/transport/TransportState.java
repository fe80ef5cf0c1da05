// Stands in for gRPC's OkHttp stream transport state: startStream records the headers and path it starts with.
package transport;

import rpc.RequestMetadata;

public class TransportState {
    public final Object lock = new Object();
    public RequestMetadata metadata;
    public String path;

    public static void startStream(TransportState state, RequestMetadata metadata, String path) {
        state.metadata = metadata;
        state.path = path;
    }
}
