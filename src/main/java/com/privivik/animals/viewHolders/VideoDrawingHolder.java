package com.privivik.animals.viewHolders;

import android.webkit.WebView;

/**
 * Holds one WebView; it stays null until assigned elsewhere.
 */
public class VideoDrawingHolder {
    public WebView webView;

}
