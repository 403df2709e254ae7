/*
 * Shows a grid of recipes from the category stored in Globals, reusing the favourites layout.
 * Users without premium can open or favourite only grid positions 0 and 1; any other tap, and the
 * upgrade button, opens UpgradeActivity. A heart toggle writes the database, updates the item in
 * memory, and mirrors the change in FavoritesFragment's public list. It also flags the change in
 * Globals. The options menu offers info and a store rating link.
 */
package com.food.baby.made.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;
import com.food.baby.made.home.model.RecipeInfo;
import com.food.baby.made.home.util.GridAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecipesActivity extends ActionBarActivity {

	GridView gvRecipes;
	DatabaseManager dbManager;
	DatabaseHelper dbHelper;
	GridAdapter adapter;
	/**
	 * Set in onCreate to the instance created most recently.
	 */
	public static RecipesActivity objRecipes;
	private Globals global;
	private List<RecipeInfo> recipeList = new ArrayList<>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));

		// The favourites layout supplies gridViewFavorites and upgradeBtn; unlike
		// FavoritesFragment, this screen keeps the upgrade button visible.
		setContentView(R.layout.fragment_favorites);
		
		objRecipes = this;
		dbManager = new DatabaseManager(this);
		dbHelper = new DatabaseHelper();
		global = ((Globals)getApplicationContext());
		
		actionBar.setTitle(global.getSelectedCategory().getName());

		GridView gvRecipes = (GridView)findViewById(R.id.gridViewFavorites);

		dbManager.open();
		recipeList = dbHelper.getRecipeByCategory(dbManager, global.getSelectedCategory().getCatId());
		dbManager.close();
		
		adapter = new GridAdapter(this, recipeList, 0);
		gvRecipes.setAdapter(adapter);

		gvRecipes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// For example, a non-premium tap at position 2 opens the upgrade screen, while
				// positions 0 and 1 open the recipe.
				if (!global.isPremium() && position >=2 ) {
					startActivityForUpgrade();
				}else {
					global.setSelectedRecipe(recipeList.get(position));
					startActivity(new Intent(RecipesActivity.this, RecipeDetailActivity.class));
				}
			}
		});

		findViewById(R.id.upgradeBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForUpgrade();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Uses the same free limit as taps, position below 2. It reaches
	 * FavoritesFragment.objFavorites directly, so that fragment's view must have been created
	 * first, or this throws NullPointerException.
	 */
	public void onHeartIconClick(int position){

		if (global.isPremium() || position < 2) {

			// A nonzero value counts as favourite; the toggle always writes back exactly 0 or 1.
			int fav = recipeList.get(position).getFavorite();
			dbManager.open();
			RecipeInfo recipe = recipeList.get(position);
			if(fav != 0){
				dbHelper.updateFavorite(dbManager, recipeList.get(position).getId(), 0);
				recipeList.get(position).setFavorite(0);
				for (int i = 0; i < FavoritesFragment.objFavorites.recipeList.size(); i++) {
					// Matches on id rather than on object identity, since the favourites list may
					// hold different objects for the same recipe; only the first match is removed.
					if (recipe.getId() == FavoritesFragment.objFavorites.recipeList.get(i).getId() ) {
						FavoritesFragment.objFavorites.recipeList.remove(i);
						break;
					}
				}
			}
			else{
				dbHelper.updateFavorite(dbManager, recipeList.get(position).getId(), 1);
				recipeList.get(position).setFavorite(1);
				// Inserted at the front of the favourites list; the same object is now in both
				// lists, so later setFavorite calls on it show in both.
				FavoritesFragment.objFavorites.recipeList.add(0, recipeList.get(position));
			}
			
			global.setFavoriteChanged(true);
			dbManager.close();
			// Only this grid is refreshed; nothing here notifies the favourites grid's adapter.
			adapter.notifyDataSetChanged();
		}else {
			startActivityForUpgrade();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		//handle clicks on menu items
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.info:
			startActivity(new Intent(this, AppInfoActivity.class));
			break;
		case R.id.rateapp:
			// Tries the store app through the market scheme first; if no app handles it, the catch
			// opens the web store page instead.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
					Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Intent goToMarketIntent = new Intent
						(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
				startActivity(goToMarketIntent);
			}
		// The rateapp case has no break and falls into default; every item, including home and
		// info, ends by returning super's result.
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	private void startActivityForUpgrade() {
		startActivity(new Intent(this, UpgradeActivity.class));
	}
}
