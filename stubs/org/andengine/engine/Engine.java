// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.engine;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Plays the host's part too: the phone's side calls onUpdate for each frame and onTouchEvent for each touch. */
public class Engine {
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;

	/**
	 * Keeps only the camera; AndEngine's Engine also keeps the options and returns them from
	 * getEngineOptions.
	 */
	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() { return mTextureManager; }

	public FontManager getFontManager() { return mFontManager; }

	public SoundManager getSoundManager() { return mSoundManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public void setScene(Scene pScene) { mScene = pScene; }

	public boolean isRunning() { return mRunning; }

	public void start() { mRunning = true; }

	public void stop() { mRunning = false; }

	/** A frame: the scene updates, then the camera follows its chase entity. Nothing runs while stopped. */
	public void onUpdate(float pSecondsElapsed) {
		if (!mRunning || mScene == null) return;
		mScene.onUpdate(pSecondsElapsed);
		// AndEngine's camera update also updates the HUD, which gets no frames here.
		mCamera.updateChaseEntity();
	}

	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		return mRunning && mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}
}
