/*
 * Checks the favorites page. A recipe marked as a favorite before the main screen opens is listed
 * there, a tap opens its detail, and its heart removes it from both the grid and the database.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

	@Test
	public void showsTheFavoritesOpensOneAndTheHeartRemovesIt() throws Exception {
		// Launching first runs the splash and its import, so recipe 4 exists before it is marked.
		// The main screen opens only afterwards, so the favorites page loads the mark when it is
		// created.
		android.content.Intent toMain = TestApp.launch();
		DatabaseManager mgr = new DatabaseManager(TestApp.global());
		mgr.open();
		new DatabaseHelper().updateFavorite(mgr, 4, 1);
		MainActivity main = TestApp.open(toMain, MainActivity.class);
		GridView grid = (GridView) FavoritesFragment.objFavorites.getView().findViewById(R.id.gridViewFavorites);
		assertEquals(1, grid.getAdapter().getCount());

		RecipesActivityTest.tap(grid, 0);
		TestApp.next(main, RecipeDetailActivity.class);
		assertEquals("Carrot Puree", TestApp.global().getSelectedRecipe().getName());

		RecipesActivityTest.heart(grid, 0);
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals(0, new DatabaseHelper().getFavoriteRecipe(mgr).size());
		mgr.close();
	}
}
