// Stand-in for the Mobile Ads SDK's client services, which native-ad builders are made from.
package adclient;

public final class AdsServices {
}
