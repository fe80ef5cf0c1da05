// Stand-in for the Mobile Ads SDK's client singleton, which holds its services.
package adclient;

public final class AdsSdk {
    public static final AdsSdk instance = new AdsSdk();
    public final AdsServices services = new AdsServices();
}
