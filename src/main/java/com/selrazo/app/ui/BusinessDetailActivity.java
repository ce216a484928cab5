/*
 * Shows a paged list of bidding notices for one business entry passed in the launching intent,
 * filtered by a keyword from the search box and a type chosen from a row of tabs. init wires the
 * views, and every load, whether the first one, the keyboard search action, a tab tap or reaching
 * the bottom of the scroll view, goes through getBusInfo, which posts the current id, keyword,
 * type and page to the server. Each response is copied into mBidData, the same list object handed
 * to NoticeAdapter, and the adapter is then told to redraw. mPageNum, mLoading and mRequestSeq are
 * shared between the triggers and the callbacks: a search or tab change resets the page to 1, and
 * only the callback of the newest request updates page state. The type of the last successful load
 * is stored under "bidType" so repeated loads of that type skip the progress dialog, and onDestroy
 * clears it.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NoticeAdapter;
import com.selrazo.app.bean.NoticeBean;
import com.selrazo.app.bean.formatbean.BusListBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class BusinessDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvNoResult)
    TextView tvNoResult;
    @BindView(R.id.rv_bus_list)
    RecyclerView mRvBusList;
    @BindView(R.id.et_bus_search)
    EditText mEtSearch;
    @BindView(R.id.imgEditClear)
    ImageView imgEditClear;
    @BindView(R.id.tv_submit)
    TextView tvMenu;
    @BindView(R.id.llBidType)
    LinearLayout llBidType;
    @BindView(R.id.nsvBus)
    NestedScrollView nsvBus;
    @BindView(R.id.tvBottomTip)
    TextView tvBottomTip;


    /**
     * Backing list shared with NoticeAdapter; getBusInfo clears it on page 1 and appends later
     * pages, and the adapter sees changes after notifyDataSetChanged.
     */
    List<NoticeBean> mBidData = new ArrayList<>();
    private NoticeBean mBidBean;
    NoticeAdapter mAdapter;
    private LinearLayoutManager mLiManager;
    /**
     * mBulletinType is empty for the first ("all") tab, otherwise the tapped tab's label text,
     * which is sent as bulletinType.
     */
    private String mBusTitle = "", mBusId = "", mSearchWords = "", mBulletinType = "";

    /**
     * mPageNum is 1-based; mPageSize is both the requested page size and the minimum item count
     * before load-more is allowed.
     */
    private int mPageNum = 1, mPageSize = 20;
    /**
     * True from sending a request until its callback runs; the scroll listener will not advance
     * the page while it is set.
     */
    private boolean mLoading;
    /**
     * Incremented for each request; each callback compares its captured copy with this value to
     * drop results of superseded requests.
     */
    private int mRequestSeq;
    /**
     * mTotal is the total count from the last response and drives the page count computed in the
     * scroll listener.
     */
    int lastVisibleItemPosition = -1, mTotal;//总条数

    @OnClick(R.id.imgEditClear)
    public void imgEditClear() {
        // Setting empty text also fires onTextChanged, which empties mSearchWords and hides this
        // icon; the list is not reloaded until the next search action.
        mSearchWords = "";
        mEtSearch.setText("");
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu(tvMenu, 6);
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        // Binding has to happen before init, which reads the bound views; the returned unbinder is
        // kept in the inherited field.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        // getStringExtra returns null for a missing extra, replacing the empty-string defaults.
        mBusId = getIntent().getStringExtra("bus_id");
        mBusTitle = getIntent().getStringExtra("bus_keywords");
        // The passed keywords become the title only when Utils.isNotEmptyStr returns true for them.
        // Otherwise the default title string is shown.
        if (Utils.isNotEmptyStr(mBusTitle)) {
            mTvTitle.setText(mBusTitle);//设置标题
        } else {
            mTvTitle.setText(getString(R.string.personal_sjdz));//设置标题
        }
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu, 44);

        mLiManager = new LinearLayoutManager(this);
        // 设置布局管理器
        mRvBusList.setLayoutManager(mLiManager);
        //分割
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvBusList.addItemDecoration(itemDecoration);
        //招投标列表
        busInfo();
        //监听滑动
        nsvBus.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    int lastItemCount = mLiManager.getItemCount();
                    // Bottom is reached when scrollY equals child height minus viewport height,
                    // e.g. a 3000px child in a 1800px viewport is at the bottom at scrollY 1200.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // Page count rounds up: mTotal 45 with page size 20 gives ceil(2.25) = 3,
                        // so pages 2 and 3 can still be fetched.
                        int page = (int) Math.ceil((mTotal * 1.0) / mPageSize);
                        //可以刷新
                        if (lastItemCount >= mPageSize) {
                            //没到最后一页
                            if (mPageNum < page) {
                                // Prevents a second increment of mPageNum while a page is in
                                // flight; the bottom tip text is still updated.
                                if (!mLoading) {
                                    // The page is bumped before the request; onHttpFailure steps
                                    // it back if that request fails.
                                    mPageNum++;
                                    getBusInfo(mBusId, mSearchWords, mBulletinType);
                                }
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(BusinessDetailActivity.this.getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvBottomTip.setText(BusinessDetailActivity.this.getString(R.string.home_bottom));
                            }
                        }
                    }
                    // The bottom tip is shown only when the list reports it cannot scroll further
                    // downward.
                    if (mRvBusList.canScrollVertically(1)) {
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });

        //搜索输入框
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When Utils.isNotEmptyStr returns true, the trimmed text becomes the query and the
                // clear icon is shown. Otherwise the query is emptied and the icon hidden.
                if (Utils.isNotEmptyStr(s.toString())) {
                    mSearchWords = mEtSearch.getText().toString().trim();
                    imgEditClear.setVisibility(View.VISIBLE);
                } else {
                    mSearchWords = "";
                    imgEditClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //软键盘搜索按钮
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a keyword query; typing alone just
                // updates mSearchWords.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关键字查询，从第1页开始
                    mPageNum = 1;
                    getBusInfo(mBusId, mSearchWords, mBulletinType);
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });
        //添加类型item
        busTypeView();
        // First load: page 1, empty keyword and empty type, which selects all types.
        getBusInfo(mBusId, mSearchWords, mBulletinType);
    }

    public void getBusInfo(String id, String title, String bulletinType) {
        //判断是否需要显示加载框
        boolean sameBulletinType = Utils.readStringData(BusinessDetailActivity.this, "bidType").equals(mBulletinType);
        if (!sameBulletinType || !Utils.isNotEmptyStr(mBulletinType))
            Utils.showDialog(BusinessDetailActivity.this);
        // The inherited map is cleared so no key from an earlier request is sent again.
        paramsMap.clear();
        paramsMap.put("id", id);
        paramsMap.put("title", title);
        paramsMap.put("bulletinType", bulletinType);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", String.valueOf(mPageSize));
        // The captured seq lets each callback tell whether a newer request has been sent since.
        final int seq = ++mRequestSeq;
        mLoading = true;
        OkHttpManager.getInstance().post("https://www.api-host.example/api/bidding/customized/push/list", paramsMap, new JsonHttpCallback<BusListBean>(BusListBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String error = "e=========" + e.getMessage();
                // A stale failure is ignored, leaving mLoading and mPageNum to the newer request.
                if (seq != mRequestSeq) return;
                mLoading = false;
                Utils.dismissDialog();
                // Undoes the load-more bump so the same page is requested again next time; page 1
                // is never decremented.
                if (mPageNum > 1) mPageNum--;
            }

            @Override
            public void onHttpResponse(BusListBean mListBean) {
                super.onHttpResponse(mListBean);
                if (seq != mRequestSeq) return;
                mLoading = false;
                try {
                    Utils.dismissDialog();
                    // Records the type that just loaded, so the next request of that type skips
                    // the dialog.
                    Utils.writeStringData(BusinessDetailActivity.this, "bidType", mBulletinType);
                    //第一页需要清空数据
                    if (mPageNum == 1) mBidData.clear();
                    if (mListBean != null) {
                        // When the total is 0 the list is hidden, the no-result text shown, and
                        // the method returns at once.
                        mTotal = mListBean.getTotal();
                        //返回条数
                        if (mTotal == 0) {
                            //数据为空
                            nsvBus.setVisibility(View.GONE);
                            tvNoResult.setVisibility(View.VISIBLE);
                            return;
                        }
                        // A page with no items but a nonzero total also hides the list and shows
                        // the no-result text.
                        int length = mListBean.getData().size();
                        if (length != 0) {
                            nsvBus.setVisibility(View.VISIBLE);
                            tvNoResult.setVisibility(View.GONE);
                            for (int i = 0; i < length; i++) {
                                BusListBean.DataBean mDataBean = mListBean.getData().get(i);
                                // Each server item is copied field by field into a new NoticeBean,
                                // the type the adapter displays.
                                mBidBean = new NoticeBean();
                                mBidBean.setId(mDataBean.getId());
                                mBidBean.setPayType(mDataBean.getPayType());
                                mBidBean.setTitle(mDataBean.getTitle());
                                mBidBean.setReleaseDate(mDataBean.getReleaseDate());
                                mBidBean.setTenderee(mDataBean.getTenderee());
                                mBidBean.setTenderer(mDataBean.getTenderer());
                                mBidBean.setType(mDataBean.getType());
                                mBidBean.setLocation(mDataBean.getLocation());
                                mBidBean.setBusinessType(mDataBean.getBusinessType());
                                mBidBean.setKeyWord(mDataBean.getKeyWord());
                                mBidData.add(mBidBean);
                            }
                        } else {
                            nsvBus.setVisibility(View.GONE);
                            tvNoResult.setVisibility(View.VISIBLE);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();//更新适配器
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /*--------------------------------招投标列表--------------------------------*/

    /**
     * 招投标列表
     */
    public void busInfo() {
        // The adapter gets the shared mBidData list, so appends made in getBusInfo appear once it
        // is notified.
        mAdapter = new NoticeAdapter(this, mBidData);
        mRvBusList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NoticeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mBidData directly, relying on the adapter showing that list in
                // the same order.
                String id = mBidData.get(position).getId();
                try {
                    // Builds JSON of the form {"id": <item id>, "model": "bidDetail"} and passes
                    // its text as the second argument of openUniPro.
                    JSONObject obj = new JSONObject();
                    obj.put("id", id);
                    obj.put("model", "bidDetail");
                    String extraData = obj.toString();
                    UniProManager.getInstance().openUniPro("__UNI__PLACEHOLDER", extraData);
                } catch (Exception E) {
                    String error = "加载小程序失败===" + E.getMessage();
                }
            }
        });
    }

    @SuppressLint("Range")
    public void busTypeView() {
        // Six tab labels; index 0 means all types, and any other label's text is sent as the
        // bulletin type.
        List<String> mTimeData = new ArrayList<>();
        mTimeData.add(getString(R.string.type_all));
        mTimeData.add(getString(R.string.type_bid));
        mTimeData.add(getString(R.string.type_bid_win));
        mTimeData.add(getString(R.string.type_gz));
        mTimeData.add(getString(R.string.type_fb));
        mTimeData.add(getString(R.string.type_other));
        // Removing old children lets this method run again without duplicating tabs.
        if (llBidType != null) llBidType.removeAllViews();
        for (int i = 0; i < mTimeData.size(); i++) {
            // Inflated with no parent, so the item root's own layout params are not applied;
            // mParams supplies them when added.
            View bidView = LayoutInflater.from(this).inflate(R.layout.layout_bid_type_item, null);//加载布局
            TextView tvBidType = bidView.findViewById(R.id.tvBidType);//类型
            tvBidType.setText(mTimeData.get(i));
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mParams.gravity = Gravity.CENTER;
            mParams.weight = 1;
            llBidType.addView(bidView, mParams);
            //设置线性布局居中对齐
            llBidType.setGravity(Gravity.CENTER);
            // Only the first tab is highlighted at start, in home_top_blue; taps use
            // ins_con_top_bg for the selection instead.
            if (i == 0) {
                tvBidType.setTextColor(getColor(R.color.home_top_blue));
            }
            // Copy of i that the anonymous listener can capture, since the loop variable changes.
            int position = i;
            bidView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //类型变化颜色不同
                    for (int j = 0; j < llBidType.getChildCount(); j++) {
                        //拿到子View
                        TextView tvBidType = llBidType.getChildAt(j).findViewById(R.id.tvBidType);//类型
                        // Each tap recolors every tab: the tapped one gets the selected color, all
                        // others order_num.
                        if (position == j) {
                            //设置为选中颜色
                            tvBidType.setTextColor(getColor(R.color.ins_con_top_bg));
                        } else {
                            //其他颜色
                            tvBidType.setTextColor(getColor(R.color.order_num));
                        }
                    }
                    if (position == 0) {
                        //全部类型
                        mBulletinType = "";
                    } else mBulletinType = mTimeData.get(position);
                    //从第1页开始
                    mPageNum = 1;
                    // Both the list and the outer scroll view return to the top so the new first
                    // page starts in view.
                    mLiManager.scrollToPosition(0);
                    nsvBus.scrollTo(0, 0);
                    getBusInfo(mBusId, mSearchWords, mBulletinType);
                }
            });
        }
    }

    //页面销毁时
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBulletinType = "";
        // Clears the stored type so a later instance does not find this screen's type and skip its
        // loading dialog.
        Utils.writeStringData(BusinessDetailActivity.this, "bidType", "");
    }

}
