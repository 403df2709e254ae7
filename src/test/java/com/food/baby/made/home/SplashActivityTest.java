/*
 * Checks the splash import of the bundled recipes JSON into the database. A first launch stores
 * every category, recipe and line, a second launch adds nothing, and an import left marked as
 * unfinished is redone. Both sides are reduced to the same three counts, so the database and the
 * JSON can be compared directly.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;
import com.food.baby.made.home.model.CategoryInfo;
import com.food.baby.made.home.model.RecipeInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Categories, recipes and ingredient plus method lines in the database. */
	private static int[] countDatabase() {
		DatabaseManager mgr = new DatabaseManager(TestApp.global());
		DatabaseHelper helper = new DatabaseHelper();
		mgr.open();
		int[] counts = new int[3];
		for (CategoryInfo cat : helper.getAllCategories(mgr)) {
			counts[0]++;
			for (RecipeInfo recipe : helper.getRecipeByCategory(mgr, cat.getCatId())) {
				counts[1]++;
				// two headings come with every recipe
				counts[2] += helper.getRecipeIngredientsAndMethod(mgr, recipe.getId()).size() - 2;
			}
		}
		mgr.close();
		return counts;
	}

	/** The same counts in the bundled JSON. */
	private static int[] countJson() throws Exception {
		// The \\A delimiter matches only the start of input, so next returns the whole stream as
		// one string.
		String json = new Scanner(TestApp.global().getResources().openRawResource(R.raw.recipes)).useDelimiter("\\A").next();
		JSONArray cats = new JSONObject(json).getJSONArray("Recipes");
		int[] expected = {cats.length(), 0, 0};
		for (int i = 0; i < cats.length(); i++) {
			JSONArray recipes = cats.getJSONObject(i).getJSONArray("Recipes");
			expected[1] += recipes.length();
			for (int j = 0; j < recipes.length(); j++) {
				expected[2] += recipes.getJSONObject(j).getJSONArray("Ingredients").length()
						+ recipes.getJSONObject(j).getJSONArray("Method").length();
			}
		}
		return expected;
	}

	@Test
	public void firstLaunchImportsTheJsonLaterLaunchesImportNothing() throws Exception {
		TestApp.open(TestApp.launch(), MainActivity.class);
		int[] counts = countDatabase();
		assertArrayEquals(countJson(), counts);

		long start = System.currentTimeMillis();
		TestApp.open(TestApp.launch(), MainActivity.class);
		// A second launch still takes at least three seconds before the main screen is started.
		assertEquals(true, System.currentTimeMillis() - start >= 3000);
		assertArrayEquals(counts, countDatabase());
	}

	@Test
	public void anImportThatDidNotEndIsDoneAgain() throws Exception {
		// what an import stopped midway leaves: part of the data, and its mark
		DatabaseManager mgr = new DatabaseManager(TestApp.global()).open();
		new DatabaseHelper().addRecipeCategoryToDB(mgr, null, "Half", "image");
		mgr.close();
		// The importing preference set to true marks the import as unfinished. Counts equal to the
		// JSON's show that the partial row is not left beside a full import.
		TestApp.global().getSharedPreferences("SplashActivity", Context.MODE_PRIVATE).edit().putBoolean("importing", true).commit();

		TestApp.main();
		assertArrayEquals(countJson(), countDatabase());
	}
}
