/*
 * Supplies video drawing lists, and a variant that keeps only the entries whose category id equals
 * a given id.
 */
package com.ZENSAVAN.animal.database;

import com.privivik.animals.models.VideoDrawing;

import java.util.ArrayList;

public class DrawingData {

    /**
     * Returns a new list on each call; as written it holds no entries.
     */
    public static ArrayList<VideoDrawing> getVideoDrawings() {
        ArrayList<VideoDrawing> videoDrawings = new ArrayList<>();
        return videoDrawings;
    }

    public static ArrayList<VideoDrawing> getVideoDrawings(Long categoryId) {
        ArrayList<VideoDrawing> videoDrawings = getVideoDrawings();
        ArrayList<VideoDrawing> returnedDrawings = new ArrayList<>();

        for (VideoDrawing videoDrawing : videoDrawings) {
            // A null categoryId throws here as soon as any entry exists.
            if (categoryId.equals(videoDrawing.getCategory().getId())) {
                returnedDrawings.add(videoDrawing);
            }
        }

        return returnedDrawings;
    }
}
