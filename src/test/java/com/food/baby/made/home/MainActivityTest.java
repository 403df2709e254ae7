/*
 * Checks that the main screen creates both pages, and that a favorite added in a recipe grid shows
 * on the favorites page once the main screen resumes. Resuming also clears the changed mark in
 * Globals.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;

import com.food.baby.made.home.model.RecipeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensBothPagesAndShowsAFavoriteAddedInARecipeGrid() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestApp.launch()).setup();
		List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
		assertEquals(2, pages.size());
		AllCategoryFragment categories = (AllCategoryFragment) pages.get(0);
		FavoritesFragment favorites = (FavoritesFragment) pages.get(1);
		assertSame(favorites, FavoritesFragment.objFavorites);
		// the featured recipe, then three categories two to a row
		assertEquals(3, ((ListView) categories.getView().findViewById(R.id.listViewCategory)).getAdapter().getCount());
		GridView grid = (GridView) favorites.getView().findViewById(R.id.gridViewFavorites);
		assertEquals(0, grid.getAdapter().getCount());

		// Opens the first category's grid over this main screen and hearts its first recipe, which
		// sets the changed mark.
		RecipesActivityTest.heart(RecipesActivityTest.grid(RecipesActivityTest.openGrid(controller.get())), 0);

		// Driving the controller through stop and restart calls onResume, the step that refreshes
		// the favorites page. The grid found earlier is the same view, so it now shows the new
		// favorite.
		controller.pause().stop().restart().start().resume();
		RecipeInfo shown = (RecipeInfo) grid.getAdapter().getItem(0);
		assertEquals("Apple Puree", shown.getName());
		assertTrue(!TestApp.global().isFavoriteChanged());
	}
}
