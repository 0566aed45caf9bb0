/*
 * Reads the step list for the drawing and category named in the intent and appends one ImageView
 * per step to a vertical layout, in the order the reader returns them, decoding each picture from
 * the asset path made of the category id, the drawing id and the step's file name.
 */
package com.privivik.animals;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.animals.models.DrawingStep;
import com.privivik.animals.utilities.JSONReader;

import java.io.IOException;

/**
 * Shows a drawing's step pictures in order, read from assets/<categoryId>/<drawingId>/.
 */
public class DrawingStepsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_steps);

        // Missing extras default to 0 for both ids.
        long drawingId = getIntent().getLongExtra("drawingId", 0);
        long categoryId = getIntent().getLongExtra("categoryId", 0);
        LinearLayout stepsLayout = findViewById(R.id.steps_list);
        for (DrawingStep step : JSONReader.getDrawingSteps(drawingId, categoryId, this)) {
            ImageView imageView = new ImageView(this);
            try {
                imageView.setImageDrawable(Drawable.createFromStream(
                        getAssets().open(categoryId + "/" + drawingId + "/" + step.getFileName()), null));
            } catch (IOException e) {
                // A missing or unreadable asset is only logged; the empty ImageView is still
                // added, so the remaining steps keep their positions.
                e.printStackTrace();
            }
            stepsLayout.addView(imageView);
        }
    }
}
