/*
 * Shows the upgrade screen, whose buy button asks the store for a purchase. Success turns premium
 * on in the Globals application object and closes the screen; failure shows a long toast and the
 * screen stays open.
 */
package com.food.baby.made.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Toast;

import billing.StoreBilling;

/**
 * Buying premium through the store unlocks every recipe.
 */
public class UpgradeActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));

		setContentView(R.layout.activity_upgrade);

		findViewById(R.id.buyBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StoreBilling.purchase()) {
					((Globals)getApplicationContext()).setPremium(true);
					// Finishing returns to the screen that opened this one, which sees the new
					// premium flag on its next tap.
					finish();
				} else {
					Toast.makeText(UpgradeActivity.this, R.string.not_paid, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
