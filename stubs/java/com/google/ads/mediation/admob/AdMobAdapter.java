// Stands in for the Mobile Ads SDK's AdMob adapter: its class name keys the network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
