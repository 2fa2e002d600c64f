// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(false);
	public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(true);

	public final boolean mRepeating;

	private TextureOptions(boolean pRepeating) {
		mRepeating = pRepeating;
	}
}
