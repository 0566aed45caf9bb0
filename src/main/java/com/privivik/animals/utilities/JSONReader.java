/*
 * Reads the app's bundled content. The contents.json asset holds a "categories" array; each
 * category has an id, title and image file, plus "videos" and "drawings" arrays. Each JSON getter
 * reloads and parses the whole file on every call, finds the category with the matching id and
 * builds model objects from it. A JSONException is printed, and the items collected before it are
 * returned, so callers get partial or empty lists rather than exceptions. getDrawingSteps lists
 * the files in the asset folder "<categoryId>/<drawingId>" and orders them by the digits in their
 * names.
 */
package com.privivik.animals.utilities;

import android.content.Context;
import android.content.res.AssetManager;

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

    private static final String TAG = "JSONReader";

    /**
     * Sizes the buffer with available(), fills it with a single read and decodes the bytes as
     * UTF-8. It returns null if the asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(Context ctx) {
        String json = null;
        try {
            InputStream is = ctx.getAssets().open("contents.json");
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

    public static ArrayList<Category> getCategories(Context ctx) {
        ArrayList<Category> categories = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset(ctx));
            JSONArray categoriesJSON = jsonObject.getJSONArray("categories");

            // Categories keep their order in the file; a malformed entry stops the loop, and the
            // ones before it are still returned.
            for (int index = 0; index < categoriesJSON.length(); index++) {
                JSONObject categoryJSON = categoriesJSON.getJSONObject(index);

                Long id = categoryJSON.getLong("id");
                String title = categoryJSON.getString("title");
                String imgFile = categoryJSON.getString("img_file");

                categories.add(new Category(id, title, imgFile));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categories;
    }

    public static ArrayList<VideoDrawing> getVideoDrawings(Long categoryId, Context ctx) {
        ArrayList<VideoDrawing> videoDrawings = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset(ctx));
            JSONArray categoriesJSON = jsonObject.getJSONArray("categories");

            for (int index = 0; index < categoriesJSON.length(); index++) {
                JSONObject categoryJSON = categoriesJSON.getJSONObject(index);

                Long id = categoryJSON.getLong("id");
                // Long.equals compares values, so a null categoryId matches nothing and the result
                // is empty. For example, with categoryId 3 every category is skipped until the one
                // with id 3.
                if (!id.equals(categoryId)) {
                    continue;
                }

                JSONArray videos = categoryJSON.getJSONArray("videos");

                for (int i = 0; i < videos.length(); i++) {
                    JSONObject video = videos.getJSONObject(i);
                    String url = video.getString("url");

                    videoDrawings.add(new VideoDrawing(url));

                }
                // Only the first category with the requested id is used; any later duplicates are
                // ignored.
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoDrawings;
    }

    public static ArrayList<Drawing> getDrawings(Long categoryId, Context ctx) {
        ArrayList<Drawing> drawings = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset(ctx));
            JSONArray categoriesJSON = jsonObject.getJSONArray("categories");

            for (int index = 0; index < categoriesJSON.length(); index++) {
                JSONObject categoryJSON = categoriesJSON.getJSONObject(index);

                Long id = categoryJSON.getLong("id");
                if (!id.equals(categoryId)) {
                    continue;
                }

                JSONArray drawingsArray = categoryJSON.getJSONArray("drawings");

                for (int i = 0; i < drawingsArray.length(); i++) {
                    JSONObject drawingJson = drawingsArray.getJSONObject(i);
                    Long drawingId = drawingJson.getLong("id");
                    String title = drawingJson.getString("title");
                    int steps = drawingJson.getInt("number_steps");
                    String level = drawingJson.getString("level");
                    String img = drawingJson.getString("img_file");

                    // Drawings read from JSON are always built with the favorite flag false.
                    drawings.add(new Drawing(drawingId, title, steps, level, img, false));

                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return drawings;
    }

    public static ArrayList<DrawingStep> getDrawingSteps(Long drawingId, Long categoryId, Context ctx) {
        ArrayList<DrawingStep> drawingSteps = new ArrayList<>();

        try {
            AssetManager am = ctx.getAssets();
            // For example, category 2 and drawing 7 give the folder "2/7". A folder with no files
            // gives no steps.
            String[] files = am.list(categoryId + "/" + drawingId);
            // Arrays.asList is backed by files, so sorting filesList also reorders files, and the
            // loop length matches.
            List<String> filesList = Arrays.asList(files);
            // order step files by the number contained in their names
            Collections.sort(filesList, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    // Compares the numbers, not the strings. "step10.png" against "step2.png"
                    // gives 10 - 2 = 8, so step2 sorts first. Plain string order would put step10
                    // first.
                    return extractInt(s1) - extractInt(s2);
                }

                int extractInt(String s) {
                    // Every digit in the name is joined together, so "a1_2.png" becomes 12. A name
                    // with no digits counts as 0 and sorts first. A digit run beyond int range
                    // makes parseInt throw NumberFormatException, which this method does not
                    // catch.
                    String num = s.replaceAll("\\D", "");
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });

            for (int i = 0; i < files.length; i++) {
                // Each step id is the file's position after sorting, counting from 0; the third
                // file gets id 2.
                drawingSteps.add(new DrawingStep(Long.valueOf(i), filesList.get(i)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        return drawingSteps;
    }

}
