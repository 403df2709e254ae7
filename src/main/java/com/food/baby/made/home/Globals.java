/*
 * Holds app-wide state for the process lifetime, reached by casting the application context.
 * Screens pass the chosen category and recipe through it instead of intent extras. A screen that
 * calls a getter depends on an earlier screen having called the matching setter. Values are kept
 * in memory only.
 */
package com.food.baby.made.home;

import android.app.Application;

import com.food.baby.made.home.model.CategoryInfo;
import com.food.baby.made.home.model.RecipeInfo;

public class Globals extends Application {
	
	/**
	 * RecipesActivity sets isFavoriteChanged to true after a heart toggle; none of the shown code
	 * clears it.
	 */
	private boolean isPremium, isFavoriteChanged;
	private int screenWidth;
	private CategoryInfo selectedCategory;
	private RecipeInfo selectedRecipe;

	public boolean isPremium() {
		return isPremium;
	}

	public void setPremium(boolean isPremium) {
		this.isPremium = isPremium;
	}

	public boolean isFavoriteChanged() {
		return isFavoriteChanged;
	}

	public void setFavoriteChanged(boolean isFavoriteChanged) {
		this.isFavoriteChanged = isFavoriteChanged;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public CategoryInfo getSelectedCategory() {
		return selectedCategory;
	}

	public void setSelectedCategory(CategoryInfo selectedCategory) {
		this.selectedCategory = selectedCategory;
	}

	public RecipeInfo getSelectedRecipe() {
		return selectedRecipe;
	}

	public void setSelectedRecipe(RecipeInfo selectedRecipe) {
		this.selectedRecipe = selectedRecipe;
	}

}
