// Stands in for gRPC's OkHttp client stream: the method it calls, whether it goes out as GET, and its state.
package transport;

public class ClientStream {
    public final Method method;
    public boolean useGet;
    public final TransportState state = new TransportState();

    public ClientStream(String fullMethodName) {
        method = new Method(fullMethodName);
    }

    public static final class Method {
        public final String fullMethodName;

        Method(String fullMethodName) {
            this.fullMethodName = fullMethodName;
        }
    }
}
