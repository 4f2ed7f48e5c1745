// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// With no network, load hands the callback an ad at once, and show shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
  private InterstitialAd() {
  }

  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    // The SDK calls back later, and may call onAdFailedToLoad instead.
    callback.onAdLoaded(new InterstitialAd());
  }

  public void show(Activity activity) {
  }
}
