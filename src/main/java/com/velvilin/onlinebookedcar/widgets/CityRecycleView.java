/*
 * RecyclerView subclass that only adds a LetterIndexBar field, filled through setLetterIndexBar;
 * scrolling and layout come unchanged from RecyclerView.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CityRecycleView extends RecyclerView {
    LetterIndexBar letterIndexBar;

    public CityRecycleView(Context context) {
        super(context);
    }

    /**
     * Stores the reference only; it registers no listener on the bar and triggers no redraw.
     */
    public void setLetterIndexBar(LetterIndexBar letterIndexBar) {
        this.letterIndexBar = letterIndexBar;
    }

    public CityRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
