package com.galmevex.zhuzhuxia;

import android.net.Uri;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.galmevex.zhuzhuxia.ys.R;

import statistics.StatisticsServer;
import spider.core.SpiderEntrance;

/** Starts the statistics stand-in where the setting points, and the game as the splash starts it. */
public abstract class GameTest {
	protected StatisticsServer server;

	@Before
	public void startServer() throws Exception {
		SpiderEntrance.setAnswerPaid(false);
		server = new StatisticsServer(
				Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.charge_server)).getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the game and waits until its start report is answered, so the server never stops under it. */
	protected zhuzhuxia startGame() throws InterruptedException {
		zhuzhuxia game = Robolectric.buildActivity(zhuzhuxia.class).setup().get();
		awaitReport("/start?");
		return game;
	}

	/** Waits for the report that holds every part, and returns it. */
	protected String awaitReport(String... parts) throws InterruptedException {
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (String report : server.reports())
				if (Arrays.stream(parts).allMatch(report::contains))
					return report;
		throw new AssertionError("no report with " + Arrays.toString(parts) + " in " + server.reports());
	}
}
