// Stands in for the measurement SDK's network result callback interface.
package measurement;

import java.io.IOException;
import java.util.Map;

public interface ErrorReporter {
    void reportError(String source, int status, IOException error, byte[] response, Map headers);
}
