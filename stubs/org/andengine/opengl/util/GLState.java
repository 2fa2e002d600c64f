// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	/**
	 * This only records the flag, while AndEngine's GLState enables GL dithering.
	 */
	public void enableDither() { mDitherEnabled = true; }
}
