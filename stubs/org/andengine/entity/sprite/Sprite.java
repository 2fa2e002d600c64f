// Stand-in for the AndEngine engine (not served, not rebuilt): called members only, no rendering.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	public Sprite(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The region only gives the size; it is not kept, unlike AndEngine's getTextureRegion.
		super(pX, pY, pWidth, pHeight);
	}

	/** A frame would call it before drawing; no frame is drawn here. */
	protected void preDraw(GLState pGLState, Camera pCamera) {
	}
}
