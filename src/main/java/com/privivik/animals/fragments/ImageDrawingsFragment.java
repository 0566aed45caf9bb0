/*
 * Shows a searchable list of image drawings for one category. onCreateView reads categoryId from
 * the fragment arguments, loads that category's drawings from the bundled JSON through JSONReader,
 * and binds them to a DrawingAdapter on the ListView. Each text change in the options-menu search
 * view is passed to the adapter's filter. The search listener uses the adapter created in
 * onCreateView, so the view must exist before the menu is used.
 */
package com.privivik.animals.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.privivik.animals.R;
import com.privivik.animals.adapters.DrawingAdapter;
import com.privivik.animals.models.Drawing;
import com.privivik.animals.utilities.JSONReader;

import java.util.ArrayList;

public class ImageDrawingsFragment extends Fragment {

    private DrawingAdapter drawingAdapter;

    private ListView drawingsListView;

    private ArrayList<Drawing> drawings = new ArrayList<>();

    private Long categoryId;

    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is never called, and the search
        // item does not appear.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_image_drawings, container, false);

        mContext = this.getActivity();

        drawingsListView = rootView.findViewById(R.id.drawing_turorials_list);

        Bundle args = getArguments();
        // If no arguments were set, args is null and this line throws. A missing key yields 0,
        // which gives an empty list unless some category has id 0.
        categoryId = args.getLong("categoryId");
        drawings = JSONReader.getDrawings(categoryId, this.mContext);

        drawingAdapter = new DrawingAdapter(mContext, R.layout.drawing_turorial_item, drawings, categoryId);
        drawingsListView.setAdapter(drawingAdapter);

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.search);

        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter runs on every keystroke. Returning false lets the SearchView keep its
                // default handling of the event.
                drawingAdapter.getFilter().filter(newText);
                return false;
            }
        });

    }
}
