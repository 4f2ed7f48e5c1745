/*
 * Holds the state behind the ringtone screens: a favorites set in a shared preferences DataStore,
 * the list of bundled ringtone assets, the position of the one playing, and ad loading. The
 * ringtone list is built once on a background thread when the view model is created and published
 * through a StateFlow. play streams an asset through one kept MediaPlayer and sets the selected
 * position only once playback starts, resetting it to -1 on completion, error or stop. Favorites
 * are toggled with a DataStore edit and read either as a live flow or as a one-time snapshot,
 * while the interstitial ad is kept in a public field for callers to show.
 */
package com.norsarel.sound.music.unique.model

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.norsarel.sound.music.unique.R
import com.norsarel.sound.music.unique.common.NorsaRelConsentManager
import com.norsarel.sound.music.unique.common.capitalizeWordFirstLetter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The preferences file named "favorites" holds one string set of favorite entries under
 * PreferencesKeys.FAVORITES.
 * It stands at file level so that every view model shares one DataStore for the file: a second
 * DataStore on the same file fails.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "favorites")

@HiltViewModel
class NorsaRelViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val consentManager: NorsaRelConsentManager
) : ViewModel() {

    // edit runs the read and the write as one transaction, so two quick toggles don't lose an
    // update; a missing key counts as an empty set. Example: {"a"} toggled with "a" gives {}, then
    // toggled with "b" gives {"b"}.
    suspend fun toggleFavorite(favorite: String) {
        context.dataStore.edit { preferences ->
            val currentFavorites = preferences[PreferencesKeys.FAVORITES] ?: setOf()
            if (favorite in currentFavorites) {
                preferences[PreferencesKeys.FAVORITES] = currentFavorites - favorite
            } else {
                preferences[PreferencesKeys.FAVORITES] = currentFavorites + favorite
            }
        }
    }

    // Emits the whole set again on every change to the file, and an empty set while the key is
    // absent.
    val favoritesFlow: Flow<Set<String>> = context.dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.FAVORITES] ?: setOf()
        }

    // first() takes only the current snapshot, so the answer does not follow later toggles;
    // collect favoritesFlow for that.
    suspend fun isFavorite(favorite: String): Boolean {
        val preferences = context.dataStore.data.first()
        val favorites = preferences[PreferencesKeys.FAVORITES] ?: setOf()
        return favorite in favorites
    }

    // Renaming this key would leave favorites already stored under the old name unread.
    object PreferencesKeys {
        val FAVORITES = stringSetPreferencesKey("favorites")
    }

    // Stays empty until loadRingtone finishes, so collectors first see an empty list.
    private val _homeList = MutableStateFlow<List<NorsaRelModel>>(emptyList())
    val getHomeList: StateFlow<List<NorsaRelModel>> = _homeList

    // -1 means nothing is playing; otherwise it holds the playingId last passed to play whose
    // player has started.
    private val _selectPosition = MutableStateFlow(-1)
    val getSelectPosition: StateFlow<Int> = _selectPosition

    // Read and written on the main thread only.
    private var currentMediaPlayer: MediaPlayer? = null


    init {
        loadRingtone()
    }

    // Lists the "ringtone" asset folder off the main thread. The list index becomes the id, the
    // name loses its extension and is capitalized, and colors cycle by index modulo their count:
    // with 5 colors, index 7 takes colors[2]. A null listing gives an empty list.
    private fun loadRingtone() {
        viewModelScope.launch(Dispatchers.IO) {
            val assetManager = context.assets
            val colors = context.resources.getStringArray(R.array.colors)
            val items = assetManager.list("ringtone")
                ?.mapIndexed { index, fileName ->
                    NorsaRelModel(
                        id = index,
                        fileName = fileName,
                        ringtonename = fileName.substringBeforeLast(".")
                            .capitalizeWordFirstLetter(),
                        ringtonePath = "file:///android_asset/ringtone/$fileName",
                        color = colors[index % colors.size]
                    )
                }
                .orEmpty()
            Log.d("list", "$items")
            // MutableStateFlow is thread-safe, so assigning from the IO thread is allowed.
            _homeList.value = items
        }
    }

    fun play(playingId: Int, audioName: String) {
        // The previous player is released first so only one ringtone plays at a time, and nothing
        // shows as playing until the new one starts.
        currentMediaPlayer?.release()
        currentMediaPlayer = null
        _selectPosition.value = -1
        // Opening the asset and building the player happen off the main thread; the player is
        // stored only on the main thread further down.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Log.d("media", "Attempting to load audio from assets: tones/$audioName")
                val fileDescriptor = context.assets.openFd("ringtone/$audioName")
                val mediaPlayer = MediaPlayer()
                // The descriptor covers the whole APK, so the offset and length pick out just this
                // asset. The player keeps its own copy, so use closes this one.
                fileDescriptor.use {
                    mediaPlayer.setDataSource(
                        fileDescriptor.fileDescriptor,
                        fileDescriptor.startOffset,
                        fileDescriptor.length
                    )
                }
                // The position is set only here, so the item shows as playing once sound actually
                // starts, not when play is called.
                mediaPlayer.setOnPreparedListener { mp ->
                    mediaPlayer.start()
                    Log.d("media", "Started playing audio: $audioName (play setOnPreparedListener)")
                    viewModelScope.launch(Dispatchers.Main) {
                        _selectPosition.value = playingId
                    }
                }
                // A finished player is released at once, and the selection is cleared.
                mediaPlayer.setOnCompletionListener { mp ->
                    mediaPlayer.release()
                    currentMediaPlayer = null
                    viewModelScope.launch(Dispatchers.Main) {
                        _selectPosition.value = -1
                    }
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                mediaPlayer.setOnErrorListener { mp, what, extra ->
                    Log.e(
                        "media",
                        "Error occurred: what=$what, extra=$extra , mp=$mp (play setOnErrorListener)"
                    )
                    mediaPlayer.release()
                    currentMediaPlayer = null
                    viewModelScope.launch(Dispatchers.Main) {
                        _selectPosition.value = -1
                    }
                    true
                }
                // Kept so that the next play, stopWithLifeCycle or onCleared can release it, and
                // prepared once its listeners are set. A player that a quicker play stored meanwhile
                // is released, so that only one plays.
                withContext(Dispatchers.Main) {
                    currentMediaPlayer?.release()
                    currentMediaPlayer = mediaPlayer
                    mediaPlayer.prepareAsync()
                }
            } catch (e: FileNotFoundException) {
                // Reached when no asset of that name is in the ringtone folder.
                Log.d("media", "${e.message} (play catch)")
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Audio Not Found: ${e.message}", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
                // Catches any other failure while opening the asset or setting up the player, with
                // the same toast.
                Log.d("media", "${e.message} (play catch)")
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Audio Not Found: ${e.message}", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    // Runs on the main thread, where currentMediaPlayer is kept. stop is called only while
    // playing, since stop in some other states throws IllegalStateException; finally releases the
    // player either way. The position is reset even when no player exists.
    fun stopWithLifeCycle() {
        viewModelScope.launch(Dispatchers.Main) {
            currentMediaPlayer?.apply {
                try {
                    if (isPlaying) {
                        stop()
                    }

                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } finally {
                    release()
                    currentMediaPlayer = null
                }
            }
            _selectPosition.value = -1
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Released directly rather than in a coroutine, since viewModelScope is already cancelled
        // by the time onCleared runs.
        currentMediaPlayer?.release()
        currentMediaPlayer = null
    }


    // Each call starts a new load; its result replaces mInterstitialAd, and a failure sets it to
    // null so callers see that no ad is ready.
    fun loadInterAds() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            context.getString(R.string.interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("tag", "onAdFailedToLoad")
                    mInterstitialAd = null

                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("tag", "onAdLoaded")
                    mInterstitialAd = interstitialAd
                }
            },
        )

    }

    // Null until a load succeeds; callers read it to show the ad.
    var mInterstitialAd: InterstitialAd? = null


    // Width comes from the window bounds on API 30 and up, from the AdView width if the window
    // manager is null, and otherwise from display metrics; it is then turned into dp. Example:
    // 1080 px at density 2.75 gives 392.7, truncated to 392 dp, for an anchored adaptive banner in
    // the current orientation.
    private fun adSize(activity: Activity, adView: AdView): AdSize {
        // Determine the screen width to use for the ad width.
        val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager?.currentWindowMetrics?.bounds?.width() ?: adView.width
        } else {
            context.resources.displayMetrics.widthPixels
        }
        val density = context.resources.displayMetrics.density
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }


    fun displayAnchoredAdaptiveBanner(activity: Activity, adView: AdView) {
        // Runs on viewModelScope's main dispatcher, so the AdView is touched on the UI thread;
        // unit id and size are set before loadAd.
        viewModelScope.launch {
            adView.adUnitId = context.applicationContext.getString(R.string.banner)
            adView.adSize = adSize(activity, adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

    }
}
