/*
 * Checks the recipe detail screen opened from the first recipe of the Fruits grid: the title and
 * upper-case name, the ingredient and method rows with their headings, the info and up menu items,
 * and the custom action bar header.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailActivityTest {

	/**
	 * Tapping position 0 works without premium, as the first two recipes are open to all.
	 */
	private static RecipeDetailActivity openFirstRecipe() throws Exception {
		RecipesActivity recipes = RecipesActivityTest.openGrid();
		RecipesActivityTest.tap(RecipesActivityTest.grid(recipes), 0);
		return TestApp.next(recipes, RecipeDetailActivity.class);
	}

	@Test
	public void showsTheNameThenIngredientsThenMethodFromTheDatabase() throws Exception {
		RecipeDetailActivity detail = openFirstRecipe();
		assertEquals("Apple Puree", detail.getSupportActionBar().getTitle());
		assertEquals("APPLE PUREE", ((TextView) detail.findViewById(R.id.textViewRecipeDetail)).getText().toString());
		ListView list = (ListView) detail.findViewById(R.id.lvRecipeMethod);
		ListAdapter adapter = list.getAdapter();
		// Each heading comes before its own lines: INGREDIENTS at index 0 and METHOD at index 3.
		String[] rows = {"INGREDIENTS", "2 sweet apples", "4 tbsp water", "METHOD", "Peel, core and chop the apples.",
				"Simmer in the water for 10 minutes until soft.", "Blend until smooth and leave to cool."};
		assertEquals(rows.length, adapter.getCount());
		View row = null;
		for (int i = 0; i < rows.length; i++) {
			// rows are recycled, as the list does
			row = adapter.getView(i, row, list);
			// Heading rows show their text in tvHeadingMethod and hide layoutDescMethod, while
			// line rows show tvDescMethod. Reusing row checks that each bind resets both.
			boolean heading = i == 0 || i == 3;
			int shown = heading ? R.id.tvHeadingMethod : R.id.tvDescMethod;
			assertEquals(rows[i], ((TextView) row.findViewById(shown)).getText().toString());
			assertEquals(heading ? View.GONE : View.VISIBLE, row.findViewById(R.id.layoutDescMethod).getVisibility());
		}
	}

	@Test
	public void infoOpensTheAppInfoAndUpGoesBack() throws Exception {
		RecipeDetailActivity detail = openFirstRecipe();
		// Menu handling is called directly with a menu item, so no menu has to be inflated.
		detail.onOptionsItemSelected(new RoboMenuItem(R.id.info));
		AppInfoActivity info = TestApp.next(detail, AppInfoActivity.class);
		info.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(info.isFinishing());
		detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void theCustomHeaderShowsTheNameAndItsBackImageCloses() throws Exception {
		RecipeDetailActivity detail = openFirstRecipe();
		// The header is put in place here by calling addTextToActionBar before it is read.
		detail.addTextToActionBar();
		View header = detail.getSupportActionBar().getCustomView();
		assertEquals("Apple Puree", ((TextView) header.findViewById(R.id.actionBarHeading)).getText().toString());
		header.findViewById(R.id.actionBarBackBtn).performClick();
		assertTrue(detail.isFinishing());
	}
}
