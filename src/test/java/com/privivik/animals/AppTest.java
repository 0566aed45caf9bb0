/*
 * Runs the whole app under Robolectric from MainActivity onward, clicking through screens as a
 * user would and checking what each screen shows. Helpers follow each started intent into a fresh
 * activity built from it, drain the main looper so posted work and list layout finish, and read
 * row views by position. The assertions depend on the bundled contents: two categories, Pets and
 * Wild animals, with their drawings, step pictures and video urls.
 */
package com.privivik.animals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.privivik.animals.database.MyDBHandler;
import com.privivik.animals.models.Drawing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The app's jobs, each from the launcher activity as a user goes through them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Runs every task already queued on the main looper; without it adapters may not have laid out
     * rows and posted UI changes may not have happened yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the intent the previous activity started, checks that it targets the expected class,
     * and builds that activity from the same intent so extras such as categoryId and drawingId
     * reach it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app and taps View on the category in this row. */
    private static CategoryActivity openCategory(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ListView categories = main.findViewById(R.id.categories_list);
        categories.getChildAt(row).findViewById(R.id.category_view_button).performClick();
        return follow(main, CategoryActivity.class);
    }

    private static ListView drawingsList(Activity activity) {
        return activity.findViewById(R.id.drawing_turorials_list);
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.drawing_title)).getText().toString();
    }

    /**
     * Types the text into the SearchView from the activity's options menu without submitting, then
     * waits for the list to hold the expected number of rows.
     */
    private static void search(Activity activity, String text, ListView list, int expected)
            throws InterruptedException {
        SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu()
                .findItem(R.id.search).getActionView();
        searchView.setQuery(text, false);
        // Filtering runs on a worker thread, so this polls up to 200 times, sleeping 10 ms and
        // draining the main looper each time, about 2 seconds at most, before checking the
        // laid-out row count.
        for (int i = 0; i < 200 && list.getCount() != expected; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        assertEquals(expected, list.getChildCount());
    }

    private static int favoriteIcon(ListView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.drawing_favorite_icon);
        // Returns the drawable resource id the icon was last set from, to tell the filled favorite
        // icon from the border one.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView videosOf(Activity activity) {
        return activity.findViewById(R.id.video_drawing_list);
    }

    private static void assertVideosShown(Activity activity, String... urls) {
        RecyclerView videos = videosOf(activity);
        assertEquals(urls.length, videos.getChildCount());
        for (int i = 0; i < urls.length; i++) {
            assertEquals(urls[i], shadowOf((WebView) videos.getChildAt(i)).getLastLoadedUrl());
        }
        // Whenever videos are shown, the reload button must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.button_reload).getVisibility());
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network counts as online; a null active network means no connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void startListsCategoriesWithPictureTitleAndViewButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ListView categories = main.findViewById(R.id.categories_list);
        // The bundled contents hold exactly these two categories, in this order.
        assertEquals(2, categories.getChildCount());
        String[] titles = {"Pets", "Wild animals"};
        for (int row = 0; row < 2; row++) {
            View item = categories.getChildAt(row);
            assertEquals(titles[row], ((TextView) item.findViewById(R.id.category_title)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.category_image)).getDrawable());
            assertEquals("View", ((TextView) item.findViewById(R.id.category_view_button)).getText().toString());
        }
    }

    @Test
    public void categoryShowsOnlyItsDrawings() {
        // Row 1 is Wild animals; only its two drawings may appear, Lion then Elephant.
        ListView drawings = drawingsList(openCategory(1));
        assertEquals(2, drawings.getChildCount());
        assertEquals("Lion", title(drawings, 0));
        assertEquals("Elephant", title(drawings, 1));
        View row = drawings.getChildAt(1);
        assertEquals("Hard", ((TextView) row.findViewById(R.id.drawing_level)).getText().toString());
        assertEquals("3 steps", ((TextView) row.findViewById(R.id.drawing_number_steps)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.drawing_image)).getDrawable());
    }

    @Test
    public void searchNarrowsDrawingsByTitleAndClearingShowsAll() throws InterruptedException {
        CategoryActivity category = openCategory(1);
        ListView drawings = drawingsList(category);
        // The uppercase query PHA must still match Elephant, since matching ignores case, and must
        // drop Lion.
        search(category, "PHA", drawings, 1);
        assertEquals("Elephant", title(drawings, 0));
        // An empty query matches every title and brings back the full list in its first order.
        search(category, "", drawings, 2);
        assertEquals("Lion", title(drawings, 0));
    }

    @Test
    public void onlineEachVideoIsAWebViewLoadingItsUrl() {
        assertVideosShown(openCategory(1),
                "https://example.com/videos/lion.html", "https://example.com/videos/elephant.html");
    }

    @Test
    public void offlineShowsReloadAndToastThenReloadShowsVideos() {
        // Going offline before the category opens makes the video fragment show the reload button
        // and a toast instead of any video.
        setOnline(false);
        CategoryActivity category = openCategory(0);
        assertEquals(View.VISIBLE, category.findViewById(R.id.button_reload).getVisibility());
        assertEquals(0, videosOf(category).getChildCount());
        assertEquals("Please connect your phone to internet and try again!", ShadowToast.getTextOfLatestToast());

        // Coming back online and clicking reload must load Pets' two videos and hide the button
        // again.
        setOnline(true);
        category.findViewById(R.id.button_reload).performClick();
        idle();
        assertVideosShown(category,
                "https://example.com/videos/cat.html", "https://example.com/videos/dog.html");
    }

    @Test
    public void favoriteIconTogglesTheDrawingInItsCategory() {
        ListView drawings = drawingsList(openCategory(0));
        assertEquals(R.drawable.ic_favorite_border_24dp, favoriteIcon(drawings, 1));
        // Tapping the border icon of the second Pets drawing must fill it and store exactly one
        // favorite: drawing id 2 under category id 1.
        drawings.getChildAt(1).findViewById(R.id.drawing_favorite_icon).performClick();
        assertEquals(R.drawable.ic_favorite_24dp, favoriteIcon(drawings, 1));
        ArrayList<Drawing> stored = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1)
                .getFavoriteDrawings();
        assertEquals(1, stored.size());
        assertEquals(Long.valueOf(2), stored.get(0).getId());
        assertEquals(Long.valueOf(1), stored.get(0).getCategory().getId());

        // Reopening Pets builds a new adapter, which must read the stored favorite back; the same
        // row in Wild animals must stay unmarked because favorites are matched per category.
        drawings = drawingsList(openCategory(0));
        assertEquals(R.drawable.ic_favorite_24dp, favoriteIcon(drawings, 1));
        assertEquals(R.drawable.ic_favorite_border_24dp, favoriteIcon(drawingsList(openCategory(1)), 1));

        // A second tap must restore the border icon and leave the favorites table empty.
        drawings.getChildAt(1).findViewById(R.id.drawing_favorite_icon).performClick();
        assertEquals(R.drawable.ic_favorite_border_24dp, favoriteIcon(drawings, 1));
        assertTrue(new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1)
                .getFavoriteDrawings().isEmpty());
    }

    /**
     * Opens the drawing in this row and returns the top-left pixel colour of each step picture in
     * display order, with the alpha byte masked off.
     */
    private static int[] stepColors(CategoryActivity category, int row) {
        drawingsList(category).getChildAt(row).findViewById(R.id.drawing_view_button).performClick();
        LinearLayout steps = follow(category, DrawingStepsActivity.class).findViewById(R.id.steps_list);
        int[] colors = new int[steps.getChildCount()];
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) steps.getChildAt(i)).getDrawable()).getBitmap();
            colors[i] = bitmap.getPixel(0, 0) & 0xFFFFFF;
        }
        return colors;
    }

    /**
     * Native graphics mode makes decoded asset bitmaps hold their real pixels, which the colour
     * checks read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewButtonShowsTheDrawingsStepsInNumberOrder() {
        // The expected order is step1, step2, step10, so steps must be listed by number; sorted as
        // text, step10 would come before step2.
        CategoryActivity category = openCategory(1);
        // assets/2/1: step1 0x800000, step2 0x008000, step10 0x000080; assets/2/2 likewise olive, teal, purple
        assertArrayEquals(new int[] {0x800000, 0x008000, 0x000080}, stepColors(category, 0));
        assertArrayEquals(new int[] {0x808000, 0x008080, 0x800080}, stepColors(category, 1));
    }
}
