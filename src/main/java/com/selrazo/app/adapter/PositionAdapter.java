/*
 * Lists job positions from PositionBean entries in one of two modes, chosen by posType at
 * construction. onBindViewHolder copies each non-empty field of the bean into the row and reshapes
 * the address and one special title. It then shows either the welfare word-wrap view (posType 0)
 * or a status label whose text and colour come from the bean's status. Row taps go through the
 * holder to an item click listener, while the delete text has its own listener that reports the
 * position saved as its tag; both listeners are optional.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.PositionBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.WordWrapView;

import java.util.List;

public class PositionAdapter extends RecyclerView.Adapter<PositionAdapter.TypeHolder> {
    /**
     * 0 selects the welfare view; any other value shows the status label instead.
     */
    public int mPosType;
    public List<PositionBean> mData;
    public OnDeleteClickLister mDeleteClickListener;

    //activity传过来的上下文
    public Context mContext;

    //适配器调用的时候传递上下文和数据
    public PositionAdapter(Context context, List<PositionBean> data, int posType) {
        mContext = context;
        mData = data;
        mPosType = posType;
    }

    //创建数据对象，并绑定布局文件
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_item, parent, false);
        return new TypeHolder(view);
    }

    //绑定数据
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int i) {
        try {
            // A non-recyclable holder is not put back into the pool for another position. The code
            // below sets text and visibility only for non-empty values and never resets them.
            holder.setIsRecyclable(false);
            // The position at bind time is stored on the delete view and read back when it is
            // tapped.
            holder.tv_delete.setTag(i);
            // The listener is attached once per holder and reads the tag at tap time, so it
            // reports the position from the latest bind.
            if (!holder.tv_delete.hasOnClickListeners()) {
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteClickListener != null) {
                            mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                        }
                    }
                });
            }
            String orgName = mData.get(i).getName();
            if (Utils.isNotEmptyStr(orgName)) {
                holder.tv_name.setText(orgName);
            }
            String money = mData.get(i).getMoney();
            if (Utils.isNotEmptyStr(money)) {
                holder.tv_money.setText(money);
            }
            String address = mData.get(i).getAddress();
            if (Utils.isNotEmptyStr(address)) {
                // Every hyphen and every occurrence of the three listed characters is removed
                // anywhere in the text, not only at the end; for example North-East becomes
                // NorthEast.
                address = address.replace("-", "").replace("省", "").replace("市", "").replace("区", "");
                holder.tv_address.setText(address);
            }
            String time = mData.get(i).getTime();
            if (Utils.isNotEmptyStr(time)) {
                holder.tv_time.setText(time);
            }
            String education = mData.get(i).getEducation();
            if (Utils.isNotEmptyStr(education)) {
                holder.tv_education.setText(education);
            }
            String title = mData.get(i).getTitle();
            if (Utils.isNotEmptyStr(title)) {
                // A title equal to the string resource mec_detail_bx is shown as
                // mec_detail_title_bx instead; any other title is shown unchanged.
                if (title.equals(mContext.getString(R.string.mec_detail_bx))) {
                    holder.tv_title.setText(mContext.getString(R.string.mec_detail_title_bx));
                } else {
                    holder.tv_title.setText(title);
                }
            }
            String positionType = mData.get(i).getPositionType();
            if (Utils.isNotEmptyStr(positionType)) {
                // This view is made visible only when a value exists and is never hidden again by
                // this method.
                holder.tv_position_type.setVisibility(View.VISIBLE);
                holder.tv_position_type.setText(positionType);
            }
            String company = mData.get(i).getCompany();
            if (Utils.isNotEmptyStr(company)) {
                // As with the position type, the company row is shown only for a non-empty value
                // and never hidden here.
                holder.ll_company.setVisibility(View.VISIBLE);
                holder.tv_company.setText(company);
            }
            mData.get(i).getOrgScale();
        } catch (Exception ignored) {
        }
        // Runs outside the try, so mode and status apply even if a field above threw. Status 0
        // shows pos_item_watching in the pos_status colour; any other status shows
        // pos_item_refused in stand_gray.
        if (mPosType == 0) {
            holder.wwv_welfare.setVisibility(View.VISIBLE);
            holder.tv_status.setVisibility(View.GONE);
        } else {
            holder.wwv_welfare.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.VISIBLE);
            if (mData.get(i).getStatus() == 0) {
                holder.tv_status.setText(mContext.getString(R.string.pos_item_watching));
                holder.tv_status.setTextColor(mContext.getColor(R.color.pos_status));
            } else {
                holder.tv_status.setText(mContext.getString(R.string.pos_item_refused));
                holder.tv_status.setTextColor(mContext.getColor(R.color.stand_gray));
            }
        }
    }

    //Item的数量
    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    //创建ViewHolder数据对象
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name, tv_money, tv_address, tv_time, tv_education, tv_title,tv_position_type, tv_company, tv_status,tv_delete;
        public WordWrapView wwv_welfare;
        public LinearLayout ll_company;

        public TypeHolder(View itemView) {
            super(itemView);
            // Only the row root reaches the item click listener; the delete text is wired
            // separately in onBindViewHolder.
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_position_item_name);
            tv_money = (TextView) itemView.findViewById(R.id.tv_position_item_money);
            tv_address = (TextView) itemView.findViewById(R.id.tv_position_item_address);
            tv_time = (TextView) itemView.findViewById(R.id.tv_position_item_time);
            tv_education = (TextView) itemView.findViewById(R.id.tv_position_item_education);
            tv_title = (TextView) itemView.findViewById(R.id.tv_position_item_title);
            tv_position_type = (TextView) itemView.findViewById(R.id.tv_position_type);
            tv_company = (TextView) itemView.findViewById(R.id.tv_position_company);
            tv_status = (TextView) itemView.findViewById(R.id.tv_pos_status);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_position_delete);
            ll_company = (LinearLayout) itemView.findViewById(R.id.ll_company);
            wwv_welfare = (WordWrapView) itemView.findViewById(R.id.wwv_position_welfare);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null)
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
        }
    }

    //点击事件接口
    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);
    }

    /**
     * Receives the position taken from the delete view's tag, not from getAdapterPosition.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int pos);
    }

    //点击变量声明
    public onRecycleViewItemClick onRecycleViewItemClick;

    //点击监听set
    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        onRecycleViewItemClick = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickLister) {
        mDeleteClickListener = deleteClickLister;
    }
}
