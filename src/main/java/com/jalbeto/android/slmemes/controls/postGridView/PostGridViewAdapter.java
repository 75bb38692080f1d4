/*
 * Supplies grid cells that show a post thumbnail and its "#n" label for each ImageItem in the list
 * given to the constructor. getView reuses a recycled cell when one is offered and sets its label.
 * It then either shows the not-found drawable at once for a URL that failed before, or starts a
 * Glide load whose listener adds the URL to failedImageUrlList on failure. Because that list lives
 * on the adapter, a URL that failed once is not requested from Glide again on later binds.
 */
package com.jalbeto.android.slmemes.controls.postGridView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalbeto.android.slmemes.R;
import com.jalbeto.android.slmemes.domainEntity.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PostGridViewAdapter extends BaseAdapter {

    //region # fields

    private Context context;
    /**
     * Held by reference, not copied; getCount and getView read it on each call, so changes the
     * caller makes to this list appear the next time the grid asks.
     */
    private ArrayList<ImageItem> imageItems;
    private LayoutInflater inflater;
    private final RequestManager glide;

    /**
     * Format for the number label; image number 7 becomes "#7".
     */
    private final String ThumbnailImageNumberFormat = "#%s";

    //endregion
    //region # constructor

    public PostGridViewAdapter(Context context, RequestManager glideRequestsManager, ArrayList<ImageItem> imageItems)
    {
        this.context = context;
        this.imageItems = imageItems;
        this.glide = glideRequestsManager;

        // Inflater is looked up once here so getView does not fetch it for every cell.
        inflater = LayoutInflater.from(context);
    }

    //endregion
    //region # overrides

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return this.imageItems != null ? this.imageItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; getView reads imageItems directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled view is offered; a reused cell keeps its old children, and
        // both the label and the image are overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.grid_view_item_layout, parent, false);

        ImageView thumbnailImageView = convertView.findViewById(R.id.thumbnailImageView);
        TextView thumbnailImageNumberTextView = convertView.findViewById(R.id.thumbnailImageNumberTextView);

        // Read once into a final local so the listener and the catch block record the same URL
        // later.
        final String normalImageUrl = imageItems.get(position).getNormalImageUrl();

        String imageNumberText = String.format(ThumbnailImageNumberFormat,
                this.imageItems.get(position).getImageNumber());

        thumbnailImageNumberTextView.setText(imageNumberText);

        // A URL that failed before gets the not-found thumbnail at once, with no new load attempt.
        if (this.failedImageUrlList.contains(normalImageUrl)) {
            thumbnailImageView.setImageResource(R.drawable.image_not_found_thumbnail);
        }
        else {
            try {

                // The placeholder shows while loading and the error drawable shows on failure;
                // into() binds the request to this ImageView, so a reused cell's earlier request
                // for the same view is replaced.
                glide.load(normalImageUrl)
                        .placeholder(R.drawable.image_loading_thumbnail)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Recording the failure sends the next bind of this URL into the
                                // early branch above.
                                failedImageUrlList.add(normalImageUrl);
                                // Returning false lets Glide go on to show the error drawable
                                // itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false leaves Glide to put the loaded drawable into the
                                // view.
                                return false;
                            }
                        })
                        .error (R.drawable.image_not_found_thumbnail)
                        .into(thumbnailImageView);
            } catch (Exception e) {
                // An exception while starting the load is reported and handled like a failed load:
                // the URL is remembered and image_not_found_normal is shown.
                FirebaseCrashlytics.getInstance().recordException(e);

                failedImageUrlList.add(normalImageUrl);
                thumbnailImageView.setImageResource(R.drawable.image_not_found_normal);
            }
        }

        return convertView;
    }

    //endregion

    // urls whose load already failed, so they are shown as not found right away
    private List<String> failedImageUrlList = new ArrayList<>();
}
