/*
 * Shows a paged list of bidding notices in a RecyclerView inside a NestedScrollView.
 * `onCreateView` inflates and binds the layout, then `init` attaches the layout manager, a divider
 * and the adapter over `mNoticeData`, and installs a scroll listener. `getNoticeInfo` posts the
 * page number, page size, type and location, then fills `mNoticeData`, which the adapter shares by
 * reference. Page 1 replaces the list; later pages append. Becoming visible resets to page 1 and
 * reloads through `getBidInfo`, scrolling to the bottom requests the next page, and tapping a row
 * opens a detail view through `UniProManager`.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.NoticeAdapter;
import com.selrazo.app.bean.NoticeBean;
import com.selrazo.app.bean.formatbean.HomeBidBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeBiddingFragment extends BaseFragment {
    @BindView(R.id.tv_bottom_tip) public TextView tvBottomTip;

    /**
     * Static, as are `nsvHomeBid` and `mLiManager`. Each instance's `init` overwrites them, and
     * every instance's callbacks use the latest values.
     */
    public static RecyclerView rvBidding;

    public View mHomeBidView;
    public  @SuppressLint("StaticFieldLeak")
    static NestedScrollView nsvHomeBid;
    public NoticeAdapter mNoticeAdapter;
    public NoticeBean mNoticeBean;
    /**
     * The adapter holds this same list. Network callbacks mutate it and then call
     * `notifyDataSetChanged`.
     */
    public List<NoticeBean> mNoticeData = new ArrayList<>();
    public int mPageSize = 20;
    /**
     * Page numbers are 1-based; page 1 clears the list before results are added.
     */
    public int mPageNum = 1;
    /**
     * The server total, capped at 100 in the response handler, so at most five pages of 20 are
     * fetched.
     */
    public int mTotal = 0;
    public int lastVisibleItemPosition = -1;
    public static MyLinearLayoutManager mLiManager;
    public boolean isPrepared;
    public boolean mHasLoadedOnce;
    /**
     * Sent as the `location` parameter; an empty string means no location filter.
     */
    public String mLocation = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mHomeBidView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_bidding, container, false);
        unbinder = ButterKnife.bind(this, mHomeBidView);
        init();
        return mHomeBidView;
    }

    public void init() {

        // Assigned here by `findViewById` rather than `@BindView`, since these fields are static.
        rvBidding = mHomeBidView.findViewById(R.id.rvBidding);
        nsvHomeBid = mHomeBidView.findViewById(R.id.nsvHomeBid);
        mLiManager = new MyLinearLayoutManager(getActivity());
        rvBidding.setLayoutManager(mLiManager);
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divier_line));
        rvBidding.addItemDecoration(itemDecoration);
        //公告资讯
        newestNotice();

        nsvHomeBid.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    int totalItemCount = mLiManager.getItemCount();
                    // True only at the exact bottom. For example, with content 3000 px tall and a
                    // viewport of 1200 px, scrollY must be 1800.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Example: `mTotal` 45 with `mPageSize` 20 gives ceil(2.25) = 3 pages; the
                        // capped 100 gives 5.
                        int totalPageNum = (int) Math.ceil((mTotal * 1.0) / mPageSize);
                        // With fewer than one full page loaded, no further page is requested and
                        // the tip text is left as is.
                        if (totalItemCount >= mPageSize){
                            if (mPageNum < totalPageNum){
                                mPageNum = mPageNum+1;
                                // The request is asynchronous, so the new rows arrive later
                                // through `onHttpResponse`. Meanwhile the tip shows the load-more
                                // text.
                                getNoticeInfo(mLocation);
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            }else {
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    // `canScrollVertically(1)` is false when the list cannot move further down,
                    // which is when the bottom tip is shown.
                    if (!rvBidding.canScrollVertically(1)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    } else {
                        tvBottomTip.setVisibility(View.GONE);
                    }
                }catch (Exception e){}
            }
        });
    }


    /**
     * Reads the location shared through `NewHomeFragment.mLocation` and requests with the current
     * `mPageNum`. The caller resets that to 1 first.
     */
    public void getBidInfo() {
        try{
            // When Utils.isNotEmptyStr returns true for the shared location, only its first two
            // characters are sent. For example, a six-character location becomes a two-character
            // one.
            if (Utils.isNotEmptyStr(NewHomeFragment.mLocation)){
                mLocation = NewHomeFragment.mLocation;
                mLocation = mLocation.length() > 2?mLocation.substring(0,2):mLocation;
            }else {
                mLocation ="";
            }
            getNoticeInfo(mLocation);
        }catch (Exception e){}
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HomeBiddingFragment newInstance() {
        Bundle args = new Bundle();
        HomeBiddingFragment fragment = new HomeBiddingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getNoticeInfo(String mLocation) {
        // `paramsMap` is inherited, so it is cleared to drop keys left from an earlier request.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", String.valueOf(mPageSize));
        paramsMap.put("type",getString(R.string.type_bid));
        paramsMap.put("location",mLocation);
        OkHttpManager.getInstance().post("https://www.company.example/api/elastic/pub/bidding/list", paramsMap, new JsonHttpCallback<HomeBidBean>(HomeBidBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                try{
                    // A failure is retried once without a location. The empty-location check stops
                    // the retry from repeating, because the retry itself passes "".
                    if (e.getMessage().contains("401") && !"".equals(mLocation)){
                        getNoticeInfo("");
                    }
                }catch (Exception e1){
                    if (!"".equals(mLocation)) {
                        getNoticeInfo("");
                    }
                }

                String log = "e====" + e.getMessage();
            }
            @Override
            public void onHttpResponse(HomeBidBean result) {
                super.onHttpResponse(result);
                String log = "result====" + (result == null ? null : result.getCode());

                // A null result changes nothing; the current list stays on screen.
                if (result != null) {
                        try {
                            rvBidding.setVisibility(View.VISIBLE);
                            if (mPageNum == 1) {
                                mNoticeData.clear();
                            }
                            mTotal = result.getTotal();
                            // Example: a total of 240 becomes 100, giving five pages of 20.
                            mTotal = mTotal >= 100?100:mTotal;
                            int mDataSize = result.getSize();
                            HomeBidBean.DataBean dataBean;
                            // The count comes from `getSize()`, not the data list. If `get(i)`
                            // throws, the catch keeps the rows already added but skips the adapter
                            // refresh.
                            for (int i = 0; i < mDataSize; i++) {
                                dataBean = result.getData().get(i);
                                // A new bean per row, because the list stores references and
                                // reusing one object would make every row the same.
                                mNoticeBean = new NoticeBean();
                                mNoticeBean.setId(dataBean.getId());
                                mNoticeBean.setPayType(dataBean.getPayType());
                                mNoticeBean.setTitle(dataBean.getTitle());
                                mNoticeBean.setReleaseDate(dataBean.getReleaseDate());
                                mNoticeBean.setTenderee(dataBean.getTenderee());
                                mNoticeBean.setTenderer(dataBean.getTenderer());
                                mNoticeBean.setType(dataBean.getType());
                                mNoticeBean.setLocation(dataBean.getLocation());
                                mNoticeBean.setBusinessType(dataBean.getBusinessType());
                                mNoticeBean.setKeyWord(dataBean.getKeyWord());
                                mNoticeData.add(mNoticeBean);
                            }
                            if (mNoticeAdapter != null) {
                                mNoticeAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){}

                }
            }
        });
    }
    public void newestNotice() {

        // Built over `mNoticeData` itself, so later additions appear after `notifyDataSetChanged`
        // without a new adapter.
        mNoticeAdapter = new NoticeAdapter(getActivity(), mNoticeData);
        rvBidding.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemClickListener(new NoticeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // `position` indexes `mNoticeData` directly; it relies on the adapter showing this
                // list in order.
                String id = mNoticeData.get(position).getId();
                try{
                    // The payload carries the notice id and model "bidDetail" as a JSON string. A
                    // JSON or launch failure is caught and nothing opens.
                    JSONObject payload = new JSONObject();
                    payload.put("id",id);
                    payload.put("model","bidDetail");
                    String params = payload.toString();
                    UniProManager.getInstance().openUniPro("__UNI__APP_ID", params);
                }catch (Exception e){
                    String log = "加载小程序失败==="+e.getMessage();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Loads at most once, and only when the view is prepared and visible; `mHasLoadedOnce`
        // blocks later calls.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getNoticeInfo(mLocation);
        mHasLoadedOnce = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it requests again from the first page.
        if (isVisibleToUser) {
            mPageNum = 1;
            getBidInfo();
        }
    }

    @Override
    public void onDestroyView() {
        // Only delegates; the static views set in `init` are not cleared here.
        super.onDestroyView();
    }
}
