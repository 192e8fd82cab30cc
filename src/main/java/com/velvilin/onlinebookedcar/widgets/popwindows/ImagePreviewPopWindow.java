/*
 * Shows a single image in a BasePopWindow, loaded through Glide from a URL string or a Uri. The
 * popup dismisses when its close icon or its container is tapped.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

public class ImagePreviewPopWindow extends BasePopWindow {

    private ImageView imageView;

    public ImagePreviewPopWindow(Context context) {
        super(context);
        setupView(context);
    }

    public ImagePreviewPopWindow(Context context, int width) {
        super(context, width);
        setupView(context);
    }

    /**
     * Runs after the base constructor, so the width and window settings are already applied.
     * setContentView goes through BasePopWindow, which adds back-key dismissal. Both the close
     * icon and the whole container dismiss on tap.
     */
    private void setupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_reviewpic, null);

        ButterKnife.bind(this, view);

        this.setContentView(view);

        ImageView ivDismiss = (ImageView) view.findViewById(R.id.imageViewDismiss);
        imageView = (ImageView) view.findViewById(R.id.imagviewReview);

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewPopWindow.this.dismiss();
            }
        });

        ((LinearLayout) view.findViewById(R.id.linearContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewPopWindow.this.dismiss();
            }
        });
    }

    /**
     * A null url loads the error placeholder drawable instead and shows a toast asking the user to
     * choose an image again. imageView is set by every constructor, so this can be called any time
     * after construction.
     */
    public void showImage(String url) {
        if (null != url) {
            Glide.with(getContext()).load(url).into(imageView);
        } else {
            Glide.with(getContext()).load(getContext().getResources().getDrawable(R.mipmap.mis_default_error)).into(imageView);
            ToastUtils.showToast(getContext(), "请重新选择图片上传");
        }
    }

    /**
     * Same handling as the String overload, for a Uri; a null Uri also gets the placeholder and
     * the toast.
     */
    public void showImage(Uri uri) {
        if (null != uri) {
            Glide.with(getContext()).load(uri).into(imageView);
        } else {
            Glide.with(getContext()).load(getContext().getResources().getDrawable(R.mipmap
                    .mis_default_error)).into(imageView);

            ToastUtils.showToast(getContext(), "请重新选择图片上传");
        }
    }
}
