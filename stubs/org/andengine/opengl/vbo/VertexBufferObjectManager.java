// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.opengl.vbo;

/**
 * This has no members, unlike AndEngine, where this class manages vertex buffer objects.
 */
public class VertexBufferObjectManager {
}
