/*
 * A full-screen 480x800 game-over sprite that a scene shows by hiding the camera HUD, stopping the
 * camera chase and attaching the sprite at the camera centre; hide restores the HUD and detaches
 * it.
 */
package com.games.apacheflight;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameOverWindow extends Sprite {
	
	boolean display = false;

	public GameOverWindow(VertexBufferObjectManager spriteVertexBufferObject) {
		super(240, 400, 480, 800, ResourcesManager.getInstance().gameover_window_region, spriteVertexBufferObject);
	}

	public void display(Scene scene, Camera cam)
	{
		// The flag keeps repeated calls from attaching the sprite twice. hide clears it
		// unconditionally.
		if(!display)
		{
			display=true;
			cam.getHUD().setVisible(false);
			cam.setChaseEntity(null);
			// Centres the window on the current view, which has stopped moving because the chase
			// entity was just cleared.
			this.setPosition(cam.getCenterX(), cam.getCenterY());
			scene.attachChild(this);
		}
	}
	
	public void hide(Scene scene, Camera cam)
	{
		display = false;
		cam.getHUD().setVisible(true);
		scene.detachChild(this);
	}
}
