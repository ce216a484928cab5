/*
 * Lists saved receiving addresses and lets the user pick, edit, delete or set a default one.
 * onBindViewHolder fills in the name, the phone and the combined address. It marks the row whose
 * id matches the static ReceiveAddressActivity.addressId and styles the default checkbox from the
 * bean's isDefault value. Each TypeHolder sends taps on the checkbox, edit text, delete text and
 * row root to separate callbacks of one optional listener, using the view id and the current
 * adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.ui.ReceiveAddressActivity;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class RecAddressAdapter extends RecyclerView.Adapter<RecAddressAdapter.TypeHolder> {
    public List<AddressBean> mData;
    //activity传过来的上下文
    public Context mContext;

    //适配器调用的时候传递上下文和数据
    public RecAddressAdapter(Context context, List<AddressBean> data) {
        mContext = context;
        mData = data;
    }

    //创建数据对象，并绑定布局文件
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, parent, false);
        return new TypeHolder(view);
    }

    //绑定数据
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int i) {
        // The holder is kept out of the reuse pool; the chosen mark below is only ever made
        // visible by this method, never hidden.
        holder.setIsRecyclable(false);
        holder.ck_default.setTag(i);
        holder.tv_edit.setTag(i);
        holder.tv_delete.setTag(i);

        String id = mData.get(i).getId();
        // The selected id is read from a static field of ReceiveAddressActivity on each bind; a
        // null or empty value marks no row.
        if (Utils.isNotEmptyStr(ReceiveAddressActivity.addressId) && ReceiveAddressActivity.addressId.equals(id)) {
            holder.img_chose.setVisibility(View.VISIBLE);
        }

        String name = mData.get(i).getName();
        holder.tv_name.setText(name);

        String phone = mData.get(i).getPhoneNum();
        holder.tv_phone.setText(phone);

        // A null or empty first part becomes an empty string, so the row shows only the detail.
        String address = mData.get(i).getAddress();
        if (!Utils.isNotEmptyStr(address)) {
            address = "";
        }
        String addDetail = mData.get(i).getAddDetail();
        holder.tv_address.setText(address + addDetail);

        int isDefault = mData.get(i).isDefault();
        // 0 shows an unchecked box with the find_test_time colour and the address_set_default
        // text; 1 shows a checked box with home_top_blue and address_default. Any other value
        // leaves the checkbox as it was.
        switch (isDefault) {
            case 0:
                holder.ck_default.setChecked(false);
                holder.ck_default.setTextColor(mContext.getColor(R.color.find_test_time));
                holder.ck_default.setText(mContext.getString(R.string.address_set_default));
                break;
            case 1:
                holder.ck_default.setChecked(true);
                holder.ck_default.setTextColor(mContext.getColor(R.color.home_top_blue));
                holder.ck_default.setText(mContext.getString(R.string.address_default));
                break;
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
        public TextView tv_name, tv_phone, tv_address, tv_edit, tv_delete;
        public CheckBox ck_default;
        public ImageView img_chose;

        public TypeHolder(View itemView) {
            super(itemView);
            // The root, edit text, delete text and checkbox all share this listener and are told
            // apart by view id in onClick.
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_address_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_address_phone_number);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address_detail);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_address_edit);
            tv_edit.setOnClickListener(this);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_address_delete);
            tv_delete.setOnClickListener(this);
            ck_default = (CheckBox) itemView.findViewById(R.id.ch_isdefault);
            ck_default.setOnClickListener(this);
            img_chose = (ImageView) itemView.findViewById(R.id.img_address_chose);
        }

        @Override
        public void onClick(View v) {
            // A CheckBox toggles its own checked state when clicked, before this handler runs, so
            // the box shows the flipped state until the row is bound again.
            switch (v.getId()) {
                case R.id.ch_isdefault:
                    if (onRecycleViewItemClick != null)
                        onRecycleViewItemClick.onSetDefaultClick(v, getAdapterPosition());
                    break;
                case R.id.tv_address_edit:
                    if (onRecycleViewItemClick != null)
                        onRecycleViewItemClick.onEditClick(v, getAdapterPosition());
                    break;
                case R.id.tv_address_delete:
                    if (onRecycleViewItemClick != null)
                        onRecycleViewItemClick.onDeleteClick(v, getAdapterPosition());
                    break;
                default:
                    if (onRecycleViewItemClick != null)
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    break;
            }
        }
    }


    //点击事件接口
    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);

        void onEditClick(View v, int pos);

        void onDeleteClick(View v, int pos);

        void onSetDefaultClick(View v, int pos);
    }

    //点击变量声明
    public onRecycleViewItemClick onRecycleViewItemClick;

    //点击监听set
    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        onRecycleViewItemClick = onItemClickListener;
    }


}
