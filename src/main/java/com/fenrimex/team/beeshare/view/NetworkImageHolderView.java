/*
 * Banner page holder for ConvenientBanner: createView builds one stretched ImageView per holder,
 * and UpdateUI has Glide load the page's URL string into it.
 */
package com.fenrimex.team.beeshare.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner page that loads its image URL with Glide.
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // createView must run first, because imageView is only assigned there.
        Glide.with(context).load(data).into(imageView);
    }
}
