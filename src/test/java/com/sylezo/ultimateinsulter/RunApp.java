package com.sylezo.ultimateinsulter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Robolectric, as the host, launches MainActivity from the manifest, taps its button
 * and prints the screen's text. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() {
		// Sends Log output, including the analytics stub's lines, to the console.
		ShadowLog.stream = System.out;
		// The device's part: Robolectric decodes no audio, so the music's length is given here.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sylezo.ultimateinsulter/"
				+ R.raw.intendedforce), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		TextView insultView = activity.findViewById(R.id.insult_view);
		// Child 1 of mainLayout is the same view the tests tap.
		View button = ((ViewGroup) activity.findViewById(R.id.mainLayout)).getChildAt(1);
		System.out.println("Screen: " + insultView.getText());
		for (int tap = 1; tap <= 5; tap++) {
			button.performClick();
			System.out.println("Tap " + tap + ": " + insultView.getText());
		}
		// Destroying releases the player and logs stopSession, as MainActivityTest checks.
		controller.pause().stop().destroy();
	}
}
