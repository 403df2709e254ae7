/*
 * Feeds a grid of recipe cells, each with an image, a name and a heart showing the favorite state.
 * A heart click changes nothing here. It passes the cell's position to the screen that owns the
 * list, chosen by type, and that screen updates the data. Those screens are reached through static
 * fields, which must be set before a heart is clicked.
 */
package com.food.baby.made.home.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.food.baby.made.home.FavoritesFragment;
import com.food.baby.made.home.R;
import com.food.baby.made.home.RecipesActivity;
import com.food.baby.made.home.model.RecipeInfo;

import java.util.List;

// recipe cells of the recipe grid (type 0) and of the favorites page (type 1)
public class GridAdapter extends BaseAdapter {

    private Context ctx;
    private List<RecipeInfo> list;
    private int type;
    LayoutInflater inflater;

    /**
     * A heart click goes to RecipesActivity.objRecipes for type 0 and to
     * FavoritesFragment.objFavorites for type 1.
     */
    public GridAdapter(Context ctx, List<RecipeInfo> list, int type) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.list = list;
        this.type = type;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();

        RecipeInfo recipe = list.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder.ivRecipe = (ImageView) convertView.findViewById(R.id.ivRecipe);
            holder.ivHeart = (ImageView) convertView.findViewById(R.id.ivHeart);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvRecipe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Image, name and heart are all reset on each bind, since a recycled cell still shows its
        // last recipe.
        holder.ivRecipe.setImageResource(ctx.getResources().getIdentifier(recipe.getImage(), "raw", ctx.getPackageName()));
        holder.tvName.setText(recipe.getName());
        holder.ivHeart.setImageResource(recipe.getFavorite() != 0 ? R.drawable.heart_on : R.drawable.heart_off);
        holder.ivHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    // The position captured at bind time is used as an index into the owner's
                    // list, so the owner must index the same list this adapter was given.
                    RecipesActivity.objRecipes.onHeartIconClick(position);
                } else {
                    FavoritesFragment.objFavorites.onHeartIconClick(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView ivRecipe, ivHeart;
        TextView tvName;
    }
}
