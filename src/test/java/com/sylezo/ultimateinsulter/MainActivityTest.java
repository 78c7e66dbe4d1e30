/*
 * Robolectric tests drive MainActivity through launch, a button tap, repeated insult drawing, the
 * options menu and the lifecycle, checking screen text, the media player's state and the messages
 * logged under the GameAnalytics tag. Before each test, launch registers the music's media info
 * and captures the player the activity creates, so each test starts with a fresh set-up activity
 * and its player.
 */
package com.sylezo.ultimateinsulter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MediaPlayer player;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// Robolectric decodes no audio, so the resource URI is given a 1000 ms length with zero
		// preparation delay, letting the activity's player prepare and play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sylezo.ultimateinsulter/"
				+ R.raw.intendedforce), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The listener must be set before setup() builds the activity, since this is the only way
		// the test gets a handle on the player.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private TextView insultView() {
		return activity.findViewById(R.id.insult_view);
	}

	private static boolean analyticsLogged(String message) {
		// Matches whole messages, so each expected string must equal the logged text exactly.
		return ShadowLog.getLogsForTag("GameAnalytics").stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void launchShowsScreenStartsMusicAndSession() {
		assertEquals(activity.getString(R.string.the_insult), insultView().getText().toString());
		assertFalse(activity.getActionBar().isShowing());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertTrue(analyticsLogged("startSession"));
		// String concatenation of a float value of 0 prints "0.0", hence the suffix.
		assertTrue(analyticsLogged("newDesignEvent Game:Start 0.0"));
	}

	@Test
	public void tapShowsCompleteInsult() {
		((ViewGroup) activity.findViewById(R.id.mainLayout)).getChildAt(1).performClick();
		String insult = insultView().getText().toString();
		assertNotEquals(activity.getString(R.string.the_insult), insult);
		assertFalse(insult, insult.contains("null") || insult.contains("---"));
		assertTrue(analyticsLogged("newDesignEvent Insults Made 1.0"));
	}

	@Test
	public void everyLayoutFillsEveryWordAndRestoresTheList() throws Exception {
		// The field is static, which is why get(null) below reads it without an instance.
		Field theInsult = MainActivity.class.getDeclaredField("theInsult");
		theInsult.setAccessible(true);
		// Layouts 0 to 15 are each drawn 300 times so that random word choices are repeated many
		// times per layout.
		for (int layout = 0; layout < 16; layout++) {
			for (int draw = 0; draw < 300; draw++) {
				activity.ChooseInsult(layout);
				String insult = (String) theInsult.get(null);
				assertFalse("layout " + layout + ": " + insult, insult.contains("null") || insult.contains("---"));
			}
		}
	}

	@Test
	public void optionsMenuHoldsSettings() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals(activity.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle());
	}

	@Test
	public void leavingPausesComingBackResumesDestroyReleases() {
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
		controller.restart().resume();
		assertTrue(player.isPlaying());
		// Destroying must release the player, leaving its shadow in the END state.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(analyticsLogged("stopSession"));
	}
}
