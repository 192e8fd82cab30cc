/*
 * Draws a vertical column of index strings in equal rows and maps touches on it to rows, reporting
 * changes through IndexTouchListener. Row height is barHeight / words.size(), recomputed by
 * setWordIndex and onSizeChanged, and both onDraw and the touch listener depend on it. A down or
 * move into a new valid row sets selectedIndex, redraws that row in the highlight colour and calls
 * onIndexSelected. Up or cancel clears the selection and calls onTouchReleased.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

import java.util.List;

public class LetterIndexBar extends View {

    /**
     * 当前选中的单词的index
     */
    private int selectedIndex = -2;

    /**
     * 上一次选中的index，避免重复回调indexTouchListener
     */
    private int lastIndex = -2;


    /**
     * 文字画笔 用于按下的字母列表
     */
    Paint selectedTextPaint;

    /**
     * 文字画笔
     */
    TextPaint textPaint;

    /**
     * 外面圆圈画笔
     */
    Paint circlePaint;

    /**
     * 整个btn生成于屏幕的高度
     */
    private int screenHeight;

    /**
     * 气泡图像的半径最小值
     */
    int bubbleRadiusMin;

    /**
     * 气泡图像的半径
     */
    int bubbleRadius;

    /**
     * 气泡相对于字母的水平偏移
     */
    int bubbleOffsetX;
    /**
     * 单个字母的宽高矩阵，避免重复生成的对象，消耗内存
     */
    Rect textBounds;

    /**
     * bubble的宽高
     */

    private Rect bubbleBounds;

    /**
     * 单个单词的高度，单位pix
     */
    private int itemHeight;

    /**
     * 整个butn的可用高度，单位pix
     */
    private int barHeight;

    /**
     * 待显示的index
     */

    List<String> words;


    /**
     * 当前选中的单词
     */
    private String currentWord;


    private boolean touching;


    /**
     * indexbar touch的listener
     */
    IndexTouchListener indexTouchListener;

    /**
     * onIndexSelected receives an index into the list given to setWordIndex.
     */
    public interface IndexTouchListener {
        /**
         * 选中位置的listener
         *
         * @param index
         */
        void onIndexSelected(int index);

        /**
         * 触摸放开之后的监听
         */
        void onTouchReleased();

    }


    /**
     * Delegates to the two-argument constructor so paints and the touch listener are always set
     * up.
     */
    public LetterIndexBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (words == null) {
            return;
        }

        // Rows are spaced by itemHeight from the top padding, with the row bottom as the baseline.
        // For example, padding 0 and itemHeight 40 put row 2 at y 120.
        for (int i = 0; i < words.size(); i++) {
            canvas.save();
            // Every row shares this x, which is the text centre under Align.CENTER; for example,
            // width 60, "G" width 18 and right padding 4 give 38.
            int cellWidth = getWidth() - textBounds.width() - getPaddingRight();
            int cellPointY = getPaddingTop() + itemHeight * (i + 1);
            LogUtils.logDebug("----wordX is " + cellWidth + " wordY is " + (cellPointY * (i + 1)));

            int wordX = cellWidth;
            int wordY = cellPointY;
            if (selectedIndex == i) {

                currentWord = words.get(i);
                // Only the colour marks the selected row; currentWord is updated here for
                // selectWord to compare against.
                textPaint.setColor(Color.parseColor("#fdab28"));

            } else {
                // The paint is shared across rows, so each unselected row restores the normal
                // colour.
                textPaint.setColor(Color.parseColor("#959595"));

            }

            canvas.drawText(words.get(i), wordX, wordY, textPaint);
            canvas.restore();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, height 840 with 10 px padding on each side gives barHeight 820, and 26
        // words give itemHeight 31, leaving 14 px below the last row.
        barHeight = h - getPaddingBottom() - getPaddingTop();
        if (words != null && !words.isEmpty())
            itemHeight = barHeight / words.size();
    }

    public void setOnIndexTouchListener(IndexTouchListener l) {
        this.indexTouchListener = l;
    }


    /**
     * Keeps the caller's list; an empty list returns early, leaving itemHeight unchanged and
     * skipping the redraw.
     */
    public void setWordIndex(List<String> words) {
        this.words = words;
        if (this.words.isEmpty() || this.words.size() <= 0)
            return;
        this.currentWord = this.words.get(0);
        // Uses the screen-based barHeight until the first onSizeChanged corrects it.
        itemHeight = barHeight / words.size();
        invalidate();
    }


    public LetterIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(final Context context) {
        textPaint = new TextPaint();

        // Row letters are 14 dp.
        textPaint.setTextSize(DensityUtils.dpToPixels(context, 14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));

        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textBounds = new Rect();

        // The bounds of "G" give the width used for every row's x in onDraw.
        textPaint.getTextBounds("G", 0, 1, textBounds);
        textPaint.measureText("G");


        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#ffb63a"));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        selectedTextPaint = new Paint();
        selectedTextPaint.setColor(Color.WHITE);
        selectedTextPaint.setTextSize(DensityUtils.dpToPixels(context, 24));
        selectedTextPaint.setAntiAlias(true);

        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleBounds = new Rect();
        selectedTextPaint.getTextBounds("G", 0, 1, bubbleBounds);
        selectedTextPaint.measureText("G");


        bubbleRadiusMin = DensityUtils.dpToPixels(context, 10);

        // barHeight starts from the whole screen height and is reset from the view height in
        // onSizeChanged.
        screenHeight = DensityUtils.getScreenHeight(context);

        bubbleOffsetX = DensityUtils.dpToPixels(context, 35);
        bubbleRadius = bubbleRadiusMin;

        //计算得到有效的绘制高度
        barHeight = screenHeight - getPaddingBottom() - getPaddingTop();


        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Screen y only decides whether to handle the event; getY below gives the y inside
                // the view.
                int initDownY = (int) event.getRawY();

                LogUtils.logDebug("---initDownY is " + initDownY + " 120dp is " + DensityUtils.dpToPixels(context, 120));

                // Touches other than a release or cancel whose raw screen y is above 120 dp are not
                // consumed.
                if (initDownY < DensityUtils.dpToPixels(context, 120) && event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    return false;

                } else {

                    if (words==null || itemHeight == 0)
                        return false;

                    int cy;

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //据顶部矩阵的距离，修正y
                            cy = (int) event.getY();

                            // The view y is mapped to a row. For example, y 500 with top
                            // padding 20 and itemHeight 40 gives row 12.
                            selectedIndex = (cy - getPaddingTop()) / itemHeight;

                            // Fires only for a row inside the list that differs from the last one.
                            // With top padding 0 and itemHeight 31, y 20 and y 30 both map to row
                            // 0 and report once, and y 32 reports row 1.
                            if (selectedIndex >= 0 && selectedIndex != lastIndex && selectedIndex < words.size()) {

                                LogUtils.logDebug("---down---press number is " + words.get(selectedIndex));
                                touching = true;

                                invalidate();
                                if (indexTouchListener != null)
                                    indexTouchListener.onIndexSelected(selectedIndex);
                            }

                            // Kept even for an out-of-range index, so moving back into the list
                            // reports the entered row.
                            lastIndex = selectedIndex;
                            break;
                        // Dragging uses the same mapping and reports each newly entered row.
                        case MotionEvent.ACTION_MOVE:
                            cy = (int) event.getY();
                            selectedIndex = (cy - getPaddingTop()) / itemHeight;
                            if (selectedIndex >= 0 && selectedIndex != lastIndex && selectedIndex < words.size()) {
                                LogUtils.logDebug("---down---press number is " + words.get(selectedIndex));
                                touching = true;
                                invalidate();
                                if (indexTouchListener != null)
                                    indexTouchListener.onIndexSelected(selectedIndex);
                            }

                            lastIndex = selectedIndex;
                            break;


                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // Clears the highlight on release. lastIndex is reset, so a new touch
                            // on the same row reports it again.
                            selectedIndex = -2;
                            lastIndex = -2;
                            touching = false;
                            invalidate();
                            if (indexTouchListener != null)
                                indexTouchListener.onTouchReleased();
                            break;

                    }

                    // Consuming the event keeps the gesture's later move and up events coming to
                    // this listener.
                    return true;
                }

            }


        });
    }

    /**
     * 更新，选中newSelectedWord
     *
     * @param index
     * @param newSelectedWord
     */
    public void selectWord(int index, String newSelectedWord) {
        // Needs currentWord, which is set by setWordIndex with a non-empty list or by a draw;
        // otherwise this throws. A word not in the list gives indexOf -1 and clears the highlight,
        // and a word equal to currentWord changes nothing.
        if (!currentWord.equals(newSelectedWord)) {
            this.selectedIndex = words.indexOf(newSelectedWord);
            invalidate();
        }
    }


}
