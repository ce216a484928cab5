/*
 * Runs the broadcaster's management screen. On every resume it sends five POST requests: author
 * auth status, a paged history of broadcasts, the pending notice, the organization profile and
 * aggregate statistics. Each reply arrives on an OkHttp thread and reaches the views through
 * runOnUiThread. The start button and the notice card both check auth status, the recorded-audio
 * permission and the static mIsLiving flag before opening the push screen. When the history shows
 * a broadcast still running that was started on this device, a dialog offers to resume or end it.
 * Ending runs order, like, new-fan and IM-group lookups in sequence and finishes in livingEnd.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveManAdapter;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.bean.LiveManageBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Installation;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveManageActivity extends BaseActivity {
    /**
     * IM SDK listener, registered in manageInit and removed in onDestroy. When the user signature
     * expires or this login is kicked offline, it calls getImUserId to obtain a fresh IM identity.
     */
    public V2TIMSDKListener mLiveImListener;
    @BindView(R.id.rlComTop)
    public RelativeLayout rlComTop;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Bound to the tvCooper view, but it serves as the top-right menu button that tv_submit opens
     * through rightMenu with mode 3.
     */
    @BindView(R.id.tvCooper)
    public TextView tvMenu;
    @BindView(R.id.tvLiveDuration)
    public TextView tvLiveDuration;//直播时长
    @BindView(R.id.tvAudienceC)
    public TextView tvAudienceC; //观众数
    @BindView(R.id.tvLiveFans)
    public TextView tvLiveFans;//新粉丝数
    @BindView(R.id.tvPraiseCount)
    public TextView tvPraiseCount;//获赞数
    @BindView(R.id.tvFansCount)
    public TextView tvFansCount;//粉丝数
    @BindView(R.id.tvAuthorName)
    public TextView tvAuthorName;
    @BindView(R.id.tvAuthorId)
    public TextView tvAuthorId;
    @BindView(R.id.tvOrgName)
    public TextView tvOrgName;
    @BindView(R.id.imgOrgIcon)
    public ImageView imgOrgIcon;
    @BindView(R.id.tvLiveHead)
    public TextView tvLiveHead;
    @BindView(R.id.tvLivesCount)
    public TextView tvLivesCount;
    @BindView(R.id.tvOrderCount)
    public TextView tvOrderCount;
    @BindView(R.id.tvSubject)
    public TextView tvSubject;
    @BindView(R.id.tvNoticeTime)
    public TextView tvNoticeTime;
    @BindView(R.id.tvNoticeCount)
    public TextView tvNoticeCount;
    @BindView(R.id.rvLive)
    public SlideRecyclerView rvLive;
    @BindView(R.id.tvLiveCount)
    public TextView tvLiveCount;
    @BindView(R.id.imgNoticeIcon)
    public ImageView imgNoticeIcon;
    @BindView(R.id.imgLiveAuth)
    public ImageView imgLiveAuth;
    @BindView(R.id.tvLiveComCount)
    public TextView tvLiveComCount;
    @BindView(R.id.tvPraCount)
    public TextView tvPraCount;
    @BindView(R.id.tvGoodsClick)
    public TextView tvGoodsClick;
    @BindView(R.id.tvDateMenu)
    public TextView tvDateMenu;
    @BindView(R.id.llDateMore)
    public LinearLayout llDateMore;
    @BindView(R.id.llLiveDataSta)
    public LinearLayout llLiveDataSta;
    @BindView(R.id.tvNoLiving)
    public TextView tvNoLiving;
    @BindView(R.id.rlLiveNotice)
    public RelativeLayout rlLiveNotice;
    @BindView(R.id.tvNoticeGoodsCount)
    public TextView tvNoticeGoodsCount;
    @BindView(R.id.tvOrderAmount)
    public TextView tvOrderAmount;
    @BindView(R.id.serLiveManage)
    public SmartRefreshLayout serLiveManage;
    @BindView(R.id.nsvLiving)
    public NestedScrollView nsvLiving;
    /**
     * Kept as a field so the scroll listener can read the adapter's item count and scroll back
     * after requesting the next page.
     */
    public MyLinearLayoutManager mManager;
    /**
     * Built once in livingInfo over mLiveData. Later responses change that list in place and call
     * notifyDataSetChanged, so the list reference must never be replaced.
     */
    public LiveManAdapter mLiveAdapter;
    /**
     * Same list instance the adapter displays. Page 1 clears it before refilling; later pages
     * append to it. Click handlers and replayTip index into it directly.
     */
    public List<LiveManageBean> mLiveData = new ArrayList<>();
    /**
     * Scratch bean reused for each row while parsing a history page; each row gets a new instance
     * before it is added.
     */
    public LiveManageBean mLiveBean;
    /**
     * Row count from the history reply's total field (0 when absent). Together with mPageSize it
     * gives the page count, and it is shown in the list header.
     */
    public int mTotal;
    public int mPageSize = 20;
    /**
     * 1-based page index. It is reset to 1 on resume, pull-to-refresh, delete and broadcast end,
     * which makes the next history reply clear the list instead of appending.
     */
    public int mPageNum = 1;
    /**
     * Position passed to scrollToPosition right after a next-page request is sent.
     */
    public int lastVisibleItemPosition = -1;
    /**
     * 1 while liveNoticeInfo finds a pending notice, -1 when none or after a successful delete.
     * toLiveNotice refuses to create another notice while it is 1.
     */
    public int mIsNoticeEx = -1;
    /**
     * Like count read in getPraiseCount and passed along the end-of-broadcast chain.
     */
    public int mLiveLikeCount;
    /**
     * New-fan count read in getLiveNewFans and sent to livingEnd.
     */
    public int mLiveNewFansCount;
    /**
     * Order amount read in getOrderInfo, the first step of the end chain.
     */
    public double mLiveOrderAmount;
    /**
     * Order count read in getOrderInfo and passed down the chain to livingEnd.
     */
    public int mLiveOrderCount;

    @OnClick(R.id.rlBack)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tvCooper)
    public void tv_submit() {
        rightMenu(tvMenu, 3);
    }

    /**
     * mOrgType and mOrgId are filled by getOrgInfo. Before its reply arrives they hold whatever an
     * earlier instance stored in these static fields, or 0 and null. Type 1 opens the org home;
     * any other value opens the shop home.
     */
    @OnClick(R.id.rlOrgHome)
    public void rlOrgHome() {
        Intent intent;
        if (mOrgType == 1) {
            intent = new Intent(LiveManageActivity.this, ShopOrgHomeActivity.class);
        } else {
            intent = new Intent(LiveManageActivity.this, ShopHomeActivity.class);
        }
        intent.putExtra("mec_id", mOrgId);
        startActivity(intent);
    }

    /**
     * Unlike tvLiveStart there is no double-click guard here. Mode 2 reaches toLiveNotice only
     * once the audio permission is already granted.
     */
    @OnClick(R.id.tvLiveNotice)
    public void tvLiveNotice() {
        if (!mIsAuth) {//跳转到主播认证界面
            startActivity(new Intent(LiveManageActivity.this, LiveAuthorRAuthActivity.class));
        } else {
            verifyAudioPermissions(2);
        }
    }//tvLiveNotice

    @OnClick(R.id.tvLiveStart)
    public void tvLiveStart() {
        // A tap that Utils.isFastDoubleClick flags as repeated is dropped, so one tap cannot open
        // two push screens.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (!mIsAuth) {//跳转到主播认证界面
            startActivity(new Intent(LiveManageActivity.this, LiveAuthorRAuthActivity.class));
        } else {//1、开启相机和麦克风
            verifyAudioPermissions(1);
        }
    }//tvLiveStart

    @OnClick(R.id.imgNoticeEdit)
    public void imgNoticeEdit() {
        // The notice card's edit icon does not open an editor. It opens the bottom sheet built by
        // liveNoticeRevoke, whose only action deletes the notice.
        liveNoticeRevoke();
    }//imgNoticeEdit

    @OnClick(R.id.imgLiveAuth)
    public void imgLiveAuth() {
        // The auth badge is visible only when getAuthorStatus reported false. It opens the auth
        // screen with the current status.
        toAuthorRAuth();
    }//imgLiveAuth

    @OnClick(R.id.tvDateMenu)
    public void tvDateMenu() {
        dataMenu();
    }//tvDateMenu

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manage);
        // Binding must happen before manageInit, which reads the bound views. No data is fetched
        // here because onResume, which always follows onCreate, calls getData.
        unbinder = ButterKnife.bind(this);
        manageInit();
    }

    public final void manageInit() {
        JCBApplication.getInstance().addActivity(this);
        // The top bar and the status bar share the msg_notice_start color. The light-status-bar
        // flag asks the system for dark icons on that light color. setSystemUiVisibility replaces
        // all other flags.
        rlComTop.setBackgroundColor(getColor(R.color.msg_notice_start));
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.msg_notice_start);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tvTitle.setText(getString(R.string.mine_fun_live_manage));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        // Both small tap targets get an expanded touch area of 44, in whatever unit
        // Utils.setTouchDelegate applies.
        Utils.setTouchDelegate(tvMenu, 44);
        Utils.setTouchDelegate(tvDateMenu, 44);
        mManager = new MyLinearLayoutManager(LiveManageActivity.this);
        rvLive.setLayoutManager(mManager);
        //初始化音质为音乐
        mAudioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic;
        // Only installs the adapter and its click callbacks; rows appear when getLivingList
        // returns.
        livingInfo();
        nsvLiving.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // Any exception in the scroll handler is swallowed, so a layout without a child
                // view or an adapter error cannot crash scrolling.
                try {

                    // Pull-to-refresh is enabled only while the content sits at the top. A drag
                    // anywhere else scrolls the content instead of starting a refresh.
                    if (scrollY != 0) {
                        serLiveManage.setEnabled(false);
                    } else {
                        serLiveManage.setEnabled(true);
                    }
                    // 列表条目数
                    int lastVisibleItem = mManager.getItemCount();
                    // 滑动到底部时加载下一页
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // 总页数
                        int totalPage = (int) Math.ceil((mTotal * 1.0 / mPageSize));
                        // The bottom is reached when scrollY equals the child's height minus the
                        // viewport's height. Example: total 45 and page size 20 give ceil(2.25) =
                        // 3 pages. A full first page (20 items ≥ 20) allows pages 2 and 3; at page
                        // 3 the toast shows instead. A first page under 20 items requests nothing
                        // and shows no toast.
                        if (lastVisibleItem >= mPageSize) {
                            if (mPageNum < totalPage) {
                                mPageNum = mPageNum + 1;
                                // getLivingList is asynchronous, so the scroll call below runs
                                // before the new rows arrive.
                                getLivingList();
                                mManager.scrollToPosition(lastVisibleItemPosition);
                            } else {
                                ToastUtils.showShort(LiveManageActivity.this, getString(R.string.home_bottom));
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
        serLiveManage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once. The reload runs 1000 ms later through
                // rvLive.postDelayed on the main thread, starting again from page 1.
                serLiveManage.finishRefresh();
                rvLive.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum = 1;
                        getData();
                    }
                }, 1000);
            }
        });
        mLiveImListener = new V2TIMSDKListener() {
            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                getImUserId();
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                getImUserId();
            }
        };
        // The listener lives in the IM SDK's singleton manager and holds this activity, so
        // onDestroy must remove it.
        V2TIMManager.getInstance().addIMSDKListener(mLiveImListener);
    }//manageInit

    /**
     * Holds the current permission-rationale banner so onRequestPermissionsResult can dismiss it
     * when the system dialog closes.
     */
    public Snackbar snackbar;
    /**
     * Set to 1 when verifyAudioPermissions finds RECORD_AUDIO missing, and to -1 when it finds it
     * granted. The notice card refuses to launch while it is 1.
     */
    public int requestPer = -1;

    /**
     * Only RECORD_AUDIO decides the branch. When audio is missing, the camera is requested first
     * with code 18, and that result's handler then requests audio with code 19. The mode is not
     * stored, so after granting, the user must tap again to reach the switch.
     */
    public void verifyAudioPermissions(int mode) {
        // 检测是否有录音权限
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPer = 1;
            // When mHasVideoReplay holds anything but -1, a missing audio permission triggers no
            // request at all.
            if (mHasVideoReplay == -1) {
                //判断是否已经进行相机授权
                boolean isRequestCamera = TencentMmkvUtil.newInstance().getBoolean("isRequestCamera");
                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                // The rationale snackbar is meant for the first camera prompt. It needs three
                // conditions: no stored "isRequestCamera" flag, the camera still denied
                // and the system not offering its own rationale.
                if (!isRequestCamera && cameraPermission == PackageManager.PERMISSION_DENIED) {
                    // shouldShowRequestPermissionRationale returns false both before the first
                    // request and after the user chose not to be asked again. The stored flag is
                    // what separates these two cases.
                    boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA);
                    if (!isShow) {
                        //显示说明
                        snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        showRightTip_2(snackbar, "相机权限使用说明\n星播通申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
                    }
                }
                // 申请相机权限
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA},
                        18);
            }
        } else {
            requestPer = -1;
            switch (mode) {
                case 1://直播
                    // With a broadcast already running, exitView(3, -1) is shown instead of
                    // opening a second push screen.
                    if (mIsLiving == 1) {
                        exitView(3, -1);
                    } else {
                        // Stream type 1 with mode 1, so toLiveAct adds no notice extras.
                        toLiveAct(1, 1);
                    }
                    break;
                case 2://直播预告
                    toLiveNotice();
                    break;
            }
        }
    }//verifyAudioPermissions

    public void dataMenu() {
        // The label itself holds the toggle state. Showing live_date_open means the extra rows are
        // hidden, so a tap reveals them and switches the label and arrow icon.
        if (tvDateMenu.getText().equals(getString(R.string.live_date_open))) {
            llDateMore.setVisibility(View.VISIBLE);
            tvDateMenu.setText(getString(R.string.live_date_close));
            tvDateMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.live_date_open, 0);
        } else {
            llDateMore.setVisibility(View.GONE);
            tvDateMenu.setText(getString(R.string.live_date_open));
            tvDateMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.live_date_close, 0);
        }
    }//dataMenu

    @Override
    public void onResume() {
        super.onResume();
        // All five requests rerun on every resume, the list from page 1. Changes made in other
        // screens, such as a new notice, an ended broadcast or a new auth status, are picked up on
        // return.
        mPageNum = 1;
        // getData reloads everything here, so the first load after onCreate also comes through
        // this path.
        getData();
    }//onResume

    @Override
    public void onRestart() {
        super.onRestart();
    }//onRestart

    public void getData() {
        // The five requests run independently and their replies can arrive in any order. Each
        // writes its own views and fields, so no reply depends on another.
        getAuthorStatus();
        getLivingList();
        liveNoticeInfo();
        getOrgInfo();
        getLiveStaInfo();
    }//getData

    @SuppressLint("SetTextI18n")
    public void livingInfo() {
        // The adapter is bound to the mLiveData instance, and the click callbacks below read rows
        // from that same list by position.
        mLiveAdapter = new LiveManAdapter(LiveManageActivity.this, mLiveData);
        rvLive.setAdapter(mLiveAdapter);
        mLiveAdapter.setOnDeleteClickListener(new LiveManAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The position indexes mLiveData at tap time. The delete request carries that
                // row's notice id and reloads page 1 if it succeeds.
                String liveNoticeId = mLiveData.get(position).getLiveNoticeId();
              liveDelete(liveNoticeId,position);
            }
        });
        mLiveAdapter.setOnItemClickListener(new LiveManAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String androidId = Installation.id(LiveManageActivity.this);

                int status = mLiveData.get(position).getLiveStatus();
                boolean doesFollow = mLiveData.get(position).isFollow();
                String liveNoticeId = mLiveData.get(position).getLiveNoticeId();
                String liveCover = mLiveData.get(position).getLiveCover();
                String liveSubject = mLiveData.get(position).getLiveSubject();
                String androidCid = mLiveData.get(position).getAndroidCid();
                String liveStartTime = mLiveData.get(position).getLiveStartTime();
                String orgId = mLiveData.get(position).getOrgId();
                String orgName = mLiveData.get(position).getOrgName();
                String orgLogo = mLiveData.get(position).getOrgLogo();
                int orgType = mLiveData.get(position).getOrgType();
                long liveLength = mLiveData.get(position).getLiveLength();
                int liveViewCount = mLiveData.get(position).getLiveViewCount();
                int newFans = mLiveData.get(position).getNewFans();
                int liveLikesCount = mLiveData.get(position).getLiveLikesCount();
                int liveCommentCount = mLiveData.get(position).getLiveCommentCount();
                int totalAudience = mLiveData.get(position).getTotalAudience();
                int orderNum = mLiveData.get(position).getOrderNum();
                double orderAmount = mLiveData.get(position).getOrderAmount();
                Intent intent = null;
                // Status 1 on this organization's own broadcast (GlobalVar.org_id) shows a tip and
                // returns. A running broadcast of another org leaves intent null, so nothing
                // opens. Status 2 opens the statistics screen. Any other status opens nothing.
                switch (status) {
                    case 1://直播中
                        if (GlobalVar.org_id.equals(orgId)) {
                            ToastUtils.showShort(LiveManageActivity.this, getString(R.string.living_tip));
                            return;
                        }
                        break;
                    case 2://直播数据统计
                        intent = new Intent(LiveManageActivity.this, LiveStatisticsActivity.class);
                        // The stored liveLength (the row's liveTimes field) is handed to
                        // Utils.returnHms to build the duration text.
                        intent.putExtra("live_time", Utils.returnHms(liveLength));
                        intent.putExtra("live_total_view_count", liveViewCount);
                        intent.putExtra("live_new_fans_count", newFans);
                        intent.putExtra("live_order_count", orderNum);
                        intent.putExtra("live_praise_count", liveLikesCount);
                        intent.putExtra("live_comment_count", liveCommentCount);
                        intent.putExtra("live_order_amount", orderAmount);
                        intent.putExtra("live_cover", liveCover);
                        // live_role 1 together with the notice id tells the statistics screen
                        // which broadcast and viewpoint to show.
                        intent.putExtra("live_role", 1);
                        intent.putExtra("live_notice_id", liveNoticeId);
                        break;
                }

                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }//livingInfo

    public void getLivingList() {
        // The loading dialog is shown on every call and dismissed on network failure, on a
        // non-success HTTP status, and before parsing a success.
        Utils.showDialog(LiveManageActivity.this);
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("pageNum", String.valueOf(mPageNum));
        formBody.add("pageSize", String.valueOf(mPageSize));
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/broadcast/history/list").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissDialog();
                    }
                });
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the OkHttp thread because string() blocks. Only view
                    // updates and list changes run on the UI thread.
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // 列表数据
                                if (mPageNum == 1) {
                                    // The list is cleared inside the UI runnable rather than when
                                    // the request is sent, so the old rows stay visible until the
                                    // new page 1 arrives.
                                    mLiveData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(jsonData);
                                //total，data
                                // 列表总数
                                mTotal = jsonObject.optInt("total");
                                //拿到data属性中的所有数据
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array shows the no-broadcast text and hides the
                                // list.
                                if (jsonArray.length() > 0) {
                                    tvNoLiving.setVisibility(View.GONE);
                                    rvLive.setVisibility(View.VISIBLE);
                                    List<Integer> liveStatusList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject liveArray = jsonArray.getJSONObject(i);
                                        mLiveBean = new LiveManageBean();
                                        mLiveBean.setLiveId(liveArray.optString("groupId"));
                                        mLiveBean.setLiveNoticeId(liveArray.optString("liveNoticeId"));
                                        mLiveBean.setLiveSubject(liveArray.optString("theme"));
                                        // The status feeds both the bean and liveStatusList, which
                                        // decides below whether a broadcast is still running.
                                        int status = liveArray.optInt("status");
                                        liveStatusList.add(status);
                                        mLiveBean.setLiveStatus(status);
                                        // JSON keys differ from setter names: totalAudience
                                        // becomes the view count, frontCover the cover, theme the
                                        // subject, groupId the live id.
                                        mLiveBean.setLiveViewCount(liveArray.optInt("totalAudience"));
                                        mLiveBean.setLiveCover(liveArray.optString("frontCover"));
                                        mLiveBean.setLiveStartTime(liveArray.optString("liveStartTime"));
                                        mLiveBean.setLiveEndTime(liveArray.optString("liveEndTime"));
                                        mLiveBean.setFollow(liveArray.optBoolean("doesFollow"));
                                        mLiveBean.setOrgId(liveArray.optString("orgId"));
                                        mLiveBean.setOrgName(liveArray.optString("orgName"));
                                        mLiveBean.setOrgLogo(liveArray.optString("orgLogo"));

                                        mLiveBean.setOrgType(liveArray.optInt("orgType"));
                                        // liveTimes becomes the stored length that the click
                                        // handler formats for the statistics screen.
                                        mLiveBean.setLiveLength(liveArray.optLong("liveTimes"));
                                        mLiveBean.setNewFans(liveArray.optInt("newFans"));
                                        mLiveBean.setLiveLikesCount(liveArray.optInt("likes"));
                                        mLiveBean.setLiveCommentCount(liveArray.optInt("comments"));
                                        mLiveBean.setOrderNum(liveArray.optInt("orderCount"));
                                        mLiveBean.setOrderAmount(liveArray.optDouble("totalAmount"));
                                        // androidCid is compared in replayTip against this
                                        // installation's id, so only the device that started a
                                        // broadcast is offered to resume it.
                                        mLiveBean.setAndroidCid(liveArray.optString("androidCid"));
                                        mLiveData.add(mLiveBean);
                                    }
                                    // Any row with status 1 on this page marks a broadcast as
                                    // still running. replayTip then reads the row that matched.
                                    // A later page without one keeps what the earlier pages found.
                                    if ((liveStatusList.contains(1))) {//直播中，不能再开播
                                        // mIsLiving is static, so start clicks, the notice card
                                        // and replayTip all read this same flag.
                                        mIsLiving = 1;
                                        // 有直播中的记录，提示是否继续直播
                                        replayTip();
                                    } else if (mPageNum == 1) {
                                        mIsLiving = -1;
                                    }
                                    if (mLiveAdapter != null) {
                                        mLiveAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    tvNoLiving.setVisibility(View.VISIBLE);
                                    rvLive.setVisibility(View.GONE);
                                }
                                // The header shows the server total, not the loaded row count, for
                                // example "(45)" while only 20 rows are loaded.
                                tvLiveCount.setText(getString(R.string.live_manage) + "(" + mTotal + ")");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });//run
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                        }
                    });
                }
            }//onResponse
        });
    }//getLivingList

    /**
     * The empty POST body identifies the organization only through the Authorization header.
     * Failures and non-success replies leave the header as it was.
     */
    public void getOrgInfo() {
        FormBody.Builder formBody = new FormBody.Builder();
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/broadcast/org/detail").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                //拿到data属性中的所有数据
                                JSONObject liveArray = jsonObject.getJSONObject("data");
                                //orgId,orgName,orgType,orgLogo,likes,fans,realName,realId
                                mOrgType = liveArray.optInt("orgType");
                                // The logo, id and name are stored for rlOrgHome, toLiveNotice and
                                // toLiveAct. mOrgType and mOrgId are static and outlive this
                                // instance.
                                mOrgLogo = liveArray.optString("orgLogo");
                                mOrgId = liveArray.optString("orgId");
                                mOrgName = liveArray.optString("orgName");
                                //机构名称
                                if (Utils.isNotEmptyStr(mOrgName)) {
                                    tvOrgName.setText(mOrgName);
                                }
                                //头像
                                if (!isDestroyed()) {
                                    if (Utils.isNotEmptyStr(mOrgLogo)) {
                                        imgOrgIcon.setVisibility(View.VISIBLE);
                                        Glide.with(LiveManageActivity.this).asBitmap().load(mOrgLogo)
                                                .disallowHardwareConfig().circleCrop().into(imgOrgIcon);
                                    } else {
                                        // Without a logo URL, a text avatar built from the org
                                        // name by Utils.setOrgIcon fills tvLiveHead instead.
                                        tvLiveHead.setVisibility(View.VISIBLE);
                                        Utils.setOrgIcon(LiveManageActivity.this, mOrgName, tvLiveHead, 20, 1);
                                    }
                                }

                                //获赞数，粉丝数
                                int likes = liveArray.optInt("likes");
                                // Likes and fans go through Utils.fansFollowCount with modes 1 and
                                // 2, which set the text of each counter.
                                Utils.fansFollowCount(LiveManageActivity.this, likes, tvPraiseCount, 1);
                                int fans = liveArray.optInt("fans");
                                Utils.fansFollowCount(LiveManageActivity.this, fans, tvFansCount, 2);

                                //主播名
                                String realName = liveArray.optString("realName");
                                if (Utils.isNotEmptyStr(realName)) {
                                    // A missing realName or realId switches to the alternate label
                                    // resources instead of appending an empty value.
                                    tvAuthorName.setText(getString(R.string.live_author) + realName);
                                } else {
                                    tvAuthorName.setText(getString(R.string.live_author1));
                                }
                                String realId = liveArray.optString("realId");
                                if (Utils.isNotEmptyStr(realId)) {
                                    tvAuthorId.setText(getString(R.string.live_author_id) + realId);
                                } else {
                                    tvAuthorId.setText(getString(R.string.live_author_id1));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });//run
                }
            }//onResponse
        });
    }//getOrgInfo

    /**
     * Fetches the aggregate statistics shown in the data panel. Each count goes through
     * Utils.setLiveData with size 12. Failures leave the previous figures on screen.
     */
    public void getLiveStaInfo() {
        FormBody.Builder formBody = new FormBody.Builder();
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/broadcast/noticeCount").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                //拿到data属性中的所有数据
                                JSONObject liveArray = jsonObject.getJSONObject("data");
                                //liveCount,liveTimesCount,totalAudienceCount,newFansCount,commentsCount,
                                // likesCount,orderCount,totalAmountCount,clicks
                                double liveCount = liveArray.optDouble("liveCount");
                                // optInt returns 0 for any absent key, so a partial reply shows
                                // zeros rather than failing.
                                int liveTimesCount = liveArray.optInt("liveTimesCount");
                                int totalAudienceCount = liveArray.optInt("totalAudienceCount");
                                int newFansCount = liveArray.optInt("newFansCount");
                                int commentsCount = liveArray.optInt("commentsCount");
                                int likesCount = liveArray.optInt("likesCount");
                                int orderCount = liveArray.optInt("orderCount");
                                // The explicit default 0 makes a missing amount show "0.00"
                                // instead of formatting NaN.
                                double totalAmountCount = liveArray.optDouble("totalAmountCount", 0);
                                int clicks = liveArray.optInt("clicks");
                                // 设置字体大小和类型
                                Utils.setLiveData(tvLivesCount, liveCount, 12, 3);
                                Utils.setLiveData(tvLiveDuration, liveTimesCount, 12, 1);
                                Utils.setLiveData(tvAudienceC, totalAudienceCount, 12, 3);
                                Utils.setLiveData(tvLiveFans, newFansCount, 12, 3);
                                Utils.setLiveData(tvLiveComCount, commentsCount, 12, 3);
                                Utils.setLiveData(tvPraCount, likesCount, 12, 3);
                                Utils.setLiveData(tvOrderCount, orderCount, 12, 3);
                                Utils.setLiveData(tvGoodsClick, clicks, 12, 3);
                                // Amounts of 10000 or more are shown in units of ten thousand.
                                // 123456 gives the string "12.3456", which Utils.round_down cuts
                                // to 2 decimals.
                                if (totalAmountCount >= 10000) {
                                    String amountInTenThousands = String.valueOf(totalAmountCount / 10000);
                                    String roundedAmount = Utils.round_down(amountInTenThousands, 2);
                                    tvOrderAmount.setText(roundedAmount);
                                } else {
                                    // Below 10000, DecimalFormat "#0.00" keeps two decimals and at
                                    // least one integer digit: 5 becomes "5.00", 0.456 becomes
                                    // "0.46".
                                    DecimalFormat df = new DecimalFormat("#0.00");
                                    tvOrderAmount.setText(df.format(totalAmountCount));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });//run
                }
            }//onResponse
        });
    }//getLiveStaInfo

    /**
     * Loads the single pending notice. A non-null data object shows the notice card and stores its
     * fields for the notice launch; null data hides the card.
     */
    public void liveNoticeInfo() {
        FormBody.Builder formBody = new FormBody.Builder();
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/notice/view").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int code = jsonObject.getInt("code");
                                //拿到data属性中的所有数据
                                if (!jsonObject.isNull("data")) {
                                    // isNull is true both when data is absent and when it is JSON
                                    // null, and either case takes the else branch.
                                    mIsNoticeEx = 1;
                                    rlLiveNotice.setVisibility(View.VISIBLE);
                                    JSONObject liveArray = jsonObject.getJSONObject("data");
                                    //liveNoticeId,theme,startTime,frontCover,liveType,liveTypeName,appointmentNum,goodsCount
                                    mLiveNoticeId = liveArray.optString("liveNoticeId");
                                    String startTime = liveArray.optString("startTime");
                                    // The start time is formatted by Utils.liveDateFormat3 and
                                    // followed by the live_start_tip1 suffix.
                                    tvNoticeTime.setText(Utils.liveDateFormat3(startTime) + getString(R.string.live_start_tip1));
                                    mLiveSubject = liveArray.optString("theme");
                                    tvSubject.setText(mLiveSubject);
                                    mLiveCover = liveArray.optString("frontCover");
                                    mLiveType = liveArray.optString("liveType");
                                    mLiveTypeName = liveArray.optString("liveTypeName");
                                    int appointmentNum = liveArray.optInt("appointmentNum");
                                    tvNoticeCount.setText(getString(R.string.live_appointment_tip3) + appointmentNum + getString(R.string.live_appointment_tip1));
                                    int goodsCount = liveArray.optInt("goodsCount");
                                    tvNoticeGoodsCount.setText(getString(R.string.live_notice_goods_add) + goodsCount + getString(R.string.live_notice_goods_add1));

                                    String coverUrl = liveArray.optString("frontCover");
                                    // org_default shows while the cover loads. CenterCrop runs
                                    // before GlideRoundTransform(5), so the corners are rounded
                                    // after cropping.
                                    Glide.with(LiveManageActivity.this).asBitmap().load(coverUrl).placeholder(R.mipmap.org_default)
                                            .disallowHardwareConfig().centerCrop()
                                            .transform(new CenterCrop(), new GlideRoundTransform(5)).into(imgNoticeIcon);
                                    // The goods request is the one that installs the card's click
                                    // listener, so the card does nothing until that reply has been
                                    // parsed.
                                    shopBagGoodsInfo(mLiveNoticeId);
                                } else {
                                    mIsNoticeEx = -1;
                                    rlLiveNotice.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });//run
                }
            }//onResponse
        });
    }//liveNoticeInfo

    /**
     * Deletes the notice whose id liveNoticeInfo stored last. On code 200 the card is hidden and
     * mIsNoticeEx reset, so toLiveNotice allows a new notice. Other codes show the failure tip; a
     * network failure shows nothing.
     */
    public void liveNoticeDelete() {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("liveNoticeId", mLiveNoticeId);
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/notice/delete").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    mIsNoticeEx = -1;
                                    rlLiveNotice.setVisibility(View.GONE);
                                    ToastUtils.showShort(LiveManageActivity.this, getString(R.string.live_notice_revoke_tip));
                                } else {
                                    ToastUtils.showShort(LiveManageActivity.this, getString(R.string.live_notice_revoke_tip1));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });//run
                }
            }//onResponse
        });
    }//liveNoticeDelete

    public Dialog mNoticeDialog;

    public void liveNoticeRevoke() {
        // A new bottom-aligned sheet is built on every tap. It reuses a customer dialog layout and
        // stretches to the full display width.
        mNoticeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(LiveManageActivity.this, R.layout.ser_detail_customer_dialog, null);
        //将布局设置给Dialog
        mNoticeDialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = mNoticeDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置dialog宽度
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        RelativeLayout rlCustomerRz = inflate.findViewById(R.id.rl_customer_rz);
        RelativeLayout rl_bg = inflate.findViewById(R.id.rl_bg);
        TextView tv_un_rz_name = inflate.findViewById(R.id.tv_un_rz_name);
        TextView tvRzName = inflate.findViewById(R.id.tv_rz_name);
        TextView tvRzAddress = inflate.findViewById(R.id.tv_rz_address);
        TextView tvCall = inflate.findViewById(R.id.tv_call);
        // The call button is relabeled as the cancel action and only dismisses the sheet.
        tvCall.setText(getString(R.string.dialog_cancel));
        tvCall.setTextColor(getColor(R.color.order_copy));
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoticeDialog.dismiss();
            }
        });
        // The verified row is hidden and the single text row becomes the revoke action.
        rlCustomerRz.setVisibility(View.GONE);
        tv_un_rz_name.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container's height comes from the margin_116 dimension, overriding the WRAP_CONTENT
        // it was created with.
        params.height = (int) getResources().getDimension(R.dimen.margin_116);
        rl_bg.setLayoutParams(params);
        tv_un_rz_name.setText(getString(R.string.live_notice_revoke));
        tv_un_rz_name.setTextColor(getColor(R.color.home_top_blue));
        tv_un_rz_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据预告ID删除
                liveNoticeDelete();
                // The delete request is only queued when the sheet closes. Its result arrives
                // later as a toast.
                mNoticeDialog.dismiss();
            }
        });

        //设置点击外部可取消
        mNoticeDialog.setCancelable(true);
        // Because the sheet is cancelable, the back key and an outside tap also close it without
        // deleting.
        mNoticeDialog.show();
    }//liveNoticeRevoke

    public void toLiveNotice() {
        // Only one pending notice is allowed. While liveNoticeInfo reports one, a tip is shown
        // instead of the creation screen.
        if (mIsNoticeEx == 1) {
            ToastUtils.showShort(this, getString(R.string.live_create_notice_tip));
        } else {
            Intent intent = new Intent(this, LiveNoticeActivity.class);
            intent.putExtra("mec_id", mOrgId);
            intent.putExtra("org_name", mOrgName);
            intent.putExtra("org_icon", mOrgLogo);
            intent.putExtra("ins_type", mOrgType);
            startActivity(intent);
        }
    }//toLiveNotice

    /**
     * Launches the push screen for the organization in GlobalVar.org_id, not mOrgId. streamType
     * goes out as STREAM_TYPE. Mode 2 adds the pending notice's fields and goods; any other mode
     * adds none.
     */
    public void toLiveAct(int streamType, int mode) {
        String org_id = GlobalVar.org_id;
        // TextUtils.isEmpty treats null and "" alike, so both show the missing-org tip.
        if (TextUtils.isEmpty(org_id)) {
            ToastUtils.showShort(LiveManageActivity.this, getString(R.string.org_id_no_exist));
        } else {
            Intent intent = new Intent(LiveManageActivity.this, LivePushActivity.class);
            intent.putExtra("mec_id", org_id);
            intent.putExtra("ins_type", mOrgType);
            intent.putExtra("org_icon", mOrgLogo);
            intent.putExtra("STREAM_TYPE", streamType);
            // mAudioQuality was set to music quality in manageInit.
            intent.putExtra("AUDIO_QUALITY", mAudioQuality);
            if (mode == 2) {
                // Each notice extra is added only when Utils.isNotEmptyStr accepts the value.
                // Otherwise LivePushActivity gets no key at all.
                if (Utils.isNotEmptyStr(mLiveSubject)) {
                    intent.putExtra("live_subject", mLiveSubject);
                }
                if (Utils.isNotEmptyStr(mLiveCover)) {
                    intent.putExtra("live_cover", mLiveCover);
                }
                if (Utils.isNotEmptyStr(mLiveType)) {
                    intent.putExtra("live_type", mLiveType);
                }
                if (Utils.isNotEmptyStr(mLiveTypeName)) {
                    intent.putExtra("live_type_name", mLiveTypeName);
                }
                if (Utils.isNotEmptyStr(mLiveNoticeId)) {
                    intent.putExtra("live_notice_id", mLiveNoticeId);
                }
                //购物袋数据
                if (mNoticeGoodsData != null) {
                    // ArrayList implements Serializable, and the cast picks the putExtra overload
                    // that accepts it.
                    intent.putExtra("live_notice_list", (Serializable) mNoticeGoodsData);
                }

            }
            startActivity(intent);
        }
    }//toLiveAct

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 18 answers the camera request from verifyAudioPermissions. This branch ends by
        // requesting audio with code 19, whatever the camera outcome.
        if (requestCode == 18) {//相机权限
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //权限未授予
                int cameraPermission = grantResults[0];

            }
            // The camera banner was tied to the system dialog that has now closed.
            if (snackbar != null) {
                snackbar.dismiss();
            }
            // The audio banner follows the same rule as the camera one: no stored flag, audio
            // denied, and no system rationale. It is shown before the code 19 prompt.
            boolean isRequestRecordAudio = TencentMmkvUtil.newInstance().getBoolean("isRequestRecordAudio");
            int recordAudioPer = ContextCompat.checkSelfPermission(LiveManageActivity.this, Manifest.permission.RECORD_AUDIO);
            if (!isRequestRecordAudio && recordAudioPer == PackageManager.PERMISSION_DENIED) {//是否授权过
                boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO);
                if (!isShow) {
                    //显示说明
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "录音权限使用说明\n星播通申请录音权限，为了帮您实现音频录制等功能");
                }
            }
            // The stored flag is set differently by device maker. On devices whose
            // Build.MANUFACTURER matches this string, ignoring case, any denial sets it. Elsewhere
            // it is set only when the system would still show a rationale. Once set, the audio
            // banner is skipped from then on.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {// 华为手机
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestRecordAudio", true);
                }
            } else {// 其他机型
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestRecordAudio", true);
                }
            }
            //没有授予相机权限
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(LiveManageActivity.this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
            // Audio is always requested after the camera result, so the user sees both system
            // dialogs in sequence.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    19);
        } else if (requestCode == 19) {
            // Code 19 answers the audio request and applies the same flag rule as above.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {// 华为手机
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestRecordAudio", true);
                }
            } else {// 其他机型
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestRecordAudio", true);
                }
            }
            // Closes the audio banner shown before this prompt.
            if (snackbar != null) {
                snackbar.dismiss();
            }
            //没有授予录音权限
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(LiveManageActivity.this, "您想要使用此功能，需要使用相机权限、录音权限，请开启");
            }
        }
    }//onRequestPermissionsResult

    /**
     * Restyles a snackbar into a top banner. The default text is hidden and the background made
     * transparent, so only the inflated my_snackbar view shows.
     */
    private void showRightTip_2(Snackbar snackbar, String title) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));
        View snackView = View.inflate(LiveManageActivity.this, R.layout.my_snackbar, null);
        TextView content = snackView.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(getColor(R.color.color_333333));
        // The first eight characters get color_333333; both callers put an eight-character heading
        // before the newline. A title shorter than eight characters would make setSpan throw.
        spannableString.setSpan(titleSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // Index 0 places the custom view before the hidden default text view.
        snackbarLayout.addView(snackView, 0);
        ViewGroup.LayoutParams parentParams = snackbar.getView().getLayoutParams();
        // Width is the screen width minus 15 dp. The height is copied from the snackbar's existing
        // layout params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15),
                parentParams.height);
        // Top-centered with a 50 dp top margin, so the banner appears near the top instead of at
        // the default bottom.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(params);
        snackbar.show();
    }//showRightTip_2

    /**
     * Kept as a field so onDestroy can dismiss it if the activity closes while the dialog is
     * showing.
     */
    public Dialog mLiveDialog;

    public void restartLiveTip(String org_id, String notice_id, String subject, int type, int comment, int praise,
                               int audience, int newFans, int orderCount, double orderAmount, String liveTime, String coverUrl) {
        // Centered resume-or-end dialog, margin_280 wide. Confirm reopens the push screen for the
        // running broadcast; cancel ends it through the getOrderInfo chain.
        mLiveDialog = new Dialog(LiveManageActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(LiveManageActivity.this, R.layout.layout_confirm_receipt_dialog, null);
        //将布局设置给Dialog
        mLiveDialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = mLiveDialog.getWindow();
        //设置Dialog居中弹出
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        TextView tv_title_tip = inflate.findViewById(R.id.tv_title_tip);
        TextView tv_title_tip1 = inflate.findViewById(R.id.tv_title_tip1);
        TextView tv_confirm_sure = inflate.findViewById(R.id.tv_confirm_sure);
        TextView tv_confirm_cancel = inflate.findViewById(R.id.tv_confirm_cancel);
        TextView tvTipLine = inflate.findViewById(R.id.tvTipLine);
        tv_title_tip.setText(getString(R.string.live_restart_tip));
        tv_title_tip.setTextColor(getColor(R.color.order_copy));
        // getDimension and getDimensionPixelSize return pixels. That is why the text sizes below
        // are set with COMPLEX_UNIT_PX rather than SP.
        tv_title_tip.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_20), getResources().getDimensionPixelSize(R.dimen.margin_20),
                getResources().getDimensionPixelSize(R.dimen.margin_20), getResources().getDimensionPixelSize(R.dimen.margin_20));
        tv_title_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        tv_confirm_sure.setText(getString(R.string.live_restart_tip1));
        tv_confirm_sure.setTextColor(getColor(R.color.home_top_blue));
        tv_confirm_sure.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        tv_confirm_cancel.setText(getString(R.string.dialog_cancel));
        tv_confirm_cancel.setTextColor(getColor(R.color.order_num));
        tv_confirm_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));

        tv_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // liveTime与当前时间比较获取已直播时长
                int liveTimeLong = Utils.returnSecond(Utils.getTimeCompareSize3(Utils.currentDate1(), liveTime));
                Intent intent = new Intent(LiveManageActivity.this, LivePushActivity.class);
                intent.putExtra("mec_id", org_id);
                intent.putExtra("org_icon", mOrgLogo);
                intent.putExtra("live_subject", subject);
                intent.putExtra("live_notice_id", notice_id);
                intent.putExtra("ins_type", type);
                intent.putExtra("live_cover", coverUrl);
                // live_timing carries the seconds elapsed since liveTime, computed at tap time.
                // With the "zb" extra it separates this resume launch from toLiveAct's, which sets
                // neither.
                intent.putExtra("live_timing", liveTimeLong);
                intent.putExtra("zb", "zb");
                startActivity(intent);
                mLiveDialog.dismiss();
            }//onClick
        });

        tv_confirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the broadcast. getOrderInfo starts the sequence getOrderInfo,
                // getPraiseCount, getLiveNewFans, livingEnd; each step runs only when the previous
                // reply succeeded.
                mLiveDialog.dismiss();
                //直播结束，获取数据
                getOrderInfo(org_id, notice_id,liveTime);
            }//onClick
        });
        //设置点击外部不可取消
        mLiveDialog.setCancelable(false);
        // Not cancelable, so the back key cannot leave a running broadcast undecided.
        mLiveDialog.show();
    }//restartLiveTip

    /**
     * Last step of the end chain, posting the final statistics. Code 200 resets mIsLiving, reloads
     * page 1 and shows the end tip; any other code shows the server's msg. Network failure and
     * non-success HTTP go through onRequestFailed.
     */
    public void livingEnd(String mec_id, String liveNoticeId, int comment, long liveTimeLong, int
            liveLikeCount, int totalAudience, int newFans, int orderCount, double orderAmount) {
        Utils.showDialog(LiveManageActivity.this);
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("liveNoticeId", liveNoticeId);
        formBody.add("comments", String.valueOf(comment));
        formBody.add("liveTimes", String.valueOf(liveTimeLong));
        formBody.add("likes", String.valueOf(liveLikeCount));
        formBody.add("totalAudience", String.valueOf(totalAudience));
        formBody.add("newFans", String.valueOf(newFans));
        formBody.add("orderCount", String.valueOf(orderCount));
        // String.valueOf(double) always prints a decimal part: 12.5 becomes "12.5", 100 becomes
        // "100.0".
        formBody.add("totalAmount", String.valueOf(orderAmount));
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/broadcast/end").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // After any reply that parses, the IM group whose id is mec_id is
                                // dismissed, even when code is not 200. Both callbacks ignore the
                                // outcome.
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                if (code == 200) {
                                    mIsLiving = -1;
                                    mPageNum = 1;
                                    getLivingList();
                                    ToastUtils.showShort(LiveManageActivity.this, getString(R.string.live_end_tip));
                                } else {
                                    ToastUtils.showShort(LiveManageActivity.this, msg);
                                }
                                // 解散直播群
                                V2TIMManager.getInstance().dismissGroup(mec_id, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });

    }//livingEnd

    /**
     * Third step of the end chain. It reads the new-fan count, takes the comment count from the IM
     * group and the audience size from local storage, then calls livingEnd.
     */
    public void getLiveNewFans(String org_id, String notice_id, String liveTime, int orderCount,
                               double orderAmount, int liveLikeCount) {
        FormBody.Builder formBody = new FormBody.Builder();
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/follow/new/fans").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                //新粉丝数
                                mLiveNewFansCount = jsonObject.optInt("data");
                                String newFans = "mLiveNewFansCount=======" + mLiveNewFansCount;
                                //直播时长
                                long liveTimeLong = Utils.returnSecond(Utils.getTimeCompareSize3(Utils.currentDate1(), liveTime));
                                List<String> groupList = new ArrayList<>();
                                // The organization id doubles as the IM group id; livingEnd later
                                // dismisses the same group.
                                groupList.add(org_id);
                                V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                                        // Reads index 0 because exactly one group id was
                                        // requested.
                                        String group = "获取群资料成功==" + v2TIMGroupInfoResults.get(0).getGroupInfo().getIntroduction();
                                        if (Utils.isNotEmptyStr(v2TIMGroupInfoResults.get(0).getGroupInfo().getIntroduction())) {
                                            // The group introduction carries the comment count as
                                            // text. commentCount changes only when
                                            // Utils.isNotEmptyStr accepts that text; otherwise the
                                            // previous value is sent. A non-numeric introduction
                                            // makes Integer.parseInt throw.
                                            commentCount = Integer.parseInt(v2TIMGroupInfoResults.get(0).getGroupInfo().getIntroduction());
                                        }
                                        // The audience total is the size of the list that
                                        // Utils.getList returns for "live_view_count_list". A null
                                        // list leaves the totalAudience field at its previous
                                        // value, 0 at first.
                                        List<String> mAudience = Utils.getList(LiveManageActivity.this, "live_view_count_list");
                                        if (mAudience != null) {
                                            totalAudience = mAudience.size();
                                            String audience = "观众总人数---" + totalAudience + "评论数===" + commentCount;
                                        }
                                        livingEnd(org_id, notice_id, commentCount, liveTimeLong, liveLikeCount, totalAudience, mLiveNewFansCount, orderCount, orderAmount);
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        // If the group lookup fails, the broadcast is still ended,
                                        // with 0 comments and the current totalAudience field.
                                        livingEnd(org_id, notice_id, 0, liveTimeLong, liveLikeCount, totalAudience, mLiveNewFansCount, orderCount, orderAmount);
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }//onResponse
        });
    }//getLiveNewFans

    /**
     * First step of the end chain. Only code 200 continues to getPraiseCount; any other code or a
     * network failure stops silently and the broadcast is not ended.
     */
    public void getOrderInfo(String org_id, String notice_id,String liveTime) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("liveNoticeId", notice_id);
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/order/live/order/settlement/list").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The order count and amount are stored in fields and passed
                                    // as arguments to the next step.
                                    mLiveOrderCount = data.optInt("orderCount");
                                    mLiveOrderAmount = data.optDouble("totalAmount");
                                    getPraiseCount(org_id, notice_id,  liveTime, mLiveOrderCount, mLiveOrderAmount);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }//onResponse
        });
    }//getOrderInfo

    /**
     * Second step of the end chain. It posts a likes value of "0" with the notice id, then takes
     * the reply's data as the like count.
     */
    public void getPraiseCount(String org_id, String notice_id, String liveTime, int orderCount,
                               double orderAmount) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("likes", "0");
        formBody.add("liveNoticeId", notice_id);

        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/broadcast/like").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int code = jsonObject.optInt("code");
                                // code is read but not checked. optInt gives 0 when data is
                                // missing, and the chain continues either way.
                                mLiveLikeCount = jsonObject.optInt("data");
                                getLiveNewFans(org_id, notice_id, liveTime, orderCount, orderAmount, mLiveLikeCount);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }//onResponse
        });
    }//getPraiseCount

    /**
     * Notice fields are set by liveNoticeInfo; mOrgName and mOrgLogo by getOrgInfo.
     */
    public String mLiveTypeName, mLiveType, mLiveCover, mOrgName, mOrgLogo;
    /**
     * Starts as "" so Utils.isNotEmptyStr in toLiveAct skips these extras until a notice is
     * loaded.
     */
    public String mLiveSubject = "";
    public String mLiveNoticeId = "";
    /**
     * Static fields are shared by every instance and keep their values after this activity is
     * destroyed. mIsAuth stays false and mOrgId null until the first replies in the process.
     */
    public static String mOrgId;
    public static int mOrgType;
    public static boolean mIsAuth;
    /**
     * 1 when the last history load found a running row, -1 after page 1 found none or livingEnd
     * succeeded.
     */
    public static int mIsLiving = -1;
    /**
     * Rebuilt by shopBagGoodsInfo for the current notice and passed to the push screen in mode 2.
     */
    public List<LiveGoodsBean> mNoticeGoodsData = new ArrayList<>();
    public LiveGoodsBean mShopBagBean;
    /**
     * verifyAudioPermissions requests permissions only while this is -1.
     */
    public int mHasVideoReplay = -1;
    /**
     * Fields rather than locals, so a comment count or audience size found on one end attempt
     * carries into the next if the new lookup yields nothing.
     */
    public int commentCount = 0;
    public int totalAudience = 0;

    /**
     * Offers to resume only while mIsLiving is 1, and reads the running row of mLiveData for the
     * details.
     */
    public void replayTip() {
        String isLivingLog = "mIsLiving===========" + mIsLiving;
        if (mIsLiving == 1) {
            // The last row with status 1 belongs to the page just loaded, which holds the running
            // broadcast.
            int row = mLiveData.size() - 1;
            while (mLiveData.get(row).getLiveStatus() != 1) {
                row--;
            }
            int status = mLiveData.get(row).getLiveStatus();
            boolean doesFollow = mLiveData.get(row).isFollow();
            String liveNoticeId = mLiveData.get(row).getLiveNoticeId();
            String liveCover = mLiveData.get(row).getLiveCover();
            String liveSubject = mLiveData.get(row).getLiveSubject();
            String androidCid = mLiveData.get(row).getAndroidCid();
            String liveStartTime = mLiveData.get(row).getLiveStartTime();
            String orgId = mLiveData.get(row).getOrgId();
            String orgName = mLiveData.get(row).getOrgName();
            String orgLogo = mLiveData.get(row).getOrgLogo();
            int orgType = mLiveData.get(row).getOrgType();
            long liveLength = mLiveData.get(row).getLiveLength();
            int liveViewCount = mLiveData.get(row).getLiveViewCount();
            int newFans = mLiveData.get(row).getNewFans();
            int liveLikesCount = mLiveData.get(row).getLiveLikesCount();
            int liveCommentCount = mLiveData.get(row).getLiveCommentCount();
            // This local shadows the totalAudience field; the field is not touched here.
            int totalAudience = mLiveData.get(row).getTotalAudience();
            int orderNum = mLiveData.get(row).getOrderNum();
            double orderAmount = mLiveData.get(row).getOrderAmount();
            // The installation id is compared with the androidCid the history reply carried for
            // this row.
            String androidId = Installation.id(this);
            // 仅在开播的同一设备上提示
            if (androidId.equals(androidCid)) {
                // liveStartTime is passed as liveTime so the dialog can compute elapsed seconds
                // for a resume, or the duration for an end.
                restartLiveTip(orgId, liveNoticeId, liveSubject, orgType, liveCommentCount, liveLikesCount, totalAudience, newFans, orderNum, orderAmount, liveStartTime, liveCover);
            }
        }
    }//replayTip

    /**
     * Reads whether the author is verified. true shows the statistics panel and hides the auth
     * badge; false or a missing data value does the reverse. The static mIsAuth then decides what
     * the start buttons and notice card do.
     */
    public void getAuthorStatus() {
        FormBody.Builder formBody = new FormBody.Builder();
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/auth/check").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                //data
                                JSONObject jsonObject = new JSONObject(jsonData);
                                //拿到data属性中的所有数据
                                int code = jsonObject.optInt("code");
                                mIsAuth = jsonObject.optBoolean("data");
                                if (mIsAuth) {//是否认证，true，false
                                    llLiveDataSta.setVisibility(View.VISIBLE);
                                    imgLiveAuth.setVisibility(View.GONE);
                                } else {
                                    llLiveDataSta.setVisibility(View.GONE);
                                    imgLiveAuth.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });//run
                }
            }//onResponse
        });
    }//getAuthorStatus

    public void toAuthorRAuth() {
        Intent intent = new Intent(LiveManageActivity.this, LiveAuthorRAuthActivity.class);
        // The current auth flag is sent along so the auth screen can reflect the status it was
        // opened with.
        intent.putExtra("live_auth_status", mIsAuth);
        startActivity(intent);
    }

    /**
     * Deletes one history row. Success is judged by the data boolean rather than code, and then
     * the list reloads from page 1 instead of removing the row locally. Otherwise the server msg
     * is shown.
     */
    public void liveDelete(String liveId,int position) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("liveNoticeId", liveId);
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/broadcast/delete").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                if (jsonObject.optBoolean("data")) {
                                    ToastUtils.showShort(LiveManageActivity.this, getString(R.string.bus_man_delete_success));
                                    mPageNum = 1;
                                    getLivingList();
                                }else {
                                    ToastUtils.showShort(LiveManageActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });//run
                }
            }//onResponse
        });

    }//liveDelete

    /**
     * Loads the goods attached to the pending notice into mNoticeGoodsData, then installs the
     * notice card's click listener, which launches the push screen in mode 2.
     */
    public void shopBagGoodsInfo(String liveNoticeId) {
        FormBody.Builder formBody = new FormBody.Builder();
        //liveNoticeId
        formBody.add("liveNoticeId", liveNoticeId);
        Request request = new Request.Builder()
                .addHeader("Authorization", (GlobalVar.bearer + GlobalVar.login_token))
                .url("https://www.live-service.example/api/live/pub/goods/list").post(formBody.build()).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }//onFailure

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String jsonData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared first, so a reply with an empty array leaves no goods
                                // from an earlier notice.
                                mNoticeGoodsData.clear();
                                //拿到data属性中的所有数据
                                JSONObject jsonObject = new JSONObject(jsonData);
                                //liveGoodsId,goodsType,goodsId,goodsName,goodsPic,doesChecked,inExplain,goodsPrice,number
                                int code = jsonObject.getInt("code");
                                JSONArray data = jsonObject.getJSONArray("data");
                                if (data != null && data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObj = data.getJSONObject(i);
                                        mShopBagBean = new LiveGoodsBean();
                                        mShopBagBean.setGoodsType(jsonObj.optInt("goodsType"));
                                        mShopBagBean.setGoodsId(jsonObj.optString("goodsId"));
                                        mShopBagBean.setLiveGoodsId(jsonObj.optString("liveGoodsId"));
                                        mShopBagBean.setGoodsName(jsonObj.optString("goodsName"));
                                        //商品图片
                                        mShopBagBean.setGoodsCover(jsonObj.optString("goodsPic"));
                                        mShopBagBean.setCheck(jsonObj.optBoolean("doesChecked"));
                                        mShopBagBean.setExplain(jsonObj.optBoolean("inExplain"));
                                        // The quantity is kept as the string from number, while
                                        // the price is parsed as a double.
                                        mShopBagBean.setLiveGoodsNum(jsonObj.optString("number"));
                                        double goodsPrice = jsonObj.optDouble("goodsPrice");
                                        mShopBagBean.setGoodsPrice(goodsPrice);
                                        // Notice goods start with the living flag false.
                                        mShopBagBean.setLiving(false);
                                        mNoticeGoodsData.add(mShopBagBean);
                                    }
                                }//data.length() > 0
                                //点击进入预告开播
                                rlLiveNotice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (Utils.isFastDoubleClick()) {
                                            return;
                                        }
                                        if (!mIsAuth) {//跳转到主播认证界面
                                            startActivity(new Intent(LiveManageActivity.this, LiveAuthorRAuthActivity.class));
                                        } else {
                                            // The card does not check permissions itself. It
                                            // relies on requestPer from the last
                                            // verifyAudioPermissions run, which starts at -1.
                                            if (requestPer == 1) {
                                                ToastUtils.showShort(LiveManageActivity.this, getString(R.string.live_per_tip));
                                                return;
                                            }
                                            if (mIsLiving == 1) {
                                                exitView(3, -1);
                                            } else {
                                                // Stream type 1 in mode 2, so the notice fields and
                                                // goods travel with the intent.
                                                toLiveAct(1, 2);
                                            }
                                        }
                                    }//onClick
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                String error = "exception----" + e.getMessage();
                            }
                        }
                    });

                }
            }//onResponse
        });
    }//shopBagGoodsInfo

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Dismissing the resume dialog keeps it from outliving the activity's window.
            // Exceptions in this teardown are swallowed.
            if (mLiveDialog != null) {
                mLiveDialog.dismiss();
            }
            V2TIMManager.getInstance().removeIMSDKListener(mLiveImListener);
        } catch (Exception e) {
        }
    }//onDestroy
}//class is end
