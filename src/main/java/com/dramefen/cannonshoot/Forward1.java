/*
 * Relays the level, score and level-check strings from its launching intent to Myservis, then
 * opens CannonGame and finishes itself once paused.
 */
package com.dramefen.cannonshoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Forward1 extends Activity {
	
	/**
	 * Finishing on pause keeps this relay screen out of the back stack once CannonGame covers it.
	 */
	@Override  
    protected void onPause(){
        super.onPause();
        finish();
    }
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.forward1);
	        // The launching intent must carry extras; the three strings are forwarded under the
	        // keys msg, score1 and chk_levels.
	        final Bundle mybundle = getIntent().getExtras();
	        String level=mybundle.getString("level1");
	        String scr=mybundle.getString("score1");
	        String chk_levels=mybundle.getString("chk_levels");
	        Intent k = new Intent(Forward1.this,Myservis.class);
			k.putExtra("msg", level);
			k.putExtra("score1", scr);
			k.putExtra("chk_levels", chk_levels);
			startService(k);
			Thread gameLauncher=new Thread()
				{
	    			public void run()
				{
					try
					{
						sleep(0);
					} catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					finally
					{
						// Launching from finally means CannonGame still opens even if the sleep is
						// interrupted.
						Intent l =new Intent(Forward1.this ,CannonGame.class);
						Forward1.this.startActivity(l);
					}
				}
	    	};
	    	gameLauncher.start();
	    	
	 }
	 
	 
}
