/*
 * Shows a popup with one image loaded from a URL and a close control. The constructor inflates the
 * layout and binds both image views. Callers then use loadPhoto to fill the main image through
 * Glide with the shared default image options.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.x.m.r.image.ImageOptions;
import com.velvilin.onlinebookedcar.R;

public class ShowCheckMonthPhotoPopWindow extends BasePopWindow {

    @BindView(R.id.pop_month_check_img)
    ImageView mPopMonthCheckImg;
    @BindView(R.id.id_popDismiss)
    ImageView mIdPopDismiss;

    public ShowCheckMonthPhotoPopWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_month_check, null);
        ButterKnife.bind(this, view);

        setContentView(view);
    }


    @OnClick({R.id.id_popDismiss, R.id.pop_month_check_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_popDismiss:
                dismiss();
                break;
        }
    }

    /**
     * Glide ties the request to the lifecycle of the context passed in, not to the context the
     * window was built with.
     */
    public void loadPhoto(Context context, String imgUrl) {
        Glide.with(context).load(imgUrl).apply(ImageOptions.defaultOptions()).into(mPopMonthCheckImg);
    }
}
