// Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves.
// One consent state for the process; no form is required, so none is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private static final ConsentInformation consentInformation = new ConsentInformation();

  public static ConsentInformation getConsentInformation(Context context) {
    return consentInformation;
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }
}
