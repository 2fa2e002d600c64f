// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	/**
	 * This always logs, while AndEngine's Debug first checks its debug level.
	 */
	public static void d(String pMessage) { Log.d(TAG, pMessage); }

	public static void e(String pMessage) { Log.e(TAG, pMessage); }
}
