// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.entity.scene.menu.item;

/**
 * Lacks onSelected and onUnselected, which AndEngine's items declare.
 */
public interface IMenuItem {
	int getID();

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);
}
