// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.engine.handler;

/**
 * Lacks reset, which AndEngine's interface also declares.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
