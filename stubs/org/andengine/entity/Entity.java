// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Keeps an entity's state. The position is where its anchor stands in its parent, the anchor being
 * a fraction of its size (the centre unless set).
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight, mRotation, mAlpha = 1;
	private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private boolean mVisible = true;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public boolean isVisible() { return mVisible; }

	public boolean hasParent() { return mParent != null; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setRotation(float pRotation) { mRotation = pRotation; }

	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

	public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		// Only position and anchor count, not rotation, unlike AndEngine. E.g. width 40 at x 100,
		// centre anchor, no parent: local 20 gives 100 - 20 + 20 = 100 in the scene.
		float x = mX - mAnchorCenterX * mWidth + pX, y = mY - mAnchorCenterY * mHeight + pY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(mWidth / 2, mHeight / 2);
	}

	public int getChildCount() { return mChildren.size(); }

	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(Entity pEntity) {
		// Nothing checks for a current parent, unlike AndEngine, which throws
		// IllegalStateException; the entity would also stay in its old parent's list.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (!mChildren.remove(pEntity)) return false;
		pEntity.mParent = null;
		return true;
	}

	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			public int compare(Entity a, Entity b) { return Integer.compare(a.mZIndex, b.mZIndex); }
		});
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the update handlers, then the children's updates. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) handler.onUpdate(pSecondsElapsed);
		for (Entity child : new ArrayList<Entity>(mChildren)) child.onUpdate(pSecondsElapsed);
	}
}
