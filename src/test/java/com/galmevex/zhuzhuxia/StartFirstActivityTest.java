/*
 * Follows the app's launch as a device would: builds the activity named by the package's launch
 * intent and checks it shows an image and has started nothing yet. After it finishes, checks the
 * elapsed time and that it started zhuzhuxia, then builds the game from that same intent and waits
 * for its start report on GameTest's server.
 */
package com.galmevex.zhuzhuxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher's splash, then the game. */
@RunWith(RobolectricTestRunner.class)
public class StartFirstActivityTest extends GameTest {
	@Test
	public void splashShowsThreeSecondsThenStartsTheGame() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galmevex.zhuzhuxia.ys");
		long started = System.nanoTime();
		// The class comes from the launch intent, so the test follows whichever activity the
		// manifest marks as the launcher.
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertTrue(((ImageView) content.getChildAt(0)).getDrawable() != null);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// the splash starts the game, then finishes
		for (int i = 0; i < 100 && !splash.isFinishing(); i++)
			Thread.sleep(100);
		// The wait before this polls up to 100 times 100 ms, ten seconds in all; 3_000_000_000 ns
		// below is the three seconds the splash must last, timed from before its setup.
		Intent game = shadowOf(splash).getNextStartedActivity();
		assertTrue(System.nanoTime() - started >= 3_000_000_000L);
		assertEquals(zhuzhuxia.class.getName(), game.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Activity running = Robolectric.buildActivity(zhuzhuxia.class, game).setup().get();
		content = running.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		awaitReport("/start?", "game=YOUR_GAME_ID", "imei=" + zhuzhuxia.getImei());
	}
}
