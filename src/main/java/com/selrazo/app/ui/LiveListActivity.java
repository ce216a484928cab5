/*
 * Hosts a vertically paged list of live rooms in which only the selected page has a live room
 * attached and playing. Room data comes either from a single bean in the launching intent or from
 * paged list requests, whose results return through an EventBus event into onLiveListEvent, which
 * appends them to mLiveList. MyLayoutManager callbacks drive playback: a selected page calls
 * playLive and a released page calls releaseLive. mPortraitManager, mLandscapeManager and
 * mCurPosition are the shared state that these two methods set and clear. Lifecycle, configuration
 * and back-press events are forwarded to whichever manager is currently active.
 */
package com.selrazo.app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.liveutil.Event;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.LandscapeLiveManager;
import com.selrazo.app.liveutil.LiveDataBean;
import com.selrazo.app.liveutil.LiveGuideView;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.liveutil.PortraitLiveManager;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间列表：上下滑动切换直播间，每一页由 PortraitLiveManager（竖屏）或 LandscapeLiveManager
 * （横屏，watchType 为 2）驱动。带 live_bean 时只有这一个直播间；否则按 live_page_num /
 * live_position 取所在页的直播列表（live_follow_list 时取关注的直播），并定位到 live_notice_id。
 */
public class LiveListActivity extends BaseActivity {

    public RecyclerView rvLiveList;
    /**
     * Vertical pager that reports page selection and release through OnViewPagerListener; vertical
     * scrolling is switched off in landscape in onConfigurationChanged.
     */
    public MyLayoutManager mLayoutManager;
    public LiveListAdapter mAdapter;
    /**
     * Backing list for LiveListAdapter. It only grows, by appending each fetched page, and items
     * already present are skipped, so adapter positions stay stable while paging.
     */
    public List<LiveItemBean> mLiveList = new ArrayList<>();
    //当前直播间
    public PortraitLiveManager mPortraitManager;
    /**
     * At most one of the two managers is non-null at a time, because playLive calls releaseLive,
     * which nulls both, before creating the new one.
     */
    public LandscapeLiveManager mLandscapeManager;
    /**
     * Adapter position of the page that currently has a room attached, or -1 when nothing is
     * attached; releaseLive always resets it to -1.
     */
    public int mCurPosition = -1;

    public String mLiveNoticeId;
    public boolean isFollowList;
    /**
     * Page requested by the next getLiveList call; it starts from the intent and is incremented
     * when the user reaches the bottom.
     */
    public int mPageNum = 1;
    public int mPageSize = 20;
    /**
     * Position passed by the caller. In the follow list it is an index within a page; otherwise it
     * is an index across all loaded pages and is used to derive mPageNum.
     */
    public int mPosition;
    //是否还有下一页
    public boolean isNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration must happen before getLiveList runs, or the first result event
        // would have no subscriber; it is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        EventBus.getDefault().register(this);
        rvLiveList = findViewById(R.id.rvLiveList);
        mLayoutManager = new MyLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLiveList.setLayoutManager(mLayoutManager);
        mAdapter = new LiveListAdapter();
        rvLiveList.setAdapter(mAdapter);
        // Pages are empty containers, so the only content a page ever shows comes from these
        // callbacks attaching or detaching a manager's root view.
        mLayoutManager.setOnViewPagerListener(new MyLayoutManager.OnViewPagerListener() {
            @Override
            public void onFirstPageSelected(int position, boolean bottom) {
                // The first page laid out is started immediately, with no comparison against
                // mCurPosition.
                playLive(position);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Skips a restart when the page that is already playing settles again.
                if (position != mCurPosition) {
                    playLive(position);
                }
                // 滑到最后一个直播间时加载下一页
                if (bottom && isNext) {
                    // Cleared before the request so that repeated bottom callbacks do not fire
                    // duplicate page loads; onLiveListEvent sets it again from the response.
                    isNext = false;
                    mPageNum = mPageNum + 1;
                    getLiveList();
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that is actually playing is torn down; releasing any other
                // recycled page leaves the current room running.
                if (position == mCurPosition) {
                    releaseLive();
                }
            }
        });

        // With a passed bean, the list holds just that one room and no request is made, so paging
        // never starts because isNext stays false.
        LiveItemBean bean = (LiveItemBean) getIntent().getSerializableExtra("live_bean");
        if (bean != null) {
            mLiveList.add(bean);
            mAdapter.notifyDataSetChanged();
        } else {
            mLiveNoticeId = getIntent().getStringExtra("live_notice_id");
            mPosition = getIntent().getIntExtra("live_position", 0);
            // Any non-empty value of this extra selects the follow list.
            isFollowList = Utils.isNotEmptyStr(getIntent().getStringExtra("live_follow_list"));
            if (isFollowList) {
                // 关注页顶部列表每页 4 个，位置是该页内的下标
                mPageSize = 4;
                mPageNum = getIntent().getIntExtra("live_page_num", 1);
            } else {
                // 直播页的位置是已加载的各页累计下标
                mPageNum = mPosition / mPageSize + 1;
            }
            getLiveList();
        }
        showLiveGuide();
    }

