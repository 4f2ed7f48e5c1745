/*
 * Hilt's injection entry for MainActivity, implemented by ActivityC.
 */
package com.norsarel.sound.music.unique;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
