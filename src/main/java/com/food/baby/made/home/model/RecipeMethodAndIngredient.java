/*
 * Models one entry in the recipe detail list. A heading entry has heading true and headingText
 * set; a content entry has text set. The same type also carries recipeId when ingredient or method
 * rows are inserted.
 */
package com.food.baby.made.home.model;

public class RecipeMethodAndIngredient {

	/**
	 * Read only by the insert methods. Lists built from queries leave it at 0.
	 */
	private int recipeId;
	private String headingText;
	private boolean heading;
	private String text;

	public RecipeMethodAndIngredient() {
		// New entries are content lines until setHeading(true) is called.
		heading = false;
	}

	public int getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(int recipeId) {
		this.recipeId = recipeId;
	}

	public String getHeadingText() {
		return headingText;
	}

	public void setHeadingText(String headingText) {
		this.headingText = headingText;
	}

	public boolean isHeading() {
		return heading;
	}

	public void setHeading(boolean heading) {
		this.heading = heading;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
