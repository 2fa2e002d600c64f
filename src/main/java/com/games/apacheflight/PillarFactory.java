/*
 * A single factory hands out pillar pairs left to right, each DISTANCE past the last, with a
 * random gap height, and keeps a FIFO queue of pairs given back by recycle. create binds it to a
 * physics world and must come before next, because new pairs are built in that world. reset only
 * rewinds the x position for a new round in the same world.
 */
package com.games.apacheflight;

import java.util.LinkedList;
import java.util.Random;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Places the pillar pairs of a course one after another, reusing the pairs that are taken back.
 */
public class PillarFactory {
	private static final PillarFactory INSTANCE = new PillarFactory();

	/** Where the first pair stands and the distance from one pair to the next, in pixels. */
	static final float START_X = 600;
	static final float DISTANCE = 300;
	/** The lowest and highest centre of a gap, which the flyer can reach between ground and ceiling. */
	static final float GAP_MIN = 200;
	static final float GAP_MAX = 600;

	private final Random random = new Random();
	/**
	 * Pairs returned by recycle, oldest first; next takes from the front.
	 */
	private final LinkedList<Pillar> recycled = new LinkedList<Pillar>();
	private PhysicsWorld physics;
	private float nextX;

	public static PillarFactory getInstance() {
		return INSTANCE;
	}

	/** Starts a new course in this world: the pairs of an earlier one are not reused. */
	public void create(PhysicsWorld physics) {
		this.physics = physics;
		// The old pairs' bodies belong to the earlier world, so they are dropped rather than
		// reused in this one.
		recycled.clear();
		reset();
	}

	public Pillar next() {
		Pillar p = recycled.isEmpty() ? new Pillar(physics) : recycled.removeFirst();
		// The gap centre is uniform in [200, 600), so a draw of 0.5 gives 400; after reset the
		// first three calls place pairs at x = 600, 900 and 1200.
		p.place(nextX, GAP_MIN + random.nextFloat() * (GAP_MAX - GAP_MIN));
		p.setActive(true);
		nextX += DISTANCE;
		return p;
	}

	public void recycle(Pillar p) {
		p.setActive(false);
		recycled.add(p);
	}

	public void reset() {
		nextX = START_X;
	}
}
