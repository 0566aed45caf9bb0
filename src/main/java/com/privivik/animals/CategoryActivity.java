/*
 * Builds one category screen: the category id from the launching intent goes, in a single shared
 * Bundle, to an image-drawings fragment and a video-drawings fragment, each added to its own
 * container of the layout in one transaction.
 */
package com.privivik.animals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.privivik.animals.fragments.ImageDrawingsFragment;
import com.privivik.animals.fragments.VideoDrawingsFragment;

/**
 * One category: its image drawings above its videos, both given the category id.
 */
public class CategoryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Fragments are added only on first creation; after a recreation the fragment manager
        // restores the ones already added, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("categoryId", getIntent().getLongExtra("categoryId", 0));
            Fragment imageDrawingsFragment = new ImageDrawingsFragment();
            imageDrawingsFragment.setArguments(args);
            Fragment videoDrawingsFragment = new VideoDrawingsFragment();
            videoDrawingsFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_drawings_container, imageDrawingsFragment)
                    .add(R.id.video_drawings_container, videoDrawingsFragment)
                    .commit();
        }
    }
}
