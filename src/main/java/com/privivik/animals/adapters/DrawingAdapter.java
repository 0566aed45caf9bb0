/*
 * Adapts one category's drawings to list rows and keeps each drawing's favorite flag in step with
 * the database. The constructor reads all stored favorites and marks the matching drawings;
 * getView binds a row and its View button; a row's favorite icon calls toggleFavorite through its
 * holder, which writes the change to the database before flipping the flag. The title filter
 * rebuilds the shown list from a full copy of the drawings.
 */
package com.privivik.animals.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.privivik.animals.DrawingStepsActivity;
import com.privivik.animals.R;
import com.privivik.animals.database.MyDBHandler;
import com.privivik.animals.models.Drawing;
import com.privivik.animals.viewHolders.DrawingViewHolder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists one category's drawings. The favorites stored for that category are marked when the list
 * is built, and the search filter narrows the list to the titles that contain what is typed.
 */
public class DrawingAdapter extends ArrayAdapter<Drawing> {

    private final int resource;
    private final Long categoryId;
    private final MyDBHandler dbHandler;
    /**
     * Holds every drawing of the category; filtering clears and refills the adapter's own list, so
     * matches are always searched in this copy, never in the narrowed list.
     */
    private final ArrayList<Drawing> allDrawings;

    public DrawingAdapter(Context context, int resource, ArrayList<Drawing> drawings, Long categoryId) {
        super(context, resource, drawings);
        this.resource = resource;
        this.categoryId = categoryId;
        // The copy shares the Drawing objects, so flags set below or by toggleFavorite are seen in
        // both lists.
        this.allDrawings = new ArrayList<>(drawings);

        dbHandler = new MyDBHandler(context, null, null, 1);
        for (Drawing favorite : dbHandler.getFavoriteDrawings()) {
            for (Drawing drawing : drawings) {
                // A favorite counts only when both the drawing id and its stored category id
                // match: drawing 2 stored under category 1 marks drawing 2 here only when
                // categoryId is 1.
                if (drawing.getId().equals(favorite.getId())
                        && categoryId.equals(favorite.getCategory().getId())) {
                    drawing.setFavorite(true);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawingViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            holder = new DrawingViewHolder();
            holder.imageView = convertView.findViewById(R.id.drawing_image);
            holder.titleTextView = convertView.findViewById(R.id.drawing_title);
            holder.levelTextView = convertView.findViewById(R.id.drawing_level);
            holder.numberStepsTextView = convertView.findViewById(R.id.drawing_number_steps);
            holder.viewButton = convertView.findViewById(R.id.drawing_view_button);
            holder.iconFavorite = convertView.findViewById(R.id.drawing_favorite_icon);
            // The holder keeps the adapter so its favorite icon listener, set once per inflated
            // row, can call toggleFavorite.
            holder.adapter = this;
            holder.setIconFavoriteListener();
            convertView.setTag(holder);
        } else {
            holder = (DrawingViewHolder) convertView.getTag();
        }

        final Drawing drawing = getItem(position);
        try {
            holder.imageView.setImageDrawable(
                    Drawable.createFromStream(getContext().getAssets().open(drawing.getImgUrl()), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.titleTextView.setText(drawing.getTitle());
        holder.levelTextView.setText(drawing.getLevel());
        holder.numberStepsTextView.setText(
                getContext().getString(R.string.number_steps, drawing.getNumberSteps()));
        // The icon's tag is refreshed on every bind so the listener on a recycled row acts on the
        // row's current position, not the one it was inflated for.
        holder.iconFavorite.setTag(position);
        holder.iconFavorite.setImageResource(drawing.isFavorite()
                ? R.drawable.ic_favorite_24dp : R.drawable.ic_favorite_border_24dp);
        holder.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DrawingStepsActivity.class);
                intent.putExtra("drawingId", drawing.getId());
                intent.putExtra("categoryId", categoryId);
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Stores or removes the drawing at this position as a favorite of the category, and returns
     * whether it is a favorite now.
     */
    public boolean toggleFavorite(int position) {
        Drawing drawing = getItem(position);
        // The database changes first, chosen by the current flag, and only then is the flag
        // flipped, so a drawing not yet stored is added and a stored one is deleted.
        if (drawing.isFavorite()) {
            dbHandler.deleteDrawing(drawing, categoryId);
        } else {
            dbHandler.addDrawing(drawing, categoryId);
        }
        drawing.setFavorite(!drawing.isFavorite());
        return drawing.isFavorite();
    }

    @Override
    public Filter getFilter() {
        return titleFilter;
    }

    private final Filter titleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased, so matching ignores case: the query PHA matches Elephant.
            // An empty query is contained in every title, so it restores the full list.
            String query = constraint.toString().toLowerCase();
            ArrayList<Drawing> matches = new ArrayList<>();
            for (Drawing drawing : allDrawings) {
                if (drawing.getTitle().toLowerCase().contains(query)) {
                    matches.add(drawing);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown rows with the matches; allDrawings is left untouched for the next
            // query.
            clear();
            addAll((ArrayList<Drawing>) results.values);
        }
    };
}
