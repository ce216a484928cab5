/*
 * Binds InsModelBean entries to tappable rows, each labelled with the model name behind a prefix
 * picked from its oldNew code. Highlighting follows defItem: setDefSelect stores an index and
 * rebinds every row, the chosen row gets the orange background and blue text and the rest get the
 * grey style. Clicks pass the row's adapter position to the listener set by setOnItemClickListener
 * without changing the selection.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.InsModelBean;

import java.util.List;

public class NewModelDialogAdapter  extends RecyclerView.Adapter<NewModelDialogAdapter.TypeHolder> {
    public onRecycleViewItemClick onRecycleViewItemClick;
    public Context mContext;
    public List<InsModelBean> mData;
    public int defItem=-1;

    public NewModelDialogAdapter(Context mContext, List<InsModelBean> datas) {
        this.mContext = mContext;
        this.mData = datas;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ins_test_items_dialog_item,parent,false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.setIsRecyclable(false);//重用viewholder点击会闪现
        String name = mData.get(position).getModelName();
        holder.tv_name.setText(name);

        try {
            // Code 0 prefixes the ins_model_qx string; any other code is written as its number
            // followed by second_ins_lever2, so oldNew = 2 gives "2" + that string + name. Errors
            // here are swallowed, leaving the bare name.
            int oldNew = mData.get(position).getOldNew();
            switch (oldNew){
                case 0:
                    name = mContext.getString(R.string.ins_model_qx)+name;
                    holder.tv_name.setText(name);
                    break;
                default:
                    name = oldNew+mContext.getString(R.string.second_ins_lever2)+name;
                    holder.tv_name.setText(name);
                    break;
            }
        }catch (Exception ignored){}

        // With no selection (defItem == -1) only row 0 is highlighted; after setDefSelect, the
        // block below overrides this.
        if (position==0){
            holder.tv_name.setBackgroundResource(R.drawable.bid_left_orange_bg);
            holder.tv_name.setTextColor(mContext.getColor(R.color.home_top_blue));
        }
        if (defItem!=-1){
            if (defItem==position){
                holder.tv_name.setBackgroundResource(R.drawable.bid_left_orange_bg);
                holder.tv_name.setTextColor(mContext.getColor(R.color.home_top_blue));
            }else {
                holder.tv_name.setBackgroundResource(R.drawable.search_keywords_bg);
                holder.tv_name.setTextColor(mContext.getColor(R.color.find_test_jgtj));
            }
        }
    }

    public void setDefSelect(int def) {
        defItem=def;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield 0 rows.
        return (mData!=null&&mData.size()>0)?mData.size():0;
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener){
        this.onRecycleViewItemClick = listener;
    }

    public interface  onRecycleViewItemClick {
        void onItemClick(View view, int pos);
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tvSerTestItemName);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick!=null){
                // The position may be RecyclerView.NO_POSITION (-1) when the row is detached; it
                // is passed on as is.
                onRecycleViewItemClick.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
