/*
 * A pull-to-refresh layout that builds its own header and bottom views when constructed and hands
 * them to the base layout through setHeaderView and setBottomView. The header is a
 * CstPlatformPtrHeaderView, and calling its onUIRefreshBegin here switches its score panel to the
 * checking face right away. setReDetectBtnVisibility exposes the visibility of the bottom view's
 * re-detect button.
 */
package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.velvilin.onlinebookedcar.utils.DensityUtils;

public class CstPlatformMyPtrHeadLayout extends MyPtrLayout {
    public CstPlatformPtrHeaderView headerView;
    public PtrHeaderBottomView bottomView;

    public CstPlatformMyPtrHeadLayout(Context context) {
        super(context);
        this.initViews();
    }

    private void initViews() {
        this.headerView = new CstPlatformPtrHeaderView(getContext());

        // A freshly created view has no layout params. The fallback gives the header full width
        // and a fixed height of 148dp.
        ViewGroup.LayoutParams lp = this.headerView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixels(getContext(), 148.0F));
        }
        this.headerView.setLayoutParams(lp);
        this.headerView.onUIRefreshBegin(this);
        this.setHeaderView(this.headerView);


        this.bottomView = new PtrHeaderBottomView(getContext());

        ViewGroup.LayoutParams bottomLp = this.bottomView.getLayoutParams();
        if (bottomLp == null) {
            bottomLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        this.bottomView.setLayoutParams(bottomLp);
        this.bottomView.onUIRefreshBegin(this);
        this.setBottomView(this.bottomView);
    }

    public void setReDetectBtnVisibility(int visibility) {
        this.bottomView.reDetectButton.setVisibility(visibility);
        // Takes View.VISIBLE, INVISIBLE or GONE. The re-layout lets the bottom view's size follow
        // the button being shown or hidden.
        this.bottomView.requestLayout();
    }

    public CstPlatformMyPtrHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

}
