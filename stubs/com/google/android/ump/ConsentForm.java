// Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves.
package com.google.android.ump;

public final class ConsentForm {
  public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }
}
