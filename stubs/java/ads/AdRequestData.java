// Stands in for the Mobile Ads SDK's ad request state: the test devices and the network extras bundles.
package ads;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class AdRequestData {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
