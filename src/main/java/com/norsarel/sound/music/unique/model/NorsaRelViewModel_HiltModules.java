/*
 * Registers NorsaRelViewModel with Hilt in two parts that must agree: BindsModule puts it in the
 * ViewModel map inside ViewModelC, and KeyModule marks its class in the key set inside
 * ActivityRetainedC.
 */
package com.norsarel.sound.music.unique.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NorsaRelViewModel_HiltModules {
  private NorsaRelViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(NorsaRelViewModel.class)
    public abstract ViewModel binds(NorsaRelViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NorsaRelViewModel.class)
    public static boolean provide() {
      // The entry under the class key is what counts; the value itself is only a marker.
      return true;
    }
  }
}
