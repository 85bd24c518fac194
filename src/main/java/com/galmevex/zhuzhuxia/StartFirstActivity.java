/*
 * Shows the first-page layout for three seconds on a background thread, then starts the zhuzhuxia
 * activity and finishes this one.
 */
package com.galmevex.zhuzhuxia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galmevex.zhuzhuxia.ys.R;

public class StartFirstActivity extends Activity {

	static StartFirstActivity app ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored in the static field so the anonymous thread can start the next activity and
		// finish this one.
		app=this;
		setContentView(R.layout.firstpage);
		
		// 启动页停留3秒后进入游戏
		new Thread(){
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				intent.setClass(app, zhuzhuxia.class);
				app.startActivity(intent);
				app.finish();				
			};
		}.start();
	}
	
}
