// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
