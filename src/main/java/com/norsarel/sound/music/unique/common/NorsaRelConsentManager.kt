/*
 * Owns the User Messaging Platform consent state and starts the Mobile Ads SDK, as one instance
 * shared app-wide. requestConsent first refreshes the stored consent state and then lets the
 * platform show its form only if one is required. It reports to its single callback on either
 * path. canRequestAds reads the resulting state on demand, so it reflects the latest update.
 */
package com.norsarel.sound.music.unique.common

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Gathers the user's ad consent through the User Messaging Platform and starts the Mobile Ads SDK. */
@Singleton
class NorsaRelConsentManager @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Taken with the application context, so this singleton holds no activity; activities are
     * passed per call instead.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /** True once the consent state allows ads to be requested. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * Updates the consent state and shows the consent form when it is required. The callback gets
     * the form's or the update's error, or null.
     */
    fun requestConsent(activity: Activity, onConsentGathered: (FormError?) -> Unit) {
        // The callback runs once per call: after the form is dismissed or found unneeded, with its
        // error or null, or with the update's error, in which case no form is shown.
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                // Called only after a successful update; with no form required, the platform calls
                // back at once with null.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    onConsentGathered(formError)
                }
            },
            { requestError -> onConsentGathered(requestError) }
        )
    }

    fun initializeMobileAdsSdk(onInitialized: () -> Unit) {
        // The InitializationStatus is dropped, so onInitialized runs whatever the adapters
        // reported.
        MobileAds.initialize(context) { onInitialized() }
    }
}
