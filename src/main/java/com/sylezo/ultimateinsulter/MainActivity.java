/*
 * Shows a screen with looping background music and, when SendInsult is called with a view, builds
 * a random sentence from one of sixteen templates filled with lines from the Insult_Storage.txt
 * asset. ReadInsults loads the asset's first 192 lines into the static array storedInsults.
 * ChooseInsult picks lines by fixed index ranges, writes the sentence into the static theInsult,
 * and reloads the array before it returns. SendInsult then shows theInsult in the insult_view text
 * view. onCreate opens a GameAnalytics session and onDestroy closes it, while onStart and onStop
 * resume and pause the one static MediaPlayer.
 */
package com.sylezo.ultimateinsulter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.gameanalytics.android.GameAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends Activity {
	public final static String EXTRA_MESSAGE = "com.sylezo.ultimateinsulter.MESSAGE";
	/**
	 * Only indices 0 to 191 are filled by ReadInsults, so slots from 192 up stay null. The array
	 * is static, so every instance of this activity shares it.
	 */
	private static String[] storedInsults = new String[250];
	/**
	 * Written by ChooseInsult and read by SendInsult right after, so the two calls must run in
	 * that order.
	 */
	private static String theInsult;
	/**
	 * Created in onCreate, paused and resumed by onStop and onStart, and released in onDestroy.
	 */
	private static MediaPlayer mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().hide();
		// The library is initialised before the session starts and before the first design event
		// is sent.
		GameAnalytics.setDebugLogLevel(0);
		GameAnalytics.initialise(this, "YOUR_GAME_KEY", "YOUR_SECRET_KEY");
		GameAnalytics.startSession(this);
		GameAnalytics.newDesignEvent("Game:Start", 0.0F);
		// MediaPlayer.create returns a player that is already prepared, so start can be called
		// without a separate prepare step.
		mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.intendedforce);
		
		// Looping makes the track repeat until onStop pauses it.
		mPlayer.setLooping(true);
		mPlayer.start();
		// Runs last in onCreate, so the array is filled before any sentence is built.
		ReadInsults();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Decodes the asset as UTF-8 and stores one line per slot. Any IOException is swallowed, and
	 * the finally block repeats the same load whether or not the first attempt threw, so the array
	 * ends up holding the second pass's lines.
	 */
	public void ReadInsults() {
		try {
			InputStream inptStrm = getAssets().open("Insult_Storage.txt");
			BufferedReader bfrRdr = new BufferedReader(new InputStreamReader(inptStrm, "UTF8"));
			// readLine returns null past the end of the file, so a file with fewer than 192 lines
			// leaves null entries.
			for (int i = 0; i < 192; i++) {
				storedInsults[i] = bfrRdr.readLine();
			}
			// Closing the BufferedReader also closes the InputStreamReader and asset stream it
			// wraps.
			bfrRdr.close();
		} catch(IOException e) {}
		finally {
			try {
				InputStream inptStrm = getAssets().open("Insult_Storage.txt");
				BufferedReader bfrRdr = new BufferedReader(new InputStreamReader(inptStrm, "UTF8"));
				for (int i = 0; i < 192; i++) {
					storedInsults[i] = bfrRdr.readLine();
				}
				bfrRdr.close();
			} catch(IOException f) {}
		}
	}

	/**
	 * Builds a sentence and shows it in the insult_view text view.
	 */
	public void SendInsult(View view) {
		TextView theView = findViewById(R.id.insult_view);
		int insultLayout;
		// Math.random() is below 1, so the cast gives 0 to 15, one value per template; for example
		// 0.999 times 16 is 15.98, which becomes 15.
		insultLayout = (int) (0 + (Math.random() * 16));
		ChooseInsult(insultLayout);
		// Logs one design event with value 1 for each sentence built.
		GameAnalytics.newDesignEvent("Insults Made", 1.0F);
		theView.setText(theInsult);
	}

	// Each used word is shifted out of the list so later picks land on other words;
	// the list is reloaded from the asset afterwards.
	public void ChooseInsult(int layout) {
		// (int)(base + random*n) yields base through base+n-1, so the picks fall in 102..128,
		// 102..127, 128..144 and 20..50. The second range is one shorter because the first shift
		// has removed a word. If adjNum1 is 110, the word first at 111 now sits at 110, so an
		// adjNum2 of 110 gives that next word and never repeats the first. nounNum1 lies below
		// every shift start, so its slot is read as loaded.
		if (layout == 0) {
			int adjNum1, adjNum2, adviNum1, nounNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			adjNum2 = (int) (102 + (Math.random() * 26));
			adviNum1 = (int) (128 + (Math.random() * 17));
			nounNum1 = (int) (20 + (Math.random() * 31));
			theInsult = "You aint nothin but a " + storedInsults[adjNum1] + ", ";
			for (int m = adjNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum2] + ", ";
			for (int m = adjNum2; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adviNum1] + " ";
			for (int m = adviNum1; m < 190; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[nounNum1] + "!";
		}
		if (layout == 1) {
			int adjNum1, adjNum2, nounNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			adjNum2 = (int) (102 + (Math.random() * 26));
			nounNum1 = (int) (20 + (Math.random() * 31));
			theInsult = "You aint nothin but a " + storedInsults[adjNum1] + ", ";
			for (int m = adjNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum2] + " ";
			for (int m = adjNum2; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[nounNum1] + "!";
		}
		// After the shift at verbNum1 (77..81), every higher slot holds the line that was one
		// above it. adjNum1's range of 101..127 therefore reads lines first stored at 102..128.
		// nounNum1 (1..18) lies below the shift.
		if (layout == 2) {
			int verbNum1, adjNum1, nounNum1;
			verbNum1 = (int) (77 + (Math.random() * 5));
			adjNum1 = (int) (101 + (Math.random() * 27));
			nounNum1 = (int) (1 + (Math.random() * 18));
			theInsult = "You " + storedInsults[verbNum1] + " like you just came out of a ";
			for (int m = verbNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[nounNum1] + "!";
		}
		// verbNum1 (52..61) lies below adjNum1 (102 up), so the first shift leaves it alone.
		// verb_paNum1 (62..74) is read after the shift at verbNum1, so it gets lines first stored
		// at 63..75.
		if (layout == 3) {
			int adjNum1, verbNum1, verb_paNum1, nounNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			verbNum1 = (int) (52 + (Math.random() * 10));
			verb_paNum1 = (int) (62 + (Math.random() * 13));
			nounNum1 = (int) (20 + (Math.random() * 31));
			theInsult = "Yo mamma is soooo " + storedInsults[adjNum1] + ", that when she tried ";
			for (int m = adjNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[verbNum1] + ", she ";
			for (int m = verbNum1; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[verb_paNum1] + " a ";
			for (int m = verb_paNum1; m < 190; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[nounNum1] + "!";
		}
		// Two shifts happen below bodyNum1 (146..154), so it reads lines first stored at 148..156.
		// Templates 9, 10 and 15 reach the same lines with 147..155 after a single shift.
		if (layout == 4) {
			int placeNum1, adjNum1, bodyNum1;
			placeNum1 = (int) (83 + (Math.random() * 18));
			adjNum1 = (int) (101 + (Math.random() * 27));
			bodyNum1 = (int) (146 + (Math.random() * 9));
			theInsult = "Did you just come from " + storedInsults[placeNum1] + ", cause I can see your ";
			for (int m = placeNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[bodyNum1] + " from way over here!";
		}
		if (layout == 5) {
			int placeNum1, adjNum1, bodyNum1;
			placeNum1 = (int) (83 + (Math.random() * 18));
			adjNum1 = (int) (101 + (Math.random() * 27));
			bodyNum1 = (int) (146 + (Math.random() * 9));
			theInsult = "Did you just come from " + storedInsults[placeNum1] + ", cause I can smell your ";
			for (int m = placeNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[bodyNum1] + " from way over here!";
		}
		if (layout == 6) {
			int adjNum1, adjNum2, nounNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			adjNum2 = (int) (102 + (Math.random() * 26));
			nounNum1 = (int) (1 + (Math.random() * 18));
			theInsult = "Are you from Tennessee? Cause you're the only " + storedInsults[adjNum1] + ", ";
			for (int m = adjNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum2] + " ";
			for (int m = adjNum2; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[nounNum1] + " I can see.";
		}
		// placeNum1 (158..167) is above the other picks, so its shift changes none of them. The
		// shift at verb_paNum1 (at most 75) makes adjNum1 read one slot higher, and nounNum1
		// (20..50) sits below both shifts.
		if (layout == 7) {
			int placeNum1, verb_paNum1, adjNum1, nounNum1;
			placeNum1 = (int) (158 + (Math.random() * 10));
			verb_paNum1 = (int) (63 + (Math.random() * 13));
			adjNum1 = (int) (101 + (Math.random() * 27));
			nounNum1 = (int) (20 + (Math.random() * 31));
			theInsult = "I once saw you at the " + storedInsults[placeNum1] + ", you ";
			for (int m = placeNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[verb_paNum1] + " everyone like a ";
			for (int m = verb_paNum1; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 190; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[nounNum1] + ".";
		}
		if (layout == 8) {
			int possessionNum1, messNum1;
			// 180 to 191, the last loaded index.
			possessionNum1 = (int) (180 + (Math.random() * 12));
			// 169 to 178. This is below possessionNum1, so the shift before it leaves these slots
			// unchanged.
			messNum1 = (int) (169 + (Math.random() * 10));
			theInsult = "At least my " + storedInsults[possessionNum1] + " isn't coated with ";
			for (int m = possessionNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[messNum1] + ".";
		}
		if (layout == 9) {
			int adjNum1, bodyNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			bodyNum1 = (int) (147 + (Math.random() * 9));
			theInsult = "I can't stand being in the same room as you and your " + storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[bodyNum1] + "!";
		}
		if (layout == 10) {
			int animalNum1, bodyNum1;
			animalNum1 = (int) (1 + (Math.random() * 18));
			bodyNum1 = (int) (147 + (Math.random() * 9));
			theInsult = "You smell worse than a " + storedInsults[animalNum1] + "s ";
			for (int m = animalNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[bodyNum1] + "!";
		}
		if (layout == 11) {
			int verbNum1, adjNum1, animalNum1;
			verbNum1 = (int) (77 + (Math.random() * 5));
			adjNum1 = (int) (101 + (Math.random() * 27));
			animalNum1 = (int) (1 + (Math.random() * 18));
			theInsult = "You " + storedInsults[verbNum1] + " worse than the dead ";
			for (int m = verbNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[animalNum1] + " that has been rotting in my basement!";
		}
		if (layout == 12) {
			int adjNum1, adjNum2, nounNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			adjNum2 = (int) (102 + (Math.random() * 26));
			nounNum1 = (int) (20 + (Math.random() * 31));
			theInsult = "Stop being so " + storedInsults[adjNum1] + ", you ";
			for (int m = adjNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum2] + " ";
			for (int m = adjNum2; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[nounNum1] + "!";
		}
		if (layout == 13) {
			int verbNum1, adjNum1, animalNum1;
			verbNum1 = (int) (52 + (Math.random() * 10));
			adjNum1 = (int) (101 + (Math.random() * 27));
			animalNum1 = (int) (1 + (Math.random() * 18));
			theInsult = "I just saw you yesterday " + storedInsults[verbNum1] + " with a ";
			for (int m = verbNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 191; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[animalNum1] + ".";
		}
		// This is the only template with no shift, so adjNum1 reads the full 102..128 range as
		// loaded.
		if (layout == 14) {
			int adjNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			theInsult = "Did you fall from heaven? Cause your face looks " + storedInsults[adjNum1] + "!";
		}
		if (layout == 15) {
			int adjNum1, bodyNum1;
			adjNum1 = (int) (102 + (Math.random() * 27));
			bodyNum1 = (int) (147 + (Math.random() * 9));
			theInsult = "At least I don't have a " + storedInsults[adjNum1] + " ";
			for (int m = adjNum1; m < 192; m++) {
				storedInsults[m] = storedInsults[m + 1];
			}
			theInsult += storedInsults[bodyNum1] + "!";
		}
		// Reloading undoes this call's shifts, so each call starts from the file's order. A layout
		// outside 0..15 matches no branch and leaves theInsult unchanged.
		ReadInsults();
	}
	
	/**
	 * Pausing keeps the playback position, so onStart resumes the track where it stopped.
	 */
	@Override
	protected void onStop() 
	{
		mPlayer.pause();
		super.onStop();
	}
	
	@Override
	protected void onStart()
	{
        // onStart also runs right after onCreate, so this start follows the one already made
        // there.
        mPlayer.start();
        super.onStart();
	}
	@Override
	protected void onDestroy() 
	{	
		// The player is stopped and released. A later onCreate creates a new one.
		mPlayer.stop();
		mPlayer.release();
        super.onDestroy();
        // Closes the session opened in onCreate, after the superclass has finished its own
        // teardown.
        GameAnalytics.stopSession();
	}
}
