/*
 * Shows one collective rights case and lets the user register for it, share it or open its test
 * project and report. init reads the case id from the intent, builds the share paths from it,
 * attaches adapters to list fields that are later cleared and refilled in place, and starts two
 * requests. The detail request fills the goods, test-project, law and success-case sections. The
 * paged request fills the registered-user list, and pull-up loading extends it. mDetailData stays
 * null until the detail call succeeds, and the test-project, report, share and registration
 * handlers check it first. The callbacks check isFinishing and a bound view before touching the
 * UI, because onDestroy unbinds the views.
 */
package com.selrazo.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.selrazo.app.R;
import com.selrazo.app.adapter.RightsLawAdapter;
import com.selrazo.app.adapter.RightsProtectUserAdapter;
import com.selrazo.app.adapter.ShowPictureAdapter;
import com.selrazo.app.adapter.SuccessCaseAdapter;
import com.selrazo.app.bean.RightsProtectUserBean;
import com.selrazo.app.bean.RightsProtectionDetailBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.utils.WxShareUtils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 集体维权案例详情：商品信息、检测结果、法律依据、成功案例、已登记用户，底部立即维权登记
 */
public class RightsProtectionDetailActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields and unbind in onDestroy sets them back
     * to null, so the network callbacks test tv_state or smartRefreshLayout for null before using
     * any of them.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_goods_name_value)
    public TextView tv_goods_name_value;
    @BindView(R.id.goods_recycler_view)
    public RecyclerView goods_recycler_view;
    @BindView(R.id.tv_goods_link_value)
    public TextView tv_goods_link_value;
    @BindView(R.id.tv_goods_production_date_value)
    public TextView tv_goods_production_date_value;
    @BindView(R.id.tv_shop_name_value)
    public TextView tv_shop_name_value;
    @BindView(R.id.tv_business_entity_name_value)
    public TextView tv_business_entity_name_value;
    @BindView(R.id.tv_test_result)
    public TextView tv_test_result;
    @BindView(R.id.iv_test_project)
    public ImageView iv_test_project;
    @BindView(R.id.tv_test_project_title)
    public TextView tv_test_project_title;
    @BindView(R.id.tv_project_tag)
    public TextView tv_project_tag;
    @BindView(R.id.tv_test_project_result)
    public TextView tv_test_project_result;
    @BindView(R.id.tv_pay_result)
    public TextView tv_pay_result;
    @BindView(R.id.iv_right_close)
    public ImageView iv_right_close;
    @BindView(R.id.law_recyclerview)
    public RecyclerView law_recyclerview;
    @BindView(R.id.case_success_recyclerview)
    public RecyclerView case_success_recyclerview;
    @BindView(R.id.user_right_recyclerView)
    public RecyclerView user_right_recyclerView;
    @BindView(R.id.layout_right_tip)
    public LinearLayout layout_right_tip;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    @BindView(R.id.tv_user_right_title)
    public TextView tv_user_right_title;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_immediate_rights_protection_registration)
    public TextView tv_immediate_rights_protection_registration;
    @BindView(R.id.layout_rights_user)
    public LinearLayout layout_rights_user;
    @BindView(R.id.layout_success_case)
    public LinearLayout layout_success_case;
    @BindView(R.id.layout_link)
    public LinearLayout layout_link;
    @BindView(R.id.layout_goods_production_date)
    public LinearLayout layout_goods_production_date;
    @BindView(R.id.layout_shop_name)
    public LinearLayout layout_shop_name;
    @BindView(R.id.layout_business_entity_name)
    public LinearLayout layout_business_entity_name;
    @BindView(R.id.layout_test_result)
    public RelativeLayout layout_test_result;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Stays null when the intent has no extras, because init swallows the exception. It is sent as
     * the caseId parameter of both requests, embedded in the share paths and the login payload,
     * and passed on to the next screens.
     */
    public String mCaseId;
    /**
     * Null until a detail response arrives with code 200 and non-null data. A later failed
     * response keeps the previous value.
     */
    public RightsProtectionDetailBean.RightsProtectionDetailDataBean mDetailData;
    /**
     * The four lists are handed to their adapters by reference in init, so they must only be
     * cleared and refilled in place and then followed by notifyDataSetChanged. Assigning a new
     * list would leave the adapter showing the old one.
     */
    public List<String> mGoodsPicList = new ArrayList<>();
    public List<RightsProtectionDetailBean.CaseLawDataBean> mLawList = new ArrayList<>();
    public List<String> mSuccessCaseList = new ArrayList<>();
    public List<RightsProtectUserBean.RightsProtectUserDataBean> mUserList = new ArrayList<>();
    public ShowPictureAdapter mGoodsPicAdapter;
    public RightsLawAdapter mLawAdapter;
    public SuccessCaseAdapter mSuccessCaseAdapter;
    public RightsProtectUserAdapter mUserAdapter;
    /**
     * Page numbers are 1-based. mTotal is the server's count of registered users, and it stays 0
     * until the first list response, which is what the pull-up handler and the end-of-list test
     * compare against.
     */
    public int mPageNum = 1;
    public int mPageSize = 10;
    public int mTotal;
    /**
     * Both share values are built once in init from mCaseId, so they are fixed for the lifetime of
     * the screen.
     */
    public String mShareUrl;
    public String mShareMiniProgramUrl;
    /**
     * A new dialog is built on every share tap and kept here only so onDestroy can dismiss one
     * still showing.
     */
    public Dialog mShareDialog;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_right_close)
    public void close() {//关闭提示
        // Hides the tip only for this screen instance, because nothing records that it was closed.
        layout_right_tip.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_copy_url)
    public void copy() {//复制商品链接
        // Copies whatever the link row currently shows, which showRow sets only when the goods URL
        // is non-empty. Empty text after trimming copies nothing and shows no toast.
        String link = tv_goods_link_value.getText().toString().trim();
        if (!TextUtils.isEmpty(link)) {
            Utils.copyContentToClipboard(link, this);
            ToastUtils.showShort(this, "已复制到剪贴板");
        }
    }

    @OnClick(R.id.layout_test_result)
    public void layout_test_result() {//检测项目详情
        // Opening the test project requires a loaded detail with a non-empty testId, so taps
        // before the detail arrives do nothing.
        if (mDetailData == null || mDetailData.getUserTestListVo() == null || TextUtils.isEmpty(mDetailData.getUserTestListVo().getTestId())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("testId", mDetailData.getUserTestListVo().getTestId());
        bundle.putString("status", mDetailData.getUserTestListVo().getStatus());
        CrowdfundingDetail2Activity.openActivity(this, bundle);
    }

    @OnClick(R.id.tv_immediate_rights_protection_registration)
    public void registeRightProtection() {//立即维权登记
        // A signed-out user is sent to one-key login with a payload of "rightDetail" followed by
        // the JSON case id. For example, caseId 42 gives rightDetail{"caseId":"42"}. With a null
        // caseId, JSONObject.put drops the key and gives rightDetail{}. A JSON error is swallowed,
        // and the method returns either way without opening registration.
        if (!GlobalVar.isLogin) {
            // 登录后 LoginActivity 按 "rightDetail" 回到本页
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("caseId", mCaseId);
                oneKeyLoginUtil.oneKeyLogin("rightDetail" + jsonObject.toString());
            } catch (Exception e) {
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("caseId", mCaseId);
        // Before the detail loads, the registration screen is told the user is not yet a victim.
        bundle.putBoolean("doesVictim", mDetailData != null && mDetailData.isDoesVictim());
        RightsProtectionRegistrationActivity.openActivity(this, bundle);
    }

    @OnClick(R.id.tv_look_report)
    public void report() {//查看检测报告
        // Unlike the test-project handler, this handler does not reject an empty testId and
        // forwards it as it is.
        if (mDetailData == null || mDetailData.getUserTestListVo() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("testId", mDetailData.getUserTestListVo().getTestId());
        bundle.putBoolean("doesAdminCreate", mDetailData.isDoesAdminCreate());
        ReportActivity.openActivity(this, bundle);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        showShareDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before init, because init
        // writes to the bound views straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rights_protection_detail);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        // The status bar is laid out under the content, painted white and given dark icons to
        // match the white title bar.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.ffffff);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("维权详情");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        try {
            // getExtras() returning null throws here and is swallowed, leaving mCaseId null. Every
            // later use then carries null, or the text "null" in the share paths.
            mCaseId = getIntent().getExtras().getString("caseId");
        } catch (Exception e) {
        }
        // For caseId 42 this gives "/pages/rights/rightsDetail?caseId=42". The web share URL is
        // the same path appended to a fixed host prefix. Both lines must run after mCaseId is
        // read.
        mShareMiniProgramUrl = "/pages/rights/rightsDetail?caseId=" + mCaseId;
        mShareUrl = "https://www.inspect-service.example/m1" + mShareMiniProgramUrl;

        goods_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mGoodsPicAdapter = new ShowPictureAdapter(this, mGoodsPicList);
        goods_recycler_view.setAdapter(mGoodsPicAdapter);

        law_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mLawAdapter = new RightsLawAdapter(this, mLawList);
        law_recyclerview.setAdapter(mLawAdapter);

        case_success_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSuccessCaseAdapter = new SuccessCaseAdapter(this, mSuccessCaseList);
        case_success_recyclerview.setAdapter(mSuccessCaseAdapter);

        user_right_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUserAdapter = new RightsProtectUserAdapter(this, mUserList);
        user_right_recyclerView.setAdapter(mUserAdapter);

        // 只上拉加载更多的登记用户
        smartRefreshLayout.setEnableRefresh(false);
        // Loads the next page only while pages remain. For example, mTotal 23 and page size 10
        // give ceil(2.3) = 3 pages, so pulls from pages 1 and 2 load more and a pull on page 3
        // ends paging. With mTotal still 0, totalPage is 0 and the first pull ends paging.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                int totalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                if (mPageNum < totalPage) {
                    // The page is advanced before the request. The failure callback steps it back
                    // so that a later pull retries the same page.
                    mPageNum = mPageNum + 1;
                    getRightsUserList();
                } else {
                    // No request is made on this branch, so the loading indicator has to be
                    // finished here or it would keep spinning.
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                    tvBottomTip.setVisibility(View.VISIBLE);
                }
            }
        });

        // The two requests run side by side. Each one clears the shared paramsMap before filling
        // it so the other's keys are not sent.
        getRightsDetail();
        getRightsUserList();
    }

    //维权案例详情
    public void getRightsDetail() {
        // The progress dialog is closed in both detail callbacks and again in onDestroy. The
        // user-list request shows none.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("caseId", mCaseId);
        OkHttpManager.getInstance().get("https://www.service-host.example/api/alltest/pub/case/detail", paramsMap, new JsonHttpCallback<RightsProtectionDetailBean>(RightsProtectionDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
            }

            @Override
            public void onHttpResponse(RightsProtectionDetailBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // 页面已关闭或视图已解绑时不再填充
                if (isFinishing() || tv_state == null) {
                    return;
                }
                // Any code other than 200, or missing data, only toasts the server message and
                // leaves the screen and mDetailData as they were.
                if (result.getCode() != 200 || result.getData() == null) {
                    ToastUtils.showShort(RightsProtectionDetailActivity.this, result.getMsg());
                    return;
                }
                mDetailData = result.getData();
                showRightsDetail();
            }
        });
    }

    public void showRightsDetail() {
        // Only status "6" and status "7" change the label. Any other value leaves the layout's
        // text in place.
        if ("6".equals(mDetailData.getStatus())) {
            tv_state.setText("维权中");
        } else if ("7".equals(mDetailData.getStatus())) {
            tv_state.setText("已维权");
        }
        // The button text changes only when the user is already a victim. A false value keeps the
        // layout's registration text.
        if (mDetailData.isDoesVictim()) {
            tv_immediate_rights_protection_registration.setText("已登记");
        }

        RightsProtectionDetailBean.CaseGoodsDataBean goods = mDetailData.getCaseGoodsVo();
        if (goods != null) {
            tv_goods_name_value.setText(goods.getCaseGoodsName());
            // The picture list is cleared before refilling so a repeated response does not
            // duplicate pictures, and it ends empty when the response has no attachments.
            mGoodsPicList.clear();
            if (!ListUtils.isEmpty(goods.getPictureAttachment())) {
                mGoodsPicList.addAll(goods.getPictureAttachment());
            }
            mGoodsPicAdapter.notifyDataSetChanged();
            // 没有值的行不显示
            showRow(layout_link, tv_goods_link_value, goods.getCaseGoodsUrl());
            showRow(layout_goods_production_date, tv_goods_production_date_value, goods.getCaseProductionDate());
            showRow(layout_shop_name, tv_shop_name_value, goods.getCaseOrgName());
            showRow(layout_business_entity_name, tv_business_entity_name_value, goods.getCaseManagersName());
        }

        tv_test_result.setText(mDetailData.getGoodsProblem());
        RightsProtectionDetailBean.TestProjectDataBean test = mDetailData.getUserTestListVo();
        if (test != null) {
            layout_test_result.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(test.getProjectPictureAttachment())) {
                // Only the first project picture is loaded. When there is none, the image view
                // keeps whatever it showed before.
                Glide.with(this).load(test.getProjectPictureAttachment().get(0)).placeholder(R.mipmap.ser_detail_default)
                        .transform(new GlideRoundTransform(5)).into(iv_test_project);
            }
            tv_test_project_title.setText(test.getProjectTitle());
            if (!ListUtils.isEmpty(test.getProjectTags())) {
                // Tags are joined with single spaces, so ["A","B"] shows "A B". An empty tag list
                // leaves the previous text.
                tv_project_tag.setText(TextUtils.join(" ", test.getProjectTags()));
            }
            // %s accepts whatever type the getters return. For example, 15 shows "15人支持" and 300
            // shows "已筹300元".
            tv_test_project_result.setText(String.format("%s人支持", test.getSupportPeopleAndSharePeople()));
            tv_pay_result.setText(String.format("已筹%s元", test.getAggregateSupportTotalFee()));
        } else {
            layout_test_result.setVisibility(View.GONE);
        }

        mLawList.clear();
        if (!ListUtils.isEmpty(mDetailData.getCaseLawVoList())) {
            mLawList.addAll(mDetailData.getCaseLawVoList());
        }
        mLawAdapter.notifyDataSetChanged();

        // The success-case section is visible only when the response has at least one case, and
        // its list is always reset first.
        mSuccessCaseList.clear();
        if (!ListUtils.isEmpty(mDetailData.getCaseSuccessList())) {
            mSuccessCaseList.addAll(mDetailData.getCaseSuccessList());
            layout_success_case.setVisibility(View.VISIBLE);
        } else {
            layout_success_case.setVisibility(View.GONE);
        }
        mSuccessCaseAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the whole row for null or empty text and leaves the value view's old text untouched.
     * For example, an empty shop name hides its row, while "A shop" shows the row with that text.
     */
    public final void showRow(LinearLayout row, TextView value, String text) {
        if (TextUtils.isEmpty(text)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            value.setText(text);
        }
    }

    //已登记维权的用户
    public void getRightsUserList() {
        // Sends the current page and size, for example pageNum "2" and pageSize "10" for the
        // second pull.
        paramsMap.clear();
        paramsMap.put("caseId", mCaseId);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", String.valueOf(mPageSize));
        OkHttpManager.getInstance().get("https://www.service-host.example/api/alltest/pub/case/victim/list", paramsMap, new JsonHttpCallback<RightsProtectUserBean>(RightsProtectUserBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                // Rolls back the page advanced by the pull-up handler. Page 1 is never taken below
                // 1, so a failed first load leaves mPageNum at 1.
                if (mPageNum > 1) {
                    mPageNum = mPageNum - 1;
                }
                // The failure callback does not check isFinishing, so only this null check keeps
                // it off an unbound view.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onHttpResponse(RightsProtectUserBean result) {
                super.onHttpResponse(result);
                if (isFinishing() || smartRefreshLayout == null) {
                    return;
                }
                // The loading indicator is finished before the code check so that it stops even
                // when the server returns an error code.
                smartRefreshLayout.finishLoadmore();
                if (result.getCode() != 200) {
                    return;
                }
                mTotal = result.getTotal();
                // Page 1 replaces the list and later pages append to it. This is why a failed pull
                // must restore mPageNum, or a retry would skip a page.
                if (mPageNum == 1) {
                    mUserList.clear();
                }
                if (!ListUtils.isEmpty(result.getData())) {
                    mUserList.addAll(result.getData());
                }
                mUserAdapter.notifyDataSetChanged();
                if (mUserList.size() > 0) {
                    layout_rights_user.setVisibility(View.VISIBLE);
                    // The header shows the server total rather than the loaded count. For example,
                    // 23 registered with 10 loaded shows "已有23人登记维权".
                    tv_user_right_title.setText(String.format("已有%s人登记维权", mTotal));
                } else {
                    layout_rights_user.setVisibility(View.GONE);
                }
                // Paging stops once the loaded users reach the total. For example, 23 of 23 loaded
                // disables pull-up loading and shows the bottom tip. An empty list with mTotal 0
                // also stops paging straight away.
                if (mUserList.size() >= mTotal) {
                    smartRefreshLayout.setEnableLoadmore(false);
                    tvBottomTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Does nothing until the detail has loaded, since the title and the share picture come from
     * mDetailData.
     */
    public final void showShareDialog() {
        if (mDetailData == null) {
            return;
        }
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_share_dialog, null);
        mShareDialog.setContentView(view);
        // The shared title is the goods name, or an empty string when the case has no goods data.
        String title = mDetailData.getCaseGoodsVo() != null ? mDetailData.getCaseGoodsVo().getCaseGoodsName() : "";
        //微信好友（小程序卡片）
        view.findViewById(R.id.iv_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgUrl = "";
                // The mini-program card uses the first share picture, or an empty URL when the
                // case has none.
                if (!ListUtils.isEmpty(mDetailData.getSharePicAttachment())) {
                    imgUrl = mDetailData.getSharePicAttachment().get(0);
                }
                // The WeChat friend option shares the mini-program path built in init. The moments
                // option and the copy option below use the web URL instead.
                WxShareUtils.shareToWxMiniProgram(RightsProtectionDetailActivity.this, mShareMiniProgramUrl, title,
                        getString(R.string.share_self_protect_right_description), imgUrl);
                mShareDialog.dismiss();
            }
        });
        //朋友圈
        view.findViewById(R.id.layout_friend_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareToWeChat(2, mShareUrl, title, getString(R.string.share_self_protect_right_description), null);
                mShareDialog.dismiss();
            }
        });
        //复制链接
        view.findViewById(R.id.iv_share_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyContentToClipboard(mShareUrl, RightsProtectionDetailActivity.this);
                ToastUtils.showShort(RightsProtectionDetailActivity.this, "已复制到剪贴板");
                mShareDialog.dismiss();
            }
        });
        //维权案例没有海报
        view.findViewById(R.id.iv_share_post).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        // Anchors the dialog to the bottom at full width and content height, and lets an outside
        // tap close it.
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.show();
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog and any share dialog still showing before unbinding.
        // Unbinding nulls the view fields that the pending callbacks check.
        super.onDestroy();
        Utils.dismissDialog();
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The bundle is expected to carry "caseId". Without it, init leaves mCaseId null and both
     * requests go out with that value.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RightsProtectionDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
