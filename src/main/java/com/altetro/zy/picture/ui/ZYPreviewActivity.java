/*
 * Pages through a list of image items passed under "preview_list", with a title showing the
 * 1-based position over the total. start() packs the list into the intent, and initData reads it
 * back. initView then builds the title, back button and pager. setupViews reads imageList, so
 * initData must run before initView.
 */
package com.altetro.zy.picture.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetro.zy.R;
import com.altetro.zy.base.ZYActivity;
import com.altetro.zy.picture.bean.ImageItem;
import com.shared.module.core.adapter.PreviewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频预览
 */

public class ZYPreviewActivity extends ZYActivity {
    private ImageView backButton;
    private TextView titleText;
    private ViewPager viewPager;

    private List<ImageItem> imageList;
    private PreviewPagerAdapter adapter;

    private void setupViews() {
        backButton = (ImageView) findViewById(R.id.preview_back_btn);
        titleText = (TextView) findViewById(R.id.preview_title_tv);
        // The pager opens on page 0, hence "1/size". An empty list shows "1/0".
        titleText.setText("1/" + imageList.size());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast is unchecked. If the extra is missing, imageList is null and setupViews then
        // throws at size().
        imageList = (List<ImageItem>) getIntent().getSerializableExtra("preview_list");
    }

    @Override
    public void initView() {
        setupViews();
        viewPager = (ViewPager) findViewById(R.id.vp_preview);
        adapter = new PreviewPagerAdapter(imageList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, so page 2 of 5 shows "3/5".
                titleText.setText((position + 1) + "/" + imageList.size());
            }
        });
    }

    /**
     * Taking an ArrayList guarantees a Serializable value for putExtra, matching the
     * getSerializableExtra read in initData.
     */
    public static void start(Context context, ArrayList<ImageItem> list) {
        Intent intent = new Intent(context, ZYPreviewActivity.class);
        intent.putExtra("preview_list", list);
        context.startActivity(intent);
    }
}
