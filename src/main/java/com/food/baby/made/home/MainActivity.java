/*
 * Sets up the main screen: it colours the action bar, records the screen width and a derived image
 * height, and copies the store's purchase state into the shared Globals application object. It
 * then fills a two-page pager. A recipe grid marks favorites as changed in Globals, and onResume
 * refreshes the favorites page and clears that mark.
 */
package com.food.baby.made.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import billing.StoreBilling;

/**
 * Two pages: every category, and the favorites. Both fragments are made when the pager opens.
 */
public class MainActivity extends ActionBarActivity {

	public static MainActivity objMainActivity;
	/** Height of the recipe detail image, two thirds of the screen width. */
	public int imageViewHeight;
	private Globals global;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));

		setContentView(R.layout.activity_main);

		objMainActivity = this;
		global = (Globals)getApplicationContext();
		int width = getResources().getDisplayMetrics().widthPixels;
		global.setScreenWidth(width);
		// Multiplying before dividing keeps integer precision. A width of 1080 gives 2160 / 3 =
		// 720, and 1081 gives 2162 / 3, also 720, because the remainder is dropped.
		imageViewHeight = width * 2 / 3;
		// premium lives in memory only, so a purchase is read back from the store
		global.setPremium(StoreBilling.isPurchased());

		final String[] titles = getResources().getStringArray(R.array.page_titles);
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Only position 0 is the category page, so any other index gets a favorites page.
				// The pager asks for a position only when its fragment manager has no fragment for
				// it yet.
				return position == 0 ? new AllCategoryFragment() : new FavoritesFragment();
			}

			@Override
			public int getCount() {
				// The page count comes from the titles array, so that array must list the two
				// kinds of page made by getItem.
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// a recipe grid changed favorites while this screen was behind it
		if (global.isFavoriteChanged()) {
			FavoritesFragment.objFavorites.updateView();
			global.setFavoriteChanged(false);
		}
	}
}
