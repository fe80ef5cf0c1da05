// Stand-in for the Mobile Ads SDK's empty loader parameters, used when building a loader fails.
package adclient;

public final class EmptyAdLoaderParams {
}
