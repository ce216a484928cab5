/*
 * Runs the anchor side of a broadcast, from setup through streaming to teardown. pushInit reads
 * the intent, starts the camera preview and microphone, and either goes straight to liveStart
 * (resume) or shows the setup panels, from which startCheck validates the input before calling
 * liveStart. liveStart registers the session with the server and stores the returned id, then runs
 * startCountDown or calls startPush directly; startPush starts streaming, the chronometer, IM
 * group membership and the goods fetch. mOrgId (group id), mLiveNoticeId (used by every goods
 * request) and mShopBagData (shared by the bag dialog, explain actions and activity results) are
 * state shared across these steps. onDestroy stops each part, but only the parts that were
 * started.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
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
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveCommentAdapter;
import com.selrazo.app.adapter.ShopBagGoodsAdapter;
import com.selrazo.app.bean.LiveComBean;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.bean.TabooListBean;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主播开播：开播前设置主题、封面、直播类型和商品，倒计时后推流；直播中显示评论、进场、在线人数，
 * 可讲解购物袋商品、禁言观众、分享直播间。直播间群组 id 为机构 id（mOrgId）。
 */
public class LivePushActivity extends BaseActivity {
    /**
     * These view fields are injected by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.tvRoomId)
    public TextView tvRoomId;
    @BindView(R.id.tvStartPush)
    public TextView tvStartPush;
    @BindView(R.id.rlLiveSetting)
    public RelativeLayout rlLiveSetting;
    @BindView(R.id.rlChoseCover)
    public RelativeLayout rlChoseCover;
    @BindView(R.id.rlTopSetting)
    public RelativeLayout rlTopSetting;
    @BindView(R.id.tvChoseCover)
    public TextView tvChoseCover;
    @BindView(R.id.tvChoseLiveType)
    public TextView tvChoseLiveType;
    @BindView(R.id.tvLiveTip)
    public TextView tvLiveTip;
    @BindView(R.id.imgLiveCover)
    public ImageView imgLiveCover;
    @BindView(R.id.rlGoodsAdd)
    public RelativeLayout rlGoodsAdd;
    @BindView(R.id.rlLiveMsg)
    public RelativeLayout rlLiveMsg;
    @BindView(R.id.rlLiving)
    public RelativeLayout rlLiving;
    @BindView(R.id.ctTimer)
    public Chronometer ctTimer;
    @BindView(R.id.imgLiving)
    public ImageView imgLiving;
    @BindView(R.id.llTime)
    public LinearLayout llTime;
    @BindView(R.id.rlLiveOnline)
    public RelativeLayout rlLiveOnline;
    @BindView(R.id.rvLiveComment)
    public RecyclerView rvLiveComment;
    @BindView(R.id.tvPerEnter)
    public TextView tvPerEnter;
    @BindView(R.id.tvShopCount)
    public TextView tvShopCount;
    @BindView(R.id.imgGoodsAdd)
    public ImageView imgGoodsAdd;
    @BindView(R.id.rlExplain)
    public RelativeLayout rlExplain;
    @BindView(R.id.tvCountDown)
    public TextView tvCountDown;
    @BindView(R.id.etLiveSubject)
    public EditText etLiveSubject;
    @BindView(R.id.imgGoodsIcon)
    public ImageView imgGoodsIcon;
    @BindView(R.id.tvGoodsName)
    public TextView tvGoodsName;
    @BindView(R.id.tvGoodsPrice)
    public TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsNum)
    public TextView tvGoodsNum;
    @BindView(R.id.tvCumPer)
    public TextView tvCumPer;
    @BindView(R.id.tvOnlinePer)
    public TextView tvOnlinePer;
    @BindView(R.id.imgCameraSet)
    public ImageView imgCameraSet;

    //推流
    public V2TXLivePusher mLivePusher;
    /**
     * Render target for the camera preview; it is bound to the pusher before the camera starts.
     */
    public TXCloudVideoView mPushRenderView;
    /**
     * Current camera facing; it is toggled in settingView and passed to startCamera.
     */
    public boolean mIsFrontCamera = true;
    /**
     * Becomes true only after startPush returns 0. It switches goods adding to the live-room flow
     * and gates the stream and IM teardown in onDestroy.
     */
    public boolean mIsPushing;
    /**
     * Taken from the STREAM_TYPE extra (default 1) and passed to URLUtils.generatePushUrl.
     */
    public int mStreamType = 1;

