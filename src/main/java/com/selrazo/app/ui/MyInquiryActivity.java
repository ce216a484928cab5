/*
 * Lists the user's inquiries in pages of 20, filtered by a status tab, with pull-to-refresh and
 * load-more on scroll. Each load goes through getMyInquiryInfo. It posts pageNum, pageSize and
 * status with the bearer token, then on the UI thread clears the shared mInqData for page 1,
 * appends the parsed InquiryBean rows and notifies the adapter built over that same list. mPageNum
 * and mInqStatus are the shared state. Tab clicks, onResume and refresh reset mPageNum to 1 before
 * loading, and reaching the bottom increments it. A stored "insStatus" preference decides whether
 * the loading dialog shows, and onDestroy overwrites it.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.MyInquiryAdapter;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

public class MyInquiryActivity extends BaseActivity {
    @BindView(R.id.ser_my_inq)
    public SmartRefreshLayout serMyInq;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_menu)
    public TextView tvMenu;
    @BindView(R.id.tv_inq_all)
    public TextView tvInqAll;
    @BindView(R.id.tv_inq_examine)
    public TextView tvInqExamine;
    @BindView(R.id.tv_inq_receive)
    public TextView tvInqReceive;
    @BindView(R.id.tv_inq_in_quo)
    public TextView tvInqInQuo;
    @BindView(R.id.tv_inq_finished)
    public TextView tvInqFinished;
    @BindView(R.id.rv_my_inq)
    public RecyclerView rvMyInq;
    @BindView(R.id.ll_no_inq)
    public LinearLayout llNoInq;
    @BindView(R.id.nsv_my_inq)
    public NestedScrollView nsvMyInq;
    @BindView(R.id.tv_inq_bottom_tip)
    public TextView tvInqBottomTip;
    @BindView(R.id.tv_inq_release)
    public TextView tvInqRelease;
    @BindView(R.id.tv_no_inq_tip)
    public TextView tvNoInqTip;
    public MyInquiryAdapter mIAdapter;
    /**
     * Backing list handed to MyInquiryAdapter in inquiryInfo. It is cleared and appended in place
     * and never reassigned, so the adapter sees each change after notifyDataSetChanged.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();
    public MyLinearLayoutManager mManager;
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Total row count from the last parsed response. The scroll listener turns it into a page
     * count.
     */
    public int mTotal;
    public int lastVisibleItemPosition = -1;
    public InquiryBean mIBean;
    /**
     * Status filter sent with each request. Empty means all statuses.
     */
    public String mInqStatus = "";

    @OnClick(R.id.tv_menu)
    public void tvMenu() {
        rightMenu(tvMenu, 6);
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        this.finish();
    }

    /**
     * The five tab handlers pass 1 to 5. myInqStatus maps these to the status strings "", "1",
     * "2", "3" and "0".
     */
    @OnClick(R.id.tv_inq_all)
    public void tvInqAll() {
        myInqStatus(1);
    }

    @OnClick(R.id.tv_inq_examine)
    public void tvInqExamine() {
        myInqStatus(2);
    }

    @OnClick(R.id.tv_inq_receive)
    public void tvInqReceive() {
        myInqStatus(3);
    }

    @OnClick(R.id.tv_inq_in_quo)
    public void tvInqInQuo() {
        myInqStatus(4);
    }

    @OnClick(R.id.tv_inq_finished)
    public void tvInqFinished() {
        myInqStatus(5);
    }

    @OnClick(R.id.tv_inq_release)
    public void tvInqRelease() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home_tag", 2);//点击Main页面的询价按钮
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_inquiry);

        // Binding has to happen before myInqInit, which reads the bound views.
        unbinder = ButterKnife.bind(this);

        myInqInit();
    }

    public final void myInqInit() {
        tvTitle.setText(getString(R.string.home_mine_inq));

        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);

        mManager = new MyLinearLayoutManager(MyInquiryActivity.this);

        // inquiryInfo then attaches the adapter before any load runs, so responses only need
        // notifyDataSetChanged.
        rvMyInq.setLayoutManager(mManager);

        //询价信息
        inquiryInfo();

        //滑动时判断底部状态
        nsvMyInq.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any exception in this handler, such as from a missing scroll child, is caught
                // and ignored.
                try {
                    int itemCount = mManager.getItemCount();
                    // Maximum scroll offset: the content height minus the viewport height. scrollY
                    // equals it only at the very bottom.
                    int height = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                    if (scrollY == height) {
                        //滑到底部，加载下一页
                        int pageCount = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // Nothing is paged until every page requested so far has fully loaded.
                        if (itemCount >= mPageNum * mPageSize) {
                            // Example: mTotal 45 gives pageCount ceil(45 / 20) = 3. With 40 items
                            // loaded on page 2, 40 >= 2 * 20 and 2 < 3, so page 3 is requested.
                            // When the bottom is reached on page 3 with at least 60 items, the tip
                            // switches to the end-of-list text.
                            if (mPageNum < pageCount) {
                                mPageNum++;
                                getMyInquiryInfo();
                                mManager.scrollToPosition(lastVisibleItemPosition);
                                tvInqBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvInqBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    if (rvMyInq.canScrollVertically(1)) {
                        //还没有滑到尽头
                        tvInqBottomTip.setVisibility(View.GONE);
                    } else {
                        //滑到底了
                        tvInqBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        //下拉刷新
        serMyInq.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //结束刷新
                serMyInq.finishRefresh();
                // The refresh indicator is closed at once. The reload is posted on the
                // RecyclerView's queue for 1000 ms later and does not wait for any response.
                rvMyInq.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟1秒后重新加载第一页
                        mPageNum = 1;
                        getMyInquiryInfo();
                    }
                }, 1000);
            }
        });
    }

    /**
     * A number outside 1 to 5 leaves mInqStatus and the tab colors unchanged, but page 1 is still
     * reloaded.
     */
    public void myInqStatus(int inqStatus) {
        switch (inqStatus) {
            case 1:
                mInqStatus = "";
                tvInqAll.setTextColor(getColor(R.color.home_top_blue));
                tvInqExamine.setTextColor(getColor(R.color.order_num));
                tvInqReceive.setTextColor(getColor(R.color.order_num));
                tvInqInQuo.setTextColor(getColor(R.color.order_num));
                tvInqFinished.setTextColor(getColor(R.color.order_num));
                break;
            case 2:
                mInqStatus = "1";
                tvInqExamine.setTextColor(getColor(R.color.home_top_blue));
                tvInqAll.setTextColor(getColor(R.color.order_num));
                tvInqReceive.setTextColor(getColor(R.color.order_num));
                tvInqInQuo.setTextColor(getColor(R.color.order_num));
                tvInqFinished.setTextColor(getColor(R.color.order_num));
                break;
            case 3:
                mInqStatus = "2";
                tvInqReceive.setTextColor(getColor(R.color.home_top_blue));
                tvInqExamine.setTextColor(getColor(R.color.order_num));
                tvInqAll.setTextColor(getColor(R.color.order_num));
                tvInqInQuo.setTextColor(getColor(R.color.order_num));
                tvInqFinished.setTextColor(getColor(R.color.order_num));
                break;
            case 4:
                mInqStatus = "3";
                tvInqInQuo.setTextColor(getColor(R.color.home_top_blue));
                tvInqExamine.setTextColor(getColor(R.color.order_num));
                tvInqReceive.setTextColor(getColor(R.color.order_num));
                tvInqAll.setTextColor(getColor(R.color.order_num));
                tvInqFinished.setTextColor(getColor(R.color.order_num));
                break;
            case 5:
                mInqStatus = "0";
                tvInqFinished.setTextColor(getColor(R.color.home_top_blue));
                tvInqExamine.setTextColor(getColor(R.color.order_num));
                tvInqReceive.setTextColor(getColor(R.color.order_num));
                tvInqInQuo.setTextColor(getColor(R.color.order_num));
                tvInqAll.setTextColor(getColor(R.color.order_num));
                break;
        }
        //切换状态后从第一页重新加载
        mPageNum = 1;
        getMyInquiryInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is also the first load after onCreate. It reloads the list from page 1.
        mPageNum = 1;
        getMyInquiryInfo();
    }

    //获取个人询价信息
    public void getMyInquiryInfo() {
        //切换了tab或选中的不是全部时显示加载框
        if (!Utils.readStringData(MyInquiryActivity.this, "insStatus").equals(mInqStatus) || !Utils.isNotEmptyStr(mInqStatus)) {
            // The dialog shows when the filter differs from the one stored after the last
            // successful response, or when the filter is empty. Repeated loads of the same
            // non-empty filter, such as paging, run without it.
            Utils.showDialog(MyInquiryActivity.this);
        }
        // Form fields for the list request. The All tab sends an empty status.
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("status", mInqStatus)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.backend.example/api/goods/delivery/order/list")
                .post(body)
                .build();

        // Page and filter are captured at send time so the UI-thread callback can tell whether a
        // newer request has replaced this one.
        final int reqPageNum = mPageNum;
        final String reqStatus = mInqStatus;
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure only the dialog is closed. The list and mPageNum are left as
                // they are.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read on the OkHttp callback thread. Views are only touched
                    // inside runOnUiThread.
                    String res = response.body().string();
                    try {
                        // Stores mInqStatus as it is now, not the value captured at send time, so
                        // the next load with the same filter skips the dialog.
                        Utils.writeStringData(MyInquiryActivity.this, "insStatus", mInqStatus);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A response for a page or filter that is no longer current
                                    // is dropped.
                                    if (reqPageNum != mPageNum || !reqStatus.equals(mInqStatus)) {
                                        return;
                                    }
                                    // Page 1 replaces the list contents. Later pages append to
                                    // what is already there.
                                    if (mPageNum == 1) {
                                        mInqData.clear();
                                    }
                                    JSONObject resObj = new JSONObject(res);
                                    // A missing "total" throws, and the catch below refreshes the
                                    // adapter with what the list then holds.
                                    mTotal = resObj.getInt("total");

                                    JSONArray objArr = resObj.getJSONArray("data");
                                    // A non-empty data array shows the list. An empty one switches
                                    // to the empty state below.
                                    if (objArr != null && objArr.length() > 0) {
                                        rvMyInq.setVisibility(View.VISIBLE);
                                        llNoInq.setVisibility(View.GONE);
                                        if (rvMyInq.canScrollVertically(1)) {
                                            tvInqBottomTip.setVisibility(View.GONE);
                                        } else {
                                            tvInqBottomTip.setVisibility(View.VISIBLE);
                                        }
                                        for (int i = 0; i < objArr.length(); i++) {
                                            JSONObject obj = objArr.getJSONObject(i);
                                            mIBean = new InquiryBean();
                                            // "id" is required. A missing id throws, which skips
                                            // the rest of the page. Other
                                            // fields fall back to opt defaults.
                                            mIBean.setId(obj.getString("id"));
                                            mIBean.setGoodsName(obj.optString("goodsName"));
                                            mIBean.setDeadLine(obj.optString("endDate"));
                                            mIBean.setTime(obj.optString("createTime"));
                                            mIBean.setServiceType(obj.optInt("serviceType"));
                                            mIBean.setStatus(obj.optInt("status"));
                                            mIBean.setType(obj.optInt("type"));
                                            mInqData.add(mIBean);
                                        }
                                    } else {
                                        rvMyInq.setVisibility(View.GONE);
                                        llNoInq.setVisibility(View.VISIBLE);
                                        tvInqBottomTip.setVisibility(View.GONE);
                                        // On the All filter the empty state offers tvInqRelease to
                                        // start a new inquiry. On a specific status it shows a
                                        // different tip and hides that button.
                                        if (!Utils.isNotEmptyStr(mInqStatus)) {
                                            tvNoInqTip.setText(getString(R.string.my_inq_tip4));
                                            tvInqRelease.setVisibility(View.VISIBLE);
                                        } else {
                                            tvNoInqTip.setText(getString(R.string.my_inq_tip5));
                                            tvInqRelease.setVisibility(View.GONE);
                                        }
                                    }
                                    // mIAdapter is set in inquiryInfo before the first load. The
                                    // null check guards against a response arriving earlier.
                                    if (mIAdapter != null) {
                                        mIAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception ignore) {
                                    // Rows already appended before a parse error are still shown.
                                    if (mIAdapter != null) {
                                        mIAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    } catch (Exception ignore) {
                    }
                } else {
                    // A non-successful response is closed without reading the body or touching the
                    // list.
                    response.close();
                }
            }
        });
    }

    //询价信息列表
    public void inquiryInfo() {
        // The adapter holds the same list object that getMyInquiryInfo fills.
        mIAdapter = new MyInquiryAdapter(MyInquiryActivity.this, mInqData);
        rvMyInq.setAdapter(mIAdapter);
        mIAdapter.setOnItemClickListener(new MyInquiryAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes mInqData directly, so the list and adapter must stay in step through
                // notifyDataSetChanged.
                String inq_id = mInqData.get(pos).getId();
                Intent detailIntent = new Intent(MyInquiryActivity.this, NewInquiryDetailActivity.class);
                // The detail screen receives a fixed "inquiry_type" marker along with the selected
                // id.
                detailIntent.putExtra("inquiry_type", "inquiry_type");
                detailIntent.putExtra("inquiry_id", inq_id);
                startActivity(detailIntent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // "-99" matches none of the five filter values, so the next visit's first load always
            // shows the dialog.
            Utils.writeStringData(MyInquiryActivity.this, "insStatus", "-99");
            Utils.dismissDialog();
        } catch (Exception ignore) {
        }
    }
}
