/*
 * Owns the app's SQLite database through a nested SQLiteOpenHelper and runs every insert, query
 * and update on it. open() must come first, because db is set only there. The schema is four
 * tables: categories, recipes, and ingredient and method lines keyed by recipe id. WHERE clauses
 * are built by joining column names to numeric ids.
 */
package com.food.baby.made.home.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Random;

import static com.food.baby.made.home.util.Constants.*;

public class DatabaseManager {

	/**
	 * Primary key column used by delete, addRemoveFavorites and the random-recipe lookup.
	 */
	public static final String KEY_ROWID = "_id";

	private static final String TAG = "DatabaseManager";

	/**
	 * Raising this above the stored version makes onUpgrade drop and recreate every table.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Column order here sets the cursor indices used by DatabaseHelper. The literal table names
	 * must stay equal to the TABLE_* constants used in the queries.
	 */
	private static final String CREATE_TABLE_CATEGORY = "create table tbl_category ( _id INTEGER primary key autoincrement, cat_name  TEXT, image  TEXT);";

	private static final String CREATE_TABLE_RECIPE = "create table tbl_recipe ( _id INTEGER PRIMARY KEY, cat_id INTEGER not null,recipe_name  TEXT,favorite INTEGER  DEFAULT 0, image  TEXT );";

	/**
	 * No key, so one recipe_id can have many rows.
	 */
	private static final String CREATE_TABLE_RECIPE_INGREDIENTS = "create table tbl_recipe_ingredients ( recipe_id INTEGER, ingredients TEXT);";

	private static final String CREATE_TABLE_RECIPE_METHOD = "create table tbl_recipe_method ( recipe_id INTEGER,method TEXT);";

	private final Context context;
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase db;

	public DatabaseManager(Context ctx) {
		this.context = ctx;
		// This is the private nested DatabaseHelper below, which shadows the public class of the
		// same name.
		databaseHelper = new DatabaseHelper(context);
	}

	/**
	 * The first getWritableDatabase call creates the file and runs onCreate. Returns this so the
	 * call can be chained.
	 */
	public DatabaseManager open() throws SQLException {
		db = databaseHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		databaseHelper.close();
	}

	public long insert(String table, ContentValues contentValues) {
		return db.insert(table, null, contentValues);
	}

	public boolean delete(String table, long rowId) {
		// True only if at least one row matched the _id.
		return db.delete(table, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor getAllRecords(String table) {
		return db.query(table, null, null, null, null, null, null);
	}

	public Cursor getAllRecipesForCategory(int catId) {
		return db.query(TABLE_RECIPE, null, COL_CAT_ID
				+ "=" + catId, null, null, null, null);
	}

	public Cursor getItemById(String table, long rowId, String columnName)
			throws SQLException {
		// A distinct query on one column. The cursor is moved to its first row before it is
		// returned.
		Cursor mCursor = db.query(true, table, null, columnName + "="
				+ rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor getItemByProperty(String table) throws SQLException {
		Cursor mCursor = db.query(true, table, null, COL_FAVORITE
				+ "=1", null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean addRemoveFavorites(long rowId, ContentValues args) {
		return db.update(TABLE_RECIPE, args, KEY_ROWID + "=" + rowId,
				null) > 0;
	}

	public Cursor getRandomRecipe(boolean isPremium, int cat) {
		Cursor cursor;
		// The premium branch counts every recipe. Otherwise LIMIT 2 keeps the category's first two
		// recipes, the ones that open without premium.
		if (isPremium) {
			cursor = db.rawQuery("SELECT  * FROM  " + TABLE_RECIPE, null);
		} else {
			cursor = db.rawQuery("SELECT  * FROM  " + TABLE_RECIPE
					+ " WHERE " + COL_CAT_ID + " =" + cat
					+ " LIMIT " + 2, null);
		}
		// With isPremium false and a category of 5 recipes, count is 2. With isPremium true, cat
		// is ignored and count is the total number of recipes.
		int count = cursor.getCount();

		// Picks one of the matching rows and takes its _id; with no rows, _id 0 matches nothing
		Random randomGenerator = new Random();
		int randomInt = count > 0 && cursor.moveToPosition(randomGenerator.nextInt(count))
				? cursor.getInt(0) : 0;
		cursor.close();
		// Fetches the chosen row again by _id so it is returned as its own cursor at the first
		// row.
		Cursor mCursor = db.query(true, TABLE_RECIPE, null, KEY_ROWID + "="
				+ randomInt, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		} else {
			mCursor = db.query(true, TABLE_RECIPE, null, KEY_ROWID + "=1",
					null, null, null, null, null);
		}
		return mCursor;
	}

	/**
	 * Owns the DATABASE_NAME database file. It is separate from the public DatabaseHelper class in
	 * this package.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// DATABASE_NAME comes from Constants and names the database file.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs once, when the file is first created. If one statement fails, the exception is
			// printed and the statements after it are not run.
			try {
				db.execSQL(CREATE_TABLE_CATEGORY);
				db.execSQL(CREATE_TABLE_RECIPE);
				db.execSQL(CREATE_TABLE_RECIPE_INGREDIENTS);
				db.execSQL(CREATE_TABLE_RECIPE_METHOD);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Runs when DATABASE_VERSION is above the stored version. Every table is dropped, so
			// all rows are lost before onCreate rebuilds them empty.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECIPE_CATEGORY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECIPE);
			db.execSQL("DROP TABLE IF EXISTS "
					+ TABLE_RECIPE_INGREDIENTS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECIPE_METHOD);
			onCreate(db);
		}
	}
}
