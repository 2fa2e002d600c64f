/*
 * Shared fixture definitions for the static obstacles, with density, elasticity and friction all
 * zero, in PhysicsFactory's argument order.
 */
package com.games.apacheflight;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.extension.physics.box2d.PhysicsFactory;

public class MConstants {
	/** The ground and the pillars: nothing bounces off them. */
	public static final FixtureDef WALL_FIXTURE = PhysicsFactory.createFixtureDef(0, 0, 0);
	/** The ceiling stops the flyer without bouncing it back down. */
	public static final FixtureDef CEILLING_FIXTURE = PhysicsFactory.createFixtureDef(0, 0, 0);
}
