/*
 * Confirmation page shown after a group test is launched. It reads the product name from the
 * intent extras, displays it, and queries the server for that product's failing test items. One
 * list holds the result, and two vertical RecyclerViews display it through separate adapters. Both
 * adapters share that list, so a single clear-and-fill followed by two notify calls refreshes both
 * views. The buttons go back, open the user's launched list, or close this page.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.GroupedListAdapter;
import com.selrazo.app.adapter.LaunchSuccessRegularAdapter;
import com.selrazo.app.bean.SubmitAfterBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发起抱团测成功：显示所发起的产品，以及该类产品常见的不合格项目（按产品分类分组）
 */
public class LaunchSuccessActivity extends BaseActivity {

    /**
     * These four views are filled by ButterKnife.bind in onCreate, and they are null again after
     * the unbinder runs.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_launch_goods)
    public TextView tv_launch_goods;
    @BindView(R.id.recycler_view_regular)
    public RecyclerView recycler_view_regular;
    @BindView(R.id.recycler_view_group)
    public RecyclerView recycler_view_group;

    /**
     * The default is an empty string, so without the extra the page shows no name and the query
     * sends an empty goodsName.
     */
    public String mGoodsName = "";
    /**
     * The same list instance is passed to both adapters. Replacing this list would leave the
     * adapters showing the old one, so it is only cleared and refilled.
     */
    public List<SubmitAfterBean.SubmitAfterDataBean> mDataList = new ArrayList<>();
    public LaunchSuccessRegularAdapter mRegularAdapter;
    public GroupedListAdapter mGroupedListAdapter;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    /**
     * 查看我发起的项目
     */
    @OnClick(R.id.tv_my_launch)
    public void myLaunch() {
        // MyLaunchActivity is started before finish(), so this page is gone from the back stack
        // when the user returns.
        MyLaunchActivity.openActivity(this);
        finish();
    }

    /**
     * 继续发起：回到发起页
     */
    @OnClick(R.id.tv_continue_launch)
    public void continueLaunch() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_success);
        // bind must follow setContentView, because it looks the views up in the inflated layout.
        // The result is stored so the views can be released later.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("发起成功");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        if (getIntent().getExtras() != null) {
            mGoodsName = getIntent().getExtras().getString("goodsName", "");
        }
        tv_launch_goods.setText(mGoodsName);

        recycler_view_regular.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRegularAdapter = new LaunchSuccessRegularAdapter(this, mDataList);
        recycler_view_regular.setAdapter(mRegularAdapter);

        recycler_view_group.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mGroupedListAdapter = new GroupedListAdapter(this, mDataList);
        recycler_view_group.setAdapter(mGroupedListAdapter);

        getSubmitAfterList();
    }

    /**
     * 按所发起的产品查询该类产品的不合格项目
     */
    public void getSubmitAfterList() {
        Utils.showDialog(this);
        // paramsMap is shared, so it is cleared first to keep parameters from an earlier request
        // out of this query.
        paramsMap.clear();
        paramsMap.put("goodsName", mGoodsName);
        OkHttpManager.getInstance().get("https://www.app.example/api/alltest/pub/submit/after", paramsMap, new JsonHttpCallback<SubmitAfterBean>(SubmitAfterBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
            }

            @Override
            public void onHttpResponse(SubmitAfterBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Once the page is finishing or its views have been released by unbind, the result
                // is dropped instead of touching views or adapters.
                if (isFinishing() || recycler_view_group == null) return;
                if (result.getCode() == 200) {
                    mDataList.clear();
                    // A null data field still clears the list, so the page then shows no items
                    // rather than old ones.
                    if (result.getData() != null) {
                        mDataList.addAll(result.getData());
                    }
                    mRegularAdapter.notifyDataSetChanged();
                    mGroupedListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(LaunchSuccessActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * The bundle is copied into the intent's extras. The page reads "goodsName" from it and falls
     * back to an empty name when the key is absent.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LaunchSuccessActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
