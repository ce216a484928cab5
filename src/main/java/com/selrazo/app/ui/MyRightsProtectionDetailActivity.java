/*
 * Shows one rights-protection case for the signed-in user. It takes the case id from the "caseId"
 * extra, or from the ID query value when the screen is opened by a link. It then loads the case
 * detail and a list of recommended projects over HTTP and, on the main thread, fills the header,
 * the status text, the bottom action bar and a three-column grid of evidence pictures. The upload
 * button checks camera and storage permissions, opens a one-image picker, sends the file to object
 * storage through OssFileUpUtil and posts the returned path with the case id, ending in a success
 * dialog. Every request clears the shared paramsMap before adding its own keys, and isFromPush
 * makes back navigation restart the app.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.adapter.ShowTransactionPictureAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.ProjectRightsDetailBean;
import com.selrazo.app.bean.TransactionBean;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.LoginUtils;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.SpacesItemDecoration;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 我的维权详情
 */
public class MyRightsProtectionDetailActivity extends BaseActivity {
    @BindView(R.id.iv_right_close)
    public ImageView iv_right_close;
    /**
     * Tip banner whose text tv_right_tip is rewritten by status in getRightsData; ivRightClose
     * hides it and nothing on this screen shows it again.
     */
    @BindView(R.id.layout_right_tip)
    public LinearLayout layout_right_tip;
    @BindView(R.id.tv_right_tip)
    public TextView tv_right_tip;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.layout_my_rights_goods_info)
    public RelativeLayout layout_my_rights_goods_info;
    @BindView(R.id.iv_rights_project)
    public ImageView iv_rights_project;
    @BindView(R.id.tv_project_name)
    public TextView tv_project_name;
    @BindView(R.id.tv_shop_name)
    public TextView tv_shop_name;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    /**
     * Bottom action bar. getRightsData shows it with the upload and share buttons for status "20",
     * and with only the launch button for "31", "32", "41" and "42". It hides the bar for any
     * other status.
     */
    @BindView(R.id.layout_bottom)
    public LinearLayout layout_bottom;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    /**
     * Recommended projects list, bound in init to emptySearchProjectResultAdapter over
     * mAllRecommendDataList.
     */
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.tv_upload_pic)
    public TextView tv_upload_pic;
    @BindView(R.id.tv_share_letter)
    public TextView tv_share_letter;
    @BindView(R.id.tv_start_launch)
    public TextView tv_start_launch;
    /**
     * Evidence picture grid, three columns, backed by showPictureAdapter over mAllDataList.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;

    /**
     * Result of the last picker run. onActivityResult replaces it as a whole, and it is passed
     * back as the preselected items when the picker opens again.
     */
    public List<LocalMedia> mUploadSelectList = new ArrayList<>();
    /**
     * Remote paths to send in doUpload. It is cleared before each new pick and then holds only the
     * one path returned from storage.
     */
    public List<String> mPicUploadData = new ArrayList<>();
    public Snackbar snackbar;
    /**
     * Case id from the "caseId" extra, or the push link's ID value when that is non-empty. It is
     * sent with the detail request and the upload, and forwarded to the goods detail screen.
     */
    public String mCaseId;
    /**
     * Last loaded case detail. It stays null until getRightsData succeeds, so shareLetter does
     * nothing before then.
     */
    public ProjectRightsDetailBean.ProjectRightsDetailDataBean mEvent;
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();//推荐的数据
    /**
     * Grid items. They are appended in the same order as the URLs in mAllPicList, so a grid
     * position also indexes the matching URL for the image viewer.
     */
    public ArrayList<TransactionBean> mAllDataList = new ArrayList<>();
    public ShowTransactionPictureAdapter showPictureAdapter;
    /**
     * Image URLs in grid order, handed whole to ImageViewer when a tile is tapped.
     */
    public ArrayList<String> mAllPicList = new ArrayList<>();
    /**
     * Set only when the launch link carried a non-empty ID; onBackPressed then restarts the app at
     * WelcomeActivity.
     */
    public boolean isFromPush = false;

    @OnClick(R.id.iv_back)
    public void back() {//退出
        // Goes through onBackPressed so that the push-launch restart logic also applies to the
        // back icon.
        onBackPressed();
    }

    @OnClick(R.id.iv_right_close)
    public void ivRightClose() {//关闭提示
        layout_right_tip.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_my_rights_goods_info)
    public void myRightsGoodsInfo() {//我的维权商品信息
        Bundle bundle = new Bundle();
        // mCaseId is passed as it is and may be null if neither the extra nor a link supplied one.
        bundle.putString("caseId", mCaseId);
        RightsProtectionDetailActivity.openActivity(MyRightsProtectionDetailActivity.this, bundle);
    }

    @OnClick(R.id.tv_share_letter)
    public void shareLetter() {//分享维权委托书
        // Takes the first fileAttachment entry as the letter address and hands it to whatever app
        // handles ACTION_VIEW. Nothing happens before the detail has loaded or when ListUtils
        // reports the list empty.
        if (mEvent != null && !ListUtils.isEmpty(mEvent.getFileAttachment())) {
            String letterUrl = mEvent.getFileAttachment().get(0);
            Uri uri = Uri.parse(letterUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @OnClick(R.id.tv_upload_pic)
    public void UploadPic() {
        // When a permission is missing, the check starts a request and returns false, so the user
        // must tap again after granting. The picker's result comes back to onActivityResult under
        // request code 10001.
        if (isCheckPermissionAndCamera()) {
            choseCameraGallery(mUploadSelectList, 10001);
        }
    }

    @OnClick(R.id.tv_start_launch)
    public void tv_start_launch() {//发起拼团
        LaunchActivity.openActivity(MyRightsProtectionDetailActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is the static activity reference that the adapters, Glide calls and dialogs in
        // this class use as their context through BaseActivity.instance.
        instance = this;
        JCBApplication.getInstance().addActivity(MyRightsProtectionDetailActivity.this);
        setContentView(R.layout.activity_my_rights_protection_detail);
        // Binding has to happen before init, which reads the bound views; onDestroy releases
        // unbinder.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        ImmersionBar mImmersionBar = ImmersionBar.with(MyRightsProtectionDetailActivity.this);
        // Lets content draw under the status bar, then paints the bar white and switches to dark
        // icons with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so they stay visible on the white background.
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();//初始化状态栏
        StatusBarUtil.setDrawable(MyRightsProtectionDetailActivity.this, R.color.ffffff);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("我的维权");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        try {
            mCaseId = getIntent().getStringExtra("caseId");
            // A link's data overrides the extra. A non-empty ID replaces mCaseId, sets isFromPush
            // and reloads login data before any request below runs. A non-empty dataType marks the
            // push message read. Any exception here leaves whatever mCaseId the extra gave.
            Uri currentUri = getIntent().getData();
            if (currentUri != null) {
                String pushCaseId = currentUri.getQueryParameter("ID");
                String dataType = currentUri.getQueryParameter("dataType");
                if (!TextUtils.isEmpty(pushCaseId)) {
                    mCaseId = pushCaseId;
                    isFromPush = true;
                }
                if (!TextUtils.isEmpty(pushCaseId)) {
                    LoginUtils.initLoginData();
                }
                if (!TextUtils.isEmpty(dataType)) {
                    // doPushMessageRead fills paramsMap first; getRightsData and
                    // getRecommendedDataList clear it again before adding their own keys.
                    doPushMessageRead(dataType);
                }
            }
        } catch (Exception e) {
        }
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(BaseActivity.instance, LinearLayoutManager.VERTICAL, false));
        // The adapter is built over mAllRecommendDataList, and getRecommendedDataList refills that
        // same list in place before calling notifyDataSetChanged.
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(BaseActivity.instance, 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Items without a testId are ignored. Status 4, 5, 6 or 7 opens
                // CrowdfundingDetail2Activity; 3, -2 or -4 opens CrowdfundingDetailsActivity. Both
                // get testId and the status as a string, so status 6 is passed as "6". Any other
                // status does nothing.
                HomeFundingProjectBean.HomeFundingProjectDataBean dataStatus = emptySearchProjectResultAdapter.getAllData().get(position);

                if (TextUtils.isEmpty(dataStatus.getTestId())) {
                    return;
                }
                switch (dataStatus.getStatus()) {
                    case 5:
                    case 4:
                    case 6:
                    case 7:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", dataStatus.getTestId());
                        bundle.putString("status", String.valueOf(dataStatus.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(BaseActivity.instance, bundle);
                        break;
                    case -4:
                    case -2:
                    case 3:
                        Bundle bundles = new Bundle();
                        bundles.putString("testId", dataStatus.getTestId());
                        bundles.putString("status", String.valueOf(dataStatus.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(BaseActivity.instance, bundles);
                        break;
                }
            }
        });

        // The grid uses three columns with SpacesItemDecoration(10) between tiles, and its data
        // arrives later from getRightsData.
        showPictureAdapter = new ShowTransactionPictureAdapter(BaseActivity.instance, mAllDataList);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(BaseActivity.instance, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(showPictureAdapter);
        recycler_view.addItemDecoration(new SpacesItemDecoration(10));
        showPictureAdapter.setOnItemClickListener(new ShowTransactionPictureAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // mAllPicList holds the same URLs in the same order as the grid items, so position
                // selects the tapped picture. The viewer opens from the tapped view v with an
                // indicator.
                if (!ListUtils.isEmpty(mAllPicList)) {

                    ImageViewer mBuilder = ImageViewer.load(mAllPicList);
                    mBuilder.selection(position);
                    mBuilder.indicator(true);
                    mBuilder.imageLoader(new GlideImageLoader());
                    mBuilder.theme(R.style.ImageViewerTheme);
                    mBuilder.start(MyRightsProtectionDetailActivity.this, v);
                }
            }
        });

        // Both requests are sent one after the other without waiting. Each calls Utils.showDialog
        // and dismisses the dialog in its own callbacks.
        getRightsData();
        getRecommendedDataList();
    }

    /**
     * Posts caseId to the case detail endpoint, and JsonHttpCallback parses the reply into
     * ProjectRightsDetailBean. A code other than 200 shows the server message. A 200 with null
     * data, or an activity that is finishing, ends without changing the screen.
     */
    public void getRightsData() {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("caseId", mCaseId);
        OkHttpManager.getInstance().post("https://www.app-server.example/api/alltest/case/user/victim/detail", paramsMap, new JsonHttpCallback<ProjectRightsDetailBean>(ProjectRightsDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                // The loading dialog is dismissed on failure as well, so it does not stay over the
                // screen after a network error.
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String errorText = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(ProjectRightsDetailBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() == null)
                        return;
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        // Views are touched only inside runOnUiThread, which runs the block at
                        // once when already on the main thread and queues it otherwise.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // mEvent is stored before the null check so that shareLetter can
                                // use the detail even if the views are already unbound.
                                mEvent = result.getData();
                                if (layout_bottom == null) {
                                    return;
                                }
                                // Status "20" opens the bar with the upload and share buttons and
                                // the instruction to sign and upload the letter; any other status
                                // hides it here first.
                                if ("20".equals(mEvent.getVictimStatus())) {
                                    layout_bottom.setVisibility(View.VISIBLE);
                                    tv_upload_pic.setVisibility(View.VISIBLE);
                                    tv_share_letter.setVisibility(View.VISIBLE);
                                    tv_start_launch.setVisibility(View.GONE);
                                    tv_right_tip.setText("请下载打印维权委托书并签名，将已签字的维权委托书拍照以图片形式上传。");
                                } else {
                                    layout_bottom.setVisibility(View.GONE);
                                }

                                // Maps the status code to state and tip text. A status outside 10,
                                // 20, 31, 32, 41 and 42 leaves both views with the layout's own
                                // text.
                                if ("10".equals(mEvent.getVictimStatus())) {
                                    tv_state.setText("登记中");
                                    tv_tip.setText("工作人员将通过您预留的联系方式与您取得联系，请留意。");
                                } else if ("20".equals(mEvent.getVictimStatus())) {
                                    tv_state.setText("维权中");
                                    tv_tip.setText("维权已正式启动，请留意维权进展。");
                                } else if ("31".equals(mEvent.getVictimStatus())) {
                                    // %s inserts getRefundUserFee as it is. For example, a fee of
                                    // 120.5 shows "维权成功-赔偿款120.5元".
                                    tv_state.setText(String.format("维权成功-赔偿款%s元", mEvent.getRefundUserFee()));
                                    tv_tip.setText("赔偿款将在3-5个工作日内支付到指定银行账号，请注意查收。");
                                } else if ("32".equals(mEvent.getVictimStatus())) {
                                    tv_state.setText("维权成功-无案款");
                                    tv_tip.setText("已自行与商家达成和解");
                                } else if ("41".equals(mEvent.getVictimStatus())) {
                                    tv_state.setText("已取消");
                                    tv_tip.setText("您暂不符合本项目维权登记条件，感谢您对本项目的关注和支持！");
                                } else if ("42".equals(mEvent.getVictimStatus())) {
                                    tv_state.setText("已取消");
                                    tv_tip.setText("本项目已取消，感谢您的支持！");
                                }

                                // Runs after the status-20 block. For these four codes it reopens
                                // the bar hidden there, swaps in the launch button and replaces
                                // the tip.
                                if ("31".equals(mEvent.getVictimStatus()) ||
                                        "32".equals(mEvent.getVictimStatus()) ||
                                        "41".equals(mEvent.getVictimStatus()) ||
                                        "42".equals(mEvent.getVictimStatus())) {
                                    layout_bottom.setVisibility(View.VISIBLE);
                                    tv_upload_pic.setVisibility(View.GONE);
                                    tv_share_letter.setVisibility(View.GONE);
                                    tv_start_launch.setVisibility(View.VISIBLE);
                                    tv_right_tip.setText("发起抱团测，有机会获得更多赔偿哦~");
                                }
                                List<String> purchaseSamplePictureAttachment = mEvent.getPurchaseSamplePictureAttachment();
                                if (!ListUtils.isEmpty(purchaseSamplePictureAttachment)) {
                                    // Uses the first purchase sample picture with 5-radius rounded
                                    // corners; when there is none, the image view keeps its
                                    // existing image.
                                    Glide.with(BaseActivity.instance).load(purchaseSamplePictureAttachment.get(0)).placeholder(R.mipmap.ser_detail_default).transform(new GlideRoundTransform(5)).into(iv_rights_project);
                                }
                                tv_project_name.setText(mEvent.getCaseGoodsName());
                                tv_shop_name.setText(String.format("店铺名称：%s", mEvent.getCaseOrgName()));
                                tv_right.setText(String.format("权利主张：%s", mEvent.getCaseClaimsStr()));
                                tv_name.setText(mEvent.getVictimName());
                                tv_date.setText(mEvent.getVictimPurchaseTime());
                                // Utils.getDoubleString formats the purchase fee before the "元"
                                // suffix is appended.
                                tv_money.setText(Utils.getDoubleString(mEvent.getVictimPurchaseFee()) + "元");

                                // Grid order is every order screenshot, then the first invoice,
                                // then the first trade snapshot, then every other attachment. For
                                // example, 2 orders, 1 invoice, no snapshot and 1 other give 4
                                // tiles, and mAllPicList positions 0 to 3 match them.
                                List<TransactionBean> mAllData = new ArrayList<>();
                                if (!ListUtils.isEmpty(mEvent.getOrderAttachment())) {
                                    for (int j = 0; j < mEvent.getOrderAttachment().size(); j++) {
                                        TransactionBean transactionBean = new TransactionBean();
                                        transactionBean.setImgUrl(mEvent.getOrderAttachment().get(j));
                                        transactionBean.setTitleName("订单截图");
                                        mAllPicList.add(mEvent.getOrderAttachment().get(j));
                                        mAllData.add(transactionBean);
                                    }
                                }

                                if (!ListUtils.isEmpty(mEvent.getTicketAttachment())) {
                                    TransactionBean transactionBean = new TransactionBean();
                                    transactionBean.setImgUrl(mEvent.getTicketAttachment().get(0));
                                    transactionBean.setTitleName("电子发票");
                                    mAllPicList.add(mEvent.getTicketAttachment().get(0));
                                    mAllData.add(transactionBean);
                                }

                                if (!ListUtils.isEmpty(mEvent.getTradeAttachment())) {
                                    TransactionBean transactionBean = new TransactionBean();
                                    transactionBean.setImgUrl(mEvent.getTradeAttachment().get(0));
                                    transactionBean.setTitleName("交易快照");
                                    mAllPicList.add(mEvent.getTradeAttachment().get(0));
                                    mAllData.add(transactionBean);
                                }

                                if (!ListUtils.isEmpty(mEvent.getOtherAttachment())) {
                                    for (int j = 0; j < mEvent.getOtherAttachment().size(); j++) {
                                        TransactionBean transactionBean = new TransactionBean();
                                        transactionBean.setImgUrl(mEvent.getOtherAttachment().get(j));
                                        transactionBean.setTitleName("其他");
                                        mAllPicList.add(mEvent.getOtherAttachment().get(j));
                                        mAllData.add(transactionBean);
                                    }
                                }
                                // New tiles are appended to the list the grid adapter was built
                                // with, and notifyDataSetChanged redraws the grid.
                                mAllDataList.addAll(mAllData);
                                showPictureAdapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                    }

                } else {
                    // A non-200 code shows the server's msg; the screen keeps its layout defaults.
                    ToastUtils.showShort(MyRightsProtectionDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取测一测推荐项目
     */
    public void getRecommendedDataList() {
        // Runs right after getRightsData in init and shares paramsMap with it, so the map is
        // cleared before this request's only key is added.
        paramsMap.clear();
        paramsMap.put("type", "2");
        Utils.showDialog(this);
        OkHttpManager.getInstance().get("https://www.app-server.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() == null)
                        return;
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null title view means the views are unbound, and the update is
                                // skipped. Otherwise the list is refilled in place, and the title
                                // shows only when ListUtils finds items.
                                if (tv_recommended_title == null) return;
                                List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllData = result.getData();
                                mAllRecommendDataList.clear();
                                mAllRecommendDataList.addAll(mAllData);
                                emptySearchProjectResultAdapter.notifyDataSetChanged();
                                if (!ListUtils.isEmpty(mAllData)) {
                                    tv_recommended_title.setVisibility(View.VISIBLE);
                                } else {
                                    tv_recommended_title.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Exception e) {
                    }

                } else {
                    // Failures here are shown through ToastUtil, not ToastUtils as in the other
                    // requests.
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * Builds a body of caseId and the fileAttachment path list with fastjson and turns it into
     * JSON text with Gson. It then posts it directly on JCBApplication.client, not through
     * OkHttpManager, with the bearer token from GlobalVar and the JSON headers.
     */
    public void doUpload(List<String> picVideoList) {
        Utils.showDialog(this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("caseId", mCaseId);
        jsonObject.put("fileAttachment", picVideoList);
        RequestBody requestBody = RequestBody.create(BaseActivity.JSON, new Gson().toJson(jsonObject));
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .url("https://www.app-server.example/api/alltest/case/user/victim/upload")
                .post(requestBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is handed to onRequestFailed with the no-network message.
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP reply dismisses the dialog first, whether or not it succeeded.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read off the main thread before the finishing check. Only a body
                    // code of 200 opens the success dialog, and any other code shows msg. A body
                    // without an int code and a string msg throws inside the try, and nothing is
                    // shown.
                    String result = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                org.json.JSONObject jsonObject1 = new org.json.JSONObject(result);
                                int code = jsonObject1.getInt("code");
                                String msg = jsonObject1.getString("msg");
                                if (code == 200) {
                                    showUpLoadSuccessDialog();
                                } else {
                                    ToastUtils.showShort(MyRightsProtectionDetailActivity.this, msg);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                } else {
                    // A non-2xx reply is closed with no message to the user.
                    response.close();
                }
            }

        });
    }

    /**
     * 推送消息变已读
     */
    public void doPushMessageRead(String dataType) {
        // Tells the server that push messages of this dataType have been read. A 200 result
        // changes nothing on screen, and any other code shows the server message.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("dataType", dataType);
        OkHttpManager.getInstance().post("https://www.app-server.example/api/alltest/pub/message/read", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    result.getData();
                } else {
                    ToastUtils.showShort(MyRightsProtectionDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    public void choseCameraGallery(List<LocalMedia> selectedList, int requestCode) {
        // When the user is not logged in, one-key login starts instead of the picker, and upload
        // has to be tapped again afterwards.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("");
            return;
        }
        String mImgUrl = MyRightsProtectionDetailActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";
        try {
            // Works on a copy, so the removal below does not change selectedList itself.
            List<LocalMedia> localMedias = new ArrayList<>();
            localMedias.addAll(selectedList);
            for (int i = 0; i < localMedias.size(); i++) {
                if (localMedias.get(i).getRealPath().startsWith("https")) {
                    localMedias.remove(i);
                }
            }

            PictureSelectionModel pictureSelectionModel = PictureSelector.create(MyRightsProtectionDetailActivity.this)
                    .openGallery(SelectMimeType.ofImage());
            // Only one image per pick, which is why onActivityResult uploads only the first item.
            pictureSelectionModel.setMaxSelectNum(1);// 最大图片选择数量 int
            pictureSelectionModel.setImageSpanCount(3);// 每行显示个数 int
            pictureSelectionModel.setSelectedData(localMedias);
            pictureSelectionModel.setImageEngine(GlideEngine.createGlideEngine());
            // The result returns to onActivityResult under the given requestCode; UploadPic passes
            // 10001.
            pictureSelectionModel.forResult(requestCode);
        } catch (Exception e) {
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 10001 is handled. The picked file goes to object storage under
        // "delivery", and its returned path becomes the single entry doUpload sends. An exception,
        // such as a null real path reaching new File, ends with no message and no upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    try {
                        mUploadSelectList = PictureSelector.obtainSelectorList(data);
                        mPicUploadData.clear();
                        if (!ListUtils.isEmpty(mUploadSelectList)) {
                            String cutPath = mUploadSelectList.get(0).getRealPath();
                            Uri fileUri = Uri.fromFile(new File(cutPath));
                            Utils.showDialog(this);
                            OssFileUpUtil.fileUpload(MyRightsProtectionDetailActivity.this, "delivery", fileUri, new OssFileUpListener() {
                                @Override
                                public void onUpSuccess(String filePath) {
                                    Utils.dismissDialog();
                                    mPicUploadData.add(filePath);
                                    doUpload(mPicUploadData);
                                }

                                @Override
                                public void onUpFail() {
                                    Utils.dismissDialog();
                                    ToastUtil.toastShortMessage("上传图片失败");
                                }

                            });
                        }
                    } catch (Exception e) {
                    }

                    break;
            }
        }
    }

    public final void showUpLoadSuccessDialog() {
        // tv_know only closes the dialog. tv_look closes it and restarts MainActivity in a new,
        // cleared task with home_tag 4.
        Dialog mRemindDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_upload_success, null);
        mRemindDialog.setContentView(inflate);
        TextView tv_know = inflate.findViewById(R.id.tv_know);
        TextView tv_look = inflate.findViewById(R.id.tv_look);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemindDialog.dismiss();
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemindDialog.dismiss();
                Intent intent = new Intent(MyRightsProtectionDetailActivity.this, MainActivity.class);
                intent.putExtra("home_tag", 4);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        Window dialogWindow = mRemindDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        // A 60dp padding on each side with MATCH_PARENT width leaves the content 120dp narrower
        // than the screen; on a 360dp-wide screen it is 240dp wide.
        mRemindDialog.getWindow().getDecorView().setPadding(Utils.dip2px(MyRightsProtectionDetailActivity.this, 60), 0, Utils.dip2px(MyRightsProtectionDetailActivity.this, 60), 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度
        dialogWindow.setAttributes(lp);
        // The dialog can be closed by touching outside it or with back, as well as by its two
        // buttons.
        mRemindDialog.setCanceledOnTouchOutside(true);
        mRemindDialog.setCancelable(true);
        mRemindDialog.show();
    }

    /**
     * 调用相机前先检查权限。
     */
    public final boolean isCheckPermissionAndCamera() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted. When they are, both "asked and
        // refused" flags in TencentMmkvUtil are reset to false.
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionSdCard = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCamera == PackageManager.PERMISSION_GRANTED && permissionSdCard == PackageManager.PERMISSION_GRANTED) {
            //有权限
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        } else {
            //没有权限，申请权限。
            boolean isRequestCamera = TencentMmkvUtil.newInstance().getBoolean("isRequestCamera");
            // The camera explanation snackbar shows only when the flag is unset, the camera is
            // denied and the system would show no rationale. That is the state before the first
            // prompt and after a permanent refusal.
            if (!isRequestCamera && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                snackbar = Snackbar.make(this.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                showRightTip_2(snackbar, "相机权限使用说明\n优选通申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
            }
            // Only CAMERA is requested here, with code 18. Storage is requested from
            // onRequestPermissionsResult after that answer, so the two prompts appear one after
            // another.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Closes the camera explanation and may show the storage one under the same rule. It
            // records a camera refusal, then asks for write and read storage with code 19 whatever
            // the camera answer was.
            case 18:
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                //第一次申请权限，被拒绝后，下次再申请，看是否选择了不再提示
                boolean isRequestWriteExternalStorage = TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage");
                if (!isRequestWriteExternalStorage && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(this.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "存储权限使用说明\n优选通申存储权限，为了帮您实现分享照片，保存照片等功能");
                }
                // When the manufacturer is huawei, any denial sets the camera flag. On other
                // devices only a denial after which the system would still show a rationale sets
                // it.
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                }

                // A grant needs nothing more here; the user taps upload again to open the picker.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {   //选择了“始终允许”
                } else {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                break;
            case 19:
                // Same flag rule as above, applied to WRITE_EXTERNAL_STORAGE and the
                // isRequestWriteExternalStorage flag.
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                }
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                // Only the first result, write storage, is checked. A denial shows the toast
                // asking for camera and storage.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {   //选择了“始终允许”
                } else {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                break;
        }
    }

    /**
     * Hides the snackbar's own text and clears its background, then inserts the my_snackbar view.
     * The first 8 characters are coloured; in both callers' messages these are the title before
     * the line break, so shorter text would make setSpan throw.
     */
    private void showRightTip_2(final Snackbar mSnackbar, String groupName) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) mSnackbar.getView();
        TextView virtualTextView = snackbarLayout.findViewById(R.id.snackbar_text);
        virtualTextView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));

        View view = View.inflate(MyRightsProtectionDetailActivity.this, R.layout.my_snackbar, null);
        TextView textView = view.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(groupName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_333333));
        spannableString.setSpan(colorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        snackbarLayout.addView(view, 0);
        // The width is the screen width minus 15dp, and the height is copied from the snackbar
        // view's current layout params. The snackbar is pinned to the top centre with a 50dp
        // margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), mSnackbar.getView().getLayoutParams().height);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        layoutParams.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(layoutParams);
        mSnackbar.show();
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a push with a case id, the app restarts at
        // WelcomeActivity in a cleared task before this screen finishes.
        if (!TextUtils.isEmpty(mCaseId) && isFromPush) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing, for example from a request whose reply has
        // not yet arrived.
        Utils.dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //统计信息
    @Override
    public void onStart() {
        super.onStart();
        // StatService page start and end are paired in onStart and onStop under the same page
        // name.
        StatService.onPageStart(this, "我的维权详情");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "我的维权详情");
    }

    /**
     * Starts without extras, so mCaseId stays null unless the intent also carries link data.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyRightsProtectionDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bundle is expected to carry "caseId", which init reads as the case to load.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyRightsProtectionDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
