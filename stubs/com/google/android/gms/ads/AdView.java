// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// A plain view that keeps its unit id and takes its ad size; with no network, loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  private String adUnitId;
  private AdSize adSize;

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  /**
   * The SDK throws if the size is set a second time; here it is replaced.
   */
  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.getWidth() * density),
        adSize == null ? 0 : Math.round(adSize.getHeight() * density));
  }

  public void loadAd(AdRequest request) {
  }
}