    //机构（直播间群组 id）
    public String mOrgId;
    /**
     * Sent to the goods picker as order_type; it defaults to 1 when the ins_type extra is absent.
     */
    public int mOrgType;
    public String mOrgLogo;
    /**
     * Empty until set from the intent or the start response. An empty value makes imgLiveClose
     * fall back to finish, and it is sent as-is in goods requests.
     */
    public String mLiveNoticeId = "";
    public String mLiveSubject = "";
    public String mLiveCover = "";
    //已直播秒数（继续直播时）
    public int mLiveTiming;
    //从直播管理"继续直播"进入，直接推流
    public boolean mIsResume;

    //评论
    public List<LiveComBean> comList = new ArrayList<>();
    /**
     * Built with mode 1 over comList, which addComment appends to.
     */
    public LiveCommentAdapter mComAdapter;
    /**
     * Cumulative count of viewer entries. It is incremented for each enter event other than the
     * anchor's own and is never decremented, so a viewer who re-enters is counted again.
     */
    public int mCumCount;
    /**
     * Both listeners are kept in fields so onDestroy can remove the same instances.
     */
    public V2TIMSimpleMsgListener mMsgListener;
    public V2TIMGroupListener mGroupListener;

    //购物袋
    public List<LiveGoodsBean> mShopBagData = new ArrayList<>();
    /**
     * Null until the bag dialog is first opened, which is why every notify call checks it; each
     * new dialog replaces it.
     */
    public ShopBagGoodsAdapter mShopBagAdapter;
    public Dialog mShopBagDialog;

    //禁言
    public Dialog mTabooDialog;
    /**
     * The mute-list dialog is built by tabooUserView.
     */
    public Dialog mTabooUserDialog;
    public TabooListBean mTabooUserBean;
    public List<TabooListBean> mTabooUserList = new ArrayList<>();

    public Dialog mSettingDialog;
    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could call startPush after the screen is
     * gone.
     */
    public CountDownTimer mStartTimer;

    /**
     * Starting is always routed through validation; the resume path bypasses this by calling
     * liveStart from pushInit.
     */
    @OnClick(R.id.tvStartPush)
    public void tvStartPush() {
        startCheck();
    }

    /**
     * Allows one image; the picked file arrives in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST and is uploaded there.
     */
    @OnClick(R.id.rlChoseCover)
    public void rlChoseCover() {
        PictureSelectionModel model = PictureSelector.create(this).openGallery(SelectMimeType.ofImage());
        model.setMaxSelectNum(1);
        model.setImageSpanCount(4);
        model.setImageEngine(GlideEngine.createGlideEngine());
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.tvChoseLiveType)
    public void tvChoseLiveType() {
        liveTypeChose(tvChoseLiveType, 1);
    }

    /**
     * The result comes back under request code 10012, which onActivityResult handles differently
     * depending on whether streaming has started.
     */
    @OnClick(R.id.imgGoodsAdd)
    public void imgGoodsAdd() {
        Intent intent = new Intent(this, LiveGoodsAddActivity.class);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("order_type", mOrgType);
        // The current bag is passed so the picker can show goods already chosen; the cast relies
        // on mShopBagData being an ArrayList.
        intent.putExtra("live_chose_goods", (Serializable) mShopBagData);
        // 直播中添加的商品直接加入直播间
        if (mIsPushing) {
            // live_room_id is added only while streaming, which is what switches the picker into
            // adding goods directly to the running room.
            intent.putExtra("live_room_id", mOrgId);
        }
        startActivityForResult(intent, 10012);
    }

    @OnClick(R.id.imgCameraSet)
    public void imgCameraSet() {
        settingView();
    }

    @OnClick(R.id.imgBack)
    public void imgBack() {
        finish();
    }

    @OnClick(R.id.imgShopBag)
    public void imgShopBag() {
        shopBagView();
    }

