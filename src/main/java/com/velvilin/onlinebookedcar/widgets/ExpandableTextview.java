/*
 * Shows text in a vertical LinearLayout with a "全文" button beneath it, collapsing text longer than
 * collapsedLines lines and animating between collapsed and full height. initView builds both
 * TextViews and applies the styled attributes. setText resets the view, defers a line count until
 * after layout, then clamps the height and shows the button when the text overflows. toggleExpand
 * flips expanded, animates the height between two line-count-based heights, and when the animation
 * ends it hides the button if expanded or shows it if collapsed.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.utils.LogUtils;

public class ExpandableTextview extends LinearLayout {

    TextView contentView;

    TextView expandButton;

    /**
     * The number of lines shown when collapsed, read from attribute index 1 with a default of 2.
     */
    private int collapsedLines;
    /**
     * Flipped at the start of toggleExpand; the end-of-animation listener reads the new value.
     */
    private boolean expanded;
    private int textColor;
    private float textSize;
    private int signColor;
    private float signSize;

    public ExpandableTextview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    /**
     * 设置文本，判断是否超过收起行数，如果超过需要折叠，否则不需要
     *
     * @param originString
     */
    public void setText(String originString) {
        // No minimum and unlimited lines let the TextView lay out all the text, so the posted
        // runnable's getLineCount sees the full count.
        expanded = false;
        contentView.setMinLines(0);
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(originString);
        // getLineCount needs a layout, so posting defers the check to a later run of the UI
        // thread's queue.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int totalLines = contentView.getLineCount();
                expandButton.setVisibility(collapsedLines < totalLines ? View.VISIBLE : View.GONE);
                if (totalLines > collapsedLines) {
                    int lineHeight = contentView.getLineHeight();
                    // For example, collapsedLines 2 and lineHeight 40 give 80 px; text within the
                    // limit keeps its natural height.
                    contentView.setHeight(collapsedLines * lineHeight);
                }
            }
        });
        // Set again on every call, replacing the previous listener.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text toggles only when it has more than collapsedLines lines.
                if (collapsedLines >= contentView.getLineCount()){
                    return;
                }
                toggleExpand();
            }
        });

    }

    private void initView(final Context context, AttributeSet attrs) {
        //设置当前容器的方向
        setOrientation(VERTICAL);
        //实例化文字展示的view
        contentView = new TextView(getContext());
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        //实例化全文/涨开按钮
        expandButton = new TextView(getContext());
        expandButton.setText("全文");
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(expandButton, layoutParams);
        //读取自定义属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextview);
        // Attributes are read by position in the styleable array (0 text colour, 3 sign colour, 5
        // text size, 4 sign size, 1 collapsed lines), so these indices must match the declared
        // attribute order.
        textColor = attributes.getColor(0, getResources().getColor(android.R.color.darker_gray));
        signColor = attributes.getColor(3, getResources().getColor(android.R.color.darker_gray));

        // The default of 11 is taken as pixels, and sizes are applied with COMPLEX_UNIT_PX, so a
        // dimension attribute is not scaled twice.
        textSize = attributes.getDimensionPixelSize(5, 11);
        signSize = attributes.getDimensionPixelSize(4, 11);
        LogUtils.logDebug("----textSize is "+textSize +"  textSignSize is "+signSize);

        collapsedLines = attributes.getInteger(1, 2);
        attributes.recycle();

        expandButton.setTextColor(signColor);
        expandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,signSize);

        contentView.setTextColor(textColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);



        //全文按钮默认隐藏
        expandButton.setVisibility(GONE);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpand();

            }
        });
    }


    /**
     * 展开/折叠
     */
    private void toggleExpand() {
        expanded = !expanded;
        int height = contentView.getLineHeight();
        // Start and end heights come from line counts, not from the current view height: expanding
        // from 2 to 8 lines with lineHeight 40 animates 80 to 320 px, and collapsing runs the
        // reverse.
        int targetLines = expanded ? contentView.getLineCount() : collapsedLines;
        ValueAnimator animator = ValueAnimator.ofInt(expanded ? collapsedLines * height : contentView.getLineCount() * height, targetLines * height);
        animator.setDuration(1000).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newHeight = (int) animation.getAnimatedValue();
                // Every animation frame sets an exact height, which forces a relayout.
                contentView.setHeight(newHeight);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The button changes only when the animation ends, so it keeps its old visibility
                // for the whole 1000 ms.
                if (expanded){
                    expandButton.setVisibility(GONE);
                }else {
                    expandButton.setVisibility(VISIBLE);
                }
            }
        });


        animator.start();
    }
}
