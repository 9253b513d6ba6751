package org.andengine.util.debug;

import android.util.Log;

/** Stand-in for AndEngine's Debug: writes to the Android log. */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void w(final String pMessage) {
		Log.w(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, pThrowable.getMessage(), pThrowable);
	}
}
