/*
 * Builds the home tab's list from five separately loaded parts: top posters, a guide poster, a
 * rights-case block, one home video and a paged project list. Each part is stored in its own
 * field, and whenever a request answers, buildList rebuilds mDataList from all the fields and
 * redraws the adapter, so parts can arrive in any order. Pull-to-refresh restarts from page 1 and
 * reloads every part, while load-more fetches the next page as long as mPageNum is below mTotal.
 * Taps on rows and posters go through jumpPage, getTestStatus and openProject, which picks a
 * detail screen from a numeric status.
 */
package com.selrazo.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HomeVideoAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CrowdfundingVideoBean;
import com.selrazo.app.bean.HomePageAdvertisingBean;
import com.selrazo.app.bean.HomeProjectBean;
import com.selrazo.app.bean.PosterBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.CrowdfundingVideoActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.ui.ReportActivity;
import com.selrazo.app.ui.RightsProtectionDetailActivity;
import com.selrazo.app.ui.SelfProtectionRightsActivity;
import com.selrazo.app.ui.VideoPlayListActivity;
import com.selrazo.app.utils.ListUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 新版底部导航的首页：顶部轮播、维权案例、首页视频、抱团测项目和自行维权条目混排的列表，中间插一张视频引导图。
 * 列表条目由HomeVideoAdapter按位置分类型：0 顶部轮播，1 维权案例，2 视频（有时），6 或末尾 引导图（有时）。
 */
public class HomeFragment extends BaseFragment {

    /**
     * Inflated once and reused, so init and the first load run only on the first onCreateView.
     */
    public View mHomeView;
    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView recyclerView;
    public HomeVideoAdapter mAdapter;
    /**
     * Rows shown by the adapter; buildList clears and refills this same list from the part fields
     * below, then notifies the adapter.
     */
    public List<HomeProjectBean.HomeProjectDataBean> mDataList = new ArrayList<>();

    //各部分数据，任一部分返回后重新拼装列表
    public List<PosterBean.PosterDataBean> mTopPosterList = new ArrayList<>();
    /**
     * Null until loaded; the rights row is added to the list even while this is null.
     */
    public HomePageAdvertisingBean.RightAdvertisingDataBean mRightAdvertising;
    /**
     * Null when not yet loaded or when the video list came back empty; in that case there is no
     * video row.
     */
    public CrowdfundingVideoBean.CrowdfundingVideoDataBean mHomeVideo;
    /**
     * Only the first guide poster is kept; null means no guide row.
     */
    public PosterBean.PosterDataBean mGuidePoster;
    /**
     * Accumulates pages: page 1 replaces its contents and later pages append.
     */
    public List<HomeProjectBean.HomeProjectDataBean> mProjectList = new ArrayList<>();

