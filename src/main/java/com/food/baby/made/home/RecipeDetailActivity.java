/*
 * Shows one recipe's detail: the recipe chosen earlier is read from Globals, its name goes into
 * the action bar title and a heading, and its image is loaded by resource name. The image
 * container's height comes from MainActivity.objMainActivity, so that activity must already exist.
 * Ingredient and method rows are read from the database into one list for RecipeMethodAdapter. The
 * options menu offers the info screen, and up closes this activity.
 */
package com.food.baby.made.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;
import com.food.baby.made.home.model.RecipeMethodAndIngredient;
import com.food.baby.made.home.util.RecipeMethodAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailActivity extends ActionBarActivity {

	/**
	 * Replaced in onCreate by the list the database query returns.
	 */
	List<RecipeMethodAndIngredient> listRecipeDetail = new ArrayList<>();
	ActionBar actionBar;
	Globals global;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar = getSupportActionBar();
		Drawable drawable = getResources().getDrawable(R.drawable.top_bar);
		actionBar.setBackgroundDrawable(drawable);
		actionBar.setDisplayHomeAsUpEnabled(true);		

		global = (Globals)getApplicationContext();
		
		setContentView(R.layout.activity_detail);
		
//		Get references of the controls
		ImageView ivDetail = (ImageView)findViewById(R.id.ivRecipeDetail);		
		TextView tvDetail = (TextView)findViewById(R.id.textViewRecipeDetail);
		ListView lvMethod = (ListView)findViewById(R.id.lvRecipeMethod);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layoutIVDetail);
		
		// Globals must already hold a selected recipe, or this and the later getSelectedRecipe
		// calls throw NullPointerException.
		actionBar.setTitle(global.getSelectedRecipe().getName());
		
//		Show recipe image
		String image = global.getSelectedRecipe().getImage();
		// The recipe's image field is a resource name, not a path; getIdentifier looks it up among
		// this package's raw resources and returns 0 when none matches.
		int id = getResources().getIdentifier(image, "raw", getPackageName());
		ivDetail.setImageResource(id);
		// Uses MainActivity's imageViewHeight so the image block here gets the same height as on
		// that screen.
		layout.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.objMainActivity.imageViewHeight));

		tvDetail.setText(global.getSelectedRecipe().getName().toUpperCase());

		DatabaseManager dbManager = new DatabaseManager(this);
		DatabaseHelper dbHelper = new DatabaseHelper();
		
		dbManager.open();
		// One query returns both ingredient and method rows for the recipe id, in a single list.
		listRecipeDetail = dbHelper.getRecipeIngredientsAndMethod(dbManager, global.getSelectedRecipe().getId());
		dbManager.close();
				
		RecipeMethodAdapter adapter = new RecipeMethodAdapter(RecipeDetailActivity.this, listRecipeDetail);
		lvMethod.setAdapter(adapter);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		//handle clicks on menu items
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up closes this activity instead of navigating to a declared parent.
			finish();
			break;
		case R.id.info:
			startActivity(new Intent(this, AppInfoActivity.class));
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Replaces the standard title with a custom header that shows the recipe name and a back
	 * image; both the home icon and the built-in title are hidden so they don't appear beside it.
	 */
	protected void addTextToActionBar()
	{
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
	    // Inflated without a parent; setCustomView below attaches it to the action bar.
	    View header = mInflater.inflate(R.layout.custom_action_bar, null);
	    TextView title = (TextView) header.findViewById(R.id.actionBarHeading);
	    title.setText(global.getSelectedRecipe().getName());
	    ImageView backBtn = (ImageView)header.findViewById(R.id.actionBarBackBtn);
	    backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            	finish();
            }
	    });
	    actionBar.setCustomView(header);
	}
}
