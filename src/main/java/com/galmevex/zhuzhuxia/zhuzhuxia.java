/*
 * Hosts the game's GL surface and exposes static entry points for payment, exit, more games,
 * screenshot sharing, network checks and device identifiers. onCreate saves the activity in the
 * static instance and onCreateView saves the surface in view, and most helpers read these, so they
 * must run first. pay() sets isPaying, remembers the game-side index and starts billing with an
 * index from 0 to 9. The listener registered in onCreate reports the result to native code,
 * records the charge on success, and clears isPaying.
 */
package com.galmevex.zhuzhuxia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

import spider.core.MessageBox;
import spider.core.PayListener;
import spider.core.SpiderEntrance;

public class zhuzhuxia extends Cocos2dxActivity{
	/**
	 * Set in onCreate. Static helpers that read it throw NullPointerException if called before
	 * that.
	 */
	private static zhuzhuxia instance;
	/**
	 * Set in onCreateView. screenShot and SavePixels read its width and height.
	 */
	private static Cocos2dxGLSurfaceView view;
	/**
	 * Game-side index of the pending purchase. pay() writes it and the listener reads it back,
	 * because the listener reports this value, not its own index argument.
	 */
	private static int payGameIndex=0;

	/**
	 * 每个计费点的价格，按计费索引排列
	 */
	static String[] prices = {"2","2","5","2","6","12","20","18","8","5","0.1","4","8","10"};
	/**
	 * 是否正在支付，防止重复发起支付
	 */
	static boolean isPaying=false;
	static {
		// The library must load before nativePayResult or any other native method can be called.
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Implemented in the loaded native library. It receives the game-side index and result code 1
	 * on success.
	 */
	public native static void nativePayResult(int theApplicationIndex, int resultCode);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		
		// 统计接口：游戏开始
		ChargeRecord.StartGameRecord(this, "YOUR_GAME_ID");
		// The three code arrays each hold ten entries, one for each billing index 0 to 9 that
		// pay() can produce.
		String[] mmPayCode = { "30000884253401", "30000884253402",
				"30000884253403", "30000884253404", "30000884253405",
				"30000884253406", "30000884253407", "30000884253408",
				"30000884253409", "30000884253410" };
		String[] ctcmmPayCode = { "002", "017", "018", "005", "006", "007",
				"016", "009", "010", "019" };
		String[] unicomPayCode = { "5091349", "5107672", "5107674", "5091352",
				"5091353", "5091354", "5091355", "5091356", "5091357","5107673" };

		SpiderEntrance.init(this, SpiderEntrance.getPlatform(this),
				mmPayCode, ctcmmPayCode, unicomPayCode,
				new PayListener() {

					/**
					 * 该方法会在游戏支付后返回支付结果
					 * 
					 * @param resultCode
					 *            resultCode == 1，表示支付成功，resultCode == 2， 表示支付失败。
					 */
					@Override
					public void onResult(int resultCode, int index) {
						System.out.println("payGameIndex========================" + payGameIndex);
						// Only 1 (success) and 2 (failure) clear isPaying. Any other code leaves it
						// set, so later pay calls are ignored.
						switch (resultCode) {
						case 1:
							// Native code is told about the game-side index saved by pay(), not
							// the billing index.
							nativePayResult(payGameIndex, resultCode);
							isPaying=false;
								int payindex=0;
								// Must match the mapping in pay(). Indices not listed, such as 7
								// to 9, keep payindex 0 and are recorded at prices[0]. Example:
								// payGameIndex 2 gives payindex 3, recorded as price "2".
								switch (payGameIndex) {
									case 1:
										payindex=0;
										break;
									case 2:
										payindex=3;
										break;
									case 3:
										payindex=4;
										break;
									case 4:
										payindex=5;
										break;		
									case 5:
										payindex=6;
										break;
									case 6:
										payindex=7;
										break;	
									case 10:
										payindex=8;
										break;	
									case 11:
										payindex=1;
										break;
									case 12:
										payindex=9;
										break;	
									case 13:
										payindex=2;
										break;
								}
		
							// 统计接口：支付成功后记录计费
							ChargeRecord.getJsonContent(instance, prices[payindex],
									"YOUR_GAME_ID");
							break;
		
						case 2:
							// 支付失败
							isPaying=false ;
							break;
		
						default:
							break;
						}
					}
		
				});
	}

	/**
	 * Calls made while a payment is pending are dropped. isPaying is set before billing so a
	 * repeated call cannot start a second purchase. Unlisted indices bill at index 0. Example:
	 * index 13 gives payindex 2, the third code in each array.
	 */
	public static void pay(int index) {
		if (!isPaying) {
			System.out.println("index========================" + index);
			isPaying = true;
			// 统计接口：支付之前调用
			ChargeRecord.getOrder(instance);
			// Saved before doBilling so the listener can report it even if the result arrives
			// immediately.
			payGameIndex = index;
			int payindex=0;
			switch (index) {
				case 1:
					payindex=0;
					break;
				case 2:
					payindex=3;
					break;
				case 3:
					payindex=4;
					break;
				case 4:
					payindex=5;
					break;
				case 5:
					payindex=6;
					break;
				case 6:
					payindex=7;
					break;
				case 10:
					payindex=8;
					break;
				case 11:
					payindex=1;
					break;
				case 12:
					payindex=9;
					break;	
				case 13:
					payindex=2;
					break;
			}
		    System.out.println("************"+payindex+"***************");
			SpiderEntrance.doBilling(payindex);
		}
	}

