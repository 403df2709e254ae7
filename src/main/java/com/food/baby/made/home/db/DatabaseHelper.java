/*
 * Maps the app's model objects to rows of the tables built by DatabaseManager and back again. The
 * add methods fill ContentValues and insert one row each. The get methods walk a cursor and read
 * columns by position, so they depend on the column order in DatabaseManager's CREATE statements.
 * Call DatabaseManager.open() before using any of them, because its database handle stays null
 * until then.
 */
package com.food.baby.made.home.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.food.baby.made.home.model.CategoryInfo;
import com.food.baby.made.home.model.RecipeInfo;
import com.food.baby.made.home.model.RecipeMethodAndIngredient;

import java.util.ArrayList;
import java.util.List;

import static com.food.baby.made.home.util.Constants.*;

public class DatabaseHelper {

	/**
	 * Returns the new category row id, cast to int. SQLiteDatabase.insert returns -1 when the
	 * insert fails, so -1 here means no row was added.
	 */
	public int addRecipeCategoryToDB(DatabaseManager mgr, Context context,
			String category, String image) {

		ContentValues cValues = new ContentValues();
		cValues.put(COL_CAT_NAME, category);
		cValues.put(COL_IMAGE, image);
		return (int) mgr.insert(TABLE_RECIPE_CATEGORY, cValues);
	}

	/**
	 * _id and favorite are not put, so SQLite assigns _id itself as the INTEGER PRIMARY KEY, and
	 * favorite takes its DEFAULT 0.
	 */
	public int addRecipeToDB(DatabaseManager mgr, Context context,
			RecipeInfo recipe) {

		ContentValues cValues = new ContentValues();
		cValues.put(COL_CAT_ID, recipe.getCatId());
		cValues.put(COL_RECIPE_NAME, recipe.getName());
		cValues.put(COL_IMAGE, recipe.getImage());
		return (int) mgr.insert(TABLE_RECIPE, cValues);
	}

	/**
	 * Stores one ingredient line per row, keyed only by recipe_id. Call it once per line. The
	 * table has no key, so inserting the same line twice stores two rows.
	 */
	public int addRecipeIngredientsToDB(DatabaseManager mgr, Context context,
			RecipeMethodAndIngredient recipeIngredients) {

		ContentValues cValues = new ContentValues();
		cValues.put(COL_RECIPE_ID, recipeIngredients.getRecipeId());
		cValues.put(COL_INGREDIENTS, recipeIngredients.getText());
		return (int) mgr.insert(TABLE_RECIPE_INGREDIENTS, cValues);
	}

	/**
	 * Works like addRecipeIngredientsToDB, one method step per row.
	 */
	public int addRecipeMethodToDB(DatabaseManager mgr, Context context,
			RecipeMethodAndIngredient recipeMethod) {

		ContentValues cValues = new ContentValues();
		cValues.put(COL_RECIPE_ID, recipeMethod.getRecipeId());
		cValues.put(COL_METHOD, recipeMethod.getText());
		return (int) mgr.insert(TABLE_RECIPE_METHOD, cValues);
	}

	/**
	 * On an empty table, moveToFirst leaves the cursor after the last row, so the loop never runs
	 * and the list comes back empty.
	 */
	public List<CategoryInfo> getAllCategories(DatabaseManager mgr) {
		Cursor categoriesCursor = mgr.getAllRecords(TABLE_RECIPE_CATEGORY);

		List<CategoryInfo> listCategories = new ArrayList<CategoryInfo>();

		if (categoriesCursor != null) {
			categoriesCursor.moveToFirst();

			while (!categoriesCursor.isAfterLast()) {
				CategoryInfo category = new CategoryInfo();
				// tbl_category columns by position: 0 is _id, 1 is cat_name, 2 is image.
				category.setName(categoriesCursor
						.getString(1));
				category.setCatId(categoriesCursor.getInt(0));
				category.setImage(categoriesCursor
						.getString(2));
				listCategories.add(category);
				categoriesCursor.moveToNext();
			}
			categoriesCursor.close();
		}
		return listCategories;
	}

	/**
	 * Reads tbl_recipe columns 0 (_id), 2 (recipe_name), 3 (favorite) and 4 (image). Column 1
	 * (cat_id) is skipped.
	 */
	public List<RecipeInfo> getRecipeByCategory(DatabaseManager mgr, int catId) {

		Cursor recipeCursor = mgr.getAllRecipesForCategory(catId);

		List<RecipeInfo> listRecipe = new ArrayList<RecipeInfo>();

		if (recipeCursor != null) {
			recipeCursor.moveToFirst();

			while (!recipeCursor.isAfterLast()) {
				RecipeInfo recipe = new RecipeInfo();
				recipe.setId(recipeCursor.getInt(0));
				recipe.setName(recipeCursor
						.getString(2));
				recipe.setFavorite(recipeCursor
						.getInt(3));
				recipe.setImage(recipeCursor
						.getString(4));
				listRecipe.add(recipe);
				recipeCursor.moveToNext();
			}
		}
		recipeCursor.close();

		return listRecipe;
	}

