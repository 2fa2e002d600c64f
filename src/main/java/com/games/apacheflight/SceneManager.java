/*
 * Keeps the one scene on show and switches between the menu and the game. Each create method first
 * loads that scene's textures and then builds the scene. setScene then disposes of the previous
 * scene before the engine shows the new one.
 */
package com.games.apacheflight;

public class SceneManager
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	private static final SceneManager INSTANCE = new SceneManager();
	
	private BaseScene currentScene;
	
	public enum SceneType
	{
		SCENE_MENU,
		SCENE_GAME,
	}
	
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------
	
	/**
	 * Makes the scene the engine's, and disposes of the one it replaces.
	 */
	private void setScene(BaseScene scene)
	{
		// Null only before the first scene, when there is nothing to dispose of.
		if (currentScene != null)
		{
			currentScene.disposeScene();
		}
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}
	
	public void createMenuScene()
	{
		ResourcesManager.getInstance().loadMenuResources();
		setScene(new MainMenuScene());
	}
	
	public void createGameScene()
	{
		ResourcesManager.getInstance().loadGameResources();
		setScene(new GameScene());
	}
	
	public static SceneManager getInstance()
	{
		return INSTANCE;
	}
	
	public BaseScene getCurrentScene()
	{
		return currentScene;
	}
}
