/*
 * An empty Dagger module in the app-wide component; it adds no bindings.
 */
package com.norsarel.sound.music.unique.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AppModule
