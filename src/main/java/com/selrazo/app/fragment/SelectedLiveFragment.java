/*
 * Shows two switchable lists, live rooms in a two-column staggered grid and upcoming live notices
 * in a vertical list, which share one search box and one pull-to-refresh layout. The isLiving
 * field picks the tab, and selectedLiving or livingNotice restyles the headers, rebuilds that
 * tab's adapter and scroll listener, then calls getLivingList or getNoticeLiving. Each fetch posts
 * a paged form request with the bearer token through the shared OkHttp client and parses the JSON
 * on the UI thread, where page 1 replaces the list and later pages append. Each tab keeps its own
 * page number, total and keyword, and a response whose captured page or keyword no longer matches
 * is dropped.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveAppointAdapter;
import com.selrazo.app.adapter.LiveMallAdapter;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.LiveMallBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LiveMallActivity;
import com.selrazo.app.ui.LivePlayActivity;
import com.selrazo.app.ui.ShopHomeAppointActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * unbinder, isVisible, oneKeyLoginUtil and a separate isLiving flag are not declared here and come
 * from BaseFragment or above; the isLiving declared below shadows the inherited one, so a plain
 * isLiving in this class always means the tab.
 */
public class SelectedLiveFragment extends BaseFragment {
    /**
     * Grid of live rooms, visible only while tab 1 is active and the last mall fetch produced
     * rows.
     */
    @BindView(R.id.rv_living_mall)
    public RecyclerView rvLivingMall;
    @BindView(R.id.rv_living_notice)
    public RecyclerView rvLivingNotice;

    @BindView(R.id.ll_living)
    public LinearLayout llLiving;
    @BindView(R.id.ll_live_notice)
    public LinearLayout llLiveNotice;
    /**
     * Shown in place of the grid when the mall fetch fails, is rejected, cannot be parsed or
     * returns no rows.
     */
    @BindView(R.id.tv_no_living)
    public TextView tvNoLiving;
    @BindView(R.id.tv_no_notice)
    public TextView tvNoNotice;
    @BindView(R.id.tv_living)
    public TextView tvLiving;
    @BindView(R.id.tv_live_notice)
    public TextView tvLiveNotice;
    @BindView(R.id.img_living_icon)
    public ImageView imgLivingIcon;
    @BindView(R.id.et_follow_search)
    public EditText etFollowSearch;

    /**
     * Shared by both tabs; its refresh listener reloads whichever tab isLiving names.
     */
    @BindView(R.id.srl_living)
    public SwipeRefreshLayout srlLiving;//刷新

    /**
     * Set once the views are bound in onCreateView; lazyLoad returns early until it is true.
     */
    public boolean isPrepared;
    /**
     * Only lazyLoad reads and sets it, so it marks that lazyLoad has passed its guard once.
     */
    public boolean mHasLoadedOnce;
    /**
     * Inflated on the first onCreateView and returned again on later calls, so the bound views,
     * adapters and list data outlive a destroyed fragment view.
     */
    public View mLiveView;//布局
    //直播商城
    public LiveMallAdapter mLivingAdapter;
    /**
     * Holds the most recently parsed room; each loop pass assigns a new bean before adding it to
     * mLivingData.
     */
    public LiveMallBean mLBean;

    /**
     * The same list instance is handed to every LiveMallAdapter that livingInfo creates, so parsed
     * pages become visible after notifyDataSetChanged without re-setting the adapter.
     */
    public List<LiveMallBean> mLivingData = new ArrayList<>();
    public StaggeredGridLayoutManager mLivingManager;//瀑布流
    /**
     * Sent as pageSize, divides mTotal into a page count, and is the minimum item count before
     * scroll paging runs at all.
     */
    public int mPageSize = 20;
    /**
     * 1-based; search, refresh, onResume and nothing else set it back to 1.
     */
    public int mPageNum = 1;//页数
    /**
     * Taken from the response's "total"; with 45 rows and a page size of 20 the grid has 3 pages.
     */
    public int mTotal;//总条数
    /**
     * Stays -1 until the first scroll state callback.
     */
    public int currentScrollState = -1;//滑动
    public int lastVisibleItemPosition = -1;//最后一个可见位置
    /**
     * Allocated on the first scroll callback with one slot per span, two for this grid, and reused
     * afterwards.
     */
    public int[] lastPositions;

