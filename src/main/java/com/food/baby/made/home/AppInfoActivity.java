/*
 * Shows the info layout under the top_bar action bar, with the up arrow behaving like back.
 */
package com.food.baby.made.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

public class AppInfoActivity extends ActionBarActivity {

	ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		actionBar = getSupportActionBar();
		Drawable drawable = getResources().getDrawable(R.drawable.top_bar);
		actionBar.setBackgroundDrawable(drawable);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.info_activity);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		//handle clicks on menu items
		switch (item.getItemId()) {
		case android.R.id.home:
			// Pressing up runs the same path as the system back key, and the true below marks the
			// item as handled.
			onBackPressed();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}
}
