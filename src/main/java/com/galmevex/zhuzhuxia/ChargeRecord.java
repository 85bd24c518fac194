package com.galmevex.zhuzhuxia;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.galmevex.zhuzhuxia.ys.R;

/**
 * 统计接口：向统计服务器（R.string.charge_server）报告游戏开始、订单与计费。
 * Each report is one HTTP GET on a background thread, with the device's id and model; a failure is
 * printed and never reaches the game.
 */
public class ChargeRecord {
	// One thread, so a charge goes out after the order request made before it.
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();
	/** 服务器最近给出的订单号 */
	private static String order = "";

	public static void StartGameRecord(Context context, String gameId) {
		send(context, "start", "game", gameId);
	}

	public static void getOrder(Context context) {
		send(context, "order");
	}

	public static void getJsonContent(Context context, String price, String gameId) {
		send(context, "charge", "game", gameId, "price", price);
	}

	private static void send(Context context, final String report, String... params) {
		final Uri.Builder url = Uri.parse(context.getString(R.string.charge_server)).buildUpon()
				.appendPath(report).appendQueryParameter("imei", zhuzhuxia.getImei())
				.appendQueryParameter("model", zhuzhuxia.getModel());
		for (int i = 0; i < params.length; i += 2)
			url.appendQueryParameter(params[i], params[i + 1]);
		sender.execute(new Runnable() {
			public void run() {
				try {
					if (report.equals("charge"))
						url.appendQueryParameter("order", order);
					InputStream in = new URL(url.toString()).openStream();
					JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					if (report.equals("order"))
						order = reply.getString("order");
					System.out.println("ChargeRecord " + report + ": " + reply);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
