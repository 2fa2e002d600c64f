/*
 * A camera that follows its chase entity horizontally only and keeps its own vertical centre.
 */
package com.games.apacheflight;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;

public class ChaseCamera extends Camera {

	private IEntity mChaseEntity;

	public ChaseCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	
	
    public boolean margin;

	@Override
	public void setChaseEntity(IEntity p_chaseEntity) {
		mChaseEntity = p_chaseEntity;
	}

	@Override
	public void updateChaseEntity() {
		if (mChaseEntity != null) {
			float[] entityCenter = mChaseEntity.getSceneCenterCoordinates();
			// With margin set, the camera centre sits 150 px right of the entity, so the entity
			// appears 150 px left of screen centre.
			if (margin) {
				setCenter(entityCenter[0]+150, getCenterY());
			} else {
				setCenter(entityCenter[0], getCenterY());
			}
		}
	}

}
