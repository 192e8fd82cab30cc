// Stand-in for the AMap search SDK: keyword search over the places in core/places.txt (no remote
// service); the answer reaches the listener on the main looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        /**
         * Never used to filter here; the SDK limits results to this POI type.
         */
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The places.txt search runs on the caller's thread and only the callback is posted, while the
     * SDK searches in the background.
     */
    public void searchPOIAsyn() {
        List<PlaceData.Place> found = PlaceData.search(query.keyword, query.city);
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        int to = Math.min(found.size(), from + query.pageSize);
        final ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = from; i < to; i++) {
            page.add(PlaceData.toPoiItem(found.get(i)));
        }
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(new PoiResult(query, page), 1000);
                }
            }
        });
    }
}
