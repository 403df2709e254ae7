/*
 * Holds one category as read from the database: the id that selects its recipes, a display name,
 * and the name of its raw image resource.
 */
package com.food.baby.made.home.model;

/**
 * One row of tbl_category.
 */
public class CategoryInfo {

	private int catId;
	private String name;
	private String image;

	public int getCatId() {
		return catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
