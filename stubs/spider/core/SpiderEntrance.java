// Stand-in for the carrier billing SDK (spider.core: China Mobile MM, China Telecom and China Unicom
// pay codes), which can't be had here. Billing is not rebuilt: every billing answers unpaid (2)
// unless a test's own call to setAnswerPaid says paid (1).
package spider.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Arrays;

public class SpiderEntrance {
	private static Context context;
	private static String[] payCodes;
	private static PayListener listener;
	private static boolean answerPaid;

	/** 0 China Mobile, 1 China Telecom, 2 China Unicom, told from the SIM's operator. */
	public static int getPlatform(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimOperator();
		if (Arrays.asList("46003", "46005", "46011").contains(operator))
			return 1;
		if (Arrays.asList("46001", "46006").contains(operator))
			return 2;
		return 0;
	}

	public static void init(Context context, int platform, String[] mmPayCode, String[] ctcmmPayCode,
			String[] unicomPayCode, PayListener listener) {
		SpiderEntrance.context = context;
		SpiderEntrance.payCodes = new String[][] { mmPayCode, ctcmmPayCode, unicomPayCode }[platform];
		SpiderEntrance.listener = listener;
	}

	/** Only a test's own call may make billings answer paid. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void doBilling(int index) {
		System.out.println("doBilling: pay code " + payCodes[index]);
		int result = answerPaid ? 1 : 2;
		new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result, index));
	}

	public static void moreGame() {
		new Handler(Looper.getMainLooper()).post(
				() -> Toast.makeText(context, "更多游戏", Toast.LENGTH_SHORT).show());
	}

	public static void onResume() {
	}

	public static void onPause() {
	}
}
