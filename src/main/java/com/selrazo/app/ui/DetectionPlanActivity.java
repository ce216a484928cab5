/*
 * Shows a detection plan for the test id passed in the start extras: a product picture, object and
 * shop names, and a paged list of test items. init styles the bars, builds the list and issues
 * three requests: product info, the first page of items, and a status that decides whether the
 * picture may be opened full size. Paging is driven by the show-more checkbox rather than pull
 * gestures. Each tap raises mPageNum and fetches the next 10 items, which are appended to
 * mAllDataList, and a failed fetch rolls the page back. All requests share the inherited paramsMap
 * and update views on the UI thread.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.DetectionTestProjectAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.DetectionPlanBean;
import com.selrazo.app.bean.DetectionProjectBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DetectionPlanActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_proivduct_images)
    public ImageView iv_proivduct_images;
    @BindView(R.id.tv_test_object)
    public TextView tv_test_object;
    @BindView(R.id.tv_shop)
    public TextView tv_shop;
    @BindView(R.id.cb_open_more)
    public CheckBox cb_open_more;
    @BindView(R.id.layout_btn_close)
    public LinearLayout layout_btn_close;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    /**
     * Starts empty, so a tap before the product response does nothing; getTestProduct replaces it
     * with the server's list, of which only the first entry is shown or opened.
     */
    public List<String> mPictureList = new ArrayList<>();
    /**
     * Read from the start extras in init and sent with all three requests.
     */
    public String testId;
    /**
     * Holds the 1-based page number last requested, which is sent as pageNum. mTotal holds
     * getTotal() from the latest item response and is compared against mPageNum as a page count.
     */
    public int mPageNum = 1;
    public int mTotal;
    /**
     * Holds every page fetched so far; pages are only appended, never cleared.
     */
    public List<DetectionProjectBean.DetectionProjectDataBean> mAllDataList = new ArrayList<>();
    public DetectionTestProjectAdapter mDetectionTestProjectAdapter;
    /**
     * False until getTestStatus succeeds, so taps before then show the toast instead of the
     * viewer.
     */
    public boolean isPicBig = false;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_proivduct_images)
    public void iv_proivduct_images() {
        // Opens only the first picture, passing the thumbnail view to the viewer as its start
        // view.
        if (isPicBig) {
            if (!ListUtils.isEmpty(mPictureList)) {
                ArrayList<String> mUrlList = new ArrayList<>();
                mUrlList.add(mPictureList.get(0));
                ImageViewer mBuilder = ImageViewer.load(mUrlList);
                mBuilder.imageLoader(new GlideImageLoader());
                mBuilder.theme(R.style.ImageViewerTheme);
                mBuilder.start(this, iv_proivduct_images);
            }
        } else {
            ToastUtils.showShort(this, "该图片可在众筹项目完成后查看大图");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_detection_plan);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // getExtras returns null when no extras were set, so this screen expects to be started
        // with a bundle carrying testId.
        Bundle mBundle = getIntent().getExtras();
        testId = mBundle.getString("testId");
        tv_title.setText("检测方案");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        mDetectionTestProjectAdapter = new DetectionTestProjectAdapter(this, mAllDataList);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(mDetectionTestProjectAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        // Pull-to-refresh and load-more gestures are turned off, so the empty listeners above go
        // unused and paging comes only from cb_open_more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        // Each click loads the next page until the total page count is reached
        cb_open_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second check also runs right after a fetch starts, because mPageNum is
                // incremented at once. For example, with mPageNum 2 and mTotal 3, a tap requests
                // page 3 and hides the button before that page arrives.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    getTestProductInformation();
                }
                if (mPageNum >= mTotal) {
                    layout_btn_close.setVisibility(View.GONE);
                    smartRefreshLayout.finishLoadmore();
                    if (!ListUtils.isEmpty(mAllDataList)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The three requests start in this order, and each one shows the dialog and dismisses it
        // when its callback runs.
        getTestProduct();
        getTestProductInformation();
        getTestStatus();
    }

    public void getTestProduct() {
        Utils.showDialog(this);
        // paramsMap is shared by all requests, so it is cleared first; otherwise pageSize and
        // pageNum left by the item request would also be sent here.
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.service.example/api/alltest/pub/info/product", paramsMap, new JsonHttpCallback<DetectionPlanBean>(DetectionPlanBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String message = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(DetectionPlanBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // The callback can arrive after the screen closes; isFinishing and the
                        // null view check (ButterKnife's unbind nulls bound fields) stop writes to
                        // a torn-down screen.
                        if (isFinishing()) return;
                        if (tv_test_object == null) return;
                        try {
                            // View updates are posted to the UI thread because they change views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DetectionPlanBean.DetectionPlanDataBean mDetectionPlanDataBean = result.getData();
                                    // Replaces the whole list, so the full-size viewer opens
                                    // whatever picture the latest response put first.
                                    mPictureList = mDetectionPlanDataBean.getBuildGoodsPictureAttachment();
                                    if (!ListUtils.isEmpty(mPictureList)) {
                                        Glide.with(DetectionPlanActivity.this).load(mPictureList.get(0)).into(iv_proivduct_images);
                                    }
                                    tv_test_object.setText(mDetectionPlanDataBean.getBuildGoodsName());
                                    tv_shop.setText(mDetectionPlanDataBean.getBuildOrgName());
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    ToastUtils.showShort(DetectionPlanActivity.this, result.getMsg());
                }
            }
        });
    }

    public void getTestStatus() {
        Utils.showDialog(this);
        // Cleared again for the same reason as in getTestProduct, leaving only testId for this GET
        // request.
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.service.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String message = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) return;
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String mStatus = result.getData();
                                    // Only status values 5, 6 or 7 allow the full-size picture;
                                    // any other value sets the flag back to false.
                                    if ("5".equals(mStatus) || "6".equals(mStatus) || "7".equals(mStatus)) {
                                        isPicBig = true;
                                    } else {
                                        isPicBig = false;
                                    }
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    public void getTestProductInformation() {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        // A page size of 10 matches the short-page check in the response handler, which treats
        // fewer than 10 rows as the last page.
        paramsMap.put("pageSize", "10");
        // When a tap triggers this request, the tap handler has already incremented mPageNum, so
        // it names the page wanted.
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        OkHttpManager.getInstance().post("https://www.service.example/api/alltest/pub/info/product/item", paramsMap, new JsonHttpCallback<DetectionProjectBean>(DetectionProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String message = "e====" + e.getMessage();
                if (isFinishing()) return;
                // The rollback is posted to the UI thread because it changes view visibility.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed next page is requested again on the next tap.
                        if (mPageNum > 1 && layout_btn_close != null) {
                            // For example, a tap moves mPageNum from 1 to 2; if page 2 fails, it
                            // returns to 1, the button reappears and the bottom tip hides. The
                            // first page is never rolled back below 1.
                            mPageNum--;
                            layout_btn_close.setVisibility(View.VISIBLE);
                            tvBottomTip.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onHttpResponse(DetectionProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) return;
                        if (layout_btn_close == null) return;
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mTotal is refreshed from every page response, so the tap
                                    // handler compares against the latest value.
                                    mTotal = result.getTotal();
                                    List<DetectionProjectBean.DetectionProjectDataBean> mList = result.getData();
                                    // Rows are appended, and the adapter, constructed with
                                    // mAllDataList, is notified to redraw.
                                    mAllDataList.addAll(mList);
                                    mDetectionTestProjectAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadmore();
                                    // A page shorter than pageSize ends paging: for example, 4
                                    // rows on page 3 hide the button. A full page of 10 keeps it,
                                    // and the tap handler hides it once mPageNum reaches mTotal;
                                    // only that handler shows the bottom tip.
                                    if (ListUtils.isEmpty(mList) || (!ListUtils.isEmpty(mList) && mList.size() < 10)) {
                                        layout_btn_close.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception ex) {

                        }
                    }
                } else {
                    ToastUtils.showShort(DetectionPlanActivity.this, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because unbinder is only assigned once bind has run in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start and end calls use the same page name, so the analytics service can pair them
        // to time the visit.
        StatService.onPageStart(DetectionPlanActivity.this, "检测方案页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(DetectionPlanActivity.this, "检测方案页面");
    }

    public static void openActivity(Context mContext) {
        Intent mIntent = new Intent(mContext, DetectionPlanActivity.class);
        mIntent.putExtra("", "");
        mContext.startActivity(mIntent);
    }

    public static void openActivity(Context mContext, Bundle mBundle) {
        // The bundle should carry testId, which init reads.
        Intent mIntent = new Intent(mContext, DetectionPlanActivity.class);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }
}
