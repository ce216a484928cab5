/*
 * Feeds organization cards to a RecyclerView that repeats endlessly once there are five or more
 * entries. In that case getItemCount reports Integer.MAX_VALUE and onBindViewHolder reduces each
 * position modulo the list size. Each card is half the screen width less 50 pixels. It shows
 * either the logo through Glide or a text avatar drawn by Utils.setOrgIcon, and mIsHome sets the
 * title's background. Clicks reach the listener set with setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.selrazo.app.R;
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

public class FindtestOrgAdapter extends RecyclerView.Adapter<FindtestOrgAdapter.OrgHolder> {
    public Context mContext;//上下文
    public List<TestOrgBean> mData;
    /**
     * 1 selects the yellow title background and 2 the gray one. Any other value leaves the
     * background from the layout.
     */
    public int mIsHome;

    public FindtestOrgAdapter(Context context, List<TestOrgBean> data,int isHome) {
        this.mContext = context;
        this.mData = data;
        this.mIsHome = isHome;
    }

    @NonNull
    @Override
    public OrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(mContext).inflate(R.layout.layout_findtest_organization_item, parent, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // On a display 1080 pixels wide this gives 1080/2 - 50 = 490 pixels; the height wraps
            // the content.
            params.width = width/2-50;
            v.setLayoutParams(params);
        }catch (Exception e){

        }
        return new OrgHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrgHolder holder, int position) {
        try {
            // Keeps this holder out of the recycled pool while the flag is false, so its views are
            // not handed to another position.
            holder.setIsRecyclable(false);
            // Maps the virtual position onto the list: with 6 entries, position 13 binds entry 13
            // % 6 = 1. An empty list never gets here, because getItemCount then returns 0.
            int truePosition = position % mData.size();


            int finalPosition = truePosition;
            String name = mData.get(finalPosition).getOrgName();
            holder.tv_title.setText(name);

            String iconUrl = mData.get(finalPosition).getLogo();
            // When the Utils.isNotEmptyStr check holds, the logo image is shown and the text avatar
            // hidden. Otherwise the reverse, with the name drawn by setOrgIcon.
            if (Utils.isNotEmptyStr(iconUrl)){
                holder.img_icon.setVisibility(View.VISIBLE);
                holder.tvOrgName.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(iconUrl)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .transform(new GlideRoundTransform(4))
                        .into(holder.img_icon);
            }else{
                holder.tvOrgName.setVisibility(View.VISIBLE);
                holder.img_icon.setVisibility(View.GONE);
                Utils.setOrgIcon(mContext, name, holder.tvOrgName,16,2);
            }




            if(mIsHome==1){
                //黄色
                holder.tv_title.setBackgroundResource(R.drawable.yellow_conner4_bg);
            }else if(mIsHome==2){
                //灰色
                holder.tv_title.setBackgroundResource(R.drawable.gray_conner4_bg);
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Fewer than five entries are each shown once. Five or more loop, which is why binding
        // takes the position modulo the size.
        if (mData.size() < 5){
            return  mData.size();
        }
        return Integer.MAX_VALUE;
    }

    public  onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick{
        void onItemClick(View view,int position);
    }
    ///////////ViewHolder////////////////////
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv_title, tvOrgName;
        public ImageView img_icon;
        public OrgHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            RelativeLayout rlBG = itemView.findViewById(R.id.rlBG);
            tv_title =itemView.findViewById(R.id.tv_logo_title);
            tvOrgName =itemView.findViewById(R.id.tvOrgName);
            img_icon =itemView.findViewById(R.id.img_logo);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick !=null){
                // In the looped case this is the raw virtual position, not reduced by the list
                // size. A listener that indexes mData has to take it modulo mData.size() itself.
                onRecycleViewItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
