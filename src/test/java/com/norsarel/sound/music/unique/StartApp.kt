/*
 * A single test that waits until the list is drawn, then prints every text node on the first
 * screen. Reading the unmerged tree keeps each Text separate instead of folded into its clickable
 * row.
 */
package com.norsarel.sound.music.unique

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Starts the app under Robolectric, its host here, through MainActivity as Android does, and
 * prints the texts that its first screen shows. Not part of the suite: run it by name (README).
 */
@RunWith(AndroidJUnit4::class)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // A Play button means at least one row is drawn; after five seconds without one, waitUntil
        // throws and the run fails.
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("Play")).fetchSemanticsNodes().isNotEmpty() }
        println("The app shows:")
        // A node holding several texts prints them on one line, joined with ", ".
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().forEach { println("  " + it.config[SemanticsProperties.Text].joinToString()) }
    }
}
