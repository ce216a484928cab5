/*
 * Lists the self-protection rights items the user follows, fetched 20 per page, and shows
 * recommended items when that list is empty. onResume calls refreshData, which resets to page 1,
 * clears mAllDataList and calls getAttentionList. Pulling up raises mPageNum and appends the next
 * page until mPageNum reaches mTotal from the last response. Cancelling a follow removes the row
 * at once and calls doAttention; if that request fails, refreshData reloads the list. Each request
 * method clears and refills the shared paramsMap before it posts, so a request carries only its
 * own keys.
 */
package com.selrazo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AttentionSelfProtectionRightsAdapter;
import com.selrazo.app.adapter.SearchSelfProtectionRightsAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.SelfProtectRightsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.SelfProtectionRightsActivity;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AttentionSelfProtectionRightFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;

    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;

    /**
     * Null when the no-arg constructor is used; doAttention then reads its toast string from
     * getActivity() instead.
     */
    public final Context mContext;

    /**
     * Inflated once and kept across onCreateView calls, so binding and init run only on the first
     * call.
     */
    public View mHomeView;

    public AttentionSelfProtectionRightsAdapter mAttentionProjectAdapter;

    public SearchSelfProtectionRightsAdapter emptySearchProjectResultAdapter;

    /**
     * The same list is handed to the followed-items adapter; it is changed in place (cleared,
     * appended, rows removed) and the adapter is notified after each change.
     */
    public List<SelfProtectRightsBean.SelfProtectRightsDataBean> mAllDataList = new ArrayList<>();

    /**
     * 1-based page to request next; refreshData resets it to 1 and a failed load-more steps it
     * back by one.
     */
    public int mPageNum = 1;
    /**
     * Set from the latest list response; onLoadmore stops paging once mPageNum reaches it.
     */
    public int mTotal;

    /**
     * Recommendations shown under the empty layout; getRecommendedDataList clears and refills it
     * in place and never reassigns it.
     */
    public List<SelfProtectRightsBean.SelfProtectRightsDataBean> mAllRecommendDataList = new ArrayList<>();

    public AttentionSelfProtectionRightFragment(Context context) {
        mContext = context;
    }

    public AttentionSelfProtectionRightFragment() {
        // Delegates with a null context, so mContext may be null.
        this(null);
    }

    @OnClick(R.id.tv_look)
    public void look() {
        // The CommonEvent is posted on the default EventBus before the host activity is finished.
        EventBus.getDefault().post(new CommonEvent(1000, ""));

        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind and init only once; later calls reuse mHomeView, so list state and
        // listeners carry over.
        if (mHomeView == null) {
            mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attention_self_protect_right, container, false);
            unbinder = ButterKnife.bind(this, mHomeView);
            init();
            lazyLoad();
        }

        // A View can have only one parent, so a cached view still attached to an old container is
        // detached before it is returned; adding it again would throw.
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }

        return mHomeView;
    }

    public final void init() {
        // Needs the ButterKnife fields bound, which is why onCreateView calls init right after
        // bind.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(manager);
        mAttentionProjectAdapter = new AttentionSelfProtectionRightsAdapter(getActivity(), mAllDataList);
        recycler_view.setAdapter(mAttentionProjectAdapter);
        mAttentionProjectAdapter.setOnItemClickListener(new AttentionSelfProtectionRightsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mAllDataList, the list given to the adapter; the id goes into
                // the Bundle as a string under detailId.
                SelfProtectRightsBean.SelfProtectRightsDataBean bean = mAllDataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", bean.getId() + "");
                SelfProtectionRightsActivity.openActivity(getActivity(), bundle);
            }

            @Override
            public void onCancelAttentionClick(View v, int position) {
                // The row is removed before the server replies, and doAttention's failure path
                // reloads it. When the last row goes, the empty layout is shown and
                // recommendations are fetched.
                SelfProtectRightsBean.SelfProtectRightsDataBean bean = mAllDataList.get(position);
                doAttention(bean.getId() + "");
                mAllDataList.remove(position);
                mAttentionProjectAdapter.notifyDataSetChanged();
                if (ListUtils.isEmpty(mAllDataList)) {
                    layout_empty.setVisibility(View.VISIBLE);
                    getRecommendedDataList();
                }
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setEnableLoadmore(true);    //启用上拉加载功能
        smartRefreshLayout.setEnableRefresh(true);     //启用刷新功能
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads from page 1; the header closes after a fixed 2000 ms, not when the
                // response arrives.
                refreshData();
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example with mTotal = 3 and mPageNum = 2: one pull raises mPageNum to 3 and requests
                // page 3. The check below then sees 3 >= 3 and turns load-more off.
                if (mPageNum < mTotal) {
                    ++mPageNum;
                    getAttentionList();
                }

                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);

                    // The end-of-list tip appears only when there are rows above it.
                    if (!ListUtils.isEmpty(mAllDataList)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        LinearLayoutManager recommendation_project_recyclerView_manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recommendation_project_recyclerView.setLayoutManager(recommendation_project_recyclerView_manager);
        emptySearchProjectResultAdapter = new SearchSelfProtectionRightsAdapter(getActivity(), mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);

        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchSelfProtectionRightsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped recommendation is looked up in the adapter's own data list.
                SelfProtectRightsBean.SelfProtectRightsDataBean bean = emptySearchProjectResultAdapter.getAllData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", bean.getId() + "");
                SelfProtectionRightsActivity.openActivity(getActivity(), bundle);
            }
        });
    }

    public final void refreshData() {
        // Starts over from page 1. Load-more is re-enabled because onLoadmore turns it off at the
        // last page. The empty layout is hidden here, and the response shows it again if the list
        // is still empty.
        mPageNum = 1;
        tvBottomTip.setVisibility(View.GONE);
        mAllDataList.clear();
        mAttentionProjectAdapter.getAllData().clear();
        mAttentionProjectAdapter.notifyDataSetChanged();
        getAttentionList();
        smartRefreshLayout.setEnableLoadmore(true);
        if (layout_empty.getVisibility() == View.VISIBLE) {
            layout_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 each time the fragment resumes, including on return
        // from a detail screen.
        refreshData();
    }

    /**
     * Fetches page mPageNum and appends it to mAllDataList. Callers must clear the list first when
     * they want to start over.
     */
    public void getAttentionList() {
        Utils.showDialog(getActivity());

        // paramsMap is shared by every request method, so it is cleared before the page keys are
        // set.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "20");

        OkHttpManager.getInstance().post("https://www.service-host.example/api/alltest/rights/protection/star/my/list", paramsMap, new JsonHttpCallback<SelfProtectRightsBean>(SelfProtectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
                // Bound view fields become null when the bindings are cleared, so a failure that
                // arrives after the view is gone stops here.
                if (smartRefreshLayout == null) {
                    return;
                }
                // A failed load-more steps the page back so the next pull asks for the same page
                // again. For example, a failed page 3 leaves mPageNum at 2, load-more on and the
                // bottom tip hidden.
                if (mPageNum > 1) {
                    mPageNum--;
                    smartRefreshLayout.setEnableLoadmore(true);
                    tvBottomTip.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onHttpResponse(SelfProtectRightsBean response) {
                super.onHttpResponse(response);
                Utils.dismissDialog();

                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        // A response that arrives after the activity is finishing or the view is
                        // unbound is dropped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        if (layout_empty == null) {
                            return;
                        }

                        try {
                            // onLoadmore compares this value with mPageNum to decide whether to
                            // request another page.
                            mTotal = response.getTotal();
                            List<SelfProtectRightsBean.SelfProtectRightsDataBean> list = response.getData();
                            // Appends rather than replaces, which is why refreshData clears the
                            // list before reloading.
                            mAllDataList.addAll(list);

                            mAttentionProjectAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishLoadmore();

                            // After appending, the list is empty only when nothing has loaded at
                            // all, which is when the empty layout and recommendations are shown.
                            if (ListUtils.isEmpty(mAllDataList)) {
                                layout_empty.setVisibility(View.VISIBLE);
                                getRecommendedDataList();
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(response.getMsg());
                    // After the server message is shown, a non-200 code goes through the same page
                    // rollback as a network failure.
                    onHttpFailure(null, new Exception(response.getMsg()));
                }
            }
        });
    }

    /**
     * Sends the item id to the server; the cancel handler calls this after it has already removed
     * the row locally.
     */
    public void doAttention(String id) {
        Utils.showDialog(getActivity());

        paramsMap.clear();
        paramsMap.put("id", id);

        OkHttpManager.getInstance().post("https://www.service-host.example/api/alltest/rights/protection/star", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
                // Reloads only while the activity and the bound views are still there.
                if (getActivity() == null || getActivity().isFinishing() || layout_empty == null) {
                    return;
                }
                // Reload from the server so the row removed locally comes back.
                refreshData();
            }

            @Override
            public void onHttpResponse(CommonBean response) {
                super.onHttpResponse(response);
                Utils.dismissDialog();

                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        try {
                            response.getData();
                            // Uses mContext when one was given, otherwise the activity, to read
                            // the string.
                            ToastUtils.showShort(getActivity(), (mContext != null ? mContext : getActivity()).getString(R.string.cancel));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(getActivity(), response.getMsg());
                }
            }
        });
    }

    /**
     * Takes no parameters, but paramsMap is still cleared so keys left over from the last request
     * are not sent.
     */
    public void getRecommendedDataList() {
        Utils.showDialog(getActivity());

        paramsMap.clear();

        OkHttpManager.getInstance().get("https://www.service-host.example/api/alltest/pub/protection/recommended", paramsMap, new JsonHttpCallback<SelfProtectRightsBean>(SelfProtectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                // On failure only the dialog is closed, and the recommendation list keeps whatever
                // it showed before.
                String s = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final SelfProtectRightsBean response) {
                super.onHttpResponse(response);
                Utils.dismissDialog();

                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        if (tv_recommended_title == null) {
                            return;
                        }

                        try {
                            // The list refill and adapter notify are posted with runOnUiThread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<SelfProtectRightsBean.SelfProtectRightsDataBean> list = response.getData();
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(list);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();

                                    // The recommendation title is shown only when at least one
                                    // item came back.
                                    if (!ListUtils.isEmpty(list)) {
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_recommended_title.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(getActivity(), response.getMsg());
                }
            }
        });
    }
}
