/*
 * The application class; everything Hilt does for it comes from the base it extends.
 */
package com.norsarel.sound.music.unique

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class NorsaRelBaseApplication : Hilt_NorsaRelBaseApplication()
