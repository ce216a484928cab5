/*
 * Lists organizations as a logo plus a name in a RecyclerView. For each TestOrgBean, Glide loads
 * the logo URL into the row's image and the name goes into the title. A click on a row goes
 * through OrgHolder to the listener set with setOnItemClickListener, along with the row's adapter
 * position.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.TestOrgBean;

import java.util.List;

public class FamousCompanyAdapter extends RecyclerView.Adapter<FamousCompanyAdapter.OrgHolder> {
    public Context mContext;//上下文
    public List<TestOrgBean> mData;

    public FamousCompanyAdapter(Context context,List<TestOrgBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public OrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_famous_company_item,parent,false);
        return new OrgHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OrgHolder holder, int position) {
        // Any exception while binding is caught and dropped. The row's views then keep whatever
        // they already held.
        try {
            String name = mData.get(position).getOrgName();
            holder.tv_title.setText(name);

            String iconUrl = mData.get(position).getLogo();
            // The org_default image shows until the logo loads; no separate error image is set.
            Glide.with(mContext)
                    .load(iconUrl)
                    .placeholder(R.mipmap.org_default)
                    .into(holder.img_icon);


        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows.
        if (mData != null && mData.size() > 0){
            return mData.size();
        }
        return 0;
    }

    public  onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Replaces any earlier listener. Passing null turns off click forwarding.
     */
    public void setOnItemClickListener(FamousCompanyAdapter.onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick{
        void onItemClick(View view,int position);
    }
    ///////////ViewHolder////////////////////
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv_title;
        public ImageView img_icon;
        public OrgHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_title =itemView.findViewById(R.id.tv_logo_title);
            img_icon =itemView.findViewById(R.id.img_logo);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick !=null){
                // The position comes from getAdapterPosition and can be RecyclerView.NO_POSITION
                // (-1) while the row is leaving the list.
                onRecycleViewItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
