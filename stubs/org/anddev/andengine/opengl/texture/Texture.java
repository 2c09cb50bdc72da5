/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * An atlas of the given size that texture regions are placed on. */
package org.anddev.andengine.opengl.texture;

public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;

	/**
	 * Accepts any size, whereas AndEngine throws unless width and height are both powers of two.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}
}
