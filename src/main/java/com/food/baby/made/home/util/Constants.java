/*
 * Collects the database name, four table names and their column names as shared string constants,
 * plus two upper-case string keys.
 */
package com.food.baby.made.home.util;

public class Constants {

    public static final String DATABASE_NAME = "baby_food";

    public static final String TABLE_RECIPE_CATEGORY = "tbl_category";
    public static final String TABLE_RECIPE = "tbl_recipe";
    public static final String TABLE_RECIPE_INGREDIENTS = "tbl_recipe_ingredients";
    public static final String TABLE_RECIPE_METHOD = "tbl_recipe_method";

    public static final String COL_RECIPE_ID = "recipe_id";
    public static final String COL_CAT_ID = "cat_id";
    public static final String COL_RECIPE_NAME = "recipe_name";
    public static final String COL_FAVORITE = "favorite";

    public static final String COL_CAT_NAME = "cat_name";
    public static final String COL_IMAGE = "image";

    public static final String COL_INGREDIENTS = "ingredients";
    public static final String COL_METHOD = "method";

    /**
     * These two keys equal their own names and are distinct from the lowercase column names method
     * and ingredients above.
     */
    public static final String METHOD = "METHOD";
    public static final String INGREDIENTS = "INGREDIENTS";
}
