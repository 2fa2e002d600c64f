/*
 * Hosts the game in the AndEngine lifecycle. The engine options build the shared ChaseCamera.
 * Resources then get the persistent state and the ResourcesManager, and the first scene is the
 * main menu from SceneManager. Back presses, pause and resume go to whatever scene SceneManager
 * holds, with pause and resume reaching it only when it is a GameScene. A hidden banner at the
 * bottom can be shown or hidden from any thread.
 */
package com.games.apacheflight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jm.leaderboard.PersistentStateManager;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's start: a 480 x 800 portrait view, the main menu first.
 */
public class GameActivity extends SimpleBaseGameActivity
{
	/**
	 * Stored scores live in the private preferences file named apacheflight; getHighScore reads
	 * them back through GetCredits.
	 */
	public PersistentStateManager psm;
	private ChaseCamera camera;
	/** The ad service is not rebuilt: a plain banner stands in for it. */
	TextView adView;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// The camera covers exactly the 480 x 800 design size, so scene coordinates match the
		// resolution policy; RatioResolutionPolicy keeps that ratio on any screen.
		camera = new ChaseCamera(0, 0, 480, 800);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480, 800), camera);
	}

	@Override
	protected void onCreateResources()
	{
		// AndEngine calls this after onCreateEngineOptions, so the camera passed on already
		// exists, and before onCreateScene, whose scenes read the manager's fields.
		psm = new PersistentStateManager(getSharedPreferences("apacheflight", MODE_PRIVATE));
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
	}

	@Override
	protected Scene onCreateScene()
	{
		SceneManager.getInstance().createMenuScene();
		return SceneManager.getInstance().getCurrentScene();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		adView = new TextView(this);
		adView.setText("Ad");
		adView.setGravity(Gravity.CENTER);
		adView.setBackgroundColor(Color.WHITE);
		adView.setTextColor(Color.BLACK);
		adView.setVisibility(View.GONE);
		// Laid over the engine's view, full width and 100 pixels high along the bottom; it starts
		// GONE, so it takes no space until showAd.
		addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, Gravity.BOTTOM));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is always consumed and handed to the current scene, so it never reaches the
		// default handling that would finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Only a GameScene has pause and resume; the menu needs nothing when the app leaves the
		// foreground.
		if (SceneManager.getInstance().getCurrentScene() instanceof GameScene)
		{
			((GameScene) SceneManager.getInstance().getCurrentScene()).pause();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (SceneManager.getInstance().getCurrentScene() instanceof GameScene)
		{
			((GameScene) SceneManager.getInstance().getCurrentScene()).resume();
		}
	}

	public int getHighScore()
	{
		return psm.GetCredits();
	}

	public void showAd()
	{
		setAdVisibility(View.VISIBLE);
	}

	public void hideAd()
	{
		setAdVisibility(View.GONE);
	}

	/**
	 * Views may only be changed on the UI thread, and showAd or hideAd may be called from the
	 * engine's thread, so the change is posted; the parameter is final so the Runnable can read
	 * it.
	 */
	private void setAdVisibility(final int visibility)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				adView.setVisibility(visibility);
			}
		});
	}
}
