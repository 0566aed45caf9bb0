/*
 * Wraps a video's url, which VideoDrawingAdapterV2 loads into a WebView; the only constructor
 * leaves category null.
 */
package com.privivik.animals.models;

/**
 * A video of a category; its id is the video's url.
 */
public class VideoDrawing {

    private String id;
    private Category category;

    public VideoDrawing(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Category getCategory() {
        return category;
    }
}
