/*
 * Shows each message from a MessageBean list as an item_message row with its title, creation time
 * and mobile content. The adapter keeps the caller's list by reference, binds by position and
 * passes row taps to the listener last given to setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class NewMessageAdapter extends RecyclerView.Adapter<NewMessageAdapter.ViewHolder> {
    public List<MessageBean.MessageDataBean> mData = new ArrayList<>();
    public NewMessageAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    public NewMessageAdapter(Context context, List<MessageBean.MessageDataBean> data) {
        // The caller's list replaces the initial empty one, so getAllData returns that same list
        // and the caller's later edits to it show up here.
        this.mData = data;

    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public List<MessageBean.MessageDataBean> getAllData() {
        return mData;
    }

    @Override
    public NewMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new NewMessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewMessageAdapter.ViewHolder holder, int position) {
        // The position indexes mData directly and each of the three text views is filled straight
        // from the model's getters.
        MessageBean.MessageDataBean model = mData.get(position);
        holder.tv_title.setText(model.getTitle());
        holder.tv_notice_time.setText(model.getCreateTime());
        holder.tv_content.setText(model.getMobileContent());

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give a count of 0.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_notice_time;
        public TextView tv_title;
        public TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            // Taps anywhere on the row reach onClick below.
            view.setOnClickListener(this);
            TextView tv_message_type = view.findViewById(R.id.tv_message_type);
            tv_notice_time = view.findViewById(R.id.tv_notice_time);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            TextView tv_look = view.findViewById(R.id.tv_look);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // The listener may get RecyclerView.NO_POSITION (-1) if the tap arrives while
                // adapter changes are pending, so it should check before indexing getAllData().
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(NewMessageAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

}
