/*
 * Holds one recipe as read from the database, with the id of its category and the name of its raw
 * image resource.
 */
package com.food.baby.made.home.model;

/**
 * One row of tbl_recipe. The image is the name of a raw resource.
 */
public class RecipeInfo {

	private int id;
	private int catId;
	private String name;
	private String image;
	/**
	 * Zero means not a favorite; GridAdapter draws the filled heart for any other value.
	 */
	private int favorite;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}
}