    //直播预告
    public LiveAppointAdapter mNoticeAdapter;
    public LiveAppointBean mNoticeBean;
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    /**
     * Vertical manager for the notice list; unlike the grid it reports a single last visible
     * position.
     */
    public MyLinearLayoutManager mManager;//线性manager
    public int mNPageSize = 20;
    public int mNPageNum = 1;//页数
    public int mNTotal;//总条数
    public int currentScrollStateN = -1;//滑动
    public int lastVisibleItemPositionN = -1;//最后一个可见位置
    /**
     * Sent as orgName for notice requests; cleared by the notice refresh, set by search while tab
     * 2 is active.
     */
    public String mNoticeWords = "";//搜索关键字

    /**
     * 1 is the live grid and 2 the notice list; only selectedLiving and livingNotice assign it,
     * while search, refresh and onResume branch on it.
     */
    public int isLiving = 1;//tab切换
    /**
     * Static, so every instance of this fragment sees the same mall keyword and it survives a new
     * instance being created.
     */
    public static String mLivingWords = "";//搜索关键字


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and listener setup happen once per fragment instance; later calls
        // skip straight to reusing mLiveView.
        if (mLiveView == null) {
            mLiveView = inflater.inflate(R.layout.fragment_selected_live, container, false);
            unbinder = ButterKnife.bind(this, mLiveView);
            livingInit();
            isPrepared = true;
            lazyLoad();
        }
        // A View can have only one parent, and the framework adds the returned view to its new
        // container, which throws if it is still attached to the old one, so it is detached first.
        final ViewGroup parent = (ViewGroup) mLiveView.getParent();
        if (parent != null) {
            parent.removeView(mLiveView);
        }
        return mLiveView;
    }

    @SuppressLint("WrongConstant")
    public void livingInit() {
        Glide.with(SelectedLiveFragment.this)
                .load(R.mipmap.live_living_red)
                .into(imgLivingIcon);
        mLivingManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvLivingMall.setLayoutManager(mLivingManager);
        // 设置RecyclerView 布局
        mManager = new MyLinearLayoutManager(getActivity());
        rvLivingNotice.setLayoutManager(mManager);

        //搜索
        etFollowSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; it resets the active tab to
                // page 1 and fetches with the trimmed text, without re-running the tab switch, so
                // adapter and scroll listener stay as they are. Returning false leaves the action
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isLiving == 1) {
                        //直播商城
                        mLivingWords = v.getText().toString().trim();
                        mPageNum = 1;
                        getLivingList();
                    } else {
                        //直播预告
                        mNoticeWords = v.getText().toString().trim();
                        mNPageNum = 1;
                        getNoticeLiving();
                    }
                }
                return false;
            }
        });

        srlLiving.scrollTo(0, 0);
        //下拉刷新
        srlLiving.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms on the list, then clears that tab's keyword, resets it to page 1
                // and re-runs the whole tab switch; the isAdded guard skips the reload if the
                // fragment was detached meanwhile, but the spinner is hidden either way.
                switch (isLiving) {
                    case 1:
                        //直播商城
                        rvLivingMall.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    mPageNum = 1;
                                    mLivingWords = "";
                                    selectedLiving();
                                }
                                //隐藏刷新进度条
                                srlLiving.setRefreshing(false);
                            }
                        }, 1000);
                        break;
                    case 2:
                        //直播预告
                        rvLivingNotice.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    mNPageNum = 1;
                                    mNoticeWords = "";
                                    livingNotice();
                                }
                                //隐藏刷新进度条
                                srlLiving.setRefreshing(false);
                            }
                        }, 1000);
                        break;
                }
            }
        });
    }

    /**
     * The first data load of each view comes from here, because onCreateView, livingInit and
     * lazyLoad only set up views and flags without requesting anything.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment re-requests the current tab from page 1, using its current
        // keyword.
        if (isLiving == 1) {
            mPageNum = 1;
            selectedLiving();
        } else {
            mNPageNum = 1;
            livingNotice();
        }
    }

    //直播商城
    @OnClick(R.id.ll_living)
    public void llLiving() {
        // Switches to tab 1 keeping the current mPageNum and the static mLivingWords, so a
        // previous mall search still applies.
        selectedLiving();
    }

    //直播预告
    @OnClick(R.id.ll_live_notice)
    public void llLiveNotice() {
        // Switches to tab 2 keeping mNPageNum and mNoticeWords as they are.
        livingNotice();
    }

    //直播商城
    public void selectedLiving() {
        // Makes tab 1 active and fetches it; it clears LiveMallActivity's static keywords and
        // search field, so that field must already be set when this runs. mPageNum is left alone,
        // which is why onResume and the refresh set it to 1 before calling.
        LiveMallActivity.keywords = "";
        LiveMallActivity.etLiveSearch.setText("");

        isLiving = 1;
        llLiving.setBackgroundResource(R.mipmap.live_mall_left);
        llLiveNotice.setBackgroundResource(0);
        tvLiving.setTextColor(getActivity().getColor(R.color.live_status_playing_bg));
        tvLiveNotice.setTextColor(getActivity().getColor(R.color.order_copy));
        rvLivingMall.setVisibility(View.VISIBLE);
        rvLivingNotice.setVisibility(View.GONE);
        tvNoNotice.setVisibility(View.GONE);
        livingInfo();
        // Clearing first stops repeated tab switches from stacking listeners, each of which would
        // request the next page on the same scroll.
        rvLivingMall.clearOnScrollListeners();
        rvLivingMall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging runs only when scrolling comes to rest, the list has visible children and
                // the last adapter item is on screen.
                currentScrollState = newState;
                int total = mLivingManager.getChildCount();//可见布局项总数
                int count = mLivingManager.getItemCount();
                if (lastPositions == null) {
                    lastPositions = new int[mLivingManager.getSpanCount()];
                }
                //返回一个int数组，最终得到的是会出现在布局尾部的Item的adapter下标（多中可能性，从中选出最大值即可）
                mLivingManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = Utils.findMax(lastPositions);
                // Example with mTotal 45 and page size 20: pageCount is ceil(2.25) = 3; at the
                // bottom after page 1, count 20 >= 20 and 1 < 3 so page 2 loads; after page 3 (45
                // items) 3 < 3 fails and the end toast shows. If page 1 held only 12 items, count
                // 12 < 20 and neither happens.
                if (total > 0 && (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItemPosition >= count - 1)) {
                    int pageCount = (int) Math.ceil(mTotal * 1.0 / mPageSize);//总页数向上取整
                    if (count >= mPageSize) {
                        if (mPageNum < pageCount) {
                            mPageNum += 1;
                            // getLivingList only enqueues the call, so the following
                            // scrollToPosition runs before the new page arrives and keeps the grid
                            // at the item last seen.
                            getLivingList();
                            //滚动到集合中某一个项内容的位置（恢复上次滚动位置）
                            mLivingManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort1(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });

        //请求数据
        getLivingList();
    }

    //直播预告
    public void livingNotice() {
        // Mirror of selectedLiving for tab 2: restyles the headers, rebuilds the notice adapter
        // and listener, then fetches without touching mNPageNum or mNoticeWords.
        LiveMallActivity.keywords = "";
        LiveMallActivity.etLiveSearch.setText("");
        isLiving = 2;
        llLiveNotice.setBackgroundResource(R.mipmap.live_mall_right);
        llLiving.setBackgroundResource(0);
        tvLiveNotice.setTextColor(getActivity().getColor(R.color.live_status_playing_bg));
        tvLiving.setTextColor(getActivity().getColor(R.color.order_copy));
        rvLivingNotice.setVisibility(View.VISIBLE);
        rvLivingMall.setVisibility(View.GONE);
        tvNoLiving.setVisibility(View.GONE);
        liveNoticeInfo();
        rvLivingNotice.clearOnScrollListeners();
        rvLivingNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollStateN = newState;
                int total = mManager.getChildCount();//可见布局项总数
                int count = mManager.getItemCount();
                lastVisibleItemPositionN = mManager.findLastVisibleItemPosition();//返回可见的最后一个adapter的position
                // Same paging rule as the grid, with mNTotal and mNPageSize; for example 30
                // notices at 20 per page give 2 pages, so the second bottom reach shows the end
                // toast.
                if (total > 0 && (currentScrollStateN == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleItemPositionN >= count - 1)) {
                    int pageCount = (int) Math.ceil(mNTotal * 1.0 / mNPageSize);//总页数向上取整
                    if (count >= mNPageSize) {
                        if (mNPageNum < pageCount) {
                            mNPageNum += 1;
                            getNoticeLiving();
                            //滚动到集合中某一个项内容的位置（恢复上次滚动位置）
                            mManager.scrollToPosition(lastVisibleItemPositionN);
                        } else {
                            ToastUtils.showShort1(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });

        //请求数据
        getNoticeLiving();
    }

    /**
     * Stays -1 until the first mall response is accepted, so the loading dialog is shown only
     * before the first successful load.
     */
    public int mIsClick = -1;//第一次请求网络有加载动画

    public void getLivingList() {
        // Page and keyword are captured before sending so the callback can tell whether a search,
        // refresh or resume changed them while the call was in flight.
        final int reqPage = mPageNum;
        final String reqWords = mLivingWords;
        if (mIsClick == -1) {
            Utils.showDialog(getActivity());
        }
        // orgName carries the search keyword and is the empty string when no search is active.
        FormBody body = new FormBody.Builder()
                .add("orgName", mLivingWords)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/live/pub/broadcast/list")
                .post(body)
                .build();
        // Both callbacks run on an OkHttp background thread, so every view change is posted with
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//请求失败时执行
                // Skipped when the fragment is detached, since getActivity would then have no
                // activity to post to.
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissDialog();
                        rvLivingMall.setVisibility(View.GONE);
                        tvNoLiving.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {//请求成功
                    Utils.dismissDialog();
                    // The body is read here on the background thread, once, before anything is
                    // handed to the UI thread.
                    final String result = response.body().string();
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {//子线程刷新UI
                            @Override
                            public void run() {
                                try {
                                    // A response for an older keyword, or for a later page after a reset to page 1,
                                    // is ignored.
                                    if (reqPage > mPageNum || !reqWords.equals(mLivingWords)) {
                                        return;
                                    }
                                    mIsClick = 1;
                                    // Page 1 replaces the list; any later page is appended after
                                    // the rows already shown.
                                    if (mPageNum == 1) mLivingData.clear();
                                    JSONObject jsonObject = new JSONObject(result);
                                    mTotal = jsonObject.optInt("total");

                                    // The value is not checked, but getInt throws when "code" is
                                    // missing or not a number, which lands in the catch and shows
                                    // the empty text.
                                    jsonObject.getInt("code");
                                    JSONObject tenantObj;

                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    // A missing or empty "data" array hides the grid and shows
                                    // tvNoLiving.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        rvLivingMall.setVisibility(View.VISIBLE);
                                        tvNoLiving.setVisibility(View.GONE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            tenantObj = jsonArray.getJSONObject(i);
                                            mLBean = new LiveMallBean();
                                            mLBean.setLiveId(tenantObj.optString("orgId"));//id
                                            mLBean.setLiveNoticeId(tenantObj.optString("liveNoticeId"));//预约id
                                            mLBean.setLiveViewCount(tenantObj.optInt("onlineMemberNum"));
                                            mLBean.setLiveCover(tenantObj.optString("frontCover"));//封面
                                            mLBean.setAuthorName(tenantObj.optString("orgName"));//主播名称
                                            mLBean.setAnchorIcon(tenantObj.optString("orgLogo"));//主播头像
                                            mLBean.setLiveSubject(tenantObj.optString("theme"));//主题
                                            mLBean.setFollow(tenantObj.optBoolean("doesFollow"));//是否关注
                                            mLBean.setOrgType(tenantObj.optInt("orgType"));//机构类型
                                            mLivingData.add(mLBean);
                                        }

                                        if (mLivingAdapter != null) {
                                            mLivingAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        rvLivingMall.setVisibility(View.GONE);
                                        tvNoLiving.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Already on the UI thread here, so this only queues the
                                    // empty-state change to run next.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rvLivingMall.setVisibility(View.GONE);
                                            tvNoLiving.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        });
                    }
                } else {
                    // For a non-2xx status the body is closed unread and the empty state is shown.
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {//子线程刷新UI
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            rvLivingMall.setVisibility(View.GONE);
                            tvNoLiving.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    //直播商城展示
    public void livingInfo() {
        // Creates a new adapter over the shared mLivingData each time tab 1 is selected and
        // decides where a tapped room leads.
        mLivingAdapter = new LiveMallAdapter(getActivity(), mLivingData);
        rvLivingMall.setAdapter(mLivingAdapter);
        mLivingAdapter.setOnItemClickListener(new LiveMallAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String liveId = mLivingData.get(position).getLiveId();
                String liveNoticeId = mLivingData.get(position).getLiveNoticeId();
                boolean isFollow = mLivingData.get(position).isFollow();
                String orgName = mLivingData.get(position).getAuthorName();
                String orgLogo = mLivingData.get(position).getAnchorIcon();
                int orgType = mLivingData.get(position).getOrgType();
                String liveSubject = mLivingData.get(position).getLiveSubject();
                String liveCover = mLivingData.get(position).getLiveCover();
                // Checks run in order: the user's own org id gets one tip, then the inherited live
                // flag gets another, and only then is login checked.
                if (GlobalVar.org_id.equals(liveId)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip));
                } else if (SelectedLiveFragment.super.isLiving == 1) {// BaseFragment 的开播状态，不是本页的 tab
                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip2));
                } else {
                    if (!GlobalVar.isLogin) {
                        // A logged-out user's tapped room is packed into JSON and passed, prefixed
                        // with "live", as the tag for one-key login; a JSON error is swallowed and
                        // nothing opens.
                        try {
                            JSONObject live_object = new JSONObject();
                            live_object.put("roomId", liveId);//房间号
                            live_object.put("orgName", orgName);//主播名称
                            live_object.put("orgLogo", orgLogo);//主播图像
                            live_object.put("orgType", orgType);//主播机构类型
                            live_object.put("liveSubject", liveSubject);//主题
                            live_object.put("liveCover", liveCover);//直播封面
                            live_object.put("liveNoticeId", liveNoticeId);//预约id
                            live_object.put("isFollow", isFollow);//是否关注
                            String live_tag = live_object.toString();
                            oneKeyLoginUtil.oneKeyLogin("live" + live_tag);//一键登录
                        } catch (Exception e) {
                        }
                    } else {
                        // A logged-in user goes straight to LivePlayActivity with the room details
                        // as extras.
                        Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                        intent.putExtra("mec_id", liveId);
                        intent.putExtra("org_name", orgName);
                        intent.putExtra("org_icon", orgLogo);
                        intent.putExtra("org_type", orgType);
                        intent.putExtra("live_subject", liveSubject);
                        intent.putExtra("live_cover", liveCover);
                        intent.putExtra("live_notice_id", liveNoticeId);
                        intent.putExtra("live_is_follow", isFollow);//是否关注
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Notice-tab counterpart of mIsClick, limiting the loading dialog to before the first accepted
     * notice response.
     */
    public int mIsClick1 = -1;//第一次请求网络有加载动画

    //直播预告列表
    @Override
    public void getNoticeLiving() {
        // Notice counterpart of getLivingList: same capture, request, stale-response check and
        // parsing against the notice endpoint, with its own page, keyword and empty-state view.
        final int reqPage = mNPageNum;
        final String reqWords = mNoticeWords;
        if (mIsClick1 == -1) {
            Utils.showDialog(getActivity());
        }
        FormBody body = new FormBody.Builder()
                .add("orgName", mNoticeWords)
                .add("pageNum", String.valueOf(mNPageNum))
                .add("pageSize", String.valueOf(mNPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/live/pub/notice/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Detached fragments get no UI update, as in the mall request.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            rvLivingNotice.setVisibility(View.GONE);
                            tvNoNotice.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {//子线程刷新UI
                                @Override
                                public void run() {
                                    try {
                                        // A response for an older keyword, or for a later page after a reset to page 1,
                                        // is ignored.
                                        if (reqPage > mNPageNum || !reqWords.equals(mNoticeWords)) {
                                            return;
                                        }
                                        mIsClick1 = 1;
                                        // Page 1 replaces the notices; later pages append.
                                        if (mNPageNum == 1) mNoticeData.clear();
                                        JSONObject jsonObject = new JSONObject(result);
                                        mNTotal = jsonObject.optInt("total");

                                        // A missing or non-numeric "code" throws here and moves to
                                        // the catch below, which shows tvNoNotice.
                                        jsonObject.getInt("code");
                                        JSONObject followObj;

                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            rvLivingNotice.setVisibility(View.VISIBLE);
                                            tvNoNotice.setVisibility(View.GONE);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                followObj = jsonArray.getJSONObject(i);
                                                mNoticeBean = new LiveAppointBean();
                                                mNoticeBean.setId(followObj.optString("orgId"));//机构id
                                                mNoticeBean.setOrgType(followObj.optInt("orgType"));//机构类型
                                                mNoticeBean.setLiveNoticeId(followObj.optString("liveNoticeId"));//预约id

                                                mNoticeBean.setAnchorIcon(followObj.optString("orgLogo"));//主播头像
                                                mNoticeBean.setAnchorName(followObj.optString("orgName"));//主播名
                                                mNoticeBean.setaStatus(followObj.optInt("status"));//预约状态
                                                mNoticeBean.setLiveCover(followObj.optString("frontCover"));//封面
                                                mNoticeBean.setLiveTime(followObj.optString("startTime"));//直播时间
                                                mNoticeBean.setLiveSubject(followObj.optString("theme"));//主题
                                                mNoticeBean.setaCount(followObj.optInt("appointmentNum"));//预约数量
                                                mNoticeBean.setAppointment(followObj.optBoolean("doesAppointment"));//是否预约（true-是，false-否）
                                                mNoticeBean.setFollow(followObj.optBoolean("doesFollow"));//是否关注（true-是，false-否）
                                                mNoticeData.add(mNoticeBean);
                                            }

                                            if (mNoticeAdapter != null) {
                                                mNoticeAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            rvLivingNotice.setVisibility(View.GONE);
                                            tvNoNotice.setVisibility(View.VISIBLE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Only JSONException is caught here; the outer try around
                                        // runOnUiThread catches only errors from posting.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rvLivingNotice.setVisibility(View.GONE);
                                                tvNoNotice.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Non-2xx status: the body is closed unread, then the dialog is dismissed and
                    // the empty text shown.
                    response.close();
                    try {
                        getActivity().runOnUiThread(new Runnable() {//子线程刷新UI
                            @Override
                            public void run() {
                                Utils.dismissDialog();
                                rvLivingNotice.setVisibility(View.GONE);
                                tvNoNotice.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    //预约或取消预约直播
    public void orgFollow(int position) {
        // Sends only liveNoticeId, so the server decides whether this books or cancels; failures
        // and non-200 codes change nothing on screen.
        String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/live/appointment/update")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                // Only code 200 shows a toast and reloads; a successful HTTP reply
                                // with another code is ignored.
                                if (code == 200) {
                                    JSONObject dataObj = jsonObject.optJSONObject("data");
                                    int appointment = dataObj.optInt("appointment");//预约状态
                                    // 0 means cancelled and 1 means booked; any other value gets
                                    // no toast but still reloads the list.
                                    switch (appointment) {
                                        case 0:
                                            ToastUtils.showShort(getActivity(), getString(R.string.live_play_appoint_cancel));
                                            break;
                                        case 1:
                                            ToastUtils.showShort(getActivity(), getString(R.string.live_play_appoint));
                                            break;
                                    }
                                    // Re-requests the notice list from page 1 with the current
                                    // keyword, so counts and appointment flags reflect the toggle.
                                    mNPageNum = 1;
                                    getNoticeLiving();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }


    //直播预告
    public void liveNoticeInfo() {
        // Creates a new notice adapter over the shared mNoticeData and wires both the row tap and
        // its appoint button.
        mNoticeAdapter = new LiveAppointAdapter(getActivity(), mNoticeData);
        rvLivingNotice.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemClickListener(new LiveAppointAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String liveCover = mNoticeData.get(position).getLiveCover();
                String org_icon = mNoticeData.get(position).getAnchorIcon();
                String orgName = mNoticeData.get(position).getAnchorName();
                String id = mNoticeData.get(position).getId();
                int orgType = mNoticeData.get(position).getOrgType();
                int aCount = mNoticeData.get(position).getaCount();
                String liveTime = mNoticeData.get(position).getLiveTime();
                String liveSubject = mNoticeData.get(position).getLiveSubject();
                boolean aChoice = mNoticeData.get(position).isAppointment();
                // Opens the notice detail screen with the row's fields, including its appointment
                // count and current booking flag.
                Intent intent = new Intent(getActivity(), ShopHomeAppointActivity.class);
                intent.putExtra("live_notice_id", liveNoticeId);
                intent.putExtra("live_cover", liveCover);
                intent.putExtra("org_icon", org_icon);
                intent.putExtra("org_name", orgName);
                intent.putExtra("mec_id", id);
                intent.putExtra("org_type", orgType);
                intent.putExtra("live_appointment_count", aCount);
                intent.putExtra("live_time", liveTime);
                intent.putExtra("live_subject", liveSubject);
                intent.putExtra("live_is_appointment", aChoice);
                startActivity(intent);
            }

            @Override
            public void onAppointClick(View view, int position) {
                // Login is checked before ownership, so a logged-out user is sent to one-key login
                // even for their own org's notice.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("noticeLive");//一键登录
                } else {
                    String id = mNoticeData.get(position).getId();
                    if (GlobalVar.org_id.equals(id)) {
                        ToastUtils.showShort(getActivity(), getString(R.string.living_tip1));
                    } else {
                        orgFollow(position);
                    }
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Returns early unless views are prepared, the fragment is visible and this has not run
        // before; otherwise it only sets mHasLoadedOnce and loads nothing itself.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }
}
