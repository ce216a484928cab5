/*
 * Binds notice entries into a RecyclerView list. Each row shows the title, release date, a
 * purchaser or winning-bidder line, type, address, and up to two industry tags and two keyword
 * tags. The tags are created as TextViews during binding and added to the row's containers. Paid
 * entries get an icon before the title. Row clicks go to the item listener and taps on the delete
 * text go to a separate delete listener, each registered through its own setter. All binding runs
 * inside one try block, so an exception stops that row's binding at that step and leaves whatever
 * was already set.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.NoticeBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;

import java.util.Arrays;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.TypeHolder> {

    public Context mContext;
    public List<NoticeBean> mNoticeData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    public OnDeleteClickLister mDeleteClickListener;

    public NoticeAdapter(Context context, List<NoticeBean> noticeList) {
        mContext = context;
        mNoticeData = noticeList;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, final int position) {
        // Keeps holders out of the recycled pool. Each bind appends tag views with addView and
        // never removes them, so a holder rebound for another row would still hold the earlier
        // row's tags.
        holder.setIsRecyclable(false);
        try {
            // The position is stored in the tag on every bind, but the listener is attached only
            // once per holder. Because the listener reads the tag at click time, it reports the
            // most recently bound position.
            holder.tv_delete.setTag(position);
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
            // 标题
            String title = mNoticeData.get(position).getTitle();
            // The span over index 0 to 1 turns the first of the two leading spaces into the icon,
            // and the second space separates the icon from the title text.
            SpannableString spanString = new SpannableString("  " + title);
            Drawable d = mContext.getResources().getDrawable(R.mipmap.item_vip);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(d);
            spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // 收费采购
            if (mNoticeData.get(position).getPayType() != 0) {
                // Any non-zero payType shows the icon, and 0 shows the plain title.
                holder.tv_title.setText(spanString);
            } else {
                holder.tv_title.setText(title);
            }
            // 发布时间
            String release = mNoticeData.get(position).getReleaseDate();
            holder.tv_time.setText(release);
            // 中标人(供应商)
            String tenderer = mNoticeData.get(position).getTenderer();
            // 采购单位(采购商)
            String tenderee = mNoticeData.get(position).getTenderee();
            // Shows the winning bidder when tenderee is non-empty, tenderer is not the text
            // "null", and either tenderer is non-null or tenderee is "null". For example, tenderee
            // "A" with tenderer "B" shows B with the tenderer label. Tenderee "A" with a null
            // tenderer falls through to the tenderee label with A. Tenderee "null" with tenderer
            // "null" hides the line.
            if (!TextUtils.isEmpty(tenderee) && !"null".equals(tenderer) && (tenderer != null || "null".equals(tenderee))) {
                holder.tv_purchaser.setText(mContext.getString(R.string.bidding_tenderer) + tenderer);
            } else if (!"null".equals(tenderee)) {
                holder.tv_purchaser.setText(mContext.getString(R.string.bidding_tenderee) + tenderee);
            } else {
                holder.tv_purchaser.setVisibility(View.GONE);
            }
            // 招标类型
            String type = mNoticeData.get(position).getType();
            holder.tv_type.setText(type);
            // 地址
            String address = mNoticeData.get(position).getLocation();
            // The address is made visible only when the check passes; otherwise the view is not
            // touched.
            if (Utils.isNotEmptyStr(address)) {
                holder.tv_address.setVisibility(View.VISIBLE);
                holder.tv_address.setText(address);
            }
            // 行业分类(字段)
            String field = mNoticeData.get(position).getBusinessType();
            if (field != null && !"null".equals(field)) {
                // Splits on commas and keeps at most the first two parts, so "A,B,C" gives tags A
                // and B. String.split drops trailing empty parts, so "A," gives one tag.
                List<String> mField = Arrays.asList(field.split(","));
                int numField = mField.size();
                if (numField > 2)
                    numField = 2;
                for (int i = 0; i < numField; i++) {
                    TextView tv_field = new TextView(mContext);
                    // TextView.setTextSize with a bare number uses scaled pixels (sp).
                    tv_field.setTextSize(12);
                    tv_field.setTextColor(mContext.getColor(R.color.notice_item_field));
                    tv_field.setBackgroundResource(R.drawable.notice_item_field);
                    tv_field.setText(mField.get(i).toString());
                    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only a right margin is set, which spaces tags apart within the horizontal
                    // container.
                    tagParams.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                    tv_field.setLayoutParams(tagParams);
                    holder.ll_field.addView(tv_field);
                }
            }
            // 关键字
            String keyword = mNoticeData.get(position).getKeyWord();
            // Follows the same two-tag rule as the industry field but uses the keyword container,
            // color and background; for example, "x" gives one tag.
            if (keyword != null && !TextUtils.isEmpty(keyword) && !"null".equals(keyword)) {
                List<String> mKeyword = Arrays.asList(keyword.split(","));
                int numWord = mKeyword.size();
                if (numWord > 2)
                    numWord = 2;
                for (int i = 0; i < numWord; i++) {
                    TextView tv_keyword = new TextView(mContext);
                    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tagParams.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                    tv_keyword.setTextSize(12);
                    tv_keyword.setTextColor(mContext.getColor(R.color.notice_item_keyword));
                    tv_keyword.setBackgroundResource(R.drawable.notice_item_keyword);
                    tv_keyword.setText(mKeyword.get(i).toString());
                    tv_keyword.setLayoutParams(tagParams);
                    holder.ll_keyword.addView(tv_keyword);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mNoticeData != null && mNoticeData.size() > 0 ? mNoticeData.size() : 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_time, tv_purchaser, tv_type, tv_delete, tv_title, tv_address;
        public LinearLayout ll_field, ll_keyword;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            // Only the row registers a listener here; the delete text gets its listener during
            // binding.
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_notice_content);
            tv_time = itemView.findViewById(R.id.tv_notice_time);
            tv_purchaser = itemView.findViewById(R.id.tv_notice_purchaser);
            tv_type = itemView.findViewById(R.id.tv_notice_type);
            tv_address = itemView.findViewById(R.id.tv_notice_address);
            tv_delete = itemView.findViewById(R.id.tv_notice_delete);
            ll_field = itemView.findViewById(R.id.tv_notice_field);
            ll_keyword = itemView.findViewById(R.id.wwv_notice_keywords);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        // The delete listener attached in onBindViewHolder reads this field when the click
        // happens, so this setter can be called before or after rows are bound.
        mDeleteClickListener = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
