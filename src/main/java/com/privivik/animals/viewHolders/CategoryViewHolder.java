/*
 * Plain holder for the image, title and button views of one category item, with public fields set
 * by outside code.
 */
package com.privivik.animals.viewHolders;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder {

    public ImageView imageView;
    public TextView titleTextView;
    public Button viewButton;
}
