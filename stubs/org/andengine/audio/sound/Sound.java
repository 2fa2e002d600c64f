// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.audio.sound;

/** Keeps whether it plays, in the place of sound. */
public class Sound {
	private boolean mPlaying, mLooping;

	Sound() {
	}

	public boolean isPlaying() { return mPlaying; }

	public void setLooping(boolean pLooping) { mLooping = pLooping; }

	/**
	 * Only sets the flag; AndEngine plays the loaded sound.
	 */
	public void play() { mPlaying = true; }

	public void stop() { mPlaying = false; }
}
