/*
 * Binds a list of LiveGoodsBean into rows of layout_shop_bag_goods_item. For each row it decides
 * which labels and buttons appear from mType, the goods' explain, remind and sold-out flags, its
 * price and its goods type. Each TypeHolder sends every clickable view through one onClick, which
 * calls the matching method of the single listener field with the holder's adapter position and
 * does nothing while that field is null. The constructor fixes numList from the size of mData at
 * that moment, and onBindViewHolder reads numList, mData and the externally assigned mChoseList
 * together, so those lists must stay in step.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ShopBagGoodsAdapter extends RecyclerView.Adapter<ShopBagGoodsAdapter.TypeHolder> {

    public Context mContext;
    public List<LiveGoodsBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Goods ids to mark as chosen. It is assigned from outside and read only in onBindViewHolder,
     * so while it stays null no row gets the chosen background.
     */
    public List<String> mChoseList;
    /**
     * Display mode read during binding. Mode 2 hides the explain and remind buttons and is the
     * only mode that shows the purchase area. Mode 3 shows the remind button and hides the buy and
     * explain buttons. Any other value leaves those views as the layout and the explain state set
     * them.
     */
    public int mType;

    /**
     * Reversed indices used as fallback numbers: for three goods it holds [2, 1, 0], so positions
     * 0, 1 and 2 show "3", "2" and "1" when their goods carry no number.
     */
    public List<Integer> numList = new ArrayList<>();
    /**
     * mData must be non-null here because its size is read to fill numList, and later changes to
     * mData do not rebuild numList.
     */
    public ShopBagGoodsAdapter(Context context, List<LiveGoodsBean> mData,int type) {
        this.mContext = context;
        this.mData = mData;
        this.mType=type;
        for (int i = 0; i < mData.size(); i++) {
            numList.add(i);
        }

        Collections.reverse(numList);
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shop_bag_goods_item,
                viewGroup, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder typeHolder, int i) {
        // Several views below are only ever switched on, dimmed or given a background, and never
        // reset, so keeping holders out of recycling stops one item's state from appearing on
        // another.
        typeHolder.setIsRecyclable(false);

        // A linear scan with no break, so a duplicate id just sets the same background again.
        if (mChoseList != null) {
            for (int j = 0; j < mChoseList.size(); j++) {
                if (mChoseList.get(j).equals(mData.get(i).getGoodsId())) {
                    typeHolder.imgChose.setBackgroundResource(R.mipmap.shopping_chosed);
                }
            }
        }

        String goodsCover = mData.get(i).getGoodsCover();
        // The cover is decoded as a bitmap with hardware bitmaps disallowed, shows org_default
        // until it loads, and goes through GlideRoundTransform(5).
        Glide.with(mContext)
                .asBitmap()
                .load(goodsCover)
                .placeholder(R.mipmap.org_default)
                .disallowHardwareConfig()
                .transform(new GlideRoundTransform(5))
                .into(typeHolder.imgGoodsCover);

        /**
         * 名称
         */
        String goodsName = mData.get(i).getGoodsName();
        typeHolder.tvGoodsName.setText(goodsName);

        /**
         * 价格
         */
        double goodsPrice = mData.get(i).getGoodsPrice();
        // A fresh formatter is built on every bind; with two fraction digits fixed, 12.5 becomes
        // "¥12.50".
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        Currency currency=Currency.getInstance(Locale.CHINA);
        nf.setCurrency(currency);

        // 保留两位小数
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // The comparison is exact, so only a price of exactly 0 shows the string resource, while
        // 0.001 still formats as "¥0.00".
        if (goodsPrice == 0) {
            typeHolder.tvGoodsPrice.setText(mContext.getString(R.string.ind_con_dy));
        } else {
            String s = nf.format(goodsPrice);
            SpannableStringBuilder builder1 = new SpannableStringBuilder(s);
            AbsoluteSizeSpan symbolSpan = new AbsoluteSizeSpan(14, true);
            // Only the first character, the currency symbol in "¥12.50", is sized at 14 dp; the
            // rest keeps the TextView's own size.
            builder1.setSpan(symbolSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            typeHolder.tvGoodsPrice.setText(builder1);
        }
        /**
         * 讲解
         */
        if (mData.get(i).isExplain()){
            // While the goods is being explained, llBg and the stop button appear; otherwise the
            // explain button does. Mode 2 below hides both buttons again.
            typeHolder.llBg.setVisibility(View.VISIBLE);
            typeHolder.tvStopExplain.setVisibility(View.VISIBLE);
        }else {//默认显示点击讲解
            typeHolder.tvExplain.setVisibility(View.VISIBLE);
        }
        /*动画*/
        Glide.with(mContext).load(R.mipmap.live_living).into(typeHolder.imgLiving);


        // This runs after the explain branch, so in mode 2 the explain, stop and remind buttons
        // end up hidden whatever isExplain returned.
        if (mType==2){
            /*购物袋隐藏讲解*/
            typeHolder.tvExplain.setVisibility(View.GONE);
            typeHolder.tvStopExplain.setVisibility(View.GONE);
            typeHolder.tvNoticeRemind.setVisibility(View.GONE);
        }

        /**直播编号*/

        String liveGoodsNum = mData.get(i).getLiveGoodsNum();

        // When Utils.isNotEmptyStr returns true, the number from the data is shown. Otherwise the
        // reversed position from numList is shown.
        if (Utils.isNotEmptyStr(liveGoodsNum)){//有值
            typeHolder.tvGoodsNum.setText(liveGoodsNum);
        }else {
        //倒序编号
            typeHolder.tvGoodsNum.setText(""+ (numList.get(i)+1));
        }

        //预约直播列表 -修改操作
        if (mType==3){
            // Mode 3 is checked after mode 2 and the two cannot both hold, so this block has the
            // last word on the remind, buy and explain buttons in mode 3.
            typeHolder.tvNoticeRemind.setVisibility(View.VISIBLE);
            typeHolder.tvBuy.setVisibility(View.GONE);

            /*其它状态全部隐藏*/
            typeHolder.tvExplain.setVisibility(View.GONE);
            typeHolder.tvStopExplain.setVisibility(View.GONE);
        }

        // Text and alpha are set in both branches, so the remind button reflects isDoesRemind in
        // every mode, even where it is hidden; a reminded goods shows its label at half opacity.
        if (mData.get(i).isDoesRemind()){
            typeHolder.tvNoticeRemind.setText(mContext.getString(R.string.live_appointment_tip3));
            typeHolder.tvNoticeRemind.setAlpha(0.5f);
        }else {
            typeHolder.tvNoticeRemind.setText(mContext.getString(R.string.live_notice_detail_tip3));
            typeHolder.tvNoticeRemind.setAlpha(1f);
        }


        /**
         * 商品类型
         */

        boolean isSelloud = mData.get(i).isDoesSoldOut();
        int goodsType = mData.get(i).getGoodsType();

        // Type 1 uses the service purchase area and type 2 the physical one. Any other type, and
        // any mode other than 2, adds no purchase controls.
        switch (goodsType) {

            case 1://服务商品
                //预约直播没有购买按钮
                if (mType==2){
                    typeHolder.rlSerBuy.setVisibility(View.VISIBLE);
                    // Sold out takes precedence over price: the cover is dimmed to 0.5 and the
                    // sold-out labels replace both purchase buttons.
                    if (isSelloud) {
                        typeHolder.tvBagNoGoods.setVisibility(View.VISIBLE);
                        typeHolder.tvSellout.setVisibility(View.VISIBLE);
                        typeHolder.imgGoodsCover.setAlpha(0.5f);
                    } else {
                        // With stock, a non-zero price offers the entrust button and a zero price
                        // offers the call button, so a price of 0 gives tvBagCall.
                        if (goodsPrice != 0) {
                            typeHolder.tvBagEntrust.setVisibility(View.VISIBLE);
                        } else {
                            typeHolder.tvBagCall.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
            case 2://实物商品
                //预约直播没有购买按钮
                if (mType==2){
                    typeHolder.rlInsToBuy.setVisibility(View.VISIBLE);
                    if (isSelloud) {
                        typeHolder.tvBagNoInsGoods.setVisibility(View.VISIBLE);
                        typeHolder.tvSellout.setVisibility(View.VISIBLE);
                        typeHolder.imgGoodsCover.setAlpha(0.5f);
                    } else {
                        // The same rule applies to physical goods: a non-zero price shows the
                        // llInsToBuy group, and a zero price shows tvBagInsCall instead.
                        if (goodsPrice != 0) {
                            typeHolder.llInsToBuy.setVisibility(View.VISIBLE);
                        } else {
                            typeHolder.tvBagInsCall.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so the RecyclerView then binds
        // nothing.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    /**
     * Looks up every row view once and registers itself as the click listener on the row and on
     * each actionable child, so one onClick serves them all.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout llBg;
        public ImageView imgChose;//是否选中
        public ImageView imgGoodsCover;//封面
        public ImageView imgLiving;//直播动画
        public TextView tvGoodsName;//名称
        public TextView tvGoodsNum;//商品编号
        public TextView tvGoodsPrice;//价格
        public TextView tvSellout;
        public TextView tvExplain;//点击讲解
        public TextView tvStopExplain;//停止讲解
        public TextView tvNoticeRemind;//预约通知
        public TextView tvBuy;


        /**
         * 服务商品购买
         */
        public RelativeLayout rlSerBuy;//服务商品购买
        public TextView tvBagCall;//拨打电话
        public TextView tvBagEntrust;//发布委托
        public TextView tvBagNoGoods;//该商品已售罄，无法委托

        /**
         * 实物商品购买
         */
        public RelativeLayout rlInsToBuy;//实物商品购买
        /*无货*/
        public TextView tvBagNoInsGoods;//该商品已售罄
        public TextView tvInsBuy;//購買
        /*有货*/
        public LinearLayout llInsToBuy;//拨打电话 + 购买
        public TextView tvBagInsCall;//拨打电话

        /**
         * Never shown or hidden by onBindViewHolder, so its visibility is whatever the layout
         * declares.
         */
        public RelativeLayout rlAddToCart;//添加到购物车

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            llBg = itemView.findViewById(R.id.llBg);
            imgChose = itemView.findViewById(R.id.imgChose);
            imgGoodsCover = itemView.findViewById(R.id.imgGoodsCover);
            imgLiving=itemView.findViewById(R.id.imgLiving);

            tvGoodsName = itemView.findViewById(R.id.tvGoodName);
            tvGoodsNum = itemView.findViewById(R.id.tvGoodsNum);
            tvGoodsPrice = itemView.findViewById(R.id.tvGoodPrice);
            tvSellout = itemView.findViewById(R.id.tvSellout);
            tvExplain=itemView.findViewById(R.id.tvExplain);tvExplain.setOnClickListener(this);
            tvStopExplain=itemView.findViewById(R.id.tvStopExplain);tvStopExplain.setOnClickListener(this);
            tvNoticeRemind=itemView.findViewById(R.id.tvNoticeRemind);tvNoticeRemind.setOnClickListener(this);
            tvBuy=itemView.findViewById(R.id.tvBuy);tvBuy.setOnClickListener(this);

            rlSerBuy = itemView.findViewById(R.id.rlSerBuy);
            tvBagCall = itemView.findViewById(R.id.tvBagCall); tvBagCall.setOnClickListener(this);
            tvBagEntrust = itemView.findViewById(R.id.tvBagEntrust);tvBagEntrust.setOnClickListener(this);
            // Android's setOnClickListener marks the view clickable even for a null listener, so a
            // tap on this sold-out label is consumed there and does not fall through to the row's
            // onItemClick; the physical sold-out label below is handled the same way.
            tvBagNoGoods = itemView.findViewById(R.id.tvBagNoGoods); tvBagNoGoods.setOnClickListener(null);

            rlInsToBuy = itemView.findViewById(R.id.rlInsToBuy);

            llInsToBuy = itemView.findViewById(R.id.llInsToBuy);
            tvBagNoInsGoods = itemView.findViewById(R.id.tvBagNoInsGoods); tvBagNoInsGoods.setOnClickListener(null);
            tvInsBuy = itemView.findViewById(R.id.tvInsBuy); tvInsBuy.setOnClickListener(this);
            tvBagInsCall = itemView.findViewById(R.id.tvBagInsCall); tvBagInsCall.setOnClickListener(this);


            rlAddToCart = itemView.findViewById(R.id.rlAddToCart); rlAddToCart.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id; the row itself falls to the default case and onItemClick.
            // getAdapterPosition can be RecyclerView.NO_POSITION while the list is being changed,
            // and that value is passed on unchecked.
            switch (v.getId()) {
                case R.id.tvInsBuy://购买
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onInsToBuy(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvBagCall://拨打
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onCallCustomer(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvBagInsCall://拨打
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onCallInsCustomer(v, getAdapterPosition());
                    }
                    break;

                case R.id.tvBagEntrust://发布委托按钮
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onSerEntrust(v, getAdapterPosition());
                    }
                    break;
                case R.id.rlAddToCart:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onAddToCart(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvExplain:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onExplainClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvStopExplain:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onStopExplainClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvNoticeRemind:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onNoticeRemind(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvBuy://购买
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onBuyClick(v, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * The field is read at click time, so a listener set after binding still receives clicks.
     */
    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    /**
     * Callbacks for every action in a row; each receives the clicked view and the holder's adapter
     * position, which indexes mData.
     */
    public interface onRecycleViewItemClick {

        /**
         * item被点击
         *
         * @param view
         * @param pos
         */
        void onItemClick(View view, int pos);

        /**
         * 点击讲解
         *
         * @param view
         * @param pos
         */
        void onExplainClick(View view, int pos);

        /**
         * 停止讲解
         *
         * @param view
         * @param pos
         */
        void onStopExplainClick(View view, int pos);


        /**
         * 实物商品 购买
         * @param view
         * @param pos
         */
        void onInsToBuy(View view, int pos);


        /**
         * 添加到购物车
         *
         * @param view
         * @param pos
         */
        void onAddToCart(View view, int pos);

        /**
         * 服务商品 发布委托
         *
         * @param view
         * @param pos
         */
        void onSerEntrust(View view, int pos);



        /**
         * 服务商品 拨打电话
         *
         * @param view
         * @param pos
         */
        void onCallCustomer(View view, int pos);

        /**
         * 实物商品 拨打电话
         *
         * @param view
         * @param pos
         */
        void onCallInsCustomer(View view, int pos);

        /**
         * 购买
         *
         * @param view
         * @param pos
         */
        void onBuyClick(View view, int pos);

        /**
         * 预约通知
         *
         * @param view
         * @param pos
         */
        void onNoticeRemind(View view, int pos);

    }
}
