/*
 * Runs a viewer's live-stream room inside a host activity. The constructor inflates and wires the
 * views, and onAdd binds one room: it starts playback, posts the room notices, schedules a like
 * poll every 10 s and a goods poll every 3 s, and registers the group-chat listeners; onRemove
 * tears these down again. When playback starts, a chain follows: loginIsVip, then joinLiveGroup,
 * which signs the viewer into IM and joins the mOrgId group, then getGroupOnlinePerson. Chat text,
 * custom group data and member events all add LiveComBean rows to the shared comList, which
 * addLiveComment binds to the comment list. OkHttp and IM callbacks post their work to the UI
 * thread before touching views; mCurrentRenderRotation (1 portrait, 0 landscape) drives the switch
 * button, the back key and the purchase flows.
 */
package com.selrazo.app.liveutil;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveCommentAdapter;
import com.selrazo.app.adapter.ShopBagGoodsAdapter;
import com.selrazo.app.bean.LiveComBean;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.bean.LiveSenWordsBean;
import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LiveStatisticsActivity;
import com.selrazo.app.ui.MyOrderActivity;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.ui.ShopHomeActivity;
import com.selrazo.app.ui.ShopOrgHomeActivity;
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.InsBuyUtils;
import com.selrazo.app.utils.OneKeyLoginUtil;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.SerEntrustUtils;
import com.selrazo.app.utils.SoftKeyBoardListener;
import com.selrazo.app.utils.SoftKeyboardStateHelper;
import com.selrazo.app.utils.StandInsBuyUtils;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.teltetix.likeview.like.KsgLikeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.qcloud.tim.tuiofflinepush.TUIOfflinePushManager;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single onClick serves both the room views wired in initView and the share dialog items,
 * because shareView registers this object as their listener too. The switch picks the action by
 * view id, and ids not listed do nothing.
 */
public class LandscapeLiveManager implements View.OnClickListener {
    public static String TAG = "LandscapeLiveManager";
    public ViewGroup mRootContainer;//根view
    public RelativeLayout mRlyVideo;//直播界面容器
    /**
     * initView creates this instance directly with new. The manager uses it for only three things:
     * calling getImUserId and getSensitive, and reading mSensitiveList when sendGroupMsg filters
     * text.
     */
    public BaseActivity mBaseActivity;
    public Activity mContext;

    /**  view初始化加载需要声明*/
    //直播间
    public RelativeLayout rlPraise;//点赞
    public RelativeLayout rlComContent;//评论输入容器
    public RelativeLayout rlExplain;//商品信息（讲解）
    public RelativeLayout rlAnchorInfo;//主播信息
    public RelativeLayout rlScreenClear;//点击清屏容器
    public TextView tvPerEnter;//用户进入
    public EditText etContent;//评论区

    public TXCloudVideoView mPlayRenderView;//直播界面
    public ImageView imgClose;// 关闭直播
    public ImageView mIvChangeOrientation;//切换横竖屏
    public ImageView mIvLockScreen;//锁屏
    /**
     * Starts empty and is set in onAdd from the room bean. Both polling tasks write it again from
     * the same bean before each request. It feeds the share address, the like, goods, explain and
     * sensitive-word requests, and the login payload.
     */
    public String mLiveNoticeId = "";//直播id
    public String mOrgId;//组织id
    public RelativeLayout rlBottom;//底部评论区域
    public RecyclerView rvLiveComment;//公屏评论内容
    /**
     * Stays -1 until liveToEnd has opened the statistics screen and finished the activity, then
     * becomes 1.
     */
    public int toStatistics = -1;
    /**
     * Holds the decoded text of the latest custom group data. The catch path in
     * memberChangeListener reads it again when that text is not valid JSON.
     */
    public String content = "";//im消息
    public LiveSenWordsBean mLiveSenWordsBean;
    /**
     * Sent as the status field of each follow request; no code in this class assigns it after its
     * initial 1.
     */
    public int mLiveStatus = 1;

    /**
     * Built in the constructor for the host activity. liveToLogin hands it a room snapshot
     * whenever a signed-out viewer taps a feature that needs an account.
     */
    public OneKeyLoginUtil oneKeyLoginUtil;

