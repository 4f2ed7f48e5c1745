package com.norsarel.sound.music.unique.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a new NorsaRelConsentManager on each call, so any sharing must come from
 * whatever wraps this factory.
 */
public final class NorsaRelConsentManager_Factory implements Factory<NorsaRelConsentManager> {
  private final Provider<Context> contextProvider;

  public NorsaRelConsentManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NorsaRelConsentManager get() {
    return newInstance(contextProvider.get());
  }

  public static NorsaRelConsentManager_Factory create(Provider<Context> contextProvider) {
    return new NorsaRelConsentManager_Factory(contextProvider);
  }

  /**
   * This builds the manager directly from a context without going through a provider.
   */
  public static NorsaRelConsentManager newInstance(Context context) {
    return new NorsaRelConsentManager(context);
  }
}
