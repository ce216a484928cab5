/*
 * Shows TestItemsBean entries as selectable rows, each labelled with its project name plus a
 * suffix picked by its oldNew code. The selection is held in defItem: setDefSelect stores an index
 * and rebinds every row, and onBindViewHolder paints that row blue with its check mark shown and
 * the other rows grey with it hidden. Clicks pass the row's adapter position to the listener set
 * by setOnItemClickListener but do not move the highlight, so the caller must call setDefSelect to
 * change it.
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
import com.selrazo.app.bean.TestItemsBean;

import java.util.List;

public class ModelDialogAdapter  extends RecyclerView.Adapter<ModelDialogAdapter.TypeHolder> {
    public onRecycleViewItemClick onRecycleViewItemClick;
    public Context mContext;
    public List<TestItemsBean> mData;
    /**
     * -1 means nothing has been chosen yet, in which case onBindViewHolder highlights only row 0.
     */
    public int defItem=-1;

    public ModelDialogAdapter(Context mContext, List<TestItemsBean> datas) {
        this.mContext = mContext;
        this.mData = datas;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ser_test_items_dialog_item,parent,false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.setIsRecyclable(false);//重用viewholder点击会闪现
        String name = mData.get(position).getProjectName();
        holder.tv_name.setText(name);

        try {
            // Codes 0 and 1 keep the bare name, 2 appends the ins_jc string, 3 appends ins_wc, and
            // any other code also keeps the bare name; any exception here is swallowed and the
            // bare name stays.
            switch (mData.get(position).getOldNew()){
                case 0:
                    break;
                case 1:
                    holder.tv_name.setText(name);
                    break;
                case 2:
                    holder.tv_name.setText(name+mContext.getString(R.string.ins_jc));
                    break;
                case 3:
                    holder.tv_name.setText(name+mContext.getString(R.string.ins_wc));
                    break;
            }
        }catch (Exception ignored){}

        // Row 0 is highlighted by default, but once defItem is set the block below repaints it:
        // with defItem = 2, row 0 turns grey and row 2 turns blue.
        if (position==0){
            holder.tv_name.setBackgroundResource(R.drawable.ser_test_items_item_blue);
            holder.tv_name.setTextColor(mContext.getColor(R.color.home_top_blue));
            holder.tv_check.setVisibility(View.VISIBLE);
        }
        if (defItem!=-1){
            if (defItem==position){
                holder.tv_name.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                holder.tv_name.setTextColor(mContext.getColor(R.color.home_top_blue));
                holder.tv_check.setVisibility(View.VISIBLE);
            }else {
                holder.tv_name.setBackgroundResource(R.drawable.search_keywords_bg);
                holder.tv_name.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                holder.tv_check.setVisibility(View.GONE);
            }
        }
    }

    public void setDefSelect(int def) {
        defItem=def;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return (mData!=null&&mData.size()>0)?mData.size():0;
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener){
        this.onRecycleViewItemClick = listener;
    }

    public interface  onRecycleViewItemClick {
        void onItemClick(View view, int pos);
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name,tv_check;
        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_test_items_dialog_name);
            tv_check = itemView.findViewById(R.id.tv_test_items_dialog_check);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick!=null){
                // The position may be RecyclerView.NO_POSITION (-1) if the row is detached; it is
                // passed on unchanged.
                onRecycleViewItemClick.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
