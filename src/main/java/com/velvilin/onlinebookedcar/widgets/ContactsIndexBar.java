/*
 * Draws a vertical column of index strings, one per row of equal height, and turns touches on it
 * into row selections. setWordIndex supplies the list and onSizeChanged sets barHeight from the
 * view height; both derive itemHeight = barHeight / words.size(). onDraw uses itemHeight to place
 * rows, and the touch listener uses it to map y back to a row. Down and move report a newly
 * entered row through onIndexSelected and set touching, while up or cancel reports
 * onTouchReleased. The selected row gets a filled circle, and while touching, a bubble bitmap
 * holding an enlarged copy of its text is drawn to its left.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

import java.util.List;

public class ContactsIndexBar extends View {


    /**
     * 当前选中的单词的index
     */
    private int selectedIndex = 0;

    /**
     * 上一次选中的index，避免重复回调indexTouchListener
     */
    private int lastIndex = -2;

    /**
     * 气泡背景图
     */
    Bitmap bubbleBitmap;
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

    /**
     * Set on a down or move that picks a new valid row and cleared on release; onDraw draws the
     * bubble only while it is true.
     */
    private boolean touching;


    /**
     * indexbar touch的listener
     */
    IndexTouchListener indexTouchListener;

    /**
     * Callbacks come from the bar's touch listener, and onIndexSelected receives an index into the
     * list given to setWordIndex.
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
     * Delegates to the two-argument constructor, so paints, bitmap and touch listener are set up
     * either way.
     */
    public ContactsIndexBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (words == null) {
            return;
        }

        // Rows are spaced by itemHeight from the top padding, and the y given to drawText is the
        // text baseline at the row bottom. For example, with padding 0 and itemHeight 40, row 2
        // sits at y 120.
        for (int i = 0; i < words.size(); i++) {
            canvas.save();
            // Every row shares this x, which is the text centre under Align.CENTER; for example,
            // width 60, glyph width 16 and right padding 4 give x 40.
            int cellWidth = getWidth() - textBounds.width() - getPaddingRight();
            int cellPointY = getPaddingTop() + itemHeight * (i + 1);
            LogUtils.logDebug("----wordX is " + cellWidth + " wordY is " + (cellPointY * (i + 1)));

            int wordX = cellWidth;
            int wordY = cellPointY;
            if (selectedIndex == i) {

                // currentWord follows the drawn selection, and selectWord compares against it.
                currentWord = words.get(i);
                textPaint.setColor(Color.WHITE);

                // The circle is centred half a glyph height above the baseline so it sits behind
                // the letter; its radius is the glyph width plus 10 px.
                canvas.drawCircle(wordX, wordY - textBounds.height() / 2, textBounds.width() + 10, circlePaint);

                if (touching) {

                    Rect rect = new Rect();

                    // The bubble is the bubble glyph's height padded by 20 px above and below. For
                    // example, wordY 200, bubble glyph height 34 and row glyph height 17 give a
                    // shift of 8, so top = 200+8-34-20 = 154 and bottom = 228.
                    rect.top = wordY + (bubbleBounds.height() - textBounds.height()) / 2 - bubbleBounds.height() - 20;

                    rect.bottom = wordY + (bubbleBounds.height() - textBounds.height()) / 2 + 20;

                    // Horizontally it spans half the bubble glyph width plus 30 px to the left and
                    // plus 40 px to the right of the point wordX - bubbleOffsetX.
                    rect.left = wordX - bubbleOffsetX - bubbleBounds.width() / 2 - 30;
                    rect.right = wordX - bubbleOffsetX + bubbleBounds.width() / 2 + 40;
                    // A null source rectangle scales the whole bitmap into rect.
                    canvas.drawBitmap(bubbleBitmap, null, rect, selectedTextPaint);

                    // The enlarged letter is centred on the bubble's x, with its baseline 20 px
                    // above the bubble's bottom edge.
                    canvas.drawText(words.get(i), wordX - bubbleOffsetX, wordY + (bubbleBounds.height() - textBounds.height()) / 2, selectedTextPaint);

                }

            } else {
                // textPaint is shared by all rows, so each unselected row must undo the colour set
                // for the selected one.
                textPaint.setColor(Color.parseColor("#959595"));

            }

            // The row text is drawn after the circle so it appears on top of it.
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
        // For example, height 1040 with 20 px top and bottom padding gives barHeight 1000, and 26
        // words give itemHeight 38 by integer division, leaving 12 px unused below the last row.
        barHeight = h - getPaddingBottom() - getPaddingTop();
        if (words != null && !words.isEmpty())
            itemHeight = barHeight / words.size();
    }

    public void setOnIndexTouchListener(IndexTouchListener l) {
        this.indexTouchListener = l;
    }


    /**
     * Keeps the given list itself. An empty list returns before currentWord, itemHeight or a
     * redraw are updated, so the previous itemHeight stays.
     */
    public void setWordIndex(List<String> words) {
        this.words = words;
        if (this.words.isEmpty() || this.words.size() <= 0)
            return;

        this.currentWord = this.words.get(0);

        // Until the first onSizeChanged, barHeight is still the screen-based value from
        // initPaints; onSizeChanged recomputes itemHeight once the real height is known.
        itemHeight = barHeight / words.size();

        invalidate();
    }


    public ContactsIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(final Context context) {
        textPaint = new TextPaint();

        // Row letters use 12 dp, and the bubble letter below uses 24 dp.
        textPaint.setTextSize(DensityUtils.dpToPixels(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#959595"));

        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textBounds = new Rect();

        // The bounds of "G" are measured once and serve as the size of every row's text in onDraw;
        // other strings are never measured.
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
        // The same measurement at the bubble text size; bubbleBounds sizes the bubble rectangle.
        selectedTextPaint.getTextBounds("G", 0, 1, bubbleBounds);
        selectedTextPaint.measureText("G");


        // Decoded once here and drawn scaled on every frame while touching.
        bubbleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.list_letter_icon);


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
                // Raw y is in screen coordinates and only gates the event; the row mapping below
                // uses the view-relative getY.
                int initDownY = (int) event.getRawY();

                LogUtils.logDebug("---initDownY is " + initDownY + " 120dp is " + DensityUtils.dpToPixels(context, 120));

                // Touches other than a release or cancel whose raw screen y is above 120 dp are not
                // consumed and pass on to other views.
                if (initDownY < DensityUtils.dpToPixels(context, 120) && event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    return false;

                } else {

                    // Until words are set and rows have a height, events are not consumed.
                    if (words==null || itemHeight == 0)
                        return false;

                    int cy;

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //据顶部矩阵的距离，修正y
                            cy = (int) event.getY();

                            // The view y is mapped to a row. For example, y 500 with top padding
                            // 20 and itemHeight 40 gives row 12.
                            selectedIndex = (cy - getPaddingTop()) / itemHeight;

                            // Only a row inside the list that differs from the last one is
                            // reported, so sliding within a row fires once. With top padding 0 and
                            // itemHeight 40, y 10 and y 30 both give row 0, and y -10 also gives 0
                            // because integer division truncates toward zero.
                            if (selectedIndex >= 0 && selectedIndex != lastIndex && selectedIndex < words.size()) {

                                LogUtils.logDebug("---down---press number is " + words.get(selectedIndex));
                                touching = true;

                                invalidate();
                                if (indexTouchListener != null)
                                    indexTouchListener.onIndexSelected(selectedIndex);
                            }

                            // Stored even when out of range, so coming back into the list from
                            // past its end reports the entered row.
                            lastIndex = selectedIndex;
                            break;
                        // Uses the same mapping and reporting as down, so dragging along the bar
                        // reports each newly entered row.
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
                            // selectedIndex is kept on release, so the circle stays on the last
                            // row. lastIndex is reset, so a new touch on that same row reports it
                            // again.
                            lastIndex = -2;
                            touching = false;
                            invalidate();
                            if (indexTouchListener != null)
                                indexTouchListener.onTouchReleased();
                            break;

                    }

                    // Consuming the event keeps the later move and up events of this gesture
                    // coming to this listener.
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
        // currentWord is null until setWordIndex gets a non-empty list or a row is drawn, so an
        // earlier call throws. The row comes from indexOf, which gives -1 for a missing word, and
        // then no row is circled.
        if (!currentWord.equals(newSelectedWord)) {
            this.selectedIndex = words.indexOf(newSelectedWord);
            invalidate();
        }
    }


}
