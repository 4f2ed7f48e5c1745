/*
 * Composables for the Home, Favorite and Details screens, all fed by NorsaRelViewModel's flows:
 * getHomeList holds the ringtones, favoritesFlow the favourite file names and getSelectPosition
 * the id now playing. Home and Favorite share RingtoneList and differ only in its filter. Tapping
 * a row shows any loaded interstitial, stores the item's id on the current back stack entry and
 * navigates to Details. Details reads that id back from its previous entry, so the hand-off works
 * only while the list sits right under Details. Favourite edits run in the view model's scope.
 */
package com.norsarel.sound.music.unique

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.norsarel.sound.music.unique.model.NorsaRelModel
import com.norsarel.sound.music.unique.model.NorsaRelViewModel
import kotlinx.coroutines.launch

@Composable
fun HomeContent(model: NorsaRelViewModel, navController: NavController, activity: Activity) {
    RingtoneList(model, navController, activity, favoritesOnly = false)
}

@Composable
fun FavoriteContent(model: NorsaRelViewModel, navController: NavController, activity: Activity) {
    RingtoneList(model, navController, activity, favoritesOnly = true)
}

@Composable
fun DetailsContent(navController: NavController, model: NorsaRelViewModel) {
    // The id that openDetails left on the list's back stack entry.
    val id = navController.previousBackStackEntry?.savedStateHandle?.get<Int>(DETAILS_ID)
    // Details looks the id up in the full list, not in the favourites, so it works when opened
    // from either tab.
    val list by model.getHomeList.collectAsState()
    // With no id, or a list not yet loaded or lacking it, the screen draws nothing; it recomposes
    // and appears once the list holds the item.
    val item = list.firstOrNull { it.id == id } ?: return
    // isFavorite is local state, seeded by a single suspend read keyed by file name rather than by
    // collecting favoritesFlow, so edits made elsewhere do not reach it.
    var isFavorite by remember { mutableStateOf(false) }
    LaunchedEffect(item.fileName) { isFavorite = model.isFavorite(item.fileName) }

    Column {
        IconButton(onClick = { navController.popBackStack() }) {
            Image(painterResource(R.drawable.arrow), contentDescription = "Back")
        }
        Row(
            Modifier.fillMaxWidth().padding(16.dp).background(ringtoneColor(item)).padding(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(item.ringtonename, Modifier.weight(1f), Color.Black, style = MaterialTheme.typography.headlineSmall)
            PlayStopButton(item, model)
            FavoriteButton(isFavorite) {
                // In the view model's scope, so that leaving the screen does not cancel the edit.
                model.viewModelScope.launch {
                    model.toggleFavorite(item.fileName)
                    // The re-read is needed because isFavorite does not follow favoritesFlow; it
                    // runs after toggleFavorite has finished.
                    isFavorite = model.isFavorite(item.fileName)
                }
            }
        }
    }
}

/**
 * The key under which openDetails writes the ringtone id and DetailsContent reads it, in the list
 * entry's SavedStateHandle.
 */
private const val DETAILS_ID = "id"

@Composable
private fun RingtoneList(
    model: NorsaRelViewModel,
    navController: NavController,
    activity: Activity,
    favoritesOnly: Boolean
) {
    val list by model.getHomeList.collectAsState()
    // Empty until the first emission, so for a moment every heart shows unfilled and the Favorite
    // tab shows no rows.
    val favorites by model.favoritesFlow.collectAsState(initial = emptySet())
    LazyColumn {
        // On Home the filter keeps everything; on Favorite it keeps items whose fileName is in
        // favorites. Keying rows by id keeps each row's state with its item when the list changes,
        // and LazyColumn throws if two items share an id.
        items(list.filter { !favoritesOnly || it.fileName in favorites }, key = { it.id }) { item ->
            Row(
                Modifier.fillMaxWidth().padding(8.dp).background(ringtoneColor(item))
                    .clickable { openDetails(activity, navController, model, item) }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PlayStopButton(item, model)
                Text(item.ringtonename, Modifier.weight(1f), Color.Black)
                FavoriteButton(item.fileName in favorites) {
                    // No re-read is needed here: the list collects favoritesFlow, so the heart
                    // updates when the edit is stored.
                    model.viewModelScope.launch { model.toggleFavorite(item.fileName) }
                }
            }
        }
    }
}

/** Shows a loaded interstitial first, then opens the ringtone's Details. */
private fun openDetails(activity: Activity, navController: NavController, model: NorsaRelViewModel, item: NorsaRelModel) {
    // With no interstitial loaded nothing is shown; either way navigation goes ahead at once,
    // without waiting for the ad.
    model.mInterstitialAd?.show(activity)
    // Written to the entry that becomes Details' previous entry; with no current entry the id is
    // dropped and Details draws nothing.
    navController.currentBackStackEntry?.savedStateHandle?.set(DETAILS_ID, item.id)
    navController.navigate("Details")
}

/**
 * parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
 * on anything else, which would fail composition of the row.
 */
private fun ringtoneColor(item: NorsaRelModel) = Color(android.graphics.Color.parseColor(item.color))

@Composable
private fun PlayStopButton(item: NorsaRelModel, model: NorsaRelViewModel) {
    // Every button collects the playing id itself, so only the row whose id matches shows Stop.
    // Tapping Play on another row starts that one instead.
    val playing by model.getSelectPosition.collectAsState()
    if (playing == item.id) {
        IconButton(onClick = { model.stopWithLifeCycle() }) {
            Image(painterResource(R.drawable.stop_circle), contentDescription = "Stop")
        }
    } else {
        IconButton(onClick = { model.play(item.id, item.fileName) }) {
            Image(painterResource(R.drawable.play_circle), contentDescription = "Play")
        }
    }
}

@Composable
private fun FavoriteButton(isFavorite: Boolean, onToggle: () -> Unit) {
    IconButton(onClick = onToggle) {
        // These content descriptions are what NorsaRelAppTest finds the hearts by, so renaming
        // them breaks its matchers.
        if (isFavorite) {
            Icon(Icons.Filled.Favorite, contentDescription = "Favorite", tint = Color(0xFFC62828))
        } else {
            Icon(Icons.Filled.FavoriteBorder, contentDescription = "Not favorite", tint = Color.Black)
        }
    }
}
