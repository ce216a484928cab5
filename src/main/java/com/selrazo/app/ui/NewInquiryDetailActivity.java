/*
 * Shows one inquiry fetched by id and adapts the screen to two roles. detailInit chooses the role
 * once, by whether the intent carries a non-empty inquiry_type. getInquiryDetail posts the id and,
 * on the UI thread, hands the data object to inquiryInfo. inquiryInfo fills the common fields and
 * calls annexInfo, then runs either the owner branch (quoting providers and the cancel bar) or the
 * provider branch (contact details or the quote button). inquiryGrab and inquiryCancel post their
 * own requests, and on success they call getInquiryDetail again, so the whole screen is redrawn
 * from fresh data.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InqPicAnnexAdapter;
import com.selrazo.app.bean.AnnexBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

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
 * 询价详情（检测服务 / 仪器耗材）。带 inquiry_type 时是发布者查看自己的询价（可取消），
 * 否则是服务商查看询价大厅的询价（可报价，报价后可见联系方式）。
 */
public class NewInquiryDetailActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate. The response handler treats a null tvInqStatus as a
     * sign that the views are no longer bound.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Bound to tv_submit but used as the top-right menu icon, which tv_submit() passes to
     * rightMenu.
     */
    @BindView(R.id.tv_submit)
    public TextView tvMenu;
    @BindView(R.id.tvInqStatus)
    public TextView tvInqStatus;
    @BindView(R.id.llInqTop)
    public RelativeLayout llInqTop;
    @BindView(R.id.tvGoodsName)
    public TextView tvGoodsName;
    @BindView(R.id.tvItemOrNumTip)
    public TextView tvItemOrNumTip;
    @BindView(R.id.tvItemOrNum)
    public TextView tvItemOrNum;
    @BindView(R.id.tvInqTime)
    public TextView tvInqTime;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    /**
     * Shown only in the provider branch of inquiryInfo.
     */
    @BindView(R.id.llRecOrder)
    public LinearLayout llRecOrder;
    @BindView(R.id.tvLimit)
    public TextView tvLimit;
    @BindView(R.id.tvContact)
    public TextView tvContact;
    @BindView(R.id.tvPhoneNum)
    public TextView tvPhoneNum;
    @BindView(R.id.tvNoShop)
    public TextView tvNoShop;
    /**
     * Filled by recShopInfo with one row per quoting provider, and only in the owner branch.
     */
    @BindView(R.id.llRecShop)
    public LinearLayout llRecShop;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.llAccShop)
    public LinearLayout llAccShop;
    @BindView(R.id.tvOrgName)
    public TextView tvOrgName;
    /**
     * Holds the customer's name and phone. It is visible only in the provider branch when the data
     * says ordered.
     */
    @BindView(R.id.llOrderReceive)
    public LinearLayout llOrderReceive;
    @BindView(R.id.tvCallCus)
    public TextView tvCallCus;
    @BindView(R.id.rlInqDetailBottom)
    public RelativeLayout rlInqDetailBottom;
    @BindView(R.id.tvInqCancel)
    public TextView tvInqCancel;
    @BindView(R.id.tvAddressTip)
    public TextView tvAddressTip;
    @BindView(R.id.tvGoodsNameTip)
    public TextView tvGoodsNameTip;
    @BindView(R.id.llTestItem)
    public LinearLayout llTestItem;
    /**
     * inquiryInfo and snatchDisabled set its enabled flag, and tvOrderSnatch() reads that flag as
     * its first guard.
     */
    @BindView(R.id.tvOrderSnatch)
    public TextView tvOrderSnatch;
    @BindView(R.id.rlInqAnnex)
    public RelativeLayout rlInqAnnex;
    @BindView(R.id.rvPicAnnex)
    public RecyclerView rvPicAnnex;
    @BindView(R.id.llPicAnnex)
    public LinearLayout llPicAnnex;
    @BindView(R.id.llFileAnnex)
    public LinearLayout llFileAnnex;
    @BindView(R.id.tvFileAnnex)
    public TextView tvFileAnnex;

    /**
     * getInquiryDetail sends an empty string in its place when the intent carried no inquiry_id.
     */
    public String mInquiryId;
    //发布者本人查看
    public boolean mIsMine;
    /**
     * Set only when the provider branch sees ordered true. tvCallCus does nothing until then.
     */
    public String mPhone;
    /**
     * Holds only the first non-image attachment's URL. annexInfo resets it to null on each load,
     * and null hides the file row.
     */
    public String mFileUrl;
    /**
     * mPicAdapter was built on this same list object, so annexInfo clears and refills it in place
     * instead of replacing it.
     */
    public List<AnnexBean> mPicData = new ArrayList<>();
    /**
     * Filled in step with mPicData in the same order, so a tapped grid position is also the right
     * index for the image viewer.
     */
    public ArrayList<String> mPicUrls = new ArrayList<>();
    public InqPicAnnexAdapter mPicAdapter;
    /**
     * A new dialog is assigned on every tap of the cancel button. The field lets the dialog's own
     * buttons dismiss it.
     */
    public Dialog mCancelDialog;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu(tvMenu, 7);
    }

    //联系客户
    @OnClick(R.id.tvCallCus)
    public void tvCallCus() {
        if (Utils.isNotEmptyStr(mPhone)) {
            customerView(mPhone);
        }
    }

    //取消询价
    @OnClick(R.id.tvInqCancel)
    public void tvInqCancel() {
        inqCancelView();
    }

    //抢单报价
    @OnClick(R.id.tvOrderSnatch)
    public void tvOrderSnatch() {
        // Returns early when inquiryInfo or snatchDisabled has disabled the button, so no grab
        // request is sent.
        if (!tvOrderSnatch.isEnabled()) {
            return;
        }
        // A logged-out user is sent to one-key login with the marketInq tag. Nothing here retries
        // the grab afterwards.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("marketInq");
            return;
        }
        // 未认证机构不能报价
        if (!Utils.isNotEmptyStr(GlobalVar.org_id)) {
            ToastUtils.showShort(this, getString(R.string.inq_confirm_sure_tip2));
            return;
        }
        inquiryGrab();
    }

    //文件附件
    @OnClick(R.id.tvFileAnnex)
    public void tvFileAnnex() {
        if (Utils.isNotEmptyStr(mFileUrl)) {
            // The parsed URI goes to whichever app the system picks for ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mFileUrl)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inquiry_detail);
        // detailInit runs after bind because it uses the bound views at once. unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        detailInit();
    }

    public final void detailInit() {
        tvTitle.setText(getString(R.string.inquiry_detail));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu, 44);
        mInquiryId = getIntent().getStringExtra("inquiry_id");
        // Only presence matters: any non-empty inquiry_type, whatever its value, selects the owner
        // view.
        mIsMine = Utils.isNotEmptyStr(getIntent().getStringExtra("inquiry_type"));

        // Four pictures per row.
        rvPicAnnex.setLayoutManager(new GridLayoutManager(this, 4));
        mPicAdapter = new InqPicAnnexAdapter(this, mPicData);
        rvPicAnnex.setAdapter(mPicAdapter);
        // Opens the image viewer on the full URL list, starting at the tapped picture. This relies
        // on annexInfo keeping mPicUrls in step with mPicData.
        mPicAdapter.setOnItemClickListener(new InqPicAnnexAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a click that reports a negative position, or that comes while no picture
                // URL is loaded.
                if (position < 0 || mPicUrls.isEmpty()) {
                    return;
                }
                ImageViewer viewer = ImageViewer.load(mPicUrls);
                viewer.selection(position);
                viewer.indicator(true);
                viewer.imageLoader(new GlideImageLoader());
                viewer.theme(R.style.ImageViewerTheme);
                viewer.start(NewInquiryDetailActivity.this, view);
            }
        });
        getInquiryDetail();
    }

    //询价详情
    public void getInquiryDetail() {
        // The loading dialog is dismissed in both callbacks, including for a non-success HTTP
        // reply.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("id", mInquiryId == null ? "" : mInquiryId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/goods/delivery/order/info")
                .post(body)
                .build();
        // OkHttp runs these callbacks on a worker thread, so the body is read there and all view
        // work is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // Read on the worker thread before posting, so the network read does not block
                    // the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // optInt returns 0 when code is missing. Any code other than 200,
                                // including a missing one, shows the server msg and leaves the
                                // screen as it was.
                                if (object.optInt("code") != 200) {
                                    ToastUtils.showShort(NewInquiryDetailActivity.this, object.optString("msg"));
                                    return;
                                }
                                // 视图已解绑时不再填充
                                if (tvInqStatus != null) {
                                    // getJSONObject throws when data is missing. The catch below
                                    // logs it, and the screen stays unchanged.
                                    inquiryInfo(object.getJSONObject("data"));
                                }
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

    @SuppressLint("SetTextI18n")
    public void inquiryInfo(JSONObject data) {
        // The opt getters default to 0 and false, so a missing status falls to the default label,
        // and a missing ordered counts as not quoted.
        int status = data.optInt("status");
        boolean ordered = data.optBoolean("ordered");
        int providerNumber = data.optInt("providerNumber");
        int successNumber = data.optInt("successNumber");
        // Statuses 1, 2 and 3 each get their own label. Any other value, including a missing one,
        // shows the finished label.
        switch (status) {
            case 1:
                tvInqStatus.setText(getString(R.string.my_inq_tip));
                break;
            case 2:
                tvInqStatus.setText(getString(R.string.my_inq_tip1));
                break;
            case 3:
                tvInqStatus.setText(getString(R.string.inq_received_tip));
                break;
            default:
                tvInqStatus.setText(getString(R.string.bidding_finished));
                break;
        }

        tvGoodsName.setText(data.optString("goodsName"));
        // 1 仪器耗材：采购数量；2 检测服务：检测项目
        if (data.optInt("serviceType") == 1) {
            tvGoodsNameTip.setText(getString(R.string.title_consumables));
            tvItemOrNumTip.setText(getString(R.string.inq_home_pur_num));
            tvItemOrNum.setText(data.optString("number") + data.optString("unit"));
            tvAddressTip.setText(getString(R.string.inq_rel_address));
        } else {
            tvGoodsNameTip.setText(getString(R.string.home_type1));
            tvItemOrNumTip.setText("检测项目");
            tvItemOrNum.setText(data.optString("categoryName"));
            tvAddressTip.setText("所在地区");
        }
        // Hidden when the text just set is empty. For serviceType 1 that needs both number and
        // unit to be absent.
        llTestItem.setVisibility(Utils.isNotEmptyStr(tvItemOrNum.getText().toString()) ? View.VISIBLE : View.GONE);
        tvInqTime.setText(data.optString("endDate"));
        tvAddress.setText(data.optString("regionName"));
        // For example, providerNumber 3 and successNumber 1 give a line saying 3 providers may
        // quote and 1 already has.
        tvLimit.setText("限" + providerNumber + "家服务商报价，已报价" + successNumber + "家");

        // optJSONArray yields null when attachments is missing or is not an array, and annexInfo
        // treats that as no attachments.
        annexInfo(data.optJSONArray("attachments"));

        // 定向询价的服务商
        String orgName = data.optString("orgName");
        if (Utils.isNotEmptyStr(orgName)) {
            llAccShop.setVisibility(View.VISIBLE);
            tvOrgName.setText(orgName);
        } else {
            llAccShop.setVisibility(View.GONE);
        }

        // Each branch sets the visibility of both roles' blocks on every call, so a reload after a
        // grab or a cancel redraws from the new data.
        if (mIsMine) {
            // 发布者：已报价的服务商，可取消进行中的询价
            llRecOrder.setVisibility(View.GONE);
            llOrderReceive.setVisibility(View.GONE);
            tvOrderSnatch.setVisibility(View.GONE);
            recShopInfo(data.optJSONArray("businessList"));
            tvTip.setText("已有" + successNumber + "家服务商报价");
            // Only statuses 1, 2 and 3 show the cancel button and its bottom bar. Any other status
            // hides both.
            boolean canCancel = status == 1 || status == 2 || status == 3;
            tvInqCancel.setVisibility(canCancel ? View.VISIBLE : View.GONE);
            rlInqDetailBottom.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        } else {
            // 服务商：报价后可见联系方式
            llRecShop.setVisibility(View.GONE);
            tvNoShop.setVisibility(View.GONE);
            tvInqCancel.setVisibility(View.GONE);
            llRecOrder.setVisibility(View.VISIBLE);
            // When ordered is true, the phone is stored for tvCallCus and the bottom bar with the
            // quote button is hidden.
            if (ordered) {
                mPhone = data.optString("userPhone");
                llOrderReceive.setVisibility(View.VISIBLE);
                tvContact.setText(data.optString("userName"));
                tvPhoneNum.setText(mPhone);
                tvTip.setText(getString(R.string.inq_hall_tip7));
                rlInqDetailBottom.setVisibility(View.GONE);
            } else {
                llOrderReceive.setVisibility(View.GONE);
                tvTip.setText("");
                // 进行中且名额未满时可报价
                boolean canGrab = status == 2 && successNumber < providerNumber;
                tvOrderSnatch.setVisibility(View.VISIBLE);
                tvOrderSnatch.setText(canGrab ? getString(R.string.inq_buy) : getString(R.string.inq_buy_out));
                tvOrderSnatch.setEnabled(canGrab);
                tvOrderSnatch.setAlpha(canGrab ? 1f : 0.5f);
                rlInqDetailBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    //附件：1 图片，其他为文件
    public void annexInfo(JSONArray annexArray) {
        // All three outputs are reset first, so a reload does not keep attachments from the
        // previous response.
        mPicData.clear();
        mPicUrls.clear();
        mFileUrl = null;
        if (annexArray != null) {
            for (int i = 0; i < annexArray.length(); i++) {
                JSONObject annex = annexArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (annex == null) {
                    continue;
                }
                String url = annex.optString("attachmentUrl");
                // Type 1 goes to the picture grid. Of the other types only the first is kept, and
                // later files are ignored.
                if (annex.optInt("attachmentType") == 1) {
                    AnnexBean bean = new AnnexBean();
                    bean.setFileUrl1(url);
                    mPicData.add(bean);
                    mPicUrls.add(url);
                } else if (mFileUrl == null) {
                    mFileUrl = url;
                    // The label falls back to the URL when attachmentName is absent.
                    tvFileAnnex.setText(annex.optString("attachmentName", url));
                }
            }
        }
        // The adapter holds this same mPicData list, so notifying it is enough to redraw the grid.
        mPicAdapter.notifyDataSetChanged();
        llPicAnnex.setVisibility(mPicData.isEmpty() ? View.GONE : View.VISIBLE);
        llFileAnnex.setVisibility(mFileUrl == null ? View.GONE : View.VISIBLE);
        // The whole attachment section hides only when there are neither pictures nor a file.
        rlInqAnnex.setVisibility(mPicData.isEmpty() && mFileUrl == null ? View.GONE : View.VISIBLE);
    }

    //已报价的服务商
    public void recShopInfo(JSONArray shopArray) {
        // Rows from an earlier load are removed first. Without this, each refresh would append the
        // providers again.
        llRecShop.removeAllViews();
        // A null or empty list shows the no-provider text instead of the list.
        if (shopArray == null || shopArray.length() == 0) {
            llRecShop.setVisibility(View.GONE);
            tvNoShop.setVisibility(View.VISIBLE);
            return;
        }
        llRecShop.setVisibility(View.VISIBLE);
        tvNoShop.setVisibility(View.GONE);
        for (int i = 0; i < shopArray.length(); i++) {
            JSONObject shop = shopArray.optJSONObject(i);
            if (shop == null) {
                continue;
            }
            // Each provider gets a generic one-line item layout that shows only its orgName.
            View view = View.inflate(this, R.layout.layout_purchase_setting_item, null);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText(shop.optString("orgName"));
            llRecShop.addView(view);
        }
    }

    //抢单
    public void inquiryGrab() {
        Utils.showDialog(this);
        // orderId carries the same id that the detail request sends as id.
        FormBody body = new FormBody.Builder()
                .add("orderId", mInquiryId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/goods/delivery/order/business/ordered")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                // Codes 701, 703, 704, 705 and 706 disable the button with a
                                // matching label. Any other non-200 code leaves the button as it
                                // was.
                                switch (code) {
                                    case 200://抢单成功，刷新后可见联系方式
                                        // On success the whole detail is reloaded instead of the
                                        // button being updated locally.
                                        getInquiryDetail();
                                        break;
                                    case 701:
                                    case 703:
                                        snatchDisabled(getString(R.string.inq_cancel_tip2));
                                        break;
                                    case 704:
                                        snatchDisabled(getString(R.string.inq_cancel_tip3));
                                        break;
                                    case 705:
                                        snatchDisabled(getString(R.string.inq_cancel_tip7));
                                        break;
                                    case 706:
                                        snatchDisabled(getString(R.string.inq_cancel_tip5));
                                        break;
                                }
                                // Runs after the switch, so a handled code both disables the
                                // button and shows the server msg.
                                if (code != 200) {
                                    ToastUtils.showShort(NewInquiryDetailActivity.this, object.optString("msg"));
                                }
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

    /**
     * Gives the same disabled look as inquiryInfo uses when canGrab is false: disabled and at half
     * opacity, but with a label chosen by the caller.
     */
    public final void snatchDisabled(String text) {
        tvOrderSnatch.setText(text);
        tvOrderSnatch.setEnabled(false);
        tvOrderSnatch.setAlpha(0.5f);
    }

    //取消询价弹窗
    public void inqCancelView() {
        // Builds a new dialog on each call from a shared confirm layout, whose title text is
        // replaced below.
        mCancelDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mCancelDialog.setContentView(view);
        Window dialogWindow = mCancelDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from the margin_280 dimension. The height keeps the window's own value.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);
        TextView tvTitleTip = view.findViewById(R.id.tv_title_tip);
        tvTitleTip.setText("确定取消该询价吗？");
        view.findViewById(R.id.tv_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request starts, so inquiryCancel's loading dialog does not
                // appear on top of it.
                mCancelDialog.dismiss();
                inquiryCancel();
            }
        });
        view.findViewById(R.id.tv_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelDialog.dismiss();
            }
        });
        mCancelDialog.setCancelable(true);
        mCancelDialog.show();
    }

    //取消询价
    public void inquiryCancel() {
        // Follows the same request flow as getInquiryDetail and inquiryGrab.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("id", mInquiryId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/goods/delivery/order/cancel")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.optInt("code") == 200) {
                                    // After the toast, the detail is reloaded so the cancel bar
                                    // follows the new status.
                                    ToastUtils.showShort(NewInquiryDetailActivity.this, getString(R.string.inq_cancel_tip2));
                                    getInquiryDetail();
                                } else {
                                    ToastUtils.showShort(NewInquiryDetailActivity.this, object.optString("msg"));
                                }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared loading dialog in case a request is still pending when the activity
        // is destroyed.
        Utils.dismissDialog();
        if (unbinder != null) {
            // ButterKnife's unbind nulls the bound fields, which is what the tvInqStatus check in
            // getInquiryDetail tests for.
            unbinder.unbind();
        }
    }
}
