/*
 * Robolectric tests that drive MainActivity through Compose semantics and check the view model
 * behind it. setUp waits for the list to show and clears stored favourites, so each test starts
 * with every row and no favourites. Playback, storage writes and navigation settle asynchronously,
 * so the tests wait with waitFor, which idles the main looper and polls for up to five seconds.
 * Rows are told apart by a content description under an ancestor carrying the ringtone's name.
 */
package com.norsarel.sound.music.unique

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.AdView
import com.norsarel.sound.music.unique.model.NorsaRelViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class NorsaRelAppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // Through the activity's default factory, which only Hilt's component can fill.
    private val model get() = ViewModelProvider(rule.activity)[NorsaRelViewModel::class.java]

    @Before
    fun setUp() {
        // The host's part: what the shadowed MediaPlayer plays.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Blocks until the list has loaded, so no test starts against an empty screen.
        waitFor { has(hasText("Soft Chime")) }
        // The DataStore outlives each test's application: start with no favourites.
        runBlocking { model.favoritesFlow.first().forEach { model.toggleFavorite(it) } }
    }

    // Idles the main looper first, where the view model's Dispatchers.Main work runs.
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(5_000) { rule.waitForIdle(); condition() }

    /**
     * True once any node matches; unlike onNode, which throws on zero or several matches, this
     * tolerates both.
     */
    private fun has(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Works because a list row is clickable, which merges its Text into the row node, so the row's
     * button has an ancestor with the name. The Details row is not clickable, which is why the
     * Details test matches by description alone.
     */
    private fun control(description: String, ringtone: String) =
        hasContentDescription(description) and hasAnyAncestor(hasText(ringtone))

    @Test
    fun startsOnHomeAndSwitchesTabs() {
        assertEquals(3, model.getHomeList.value.size)
        rule.onNodeWithText("Home").assertIsSelected()
        rule.onNodeWithText("Favorite").performClick()
        // setUp cleared the favourites, so the Favorite tab shows no rows and Soft Chime's text
        // disappears.
        waitFor { !has(hasText("Soft Chime")) }
        rule.onNodeWithText("Favorite").assertIsSelected()
        rule.onNodeWithText("Home").performClick()
        waitFor { has(hasText("Soft Chime")) }
    }

    @Test
    fun listsCapitalisedNamesAndPlaysAndStops() {
        // Soft Chime's file is "soft chime.wav", as found below, so these names are shown with
        // each word's first letter upper-cased.
        listOf("Morning Bell", "Night Whistle", "Soft Chime").forEach { rule.onNodeWithText(it).assertExists() }
        val item = model.getHomeList.value.first { it.fileName == "soft chime.wav" }
        rule.onNode(control("Play", "Soft Chime")).performClick()
        waitFor { has(control("Stop", "Soft Chime")) }
        // getSelectPosition holds the playing item's id; -1, awaited below, means that nothing
        // plays.
        assertEquals(item.id, model.getSelectPosition.value)
        rule.onNode(control("Stop", "Soft Chime")).performClick()
        waitFor { has(control("Play", "Soft Chime")) && model.getSelectPosition.value == -1 }

        // Stopping the activity stops playback too.
        rule.onNode(control("Play", "Soft Chime")).performClick()
        waitFor { model.getSelectPosition.value == item.id }
        // CREATED stops the activity without destroying it; playback is expected to stop with it.
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        waitFor { model.getSelectPosition.value == -1 }
    }

    @Test
    fun missingAudioShowsToastAndPlaysNothing() {
        // An id and a file name with no audio behind them: play shows a Toast and leaves the
        // selection at -1.
        model.play(7, "missing.wav")
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Audio Not Found") == true }
        assertEquals(-1, model.getSelectPosition.value)
    }

    @Test
    fun favoritesAreListedAndOutliveARestart() {
        // Tapping an unfilled heart adds that ringtone to the favourites.
        rule.onNode(control("Not favorite", "Morning Bell")).performClick()
        rule.onNode(control("Not favorite", "Soft Chime")).performClick()
        rule.onNodeWithText("Favorite").performClick()
        waitFor { !has(hasText("Night Whistle")) && has(hasText("Morning Bell")) && has(hasText("Soft Chime")) }
        // Tapping the filled heart removes Morning Bell, which drops it from the Favorite list.
        rule.onNode(control("Favorite", "Morning Bell")).performClick()
        waitFor { !has(hasText("Morning Bell")) }

        // Closing the scenario and launching a new one rebuilds the activity, so the checks that
        // follow read favourites back from storage.
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText("Favorite").performClick()
            waitFor { has(control("Favorite", "Soft Chime")) }
            assertTrue(!has(hasText("Morning Bell")) && !has(hasText("Night Whistle")))
        }
    }

    @Test
    fun detailsShowsTheRingtoneWithoutTheBottomBar() {
        rule.onNodeWithText("Night Whistle").performClick()
        waitFor { has(hasContentDescription("Back")) && !has(hasText("Home")) }
        rule.onNodeWithText("Night Whistle").assertExists()
        // On Details only one heart and one Play button exist, so a description alone is
        // unambiguous.
        rule.onNodeWithContentDescription("Not favorite").performClick()
        waitFor { has(hasContentDescription("Favorite")) }
        rule.onNodeWithContentDescription("Play").performClick()
        waitFor { has(hasContentDescription("Stop")) }

        rule.onNodeWithContentDescription("Back").performClick()
        waitFor { has(hasText("Home")) }
        rule.onNodeWithText("Favorite").performClick()
        // Night Whistle now shows on the Favorite tab, so the toggle made on Details reached the
        // stored favourites and not just its local state.
        waitFor { has(control("Favorite", "Night Whistle")) && !has(hasText("Soft Chime")) }
    }

    @Test
    fun adsLoadOnceConsentAllowsThem() {
        // The interstitial loads only after consent allows ads, so the wait comes before the check
        // on canRequestAds.
        waitFor { model.mInterstitialAd != null }
        assertTrue(model.consentManager.canRequestAds)
        val adView = rule.activity.window.decorView.findAdView()!!
        waitFor { adView.adSize != null }
        assertEquals(rule.activity.getString(R.string.banner), adView.adUnitId)
        val metrics = rule.activity.resources.displayMetrics
        // The banner's width is the screen width in dp, truncated: for example 1080 px at density
        // 2.625 gives 411.43, so 411.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), adView.adSize.width)
    }

    /**
     * Depth-first search of the view tree that returns the first AdView it meets, or null when
     * there is none.
     */
    private fun View.findAdView(): AdView? =
        this as? AdView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findAdView() }
}
