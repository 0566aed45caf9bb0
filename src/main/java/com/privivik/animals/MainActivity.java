/*
 * Fills the start screen's list with the categories read from the bundled contents, drawing each
 * row's picture from assets and its title from the model; a row's View button starts
 * CategoryActivity with that category's id as the categoryId extra, which CategoryActivity hands
 * on to its fragments.
 */
package com.privivik.animals;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privivik.animals.models.Category;
import com.privivik.animals.utilities.JSONReader;
import com.privivik.animals.viewHolders.CategoryViewHolder;

import java.io.IOException;

/**
 * The start: lists the categories of the bundled contents; View opens a category.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView categoriesListView = findViewById(R.id.categories_list);
        // An anonymous ArrayAdapter overrides getView so each row can bind a picture, a title and
        // a click listener instead of the default single text view.
        categoriesListView.setAdapter(new ArrayAdapter<Category>(this, R.layout.category_item,
                JSONReader.getCategories(this)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CategoryViewHolder holder;
                // A null convertView means no row is available for reuse, so one is inflated and
                // its views are cached in a holder stored as the tag; recycled rows then skip the
                // findViewById lookups.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.category_item, parent, false);
                    holder = new CategoryViewHolder();
                    holder.imageView = convertView.findViewById(R.id.category_image);
                    holder.titleTextView = convertView.findViewById(R.id.category_title);
                    holder.viewButton = convertView.findViewById(R.id.category_view_button);
                    convertView.setTag(holder);
                } else {
                    holder = (CategoryViewHolder) convertView.getTag();
                }

                // The category is final so the click listener below can capture it; a fresh
                // listener is set on every bind, so a recycled row never opens the category it
                // showed before.
                final Category category = getItem(position);
                try {
                    holder.imageView.setImageDrawable(
                            Drawable.createFromStream(getAssets().open(category.getImgFile()), null));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.titleTextView.setText(category.getTitle());
                holder.viewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                        intent.putExtra("categoryId", category.getId());
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });
    }
}
