/*
 * Feeds a ViewPager one centre-cropped ImageView per page, loaded by Glide from
 * Constant.FILEPATHURL plus the entry's image path, with the view itself used as the page key.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welleFen.sanjaymittalbhajans.pojo.splash.Body;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.util.List;

/**
 * Banner pages: one image per splash entry. In an infinite loop the pager gets
 * Integer.MAX_VALUE pages and page n shows entry n % size.
 */
public class CustomListAdapter extends PagerAdapter {

    private Context context;
    private List<Body> list;
    private boolean isInfiniteLoop;

    public CustomListAdapter(Context context, List<Body> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns this so it can be chained after the constructor; set it before the pager gets the
     * adapter, since it changes getCount without calling notifyDataSetChanged.
     */
    public CustomListAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 entries, page 7 shows entry 7 % 3 = 1; the list must not be empty, since % 0
        // throws ArithmeticException.
        Glide.with(context).load(Constant.FILEPATHURL + list.get(position % list.size()).getImagePath()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the same ImageView it added to
        // the container as the page key.
        return view == object;
    }
}
