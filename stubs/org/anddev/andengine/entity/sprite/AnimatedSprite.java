/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * A sprite of one tile of its region that can step through the tiles. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDurationMillis;
	private float mElapsedMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationEach) {
		this.mFrameDurationMillis = pFrameDurationEach;
		this.mElapsedMillis = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mFrameDurationMillis > 0) {
			this.mElapsedMillis += pSecondsElapsed * 1000;
			while(this.mElapsedMillis >= this.mFrameDurationMillis) {
				this.mElapsedMillis -= this.mFrameDurationMillis;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTileCount;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
