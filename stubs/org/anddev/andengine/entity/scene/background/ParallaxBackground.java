/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * Holds its layers and a parallax value that only AutoParallaxBackground advances. */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;

public class ParallaxBackground {
	protected float mParallaxValue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public int getParallaxEntityCount() {
		return this.mParallaxEntities.size();
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final Sprite mShape;

		public ParallaxEntity(final float pParallaxFactor, final Sprite pShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mShape = pShape;
		}
	}
}
