/*
 * Checks the category page of the main screen through its list adapter: the featured recipe in row
 * 0, categories in pairs after it, and that clicking a category or the featured recipe opens the
 * matching screen. The whole launch runs first, so the list holds the bundled data.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.food.baby.made.home.model.RecipeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllCategoryFragmentTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheFeaturedRecipeAndCategoriesTwoToARowAndOpensThem() throws Exception {
		MainActivity main = TestApp.main();
		// Page 0 of the pager is the category page, which the pager creates during setup.
		Fragment page = main.getSupportFragmentManager().getFragments().get(0);
		ListView list = (ListView) page.getView().findViewById(R.id.listViewCategory);
		ListAdapter adapter = list.getAdapter();
		RecipeInfo featured = ((AllCategoryFragment) page).recipe;

		View row0 = adapter.getView(0, null, list);
		assertEquals(featured.getName(), text(row0, R.id.tvRecipe));
		assertEquals(View.GONE, row0.findViewById(R.id.layoutCategories).getVisibility());
		View row1 = adapter.getView(1, null, list);
		assertEquals(View.GONE, row1.findViewById(R.id.layoutRecipe).getVisibility());
		assertEquals("Fruits", text(row1, R.id.tvCatOne));
		assertEquals("Vegetables", text(row1, R.id.tvCatTwo));
		// a recycled row: the odd category stands alone
		View row2 = adapter.getView(2, row1, list);
		assertEquals("Cereals", text(row2, R.id.tvCatOne));
		assertEquals(View.INVISIBLE, row2.findViewById(R.id.layoutCatTwo).getVisibility());

		// Clicking stores Cereals as the selected category and starts RecipesActivity, which is
		// then built from the started intent.
		row2.findViewById(R.id.layoutCatOne).performClick();
		RecipesActivity recipes = TestApp.next(main, RecipesActivity.class);
		assertEquals("Cereals", recipes.getSupportActionBar().getTitle());
		GridView grid = (GridView) recipes.findViewById(R.id.gridViewFavorites);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Baby Porridge", ((RecipeInfo) grid.getAdapter().getItem(0)).getName());

		// A fresh row 0 is drawn because row2 was last bound as a category row. Its click must
		// store the very same featured object.
		adapter.getView(0, null, list).findViewById(R.id.layoutRecipe).performClick();
		RecipeDetailActivity detail = TestApp.next(main, RecipeDetailActivity.class);
		assertSame(featured, TestApp.global().getSelectedRecipe());
		assertEquals(featured.getName(), detail.getSupportActionBar().getTitle());
	}
}
