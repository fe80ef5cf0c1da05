// Stands in for gRPC's request metadata (headers) handed to a stream as it starts.
package rpc;

public final class RequestMetadata {
}
