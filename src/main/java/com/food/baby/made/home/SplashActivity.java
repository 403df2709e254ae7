/*
 * Shows a splash screen while a background thread either waits three seconds or rebuilds the
 * database from the bundled recipes JSON. The rebuild runs when the database file is missing or a
 * previous import left its "importing" mark. When the thread ends, whether it succeeded or threw,
 * it posts a message to the Handler, which starts MainActivity and finishes the splash. The mark
 * is written before the inserts and cleared only after all of them succeed, so an interrupted
 * import is redone on the next launch.
 */
package com.food.baby.made.home;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;
import com.food.baby.made.home.model.RecipeInfo;
import com.food.baby.made.home.model.RecipeMethodAndIngredient;
import com.food.baby.made.home.util.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	private DatabaseManager dbManager;
	private DatabaseHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().hide();

		setContentView(R.layout.activity_splash);
		// The sleep or the import runs off the main thread, so the splash layout stays responsive
		// meanwhile.
		new Thread(null, callNext, "").start(); 
	}

	public Runnable callNext = new Runnable() 
	{

		@Override
		public void run() 
		{
			try 
			{
				// getPreferences returns a preferences file private to this activity, so the mark
				// is only visible here.
				SharedPreferences prefs = getPreferences(MODE_PRIVATE);
				// on first launch, or after an import that did not end, fill the database from the
				// bundled JSON, otherwise just show the splash
				if (doesDatabaseExist(SplashActivity.this, Constants.DATABASE_NAME) && !prefs.getBoolean("importing", false)) {
					Thread.sleep(3000);
				} else {
					// drops what an unfinished import left; the mark stays until an import ends
					deleteDatabase(Constants.DATABASE_NAME);
					// commit writes synchronously, so the mark is on disk before any row is
					// inserted.
					prefs.edit().putBoolean("importing", true).commit();
					insertDataToDB();
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			// Sent even after an exception, so the splash always moves on; handleMessage never
			// reads obj.
			Message ms = new Message();
			ms.obj = "Done";
			handle.sendMessage(ms);
		}
	};

	/**
	 * Created during construction on the main thread, so it binds to the main looper and
	 * handleMessage runs on the UI thread.
	 */
	public Handler handle = new Handler() 
	{
		 @Override
		  public void handleMessage(Message msg) 
		  {
		   Intent i = new Intent(SplashActivity.this, MainActivity.class);
		   startActivity(i);
		   finish();
		  }
	 };

	 /**
	  * Expects a root "Recipes" array of categories, each with Name, Image and its own "Recipes"
	  * array. Each recipe has Name, Image, and string arrays Ingredients and Method. Ids returned
	  * by the add methods link each child row to its parent.
	  */
	 private void insertDataToDB(){
		 String jsonString = readSavedData();
		 
		 dbManager = new DatabaseManager(this);
		 dbHelper = new DatabaseHelper();
		 
		 dbManager.open();

		 try {
			JSONObject mainJson = new JSONObject(jsonString);
			JSONArray mainArray = mainJson.getJSONArray("Recipes");
			
			for (int i = 0; i < mainArray.length(); i++) {
				
				JSONObject catObj = mainArray.getJSONObject(i);
				// The new category row's id is returned and stored on each recipe as its catId.
				int catId = dbHelper.addRecipeCategoryToDB(dbManager, this, catObj.getString("Name"), catObj.getString("Image"));
				JSONArray recipeArray = catObj.getJSONArray("Recipes");
				Log.v("Rec", ""+recipeArray.length());
				for (int j = 0; j < recipeArray.length(); j++) {
					JSONObject objRecipe = recipeArray.getJSONObject(j);
					Log.v("Rec "+i, objRecipe.getString("Name")+"");
					RecipeInfo recipe = new RecipeInfo();
					recipe.setCatId(catId);
					recipe.setName(objRecipe.getString("Name"));
					recipe.setImage(objRecipe.getString("Image"));
					int recipeId = dbHelper.addRecipeToDB(dbManager, this, recipe);
					
					JSONArray ingredientArray = objRecipe.getJSONArray("Ingredients");
					JSONArray methodArray = objRecipe.getJSONArray("Method");
					
					for (int k = 0; k < ingredientArray.length(); k++) {
						RecipeMethodAndIngredient ingredient = new RecipeMethodAndIngredient();
						ingredient.setRecipeId(recipeId);
						ingredient.setText(ingredientArray.getString(k));
						dbHelper.addRecipeIngredientsToDB(dbManager, this, ingredient);
					}
					
					for (int k = 0; k < methodArray.length(); k++) {
						RecipeMethodAndIngredient method = new RecipeMethodAndIngredient();
						method.setRecipeId(recipeId);
						method.setText(methodArray.getString(k));
						dbHelper.addRecipeMethodToDB(dbManager, this, method);
					}
				}
			}
			// Reached only when every loop has finished; after a JSONException the mark stays set,
			// and the next launch repeats the import.
			getPreferences(MODE_PRIVATE).edit().remove("importing").commit();
			
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// the import closes its own manager, also when the user has left the splash
			dbManager.close();
		}
	 }
	 
		/**
		 * Joins the lines of the raw recipes resource with no separators between them; after an
		 * IOException it returns whatever was read up to that point.
		 */
		public String readSavedData(){
			String readString;
			StringBuffer datax = new StringBuffer("");
			try {
				InputStream fIn = getResources().openRawResource(R.raw.recipes);
				InputStreamReader isr = new InputStreamReader(fIn);
				BufferedReader buffreader = new BufferedReader(isr);

				readString = buffreader.readLine();

				while (readString != null) {
					datax.append(readString);
					readString = buffreader.readLine();
				}

				// Closing the reader also closes the underlying resource stream.
				isr.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			
			return datax.toString();
		}
		
		/**
		 * Checks only that the database file exists, not what it contains; the "importing" mark
		 * covers a partly filled file.
		 */
		private static boolean doesDatabaseExist(ContextWrapper context, String dbName) {
			File dbFile = context.getDatabasePath(dbName);
			return dbFile.exists();
		}
}