    /**
     * parseInt throws on an empty or non-numeric id (e.g. before the server has returned one); in
     * that case the screen just finishes.
     */
    @OnClick(R.id.imgLiveClose)
    public void imgLiveClose() {
        try {
            exitView(2, Integer.parseInt(mLiveNoticeId));
        } catch (Exception e) {
            finish();
        }
    }

    @OnClick(R.id.imgLiveShare)
    public void imgLiveShare() {
        // The share link carries mLiveNoticeId as a query parameter, so it is only meaningful once
        // an id has been assigned.
        shareView(1, "https://mobile.liveshop.example/#/share/live?liveNoticeId=" + mLiveNoticeId,
                mLiveSubject, getString(R.string.living_share), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push);
        // Binding must come before pushInit, which writes to the bound views.
        unbinder = ButterKnife.bind(this);
        pushInit();
    }

    public final void pushInit() {
        mOrgId = getIntent().getStringExtra("mec_id");
        mOrgType = getIntent().getIntExtra("ins_type", 1);
        mOrgLogo = getIntent().getStringExtra("org_icon");
        mStreamType = getIntent().getIntExtra("STREAM_TYPE", 1);
        // The audio quality is replaced only when the extra is present; otherwise the field keeps
        // the value it already had.
        if (getIntent().getSerializableExtra("AUDIO_QUALITY") != null) {
            mAudioQuality = (V2TXLiveDef.V2TXLiveAudioQuality) getIntent().getSerializableExtra("AUDIO_QUALITY");
        }
        // 来自直播预告的信息（没有的不带）
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("live_notice_id"))) {
            mLiveNoticeId = getIntent().getStringExtra("live_notice_id");
        }
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("live_subject"))) {
            mLiveSubject = getIntent().getStringExtra("live_subject");
            etLiveSubject.setText(mLiveSubject);
        }
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("live_cover"))) {
            mLiveCover = getIntent().getStringExtra("live_cover");
            showCover();
        }
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("live_type"))) {
            liveType = getIntent().getStringExtra("live_type");
            tvChoseLiveType.setText(getIntent().getStringExtra("live_type_name"));
        }
        // This is an unchecked cast; a missing extra leaves the bag empty.
        List<LiveGoodsBean> noticeGoods = (List<LiveGoodsBean>) getIntent().getSerializableExtra("live_notice_list");
        if (noticeGoods != null) {
            mShopBagData.addAll(noticeGoods);
        }
        tvShopCount.setText(String.valueOf(mShopBagData.size()));
        // Seconds already streamed, used by startPush to offset the chronometer base.
        mLiveTiming = getIntent().getIntExtra("live_timing", 0);
        // Any non-empty zb extra selects the resume path.
        mIsResume = Utils.isNotEmptyStr(getIntent().getStringExtra("zb"));
        tvRoomId.setText("房间号：" + mOrgId);

        rvLiveComment.setLayoutManager(new MyLinearLayoutManager(this));
        mComAdapter = new LiveCommentAdapter(this, comList, 1);
        rvLiveComment.setAdapter(mComAdapter);
        mComAdapter.setOnItemClickListener(new LiveCommentAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // The bounds check guards against the click position no longer matching comList.
                if (position >= 0 && position < comList.size()) {
                    tabooView(comList.get(position));
                }
            }

            @Override
            public void onGoodsShareClick(View v, int position) {
            }
        });

        // 摄像头预览
        mPushRenderView = findViewById(R.id.pusher_tx_cloud_view);
        // The pusher runs in RTMP mode. The camera and microphone start right away, so the preview
        // is visible behind the setup panels before any push begins.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.setRenderView(mPushRenderView);
        mLivePusher.setAudioQuality(mAudioQuality);
        mLivePusher.startCamera(mIsFrontCamera);
        mLivePusher.startMicrophone();

        getLiveType();
        // Resume skips the setup panels and startCheck validation and registers the session
        // straight away.
        if (mIsResume) {
            liveStart();
        } else {
            rlTopSetting.setVisibility(View.VISIBLE);
            rlLiveSetting.setVisibility(View.VISIBLE);
            rlLiving.setVisibility(View.GONE);
            rlLiveMsg.setVisibility(View.GONE);
        }
    }

    public final void showCover() {
        // The cover URL is rendered with a rounded transform of radius 5; the button text switches
        // to its change-cover label.
        Glide.with(this).load(mLiveCover).transform(new GlideRoundTransform(5)).into(imgLiveCover);
        imgLiveCover.setVisibility(View.VISIBLE);
        tvChoseCover.setText(getString(R.string.live_cover_update));
    }

    //开播前校验
    public void startCheck() {
        // The trimmed subject is stored even if validation fails later, so liveStart always sends
        // the latest text.
        mLiveSubject = etLiveSubject.getText().toString().trim();
        if (TextUtils.isEmpty(mLiveSubject)) {
            ToastUtils.showShort(this, getString(R.string.live_subject1));
            return;
        }
        if (TextUtils.isEmpty(mLiveCover)) {
            ToastUtils.showShort(this, getString(R.string.live_cover_chose_tip));
            return;
        }
        // The checks run in order and stop at the first failure, so exactly one toast is shown;
        // the sensitive-word check runs only after all fields are present.
        if (TextUtils.isEmpty(liveType)) {
            ToastUtils.showShort(this, getString(R.string.live_type_chose));
            return;
        }
        if (SensitiveWordsUtils.contains(mLiveSubject)) {
            ToastUtils.showShort(this, getString(R.string.sensitive_words_tip));
            return;
        }
        liveStart();
    }

    //开播：服务端登记本场直播并返回直播 id 和推流密钥
    public void liveStart() {
        // The progress dialog is dismissed in both failure and response callbacks.
        Utils.showDialog(this);
        String json = "";
        try {
            JSONObject noticeJson = new JSONObject();
            noticeJson.put("liveNoticeId", mLiveNoticeId);
            noticeJson.put("theme", mLiveSubject);
            noticeJson.put("frontCover", mLiveCover);
            noticeJson.put("liveType", liveType);
            json = noticeJson.toString();
        } catch (Exception e) {
        }
        // The body is the JSON built above, sent with the inherited JSON media type and the bearer
        // login token.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/live/broadcast/start")
                .post(RequestBody.create(JSON, json))
                .build();
        // OkHttp runs these callbacks on a background thread, so every view change is posted
        // through runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(LivePushActivity.this, getString(R.string.living_network_tip));
                        // On a network failure the setup panels are shown again so the anchor can
                        // retry; on the resume path this makes them appear for the first time.
                        rlTopSetting.setVisibility(View.VISIBLE);
                        rlLiveSetting.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read on the callback thread, because parsing and view updates
                    // happen afterward on the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A business code other than 200 shows the server message and
                                // leaves the screen in its current state, without starting a
                                // countdown or push.
                                if (object.optInt("code") != 200) {
                                    ToastUtils.showShort(LivePushActivity.this, object.optString("msg"));
                                    return;
                                }
                                JSONObject data = object.optJSONObject("data");
                                if (data != null) {
                                    // The fallback keeps the previous id if the response lacks
                                    // liveNoticeId; the secret is stored globally in GlobalVar.
                                    mLiveNoticeId = data.optString("liveNoticeId", mLiveNoticeId);
                                    GlobalVar.liveSecret = data.optString("secret");
                                }
                                // A resumed session skips the countdown and pushes immediately.
                                if (mIsResume) {
                                    startPush();
                                } else {
                                    startCountDown();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-2xx response is only closed; the progress dialog is dismissed but no
                    // message is shown.
                    response.close();
                }
            }
        });
    }

    //开播倒计时 3、2、1
    public void startCountDown() {
        // The setup panels are hidden before counting, so a later push failure in startPush must
        // show them again.
        rlLiveSetting.setVisibility(View.GONE);
        rlTopSetting.setVisibility(View.GONE);
        tvCountDown.setVisibility(View.VISIBLE);
        mStartTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick arrives at about 2999 ms left, giving 2999 / 1000 + 1 = 3,
                // followed by 2 and 1; the +1 compensates for integer division.
                tvCountDown.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                tvCountDown.setVisibility(View.GONE);
                startPush();
            }
        }.start();
    }

    //推流
    @SuppressLint("SetTextI18n")
    public void startPush() {
        // The push URL is derived from the org id, the user's IM id and mStreamType.
        String pushUrl = URLUtils.generatePushUrl(mOrgId, GlobalVar.user_im_id, mStreamType);
        // Any non-zero return from startPush counts as failure, and the setup panels are restored.
        if (mLivePusher.startPush(pushUrl) != 0) {
            ToastUtils.showShort(this, getString(R.string.living_network_tip));
            rlTopSetting.setVisibility(View.VISIBLE);
            rlLiveSetting.setVisibility(View.VISIBLE);
            return;
        }
        mIsPushing = true;
        rlTopSetting.setVisibility(View.GONE);
        rlLiveSetting.setVisibility(View.GONE);
        rlLiving.setVisibility(View.VISIBLE);
        rlLiveMsg.setVisibility(View.VISIBLE);
        llTime.setVisibility(View.VISIBLE);
        // Offsets the base by the seconds already streamed, e.g. mLiveTiming 90 sets the base 90
        // 000 ms earlier so the timer starts at 01:30.
        ctTimer.setBase(SystemClock.elapsedRealtime() - mLiveTiming * 1000L);
        ctTimer.start();
        // Group joining and the goods fetch happen only after the push succeeds, so a failed push
        // never touches IM or the bag.
        joinLiveGroup();
        shopBagGoodsInfo();
    }

    //登录 IM 并进入直播间群组
    public void joinLiveGroup() {
        // Listeners are registered before login and join, so messages and entries that arrive
        // right after joining are not missed.
        groupMsgListener();
        V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Joins the group named by mOrgId with login_name as the join message; only a
                // successful join triggers the first online-count refresh.
                V2TIMManager.getInstance().joinGroup(mOrgId, GlobalVar.login_name, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        getGroupOnlinePerson();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showE(TAG, "加入直播间失败" + code + desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                showE(TAG, "IM登录失败" + code + desc);
            }
        });
    }

    //直播间消息、进出
    public void groupMsgListener() {
        mMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                // 讲解、分享的标记消息不是评论
                if (!TextUtils.equals(groupID, mOrgId) || text.equals(Utils.MD5("broadcastingProduct")) || text.equals(Utils.MD5("goodsShare"))) {
                    return;
                }
                String userId = sender.getUserID();
                List<String> ids = new ArrayList<>();
                ids.add(userId);
                // 观众的昵称在个人签名里
                V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        // An empty result or an empty signature falls back to the sender's
                        // nickname, as does a failed lookup.
                        String name = infos.isEmpty() ? "" : infos.get(0).getSelfSignature();
                        addComment(userId, Utils.isNotEmptyStr(name) ? name : sender.getNickName(), text);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        addComment(userId, sender.getNickName(), text);
                    }
                });
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(mMsgListener);
        mGroupListener = new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                // The anchor's own entry is skipped. With several members at once, the last
                // member's name is the one left in tvPerEnter.
                for (V2TIMGroupMemberInfo member : memberList) {
                    if (member.getUserID().equals(GlobalVar.user_im_id)) {
                        continue;
                    }
                    mCumCount++;
                    String name = Utils.isNotEmptyStr(member.getNickName()) ? member.getNickName() : member.getUserID();
                    tvPerEnter.setText(name + getString(R.string.live_per_enter));
                    tvPerEnter.setVisibility(View.VISIBLE);
                }
                // The banner is hidden 2000 ms later; the null check covers the view having been
                // unbound by then.
                tvPerEnter.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvPerEnter != null) {
                            tvPerEnter.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
                tvCumPer.setText(String.valueOf(mCumCount));
                // The displayed online count is refreshed from the server on every entry and
                // leave, not maintained locally.
                getGroupOnlinePerson();
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                getGroupOnlinePerson();
            }
        };
        V2TIMManager.getInstance().setGroupListener(mGroupListener);
    }

    /**
     * Appends one comment, rebinds the whole list and scrolls to the newest entry.
     */
    public void addComment(String userId, String userName, String text) {
        LiveComBean bean = new LiveComBean();
        bean.setUserId(userId);
        bean.setUserName(userName);
        bean.setUserComment(text);
        comList.add(bean);
        mComAdapter.notifyDataSetChanged();
        rvLiveComment.scrollToPosition(comList.size() - 1);
    }

    //在线人数
    public void getGroupOnlinePerson() {
        // The server count includes the anchor, so 5 is shown as 4; Math.max keeps a count of 0
        // from showing -1.
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(mOrgId, new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // 不算主播自己
                tvOnlinePer.setText(String.valueOf(Math.max(count - 1, 0)));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    //直播间商品
    public void shopBagGoodsInfo() {
        // Fetches the room's goods for mLiveNoticeId and replaces mShopBagData with them.
        FormBody body = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.liveshop.example/api/live/pub/goods/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // getJSONArray throws when data is missing, before clear runs, so
                                // a bad response leaves the old list intact.
                                JSONArray array = new JSONObject(result).getJSONArray("data");
                                mShopBagData.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject data = array.getJSONObject(i);
                                    LiveGoodsBean bean = new LiveGoodsBean();
                                    bean.setGoodsType(data.optInt("goodsType"));
                                    bean.setGoodsId(data.optString("goodsId"));
                                    bean.setLiveGoodsId(data.optString("liveGoodsId"));
                                    bean.setGoodsName(data.optString("goodsName"));
                                    bean.setGoodsCover(data.optString("goodsPic"));
                                    bean.setExplain(data.optBoolean("inExplain"));
                                    bean.setLiveGoodsNum(data.optString("number"));
                                    bean.setGoodsPrice(data.optDouble("goodsPrice"));
                                    mShopBagData.add(bean);
                                    // Each goods item flagged inExplain is shown in turn, so when
                                    // several are flagged, the last one stays in the explain bar.
                                    if (bean.isExplain()) {
                                        showExplain(bean);
                                    }
                                }
                                if (mShopBagAdapter != null) {
                                    mShopBagAdapter.notifyDataSetChanged();
                                }
                                // The badge count is refreshed only on a successful parse; a
                                // request failure is silent.
                                tvShopCount.setText(String.valueOf(mShopBagData.size()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    //购物袋：主播可讲解商品
    public void shopBagView() {
        // A new dialog is built on each open.
        mShopBagDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_new_shopping_bag_dialog, null);
        mShopBagDialog.setContentView(view);
        Window window = mShopBagDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division comes first, e.g. a 1920 px display gives 1920 / 3 * 2 = 1280 px.
        lp.height = getWindowManager().getDefaultDisplay().getHeight() / 3 * 2;
        window.setAttributes(lp);
        TextView tvGoodsAdd = view.findViewById(R.id.tvGoodsAdd);
        tvGoodsAdd.setText(getString(R.string.live_play_all_goods) + "(" + mShopBagData.size() + ")");
        TextView tvNoGoods = view.findViewById(R.id.tvNoGoods);
        RecyclerView rvLivingShop = view.findViewById(R.id.rvLivingShop);
        rvLivingShop.setLayoutManager(new MyLinearLayoutManager(this));
        tvNoGoods.setVisibility(mShopBagData.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter shares the mShopBagData instance, so later server refreshes show up through
        // notifyDataSetChanged.
        mShopBagAdapter = new ShopBagGoodsAdapter(this, mShopBagData, 1);
        rvLivingShop.setAdapter(mShopBagAdapter);
        mShopBagAdapter.setOnItemClickListener(new ShopBagGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int pos) {
            }

            @Override
            public void onExplainClick(View view, int pos) {
                // pos indexes mShopBagData directly, which assumes the adapter shows that list
                // unfiltered.
                goodsExplain(mShopBagData.get(pos), true);
            }

            @Override
            public void onStopExplainClick(View view, int pos) {
                goodsExplain(mShopBagData.get(pos), false);
            }

            @Override
            public void onInsToBuy(View view, int pos) {
            }

            @Override
            public void onAddToCart(View view, int pos) {
            }

            @Override
            public void onSerEntrust(View view, int pos) {
            }

            @Override
            public void onCallCustomer(View view, int pos) {
            }

            @Override
            public void onCallInsCustomer(View view, int pos) {
            }

            @Override
            public void onBuyClick(View view, int pos) {
            }

            @Override
            public void onNoticeRemind(View view, int pos) {
            }
        });
        mShopBagDialog.setCancelable(true);
        mShopBagDialog.show();
    }

    //讲解 / 停止讲解商品，并通知直播间的观众刷新讲解栏
    public void goodsExplain(LiveGoodsBean bean, boolean explain) {
        // The explain flag is sent as the string true or false for the given live goods id.
        FormBody body = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .add("liveGoodsId", bean.getLiveGoodsId())
                .add("explain", String.valueOf(explain))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/live/goods/explain")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.optInt("code") != 200) {
                                    ToastUtils.showShort(LivePushActivity.this, object.optString("msg"));
                                    return;
                                }
                                // 同一时间只讲解一个商品
                                for (LiveGoodsBean goods : mShopBagData) {
                                    goods.setExplain(false);
                                }
                                // Local explain flags change only after the server confirms with
                                // code 200, so a failed request leaves the UI unchanged.
                                bean.setExplain(explain);
                                if (mShopBagAdapter != null) {
                                    mShopBagAdapter.notifyDataSetChanged();
                                }
                                if (explain) {
                                    showExplain(bean);
                                } else {
                                    rlExplain.setVisibility(View.GONE);
                                }
                                // The marker text is the Utils.MD5 value of a fixed key and is
                                // filtered out of the comments in groupMsgListener; the send
                                // result is ignored because the callback is null.
                                V2TIMManager.getInstance().sendGroupTextMessage(Utils.MD5("broadcastingProduct"), mOrgId,
                                        V2TIMMessage.V2TIM_PRIORITY_NORMAL, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    public void showExplain(LiveGoodsBean bean) {
        // Fills the explain bar; the price is formatted with numberF and the quantity is shown as
        // the raw string from the server.
        rlExplain.setVisibility(View.VISIBLE);
        Glide.with(this).load(bean.getGoodsCover()).transform(new GlideRoundTransform(5)).into(imgGoodsIcon);
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsPrice.setText(numberF.format(bean.getGoodsPrice()));
        tvGoodsNum.setText(bean.getLiveGoodsNum());
    }

    //设置：翻转镜头、禁言名单
    public void settingView() {
        mSettingDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_purchase_setting_dialog, null);
        mSettingDialog.setContentView(view);
        Window window = mSettingDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        LinearLayout llPurType = view.findViewById(R.id.llPurType);
        // Item index 0 flips the camera and index 1 opens the mute list; the click handler depends
        // on this order.
        String[] items = {"翻转镜头", "禁言名单"};
        for (int i = 0; i < items.length; i++) {
            // Captured as final so each click listener keeps its own index.
            final int index = i;
            View item = LayoutInflater.from(this).inflate(R.layout.layout_purchase_setting_item, null);
            TextView tvContent = item.findViewById(R.id.tvContent);
            tvContent.setText(items[i]);
            llPurType.addView(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSettingDialog.dismiss();
                    if (index == 0) {
                        mIsFrontCamera = !mIsFrontCamera;
                        // The camera is stopped before restarting with the new facing.
                        mLivePusher.stopCamera();
                        mLivePusher.startCamera(mIsFrontCamera);
                    } else {
                        tabooUserView();
                    }
                }
            });
        }
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingDialog.dismiss();
            }
        });
        mSettingDialog.setCancelable(true);
        mSettingDialog.show();
    }

    //点评论中的观众：可禁言
    public void tabooView(LiveComBean bean) {
        String userId = bean.getUserId();
        // Comments with no user id or from the anchor's own IM id open nothing.
        if (!Utils.isNotEmptyStr(userId) || userId.equals(GlobalVar.user_im_id)) {
            return;
        }
        mTabooDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_taboo_dialog, null);
        mTabooDialog.setContentView(view);
        mTabooDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvTabooNick = view.findViewById(R.id.tvTabooNick);
        tvTabooNick.setText(bean.getUserName());
        // 先查禁言名单，再决定按钮是"禁言"还是"已禁言"
        TextView tvTaboo = view.findViewById(R.id.tvTaboo);
        // The mute button stays hidden until TabooStatusCallback, which is given the user id and
        // the button, handles the mute-list response.
        tvTaboo.setVisibility(View.GONE);
        tabooListRequest(new TabooStatusCallback(this, userId, tvTaboo));
        mTabooDialog.setCancelable(true);
        mTabooDialog.show();
    }

    //禁言确认
    public void tabooConfirmDialog(String userId) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvTitleTip = view.findViewById(R.id.tv_title_tip);
        tvTitleTip.setText("确定禁言该用户吗？");
        view.findViewById(R.id.tv_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 禁言一天
                V2TIMManager.getGroupManager().muteGroupMember(mOrgId, userId, 24 * 3600, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(LivePushActivity.this, getString(R.string.live_sensitive_words_tip15));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the SDK's error description is shown as-is.
                        ToastUtils.showShort(LivePushActivity.this, desc);
                    }
                });
            }
        });
        view.findViewById(R.id.tv_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //禁言名单
    public void tabooUserView() {
        mTabooUserDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_taboo_user_dialog, null);
        mTabooUserDialog.setContentView(view);
        Window window = mTabooUserDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        RecyclerView rvTabooUser = view.findViewById(R.id.rvTabooUser);
        rvTabooUser.setLayoutManager(new MyLinearLayoutManager(this));
        TextView tvNoUsers = view.findViewById(R.id.tvNoUsers);
        // The list is filled asynchronously after the dialog is shown, by TabooListCallback with
        // the empty-state view and the list.
        getTabooList(rvTabooUser, tvNoUsers);
        mTabooUserDialog.setCancelable(true);
        mTabooUserDialog.show();
    }

    public void getTabooList(RecyclerView rvTabooUser, TextView tvNoUsers) {
        tabooListRequest(new TabooListCallback(this, tvNoUsers, rvTabooUser));
    }

    //直播间群组的禁言名单
    public void tabooListRequest(Callback callback) {
        // Every mute-list request goes through here with the caller's callback, so the status
        // check and the full list both read the same endpoint for mOrgId.
        FormBody body = new FormBody.Builder()
                .add("groupId", mOrgId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/live/tim/group/muted/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode != RESULT_OK) {
                    return;
                }
                try {
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    // Only the first selected item is used; an empty or missing result throws, and
                    // the exception is swallowed without any message.
                    Uri imgUri = Uri.fromFile(new File(result.get(0).getRealPath()));
                    OssFileUpUtil.fileUpload(this, "live_cover", imgUri, new OssFileUpListener() {
                        @Override
                        public void onUpSuccess(String imgUrl) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The cover URL and preview update on the UI thread only after
                                    // the upload succeeds, so a failed upload leaves the previous
                                    // cover in place.
                                    mLiveCover = imgUrl;
                                    showCover();
                                    ToastUtils.showShort(LivePushActivity.this, getString(R.string.upload_succeeded));
                                }
                            });
                        }

                        @Override
                        public void onUpFail() {
                            ToastUtils.showShort(LivePushActivity.this, getString(R.string.upload_fail));
                        }
                    });
                } catch (Exception e) {
                }
                break;
            case 10012:
                // While streaming, the picker has already added goods to the room, so the list is
                // refetched from the server rather than read locally.
                if (mIsPushing) {
                    // 直播中添加的商品已加入直播间
                    shopBagGoodsInfo();
                } else if (LiveGoodsConfirmActivity.choseGoodsData != null && LiveGoodsConfirmActivity.isAdded != -1) {
                    mShopBagData.clear();
                    mShopBagData.addAll(LiveGoodsConfirmActivity.choseGoodsData);
                    Collections.reverse(mShopBagData);
                    tvShopCount.setText(String.valueOf(mShopBagData.size()));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled first so its onFinish cannot start a push during teardown.
        if (mStartTimer != null) {
            mStartTimer.cancel();
        }
        if (mLivePusher != null) {
            // stopPush is called only if a push actually started; the camera and microphone are
            // stopped in every case since pushInit always starts them.
            if (mIsPushing) {
                mLivePusher.stopPush();
            }
            mLivePusher.stopCamera();
            mLivePusher.stopMicrophone();
        }
        if (ctTimer != null) {
            ctTimer.stop();
        }
        // IM cleanup is tied to mIsPushing because the listeners and group join are set up only
        // through startPush.
        if (mIsPushing) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mMsgListener);
            V2TIMManager.getInstance().removeGroupListener(mGroupListener);
            V2TIMManager.getInstance().quitGroup(mOrgId, null);
        }
        super.onDestroy();
        // ButterKnife is unbound after super.onDestroy, once nothing else in this method touches
        // the bound views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
