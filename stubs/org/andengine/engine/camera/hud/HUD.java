// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
