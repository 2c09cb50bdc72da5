/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * The engine's sounds play through an android.media.SoundPool. */
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
