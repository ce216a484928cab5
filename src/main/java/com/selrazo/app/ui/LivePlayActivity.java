/*
 * Plays a live stream for a viewer and runs the room's chat, likes, goods and share features
 * around it. onCreate binds views and calls playInit. playInit reads room data from the launch
 * intent or link into fields, starts the V2TXLivePlayer, loads likes, organisation info and goods,
 * starts two polling schedulers and registers IM listeners. A successful start leads to the VIP
 * lookup, which logs in to IM and joins the group named by mOrgId. Notice, sent, received and
 * buyer rows all go into the shared comList behind one LiveCommentAdapter, while likes are counted
 * locally and reported in batches. onDestroy stops the player, shuts both schedulers and leaves
 * the IM group and session.
 */
package com.selrazo.app.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveCommentAdapter;
import com.selrazo.app.adapter.ShopBagGoodsAdapter;
import com.selrazo.app.bean.LiveComBean;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.SoftKeyBoardListener;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.teltetix.likeview.like.KsgLikeView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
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
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Registered with the IM SDK near the end of playInit and removed in onDestroy. It fetches the
     * IM user id again when the user signature expires, and logs in again after being kicked
     * offline.
     */
    public V2TIMSDKListener mLiveImListener;
    /**
     * Looked up in playInit before startPlay runs, because startPlay hands it to the player with
     * setRenderView.
     */
    public TXCloudVideoView mPlayRenderView;
    @BindView(R.id.rlAnchorInfo)
    public RelativeLayout rlAnchorInfo;
    /**
     * Starts empty and is sent with the like, goods-list and explain requests, and it ends the
     * share link. A launch link overwrites it with its liveNoticeId parameter as given.
     */
    public String mLiveNoticeId="";//直播通知id
    /**
     * Built in startPlay and reused when the player's onError handler restarts playback for code
     * -8.
     */
    public String mPlayURL;//播流地址
    /**
     * Decides whether tvFollow shows and which label the follow dialog uses; orgFollow flips it
     * after a code 200 reply.
     */
    public boolean mIsFollow;
    @BindView(R.id.rvLiveComment)
    public RecyclerView rvLiveComment;
    /**
     * Created once in startPlay and set to null in onDestroy; onResume, onPause, livePraise and
     * onDestroy check it for null before use.
     */
    public V2TXLivePlayer mLivePlayer;

    /**
     * The one list behind the comment adapter, which is built with this reference, so each add
     * followed by addLiveComment shows up. The two notice rows from setGroupNotice are added
     * before the listeners that append chat rows are registered.
     */
    public List<LiveComBean> comList=new ArrayList<>();
    /**
     * Scratch holder reused by setGroupNotice for each notice row before it is added to comList.
     */
    public LiveComBean comBean;
    /**
     * True only after the player's startPlay returned 0. It gates the member listener in playInit,
     * the VIP lookup after login and stopPlay in onDestroy.
     */
    public boolean mPlayFlag = false;
    public MyLinearLayoutManager mComManager;
    @BindView(R.id.tvViewCount)
    public TextView tvViewCount;
    /**
     * Last online count from getGroupOnlinePerson, shown in tvViewCount.
     */
    public int mCurOnlineCount;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.imgHead)
    public ImageView imgHead;
    @BindView(R.id.tvLiveHead)
    public TextView tvLiveHead;
    @BindView(R.id.tvPraiseCount)
    public TextView tvPraiseCount;
    @BindView(R.id.tvShopCount)
    public TextView tvShopCount;
    @BindView(R.id.rlExplain)
    public RelativeLayout rlExplain;
    @BindView(R.id.imgGoodsIcon)
    public ImageView imgGoodsIcon;
    @BindView(R.id.tvGoodsName)
    public TextView tvGoodsName;
    @BindView(R.id.tvGoodsPrice)
    public TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsNum)
    public TextView tvGoodsNum;
    /**
     * livePraise shows this value on its own, and groupLivePraise adds the pending local taps to
     * it.
     */
    public int mCurCount;//服务端返回的点赞数
    @BindView(R.id.tvFollow)
    public TextView tvFollow;
    @BindView(R.id.imgShopBag)
    public ImageView imgShopBag;

    @BindView(R.id.tvPerEnter)
    public TextView tvPerEnter;
    @BindView(R.id.etContent)
    public EditText etContent;
    @BindView(R.id.imgSend)
    public ImageView imgSend;
    @BindView(R.id.rlComContent)
    public RelativeLayout rlComContent;
    public LiveCommentAdapter mComAdapter;
    /**
     * Taps the server has not yet acknowledged. groupLivePraise adds one per tap, and livePraise
     * takes a snapshot, sends it and on code 200 subtracts only that snapshot, so taps made while
     * a request is in flight stay pending. Example: 5 pending, a report sends 5 and 2 more taps
     * arrive; the reply leaves max(0, 7 - 5) = 2.
     */
    public int mPraiseCount;
    public int mIsNetworkEx;
    /**
     * Holds the last videoBitrate from the player statistics. From it, onStatisticsUpdate sets
     * mIsShow to 1 for a value of 0 or 1 and to -1 otherwise.
     */
    public int mIsLeave;
    @BindView(R.id.etContent1)
    public EditText etContent1;
    /**
     * Each dialog is built anew every time its screen opens, and the field keeps the latest one so
     * click handlers can dismiss it.
     */
    public Dialog mShopBagDialog,mFollowDialog,mShareDialog,mSharePicDialog;
    /**
     * Every goods poll clears and refills this list. The bag adapter is built on this same list,
     * so an open bag dialog follows the refills after notifyDataSetChanged.
     */
    public List<LiveGoodsBean> mShopBagData=new ArrayList<>();
    /**
     * Scratch bean replaced for each goods row parsed in shopBagGoodsInfo.
     */
    public LiveGoodsBean mShopBagBean;
    public MyLinearLayoutManager mShopManager;
    public ShopBagGoodsAdapter mShopBagAdapter;
    /**
     * mExGoodsId and mExGoodsType come from the explain request and pick the detail screen in
     * toGoodsDetail. mOrgId serves as the IM group id, the room part of the play URL and the
     * follow target.
     */
    public String mExGoodsId,mOrgId,mLiveSubject,mOrgName;
    /**
     * mOrgType comes from the intent or link and picks the organisation home screen in the follow
     * dialog. orgType starts at 0 and takes the type of the goods last tapped in the bag;
     * getOrgInfo and the bag's home link read it. mIsShow is written from the player statistics.
     */
    public int mExGoodsType,mOrgType,orgType,mIsShow = -1;
    @BindView(R.id.rlLiveMsg)
    public RelativeLayout rlLiveMsg;
    @BindView(R.id.imgScreenSwitch)
    public ImageView imgScreenSwitch;
    /**
     * A 90x90 copy of the live cover, made on a background thread in liveRoomInfo. It stays null
     * when no cover was passed, the download fails or the thread has not finished, and it is
     * passed to shareToWeChat as it is.
     */
    public Bitmap mShareBm;
    @BindView(R.id.klvPraise)
    public KsgLikeView klvPraise;
    /**
     * getOrgInfo fills it from mLiveNoticeId; the copy-link row and the QR code in sharePicView
     * read it.
     */
    public String mShareUrl="";
    /**
     * Created in onCreate, acquired in onResume and released in onPause, so each acquire pairs
     * with one release while the screen is in front.
     */
    public PowerManager.WakeLock mWakeLock;
    public SoftKeyBoardListener softKeyBoardListener;
    /**
     * mStreamType goes into the play URL. mWatchType picks the fill mode in startPlay: 2 gives
     * fit, any other value scale-fill. mIsSoftShow is 1 while the soft keyboard is up and -1
     * otherwise, and authorShowHide will not enter clear mode while it is 1.
     */
    public int mStreamType = 1,mWatchType = 1,mIsSoftShow = -1;
    @BindView(R.id.rlAllLive)
    public RelativeLayout rlAllLive;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rlScreenClear)
    public RelativeLayout rlScreenClear;
    /**
     * 1 for portrait and 0 otherwise, written by onConfigurationChanged; orientationSwitch
     * requests the orientation opposite to the value it reads.
     */
    public int mCurrentRenderRotation = 1;
    public String mOrgLogo,mLiveCover;
    public String mLoginName;//登录人姓名
    /**
     * Role value used as the VIP flag: 666 means VIP and 0 means not. loginIsVip sets it for the
     * viewer, but the message callbacks overwrite it with the role of whichever sender's profile
     * they fetched last.
     */
    public Integer mLoginIsVip;//登录人是否是vip
    /**
     * Single-thread schedulers created with the activity. playInit schedules the like report and
     * the goods poll on them, and onDestroy shuts both down.
     */
    public ScheduledExecutorService praiseScheduler = Executors.newSingleThreadScheduledExecutor();
    public ScheduledExecutorService goodsScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Non-empty only when the activity was opened from a link. In that case close and back start
     * WelcomeActivity when Utils.isActivityTop reports this screen is not on top.
     */
    public String mNoticeUrl;//解析url
    /**
     * Handles two message codes: 0 hides the explain card and 1 fetches the goods being explained.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    rlExplain.setVisibility(View.GONE);
                    break;
                case 1:
                    explainingGoodsInfo();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sent as the status field of the follow request.
     */
    public int mLiveStatus=1;

    /**
     * A logged-out user goes to login; otherwise the tap is counted locally and reaches the server
     * with the next like report.
     */
    @OnClick(R.id.rlPraise)
    public void rlPraise(){//点赞
        if(!GlobalVar.isLogin){
            toLogin();
            return;
        }
        groupLivePraise();
    }

    @OnClick(R.id.rlAnchorInfo)
    public void rlAnchorInfo(){//主播信息弹框
        followAnchorView();
    }

    /**
     * One request serves for both follow and unfollow; the reply handler chooses which from
     * tvFollow's visibility.
     */
    @OnClick(R.id.tvFollow)
    public void tvFollow(){//关注
        if (!GlobalVar.isLogin) {
            toLogin();
        } else {
            orgFollow();
        }
    }

    /**
     * Opens the bag from the cached mShopBagData that the 3-second poll keeps current; no request
     * is made here.
     */
    @OnClick(R.id.imgShopBag)
    public void imgShopBag(){//商品列表
        shoppingBagInfo();
    }

    /**
     * With no goods id yet, toGoodsDetail shows a toast instead of opening a screen.
     */
    @OnClick(R.id.rlExplain)
    public void rlExplain(){//讲解商品详情
        toGoodsDetail();
    }

    @OnClick(R.id.imgShare)
    public void imgShare(){//直播间分享
        if(!GlobalVar.isLogin){
            toLogin();
            return;
        }
        liveRoomShare();
    }

    /**
     * For a screen opened from a link that Utils.isActivityTop says is not on top, WelcomeActivity
     * is started before this activity finishes; onKeyDown does the same for the back key.
     */
    @OnClick(R.id.imgClose)
    public void imgClose(){//退出直播
        if(Utils.isNotEmptyStr(mNoticeUrl)&&!Utils.isActivityTop(LivePlayActivity.this, LivePlayActivity.class)){//解析url-未存在该界面
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The input is not cleared here; sendGroupMsg clears etContent once the sender lookup after a
     * successful send returns.
     */
    @OnClick(R.id.imgSend)
    public void imgSend(){//发送彈幕
        String etText = etContent.getText().toString().trim();
        sendGroupMsg(etText);
    }

    @OnClick(R.id.rlScreenClear)
    public void rlScreenClear(){//点击屏幕隐藏主播信息
        authorShowHide();
    }

    @OnClick(R.id.imgScreenSwitch)
    public void imgScreenSwitch(){//横竖屏切换
        orientationSwitch();
    }

    /**
     * Views must be bound before playInit reads them. The wake lock is only created here, and
     * onResume acquires it.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        unbinder = ButterKnife.bind(this);
        PowerManager powerManager  = (PowerManager) getSystemService(POWER_SERVICE);; //电源管理
        if (powerManager != null) {
            // FULL_WAKE_LOCK keeps the screen on while held. When POWER_SERVICE gives null,
            // mWakeLock stays null and onResume and onPause skip it.
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        Utils.setTopBar(this);
        playInit();
    }
    /**
     * Sets up views, input, keyboard handling, playback, timers and IM listeners in a fixed order.
     * liveRoomInfo must fill mOrgId, mStreamType and mWatchType before startPlay builds the URL,
     * and startPlay must run before mPlayFlag is checked.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void playInit() {
        tvPraiseCount.bringToFront();
        tvShopCount.bringToFront();
        // Alpha runs from 0 to 255, so 51 gives about 20% opacity and 178 about 70%.
        rlAnchorInfo.getBackground().setAlpha(51);
        etContent1.getBackground().setAlpha(51);
        tvPerEnter.getBackground().setAlpha(178);
        // Reads the launch intent here; onActivityResult calls it again with the login result.
        liveRoomInfo(getIntent());
        // Found after liveRoomInfo but before startPlay, which passes it to the player.
        mPlayRenderView = findViewById(R.id.play_tx_cloud_view);
        Utils.virtualKey(this, mPlayRenderView);
        mComManager = new MyLinearLayoutManager(this);
        rvLiveComment.setLayoutManager(mComManager);
        // On ACTION_DOWN while logged out it opens login and returns true, so the field takes no
        // focus. In every other case it returns false and the EditText handles the touch itself.
        etContent1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isTouch = false;
                if(event.getAction()==MotionEvent.ACTION_DOWN){//未登录时点击输入框跳转登录
                    if(!GlobalVar.isLogin){
                        toLogin();
                        isTouch = true;
                    }
                }
                return isTouch;
            }
        });
        // Only IME_ACTION_SEND is handled, and a quick repeat, as judged by
        // Utils.isFastDoubleClick, shows a toast instead of sending. Returning false lets the IME
        // run its default handling as well.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//软键盘发送
                String etText = v.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEND) {//发送消息
                    if (Utils.isFastDoubleClick()) {
                        ToastUtils.showShort(LivePlayActivity.this, getString(R.string.edit_txt_tip));
                    } else {
                        sendGroupMsg(etText);
                        // The field is emptied as soon as sendGroupMsg returns, whether the text
                        // was rejected or is still being sent.
                        etContent.setText("");
                    }
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp = charSequence.toString().trim();
                // When Utils.isNotEmptyStr(temp) returns true, the send button takes the selector and
                // is clickable; otherwise it is shown in the normal state and not clickable.
                if (Utils.isNotEmptyStr(temp)) {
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
        softKeyBoardListener= new SoftKeyBoardListener(LivePlayActivity.this);
        // The composer panel follows the keyboard. On show it becomes visible and slides up by the
        // keyboard height in 100 ms, so a height of 800 animates translationY from 0 to -800, and
        // then etContent takes focus. On hide it is set GONE and its translation animates back
        // from -height to 0.
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsSoftShow = 1;
                rlComContent.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(rlComContent, "translationY", 0,-height);
                animator.setDuration(100);
                animator.start();
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
            }
            @Override
            public void keyBoardHide(int height) {
                // Assigns -1, the keyboard-hidden value.
                mIsSoftShow =- 1;
                rlComContent.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(rlComContent, "translationY", -height, 0);
                animator.setDuration(100);
                animator.start();
            }
        });
        // Sets the image that KsgLikeView floats for each addFavor call.
        klvPraise.addLikeImage(R.mipmap.live_praise_heart);
        // startPlay sets mPlayFlag, which the check below reads, so it must come first. livePraise
        // and shopBagGoodsInfo then load the current like total and goods before their schedules
        // begin.
        startPlay();//开始播放
        livePraise();
        getOrgInfo();
        shopBagGoodsInfo();
        // The like report runs every 10 s after a 10 s delay on the praiseScheduler thread. The request
        // is asynchronous and its result is applied through runOnUiThread.
        praiseScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                livePraise();
            }
        },10,10,TimeUnit.SECONDS);
        // First goods poll runs 3 s after start, then every 3 s; each reply replaces the whole
        // list and the count badge.
        goodsScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                shopBagGoodsInfo();
            }
        },3,3,TimeUnit.SECONDS);

        // Registered whether or not playback started, so chat is received in both cases.
        getGroupMsgInfo();
        // Member events are watched only when playback started; otherwise the viewer gets the
        // not-live toast.
        if (mPlayFlag) {
            memberChangeListener();
        } else {
            ToastUtils.showShort(this, "主播未开播");
        }
        //IM登录状态监听
        mLiveImListener = new V2TIMSDKListener() {
            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                getImUserId();
            }
            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                imLogin();//登录im
            }
        };
        V2TIMManager.getInstance().addIMSDKListener(mLiveImListener);
        getImUserId();
    }

    /**
     * Receives clicks from the share dialog rows wired in shareView. The cancel row has no case
     * here and falls to default after super.onClick.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_share_pic_tofriend://分享图片到好友
                sharePicView();
                break;
            case R.id.tv_ser_detail_share_link://复制链接
                // Copies only when mShareUrl is non-empty; the dialog is dismissed either way.
                if (!TextUtils.isEmpty(mShareUrl)){
                    Utils.copyContentToClipboard(mShareUrl,this);
                }
                if(mShareDialog!=null){
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_pic://保存图片
                // Saving goes through sharePicView, which both sends the rendered image to a
                // WeChat chat and saves it.
                sharePicView();
                if(mShareDialog!=null){
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat://分享到微信
                String shareUrlLog = "mShareUrl----------"+mShareUrl;
                // mShareBm is the 90x90 cover thumbnail and is still null when the cover has not
                // been loaded.
                Utils.shareToWeChat(1,mShareUrl,mOrgName,mLiveSubject,mShareBm);
                if(mShareDialog!=null){
                    mShareDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    //屏幕自动适应（横竖屏切换）
    public void orientationSwitch(){
        // Requests landscape with scale-fill when mCurrentRenderRotation is 1 and portrait with
        // fit when it is 0. The value changes only when onConfigurationChanged runs, and any
        // exception is dropped.
        try {
            if (mCurrentRenderRotation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//重新设置屏幕朝向为横向
                mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeScaleFill);

            } else if (mCurrentRenderRotation == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//重新设置屏幕朝向为竖向
                mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
            }

        }catch (Exception e){

        }
    }
    //点击屏幕隐藏主播信息
    public void authorShowHide(){
        // Toggles clear mode. Entering it needs the anchor info visible and the keyboard hidden;
        // it hides the overlays, the explain card and the floating hearts and stretches
        // rlScreenClear to the full display height. Otherwise the overlays return and
        // rlScreenClear sits between rlAnchorInfo and rlLiveMsg. The entry banner is hidden in
        // both cases.
        tvPerEnter.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            if(rlAnchorInfo.getVisibility()==View.VISIBLE&&mIsSoftShow==-1){
                rlAnchorInfo.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                rlLiveMsg.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                // cancel stops further ticks. Calling onFinish directly hides the card and runs
                // liveConfig, so the message area re-anchors above rlBottom at once.
                explainHideTimer.cancel();
                explainHideTimer.onFinish();
                rlExplain.setVisibility(View.GONE);
                // Drops the hearts that are still floating.
                if(klvPraise!=null){
                    klvPraise.removeAllViews();
                }
                int displayHeight = getResources().getDisplayMetrics().heightPixels;
                params.height = displayHeight;
            }else{
                rlAnchorInfo.setVisibility(View.VISIBLE);
                imgClose.setVisibility(View.VISIBLE);
                rlLiveMsg.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                // These rules exist only in this branch; the fresh params object means the
                // clear-mode height does not carry over.
                params.addRule(RelativeLayout.ABOVE, R.id.rlLiveMsg);
                params.addRule(RelativeLayout.BELOW, R.id.rlAnchorInfo);
            }
            rlScreenClear.setLayoutParams(params);
        }catch (Exception e){
        }
    }
    //获取直播间信息
    public void liveRoomInfo(Intent intent){
        try {
            // Fills the room fields from the given intent's extras, then from the launch link if
            // there is one. It runs with the launch intent and again with login result data. The
            // link branch and the watch type read getIntent() rather than the argument, so their
            // values win in both runs. One catch covers the whole method, so a failure leaves the
            // remaining fields as they were.
            mOrgId =intent.getStringExtra("mec_id");
            mOrgLogo=intent.getStringExtra("org_icon");
            mOrgName=intent.getStringExtra("org_name");
            mLiveSubject=intent.getStringExtra("live_subject");
            // Organisation type and watch type default to 1 when the extras are absent.
            mOrgType=intent.getIntExtra("org_type",1);
            mIsFollow=intent.getBooleanExtra("live_is_follow",false);//是否关注
            mWatchType=getIntent().getIntExtra("live_watch_type",1);
            // Right padding is 7dp while the follow button shows and 15dp when it is hidden;
            // orgFollow applies the same values when it toggles.
            if(!mIsFollow){
                tvFollow.setVisibility(View.VISIBLE);
                rlAnchorInfo.setPadding(Utils.dip2px(this,4),Utils.dip2px(this,4),Utils.dip2px(this,7),Utils.dip2px(this,4));
            }else{
                tvFollow.setVisibility(View.GONE);
                rlAnchorInfo.setPadding(Utils.dip2px(this,4),Utils.dip2px(this,4),Utils.dip2px(this,15),Utils.dip2px(this,4));
            }
            // The notice id is replaced only when Utils.isNotEmptyStr returns true for the extra.
            if(Utils.isNotEmptyStr(intent.getStringExtra("live_notice_id"))){
                mLiveNoticeId = intent.getStringExtra("live_notice_id");
            }
            // The cover is downloaded and scaled off the main thread. Any failure, such as a null
            // bitmap from Utils.getBitmapFromURL, is swallowed and leaves mShareBm unchanged.
            if (Utils.isNotEmptyStr(intent.getStringExtra("live_cover"))){
                mLiveCover=intent.getStringExtra("live_cover");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Utils.getBitmapFromURL(mLiveCover);
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                            mShareBm = scaledBitmap;
                        } catch (Exception e) {

                        }
                    }
                }).start();
            }
            // Stream type defaults to 1.
            mStreamType= intent.getIntExtra("STREAM_TYPE",1);
            final Uri data = getIntent().getData();//解析url参数获取直播间信息
            if (data != null) {
                mNoticeUrl=String.valueOf(data);
                // Utils.readAppData runs only for a non-empty link string.
                if(Utils.isNotEmptyStr(mNoticeUrl)){//解析url
                    Utils.readAppData(LivePlayActivity.this);//读取传参信息
                }
                mOrgId = data.getQueryParameter("roomId");//机构id
                mOrgName = data.getQueryParameter("orgName");//机构名称
                mOrgLogo= data.getQueryParameter("orgLogo");
                // Integer.parseInt throws when orgType is missing or not a number, and the outer
                // catch then skips the link fields after orgLogo. Subject, cover, notice id and
                // follow state then keep their values from the extras.
                mOrgType= Integer.parseInt(data.getQueryParameter("orgType"));
                mLiveSubject=data.getQueryParameter("liveSubject");
                mLiveCover= data.getQueryParameter("liveCover");
                mLiveNoticeId=data.getQueryParameter("liveNoticeId");//直播通知
                // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
                // parameter gives false.
                mIsFollow=Boolean.parseBoolean(data.getQueryParameter("isFollow"));//是否关注
            }
        }catch (Exception e){
            String exceptionLog="living exception-"+e.getMessage();
        }

    }
    //获取机构信息
    public void getOrgInfo(){
        // Shows the organisation name and avatar, builds the share link, then adds the notice rows
        // and lays out the message area.
        if(Utils.isNotEmptyStr(mOrgName)){
            // tvName is filled only when Utils.isNotEmptyStr(mOrgName) returns true.
            tvName.setText(mOrgName);
        }
        try {
            JSONObject jsonParam = new JSONObject();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("roomId",mOrgId);
            jsonObject.put("orgName", mOrgName);
            jsonObject.put("orgLogo",mOrgLogo);
            jsonObject.put("orgType",orgType);
            jsonObject.put("liveSubject",mLiveSubject);
            jsonObject.put("liveCover",mLiveCover);
            jsonObject.put("liveNoticeId",mLiveNoticeId);
            jsonObject.put("isFollow",mIsFollow);
            jsonParam.put("live", jsonObject);//当前机构信息
            jsonParam.toString();
            // The share link carries only the notice id.
            mShareUrl = "https://mobile.app.example/#/share/live?liveNoticeId="+mLiveNoticeId;
        }catch (Exception e){

        }
        String shareLog="mShareUrl======"+mShareUrl;
        // A logo URL gives a circle-cropped image with a placeholder; without one,
        // Utils.setOrgIcon fills the text avatar from the name.
        if(Utils.isNotEmptyStr(mOrgLogo)){
            imgHead.setVisibility(View.VISIBLE);
            Glide.with(this).load(mOrgLogo)
                    .placeholder(R.mipmap.live_org_default)
                    .transform(new CircleCrop())
                    .into(imgHead);
        }else{
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(this,mOrgName,tvLiveHead,11,1);
        }
        // setGroupNotice places the two notice rows at the head of comList before any chat
        // arrives.
        setGroupNotice();//设置直播间通知内容
        liveConfig();
    }
    //关注
    public void orgFollow(){
        // Posts the follow toggle with the organisation id, name, status and type. On code 200 the
        // UI flips by tvFollow's current visibility. Visible means a follow happened: the button
        // hides, mIsFollow becomes true and a follow message goes to the chat. Hidden means an
        // unfollow, and the button comes back. Network failures, other HTTP statuses and other
        // codes change nothing.
        FormBody formBody = new FormBody.Builder()
                .add("orgId",mOrgId)
                .add("orgName",mOrgName)
                .add("status",String.valueOf(mLiveStatus))
                .add("orgType",String.valueOf(mOrgType))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/live/follow/update")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    assert response.body() != null;
                    // The body is read on OkHttp's callback thread; views are touched only inside
                    // runOnUiThread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    if (tvFollow.getVisibility() == View.VISIBLE) {
                                        tvFollow.setVisibility(View.GONE);
                                        rlAnchorInfo.setPadding(Utils.dip2px(LivePlayActivity.this,4),Utils.dip2px(LivePlayActivity.this,4),Utils.dip2px(LivePlayActivity.this,15),Utils.dip2px(LivePlayActivity.this,4));
                                        mIsFollow=true;
                                        ToastUtils.showShort(LivePlayActivity.this, getString(R.string.live_org_follow));
                                        // The follow text goes through sendGroupMsg, so the
                                        // sensitive-word check and the IM send apply to it as to
                                        // typed text.
                                        sendGroupMsg(getString(R.string.follow_auth));
                                    } else {
                                        tvFollow.setVisibility(View.VISIBLE);
                                        rlAnchorInfo.setPadding(Utils.dip2px(LivePlayActivity.this,4),Utils.dip2px(LivePlayActivity.this,4),Utils.dip2px(LivePlayActivity.this,7),Utils.dip2px(LivePlayActivity.this,4));
                                        mIsFollow=false;
                                        ToastUtils.showShort(LivePlayActivity.this, getString(R.string.live_org_follow1));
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
    //登录人是否是VIP
    public void loginIsVip(){
        // Asks the server whether the viewer is a member. On code 200 it stores the answer in
        // GlobalVar.isVip and mLoginIsVip (666 or 0), takes the login name and calls
        // joinLiveGroup, so the IM login and group join happen only after this reply. A failed
        // call shows a toast, a non-success status clears GlobalVar.org_id, and JSON errors are
        // dropped.
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.app.example/api/user/org/certified")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(LivePlayActivity.this, getString(R.string.no_network_tip2));
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    assert response.body() != null;
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code==200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    boolean memberStatus= data.getBoolean("memberStatus");
                                    GlobalVar.isVip=memberStatus;
                                    if(memberStatus){
                                        // 666 is the role value that the message callbacks read
                                        // back later to mark VIP rows.
                                        mLoginIsVip=666;
                                    }else{
                                        mLoginIsVip=0;
                                    }
                                    mLoginName = GlobalVar.login_name;
                                    // joinLiveGroup needs mLoginName and mLoginIsVip, both set
                                    // just above.
                                    joinLiveGroup();
                                }
                            } catch (JSONException e) {
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GlobalVar.org_id = "";
                        }
                    });
                }
            }
        });
    }
    //点赞
    public void livePraise(){
        // Reports pending taps and reads back the total. This snapshot fixes how much the reply
        // removes from mPraiseCount. The data field becomes mCurCount, and code 501 shows the
        // server message and ends the room. Example: 3 pending and a reply of code 200 with data
        // 120 set mPraiseCount to 0 and show 120 through Utils.numToW.
        final int sentCount = mPraiseCount;
        FormBody formBody = new FormBody.Builder()
                .add("likes",String.valueOf(sentCount))
                .add("liveNoticeId",mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/live/broadcast/like")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    assert response.body() != null;
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                if (code==200){
                                    // The sent taps leave the pending count only on code 200. On
                                    // any other code they are resent with the next 10-second report.
                                    mPraiseCount=Math.max(0,mPraiseCount-sentCount);
                                }
                                // optInt gives 0 when data is missing or not a number, and a 0
                                // leaves the badge's visibility as it was.
                                mCurCount = jsonObject.optInt("data");
                                if(mCurCount!=0){
                                    tvPraiseCount.setVisibility(View.VISIBLE);
                                }
                                // isPlaying() returns an int here, and any non-zero value counts
                                // as playing; otherwise the label keeps its previous text.
                                if (mLivePlayer != null&&mLivePlayer.isPlaying()!=0) {
                                    Utils.numToW(mCurCount,tvPraiseCount);
                                }
                                // Checked after the count update, so a 501 reply still updates
                                // mCurCount before the screen closes.
                                if(code==501){//直播结束
                                    String msg = jsonObject.optString("msg");
                                    ToastUtils.showShort(LivePlayActivity.this,msg);
                                    liveToEnd();
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
    //购物袋商品列表
    public void shopBagGoodsInfo(){
        // Fetches the room's goods list and rebuilds mShopBagData. It runs once in playInit and
        // then every 3 s on goodsScheduler. The list is cleared and the adapter notified before
        // parsing, so a reply that fails to parse leaves the bag empty.
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId",mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/live/pub/goods/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    assert response.body() != null;
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mShopBagData.clear();
                                if (mShopBagAdapter!=null) {
                                    mShopBagAdapter.notifyDataSetChanged();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // Throws when the reply has no code field, which ends parsing
                                // through the catch below; any code value is accepted.
                                jsonObject.getInt("code");
                                // getJSONArray throws when data is absent or not an array; the
                                // list then stays empty and the count badge keeps its old number.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length()>0){
                                    for (int i=0;i< jsonArray.length();i++){
                                        JSONObject goodsObj = jsonArray.getJSONObject(i);
                                        mShopBagBean=new LiveGoodsBean();
                                        // goodsId, goodsName, goodsPic and goodsPrice use get, so
                                        // a row missing one of them throws and stops parsing,
                                        // keeping the rows read so far and the old badge. The
                                        // other fields fall back to opt defaults such as 0, "" and
                                        // false.
                                        mShopBagBean.setGoodsType(goodsObj.optInt("goodsType"));
                                        mShopBagBean.setGoodsId(goodsObj.getString("goodsId"));
                                        mShopBagBean.setLiveGoodsId(goodsObj.optString("liveGoodsId"));
                                        mShopBagBean.setGoodsName(goodsObj.getString("goodsName"));
                                        mShopBagBean.setGoodsCover(goodsObj.getString("goodsPic"));
                                        mShopBagBean.setCheck(goodsObj.optBoolean("doesChecked"));
                                        mShopBagBean.setExplain(goodsObj.optBoolean("inExplain"));
                                        mShopBagBean.setLiveGoodsNum(goodsObj.optString("number"));
                                        double goodsPrice=goodsObj.getDouble("goodsPrice");
                                        mShopBagBean.setGoodsPrice(goodsPrice);
                                        mShopBagData.add(mShopBagBean);
                                    }
                                    // The adapter is notified after the clear and again when rows
                                    // arrive. The count label below is set every time, including 0.
                                    if (mShopBagAdapter!=null) {
                                        mShopBagAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Reached only when parsing finished, so the badge matches the
                                // list, including 0 for an empty array.
                                tvShopCount.setText(String.valueOf(mShopBagData.size()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                String exceptionLog="exception----"+e.getMessage();
                            }
                        }
                    });
                }else{
                    // Closes the unread body of a failed reply.
                    response.close();
                }
            }
        });
    }
    //正在讲解商品信息
    public void explainingGoodsInfo(){
        // Loads the goods currently being explained and fills the explain card. It runs when this
        // viewer enters the group, when the broadcast marker arrives in chat and on handler
        // message 1. data is read before code is checked, so a reply without a data object is
        // dropped whatever its code.
        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId",mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app.example/api/live/pub/goods/select/explain")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    assert response.body() != null;
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("code");
                                JSONObject goodsObj = jsonObject.getJSONObject("data");
                                if(code==200){
                                    mExGoodsId = goodsObj.optString("goodsId");//商品主键
                                    // The 11-second display timer starts only when
                                    // Utils.isNotEmptyStr(mExGoodsId) returns true. Otherwise the
                                    // card fields are filled without the timer.
                                    if (Utils.isNotEmptyStr(mExGoodsId)) {
                                        explainHideTimer.start();
                                    }
                                    mExGoodsType= goodsObj.optInt("goodsType");
                                    int num=goodsObj.optInt("number");
                                    tvGoodsNum.bringToFront();
                                    tvGoodsNum.setText(String.valueOf(num));
                                    String goodsPic=goodsObj.optString("goodsPic");
                                    // Glide rejects loads for a destroyed activity, so the image
                                    // is requested only while this one is alive.
                                    if (!isDestroyed()){
                                        Glide.with(LivePlayActivity.this).load(goodsPic)
                                                .transform(new GlideRoundTransform(5)).into(imgGoodsIcon);
                                    }
                                    String goodsName = goodsObj.optString("goodsName");
                                    if(Utils.isNotEmptyStr(goodsName)){
                                        tvGoodsName.setText(goodsName);
                                    }
                                    double goodsPrice=goodsObj.optDouble("goodsPrice");
                                    String mPrice = numberF.format(goodsPrice);
                                    SpannableStringBuilder spannableString = new SpannableStringBuilder(mPrice);
                                    AbsoluteSizeSpan symbolSize = new AbsoluteSizeSpan(11);
                                    spannableString.setSpan(symbolSize, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    Utils.setPrice(tvGoodsPrice, mPrice, 14);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                String exceptionLog="exception----"+e.getMessage();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Shows the explain card for 11 s. Ticks come about once a second, each showing the card and
     * re-running liveConfig, and onFinish hides the card and lays the message area out again above
     * rlBottom.
     */
    public CountDownTimer explainHideTimer = new CountDownTimer(11 * 1000, 1000) { // 讲解商品显示倒计时
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            rlExplain.setVisibility(View.VISIBLE);
            liveConfig();
        }
        @Override
        public void onFinish() {
            rlExplain.setVisibility(View.GONE);
            liveConfig();
        }
    };
    //开始播放
    public final void startPlay() {
        // Builds the play URL from mOrgId, the user id and mStreamType, configures the player and
        // starts it. On result 0 mPlayFlag becomes true and loginIsVip starts the IM chain; any
        // other result shows the not-live toast. The observer set here restarts playback on error
        // -8.
        mPlayURL = URLUtils.generatePlayUrl(mOrgId,GlobalVar.user_id,mStreamType);//播流地址
        // 创建player对象
        if(mLivePlayer==null){
            // Created only when missing, so a second call to startPlay reuses the same player.
            mLivePlayer = new V2TXLivePlayerImpl(this);
        }
        mLivePlayer.setRenderView(mPlayRenderView);
        //设置缓存参数
        mLivePlayer.setCacheParams(1, 1);
        //设置视频画面的渲染方向
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        //设置视频画面的填充模式
        switch (mWatchType){
            // Watch type 2 fits the whole frame; 1 and any other value use scale-fill.
            case 1:
                mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeScaleFill);
                break;
            case 2:
                mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
                break;
            default:
                mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeScaleFill);
                break;
        }
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                String errorLog = "[Player] onError: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo;
                // Four codes are handled. -8 sets mIsNetworkEx to 1, shows a toast unless
                // BaseActivity.isBackground is true and restarts playback. -1314 shows a playing
                // toast, and 2105 and 1101 set mIsNetworkEx to -1 and show a network toast. Other
                // codes are ignored.
                switch (code){
                    case -8:
                        mIsNetworkEx = 1;
                        boolean isBackground = BaseActivity.isBackground;
                        String backgroundLog = "isBackground==============" + isBackground + "后台：" + Utils.isBackground(LivePlayActivity.this);
                        if(!isBackground){
                            ToastUtils.showShort(LivePlayActivity.this,getString(R.string.living_network_tip2));
                        }
                        // Restarts with the same URL that startPlay built.
                        mLivePlayer.startPlay(mPlayURL);
                        break;
                    case -1314:
                        ToastUtils.showShort(LivePlayActivity.this,getString(R.string.living_playing_tip));
                        break;
                    case 2105:
                        mIsNetworkEx = -1;
                        ToastUtils.showShort(LivePlayActivity.this,getString(R.string.living_network_tip));
                        break;
                    case 1101:
                        mIsNetworkEx = -1;
                        ToastUtils.showShort(LivePlayActivity.this,getString(R.string.living_network_tip));
                        break;
                }
            }
            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                String loadingLog = "[Player] onVideoLoading: player-" + player + ", extraInfo-" + extraInfo;
            }
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                String playingLog = "[Player] onVideoPlaying: player-" + player + " firstPlay-" + firstPlay + " info-" + extraInfo;
            }
            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                String resolutionLog = "[Player] onVideoResolutionChanged: player-" + player + " width-" + width + " height-" + height;
            }
            @Override
            public void onWarning(V2TXLivePlayer player, int warningCode, String warningMsg, Bundle extraInfo) {
                String warningLog = "[Player] Override: player-" + player + ", i-" + warningCode + ", s-" + warningMsg;
            }
            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
                super.onRenderVideoFrame(player, v2TXLiveVideoFrame);
                String frameLog = "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + v2TXLiveVideoFrame;
            }
            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
                //卡顿判断
                mIsLeave = statistics.videoBitrate;
                // A bitrate of 0 or 1 sets mIsShow to 1; any other value sets -1.
                if(mIsLeave==1||mIsLeave==0){
                    int temp = mIsShow;
                    mIsShow = 1;
                }else{
                    mIsShow = -1;
                }
                String statisticsLog = "[Player] onStatisticsUpdate: player-" + player + ", mIsLeave-" + mIsLeave;
            }
        });
        // The returned code decides whether the viewer is treated as being in a live room.
        int playResult = mLivePlayer.startPlay(mPlayURL);
        String startPlayLog = "startPlay : "+playResult;
        if (playResult == 0) {
            mPlayFlag = true;
            loginIsVip();
        } else {
            ToastUtils.showShort(LivePlayActivity.this, "主播未开播");
        }
    }
    /**
     * Acquires the wake lock without a timeout, and onPause releases it. The login flag is re-read
     * through Utils.readBooleanData so that a login made on another screen takes effect here, and
     * paused video and audio resume.
     */
    @SuppressLint("WakelockTimeout")
    @Override
    public void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        try {
            GlobalVar.isLogin = Utils.readBooleanData(LivePlayActivity.this, "is_login");
        } catch (Exception e) {
        }
        if (mLivePlayer != null) {
            mLivePlayer.resumeVideo();
            mLivePlayer.resumeAudio();
        }
    }
    /**
     * Mirrors onResume: releases the wake lock and pauses video and audio while the screen is
     * hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
        }
    }
    //群成员变化回调
    public void memberChangeListener() {
        // setGroupListener installs this as the SDK's group listener, and each callback moves its
        // work to the main thread with runOnUiThread.
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The custom payload is decoded with the platform default charset and
                            // used as a buyer name; a non-empty name adds a buying row.
                            String buyer = new String(customData);
                            if(Utils.isNotEmptyStr(buyer)){
                                LiveComBean liveComBean = new LiveComBean();
                                liveComBean.setUserName(buyer);
                                liveComBean.setBuying(true);
                                liveComBean.setUserComment(getString(R.string.living_is_buying));
                                comList.add(liveComBean);
                                addLiveComment(comList);
                            }
                            String buyerLog = "groupID=="+groupID+"buyer==="+buyer;
                        }catch (Exception e){
                            String exceptionLog = "ex=="+e.getMessage();
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Looks up each entering member's profile one id at a time. The self
                        // signature holds the display name stored by joinLiveGroup and feeds the
                        // entry banner.
                        if ((memberList != null && memberList.size()>0)){
                            for (int i=0;i<memberList.size();i++){
                                String userId = memberList.get(i).getUserID();
                                if(Utils.isNotEmptyStr(userId)){
                                    List<String> userIds=new ArrayList<>();
                                    userIds.add(userId);
                                    V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                            for (int i=0;i<v2TIMUserFullInfos.size();i++){
                                                String userSig=v2TIMUserFullInfos.get(i).getSelfSignature();
                                                String userSignLog = "userSign============" + userSig;
                                                if(Utils.isNotEmptyStr(userSig)){//更新为登录中存储在api中的昵称
                                                    audienceEnterNotice(userSig);
                                                }
                                                // GlobalVar.user_im_id is the id joinLiveGroup logs
                                                // in with, so this viewer's own entry loads the
                                                // explain card.
                                                if(userId.equals(GlobalVar.user_im_id)){
                                                    explainingGoodsInfo();
                                                }
                                            }
                                        }
                                        @Override
                                        public void onError(int i, String s) {
                                            String failLog = "userSign======fail======"+i+"s==="+s;
                                        }
                                    });
                                }

                            }
                        }
                        // Refreshes the count once per callback, without waiting for the profile
                        // lookups started above.
                        getGroupOnlinePerson();//直播间在线人数
                    }
                });
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A leave only refreshes the online count.
                        getGroupOnlinePerson();//直播间在线人数
                        String leaveLog = "退出用户信息"+member.getUserID();
                    }
                });
            }
            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        });
    }
    //观众进入提示
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public void audienceEnterNotice(String audienceName){
        // Shows a banner for an entering member, whose non-empty name comes from onMemberEnter.
        // Names longer than 11 characters keep their first 11 plus "...", so a 14-letter name
        // loses its last 3 letters.
        String audienceLog = "audienceName===" + audienceName;
        // When the name starts with "VIP", that marker is dropped. For example, "VIPTom" becomes
        // "Tom".
        if(Utils.isNotEmptyStr(audienceName) && audienceName.startsWith("VIP")){
            audienceName = audienceName.substring(3);
        }
        if(audienceName.length() > 11){
            tvPerEnter.setText(audienceName.substring(0, 11) + "..." + getString(R.string.live_per_enter));
        }else{
            tvPerEnter.setText(audienceName + getString(R.string.live_per_enter));
        }
        getWindowManager().getDefaultDisplay().getWidth();
        // The banner slides from x -150 to 10 px over 1 s; it is made visible when the animation
        // starts and gone when it ends.
        Animation animation = new TranslateAnimation(-150, 10, 0, 0);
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
    //加入群组
    public void joinLiveGroup(){
        // Logs in to IM with the stored id and signature. On success it publishes the viewer's
        // name as self signature and the VIP value as role, then joins group mOrgId with
        // mLoginName as the join message; a successful join refreshes the online count. The join
        // does not wait for the profile update, whose result is ignored.
        V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                String loginLog = "登录失败==="+i+"s==="+s;
                // After a login error, imLogin runs only when the SDK reports the logged-out
                // state.
                if(V2TIMManager.getInstance().getLoginStatus()==V2TIMManager.V2TIM_STATUS_LOGOUT){
                    imLogin();//登录im
                }
            }
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                            v2TIMUserFullInfo.setSelfSignature(mLoginName);// 设置个人签名
                            // Other clients read this role in their profile lookups and mark the
                            // sender's rows as VIP when it is 666.
                            v2TIMUserFullInfo.setRole(mLoginIsVip);
                            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                @Override
                                public void onError(int i, String s) {
                                }
                                @Override
                                public void onSuccess() {
                                }
                            });
                        }catch (Exception e){

                        }
                        V2TIMManager.getInstance().joinGroup(mOrgId, mLoginName, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGroupOnlinePerson();//直播间在线人数
                                    }
                                });
                            }
                            @Override
                            public void onError(int i, String s) {
                                String joinLog = "i==="+i+"s==="+s;
                            }
                        });
                    }
                });
            }
        });
    }
    //发送信息
    public void sendGroupMsg(String etText){
        // When Utils.isNotEmptyStr(etText) returns false, only the live_comment_tip toast is shown
        // and nothing is sent.
        if(!Utils.isNotEmptyStr(etText)){
            ToastUtils.showShort1(this, getString(R.string.live_comment_tip));
        }else{
            // Text that SensitiveWordsUtils.contains flags only gets a toast. Otherwise the text
            // goes to group mOrgId. On success the sender's profile is fetched for its role, and a
            // row with GlobalVar.login_name, the text and a VIP flag for role 666 is appended
            // before the input is cleared. Besides typed chat, this path carries the follow notice
            // and the share marker.
            if(SensitiveWordsUtils.contains(etText)){
                ToastUtils.showShort(this,getString(R.string.sensitive_words_tip));
            }else{
                V2TIMManager.getInstance().sendGroupTextMessage(etText, mOrgId, V2TIMManager.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String vipLog="isVip=="+GlobalVar.isVip;
                                V2TIMTextElem v2TIMTextElem = v2TIMMessage.getTextElem();
                                final String text = v2TIMTextElem.getText();
                                final String userId = v2TIMMessage.getSender();
                                String userIdLog="userId=="+userId;
                                // An empty sender id adds no row, but the keyboard is still hidden
                                // below after the successful send.
                                if(Utils.isNotEmptyStr(userId)){
                                    List<String> userIds=new ArrayList<>();
                                    userIds.add(userId);
                                    V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                            String roleLog="v2TIMUserFullInfos====="+v2TIMUserFullInfos.get(0).getRole();
                                            mLoginIsVip=v2TIMUserFullInfos.get(0).getRole();
                                            LiveComBean liveComBean = new LiveComBean();
                                            liveComBean.setUserName(GlobalVar.login_name);
                                            liveComBean.setUserComment(text);
                                            if(mLoginIsVip==666){
                                                liveComBean.setVip(true);
                                            }
                                            comList.add(liveComBean);
                                            addLiveComment(comList);
                                            String textLog="text-----"+v2TIMTextElem;
                                            etContent.setText("");

                                        }
                                        @Override
                                        public void onError(int i, String s) {
                                            String errorLog = "i====="+i+"s==="+s;
                                            ToastUtils.showShort(LivePlayActivity.this,getString(R.string.msg_send_fail_tip));//发送失败
                                        }
                                    });
                                }
                                Utils.hideKeyBoard(LivePlayActivity.this,rlComContent,true);//隐藏键盘
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        String sendLog = "发送内容=="+i+"s==="+s;
                        // Send errors 6014 and 80001 get their own toasts; other codes show
                        // nothing.
                        switch (i){
                            case 6014:
                                ToastUtils.showShort(LivePlayActivity.this, getString(R.string.un_login));
                                break;
                            case 80001:
                                ToastUtils.showShort(LivePlayActivity.this, getString(R.string.live_comment_tip1));
                                break;
                        }

                    }
                });
            }
        }
    }
    //获取群聊天内容
    public V2TIMSimpleMsgListener mMsgListener;
    /**
     * Builds and registers the message listener that onDestroy removes by the same reference. A
     * text equal to Utils.MD5("broadcastingProduct") is treated as a signal and reloads the
     * explain card instead of becoming a row. Other texts trigger a lookup of the sender's
     * profile.
     */
    public void getGroupMsgInfo(){
        mMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {//收到群消息
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                String senderLog="sender-------------"+sender.getUserID()+"i1="+sender.getNickName()
                        +"i2="+sender.getNameCard()+"i3="+sender.getFriendRemark();
                final String nickName = sender.getNickName();
                if(text.equals(Utils.MD5("broadcastingProduct"))){//自定义消息--广播--正在讲解商品进行更新
                    explainingGoodsInfo();
                }else{
                    final String userId = sender.getUserID();
                    String userIdLog="userId=="+userId;
                    if(Utils.isNotEmptyStr(userId)){
                        List<String> userIds=new ArrayList<>();
                        userIds.add(userId);
                        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                String roleLog="v2TIMUserFullInfos====="+v2TIMUserFullInfos.get(0).getRole();
                                mLoginIsVip=v2TIMUserFullInfos.get(0).getRole();
                                String userSig=v2TIMUserFullInfos.get(0).getSelfSignature();

                                LiveComBean liveComBean = new LiveComBean();
                                // The self signature, when set, is the display name written by
                                // joinLiveGroup; otherwise the IM nickname is used.
                                if(Utils.isNotEmptyStr(userSig)){
                                    liveComBean.setUserName(userSig);//更新为登录中存储在api中的昵称
                                }else{
                                    liveComBean.setUserName(nickName);
                                }
                                liveComBean.setUserComment(text);
                                // Role 666 from the profile marks the row as VIP.
                                if(mLoginIsVip==666){
                                    liveComBean.setVip(true);
                                }
                                comList.add(liveComBean);
                                addLiveComment(comList);
                            }
                            @Override
                            public void onError(int i, String s) {
                                String errorLog = "i====="+i+"s==="+s;
                                ToastUtils.showShort(LivePlayActivity.this,getString(R.string.msg_send_fail_tip));//发送失败
                            }
                        });
                    }
                }
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(mMsgListener);
    }
    //直播间在线人数
    public void getGroupOnlinePerson(){
        //获取群在线人数
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(mOrgId, new V2TIMValueCallback<Integer>() {
            // The count arrives on an SDK thread and is applied on the main thread; an error keeps
            // the last count on screen. Example: 25 shows "25" followed by the
            // living_view_count_tip text.
            @Override
            public void onSuccess(Integer integer) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        String integerLog="integer====="+String.valueOf(integer);
                        mCurOnlineCount=integer;
                        tvViewCount.setText(mCurOnlineCount+getString(R.string.living_view_count_tip));

                    }
                });
            }
            @Override
            public void onError(int i, String s) {
                String errorLog = "获取直播间在线人数i==="+i+"s==="+s;
            }
        });
    }
    //设置直播间通知内容
    public void setGroupNotice(){
        // Adds two rows marked with user id "admin", the fixed notice and the live subject, then
        // shows the list.
        comBean=new LiveComBean();
        comBean.setUserId("admin");
        comBean.setUserName(getString(R.string.live_play_notice));
        comBean.setUserComment(getString(R.string.live_play_notice_tip1));
        comList.add(comBean);

        comBean=new LiveComBean();
        comBean.setUserId("admin");
        comBean.setUserName(getString(R.string.live_play_subject));
        comBean.setUserComment(mLiveSubject);
        comList.add(comBean);
        addLiveComment(comList);
    }
    //添加消息
    public void addLiveComment(List<LiveComBean> comList) {
        try {
            // The adapter is made once, with the list passed on that first call. Later calls set
            // the same adapter and a new click listener again and scroll to the last row. Because
            // callers pass the comList field, appended rows reach the adapter. Exceptions are
            // dropped.
            if (mComAdapter == null) {
                mComAdapter = new LiveCommentAdapter(LivePlayActivity.this, comList, 2);
            }
            rvLiveComment.setAdapter(mComAdapter);
            mComAdapter.setOnItemClickListener(new LiveCommentAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onGoodsShareClick(View view, int position) {
                    // The share button on a comment row opens the same share dialog as the top
                    // bar, which also sends the share marker.
                    shareView();
                }
            });
            //滚动到最新消息
            Objects.requireNonNull(rvLiveComment.getLayoutManager()).scrollToPosition(comList.size() - 1);
        }catch (Exception e){
            String exceptionLog="e------------"+e.getCause();
        }

    }
    //点赞
    @SuppressLint("SetTextI18n")
    public void groupLivePraise(){
        // The shown count is the pending taps plus the last server total. Example: with mCurCount
        // 120, a first tap makes mPraiseCount 1 and Utils.numToW receives 121.
        mPraiseCount+=1;
        if (mPraiseCount!=0){
            tvPraiseCount.setVisibility(View.VISIBLE);
            int shownPraiseCount=mPraiseCount+mCurCount;
            Utils.numToW(shownPraiseCount,tvPraiseCount);
        }
        klvPraise.addFavor();//点赞添加
    }
    //购物车
    @SuppressLint("SetTextI18n")
    public void shoppingBagInfo(){
        // Builds a new bottom dialog for the bag on each open and fills it from mShopBagData
        // through the one shared adapter. It spans the full width and two thirds of the display
        // height with integer division, so 2400 px gives 2400 / 3 * 2 = 1600 px.
        mShopBagDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_shopping_bag_dialog, null);
        mShopBagDialog.setContentView(inflate);
        Window dialogWindow = mShopBagDialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 10;
        Display d = getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        lp.width = width;
        lp.height = height / 3 * 2;
        dialogWindow.setAttributes(lp);
        TextView tvGoodsAdd = inflate.findViewById(R.id.tvGoodsAdd);
        TextView tvNoMore = inflate.findViewById(R.id.tvNoMore);
        TextView tvToOrgHome = inflate.findViewById(R.id.tvToOrgHome);
        tvToOrgHome.setVisibility(View.VISIBLE);
        tvGoodsAdd.setBackgroundResource(0);
        TextView tvNoGoods = inflate.findViewById(R.id.tvNoGoods);
        RecyclerView rvLivingShop = inflate.findViewById(R.id.rvLivingShop);
        mShopManager = new MyLinearLayoutManager(this);
        rvLivingShop.setLayoutManager(mShopManager);
        // Whether the empty label shows is decided when the dialog opens, from the cached list.
        if (mShopBagData.size() == 0) {
            tvNoGoods.setVisibility(View.VISIBLE);
            tvNoMore.setVisibility(View.GONE);
        }
        // Created once on mShopBagData, so the poll's refills also appear in later dialogs.
        if (mShopBagAdapter == null) {
            mShopBagAdapter = new ShopBagGoodsAdapter(LivePlayActivity.this, mShopBagData, 2);
        }
        rvLivingShop.setAdapter(mShopBagAdapter);
        mShopBagAdapter.setOnItemClickListener(new ShopBagGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Dismisses first, then opens details only for a logged-in user. Goods type 1
                // opens the service screen with ser_id; any other type opens the goods screen with
                // ins_id, the room's mec_id and ins_type 2. orgType keeps the tapped type for the
                // home link below, and any exception shows a fixed toast.
                if (mShopBagDialog != null) {
                    mShopBagDialog.dismiss();
                }
                try {
                    if (GlobalVar.isLogin) {
                        String goodsId = mShopBagData.get(position).getGoodsId();
                        orgType = mShopBagData.get(position).getGoodsType();
                        Intent goodsIntent;
                        if (orgType == 1) {//1.服务 2.商品
                            goodsIntent = new Intent(LivePlayActivity.this, SerDetailActivity.class);
                            goodsIntent.putExtra("ser_id", goodsId);
                        } else {
                            goodsIntent = new Intent(LivePlayActivity.this, NewInsDetailActivity.class);
                            goodsIntent.putExtra("ins_id", goodsId);
                            goodsIntent.putExtra("mec_id", mOrgId);
                            goodsIntent.putExtra("ins_type", 2);
                        }
                        goodsIntent.putExtra("is_living", "is_living");
                        goodsIntent.putExtra("is_from_live_room", "is_from_live_room");
                        startActivity(goodsIntent);
                    } else {
                        toLogin();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(LivePlayActivity.this, "无法购买");
                }
            }

            @Override
            public void onInsToBuy(View view, int position) {

            }

            @Override
            public void onAddToCart(View view, int position) {

            }

            @Override
            public void onSerEntrust(View view, int position) {

            }

            @Override
            public void onNoticeRemind(View view, int position) {

            }

            @Override
            public void onBuyClick(View view, int position) {

            }

            @Override
            public void onExplainClick(View view, int position) {

            }

            @Override
            public void onStopExplainClick(View view, int position) {

            }

            @Override
            public void onCallCustomer(View view, int position) {

            }

            @Override
            public void onCallInsCustomer(View view, int position) {

            }


        });
        // The count in the title is the list size when the dialog opens.
        tvGoodsAdd.setText(getString(R.string.live_play_all_goods) + "(" + mShopBagData.size() + ")");
        tvToOrgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // orgType is 0 until a goods row has been tapped, which leads to ShopHomeActivity.
                if (orgType == 1) {
                    intent = new Intent(LivePlayActivity.this, ShopOrgHomeActivity.class);
                } else {
                    intent = new Intent(LivePlayActivity.this, ShopHomeActivity.class);
                }
                intent.putExtra("mec_id", mOrgId);
                startActivity(intent);
                mShopBagDialog.dismiss();
            }
        });
        mShopBagDialog.setCancelable(true);
        mShopBagDialog.show();
    }
    //关注
    public void followAnchorView(){
        // Builds a new full-width bottom dialog with the organisation's logo or text avatar, a
        // link to its home screen and a follow button. The button's label and colours reflect
        // mIsFollow when the dialog opens. Tapping it dismisses the dialog and then opens login or
        // sends the follow toggle.
        mFollowDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_live_room_follow_dialog, null);
        //获得dialog的window窗口
        mFollowDialog.setContentView(inflate);
        Window dialogWindow = mFollowDialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = d.getWidth(); // 宽度填满屏幕
        dialogWindow.setAttributes(lp);
        ImageView imgOrgLogo=inflate.findViewById(R.id.imgOrgLogo);
        TextView tvLiveHead=inflate.findViewById(R.id.tvLiveHead);
        TextView tvOrgName=inflate.findViewById(R.id.tvOrgName);
        tvOrgName.setText(mOrgName);
        if(Utils.isNotEmptyStr(mOrgLogo)){
            imgOrgLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(mOrgLogo)
                    .transform(new CircleCrop()).into(imgOrgLogo);
        }else{
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(LivePlayActivity.this,mOrgName,tvLiveHead,20,1);
        }
        TextView tvToOrgHome=inflate.findViewById(R.id.tvToOrgHome);
        tvToOrgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typeLog="mOrgType========"+mOrgType;
                Intent intent;
                // Organisation type 1 opens ShopOrgHomeActivity; any other value opens
                // ShopHomeActivity.
                if(mOrgType==1){
                    intent=new Intent(LivePlayActivity.this,ShopOrgHomeActivity.class);
                }else{
                    intent=new Intent(LivePlayActivity.this,ShopHomeActivity.class);
                }
               intent.putExtra("mec_id",mOrgId);
                startActivity(intent);
                mFollowDialog.dismiss();
            }
        });
        TextView tvFollowOrg=inflate.findViewById(R.id.tvFollowOrg);
        if(mIsFollow){
            tvFollowOrg.setText(getString(R.string.live_play_followed));
            tvFollowOrg.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
            tvFollowOrg.setBackgroundResource(R.drawable.gray_conner5_bg);
        }else{
            tvFollowOrg.setText(getString(R.string.live_jc_follow1));
            tvFollowOrg.setTextColor(getColor(R.color.white));
            tvFollowOrg.setBackgroundResource(R.drawable.orange_conner5_bg);
        }
        tvFollowOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFollowDialog.dismiss();
                if(!GlobalVar.isLogin){
                    toLogin();
                }else{
                    orgFollow();
                }
            }
        });
        mFollowDialog.setCancelable(true);
        mFollowDialog.show();
    }
    //直播间分享
    public void liveRoomShare() {
        // When isNetWork is false, only a no-network toast is shown.
        if (!isNetWork) {
            ToastUtils.showShort(LivePlayActivity.this, getString(R.string.no_network_tip2));
        } else {
            shareView();
        }
    }
    //直播间分享
    public void shareView() {
        // Sends the share marker through sendGroupMsg first, then builds a new bottom dialog whose
        // rows report to this activity's onClick; the copy-link row is hidden.
        sendGroupMsg(Utils.MD5("goodsShare"));
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        //获得dialog的window窗口
        mShareDialog.setContentView(inflate);
        Window dialogWindow = mShareDialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = d.getWidth(); // 宽度填满屏幕
        dialogWindow.setAttributes(lp);
        inflate.findViewById(R.id.tv_ser_detail_share_wechat).setOnClickListener(this);
        TextView tvShareLink = inflate.findViewById(R.id.tv_ser_detail_share_link);
        tvShareLink.setOnClickListener(this);
        tvShareLink.setVisibility(View.GONE);
        inflate.findViewById(R.id.tv_ser_detail_share_pic).setOnClickListener(this);
        inflate.findViewById(R.id.tv_ser_share_cancel).setOnClickListener(this);
        mShareDialog.setCancelable(true);
        mShareDialog.show();

    }
    //分享图片
    @SuppressLint("SetTextI18n")
    public void sharePicView(){
        // Builds a share image off screen from a layout holding the organisation name, the
        // subject, a QR code of mShareUrl and the live cover. A background thread loads the cover,
        // renders the view to a bitmap, sends it to a WeChat chat with a thumbnail, saves it with
        // Utils.saveImg and recycles it.
        final View shareView = View.inflate(this, R.layout.layout_living_share_pic_view, null);
        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        int height = d.getHeight();
        lp.width = width; // 宽度填满屏幕
        lp.height = height;
        final ImageView imgPic=shareView.findViewById(R.id.img_share_pic);
        ImageView imgQrCode=shareView.findViewById(R.id.imgQrCode);
        RelativeLayout rlPic= shareView.findViewById(R.id.rlPic);
        // The picture block takes the full display width so the rendered image is as wide as the
        // screen.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.width=width;
        rlPic.setLayoutParams(linearParams);
        TextView tvLiveOrgName= shareView.findViewById(R.id.tvLiveOrgName);
        TextView tvLiveSubmit=shareView.findViewById(R.id.tvLiveSubmit);
        tvLiveOrgName.setText(mOrgName + getString(R.string.living_share_pic_tip));
        tvLiveSubmit.setText(mLiveSubject);
        try {
            String s="mLiveCover========"+mLiveCover;
            Bitmap qrBitmap=null;
            // When Utils.isNotEmptyStr(mShareUrl) returns true, the QR code encodes mShareUrl;
            // otherwise the default share picture is used.
            if(Utils.isNotEmptyStr(mShareUrl)){
                qrBitmap=Utils.createQRCodeBitmap(LivePlayActivity.this, mShareUrl);
            }else{
                qrBitmap=BitmapFactory.decodeResource(getResources(),R.mipmap.pic_share_default);
            }
            imgQrCode.setImageBitmap(qrBitmap);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // submit().get() blocks this worker thread until the cover bitmap is ready
                        // or fails; a failure leaves the picture without the cover.
                        imgPic.setImageBitmap(Glide.with(getApplicationContext()).asBitmap().load(mLiveCover).submit().get());
                    } catch (Exception e) {
                    }
                    // Rendering happens after the cover attempt, so the image includes the cover
                    // whenever it loaded.
                    final Bitmap bitmap = Utils.viewToBitmap(shareView);
                    WXImageObject imageObject = new WXImageObject(bitmap);
                    WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = imageObject;
                    // The message's thumbnail is a 120x120 copy of the rendered image.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    mediaMessage.thumbData = Utils.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = mediaMessage;
                    // The scene sends to a WeChat chat session.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    FinalUtils.wx_api.sendReq(req);

                    String createBitmapLog="createBitmap-------"+bitmap;
                    Utils.saveImg(LivePlayActivity.this,shareView,bitmap);
                    // Recycled after both the send request and the save have been issued from it.
                    bitmap.recycle();
                }
            }).start();
        }catch (Exception e){

        }
        // mSharePicDialog is dismissed when it exists.
        if(mSharePicDialog!=null){
            mSharePicDialog.dismiss();
        }

    }
    //结束直播
    public void liveToEnd(){
        // Opens the statistics screen with the room's id, cover, icon, type, name and live_role 2,
        // then finishes this screen.
        Intent intent = new Intent(LivePlayActivity.this, LiveStatisticsActivity.class);
        intent.putExtra("live_room_id", mOrgId);
        intent.putExtra("live_cover", mLiveCover);
        intent.putExtra("org_icon", mOrgLogo);
        intent.putExtra("live_role", 2);
        intent.putExtra("org_type",mOrgType);
        intent.putExtra("org_name",mOrgName);
        startActivity(intent);
        finish();
    }
    //登录
    public void toLogin(){
        // Passes the room's fields under the extra keys that liveRoomInfo reads; request code 1211
        // is matched in onActivityResult.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login_from", getLocalClassName());
        intent.putExtra("mec_id",mOrgId);
        intent.putExtra("org_name",mOrgName);
        intent.putExtra("org_icon",mOrgLogo);
        intent.putExtra("org_type",mOrgType);
        intent.putExtra("live_subject",mLiveSubject);
        intent.putExtra("live_cover",mLiveCover);
        intent.putExtra("live_notice_id",mLiveNoticeId);
        intent.putExtra("live_is_follow",mIsFollow);
        startActivityForResult(intent,1211);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to 1211 re-reads room data from the returned intent.
        if(resultCode==RESULT_OK&&requestCode==1211){
            liveRoomInfo(data);
        }
        // LoginActivity returns no result for this screen; a login made there still needs the VIP
        // lookup, which joins the IM group so that comments can be sent.
        if(requestCode==1211&&mPlayFlag&&GlobalVar.isLogin){
            loginIsVip();
        }
    }
    //直播间配置
    public void liveConfig(){
        // Sizes the message area to two thirds of the display width and 200dp in height, with 10dp
        // left and bottom margins; 1080 px gives 1080 / 3 * 2 = 720 px. It sits above the explain
        // card while that is visible and above the bottom bar otherwise, so it must run again
        // whenever the card's visibility changes, as the timer does.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 3 * 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, Utils.dip2px(this,200));
        layoutParams.leftMargin= Utils.dip2px(this,10);
        layoutParams.bottomMargin= Utils.dip2px(this,10);
        if(rlExplain.getVisibility()==View.VISIBLE){
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rlExplain);
        }else{
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rlBottom);
        }
        rlLiveMsg.setLayoutParams(layoutParams);

    }
    //点击跳转商品详情
    public void toGoodsDetail(){
        // A null or empty mExGoodsId shows a no-service toast. Type 1 opens the service screen;
        // other types open the goods screen with the room id and ins_type 2.
        if(TextUtils.isEmpty(mExGoodsId)){
            ToastUtils.showShort(LivePlayActivity.this, getString(R.string.ser_detail_no_service));
            return;
        }
        Intent goodsIntent;
        if (mExGoodsType == 1) {//1.服务 2.商品
            goodsIntent = new Intent(this, SerDetailActivity.class);
            goodsIntent.putExtra("ser_id", mExGoodsId);
        } else {
            goodsIntent = new Intent(this, NewInsDetailActivity.class);
            goodsIntent.putExtra("ins_id", mExGoodsId);
            goodsIntent.putExtra("mec_id", mOrgId);
            goodsIntent.putExtra("ins_type", 2);
        }
        goodsIntent.putExtra("is_living", "is_living");
        goodsIntent.putExtra("is_from_live_room", "is_from_live_room");
        startActivity(goodsIntent);
    }
    @Override
    public void onDestroy() {
        // Tears down in order: stops the player if it started and drops it, discards unsent taps,
        // stops both schedulers, then leaves the group, removes the message listener, logs out of
        // IM and removes the SDK listener. Any exception silently ends the rest of the cleanup.
        super.onDestroy();
        try {
            if (mLivePlayer != null) {
                if(mPlayFlag){
                    mLivePlayer.stopPlay();
                }
                mLivePlayer = null;
            }
            mPraiseCount=0;
            // shutdown lets a run already in progress finish but starts no further periodic runs.
            if(praiseScheduler!=null){
                praiseScheduler.shutdown();
            }
            if(goodsScheduler!=null){
                goodsScheduler.shutdown();
            }
            V2TIMManager.getInstance().quitGroup(mOrgId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
                @Override
                public void onError(int i, String s) {
                }
            });
            V2TIMManager.getInstance().removeSimpleMsgListener(mMsgListener);
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(int i, String s) {
                    String logoutLog = "退出失败："+i+"s==="+s;
                }
            });
            V2TIMManager.getInstance().removeIMSDKListener(mLiveImListener);
        }catch (Exception e){

        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the close button: for a link-opened screen that is not on top it
        // starts WelcomeActivity, then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(Utils.isNotEmptyStr(mNoticeUrl)&&!Utils.isActivityTop(LivePlayActivity.this, LivePlayActivity.class)){//解析url-未存在该界面
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    // 屏幕朝向改变回调
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than portrait counts as 0, which orientationSwitch turns back to
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mCurrentRenderRotation = 1;
        } else {
            mCurrentRenderRotation = 0;
        }
        super.onConfigurationChanged(newConfig);
    }
}
