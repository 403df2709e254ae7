/*
 * Shows the user's favourite recipes in a grid loaded once from the database when the view is
 * created. Tapping a cell stores that recipe in Globals and opens RecipeDetailActivity, which
 * reads it back from there. The instance is published through objFavorites, and recipeList is
 * public, so RecipesActivity can add or remove entries directly. updateView rebuilds the adapter
 * over that list, and onHeartIconClick removes a favourite from both the database and the grid.
 */
package com.food.baby.made.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;
import com.food.baby.made.home.model.RecipeInfo;
import com.food.baby.made.home.util.GridAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {

	GridView gridView;
	public List<RecipeInfo> recipeList = new ArrayList<RecipeInfo>();
	private DatabaseManager dbManager;
	private DatabaseHelper dbHelper;
	private Globals global;
	private GridAdapter adapter;
	/**
	 * Holds the instance whose view was created last; it stays null until onCreateView has run at
	 * least once.
	 */
	public static FavoritesFragment objFavorites;
	
	public FavoritesFragment() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
		
		objFavorites = this;
		dbManager = new DatabaseManager(getActivity());
		dbHelper = new DatabaseHelper();
		rootView.findViewById(R.id.upgradeBtn).setVisibility(View.GONE);	//do not show 'upgrade ui'
		global = (Globals)getActivity().getApplicationContext();
		gridView = (GridView)rootView.findViewById(R.id.gridViewFavorites);
		
		dbManager.open();
		recipeList = dbHelper.getFavoriteRecipe(dbManager);
		dbManager.close();
		// The last argument is 1 here, while RecipesActivity passes 0 for its grid.
		adapter = new GridAdapter(getActivity(), recipeList, 1);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	        	// position indexes recipeList, the same list the adapter shows, so both must stay
	        	// in step.
	        	global.setSelectedRecipe(recipeList.get(position));
	        	startActivity(new Intent(getActivity(), RecipeDetailActivity.class));

	        }
	    });

		return rootView;
	}

	public void onHeartIconClick(int position){

		dbManager.open();
		// The id is read before remove(position); removing first would shift the list and clear
		// the wrong recipe.
		dbHelper.updateFavorite(dbManager, recipeList.get(position).getId(), 0);	//update favorite in database as well
		recipeList.remove(position);
		dbManager.close();
		
		adapter.notifyDataSetChanged();

	}
	
	/**
	 * Binds a fresh adapter to the current recipeList, for use after other code has changed that
	 * list.
	 */
	public void updateView(){
		adapter = new GridAdapter(getActivity(), recipeList, 1);
		gridView.setAdapter(adapter);
	}
}
