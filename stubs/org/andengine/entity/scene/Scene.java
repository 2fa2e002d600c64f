// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Scene mChildScene;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private ParallaxBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public Scene getChildScene() { return mChildScene; }

	public void setChildScene(Scene pChildScene) { mChildScene = pChildScene; }

	public void clearChildScene() { mChildScene = null; }

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) { mOnSceneTouchListener = pOnSceneTouchListener; }

	public void setBackground(ParallaxBackground pBackground) { mBackground = pBackground; }

	public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	/** Also clears the child scene. */
	public void reset() {
		// No Entity reset first, unlike AndEngine: the scene's own state and its children stay as
		// they are.
		clearChildScene();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) mChildScene.onUpdate(pSecondsElapsed);
	}

	/** The child scene takes the touch first; what it leaves goes to the listener. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) return true;
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
