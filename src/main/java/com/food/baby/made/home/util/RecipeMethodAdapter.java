/*
 * Supplies list rows from a list of RecipeMethodAndIngredient items, each shown either as a
 * heading or as a description line. getView inflates recipe_method_row only when no view is
 * recycled, caches its four child views in a ViewHolder stored as the view's tag, and then toggles
 * which of the two layouts is visible. The list is kept by reference, so the count and items
 * reflect its contents at the moment they are read.
 */
package com.food.baby.made.home.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.food.baby.made.home.R;
import com.food.baby.made.home.model.RecipeMethodAndIngredient;

import java.util.List;

// it is used as custom adapter both for recipe Ingredient and method list
public class RecipeMethodAdapter extends BaseAdapter {

    private List<RecipeMethodAndIngredient> list;
    LayoutInflater inflater;

    public RecipeMethodAdapter(Context ctx, List<RecipeMethodAndIngredient> list) {
        inflater = LayoutInflater.from(ctx);
        this.list = list;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh holder is created on each call but is replaced by the tagged one when a view is
        // recycled.
        ViewHolder holder = new ViewHolder();

        RecipeMethodAndIngredient recipeDesc = list.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recipe_method_row, null);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDescMethod);
            holder.tvHeading = (TextView) convertView.findViewById(R.id.tvHeadingMethod);
            holder.layoutHeader = (LinearLayout) convertView.findViewById(R.id.layoutHeadingMethod);
            holder.layoutDesc = (LinearLayout) convertView.findViewById(R.id.layoutDescMethod);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility explicitly because a recycled row may last have shown the
        // other kind of item.
        if (recipeDesc.isHeading()) {
            holder.layoutHeader.setVisibility(View.VISIBLE);
            holder.layoutDesc.setVisibility(View.GONE);
            holder.tvHeading.setText(recipeDesc.getHeadingText());
        } else {
            holder.layoutHeader.setVisibility(View.GONE);
            holder.layoutDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(recipeDesc.getText());
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvDesc, tvHeading;
        LinearLayout layoutHeader, layoutDesc;
    }
}
