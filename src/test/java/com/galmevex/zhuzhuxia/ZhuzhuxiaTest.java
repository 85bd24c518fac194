/*
 * Calls the game's static jobs the way its native side does, on a game started by startGame, with
 * billing answering unpaid unless a test sets paid. Billing answers and toasts that SpiderEntrance
 * posts to the main looper run only when idle drains it. Reports leave on ChargeRecord's
 * background thread, so tests wait for them with awaitReport instead of reading the server's list
 * at once.
 */
package com.galmevex.zhuzhuxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import spider.core.SpiderEntrance;

/** The game's jobs, called as the native game calls them, on the game as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ZhuzhuxiaTest extends GameTest {
	/**
	 * Runs every task queued on the main looper, such as the billing answer that clears isPaying.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the job and returns what it printed. */
	private static String printed(Runnable job) {
		// Swaps System.out for an autoflushing buffer; the finally restores it even if the job
		// throws, so later output reaches the console again.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void unpaidBillingClearsThePaymentAndRecordsNoCharge() throws Exception {
		zhuzhuxia game = startGame();
		// isPaying is set at once; the unpaid answer (2) runs only on idle and clears it.
		zhuzhuxia.pay(1);
		assertTrue(zhuzhuxia.isPaying);
		idle();
		assertFalse(zhuzhuxia.isPaying);
		awaitReport("/order?");
		// ChargeRecord's one sender thread keeps call order, so once this later report is
		// recorded, a charge queued during idle would already be in the list.
		ChargeRecord.StartGameRecord(game, "after");
		awaitReport("/start?", "game=after");
		assertFalse(server.reports().toString().contains("/charge"));
	}

	@Test
	public void paidBillingReachesTheGameAndRecordsTheChargeWithItsOrder() throws Exception {
		startGame();
		SpiderEntrance.setAnswerPaid(true);
		assertTrue(printed(() -> zhuzhuxia.pay(2)).contains("pay code 30000884253404"));
		idle();
		assertFalse(zhuzhuxia.isPaying);
		// Takes the number the server handed out, e.g. 7 from {"order":"7"}; the space after it in
		// the charge check matches the end of the query in "path?query -> reply", so order=71
		// cannot pass for order=7.
		Matcher order = Pattern.compile("\"order\":\"(\\d+)\"").matcher(awaitReport("/order?"));
		assertTrue(order.find());
		awaitReport("/charge?", "price=2", "game=YOUR_GAME_ID", "order=" + order.group(1) + " ");
	}

	@Test
	public void aSecondPayWhileOneIsPendingIsDropped() throws Exception {
		startGame();
		String out = printed(() -> {
			zhuzhuxia.pay(1);
			zhuzhuxia.pay(3);
		});
		// Splitting "a doBilling b" gives two parts, so one billing line counts as 1 and two would
		// count as 2.
		assertEquals(1, out.split("doBilling").length - 1);
		idle();
		assertFalse(zhuzhuxia.isPaying);
		awaitReport("/order?");
	}

	@Test
	public void withNoServerTheGameStartsAndPaymentsComplete() {
		// With the server stopped, ChargeRecord only prints its failures; the game is built
		// directly because startGame would wait for a start report that never comes.
		server.stop();
		Robolectric.buildActivity(zhuzhuxia.class).setup();
		SpiderEntrance.setAnswerPaid(true);
		zhuzhuxia.pay(2);
		idle();
		assertFalse(zhuzhuxia.isPaying);
	}

	@Test
	public void exitAsksFirstAndOnlyOkKillsTheProcess() throws Exception {
		startGame();
		// Cancel comes first; the second pass checks, before clicking OK, that Cancel left the
		// process alive.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			// exitGame runs on its own thread as from native code; join and then idle let whatever
			// it queued on the main looper run before the dialog is read.
			Thread nativeThread = new Thread(zhuzhuxia::exitGame);
			nativeThread.start();
			nativeThread.join();
			idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("退出游戏!", shadowOf(dialog).getTitle());
			assertEquals("退出游戏?", shadowOf(dialog).getMessage());
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
			dialog.getButton(button).performClick();
			idle();
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void moreGameShowsTheMoreGamesPage() throws Exception {
		startGame();
		zhuzhuxia.moreGame();
		idle();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void screenGameSavesTheFrameAndSharesIt() throws Exception {
		zhuzhuxia game = startGame();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(zhuzhuxia.screenGame("快来玩"));

		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		File file = new File(Environment.getExternalStorageDirectory(), "share.jpg");
		BufferedImage image = ImageIO.read(file);
		assertEquals(view.getWidth(), image.getWidth());
		assertEquals(view.getHeight(), image.getHeight());
		int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
		// The frame is the renderer's clear colour (1, 0.5, 0): R 255, G round(127.5) = 128, B 0;
		// the bounds allow for JPEG's small shifts.
		assertTrue(Integer.toHexString(rgb), (rgb >> 16 & 0xff) > 240 && (rgb & 0xff) < 15);
		assertEquals(128, rgb >> 8 & 0xff, 8);

		// Sharing goes through a chooser wrapping an ACTION_SEND that carries the saved file and
		// the given text.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("快来玩", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void screenGameWithoutSdCardSaysSoAndWritesNothing() throws Exception {
		zhuzhuxia game = startGame();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(zhuzhuxia.screenGame("快来玩"));
		idle();
		assertEquals("没有 SD 卡，分享功能不能使用。", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "share.jpg").exists());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void networkIsConnectedOnlyWithAnActiveNetwork() throws Exception {
		zhuzhuxia game = startGame();
		assertTrue(zhuzhuxia.isNetworkConnected());
		// Robolectric starts with an active network; clearing it must make the check false.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(zhuzhuxia.isNetworkConnected());
	}

	@Test
	public void deviceIdIsTheImeiElseTheMacElseNull() throws Exception {
		zhuzhuxia game = startGame();
		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		assertEquals("860000000000001", zhuzhuxia.getImei());

		// A blank device id falls back to the Wi-Fi MAC; with no MAC either, the result is the
		// string "null", not a null reference.
		shadowOf(phone).setDeviceId(" ");
		ShadowWifiInfo mac = shadowOf(wifi.getConnectionInfo());
		mac.setMacAddress("0a:1b:2c:3d:4e:5f");
		assertEquals("0a:1b:2c:3d:4e:5f", zhuzhuxia.getImei());

		mac.setMacAddress(null);
		assertEquals("null", zhuzhuxia.getImei());
	}

	@Test
	public void modelIsTheDevicesModelElseNull() throws Exception {
		startGame();
		ShadowBuild.setModel("MI 2S");
		assertEquals("MI 2S", zhuzhuxia.getModel());
		// An empty model likewise becomes the string "null".
		ShadowBuild.setModel("");
		assertEquals("null", zhuzhuxia.getModel());
	}
}
