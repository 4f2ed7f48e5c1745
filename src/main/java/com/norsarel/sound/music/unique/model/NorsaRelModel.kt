/*
 * One ringtone: id keys rows, fileName favourites and playback.
 */
package com.norsarel.sound.music.unique.model

data class NorsaRelModel(
    val id: Int,
    val fileName: String,
    val ringtonename: String,
    val ringtonePath: String,
    val color: String
)
