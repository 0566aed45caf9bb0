/*
 * Turns the bundled contents.json asset into model lists: all categories, plus the drawings and
 * video entries of one category. It also builds the ordered steps of one drawing from the asset
 * folder named after its category and drawing ids. Each lookup reads and parses the whole file
 * again, with nothing cached. JSON and IO errors are printed, and the method returns whatever it
 * had collected, which can be an empty list.
 */
package com.ZENSAVAN.animal.utilities;

import android.content.Context;

import com.privivik.animals.models.Category;
import com.privivik.animals.models.Drawing;
import com.privivik.animals.models.DrawingStep;
import com.privivik.animals.models.VideoDrawing;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONReader {

    private static final String TAG = JSONReader.class.getSimpleName();

    /**
     * Returns the whole file as one UTF-8 string, or null when the asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {

            InputStream is = context.getAssets().open("contents.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public static ArrayList<Category> getCategories(Context context) {

        ArrayList<Category> categories = new ArrayList<Category>();
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));
            JSONArray jsonArrayCategories = obj.getJSONArray("categories");

            // Categories come back in file order; a missing id, title or img_file throws
            // JSONException and stops the loop, keeping the categories already added.
            for (int i = 0; i < jsonArrayCategories.length(); i++) {
                JSONObject jsonObjectCategory = jsonArrayCategories.getJSONObject(i);
                Long id = jsonObjectCategory.getLong("id");
                String title = jsonObjectCategory.getString("title");
                String imgFile = jsonObjectCategory.getString("img_file");

                Category category = new Category(id, title, imgFile);
                categories.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categories;
    }

    public static ArrayList<VideoDrawing> getVideoDrawings(Long categoryId, Context context) {

        ArrayList<VideoDrawing> videoDrawings = new ArrayList<VideoDrawing>();
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));
            JSONArray jsonArrayCategories = obj.getJSONArray("categories");
            int i = 0;
            while (i < jsonArrayCategories.length()) {
                JSONObject jsonObjectCategory = jsonArrayCategories.getJSONObject(i);
                Long id = jsonObjectCategory.getLong("id");
                // Only the first category with this id is used; the break ends the search, and
                // with no match the list stays empty.
                if (id.equals(categoryId)) {
                    JSONArray jsonArrayVideoDrawings = jsonObjectCategory.getJSONArray("videos");
                    for (int j = 0; j < jsonArrayVideoDrawings.length(); j++) {
                        JSONObject jsonObjectVideoDrawing = jsonArrayVideoDrawings.getJSONObject(j);
                        // The string in the url field is passed to VideoDrawing as is.
                        String videoId = jsonObjectVideoDrawing.getString("url");
                        VideoDrawing videoDrawing = new VideoDrawing(videoId);
                        videoDrawings.add(videoDrawing);
                    }
                    break;
                }
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoDrawings;
    }

    public static ArrayList<Drawing> getDrawings(Long categoryId, Context context) {

        ArrayList<Drawing> drawings = new ArrayList<Drawing>();
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));
            JSONArray jsonArrayCategories = obj.getJSONArray("categories");
            int i = 0;
            while (i < jsonArrayCategories.length()) {
                JSONObject jsonObjectCategory = jsonArrayCategories.getJSONObject(i);
                Long id = jsonObjectCategory.getLong("id");
                if (id.equals(categoryId)) {
                    JSONArray jsonArrayDrawings = jsonObjectCategory.getJSONArray("drawings");
                    for (int j = 0; j < jsonArrayDrawings.length(); j++) {
                        JSONObject jsonObjectDrawing = jsonArrayDrawings.getJSONObject(j);
                        Long drawingId = jsonObjectDrawing.getLong("id");
                        String title = jsonObjectDrawing.getString("title");
                        // A missing or non-numeric number_steps throws JSONException, which stops
                        // the whole lookup and returns the drawings added before it.
                        int numberOfSteps = jsonObjectDrawing.getInt("number_steps");
                        String level = jsonObjectDrawing.getString("level");
                        String imgUrl = jsonObjectDrawing.getString("img_file");
                        // The last argument is false here, whereas rows read from the favorites
                        // table pass true.
                        Drawing drawing = new Drawing(drawingId, title, numberOfSteps, level, imgUrl, false);
                        drawings.add(drawing);
                    }
                    break;
                }
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return drawings;
    }

    public static ArrayList<DrawingStep> getDrawingSteps(Long drawingId, Long categoryId, Context context) {

        ArrayList<DrawingStep> drawingSteps = new ArrayList<DrawingStep>();

        try {
            // Lists the asset folder named by both ids, such as 3/12 for category 3 and drawing
            // 12.
            String[] files = context.getAssets().list(categoryId + "/" + drawingId);
            // Arrays.asList is a view backed by files, so sorting it also reorders that array;
            // either one then holds the sorted names.
            List<String> filesList = Arrays.asList(files);
            Collections.sort(filesList, new Comparator<String>() {
                int extractInt(String s) {
                    // Keeps only the digits of a name, so step10.png gives 10 and step2.png gives
                    // 2; 2 then sorts before 10, which plain string order would not do.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }

                @Override
                public int compare(String o1, String o2) {
                    return extractInt(o1) - extractInt(o2);
                }
            });

            for (int i = 0; i < files.length; i++) {
                // Step ids are the zero-based positions in sorted order, not the numbers in the
                // file names.
                DrawingStep drawingStep = new DrawingStep((long) i, filesList.get(i));
                drawingSteps.add(drawingStep);
            }

        } catch (IOException e) {
            // When the folder cannot be listed, the result is an empty list.
            e.printStackTrace();
        }

        return drawingSteps;
    }


}
