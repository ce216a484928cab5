/*
 * Lists followed organizations, each with a logo or text avatar, a type label and an optional
 * selection checkbox. mModel decides whether the checkbox shows, and orgManage changes it and
 * rebinds every row. selectedIds holds the ids whose checkbox is drawn as chosen, and
 * setSelectList swaps in a new list without rebinding. Clicks go through TypeHolder to the
 * listener set with setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.selrazo.app.R;
import com.selrazo.app.bean.MechanBean;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FollowOrgAdapter extends RecyclerView.Adapter<FollowOrgAdapter.TypeHolder> {
    public Context mContext;//上下文
    public List<MechanBean> mData;
    public int mModel = 2;//1-显示选择框，其他-隐藏选择框
    /**
     * During binding, each entry is compared by equals with the bean's getId(). Order does not
     * matter, and a duplicate only repeats the same check.
     */
    public List<String> selectedIds = new ArrayList<>();

    public FollowOrgAdapter(Context context,List<MechanBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_follow_org_item,parent,false);
        return new TypeHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // Keeps the holder out of the recycled pool while the flag is false, so the visibility and
        // drawable changes made here are not carried to another position.
        holder.setIsRecyclable(false);
        String name = mData.get(position).getOrgName();
        holder.tvOrgName.setText(name);

        String iconUrl = mData.get(position).getLogo();
        // When the Utils.isNotEmptyStr check holds, the logo is loaded circle-cropped; otherwise
        // setOrgIcon draws a text avatar from the name.
        if (Utils.isNotEmptyStr(iconUrl)){
            holder.imgOrgIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(iconUrl)
                    .placeholder(R.mipmap.org_default)
                    .transform(new CircleCrop())
                    .into(holder.imgOrgIcon);
        }else{
            holder.tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(mContext, name, holder.tvLiveHead,15,1);
        }

        int orgType = mData.get(position).getOrgType();
        // Type 1 gets the home_type2 text on an orange background. Every other type, including 0,
        // gets the live_all_follow_list_ins text on red.
        if (orgType == 1){
            holder.tvOrgType.setText(mContext.getString(R.string.home_type2));
            holder.tvOrgType.setBackgroundResource(R.drawable.orange_conner8_bg);
        }else{
            holder.tvOrgType.setText(mContext.getString(R.string.live_all_follow_list_ins));
            holder.tvOrgType.setBackgroundResource(R.drawable.red_conner8_bg);
        }

        //多选、单选框
        if (mModel ==1){
            holder.ckOrgChose.setVisibility(View.VISIBLE);
        }else{
            holder.ckOrgChose.setVisibility(View.GONE);
        }
        //选中状态
        String orgId = mData.get(position).getId();
        // A linear scan over the selected ids; a match sets the chosen drawable. A null org id
        // matches nothing, because a String's equals(null) is false.
        for (int i = 0; i< selectedIds.size();i++){
            if (selectedIds.get(i).equals(orgId)){
                holder.ckOrgChose.setButtonDrawable(R.mipmap.shopping_chosed);
            }
        }


    }

    public void orgManage(int model){
        this.mModel = model;
        // notifyDataSetChanged rebinds every row, so the checkbox visibility follows the new mode
        // at once.
        notifyDataSetChanged();
    }
    public void setSelectList(List<String> list){
        // The list is kept by reference and no rebind is triggered. The caller has to notify the
        // adapter before the new selection shows.
        this.selectedIds = list;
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

    public void setOnItemClickListener(FollowOrgAdapter.onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick{
        void onItemClick(View view,int position);
    }

    ///////////ViewHolder////////////////////
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView imgOrgIcon;
        public CheckBox ckOrgChose;
        public TextView tvLiveHead, tvOrgName, tvOrgType;
        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgOrgIcon = itemView.findViewById(R.id.imgOrgIcon);
            ckOrgChose = itemView.findViewById(R.id.ckOrgChose);
            tvLiveHead = itemView.findViewById(R.id.tvLiveHead);
            tvOrgName = itemView.findViewById(R.id.tvOrgName);
            tvOrgType = itemView.findViewById(R.id.tvOrgType);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick !=null){
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                // leaving the list.
                onRecycleViewItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
