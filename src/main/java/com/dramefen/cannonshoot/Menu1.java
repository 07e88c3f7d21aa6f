package com.dramefen.cannonshoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: Play opens the level picker (Menu), Progress opens the progress list (Mylist).
 * Started with EXIT=true, as Menu's exit item does, it closes at once.
 */
public class Menu1 extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}
		setContentView(R.layout.menu1);
		findViewById(R.id.play).setOnClickListener(this);
		findViewById(R.id.progress).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.play) {
			startActivity(new Intent(Menu1.this, Menu.class));
		} else {
			startActivity(new Intent(Menu1.this, Mylist.class));
		}
	}
}
