/*
 * getItemOffsets reserves headerHeight above each row that starts a group, and onDraw paints a
 * grey band with the section title into that gap. The callback supplies both group ids and titles.
 * The sections list is only used for its size, which bounds the positions that get a header.
 * Groups are found by comparing neighbouring ids with equals, so rows of one group must be
 * adjacent, and a null id from getGroupId throws.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvilin.onlinebookedcar.utils.DensityUtils;

import java.util.List;

/**
 * A header with the section title above the first row of each group; rows of one group share a
 * group id.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final List<String> sections;
    private final SectionCallback callback;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int headerHeight;
    private final int textLeft;

    public SectionDecoration(List<String> sections, Context context, SectionCallback callback) {
        this.sections = sections;
        this.callback = callback;
        backgroundPaint.setColor(Color.parseColor("#f2f2f2"));
        textPaint.setColor(Color.parseColor("#999999"));
        // Sizes are converted from dp to pixels once here: 14 dp text, a 28 dp header and a 16 dp
        // text indent.
        textPaint.setTextSize(DensityUtils.dpToPixels(context, 14));
        headerHeight = DensityUtils.dpToPixels(context, 28);
        textLeft = DensityUtils.dpToPixels(context, 16);
    }

    private boolean isFirstInGroup(int position) {
        // Ids A, A, B give headers at positions 0 and 2 only.
        return position == 0 || !callback.getGroupId(position).equals(callback.getGroupId(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for a view no longer tied to an adapter item; the
        // range check skips it, as well as rows past the end of sections.
        outRect.set(0, position >= 0 && position < sections.size() && isFirstInGroup(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < sections.size() && isFirstInGroup(position)) {
                // The band fills the reserved gap above the row, inside the list's horizontal
                // padding.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - headerHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), backgroundPaint);
                // The baseline sits a third of the header above the row top (integer division).
                // textLeft is measured from the canvas edge, not from the padding.
                c.drawText(callback.getSectionTitle(position), textLeft, child.getTop() - headerHeight / 3, textPaint);
            }
        }
    }

    public interface SectionCallback {
        String getSectionTitle(int position);

        String getGroupId(int position);
    }
}
