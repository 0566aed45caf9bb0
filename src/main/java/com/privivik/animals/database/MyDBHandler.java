/*
 * Stores favorite drawings in one SQLite table, "favorites", keyed by the pair of drawing id and
 * category id. addDrawing inserts a row and deleteDrawing removes the row matching both ids.
 * getFavoriteDrawings reads every row back into Drawing objects marked favorite, each with a
 * Category that carries only its id. Each method opens the database through the helper and closes
 * it before returning. onUpgrade drops and recreates the table, which discards all stored
 * favorites.
 */
package com.privivik.animals.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privivik.animals.models.Category;
import com.privivik.animals.models.Drawing;

import java.util.ArrayList;

public class MyDBHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * the favorites table.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "drawings";

    private static final String TABLE_FAVORITES = "favorites";

    // column names
    private static final String DRAWING_COLUMN = "id_drawing";
    private static final String CATEGORY_COLUMN = "id_category";
    private static final String TITLE_COLUMN = "title";
    private static final String IMAGE_URL_COLUMN = "img_url";
    private static final String LEVEL_COLUMN = "level";
    private static final String NUMBER_STEPS_COLUMN = "number_steps";

    private static final String TAG = "MyDBHandler";

    /**
     * The name and version parameters are not used; the helper always opens DB_NAME at DB_VERSION.
     */
    public MyDBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets one drawing id be a favorite once per category. The column names
        // in this SQL must match the *_COLUMN constants that the other methods use.
        String createQuery = "CREATE TABLE favorites(id_drawing INTEGER, id_category INTEGER," +
                "title TEXT,img_url TEXT,level TEXT,number_steps INTEGER," +
                "PRIMARY KEY (id_drawing, id_category))";
        db.execSQL(createQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        onCreate(db);
    }

    public void addDrawing(Drawing drawing, Long categoryId) {

        ContentValues values = new ContentValues();
        values.put(DRAWING_COLUMN, drawing.getId());
        values.put(CATEGORY_COLUMN, categoryId);
        values.put(IMAGE_URL_COLUMN, drawing.getImgUrl());
        values.put(TITLE_COLUMN, drawing.getTitle());
        values.put(LEVEL_COLUMN, drawing.getLevel());
        values.put(NUMBER_STEPS_COLUMN, drawing.getNumberSteps());

        SQLiteDatabase db = getReadableDatabase();
        // A second add of the same drawing and category breaks the primary key.
        // SQLiteDatabase.insert reports that by returning -1 instead of throwing, and the existing
        // row stays as it was.
        db.insert(TABLE_FAVORITES, null, values);
        db.close();
    }

    public void deleteDrawing(Drawing drawing, Long categoryId) {
        // The ids are joined into the SQL text. For example, drawing 5 in category 2 gives "DELETE
        // FROM favorites WHERE id_drawing=5 and id_category=2 ;", which removes at most one row
        // because of the primary key.
        String query = "DELETE FROM " + TABLE_FAVORITES + " WHERE " + DRAWING_COLUMN + "=" +
                drawing.getId() + " and " + CATEGORY_COLUMN + "=" + categoryId + " ;";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(query);
        db.close();
    }

    public ArrayList<Drawing> getFavoriteDrawings() {
        ArrayList<Drawing> favoriteDrawings = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // "WHERE 1" is always true, so every favorite row is returned.
        String query = "SELECT * FROM " + TABLE_FAVORITES + " WHERE 1";
        Cursor cursor = db.rawQuery(query, null);

        // On an empty table moveToFirst leaves the cursor past the end, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Integer drawingId = cursor.getInt(cursor.getColumnIndex(DRAWING_COLUMN));
            Integer categoryId = cursor.getInt(cursor.getColumnIndex(CATEGORY_COLUMN));
            String title = cursor.getString(cursor.getColumnIndex(TITLE_COLUMN));
            String level = cursor.getString(cursor.getColumnIndex(LEVEL_COLUMN));
            String imgUrl = cursor.getString(cursor.getColumnIndex(IMAGE_URL_COLUMN));
            Integer numberSteps = cursor.getInt(cursor.getColumnIndex(NUMBER_STEPS_COLUMN));

            Drawing drawing = new Drawing(Long.valueOf(drawingId), title, numberSteps, level, imgUrl, true);
            // The category is rebuilt from the stored id alone; its other fields stay unset.
            Category category = new Category();
            category.setId(Long.valueOf(categoryId));
            drawing.setCategory(category);
            drawing.setFavorite(true);
            favoriteDrawings.add(drawing);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();

        return  favoriteDrawings;
    }

}
