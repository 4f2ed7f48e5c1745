/*
 * Hosts the app's Compose UI and its ad setup. The activity shows MainScreen and tells the shared
 * NorsaRelViewModel to stop whenever the activity stops. MainScreen puts a banner ad above a
 * NavHost with Home, Favorite and "Details" routes, and a bottom bar that is hidden on "Details".
 * BannerAd first asks for ad consent, and only when ads may be requested does it start the ads
 * SDK, load interstitials and create and show the banner view.
 */
package com.norsarel.sound.music.unique

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.ads.AdView
import com.norsarel.sound.music.unique.model.NorsaRelViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    // The same instance as MainScreen's hiltViewModel(): both use this activity's store.
    private val model: NorsaRelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { MainScreen() } }
    }

    override fun onStop() {
        super.onStop()
        // Runs every time the activity leaves the foreground, not only when it is destroyed.
        model.stopWithLifeCycle()
    }
}

@Composable
fun MainScreen() {
    // The activity is passed on to the Home and Favorite screens and to the consent request.
    val context = LocalContext.current as Activity
    val navController = rememberNavController()
    val backStack = navController.currentBackStackEntryAsState().value
    // Null until the NavHost has set its first destination.
    val currentScreen = backStack?.destination?.route
    val model = hiltViewModel<NorsaRelViewModel>()

    // Because null differs from "Details", the bottom bar also shows before any destination is
    // set.
    Scaffold(
        topBar = {
            // Initialize admob ads
            BannerAd(Modifier.fillMaxWidth(), model)
        },

        bottomBar = {
            BottomNavBar(navController, currentScreen != "Details")
        }
    ) {
        Column(Modifier.padding(it)) {
            NavHost(
                navController,
                startDestination = BarItems.Home.title

            ) {
                // The Home and Favorite routes use their BarItems titles, and Home is the start
                // destination.
                composable(BarItems.Home.title) { HomeContent(model, navController, context) }
                composable(BarItems.Favorite.title) { FavoriteContent(model, navController, context) }
                composable("Details"){ DetailsContent(navController, model) }

            }
        }
    }
}

@Composable
fun BannerAd(modifier: Modifier, model: NorsaRelViewModel) {
    var adView = remember { mutableStateOf<AdView?>(null) }
    var isInitialized = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The callback sets isInitialized from canRequestAds whether or not a form error came back, so
    // an error is only logged.
    model.consentManager.requestConsent(LocalContext.current as Activity) { formError ->
        if (formError != null) {
            // Consent not obtained in current session.
            Log.w("adsConsent", "${formError.errorCode}: ${formError.message}")
        }
        isInitialized.value = model.consentManager.canRequestAds
    }

    if (isInitialized.value) {
        // Starts the SDK once when this branch enters composition; after the SDK is ready,
        // interstitials are loaded on an IO coroutine.
        LaunchedEffect(true) {
            model.consentManager.initializeMobileAdsSdk {
                CoroutineScope(Dispatchers.IO).launch {
                    model.loadInterAds()
                }
            }
        }
    }

    // Runs again only when isInitialized changes, and shows the banner only if an AdView is
    // already stored in adView at that moment.
    LaunchedEffect(key1 = isInitialized.value) {
        Log.d("AdView", "isInitialize: ${isInitialized.value}, adView: ${adView.value}")
        adView.value?.let {
            if(isInitialized.value) {
                model.displayAnchoredAdaptiveBanner(context as Activity, it)
            }
        }
    }

    // The banner view exists only after consent allows ads; its factory stores the new AdView in
    // adView for the effect above.
    if(isInitialized.value) {
        AndroidView(
            modifier = modifier,
            factory = {
                AdView(it).also { view ->
                    adView.value = view
                }
            }
        )
    }

}

@Composable
fun BottomNavBar(navController: NavController, isShow: Boolean) {
    // Keeps the bar clear of the system navigation bar and animates it in and out when "Details"
    // is entered or left.
    AnimatedVisibility(visible = isShow, modifier = Modifier.navigationBarsPadding()){
        val list = listOf(BarItems.Home, BarItems.Favorite)
        NavigationBar {
            BottomNavItems(navController = navController, list)
        }
    }
}
