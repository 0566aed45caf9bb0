/*
 * Supplies video drawings. The no-argument method returns a new empty list, and the category
 * overload keeps only those entries whose category id equals the given one, so as written both
 * return empty lists.
 */
package com.privivik.animals.database;

import com.privivik.animals.models.VideoDrawing;

import java.util.ArrayList;

public class DrawingData {

    public static ArrayList<VideoDrawing> getVideoDrawings() {

        ArrayList<VideoDrawing> videoDrawings = new ArrayList<>();

        return videoDrawings;

    }


    public static ArrayList<VideoDrawing> getVideoDrawings(Long categoryId) {
        ArrayList<VideoDrawing> allDrawings = getVideoDrawings();
        ArrayList<VideoDrawing> drawings = new ArrayList<>();

        for (VideoDrawing drawing: allDrawings) {
            // A null categoryId throws here, and each drawing must have a non-null category.
            if (categoryId.equals(drawing.getCategory().getId())) {
                drawings.add(drawing);
            }
        }

        return drawings;
    }

}
