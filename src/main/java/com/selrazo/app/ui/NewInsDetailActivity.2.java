package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.listener.OnBannerListener;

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
 * Product detail screen. It can also show a floating live player for the organisation in mOrgId
 * when one of its live notices has status 1.
 */
public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * Static, so every instance shares it. onResume resets it to 0 before each getNewestStock(0)
     * call.
     */
    public static int stockAction;

    public Uri mInsUri;
    public String mInsId;
    public String mInsRecAds;
    public String mInsRegion;
    public String mChoseModel;
    public String mIsSnapshot;
    public String mIsLiving;
    public String mIsFromLiveRoom;
    public boolean mIsFollow;//是否关注
    public String mLiveNoticeId;//预约 关注 id
    public String mNoticeUrl;

    public RecyclerView mRvRecommend;
    public MyLinearLayoutManager mInsRenManager;
    public StaggeredGridLayoutManager mSGLManager;

    public int mWatchType;
    public ViewSkeletonScreen skeletonScreen;
    //倒计时 更新直播
    public ActivityCountdown mAcCountdown;
    public ActivityReadyCountdown mAcReadyCountdown;
    //直播
    public String mOrgId;
    public V2TXLivePlayer mLivePlayer;
    public boolean mPlayFlag = false;
    public int mStreamType = 1;
    public LiveItemBean mLiveItemBean;
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    public LiveAppointBean mNoticeBean;

    public String liveCover, liveSubject;
    public boolean isFollow;


    @BindView(R.id.nsvContentView)
    public NestedScrollView nsvContentView;

    @BindView(R.id.tvRemindMe)
    public TextView tvRemindMe;

    @BindView(R.id.tvInsBack)
    public TextView tvInsBack;
    @BindView(R.id.tvInsDetailTitle)
    public TextView tvInsDetailTitle;
    @BindView(R.id.tvInsCollection)
    public TextView tvInsCollection;
    @BindView(R.id.imgInsShopCart)
    public ImageView imgInsShopCart;
    @BindView(R.id.tvInsMenu)
    public TextView tvInsMenu;

    @BindView(R.id.tvInsRecAds)
    public TextView tvInsRecAds;
    @BindView(R.id.rlChoseModel)
    public RelativeLayout rlChoseModel;
    @BindView(R.id.tvChoseModel)
    public TextView tvChoseModel;

    @BindView(R.id.llGoodsDetails)
    public LinearLayout llGoodsDetails;
    @BindView(R.id.rvInsDetailRec)
    public RecyclerView rvInsDetailRec;
    @BindView(R.id.llHotIns)
    public LinearLayout llHotIns;
    @BindView(R.id.rvHotIns)
    public RecyclerView rvHotIns;
    @BindView(R.id.llInsDetailBottom)
    public LinearLayout llInsDetailBottom;
    @BindView(R.id.tvShopCartCount)
    public TextView tvShopCartCount;
    @BindView(R.id.tvToTop)
    public TextView tvToTop;


    @BindView(R.id.llLiving)
    public LinearLayout llLiving;
    @BindView(R.id.imgLiving)
    public ImageView imgLiving;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument_detail);

        unbinder = ButterKnife.bind(this);

        insInit();
    }

    public final void insInit() {
        JCBApplication.getInstance().addActivity(this);

        Utils.setTouchDelegate(tvInsBack, 44);

        mIsLiving = getIntent().getStringExtra("is_living");
        mIsFromLiveRoom = getIntent().getStringExtra("is_from_live_room");

        mRvRecommend = findViewById(R.id.rvNoGoods);
        mRvRecommend.setLayoutManager(new GridLayoutManager(this, 2));

        // Puts a placeholder layout over the scroll content. The screen is kept in skeletonScreen
        // so it can be hidden once data arrives.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(nsvContentView);
        builder.load(R.layout.layout_ins_detail_empty_view);
        builder.shimmer(false);
        builder.angle(30);
        builder.duration(1500);
        builder.color(R.color.webview_center_bg);
        skeletonScreen = builder.show();

        try {
            // With a data Uri, the id comes from its goods_id query parameter. Otherwise it comes
            // from the "ins_id" extra.
            mInsUri = getIntent().getData();
            if (mInsUri == null) {
                mInsId = getIntent().getStringExtra("ins_id");
            } else {
                mNoticeUrl = String.valueOf(mInsUri);
                if (Utils.isEmptyStr(mNoticeUrl)) {
                    Utils.readAppData(this);
                }

                mInsId = mInsUri.getQueryParameter("goods_id");

                String msgLog = "msgId============" + msgId;

                if (Utils.isEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            }

            // GlobalVar.insRecAddress and GlobalVar.region are used only when Utils.isEmptyStr
            // accepts them. Otherwise fixed defaults are shown.
            if (Utils.isEmptyStr(GlobalVar.insRecAddress)) {
                mInsRecAds = GlobalVar.insRecAddress;
            } else {
                mInsRecAds = "北京市";
            }
            tvInsRecAds.setText(mInsRecAds);

            if (Utils.isEmptyStr(GlobalVar.region)) {
                mInsRegion = GlobalVar.region;
            } else {
                mInsRegion = "11";
            }
        } catch (Exception e) {
            if (Utils.isEmptyStr(GlobalVar.insRecAddress)) {
                mInsRecAds = GlobalVar.insRecAddress;
            } else {
                mInsRecAds = "北京市";
            }
            tvInsRecAds.setText(mInsRecAds);

            if (Utils.isEmptyStr(GlobalVar.region)) {
                mInsRegion = GlobalVar.region;
            } else {
                mInsRegion = "11";
            }
        }

        mInsRenManager = new MyLinearLayoutManager(this);
        mInsRenManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        rvInsDetailRec.setLayoutManager(mInsRenManager);

        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHotIns.setLayoutManager(mSGLManager);

        nsvContentView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // The back-to-top button appears once the content has scrolled more than one
                    // screen height. For example, with a 1920 px screen, scrollY 2000 shows it and
                    // 1900 hides it.
                    if (scrollY > Utils.getScreenHeight(NewInsDetailActivity.this)) {
                        tvToTop.setVisibility(View.VISIBLE);
                    } else {
                        tvToTop.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

        try {
            mIsSnapshot = getIntent().getStringExtra("order_is_snapshot");
            mChoseModel = getIntent().getStringExtra("ins_brand_model");
            double goodsPrice = getIntent().getDoubleExtra("order_goods_price", -1);
            if (Utils.isEmptyStr(mChoseModel)) {
                tvChoseModel.setText(mChoseModel);
            }
            // Snapshot mode shows the chosen model row. It hides the cart, menu, collection, goods
            // details, recommendations, hot list and bottom bar, leaving a read-only view.
            if (Utils.isEmptyStr(mIsSnapshot)) {
                tvInsDetailTitle.setText(getString(R.string.order_transaction_snapshot));
                imgInsShopCart.setVisibility(View.GONE);
                tvInsMenu.setVisibility(View.GONE);
                tvInsCollection.setVisibility(View.GONE);

                rlChoseModel.setVisibility(View.VISIBLE);
                llGoodsDetails.setVisibility(View.GONE);
                rvInsDetailRec.setVisibility(View.GONE);
                llHotIns.setVisibility(View.GONE);
                llInsDetailBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // The requests start only after the layout managers and listeners above are set, so their
        // results have somewhere to go.
        isSelfShop();
        insDetail();
        getInsCon();
        getInsIntroduce();
        getCusInfo();
    }

    /**
     * Runs every time the screen becomes visible. It resumes the player, then refreshes stock,
     * cart count and remind state.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mLivePlayer != null) {
                mLivePlayer.resumeAudio();
                mLivePlayer.resumeVideo();
            }

            stockAction = 0;
            getNewestStock(0);

            getShopCartCount(this.tvShopCartCount);
            getRemindStatus();
        } catch (Exception e) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mLivePlayer != null) {
                mLivePlayer.pauseAudio();
                mLivePlayer.pauseVideo();
            }
        } catch (Exception e) {
        }
    }

    /**
     * stopPlay is called only when an earlier startPlay returned 0, which is what sets mPlayFlag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mLivePlayer != null) {
                if (mPlayFlag) {
                    mLivePlayer.stopPlay();
                }
                mLivePlayer = null;
            }

            if (mAcCountdown != null) {
                // onFinish is called by hand before cancel so that the countdown's finishing logic
                // still runs when the screen is destroyed early.
                mAcCountdown.onFinish();
                mAcCountdown.cancel();
            }
            if (mAcReadyCountdown != null) {
                mAcReadyCountdown.onFinish();
                mAcReadyCountdown.cancel();
            }
            // buyModelList is static. Clearing it keeps chosen models from carrying over into the
            // next detail screen.
            InsModelAdapter.buyModelList.clear();
        } catch (Exception e) {
        }
    }

    /**
     * check true shows the "reminder set" style, false shows the orange call-to-action. A toast
     * appears only when toast is 1; any other value updates silently.
     */
    public void remindMeSetting(boolean check, int toast) {
        if (check) {
            tvRemindMe.setBackgroundResource(R.drawable.white_conner15_bg);
            tvRemindMe.setText(getString(R.string.ins_detail_activity_tip3));
            tvRemindMe.setTextColor(getColor(R.color.order_num));

            if (toast == 1) {
                ToastUtils.showShort(this, getString(R.string.ins_detail_activity_tip4));
            }
        } else {
            tvRemindMe.setBackgroundResource(R.drawable.orange_conner15_bg);
            tvRemindMe.setText(getString(R.string.ins_detail_activity_tip1));
            tvRemindMe.setTextColor(getColor(R.color.white));

            if (toast == 1) {
                ToastUtils.showShort(this, getString(R.string.order_statue99));
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    public void livingInfo() {
        // Shows the live banner only when Utils.isEmptyStr accepts mIsLiving. The floating player
        // is added only when it also accepts mIsFromLiveRoom.
        if (Utils.isEmptyStr(mIsLiving)) {//有直播
            llLiving.setVisibility(View.VISIBLE);

            Glide.with(this).load(R.mipmap.live_living).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgLiving);

            if (Utils.isEmptyStr(mIsFromLiveRoom)) {
                //Builder模式(建造者模式)
                EasyFloat.Builder builder = EasyFloat.with(this);
                // The close button dismisses the float and stops and drops the player. Tapping the
                // video finishes this activity.
                builder.setLayout(R.layout.layout_living_float, new OnInvokeView() {
                    @Override
                    public void invoke(View v) {
                        ImageView imgLiveClose = v.findViewById(R.id.imgLiveClose);
                        imgLiveClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.dismiss();
                                if (mLivePlayer != null) {
                                    if (mPlayFlag) {
                                        mLivePlayer.stopPlay();
                                    }
                                    mLivePlayer = null;
                                }
                            }
                        });

                        TXCloudVideoView mPlayerView = v.findViewById(R.id.play_tx_cloud_view);
                        mPlayerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });

                        startPlay(mPlayerView);
                    }
                });

                // CURRENT_ACTIVITY keeps the float attached to this screen only.
                builder.setShowPattern(ShowPattern.CURRENT_ACTIVITY);
                // The offsets are measured from the bottom-right corner in dp and converted to
                // pixels for this display.
                builder.setGravity(Gravity.RIGHT | Gravity.BOTTOM, Utils.dip2px(this, -10), Utils.dip2px(this, -80));
                builder.show();
            }
        }
    }

    /**
     * Each call creates a new player and replaces mLivePlayer. The caller's view must already be
     * attached, because it becomes the render target.
     */
    public final void startPlay(TXCloudVideoView mPlayerView) {
        // mStreamType defaults to 1.
        String playUrl = URLUtils.generatePlayUrl(mOrgId, GlobalVar.user_id, mStreamType);

        //创建 player 对象
        mLivePlayer = new V2TXLivePlayerImpl(this);

        //设置视频画面承载控件
        mLivePlayer.setRenderView(mPlayerView);

        //设置视频回调
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {

            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                String warning = "[Player] Override: player-" + player + ", i-" + code + ", s-" + msg;
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, final int width, final int height) {

            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {

            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {

            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {
                super.onRenderVideoFrame(player, frame);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }
        });

        // A return value of 0 means the play request was accepted. Any other value leaves
        // mPlayFlag false, so later teardown skips stopPlay.
        int result = mLivePlayer.startPlay(playUrl);
        if (result == 0) {//成功
            mPlayFlag = true;
        } else {
            ToastUtils.showShort(this, "主播未开播");
        }
    }

    /**
     * 进入直播间，未登录时先一键登录
     */
    public void toLiveRoom() {
        // A user who is not logged in gets the one-key login flow instead of the live list. The
        // "insDetail" tag identifies where the login came from.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
        } else {
            Intent intent = new Intent(NewInsDetailActivity.this, LiveListActivity.class);
            intent.putExtra("live_bean", mLiveItemBean);
            startActivity(intent);
        }
    }

    /**
     * mOrgId must be non-null here, because OkHttp's FormBody.Builder.add throws on a null value.
     */
    @Override
    public void getNoticeLiving() {
        FormBody body = new FormBody.Builder()
                .add("orgId", mOrgId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service-host.example/api/live/pub/home/view")
                .post(body)
                .build();

        okhttp3.Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the network thread and parsed on the UI thread, because
                // parsing updates views. Failures and unsuccessful responses leave the screen
                // unchanged.
                if (response.isSuccessful()) {
                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");

                                // A null "data" leaves the live banner as it is. An empty array
                                // hides it.
                                if (!object.isNull("data")) {
                                    JSONArray dataArray = object.optJSONArray("data");

                                    if (dataArray.length() > 0) {
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject dataObject = dataArray.getJSONObject(i);

                                            mNoticeBean = new LiveAppointBean();
                                            mNoticeBean.setId(dataObject.optString("orgId"));
                                            mNoticeBean.setLiveNoticeId(dataObject.optString("liveNoticeId"));
                                            mNoticeBean.setAnchorIcon(dataObject.optString("orgLogo"));
                                            mNoticeBean.setAnchorName(dataObject.optString("orgName"));

                                            //status 1 直播中
                                            int status = dataObject.optInt("status");
                                            String state = "status===" + status;

                                            // Status 1 means the organisation is live. The banner
                                            // is shown and mIsLiving is set so that livingInfo
                                            // adds the float. If several entries are live, the
                                            // last one decides mLiveNoticeId and mIsFollow.
                                            if (status == 1) {//直播需添加
                                                llLiving.setVisibility(View.VISIBLE);
                                                mIsLiving = "is_living";
                                                mLiveNoticeId = dataObject.optString("liveNoticeId");
                                                mIsFollow = dataObject.optBoolean("doesFollow");
                                                getNoticeInfo(mLiveNoticeId);
                                            }

                                            mNoticeBean.setaStatus(status);
                                            liveCover = dataObject.optString("frontCover");
                                            mNoticeBean.setLiveCover(liveCover);
                                            mNoticeBean.setLiveTime(dataObject.optString("startTime"));
                                            liveSubject = dataObject.optString("theme");
                                            mNoticeBean.setLiveSubject(liveSubject);
                                            mNoticeBean.setaCount(dataObject.optInt("appointmentNum"));
                                            mNoticeBean.setAppointment(dataObject.optBoolean("doesAppointment"));//已预约
                                            // liveCover, liveSubject, isFollow and mWatchType are
                                            // overwritten on each entry, so they end up holding
                                            // the last entry's values.
                                            isFollow = dataObject.optBoolean("doesFollow");//已关注
                                            mNoticeBean.setFollow(isFollow);
                                            mWatchType = dataObject.optInt("watchType");
                                            mNoticeData.add(mNoticeBean);
                                        }
                                        // Called once after the loop, so at most one float is
                                        // built per response.
                                        livingInfo();
                                    } else {
                                        llLiving.setVisibility(View.GONE);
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
