/*
 * Asks the reader for a category id absent from the bundled contents and expects empty lists for
 * both drawings and videos, rather than an exception.
 */
package com.privivik.animals.utilities;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JSONReaderTest {

    @Test
    public void unknownCategoryIdGivesEmptyLists() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(JSONReader.getDrawings(99L, context).isEmpty());
        assertTrue(JSONReader.getVideoDrawings(99L, context).isEmpty());
    }
}
