/*
 * Lists one category's video tutorials in a RecyclerView, but only while the device has a network
 * connection. onCreateView reads the category id, loads the video entries from the bundled JSON
 * once and calls loadVideoDrawings. When offline, that shows a reload button and a toast. Each tap
 * repeats the check and, once online, binds the list that was already loaded.
 */
package com.ZENSAVAN.animal.fragments;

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

import com.ZENSAVAN.animal.R;
import com.privivik.animals.adapters.VideoDrawingAdapterV2;
import com.privivik.animals.models.VideoDrawing;
import com.ZENSAVAN.animal.utilities.JSONReader;

import java.util.ArrayList;

public class VideoDrawingsFragment extends Fragment {

    private Context mContext;
    private ArrayList<VideoDrawing> videoDrawings = new ArrayList<>();
    RecyclerView recyclerView;
    private ListView videoDrawingsListView;
    private Long categoryId;
    Button reloadButton;

    public VideoDrawingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_drawings,
                container, false);
        mContext = getActivity();
        categoryId = getArguments().getLong("categoryId");
        recyclerView = rootView.findViewById(R.id.video_drawing_list);
        // Loaded before any connectivity check, so a retry reuses this list instead of reading the
        // asset again.
        videoDrawings = JSONReader.getVideoDrawings(categoryId, mContext);

        reloadButton = rootView.findViewById(R.id.button_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadVideoDrawings();
            }
        });

        loadVideoDrawings();

        return rootView;
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as offline.
        return netInfo != null && netInfo.isConnected();
    }

    private void loadVideoDrawings() {

        if (isOnline()) {
            // Hides the retry button after a successful check, so it shows only while offline.
            reloadButton.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // Each successful call builds a fresh adapter, replacing any adapter set before.
            VideoDrawingAdapterV2 mAdapter = new VideoDrawingAdapterV2(videoDrawings);
            recyclerView.setAdapter(mAdapter);
        }
        else {
            // The list is left as it was, so a view that was never bound stays empty.
            reloadButton.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Please connect your phone to internet and try again!", Toast.LENGTH_LONG).show();
        }
    }

}
