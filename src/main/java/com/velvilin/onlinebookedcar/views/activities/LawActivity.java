/*
 * Shows a list of law clause links and opens the chosen one in a web view. setupViews sets the
 * title and toolbar, then setupListView creates an empty list, gives it to a ClauseAdapter, starts
 * loadClauses and registers the item click listener. loadClauses asks the user-info service for
 * the link list of type "law". On a successful response it appends the entries to the same list
 * the adapter reads and notifies the adapter. onDestroy releases the service.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.ClauseAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.LinkListEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;

import java.util.ArrayList;
import java.util.List;

public class LawActivity extends BaseOrderActivity {
    /**
     * Shared with clauseAdapter by reference. New entries are appended in place, so the adapter
     * sees them after notifyDataSetChanged.
     */
    private List<LinkListEntity.LinkListBean> clauses;
    private ClauseAdapter clauseAdapter;
    @BindView(R.id.clause_list)
    ListView listView;
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Checks for INVALID_POSITION before looking up the tapped row's item.
            if (position != AdapterView.INVALID_POSITION) {
                LinkListEntity.LinkListBean selectObj = (LinkListEntity.LinkListBean) parent.getItemAtPosition(position);
                WebViewActivity.launch(LawActivity.this, selectObj.getTitle(), selectObj.getLink_url());
            }
        }
    };

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("法律条款");
        setupToolbar();
        refreshTitleBar();
        setupListView();
    }

    private void setupListView() {
        clauses = new ArrayList<>();
        clauseAdapter = new ClauseAdapter(getApplicationContext(), clauses);
        listView.setAdapter(clauseAdapter);
        loadClauses();
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_law;
    }

    private void loadClauses() {
        showLoading();
        userInfoService.getLinkList("law", new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber receives an untyped Object, so the response is cast to
                // ServerModel<LinkListEntity> here. A payload of another type would throw
                // ClassCastException.
                handleLinkList((ServerModel<LinkListEntity>) o);
            }

            public void handleLinkList(ServerModel<LinkListEntity> object) {
                super.onNext(object);
                dismissLoading();
                // On an unsuccessful response the loading indicator is still dismissed, but the
                // list stays unchanged.
                if (object.isSuccess()) {
                    clauses.addAll(object.result.getLink_list());
                    clauseAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoService.release();
    }
}
