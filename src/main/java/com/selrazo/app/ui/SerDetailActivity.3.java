package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bean.formatbean.SerDetailBean;
import com.selrazo.app.bigpic.UserViewInfo;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoHeightViewPager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Service detail screen. It loads one product by mSerId and fills the banner, area, attribute and
 * stock views, plus the bottom action bar. OnBannerListener is implemented for the banner clicks.
 */
public class SerDetailActivity extends BaseActivity implements OnBannerListener {
    @BindView(R.id.tv_ins_collection)
    public TextView tvInsCollection;
    @BindView(R.id.ban_ser_detail)
    public Banner mBanSerDetail;
    @BindView(R.id.tv_pro_name)
    public TextView mTvProName;
    @BindView(R.id.tv_model)
    public TextView mTvModel;

    @BindView(R.id.tv_ser_xj)
    public TextView mTvSerXj;
    @BindView(R.id.tv_call)
    public TextView mTvCall;
    @BindView(R.id.ll_bottom)
    public LinearLayout mLlBottom;
    @BindView(R.id.rl_ser_stock)
    public RelativeLayout rlSerStock;
    @BindView(R.id.tv_ser_stock)
    public TextView tvSerStock;
    @BindView(R.id.tv_out_of_stock)
    public TextView tvOutOfStock;
    @BindView(R.id.rl_upper_area)
    public RelativeLayout rlUpperArea;
    @BindView(R.id.tv_upper_area)
    public TextView tvUpperArea;
    @BindView(R.id.ll_ser_area)
    public LinearLayout llSerArea;
    @BindView(R.id.rl_area_chose)
    public RelativeLayout rlAreaChose;
    @BindView(R.id.tv_set_ads_tip)
    public TextView tvSetAdsTip;
    @BindView(R.id.rl_ser_attr)
    public RelativeLayout rlSerAttr;
    @BindView(R.id.tv_ser_attr)
    public TextView tvSerAttr;
    @BindView(R.id.ll_ser_detail)
    public LinearLayout llSerDetail;
    @BindView(R.id.tv_to_customer)
    public TextView tvToCustomer;
    @BindView(R.id.tv_not_support)
    public TextView tvNotSupport;
    @BindView(R.id.ll_ser_spec)
    public LinearLayout llSerSpec;

    @BindView(R.id.tv_ser_self)
    public TextView mTvSerSelf;

    @BindView(R.id.magic_indicator)
    public net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public AutoHeightViewPager viewPager;
    public ViewSkeletonScreen skeletonScreen;

    public String mOrgId = "";
    public String productName = "";//商品名称

    public ArrayList<String> mPicStrList = new ArrayList<>();
    public UserViewInfo mUvInfo;
    public ArrayList<UserViewInfo> mPicList = new ArrayList<>();
    public Bitmap mShareBm;

    public SerGoodsAttrBean mSerGoodsAttrBean;
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public String mStock;

    public List<AddressBean> mAdsList = new ArrayList<>();
    public List<String> mAreaList = new ArrayList<>();
    public String mSerAreaRegion;

    public AddressBean mAdsBean;
    public int reportLanguage;
    public double exTranslateFee;//翻译费用
    public double exDeliveryFee;//快递费用
    public int reportForm;//报告格式
    public int mIsSupport = -1;//service supported area,1-supported ,-1-not supported
    public int mProductPattern;// 0:电商;1:现场

    public int mStatus;//0：暂不发布,1：已发布,99：已删除
    public String mGoodsPic;
    public double mOnlineTransaction;

    public int mObjectOrSuit = 1;//1:object; 2:suit
    public double mPrice;//商品价格
    public String mCategory;//商品类别（第一个类型）


    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares it. Opening another detail screen replaces
     * the id that getSerDetail and getSerStock send.
     */
    public static String mSerId = "";


    /**
     * Fetches the full product record and builds the whole page from it. Any exception inside the
     * response handler is caught at the end: the skeleton is hidden and noService is shown instead
     * of a half-filled page.
     */
    public void getSerDetail() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-backend.example/api/goods/pub/product/info", paramsMap, new JsonHttpCallback<SerDetailBean>(SerDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                try {

