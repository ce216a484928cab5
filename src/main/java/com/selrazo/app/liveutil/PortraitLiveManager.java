/*
 * Runs one portrait live room: it inflates the room layout, plays the organisation's stream with a
 * V2TXLivePlayer, and joins the Tencent IM group whose id is the organisation id to exchange
 * comments, entry banners and custom pushes. onAdd binds a LiveItemBean and starts two scheduled
 * pollers, one that flushes likes and one that refreshes goods. It then starts playback; when that
 * is accepted, an HTTP membership check logs in to IM and joins the group. OkHttp and IM callbacks
 * post their results back through runOnUiThread into shared fields such as comList, mShopBagData,
 * mSenWordsList and mPraiseCount, which the views and dialogs read. onRemove, also reached through
 * onDestroy, stops the pollers, the player, the explain timer and the IM session, and the
 * executors are never recreated, so the pollers start only on an onAdd that comes before onRemove.
 */
package com.selrazo.app.liveutil;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class PortraitLiveManager implements View.OnClickListener, LiveCommentAdapter.onRecycleViewItemClick {
    /**
     * Log tag; onAdd also logs once under this tag with "p" appended.
     */
    public static String TAG = "PortraitLiveManager";

    /**
     * Video surface looked up by initView; startPlay hands it to the player as the render view on
     * every call.
     */
    public TXCloudVideoView mPlayRenderView;
    //进入直播页布局
    public RelativeLayout mRoomContainer;
    /**
     * Host activity. Network and IM callbacks reach the views only through its runOnUiThread, and
     * it is finished on close, on back and when the live ends.
     */
    public Activity mContext;
    public OneKeyLoginUtil oneKeyLoginUtil;
    /**
     * Organisation id taken from the bound item. It doubles as the IM group id that is joined and
     * quit, the user id passed to the play-URL builder, and the mec_id extra for detail and home
     * screens.
     */
    public String mOrgId;
    /**
     * Created with new in initView rather than started as an activity; only its helper calls and
     * its mSensitiveList are used here.
     */
    public BaseActivity mBaseActivity;
    //直播播放器
    public V2TXLivePlayer mLivePlayer;
    /**
     * Passed unchanged to URLUtils.generatePlayUrl as the last argument.
     */
    public int mStreamType = 1;//拉流类型
    /**
     * Last online count from the group; getGroupOnlinePerson writes it and shows it in
     * tvViewCount.
     */
    public int mCurOnlineCount;
    public TextView tvViewCount, tvPraiseCount;
    //点赞个数
    public int mPraiseCount;
    //评论输入框
    public EditText etContent, etContent1;
    /**
     * Comment input row; the keyboard listener shows it and slides it up by the keyboard height,
     * then hides it and slides it back.
     */
    public RelativeLayout rlComContent;
    //软键盘是否显示
    public int mIsSoftShow;
    //直播间消息区域
    public RelativeLayout rlLiveMsg;
    //点击清屏
    public RelativeLayout rlScreenClear;
    //动画View
    public KsgLikeView klvPraise;
    //主播信息
    public RelativeLayout rlAnchorInfo;
    /**
     * Shows the organisation name set in onAdd.
     */
    public TextView mTvNick;
    /**
     * Follow state from the item, flipped by orgFollow on success. It decides tvFollow's
     * visibility, the anchor card's right padding (7dp when not following, 15dp when following)
     * and the follow dialog's button style.
     */
    public boolean mIsFollow;
    //直播间评论
    public RecyclerView rvLiveComment;
    /**
     * Layout manager for the comment list; addLiveComment scrolls it through
     * rvLiveComment.getLayoutManager().
     */
    public MyLinearLayoutManager mComManager;
    /**
     * Created on the first addLiveComment call over the list passed then, which is comList for
     * every caller here.
     */
    public LiveCommentAdapter mComAdapter;

    //机构头像文字
    public TextView tvLiveHead;
    public ImageView mIvAvatar;
    //底部操作栏
    public RelativeLayout rlBottom;
    //讲解商品
    public RelativeLayout rlExplain;
    /**
     * orgFollow reads its visibility when a response arrives to decide whether the request was a
     * follow or an unfollow.
     */
    public TextView tvFollow;
    //进出直播间提示
    public TextView tvPerEnter;
    //商品
    public ImageView imgShopBag, imgSend, imgShare, imgGoodsIcon;
    public TextView tvShopCount, tvGoodsNum, tvGoodsName, tvGoodsPrice;
    //关闭
    public ImageView imgClose;
    //点赞
    public RelativeLayout rlPraise;
    /**
     * Written from player statistics: mIsLeave holds the last videoBitrate, and mIsShow becomes 1
     * when that bitrate is 0 or 1 and -1 otherwise.
     */
    public int mIsLeave, mIsShow = -1;
    //  true表示当前正在播流；false表示当前关闭播流
    public boolean mPlayFlag = false;
    //评论/点赞/直播间信息
    public List<LiveComBean> comList = new ArrayList<>();
    //购物袋
    public List<LiveGoodsBean> mShopBagData = new ArrayList<>();
    /**
     * Created lazily by shoppingBagInfo over mShopBagData and kept for later sheets;
     * shopBagGoodsInfo notifies it after clearing and after refilling the list.
     */
    public ShopBagGoodsAdapter mShopBagAdapter;
    /**
     * Scratch holder, replaced with a new bean for each goods item parsed.
     */
    public LiveGoodsBean mShopBagBean;
    public MyLinearLayoutManager mShopManager;

    /**
     * Item bound by onAdd; orgFollow writes the follow flag back into it, and shopBagGoodsInfo
     * reloads the notice id from it.
     */
    public LiveItemBean mLiveItemBean;
    /**
     * Each dialog is built anew every time its method runs and kept here so click handlers can
     * dismiss it.
     */
    public Dialog mShopBagDialog, mFollowDialog, mShareDialog, mCustomerDialog;

    /**
     * mExGoodsId is the goods under explanation, set by explainingGoodsInfo and read by
     * toGoodsDetail; mLoginName is sent as the self signature and join message.
     */
    public String mOrgName, mLoginName, mExGoodsId;
    /**
     * Group owner id from the lookup at the end of onAdd; stays null until that returns, so
     * earlier messages are not marked as the owner's.
     */
    public String mOwnerId;

    /**
     * loginIsVip sets it to 666 or 0 before it is sent as the IM role; sendGroupMsg and the group
     * text listener then overwrite it with each looked-up sender's role.
     */
    public Integer mLoginIsVip;
    //活动Id
    public String mLiveNoticeId = "", mLiveSubject = "";
    //活动封面
    public String mLiveCover = "", mOrgLogo;
    /**
     * Value 1 routes the home link to ShopOrgHomeActivity; any other value routes to
     * ShopHomeActivity.
     */
    public int mOrgType;
    /**
     * Network state checked once in initView; liveRoomShare tests this snapshot, so later changes
     * in connectivity are not seen.
     */
    public boolean isNetWork;
    //直播间分享
    public String mShareUrl = "";
    /**
     * 90x90 cover thumbnail built on a background thread in onAdd and passed to the WeChat link
     * share; it stays at its old value, null at first, until that thread succeeds.
     */
    public Bitmap mShareBm;
    /**
     * Sent as the "status" form field by orgFollow; nothing in this class changes it.
     */
    public int mLiveStatus = 1;
    /**
     * Scratch bean reused by setGroupNotice for its two notice rows.
     */
    public LiveComBean comBean;
    /**
     * mIsNetworkEx is set to 1 after player error -8 and -1 after 1101 or 2105; mExGoodsType picks
     * the detail screen in toGoodsDetail.
     */
    public int mIsNetworkEx, mExGoodsType;
    /**
     * Server like total from the last livePraise response; groupLivePraise adds the pending taps
     * to it for display.
     */
    public int mCurCount;
    /**
     * Single thread that runs the 10-second like flush scheduled in onAdd; shut down in onRemove.
     */
    public ScheduledExecutorService praiseScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Single thread that runs the 3-second goods poll scheduled in onAdd; shut down in onRemove.
     */
    public ScheduledExecutorService goodsScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Per-room blocked words, cleared and refilled by getSensitiveWords on the UI thread and read
     * by sendGroupMsg.
     */
    public List<LiveSenWordsBean> mSenWordsList = new ArrayList<>();
    public LiveSenWordsBean mLiveSenWordsBean;
    public Dialog mSharePicDialog;
    /**
     * Text of the last REST custom payload, decoded by the group listener.
     */
    public String content = "";
    /**
     * Handles the entrust action from the shop-bag sheet.
     */
    public SerEntrustUtils mSerEntrustUtils;
    /**
     * Handles cart and buy actions for goods whose secondHand value is not 2.
     */
    public InsBuyUtils mInsBuyUtils;
    /**
     * Handles cart and buy actions for goods whose secondHand value is 2.
     */
    public StandInsBuyUtils mStandInsBuyUtils;

    /**
     * Kept so the keyboard show and hide callbacks set in initView stay registered for this
     * manager's lifetime.
     */
    public SoftKeyBoardListener softKeyBoardListener;


    /**
     * Creates the purchase helpers and inflates the whole room through initView, so all views
     * exist before onAdd binds room data and starts playback.
     */
    public PortraitLiveManager(Activity context) {
        this.mContext = context;
        oneKeyLoginUtil = new OneKeyLoginUtil(context);

        mSerEntrustUtils=new SerEntrustUtils();
        mInsBuyUtils=new InsBuyUtils();
        mStandInsBuyUtils=new StandInsBuyUtils();
        initView();
    }

    /**
     * Binds one room. The notice id is set first because getSensitiveWords, shopBagGoodsInfo and
     * livePraise read it; then header views are filled, the pollers are scheduled, and startPlay,
     * the notice rows, one immediate goods and like fetch, the group and message listeners, the
     * message-area layout and the owner lookup run in that order.
     */
    public void onAdd(final LiveItemBean item) {
        this.mLiveItemBean = item;
        mLiveItemBean.getTotalAudience();
        mLiveNoticeId = String.valueOf(mLiveItemBean.getLiveNoticeId());
        // The room's sensitive-word list is fetched only when Utils.isNotEmptyStr reports true for
        // the notice id. sendGroupMsg's per-room check reads the list this call fills.
        if (Utils.isNotEmptyStr(mLiveNoticeId)) {
            getSensitiveWords(mLiveNoticeId);
        }
        BaseActivity.showE(TAG + "p", "mLiveNoticeId==p==" + mLiveNoticeId);
        mLiveSubject = item.getTheme();
        mLiveCover = item.getFrontCover();
        //直播间图片分享
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Downloads the cover off the main thread and scales it to 90x90; any
                    // exception, including one from a failed download, is swallowed and leaves
                    // mShareBm as it was.
                    Bitmap shareBmp = Utils.getBitmapFromURL(mLiveCover);
                    mShareBm = Bitmap.createScaledBitmap(shareBmp, 90, 90, true);
                } catch (Exception e) {

                }
            }
        }).start();


        mOrgId = String.valueOf(item.getOrgId());
        mOrgLogo = item.getOrgLogo();
        mOrgName = item.getOrgName();
        mOrgType = item.getOrgType();
        // The share link carries the notice id; it feeds the WeChat shares, the copy-link action
        // and the poster's QR code.
        mShareUrl = "https://mobile.liveshop.example/#/share/live?liveNoticeId=" + mLiveNoticeId;
        mTvNick.setText(item.getOrgName());

        // The branch taken when Utils.isNotEmptyStr reports true loads the logo into the round avatar
        // at 30dp. The other branch hides the image path and draws a text icon from the org name.
        if (Utils.isNotEmptyStr(mOrgLogo)) {
            mIvAvatar.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.live_org_default)
                    .error(R.mipmap.live_org_default)
                    .circleCrop()
                    .override(Utils.dip2px(mContext, 30))
                    .dontAnimate();
            Glide.with(mContext).load(mOrgLogo).apply(requestOptions).into(mIvAvatar);
        } else {
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(mContext, mOrgName, tvLiveHead, 10, 1);
        }
        // An alpha of 51 out of 255 leaves the anchor card's background at 20% opacity.
        rlAnchorInfo.getBackground().setAlpha(51);
        mIsFollow = item.getDoesFollow();
        // Not following shows the follow button and uses 7dp right padding; following hides it and
        // uses 15dp. orgFollow applies the same two paddings when the state flips.
        if (!mIsFollow) {
            tvFollow.setVisibility(View.VISIBLE);
            rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 4),
                    Utils.dip2px(mContext, 7), Utils.dip2px(mContext, 4));
        } else {
            tvFollow.setVisibility(View.GONE);
            rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 4),
                    Utils.dip2px(mContext, 15), Utils.dip2px(mContext, 4));
        }
        try {
            // Likes are flushed every 10 s after a 10 s delay and goods are polled every 3 s after
            // 3 s. Both tasks run on executor threads, reset mLiveNoticeId from the captured item,
            // and leave UI work to the runOnUiThread in their callbacks.
            praiseScheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mLiveNoticeId = String.valueOf(item.getLiveNoticeId());
                    livePraise();
                }
            }, 10, 10, TimeUnit.SECONDS);
            goodsScheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mLiveNoticeId = String.valueOf(item.getLiveNoticeId());
                    shopBagGoodsInfo();
                }
            }, 3, 3, TimeUnit.SECONDS);
            // Clears hearts left in the like view from a previous room.
            if (klvPraise != null) {
                klvPraise.removeAllViews();
            }
        } catch (Exception e) {
        }

        // Playback starts before the listeners are registered; the group itself is joined only
        // later, after loginIsVip succeeds.
        startPlay(mOrgId);
        setGroupNotice();
        shopBagGoodsInfo();
        livePraise();
        memberChangeListener();
        // Registers the text-message listener that onRemove removes through mSimpleMsgListener.
        getGroupMsgInfo();
        // Places the message area above rlBottom, since the explain bar was just hidden by
        // startPlay.
        liveConfig();

        try {
            BaseActivity.showE(TAG, "mOrgId---------------" + mOrgId);
            List<String> groupIdList = new ArrayList<>();
            groupIdList.add(mOrgId);
            // Looks up the single group and keeps its owner. An empty result list makes get(0)
            // throw, which the catch swallows, leaving mOwnerId unchanged.
            V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    try {
                        BaseActivity.showE(TAG, "群主id----" + v2TIMGroupInfoResults.get(0).getGroupInfo().getOwner());
                        mOwnerId = v2TIMGroupInfoResults.get(0).getGroupInfo().getOwner();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(int code, String msg) {
                    BaseActivity.showE(TAG, "获取群消息失败" + code + "s---" + msg);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Tears down in order: explain bar, hearts, both schedulers, player, pending likes and input,
     * then quits the group, removes the message listener and logs out of IM. Everything sits in
     * one try, so an exception at an early step skips all later ones.
     */
    public void onRemove() {
        try {
            // cancel alone does not call onFinish, so it is called directly to hide the bar and
            // re-anchor the message area at once.
            if (explainHideTimer != null) {
                explainHideTimer.cancel();
                explainHideTimer.onFinish();
                rlExplain.setVisibility(View.GONE);
            }
            if (klvPraise != null) {
                klvPraise.removeAllViews();
            }
            if (praiseScheduler != null) {
                // shutdown lets a running task finish but rejects new scheduling, so these
                // executors cannot be reused by a later onAdd on this instance.
                praiseScheduler.shutdown();
            }
            if (goodsScheduler != null) {
                goodsScheduler.shutdown();
            }

            if (mLivePlayer != null) {
                // stopPlay runs only when startPlay had returned 0; the player is dropped either
                // way, which makes onResume and onPause do nothing afterwards.
                if (mPlayFlag) {
                    mLivePlayer.stopPlay();
                }
                mLivePlayer = null;
            }
            // Taps not yet flushed by livePraise are dropped here rather than sent.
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
            // Nulling the field makes a repeated onRemove, such as the one from onDestroy, skip
            // the removal.
            if (mSimpleMsgListener != null) {
                V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
                mSimpleMsgListener = null;
            }
            V2TIMManager.getInstance().removeGroupListener(new V2TIMGroupListener() {
                @Override
                public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                    super.onMemberLeave(groupID, member);
                }
            });
            // Logs out of IM completely after leaving the group; only failures are logged.
            V2TIMManager.getInstance().logout(
                    new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            BaseActivity.showE(TAG, "退出失败：" + code + "s===" + desc);
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
        } catch (Exception e) {
        }
        BaseActivity.showE(TAG, "mIsFollow==========onRemove" + mIsFollow);
    }


    /**
     * Container for the host to attach; initView creates it during construction.
     */
    public ViewGroup getRootView() {
        return mRoomContainer;
    }

    public void onStart() {
        BaseActivity.showE(TAG, "mIsFollow==========onStart" + mIsFollow);
    }

    /**
     * Resumes audio and video only while a player exists, so nothing happens before startPlay or
     * after onRemove.
     */
    public void onResume() {
        if (mLivePlayer != null) {
            mLivePlayer.resumeAudio();
            mLivePlayer.resumeVideo();
        }
        BaseActivity.showE(TAG, "mIsFollow==========onResume" + mIsFollow);
    }

    /**
     * Pauses video then audio; the player and its URL stay as they are, so onResume can continue
     * the same stream.
     */
    public void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
        }
        BaseActivity.showE(TAG, "mIsFollow==========onPause" + mIsFollow);
    }

    public void onStop() {

        BaseActivity.showE(TAG, "mIsFollow==========onStop" + mIsFollow);
    }

    /**
     * Delegates to onRemove; if both are called, the second run finds the player null and the
     * listener already removed.
     */
    public void onDestroy() {
        onRemove();
    }

    public void onRestart() {
        BaseActivity.showE(TAG, "mIsFollow==========onRestart" + mIsFollow);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BaseActivity.showE(TAG, "mIsFollow==========onConfigurationChanged" + mIsFollow);
    }

    public void onNewIntent(Intent intent) {
        BaseActivity.showE(TAG, "mIsFollow==========onNewIntent" + mIsFollow);
    }

    /**
     * Finishes the host activity; teardown happens through the activity's onDestroy, not here.
     */
    public void onBackPressed() {
        mContext.finish();
    }


    /**
     * Inflates activity_live_list_play, wires the room controls to this class's onClick, and sets
     * up the input field and both keyboard detectors. It runs from the constructor before any room
     * data exists, and at its end starts loading the IM id and the global sensitive words through
     * mBaseActivity.
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public final void initView() {
        // A plain instance, never started as an activity; it is used for its helper calls and the
        // mSensitiveList that sendGroupMsg reads.
        mBaseActivity = new BaseActivity();
        isNetWork = Utils.netWorkCheck(mContext);

        mRoomContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_live_list_play, null);
        mTvNick = mRoomContainer.findViewById(R.id.tvName);
        tvPraiseCount = mRoomContainer.findViewById(R.id.tvPraiseCount);
        // Raised so the like count draws over the heart animation in the same area.
        tvPraiseCount.bringToFront();
        /*
         * 点赞动画
         * */
        klvPraise = mRoomContainer.findViewById(R.id.klvPraise);
        // Registers the heart image that each addFavor call animates.
        klvPraise.addLikeImage(R.mipmap.live_praise_heart);

        tvFollow = mRoomContainer.findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(this);

        imgClose = mRoomContainer.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        imgShopBag = mRoomContainer.findViewById(R.id.imgShopBag);
        imgShopBag.setOnClickListener(this);

        imgShare = mRoomContainer.findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);

        imgSend = mRoomContainer.findViewById(R.id.imgSend);
        imgSend.setOnClickListener(this);
        imgGoodsIcon = mRoomContainer.findViewById(R.id.imgGoodsIcon);
        rlPraise = mRoomContainer.findViewById(R.id.rlPraise);
        rlPraise.setOnClickListener(this);

        rlBottom = mRoomContainer.findViewById(R.id.rlBottom);
        RelativeLayout rlAllLive = mRoomContainer.findViewById(R.id.rlAllLive);
        /*
         * 隐藏
         * */
        rlScreenClear = mRoomContainer.findViewById(R.id.rlScreenClear);
        rlScreenClear.setOnClickListener(this);

        mIvAvatar = mRoomContainer.findViewById(R.id.imgHead);
        tvLiveHead = mRoomContainer.findViewById(R.id.tvLiveHead);


        tvViewCount = mRoomContainer.findViewById(R.id.tvViewCount);
        tvShopCount = mRoomContainer.findViewById(R.id.tvShopCount);
        tvPerEnter = mRoomContainer.findViewById(R.id.tvPerEnter);
        tvGoodsNum = mRoomContainer.findViewById(R.id.tvGoodsNum);
        tvGoodsName = mRoomContainer.findViewById(R.id.tvGoodsName);
        tvGoodsPrice = mRoomContainer.findViewById(R.id.tvGoodsPrice);
        // An alpha of 178 out of 255 gives the entry banner background about 70% opacity.
        tvPerEnter.getBackground().setAlpha(178);
        etContent = mRoomContainer.findViewById(R.id.etContent);
        etContent1 = mRoomContainer.findViewById(R.id.etContent1);
        // An alpha of 51 out of 255 gives the input placeholder a 20% opaque background.
        etContent1.getBackground().setAlpha(51);
        // A press while logged out starts login and returns true, consuming the touch so the field
        // does not take focus; logged-in presses return false and reach the EditText normally.
        etContent1.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!GlobalVar.isLogin) {
                            liveToLogin();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        // Sending from the IME submits the trimmed text unless Utils.isFastDoubleClick reports a
        // quick repeat, which shows a tip instead. The field is cleared straight after
        // sendGroupMsg returns, whether the text was accepted or rejected.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = v.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (Utils.isFastDoubleClick()) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.edit_txt_tip));
                    } else {
                        //发送内容到直播间
                        sendGroupMsg(content);
                        etContent.setText("");
                    }
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The send button's look and clickability follow what Utils.isNotEmptyStr returns for
                // the trimmed text, re-evaluated on every edit.
                if (Utils.isNotEmptyStr(s.toString().trim())) {
                    imgSend.setBackgroundResource(R.drawable.live_send_selector);
                    imgSend.setClickable(true);
                } else {
                    imgSend.setBackgroundResource(R.mipmap.live_send_normal);
                    imgSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //软键盘弹出/收起时移动评论输入框
        softKeyBoardListener = new SoftKeyBoardListener(mContext);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // -1 marks the keyboard as shown; the rlScreenClear tap handler treats only 1
                // specially.
                mIsSoftShow = -1;
                rlComContent.setVisibility(View.VISIBLE);
                // Slides the input row from 0 to minus the keyboard height over 100 ms, then gives
                // etContent focus so typing lands there.
                ObjectAnimator animator = ObjectAnimator.ofFloat(rlComContent, "translationY", 0, -height);
                animator.setDuration(100);
                animator.start();
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                // 1 marks that the keyboard just closed; the next tap on rlScreenClear only resets
                // the flag, so closing the keyboard by tapping the video does not also toggle the
                // overlay.
                mIsSoftShow = 1;
                rlComContent.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(rlComContent, "translationY", -height, 0);
                animator.setDuration(100);
                animator.start();
            }
        });

        // A second detector on rlScreenClear writes the same flag with the same values as the
        // listener above.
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

        mPlayRenderView = mRoomContainer.findViewById(R.id.play_tx_cloud_view);
        rlAnchorInfo = mRoomContainer.findViewById(R.id.rlAnchorInfo);
        // A tap on the anchor card opens the follow dialog through followAnchorView.
        rlAnchorInfo.setOnClickListener(this);
        rlComContent = mRoomContainer.findViewById(R.id.rlComContent);
        rlLiveMsg = mRoomContainer.findViewById(R.id.rlLiveMsg);

        rlExplain = mRoomContainer.findViewById(R.id.rlExplain);
        // A tap on the explain bar opens the goods under explanation through toGoodsDetail.
        rlExplain.setOnClickListener(this);

        rvLiveComment = mRoomContainer.findViewById(R.id.rvLiveComment);
        // Comments stack top to bottom; addLiveComment scrolls to the newest row.
        mComManager = new MyLinearLayoutManager(mContext);
        rvLiveComment.setLayoutManager(mComManager);
        //获取IM id和敏感词
        mBaseActivity.getImUserId();
        mBaseActivity.getSensitive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgShare:
                if (!GlobalVar.isLogin) {
                    liveToLogin();
                    return;
                }
                liveRoomShare();
                break;
            case R.id.imgClose:
                mContext.finish();
                break;
            case R.id.imgShopBag:
                //加载商品购买页面
                shoppingBagInfo();
                break;
            case R.id.rlExplain:
                toGoodsDetail();
                break;
            case R.id.tvFollow:
                if (!GlobalVar.isLogin) {
                    liveToLogin();
                } else {
                    orgFollow();
                }
                break;
            case R.id.rlAnchorInfo:
                followAnchorView();
                break;
            case R.id.imgSend:
                // Reachable only with text present, since the TextWatcher turns imgSend's
                // clickability on and off.
                sendGroupMsg(etContent.getText().toString().trim());
                break;
            case R.id.rlPraise:
                if (!GlobalVar.isLogin) {
                    liveToLogin();
                    return;
                }
                groupLivePraise();
                break;
            case R.id.rlScreenClear:
                try {
                    BaseActivity.showE(TAG, "mIsSoftShow==========" + mIsSoftShow);
                    // A flag of 1 means the keyboard just closed, so this tap only resets the flag
                    // and leaves the overlay untouched.
                    if (mIsSoftShow == 1) {
                        mIsSoftShow = -1;
                        return;
                    }
                    tvPerEnter.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // With the anchor card visible the tap clears the screen: overlays hidden,
                    // explain bar stopped, hearts cleared and this view stretched to full screen
                    // height. Otherwise the overlays return and the view is placed below the
                    // anchor card and above the message area.
                    if (rlAnchorInfo.getVisibility() == View.VISIBLE) {
                        rlAnchorInfo.setVisibility(View.GONE);
                        imgClose.setVisibility(View.GONE);
                        rlLiveMsg.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                        if (explainHideTimer != null) {
                            explainHideTimer.cancel();
                            explainHideTimer.onFinish();
                            rlExplain.setVisibility(View.GONE);
                        }
                        if (klvPraise != null) {
                            klvPraise.removeAllViews();
                        }
                        // Uses the display height in pixels, so the tap area covers the whole
                        // screen while the overlays are hidden.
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
            case R.id.tv_ser_detail_share_wechat:
                // Types 1 and 2 are what Utils.shareToWeChat receives for these two entries;
                // mShareBm is still null if the cover thread has not finished.
                Utils.shareToWeChat(1, mShareUrl, mOrgName, mLiveSubject, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle:
                Utils.shareToWeChat(2, mShareUrl, mOrgName, mLiveSubject, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_link:
                // mShareUrl has a fixed prefix once onAdd runs, so the empty check matters only
                // before binding.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Utils.copyContentToClipboard(mShareUrl, mContext);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_pic:
                // Builds and sends the poster, then closes the share sheet.
                sharePicView();
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_pic_tofriend:
                sharePicView();
                break;
        }
    }

    /*
     * 直播间分享
     * */
    public void liveRoomShare() {
        // Uses the snapshot taken in initView; without a connection only a tip is shown.
        if (!isNetWork) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.no_network_tip2));
            return;
        }
        shareView();
    }

    /*
     * 直播时去登录
     */
    public void liveToLogin() {
        // Packs the room's identity into JSON and passes it to oneKeyLogin prefixed with "live",
        // so the login flow receives the room data. Android's JSONObject.put drops a key whose
        // value is null, so a null logo leaves out "orgLogo"; any exception is swallowed and no
        // login starts.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomId", mOrgId);
            jsonObject.put("orgName", mOrgName);
            jsonObject.put("orgLogo", mOrgLogo);
            jsonObject.put("orgType", mOrgType);
            jsonObject.put("liveSubject", mLiveSubject);
            jsonObject.put("liveCover", mLiveCover);
            jsonObject.put("liveNoticeId", mLiveNoticeId);
            jsonObject.put("isFollow", mIsFollow);
            String jsonString = jsonObject.toString();
            oneKeyLoginUtil.oneKeyLogin("live" + jsonString);
        } catch (Exception e) {
        }
    }

    /**
     * 拉取直播流信息
     */
    public final void startPlay(final String userId) {
        // The URL combines the organisation id, the global IM user id and mStreamType. The player
        // is created on the first call and reused, while its observer is replaced on each call.
        String playUrl = URLUtils.generatePlayUrl(userId, GlobalVar.user_im_id, mStreamType);
        if (mLivePlayer == null) {
            mLivePlayer = new V2TXLivePlayerImpl(mContext);
        }
        mLivePlayer.setRenderView(mPlayRenderView);
        // Sets both the minimum and the maximum cache time to 1 second.
        mLivePlayer.setCacheParams(1.0f, 1.0f); //设置播放器缓存时间
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {

            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                BaseActivity.showE(TAG, "[Player] onError: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
                // Error -8 restarts play with the same URL captured above, with a toast only while
                // the app is in the foreground. Codes 1101 and 2105 only mark the flag and toast,
                // with no restart, and -1314 only toasts.
                switch (code) {
                    case -8:
                        mIsNetworkEx = 1;
                        if (!Utils.isBackground(mContext)) {
                            // 直播播放异常提示
                            ToastUtils.showShort1(mContext, mContext.getString(R.string.living_network_tip2));
                        }
                        mLivePlayer.startPlay(playUrl);
                        break;
                    case -1314:
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_playing_tip));
                        break;
                    case 1101:
                    case 2105:
                        mIsNetworkEx = -1;
                        // 直播播放异常提示
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_network_tip));
                        break;
                }
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                BaseActivity.showE(TAG, "[Player] onVideoResolutionChanged: player-" + player + " width-" + width + " height-" + height);
                BaseActivity.showE(TAG, "videoWidth===" + width + "videoHeight===" + height);
                // A landscape frame, for example 1280x720, switches to Fit so the whole picture
                // shows; portrait frames keep whatever fill mode is already set.
                if (width > height) {
                    mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
                }
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                super.onRenderVideoFrame(player, videoFrame);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
                // The bitrate decides mIsShow: a bitrate of 0 or 1 gives 1, for example 0 gives 1,
                // while 800 gives -1.
                mIsLeave = statistics.videoBitrate;
                if (mIsLeave == 1 || mIsLeave == 0) {
                    int isLeave = mIsShow;
                    mIsShow = 1;
                } else {
                    mIsShow = -1;
                }
            }
        });
        // A return of 0 means the start was accepted; only then is the playing flag set and the
        // membership check started that leads to joining the chat. The overlay below is reset
        // either way.
        int result = mLivePlayer.startPlay(playUrl);
        if (result == 0) {
            mPlayFlag = true;
            loginIsVip();
        } else {
            ToastUtils.showShort(mContext, "主播未开播");
        }
        rlAnchorInfo.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        rlLiveMsg.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        tvPerEnter.setVisibility(View.GONE);
        rlExplain.setVisibility(View.GONE);
    }

    /*
     *  登录并设置推送token
     * */
    public void imLogin() {
        String imUserId = GlobalVar.user_im_id;
        V2TIMManager.getInstance().login(imUserId, GlobalVar.imUserSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                BaseActivity.showE(TAG, "IM登录失败===" + code + "s===" + desc);
            }

            @Override
            public void onSuccess() {
                TUIOfflinePushManager.getInstance().registerPush(mContext);
                final V2TIMUserFullInfo fullInfo = new V2TIMUserFullInfo();
                V2TIMManager.getInstance().setSelfInfo(fullInfo, new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                //离线推送证书ID
                V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(0L, GlobalVar.tx_push_token);
                V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        BaseActivity.showE(TAG, "setOfflinePushToken err code = " + code);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        });
    }

    /**
     * Logs in to IM, then on the UI thread writes the signature and role and joins the
     * organisation's group with the login name as the join message, refreshing the online count
     * once joined. On a login error while logged out it falls back to imLogin, which does not join
     * the group.
     */
    public void joinLiveGroup() {
        String imUserId = GlobalVar.user_im_id;
        V2TIMManager.getInstance().login(imUserId, GlobalVar.imUserSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                BaseActivity.showE(TAG, "登录失败===" + code + "s===" + desc);
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                    imLogin();
                }
            }

            @Override
            public void onSuccess() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            V2TIMUserFullInfo fullInfo = new V2TIMUserFullInfo();
                            // The login name becomes the self signature, which the entry banner
                            // and the message listener show as the display name.
                            fullInfo.setSelfSignature(mLoginName);
                            fullInfo.setRole(mLoginIsVip);
                            V2TIMManager.getInstance().setSelfInfo(fullInfo, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        } catch (Exception e) {

                        }
                        // Runs even if setSelfInfo fails, because that callback ignores errors.
                        V2TIMManager.getInstance().joinGroup(mOrgId, mLoginName, new V2TIMCallback() {
                            @Override
                            public void onError(int i, String s) {
                                BaseActivity.showE(TAG, "i===" + i + "s===" + s);
                            }

                            @Override
                            public void onSuccess() {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGroupOnlinePerson();
                                    }
                                });
                                BaseActivity.showE(TAG, "加入群聊" + mOrgId);
                            }
                        });
                    }
                });
            }
        });
    }

    /*
     * 获取群在线人数
     * */
    public void getGroupOnlinePerson() {
        // The count is shown as the number followed by the living_view_count_tip text; for example
        // 12 shows "12" plus that text. It is refreshed after joining and on every member enter
        // and leave.
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(mOrgId, new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mContext.runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        BaseActivity.showE(TAG, "integer=====" + integer);

                        mCurOnlineCount = integer;
                        //观看人数
                        tvViewCount.setText(mCurOnlineCount + mContext.getString(R.string.living_view_count_tip));
                    }
                });

            }

            @Override
            public void onError(int code, String desc) {
                BaseActivity.showE(TAG, "获取直播间在线人数i===" + code + "s===" + desc);
            }
        });
    }

    /*
     *  查询会员状态后加入直播间
     * */
    public void loginIsVip() {
        // POSTs an empty form and relies on the bearer token alone. A network failure only shows
        // a tip, so the user does not join the chat.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url("https://www.liveshop.example/api/user/org/certified")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        // On HTTP 2xx with code 200, memberStatus sets GlobalVar.isVip and mLoginIsVip (666 when
        // true, 0 when false) before joinLiveGroup runs. Any other code or a parse error stops
        // silently, and a non-2xx response clears GlobalVar.org_id instead.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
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
                    // string() reads the whole body here on the OkHttp thread; only the parsed
                    // text is handed to the UI thread.
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    GlobalVar.isVip = data.getBoolean("memberStatus");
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

    /*
     * 主播关注/取消关注
     * */
    public void orgFollow() {
        // One endpoint serves follow and unfollow. The response does not say which happened, so
        // the UI decides from tvFollow's visibility when the reply arrives.
        FormBody body = new FormBody.Builder()
                .add("orgId", mOrgId)
                .add("orgName", mOrgName)
                .add("status", String.valueOf(mLiveStatus))
                .add("orgType", String.valueOf(mOrgType))
                .build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/follow/update")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                                if (jsonObject.optInt("code") == 200) {
                                    // A visible button means the user was not following, so
                                    // success counts as a follow: the button hides, padding
                                    // becomes 15dp, and follow_auth is posted to the chat through
                                    // sendGroupMsg, which runs its normal content checks on that
                                    // text.
                                    if (tvFollow.getVisibility() == View.VISIBLE) {
                                        mIsFollow = true;
                                        mLiveItemBean.setDoesFollow(true);
                                        tvFollow.setVisibility(View.GONE);
                                        rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 4),
                                                Utils.dip2px(mContext, 15), Utils.dip2px(mContext, 4));
                                        ToastUtils.showShort(mContext, mContext.getString(R.string.live_org_follow));
                                        sendGroupMsg(mContext.getString(R.string.follow_auth));
                                    } else {
                                        // Otherwise success counts as an unfollow: the button
                                        // returns, padding goes back to 7dp and no chat message is
                                        // sent.
                                        mIsFollow = false;
                                        mLiveItemBean.setDoesFollow(false);
                                        tvFollow.setVisibility(View.VISIBLE);
                                        rlAnchorInfo.setPadding(Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 4),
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
     * 发送文本消息到直播间
     */
    public void sendGroupMsg(String sendContent) {
        // The MD5 of "goodsShare" is the share marker from shareView and skips every check below.
        // Any other text must pass Utils.isNotEmptyStr, the global list and the per-room list
        // before it is sent to the organisation's group.
        if (!sendContent.equals(Utils.MD5("goodsShare"))) {
            if (!Utils.isNotEmptyStr(sendContent)) {
                ToastUtils.showShort1(mContext, mContext.getString(R.string.live_comment_tip));
                return;
            }
            // The global list is checked twice: for exact membership, and for the message
            // containing any one of its words.
            if (mBaseActivity.mSensitiveList.contains(sendContent) || SensitiveWordsUtils.contains(sendContent)) {
                ToastUtils.showShort(mContext, mContext.getString(R.string.sensitive_words_tip));
                etContent.setText("");
                return;
            }
            // Per-room words from getSensitiveWords block a message containing one of them. An
            // entry whose content came back as "" matches every message, because every string
            // contains "".
            for (int i = 0; i < mSenWordsList.size(); i++) {
                if (sendContent.contains(mSenWordsList.get(i).getSensitiveWords())) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.sensitive_words_tip));
                    etContent.setText("");
                    return;
                }
            }
        }
        // On success the sender's role is looked up and the message is added locally; on error,
        // three codes map to their own toasts.
        V2TIMManager.getInstance().sendGroupTextMessage(sendContent, mOrgId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(final V2TIMMessage imMessage) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.showE(TAG, "isVip==" + GlobalVar.isVip);
                        // The local row uses GlobalVar.login_name and the sent element's text, and
                        // becomes a VIP row when the looked-up role is 666.
                        V2TIMTextElem text = imMessage.getTextElem();
                        String textContent = text.getText();
                        String userId = imMessage.getSender();
                        BaseActivity.showE(TAG, "userId==" + userId);
                        // With an empty sender id there is no local row, but the keyboard is still
                        // hidden below.
                        if (Utils.isNotEmptyStr(userId)) {
                            List<String> list = new ArrayList<>();
                            list.add(userId);
                            V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    BaseActivity.showE(TAG, "v2TIMUserFullInfos=====" + v2TIMUserFullInfos.get(0).getRole());
                                    mLoginIsVip = v2TIMUserFullInfos.get(0).getRole();
                                    LiveComBean bean = new LiveComBean();
                                    bean.setUserName(GlobalVar.login_name);
                                    bean.setUserComment(textContent);
                                    if (mLoginIsVip == 666) {
                                        bean.setVip(true);
                                    }
                                    comList.add(bean);
                                    addLiveComment(comList);
                                    BaseActivity.showE(TAG, "text-----" + text);
                                    etContent.setText("");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    BaseActivity.showE(TAG, "i=====" + i + "s===" + s);
                                    ToastUtils.showShort(mContext, mContext.getString(R.string.msg_send_fail_tip));
                                }
                            });
                        }
                        // Runs after every successful send, before the role lookup returns.
                        Utils.hideKeyBoard(mContext, rlComContent, true);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                BaseActivity.showE(TAG, "发送内容==" + code + "s===" + desc);
                // 6014, 10017 and 80001 each show their own toast and only 10017 also clears the
                // input; other codes are only logged.
                if (code == 6014) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.un_login));
                } else if (code == 10017) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.live_sensitive_words_tip13));
                    etContent.setText("");
                } else if (code == 80001) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.live_comment_tip1));
                }
            }
        });
    }

    /**
     * Creates the adapter on the first call over the given list and keeps it; later calls re-set
     * the same adapter, which rebinds every row, and then scroll to the last position. For
     * example, after setGroupNotice the list holds two rows, so it scrolls to position 1.
     */
    public void addLiveComment(List<LiveComBean> list) {
        try {
            if (mComAdapter == null) {
                mComAdapter = new LiveCommentAdapter(mContext, list, 2);
            }
            rvLiveComment.setAdapter(mComAdapter);
            // The listener is re-registered on each call; a goods-share tap in a comment row opens
            // shareView.
            mComAdapter.setOnItemClickListener(new LiveCommentAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View v, int position) {
                }

                @Override
                public void onGoodsShareClick(View v, int position) {
                    shareView();
                }
            });
            // size minus 1 is the newest row; every caller adds a row first, so the list is not
            // empty here.
            Objects.requireNonNull(rvLiveComment.getLayoutManager()).scrollToPosition(list.size() - 1);
        } catch (Exception e) {
            BaseActivity.showE(TAG, "e------------" + e.getCause());
        }
    }

    //直播间分享弹窗
    public void shareView() {
        //分享点赞
        sendGroupMsg(Utils.MD5("goodsShare"));

        // The share marker above is sent first, then a new bottom sheet is built each time at full
        // display width.
        mShareDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = View.inflate(mContext, R.layout.ser_detail_share_dialog, null);
        mShareDialog.setContentView(view);

        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        lp.width = display.getWidth(); // 设置宽度
        window.setAttributes(lp);

        TextView wechat = view.findViewById(R.id.tv_ser_detail_share_wechat);
        wechat.setOnClickListener(this);
        TextView wechat_circle = view.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        wechat_circle.setVisibility(View.VISIBLE);
        wechat_circle.setOnClickListener(this);

        TextView link = view.findViewById(R.id.tv_ser_detail_share_link);
        link.setOnClickListener(this);
        // Copy-link stays hidden even though its listener is set, so the two WeChat entries and
        // the picture entry reach onClick.
        link.setVisibility(View.GONE);
        TextView pic = view.findViewById(R.id.tv_ser_detail_share_pic);
        pic.setOnClickListener(this);

        TextView cancel = view.findViewById(R.id.tv_ser_share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });

        // 设置点击外部可以dismiss
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void sharePicView() {
        View view = View.inflate(mContext, R.layout.layout_living_share_pic_view, null);
        Window window = mContext.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        lp.width = screenWidth; // 设置宽度
        lp.height = screenHeight;
        ImageView imgPic = view.findViewById(R.id.img_share_pic);
        ImageView imgQrCode = view.findViewById(R.id.imgQrCode);

        RelativeLayout rlPic = view.findViewById(R.id.rlPic);
        LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        picParams.width = screenWidth;
        // The picture area is as wide as the screen, so the rendered poster matches the device
        // width.
        rlPic.setLayoutParams(picParams);


        TextView tvLiveOrgName = view.findViewById(R.id.tvLiveOrgName);
        TextView tvLiveSubmit = view.findViewById(R.id.tvLiveSubmit);
        tvLiveOrgName.setText(mOrgName + mContext.getString(R.string.living_share_pic_tip));
        tvLiveSubmit.setText(mLiveSubject);
        try {
            BaseActivity.showE(TAG, "mLiveCover========" + mLiveCover);
            // The QR code is drawn from the share URL when Utils.isNotEmptyStr reports true for it;
            // otherwise a bundled default image is used.
            imgQrCode.setImageBitmap(Utils.isNotEmptyStr(mShareUrl) ? Utils.createQRCodeBitmap(mContext, mShareUrl) : BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.pic_share_default));
            // The poster view is never attached to a window, so it is measured and drawn by
            // Utils.viewToBitmap, after the worker has loaded the cover into it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // submit().get() blocks this worker until the cover loads; on failure the
                        // picture stays empty and the poster is still rendered and sent.
                        imgPic.setImageBitmap(Glide.with(mContext.getApplicationContext()).asBitmap().load(mLiveCover).submit().get());
                    } catch (Exception e) {
                    }
                    Bitmap viewBitmap = Utils.viewToBitmap(view);
                    // The rendered poster is saved through Utils.saveImg before it is sent.
                    Utils.saveImg(mContext, view, viewBitmap);
                    WXImageObject imgObj = new WXImageObject(viewBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    // The 120x120 thumbnail has to be scaled before viewBitmap is recycled on the
                    // next line.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(viewBitmap, 120, 120, true);
                    viewBitmap.recycle();
                    msg.thumbData = Utils.bmpToByteArray1(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends to a single chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    FinalUtils.wx_api.sendReq(req);
                    BaseActivity.showE(TAG, "createBitmap-------" + viewBitmap);
                }
            }).start();
        } catch (Exception e) {

        }
        // Closes mSharePicDialog when it is set.
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    /**
     * Appends the current epoch milliseconds to str, or uses the milliseconds alone for null;
     * "img" with a clock of 12345 ms gives "img12345".
     */
    public String buildTransaction(String str) {
        return str == null ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }


    /**
     * Resets comList to two admin rows, the standing notice and the room subject, and shows them,
     * so a newly bound room starts with only these two.
     */
    public void setGroupNotice() {
        comList.clear();
        comBean = new LiveComBean();
        comBean.setUserId("admin");
        comBean.setUserName(mContext.getString(R.string.live_play_notice));
        comBean.setUserComment(mContext.getString(R.string.live_play_notice_tip1));
        comList.add(comBean);
        comBean = new LiveComBean();
        comBean.setUserId("admin");
        comBean.setUserName(mContext.getString(R.string.live_play_subject));
        comBean.setUserComment(mLiveSubject);
        comList.add(comBean);
        addLiveComment(comList);
    }

    /**
     * The message area is two thirds of the display width with integer division, so 1080 gives
     * 1080 / 3 * 2 = 720 and 1081 gives 360 * 2 = 720. It is 200dp tall with 10dp margins and sits
     * above rlExplain while that is visible, otherwise above rlBottom.
     */
    public void liveConfig() {
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int width = screenWidth / 3 * 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, Utils.dip2px(mContext, 200));
        params.leftMargin = Utils.dip2px(mContext, 10);
        params.bottomMargin = Utils.dip2px(mContext, 10);
        if (rlExplain.getVisibility() == View.VISIBLE) {
            params.addRule(RelativeLayout.ABOVE, R.id.rlExplain);
        } else {
            params.addRule(RelativeLayout.ABOVE, R.id.rlBottom);
        }
        rlLiveMsg.setLayoutParams(params);
    }

    /**
     * 重复查询直播间商品
     */
    public void shopBagGoodsInfo() {
        // When Utils.isNotEmptyStr reports false for the id, it is reloaded from mLiveItemBean first,
        // so that bean must be set.
        if (!Utils.isNotEmptyStr(mLiveNoticeId)) {
            mLiveNoticeId = String.valueOf(mLiveItemBean.getLiveNoticeId());
        }
        FormBody body = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/pub/goods/list")
                .post(body).build();
        // Polled every 3 s. On 2xx the list is cleared and the adapter notified before parsing,
        // then every item is rebuilt. A missing goodsId, goodsName, goodsPic or goodsPrice throws
        // and ends parsing, which keeps the items parsed so far and skips the count update;
        // non-2xx responses are closed and failures ignored.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Clearing before parsing means an open sheet briefly shows an
                                // empty list on each poll.
                                mShopBagData.clear();
                                if (mShopBagAdapter != null) {
                                    mShopBagAdapter.notifyDataSetChanged();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = jsonArray.getJSONObject(i);
                                        mShopBagBean = new LiveGoodsBean();
                                        mShopBagBean.setGoodsType(data.optInt("goodsType"));
                                        mShopBagBean.setGoodsId(data.getString("goodsId"));
                                        mShopBagBean.setLiveGoodsId(data.optString("liveGoodsId"));
                                        mShopBagBean.setGoodsName(data.getString("goodsName"));
                                        mShopBagBean.setGoodsCover(data.getString("goodsPic"));
                                        mShopBagBean.setCheck(data.optBoolean("doesChecked"));
                                        mShopBagBean.setExplain(data.optBoolean("inExplain"));
                                        mShopBagBean.setLiveGoodsNum(data.optString("number"));
                                        mShopBagBean.setDoesSoldOut(data.optBoolean("doesSoldOut"));
                                        mShopBagBean.setPhoneNum(data.optString("contactNumber"));
                                        mShopBagBean.setSecondHand(data.optInt("secondHand"));
                                        double price = data.getDouble("goodsPrice");
                                        mShopBagBean.setGoodsPrice(price);
                                        mShopBagData.add(mShopBagBean);
                                    }
                                    if (mShopBagAdapter != null) {
                                        mShopBagAdapter.notifyDataSetChanged();
                                    }
                                }
                                tvShopCount.bringToFront();
                                // The badge shows the parsed count, so 0 when data is an empty
                                // array.
                                tvShopCount.setText(String.valueOf(mShopBagData.size()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseActivity.showE(TAG, "exception----" + e.getMessage());
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void shoppingBagInfo() {
        mShopBagDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = View.inflate(mContext, R.layout.layout_new_shopping_bag_dialog, null);
        mShopBagDialog.setContentView(view);

        Window window = mShopBagDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 10; // 设置Dialog距离底部的距离
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        lp.width = screenWidth; // 设置宽度
        lp.height = screenHeight / 3 * 2;
        window.setAttributes(lp);

        TextView tvGoodsAdd = view.findViewById(R.id.tvGoodsAdd);
        TextView tvNoMore = view.findViewById(R.id.tvNoMore);
        TextView tvToShopCart = view.findViewById(R.id.tvToShopCart);
        TextView tvToOrgHome = view.findViewById(R.id.tvToOrgHome);
        tvToOrgHome.setVisibility(View.VISIBLE);
        TextView tvToOrder = view.findViewById(R.id.tvToOrder);
        tvToShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                mContext.startActivity(intent);
                mShopBagDialog.dismiss();
            }
        });
        tvToOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyOrderActivity.class);
                mContext.startActivity(intent);
                mShopBagDialog.dismiss();
            }
        });
        tvGoodsAdd.setBackgroundResource(0);
        TextView tvNoGoods = view.findViewById(R.id.tvNoGoods);

        RecyclerView rvLivingShop = view.findViewById(R.id.rvLivingShop);
        mShopManager = new MyLinearLayoutManager(mContext);
        rvLivingShop.setLayoutManager(mShopManager);
        /*
         * 无商品时显示空提示
         * */
        if (mShopBagData.size() == 0) {
            tvNoGoods.setVisibility(View.VISIBLE);
            tvNoMore.setVisibility(View.GONE);
            rvLivingShop.setVisibility(View.GONE);
        }
        if (mShopBagAdapter == null) {
            mShopBagAdapter = new ShopBagGoodsAdapter(mContext, mShopBagData,2);
        }
        rvLivingShop.setAdapter(mShopBagAdapter);
        // The shared adapter gets a new listener each time a sheet is built, bound to that sheet's
        // dialog.
        mShopBagAdapter.setOnItemClickListener(new ShopBagGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                //跳转
                if (mShopBagDialog != null) {
                    mShopBagDialog.dismiss();
                }
                try {
                    if (!GlobalVar.isLogin) {
                        liveToLogin();
                        return;
                    }

                    // goodsType 1 opens SerDetailActivity with ser_id; any other value opens
                    // NewInsDetailActivity with ins_id, mec_id and ins_type 2. A position no
                    // longer in the list, as after a poll shrinks it, throws and shows the toast.
                    String goodsId = mShopBagData.get(position).getGoodsId();
                    Intent intent;
                    if (mShopBagData.get(position).getGoodsType() == 1) {
                        intent = new Intent(mContext, SerDetailActivity.class);
                        intent.putExtra("ser_id", goodsId);
                    } else {
                        intent = new Intent(mContext, NewInsDetailActivity.class);
                        intent.putExtra("ins_id", goodsId);
                        intent.putExtra("mec_id", mOrgId);
                        intent.putExtra("ins_type",2);
                    }
                    intent.putExtra("is_living", "is_living");
                    intent.putExtra("is_from_live_room", "is_from_live_room");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort(mContext, "无法购买");
                }
            }

            @Override
            public void onAddToCart(View v, int position) {
                //加如购物车
                String goodsId = mShopBagData.get(position).getGoodsId();
                int isSecondSer = mShopBagData.get(position).getSecondHand();
                String contactNumber = mShopBagData.get(position).getPhoneNum();
                // secondHand 2 goes to mStandInsBuyUtils and every other value to mInsBuyUtils
                // with the contact number; the first argument is 1 here and 2 in onInsToBuy.
                if(isSecondSer==2){
                    mStandInsBuyUtils.standGoodsInfo(1,mContext,goodsId,mOrgId);
                }else{
                    mInsBuyUtils.insSpecChose(1,mContext,goodsId,mOrgId,contactNumber);
                }
                mShopBagDialog.dismiss();
            }

            @Override
            public void onBuyClick(View v, int position) {
            }

            @Override
            public void onInsToBuy(View v, int position) {
                String goodsId = mShopBagData.get(position).getGoodsId();
                int isSecondSer = mShopBagData.get(position).getSecondHand();
                String contactNumber = mShopBagData.get(position).getPhoneNum();

                if(isSecondSer==2){
                    mStandInsBuyUtils.standGoodsInfo(2,mContext,goodsId,mOrgId);
                }else{
                    mInsBuyUtils.insSpecChose(2,mContext,goodsId,mOrgId,contactNumber);
                }
                mShopBagDialog.dismiss();
            }

            @Override
            public void onExplainClick(View v, int position) {
            }

            @Override
            public void onStopExplainClick(View v, int position) {
            }

            @Override
            public void onCallInsCustomer(View v, int position) {
                // Passes the goods contact number to customerView, which may ask for phone-state
                // permission first.
                String phoneNum = mShopBagData.get(position).getPhoneNum();
                customerView(phoneNum);
            }

            @Override
            public void onNoticeRemind(View v, int position) {
            }

            @Override
            public void onCallCustomer(View v, int position) {
                String phoneNum = mShopBagData.get(position).getPhoneNum();
                customerView(phoneNum);
            }

            @Override
            public void onSerEntrust(View v, int position) {
                String serId = mShopBagData.get(position).getGoodsId();
                // Opens the entrust view for this goods id and closes the sheet.
                mSerEntrustUtils.testItemsView(mContext,serId);
                mShopBagDialog.dismiss();
            }

        });
        // Header shows the goods count at the time the sheet was built.
        tvGoodsAdd.setText(mContext.getString(R.string.live_play_all_goods) + "(" + mShopBagData.size() + ")");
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
                mShopBagDialog.dismiss();
            }
        });

        // 设置点击外部可以dismiss
        mShopBagDialog.setCancelable(true);
        mShopBagDialog.show();
    }

    /*
     * 上报点赞数
     * */
    public void livePraise() {
        // Takes a snapshot of pending taps to send. On code 200 only that many are subtracted, so
        // taps made during the request stay pending: 5 sent and 2 more tapped gives 7 - 5 = 2.
        // Math.max keeps it at 0 if onRemove reset it meanwhile.
        final int sentCount = mPraiseCount;
        FormBody body = new FormBody.Builder()
                .add("likes", String.valueOf(sentCount))
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/broadcast/like")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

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
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    // The reported taps are subtracted only on code 200, so taps
                                    // are reported again after a failed attempt.
                                    mPraiseCount = Math.max(0, mPraiseCount - sentCount);
                                }
                                // data carries the room's like total; 0 hides the badge.
                                mCurCount = jsonObject.optInt("data");
                                if (mCurCount != 0) {
                                    tvPraiseCount.setVisibility(View.VISIBLE);
                                } else {
                                    tvPraiseCount.setVisibility(View.GONE);
                                }
                                // The badge text is updated only while the player reports playing,
                                // that is isPlaying() is non-zero.
                                if (mLivePlayer != null && mLivePlayer.isPlaying() != 0) {
                                    Utils.numToW(mCurCount, tvPraiseCount);
                                }
                                // Code 501 ends the room and opens the statistics screen.
                                if (code == 501) {
                                    String msg = jsonObject.optString("msg");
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

    /*
     * 直播结束
     * */
    public void liveToEnd() {
        // Passes the room identity and live_role 2 to the statistics screen and finishes this
        // activity.
        Intent intent = new Intent(mContext, LiveStatisticsActivity.class);
        intent.putExtra("live_room_id", mOrgId);
        //直播间封面
        intent.putExtra("live_cover", mLiveCover);
        intent.putExtra("org_icon", mOrgLogo);
        //直播角色
        intent.putExtra("live_role", 2);
        intent.putExtra("org_type", mOrgType);
        intent.putExtra("org_name", mOrgName);
        mContext.startActivity(intent);
        mContext.finish();
    }

    /*
     * 动画点赞
     * */
    @SuppressLint("SetTextI18n")
    public void groupLivePraise() {
        try {
            // Shows pending taps plus the last server total: with 120 from the server and 3
            // pending, numToW receives 123. The heart animation runs on every tap.
            mPraiseCount += 1;
            if (mPraiseCount != 0) {
                tvPraiseCount.setVisibility(View.VISIBLE);
                Utils.numToW(mPraiseCount + mCurCount, tvPraiseCount);
            }
            klvPraise.addFavor();
        } catch (Exception e) {
            BaseActivity.showE(TAG, "e---------" + e.getMessage());
        }
    }

    public void memberChangeListener() {
        // setGroupListener replaces any group listener set before. Enter shows banners and
        // refreshes the count, leave refreshes the count, REST data adds buying rows or refetches
        // words, and member info changes show mute notices for the current user.
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String s, List<V2TIMGroupMemberInfo> list) {
                super.onMemberEnter(s, list);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                final String userId = list.get(i).getUserID();
                                // Entry banners are shown only for members whose id passes
                                // Utils.isNotEmptyStr, and each needs one profile lookup.
                                if (Utils.isNotEmptyStr(userId)) {
                                    // This list shadows the member list only inside this if block;
                                    // the for loop's bound and list.get(i) above still read the
                                    // member list.
                                    List<String> list = new ArrayList<>();
                                    list.add(userId);
                                    V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                            for (int a = 0; a < v2TIMUserFullInfos.size(); a++) {
                                                String userSign = v2TIMUserFullInfos.get(a).getSelfSignature();
                                                // Members with an empty signature get no banner.
                                                if (Utils.isNotEmptyStr(userSign)) {
                                                    audienceEnterNotice(userSign);
                                                }
                                                // When the entering member is the current user and
                                                // the overlay is visible, the explain bar is
                                                // fetched.
                                                if (userId.equals(GlobalVar.user_im_id)) {
                                                    if (rlAnchorInfo.getVisibility() == View.VISIBLE) {
                                                        explainingGoodsInfo();
                                                    }

                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            BaseActivity.showE(TAG, "userSign======fail======" + i + "s===" + s);
                                        }
                                    });
                                }
                            }
                        }
                        // The count refreshes once per enter event, whatever the member count.
                        getGroupOnlinePerson();
                    }
                });
            }

            @Override
            public void onMemberLeave(final String groupID, final V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getGroupOnlinePerson();
                        BaseActivity.showE(TAG, "退出用户信息" + member.getUserID());
                    }
                });
            }

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            content = new String(customData);
                            JSONObject jsonObject = new JSONObject(content);
                            BaseActivity.showE(TAG, "jsonObject======" + jsonObject);
                            int type = jsonObject.optInt("type");
                            switch (type) {
                                case 1:
                                    if (Utils.isNotEmptyStr(content)) {
                                        LiveComBean bean = new LiveComBean();
                                        bean.setUserName(content);
                                        bean.setBuying(true);
                                        bean.setUserComment(mContext.getString(R.string.living_is_buying));
                                        comList.add(bean);
                                        addLiveComment(comList);
                                    }
                                    break;
                                case 2:
                                    getSensitiveWords(mLiveNoticeId);
                                    break;
                            }
                        } catch (Exception e) {
                            if (Utils.isNotEmptyStr(content)) {
                                LiveComBean bean = new LiveComBean();
                                bean.setUserName(content);
                                bean.setBuying(true);
                                bean.setUserComment(mContext.getString(R.string.living_is_buying));
                                comList.add(bean);
                                addLiveComment(comList);
                            }
                            BaseActivity.showE(TAG, "ex==" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }

            //用户禁言
            @Override
            public void onMemberInfoChanged(final String groupID, final List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first change entry is read, and only changes to the current
                        // user add a row: a mute time of 0 shows tip16, any other value tip12.
                        String userInfo = v2TIMGroupMemberChangeInfoList.get(0).getUserID();
                        final long muteTime = v2TIMGroupMemberChangeInfoList.get(0).getMuteTime();
                        BaseActivity.showE(TAG, "userInfo==============" + userInfo + "imUserId==========" + GlobalVar.user_im_id + "muteTime=======" + muteTime);
                        if (userInfo.equals(GlobalVar.user_im_id)) {
                            LiveComBean bean = new LiveComBean();
                            bean.setUserId(userInfo);
                            bean.setUserName(GlobalVar.login_name);
                            if (muteTime == 0) {
                                bean.setUserComment(mContext.getString(R.string.live_sensitive_words_tip16));
                            } else {
                                bean.setUserComment(mContext.getString(R.string.live_sensitive_words_tip12));
                            }
                            comList.add(bean);
                            addLiveComment(comList);
                        }
                    }
                });


            }
        });
    }

    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public void audienceEnterNotice(String userSign) {
        BaseActivity.showE(TAG, "audienceName===" + userSign);
        // Callers in this class pass only signatures for which Utils.isNotEmptyStr reports true.
        if (Utils.isNotEmptyStr(userSign)) {
            // When the signature starts with "VIP", that marker is dropped.
            if (userSign.startsWith("VIP")) {
                userSign = userSign.substring(3);
            }
        }
        // Names over 11 characters are cut to 11 and followed by "..." before the suffix; a
        // 14-character name keeps its first 11.
        if (userSign.length() > 11) {
            tvPerEnter.setText(userSign.substring(0, 11) + "..." + mContext.getString(R.string.live_per_enter));
        } else {
            tvPerEnter.setText(userSign + mContext.getString(R.string.live_per_enter));
        }
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        //动画效果
        Animation animation = new TranslateAnimation(-150, 10, 0, 0);
        //设置动画持续时间为1秒
        animation.setDuration(1000);
        // The animation built above moves the banner horizontally from 150px left of its place to
        // 10px right of it, with no vertical movement.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                //动画开始时显示提示框
                tvPerEnter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                //动画结束时隐藏提示框
                tvPerEnter.setVisibility(View.GONE);
            }
        });
        tvPerEnter.setAnimation(animation);
        // startNow starts it at once, without waiting for the next layout pass.
        animation.startNow();
    }

    /**
     * 查询正在讲解的商品--查询商品个数---显示讲解的商品
     */
    public void explainingGoodsInfo() {
        FormBody body = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        // Fetches the goods under explanation for the current notice id; failures and non-2xx
        // responses are ignored.
        final Request request = new Request.Builder().addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/pub/goods/select/explain")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                                int code = jsonObject.optInt("code");
                                // data is read before the code check, so a body without a data
                                // object throws and changes nothing.
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (code == 200) {
                                    mExGoodsId = data.optString("goodsId");
                                    BaseActivity.showE(TAG, "goodsId===" + mExGoodsId);
                                    // 有讲解商品且主播信息可见时显示讲解栏，否则隐藏
                                    if (Utils.isNotEmptyStr(mExGoodsId) && rlAnchorInfo.getVisibility() == View.VISIBLE) {
                                        explainHideTimer.start();
                                    } else {
                                        explainHideTimer.cancel();
                                        explainHideTimer.onFinish();
                                        rlExplain.setVisibility(View.GONE);
                                    }

                                    mExGoodsType = data.optInt("goodsType");
                                    int number = data.optInt("number");
                                    tvGoodsNum.bringToFront();
                                    tvGoodsNum.setText(String.valueOf(number));
                                    String icon = data.optString("goodsPic");
                                    // Glide is not given a destroyed activity; the image is then
                                    // left as it was.
                                    boolean destroyed = mContext.isDestroyed();
                                    if (!destroyed) {
                                        Glide.with(mContext).load(icon).transform(new GlideRoundTransform(5)).into(imgGoodsIcon);
                                    }
                                    String name = data.optString("goodsName");
                                    // An empty name keeps the previous name on screen.
                                    if (Utils.isNotEmptyStr(name)) {
                                        tvGoodsName.setText(name);
                                    }
                                    // Chinese currency format with exactly two decimals: 12.5
                                    // becomes 12.50 after the yuan sign. A missing goodsPrice
                                    // gives NaN from optDouble.
                                    NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
                                    Currency currency = Currency.getInstance(Locale.CHINA);
                                    nf.setCurrency(currency);
                                    nf.setMaximumFractionDigits(2);
                                    nf.setMinimumFractionDigits(2);
                                    String price = nf.format(data.optDouble("goodsPrice"));
                                    // ￥
                                    SpannableStringBuilder priceBuilder = new SpannableStringBuilder(price);
                                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11);
                                    priceBuilder.setSpan(absoluteSizeSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                                    // The formatted price is drawn by Utils.setPrice with 14 as
                                    // its size argument.
                                    Utils.setPrice(tvGoodsPrice, price, 14);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseActivity.showE(TAG, "exception----" + e.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    //讲解商品显示定时器
    public CountDownTimer explainHideTimer = new CountDownTimer(11000, 1000) {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Ticks about once a second for 11 s; each tick re-shows the bar and re-anchors the
            // message area, so the area stays above the bar.
            rlExplain.setVisibility(View.VISIBLE);
            liveConfig();

        }

        @Override
        public void onFinish() {
            // Also called directly after cancel, which does not call it, to hide the bar and move
            // the message area back above rlBottom.
            rlExplain.setVisibility(View.GONE);
            liveConfig();
        }
    };

    //获取群消息
    public void getGroupMsgInfo() {
        // The listener is kept in mSimpleMsgListener so onRemove can remove it. Text equal to the
        // MD5 of "broadcastingProduct" refreshes the explain bar and is not shown; other text from
        // a sender with an id is shown after a profile lookup.
        mSimpleMsgListener = new V2TIMSimpleMsgListener() {

            @Override
            public void onRecvGroupTextMessage(final String msgID, final String groupID, final V2TIMGroupMemberInfo sender, final String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                // nickName is a single field written on every message, so the async profile
                // callback reads this message's own copy instead.
                nickName = sender.getNickName();
                final String senderNick = nickName;
                if (text.equals(Utils.MD5("broadcastingProduct"))) {
                    explainingGoodsInfo();
                } else {
                    final String userId = sender.getUserID();
                    BaseActivity.showE(TAG, "userId==" + userId);
                    if (Utils.isNotEmptyStr(userId)) {
                        List<String> list = new ArrayList<>();
                        list.add(userId);
                        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                BaseActivity.showE(TAG, "v2TIMUserFullInfos=====" + v2TIMUserFullInfos.get(0).getRole());
                                // The sender's role replaces mLoginIsVip; 666 marks this row as
                                // VIP.
                                mLoginIsVip = v2TIMUserFullInfos.get(0).getRole();
                                String userSign = v2TIMUserFullInfos.get(0).getSelfSignature();
                                LiveComBean bean = new LiveComBean();
                                // The display name is the sender's self signature when
                                // Utils.isNotEmptyStr reports true for it, otherwise the sender's
                                // nickname.
                                if (Utils.isNotEmptyStr(userSign)) {
                                    bean.setUserName(userSign);
                                } else {
                                    bean.setUserName(senderNick);
                                }

                                bean.setUserComment(text);
                                if (mLoginIsVip == 666) {
                                    bean.setVip(true);
                                }
                                // mOwnerId is null until the owner lookup returns, and
                                // equals(null) is false, so no row is marked before then.
                                if (userId.equals(mOwnerId)) {
                                    bean.setIsOwner(400);
                                }
                                comList.add(bean);
                                addLiveComment(comList);
                            }

                            @Override
                            public void onError(int i, String s) {
                                BaseActivity.showE(TAG, "i=====" + i + "s===" + s);
                                ToastUtils.showShort(mContext, mContext.getString(R.string.msg_send_fail_tip));
                            }
                        });
                    }
                }
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener);
    }

    public void toGoodsDetail() {
        // goodsType 1 opens SerDetailActivity and anything else opens NewInsDetailActivity, as in
        // the shop-bag sheet; unlike that sheet's item click, no login check runs first.
        if (!TextUtils.isEmpty(mExGoodsId)) {
            Intent intent;
            if (mExGoodsType == 1) {
                intent = new Intent(mContext, SerDetailActivity.class);
                intent.putExtra("ser_id", mExGoodsId);
            } else {
                intent = new Intent(mContext, NewInsDetailActivity.class);
                intent.putExtra("ins_id", mExGoodsId);
                intent.putExtra("mec_id", mOrgId);
                intent.putExtra("ins_type",2);
            }
            intent.putExtra("is_living", "is_living");
            intent.putExtra("is_from_live_room", "is_from_live_room");
            mContext.startActivity(intent);
        } else {
            ToastUtils.showShort(mContext, mContext.getString(R.string.ser_detail_no_service));
        }
    }

    //直播间关注
    public void followAnchorView() {
        // A bottom sheet with the logo, or a text icon at size 20, a home link routed by mOrgType
        // and a follow button styled by mIsFollow. The button closes the sheet and then starts
        // login or calls orgFollow, which decides the direction from tvFollow.
        mFollowDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = View.inflate(mContext, R.layout.layout_live_room_follow_dialog, null);
        mFollowDialog.setContentView(view);

        Window window = mFollowDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = mContext.getWindowManager();
        lp.width = windowManager.getDefaultDisplay().getWidth(); // 设置宽度
        window.setAttributes(lp);
        ImageView imgOrgLogo = view.findViewById(R.id.imgOrgLogo);
        TextView tvLiveHead = view.findViewById(R.id.tvLiveHead);
        TextView tvOrgName = view.findViewById(R.id.tvOrgName);
        tvOrgName.setText(mOrgName);
        if (Utils.isNotEmptyStr(mOrgLogo)) {
            imgOrgLogo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mOrgLogo).transform(new CircleCrop()).into(imgOrgLogo);
        } else {
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(mContext, mOrgName, tvLiveHead, 20, 1);
        }
        TextView tvToOrgHome = view.findViewById(R.id.tvToOrgHome);
        tvToOrgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.showE(TAG, "mOrgType========" + mOrgType);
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
        TextView tvFollowOrg = view.findViewById(R.id.tvFollowOrg);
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
        // 设置点击外部可以dismiss
        mFollowDialog.setCancelable(true);
        mFollowDialog.show();
    }


    //获取直播间的敏感词汇列表
    public void getSensitiveWords(String liveNoticeId) {
        // Replaces mSenWordsList with the room's words on the UI thread. The list is cleared
        // before parsing, so a body without a data array leaves it empty; network failures and
        // non-2xx responses keep the previous list. It is refetched on a type 2 custom push.
        FormBody body = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId)
                .build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/live/word/list")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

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
                                mSenWordsList.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = jsonArray.getJSONObject(i);
                                        mLiveSenWordsBean = new LiveSenWordsBean();
                                        mLiveSenWordsBean.setId(data.optString("id"));
                                        mLiveSenWordsBean.setSensitiveWords(data.optString("content"));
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
    /**
     * Written by the group text listener for each incoming message, on the IM callback thread.
     */
    public String nickName = "";
    /**
     * Set by getGroupMsgInfo and cleared by onRemove after removal.
     */
    private V2TIMSimpleMsgListener mSimpleMsgListener;
    /**
     * Without READ_PHONE_STATE it requests the permission and returns without the dialog, so the
     * user taps again after granting. With the permission it shows a bottom sheet with the phone
     * number and a call button.
     */
    public void customerView(final String phone) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The explanation snackbar is shown only when no earlier denial was recorded, the
            // permission is denied, and the system would show no rationale.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestReadPhoneState") &&
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_PHONE_STATE)) {
                snackbar = Snackbar.make(mContext.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                showRightTip(snackbar, "设备信息权限使用说明\n示例商城申请设备信息权限，用于读取手机状态和身份。");
            }
            new RxPermissions(mContext).request(Manifest.permission.READ_PHONE_STATE).subscribe(
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (snackbar != null) {
                                snackbar.dismiss();
                            }
                            // On Huawei devices any denial is recorded; elsewhere a denial is
                            // recorded only when the system would still show a rationale.
                            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                                if (!granted) {
                                    TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);
                                }
                            } else {
                                if (!granted && ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_PHONE_STATE)) {
                                    TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
            return;
        }
        mCustomerDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = View.inflate(mContext, R.layout.ser_detail_customer_dialog, null);
        mCustomerDialog.setContentView(view);
        Window window = mCustomerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        lp.width = display.getWidth(); // 设置宽度
        window.setAttributes(lp);

        RelativeLayout mCustomerRz = view.findViewById(R.id.rl_customer_rz);
        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
        TextView tvUnRzName = view.findViewById(R.id.tv_un_rz_name);
        TextView mName = view.findViewById(R.id.tv_rz_name);
        TextView mAddress = view.findViewById(R.id.tv_rz_address);
        mCustomerRz.setVisibility(View.GONE);
        tvUnRzName.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fixed height from margin_116, since the certified block above is hidden.
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.margin_116);
        rl_bg.setLayoutParams(layoutParams);
        tvUnRzName.setText(phone);

        TextView mCall = (TextView) view.findViewById(R.id.tv_call);
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the number, then closes the sheet.
                Utils.callPhone(mContext, phone);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
            }
        });
        // 设置点击外部可以dismiss
        mCustomerDialog.setCancelable(true);
        mCustomerDialog.show();
    }

    /**
     * Shared so the permission result callback can dismiss the snackbar it showed.
     */
    public Snackbar snackbar;


    /**
     * Hides the default text, makes the bar transparent and inserts a custom view at index 0. The
     * first 10 characters get color_333333, so msg must be at least 10 characters or setSpan
     * throws; the bar sits top-centre, 50dp down, as wide as the screen minus 15dp.
     */
    public final void showRightTip(Snackbar snackbar, String msg) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView tv = snackbarLayout.findViewById(R.id.snackbar_text);
        tv.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(mContext.getColor(R.color.transparent));

        View snackbarView = View.inflate(mContext, R.layout.my_snackbar, null);
        TextView content = (TextView) snackbarView.findViewById(R.id.content);
        SpannableString text = new SpannableString(msg);
        text.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_333333)),
                0, 10, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(text);
        snackbarLayout.addView(snackbarView, 0);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(lp);
        snackbar.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The comment adapter gets a separate anonymous listener in addLiveComment, so these two
     * implementations are not what it calls.
     */
    @Override
    public void onGoodsShareClick(View v, int position) {
    }

    @Override
    public void onItemClick(View v, int position) {
    }
}
