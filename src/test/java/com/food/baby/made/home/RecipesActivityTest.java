/*
 * Tests the recipe grid screen and gives other tests helpers to open it, find its grid, tap a cell
 * and click a cell's heart. The grid for category 1 is opened directly, with the category placed
 * in Globals first as the screen expects. The tests then check the premium lock, the favorite
 * toggle and the rate menu item.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;
import com.food.baby.made.home.model.CategoryInfo;
import com.food.baby.made.home.model.RecipeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecipesActivityTest {

	/** Opens the first category's recipe grid from the main screen. */
	static RecipesActivity openGrid() throws Exception {
		return openGrid(TestApp.main());
	}

	static RecipesActivity openGrid(MainActivity main) {
		CategoryInfo category = new CategoryInfo();
		category.setCatId(1);
		category.setName("Fruits");
		// RecipesActivity reads its category from Globals, so it must be set before the activity
		// is built.
		TestApp.global().setSelectedCategory(category);
		return TestApp.open(new Intent(main, RecipesActivity.class), RecipesActivity.class);
	}

	static GridView grid(RecipesActivity recipes) {
		return (GridView) recipes.findViewById(R.id.gridViewFavorites);
	}

	static void tap(GridView grid, int position) {
		// Calls the grid's item-click handling as a real tap would, passing the position as both
		// index and id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	static void heart(GridView grid, int position) {
		// A fresh cell is bound and its heart clicked. The heart handler reaches the owning screen
		// through a static field, so the cell need not be inside the grid.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.ivHeart).performClick();
	}

	private static String started(RecipesActivity recipes) {
		return shadowOf(recipes).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void withoutPremiumTheFirstTwoOpenAndTheRestLeadToTheUpgrade() throws Exception {
		RecipesActivity recipes = openGrid();
		GridView grid = grid(recipes);
		tap(grid, 1);
		assertEquals(RecipeDetailActivity.class.getName(), started(recipes));
		assertEquals("Pear and Banana Mash", TestApp.global().getSelectedRecipe().getName());
		// Position 2 is the first locked recipe, and its heart is locked as well.
		tap(grid, 2);
		assertEquals(UpgradeActivity.class.getName(), started(recipes));
		heart(grid, 2);
		assertEquals(UpgradeActivity.class.getName(), started(recipes));
	}

	@Test
	public void theHeartSetsAndClearsTheFavorite() throws Exception {
		RecipesActivity recipes = openGrid();
		GridView grid = grid(recipes);
		DatabaseManager mgr = new DatabaseManager(recipes);
		mgr.open();
		heart(grid, 1);
		List<RecipeInfo> favorites = new DatabaseHelper().getFavoriteRecipe(mgr);
		assertEquals(1, favorites.size());
		// Position 1 of the Fruits grid is recipe id 2. The favorites page list updates at once,
		// without waiting for the main screen to resume.
		assertEquals(2, favorites.get(0).getId());
		assertEquals(2, FavoritesFragment.objFavorites.recipeList.get(0).getId());
		heart(grid, 1);
		assertEquals(0, new DatabaseHelper().getFavoriteRecipe(mgr).size());
		assertEquals(0, FavoritesFragment.objFavorites.recipeList.size());
		mgr.close();
	}

	@Test
	public void rateOpensTheStoreAppOrElseTheWebPage() throws Exception {
		RecipesActivity recipes = openGrid();
		recipes.onOptionsItemSelected(new RoboMenuItem(R.id.rateapp));
		Uri market = shadowOf(recipes).getNextStartedActivity().getData();
		assertEquals("market://details?id=com.food.baby.made.home", market.toString());

		// no app takes market: links, a browser takes the web page
		shadowOf(recipes.getApplication()).checkActivities(true);
		// With activity checking on, an intent that no activity resolves fails to start. Only this
		// web intent is given a resolver, so the market link fails and the screen falls back to
		// the web page.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.food.baby.made.home"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(recipes.getPackageManager()).addResolveInfoForIntent(web, browser);
		recipes.onOptionsItemSelected(new RoboMenuItem(R.id.rateapp));
		assertEquals(web.getData(), shadowOf(recipes).getNextStartedActivity().getData());
	}
}
