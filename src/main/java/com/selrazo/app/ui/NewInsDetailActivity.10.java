package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.selrazo.app.view.AmountPfView;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.youth.banner.listener.OnBannerListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新的仪器详情
 */

public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {
    public int mInsType;

    /**
     * Static, so they are reachable without an instance. They are rebound from each new dialog
     * view in insSpecChose.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView tvInsMinCount,tvInsModelPrice,tvTotalAmount,tvTotalCount;

    /**
     * Starts non-zero so the out-of-stock branches stay off until real stock is assigned.
     */
    public int mInsTotalStock=1;//仪器总库存
    public double mInsMinPrice, mInsMaxPrice, mInsPrice;//最低价格，最高价格,价格
    public static String mInsUnit;
    public boolean mIsTrans,mIsLease;//转让，出租。
    @BindView(R.id.tvOutOfStock)
    public TextView tvOutOfStock;
    @BindView(R.id.tvSelfIns)
    public TextView tvSelfIns;

    public List<InsModelBean> mInsModelData = new ArrayList<>();
    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();//批发规格和价格集合
    public List<InsModelBean> mInsBuyOutModelData = new ArrayList<>();//出售规格和价格集合，包括转让。
    public List<InsModelBean> mInsRecentModelData = new ArrayList<>();//出租规格和价格集合。
    public double mRentPrice;
    public String mCusPhoneNum,mInsRegion,mSettlementDate;
    public List<String> mSupportRegionList=new ArrayList<>();
    /**
     * Only an mIsSelf value of 1 marks the user's own listing and disables buying.
     */
    public int mLogId,mIsSelf=-1,mStatus;

    public int mGoodsStock,mMinBuyCount;//批发的属性
    public double mStandInsPrice;
    public static int mShowType;//展示类型 1是可销售，2是可出租，3是批发

    public Dialog mInsSpecDialog; //下面的规格弹出层
    public RecyclerView rvInsModel;//规格列表
    public int mBuyCount;//购买的仪器总数量
    public double totalPrice;//仪器总价格
    public double mBuyOutPrice;//仪器的买出价格
    /**
     * Only 1 counts as a supported delivery region.
     */
    public int adsSupport=-1;
    public static int stockAction;
    public List<InsModelBean> insModelList=new ArrayList<>();
    public double salePrice;
    public int saleMinStart;
    public InsModelAdapter modelAdapter;
    public int buyOutStock;
    public int choseType;
    public int minimumStart;
    public List<DataBean> mBannerData = new ArrayList<>();

    //规格选择弹出层
    @SuppressLint("SetTextI18n")
    public void insSpecChose(int type) {
        // Builds and shows the bottom spec sheet for logged-in users; type 1 is add-to-cart mode.
        // The format gives two decimals without grouping, so 5 becomes 5.00 and 1234.5 becomes
        // 1234.50.
        DecimalFormat format = new DecimalFormat("#0.00");
        if (GlobalVar.isLogin) {
            // stockAction is set just before each getNewestStock call: 0 on opening here, 1 from
            // the buy buttons.
            stockAction=0;
            getNewestStock(0);//立即购买的时候请求一下库存

            mInsSpecDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.layout_ins_model_chose_dialog, null);
            //将布局设置给Dialog
            mInsSpecDialog.setContentView(view);

            mInsSpecDialog.setCanceledOnTouchOutside(true);//点击加载框以外的区域
            // Closing the dialog in any way resets the count and total to zero, refreshes stock
            // and redraws the list. Exceptions here are swallowed.
            mInsSpecDialog.setOnDismissListener(dialogInterface -> {
                try {
                    mBuyCount=0;
                    totalPrice=0;
                    String unit1 = getString(R.string.ins_detail_count_unit1)+"0"+getString(R.string.ins_detail_count_unit4);
                    SpannableStringBuilder builder = new SpannableStringBuilder(unit1);
                    // The span covers every character except the first and last. The count is
                    // coloured alone only while unit1 and unit4 are each one character long; for a
                    // three-character text, the span [1,2) is just the digit.
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit1.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(builder);
                    Utils.setPrice(tvTotalAmount,"\u00A5"+0,10);
                    getNewestStock(0);
                    if(modelAdapter!=null){
                        modelAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {

                }
            });
            //获得dialog的window窗口
            Window window = mInsSpecDialog.getWindow();
            //设置window窗口的属性
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            //设置dialog的软键盘模式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            //得到屏幕的宽高
            Display d = getWindowManager().getDefaultDisplay();
            int width = d.getWidth();
            int height = d.getHeight();
            //设置window窗宽高
            attributes.width = width;
            // Subtracting margin_129 from the screen height leaves a top strip uncovered; the
            // dialog is anchored to the bottom.
            attributes.height = height - (int) getResources().getDimension(R.dimen.margin_129);
            //设置window生效
            window.setAttributes(attributes);
            rvInsModel = view.findViewById(R.id.rvInsModel);
            RelativeLayout rlTotal=view.findViewById(R.id.rlTotal);
            RelativeLayout rlBuyCount=view.findViewById(R.id.rlBuyCount);
            NestedScrollView nsSer=view.findViewById(R.id.nsSer);
            TextView tvModelStock=view.findViewById(R.id.tvModelStock);
            AmountPfView avBuyCount=view.findViewById(R.id.avBuyCount);
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
            rvInsModel.setLayoutManager(myLinearLayoutManager);

            // Buy-out specs (mode 1) take priority; the rent list (mode 2) is used only when there
            // are none.
            if(mInsBuyOutModelData!=null&&mInsBuyOutModelData.size()>0){
                modelAdapter = new InsModelAdapter(this, mInsBuyOutModelData,1);
            }else{
                modelAdapter = new InsModelAdapter(this, mInsRecentModelData,2);
            }
            rvInsModel.setAdapter(modelAdapter);
            modelAdapter.setInsIsSecond(mInsType);
            for (int i=0;i<insModelList.size();i++){
                buyOutStock+=insModelList.get(i).getStock();
            }
            ImageView imgModelPic = view.findViewById(R.id.imgModelPic);
            // Needs at least one banner entry, or get(0) throws. The fallback image covers a null
            // URL.
            Glide.with(this)
                    .load(mBannerData.get(0).imageUrl)
                    .fallback(R.mipmap.ser_detail_default)
                    .placeholder(R.mipmap.ser_detail_default)
                    .disallowHardwareConfig()
                    .into(imgModelPic);
            tvInsModelPrice = view.findViewById(R.id.tvInsModelPrice);
            tvTotalCount = view.findViewById(R.id.tvTotalCount);
            tvTotalAmount = view.findViewById(R.id.tvTotalAmount);
            tvInsMinCount=view.findViewById(R.id.tvInsMinCount);
            tvInsMinCount.setText(mMinBuyCount+mInsUnit+getString(R.string.ins_mini_buy_count_tip));
            try {
                String unit = getString(R.string.ins_detail_count_unit1)+"0"+getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(builder);
                Utils.setPrice(tvTotalAmount,"\u00A5"+0,10);
            } catch (Exception ignored) {

            }
            switch (mShowType){
                case 1:
                    if(mIsLease){
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+mRentPrice+getString(R.string.ins_detail_price),14);
                    }else{
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice,14);
                    }
                    break;
                case 2:
                    if(mInsMinPrice==mInsMaxPrice){
                        if(mIsLease){
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mRentPrice+getString(R.string.ins_detail_price),14);
                        }else{
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice,14);
                        }
                    }else{
                        if(mIsLease){
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mRentPrice+getString(R.string.ins_detail_price),14);
                        }else{
                            // Only the maximum goes through the formatter, so a minimum of 100
                            // prints as 100.0 while the maximum prints as 100.00.
                            Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice+"-"+format.format(mInsMaxPrice),14);
                        }
                    }
                    break;
                // Wholesale mode needs at least one entry in both mInsModelData and
                // mInsWholesaleModelData, or get(0) throws.
                case 3:
                    nsSer.setVisibility(View.GONE);
                    rlBuyCount.setVisibility(View.VISIBLE);
                    mInsMinPrice=mInsModelData.get(0).getPrice();
                    mMinBuyCount=mInsModelData.get(0).getMinimumStart();
                    mGoodsStock=mInsTotalStock;
                    Utils.setPrice(tvInsModelPrice,"\u00A5"+mInsMinPrice,14);
                    tvModelStock.setText(getString(R.string.no_goods_tip2)+mGoodsStock);
                    String kl="mMinBuyCount==="+mMinBuyCount+"mGoodsStock=="+mGoodsStock;
                    // Starts at the minimum order but never above stock. Stock 3 with a minimum of
                    // 5 starts at 3; stock 10 starts at 5.
                    if(mGoodsStock<mMinBuyCount){
                        avBuyCount.setDefault_storage(mGoodsStock);
                        avBuyCount.setGoods_buyCount(mGoodsStock);
                    }else{
                        avBuyCount.setDefault_storage(mMinBuyCount);
                        avBuyCount.setGoods_buyCount(mMinBuyCount);
                    }
                    avBuyCount.setGoods_storage(mGoodsStock);
                    //监听购买数量的控件
                    salePrice=mInsWholesaleModelData.get(0).getPrice();
                    avBuyCount.setOnAmountChangeListener(new AmountPfView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, int amount) {//监听商品的批发数量
                            // Every tier is checked and the last one whose minimumStart is at most
                            // amount wins, so tiers must be in ascending minimumStart order. For
                            // example, with tiers (1, ¥10), (10, ¥8) and (50, ¥6), an amount of 12
                            // gives ¥8 and a total of 96.00. If no tier qualifies, salePrice keeps
                            // its previous value.
                            for (int i=0;i<mInsWholesaleModelData.size();i++){
                                if(amount>=mInsWholesaleModelData.get(i).getMinimumStart()){
                                    salePrice=mInsWholesaleModelData.get(i).getPrice();
                                    saleMinStart=mInsWholesaleModelData.get(i).getMinimumStart();
                                    Utils.setPrice(tvInsModelPrice,"\u00A5"+format.format(salePrice),10);
                                    tvInsMinCount.setText(saleMinStart+mInsUnit+getString(R.string.ins_mini_buy_count_tip));
                                }
                            }
                            totalPrice=amount*salePrice;
                            mBuyCount=amount;
                            String unit = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                            SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tvTotalCount.setText(builder);
                            Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
                        }
                    });
                    // The first total uses mInsMinPrice, the first model's price, not salePrice.
                    // It is recalculated once the stepper reports a change.
                    mBuyCount=AmountPfView.amount;
                    totalPrice=mBuyCount*mInsMinPrice;
                    String unit = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                    SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(builder);
                    Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
                    break;
                default:
            }
            TextView vLine = view.findViewById(R.id.v_line);
            TextView tvWant = view.findViewById(R.id.tvWant);
            LinearLayout llRB = view.findViewById(R.id.llRB);
            TextView tvInsBuy = view.findViewById(R.id.tvInsBuy);
            LinearLayout llRentOrBuyOut = view.findViewById(R.id.llRentOrBuyOut);
            TextView tvInsRent = view.findViewById(R.id.tvInsRent);
            TextView tvBuyOut = view.findViewById(R.id.tvBuyOut);
            TextView tvInsAddToCart = view.findViewById(R.id.tvInsAddToCart);
            TextView tvOutOfStock = view.findViewById(R.id.tvOutOfStock);
            TextView tvBuyOutChose = view.findViewById(R.id.tvBuyOutChose);
            TextView tvInsRentChose = view.findViewById(R.id.tvInsRentChose);
            //购买出租切换
            tvBuyOutChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stock is re-summed from zero for the buy-out specs. When it is 0, the count
                    // drops to 0 so the total shows 0.00.
                    buyOutStock=0;
                    choseType=1;
                    if(type==1){
                        tvInsAddToCart.setVisibility(View.VISIBLE);
                    }else{
                        tvBuyOut.setVisibility(View.VISIBLE);
                    }
                    tvInsRent.setVisibility(View.GONE);
                    tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvBuyOutChose.setTextColor(getColor(R.color.home_top_blue));
                    tvInsRentChose.setBackgroundResource(R.drawable.search_keywords_bg);
                    tvInsRentChose.setTextColor(getColor(R.color.find_test_jgtj));
                    insModelList=mInsBuyOutModelData;
                    modelAdapter = new InsModelAdapter(NewInsDetailActivity.this,insModelList,1);
                    rvInsModel.setAdapter(modelAdapter);
                    modelAdapter.setInsIsSecond(mInsType);
                    modelAdapter.upInsModelInfo(1);
                    for (int i=0;i<insModelList.size();i++){
                        buyOutStock+=insModelList.get(i).getStock();
                    }
                    rlTotal.setVisibility(View.VISIBLE);
                    if(buyOutStock==0){
                        mBuyCount=buyOutStock;
                    }
                    // With one spec, itemPrice is used unless it is 0, in which case transferPrice
                    // is used.
                    if(insModelList.size()==1){
                        if(insModelList.get(0).getItemPrice()!=0){
                            mBuyOutPrice=insModelList.get(0).getItemPrice();
                        }else{
                            mBuyOutPrice=insModelList.get(0).getTransferPrice();
                        }
                    }
                    String unit = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                    SpannableStringBuilder builder = new SpannableStringBuilder(unit);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalCount.setText(builder);
                    totalPrice=mBuyOutPrice*mBuyCount;
                    Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
                    // Matches the text set when every price is zero. A different string or format
                    // there would stop this fallback.
                    if(tvInsModelPrice.getText().equals(getString(R.string.ind_con_dy))){
                        tvInsRent.setVisibility(View.VISIBLE);
                        tvInsAddToCart.setVisibility(View.GONE);
                        tvBuyOut.setVisibility(View.GONE);
                        rlTotal.setVisibility(View.GONE);
                    }
                }
            });
            tvInsRentChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseType=2;
                    tvInsRent.setVisibility(View.VISIBLE);
                    if(type==1){
                        llRentOrBuyOut.setVisibility(View.VISIBLE);
                        tvInsRent.setVisibility(View.VISIBLE);
                        tvInsAddToCart.setVisibility(View.GONE);
                    }else{
                        tvBuyOut.setVisibility(View.GONE);
                    }
                    tvInsRentChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvInsRentChose.setTextColor(getColor(R.color.home_top_blue));
                    tvBuyOutChose.setBackgroundResource(R.drawable.search_keywords_bg);
                    tvBuyOutChose.setTextColor(getColor(R.color.find_test_jgtj));
                    insModelList=mInsRecentModelData;
                    modelAdapter = new InsModelAdapter(NewInsDetailActivity.this,insModelList,2);
                    rvInsModel.setAdapter(modelAdapter);
                    modelAdapter.setInsIsSecond(mInsType);
                    rlTotal.setVisibility(View.GONE);
                }
            });
            //出租
            tvInsRent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customerView(mCusPhoneNum);
                    mInsSpecDialog.dismiss();
                }
            });
            //出售
            tvBuyOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stockAction=1;
                    getNewestStock(1);//立即购买的时候请求一下库存
                    // Dismissing runs the dismiss listener, which zeroes mBuyCount and totalPrice
                    // and calls getNewestStock(0) after the getNewestStock(1) above.
                    mInsSpecDialog.dismiss();
                }
            });
            if(mInsType==1){
                llRB.setVisibility(View.VISIBLE);
                tvWant.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
            }
            // These blocks run in order, and each may undo visibility set by an earlier one. For
            // example, mIsLease hides tvBuyOut, but non-empty buy-out data shows it again.
            // Reordering them changes which buttons end up visible.
            if(mIsTrans){
                tvBuyOutChose.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.GONE);
                tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                tvBuyOutChose.setTextColor(getColor(R.color.home_top_blue));
            }
            if(mIsLease){
                tvInsRent.setVisibility(View.VISIBLE);
                tvInsRentChose.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.GONE);
                rlTotal.setVisibility(View.GONE);
            }
            if(mInsBuyOutModelData!=null&&mInsBuyOutModelData.size()>0){
                tvBuyOut.setVisibility(View.VISIBLE);
                rlTotal.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.GONE);
                tvBuyOutChose.setVisibility(View.VISIBLE);
                tvBuyOutChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                tvBuyOutChose.setTextColor(getColor(R.color.home_top_blue));
                String unit1 = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder builder1 = new SpannableStringBuilder(unit1);
                builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit1.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(builder1);
                double buyOutPrice=0;
                // Only a single buy-out spec sets a count and price. The count is the smaller of
                // minimumStart and stock, for example minimum 2 and stock 1 gives 1. With several
                // specs, buyOutPrice stays 0 and the total shows 0.00.
                if(mInsBuyOutModelData.size()==1){
                    int stock=mInsBuyOutModelData.get(0).getStock();
                    int minBuyCount=mInsBuyOutModelData.get(0).getMinimumStart();
                    buyOutPrice=mInsBuyOutModelData.get(0).getPrice();
                    if(minBuyCount<=stock){
                        mBuyCount=minBuyCount;
                    }else {
                        mBuyCount=stock;
                    }
                }
                totalPrice=mBuyCount*buyOutPrice;
                String log="totalPrice==="+totalPrice+"mBuyOutPrice=="+buyOutPrice+"mBuyCount=="+mBuyCount;
                Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
            }
            if(mInsRecentModelData!=null&&mInsRecentModelData.size()>0){
                tvInsRentChose.setVisibility(View.VISIBLE);
                // The rent tab is highlighted only when there is no buy-out tab to hold the
                // selection.
                if(tvBuyOutChose.getVisibility()==View.GONE){
                    tvInsRentChose.setBackgroundResource(R.drawable.bid_left_orange_bg);
                    tvInsRentChose.setTextColor(getColor(R.color.home_top_blue));
                }
            }
            if(mInsType==0){
                tvInsBuy.setVisibility(View.VISIBLE);
            }else{
                llRentOrBuyOut.setVisibility(View.VISIBLE);
            }
            ImageView imgInsModelClose = view.findViewById(R.id.imgInsModelClose);
            imgInsModelClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInsSpecDialog.dismiss();
                }
            });
            tvInsBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String log="mMinBuyCount==="+mMinBuyCount+"minimumStart==="+minimumStart;
                    stockAction=1;
                    getNewestStock(1);//立即购买的时候请求一下库存
                    mInsSpecDialog.dismiss();
                }
            });
            tvInsAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing unless both the summed buy-out stock and the total stock are
                    // non-zero.
                    if(buyOutStock!=0&&mInsTotalStock!=0){
                        addToShopCartCheck();
                    }
                }
            });
            String log="type======="+type+"buyOutStock========"+buyOutStock;
            // Type 1 is add-to-cart mode. Zero buy-out stock shows the out-of-stock label with
            // zero totals. tvBuyOut is always hidden in this mode.
            if(type==1){
                if(buyOutStock==0){
                    tvOutOfStock.setVisibility(View.VISIBLE);
                    tvInsAddToCart.setVisibility(View.GONE);
                    try {
                        String unit2 = getString(R.string.ins_detail_count_unit1)+"0"+getString(R.string.ins_detail_count_unit4);
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(unit2);
                        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit2.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTotalCount.setText(builder2);
                        Utils.setPrice(tvTotalAmount,"\u00A5"+0,10);
                    } catch (Exception ignored) {

                    }
                }else{
                    tvInsAddToCart.setVisibility(View.VISIBLE);
                    llRentOrBuyOut.setVisibility(View.GONE);
                }
                tvBuyOut.setVisibility(View.GONE);
            }else{
                tvInsAddToCart.setVisibility(View.GONE);
            }
            // Collects candidate prices across all specs: transfer and lease prices where their
            // status is set, price when mInsType is 0, and mStandInsPrice when mInsType is 2.
            List<Double> price = new ArrayList<>();
            for (int i = 0; i < mInsModelData.size(); i++) {
                if(mInsModelData.get(i).isTransferStatus()){
                    price.add(mInsModelData.get(i).getTransferPrice());
                }
                if(mInsModelData.get(i).isLeaseStatus()){
                    price.add(mInsModelData.get(i).getLeasePrice());
                }
                if(mInsType==0){
                    price.add(mInsModelData.get(i).getPrice());
                }
                if(mInsType==2){
                    price.add(mStandInsPrice);
                }
            }
            // If the price list is empty, Collections.min throws NoSuchElementException. The catch
            // below swallows it, which also skips the count and total update inside this block.
            try {
                double min = Collections.min(price);
                double max = Collections.max(price);
                if(mShowType!=3){
                    // All candidate prices zero means no listed price. The price text becomes
                    // ind_con_dy and only the rent row stays. The buy-out tab handler compares
                    // against this same string to fall back to that layout.
                    if(min==0&&max==0){
                        tvInsModelPrice.setText(getString(R.string.ind_con_dy));
                        tvBuyOut.setVisibility(View.GONE);
                        tvInsBuy.setVisibility(View.GONE);
                        tvInsAddToCart.setVisibility(View.GONE);
                        rlTotal.setVisibility(View.GONE);
                        llRentOrBuyOut.setVisibility(View.VISIBLE);
                        tvInsRent.setVisibility(View.VISIBLE);
                    }else if(min==max){
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+Utils.numToW4(min),14);
                    }else{
                        Utils.setPrice(tvInsModelPrice,"\u00A5"+Utils.numToW4(min)+"-"+Utils.numToW4(max),14);
                    }
                }else{
                    Utils.setPrice(tvInsModelPrice,"\u00A5"+Utils.numToW4(mInsWholesaleModelData.get(0).getPrice()),14);
                }
                if(mInsModelData.size()==1){
                    mBuyCount=1;
                    AmountInsModelChoseView.insTotalCount=1;
                }
                // Runs after the single-spec rule above, so a single buy-out spec overrides the
                // count of 1 with the smaller of minimumStart and stock. For example, a minimum of
                // 5 with stock 3 gives 3. The value is also copied into the static
                // AmountInsModelChoseView.insTotalCount.
                if(mInsBuyOutModelData.size()==1){
                    // This local shadows the minimumStart field, which stays unchanged.
                    int minimumStart=mInsBuyOutModelData.get(0).getMinimumStart();
                    int stock=mInsBuyOutModelData.get(0).getStock();
                    if(stock<minimumStart){
                        mBuyCount=stock;
                    }else{
                        mBuyCount=minimumStart;
                    }
                    AmountInsModelChoseView.insTotalCount=mBuyCount;
                }
                String unit2 = getString(R.string.ins_detail_count_unit1)+mBuyCount+getString(R.string.ins_detail_count_unit4);
                SpannableStringBuilder builder2 = new SpannableStringBuilder(unit2);
                builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unit2.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvTotalCount.setText(builder2);
                // Unit price precedence is salePrice, then mBuyOutPrice, then mInsPrice. With the
                // first two at 0, mInsPrice 120.5 and a count of 2, the total shows 241.00.
                if(salePrice!=0){
                    totalPrice=salePrice*mBuyCount;
                }else{
                    if(mBuyOutPrice!=0){
                        totalPrice=mBuyOutPrice*mBuyCount;
                    }else{
                        totalPrice=mInsPrice*mBuyCount;
                    }
                }
                Utils.setPrice(tvTotalAmount,"\u00A5"+format.format(totalPrice),10);
            } catch (Exception ignored) {

            }
            // Region check applies only when mLogId is non-zero; otherwise buying is allowed. A
            // match is a prefix match and stops at the first hit. mInsRegion must be non-null when
            // the list has entries. An empty list leaves adsSupport as it was.
            if(mLogId!=0){
                for (int i=0;i<mSupportRegionList.size();i++){
                    String log4="mInsRegion==="+mInsRegion+"oopo"+mSupportRegionList.get(i);
                    if(mInsRegion.startsWith(mSupportRegionList.get(i))){
                        adsSupport=1;
                        break;
                    }else{
                        adsSupport=-1;
                    }
                }
            }else{
                adsSupport=1;
            }
            // setOnClickListener makes a view clickable again, so these setClickable(false) calls
            // have to stay after the click listeners are attached above; moving them earlier would
            // let the greyed buttons respond.
            if(adsSupport!=1){
                tvBuyOut.setAlpha(0.5f);
                tvBuyOut.setClickable(false);
                tvInsBuy.setAlpha(0.5f);
                tvInsBuy.setClickable(false);
                tvInsAddToCart.setAlpha(0.5f);
                tvInsAddToCart.setClickable(false);
            }else{
                if(mStatus==0){//停售状态
                    tvBuyOut.setAlpha(0.5f);
                    tvBuyOut.setClickable(false);
                    tvInsBuy.setAlpha(0.5f);
                    tvInsBuy.setClickable(false);
                    tvInsAddToCart.setAlpha(0.5f);
                    tvInsAddToCart.setClickable(false);
                }else {
                    if (mIsSelf == 1) {
                        //自己发布的仪器
                        tvSelfIns.setVisibility(View.VISIBLE);
                        tvBuyOut.setAlpha(0.5f);
                        tvBuyOut.setClickable(false);
                        tvInsBuy.setAlpha(0.5f);
                        tvInsBuy.setClickable(false);
                        tvInsAddToCart.setAlpha(0.5f);
                        tvInsAddToCart.setClickable(false);
                    }else{
                        tvBuyOut.setAlpha(1f);
                        tvBuyOut.setClickable(true);
                        tvInsBuy.setAlpha(1f);
                        tvInsBuy.setClickable(true);
                        tvInsAddToCart.setAlpha(1f);
                        tvInsAddToCart.setClickable(true);
                    }
                }
            }
            // A non-empty settlement date switches to the rent-only layout regardless of the
            // earlier choices.
            if(!Utils.isEmptyStr(mSettlementDate)){
                tvBuyOut.setVisibility(View.GONE);
                tvInsBuy.setVisibility(View.GONE);
                llRentOrBuyOut.setVisibility(View.VISIBLE);
                tvInsRent.setVisibility(View.VISIBLE);
            }
            // Zero total stock disables both buy buttons. Add-to-cart stays guarded by its own
            // stock check.
            if(mInsTotalStock==0){
                tvOutOfStock.setVisibility(View.VISIBLE);
                tvBuyOut.setVisibility(View.GONE);
                tvInsBuy.setAlpha(0.5f);
                tvInsBuy.setClickable(false);
                tvBuyOut.setAlpha(0.5f);
                tvBuyOut.setClickable(false);
            }
            mInsSpecDialog.setCancelable(true);
            mInsSpecDialog.show();
        } else {
            // When not logged in, no dialog is built; login starts instead.
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        }
    }
}
