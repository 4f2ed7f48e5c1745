/*
 * Builds NorsaRelViewModel instances for Hilt from a Context and a NorsaRelConsentManager, reading
 * both from providers on each get(). create() wraps the providers, and newInstance() calls the
 * constructor directly.
 */
package com.norsarel.sound.music.unique.model;

import android.content.Context;

import com.norsarel.sound.music.unique.common.NorsaRelConsentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NorsaRelViewModel_Factory implements Factory<NorsaRelViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NorsaRelConsentManager> consentManagerProvider;

  public NorsaRelViewModel_Factory(Provider<Context> contextProvider,
      Provider<NorsaRelConsentManager> consentManagerProvider) {
    this.contextProvider = contextProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  @Override
  public NorsaRelViewModel get() {
    // Both providers are asked on every call. If consentManagerProvider is a bare
    // NorsaRelConsentManager_Factory, each view model gets its own new consent manager.
    return newInstance(contextProvider.get(), consentManagerProvider.get());
  }

  public static NorsaRelViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NorsaRelConsentManager> consentManagerProvider) {
    return new NorsaRelViewModel_Factory(contextProvider, consentManagerProvider);
  }

  /**
   * The argument order here must match NorsaRelViewModel's constructor.
   */
  public static NorsaRelViewModel newInstance(Context context,
      NorsaRelConsentManager consentManager) {
    return new NorsaRelViewModel(context, consentManager);
  }
}
