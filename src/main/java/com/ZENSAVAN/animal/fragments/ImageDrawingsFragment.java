/*
 * Shows one category's image drawings in a list that can be searched. onCreateView reads the
 * category id from the arguments, loads that category's drawings from the bundled JSON through
 * JSONReader and binds them to a DrawingAdapter. The search view in the options menu then filters
 * that adapter on every text change, so onCreateView must have built the adapter first.
 */
package com.ZENSAVAN.animal.fragments;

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

import com.ZENSAVAN.animal.R;
import com.privivik.animals.adapters.DrawingAdapter;
import com.privivik.animals.models.Drawing;
import com.ZENSAVAN.animal.utilities.JSONReader;

import java.util.ArrayList;

public class ImageDrawingsFragment extends Fragment {

    private Context mContext;
    private ArrayList<Drawing> drawings = new ArrayList<>();
    private DrawingAdapter drawingAdapter;
    private ListView drawingsListView;
    private Long categoryId;

    public ImageDrawingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked and no search view appears.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_image_drawings,
                container, false);

        mContext = getActivity();
        drawingsListView = rootView.findViewById(R.id.drawing_turorials_list);
        // Arguments must be set; a bundle lacking categoryId yields 0, which matches only a
        // category with id 0.
        categoryId = getArguments().getLong("categoryId");
        drawings = JSONReader.getDrawings(categoryId, mContext);

        drawingAdapter = new DrawingAdapter(mContext,
                R.layout.drawing_turorial_item, drawings, categoryId);
        drawingsListView.setAdapter(drawingAdapter);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, since
                // filtering already happens while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                drawingAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

}