	// 退出游戏界面
	private static final int Exit = 11;
	/**
	 * The no-argument Handler binds to the thread that builds the activity. exitGame can therefore
	 * be called from any thread, and the dialog is still shown on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Exit:
				MessageBox mes = new MessageBox(instance, "退出游戏!", "退出游戏?", "确定",
						"取消");
				mes.setListener(new MessageBox.IMessageBoxListener() {

					@Override
					public void cancel() {

					}

					@Override
					public void accede() {
						// The process is killed directly rather than by finishing the activity.
						int pid = android.os.Process.myPid();
						android.os.Process.killProcess(pid);
					}
				});
				mes.show();
				break;
			}
		}
	};

	public static void exitGame() {
		Message mes = new Message();
		mes.what = Exit;
		instance.handler.sendMessage(mes);
	}
	
	// 更多游戏
	public static void moreGame() {
		SpiderEntrance.moreGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SpiderEntrance.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SpiderEntrance.onPause();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView=new Cocos2dxGLSurfaceView(this);
		//游戏颜色设置
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		view=glSurfaceView;
		return glSurfaceView;
	}
	
	// 截屏过程与分享过程
	public static boolean screenGame(String share) {
		// getSDPath returns null when external storage is not mounted. The toast is posted to the
		// UI thread and the method returns false.
		if (zhuzhuxia.getSDPath() == null) {
			instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(instance.getApplicationContext(),
							"没有 SD 卡，分享功能不能使用。", Toast.LENGTH_SHORT).show();
				}
			});

		} else {
			String path = zhuzhuxia.getSDPath() + "/share.jpg";
			// Sharing happens only when the JPEG was written. A failed save falls through to
			// return false.
			if (screenShot(view, path)) {
				share(share);
				return true;
			}
		}
		return false;

	}

	public static void share(String share) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		String path = zhuzhuxia.getSDPath() + "/share.jpg";
		// The shared file is the one screenShot just wrote at the same path.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_TEXT, share);
		instance.startActivity(Intent.createChooser(shareIntent, "请选择"));
	}

	// 网络连接状态
	public static boolean isNetworkConnected() {
		ConnectivityManager connManager = (ConnectivityManager) instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Returns false when there is no active network.
		return connManager.getActiveNetworkInfo() != null ? connManager
				.getActiveNetworkInfo().isAvailable() : false;

	}

	// 获取SD卡路径，未挂载时返回null
	public static String getSDPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return sdCardExist ? Environment.getExternalStorageDirectory()
				.toString() : null;
	}

	private static boolean screenShot(View v, String file) {
		boolean saved = false;
		Bitmap bitmap = SavePixels(0, 0, view.getWidth(),
				view.getHeight(), Cocos2dxRenderer.GL);
		if (bitmap != null) {
			System.out.println("bitmap got!");
			try {
				FileOutputStream out = new FileOutputStream(new File(file));
				try {
					// Saved at JPEG quality 90. saved stays false if compress fails or the stream
					// throws, and the stream is closed in both cases.
					if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
						out.flush();
						saved = true;
					}
				} finally {
					out.close();
				}
				System.out.println("file" + file + "output done.");

			} catch (Exception ex) {
				saved = false;
				ex.printStackTrace();
			}
		}
		return saved;
	}

	private static Bitmap SavePixels(int x, int y, int w, int h, GL10 gl) {
		// Pixels are read in RGBA byte order and then rewritten for an ARGB_8888 bitmap. The first
		// and third bytes of each int are swapped, and the rows are flipped because GL rows start
		// at the bottom. Example: 0xFF0000FF gives pb 0x00, pr 0x00FF0000, kept bytes 0xFF000000,
		// so the result is 0xFFFF0000. With h 4, source row 0 lands in row 3.
		int b[] = new int[w * (y + h)];
		int bt[] = new int[w * h];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		gl.glReadPixels(x, 0, w, y + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
		for (int i = 0, k = 0; i < h; i++, k++) {// 上下翻转并交换红蓝通道
			for (int j = 0; j < w; j++) {
				int pix = b[i * w + j];
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0xffff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;
				bt[(h - k - 1) * w + j] = pix1;
			}
		}

		return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
	}
	
	/**
	 * 获取设备IMEI(国际移动设备身份码)，为空时返回MAC地址
	 */
	public static String getImei()
	{
		TelephonyManager tm = (TelephonyManager)instance.getSystemService(Context.TELEPHONY_SERVICE); 
		// getDeviceId can return null or blank, in which case the MAC address is used instead.
		String imei = tm.getDeviceId(); 
		
		if(imei==null || imei.trim().equals(""))
			return getMac();	
		else
			return imei; 
	}
	
	/**
	 * 获取MAC地址（IMEI为空时调用）
	 */
	public static String getMac()
	{		
	    WifiManager wifi = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE); 
	    WifiInfo info = wifi.getConnectionInfo(); 
	    
	    String mac = info.getMacAddress();
	    // A missing MAC becomes the literal string "null", so callers never receive a null
	    // reference.
	    if(mac==null || mac.trim().equals(""))
	    	mac = "null";	
	    
	    return mac;
	}
	
	/**
	 * 获取机型型号
	 */
	public static String getModel()
	{
		String model = Build.MODEL ;
		// Like getMac, a blank model becomes the string "null".
		if(model==null || model.trim().equals(""))
			model="null";
		return model;
	}
}
