/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * The root entity: its update runs its handlers, the background, then its children, and a touch
 * goes to the last-registered touch area that contains it. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<IUpdateHandler> mSceneUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	/**
	 * Null until set, unlike AndEngine's Scene, which starts with a black ColorBackground.
	 */
	private ParallaxBackground mBackground;

	public Scene() {
		super(0, 0);
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mSceneUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public ParallaxBackground getBackground() {
		return this.mBackground;
	}

	public void setBackground(final ParallaxBackground pBackground) {
		this.mBackground = pBackground;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < this.mSceneUpdateHandlers.size(); i++) {
			this.mSceneUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		if(this.mBackground != null) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Only touch areas are tried, since this stub has no scene touch listener. A touch outside
	 * every area gives false.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for(int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite area = this.mTouchAreas.get(i);
			if(area.contains(x, y)) {
				return area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY());
			}
		}
		return false;
	}
}
