/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * A rectangle of its texture region's size times the scale. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity {
	private final float mBaseWidth;
	private final float mBaseHeight;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	protected Sprite(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
	}

	/**
	 * Scaled here; in AndEngine getWidth is unscaled and getWidthScaled is scaled.
	 */
	public float getWidth() {
		return this.mBaseWidth * this.mScale;
	}

	public float getHeight() {
		return this.mBaseHeight * this.mScale;
	}

	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.getWidth() && pY >= this.mY && pY <= this.mY + this.getHeight();
	}

	/** True when the two rectangles overlap; false for null. */
	public boolean collidesWith(final Sprite pOther) {
		return pOther != null
				&& this.mX < pOther.mX + pOther.getWidth() && pOther.mX < this.mX + this.getWidth()
				&& this.mY < pOther.mY + pOther.getHeight() && pOther.mY < this.mY + this.getHeight();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
