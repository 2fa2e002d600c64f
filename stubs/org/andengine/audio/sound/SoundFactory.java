// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	/** Opens the asset, which fails as on a phone when it is missing. */
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		// Nothing is loaded; AndEngine loads the asset into the sound manager's pool.
		return new Sound();
	}
}
