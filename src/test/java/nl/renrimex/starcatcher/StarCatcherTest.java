/*
 * Robolectric tests that launch StarCatcher through Play, feed it tilt readings and touches, and
 * idle the main looper so the engine's 16 ms frames run. Afterwards they check the scene's
 * children, texts, dialogs, toasts and the next intent. Play holds the shared helpers and the
 * ActivityController of the last launch. The helpers below read the scene by child index or by
 * class simple name, and chase steers the ship a frame at a time until a condition holds. Scene
 * child 0 is taken as the ship and child 1 as the star, so the tests rely on that order of
 * attachment.
 */
package nl.renrimex.starcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of StarCatcher, played through tilt readings, touches and frames. */
@RunWith(RobolectricTestRunner.class)
public class StarCatcherTest {

	@Test
	public void startsTheLevelOfItsExtraAndRunsFrames() {
		StarCatcher game = Play.launch(null);
		assertEquals("LEVEL:  1", Play.text(game, "LEVEL"));
		assertEquals("SCORE:  0", Play.text(game, "SCORE"));
		Entity star = star(game);
		float x = star.getX();
		Play.run(1000);
		// The 2 px tolerance covers frames landing on 16 ms steps: 62 frames make about 992 ms, so
		// the star moves about 49.6 px each way, not exactly 50.
		assertEquals(x - 50, star.getX(), 2);
		assertEquals(50, star.getY(), 2);
		// An extra of 0 gives level 1, as no extra does.
		assertEquals("LEVEL:  1", Play.text(Play.launch(0), "LEVEL"));
		assertEquals("LEVEL:  4", Play.text(Play.launch(4), "LEVEL"));
	}

	@Test
	public void tiltSteersTheShipWithinTheCamera() {
		StarCatcher game = Play.launch(null);
		Entity ship = Play.ship(game);
		float x = ship.getX();
		float y = ship.getY();
		Play.tilt(1, 3);
		Play.run(16);
		// one frame adds each reading twice: values[1] across, values[0] down
		assertEquals(x + 6, ship.getX(), 0);
		assertEquals(y + 2, ship.getY(), 0);
		Play.run(5000);
		// Five seconds of steady tilt pins the ship to the 720 by 480 camera, with its far corner
		// on the right and bottom edges.
		assertEquals(720 - Play.ship(game).getWidth(), ship.getX(), 0);
		assertEquals(480 - Play.ship(game).getHeight(), ship.getY(), 0);
		// Negative readings drive it back until it stops at 0, 0.
		Play.tilt(-5, -5);
		Play.run(5000);
		assertEquals(0, ship.getX(), 0);
		assertEquals(0, ship.getY(), 0);
	}

	@Test
	public void catchingTheStarScores() {
		StarCatcher game = Play.launch(null);
		chase(game, star(game), () -> !"SCORE:  0".equals(Play.text(game, "SCORE")));
		// The score must be nonzero and have no leading zero.
		assertTrue(Play.text(game, "SCORE").matches("SCORE: [1-9][0-9]*"));
	}

	@Test
	public void theStarComesBackFromTheTopAfterLeavingTheLeftEdge() {
		StarCatcher game = Play.launch(null);
		// from x 344 at 50 px a second it leaves the left edge after about 6.9 s, 344 px down
		Play.run(7500);
		// Still falling, it would be near y 344 by now, so y under 100 shows it came back in from
		// the top.
		assertTrue(star(game).getY() < 100);
		assertTrue(star(game).getX() > -1);
	}

