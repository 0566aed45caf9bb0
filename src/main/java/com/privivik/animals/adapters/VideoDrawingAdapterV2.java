/*
 * Binds each video of a category to a RecyclerView row whose view is a WebView; the list given to
 * the constructor is kept, not copied, and is read on every bind and count.
 */
package com.privivik.animals.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privivik.animals.R;
import com.privivik.animals.models.VideoDrawing;
import com.privivik.animals.viewHolders.VideoDrawingHolder;

import java.util.ArrayList;

/**
 * Shows each video of a category in its own WebView, which loads the video's url.
 */
public class VideoDrawingAdapterV2 extends RecyclerView.Adapter<VideoDrawingHolder> {

    private final ArrayList<VideoDrawing> videoDrawings;

    public VideoDrawingAdapterV2(ArrayList<VideoDrawing> videoDrawings) {
        this.videoDrawings = videoDrawings;
    }

    @Override
    public VideoDrawingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the root of video_drawing_item to be a WebView itself.
        return new VideoDrawingHolder((WebView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_drawing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoDrawingHolder holder, int position) {
        // Every bind loads the video's id as a url, so a recycled WebView switches to the new
        // row's video.
        holder.webView.loadUrl(videoDrawings.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return videoDrawings.size();
    }
}
