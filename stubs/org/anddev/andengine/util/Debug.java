/* Stand-in for AndEngine (GLES1), which no registry serves: it draws nothing.
 * Logs through android.util.Log. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