	/**
	 * Flattens both tables into one list: an INGREDIENTS heading, then its lines, then a METHOD
	 * heading, then its steps. For example, 2 ingredients and 3 steps give 7 items: heading, 2
	 * lines, heading, 3 lines. A heading is added whenever its cursor is non-null, even if that
	 * cursor has no rows.
	 */
	public List<RecipeMethodAndIngredient> getRecipeIngredientsAndMethod(
			DatabaseManager mgr, int recipeId) {
		Cursor ingredientCursor = mgr.getItemById(
				TABLE_RECIPE_INGREDIENTS, recipeId,
				COL_RECIPE_ID);

		List<RecipeMethodAndIngredient> listRecipeDetail = new ArrayList<RecipeMethodAndIngredient>();
		if (ingredientCursor != null) {
			RecipeMethodAndIngredient ingredientHeadingItem = new RecipeMethodAndIngredient();
			ingredientHeadingItem.setHeading(true);
			ingredientHeadingItem.setHeadingText(INGREDIENTS);
			listRecipeDetail.add(ingredientHeadingItem);

			ingredientCursor.moveToFirst();

			while (!ingredientCursor.isAfterLast()) {
				RecipeMethodAndIngredient recipeDetail = new RecipeMethodAndIngredient();
				recipeDetail.setHeading(false);
				// Column 1 holds the text and column 0 holds recipe_id. recipeId is not copied
				// into the items.
				recipeDetail.setText(ingredientCursor
						.getString(1));
				listRecipeDetail.add(recipeDetail);
				ingredientCursor.moveToNext();
			}
			ingredientCursor.close();
		}
		Cursor methodCursor = mgr.getItemById(TABLE_RECIPE_METHOD,
				recipeId, COL_RECIPE_ID);
		if (methodCursor != null) {
			RecipeMethodAndIngredient methodHeadingItem = new RecipeMethodAndIngredient();
			methodHeadingItem.setHeading(true);
			methodHeadingItem.setHeadingText(METHOD);
			listRecipeDetail.add(methodHeadingItem);

			methodCursor.moveToFirst();

			while (!methodCursor.isAfterLast()) {
				RecipeMethodAndIngredient recipeDetail = new RecipeMethodAndIngredient();
				recipeDetail.setHeading(false);
				recipeDetail.setText(methodCursor
						.getString(1));
				listRecipeDetail.add(recipeDetail);
				methodCursor.moveToNext();
			}
			methodCursor.close();
		}

		return listRecipeDetail;
	}

	/**
	 * Gets only rows whose favorite equals 1. It reads the same column positions as
	 * getRecipeByCategory.
	 */
	public List<RecipeInfo> getFavoriteRecipe(DatabaseManager mgr) {

		Cursor recipeCursor = mgr.getItemByProperty(TABLE_RECIPE);

		List<RecipeInfo> listRecipe = new ArrayList<RecipeInfo>();

		if (recipeCursor != null) {
			recipeCursor.moveToFirst();

			while (!recipeCursor.isAfterLast()) {
				RecipeInfo recipe = new RecipeInfo();
				recipe.setId(recipeCursor.getInt(0));
				recipe.setName(recipeCursor
						.getString(2));
				recipe.setFavorite(recipeCursor
						.getInt(3));
				recipe.setImage(recipeCursor
						.getString(4));
				listRecipe.add(recipe);
				recipeCursor.moveToNext();
			}
		}
		recipeCursor.close();

		return listRecipe;
	}

	/**
	 * Writes fav into the favorite column of the row whose _id is recipeId. getFavoriteRecipe
	 * lists only rows with favorite 1. Returns true when at least one row was updated.
	 */
	public boolean updateFavorite(DatabaseManager mgr, int recipeId, int fav) {

		ContentValues cValues = new ContentValues();
		cValues.put(COL_FAVORITE, fav);
		return mgr.addRemoveFavorites(recipeId, cValues);
	}

	public RecipeInfo getRandomRecipe(DatabaseManager mgr, boolean isPremium,
			int cat) {
		// The cursor comes back already positioned at the chosen row, or empty when the pick
		// matched nothing.
		Cursor recipeCursor = mgr.getRandomRecipe(isPremium, cat);

		RecipeInfo recipe = null;
		// null when the query found no recipe
		if (recipeCursor != null && recipeCursor.moveToFirst()) {
			recipe = new RecipeInfo();
			recipe.setId(recipeCursor.getInt(0));
			recipe.setName(recipeCursor
					.getString(2));
			recipe.setFavorite(recipeCursor
					.getInt(3));
			recipe.setImage(recipeCursor
					.getString(4));
		}
		recipeCursor.close();
		return recipe;
	}

}
