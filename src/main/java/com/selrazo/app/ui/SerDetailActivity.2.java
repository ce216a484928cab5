package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrazo.app.R;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.JudgeNestedScrollView;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 服务详情
 * */
public class SerDetailActivity extends BaseActivity implements OnBannerListener {
    //视图
    @BindView(R.id.svDetail) public JudgeNestedScrollView mSvDetail;
    //直播中
    @BindView(R.id.llLiving) public LinearLayout llLiving;
    @BindView(R.id.imgLiving) public ImageView imgLiving;
    //magic指示器
    @BindView(R.id.magicIndicator) public MagicIndicator magicIndicator;
    @BindView(R.id.magicIndicator2) public MagicIndicator magicIndicatorTitle;
    public String mOrgId = "";//主播id
    public LiveItemBean mLiveItemBean;//直播信息
    public String mIsLiving;
    public String mIsFromLiveRoom;
    //参数
    public V2TXLivePlayer mLivePlayer = null;
    public boolean mPlayFlag = false;//播放状态
    public int mStreamType = 1;//推流类型

    //缓存
    public String mTestPackageId;//套餐id
    public String mReportForm = "";//报告形式
    public String mReportLanguage = "";//报告语言

    public int toolBarPositionY = 0; //距离顶部的位置
    public int mObjectOrSuit = 1;

    public List choseItemIdList = new ArrayList();//选择的id列表

    public List choseItemPriceList = new ArrayList();//选择的价格列表

