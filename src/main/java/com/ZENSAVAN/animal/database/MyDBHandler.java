/*
 * Keeps favorite drawings in a local SQLite table whose key is the pair of drawing id and category
 * id. onCreate builds the table, and onUpgrade drops and rebuilds it, discarding every stored
 * favorite. addDrawing and deleteDrawing change one row each. getFavoriteDrawings turns every row
 * back into a Drawing flagged as favorite, with a Category that carries only its id. Each of these
 * three methods opens the database and closes it before returning.
 */
package com.ZENSAVAN.animal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privivik.animals.models.Category;
import com.privivik.animals.models.Drawing;

import java.util.ArrayList;

public class MyDBHandler extends SQLiteOpenHelper {

    private static final String TAG = MyDBHandler.class.getSimpleName();
    private static final String DB_NAME = "drawings";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, which drops the favorites table.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_FAVORITES = "favorites";
    private static final String DRAWING_COLUMN = "id_drawing";
    private static final String CATEGORY_COLUMN = "id_category";
    private static final String IMAGE_URL_COLUMN = "img_url";
    private static final String TITLE_COLUMN = "title";
    private static final String LEVEL_COLUMN = "level";
    private static final String NUMBER_STEPS_COLUMN = "number_steps";

    public MyDBHandler(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {
        // The name and version arguments are not passed on; the helper always opens DB_NAME at
        // DB_VERSION.
        super(context, DB_NAME, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets one drawing be a favorite once per category, so drawing 5 can sit
        // under both category 1 and category 2.
        String query = "CREATE TABLE " + TABLE_FAVORITES + "(" +
                DRAWING_COLUMN + " INTEGER, " +
                CATEGORY_COLUMN + " INTEGER," +
                TITLE_COLUMN + " TEXT," +
                IMAGE_URL_COLUMN + " TEXT," +
                LEVEL_COLUMN + " TEXT," +
                NUMBER_STEPS_COLUMN + " INTEGER," +
                "PRIMARY KEY (" + DRAWING_COLUMN + ", " + CATEGORY_COLUMN +
                "))";
        db.execSQL(query);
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
        // insert returns -1 instead of throwing when the key pair already exists, so adding the
        // same favorite twice leaves one row.
        db.insert(TABLE_FAVORITES, null, values);
        db.close();
    }

    public void deleteDrawing(Drawing drawing, Long categoryId) {
        // Both ids are written into the SQL as numbers; a null categoryId becomes =null, which
        // matches no row.
        String query = "DELETE FROM " + TABLE_FAVORITES +
                " WHERE " + DRAWING_COLUMN + "=" + drawing.getId() +
                " and " + CATEGORY_COLUMN + "=" + categoryId + " ;";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(query);
        db.close();
    }

    public ArrayList<Drawing> getFavoriteDrawings() {

        ArrayList<Drawing> returnedFavorites = new ArrayList<>();

        String query = "SELECT * FROM " + TABLE_FAVORITES
                + " WHERE 1";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list comes back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Ids are read as int and widened to long, so they must fit in 32 bits to come back
            // unchanged.
            int id = cursor.getInt(cursor.getColumnIndex(DRAWING_COLUMN));
            int categoryId = cursor.getInt(cursor.getColumnIndex(CATEGORY_COLUMN));
            String title = cursor.getString(cursor.getColumnIndex(TITLE_COLUMN));
            String level = cursor.getString(cursor.getColumnIndex(LEVEL_COLUMN));
            String imgUrl = cursor.getString(cursor.getColumnIndex(IMAGE_URL_COLUMN));
            int numberSteps = cursor.getInt(cursor.getColumnIndex(NUMBER_STEPS_COLUMN));

            Drawing drawing = new Drawing((long) id, title, numberSteps, level, imgUrl, true);
            Category category = new Category();
            category.setId((long) categoryId);
            drawing.setCategory(category);
            drawing.setFavorite(true);

            returnedFavorites.add(drawing);

            cursor.moveToNext();
        }
        cursor.close();
        db.close();

        return returnedFavorites;
    }
}
