/*
 * Checks DatabaseHelper rules on a small database of two categories with three recipes each: which
 * favorite value is listed, which recipes the random pick may return without premium, and that a
 * recipe's detail always carries both headings.
 */
package com.food.baby.made.home.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.food.baby.made.home.model.RecipeInfo;
import com.food.baby.made.home.model.RecipeMethodAndIngredient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

	private DatabaseManager mgr;
	private DatabaseHelper helper = new DatabaseHelper();

	@Before
	public void fill() {
		mgr = new DatabaseManager(RuntimeEnvironment.getApplication()).open();
		// Inserted in this order, category 1 gets recipes 1 to 3 and category 2 gets recipes 4 to
		// 6, the ids the checks below rely on.
		for (int cat = 1; cat <= 2; cat++) {
			helper.addRecipeCategoryToDB(mgr, null, "Category " + cat, "image");
			for (int i = 0; i < 3; i++) {
				RecipeInfo recipe = new RecipeInfo();
				recipe.setCatId(cat);
				recipe.setName("Recipe " + cat + "." + i);
				helper.addRecipeToDB(mgr, null, recipe);
			}
		}
	}

	@After
	public void close() {
		mgr.close();
	}

	@Test
	public void onlyFavoriteOneIsListedAsAFavorite() {
		assertTrue(helper.updateFavorite(mgr, 2, 1));
		// A value of 2 is stored, as the call returns true, but the list below leaves it out.
		assertTrue(helper.updateFavorite(mgr, 3, 2));
		// No recipe 99 exists, so nothing is updated and false comes back.
		assertEquals(false, helper.updateFavorite(mgr, 99, 1));
		List<RecipeInfo> favorites = helper.getFavoriteRecipe(mgr);
		assertEquals(1, favorites.size());
		assertEquals("Recipe 1.1", favorites.get(0).getName());
	}

	@Test
	public void withoutPremiumTheRandomRecipeIsOneOfTheCategorysFirstTwo() {
		for (int i = 0; i < 30; i++) {
			// Thirty picks make it unlikely that recipe 6, the category's third, would go unseen
			// if it could be returned.
			int id = helper.getRandomRecipe(mgr, false, 2).getId();
			assertTrue(id == 4 || id == 5);
		}
		// a category without recipes has none to show
		assertNull(helper.getRandomRecipe(mgr, false, 3));
	}

	@Test
	public void theDetailHasBothHeadingsEvenWithoutLines() {
		List<RecipeMethodAndIngredient> detail = helper.getRecipeIngredientsAndMethod(mgr, 1);
		assertEquals(2, detail.size());
		assertEquals("INGREDIENTS", detail.get(0).getHeadingText());
		assertEquals("METHOD", detail.get(1).getHeadingText());

		RecipeMethodAndIngredient line = new RecipeMethodAndIngredient();
		line.setRecipeId(1);
		line.setText("one method line");
		helper.addRecipeMethodToDB(mgr, null, line);
		detail = helper.getRecipeIngredientsAndMethod(mgr, 1);
		assertEquals(3, detail.size());
		assertTrue(detail.get(1).isHeading());
		assertEquals("one method line", detail.get(2).getText());
	}
}
