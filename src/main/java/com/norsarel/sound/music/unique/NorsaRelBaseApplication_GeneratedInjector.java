/*
 * Hilt's injection entry for the application object, implemented by SingletonC.
 */
package com.norsarel.sound.music.unique;

public interface NorsaRelBaseApplication_GeneratedInjector {
  void injectNorsaRelBaseApplication(NorsaRelBaseApplication norsaRelBaseApplication);
}
