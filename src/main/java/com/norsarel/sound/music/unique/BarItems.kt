/*
 * Models the bottom bar's tabs and draws one NavigationBarItem per tab inside the caller's Row.
 * The selected tab is worked out from the back stack on every navigation change, so it follows
 * Back presses as well as taps. No tab is selected on a route that no tab has, such as Details.
 */
package com.norsarel.sound.music.unique

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState

/** The bottom bar's screens: title is both the route and the label shown. */
sealed class BarItems(val title: String, val icon: ImageVector) {
    object Home : BarItems("Home", Icons.Filled.Home)
    object Favorite : BarItems("Favorite", Icons.Filled.Favorite)
}

@Composable
fun RowScope.BottomNavItems(navController: NavController, list: List<BarItems>) {
    // currentBackStackEntryAsState recomposes this row on each navigation; before any entry exists
    // the route is null, which equals no title, so nothing is selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    list.forEach { item ->
        NavigationBarItem(
            selected = currentRoute == item.title,
            onClick = {
                navController.navigate(item.title) {
                    // One copy of each tab: going back from a tab returns to Home.
                    popUpTo(BarItems.Home.title)
                    // popUpTo without inclusive keeps Home itself, so without this a tap on Home
                    // while on Home would stack a second Home above it.
                    launchSingleTop = true
                }
            },
            icon = { Icon(item.icon, contentDescription = null) },
            label = { Text(item.title) }
        )
    }
}
