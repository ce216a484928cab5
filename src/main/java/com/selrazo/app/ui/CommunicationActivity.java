/*
 * Opens a one-to-one chat with a shop. The shop id, name, origin and type come either from a
 * deep-link URI or from intent extras. The shop detail request then logs in to the IM SDK, sets up
 * offline push and reads the shop user's profile. Only after all of that does it attach the chat
 * fragment and, for origin 2, show the goods card. Click handlers later read fields set during
 * that chain, such as chatFragment and the goods fields. Back handling opens the welcome screen
 * first when the chat came from a link and it is the only tracked activity.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomHelloMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CommunicationActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShopDetail)
    TextView tvShopDetail;
    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.tvGoodPrice)
    TextView tvGoodPrice;
    @BindView(R.id.llGoodsInfo)
    LinearLayout llGoodsInfo;
    @BindView(R.id.imgGoodsIcon)
    ImageView imgGoodsIcon;
    @BindView(R.id.imgCustomer)
    ImageView imgCustomer;
    /**
     * mIsFrom 2 is the only origin that shows the goods card; mOrgType 1 picks the org home
     * screen, and any other value picks the shop home screen.
     */
    int mGoodsType, mIsFrom, mOrgType, mInsType;
    /**
     * mNoticeUrl is set only when the screen is opened from a URI, and the back handlers use it to
     * recognise a link launch.
     */
    String mShopId, mShopName, mGoodsId, mGoodsIcon, mGoodsName, mNoticeUrl, mChatOrgName;
    double mGoodsPrice;
    TUIC2CChatFragment chatFragment;
    C2CChatPresenter presenter;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        // This activity adds itself to mAllActivity in comInit, so a size of 1 means no other
        // tracked screen is left; the welcome screen is started before finishing in that case.
        if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(CommunicationActivity.this, WelcomeActivity.class));
        }
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        toShopDetail();
    }

    @OnClick(R.id.imgGoodsClose)
    public void imgGoodsClose() {
        llGoodsInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvSend)
    public void tvSend() {
        sendGoodsInfo();
        // The card is hidden once its goods message has been handed to the chat view.
        llGoodsInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgCustomer)
    public void imgCustomer() {
        // chatFragment is set only after the IM login and the profile lookup in getOrgInfo
        // succeed, so until then a tap does nothing.
        if (chatFragment == null) {
            return;
        }
        Gson gson = new Gson();
        CustomHelloMessage customHelloMessage = new CustomHelloMessage();
        customHelloMessage.orgId = mShopId;
        customHelloMessage.text = "pc\u5e97\u94fa\u6b63\u5728\u4f11\u606f\u54e6\uff0c\u6682\u65f6\u65e0\u6cd5\u56de\u590d\u60a8\uff0c\u5ba2\u670d\u4e0a\u73ed\u540e\u4f1a\u4e3b\u52a8\u8054\u7cfb\u60a8~\u8c22\u8c22\u4eb2\u7684\u7406\u89e3\uff01";
        customHelloMessage.link = "\u5feb\u9012\u662f\u4ec0\u4e48\uff1fquestion\u6709\u8d27\u5417\uff1fquestion\u6709\u8d27\u5417\u4ec0\u4e48\u65f6\u5019\u53d1\u8d27\uff1f";
        // The JSON form of the message is both its custom data and its extension bytes, and its
        // text field is the description.
        String data = gson.toJson(customHelloMessage);
        TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(data, customHelloMessage.text, data.getBytes());
        chatFragment.chatView.sendMessage(customMessage, false);
    }

    @OnClick(R.id.llGoodsInfo)
    public void llGoodsInfo() {
        toGoodsDetail();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_communication);
        unbinder = ButterKnife.bind(this);
        comInit();
    }

    @SuppressLint("SetTextI18n")
    void comInit() {
        // Registers this screen in the shared activity list, whose size both back handlers compare
        // with 1.
        JCBApplication.mAllActivity.add(CommunicationActivity.this);
        // Raises the customer button above its siblings so it stays on top of the chat fragment
        // that is added to the layout later.
        imgCustomer.bringToFront();
        tvShopDetail.setVisibility(View.VISIBLE);
        tvShopDetail.setBackgroundResource(R.mipmap.mine_jgrz);
        try {
            // A non-null data URI marks a link launch; otherwise the same values come from extras,
            // with 0 as the default for the numbers.
            Uri uri = getIntent().getData();
            if (uri != null) {
                mNoticeUrl = String.valueOf(uri);
                // The deep link carries mec_id, org_name, customer_from and org_type as query
                // parameters. A missing or non-numeric customer_from counts as 0; such an org_type
                // throws here, and the catch below takes it.
                mShopId = uri.getQueryParameter("mec_id");
                mShopName = uri.getQueryParameter("org_name");
                mIsFrom = Utils.parseCount(uri.getQueryParameter("customer_from"));
                mOrgType = Integer.parseInt(uri.getQueryParameter("org_type"));
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    Utils.readAppData(CommunicationActivity.this);
                }
            } else {
                mIsFrom = getIntent().getIntExtra("customer_from", 0);
                mShopName = getIntent().getStringExtra("org_name");
                mShopId = getIntent().getStringExtra("mec_id");
                mOrgType = getIntent().getIntExtra("org_type", 0);
            }
        } catch (Exception e) {
            String message = "会话异常----------" + e.getMessage();
        }
        tvTitle.setText(mShopName);
        // The chat fragment reads this static token, so it is set before getOrgInfo creates the
        // fragment.
        TUIC2CChatFragment.token = GlobalVar.login_token;
        // Both requests are enqueued and run independently; only getOrgInfo leads to the chat
        // being shown.
        getOrgInfo(mShopId);//获取当前店铺的信息
        getOrgRemarks(1);//获取店铺常见问题回复
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled the same way as tv_back; any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
                startActivity(new Intent(CommunicationActivity.this, WelcomeActivity.class));
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressLint("SetTextI18n")
    void goodsInfo() {
        // The card's values come from intent extras, with 0 defaults for price, goods type and
        // project type.
        if (mIsFrom == 2) {//触达
            llGoodsInfo.setVisibility(View.VISIBLE);
            llGoodsInfo.bringToFront();
            try {
                mGoodsId = getIntent().getStringExtra("goods_id");
                mGoodsName = getIntent().getStringExtra("goods_name");
                mGoodsIcon = getIntent().getStringExtra("goods_icon");
                mGoodsPrice = getIntent().getDoubleExtra("goods_price", 0);
                mGoodsType = getIntent().getIntExtra("goods_type", 0);
                mInsType = getIntent().getIntExtra("ins_type", 0);
                if (Utils.isNotEmptyStr(mGoodsName)) {
                    tvGoodName.setText(mGoodsName);
                }
                Glide.with(this).load(mGoodsIcon).placeholder(R.mipmap.ser_detail_default).transform(new GlideRoundTransform(5)).into(imgGoodsIcon);
                // A price of exactly 0 shows a fixed string; any other price shows the raw double
                // followed by a suffix string, so 12 shows as "12.0" plus the suffix.
                if (mGoodsPrice == 0) {
                    tvGoodPrice.setText(getString(R.string.ind_con_dy));
                } else {
                    DecimalFormat df = new DecimalFormat("#0");
                    tvGoodPrice.setText(mGoodsPrice + getString(R.string.bc_item_tip2));
                }
            } catch (Exception e) {
            }
        }
    }

    public void toShopDetail() {
        Intent intent;
        // mOrgType 1 opens the org home screen; any other value, including the default 0, opens
        // the shop home screen.
        if (mOrgType == 1) {
            intent = new Intent(CommunicationActivity.this, ShopOrgHomeActivity.class);
        } else {
            intent = new Intent(CommunicationActivity.this, ShopHomeActivity.class);
        }
        intent.putExtra("mec_id", mShopId);
        startActivity(intent);
    }

    public void toGoodsDetail() {
        String message = "mGoodsType=======" + mGoodsType;
        Intent intent = null;
        // Goods type 1 opens a service detail with ser_ keys, and type 2 opens a project detail
        // with ins_ keys and the project type. Any other type, including 0, leaves intent null, so
        // nothing opens.
        switch (mGoodsType) {
            case 1://服务
                intent = new Intent(CommunicationActivity.this, SerDetailActivity.class);//服务详情
                intent.putExtra("ser_id", mGoodsId);
                intent.putExtra("ser_item_price", mGoodsPrice);
                break;
            case 2://项目
                intent = new Intent(CommunicationActivity.this, NewInsDetailActivity.class);//新的项目详情
                intent.putExtra("ins_id", mGoodsId);
                intent.putExtra("ins_item_price", mGoodsPrice);
                intent.putExtra("ins_type", mInsType);
                break;
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("mec_id", mShopId);
        startActivity(intent);
    }

    public void getOrgRemarks(int type) {
        FormBody formBody;
        String remarksUrl;
        // Type 1 asks for the shop's remarks when the page opens. Any other type also sends
        // mGoodsId and uses the goods remarks endpoint, which sendGoodsInfo requests after each
        // goods message.
        if (type == 1) {//点击进去页面
            formBody = new FormBody.Builder().add("orgId", mShopId).build();
            remarksUrl = "https://www.shop.example/api/live/tim/org/remarks";
        } else {//每次发送消息时
            formBody = new FormBody.Builder().add("orgId", mShopId).add("goodsId",
                    mGoodsId).build();
            remarksUrl = "https://www.shop.example/api/live/tim/good/remarks";
        }
        // The Authorization header is the bearer prefix joined directly to the login token.
        Request request = new Request.Builder().url(remarksUrl).addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // An unsuccessful response has its body closed here; a successful one is consumed
                // by string(), which reads the body and closes it.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    // OkHttp runs this callback off the main thread, so the follow-up work is
                    // posted to the UI thread.
                    CommunicationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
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

    //发送商品信息
    public void sendGoodsInfo() {
        Gson gson = new Gson();
        CustomHelloMessage customHelloMessage = new CustomHelloMessage();
        // Carries the same goods values the card shows, plus the goods id and type.
        customHelloMessage.orgId = mShopId;
        customHelloMessage.price = mGoodsPrice;
        customHelloMessage.title = mGoodsName;
        customHelloMessage.picUrl = mGoodsIcon;
        customHelloMessage.productId = mGoodsId;
        customHelloMessage.type = mGoodsType;
        customHelloMessage.text = "goods";
        String data = gson.toJson(customHelloMessage);
        // The goods title is both the message description and its extension bytes; a missing
        // title sends an empty extension.
        TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(data, customHelloMessage.title, customHelloMessage.title == null ? new byte[0] : customHelloMessage.title.getBytes());
        chatFragment.chatView.sendMessage(customMessage, false);
        // Then requests the goods remarks using the current mGoodsId.
        getOrgRemarks(2);
    }

    public void getOrgInfo(String orgId) {
        // The dialog is closed on a network failure or on any HTTP response.
        Utils.showDialog(CommunicationActivity.this);
        FormBody formBody = new FormBody.Builder()
                .add("orgId", orgId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/user/pub/org/shop/detail")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The dialog is closed on the network thread before parsing; the rest of the chain
                // runs on the UI thread.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    CommunicationActivity.this.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // optInt reads a missing code as 0, so only 200 continues.
                                // getJSONObject throws first if data is absent, and the catch
                                // below ends the chain.
                                int code = object.optInt("code");
                                final JSONObject js = object.getJSONObject("data");
                                if (code == 200) {
                                    // Logs in to the IM SDK with the stored user id and signature.
                                    // Every later step runs inside its success callback, so a
                                    // failed login leaves the screen without a chat.
                                    V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // The shop's IM user id comes from the detail's
                                            // userId; it is both the chat partner id and the user
                                            // whose profile is read.
                                            final String orgId = js.optString("userId");
                                            // Registers the stored push token for offline
                                            // notifications; on success that shop user id is
                                            // passed to Utils.bindUserID.
                                            V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(0, GlobalVar.tx_push_token, true);
                                            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    Utils.bindUserID(orgId);
                                                }

                                                @Override
                                                public void onError(int i, String s) {
                                                    String message = "setOfflinePushToken err code = " + i;
                                                }
                                            });

                                            // getUsersInfo takes a list, so the single id is
                                            // wrapped in one.
                                            final List<String> ready = new ArrayList<>();
                                            ready.add(orgId);
                                            V2TIMManager.getInstance().getUsersInfo(ready, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                                @Override
                                                public void onSuccess(List<V2TIMUserFullInfo> list) {
                                                    // A null or empty list leaves mChatOrgName unset, so
                                                    // the chat name stays null.
                                                    if (null != list && !list.isEmpty()) {
                                                        mChatOrgName = list.get(0).getNickName();
                                                        String message = "mChatOrgName========" + mChatOrgName;
                                                    }

                                                    // The profile's custom OrgId and OrgType bytes
                                                    // become static fields on the fragment; a missing
                                                    // key or an unparsable type goes to the catch, which
                                                    // resets only mOrgId.
                                                    try {
                                                        //机构ID
                                                        TUIC2CChatFragment.mOrgId = new String(list.get(0).getCustomInfo().get("OrgId"));
                                                        //机构类型
                                                        TUIC2CChatFragment.mOrgType = Integer.parseInt(new String(list.get(0).getCustomInfo().get("OrgType")));
                                                    } catch (Exception e) {
                                                        TUIC2CChatFragment.mOrgId = "";
                                                    }

                                                    //开通页面
                                                    ChatInfo chatInfo = new ChatInfo();
                                                    // 1: single (C2C) chat
                                                    chatInfo.setType(1);
                                                    chatInfo.setId(orgId);
                                                    chatInfo.setChatName(mChatOrgName);

                                                    boolean isC2C = TUIChatUtils.isC2CChat(chatInfo.getType());
                                                    chatFragment = new TUIC2CChatFragment();

                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("chatInfo", chatInfo);
                                                    chatFragment.setArguments(bundle);
                                                    // The presenter's listener is set up before the
                                                    // presenter is attached to the fragment.
                                                    presenter = new C2CChatPresenter();
                                                    presenter.initListener();
                                                    chatFragment.setPresenter(presenter);
                                                    FragmentManager fm = getSupportFragmentManager();
                                                    FragmentTransaction transaction = fm.beginTransaction();
                                                    transaction.replace(R.id.empty_view, chatFragment);
                                                    // commitAllowingStateLoss lets the commit go ahead
                                                    // even if the activity has already saved its state,
                                                    // since this callback can arrive late; in that case
                                                    // the fragment is not restored.
                                                    transaction.commitAllowingStateLoss();
                                                    // The goods card is shown only now, once
                                                    // chatFragment exists, because sending from the card
                                                    // goes through chatFragment.
                                                    goodsInfo();//触达商品信息
                                                }

                                                @Override
                                                public void onError(int i, String s) {
                                                    String message = "用户信息获取失败i====" + i + "s====" + s;
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            String message = "登录失败---" + code + "s===" + desc;
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-success status closes the body and the dialog without opening the
                    // chat.
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }

}
