/*
 * Builds the title screen, a dithered background sprite under a menu child scene with play and
 * leaderboard items. Because BaseScene's constructor calls createScene, everything is built during
 * construction, and the camera's margin is switched off so it chases the background. Play asks
 * SceneManager for the game scene and then unloads the menu resources. The leaderboard opens on
 * the UI thread, and the back key ends the process.
 */
package com.games.apacheflight;

import com.jm.leaderboard.LeaderboardTriggerer;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{
	@Override
	public void createScene()
	{
		this.createBackground();
		this.createMenuChildScene();
		((ChaseCamera)ResourcesManager.getInstance().camera).margin = false;
		ResourcesManager.getInstance().camera.setChaseEntity(back);
		
	}
	
	@Override
	public void onBackKeyPressed()
	{
		System.exit(0);
	}
	
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}
	
	@Override
	public void disposeScene()
	{
	}
	
	/**
	 * These fields have no initializers, so the values that createScene assigns during the
	 * superclass constructor are kept.
	 */
	private Sprite back;
	private MenuScene menuChildScene;
	private final int MENU_PLAY=0;
	private final int MENU_LEADERBOARD=1;
	
	private void createMenuChildScene()
	{

		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
	
		
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.play_region, vbom), 1.2f, 1);
		final IMenuItem leaderboardMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_LEADERBOARD, resourcesManager.leaderboard_region, vbom), 1.2f, 1);
		
		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(leaderboardMenuItem);
	
		menuChildScene.buildAnimations();
	
		menuChildScene.setBackgroundEnabled(false);
	
		// After buildAnimations lays out the items, they are moved 270 and 290 px lower.
		playMenuItem.setPosition( playMenuItem.getX(), playMenuItem.getY()-270);
		leaderboardMenuItem.setPosition(leaderboardMenuItem.getX(), leaderboardMenuItem.getY()-290);
	
		menuChildScene.setOnMenuItemClickListener(this);
	
		setChildScene(menuChildScene);
	}
	
	private void createBackground()
	{
		// Dithering is enabled on every draw of this sprite to soften colour banding in the
		// background image.
		back = new Sprite(240, 400, resourcesManager.menu_background_region, vbom){ 
		    @Override 
		    protected void preDraw(GLState pGLState, Camera pCamera)
		    { 
		        super.preDraw(pGLState, pCamera); 
		        pGLState.enableDither(); 
		    }; 
		};
		this.attachChild(back);
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID())
		{
			case MENU_PLAY:
				// The game scene is created first, and only then are the menu textures unloaded
				// and the ad hidden.
				SceneManager.getInstance().createGameScene();
				ResourcesManager.getInstance().unloadMenuResources();
				ResourcesManager.getInstance().activity.hideAd();
				return true;
			case MENU_LEADERBOARD:
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						new LeaderboardTriggerer(ResourcesManager.getInstance().activity.psm,ResourcesManager.getInstance().activity).TriggerLeaderBoard(100);
						
					}
				});
				return true;

		}
		return false;
	}
}
