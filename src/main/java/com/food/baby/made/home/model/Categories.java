/*
 * Holds two CategoryInfo references, a first and a second, each with a getter and a setter. Either
 * one stays null until it is set.
 */
package com.food.baby.made.home.model;

public class Categories {

	private CategoryInfo categoryOne;
	private CategoryInfo categoryTwo;

	public CategoryInfo getCategoryOne() {
		return categoryOne;
	}

	public void setCategoryOne(CategoryInfo categoryOne) {
		this.categoryOne = categoryOne;
	}

	public CategoryInfo getCategoryTwo() {
		return categoryTwo;
	}

	public void setCategoryTwo(CategoryInfo categoryTwo) {
		this.categoryTwo = categoryTwo;
	}

	

	

}
