// Stand-in for XPopup of com.lxj.xpopup (JCenter/JitPack only, not served): a list popup whose
// tapped row is passed to the listener, shown as an Android list dialog.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView asBottomList(String title, String[] data, OnSelectListener selectListener) {
            return asBottomList(title, data, null, -1, selectListener);
        }

        /** iconIds are not drawn; checkedPosition marks the row shown as chosen (-1 for none). */
        public BasePopupView asBottomList(String title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener selectListener) {
            return new BasePopupView(context, title, data, checkedPosition, selectListener);
        }
    }
}
