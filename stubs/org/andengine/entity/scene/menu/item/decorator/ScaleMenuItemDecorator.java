// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;

/** Scales the item it wraps while it is selected; a frame would show that. */
public class ScaleMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;
	/**
	 * Never applied: unlike AndEngine, which sets these scales on select and unselect, the item
	 * keeps its size.
	 */
	final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
	}

	public int getID() { return mMenuItem.getID(); }

	public float getX() { return mMenuItem.getX(); }

	public float getY() { return mMenuItem.getY(); }

	public float getWidth() { return mMenuItem.getWidth(); }

	public float getHeight() { return mMenuItem.getHeight(); }

	public void setPosition(float pX, float pY) { mMenuItem.setPosition(pX, pY); }
}
