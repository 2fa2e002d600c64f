// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	final Typeface mTypeface;
	final float mSize;
	private boolean mLoaded;

	Font(Typeface pTypeface, float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}

	/**
	 * Only sets the flag; AndEngine loads the glyph texture.
	 */
	public void load() { mLoaded = true; }
}
