package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.LiveOrAppointAdapter;
import com.selrazo.app.adapter.PositionAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.PositionBean;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机构店铺主页
 */
public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {
    @BindView(R.id.rvSerInfo)
    public RecyclerView rvSerInfo;
    @BindView(R.id.rvPosition)
    public RecyclerView rvPosition;
    @BindView(R.id.tvInsSales)
    public TextView tvInsSales;
    @BindView(R.id.tvShopBack)
    public IconFontView tvShopBack;
    @BindView(R.id.tvViewCount)
    public TextView tvViewCount;
    @BindView(R.id.tvShopHomeName)
    public TextView tvShopHomeName;
    @BindView(R.id.tvAdsText)
    public TextView tvShopAds;
    @BindView(R.id.tvShareShop)
    public TextView tvShopCol;
    @BindView(R.id.llCurrentTitle)
    public LinearLayout llCurrentTitle;
    @BindView(R.id.llCurContent)
    public LinearLayout llCurContent;
    @BindView(R.id.tvContactsUs)
    public TextView tvContactsUs;
    @BindView(R.id.IFVBack)
    public IconFontView IFVBack;
    @BindView(R.id.tvHomeMenu)
    public TextView tvHomeMenu;
    @BindView(R.id.imgListClaim)
    public ImageView imgListClaim;
    @BindView(R.id.tvSecondIns)
    public TextView tvSecondIns;
    @BindView(R.id.tvShopRec)
    public TextView tvShopRec;
    @BindView(R.id.rlTopBg)
    public RelativeLayout rlTopBg;
    @BindView(R.id.rlShopRec)
    public RelativeLayout rlShopRec;
    @BindView(R.id.llAdsBf)
    public LinearLayout llAdsBf;
    @BindView(R.id.imgClaim)
    public ImageView imgClaim;
    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tvTalentRec)
    public TextView tvTalentRec;
    @BindView(R.id.rlNotice)
    public RelativeLayout rlNotice;
    @BindView(R.id.llShopHome)
    public LinearLayout llShopHome;
    @BindView(R.id.llShopBottom)
    public LinearLayout llShopBottom;
    @BindView(R.id.llLivePoint)
    public LinearLayout llLivePoint;
    @BindView(R.id.tvShopType)
    public TextView tvShopType;
    @BindView(R.id.tvShopCom)
    public TextView tvShopCom;
    @BindView(R.id.tvSerSales)
    public TextView tvSerSales;
    @BindView(R.id.tvSerCom)
    public TextView tvSerCom;
    @BindView(R.id.tvCustomer)
    public TextView tvCustomer;
    @BindView(R.id.imgIsAuth)
    public ImageView imgIsAuth;
    public String mKeyWords = "";
    public int mFieldType;
    public int mSortType;
    public String mCateGory = "";
    public String mCateGoryId = "";
    public String mCateGoryStatus = "";
    public List<InsConBean> mRecData = new ArrayList<>();
    public List<HotSerBean> mSerData = new ArrayList<>();
    public List<PositionBean> mPosData = new ArrayList<>();
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public PositionAdapter mPosAdapter;
    public HotSerAdapter mSerAdapter;
    public LiveOrAppointAdapter mNoticeAdapter;
    public int mSerFieldType;
    public int mSerSortType;
    /**
     * Static, so the value outlives this screen and is shared by every instance; getNoticeLiving
     * reads it to pick the header background when no live notice exists.
     */
    public static int mIsAuth = -1;
    /**
     * Static and shared across instances; used as the organisation id for the live-notice request
     * and the inquiry screen.
     */
    public static String mShopId = "";
    public String mSettlementDate;
    public ViewSkeletonScreen skeletonScreen;
    public LiveAppointBean mNoticeBean;
    public LiveItemBean mLiveItemBean;
    public int mIsDistance = -1;


    /**
     * The adapter is built over mSerData, and clicks index that same list by position, so the list
     * must not be replaced, only changed in place.
     */
    public void hotService() {
        mSerAdapter = new HotSerAdapter(this, mSerData, 3, Glide.with(this));
        rvSerInfo.setAdapter(mSerAdapter);
        mSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int postion) {
                // Without a network the no-network screen opens instead of the detail page.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String SerInfoId = mSerData.get(postion).getId();
                double itemPrice = mSerData.get(postion).getItemPrice();
                String mecId = mSerData.get(postion).getOrgId();
                Intent intent = new Intent(ShopOrgHomeActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", SerInfoId);
                intent.putExtra("ser_item_price", itemPrice);
                intent.putExtra("mec_id", mecId);
                startActivity(intent);
            }
        });
    }

    /**
     * The position detail opens in a web view, with the position id appended as the "id" query
     * parameter.
     */
    public void positionInfo() {
        mPosAdapter = new PositionAdapter(this, mPosData, 0);
        rvPosition.setAdapter(mPosAdapter);
        mPosAdapter.setOnItemClickListener(new PositionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int postion) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String id = mPosData.get(postion).getId();
                startActivity(new Intent(ShopOrgHomeActivity.this, LoadUrlActivity.class).putExtra("intent_url", "https://mobile.app-service.example/#/pages/position/positionDeatil?id=" + id)
                        .putExtra("intent_title", getString(R.string.home_type8)));
            }
        });
    }


    /**
     * Switches the service list to sort by field 3 with order 0. The sales tab is highlighted, the
     * composite tab goes back to its default label and arrow, and the list is reloaded.
     */
    public void serSales() {
        mIsDistance = 1;
        mSerFieldType = 3;
        mSerSortType = 0;
        tvSerSales.setTextColor(getColor(R.color.home_top_blue));
        tvSerCom.setText(getString(R.string.tv_zh));
        tvSerCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvSerCom.setTextColor(getColor(R.color.search_cancel_gray));
        getTestService();
    }

    /**
     * Same as serSales but for the institution list; the category tab is also reset. The current
     * keyword and category filters are passed on, so they stay applied.
     */
    public void insSales() {
        mIsDistance = 1;
        mFieldType = 3;
        mSortType = 0;
        tvInsSales.setTextColor(getColor(R.color.home_top_blue));
        tvShopCom.setText(getString(R.string.tv_zh));
        tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
        tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
        getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
    }


    /**
     * Type 1 applies the authenticated layout and type 2 the unauthenticated one. Any other value
     * changes nothing, including mIsAuth.
     */
    @SuppressLint("SetTextI18n")
    public void orgIsAuth(int type) {
        String typeLog = "type==========" + type;
        if (type == 1) {
            mIsAuth = 1;
            tvShopRec.setVisibility(View.VISIBLE);
            // The recommendation row is only shown when there is recommendation data.
            if (mRecData != null && mRecData.size() > 0) {
                rlShopRec.setVisibility(View.VISIBLE);
            }
            tvCustomer.setVisibility(View.VISIBLE);
            imgIsAuth.setVisibility(View.VISIBLE);
            llCurContent.setVisibility(View.VISIBLE);
            tvContactsUs.setVisibility(View.VISIBLE);
            // The header background depends on whether the notice row is already visible, so the
            // result depends on whether getNoticeLiving finished first; getNoticeLiving resets the
            // background itself when it finds no notices.
            if (rlNotice.getVisibility() == View.VISIBLE) {
                rlTopBg.setBackgroundResource(R.mipmap.org_home_top_living_bg);
            } else {
                rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
            }
            tvShopBack.setTextColor(getColor(R.color.white));
            tvHomeMenu.setBackgroundResource(R.mipmap.shop_home_menu);
            // Places the ads block just after the auth status badge, with a 6 dp left margin.
            RelativeLayout.LayoutParams paramsAds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsAds.leftMargin = Utils.dip2px(this, 6);
            paramsAds.addRule(RelativeLayout.ALIGN_TOP, R.id.llAuthStatus);
            paramsAds.addRule(RelativeLayout.END_OF, R.id.llAuthStatus);
            llAdsBf.setLayoutParams(paramsAds);
            imgClaim.setVisibility(View.GONE);
            imgListClaim.setVisibility(View.GONE);
            //当前时间
            String curTime = Utils.currentDate1();
            // The elapsed time is rounded up, so 1.2 shows as 2 years. A result of 0 shows nothing
            // unless the settlement date is empty, in which case 1 year is shown.
            int yearFloor = (int) Math.ceil(Utils.getTimeCompareSize4(curTime, mSettlementDate));
            String timeVal = "cur=-==" + Utils.currentTime() + "set===" + mSettlementDate;
            if (yearFloor != 0) {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(yearFloor + getString(R.string.report_year));
            } else {
                if (Utils.isEmptyStr(mSettlementDate)) {
                    tvYear.setVisibility(View.VISIBLE);
                    tvYear.setText(1 + getString(R.string.report_year));
                }
            }
        } else if (type == 2) {
            mIsAuth = -1;
            rlTopBg.setBackgroundColor(getColor(R.color.white));
            tvShopBack.setTextColor(getColor(R.color.order_copy));
            tvShopHomeName.setTextColor(getColor(R.color.order_copy));
            tvShopAds.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
            tvShopCol.setTextColor(getColor(R.color.order_copy));
            llCurrentTitle.setVisibility(View.GONE);
            llShopHome.setVisibility(View.GONE);
            tvShopRec.setVisibility(View.GONE);
            tvSecondIns.setVisibility(View.GONE);
            tvTalentRec.setVisibility(View.GONE);
            imgClaim.setVisibility(View.VISIBLE);
            imgListClaim.setVisibility(View.VISIBLE);
            llCurContent.setVisibility(View.VISIBLE);
            tvViewCount.setVisibility(View.VISIBLE);
            tvHomeMenu.setBackgroundResource(R.mipmap.top_right_menu);
            if (tvShopAds.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams paramsAds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsAds.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlHead);
                paramsAds.addRule(RelativeLayout.ALIGN_START, R.id.tvShopHomeName);
            } else {
                RelativeLayout.LayoutParams paramsAds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsAds.addRule(RelativeLayout.ALIGN_TOP, R.id.tvShopAds);
                paramsAds.addRule(RelativeLayout.ALIGN_BASELINE, R.id.tvShopAds);
                paramsAds.addRule(RelativeLayout.END_OF, R.id.tvShopAds);
                paramsAds.leftMargin = Utils.dip2px(this, 10);
                tvShopAds.setBackgroundResource(0);
            }
            // Only the unauthenticated layout calls shopHome here.
            shopHome();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, leaves the category filter as it was.
        if (data != null) {
            try {
                mCateGory = data.getStringExtra("category");
                // "2" marks that a category was picked through the picker.
                mCateGoryStatus = "2";
                String categoryType = data.getStringExtra("category_type");
                if (Utils.isEmptyStr(categoryType)) {
                    tvShopType.setText(categoryType);
                }
                String categoryLog = "mCateGory------------" + mCateGory;
            } catch (Exception e) {

            }

        }
    }

    /**
     * Without a login, one-key login starts with the "shopOrgHome" tag and the target screen is
     * not opened.
     */
    public void toActivity(Class<?> act, String url, String title) {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("shopOrgHome");
            return;
        }
        Intent intent = new Intent(this, act);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_title", title);
        startActivity(intent);
    }

    /**
     * 咨询提问
     */
    public void toInqRelease() {
        Intent intent = new Intent(this, InquiryReleaseActivity.class);
        // Inquiry type 2 together with this shop's id marks the question as addressed to this
        // organisation.
        intent.putExtra("inquiry_type", 2);
        intent.putExtra("inquiry_type1", "1");
        intent.putExtra("mec_id", mShopId);
        startActivity(intent);
    }


    @Override
    public void getNoticeLiving() {
        FormBody formBody = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        // The token is sent as a bearer header. If the user is not logged in, the header holds
        // whatever GlobalVar.login_token holds.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/live/pub/home/view")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                skeletonScreen.hide();
                                llShopBottom.setVisibility(View.VISIBLE);
                                IFVBack.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here, on the OkHttp callback thread, because reading it
                    // does network I/O and an OkHttp body can be read only once; only the finished
                    // string is handed to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Whatever the response holds, the skeleton is hidden and the
                                // bottom bar shown after 300 ms, so the placeholder never stays on
                                // screen. The same happens on failure, on a non-2xx status and on
                                // a parse error.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        skeletonScreen.hide();
                                        llShopBottom.setVisibility(View.VISIBLE);
                                        IFVBack.setVisibility(View.GONE);
                                    }
                                }, 300);
                                // The list is cleared before refilling so repeated calls do not
                                // duplicate notices.
                                mNoticeData.clear();
                                JSONObject jObj = new JSONObject(result);
                                int code = jObj.getInt("code");
                                // A missing or empty "data" array falls through to the branch that
                                // hides the notice row.
                                JSONArray dataJary = jObj.optJSONArray("data");
                                if (dataJary != null && dataJary.length() > 0) {
                                    rlNotice.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < dataJary.length(); i++) {
                                        JSONObject object = dataJary.getJSONObject(i);
                                        mNoticeBean = new LiveAppointBean();
                                        // Both the string id and the numeric org id come from
                                        // "orgId".
                                        mNoticeBean.setId(object.optString("orgId"));
                                        mNoticeBean.setOrgId(object.optInt("orgId"));
                                        mNoticeBean.setLiveNoticeId(object.optString("liveNoticeId"));
                                        mNoticeBean.setAnchorIcon(object.optString("orgLogo"));
                                        mNoticeBean.setAnchorName(object.optString("orgName"));
                                        mNoticeBean.setOrgType(object.optInt("orgType"));
                                        mNoticeBean.setOrgLogo(object.optString("orgLogo"));
                                        mNoticeBean.setTotalAudience(object.optInt("totalAudience"));
                                        int status = object.optInt("status");
                                        mNoticeBean.setaStatus(status);
                                        mNoticeBean.setLiveCover(object.optString("frontCover"));
                                        mNoticeBean.setFrontCover(object.optString("frontCover"));
                                        mNoticeBean.setLiveTime(object.optString("startTime"));
                                        mNoticeBean.setLiveSubject(object.optString("theme"));
                                        mNoticeBean.setWatchType(object.optInt("watchType"));
                                        // Status 0 shows the appointment count and status 1 the
                                        // online member count. Any other status leaves the count
                                        // unset. For status 1 the whole object is also parsed with
                                        // Gson, so mLiveItemBean ends up holding the last live
                                        // item in the array.
                                        switch (status) {
                                            case 0:
                                                mNoticeBean.setaCount(object.optInt("appointmentNum"));
                                                break;
                                            case 1:
                                                Gson gson = new Gson();
                                                mLiveItemBean = gson.fromJson(object.toString(), LiveItemBean.class);
                                                mNoticeBean.setaCount(object.optInt("onlineMemberNum"));
                                                break;
                                        }
                                        mNoticeBean.setAppointment(object.optBoolean("doesAppointment"));
                                        mNoticeBean.setFollow(object.optBoolean("doesFollow"));
                                        mNoticeData.add(mNoticeBean);
                                    }
                                    // The page indicator only appears when there is more than one
                                    // notice to page through.
                                    if (mNoticeData.size() > 1) {
                                        llLivePoint.setVisibility(View.VISIBLE);
                                    }
                                    getLiveNoticeInfo();
                                } else {
                                    rlNotice.setVisibility(View.GONE);
                                    if (mIsAuth == 1) {
                                        rlTopBg.setBackgroundResource(R.mipmap.org_home_top_bg);
                                    } else {
                                        rlTopBg.setBackgroundColor(getColor(R.color.white));
                                    }
                                }
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shorter delay than the normal path: 100 ms instead of
                                        // 300 ms.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                skeletonScreen.hide();
                                                llShopBottom.setVisibility(View.VISIBLE);
                                                IFVBack.setVisibility(View.GONE);
                                            }
                                        }, 100);
                                    }
                                });
                            }

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    skeletonScreen.hide();
                                    llShopBottom.setVisibility(View.VISIBLE);
                                    IFVBack.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    });
                }
            }
        });
    }


    /**
     * 预约或取消预约直播
     */
    public void orgFollow(int position, TextView tvAppointLive) {
        // The position indexes mNoticeData, so it must match the order the notice adapter shows.
        // The server toggles the appointment and returns the new state.
        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/live/appointment/update")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            // A network failure leaves the button and count unchanged.
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                // Only code 200 updates the UI. Appointment 0 means cancelled, so
                                // full opacity comes back. Appointment 1 means booked, so the
                                // button is dimmed to half.
                                if (code == 200) {
                                    JSONObject object1 = object.optJSONObject("data");
                                    int appointment = object1.optInt("appointment");
                                    int appointmentCount = object1.optInt("appointmentCount");
                                    switch (appointment) {
                                        case 0:
                                            tvAppointLive.setAlpha(Float.valueOf("1"));
                                            tvAppointLive.setText(getString(R.string.live_appointment));
                                            ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.live_play_appoint_cancel));
                                            break;
                                        case 1:
                                            tvAppointLive.setAlpha(Float.valueOf("0.5"));
                                            tvAppointLive.setText(getString(R.string.live_appointment_tip));
                                            ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.live_play_appoint));
                                            break;
                                    }
                                    // The count is written through the adapter's view field, so
                                    // nothing changes until the adapter exists.
                                    if (mNoticeAdapter != null) {
                                        mNoticeAdapter.tvAppointCount.setText(getString(R.string.live_appointment_tip3) + appointmentCount + getString(R.string.live_appointment_tip1));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

}
