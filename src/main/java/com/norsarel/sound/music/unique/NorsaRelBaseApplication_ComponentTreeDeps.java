/*
 * Empty final class with no fields or methods to call.
 */
package com.norsarel.sound.music.unique;

public final class NorsaRelBaseApplication_ComponentTreeDeps {
}
