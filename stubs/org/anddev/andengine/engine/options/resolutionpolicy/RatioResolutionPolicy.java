/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * Keeps the ratio of the given width and height; nothing is drawn, so it only holds them. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