    /**
     * Binds one room to the views that initView created, so it must run after the constructor. It
     * copies the bean into fields, then fills the header and downloads the cover for the share
     * thumbnail. Next it sets the follow button and schedules the two pollers. Finally it starts
     * playback and IM wiring and reads the group owner.
     */
    public void onAdd(final LiveItemBean data) {
        mLiveItemBean = data;
        mLiveNoticeId = String.valueOf(data.getLiveNoticeId());
        mOrgId = String.valueOf(data.getOrgId());
        mOrgLogo = data.getOrgLogo();//组织icon
        mOrgName = data.getOrgName(); //组织名称
        mOrgType = data.getOrgType();//组织类型
        mLiveCover = data.getFrontCover();//直播封面
        mIsFollow = data.getDoesFollow();//是否关注
        mLiveSubject = data.getTheme();//直播主题
        mLikeCount = data.getTotalAudience();//直播累计观看数
        // Sensitive words are requested only when the id string is non-empty. A later custom group
        // message of type 2 requests them again.
        if (Utils.isNotEmptyStr(mLiveNoticeId)) {
            getSensitiveWords(mLiveNoticeId);
        }
        // The share address is the share page with the notice id as a query value. shareView and
        // the copy-link item send it as it stands, and sharePicView turns it into a QR code.
        mShareUrl = "https://mobile.liveshop.example/#/share/live?liveNoticeId=" + mLiveNoticeId;

        mTvNick.setText(data.getOrgName());
        // With a logo URL, Glide draws it circle-cropped at 30 dp, and the default org image
        // serves as placeholder and on error. Without one, Utils.setOrgIcon draws a text badge
        // from the org name into tvLiveHead.
        if (Utils.isNotEmptyStr(mOrgLogo)) {
            mIvAvatar.setVisibility(View.VISIBLE);
            RequestOptions myOptions1 = new RequestOptions()
                    .placeholder(R.mipmap.live_org_default).error(R.mipmap.live_org_default)
                    .circleCrop().override(Utils.dip2px(mContext, 30)).dontAnimate();
            Glide.with(mContext)
                    .load(mOrgLogo)
                    .apply(myOptions1)
                    .into(mIvAvatar);
        } else {
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(mContext, mOrgName, tvLiveHead, 10, 1);
        }

        // The cover is fetched off the UI thread and scaled to 90x90 for mShareBm, the thumbnail
        // that shareToWeChat receives. Any exception is swallowed, such as a failed download or a
        // null bitmap, and mShareBm then keeps its earlier value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Utils.getBitmapFromURL(mLiveCover);
                    mShareBm = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                } catch (Exception e) {
                }
            }
        }).start();

        // The right padding follows the follow state. It is 7 dp while the follow button shows and
        // 15 dp once followed, and orgFollow applies the same pair when the state flips.
        if (!mIsFollow) {
            tvFollow.setVisibility(View.VISIBLE);
            rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4),
                    Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 7), Utils.dip2px(mContext, 4));
        } else {
            tvFollow.setVisibility(View.GONE);
            rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4),
                    Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 15), Utils.dip2px(mContext, 4));
        }

        /**
         * 点赞每10秒轮询，直播购物袋每3秒轮询
         */
        try {
            // The first run comes 10 s after scheduling and then one every 10 s, on the executor's
            // single thread. livePraise only enqueues an HTTP call, so each run returns at once,
            // and the reply is handled on the UI thread.
            praiseScheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mLiveNoticeId = String.valueOf(data.getLiveNoticeId());
                    livePraise();
                }
            }, 10, 10, TimeUnit.SECONDS);
            // The goods list is refreshed 3 s after scheduling and then every 3 s. Each run clears
            // and refills mShopBagData, the list that the shopping-bag adapter shows.
            goodsScheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mLiveNoticeId = String.valueOf(data.getLiveNoticeId());
                    shopBagGoodsInfo();
                }
            }, 3, 3, TimeUnit.SECONDS);

            // Removes hearts still floating from an earlier room before the new room starts.
            if (klvPraise != null) {
                klvPraise.removeAllViews();
            }
        } catch (Exception e) {
        }

        // startPlay runs first because its success starts the IM sign-in chain. setGroupNotice
        // resets comList to the two notice rows. Calling shopBagGoodsInfo and livePraise directly
        // fills the count badges without waiting for the first poll tick. The listeners are added
        // next, and changeOrientation applies the layout for the current mIsLandScape.
        startPlay(mOrgId);
        setGroupNotice();
        shopBagGoodsInfo();
        livePraise();
        memberChangeListener();
        getGroupMsgInfo();
        changeOrientation(mIsLandScape);

        try {
            List<String> endInfos = new ArrayList<>();
            endInfos.add(mOrgId);
            // The group info for mOrgId supplies the owner id. getGroupMsgInfo compares each
            // sender with it to mark the owner's rows with setIsOwner(400). An empty result makes
            // get(0) throw, the throw is caught, and mOwnerId stays as it was.
            V2TIMManager.getGroupManager().getGroupsInfo(endInfos, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> groupInfos) {
                    try {
                        mOwnerId = groupInfos.get(0).getGroupInfo().getOwner();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Undoes onAdd in order. It hides the explain banner, clears hearts, shuts down both pollers
     * and stops the player if it had started. It then resets the tap counter, empties the input,
     * leaves the group, drops the text listener and logs out of IM. All steps share one try, so an
     * exception skips every step after it.
     */
    public void onRemove() {
        try {
            if (explainHideTimer != null) {
                explainHideTimer.cancel();
                // CountDownTimer.cancel does not call onFinish, so it is called by hand to run the
                // hide step as well.
                explainHideTimer.onFinish();
                rlExplain.setVisibility(View.GONE);
            }
            if (klvPraise != null) {
                klvPraise.removeAllViews();
            }

            // After shutdown no new runs start, but a run that has already begun completes, and
            // HTTP calls it enqueued can still deliver replies to the UI thread.
            if (praiseScheduler != null) {
                praiseScheduler.shutdown();
            }
            if (goodsScheduler != null) {
                goodsScheduler.shutdown();
            }
            if (mLivePlayer != null) {
                // mPlayFlag is true only when startPlay got 0 back from the player, so stopPlay is
                // called only on a player that began pulling.
                if (mPlayFlag) {
                    mLivePlayer.stopPlay();
                }
                mLivePlayer = null;
            }
            // Taps not yet posted by livePraise are dropped, so they are not carried into the next
            // room.
            mPraiseCount = 0;
            etContent.setText("");
            V2TIMManager.getInstance().quitGroup(mOrgId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                }
            });
            // This is the same listener object that getGroupMsgInfo registered and kept in
            // mSimpleMsgListener, so it can be removed by reference.
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);

            V2TIMManager.getInstance().removeGroupListener(new V2TIMGroupListener() {
                @Override
                public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                    super.onMemberLeave(groupID, member);
                }
            });

            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns the layout inflated in initView; callers place it on screen.
     */
    public ViewGroup getRootView() {
        return mRootContainer;
    }

    /**
     * Forwards to the player, and does nothing while no player exists, that is before startPlay
     * and after onRemove.
     */
    public void onResume() {
        if (mLivePlayer != null) {
            mLivePlayer.resumeAudio();
            mLivePlayer.resumeVideo();
        }
    }

    /**
     * Pauses picture and sound without stopping the stream, so onResume can continue it.
     */
    public void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
        }
    }

    /**
     * All cleanup lives in onRemove.
     */
    public void onDestroy() {
        onRemove();
    }

    /**
     * Keeps three things in step with the new configuration: mIsLandScape, which picks the
     * shopping-bag dialog style; mCurrentRenderRotation, which the switch button and back key
     * read; and the layout. Any orientation value other than portrait takes the landscape branch.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            mIsLandScape = false;
            mCurrentRenderRotation = 1;
            changeOrientation(false);
        } else {
            //横屏
            mIsLandScape = true;
            mCurrentRenderRotation = 0;
            changeOrientation(true);
        }
    }

    /**
     * The constructor calls this. It inflates the layout, finds the views and attaches click,
     * touch, editor, text and keyboard listeners. It sets up the comment list's layout manager and
     * asks mBaseActivity to load the IM account and the sensitive list. onAdd relies on every
     * field set here.
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public final void initView() {
        mBaseActivity = new BaseActivity();
        isNetWork = Utils.netWorkCheck(mContext);

        mRootContainer = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_landscape_live, null);
        mPlayRenderView = mRootContainer.findViewById(R.id.play_tx_cloud_view);

        //直播画面容器
        mRlyVideo = mRootContainer.findViewById(R.id.rly_video);
        mRlyVideo.setOnClickListener(this);
        RelativeLayout.LayoutParams rlyVideoParams = (RelativeLayout.LayoutParams) mRlyVideo.getLayoutParams();
        int width = ScreenUtil.getScreenWidth(mContext);

        // The video area starts at 16:9 of the screen width. Multiplying before dividing keeps
        // precision: a 1080 px width gives 9 * 1080 / 16 = 607 after integer division.
        rlyVideoParams.height = 9 * width / 16;
        tvViewCount = mRootContainer.findViewById(R.id.tvViewCount);

        klvPraise = mRootContainer.findViewById(R.id.klvPraise);
        klvPraise.addLikeImage(R.mipmap.live_praise_heart);

        tvFollow = mRootContainer.findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(this);

        imgClose = mRootContainer.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        imgShopBag = mRootContainer.findViewById(R.id.imgShopBag);
        imgShopBag.setOnClickListener(this);

        imgShare = mRootContainer.findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);

        imgTopShare = mRootContainer.findViewById(R.id.imgTopShare);
        imgTopShare.setOnClickListener(this);

        imgSend = mRootContainer.findViewById(R.id.imgSend);
        imgSend.setOnClickListener(this);

        //主播讲解商品
        imgGoodsIcon = mRootContainer.findViewById(R.id.imgGoodsIcon);
        //点赞
        rlPraise = mRootContainer.findViewById(R.id.rlPraise);
        rlPraise.setOnClickListener(this);
        //评论容器
        rlComContent = mRootContainer.findViewById(R.id.rlComContent);
        //公屏区域
        rlLiveMsg = mRootContainer.findViewById(R.id.rlLiveMsg);
        //商品讲解
        rlExplain = mRootContainer.findViewById(R.id.rlExplain);
        rlExplain.setOnClickListener(this);
        //房主信息容器
        rlAnchorInfo = mRootContainer.findViewById(R.id.rlAnchorInfo);
        rlAnchorInfo.setOnClickListener(this);
        //房主信息容器背景透明
        rlAnchorInfo.getBackground().setAlpha(51);
        //点击屏幕清屏
        rlScreenClear = mRootContainer.findViewById(R.id.rlScreenClear);
        rlScreenClear.setOnClickListener(this);
        //底部区域
        rlBottom = mRootContainer.findViewById(R.id.rlBottom);
        //用户进入
        tvPerEnter = mRootContainer.findViewById(R.id.tvPerEnter);
        //用户进入提示背景透明
        tvPerEnter.getBackground().setAlpha(178);
        //购物车数量
        tvShopCount = mRootContainer.findViewById(R.id.tvShopCount);

        /**
         * 直播
         */
        mTvNick = mRootContainer.findViewById(R.id.tvName);
        tvFollow = mRootContainer.findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(this);
        klvPraise = mRootContainer.findViewById(R.id.klvPraise);
        klvPraise.addLikeImage(R.mipmap.live_praise_heart);
        mIvAvatar = mRootContainer.findViewById(R.id.imgHead);
        tvLiveHead = mRootContainer.findViewById(R.id.tvLiveHead);
        tvPraiseCount = mRootContainer.findViewById(R.id.tvPraiseCount);
        tvPraiseCount.bringToFront();
        //讲解商品数量
        tvGoodsNum = mRootContainer.findViewById(R.id.tvGoodsNum);
        //商品名称
        tvGoodsName = mRootContainer.findViewById(R.id.tvGoodsName);
        //商品价格
        tvGoodsPrice = mRootContainer.findViewById(R.id.tvGoodsPrice);

        etContent = mRootContainer.findViewById(R.id.etContent);
        etContent1 = mRootContainer.findViewById(R.id.etContent1);
        etContent1.getBackground().setAlpha(51);
        // A signed-out viewer who presses the input is sent to login, and returning true consumes
        // the event so the field never takes focus. When signed in, false lets the normal touch
        // handling run.
        etContent1.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!GlobalVar.isLogin) {
                        liveToLogin();
                        return true;
                    }
                }
                return false;
            }
        });
        // Only the IME send action posts a message. A fast repeated send shows a tip instead. The
        // field is cleared right after sendGroupMsg is called, before its result arrives.
        // Returning false leaves the IME's default handling in place.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                String sendText = tv.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (Utils.isFastDoubleClick()) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.edit_txt_tip));
                    } else {
                        sendGroupMsg(sendText);
                        etContent.setText("");
                    }
                }
                return false;
            }
        });


        // The send button becomes clickable only when the trimmed text is non-empty. An input of
        // only spaces keeps the inactive look and the button disabled.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = charSequence.toString().trim();
                if (Utils.isNotEmptyStr(str)) {
                    imgSend.setBackgroundResource(R.drawable.live_send_selector);
                    imgSend.setClickable(true);
                } else {
                    imgSend.setBackgroundResource(R.mipmap.live_send_normal);
                    imgSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // When the keyboard opens, the input bar shows and slides up by the keyboard height in 100
        // ms, and focus moves into etContent. When it closes, the bar slides back and hides.
        // mIsSoftShow is set to -1 when the keyboard opens and to 1 when it closes.
        softKeyBoardListener = new SoftKeyBoardListener(mContext);
        //软键盘弹起/收起时移动输入框
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsSoftShow = -1;
                rlComContent.setVisibility(View.VISIBLE);//控制输入框显示隐藏
                ObjectAnimator animator = ObjectAnimator.ofFloat(rlComContent, "translationY", 0, -height);
                animator.setDuration(100);
                animator.start();
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                mIsSoftShow = 1;
                rlComContent.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(rlComContent, "translationY", -height, 0);
                animator.setDuration(100);
                animator.start();
            }
        });

        // This second watcher on rlScreenClear writes the same flag that the clear-screen tap in
        // onClick reads.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rlScreenClear);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                mIsSoftShow = -1;
            }

            @Override
            public void onSoftKeyboardClosed() {
                mIsSoftShow = 1;
            }
        });


        mIvChangeOrientation = mRootContainer.findViewById(R.id.imgScreenSwitch);
        mIvChangeOrientation.setOnClickListener(this);
        ProgressBar mPbLoading = mRootContainer.findViewById(R.id.progress_bar);
        ImageView mIvBack = mRootContainer.findViewById(R.id.imgClose);
        mIvBack.setOnClickListener(this);
        mIvLockScreen = mRootContainer.findViewById(R.id.iv_lock_screen);
        mIvLockScreen.setOnClickListener(this);
        RelativeLayout mLayoutAnchorInfo = mRootContainer.findViewById(R.id.layout_live_anchor_info);
        rvLiveComment = mRootContainer.findViewById(R.id.rvLiveComment);
        mComManager = new MyLinearLayoutManager(mContext);
        rvLiveComment.setLayoutManager(mComManager);
        // The IM account and the global sensitive list load through mBaseActivity. sendGroupMsg
        // later checks text against that list's mSensitiveList.
        mBaseActivity.getImUserId();//获取im账号
        mBaseActivity.getSensitive();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                mContext.finish();
                break;
            case R.id.rlAnchorInfo:
                followAnchorView();
                break;
            case R.id.imgScreenSwitch:
                //1 竖屏，0 横屏
                if (mCurrentRenderRotation == 1) {
                    // From portrait (1) the button requests landscape, and from landscape (0) it
                    // requests portrait. The layout itself changes only when
                    // onConfigurationChanged arrives. isFullScreen controls whether shareView
                    // shows its cancel button.
                    isFullScreen = true;
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (mCurrentRenderRotation == 0) {
                    isFullScreen = false;
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.iv_lock_screen:
                clickLockScreen();
                break;
            case R.id.tvFollow:
                if (!GlobalVar.isLogin) {//是否登录
                    liveToLogin();
                } else {
                    orgFollow();
                }
                break;
            case R.id.rlPraise:
                if (!GlobalVar.isLogin) {//是否登录
                    liveToLogin();
                } else {
                    groupLivePraise();
                }
                break;
            case R.id.rlExplain://购物车讲解
                toGoodsDetail();
                break;
            case R.id.imgSend:
                sendGroupMsg(etContent.getText().toString().trim());
                break;
            case R.id.imgShopBag://直播购物车
                shoppingBagInfo();
                break;
            case R.id.rlScreenClear:
                try {
                    // A flag of 1 means the keyboard has just closed. That tap only resets the
                    // flag to -1 and returns, so closing the keyboard does not also toggle the
                    // overlay; the next tap does.
                    if (mIsSoftShow == 1) {
                        mIsSoftShow = -1;
                        return;
                    }
                    tvPerEnter.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The visibility of the anchor panel serves as the toggle state. Visible means
                    // the overlays are on, so this tap hides them, stops the explain banner and
                    // clears hearts. Otherwise it restores them.
                    if (rlAnchorInfo.getVisibility() == View.VISIBLE) {
                        rlAnchorInfo.setVisibility(View.GONE);
                        imgClose.setVisibility(View.GONE);
                        rlLiveMsg.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                        explainHideTimer.cancel();
                        explainHideTimer.onFinish();
                        rlExplain.setVisibility(View.GONE);
                        if (klvPraise != null) {
                            klvPraise.removeAllViews();
                        }
                        // With the overlays hidden, the tap area takes the full screen height in
                        // pixels. When they are restored, it sits between the anchor panel and the
                        // comment area instead.
                        params.height = mContext.getResources().getDisplayMetrics().heightPixels;
                    } else {
                        rlAnchorInfo.setVisibility(View.VISIBLE);
                        imgClose.setVisibility(View.VISIBLE);
                        rlLiveMsg.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.VISIBLE);
                        params.addRule(RelativeLayout.ABOVE, R.id.rlLiveMsg);
                        params.addRule(RelativeLayout.BELOW, R.id.rlAnchorInfo);
                    }
                    rlScreenClear.setLayoutParams(params);
                } catch (Exception e) {
                }
                break;
            // Taps on the video container are taken here and do nothing.
            case R.id.rly_video:
                break;

            case R.id.imgShare:
            case R.id.imgTopShare:
                if (!GlobalVar.isLogin) {
                    liveToLogin();
                } else {
                    liveRoomShare();
                }
                break;
            case R.id.tv_ser_detail_share_wechat://微信分享
                // mShareBm comes from the cover download started in onAdd and stays null until
                // that download succeeds. In both share items the dialog is dismissed after the
                // call.
                Utils.shareToWeChat(1, mShareUrl, mOrgName, mLiveSubject, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle://微信朋友圈
                Utils.shareToWeChat(2, mShareUrl, mOrgName, mLiveSubject, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_link:
                // The address is copied only when it is non-empty; the dialog closes either way.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Utils.copyContentToClipboard(mShareUrl, mContext);//分享链接复制到剪贴板
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_pic://微信分享图片
                sharePicView();
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_pic_tofriend://分享朋友圈
                sharePicView();
                break;
        }
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen;
    /*横竖屏切换*/
    public final void changeOrientation(boolean isLandscape) {
        // Each call finds its views again by id, changes their existing layout params in place,
        // and restyles the input and the share buttons. RelativeLayout rules stay inside a params
        // object between calls, so each branch removes the rules the other branch added. Any
        // exception ends the method and leaves the layout part-way changed.
        try {
            View mRlyVideoView = mRootContainer.findViewById(R.id.rly_video);
            EditText etContent1 = mRootContainer.findViewById(R.id.etContent1);
            ImageView imgScreenSwitch = mRootContainer.findViewById(R.id.imgScreenSwitch);
            // This local panel is layout_live_anchor_info, a different view from the rlAnchorInfo
            // field (rlAnchorInfo id). It is brought to the front so it stays above the video.
            RelativeLayout rlAnchorInfo = mRootContainer.findViewById(R.id.layout_live_anchor_info);
            rlAnchorInfo.bringToFront();
            //全屏改变公屏的位置
            RelativeLayout rlLiveMsg = mRootContainer.findViewById(R.id.rlLiveMsg);
            //改变底部的位置
            RelativeLayout rlBottom = mRootContainer.findViewById(R.id.rlBottom);
            //购物袋
            RelativeLayout rlShopBag = mRootContainer.findViewById(R.id.rlShopBag);
            RelativeLayout rlExplain = mRootContainer.findViewById(R.id.rlExplain);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlyVideoView.getLayoutParams();
            RelativeLayout.LayoutParams rlAnchorInfoParams = (RelativeLayout.LayoutParams) rlAnchorInfo.getLayoutParams();
            RelativeLayout.LayoutParams rlLiveMsgParams = (RelativeLayout.LayoutParams) rlLiveMsg.getLayoutParams();
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) rlBottom.getLayoutParams();
            RelativeLayout.LayoutParams rlShopBagParams = (RelativeLayout.LayoutParams) rlShopBag.getLayoutParams();
            RelativeLayout.LayoutParams etContentParams = (RelativeLayout.LayoutParams) etContent1.getLayoutParams();
            RelativeLayout.LayoutParams explainParams = (RelativeLayout.LayoutParams) rlExplain.getLayoutParams();


            // width only feeds the explain banner's top margin, after conversion through
            // Utils.px2dip.
            Display display = mContext.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            if (isLandscape) {
                // In landscape the video fills the parent and drops its below-header rule. The
                // header moves up 30 dp, comments become a 347x120 dp block aligned with the
                // bottom bar, and the bottom bar is 375 dp wide at the end edge, 30 dp up. The
                // share button moves to the top.
                params.topMargin = 0;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.removeRule(RelativeLayout.BELOW);
                rlAnchorInfoParams.topMargin = Utils.dip2px(mContext, -30);
                rlComContent.setBackgroundResource(0);
                rlComContent.setPadding(Utils.dip2px(mContext, 20), 0, 0, 0);
                etContent.setBackgroundResource(R.drawable.live_top_conner);
                etContent.getBackground().setAlpha(102);
                etContent.setTextColor(mContext.getResources().getColor(R.color.white));

                etContent1.setBackgroundResource(R.drawable.live_top_white_conner);
                etContent1.getBackground().setAlpha(102);
                rlShopBagParams.leftMargin = Utils.dip2px(mContext, 260);
                etContentParams.leftMargin = Utils.dip2px(mContext, 95);
                explainParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                explainParams.removeRule(RelativeLayout.ABOVE);
                explainParams.topMargin = Utils.px2dip(mContext, width);

                rlLiveMsgParams.width = Utils.dip2px(mContext, 347);
                rlLiveMsgParams.height = Utils.dip2px(mContext, 120);
                rlLiveMsgParams.leftMargin = Utils.dip2px(mContext, 50);
                rlLiveMsgParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlBottom);
                bottomParams.width = Utils.dip2px(mContext, 375);
                bottomParams.bottomMargin = Utils.dip2px(mContext, 30);
                bottomParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                imgTopShare.setVisibility(View.VISIBLE);
                imgShare.setVisibility(View.GONE);
                imgScreenSwitch.setBackgroundResource(R.mipmap.icon_live_screen_switch1);
                // Clearing message 0 before queuing it again keeps at most one delayed what=0
                // message pending.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 3000);
                // After the comment box is resized, the view scrolls to the newest comment, index
                // comList.size() - 1.
                Objects.requireNonNull(rvLiveComment.getLayoutManager()).scrollToPosition(comList.size() - 1);

            } else {
                // The portrait branch places the video below the header with a 63 dp top margin,
                // at the same 16:9 height that initView computes. Comments go back to 248x200 dp
                // above the explain banner, and the bottom bar is full width and 60 dp tall.
                rlAnchorInfoParams.topMargin = 0;
                params.topMargin = Utils.dip2px(mContext, 63);
                rlComContent.setPadding(0, 0, 0, 0);
                params.addRule(RelativeLayout.BELOW, R.id.layout_live_anchor_info);
                params.height = 9 * ScreenUtil.getScreenWidth(mContext) / 16;
                imgScreenSwitch.setBackgroundResource(R.mipmap.icon_live_screen_switch);
                rlComContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                etContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                etContent.setTextColor(mContext.getResources().getColor(R.color.black));

                etContent1.setBackgroundResource(R.drawable.live_top_conner);
                etContent1.getBackground().setAlpha(102);
                rlShopBagParams.leftMargin = 0;
                etContentParams.leftMargin = Utils.dip2px(mContext, 80);
                imgTopShare.setVisibility(View.GONE);
                imgShare.setVisibility(View.VISIBLE);
                rlLiveMsgParams.width = Utils.dip2px(mContext, 248);
                rlLiveMsgParams.height = Utils.dip2px(mContext, 200);
                rlLiveMsgParams.leftMargin = Utils.dip2px(mContext, 10);
                // ALIGN_BOTTOM from landscape is removed before ABOVE is added, so the comment
                // block is not held by both rules.
                rlLiveMsgParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                rlLiveMsgParams.addRule(RelativeLayout.ABOVE, R.id.rlExplain);
                explainParams.topMargin = 0;
                explainParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                explainParams.addRule(RelativeLayout.ABOVE, R.id.rlBottom);
                bottomParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomParams.bottomMargin = 0;
                bottomParams.height = Utils.dip2px(mContext, 60);
            }
        } catch (Exception e) {
        }
    }

    //锁屏
    public final void clickLockScreen() {
        // Switches mIsLocked and its icon: true shows the unlock image, false shows the lock
        // image.
        if (!mIsLocked) {
            mIsLocked = true;
            mIvLockScreen.setImageResource(R.drawable.img_unlock_screen);
        } else {
            mIsLocked = false;
            mIvLockScreen.setImageResource(R.drawable.img_lock_screen);
        }
    }

    /**
     * init
     */
    public V2TXLivePlayer mLivePlayer;
    public String mOrgName;
    public String mOrgLogo;
    public String mLiveCover = "";
    public TextView tvPraiseCount;//点赞数量
    public ImageView mIvAvatar;//主播icon
    public LiveItemBean mLiveItemBean;
    public boolean mIsFollow;//是否关注
    public TextView tvFollow;//是否关注
    public RelativeLayout rlLiveMsg;//公屏评论
    public TextView tvViewCount;//观看总数
    public ImageView imgShopBag;//购物车
    public ImageView imgShare;//分享
    public ImageView imgTopShare;//分享
    public ImageView imgGoodsIcon;//购物车讲解商品
    public TextView tvGoodsName;//商品名称
    public TextView tvGoodsPrice;//商品价格
    public TextView tvGoodsNum;//讲解商品数量
    public TextView tvShopCount;//购物车内商品数量
    public EditText etContent1;
    public ImageView imgSend;
    public KsgLikeView klvPraise;//点赞
    public TextView mTvNick;//昵称
    public TextView tvLiveHead;//组织头像frame
    public int mLikeCount;//直播累计观看数
    public int mPraiseCount;//点赞数量
    /**
     * Set to 1 when the player statistics report a video bitrate of 0 or 1, and to -1 otherwise.
     */
    public int mIsShow = -1;
    public boolean mPlayFlag = false;//是否开始拉流了
    public String mShareUrl = "";//分享的地址链接
    public String mLiveSubject = "";//直播主题
    /**
     * Holds the last videoBitrate value from onStatisticsUpdate.
     */
    public int mIsLeave;//判断主播是否在线
    public MyLinearLayoutManager mComManager;
    public LiveCommentAdapter mComAdapter;
    public List<LiveComBean> comList = new ArrayList<>();
    public LiveComBean comBean;
    public boolean isNetWork;
    /**
     * Each executor has a single thread, so runs of one task never overlap. onRemove shuts both
     * down, and these instances are never replaced.
     */
    public ScheduledExecutorService praiseScheduler = Executors.newSingleThreadScheduledExecutor();
    public ScheduledExecutorService goodsScheduler = Executors.newSingleThreadScheduledExecutor();
    public int mIsNetworkEx;

    public boolean mIsLandScape = false;// 是否为横屏
    public int mStreamType = 1; // 视频源类型
    public int mCurrentRenderRotation = 1;//当前屏幕方向 1竖屏 0横屏
    public Dialog mShopBagDialog;
    public MyLinearLayoutManager mShopManager;
    public ShopBagGoodsAdapter mShopBagAdapter;
    public List<LiveSenWordsBean> mSenWordsList = new ArrayList<>();
    public LiveGoodsBean mShopBagBean;
    /**
     * The shopping-bag adapter holds this same list object. The poll therefore clears and refills
     * it in place rather than assigning a new list, so the adapter keeps seeing the current rows.
     */
    public List<LiveGoodsBean> mShopBagData = new ArrayList<>();
    public String mExGoodsId;//讲解中的商品id
    public int mExGoodsType;//讲解中的商品type
    public Snackbar snackbar;
    public InsBuyUtils mInsBuyUtils;//切换直接购买
    public SerEntrustUtils mSerEntrustUtils;
    public StandInsBuyUtils mStandInsBuyUtils;
    public String mOwnerId;

    /**
     * The helpers are built before initView, and the views exist once the constructor returns,
     * which onAdd requires.
     */
    @SuppressLint("HandlerLeak")
    public LandscapeLiveManager(Activity activity) {
        mContext = activity;
        oneKeyLoginUtil = new OneKeyLoginUtil(activity);
        mSerEntrustUtils = new SerEntrustUtils();
        mInsBuyUtils = new InsBuyUtils();
        mStandInsBuyUtils = new StandInsBuyUtils();
        initView();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * In landscape (0) the back key only requests portrait. In portrait it finishes the activity.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        if (mCurrentRenderRotation == 0) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mContext.finish();
        }
    }


    public int mCurOnlineCount;//当前在线人数
    /**
     * Set by loginIsVip to 666 for a member and 0 otherwise, and written to the IM profile role in
     * joinLiveGroup. sendGroupMsg overwrites it with the role read back from the server. Rows get
     * the VIP mark when it equals 666.
     */
    public Integer mLoginIsVip;
    public String mLoginName;
    /**
     * -1 while the keyboard is open and 1 right after it closes. It starts at 0, so the first
     * clear-screen tap toggles the overlay.
     */
    public int mIsSoftShow;//软键盘显示与隐藏

    /**
     * 开始播放直播
     *
     * @param groupId
     */
    public final void startPlay(String groupId) {
        // The play URL is built from the group id, the viewer's IM id and mStreamType. An existing
        // player is reused, so calling this again restarts on the same instance. The observer
        // captures playUrl and uses it to restart on error -8.
        String playUrl = URLUtils.generatePlayUrl(groupId, GlobalVar.user_im_id, mStreamType);
        if (mLivePlayer == null) {
            mLivePlayer = new V2TXLivePlayerImpl(mContext);
        }
        mLivePlayer.setRenderView(mPlayRenderView);
        mLivePlayer.setCacheParams(1, 1);//设置缓冲设置
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);//画面旋转角度
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);//填充模式
        //事件监听
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoLoading(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
            }

            @Override
            public void onError(V2TXLivePlayer v2TXLivePlayer, int code, String msg, Bundle bundle) {
                // Only four error codes are handled. -1314 shows the playing tip. -8 sets
                // mIsNetworkEx to 1, shows a tip unless the app is in the background, and restarts
                // the same URL. 1101 and 2105 set mIsNetworkEx to -1 and show the network tip.
                // Other codes are ignored.
                switch (code) {
                    case -1314:
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_playing_tip));
                        break;
                    case -8://重新拉流
                        mIsNetworkEx = 1;
                        if (!Utils.isBackground(mContext)) {
                            ToastUtils.showShort1(mContext, mContext.getString(R.string.living_network_tip2));
                        }
                        mLivePlayer.startPlay(playUrl);
                        break;

                    case 1101://网络错误
                        mIsNetworkEx = -1;
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_network_tip));
                        break;
                    case 2105://网络错误
                        mIsNetworkEx = -1;
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_network_tip));
                        break;
                }

            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer v2TXLivePlayer, int i, int i1) {

            }

            @Override
            public void onWarning(V2TXLivePlayer v2TXLivePlayer, int i, String s, Bundle bundle) {
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer v2TXLivePlayer, boolean b, Bundle bundle) {
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {
                super.onRenderVideoFrame(player, frame);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer v2TXLivePlayer,
                                           V2TXLiveDef.V2TXLivePlayerStatistics v2TXLivePlayerStatistics) {
                super.onStatisticsUpdate(v2TXLivePlayer, v2TXLivePlayerStatistics);
                // Bitrate decides mIsShow. For example, a report of 0 or 1 sets mIsShow to 1, and
                // a report of 800 sets it to -1.
                mIsLeave = v2TXLivePlayerStatistics.videoBitrate;
                if (mIsLeave == 1 || mIsLeave == 0) {
                    mIsShow = 1;
                } else {
                    mIsShow = -1;
                }
            }
        });
        // A return of 0 marks the stream as started and begins the IM sign-in chain. Any other
        // value only shows a tip, so the viewer never joins the group chat.
        if (mLivePlayer.startPlay(playUrl) == 0) {
            mPlayFlag = true;
            loginIsVip();
        } else {
            ToastUtils.showShort(mContext, "主播未开播");
        }
        // These overlays show and the entry tip and explain banner hide whether or not playback
        // started.
        rlAnchorInfo.setVisibility(View.VISIBLE);//主播头像及基本信息
        imgClose.setVisibility(View.VISIBLE);//关闭按钮
        rlLiveMsg.setVisibility(View.VISIBLE);//评论区
        rlBottom.setVisibility(View.VISIBLE);//底部区域

        tvPerEnter.setVisibility(View.GONE);//用户进入提示
        rlExplain.setVisibility(View.GONE);//主播讲解商品上线展示
    }

    /**
     * Starts the sign-in chain, which only runs after startPlay got 0 from the player. This
     * request sets mLoginIsVip. joinLiveGroup then logs into IM, writes the profile, joins the
     * mOrgId group and refreshes the online count. A failed request shows a network tip, and it,
     * a non-200 code or a missing memberStatus stops the chain, so the viewer does not join the
     * group chat.
     */
    public void loginIsVip() {
        // The form body is empty, so the POST carries only the Authorization header.
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.liveshop.example/api/user/org/certified")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.no_network_tip2));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    GlobalVar.isVip = dataObject.getBoolean("memberStatus");
                                    if (GlobalVar.isVip) {
                                        mLoginIsVip = 666;
                                    } else {
                                        mLoginIsVip = 0;
                                    }
                                    mLoginName = GlobalVar.login_name;
                                    joinLiveGroup();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                } else {
                    // An HTTP status outside the success range clears GlobalVar.org_id on the UI
                    // thread and does not continue the chain.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GlobalVar.org_id = "";
                        }
                    });
                }
            }
        });
    }

    //直播间登录
    public void joinLiveGroup() {
        // Logs in with the stored IM id and signature. On success it writes the login name as the
        // profile signature and mLoginIsVip as the role, then joins mOrgId with the name as the
        // join message. Other viewers read this signature as the display name and this role as the
        // VIP mark, through getUsersInfo in getGroupMsgInfo and onMemberEnter.
        V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //登录成功
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                            v2TIMUserFullInfo.setSelfSignature(mLoginName);//signature
                            v2TIMUserFullInfo.setRole(mLoginIsVip);//role
                            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                        } catch (Exception e) {
                        }

                        // A successful join refreshes the online count. A failed join is ignored,
                        // so the viewer stays outside the group chat.
                        V2TIMManager.getInstance().joinGroup(mOrgId, mLoginName, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGroupOnlinePerson();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });

                    }
                });

            }

            @Override
            public void onError(int code, String desc) {
                // When the status is logged out, imLogin retries the login. That path registers
                // push and writes an empty profile, but it neither joins the group nor sets the
                // name and role.
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                    imLogin();
                }
            }
        });

    }

    public boolean mIsLocked;
    public Dialog mCustomerDialog;//客服电话

    //获取群在线人数
    public void getGroupOnlinePerson() {
        // Shows the count followed by the suffix string. For example, 25 members gives "25" and
        // then the suffix. The refresh happens after joining and on each member enter and leave
        // event, and errors leave the old text.
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(mOrgId, new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mContext.runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        mCurOnlineCount = integer;
                        tvViewCount.setText(mCurOnlineCount
                                + mContext.getString(R.string.living_view_count_tip));
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    //im登录
    public void imLogin() {
        // Used as the fallback when joinLiveGroup's login fails while logged out. After login it
        // registers offline push, writes an empty profile, and sets the push config from
        // businessID 0 and GlobalVar.tx_push_token. All result callbacks are empty.
        V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //登录成功
                TUIOfflinePushManager.getInstance().registerPush(mContext);
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
                long businessID = 0L;//推送证书ID
                V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(businessID, GlobalVar.tx_push_token);
                V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    //直播间购物车商品获取
    public void shopBagGoodsInfo() {
        // Fetches the room's goods for the shopping bag, both from the 3 s poll and at onAdd. Rows
        // are parsed on the UI thread into mShopBagData, and the count badge shows the list size.
        // Network failures are ignored and leave the last list in place.
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/pub/goods/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // The list is cleared before parsing. A reply without a data
                                // array, or a row that fails partway, therefore leaves the list
                                // empty or holding only the earlier rows, and the badge text is
                                // then not updated.
                                mShopBagData.clear();
                                if (mShopBagAdapter != null) {
                                    mShopBagAdapter.notifyDataSetChanged();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array leaves the list empty and the count at 0.
                                // The adapter is notified after the clear and again when rows arrive.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        mShopBagBean = new LiveGoodsBean();
                                        mShopBagBean.setGoodsType(obj.optInt("goodsType"));
                                        // goodsId, goodsName, goodsPic and goodsPrice are read
                                        // with getString and getDouble, which throw when a field
                                        // is absent. The opt reads fall back to 0, false or an
                                        // empty string.
                                        mShopBagBean.setGoodsId(obj.getString("goodsId"));
                                        mShopBagBean.setLiveGoodsId(obj.optString("liveGoodsId"));
                                        mShopBagBean.setGoodsName(obj.getString("goodsName"));
                                        mShopBagBean.setGoodsCover(obj.getString("goodsPic"));
                                        mShopBagBean.setCheck(obj.optBoolean("doesChecked"));
                                        mShopBagBean.setExplain(obj.optBoolean("inExplain"));
                                        mShopBagBean.setLiveGoodsNum(obj.optString("number"));
                                        mShopBagBean.setDoesSoldOut(obj.optBoolean("doesSoldOut"));
                                        mShopBagBean.setPhoneNum(obj.optString("contactNumber"));
                                        mShopBagBean.setSecondHand(obj.optInt("secondHand"));
                                        double goodsPrice = obj.getDouble("goodsPrice");
                                        mShopBagBean.setGoodsPrice(goodsPrice);
                                        mShopBagData.add(mShopBagBean);
                                    }
                                    if (mShopBagAdapter != null) {
                                        mShopBagAdapter.notifyDataSetChanged();
                                    }
                                }
                                tvShopCount.bringToFront();
                                tvShopCount.setText(String.valueOf(mShopBagData.size()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A failed status only closes the response; the current list and badge stay.
                    response.close();
                }
            }
        });
    }

    //设置公告信息
    public void setGroupNotice() {
        // Resets comList to two system rows with user id admin: the notice text, then the room
        // subject. Since onAdd calls it, each room starts with only these two rows.
        comList.clear();
        comBean = new LiveComBean();
        comBean.setUserId("admin");
        comBean.setUserName(mContext.getString(R.string.live_play_notice));
        comBean.setUserComment(mContext.getString(R.string.live_play_notice_tip1));
        comList.add(comBean);//公告

        comBean = new LiveComBean();
        comBean.setUserId("admin");
        comBean.setUserName(mContext.getString(R.string.live_play_subject));
        comBean.setUserComment(mLiveSubject);
        comList.add(comBean);//直播主题
        addLiveComment(comList);
    }

    public String nickName = "";

    //新增评论
    public void addLiveComment(List<LiveComBean> comList) {
        // The adapter is built once around the list passed on that first call (comList in every
        // caller here). Appending to comList and calling this again therefore shows the new row.
        // Each call sets the adapter, sets a new listener and scrolls to the last index, for
        // example index 2 after the two notices and one chat.
        try {
            if (mComAdapter == null) {
                mComAdapter = new LiveCommentAdapter(mContext, comList, 2);
            }
            rvLiveComment.setAdapter(mComAdapter);
            mComAdapter.setOnItemClickListener(new LiveCommentAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int pos) {
                }

                @Override
                public void onGoodsShareClick(View view, int pos) {
                    shareView();
                }
            });
            Objects.requireNonNull(rvLiveComment.getLayoutManager()).scrollToPosition(comList.size() - 1);
        } catch (Exception e) {
        }

    }

    public void shareView() {
        // The marker text sent first skips sendGroupMsg's content checks. The dialog then spans
        // the display width at the bottom, and copy-link stays hidden.
        sendGroupMsg(Utils.MD5("goodsShare"));
        mShareDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(mContext, R.layout.ser_detail_share_dialog, null);
        mShareDialog.setContentView(inflate);
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = mContext.getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);

        TextView tvShareToWeChat = inflate.findViewById(R.id.tv_ser_detail_share_wechat);
        tvShareToWeChat.setOnClickListener(this);

        TextView tvShareToWeCircle = inflate.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        tvShareToWeCircle.setVisibility(View.VISIBLE);
        tvShareToWeCircle.setOnClickListener(this);

        TextView tvCopyLink = inflate.findViewById(R.id.tv_ser_detail_share_link);
        tvCopyLink.setOnClickListener(this);
        tvCopyLink.setVisibility(View.GONE);

        TextView tvShareViaPic = inflate.findViewById(R.id.tv_ser_detail_share_pic);
        tvShareViaPic.setOnClickListener(this);

        TextView tvCancel = inflate.findViewById(R.id.tv_ser_share_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        // When isFullScreen is true, the dialog has no cancel button and closes only by a back
        // press, a tap outside, or a share item.
        if (isFullScreen) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    //发送im消息
    public void sendGroupMsg(final String sendText) {
        // Only the goodsShare marker skips the checks. Other text is rejected when it is empty,
        // when it matches an entry of mSensitiveList exactly, when SensitiveWordsUtils flags it,
        // or when it contains any room word from mSenWordsList. For example, with room word abc,
        // the text xabcx is rejected and the input cleared.
        if (!sendText.equals(Utils.MD5("goodsShare"))) {
            if (!Utils.isNotEmptyStr(sendText)) {
                ToastUtils.showShort1(mContext, mContext.getString(R.string.live_comment_tip));
                return;
            }
            if (mBaseActivity.mSensitiveList.contains(sendText)
                    || SensitiveWordsUtils.contains(sendText)) {
                ToastUtils.showShort(mContext, mContext.getString(R.string.sensitive_words_tip));
                etContent.setText("");
                return;
            }
            for (int i = 0; i < mSenWordsList.size(); i++) {
                if (sendText.contains(mSenWordsList.get(i).getSensitiveWords())) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.sensitive_words_tip));
                    etContent.setText("");
                    return;
                }
            }
        }
        V2TIMManager.getInstance().sendGroupTextMessage(sendText, mOrgId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                V2TIMTextElem v2TIMTextElem = message.getTextElem();
                                String text = v2TIMTextElem.getText();
                                String userId = message.getSender();
                                if (Utils.isNotEmptyStr(userId)) {
                                    final List<String> endInfos = new ArrayList<>();
                                    endInfos.add(userId);
                                    V2TIMManager.getInstance().getUsersInfo(endInfos, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                            // The role read back from this user's profile replaces
                                            // mLoginIsVip. The local row shows
                                            // GlobalVar.login_name with the VIP mark when the role
                                            // is 666.
                                            mLoginIsVip = v2TIMUserFullInfos.get(0).getRole();
                                            LiveComBean comBean1 = new LiveComBean();
                                            comBean1.setUserName(GlobalVar.login_name);
                                            comBean1.setUserComment(text);
                                            if (mLoginIsVip == 666) {
                                                comBean1.setVip(true);
                                            }
                                            comList.add(comBean1);
                                            addLiveComment(comList);
                                            etContent.setText("");
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            ToastUtils.showShort(mContext, mContext.getString(R.string.msg_send_fail_tip));
                                        }
                                    });
                                }
                                // The keyboard is hidden after each successful send, even when the
                                // sender id is empty and no row is added.
                                Utils.hideKeyBoard(mContext, rlComContent, true);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Three error codes show their own tips, and 10017 also clears the input.
                        // Other failures show nothing.
                        if (code == 6014) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.un_login));
                        }
                        if (code == 10017) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.live_sensitive_words_tip13));
                            etContent.setText("");
                        }
                        if (code == 80001) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.live_comment_tip1));
                        }
                    }
                });
    }

    public SoftKeyBoardListener softKeyBoardListener;

    public void liveToLogin() {
        try {
            // Builds a snapshot of the room (ids, org details, subject, cover, follow state). The
            // payload is the text live followed by this JSON. Any exception is swallowed and no
            // login starts.
            JSONObject object = new JSONObject();
            object.put("roomId", mOrgId);
            object.put("orgName", mOrgName);
            object.put("orgLogo", mOrgLogo);
            object.put("orgType", mOrgType);
            object.put("liveSubject", mLiveSubject);
            object.put("liveCover", mLiveCover);
            object.put("liveNoticeId", mLiveNoticeId);
            object.put("isFollow", mIsFollow);
            String mJsonObject = object.toString();
            String goodsInfoJson = "live";
            goodsInfoJson += mJsonObject;
            oneKeyLoginUtil.oneKeyLogin(goodsInfoJson);
        } catch (Exception e) {
        }
    }

    //直播点赞
    public void livePraise() {
        // Posts the likes tapped since the last successful send and reads back the room total.
        // The sent taps leave mPraiseCount only on code 200, so taps from a failed round are carried
        // into the next 10 s poll. A code 501 ends the room through liveToEnd.
        final int sentCount = mPraiseCount;
        // The snapshot sentCount is what leaves mPraiseCount on success, so taps made while the
        // request is in flight stay counted.
        FormBody formBody = new FormBody.Builder()
                .add("likes", String.valueOf(sentCount))
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/broadcast/like")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    mPraiseCount = Math.max(0, mPraiseCount - sentCount);
                                }
                                // The room total comes from data and is 0 when absent. The badge
                                // hides at 0, and its number is only rewritten while the player
                                // reports playing. groupLivePraise later shows this total plus the
                                // unsent taps.
                                mCurCount = jsonObject.optInt("data");
                                if (mCurCount != 0) {
                                    tvPraiseCount.setVisibility(View.VISIBLE);
                                } else {
                                    tvPraiseCount.setVisibility(View.GONE);
                                }
                                //如果正在播放，则显示
                                if (mLivePlayer != null && mLivePlayer.isPlaying() != 0) {
                                    Utils.numToW(mCurCount, tvPraiseCount);
                                }
                                if (code == 501) {
                                    String mSubMsg = jsonObject.optString("msg");
                                    liveToEnd();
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

    //直播结束，跳转直播统计页
    public void liveToEnd() {
        // toStatistics goes from -1 to 1 on the first call. Repeated 501 replies from the 10 s like poll
        // therefore open the statistics screen and finish this activity only once.
        if (toStatistics == -1) {
            // The statistics screen receives the room id, the cover, the org logo, type and name,
            // and a fixed role value.
            Intent intent = new Intent(mContext, LiveStatisticsActivity.class);
            intent.putExtra("live_room_id", mOrgId);
            intent.putExtra("live_cover", mLiveCover);
            intent.putExtra("org_icon", mOrgLogo);
            intent.putExtra("live_role", 0x00000002);
            intent.putExtra("org_type", mOrgType);
            intent.putExtra("org_name", mOrgName);
            mContext.startActivity(intent);
            mContext.finish();
            toStatistics = 1;
        }
    }

    /**
     * 消息监听
     */
    public void memberChangeListener() {
        // Handles four group events: custom server data, members entering, members leaving and
        // member info changes. Each callback posts its work to the UI thread, where the rows go
        // into comList, the enter tip shows and the online count refreshes.
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {

            /**
             * 自定义消息
             */
            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The custom payload is decoded with the platform default charset. If
                            // it is JSON, type 1 adds a buying row whose name is the whole payload
                            // text, type 2 reloads the room words, and any other type does
                            // nothing.
                            content = new String(customData);
                            JSONObject jsonObject = new JSONObject(content);
                            //直播间内提醒：某用户正在购买
                            int type = jsonObject.optInt("type");
                            switch (type) {
                                case 1:
                                    if (Utils.isNotEmptyStr(content)) {
                                        LiveComBean comBean = new LiveComBean();
                                        comBean.setUserName(content);
                                        comBean.setBuying(true);
                                        comBean.setUserComment(mContext.getString(R.string.living_is_buying));
                                        comList.add(comBean);
                                        addLiveComment(comList);
                                    }
                                    break;
                                case 2:
                                    getSensitiveWords(mLiveNoticeId);
                                    break;
                            }
                        } catch (Exception ex) {
                            //直播间内提醒：某用户正在购买
                            if (Utils.isNotEmptyStr(content)) {
                                // A payload that is not JSON still adds a buying row, using the
                                // raw text as the name.
                                LiveComBean comBean = new LiveComBean();
                                comBean.setUserName(content);
                                comBean.setBuying(true);
                                comBean.setUserComment(mContext.getString(R.string.living_is_buying));
                                comList.add(comBean);
                                addLiveComment(comList);
                            }
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each entering member is looked up on its own. A non-empty profile
                        // signature shows the entry tip. When the member is this viewer and the
                        // overlay is visible, the explained item is fetched so the banner can
                        // appear on joining. The count refreshes once per event.
                        if (memberList != null && memberList.size() > 0) {
                            for (int i = 0; i < memberList.size(); i++) {
                                String userId = memberList.get(i).getUserID();
                                if (Utils.isNotEmptyStr(userId)) {
                                    final List<String> endInfos = new ArrayList<>();
                                    endInfos.add(userId);
                                    V2TIMManager.getInstance().getUsersInfo(endInfos, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                            for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                                                String nickName = v2TIMUserFullInfos.get(i).getSelfSignature();
                                                if (Utils.isNotEmptyStr(nickName)) {
                                                    audienceEnterNotice(nickName);
                                                }
                                                if (userId.equals(GlobalVar.user_im_id)) {
                                                    if (rlAnchorInfo.getVisibility() == View.VISIBLE) {
                                                        explainingGoodsInfo();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                        }
                                    });
                                }
                            }
                        }
                        getGroupOnlinePerson();
                    }
                });

            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getGroupOnlinePerson();
                    }
                });
            }

            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first change entry is read. When it concerns this viewer, a
                        // mute time of 0 posts one notice and any other value posts the other.
                        String userInfo = v2TIMGroupMemberChangeInfoList.get(0).getUserID();
                        long muteTime = v2TIMGroupMemberChangeInfoList.get(0).getMuteTime();
                        if (userInfo.equals(GlobalVar.user_im_id)) {
                            LiveComBean comBean = new LiveComBean();
                            // The row's name is the nickName field, the nickname of the most
                            // recent group text sender recorded in getGroupMsgInfo.
                            comBean.setUserName(nickName);
                            if (muteTime == 0) {
                                comBean.setUserComment(mContext.getString(R.string.live_sensitive_words_tip16));
                            } else {
                                comBean.setUserComment(mContext.getString(R.string.live_sensitive_words_tip12));
                            }
                            if (mLoginIsVip == 666) {
                                comBean.setVip(true);
                            }
                            comList.add(comBean);//公告
                            addLiveComment(comList);
                        }
                    }
                });
            }

        });
    }

    //用户进场提示
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public void audienceEnterNotice(String audienceName) {
        // When the name starts with VIP, that marker is removed. Names over
        // 11 characters are cut: a 15-character name shows its first 11, then "..." and the enter
        // suffix.
        if (Utils.isNotEmptyStr(audienceName)) {
            if (audienceName.startsWith("VIP")) {
                audienceName = audienceName.substring(3);
            }
        }
        if (audienceName.length() > 11) {
            tvPerEnter.setText(audienceName.substring(0, 11) + "..." + mContext.getString(R.string.live_per_enter));
        } else {
            tvPerEnter.setText(audienceName + mContext.getString(R.string.live_per_enter));
        }
        Display dm = mContext.getWindowManager().getDefaultDisplay();
        int width = dm.getWidth();
        // The tip slides from -150 px to +10 px horizontally in 1 s. It becomes visible when the
        // animation starts and hides when it ends.
        Animation animation = new TranslateAnimation(-150f, 10f, 0f, 0f);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvPerEnter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvPerEnter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tvPerEnter.setAnimation(animation);
        animation.startNow();
    }

    //正在讲解商品
    public void explainingGoodsInfo() {
        // Fetches the item being explained. Two things call it: the broadcastingProduct marker in
        // chat, and this viewer entering the group. On code 200 it stores the id and type for
        // toGoodsDetail, fills the banner's count, image, name and price, and shows or hides the
        // banner.
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/pub/goods/select/explain")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                JSONObject obj = jsonObject.getJSONObject("data");
                                if (code == 200) {
                                    mExGoodsId = obj.optString("goodsId");
                                    // A non-empty id with the overlay on starts the 11 s timer,
                                    // which keeps the banner visible. Otherwise the banner is
                                    // hidden at once.
                                    if (Utils.isNotEmptyStr(mExGoodsId) && rlAnchorInfo.getVisibility() == View.VISIBLE) {
                                        explainHideTimer.start();
                                    } else {
                                        explainHideTimer.cancel();
                                        explainHideTimer.onFinish();
                                        rlExplain.setVisibility(View.GONE);
                                    }
                                    mExGoodsType = obj.optInt("goodsType");
                                    int number = obj.optInt("number");
                                    tvGoodsNum.bringToFront();
                                    tvGoodsNum.setText(String.valueOf(number));
                                    String goodsIcon = obj.optString("goodsPic");
                                    if (!mContext.isDestroyed()) {
                                        Glide.with(mContext).load(goodsIcon).transform(new GlideRoundTransform(5)).into(imgGoodsIcon);
                                    }
                                    String goodsName = obj.optString("goodsName");
                                    if (Utils.isNotEmptyStr(goodsName)) {
                                        tvGoodsName.setText(goodsName);
                                    }
                                    // The price is formatted with the CHINA locale and currency to
                                    // exactly two decimals, so 12.5 becomes ¥12.50.
                                    NumberFormat currencyFormat = java.text.NumberFormat.getCurrencyInstance(Locale.CHINA);
                                    currencyFormat.setCurrency(Currency.getInstance(Locale.CHINA));
                                    currencyFormat.setMaximumFractionDigits(2);
                                    currencyFormat.setMinimumFractionDigits(2);
                                    String goodsPrice = currencyFormat.format(obj.optDouble("goodsPrice"));
                                    SpannableStringBuilder mSpannableString = new SpannableStringBuilder(goodsPrice);
                                    mSpannableString.setSpan(new AbsoluteSizeSpan(11), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    Utils.setPrice(tvGoodsPrice, goodsPrice, 14);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public Dialog mShareDialog;
    public Dialog mSharePicDialog;
    public Bitmap mShareBm;

    public void getGroupMsgInfo() {

        // Each group text runs through this listener, which is stored so onRemove can remove the
        // same object. The broadcastingProduct marker refreshes the explained item instead of
        // adding a row. Any other text waits for a profile lookup of its sender, and a failed
        // lookup drops the text and shows the send-fail tip.
        mSimpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                // The sender's group nickname is kept in the nickName field, and member-change
                // notices use it as their row name.
                nickName = sender.getNickName();
                final String senderNick = nickName;
                if (text.equals(Utils.MD5("broadcastingProduct"))) {
                    explainingGoodsInfo();
                } else {
                    String userId = sender.getUserID();
                    if (Utils.isNotEmptyStr(userId)) {
                        final List<String> endInfos = new ArrayList<>();
                        endInfos.add(userId);
                        V2TIMManager.getInstance().getUsersInfo(endInfos, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                // The profile signature is the preferred display name, and the
                                // group nickname is the fallback. A role of 666 adds the VIP mark,
                                // and a sender equal to mOwnerId gets owner flag 400.
                                int senderRole = v2TIMUserFullInfos.get(0).getRole();
                                String nickName = v2TIMUserFullInfos.get(0).getSelfSignature();
                                LiveComBean comBean = new LiveComBean();
                                if (Utils.isNotEmptyStr(nickName)) {
                                    comBean.setUserName(nickName);
                                } else {
                                    comBean.setUserName(senderNick);
                                }
                                comBean.setUserComment(text);
                                if (senderRole == 666) {
                                    comBean.setVip(true);
                                }
                                if (userId.equals(mOwnerId)) {
                                    comBean.setIsOwner(400);
                                }
                                comList.add(comBean);
                                addLiveComment(comList);
                            }

                            @Override
                            public void onError(int i, String s) {
                                ToastUtils.showShort(mContext, mContext.getString(R.string.msg_send_fail_tip));
                            }
                        });
                    }
                }
            }

        };
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener);
    }

    private V2TIMSimpleMsgListener mSimpleMsgListener;

    public Dialog mFollowDialog;
    public int mOrgType;//组织类型

    /**
     * Opens a bottom sheet for the org with its logo or a 20-size text badge, a home link and a
     * follow toggle. The home link opens ShopOrgHomeActivity when mOrgType is 1 and
     * ShopHomeActivity otherwise. The follow toggle closes the sheet, then asks for login or calls
     * orgFollow.
     */
    public void followAnchorView() {
        mFollowDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(mContext, R.layout.layout_live_room_follow_dialog, null);
        mFollowDialog.setContentView(inflate);
        Window dialogWindow = mFollowDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = mContext.getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);
        ImageView imgOrgLogo = inflate.findViewById(R.id.imgOrgLogo);
        TextView tvLiveHead = inflate.findViewById(R.id.tvLiveHead);
        TextView tvOrgName = inflate.findViewById(R.id.tvOrgName);
        tvOrgName.setText(mOrgName);
        if (Utils.isNotEmptyStr(mOrgLogo)) {
            imgOrgLogo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mOrgLogo).transform(new CircleCrop()).into(imgOrgLogo);
        } else {
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(mContext, mOrgName, tvLiveHead, 20, 1);
        }
        TextView tvToOrgHome = inflate.findViewById(R.id.tvToOrgHome);
        tvToOrgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (mOrgType == 1) {
                    intent = new Intent(mContext, ShopOrgHomeActivity.class);
                } else {
                    intent = new Intent(mContext, ShopHomeActivity.class);
                }
                intent.putExtra("mec_id", mOrgId);
                mContext.startActivity(intent);
                mFollowDialog.dismiss();

            }
        });
        TextView tvFollowOrg = inflate.findViewById(R.id.tvFollowOrg);
        // The button's text, color and background follow mIsFollow at the time the sheet opens.
        if (mIsFollow) {
            tvFollowOrg.setText(mContext.getString(R.string.live_play_followed));
            tvFollowOrg.setTextColor(mContext.getColor(R.color.bus_dz_dialog_cancel));
            tvFollowOrg.setBackgroundResource(R.drawable.gray_conner5_bg);
        } else {
            tvFollowOrg.setText(mContext.getString(R.string.live_jc_follow1));
            tvFollowOrg.setTextColor(mContext.getColor(R.color.white));
            tvFollowOrg.setBackgroundResource(R.drawable.orange_conner5_bg);
        }
        tvFollowOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFollowDialog.dismiss();
                if (!GlobalVar.isLogin) {
                    liveToLogin();
                } else {
                    orgFollow();
                }
            }
        });
        mFollowDialog.setCancelable(true);
        mFollowDialog.show();
    }

    //关注/取消关注
    public void orgFollow() {
        // Posts to a single endpoint for both follow and unfollow. After code 200 the direction is
        // read from the follow button's visibility. If it was visible, the org is now followed:
        // the button hides, the padding becomes 15 dp and a follow notice goes to the chat through
        // sendGroupMsg. Otherwise the button returns with 7 dp padding. mLiveItemBean records the
        // new state as well.
        FormBody formBody = new FormBody.Builder()
                .add("orgId", mOrgId)
                .add("orgName", mOrgName)
                .add("status", String.valueOf(mLiveStatus))
                .add("orgType", String.valueOf(mOrgType))

                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/follow/update")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    /**
                                     * 未关注则关注，已关注则取消关注
                                     */
                                    if (tvFollow.getVisibility() == View.VISIBLE) {
                                        mIsFollow = true;
                                        mLiveItemBean.setDoesFollow(true);
                                        tvFollow.setVisibility(View.GONE);
                                        rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4),
                                                Utils.dip2px(mContext, 4),
                                                Utils.dip2px(mContext, 15), Utils.dip2px(mContext, 4));
                                        ToastUtils.showShort(mContext, mContext.getString(R.string.live_org_follow));
                                        //发送关注提示到群聊
                                        sendGroupMsg(mContext.getString(R.string.follow_auth));
                                    } else {
                                        mIsFollow = false;
                                        mLiveItemBean.setDoesFollow(false);
                                        tvFollow.setVisibility(View.VISIBLE);
                                        rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4),
                                                Utils.dip2px(mContext, 4),
                                                Utils.dip2px(mContext, 7), Utils.dip2px(mContext, 4));
                                        ToastUtils.showShort(mContext, mContext.getString(R.string.live_org_follow1));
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

    /**
     * 分享图片形式
     */
    @SuppressLint("SetTextI18n")
    public void sharePicView() {
        // Builds a poster view in memory at the display width, with org name, subject, QR code and
        // cover, then renders it to a bitmap and sends it as an image message to a chat session.
        // Loading the cover triggers the send: shareTask runs on a new thread whether Glide
        // succeeds or fails, so a missing cover still shares the poster without it.
        View view = View.inflate(mContext, R.layout.layout_living_share_pic_view, null);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        ImageView imgSharePic = view.findViewById(R.id.img_share_pic);
        ImageView imgQrCode = view.findViewById(R.id.imgQrCode);
        RelativeLayout rlPic = view.findViewById(R.id.rlPic);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        rlPic.setLayoutParams(layoutParams);
        TextView tvShareName = view.findViewById(R.id.tvLiveOrgName);
        TextView tvShareSubject = view.findViewById(R.id.tvLiveSubmit);
        tvShareName.setText(mOrgName + mContext.getString(R.string.living_share_pic_tip));
        tvShareSubject.setText(mLiveSubject);
        try {
            Bitmap bitmapQrCode;
            // The QR code encodes mShareUrl. With an empty address, the default share image takes
            // its place.
            if (Utils.isNotEmptyStr(mShareUrl)) {
                bitmapQrCode = Utils.createQRCodeBitmap(mContext, mShareUrl);
            } else {
                bitmapQrCode = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.pic_share_default);
            }
            imgQrCode.setImageBitmap(bitmapQrCode);
            final Runnable shareTask = new Runnable() {

                @Override
                public void run() {
                    Bitmap bitmapFromComponent = Utils.viewToBitmap(view);//转为bitmap透明背景
                    Utils.saveImg(mContext, view, bitmapFromComponent);//保存转化后的bitmap
                    WXImageObject imgObj = new WXImageObject(bitmapFromComponent);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // The 120x120 thumbnail is made before recycle, because a recycled bitmap can
                    // no longer be read.
                    Bitmap bitmapThumb = Bitmap.createScaledBitmap(bitmapFromComponent, 120, 120, true);
                    bitmapFromComponent.recycle();
                    msg.thumbData = Utils.bmpToByteArray1(bitmapThumb, true);//bitmap转为字节数组
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    FinalUtils.wx_api.sendReq(req);
                }
            };
            Glide.with(mContext).asBitmap().load(mLiveCover).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imgSharePic.setImageBitmap(resource);
                    new Thread(shareTask).start();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    new Thread(shareTask).start();
                }
            });
        } catch (Exception e) {
        }
        // mSharePicDialog is only dismissed here if it exists; this method does not open it.
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    public String buildTransaction(final String type) {
        // The transaction id is the type followed by the current milliseconds, for example img and
        // then the millisecond count. A null type gives the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the goods dialog over the list the 3 s poll keeps updated. Each open builds a new
     * dialog and sets a new listener on the one shared adapter. Taps route to detail pages,
     * add-to-cart, direct buy, a call to the seller or the entrust flow, and each purchase flow
     * first returns landscape to portrait.
     */
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public void shoppingBagInfo() {
        if (mIsLandScape) {
            mShopBagDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle_Right);
        } else {
            mShopBagDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        }
        View inflate = View.inflate(mContext, R.layout.layout_new_shopping_bag_dialog, null);
        mShopBagDialog.setContentView(inflate);
        Window window = mShopBagDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = mContext.getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        if (mIsLandScape) {
            //横屏
            window.setGravity(Gravity.RIGHT);
            // In landscape the dialog sits at the right edge at half the display width. For
            // example, a 2340 px wide display gives 1170 px.
            params.width = width / 2;
        } else {
            //竖屏
            window.setGravity(Gravity.BOTTOM);
            params.width = width;
            // The portrait height divides before multiplying, so a 2000 px display gives (2000 /
            // 3) * 2 = 666 * 2 = 1332 px.
            params.height = (height / 3) * 2;
        }
        window.setAttributes(params);

        TextView tvGoodsAdd = inflate.findViewById(R.id.tvGoodsAdd);
        TextView tvNoMore = inflate.findViewById(R.id.tvNoMore);
        TextView tvToOrgHome = inflate.findViewById(R.id.tvToOrgHome);
        tvToOrgHome.setVisibility(View.VISIBLE);

        TextView tvToShopCart = inflate.findViewById(R.id.tvToShopCart);
        tvToShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                mContext.startActivity(intent);
                mShopBagDialog.dismiss();
            }
        });

        TextView tvToOrder = inflate.findViewById(R.id.tvToOrder);
        tvToOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyOrderActivity.class);
                mContext.startActivity(intent);
                mShopBagDialog.dismiss();
            }
        });

        tvGoodsAdd.setBackgroundResource(0);
        TextView tvNoGoods = inflate.findViewById(R.id.tvNoGoods);
        RecyclerView rvLivingShopBug = inflate.findViewById(R.id.rvLivingShop);
        mShopManager = new MyLinearLayoutManager(mContext);
        rvLivingShopBug.setLayoutManager(mShopManager);
        // The empty state is decided once, when the dialog opens. Later polls update the adapter
        // rows but not these visibilities.
        if (mShopBagData.size() == 0) {
            tvNoGoods.setVisibility(View.VISIBLE);
            tvNoMore.setVisibility(View.GONE);
            rvLivingShopBug.setVisibility(View.GONE);
        }
        if (mShopBagAdapter == null) {
            mShopBagAdapter = new ShopBagGoodsAdapter(mContext, mShopBagData, 2);
        }

        rvLivingShopBug.setAdapter(mShopBagAdapter);
        mShopBagAdapter.setOnItemClickListener(new ShopBagGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int pos) {
                if (mShopBagDialog != null) {
                    mShopBagDialog.dismiss();
                }

                try {
                    if (!GlobalVar.isLogin) {
                        liveToLogin();
                    } else {
                        String mGoodsId = mShopBagData.get(pos).getGoodsId();
                        Intent intent = null;
                        // A goods type of 1 opens SerDetailActivity with ser_id. Any other type
                        // opens NewInsDetailActivity with ins_id, mec_id and ins_type 2. Both add
                        // the live-room extras. In this handler, an index that no longer exists
                        // after a poll cleared the list lands in the catch and shows the toast.
                        orgType = mShopBagData.get(pos).getGoodsType();
                        if (orgType == 1) {
                            intent = new Intent(mContext, SerDetailActivity.class);
                            intent.putExtra("ser_id", mGoodsId);
                        } else {
                            intent = new Intent(mContext, NewInsDetailActivity.class);
                            intent.putExtra("ins_id", mGoodsId);
                            intent.putExtra("mec_id", mOrgId);
                            intent.putExtra("ins_type", 2);
                        }
                        intent.putExtra("is_living", "is_living");
                        intent.putExtra("is_from_live_room", "is_from_live_room");
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(mContext, "无法购买");
                }
            }

            @Override
            public void onAddToCart(View view, int pos) {
                String mGoodsId = mShopBagData.get(pos).getGoodsId();
                int isSecondHand = mShopBagData.get(pos).getSecondHand();
                String mManId = mShopBagData.get(pos).getPhoneNum();
                //如果是全屏，先设置为竖屏
                if (mCurrentRenderRotation == 0) {
                    // In landscape the purchase flows first request portrait and clear both
                    // landscape flags. A secondHand value of 2 takes the standGoodsInfo path, and
                    // any other value takes insSpecChose.
                    isFullScreen = false;
                    mIsLandScape = false;
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                //添加到购物车 1
                if (isSecondHand == 2) {//二手商品
                    mStandInsBuyUtils.standGoodsInfo(1, mContext, mGoodsId, mOrgId);
                } else {
                    mInsBuyUtils.insSpecChose(1, mContext, mGoodsId, mOrgId, mManId);
                }
                mShopBagDialog.dismiss();
            }

            @Override
            public void onExplainClick(View view, int pos) {
            }

            @Override
            public void onStopExplainClick(View view, int pos) {
            }

            @Override
            public void onNoticeRemind(View view, int pos) {
            }

            @Override
            public void onInsToBuy(View view, int pos) {
                String mInsId = mShopBagData.get(pos).getGoodsId();
                int isSecondHand = mShopBagData.get(pos).getSecondHand();
                String mManId = mShopBagData.get(pos).getPhoneNum();
                //如果是全屏，先设置为竖屏
                if (mCurrentRenderRotation == 0) {
                    isFullScreen = false;
                    mIsLandScape = false;
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                //直接购买 2
                if (isSecondHand == 2) {
                    mStandInsBuyUtils.standGoodsInfo(2, mContext, mInsId, mOrgId);
                } else {
                    mInsBuyUtils.insSpecChose(2, mContext, mInsId, mOrgId, mManId);
                }
                mShopBagDialog.dismiss();
            }

            @Override
            public void onCallInsCustomer(View view, int pos) {
                // Both call callbacks pass the row's contact number to customerView.
                String mManId = mShopBagData.get(pos).getPhoneNum();
                customerView(mManId);
            }

            @Override
            public void onBuyClick(View view, int pos) {
            }

            @Override
            public void onCallCustomer(View view, int pos) {
                String mManId = mShopBagData.get(pos).getPhoneNum();
                customerView(mManId);
            }

            @Override
            public void onSerEntrust(View view, int pos) {
                String mGoodsId = mShopBagData.get(pos).getGoodsId();
                //如果是全屏，先设置为竖屏
                if (mCurrentRenderRotation == 0) {
                    isFullScreen = false;
                    mIsLandScape = false;
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                mSerEntrustUtils.testItemsView(mContext, mGoodsId);
                mShopBagDialog.dismiss();
            }

        });
        // The header shows the all-goods label with the list size in parentheses, for example (5).
        tvGoodsAdd.setText(mContext.getString(R.string.live_play_all_goods) + "(" + mShopBagData.size() + ")");
        tvToOrgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (mOrgType == 1) {
                    intent = new Intent(mContext, ShopOrgHomeActivity.class);
                } else {
                    intent = new Intent(mContext, ShopHomeActivity.class);
                }
                intent.putExtra("mec_id", mOrgId);
                mContext.startActivity(intent);
                mShopBagDialog.dismiss();
            }
        });

        mShopBagDialog.setCancelable(true);
        mShopBagDialog.show();
    }

    /**
     * The timer runs 11000 ms with 1000 ms ticks. Each tick makes the banner visible again,
     * including the first tick right after start, and onFinish hides it. cancel followed by a
     * manual onFinish is the hide path used elsewhere.
     */
    public CountDownTimer explainHideTimer = new CountDownTimer(11000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            rlExplain.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            rlExplain.setVisibility(View.GONE);
        }
    };


    public int orgType;

    /**
     * isNetWork is read once in initView and not refreshed, so this check reflects the network
     * state when the room opened.
     */
    public void liveRoomShare() {
        if (!isNetWork) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.no_network_tip2));
        } else {
            shareView();
        }
    }

    public int mCurCount;

    //点赞
    @SuppressLint("SetTextI18n")
    public void groupLivePraise() {
        try {
            // Each tap raises the unsent count and shows the server total plus unsent taps: with a
            // total of 120 and 3 taps, the badge shows 123. The next livePraise run sends the
            // taps.
            mPraiseCount++;
            if (mPraiseCount != 0) {
                tvPraiseCount.setVisibility(View.VISIBLE);
                Utils.numToW((mPraiseCount + mCurCount), tvPraiseCount);
            }
            klvPraise.addFavor();
        } catch (Exception e) {
        }
    }

    /**
     * 查看讲解商品
     */
    public void toGoodsDetail() {
        // Without an explained item id, the tap only shows a tip. Otherwise the routing by type is
        // the same as for a goods row: 1 goes to the service page, anything else to the item page.
        if (TextUtils.isEmpty(mExGoodsId)) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.ser_detail_no_service));
            return;
        }
        Intent intent = null;
        if (mExGoodsType == 1) {
            intent = new Intent(mContext, SerDetailActivity.class);
            intent.putExtra("ser_id", mExGoodsId);
        } else {
            intent = new Intent(mContext, NewInsDetailActivity.class);
            intent.putExtra("ins_id", mExGoodsId);
            intent.putExtra("mec_id", mOrgId);
            intent.putExtra("ins_type", 2);
        }
        intent.putExtra("is_living", "is_living");
        intent.putExtra("is_from_live_room", "is_from_live_room");
        mContext.startActivity(intent);
    }

    //敏感词获取
    public void getSensitiveWords(String mLiveNoticeId) {
        // Reloads the room's word list, which sendGroupMsg checks as substrings. The list is
        // cleared before parsing, so a reply without a data array leaves it empty. Network
        // failures keep the previous list.
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/live/word/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                mSenWordsList.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        mLiveSenWordsBean = new LiveSenWordsBean();
                                        mLiveSenWordsBean.setId(obj.optString("id"));
                                        mLiveSenWordsBean.setSensitiveWords(obj.optString("content"));
                                        mSenWordsList.add(mLiveSenWordsBean);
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

    //拨打电话
    public void customerView(String manCustomer) {
        // Without phone-state permission, the method asks for it and returns without opening the
        // dialog; a later call opens it once permission is granted. With permission, it opens a
        // bottom sheet that shows the number and calls it on tap.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            // The explanation snackbar appears only when three things hold: no earlier denial has
            // been recorded, the permission is denied, and the system offers no rationale, as
            // before a first request.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestReadPhoneState")
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_PHONE_STATE)) {
                //显示权限使用说明
                snackbar = Snackbar.make(mContext.getWindow().getDecorView(), "",
                        Snackbar.LENGTH_INDEFINITE);
                String tip = "设备信息权限使用说明\n示例应用申请设备信息权限，用于读取手机状态和身份。";
                showRightTip(snackbar, tip);
            }

            new RxPermissions(mContext).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    // A denial is recorded differently by manufacturer. On devices whose
                    // manufacturer string matches the checked name, any denial sets the stored
                    // flag. Elsewhere the flag is set only when the system would still show a
                    // rationale. Either way the snackbar is dismissed first.
                    if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                        //华为手机：被拒绝后记录已请求过
                        if (!aBoolean) {
                            TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);

                        }

                    } else {
                        if (!aBoolean) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_PHONE_STATE)) {
                                TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);
                            }
                        }

                    }
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        } else {
            mCustomerDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            View inflate = View.inflate(mContext, R.layout.ser_detail_customer_dialog, null);
            mCustomerDialog.setContentView(inflate);
            Window dialogWindow = mCustomerDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = mContext.getWindowManager().getDefaultDisplay();
            lp.width = d.getWidth();
            dialogWindow.setAttributes(lp);

            RelativeLayout rlCustomerRz = inflate.findViewById(R.id.rl_customer_rz);
            RelativeLayout rlCustomerBg = inflate.findViewById(R.id.rl_bg);
            TextView tvUnRzName = inflate.findViewById(R.id.tv_un_rz_name);
            TextView tvRzName = inflate.findViewById(R.id.tv_rz_name);
            TextView tvRzAddress = inflate.findViewById(R.id.tv_rz_address);
            TextView tvCall = inflate.findViewById(R.id.tv_call);
            tvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.callPhone(mContext, manCustomer);
                    if (mCustomerDialog != null) {
                        mCustomerDialog.dismiss();
                    }
                }
            });
            rlCustomerRz.setVisibility(View.GONE);
            tvUnRzName.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The certified section is hidden, the number shows in the plain name field, and the
            // background height is taken from the margin_116 dimension.
            mRlParams.height = (int) mContext.getResources().getDimension(R.dimen.margin_116);
            rlCustomerBg.setLayoutParams(mRlParams);
            tvUnRzName.setText(manCustomer);
            mCustomerDialog.setCancelable(true);
            mCustomerDialog.show();
        }
    }

    public final void showRightTip(final Snackbar snackbar, String tip) {
        // Replaces the snackbar's own text and background with a custom layout placed first in the
        // snackbar view.
        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        TextView tvTitle = null;
        snackbarView.setBackgroundColor(mContext.getColor(R.color.transparent));
        //add custom view
        View snackView = View.inflate(mContext, R.layout.my_snackbar, null);
        tvTitle = (TextView) snackView.findViewById(R.id.content);
        SpannableString ss = new SpannableString(tip);
        // The color span covers characters 0 to 10, the ten-character title line of the tip that
        // customerView passes; a tip shorter than ten characters would make setSpan throw.
        ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_333333)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(ss);
        snackbarView.addView(snackView, 0);
        // The snackbar takes the screen width minus 15 dp, centered at the top with a 50 dp top
        // margin.
        Snackbar.SnackbarLayout.LayoutParams lp = new Snackbar.SnackbarLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.topMargin = ScreenUtil.dip2px(50);
        snackbarView.setLayoutParams(lp);
        snackbar.show();
    }
}
