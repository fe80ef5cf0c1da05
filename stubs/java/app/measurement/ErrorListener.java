// Stands in for the measurement SDK's network result listener.
package app.measurement;

import java.io.IOException;
import java.util.Map;

public interface ErrorListener {
    void handleResult(String source, int status, IOException error, byte[] response, Map headers);
}
