package com.dramefen.cannonshoot;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hand-off service. Menu and Forward1 start it with the level ("msg"), the score so far ("score1")
 * and chk_levels; it keeps the values of its last start, where CannonGame reads them.
 */
public class Myservis extends Service {
	public static String msg = "1";
	public static String score1 = "0";
	public static String chk_levels = "0";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		msg = intent.getStringExtra("msg");
		score1 = intent.getStringExtra("score1");
		chk_levels = intent.getStringExtra("chk_levels");
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
