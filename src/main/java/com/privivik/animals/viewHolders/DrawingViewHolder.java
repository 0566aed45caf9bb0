/*
 * Keeps the views of one drawing item plus its adapter, and flips the item's favorite state when
 * the favorite icon is tapped, redrawing the icon to match.
 */
package com.privivik.animals.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.animals.R;
import com.privivik.animals.adapters.DrawingAdapter;

public class DrawingViewHolder {
    public ImageView imageView;
    public TextView titleTextView;
    public ImageView viewButton;
    public TextView numberStepsTextView;
    public ImageView iconFavorite;
    public TextView levelTextView;
    public DrawingAdapter adapter;
    /**
     * Call only after iconFavorite is assigned, or this throws.
     */
    public void setIconFavoriteListener(){
        iconFavorite.setOnClickListener(myFavoriteClickListener);
    }
    private View.OnClickListener myFavoriteClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon's tag must hold the item position as an Integer.
            int position = (int) v.getTag();
           iconFavorite.setImageResource(adapter.toggleFavorite(position)
                   ? R.drawable.ic_favorite_24dp : R.drawable.ic_favorite_border_24dp);
        }
    };

}