    public final void initScrollView() {
        mSvDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int h = Utils.dip2px(SerDetailActivity.this,170);
            private int color = ContextCompat.getColor(getApplicationContext(), R.color.white);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                int y = location[1];

                // Recomputed on every scroll as the 44dp toolbar plus the status bar height. For
                // example, a 132px toolbar under a 72px status bar gives 204, so the title
                // indicator shows once magicIndicator's top passes above 204px on screen.
                toolBarPositionY = Utils.dip2px(SerDetailActivity.this,44) + Utils.getStatusBarHeight(SerDetailActivity.this);

                //添加了控件距离顶部的监听
                if(y < toolBarPositionY){
                    // When mObjectOrSuit is 2 this listener never shows the title indicator, but
                    // it still hides it once the indicator scrolls back down.
                    if(mObjectOrSuit != 2){
                        magicIndicatorTitle.setVisibility(View.VISIBLE);
                    }
                }else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                }
           }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything runs in one try block, so an exception from getCusInfo also skips the player
        // resume and getSerStock.
        try{
            getCusInfo();
            // The player exists only after the float has started playing, and it is set back to
            // null when the float is closed or the screen is destroyed.
            if(mLivePlayer != null){
                mLivePlayer.resumeAudio();
                mLivePlayer.resumeVideo();
            }
            getSerStock();
        }catch (Exception e){

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mLivePlayer != null){
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
    }

    /**
     * 释放内存
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // The report choices are cleared in memory and in storage, so the saved "reportForm"
            // and "reportLanguage" keys hold empty strings after this screen closes.
            mTestPackageId = "";
            mReportForm = "";
            mReportLanguage = "";
            Utils.writeStringData(this,"reportForm", mReportForm);
            Utils.writeStringData(this,"reportLanguage", mReportLanguage);
            if(mLivePlayer != null){
                // mPlayFlag is true only when startPlay returned 0, so stopPlay is called only on
                // a player that actually started.
                if(mPlayFlag){
                    mLivePlayer.stopPlay();
                }
                mLivePlayer = null;
            }
            if(choseItemPriceList != null){
                choseItemPriceList.clear();
            }
            if(choseItemIdList != null){
                choseItemIdList.clear();
            }
            Utils.dismissDialog();
        }catch (Exception e){

        }
    }

    /**
     * 直播信息
     * */
    @SuppressLint("RtlHardcoded")
    public void livingInfo(){
        if(Utils.isEmptyStr(mIsLiving)){
            llLiving.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.live_living)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgLiving);
            if(Utils.isEmptyStr(mIsFromLiveRoom)){
                EasyFloat.Builder builder = EasyFloat.with(this);
                builder.setLayout(R.layout.layout_living_float, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        ImageView imgLiveClose = view.findViewById(R.id.imgLiveClose);
                        imgLiveClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the float also releases the player, after which onResume
                                // and onPause skip their player calls.
                                EasyFloat.dismiss();
                                if(mLivePlayer != null){
                                    if(mPlayFlag){
                                        mLivePlayer.stopPlay();
                                    }
                                    mLivePlayer = null;
                                }
                            }
                        });
                        TXCloudVideoView txCloudVideoView = view.findViewById(R.id.play_tx_cloud_view);
                        txCloudVideoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the floating video closes this detail screen.
                                finish();
                            }
                        });
                        // Playback starts when the float layout is inflated, and each call
                        // replaces mLivePlayer with a new player.
                        startPlay(txCloudVideoView);
                    }
                });
                // The float is attached only to this activity and is not shown over other screens.
                builder.setShowPattern(ShowPattern.CURRENT_ACTIVITY);
                // The offsets are negative, so the float sits 10dp in from the right edge and 80dp
                // up from the bottom.
                builder.setGravity(Gravity.BOTTOM | Gravity.RIGHT,Utils.dip2px(this,-10),Utils.dip2px(this,-80));
                builder.show();
            }

        }
    }
    /**
     * 开始播放用户直播
     * */
    public final void startPlay(TXCloudVideoView txCloudVideoView) {
        // mOrgId and mStreamType must be set before the float is shown, because they are read only
        // here.
        String playUrl = URLUtils.generatePlayUrl(mOrgId,GlobalVar.user_id, mStreamType);
        mLivePlayer = new V2TXLivePlayerImpl(this);
        mLivePlayer.setRenderView(txCloudVideoView);
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer v2TXLivePlayer, int i, String s, Bundle bundle) {
                String log = "[Player] onError: player-" + v2TXLivePlayer + " code-" + i + " msg-" + s + " info-" + bundle;
            }
            @Override
            public void onVideoLoading(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
                String log = "[Player] onVideoLoading: player-" + v2TXLivePlayer + ", extraInfo-" + bundle;
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer v2TXLivePlayer, boolean b, Bundle bundle) {
                String log = "[Player] onVideoPlaying: player-" + v2TXLivePlayer + " firstPlay-" + b + " info-" + bundle;
            }
            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer v2TXLivePlayer, int i, int i1) {
                String log = "[Player] onVideoResolutionChanged: player-" + v2TXLivePlayer + " width-" + i + " height-" + i1;
            }

            @Override
            public void onWarning(V2TXLivePlayer v2TXLivePlayer, int i, String s, Bundle bundle) {
                String log = "[Player] Override: player-" + v2TXLivePlayer + ", i-" + i + ", s-" + s;
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                super.onRenderVideoFrame(player, videoFrame);
                String log = "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + videoFrame;
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }
        });

        // A nonzero result leaves mPlayFlag false and shows the "not live" toast, and the player
        // is kept without being stopped.
        int result = mLivePlayer.startPlay(playUrl);
        if (result == 0) {
            mPlayFlag = true;
        }else {
            ToastUtils.showShort(SerDetailActivity.this,"主播未开播");
        }
        String log = "startPlay : " + result;
    }

    /**
     * 去直播间
     * */
    public void toLiveRoom(){
        // A user who is not logged in is sent to one-key login tagged "serDetail" instead of the
        // live list.
        if(!GlobalVar.isLogin){
            oneKeyLoginUtil.oneKeyLogin("serDetail");
        }else{
            Intent intent = new Intent(SerDetailActivity.this,LiveListActivity.class);
            intent.putExtra("live_bean",mLiveItemBean);
            startActivity(intent);
        }
    }

  }
