/*
 * Builds the category screen from the database: every category is read, packed two per list row,
 * and a null entry is put in front of those rows. One category is then picked at random, and a
 * recipe is fetched from it using the user's premium flag. The pair rows, the flat category list,
 * that recipe and Globals all go to CategoriesAdapter. The database is opened for these reads and
 * closed before the adapter is built.
 */
package com.food.baby.made.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.food.baby.made.home.db.DatabaseHelper;
import com.food.baby.made.home.db.DatabaseManager;
import com.food.baby.made.home.model.Categories;
import com.food.baby.made.home.model.CategoryInfo;
import com.food.baby.made.home.model.RecipeInfo;
import com.food.baby.made.home.util.CategoriesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AllCategoryFragment extends Fragment {

	private Globals global;
	RecipeInfo recipe;

	public AllCategoryFragment() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_all_category, container, false);

		DatabaseManager dbManager = new DatabaseManager(getActivity());
		DatabaseHelper dbHelper = new DatabaseHelper();
		global = ((Globals) getActivity().getApplicationContext());
		
		dbManager.open();
		
		List<Categories> catsList = new ArrayList<Categories>();		//listview items
		List<CategoryInfo> catList = dbHelper.getAllCategories(dbManager);		//category items
		
		// Index 0 of catsList holds null rather than a pair, so catsList.size() is the pair-row
		// count plus one.
		catsList.add(null);
		// i is also advanced inside the body, so each pass takes two categories; for 5 categories
		// the rows become (0,1), (2,3) and (4), and the last one's second slot is left unset.
		for (int i = 0; i < catList.size(); i++) {
			Categories cats = new Categories();
			cats.setCategoryOne(catList.get(i));
			i++;
			if (i<catList.size()) {
				cats.setCategoryTwo(catList.get(i));
			}
			catsList.add(cats);
		}
		
		int count = catList.size();					//total number
		Random randomGenerator = new Random();		//construct generator
		// With no category there is no featured recipe, since nextInt(0) throws.
		if (count > 0) {
			// nextInt(count) yields 0..count-1, so any index is valid for catList; with 4
			// categories it picks 0 to 3.
			int randomInt = randomGenerator.nextInt(count);
			
			recipe = dbHelper.getRandomRecipe(dbManager, global.isPremium(), catList.get(randomInt).getCatId());
		}
		dbManager.close();

		CategoriesAdapter adapter = new CategoriesAdapter(getActivity(), catsList, catList, recipe, global);
		ListView listView = (ListView) rootView.findViewById(R.id.listViewCategory);
		listView.setAdapter(adapter);

		return rootView;
	}
}