    //首次进入时提示上下滑动切换直播间
    public final void showLiveGuide() {
        // The flag is written before the view is added, so the guide is shown at most once for as
        // long as the stored value persists.
        if (!TencentMmkvUtil.newInstance().getBoolean("isShowLiveGuide")) {
            TencentMmkvUtil.newInstance().setBoolean("isShowLiveGuide", true);
            ((ViewGroup) findViewById(android.R.id.content)).addView(new LiveGuideView(this, null),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    //直播列表
    public void getLiveList() {
        // Only the single page mPageNum with size mPageSize is requested; earlier pages are never
        // refetched.
        Map<String, String> params = new HashMap<>();
        String url;
        if (isFollowList) {
            params.put("orgNameOrTheme", "");
            url = "https://www.livetest.example/api/live/follow/live/list";
        } else {
            params.put("orgName", "");
            url = "https://www.liveapp.example/api/live/pub/broadcast/list";
        }
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(mPageSize));
        // The response is not applied here; it is posted as an event and applied on the main
        // thread in onLiveListEvent.
        OkHttpManager.getInstance().post(url, params, new JsonHttpCallback<LiveDataBean>(LiveDataBean.class) {
            @Override
            public void onHttpResponse(LiveDataBean result) {
                // A missing data list counts as zero items, which makes isNext false for that
                // response.
                int size = result.getData() == null ? 0 : result.getData().size();
                // 满页时认为还有下一页
                EventBus.getDefault().post(new Event.LiveListEvent(result, mLiveList.size() + size, size >= mPageSize, ""));
            }

            @Override
            public void onHttpFailure(Call call, Exception e) {
                // A failure event carries no data bean, so onLiveListEvent takes its early-return
                // branch.
                EventBus.getDefault().post(new Event.LiveListEvent(call, e, e.getMessage()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveListEvent(Event.LiveListEvent event) {
        // A failure or an empty body shows a toast only when nothing has been loaded yet; a
        // failure on a later page is silent.
        if (event.liveDataBean == null || event.liveDataBean.getData() == null) {
            if (mLiveList.isEmpty()) {
                ToastUtils.showShort(this, getString(R.string.loading_exception));
            }
            return;
        }
        // Captured before appending, so the initial scroll happens only after the first successful
        // load.
        boolean first = mLiveList.isEmpty();
        isNext = event.isNext;
        for (LiveItemBean item : event.liveDataBean.getData()) {
            // 同一场直播只保留一次（LiveItemBean 按 liveNoticeId 判断相等）
            if (!mLiveList.contains(item)) {
                mLiveList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (first && !mLiveList.isEmpty()) {
            // Fallback index within the fetched page, e.g. mPosition 45 with page size 20 gives 5;
            // it is replaced when the room with mLiveNoticeId is found.
            int index = mPosition % mPageSize;
            try {
                LiveItemBean target = new LiveItemBean();
                // A null or non-numeric mLiveNoticeId throws here; the exception is swallowed and
                // the fallback index is kept.
                target.liveNoticeId = Integer.parseInt(mLiveNoticeId);
                if (mLiveList.contains(target)) {
                    index = mLiveList.indexOf(target);
                }
            } catch (Exception e) {
            }
            // Clamped to the last item, e.g. index 5 with only 3 rooms loaded scrolls to 2.
            rvLiveList.scrollToPosition(Math.min(index, mLiveList.size() - 1));
        }
    }

    //在该页挂上直播间并开始播放
    public void playLive(int position) {
        // The page view must already be laid out; if it is not, or the position is beyond the
        // data, nothing is played.
        View page = mLayoutManager.findViewByPosition(position);
        if (page == null || position >= mLiveList.size()) {
            return;
        }
        // Tears down the previous room first so that only one manager and one attached root view
        // exist at a time.
        releaseLive();
        LiveItemBean item = mLiveList.get(position);
        ViewGroup root;
        // A watchType of 2 selects the landscape manager; every other value selects the portrait
        // one.
        if (item.getWatchType() == 2) {
            mLandscapeManager = new LandscapeLiveManager(this);
            root = mLandscapeManager.getRootView();
        } else {
            mPortraitManager = new PortraitLiveManager(this);
            root = mPortraitManager.getRootView();
        }
        ((ViewGroup) page).addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCurPosition = position;
        // This check works only because releaseLive nulled both managers just before, so the
        // non-null one is the one just created.
        if (mLandscapeManager != null) {
            mLandscapeManager.onAdd(item);
        } else {
            mPortraitManager.onAdd(item);
        }
    }

    //离开直播间
    public void releaseLive() {
        // onRemove runs before the root is detached, and the manager reference is cleared so later
        // lifecycle callbacks skip it.
        ViewGroup root = null;
        if (mPortraitManager != null) {
            mPortraitManager.onRemove();
            root = mPortraitManager.getRootView();
            mPortraitManager = null;
        }
        if (mLandscapeManager != null) {
            mLandscapeManager.onRemove();
            root = mLandscapeManager.getRootView();
            mLandscapeManager = null;
        }
        // Detaching is needed because recycled page containers are reused, and a root left inside
        // one would appear in another position.
        if (root != null && root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        // Resetting to -1 lets onPageSelected play the same position again after a release.
        mCurPosition = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events are forwarded only to a manager that exists, so with nothing playing
        // they are ignored.
        if (mPortraitManager != null) {
            mPortraitManager.onResume();
        }
        if (mLandscapeManager != null) {
            mLandscapeManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPortraitManager != null) {
            mPortraitManager.onPause();
        }
        if (mLandscapeManager != null) {
            mLandscapeManager.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the landscape manager receives configuration changes.
        if (mLandscapeManager != null) {
            mLandscapeManager.onConfigurationChanged(newConfig);
        }
        // 横屏时不能上下滑动切换直播间
        mLayoutManager.setScrollEnabled(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onBackPressed() {
        // While a landscape room is active, back is handed to its manager and the activity does
        // not finish here.
        if (mLandscapeManager != null) {
            mLandscapeManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The room is released before EventBus unregistration and before super.onDestroy.
        releaseLive();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 每一页是一个空的容器，选中时再挂上直播间的布局
     */
    public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is an empty full-size FrameLayout; playLive adds the room view to it on
            // selection.
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        /**
         * Binding does nothing, because page content depends only on which page is selected, not
         * on the item data.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The page count follows mLiveList, so notifyDataSetChanged after appending exposes
            // new pages.
            return mLiveList.size();
        }
    }
}
