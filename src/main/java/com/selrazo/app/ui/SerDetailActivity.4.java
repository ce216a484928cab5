package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.TestItemsAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bean.TestPackageBean;
import com.selrazo.app.bean.formatbean.OrgInfoBean;
import com.selrazo.app.bean.formatbean.SerDetailRecBean;
import com.selrazo.app.bean.formatbean.SerTestItemBean;
import com.selrazo.app.bean.formatbean.SerTestSuitBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoHeightViewPager;
import com.selrazo.app.view.GlideRoundTransform;
import com.youth.banner.listener.OnBannerListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Service detail screen. It loads the shop info, recommended services, test items and packages
 * with separate POST requests. Each response refreshes its own views, and the price responses also
 * restyle the bottom bar through serDefaultShowPrice.
 */
public class SerDetailActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.rv_test_items)
    public RecyclerView mRvTestItems;

    @BindView(R.id.img_org_logo)
    public ImageView mImgOrgLogo;

    @BindView(R.id.tv_org_name)
    public TextView mTvOrgName;

    @BindView(R.id.tv_price)
    public TextView mTvPrice;

    @BindView(R.id.ll_model)
    public LinearLayout mLlModel;

    @BindView(R.id.tv_call)
    public TextView mTvCall;

    @BindView(R.id.tv_cus)
    public TextView mTvCus;

    @BindView(R.id.rl_guarantee)
    public RelativeLayout rlGuarantee;

    @BindView(R.id.tv_assist_price)
    public TextView tvAssistPrice;

    @BindView(R.id.tv_goods_ads)
    public TextView tvGoodsAds;

    @BindView(R.id.tv_goods_count)
    public TextView tvGoodsCount;

    @BindView(R.id.tv_head)
    public TextView tvHead;

    @BindView(R.id.tv_ser_spec)
    public TextView tvSerSpec;

    @BindView(R.id.tv_top_call)
    public TextView tvTopCall;

    @BindView(R.id.tv_year)
    public TextView tvYear;

    @BindView(R.id.tv_line)
    public TextView tv_line;

    @BindView(R.id.view_pager)
    public AutoHeightViewPager viewPager;

    public List<TestItemsBean> mTestItemsData = new ArrayList<>();
    public TestItemsAdapter mTIAdapter;
    public TestItemsBean mTIBean;

    public String mOrgType = "1";
    public String mOrgLogo;

    public List<InsConBean> mICData = new ArrayList<>();

    public InsConBean mICBean;
    public List<TestPackageBean> mTPackageList = new ArrayList<>();
    public TestPackageBean mTPBean;

    public double mPrice;

    public int mIsSupport = -1;  //默认-1，不支持
    /**
     * Read when a package response arrives, so it decides whether the package count replaces the
     * spec text.
     */
    public int mObjectOrSuit = 1; //1：选择对象 2：选择套餐

    public double mOnlineTransaction;
    public static boolean mAuthStatus;
    public String mOrderId;
    public String mOrgName;
    /**
     * Static, so the service id is shared by every instance and survives a new screen until it is
     * reassigned.
     */
    public static String mSerId = "";

    public List<double[]> priceList = new ArrayList<>();
    public List<Double> doubleList = new ArrayList<>();

    public void getOrgInfo(String mOrgId) {
        // paramsMap is shared by every request in this class, so it is cleared first to drop keys
        // left by the previous request.
        paramsMap.clear();
        paramsMap.put("orgId", mOrgId);
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/user/pub/org/shop/detail", paramsMap,
                new JsonHttpCallback<OrgInfoBean>(OrgInfoBean.class) {

                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onHttpResponse(OrgInfoBean response) {
                        super.onHttpResponse(response);
                        if (response != null) {
                            // Any exception, such as a missing data object, is swallowed. The
                            // views already set stay set and the rest are left unchanged.
                            try {
                                OrgInfoBean.DataBean datas = response.getData();
                                // A forbidden shop skips every view update below, and the fields
                                // keep their earlier values.
                                if (datas.isForbidden()) {
                                    noService();
                                    return;
                                }
                                mOrgType = datas.getOrgType();
                                mOrgLogo = datas.getLogo();
                                mOrgName = datas.getOrgName();
                                int startTrimExpedite;
                                // Glide refuses to start a load for a destroyed activity, and the
                                // response can arrive after the screen closed.
                                if (!isDestroyed()) {
                                    if (Utils.isEmptyStr(mOrgLogo)) {
                                        mImgOrgLogo.setVisibility(View.VISIBLE);
                                        Glide.with(SerDetailActivity.this).asBitmap().load(mOrgLogo).
                                                placeholder(R.mipmap.org_default).
                                                disallowHardwareConfig().
                                                transform(new GlideRoundTransform(5)).into(mImgOrgLogo);
                                    } else {
                                        tvHead.setVisibility(View.VISIBLE);
                                        Utils.setOrgIcon(SerDetailActivity.this, mOrgName, tvHead, 15, 2);
                                    }
                                }
                                String mSettDate = "";
                                // With userId 0 the date stays "", and the certified branch
                                // depends only on what Utils.isEmptyStr returns for "".
                                if (datas.getUserId() != 0) {
                                    //审核日期
                                    mSettDate = datas.getSettlementDate();
                                }
                                if (Utils.isEmptyStr(mSettDate)) {
                                    // mAuthStatus is static, so it is shared by every instance.
                                    // serDefaultShowPrice reads it, so the bottom bar uses
                                    // whatever value was set when a price response last arrived.
                                    mAuthStatus = true;
                                    //有认证标识   //店铺认证时间
                                    mTvOrgName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shop_authed, 0);

                                    rlGuarantee.setVisibility(View.VISIBLE);
                                    //计算认证店铺年限
                                    double mYears = Utils.getTimeCompareSize4(Utils.currentDate1(), mSettDate);
                                    //向上取整
                                    startTrimExpedite = (int) Math.ceil(mYears);
                                    // Math.ceil lifts any positive fraction to at least 1, for
                                    // example 0.3 to 1 and 1.2 to 2. So this else branch only sees
                                    // results in (-1, 0].
                                    if (startTrimExpedite != 0) {
                                        tvYear.setVisibility(View.VISIBLE);
                                        tvYear.setText(startTrimExpedite + getString(R.string.report_year));
                                    } else {
                                        //未满一年显示1年
                                        if (Utils.isEmptyStr(mSettDate)) {
                                            tvYear.setVisibility(View.VISIBLE);
                                            tvYear.setText("1" + getString(R.string.report_year));
                                        }
                                    }
                                } else {
                                    mAuthStatus = false;
                                    //隐藏顶部咨询按钮
                                    tvTopCall.setVisibility(View.GONE);
                                }
                                String mRegionName = datas.getRegionName();
                                if (Utils.isEmptyStr(mRegionName)) {
                                    tv_line.setVisibility(View.VISIBLE);
                                    tvGoodsAds.setText(mRegionName);
                                }
                                int mProductNum = datas.getProductNum();
                                tvGoodsCount.setText(getString(R.string.ser_goods_count) + " " + mProductNum);

                                if (Utils.isEmptyStr(mOrgName))
                                    mTvOrgName.setText(mOrgName);
                                //企业IM用户ID
                                orgImUserId = String.valueOf(datas.getUserId());
                            } catch (Exception ignored) {

                            }
                        }
                    }
                });
    }

    public void getShopSerRec() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/goods/pub/product/info/recommend", paramsMap,
                new JsonHttpCallback<SerDetailRecBean>(SerDetailRecBean.class) {

                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(SerDetailRecBean response) {
                        super.onHttpResponse(response);
                        try {
                            // Cleared before the null check, so a null response still empties the
                            // list. serRecInfo only runs for a non-null response.
                            mICData.clear();
                            if (response != null) {
                                int mSize = response.getData().size();
                                for (int i = 0; i < mSize; i++) {

                                    SerDetailRecBean.DataBean mData = response.getData().get(i);

                                    mICBean = new InsConBean();
                                    // This local shadows the mPrice field, so building
                                    // recommendations never changes the displayed price.
                                    double mPrice;

                                    //ID
                                    mICBean.setIc_id(mData.getId());
                                    //检测服务名称
                                    mICBean.setIc_name(mData.getGoodsName());
                                    //检测服务图标
                                    mICBean.setIc_icon(mData.getGoodsPic());
                                    //检测服务价格
                                    mPrice = mData.getPrice();
                                    mICBean.setIc_price(mPrice);

                                    mICData.add(mICBean);
                                }
                                //推荐服务展示
                                serRecInfo();
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    public void getTestItems() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/goods/pub/product/project", paramsMap,
                new JsonHttpCallback<SerTestItemBean>(SerTestItemBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onHttpResponse(SerTestItemBean response) {
                        super.onHttpResponse(response);
                        try {
                            // Refilled from scratch on each response, and a new adapter is
                            // attached rather than notifying the old one.
                            mTestItemsData.clear();
                            if (response != null) {
                                int mSize = response.getData().size();
                                for (int i = 0; i < mSize; i++) {

                                    SerTestItemBean.DataBean mData = response.getData().get(i);

                                    mTIBean = new TestItemsBean();

                                    //ID
                                    mTIBean.setId(mData.getId());
                                    //检测对象
                                    mTIBean.setObjectName(mData.getObjectName());
                                    //检测项目
                                    mTIBean.setProjectName(mData.getProjectName());
                                    //标准名称
                                    mTIBean.setStandardName(mData.getStandardName());
                                    //标准号
                                    mTIBean.setStandardNo(mData.getStandardNo());
                                    //检测项目-价格
                                    mTIBean.setPrice(mData.getPrice());

                                    mTestItemsData.add(mTIBean);
                                }
                                //设置检测项目数量
                                tvSerSpec.setText(mTestItemsData.size() + getString(R.string.ser_test_item_count));
                                mTIAdapter = new TestItemsAdapter(SerDetailActivity.this, mTestItemsData);
                                mRvTestItems.setAdapter(mTIAdapter);
                                //检测项目 ---- 默认价格
                                mPrice = serDefaultShowPrice(1);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    public void getTestPackage() {
        paramsMap.clear();
        paramsMap.put("id", mSerId);
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/goods/pub/product/suit", paramsMap,
                new JsonHttpCallback<SerTestSuitBean>(SerTestSuitBean.class) {

                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onHttpResponse(SerTestSuitBean response) {
                        super.onHttpResponse(response);
                        try {
                            mTPackageList.clear();
                            if (response != null) {
                                int mSize = response.getData().size();
                                for (int i = 0; i < mSize; i++) {
                                    SerTestSuitBean.DataBean mData = response.getData().get(i);
                                    //套餐
                                    mTPBean = new TestPackageBean();

                                    //ID
                                    mTPBean.setId(mData.getId());
                                    //套餐名称
                                    mTPBean.setSuitName(mData.getSuitName());
                                    //套餐价格
                                    mTPBean.setSuitPrice(mData.getSuitPrice());

                                    mTPackageList.add(mTPBean);
                                }
                                if (mTPackageList != null && mTPackageList.size() > 0) {
                                    //检测项目
                                    if (mObjectOrSuit == 2)
                                        tvSerSpec.setText(mTPackageList.size() + getString(R.string.ser_test_item_count));
                                }
                                //套餐页面 ---- 默认价格
                                mPrice = serDefaultShowPrice(2);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    //渲染数据-价格：检测服务默认显示最小值，在线交易价格不小于0时显示该价格
    //根据价格、mAuthStatus、mOnlineTransaction 设置底部Bar样式
    @SuppressLint("SetTextI18n")
    public double serDefaultShowPrice(int serType) {
        // serType 2 reads packages. Any other value, not just 1, reads test items.
        mPrice = 0.0;
        switch (serType) {
            //检测项目
            case 1:
            default:
                for (int i = 0; i < mTestItemsData.size(); i++) {
                    doubleList.add(mTestItemsData.get(i).getPrice());
                    // Only nonzero prices go into priceList, while doubleList takes every price
                    // including 0.
                    if (mTestItemsData.get(i).getPrice() != 0) {
                        double[] doubles = new double[1];
                        double mInsPrice = mTestItemsData.get(i).getPrice();
                        doubles[0] = mInsPrice;
                        priceList.add(doubles);
                    }
                }
                break;
            //套餐
            case 2:
                for (int i = 0; i < mTPackageList.size(); i++) {
                    doubleList.add(mTPackageList.get(i).getSuitPrice());
                    if (mTPackageList.get(i).getSuitPrice() != 0) {
                        double[] doubles = new double[1];
                        doubles[0] = mTPackageList.get(i).getSuitPrice();
                        priceList.add(doubles);
                    }
                }
                break;
        }

        if (doubleList != null && doubleList.size() > 0) {
            // Zero prices are kept in doubleList, so one free entry makes the minimum 0 and the
            // "ind_con_dy" text shows. For example, prices 120, 0, 80 give 0, while 120 and 80
            // give 80.
            mPrice = Collections.min(doubleList);
        } else {
            mPrice = 0;
        }

        //在线交易价格优先
        if (mOnlineTransaction >= 0.0) {
            mPrice = mOnlineTransaction;
        }

        // The exact comparison relies on 0 coming straight from the data, the empty-list fallback
        // or mOnlineTransaction. Any other value is formatted as a price.
        if (mPrice == 0) {
            mTvPrice.setText(getString(R.string.ind_con_dy));
        } else {
            DecimalFormat df = new DecimalFormat("###.##");
            Utils.setPrice(mTvPrice, "¥" + Utils.numToW4(mPrice), 12);
            Utils.setPrice(tvAssistPrice, "¥" + Utils.numToW4(mPrice), 14);
        }
        //设置底部Bar样式
        if (mPrice != 0) {
            viewPager.setCurrentItem(1, false);
            //右点按钮
            mTvCall.setBackgroundResource(R.drawable.ins_detail_bottom_right_bg);
            mTvCall.setText(getString(R.string.ser_detail_wt));
            mTvCall.setTextColor(getColor(R.color.white));
            // The button stays dimmed and unclickable until the online-transaction block below
            // re-enables it.
            if (mIsSupport == -1) {
                mTvCall.setAlpha(0.4f);
                mTvCall.setClickable(false);
            }
            mLlModel.setVisibility(View.VISIBLE);
            mTvCus.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mLayoutPara = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 115dp right margin leaves room for the call button beside the customer-service
            // view.
            mLayoutPara.rightMargin = Utils.dip2px(this, 115);
            mLayoutPara.weight = 1;
            mTvCus.setLayoutParams(mLayoutPara);
        } else {
            // In object mode with no test items, page 1 is kept even at price 0. Otherwise a zero
            // price shows page 0.
            if (mObjectOrSuit == 1 && mTestItemsData.size() == 0) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }
            //右点按钮
            mTvCall.setBackgroundResource(R.drawable.dail_bottom_bg);
            RelativeLayout.LayoutParams layoutPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutPara.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutPara.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutPara.rightMargin = Utils.dip2px(this, 15);
            // A value of -2 is the one negative mOnlineTransaction that still forces the
            // phone-consult layout for a certified shop.
            if (mAuthStatus && mOnlineTransaction != -2) {
                //认证店铺，显示客服咨询
                layoutPara.width = Utils.dip2px(this, 230);
                mTvCus.setVisibility(View.VISIBLE);
                mTvCall.setText(getString(R.string.shop_home_customer1));
            } else {
                //显示电话咨询
                mTvCall.setText(getString(R.string.contact_us_phone));
                layoutPara.width = Utils.dip2px(this, 295);
                mTvCus.setVisibility(View.GONE);
            }
            mTvCall.setLayoutParams(layoutPara);

            // Only reached at price 0. A negative online value hides the model row that the priced
            // branch makes visible.
            if (mOnlineTransaction < 0) {
                mLlModel.setVisibility(View.GONE);
            }
        }

        // Runs after both branches above and overrides their button text, background, alpha,
        // clickability and width. It also re-enables the button that mIsSupport == -1 disabled.
        // Here mPrice always equals mOnlineTransaction.
        if (mOnlineTransaction >= 0) {
            //右点按钮
            mTvCall.setBackgroundResource(R.drawable.dail_bottom_bg);
            mTvCall.setText(getString(R.string.shop_home_customer1));
            mTvCall.setAlpha(1F);
            mTvCall.setClickable(true);
            RelativeLayout.LayoutParams layoutPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutPara.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutPara.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutPara.rightMargin = Utils.dip2px(this, 15);
            layoutPara.width = Utils.dip2px(this, 230);
            mTvCall.setLayoutParams(layoutPara);
            mTvCus.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mLayoutPara = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutPara.rightMargin = Utils.dip2px(this, 15);
            mLayoutPara.weight = 1;
            mTvCus.setLayoutParams(mLayoutPara);
        }
        return mPrice;
    }

    public void getBuyTestItem() {
        paramsMap.clear();
        // This request uses the order id, not mSerId.
        paramsMap.put("orderId", mOrderId);//订单id
        paramsMap.put("pageNum", "1");//页码
        // A page size of 10000 asks for all order items in one page.
        paramsMap.put("pageSize", "10000");//数量
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/order/product/order/object/list", paramsMap, new JsonHttpCallback<SerTestItemBean>(SerTestItemBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerTestItemBean response) {
                super.onHttpResponse(response);
                if (response != null) {
                    try {
                        int mSize = response.getData().size();
                        for (int i = 0; i < mSize; i++) {
                            SerTestItemBean.DataBean mData = response.getData().get(i);
                            mTIBean = new TestItemsBean();
                            mTIBean.setId(mData.getId());//id
                            mTIBean.setObjectName(mData.getObjectName());//检测对象名字
                            mTIBean.setProjectName(mData.getProjectName());//检测项目名字
                            mTIBean.setStandardName(mData.getStandardName());//标准名字
                            mTIBean.setStandardNo(mData.getStandardNo());//标准号
                            mTIBean.setPrice(mData.getPrice());//价格
                            // Appends without clearing, so these items join any already loaded by
                            // getTestItems.
                            mTestItemsData.add(mTIBean);
                        }
                        mTIAdapter = new TestItemsAdapter(SerDetailActivity.this, mTestItemsData);
                        mRvTestItems.setAdapter(mTIAdapter);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

}
