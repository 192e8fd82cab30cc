/*
 * ListView adapter that shows the title of each LinkListBean in the list given to the constructor.
 * getView inflates a row only when no recycled view is passed, and stores a Holder in the view's
 * tag so recycled rows skip the view lookup.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.LinkListEntity;

import java.util.List;

public class ClauseAdapter extends android.widget.BaseAdapter{
    private List<LinkListEntity.LinkListBean> clauses;
    private Context context;
    private LayoutInflater inflater;



    public ClauseAdapter(Context context,List<LinkListEntity.LinkListBean> datas){
        this.context = context;
        clauses = datas;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks for no positions.
        return clauses == null?0:clauses.size();
    }

    @Override
    public Object getItem(int position) {
        return clauses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkListEntity.LinkListBean bean = clauses.get(position);
        Holder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.activity_clause_itme,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            // A recycled view carries the Holder that was tagged onto it when it was inflated
            // above.
            holder = (Holder) convertView.getTag();
        }

        holder.textView.setText(bean.getTitle());
        return convertView;
    }
    class Holder{
        @BindView(R.id.t_title)TextView textView;
        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
