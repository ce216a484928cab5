/*
 * Shows a titled screen with four tabs, each a MyLaunchListFragment created with index 0 to 3, in
 * a NonSwipeableViewPager driven by a TabLayout. The launching intent may carry an isPaySuccess
 * extra, read once in init. While it equals "1", every onResume posts a statistics request. A
 * successful reply stores the data and opens a dialog showing the support count and total. That
 * dialog clears both the field and the intent extra, which stops the request on later resumes. The
 * static instance field exposes the newest live activity. onStart and onStop report page start and
 * end under one label.
 */
package com.selrazo.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ViewPagerAdapter;
import com.selrazo.app.bean.StatisticsBean;
import com.selrazo.app.fragment.MyLaunchListFragment;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.NonSwipeableViewPager;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Class: MyLaunchActivity
 */
public class MyLaunchActivity extends BaseActivity {

    /**
     * These three fields are filled by the binding that ButterKnife.bind creates in onCreate, and
     * are nulled again by unbind in onDestroy.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public NonSwipeableViewPager viewPager;

    public MyLaunchListFragment myLaunchListFragment0;
    public MyLaunchListFragment myLaunchListFragment1;
    public MyLaunchListFragment myLaunchListFragment2;
    public MyLaunchListFragment myLaunchListFragment3;

    /**
     * The back arrow goes through onBackPressed, so it leaves the screen the same way as the
     * system back key.
     */
    @OnClick({R.id.iv_back})
    public void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate overwrites this static reference with the newest instance. onDestroy clears
        // it if it still points at this instance.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_my_launch);
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, since it uses tv_title, tabLayout and viewPager right away.
     */
    public final void init() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.white);
        // The light status bar flag gives dark status icons on the white bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("我发起的");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        // getExtras() is null when the screen was opened without a bundle. The resulting exception
        // is swallowed and leaves isPaySuccess at its empty initial value. A bundle without the
        // key yields null instead, which also never equals "1".
        try {
            isPaySuccess = getIntent().getExtras().getString("isPaySuccess");
        } catch (Exception e) {

        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待发布");
        titleList.add("进行中");
        titleList.add("已结束");
        // Indexes 0 to 3 follow the order of titleList, so each tab title lines up with the
        // fragment at the same position.
        myLaunchListFragment0 = MyLaunchListFragment.newInstance(this, 0);
        myLaunchListFragment1 = MyLaunchListFragment.newInstance(this, 1);
        myLaunchListFragment2 = MyLaunchListFragment.newInstance(this, 2);
        myLaunchListFragment3 = MyLaunchListFragment.newInstance(this, 3);
        fragmentList.add(myLaunchListFragment0);
        fragmentList.add(myLaunchListFragment1);
        fragmentList.add(myLaunchListFragment2);
        fragmentList.add(myLaunchListFragment3);
        adapter.setData(fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // A limit of 4 is at least the three other pages, so all four fragments stay alive and are
        // not recreated on tab switches.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * paramsMap is cleared first so the POST carries no parameters left over from other requests.
     * Both failure and response dismiss the loading dialog opened here.
     */
    public void getStatisticsDataList() {
        Utils.showDialog(this);
        paramsMap.clear();
        OkHttpManager.getInstance().post("https://www.app.example/api/alltest/test/my/statistics", paramsMap, new JsonHttpCallback<StatisticsBean>(StatisticsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String log = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final StatisticsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Only code 200 with non-null data leads to the dialog. A 200 reply with null data
                // shows nothing, and any other code toasts the server message.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // Once the activity is finishing, the result is dropped rather than
                        // opening a dialog on a closing window.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            // The field write and the dialog are posted to the UI thread because
                            // views may only be touched there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mStatisticsDataBean = result.getData();
                                    showSupportSuccessDialog();
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * Only the exact string "1" triggers the statistics fetch in onResume.
     */
    public String isPaySuccess = "";

    /**
     * Set only from a successful statistics reply; if it is still null, the dialog keeps its
     * layout's default texts.
     */
    public StatisticsBean.StatisticsDataBean mStatisticsDataBean;
    public Dialog mSupportSuccessDialog;

    /**
     * Builds a new Dialog on each call and keeps it in mSupportSuccessDialog, which onDestroy
     * dismisses if it is still showing.
     */
    public final void showSupportSuccessDialog() {
        mSupportSuccessDialog = new Dialog(MyLaunchActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_support_sucess_dialog, null);
        ImageView tv_close = (ImageView) view.findViewById(R.id.tv_close);
        TextView tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tv_total_project = (TextView) view.findViewById(R.id.tv_total_project);
        // The share and tip views are hidden, so the close icon and an outside touch are the
        // visible ways to dismiss.
        tv_share.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        mSupportSuccessDialog.setContentView(view);
        if (mStatisticsDataBean != null) {
            tv_total_project.setText(mStatisticsDataBean.getSupportCount());
            tv_total_money.setText(mStatisticsDataBean.getSupportTotal());
        }
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSupportSuccessDialog.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSupportSuccessDialog.dismiss();
            }
        });
        // The flag is cleared only once the dialog is built. If the request fails, isPaySuccess
        // stays "1" and the next onResume tries again.
        isPaySuccess = "";
        getIntent().removeExtra("isPaySuccess");
        Window window = mSupportSuccessDialog.getWindow();

        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置为居中
        window.getAttributes();

        // Zero decor padding together with MATCH_PARENT width lets the dialog span the full screen
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        mSupportSuccessDialog.setCanceledOnTouchOutside(true);
        mSupportSuccessDialog.setCancelable(true);
        mSupportSuccessDialog.show();
    }

    /**
     * Runs on first show and on every return to the screen, so the check is repeated each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("1".equals(isPaySuccess)) {
            getStatisticsDataList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * unbind nulls the bound fields. A dialog still on screen is dismissed so it does not outlive
     * this activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mSupportSuccessDialog != null && mSupportSuccessDialog.isShowing()) {
            mSupportSuccessDialog.dismiss();
        }
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * onPageStart here and onPageEnd in onStop use the same label, so each visible period is
     * reported as one page visit.
     */
    @Override
    public void onStart() {
        super.onStart();
        StatService.onPageStart(this, "我发起的");
    }
    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "我发起的");
    }

    /**
     * 跳转
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyLaunchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyLaunchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static MyLaunchActivity instance;

}
