/*
 * Runs the side-scrolling flight game. A Box2D world moves the helicopter sprite and a list of
 * pillars taken from PillarFactory, while taps, contact callbacks and the per-frame update move
 * the state through NEW, PLAY, DEAD and AFTERLIFE. PAUSED remembers the state to return to.
 * Contact callbacks only set the state or a flag, and onManagedUpdate applies scoring, pillar
 * recycling and body deactivation after each physics step. A crash saves the high score and shows
 * a game-over window, then a menu after one second whose play item resets the round.
 */
package com.games.apacheflight;

import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jm.leaderboard.LeaderboardTriggerer;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.debug.Debug;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		ContactListener, MenuScene.IOnMenuItemClickListener {

	Sprite dandelion;
	Body dandelionBody;

	Text infoText;
	Text scoreText;
	/**
	 * Pixels per physics metre: the start position 200,400 px corresponds to 6.25,12.5 m.
	 */
	float pixelToMeterRatio = 32;
	enum State {
		NEW, PAUSED, PLAY, DEAD, AFTERLIFE
	}

	
	/**
	 * Current phase of play. lastState holds the phase that a tap returns to after PAUSED.
	 */
	State state = State.NEW;
	State lastState =state;
	/**
	 * Millisecond time of the last wall contact, which the 200 ms DEAD-to-AFTERLIFE delay counts
	 * from.
	 */
	long timestamp = 0l;
	private static final long TIME_TO_RESSURECTION = 200L;


	private int score = 0;
	LinkedList<Pillar> pillars = new LinkedList<Pillar>();
	/**
	 * Starts with zero gravity, which stays until the first tap. The second argument allows bodies
	 * to sleep.
	 */
	PhysicsWorld physics = new PhysicsWorld(new Vector2(0, 0), true);
	private PhysicsEditorShapeLibrary physicsEditorShapeLibrary;

	/**
	 * Setup lives here rather than in createScene because BaseScene calls createScene before this
	 * class's field initializers run, when physics and pillars are still null. The shape library
	 * must be open before createActor, and resetGame needs the actor body and both texts, so the
	 * order matters.
	 */
	public GameScene() {
		this.physics.setContactListener(this);
		PillarFactory.getInstance().create(physics);
		
		physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		physicsEditorShapeLibrary.open(ResourcesManager.getInstance().activity, "heli.xml");
	
		
		this.createBackground();
		this.createActor();
		this.createBounds();
		this.createText();
		((ChaseCamera)ResourcesManager.getInstance().camera).margin=true;
		ResourcesManager.getInstance().camera.setChaseEntity(dandelion);
		this.sortChildren();
		this.setOnSceneTouchListener(this);
		// Registered here, but resetGame unregisters it again, so the world stays frozen in NEW
		// until the first tap.
		this.registerUpdateHandler(this.physics);
		
		gameOverWindow = new GameOverWindow(vbom);
		resetGame();
		createMenuChildScene();
	}

	ParallaxBackground pb;
	private void createText() {
		HUD hud = new HUD();
		ResourcesManager.getInstance().camera.setHUD(hud);
		// The 20-character placeholder sets how many characters this Text can display later.
		infoText = new Text(240,200,ResourcesManager.getInstance().font,"12345678901234567890",vbom);
		hud.attachChild(infoText);
		scoreText = new Text(240,600,ResourcesManager.getInstance().font,"12345678901234567890",vbom);
		hud.attachChild(scoreText);
	}

	private void createBounds() {
		float wallThickness = 20;
		// Width in pixels of the ground and ceiling strips, so both extend far past the start
		// position.
		float floor = 999999;

		ResourcesManager.getInstance().repeatingGroundRegion.setTextureWidth(floor);
		Sprite ground = new Sprite(0, -wallThickness, ResourcesManager.getInstance().repeatingGroundRegion,vbom);
		ground.setAnchorCenter(0, 0);
		ground.setZIndex(10);
		this.attachChild(ground);
		// Only the ground is tagged "wall", so touching it ends the run. The untagged ceiling just
		// blocks the climb.
		PhysicsFactory.createBoxBody(physics, ground, BodyDef.BodyType.StaticBody,
				MConstants.WALL_FIXTURE).setUserData("wall");
		// Centred at x = floor/2, so it spans from 0 to floor. At y 820 and 20 px thick, it covers
		// 810 to 830, just above the 800 px screen.
		PhysicsFactory.createBoxBody(physics, floor/2, 820, floor, wallThickness, BodyDef.BodyType.StaticBody,
				MConstants.CEILLING_FIXTURE);
		
	}

	private void createActor() {
		dandelion = new Sprite(200, 400,
				ResourcesManager.getInstance().dandelionRegion, vbom);
		dandelion.setZIndex(999);
		

		dandelionBody = physicsEditorShapeLibrary.createBody("heli", dandelion, physics);
		// Fixed rotation keeps the body level through collisions. The connector copies both
		// position and rotation to the sprite.
		dandelionBody.setFixedRotation(true);
		dandelionBody.setUserData("actor");
		
		physics
				.registerPhysicsConnector(new PhysicsConnector(dandelion,
						dandelionBody, true, true));

		this.attachChild(dandelion);
	}

	private void createBackground() {
		// Sky colour behind the layers. The back image has factor 0 and stays put, while the cloud
		// holder scrolls at -0.2 of the camera x fed in each frame.
		pb = new ParallaxBackground(0.75f,0.83f,0.95f);
		Entity clouds = new Rectangle(0,0,1000,800,vbom);
		clouds.setAnchorCenter(0, 0);
		// The rectangle is only a holder for the clouds, and alpha 0 hides its own fill.
		clouds.setAlpha(0);
		clouds.attachChild(new Sprite(100,500,ResourcesManager.getInstance().cloudRegion,vbom));
		clouds.attachChild(new Sprite(300,700,ResourcesManager.getInstance().cloudRegion,vbom));
		clouds.attachChild(new Sprite(500,600,ResourcesManager.getInstance().cloudRegion,vbom));
		clouds.attachChild(new Sprite(800,730,ResourcesManager.getInstance().cloudRegion,vbom));
		
		Sprite back = new Sprite(240, 400, ResourcesManager.getInstance().backgroundRegion, vbom);
		pb.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0,back));
		pb.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-0.2f,clouds));
		this.setBackground(pb);
	}

	@Override
	public void createScene() {
		
	}

	/**
	 * Returns each live pillar to the factory, rewinds the factory, moves the helicopter back to
	 * 200,400 px, adds three fresh pillars and sets the texts to the tap prompt and the high
	 * score.
	 */
	public void resetGame() {
		this.physics.setGravity(new Vector2(0, 0));
		// Removing through the iterator empties the list while walking it without a
		// ConcurrentModificationException.
		for (Iterator<Pillar> pi = pillars.iterator(); pi.hasNext();) {
			Pillar p = pi.next();
			PillarFactory.getInstance().recycle(p);
			pi.remove();
		}

		PillarFactory.getInstance().reset();
		// start position in physics units (pixels / pixelToMeterRatio)
		dandelionBody.setTransform(6.25f, 12.5f, 0);
		this.addPillar();
		this.addPillar();
		this.addPillar();
		score = 0;
		infoText.setText(ResourcesManager.getInstance().activity.getString(R.string.tap_to_play));
		infoText.setVisible(true);
		scoreText.setText(ResourcesManager.getInstance().activity.getString(R.string.hiscore)+ ResourcesManager.getInstance().activity.getHighScore());
		infoText.setVisible(true);
		this.sortChildren();
		// Unregistering and then stepping once with zero elapsed time pushes the new body
		// positions through the connectors to the sprites, while the world stays frozen.
		this.unregisterUpdateHandler(this.physics);
		this.physics.onUpdate(0);
		state = State.NEW;
	}
	@Override
	public void reset() {
		super.reset();
		resetGame();
	}

	private void addPillar() {
		Pillar p = PillarFactory.getInstance().next();
		pillars.add(p);
		this.attachIfNotAttached(p);
	}

	/**
	 * Set by endContact and consumed by the next onManagedUpdate, so pillars are added outside the
	 * physics callback.
	 */
	private boolean scored;

	/**
	 * True while the game-over window and menu are up. Touches are ignored until the menu's play
	 * item clears it.
	 */
	boolean showGameOver;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(showGameOver)
			return false;
		Debug.e("IS RUN:" + ResourcesManager.getInstance().engine.isRunning() + " ev: "
				+ pSceneTouchEvent.getAction());

		if (pSceneTouchEvent.isActionDown()) {
			if (state == State.PAUSED) {
				// If the pause came before the first tap, the world stays unregistered, matching
				// NEW.
				if(lastState!=State.NEW)this.registerUpdateHandler(this.physics);
				state = lastState;
				Debug.d("->"+state);
				return false;
			} else if (state == State.NEW) {
				ResourcesManager.getInstance().activity.hideAd();
				showGameOver =false;
				this.registerUpdateHandler(this.physics);
				state = State.PLAY;
				Debug.d("->PLAY");
				// Gravity of -35 together with a 6 m/s forward speed starts the run.
				this.physics.setGravity(new Vector2(0, -35));
				this.dandelionBody.setLinearVelocity(new Vector2(6, 0));
				scoreText.setText("0");
				infoText.setVisible(false);
				ResourcesManager.getInstance().sndHeli.play();
				return false;
			} else if (state == State.DEAD) {
				return false;
			} else if (state == State.AFTERLIFE) {
				this.reset();
				state = State.NEW;
				Debug.d("->NEW");
				return false;
			}else{
				// Each tap replaces the vertical speed with 12 m/s upward. Under gravity of -35
				// the climb peaks about 12/35 ≈ 0.34 s later. x is forced back to 6 m/s.
				Vector2 v = this.dandelionBody.getLinearVelocity();
				v.x = 6;
				v.y = 12;
				this.dandelionBody.setLinearVelocity(v);
				Debug.d("TAP!");
				ResourcesManager.getInstance().sndFly.play();
			}

		}
		return false;
	}

	public void resume() {
		Debug.d("Game resumed");
		
	}

	public void pause() {
		this.unregisterUpdateHandler(this.physics);
		// The guard keeps a second pause from overwriting lastState with PAUSED, which would leave
		// the resume tap stuck in PAUSED.
		if (state != State.PAUSED) lastState = state;
		state = State.PAUSED;
		
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Feeding the camera x drives the cloud layer's scroll.
		pb.setParallaxValue(ResourcesManager.getInstance().camera.getCenterX());
		if (scored) {
			ResourcesManager.getInstance().sndScore.play();
			this.addPillar();
			this.sortChildren();
			scored = false;
			score++;
			scoreText.setText(String.valueOf(score));
		}
		// Only the head of the list is checked, so at most one pillar is recycled per frame, once
		// its x plus its width falls left of the camera's left edge.
		if (!pillars.isEmpty()) {
			Pillar fp = pillars.getFirst();
			if (fp.getX() + fp.getWidth() < ResourcesManager.getInstance().camera.getXMin()) {
				PillarFactory.getInstance().recycle(fp);
				pillars.remove();
			}
		}
		
		if (state == State.DEAD) {
			// Deactivating the pillar bodies stops further contacts after death.
			// It runs here, after the step: the world is locked during contact callbacks.
			for (Pillar p : pillars) {
				p.getPillarUpBody().setActive(false);
				p.getPillarDownBody().setActive(false);
			}
			// Example: a crash at time t moves to AFTERLIFE on the first frame after t+200 ms.
			if (timestamp + TIME_TO_RESSURECTION < System.currentTimeMillis()) {
				state = State.AFTERLIFE;
				Debug.d("->AFTERLIFE");
				
			}
		}
	}

	private void attachIfNotAttached(Pillar p) {
		if (!p.hasParent()) {
			this.attachChild(p);
		}
	}

	@Override
	public void beginContact(Contact contact) {
		// Either fixture may belong to the wall, so both are checked.
		if ("wall".equals(contact.getFixtureA().getBody().getUserData())
				|| "wall".equals(contact.getFixtureB().getBody().getUserData())) {
			state = State.DEAD;
			Debug.d("->DEAD");
			ResourcesManager.getInstance().sndFail.play();
			// The score is stored only when this run beats the saved value.
			if(score>ResourcesManager.getInstance().activity.psm.GetCredits())
			{
				ResourcesManager.getInstance().activity.psm.SetCredits(score);
			}
			timestamp = System.currentTimeMillis();
			this.dandelionBody.setLinearVelocity(0, 0);
			showGameOverMenu();
		}
	}

	@Override
	public void endContact(Contact contact) {
		if ("sensor".equals(contact.getFixtureA().getBody().getUserData())
				|| "sensor".equals(contact.getFixtureB().getBody().getUserData())) {
			scored = true;
		}

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	@Override
	public void onBackKeyPressed() {
		// Removes both texts from the HUD and clears the camera HUD before switching, so they are
		// not drawn over the menu. The menu scene is created before the game resources are
		// unloaded.
		ResourcesManager.getInstance().activity.hideAd();
		ResourcesManager.getInstance().sndHeli.stop();
		ResourcesManager.getInstance().camera.getHUD().detachChild(infoText);
		ResourcesManager.getInstance().camera.getHUD().detachChild(scoreText);
		ResourcesManager.getInstance().camera.setHUD(null);
		SceneManager.getInstance().createMenuScene();
		ResourcesManager.getInstance().unloadGameResources();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		
	}
	
	/**
	 * Shows the game-over window immediately and attaches the menu child scene 1000 ms later.
	 */
	private void showGameOverMenu()
	{
		// The guard stops repeated wall contacts from showing the window again and queuing more
		// menus.
		if(!showGameOver)
		{
			ResourcesManager.getInstance().activity.showAd();
			ResourcesManager.getInstance().sndHeli.stop();
			showGameOver = true;
			gameOverWindow.display(this, camera);
			// The no-argument Handler binds to the calling thread's Looper, so it is created
			// inside a UI-thread runnable.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							setChildScene(menuChildScene);
							
						}
					}, 1000);
				}
			});
			
		}
	}
	
	private GameOverWindow gameOverWindow;
	
	private MenuScene menuChildScene;
	
	/**
	 * Built once from the constructor and attached only by showGameOverMenu. Clicks come back to
	 * onMenuItemClicked.
	 */
	private void createMenuChildScene()
	{
		
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
	
		
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.play_region_g, vbom), 1.2f, 1);
		final IMenuItem leaderboardMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_LEADERBOARD, resourcesManager.leaderboard_region_g, vbom), 1.2f, 1);
		
		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(leaderboardMenuItem);
	
		menuChildScene.buildAnimations();
	
		menuChildScene.setBackgroundEnabled(false);
	
		// Moves the items 100 and 120 px below the positions buildAnimations gave them.
		playMenuItem.setPosition( playMenuItem.getX(), playMenuItem.getY()-100);
		leaderboardMenuItem.setPosition(leaderboardMenuItem.getX(), leaderboardMenuItem.getY()-120);
	
		menuChildScene.setZIndex(10000);
		menuChildScene.setOnMenuItemClickListener(this);
	
	}

	private static final int MENU_PLAY=0;
	private static final int MENU_LEADERBOARD=1;
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID())
		{
			case MENU_PLAY:
				showGameOver = false;
				gameOverWindow.hide(this, camera);
				detachChild(menuChildScene);
				// display() cleared the chase entity, so it is set again before reset puts the
				// helicopter back at the start.
				ResourcesManager.getInstance().camera.setChaseEntity(dandelion);
				this.reset();
				state = State.NEW;
				return true;
			case MENU_LEADERBOARD:
				
				// The leaderboard call is posted to the UI thread rather than run inside the
				// scene's click callback.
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
