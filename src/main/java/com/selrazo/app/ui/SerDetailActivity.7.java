package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.InsDetailRecAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.JudgeNestedScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.menu.Menu;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

/**
 * Detail screen for one service: it shows test items or the intro web page, the recommended and
 * similar lists, sharing to WeChat, the top-right menu and the entrust/enquiry button. Banner
 * clicks arrive through OnBannerListener.
 */
public class SerDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * Being static, one value is shared by every instance of this activity, so opening another
     * service detail overwrites the id the earlier screen shares and sends.
     */
    public static String mSerId = "";
    public Dialog mShareDialog;
    public Dialog mSharePicDialog;
    public Uri mSecUri;

    public List<TestItemsBean> mTestItemsData = new ArrayList<>();

    public HotSerAdapter mRecSerAdapter, mSimilarAdapter;
    public List<HotSerBean> mRecSerData = new ArrayList<>();
    public List<HotSerBean> mSimilarData = new ArrayList<>();

    public String productName = "";
    public String mOrgType = "1";

    public String mCusPhoneNum;
    public String mGoodsPic;
    public String mOrderId;
    public double mPrice;

    public List<InsConBean> mICData = new ArrayList<>();
    public InsDetailRecAdapter mInsAdapter;
    public List<DataBean> mBannerData = new ArrayList<>();

    @BindView
    public LinearLayout mLlBottom;
    @BindView
    public LinearLayout mLlNoSer;
    @BindView
    public RelativeLayout mRlTop;
    @BindView
    public RecyclerView mRvRecSer;
    @BindView
    public RecyclerView mRvSimilar;
    @BindView
    public RecyclerView mRvTestItems;
    @BindView
    public JudgeNestedScrollView mSvDetail;
    @BindView
    public TextView mTvBack;
    @BindView
    public TextView mTvCall;
    @BindView
    public TextView mTvNoIntro;
    @BindView
    public TextView mTvSerIntro;
    @BindView
    public TextView mTvShare;
    @BindView
    public TextView mTvTestItems;
    @BindView
    public WebView mWvSerDetail;
    @BindView
    public RelativeLayout rlBottom;
    @BindView
    public RecyclerView rvSerDetailRec;

    /**
     * Bottom share sheet as wide as the display. Its options are handled by this activity's click
     * listener.
     */
    public void shareView() {
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        //将布局设置给Dialog
        mShareDialog.setContentView(view);
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置dialog在屏幕底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        //分享到微信好友
        TextView tv_ser_detail_share_wechat = view.findViewById(R.id.tv_ser_detail_share_wechat);
        tv_ser_detail_share_wechat.setOnClickListener(this);

        //分享到微信圈
        TextView tv_ser_detail_share_wechat_circle = view.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        tv_ser_detail_share_wechat_circle.setVisibility(View.VISIBLE);
        tv_ser_detail_share_wechat_circle.setOnClickListener(this);

        //复制分享链接
        TextView tv_ser_detail_share_link = view.findViewById(R.id.tv_ser_detail_share_link);
        tv_ser_detail_share_link.setOnClickListener(this);

        //分享图片
        TextView tv_ser_detail_share_pic = view.findViewById(R.id.tv_ser_detail_share_pic);
        tv_ser_detail_share_pic.setOnClickListener(this);

        //取消
        TextView tv_ser_share_cancel = view.findViewById(R.id.tv_ser_share_cancel);
        tv_ser_share_cancel.setOnClickListener(this);

        //设置Dialog点击外部可消失
        mShareDialog.setCancelable(true);
        //dialog显示
        mShareDialog.show();
    }

    /**
     * Centred dialog whose share button is handled by this activity. The close icon only dismisses
     * the dialog.
     */
    public void picShareView() {
        mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        //将布局设置给Dialog
        mSharePicDialog.setContentView(view);
        Window dialogWindow = mSharePicDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //设置dialog在屏幕中间
        TextView tv_share = view.findViewById(R.id.tv_share_pic_tofriend);
        tv_share.setOnClickListener(this);

        ImageView img_pic_tip = view.findViewById(R.id.img_share_pic_tip);
        ImageView img_close = view.findViewById(R.id.img_share_pic_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharePicDialog != null) {
                    mSharePicDialog.dismiss();
                }
            }
        });
        //设置Dialog点击外部可消失
        mSharePicDialog.setCancelable(true);
        //dialog显示
        mSharePicDialog.show();
    }

    public String mOrgId = "";

    /**
     * toOrgDetail and orgClick both open the organisation's shop home with mec_id and
     * manufacturer. mOrgType starts at "1" unless it is set elsewhere.
     */
    public void toOrgDetail(View view) {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        //跳转机构详情
        Intent orgDetailIntent = new Intent(this, ShopOrgHomeActivity.class);
        orgDetailIntent.putExtra("mec_id", mOrgId);
        orgDetailIntent.putExtra("manufacturer", mOrgType);
        startActivity(orgDetailIntent);
    }

    public void orgClick(View view) {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        Intent orgClickIntent = new Intent(this, ShopOrgHomeActivity.class);
        orgClickIntent.putExtra("mec_id", mOrgId);
        orgClickIntent.putExtra("manufacturer", mOrgType);
        startActivity(orgClickIntent);
    }

    /**
     * Empty state: hides the detail, share and bottom bars, loads recommendations and shows the
     * "no service" layout with the top bar.
     */
    public void noService() {
        mTvBack.setBackgroundResource(R.mipmap.top_back);
        mTvShare.setVisibility(View.GONE);
        mSvDetail.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        recommendSer();
        mLlNoSer.setVisibility(View.VISIBLE);
        mRlTop.setVisibility(View.VISIBLE);
    }

    /**
     * 热门服务
     */
    public void hotService() {
        // Each tap opens a new instance of this activity for the tapped service and its
        // organisation. Without a network it goes to the no-network screen instead.
        mRecSerAdapter = new HotSerAdapter(SerDetailActivity.this, mRecSerData, 1, Glide.with(this));
        mRvRecSer.setAdapter(mRecSerAdapter);
        mRecSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String recSerId = mRecSerData.get(position).getId();
                String mecId = mRecSerData.get(position).getOrgId();
                Intent recSerIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
                recSerIntent.putExtra("ser_id", recSerId);
                recSerIntent.putExtra("ser_item_price", mPrice);
                recSerIntent.putExtra("mec_id", mecId);
                startActivity(recSerIntent);
            }
        });
    }

    /**
     * 相似服务
     */
    public void similarService() {
        mSimilarAdapter = new HotSerAdapter(SerDetailActivity.this, mSimilarData, 1, Glide.with(this));
        mRvSimilar.setAdapter(mSimilarAdapter);
        mSimilarAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String simSerId = mSimilarData.get(position).getId();
                String mecId = mSimilarData.get(position).getOrgId();
                Intent simSerIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
                simSerIntent.putExtra("ser_id", simSerId);
                simSerIntent.putExtra("ser_item_price", mPrice);
                simSerIntent.putExtra("mec_id", mecId);
                startActivity(simSerIntent);
            }
        });
    }


    /**
     * Reopens this same service in a new instance, passing the lowest test-item price.
     */
    public void serDetailClick(View v) {
        Intent detailIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
        detailIntent.putExtra("ser_id", mSerId);
        List<Double> arrPrice = new ArrayList<>();
        for (int i = 0; i < mTestItemsData.size(); i++) {
            arrPrice.add(mTestItemsData.get(i).getPrice());
        }
        // mTestItemsData must not be empty, since Collections.min throws NoSuchElementException on
        // an empty list. For item prices 80, 50 and 120, the new screen gets 50.
        double serPrice = Collections.min(arrPrice);
        detailIntent.putExtra("ser_item_price", serPrice);
        detailIntent.putExtra("mec_id", mOrgId);
        startActivity(detailIntent);
    }

    @Override
    public String buildTransaction(final String type) {
        // Each WeChat request gets its own transaction tag: "img" plus the current milliseconds,
        // for example "img" + 123 gives "img123". A null type gives just the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds the share card (name, price, QR code, product picture) and sends it as an image to a
     * WeChat chat. mSharePicDialog must already exist, since its window is read here.
     */
    @SuppressLint("SetTextI18n")
    public void sharePicView() {
        View viewPic = View.inflate(this, R.layout.layout_share_pic_view, null);
        Window dialogWindow = mSharePicDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //设置dialog在屏幕中间
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        int picWidth = d.getWidth(), picHeight = d.getHeight();
        lp.width = picWidth; // 宽度
        lp.height = picHeight;
        ImageView imgPic = viewPic.findViewById(R.id.img_share_pic);
        ImageView imgSharePicQRCode = viewPic.findViewById(R.id.img_share_pic_qrcord);
        TextView tvSharePicName = viewPic.findViewById(R.id.tv_share_pic_name);
        TextView tvSharePicPrice = viewPic.findViewById(R.id.tv_share_pic_price);
        tvSharePicName.setText(productName);
        String strShareName = "产品名称" + productName;
        // A price of exactly 0 shows the ind_con_dy text instead of a number. Other prices go
        // through numberF, then Utils.setPrice with size 14.
        if (mPrice == 0) {
            tvSharePicPrice.setText(getString(R.string.ind_con_dy));
        } else {
            String price = numberF.format(mPrice);
            Utils.setPrice(tvSharePicPrice, price, 14);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String extInfo = "";
                try {
                    JSONObject applyExtInfo = new JSONObject();
                    JSONObject serDetail = new JSONObject();
                    serDetail.put("serId", mSerId);
                    applyExtInfo.put("serDetail", serDetail);
                    extInfo = applyExtInfo.toString();
                } catch (Exception e) {
                }
                // With mSerId "42" the query ends in extinfo={"serDetail":{"serId":"42"}}. If
                // building the JSON fails, extInfo stays empty and the URL ends in "extinfo=".
                String strUrl = "https://mobile.shop.example/#/share/serve?id=" + mSerId + "&extinfo=" + extInfo;
                Bitmap qrBitmap;
                if (Utils.isEmptyStr(strUrl)) {
                    qrBitmap = Utils.createQRCodeBitmap(SerDetailActivity.this, strUrl);
                } else {
                    qrBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                }
                imgSharePicQRCode.setImageBitmap(qrBitmap);
                String picUrl;
                // The first banner image is used on the card. Without banners, the default picture
                // is written to the media store on every share and that new entry's path is
                // loaded.
                if (mBannerData != null && mBannerData.size() > 0) {
                    picUrl = mBannerData.get(0).imageUrl;
                } else {
                    Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                    String path = MediaStore.Images.Media.insertImage(SerDetailActivity.this.getContentResolver(), bm2,"","");
                    picUrl = Uri.parse(path).getPath();
                }
                // Glide fills imgPic asynchronously, so the thread below may capture the card
                // before the product image arrives.
                Glide.with(SerDetailActivity.this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imgPic.setImageBitmap(resource);
                    }
                });

                // The card is turned into a bitmap, saved to the album and sent to WeChat off the
                // UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bmp = Utils.viewToBitmap(viewPic);
                        //保存到本地相册
                        Utils.saveImg(SerDetailActivity.this, viewPic, bmp);
                        WXImageObject imgObj = new WXImageObject(bmp);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        // The thumbnail is a fixed 120x120 scaled copy. bmp is recycled only after
                        // both the image object and the thumbnail were built from it, so nothing
                        // after this point may read bmp.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                        bmp.recycle();
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession sends to a single chat, not to the moments feed.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        FinalUtils.wx_api.sendReq(req);
                    }
                }).start();
            }
        });

        // When this method already runs on the UI thread, runOnUiThread runs the block at once, so
        // the dialog closes after the card and share thread are set up.
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    /**
     * 服务推荐数据
     */
    public void serRecInfo() {
        // The list is only made visible here when there is data and is never hidden, so its
        // initial visibility decides the empty case.
        if (mICData != null && mICData.size() > 0) {
            rvSerDetailRec.setVisibility(View.VISIBLE);
        }
        mInsAdapter = new InsDetailRecAdapter(SerDetailActivity.this, mICData);
        rvSerDetailRec.setAdapter(mInsAdapter);
        mInsAdapter.setOnItemClickListener(new InsDetailRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // A recommendation carries its own price, while the hot and similar lists below
                // pass this screen's mPrice.
                String serRecId = mICData.get(position).getIc_id();
                double serItemPrice = mICData.get(position).getIc_price();

                Intent recSerIntent = new Intent(SerDetailActivity.this, SerDetailActivity.class);
                recSerIntent.putExtra("ser_id", serRecId);
                recSerIntent.putExtra("mec_id", mOrgId);
                recSerIntent.putExtra("ser_item_price", serItemPrice);
                startActivity(recSerIntent);
            }
        });
    }

    public void serTestItems() {
        mTvTestItems.setTextColor(getColor(R.color.home_top_blue));
        mTvSerIntro.setTextColor(getColor(R.color.find_test_jgtj));
        mWvSerDetail.setVisibility(View.GONE);
        mTvNoIntro.setVisibility(View.GONE);
        mRvTestItems.setVisibility(View.VISIBLE);
        // A non-empty mOrderId loads the items already bought for that order. Otherwise the
        // service's general test items are loaded.
        if (!TextUtils.isEmpty(mOrderId)) {
            getBuyTestItem();
        } else {
            getTestItems();
        }
        mSvDetail.setKeepScreenOn(false);
    }

    public void serIntroduction() {
        mSvDetail.setKeepScreenOn(false);
        mTvTestItems.setTextColor(getColor(R.color.find_test_jgtj));
        mTvSerIntro.setTextColor(getColor(R.color.home_top_blue));
        mRvTestItems.setVisibility(View.GONE);
        mWvSerDetail.setVisibility(View.VISIBLE);
        serDetail();
    }

    /**
     * The menu matches each tapped action by comparing its name with a string resource, so a label
     * and its comparison must use the same resource.
     */
    public void rightMenu() {
        menu = new Menu(this, mTvShare);
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int popMenuId, Object Obj) {
                try {
                    PopMenuAction action = (PopMenuAction) Obj;
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.home_dem_dyn_share))) {
                        if (GlobalVar.isLogin) {
                            shareView();
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("serShare");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.mine_common_fun6))) {
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(SerDetailActivity.this, ShoppingCartActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("serDetail");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.notice_message))) {
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(SerDetailActivity.this, NoticeActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("msg");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_home))) {
                        Intent mainIntent = new Intent(SerDetailActivity.this, MainActivity.class);
                        // Clearing the task makes MainActivity the only remaining activity.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                    }
                    //我的检测单
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.top_menu_ser_order))) {
                        if (GlobalVar.isLogin) {
                            Intent orderIntent = new Intent(SerDetailActivity.this, MyOrderActivity.class);
                            startActivity(orderIntent);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("serOrder");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.news_detail_menu_tip1))) {
                        if (GlobalVar.isLogin) {
                            toActivity(getString(R.string.setting_feedback),
                                    "https://mobile.shop.example/#/question/submit");
                        } else {
                            // The tag passed to login is "feedback" followed by JSON, for example
                            // feedback{"title":...,"url":...}, so the page can still open after
                            // login.
                            JSONObject feedbackIntent = new JSONObject();
                            feedbackIntent.put("title", getString(R.string.setting_feedback));
                            feedbackIntent.put("url", "https://mobile.shop.example/#/question/submit");
                            String extInfo = feedbackIntent.toString();
                            oneKeyLoginUtil.oneKeyLogin("feedback" + extInfo);
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_mine))) {
                        Intent mainIntent = new Intent(SerDetailActivity.this, MainActivity.class);
                        // home_tag 4 selects a tab in MainActivity, and the flags clear the task
                        // so MainActivity becomes the only activity.
                        mainIntent.putExtra("home_tag", 4);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                    }
                    // menu.hide() runs only after a branch finishes normally. A return or an
                    // exception above leaves the menu open, and exceptions are swallowed.
                    menu.hide();
                } catch (Exception e) {
                }
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.home_dem_dyn_share));
        action.setActionClickListener(popActionClickListener);
        action.setIconResId(R.mipmap.top_menu_share);
        actions.add(action);
        PopMenuAction action1 = new PopMenuAction();
        action1.setActionName(getResources().getString(R.string.notice_message));
        action1.setActionClickListener(popActionClickListener);
        action1.setIconResId(R.mipmap.top_menu_msg);
        actions.add(action1);

        PopMenuAction action2 = new PopMenuAction();
        action2.setActionName(getResources().getString(R.string.title_home));
        action2.setIconResId(R.mipmap.top_menu_home);
        action2.setActionClickListener(popActionClickListener);
        actions.add(action2);
        PopMenuAction action3 = new PopMenuAction();
        action3.setActionName(getResources().getString(R.string.top_menu_ser_order));
        action3.setIconResId(R.mipmap.top_menu_ins_order);
        action3.setActionClickListener(popActionClickListener);
        actions.add(action3);

        //我的
        PopMenuAction action4 = new PopMenuAction();
        action4.setActionName(getResources().getString(R.string.title_mine));
        action4.setIconResId(R.mipmap.top_menu_mine);
        action4.setActionClickListener(popActionClickListener);
        actions.add(action4);
        //问题反馈
        PopMenuAction action5 = new PopMenuAction();
        action5.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
        action5.setIconResId(R.mipmap.top_menu_feedback);
        action5.setActionClickListener(popActionClickListener);
        actions.add(action5);

        menu.setMenuAction(actions);
        menu.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When mSecUri is set and this is the only tracked activity, Back opens
            // WelcomeActivity so the task is not left empty. Returning false after finish() skips
            // the default Back handling.
            if (mSecUri != null && JCBApplication.mAllActivity.size() == 1) {
                startActivity(new Intent(SerDetailActivity.this, WelcomeActivity.class));
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The action depends on the button's current label, so these case strings must match the text
     * set on mTvCall exactly. Any other label maps to -1 and does nothing. Without a login it
     * starts one-key login with the "serDetail" tag.
     */
    public void serEntrust() {
        if (GlobalVar.isLogin) {
            int serType;
            String btnType = mTvCall.getText().toString();
            switch (btnType) {
                case "立即委托":
                    serType = 1;
                    break;
                case "在线询价":
                case "在线咨询":
                    serType = 2;
                    break;
                case "联系电话":
                    serType = 0;
                    break;
                default:
                    serType = -1;
                    break;
            }
            switch (serType) {
                case 0:
                    //联系电话
                    customerView(mCusPhoneNum);
                    break;
                case 1:
                    //立即委托
                    testItemsView();
                    break;
                case 2:
                case 3:
                    //在线询价和在线咨询
                    toTuiChatActivity(orgImUserId, mOrgId, mSerId, productName, 1, 2, mGoodsPic, mPrice);
                    break;
            }
        } else {
            oneKeyLoginUtil.oneKeyLogin("serDetail");
        }
    }
}
