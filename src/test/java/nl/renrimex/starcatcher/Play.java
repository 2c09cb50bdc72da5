package nl.renrimex.starcatcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start: Robolectric launches StarCatcher as a device would, a steady tilt is fed to it and its
 * frames run, then what the screen holds is printed.
 * mvn -q test -Dtest=Play -Dlevel=N -Dtilt=V0,V1 -Dseconds=S [-Dok=true]
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/** Drives the last launched StarCatcher through the rest of its life. */
	static ActivityController<StarCatcher> controller;

	/** Launches StarCatcher, with the "level" extra when level is not null. */
	static StarCatcher launch(Integer level) {
		Context app = RuntimeEnvironment.getApplication();
		// Added only when missing, so several launches in one test share a single accelerometer
		// for tilt() to address.
		if (sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		Intent intent = new Intent(app, StarCatcher.class);
		if (level != null) {
			intent.putExtra("level", level.intValue());
		}
		// setup() takes the activity through create, start and resume. The controller is kept so a
		// test can finish the lifecycle, and each launch replaces it.
		controller = Robolectric.buildActivity(StarCatcher.class, intent).setup();
		return controller.get();
	}

	/** Delivers an accelerometer reading: values[0] steers down, values[1] right. */
	static void tilt(float v0, float v1) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {v0, v1, 0}).build());
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	static void run(long millis) {
		// Moves the main looper's clock on and runs what falls due. The engine posts a frame every
		// 16 ms, so 1000 ms runs 62 frames, and 0 runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The ship is the first child of the scene, the falling star the second. */
	static Sprite ship(StarCatcher game) {
		return (Sprite) game.getEngine().getScene().getChild(0);
	}

	/** The text on screen that starts with prefix. */
	static String text(StarCatcher game, String prefix) {
		Scene scene = game.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof ChangeableText && ((ChangeableText) scene.getChild(i)).getText().startsWith(prefix)) {
				return ((ChangeableText) scene.getChild(i)).getText();
			}
		}
		return null;
	}

	static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static Intent pressOk(StarCatcher game) {
		// Needs a showing dialog. The button's listener is posted to the main looper, so run(0)
		// lets it start the next activity before that is read.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0);
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void play() {
		String level = System.getProperty("level", "");
		StarCatcher game = launch(level.isEmpty() ? null : Integer.valueOf(level));
		String[] reading = System.getProperty("tilt", "0,0").split(",");
		tilt(Float.parseFloat(reading[0]), Float.parseFloat(reading[1]));
		// Seconds may be fractional: 2.5 runs 2500 ms.
		run((long) (Double.parseDouble(System.getProperty("seconds", "3")) * 1000));

		System.out.println(text(game, "LEVEL") + "   " + text(game, "SCORE"));
		System.out.println("ship at " + ship(game).getX() + ", " + ship(game).getY());
		if (dialog() != null) {
			System.out.println("dialog: " + shadowOf(dialog()).getTitle());
			if (Boolean.getBoolean("ok")) {
				System.out.println("next level: " + pressOk(game).getIntExtra("level", 0));
			}
		}
	}
}
