/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing. */
package org.anddev.andengine.engine.handler;

/** Called once a frame with the seconds since the last one. */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
