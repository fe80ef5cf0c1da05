// Stand-in for the Mobile Ads SDK's native ad request: the test devices it was built with.
package adclient;

import java.util.Set;

public final class AdRequestData {
    public final Set<String> testDevices;

    public AdRequestData(AdRequestDataBuilder builder) {
        testDevices = builder.testDevices;
    }
}
