/*
 * Feeds the category list on the main screen. Row 0 shows the featured recipe, and every later row
 * shows the pair of categories held by one Categories entry. Clicking either kind stores the
 * choice in Globals and then starts the screen that reads it. Rows are recycled, so getView resets
 * visibility, image, text and click handler for whichever kind it draws, and showCategory does the
 * same for each half.
 */
package com.food.baby.made.home.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.food.baby.made.home.Globals;
import com.food.baby.made.home.R;
import com.food.baby.made.home.RecipeDetailActivity;
import com.food.baby.made.home.RecipesActivity;
import com.food.baby.made.home.model.Categories;
import com.food.baby.made.home.model.CategoryInfo;
import com.food.baby.made.home.model.RecipeInfo;

import java.util.List;

// row 0 shows the featured recipe, every other row one or two categories
public class CategoriesAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Entry 0 is never read, because row 0 comes from the recipe field. It must still exist, since
     * getCount returns the list size: three entries give the featured row plus two category rows.
     */
    private List<Categories> list;
    private RecipeInfo recipe;
    private Globals global;
    LayoutInflater inflater;

    public CategoriesAdapter(Context ctx, List<Categories> list, List<CategoryInfo> catList,
            RecipeInfo recipe, Globals global) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.list = list;
        this.recipe = recipe;
        this.global = global;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();

        // A fresh view gets its holder filled once and stored as its tag, so a recycled view only
        // needs its tag read back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_row, null);
            holder.layoutRecipe = (LinearLayout) convertView.findViewById(R.id.layoutRecipe);
            holder.layoutCategories = (LinearLayout) convertView.findViewById(R.id.layoutCategories);
            holder.layoutCatOne = (LinearLayout) convertView.findViewById(R.id.layoutCatOne);
            holder.layoutCatTwo = (LinearLayout) convertView.findViewById(R.id.layoutCatTwo);
            holder.ivRecipe = (ImageView) convertView.findViewById(R.id.ivRecipe);
            holder.ivCatOne = (ImageView) convertView.findViewById(R.id.ivCatOne);
            holder.ivCatTwo = (ImageView) convertView.findViewById(R.id.ivCatTwo);
            holder.tvRecipe = (TextView) convertView.findViewById(R.id.tvRecipe);
            holder.tvCatOne = (TextView) convertView.findViewById(R.id.tvCatOne);
            holder.tvCatTwo = (TextView) convertView.findViewById(R.id.tvCatTwo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // a recycled row may last have shown the other kind, so both parts are set every time
        if (position == 0) {
            // without a featured recipe, row 0 shows nothing
            holder.layoutRecipe.setVisibility(recipe == null ? View.GONE : View.VISIBLE);
            holder.layoutCategories.setVisibility(View.GONE);
            if (recipe == null) {
                return convertView;
            }
            holder.ivRecipe.setImageResource(imageId(recipe.getImage()));
            holder.tvRecipe.setText(recipe.getName());
            // The handler is set again on each bind. Globals must hold the recipe before
            // RecipeDetailActivity starts, since the intent carries no extras.
            holder.layoutRecipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    global.setSelectedRecipe(recipe);
                    ctx.startActivity(new Intent(ctx, RecipeDetailActivity.class));
                }
            });
        } else {
            holder.layoutRecipe.setVisibility(View.GONE);
            holder.layoutCategories.setVisibility(View.VISIBLE);
            // Each entry carries up to two categories. The second is null when the count is odd,
            // as with a lone third category.
            Categories cats = list.get(position);
            showCategory(cats.getCategoryOne(), holder.layoutCatOne, holder.ivCatOne, holder.tvCatOne);
            showCategory(cats.getCategoryTwo(), holder.layoutCatTwo, holder.ivCatTwo, holder.tvCatTwo);
        }

        return convertView;
    }

    /**
     * An empty half keeps its width but shows nothing.
     */
    private void showCategory(final CategoryInfo category, LinearLayout layout, ImageView iv, TextView tv) {
        if (category == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is set back on every bind, since a recycled half may have been made invisible
        // for an odd row.
        layout.setVisibility(View.VISIBLE);
        iv.setImageResource(imageId(category.getImage()));
        tv.setText(category.getName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category goes into Globals before RecipesActivity starts, as the intent
                // carries no extras; that screen takes its title and recipes from there.
                global.setSelectedCategory(category);
                ctx.startActivity(new Intent(ctx, RecipesActivity.class));
            }
        });
    }

    // images are raw resources named in recipes.json
    private int imageId(String image) {
        // getIdentifier looks the name up among this package's raw resources and returns 0 when
        // there is none.
        return ctx.getResources().getIdentifier(image, "raw", ctx.getPackageName());
    }

    /**
     * Holds a row's views so that a recycled row needs no findViewById calls.
     */
    class ViewHolder {
        LinearLayout layoutRecipe, layoutCategories, layoutCatOne, layoutCatTwo;
        ImageView ivRecipe, ivCatOne, ivCatTwo;
        TextView tvRecipe, tvCatOne, tvCatTwo;
    }
}