    /**
     * 页码从1开始；mTotal 为接口给的总页数
     */
    public int mPageNum = 1;
    /**
     * 0 until the first page answers, so a load-more before that fetches nothing and turns
     * load-more off.
     */
    public int mTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mHomeView == null) {
            mHomeView = inflater.inflate(R.layout.fragment_home, container, false);
            init();
            refreshData();
        }
        // A View can have only one parent. When the fragment's view is recreated, the cached view
        // may still sit in the old container, and adding it again would throw
        // IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }
        return mHomeView;
    }

    public final void init() {
        smartRefreshLayout = mHomeView.findViewById(R.id.smartRefreshLayout);
        recyclerView = mHomeView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new HomeVideoAdapter(getActivity(), getActivity(), mDataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HomeVideoAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int postion) {
                // Negative positions are ignored before indexing mDataList.
                if (postion < 0) return;
                HomeProjectBean.UserTestVo bean = mDataList.get(postion).getUserTestListVo();
                // Only rows with a user-test entry and a non-empty test id open a project, and the
                // status decides which screen opens.
                if (bean != null && !TextUtils.isEmpty(bean.getTestId())) {
                    openProject(bean.getTestId(), bean.getStatus());
                }
            }

            @Override
            public void onRightItemClick(View view, int position) {
                if (position < 0) return;
                HomeProjectBean.SelfAdvocacyVo bean = mDataList.get(position).getSelfAdvocacyVo();
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    // Concatenation turns the id into a string whatever its type.
                    bundle.putString("detailId", "" + bean.getId());
                    SelfProtectionRightsActivity.openActivity(getActivity(), bundle);
                }
            }

            @Override
            public void onVideoClick(View view, int postion) {
                // Opens the video kept in mHomeVideo; the row position is not used.
                if (mHomeVideo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", mHomeVideo.getVideoId());
                    VideoPlayListActivity.openActivity(getActivity(), bundle);
                }
            }

            @Override
            public void onVideoMoreClick(View view, int postion) {
                CrowdfundingVideoActivity.openActivity(getActivity());
            }

            @Override
            public void onGuideClick(View view, int postion) {
                if (mGuidePoster != null) {
                    jumpPage(mGuidePoster.getHref());
                }
            }

            @Override
            public void onTopAdvertisementClick(View view, int postion, String href) {
                jumpPage(href);
            }

            @Override
            public void onSkipRightsPageClick(View view, int postion) {
                //切到底部导航的维权页签
                if (MainActivity.navView != null) {
                    // navView is static on MainActivity and may be null when that activity has not
                    // set it.
                    MainActivity.navView.setSelectedItemId(R.id.navigation_protection);
                }
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
                // The header closes after one second whether or not the requests have answered.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the next page only while mPageNum is below mTotal.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    getHomeProjectList();
                }
                refreshLayout.finishLoadmore();
                // Once the last page has been requested, load-more is switched off until
                // refreshData turns it back on. For example, with mTotal 3 and page 2 showing, a
                // load-more fetches page 3 and then disables itself.
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.setEnableLoadmore(false);
                }
            }
        });
    }

    /**
     * 从第一页重新加载各部分
     */
    public void refreshData() {
        // Reset before the requests, because getHomeProjectList reads mPageNum to pick the page
        // and its response clears mProjectList only when the page is 1.
        mPageNum = 1;
        smartRefreshLayout.setEnableLoadmore(true);
        // Each of the five parts is requested in turn, and each response calls buildList, so the
        // list is rebuilt once per answer and fills in as the parts arrive.
        getTopPosterList();
        getGuidePoster();
        getRightAdvertising();
        getHomeVideo();
        getHomeProjectList();
    }

    /**
     * 拼装列表：顶部轮播、维权案例固定在0、1位，有视频时在2位，引导图在6位（不足7条时在末尾）
     */
    public void buildList() {
        // Guards calls that come before init has set up the views.
        if (recyclerView == null) return;
        mDataList.clear();
        HomeProjectBean.HomeProjectDataBean top = new HomeProjectBean.HomeProjectDataBean();
        // The top row carries the top poster list, even when that list is empty.
        top.setShowGuide(true);
        top.setPosterDataList(mTopPosterList);
        mDataList.add(top);

        HomeProjectBean.HomeProjectDataBean rights = new HomeProjectBean.HomeProjectDataBean();
        rights.setRightAdvertisingDataBean(mRightAdvertising);
        mDataList.add(rights);

        // The adapter's flags are set together with the list so its position-based row types match
        // the optional rows actually present.
        mAdapter.isShowSecond = mHomeVideo != null;
        if (mHomeVideo != null) {
            HomeProjectBean.HomeProjectDataBean video = new HomeProjectBean.HomeProjectDataBean();
            video.setVideoData(mHomeVideo);
            mDataList.add(video);
        }

        mDataList.addAll(mProjectList);

        mAdapter.isShowGuide = mGuidePoster != null;
        if (mGuidePoster != null) {
            HomeProjectBean.HomeProjectDataBean guide = new HomeProjectBean.HomeProjectDataBean();
            guide.setPosterDataBean(mGuidePoster);
            // With a video and 5 projects the list has 8 rows, so the guide goes in at index 6.
            // With no video and 3 projects it has 5 rows, so the guide is appended at index 5.
            if (mDataList.size() >= 6) {
                mDataList.add(6, guide);
            } else {
                mDataList.add(guide);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 轮播图：position 9 为首页顶部，11 为首页视频引导图
     */
    public void getRotation(String position, final boolean isTop) {
        // paramsMap is inherited and shared by every request here; it is cleared so keys from an
        // earlier call are not sent again.
        paramsMap.clear();
        paramsMap.put("platform", "2");
        paramsMap.put("position", position);
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.appserver.example/api/system/pub/rotation/list", paramsMap, new JsonHttpCallback<PosterBean>(PosterBean.class) {
            @Override
            public void onHttpResponse(PosterBean result) {
                super.onHttpResponse(result);
                // A null or non-200 answer leaves the previous data and the list as they were.
                if (result == null || result.getCode() != 200) return;
                List<PosterBean.PosterDataBean> list = result.getData();
                if (isTop) {
                    mTopPosterList.clear();
                    // The list is cleared first, so an empty answer removes the top posters.
                    if (!ListUtils.isEmpty(list)) mTopPosterList.addAll(list);
                } else {
                    mGuidePoster = ListUtils.isEmpty(list) ? null : list.get(0);
                }
                buildList();
            }
        });
    }

    public void getTopPosterList() {
        getRotation("9", true);
    }

    public void getGuidePoster() {
        getRotation("11", false);
    }

    /**
     * 首页维权案例（最多显示4个）
     */
    public void getRightAdvertising() {
        // Sent with the app's shared OkHttp client rather than OkHttpManager, so the JSON is
        // parsed here by hand.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .url("https://www.appserver.example/api/alltest/pub/home/advertising")
                .get()
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            // A network failure is ignored and the previous value stays.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closing the response on error releases the connection; on success,
                    // body().string() reads the body and closes it.
                    response.close();
                    return;
                }
                // The body is read on OkHttp's background callback thread; only the parsing and
                // the list rebuild go to the UI thread.
                final String result = response.body().string();
                // The fragment may have been detached by the time the answer arrives, and in that
                // case nothing is done.
                if (getActivity() == null || getActivity().isFinishing()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Only a 200 answer with a data object replaces the value; any parsing
                            // error is swallowed and the old value is kept.
                            if (object.optInt("code") == 200 && object.optJSONObject("data") != null) {
                                mRightAdvertising = new Gson().fromJson(object.optJSONObject("data").toString(), HomePageAdvertisingBean.RightAdvertisingDataBean.class);
                                buildList();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * 首页视频：取推到首页的第一条
     */
    public void getHomeVideo() {
        paramsMap.clear();
        paramsMap.put("doesIndex", "true");
        paramsMap.put("doesTop", "false");
        paramsMap.put("type", "");
        paramsMap.put("pageNum", "1");
        // Page 1 with a page size of 1, so at most the first matching video comes back.
        paramsMap.put("pageSize", "1");
        OkHttpManager.getInstance().post("https://www.appserver.example/api/live/pub/video/alltest/list", paramsMap, new JsonHttpCallback<CrowdfundingVideoBean>(CrowdfundingVideoBean.class) {
            @Override
            public void onHttpResponse(CrowdfundingVideoBean result) {
                super.onHttpResponse(result);
                if (result == null || result.getCode() != 200) return;
                // An empty list clears the video, which removes its row on rebuild.
                mHomeVideo = ListUtils.isEmpty(result.getData()) ? null : result.getData().get(0);
                buildList();
            }
        });
    }

    /**
     * 首页列表：抱团测项目（type 0）和自行维权（type 1），分页
     */
    public void getHomeProjectList() {
        paramsMap.clear();
        // The page number is captured when the request is built; the response checks mPageNum
        // against 1 again when it arrives.
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "10");
        OkHttpManager.getInstance().get("https://www.appserver.example/api/alltest/pub/home/list", paramsMap, new JsonHttpCallback<HomeProjectBean>(HomeProjectBean.class) {
            @Override
            public void onHttpResponse(HomeProjectBean result) {
                super.onHttpResponse(result);
                if (result == null || result.getCode() != 200) return;
                // Refreshed from every page's answer, so load-more always compares against the
                // latest total.
                mTotal = result.getTotal();
                if (mPageNum == 1) {
                    mProjectList.clear();
                }
                if (!ListUtils.isEmpty(result.getData())) {
                    mProjectList.addAll(result.getData());
                }
                buildList();
            }
        });
    }

    /* banner图跳转*/
    public final void jumpPage(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The full url is parsed first so its query parameters can still be read after the switch
        // key is cut down to the part before "?". For example, "ReportDetail?reportID=12" opens
        // ReportActivity with testId "12".
        Uri uri = Uri.parse(url);
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        Bundle bundle = new Bundle();
        // Any other name is ignored.
        switch (url) {
            // 维权详情
            case "SafeguardRightDetail":
                bundle.putString("caseId", uri.getQueryParameter("SafeguardRightID"));
                RightsProtectionDetailActivity.openActivity(getActivity(), bundle);
                break;
            // 报告详情
            case "ReportDetail":
                bundle.putString("testId", uri.getQueryParameter("reportID"));
                ReportActivity.openActivity(getActivity(), bundle);
                break;
            // 众创详情：先查项目状态再决定打开哪个页面
            case "CrowdfundingDetail":
                // Which screen opens depends on the project's status, so the status is fetched
                // first and then passed to openProject.
                getTestStatus(uri.getQueryParameter("CrowdfundingID"));
                break;
            default:
                break;
        }
    }

    public void getTestStatus(final String testId) {
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.appserver.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                // If the answer is null, the code is not 200, or the data is not an integer, the
                // check fails or the thrown exception is caught here, and nothing opens.
                try {
                    if (result.getCode() == 200 && result.getData() != null) {
                        openProject(testId, Integer.parseInt(result.getData()));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 按项目状态打开对应的详情页
     */
    public void openProject(String testId, int status) {
        // No activity means the fragment is detached, so nothing opens.
        if (getActivity() == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("testId", testId);
        // The status is passed along as a string beside the test id.
        bundle.putString("status", String.valueOf(status));
        // Status 2 opens ConfirmReleaseCrowdfundingActivity and status 5 opens
        // CrowdfundingDetail2Activity; statuses not listed open nothing.
        switch (status) {
            case -3:
            case -1:
            case 0:
                ProjectReviewDetailsActivity.openActivity(getActivity(), bundle);
                break;
            case 2:
                ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle);
                break;
            case -2:
            case -4:
            case 3:
                CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                CrowdfundingDetail2Activity.openActivity(getActivity(), bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because loading starts from onCreateView instead.
     */
    @Override
    public void lazyLoad() {
    }
}
