package com.privivik.animals.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

/**
 * Holds the WebView of one video item.
 */
public class VideoDrawingHolder extends RecyclerView.ViewHolder {
    public WebView webView;

    public VideoDrawingHolder(WebView webView) {
        super(webView);
        this.webView = webView;
    }

}