                    // The failure path waits 1000 ms before revealing the page, while success
                    // waits 300 ms. Either way the skeleton is hidden and the bottom bar shown
                    // even though no data arrived.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // 展示真实数据
                            skeletonScreen.hide();
                            mLlBottom.setVisibility(View.VISIBLE);
                        }
                    }, 1000);

                } catch (Exception e1) {
                    String error = "e1==" + e1.getMessage() + "e==" + e.getMessage();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerDetailBean d) {
                super.onHttpResponse(d);
                try {
                    // Only mAdsList and mBannerData are reset per response. mPicStrList, mPicList,
                    // mGoodsAttrList and mAreaList keep their earlier entries, so a repeated call
                    // appends to them.
                    mAdsList.clear();
                    mBannerData.clear();
                    if (d != null) {
                        SerDetailBean.DataBean data = d.getData();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // 展示真实数据
                                skeletonScreen.hide();
                                mLlBottom.setVisibility(View.VISIBLE);
                            }
                        }, 300);

                        mOnlineTransaction = data.getOnlineTransaction();
                        // A negative value takes the scroll-view layout here, and the llSerSpec
                        // branch further down. Zero or more takes the serDetail layout.
                        if (mOnlineTransaction < 0) {
                            initScrollView();
                        }

                        mOrgId = data.getOrgId();
                        // mOrgId is later compared with GlobalVar.org_id to decide whether the
                        // seller's own controls (mTvSerSelf) appear.
                        getOrgInfo(mOrgId);

                        reportLanguage = data.getReportLanguage();
                        exTranslateFee = data.getExTranslateFee();
                        exDeliveryFee = data.getExDeliveryFee();
                        reportForm = data.getReportForm();
                        productName = data.getProductName();
                        mTvProName.setText(productName);

                        // isCollection:是否收藏,true:收藏;false：未收藏
                        boolean collection = data.isCollection();
                        if (collection) {
                            tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_col);
                        } else {
                            tvInsCollection.setBackgroundResource(R.mipmap.ins_detail_uncol);
                        }

                        String type = data.getType();
                        // mCategory keeps only the first comma-separated entry. For example,
                        // "a,b,c" gives "a". A null type throws and ends in noService.
                        List<String> mList = new ArrayList<>(Arrays.asList(type.split(",")));
                        mCategory = mList.get(0).toString();


                        List<String> pics = data.getPics();
                        // A null pics list throws here and is handled by the catch block. An empty
                        // list takes the default-image branch.
                        if (pics.size() != 0) {
                            for (int i = 0; i < pics.size(); i++) {
                                DataBean bv = new DataBean(pics.get(i), null, 1);
                                mBannerData.add(bv);
                                mPicStrList.add(pics.get(i));

                                mUvInfo = new UserViewInfo(pics.get(i));
                                mPicList.add(mUvInfo);
                            }

                            // The first banner image also becomes the share thumbnail.
                            mGoodsPic = mBannerData.get(0).imageUrl;
                            // 开启线程
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        // 根据路径以流的形式得到图片
                                        Bitmap bw = Utils.getBitmapFromURL(mGoodsPic);
                                        mShareBm = Bitmap.createScaledBitmap(bw, 90, 90, true);

                                    } catch (Exception e) {

                                    }
                                }
                            }).start();

                            initBannerListener();
                        } else {
                            mBanSerDetail.setBackgroundResource(R.mipmap.ser_detail_default);
                            Bitmap bw = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                            mShareBm = Bitmap.createScaledBitmap(bw, 90, 90, true);
                        }

                        // The price is reset before the item or package loaders run.
                        mPrice = 0;
                        mObjectOrSuit = data.getObjectOrSuit();
                        // Values other than 1 and 2 are handled like 1 (object).
                        switch (mObjectOrSuit) {
                            case 1://object
                                getTestItems();
                                llSerDetail.setVisibility(View.GONE);
                                break;
                            case 2://suit
                                getTestPackage();
                                llSerDetail.setVisibility(View.VISIBLE);
                                magicIndicator.setVisibility(View.GONE);
                                viewPager.setVisibility(View.GONE);
                                serDetail();
                                break;
                            default:
                                getTestItems();
                                llSerDetail.setVisibility(View.GONE);
                                break;
                        }

                        mStatus = data.getStatus();
                        // Only 0, 1 and 99 change the UI. Any other status leaves the bottom bar
                        // as the layout defines it.
                        switch (mStatus) {
                            case 1://pulished

                                mTvSerXj.setVisibility(View.GONE);
                                mTvCall.setBackgroundResource(R.drawable.ins_release_bg);
                                mTvCall.setClickable(true);

                                break;
                            case 0://not pulished
                                mTvSerXj.setVisibility(View.VISIBLE);

                                mTvSerSelf.setVisibility(View.GONE);
                                break;
                            case 99://deleted
                                mLlBottom.setVisibility(View.GONE);

                                break;
                        }

                        List<SerDetailBean.DataBean.AreaListBean> areaList = data.getAreaList();
                        // goods serve area
                        if (areaList != null) {
                            // If Utils.isEmptyStr(GlobalVar.region) returns true, the global
                            // region is used. Otherwise the fixed code "11" is used.
                            if (Utils.isEmptyStr(GlobalVar.region)) {
                                mSerAreaRegion = GlobalVar.region;
                            } else {
                                mSerAreaRegion = "11";
                            }

                            if (areaList != null && areaList.size() > 0) {
                                // The loop bound comes from jsonArray.length(), but items are read
                                // from data.getAreaList(). Both must have the same count, or
                                // get(i) throws.
                                JSONArray jsonArray = new JSONArray(areaList.toString());

                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SerDetailBean.DataBean.AreaListBean areaBean = data.getAreaList().get(i);
                                        mAdsBean = new AddressBean();
                                        String areaName = areaBean.getAreaName();
                                        String areaCode = areaBean.getAreaCode();
                                        mAdsBean.setAddress(areaName);
                                        mAdsBean.setRegion(areaCode);
                                        mAdsList.add(mAdsBean);

                                        mAreaList.add(areaCode);

                                        // This is a prefix match, so a region "110105" is served
                                        // by area code "11". Area code "0" marks every region as
                                        // supported.
                                        if (mSerAreaRegion.startsWith(areaCode) || areaCode.equals("0")) {
                                            mIsSupport = 1;
                                        }
                                    }

                                    tvUpperArea.setText(Utils.returnStr1(mAdsList));
                                    // mProductPattern is read here before it is assigned from this
                                    // response further down. It still holds the previous
                                    // response's value, or 0 on the first call.
                                    if (mProductPattern == 0) {
                                        llSerArea.setVisibility(View.VISIBLE);
                                    } else {
                                        llSerArea.setVisibility(View.GONE);
                                    }
                                } else {

                                    mIsSupport = 1;
                                    if (mProductPattern == 1) {
                                        rlUpperArea.setVisibility(View.GONE);
                                    }
                                    llSerArea.setVisibility(View.GONE);
                                }
                            } else {
                                // Null rather than empty. The pattern-1 switch below checks for
                                // null before size.
                                mAreaList = null;
                                mIsSupport = 1;
                                tvSetAdsTip.setVisibility(View.GONE);
                                tvNotSupport.setVisibility(View.GONE);
                            }

                            if (mProductPattern == 0) {
                                rlAreaChose.setVisibility(View.VISIBLE);
                            } else {
                                // Any pattern other than 0 is treated as supported, whatever the
                                // area matching found.
                                mIsSupport = 1;
                            }

                            // The "set address" tip shows for every pattern when the region is
                            // unsupported. The "not supported" label shows only for pattern 0.
                            if (mIsSupport == -1) {
                                tvSetAdsTip.setVisibility(View.VISIBLE);
                                if (mProductPattern == 0) {
                                    tvNotSupport.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (mProductPattern == 0) {
                                rlAreaChose.setVisibility(View.GONE);
                            }

                        }


                        // From this point on, mProductPattern reflects the current response. The
                        // switch overrides area visibility set earlier for patterns 0 and 1.
                        mProductPattern = data.getProductPattern();
                        switch (mProductPattern) {
                            case 0://电商
                                mTvModel.setText(getString(R.string.ser_detail_model_sy));

                                llSerArea.setVisibility(View.VISIBLE);
                                rlUpperArea.setVisibility(View.GONE);
                                break;
                            case 1://现场
                                mTvModel.setText(getString(R.string.ser_detail_model_xc));

                                if (mAreaList != null && mAreaList.size() > 0) {
                                    rlUpperArea.setVisibility(View.VISIBLE);
                                } else {
                                    rlUpperArea.setVisibility(View.GONE);
                                }
                                llSerArea.setVisibility(View.GONE);
                                break;
                        }

                        List<SerDetailBean.DataBean.AttributeListBean> attributeList = data.getAttributeList();
                        if (attributeList != null && attributeList.size() > 0) {
                            // As with the area list, the length comes from the JSONArray and the
                            // items from data.getAttributeList(). Their counts must match.
                            JSONArray jsonArray = new JSONArray(attributeList.toString());
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SerDetailBean.DataBean.AttributeListBean attributeListBean = data.getAttributeList().get(i);

                                    mSerGoodsAttrBean = new SerGoodsAttrBean();
                                    mSerGoodsAttrBean.setId(attributeListBean.getId());
                                    mSerGoodsAttrBean.setName(attributeListBean.getAttributeName());
                                    mSerGoodsAttrBean.setValue(attributeListBean.getAttributeValue());
                                    mGoodsAttrList.add(mSerGoodsAttrBean);
                                }
                            }

                            // The attribute row is shown only for a non-empty list. The text is
                            // built from the accumulated mGoodsAttrList.
                            rlSerAttr.setVisibility(View.VISIBLE);
                            tvSerAttr.setText(Utils.returnStr(mGoodsAttrList));
                        } else {
                            rlSerAttr.setVisibility(View.GONE);
                        }

                        mStock = data.getStock();
                        // This branch runs when Utils.isEmptyStr(mStock) returns true. Stock "0"
                        // dims and disables the call button. Nothing here re-enables it for other
                        // values.
                        if (Utils.isEmptyStr(mStock)) {
                            rlSerStock.setVisibility(View.VISIBLE);
                            tvSerStock.setText("" + mStock);

                            if (mStock.equals("0")) {
                                tvOutOfStock.setVisibility(View.VISIBLE);
                                mTvCall.setAlpha(0.5f);
                                mTvCall.setClickable(false);
                            }
                        } else {
                            rlSerStock.setVisibility(View.GONE);
                            if (mProductPattern == 0) {
                                llSerArea.setVisibility(View.GONE);

                                if (mIsSupport == -1) {
                                    tvNotSupport.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotSupport.setVisibility(View.GONE);
                                }

                                // After the tip is chosen, support is forced to 1 and the call
                                // button re-enabled. Pattern 0 without a stock value is therefore
                                // always orderable.
                                mIsSupport = 1;
                                mTvCall.setAlpha(1f);
                                mTvCall.setClickable(true);
                            }
                        }

                        // Online-transaction products always hide the stock row and the tabbed
                        // pager. This overrides the stock and item/package visibility set above.
                        if (mOnlineTransaction >= 0) {
                            if (mProductPattern == 0) {
                                llSerArea.setVisibility(View.VISIBLE);
                            }

                            llSerDetail.setVisibility(View.VISIBLE);
                            magicIndicator.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                            tvToCustomer.setVisibility(View.GONE);
                            rlSerStock.setVisibility(View.GONE);
                            serDetail();
                        } else {
                            llSerSpec.setVisibility(View.VISIBLE);

                        }

                        // The own-service button appears only when the product belongs to the
                        // current organisation and is not in status 0.
                        if (mOrgId.equals(GlobalVar.org_id)) {//myself service
                            if (mStatus != 0) {
                                mTvSerSelf.setVisibility(View.VISIBLE);
                            }
                        }

                        getSimilarSer();

                        getNoticeLiving();
                    }

                    // This runs even when the response body is null. Pattern 1 (on-site) always
                    // leaves the call button enabled and the "not supported" label hidden.
                    if (mProductPattern == 1) {
                        mIsSupport = 1;
                        tvNotSupport.setVisibility(View.GONE);
                        mTvCall.setAlpha(1f);
                        mTvCall.setClickable(true);
                    }
                } catch (Exception e) {
                    String error = "e==========" + e.getMessage();

                    // Unlike the success path, the bottom bar is not made visible here. noService
                    // decides what remains on screen.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // 展示真实数据
                            skeletonScreen.hide();
                        }
                    }, 300);

                    noService();
                }
            }

        });
    }

    /**
     * Fetches the same record again, but only refreshes the stock row and the call button. Unlike
     * getSerDetail, it re-enables the button when stock is no longer "0".
     */
    public void getSerStock() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-backend.example/api/goods/pub/product/info", paramsMap, new JsonHttpCallback<SerDetailBean>(SerDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerDetailBean d) {
                super.onHttpResponse(d);
                try {

                    if (d != null) {
                        SerDetailBean.DataBean data = d.getData();

                        mStock = data.getStock();
                        // This uses the same Utils.isEmptyStr(mStock) test and branch as in
                        // getSerDetail.
                        if (Utils.isEmptyStr(mStock)) {
                            rlSerStock.setVisibility(View.VISIBLE);
                            tvSerStock.setText("" + mStock);

                            if (mStock.equals("0")) {
                                tvOutOfStock.setVisibility(View.VISIBLE);
                                mTvCall.setAlpha(0.5f);
                                mTvCall.setClickable(false);
                            } else {
                                tvOutOfStock.setVisibility(View.GONE);
                                mTvCall.setAlpha(1f);
                                mTvCall.setClickable(true);
                            }
                        } else {
                            rlSerStock.setVisibility(View.GONE);
                            // mProductPattern and mOnlineTransaction here come from the last
                            // getSerDetail response, not from this one.
                            if (mProductPattern == 0) {
                                mTvCall.setAlpha(1f);
                                mTvCall.setClickable(true);
                            }
                        }

                        // Online-transaction products never show the stock row, whatever stock was
                        // returned.
                        if (mOnlineTransaction >= 0) {
                            rlSerStock.setVisibility(View.GONE);
                        }
                    }

                    // This has the same pattern-1 override as getSerDetail, and it also runs when
                    // the response is null.
                    if (mProductPattern == 1) {
                        mIsSupport = 1;
                        tvNotSupport.setVisibility(View.GONE);
                        mTvCall.setAlpha(1f);
                        mTvCall.setClickable(true);
                    }
                } catch (Exception e) {
                }
            }

        });
    }

}
