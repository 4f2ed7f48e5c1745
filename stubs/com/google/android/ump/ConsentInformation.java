// Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves.
// No consent form is ever required here: an update leaves consent not required, so ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
  }

  private boolean updated;

  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
      OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
    updated = true;
    // onFailure is never called; the SDK's update can fail, for example offline.
    onSuccess.onConsentInfoUpdateSuccess();
  }

  public boolean canRequestAds() {
    return updated;
  }
}
