/*
 * Shows seven level buttons and gates entry to the game by level progress stored through DBHelp.
 * Each press first seeds a progress row with 0 if it is absent. For levels 2 to 7 it then reads
 * the previous level's row and opens CannonGame only when that row holds 1, showing a toast
 * otherwise. Every press also starts Myservis with the level number as msg, score "0" and the
 * shared chk_levels string, whether or not the game opens. The options menu opens a store search
 * page or sends an exit request to Menu1.
 */
package com.dramefen.cannonshoot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Menu extends ActionBarActivity implements View.OnClickListener {
	DBHelp mydb;

	Button level1;
	Button level2;
	Button level3;
	Button level4;
	Button level5;
	Button level6;
	Button level7;
	TextView name;

	/**
	 * These values are static, so they are shared by every instance of this activity and outlive
	 * it while the process lives; chk_levels is the one passed to Myservis here.
	 */
	public static int check3 =1;
	public static String chk_levels="0";
	public int chk_level=0;
	public static int stg1=0;
	public static int stg2=0;
	public static int stg3=0;
	public static int stg4=0;
	public static int stg5=0;
	public static int stg6=0;
	public static String chk_levels2;
	class levl_chk_class extends Myservis
	{
		
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(android.view.Menu menu) {
	        super.onCreateOptionsMenu(menu);
	        getMenuInflater().inflate(R.menu.cool_menu, menu);

	        return true;
	    }
	    /**
	     * Returns false for every item after handling about_us and exit; any other item ID falls
	     * through with no action.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	switch (item.getItemId()) 
	    	{
		        case R.id.about_us:
		        {
		            // If no app can handle the first address, the ActivityNotFoundException is
		            // caught and the search is retried with the second address.
		            try {
		                Intent k =new Intent(Intent.ACTION_VIEW, Uri.parse("\"https://play.google.com/store/search?q=exampledev"));
		                startActivity(k);
		            } catch (ActivityNotFoundException anfe) {
		                startActivity(new Intent(Intent.ACTION_VIEW,
		                        Uri.parse("https://play.google.com/store/search?q=exampledev")));
		            }
		            break;
		        }
		        case R.id.exit:
		        {
		        	// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing Menu1 in the
		        	// task before this intent, with EXIT set to true, reaches it.
		        	Intent intent = new Intent(getApplicationContext(),Menu1.class);
		            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            intent.putExtra("EXIT", true);
		            startActivity(intent);
		        break;
		        }
	    	}
		    return false;
	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		initializeButtons();
		// mydb is created before the listeners are attached, since every button handler writes
		// through it.
		mydb = new DBHelp(this);
		level1.setOnClickListener(this);
		level2.setOnClickListener(this);
		level3.setOnClickListener(this);
		level4.setOnClickListener(this);
		level5.setOnClickListener(this);
		level6.setOnClickListener(this);
		level7.setOnClickListener(this);
		
		// When launched with the Afinish extra set to true, the activity finishes right after
		// setup, so no button can be used.
		if (getIntent().getBooleanExtra("Afinish", false)) {   
	        	finish();
	        }

	}

	private void initializeButtons() 
	{
		level1 = (Button) findViewById(R.id.bt1);
		level2 = (Button) findViewById(R.id.bt2);
		level3 = (Button) findViewById(R.id.bt3);
		level4 = (Button) findViewById(R.id.bt4);
		level5 = (Button) findViewById(R.id.bt5);
		level6 = (Button) findViewById(R.id.bt6);
		level7 = (Button) findViewById(R.id.bt7);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
	        // Level 1
			case R.id.bt1: {
			// insert button 1 level to zero.
			 mydb.insertLevel(1, 0);
			
			Intent k = new Intent(Menu.this,Myservis.class);
			k.putExtra("msg", "1");
			k.putExtra("score1", "0");
			k.putExtra("chk_levels", chk_levels);
			startService(k);
		
			// The game is opened from a background thread after a 1 ms sleep, inside finally so it
			// still opens if the sleep is interrupted.
			Thread gameLauncher=new Thread()
				{
	    			public void run()
				{
					try
					{
						sleep(1);
					} catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					finally
					{
						Intent i = new Intent(Menu.this, CannonGame.class);
			        	startActivity(i);
					}
				}
	    	};
	    	gameLauncher.start();
	    	break;
		}

		    // Level 2
			case R.id.bt2: {
			// Level 2 depends on row 1. The insert guarantees the row exists, so getLevelValue
			// returns a stored number rather than an empty string for parseInt. For example, row
			// (1, 1) opens the game while (1, 0) shows the toast.
			mydb.insertLevel(1, 0);
			String levelText1 = mydb.getLevelValue(1);
        	int levelValue1 =Integer.parseInt(levelText1);
        	if(levelValue1 ==1)
        	{
        		Intent i = new Intent(Menu.this, CannonGame.class);
            	startActivity(i);
            }
        	else
        	{
        	Toast.makeText(this, "To Unlock Level-2 Clear previous Levels!", Toast.LENGTH_LONG).show();
        	}
			// The service starts in both branches, from a background thread, so a locked level
			// still sends msg "2" to Myservis.
			Thread serviceStarter2=new Thread()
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
    					Intent k = new Intent(Menu.this,Myservis.class);
    					k.putExtra("msg", "2");
    					k.putExtra("score1", "0");
    					k.putExtra("chk_levels", chk_levels);
    					startService(k);
    				}
    			}
        	};
        	serviceStarter2.start();
        	break;
    	
		}

		    // Level 3
			case R.id.bt3:
			// Levels 3 to 7 repeat level 2 with the previous level's ID: bt3 seeds and checks row
			// 2, bt4 row 3, and so on.
			mydb.insertLevel(2, 0);
				String levelText2 = mydb.getLevelValue(2);
        	int levelValue2 =Integer.parseInt(levelText2);
        	if(levelValue2 ==1)
        	{
        		Intent i = new Intent(Menu.this, CannonGame.class);
            	startActivity(i);
            }
        	else
        	{
        	Toast.makeText(this, "To Unlock Level-3 Clear previous Levels!", Toast.LENGTH_LONG).show();
        	}
        	Thread serviceStarter3=new Thread()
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
					Intent k = new Intent(Menu.this,Myservis.class);
					k.putExtra("msg", "3");
					k.putExtra("score1", "0");
					k.putExtra("chk_levels", chk_levels);
					startService(k);
    				}
    			}
        	};
        	serviceStarter3.start();
			break;
		   // Level 4
			case R.id.bt4:
			mydb.insertLevel(3, 0);
			String levelText3 = mydb.getLevelValue(3);
        	int levelValue3 =Integer.parseInt(levelText3);
        	if(levelValue3 ==1)
        	{
        		Intent i = new Intent(Menu.this, CannonGame.class);
            	startActivity(i);
            }
        	else
        	{
        	Toast.makeText(this, "To Unlock Level-4 Clear previous Levels!", Toast.LENGTH_LONG).show();
        	}
        	Thread serviceStarter4=new Thread()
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
					Intent k = new Intent(Menu.this,Myservis.class);
					k.putExtra("msg", "4");
					k.putExtra("score1", "0");
					k.putExtra("chk_levels", chk_levels);
					startService(k);
				}
			}
    	};
    	serviceStarter4.start();
			break;
			
		   // Level 5
			case R.id.bt5:
			mydb.insertLevel(4, 0);
			String levelText4 = mydb.getLevelValue(4);
        	int levelValue4 =Integer.parseInt(levelText4);
        	if(levelValue4 ==1)
        	{
        		Intent i = new Intent(Menu.this, CannonGame.class);
            	startActivity(i);
            }
        	else
        	{
        	Toast.makeText(this, "To Unlock Level-5 Clear Previous Levels!", Toast.LENGTH_LONG).show();
        	}
			Thread serviceStarter5=new Thread()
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
					Intent k = new Intent(Menu.this,Myservis.class);
					k.putExtra("msg", "5");
					k.putExtra("score1", "0");
					k.putExtra("chk_levels", chk_levels);
					startService(k);	
				}
			}
		};
		serviceStarter5.start();

			break;
	    // Level 6
		case R.id.bt6:
		mydb.insertLevel(5, 0);
		String levelText5 = mydb.getLevelValue(5);
    	int levelValue5 =Integer.parseInt(levelText5);
    	if(levelValue5 ==1)
    	{
    		Intent i = new Intent(Menu.this, CannonGame.class);
        	startActivity(i);
        }
    	else
    	{
    	Toast.makeText(this, "To Unlock Level-6 Clear Previous Levels!", Toast.LENGTH_LONG).show();
    	}
		Thread serviceStarter6=new Thread()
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
					Intent k = new Intent(Menu.this,Myservis.class);
					k.putExtra("msg", "6");
					k.putExtra("score1", "0");
					k.putExtra("chk_levels", chk_levels);
					startService(k);			
			}
		}
	};
	serviceStarter6.start();

		break;
	// Level 7
		case R.id.bt7:
		// Level 7 checks row 6, the highest ID this activity writes; no button here seeds row 7.
		mydb.insertLevel(6, 0);
		String levelText6 = mydb.getLevelValue(6);
    	int levelValue6 =Integer.parseInt(levelText6);
    	if(levelValue6 ==1)
    	{
    		Intent i = new Intent(Menu.this, CannonGame.class);
        	startActivity(i);
        }
    	else
    	{
    	Toast.makeText(this, "To Unlock Level-7 Clear Previous Levels!", Toast.LENGTH_LONG).show();
    	}
		Thread serviceStarter7=new Thread()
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
					Intent k = new Intent(Menu.this,Myservis.class);
					k.putExtra("msg", "7");
					k.putExtra("score1", "0");
					k.putExtra("chk_levels", chk_levels);
					startService(k);	
			}
		}
		};
		serviceStarter7.start();

		break;
	}

	}

}