	@Test
	public void tenCatchesFinishTheLevel() {
		StarCatcher game = Play.launch(null);
		chase(game, star(game), () -> Play.dialog() != null);
		// The dialog must come with exactly ten catches.
		assertEquals("SCORE: 10", Play.text(game, "SCORE"));
		AlertDialog dialog = Play.dialog();
		// The title ends with the next level's number, here 2.
		assertEquals(game.getString(R.string.congrats) + " 2!", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.emo_im_happy, shadowOf(dialog).getIconId());
		Intent next = Play.pressOk(game);
		assertEquals(StarCatcher.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
		// After destroy, the activity must no longer be registered as a sensor listener.
		Play.controller.pause().stop().destroy();
		assertFalse(shadowOf(Play.sensors()).hasListener(game));
	}

	@Test
	public void levelsAddPlanetsAndFromLevelFiveARocket() {
		// Level 1 has no planets or rockets and two background layers. Higher levels have one
		// layer. Level 12 still gives 8 planets, the same count as would hold if planets stopped
		// growing there.
		assertLayout(Play.launch(null), 0, 0, 2);
		assertLayout(Play.launch(2), 1, 0, 1);
		assertLayout(Play.launch(5), 4, 1, 1);
		StarCatcher game = Play.launch(12);
		assertLayout(game, 8, 1, 1);
		Entity rocket = of(game, "Rocket").get(0);
		// a rocket past the right edge comes back from the left
		for (int frame = 0; frame < 500 && rocket.getX() >= 720; frame++) {
			Play.run(16);
		}
		assertTrue(rocket.getX() < 720);
		float rocketX = rocket.getX();
		List<Entity> planets = of(game, "Planet");
		List<Float> planetXs = new ArrayList<>();
		for (Entity planet : planets) {
			planetXs.add(planet.getX());
		}
		Play.run(1000);
		assertTrue(rocket.getX() > rocketX);
		for (int i = 0; i < planetXs.size(); i++) {
			assertTrue(planets.get(i).getX() < planetXs.get(i));
		}
	}

	@Test
	public void aPlanetLeavingTheLeftEdgeComesBackFromTheRightInTheUpperHalf() {
		Entity mercury = of(Play.launch(2), "Planet").get(0);
		// it starts at x 720 to 1019 and drifts 20 to 49 px a second, so within 60 s it has left
		Play.run(60000);
		// Between -128 and 770 means it wrapped rather than drifting on past the left edge.
		assertTrue(mercury.getX() > -128 && mercury.getX() < 770);
		assertTrue(mercury.getY() < 240);
	}

	@Test
	public void crashingIntoAPlanetReplaysTheLevel() {
		StarCatcher game = Play.launch(2);
		chase(game, of(game, "Planet").get(0), () -> Play.dialog() != null);
		// held on the planet, the ship crashes once: one crash dialog is shown, not one a frame
		int[] frames = {0};
		// done is checked before each frame, so the check is true on its 11th call, after 10 more
		// frames held on the planet.
		chase(game, of(game, "Planet").get(0), () -> frames[0]++ == 10);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = Play.dialog();
		assertEquals(game.getString(R.string.collision1) + " Mercury. " + game.getString(R.string.collision2) + "!",
				shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.mercury, shadowOf(dialog).getIconId());
		Intent next = Play.pressOk(game);
		// A replay keeps the same level, 2.
		assertEquals(2, next.getIntExtra("level", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void touchingTheShipSaysOuch() {
		StarCatcher game = Play.launch(null);
		// Runs the tasks already due on the main looper before the view is touched.
		Play.run(0);
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		touch(view, 10, 10);
		// A touch away from the ship must give no toast.
		assertNull(ShadowToast.getLatestToast());
		touch(view, Play.ship(game).getX() + 10, Play.ship(game).getY() + 10);
		assertEquals(game.getString(R.string.ouch), ShadowToast.getTextOfLatestToast());
	}

	private static Entity star(StarCatcher game) {
		return game.getEngine().getScene().getChild(1);
	}

	/** The scene's planets or rockets, by the name of their class. */
	private static List<Entity> of(StarCatcher game, String kind) {
		Scene scene = game.getEngine().getScene();
		List<Entity> found = new ArrayList<>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			// Only an exact simple-name match counts, so a subclass with another name is not
			// found.
			if (scene.getChild(i).getClass().getSimpleName().equals(kind)) {
				found.add(scene.getChild(i));
			}
		}
		return found;
	}

	private static void assertLayout(StarCatcher game, int planets, int rockets, int backgroundLayers) {
		assertEquals(planets, of(game, "Planet").size());
		assertEquals(rockets, of(game, "Rocket").size());
		assertEquals(backgroundLayers, game.getEngine().getScene().getBackground().getParallaxEntityCount());
	}

	/** Tilts the device toward the target a frame at a time, as a player would, until done. */
	private static void chase(StarCatcher game, Entity target, BooleanSupplier done) {
		Entity ship = Play.ship(game);
		// The cap of 6000 frames is 96 s of game time. If done is already true, no frame runs.
		for (int frame = 0; frame < 6000 && !done.getAsBoolean(); frame++) {
			// The first reading comes from the vertical gap and the second from the horizontal
			// one, matching Play.tilt: values[0] steers down and values[1] right.
			Play.tilt(steer(target.getY() - ship.getY()), steer(target.getX() - ship.getX()));
			Play.run(16);
		}
	}

	private static float steer(float distance) {
		// A quarter of the gap, clamped to ±5. A gap of 8 px gives 2, and a gap of 40 px gives 10,
		// clamped to 5.
		return Math.max(-5, Math.min(5, distance / 4));
	}

	/** A touch going down at a point of the camera, on the game's view. */
	private static void touch(View view, float x, float y) {
		// This scales camera coordinates to view pixels, the inverse of Engine.onTouch. On a view
		// 1440 px wide, camera x 100 becomes 200.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * view.getWidth() / 720, y * view.getHeight() / 480, 0));
	}
}
