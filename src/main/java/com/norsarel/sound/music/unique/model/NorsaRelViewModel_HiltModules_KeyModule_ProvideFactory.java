/*
 * Supplies KeyModule's key-set entry as a Factory. create() returns one shared instance, made
 * lazily when InstanceHolder is first loaded.
 */
package com.norsarel.sound.music.unique.model;

import dagger.internal.Factory;

public final class NorsaRelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NorsaRelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide(), so get() always yields true.
   */
  public static boolean provide() {
    return NorsaRelViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NorsaRelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NorsaRelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
