// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	public boolean isLoadedToHardware() { return mLoadedToHardware; }

	/**
	 * True at once here; in AndEngine only after the GL thread uploads it.
	 */
	public void load() { mLoadedToHardware = true; }

	public void unload() { mLoadedToHardware = false; }
}
