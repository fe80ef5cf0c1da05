// Stand-in for the Mobile Ads SDK's ad request builder state: the test devices.
package adclient;

import java.util.HashSet;
import java.util.Set;

public final class AdRequestDataBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
