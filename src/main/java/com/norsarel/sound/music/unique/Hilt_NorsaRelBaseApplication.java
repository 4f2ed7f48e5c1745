/*
 * Base class that makes NorsaRelBaseApplication the owner of the app-wide Dagger component. The
 * supplier below runs only when generatedComponent first asks the manager for the component.
 * onCreate then injects the application from it once. Activity components such as
 * Hilt_MainActivity's are built later from this one, so it must exist before any activity starts.
 */
package com.norsarel.sound.music.unique;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The application's base: it builds SingletonC on first use and injects the application from it
 * before onCreate runs.
 */
public abstract class Hilt_NorsaRelBaseApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerNorsaRelBaseApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_NorsaRelBaseApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting ahead of super.onCreate means that a subclass overriding onCreate finds its fields
    // filled once its super call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // A one-shot flag: calling hiltInternalInject again does nothing.
    if (!injected) {
      injected = true;
      ((NorsaRelBaseApplication_GeneratedInjector) generatedComponent()).injectNorsaRelBaseApplication(UnsafeCasts.<NorsaRelBaseApplication>unsafeCast(this));
    }
  }
}
