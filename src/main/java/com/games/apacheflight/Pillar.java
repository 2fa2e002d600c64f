/*
 * Builds one obstacle pair: two sprites of the same pillar texture, a static Box2D box under each
 * tagged "wall", and a sensor box tagged "sensor" over the gap. The factory moves a pair with
 * place and switches it on or off with setActive. No physics connector ties the bodies to the
 * sprites here, so place sets the sprite positions and the body transforms separately.
 */
package com.games.apacheflight;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * An upper and a lower pillar with a gap between them. Its position is its bottom left corner, so
 * getX() + getWidth() is where it ends on the right.
 */
public class Pillar extends Entity {
	/** The gap's height in pixels. */
	public static final float GAP = 250;

	private final Sprite pillarUp;
	private final Sprite pillarDown;
	private final Body pillarUpBody;
	private final Body pillarDownBody;
	private final Body sensorBody;

	public Pillar(PhysicsWorld physics) {
		pillarUp = new Sprite(0, 0, ResourcesManager.getInstance().pillarRegion, ResourcesManager.getInstance().vbom);
		pillarDown = new Sprite(0, 0, ResourcesManager.getInstance().pillarRegion, ResourcesManager.getInstance().vbom);
		// Entity has no size of its own, so the width is taken from a sprite; both sprites share
		// the texture and so the width.
		mWidth = pillarUp.getWidth();
		// Anchoring at the bottom left makes getX() the left edge and getX() + getWidth() the
		// right one, which the factory's spacing and the tests use.
		setAnchorCenter(0, 0);
		attachChild(pillarUp);
		attachChild(pillarDown);
		// Built from the sprites while both are still at 0, 0; place gives the bodies their real
		// transforms.
		pillarUpBody = PhysicsFactory.createBoxBody(physics, pillarUp, BodyDef.BodyType.StaticBody, MConstants.WALL_FIXTURE);
		pillarUpBody.setUserData("wall");
		pillarDownBody = PhysicsFactory.createBoxBody(physics, pillarDown, BodyDef.BodyType.StaticBody, MConstants.WALL_FIXTURE);
		pillarDownBody.setUserData("wall");
		// The sensor fills the gap: leaving it scores.
		FixtureDef sensor = PhysicsFactory.createFixtureDef(0, 0, 0);
		sensor.isSensor = true;
		// Made mWidth by GAP pixels at the origin; place moves it to the gap's centre.
		sensorBody = PhysicsFactory.createBoxBody(physics, 0, 0, mWidth, GAP, BodyDef.BodyType.StaticBody, sensor);
		sensorBody.setUserData("sensor");
	}

	/** Puts the pair at x, with the centre of its gap at gapY. */
	void place(float x, float gapY) {
		setPosition(x, 0);
		// Sprite positions are centres relative to this entity. The upper pillar's bottom edge
		// lands at gapY + GAP / 2 and the lower one's top edge at gapY - GAP / 2, so with gapY =
		// 400 the opening runs from 275 to 525.
		pillarUp.setPosition(mWidth / 2, gapY + (GAP + pillarUp.getHeight()) / 2);
		pillarDown.setPosition(mWidth / 2, gapY - (GAP + pillarDown.getHeight()) / 2);
		float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		// Scene coordinates include the entity's own x, so these reads must follow setPosition.
		float[] up = pillarUp.getSceneCenterCoordinates();
		float[] down = pillarDown.getSceneCenterCoordinates();
		pillarUpBody.setTransform(up[0] / ratio, up[1] / ratio, 0);
		pillarDownBody.setTransform(down[0] / ratio, down[1] / ratio, 0);
		// The sensor's centre is worked out directly: the pair's middle in x and the gap centre in
		// y, in meters.
		sensorBody.setTransform((x + mWidth / 2) / ratio, gapY / ratio, 0);
	}

	/** An inactive pair is hidden, and nothing touches its bodies. */
	void setActive(boolean active) {
		// Deactivated bodies stay in the world but take no part in collisions or sensing, which
		// lets pairs wait in the factory's queue.
		setVisible(active);
		pillarUpBody.setActive(active);
		pillarDownBody.setActive(active);
		sensorBody.setActive(active);
	}

	public Body getPillarUpBody() {
		return pillarUpBody;
	}

	public Body getPillarDownBody() {
		return pillarDownBody;
	}
}
