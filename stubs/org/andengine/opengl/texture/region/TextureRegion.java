// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.opengl.texture.region;

public class TextureRegion {
	private float mWidth;
	private final float mHeight;

	/**
	 * Unlike AndEngine's constructor, this one takes no texture or texture position.
	 */
	public TextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	/** Widens the region; a repeating texture fills the width with copies of the image. */
	public void setTextureWidth(float pWidth) { mWidth = pWidth; }
}
