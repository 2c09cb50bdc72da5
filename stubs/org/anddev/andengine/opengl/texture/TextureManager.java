/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * Keeps the textures that are loaded. */
package org.anddev.andengine.opengl.texture;

import java.util.Arrays;
import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		this.mTexturesLoaded.addAll(Arrays.asList(pTextures));
	}
}
