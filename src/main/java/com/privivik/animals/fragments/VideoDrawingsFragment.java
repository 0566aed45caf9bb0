/*
 * Shows one category's video drawings in a RecyclerView, but only while the device has an active
 * network connection. onCreateView reads categoryId from the arguments, loads that category's
 * video URLs once from the bundled JSON, and calls loadVideoDrawings. When the device is offline,
 * that method shows a reload button and a toast, and the button runs the same check again. On each
 * reload the list already loaded is reused; only the layout manager and adapter are rebuilt.
 */
package com.privivik.animals.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.privivik.animals.R;
import com.privivik.animals.adapters.VideoDrawingAdapterV2;
import com.privivik.animals.models.VideoDrawing;
import com.privivik.animals.utilities.JSONReader;

import java.util.ArrayList;

public class VideoDrawingsFragment extends Fragment {

    private ListView videoDrawingsListView;
    private ArrayList<VideoDrawing> videoDrawings = new ArrayList<>();
    private Long categoryId;
    private Context mContext;

    RecyclerView recyclerView;
    Button reloadButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video_drawings, container, false);

        mContext = this.getActivity();
        Bundle args = getArguments();
        // A missing "categoryId" key yields 0, and null arguments make this line throw.
        categoryId = args.getLong("categoryId");

        recyclerView = rootView.findViewById(R.id.video_drawing_list);
        // The URLs come from local assets, so they are read whatever the connectivity, before the
        // online check.
        videoDrawings = JSONReader.getVideoDrawings(categoryId, this.mContext);

        reloadButton = rootView.findViewById(R.id.button_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideoDrawings();
            }
        });

        // This is the first attempt; when offline, the user is left with the reload button to
        // retry.
        loadVideoDrawings();

        return rootView;
    }

    /**
     * Reports false when there is no active network, because getActiveNetworkInfo returns null
     * then. It uses mContext, so it works only after onCreateView has set that field.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnected());
    }

    private void loadVideoDrawings() {
        if (isOnline()) {
            reloadButton.setVisibility(View.GONE);
            // Each successful call attaches a new layout manager and adapter, replacing any from
            // an earlier call.
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            VideoDrawingAdapterV2 videoDrawingAdapterV2 = new VideoDrawingAdapterV2(videoDrawings);
            recyclerView.setAdapter(videoDrawingAdapterV2);
        } else {
            // Keeps the retry path reachable until a connection is found; the success branch hides
            // the button again.
            reloadButton.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Please connect your phone to internet and try again!",
                    Toast.LENGTH_LONG).show();
        }
    }

}
