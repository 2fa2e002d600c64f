/*
 * Robolectric tests that drive the real activity through Phone with taps, frames and back presses.
 * They then check the HUD text, sounds, atlases, camera and pillar queue. Each test starts a fresh
 * activity. flyThrough steers the flyer through gaps by tapping, while crash just waits for it to
 * fall. Pixel positions are read back from Box2D bodies by multiplying by the pixel-to-meter
 * ratio.
 */
package com.games.apacheflight;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Phone phone = new Phone();
	private final ResourcesManager resources = ResourcesManager.getInstance();

	@Before
	public void start() {
		phone.start();
	}

	private GameScene play() {
		// The point of the menu's play item in the 480 x 800 view, origin bottom left; the tests
		// rely on this tap starting the game scene.
		phone.tap(240, 170);
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Starts the flight and taps whenever the flyer falls below the next gap, until the score is reached. */
	private void flyThrough(GameScene game, int pairs) throws InterruptedException {
		phone.tap(240, 400);
		// Loops until the HUD score shows the wanted number; 60 * 8 frames is eight seconds of
		// game time before the test fails.
		for (int frame = 0; !game.scoreText.getText().equals(String.valueOf(pairs)); frame++) {
			assertTrue("no score after " + frame + " frames", frame < 60 * 8);
			for (Pillar p : game.pillars) {
				// The first pair whose right edge is still ahead of the flyer's x less 32 is the
				// one to steer for; pairs already passed are skipped.
				if (p.getX() + p.getWidth() > game.dandelion.getX() - 32) {
					// Inverts Pillar.place: the upper pillar's centre is gapY + (GAP + height) /
					// 2, so subtracting that half sum from its body's y in pixels leaves the gap's
					// centre.
					float gapY = p.getPillarUpBody().getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT - (Pillar.GAP + resources.pillarRegion.getHeight()) / 2;
					// Tapping only while falling and more than 20 pixels below the centre keeps
					// the flyer near the middle of the opening.
					if (game.dandelion.getY() < gapY - 20 && game.dandelionBody.getLinearVelocity().y < 0) phone.tap(240, 400);
					break;
				}
			}
			phone.waitMs(Phone.FRAME_MS);
		}
	}

	/** Stops tapping until the flyer is down. */
	private void crash(GameScene game) throws InterruptedException {
		// No taps are sent, so the flyer comes down; three seconds is the limit for the state to
		// leave PLAY.
		for (int frame = 0; game.state == GameScene.State.PLAY; frame++) {
			assertTrue(frame < 60 * 3);
			phone.waitMs(Phone.FRAME_MS);
		}
	}

	@Test
	public void startShowsTheMainMenu() {
		assertEquals("SCENE_MENU", phone.screen());
		assertTrue(resources.camera instanceof ChaseCamera);
		assertEquals(480, resources.camera.getWidth(), 0);
		assertEquals(800, resources.camera.getHeight(), 0);
		assertTrue(SceneManager.getInstance().getCurrentScene().getChildScene() instanceof MenuScene);
		assertTrue(resources.menuTextureAtlas.isLoadedToHardware());
	}

	@Test
	public void playShowsTheGameAndUnloadsTheMenu() {
		play();
		// Before the first tap the HUD shows the prompt and the stored best score, 0 on a fresh
		// device.
		assertEquals("SCENE_GAME | Tap to play | Hi Score: 0", phone.screen());
		assertFalse(resources.menuTextureAtlas.isLoadedToHardware());
	}

	@Test
	public void firstTapStartsTheFlightAndTheCameraFollows() throws InterruptedException {
		GameScene game = play();
		phone.tap(240, 400);
		assertEquals("SCENE_GAME | 0", phone.screen());
		assertTrue(resources.sndHeli.isPlaying());
		// The forward speed is set on the body in meters per second, 6 here.
		assertEquals(6, game.dandelionBody.getLinearVelocity().x, 0.01);
		phone.waitMs(300);
		assertTrue(game.dandelion.getX() > 250);
		assertTrue(game.dandelion.getY() < 400);
		// The camera keeps its centre 150 pixels ahead of the flyer.
		assertEquals(game.dandelion.getX() + 150, resources.camera.getCenterX(), 0.01);
	}

	@Test
	public void tapInFlightClimbs() throws InterruptedException {
		GameScene game = play();
		phone.tap(240, 400);
		phone.waitMs(200);
		float y = game.dandelion.getY();
		// The flap sound plays on a tap during flight, not on the starting tap.
		assertFalse(resources.sndFly.isPlaying());
		phone.tap(240, 400);
		assertTrue(resources.sndFly.isPlaying());
		phone.waitMs(100);
		assertTrue(game.dandelion.getY() > y);
	}

	@Test
	public void passingPairsScoresQueuesAndRecycles() throws InterruptedException {
		GameScene game = play();
		Pillar first = game.pillars.getFirst();
		flyThrough(game, 1);
		assertEquals("SCENE_GAME | 1", phone.screen());
		assertTrue(resources.sndScore.isPlaying());
		// Four pairs are on the course after the first score, one more than the three at the
		// start.
		assertEquals(4, game.pillars.size());
		flyThrough(game, 2);
		// The first pair left the view, was recycled, and is reused as the newest one.
		assertEquals(PillarFactory.START_X + PillarFactory.DISTANCE, game.pillars.getFirst().getX(), 0.01);
		assertSame(first, game.pillars.getLast());
		assertEquals(4, game.pillars.size());
	}

	@Test
	public void crashEndsTheRoundAndSavesTheHiScore() throws InterruptedException {
		GameScene game = play();
		flyThrough(game, 1);
		crash(game);
		assertTrue(resources.sndFail.isPlaying());
		assertFalse(resources.sndHeli.isPlaying());
		// The saved best score is this round's score of 1.
		assertEquals(1, phone.activity.getHighScore());
		assertEquals("SCENE_GAME", phone.screen());
		assertEquals(View.VISIBLE, phone.activity.adView.getVisibility());
		boolean window = false;
		for (int i = 0; i < game.getChildCount(); i++) window |= game.getChildByIndex(i) instanceof GameOverWindow;
		assertTrue(window);
		// The menu is absent 500 ms after the crash but present by 1100 ms, so it appears after a
		// delay inside that window.
		phone.waitMs(500);
		assertNull(game.getChildScene());
		phone.waitMs(600);
		assertTrue(game.getChildScene() instanceof MenuScene);
		// The pairs stay in the list, but their bodies are switched off.
		for (Pillar p : game.pillars) assertFalse(p.getPillarUpBody().isActive());
	}

	@Test
	public void gameOverPlayStartsANewRound() throws InterruptedException {
		// A stored best of 4 must survive a round that scores 0.
		phone.activity.psm.SetCredits(4);
		GameScene game = play();
		phone.tap(240, 400);
		crash(game);
		phone.waitMs(1100);
		// Tapped once the game-over menu has had time to appear; this point is its play item.
		phone.tap(240, 340);
		assertEquals("SCENE_GAME | Tap to play | Hi Score: 4", phone.screen());
		assertNull(game.getChildScene());
		// The new round is back to three pairs, with the flyer at 200, 400.
		assertEquals(3, game.pillars.size());
		assertEquals(200, game.dandelion.getX(), 0.01);
		assertEquals(400, game.dandelion.getY(), 0.01);
	}

	@Test
	public void backInTheGameReturnsToTheMenu() {
		play();
		phone.tap(240, 400);
		phone.back();
		assertEquals("SCENE_MENU", phone.screen());
		assertFalse(resources.sndHeli.isPlaying());
		// Leaving the game removes its HUD from the shared camera and unloads the game textures.
		assertNull(resources.camera.getHUD());
		assertFalse(resources.gameTextureAtlas.isLoadedToHardware());
	}

	@Test
	public void pauseInFlightFreezesUntilTheNextTap() throws InterruptedException {
		GameScene game = play();
		phone.tap(240, 400);
		phone.waitMs(100);
		// Two pause and resume cycles from the Android lifecycle must still leave the flight
		// frozen, and the next tap restarts it.
		phone.controller.pause().resume().pause().resume();
		float x = game.dandelion.getX();
		phone.waitMs(200);
		assertEquals(x, game.dandelion.getX(), 0);
		phone.tap(240, 400);
		phone.waitMs(200);
		assertTrue(game.dandelion.getX() > x);
		assertEquals(GameScene.State.PLAY, game.state);
	}

	@Test
	public void pillarFactoryPlacesPairsApartAndReusesRecycledOnes() {
		GameScene game = play();
		PillarFactory factory = PillarFactory.getInstance();
		float previous = game.pillars.getLast().getX();
		Pillar next = factory.next();
		assertEquals(previous + PillarFactory.DISTANCE, next.getX(), 0.01);
		float gapY = next.getPillarUpBody().getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT - (Pillar.GAP + resources.pillarRegion.getHeight()) / 2;
		// place puts the gap centre at the random draw, so it must fall within the factory's
		// range.
		assertTrue(gapY >= PillarFactory.GAP_MIN && gapY <= PillarFactory.GAP_MAX);
		factory.recycle(next);
		assertFalse(next.getPillarDownBody().isActive());
		factory.reset();
		Pillar reused = factory.next();
		// After reset the queue's only pair is handed out again and placed back at START_X.
		assertSame(next, reused);
		assertTrue(reused.getPillarDownBody().isActive());
		assertEquals(PillarFactory.START_X, reused.getX(), 0.01);
		factory.recycle(reused);
		// create empties the queue, so a pair recycled before it is never handed out again.
		factory.create(game.physics);
		assertNotSame(reused, factory.next());
	}
}
