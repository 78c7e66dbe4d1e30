/*
 * Stand-in for the GameAnalytics Android SDK, which no registry here serves. It holds only the
 * calls that MainActivity makes, sends nothing anywhere and logs each call under the tag
 * "GameAnalytics".
 */
package com.gameanalytics.android;

import android.content.Context;
import android.util.Log;

public final class GameAnalytics {
	private static final String TAG = "GameAnalytics";

	private GameAnalytics() {
	}

	public static void setDebugLogLevel(int level) {
		Log.d(TAG, "setDebugLogLevel " + level);
	}

	public static void initialise(Context context, String gameKey, String secretKey) {
		Log.d(TAG, "initialise " + context.getPackageName());
	}

	public static void startSession(Context context) {
		Log.d(TAG, "startSession");
	}

	public static void newDesignEvent(String eventId, float value) {
		Log.d(TAG, "newDesignEvent " + eventId + " " + value);
	}

	public static void stopSession() {
		Log.d(TAG, "stopSession");
	}
}
