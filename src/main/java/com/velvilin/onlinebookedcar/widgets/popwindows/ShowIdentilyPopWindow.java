/*
 * Shows a popup with one image loaded from a given address and a close control, using the same
 * inflate, bind and setContentView sequence in initView. loadPhoto fills the image through Glide
 * with the shared default options, and only the close control dismisses the window.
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

public class ShowIdentilyPopWindow extends BasePopWindow {
    @BindView(R.id.pop_identilyImg)
    ImageView popIdentilyImg;
    @BindView(R.id.id_popDismiss)
    ImageView idPopDismiss;

    public ShowIdentilyPopWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_showidentily, null);
        ButterKnife.bind(this, view);

        setContentView(view);
    }


    @OnClick({R.id.id_popDismiss, R.id.pop_identilyImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_popDismiss:
                dismiss();
                break;

        }
    }

    /**
     * Each call starts a new Glide load into the same ImageView, tied to the lifecycle of the
     * context passed in.
     */
    public void loadPhoto(Context context, String certImg) {
        Glide.with(context).load(certImg).apply(ImageOptions.defaultOptions()).into(popIdentilyImg);
    }
}
