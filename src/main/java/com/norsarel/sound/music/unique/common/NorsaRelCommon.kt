package com.norsarel.sound.music.unique.common

/** Upper-cases the first letter of each space-separated word: "morning bell" gives "Morning Bell". */
fun String.capitalizeWordFirstLetter(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
