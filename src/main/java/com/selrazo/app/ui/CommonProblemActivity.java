/*
 * Shows a list of help topics. The screen sets up a light status bar and a vertical list, then
 * posts a dictionary request for the protocol type. It fills the shared list with the entries
 * whose value parses above 100. The adapter is built over mAllDataList itself, so the response
 * handler clears and refills that same list object and then notifies the adapter, instead of
 * handing it a new list. Tapping a row opens the web detail screen with the row's value as type,
 * its label as title and a flag of 1.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.CommonProblemAdapter;
import com.selrazo.app.bean.AgreementBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommonProblemActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled; assigning a new
     * list here would leave the adapter showing the old one.
     */
    List<AgreementBean.AgreementDataBean> mAllDataList = new ArrayList<>();
    CommonProblemAdapter commonProblemAdapter;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before init(), which passes it to the layout manager as its context.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_common_problem);
        // Binding must follow setContentView, since views are looked up in the inflated layout;
        // init() then relies on tv_title and recycler_view being set.
        unbinder = ButterKnife.bind(this);
        init();
    }

    void init() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("常见问题");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        recycler_view.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        commonProblemAdapter = new CommonProblemAdapter(this, mAllDataList);
        recycler_view.setAdapter(commonProblemAdapter);
        commonProblemAdapter.setOnItemClickListener(new CommonProblemAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mAllDataList directly, which matches the adapter's rows
                // because both read the same list.
                Bundle bundle = new Bundle();
                bundle.putString("type", mAllDataList.get(position).getValue());
                bundle.putString("title", mAllDataList.get(position).getLabel());
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(CommonProblemActivity.this, bundle);
            }
        });
        // Called last so the adapter and click listener exist before any response can arrive.
        getAgreements();
    }

    /**
     * 获取协议信息
     */
    public void getAgreements() {
        // The dialog shown here is dismissed in both the failure and the response callbacks.
        Utils.showDialog(this);
        // paramsMap is an inherited map reused between requests, so it is cleared first to drop
        // keys left from any earlier call.
        paramsMap.clear();
        paramsMap.put("dictType", "sys_protocol");
        OkHttpManager.getInstance().post("https://www.shop.example/api/system/pub/dict/list", paramsMap, new JsonHttpCallback<AgreementBean>(AgreementBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String message = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(AgreementBean agreementBean) {
                super.onHttpResponse(agreementBean);
                Utils.dismissDialog();
                // A code other than 200 shows the server message as a toast; a 200 with null data
                // changes nothing.
                if (agreementBean.getCode() == 200) {
                    if (agreementBean.getData() != null) {
                        // The response comes back after the request completes, so a screen that is
                        // already closing is left untouched.
                        if (CommonProblemActivity.this.isFinishing()) {
                            return;
                        }
                        try {
                            final List<AgreementBean.AgreementDataBean> mAgreementData = agreementBean.getData();
                            // An empty result keeps the previous rows; only a non-empty one clears
                            // the list before filtering.
                            if (!ListUtils.isEmpty(mAgreementData)) {
                                mAllDataList.clear();
                                for (int i = 0; i < mAgreementData.size(); i++) {
                                    final String str = mAgreementData.get(i).getValue();
                                    if (!TextUtils.isEmpty(str)) {
                                        // Keeps only values that parse above 100, e.g. "101" is
                                        // kept and "100" is not. A non-numeric value is skipped.
                                        try {
                                            if (Integer.parseInt(str) > 100) mAllDataList.add(mAgreementData.get(i));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                }
                                // Notified once after the whole filter pass; if no entry passes,
                                // the list stays empty and shows no rows.
                                commonProblemAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(CommonProblemActivity.this, agreementBean.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if binding happened; a second unbind on the same binding would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Starts this screen from any context without extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CommonProblemActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but copies the bundle's extras into the intent first.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CommonProblemActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
