/*
 * Checks that favorites are keyed by drawing and category together: adding twice in one category
 * keeps one row, and deleting from one category leaves the entry in the other.
 */
package com.privivik.animals.database;

import static org.junit.Assert.assertEquals;

import com.privivik.animals.models.Drawing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyDBHandlerTest {

    @Test
    public void aDrawingIsAFavoriteAtMostOncePerCategory() {
        MyDBHandler dbHandler = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);
        Drawing drawing = new Drawing(2L, "Dog", 3, "Medium", "images/dog.png", false);
        dbHandler.addDrawing(drawing, 1L);
        // The second add of the same drawing in category 1 must not create a second row.
        dbHandler.addDrawing(drawing, 1L);
        assertEquals(1, dbHandler.getFavoriteDrawings().size());

        dbHandler.addDrawing(drawing, 2L);
        // After adding to category 2 and deleting from category 1, only the category 2 entry
        // remains.
        dbHandler.deleteDrawing(drawing, 1L);
        ArrayList<Drawing> favorites = dbHandler.getFavoriteDrawings();
        assertEquals(1, favorites.size());
        assertEquals(Long.valueOf(2), favorites.get(0).getCategory().getId());
    }
}
