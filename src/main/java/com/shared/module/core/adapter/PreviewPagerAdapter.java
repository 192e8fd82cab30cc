/*
 * Each page is a full-size ImageView made for its position and removed again when the pager lets
 * it go. The page view itself is the key object that isViewFromObject matches.
 */
package com.shared.module.core.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altetro.zy.picture.PickerManager;
import com.altetro.zy.picture.bean.ImageItem;

import java.util.List;

/**
 * The preview's pages: one picture of the list a page, shown through the picker's image loader.
 */
public class PreviewPagerAdapter extends PagerAdapter {

    private final List<ImageItem> items;

    public PreviewPagerAdapter(List<ImageItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView it added, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The loader is given the container's current width and height as the target size.
        PickerManager.getInstance().displayImage(image, items.get(position).getPath(), container.getWidth(), container.getHeight());
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
