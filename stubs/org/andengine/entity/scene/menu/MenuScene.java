// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** A camera scene: its items stand in view coordinates, which touches come in. */
public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(IMenuItem pMenuItem) { mMenuItems.add(pMenuItem); }

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pListener) { mOnMenuItemClickListener = pListener; }

	/** Lays the items out in a column centred in the camera's view, the first on top. */
	public void buildAnimations() {
		float height = 0;
		for (IMenuItem item : mMenuItems) height += item.getHeight();
		float top = (mCamera.getHeight() + height) / 2;
		for (IMenuItem item : mMenuItems) {
			item.setPosition(mCamera.getWidth() / 2, top - item.getHeight() / 2);
			top -= item.getHeight();
		}
	}

	/** A touch on an item is taken; on the action up, the item is clicked. */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		for (IMenuItem item : mMenuItems) {
			float x = pSceneTouchEvent.getX() - item.getX() + item.getWidth() / 2;
			float y = pSceneTouchEvent.getY() - item.getY() + item.getHeight() / 2;
			if (x >= 0 && x <= item.getWidth() && y >= 0 && y <= item.getHeight()) {
				// AndEngine's menu also selects the item on down and move; here nothing happens
				// until the action up.
				if (pSceneTouchEvent.isActionUp() && mOnMenuItemClickListener != null) {
					mOnMenuItemClickListener.onMenuItemClicked(this, item, x, y);
				}
				return true;
			}
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
