// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.audio.sound;

/**
 * Empty here; AndEngine's manages the loaded sounds.
 */
public class SoundManager {
}
