/*
 * Lists AgreementBean items by their label, one text row each, with a divider shown under every
 * row except the last. The last row instead gets the bg_conner5_ffffff_bottom background. Row taps
 * go to onItemClick with the adapter position once a listener is set.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.AgreementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */
public class CommonProblemAdapter extends RecyclerView.Adapter<CommonProblemAdapter.ViewHolder> {

    public Context mContext;
    public List<AgreementBean.AgreementDataBean> mData = new ArrayList<>();

    public CommonProblemAdapter(Context context, List<AgreementBean.AgreementDataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public CommonProblemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_problem, parent, false);
        return new CommonProblemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonProblemAdapter.ViewHolder holder, int position) {
        AgreementBean.AgreementDataBean bean = mData.get(position);

        holder.tv_content.setText(bean.getLabel());

        // Both branches set the divider and the background because holders are recycled. Without
        // that, a holder first bound as the last row and later reused for a middle row would keep
        // the hidden divider and the last-row background. With 5 items, only position 4 takes the
        // first branch.
        if (position == mData.size() - 1) {
            holder.line.setVisibility(View.GONE);
            holder.itemView.setBackground(mContext.getDrawable(R.drawable.bg_conner5_ffffff_bottom));
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.itemView.setBackground(holder.defaultBackground);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for null or empty data, so onBindViewHolder is not called then.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_content;
        public View line;
        /**
         * The background of the inflated layout, captured once in the constructor so that rows
         * other than the last can restore it.
         */
        public Drawable defaultBackground;


        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tv_content = itemView.findViewById(R.id.tv_content);
            line = itemView.findViewById(R.id.line);
            defaultBackground = itemView.getBackground();

        }


        @Override
        public void onClick(View v) {
            // There is only a default case: any row tap reports onItemClick if a listener is set.
            switch (v.getId()) {


                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, ViewHolder.this.getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * 点击接口
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);


    }


    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }


}
