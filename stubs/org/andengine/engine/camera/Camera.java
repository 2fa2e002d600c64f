// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * Unlike AndEngine's, this base class never chases: setChaseEntity and updateChaseEntity do
 * nothing unless a subclass overrides them.
 */
public class Camera {
	private float mXMin, mYMin;
	private final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() { return mXMin; }

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public float getCenterX() { return mXMin + mWidth / 2; }

	public float getCenterY() { return mYMin + mHeight / 2; }

	public void setCenter(float pCenterX, float pCenterY) {
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	public HUD getHUD() { return mHUD; }

	public void setHUD(HUD pHUD) { mHUD = pHUD; }

	/** Subclasses that chase an entity keep it here ... */
	public void setChaseEntity(IEntity pChaseEntity) {
	}

	/** ... and follow it here, which the engine calls after each frame's scene update. */
	public void updateChaseEntity() {
	}
}
