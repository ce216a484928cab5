package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.VersionUpdateBean;
import com.selrazo.app.bean.formatbean.BFBean;
import com.selrazo.app.fragment.HomeFragment;
import com.selrazo.app.fragment.InqReleaseFragment;
import com.selrazo.app.fragment.MessageFragment;
import com.selrazo.app.fragment.MineFragment;
import com.selrazo.app.fragment.NewHomeFragment;
import com.selrazo.app.fragment.NewMineFragment;
import com.selrazo.app.fragment.ProjectFragment;
import com.selrazo.app.fragment.RightsProtectionFragment;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.AppUpdateUtils;
import com.selrazo.app.utils.ClipBoardUtil;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.LoginUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.taobao.sophix.SophixManager;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目主页
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance;//该activity的全局实例
    public final NewHomeFragment mNewHomeFragment = new NewHomeFragment();
    public final InqReleaseFragment mInqFragment = new InqReleaseFragment();
    public final MessageFragment mMsgFragment = new MessageFragment();
    public final MineFragment mMineFragment = new MineFragment();
    public final HomeFragment mHomeFragment = new HomeFragment();
    public final ProjectFragment mProjectFragment = new ProjectFragment();
    public final RightsProtectionFragment mRightsProtectionFragment = new RightsProtectionFragment();
    public final NewMineFragment mNewMineFragment = new NewMineFragment();

    public Fragment currentFragment = new Fragment();
    public static BottomNavigationView navView;
    public List ids;
    public Dialog mNewUserDialog;

    public TextView mTvNewUser;

    public int mTag = 1;
    public static long imUnRead;

    public String mOrderCancel;
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public String mMarketPackages = "";
    public List<String> mUpInfoList = new ArrayList<>();
    public List<VersionUpdateBean> mBrandList = new ArrayList<>();

    public Dialog mMemberDialog;
    public int mItemNum;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout rlBottomLoginTip;
    public Dialog mActivityDialog;
    public String mActivityPost;
    public String mActivityId;
    public String mActivityUrl;

    public String mClipBoardContent;
    public String clipPage = "";

    public VersionUpdateBean mVUBean;
    public String brand;
    public int mRegionVersion;
    public int mIsShowMemberDialog;
    public int hasNewVersion;
    public TextView tvUnRead;
    public long mAllUnRead;
    public int forceUpdate;
    public Dialog mUpdateDialog;

    {
        new LaunchActivity();
        //消息1：重新判断是否是新用户
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    isNew();
                }
            }
        };
    }

    @OnClick(R.id.tvBottomLogin)
    public void tvBottomLogin() {
        oneKeyLoginUtil.oneKeyLogin("homeLogin" + mItemNum);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        JCBApplication.getInstance().addActivity(this);

        unbinder = ButterKnife.bind(this);
        rlBottomLoginTip = this.findViewById(R.id.rlBottomLoginTip);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTag = getIntent().getIntExtra("home_tag", 1);

        mItemNum = getIntent().getIntExtra("home_tag", 1);

        try {
            Uri uri = getIntent().getData();
            String log = "uri--------" + uri;
            if (uri != null) {
                String strUrl = String.valueOf(uri);
                if (Utils.isNotEmptyStr(strUrl)) {
                    Utils.readAppData(MainActivity.this);
                }
                URLDecoder.decode(strUrl, "UTF-8");
                String tag = uri.getQueryParameter("home_tag");
                String log1 = "tag--------" + tag;
                if (Utils.isNotEmptyStr(tag)) {
                    mTag = Integer.parseInt(tag);
                    mItemNum = Integer.parseInt(tag);
                }
            }
            SophixManager.getInstance().queryAndLoadNewPatch();
            XGPushConfig.enableOtherPush(getApplicationContext(), true);
        } catch (Exception e) {
        }

        navView = findViewById(R.id.nav_view);
        //新旧版本区分
        GlobalVar.isVersionNew = TencentMmkvUtil.newInstance().getBoolean("isVersionNew");
        if (GlobalVar.isVersionNew) {
            navView.setItemIconTintList(null);
            navView.inflateMenu(R.menu.bottom_nav_menu_new);
        } else {
            navView.setItemIconTintList(null);
            navView.inflateMenu(R.menu.bottom_nav_menu);
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navView.getChildAt(0);
            //这里的2代表的是第几个menu
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
            View layoutView = LayoutInflater.from(this).inflate(R.layout.layout_msg_unread, navView, false);
            itemView.addView(layoutView);
            tvUnRead = layoutView.findViewById(R.id.tvUnRead);
            mTvNewUser = findViewById(R.id.tv_new_user_event);
            mTvNewUser.setOnClickListener(this);
            mTvNewUser.bringToFront();
        }

        try {
            mOrderCancel = getIntent().getStringExtra("order_cancel");
            if (Utils.isNotEmptyStr(mOrderCancel)) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.nav_host_fragment, mNewHomeFragment);
                beginTransaction.commitAllowingStateLoss();
                ImmersionBar mImmersionBar = ImmersionBar.with(this);
                mImmersionBar.fitsSystemWindows(false);
                mImmersionBar.init();
                if (GlobalVar.isVersionNew) {
                    StatusBarUtil.setDrawable(MainActivity.this, R.mipmap.iv_launch_status_bar);
                } else {
                    StatusBarUtil.setDrawable(MainActivity.this, R.drawable.home_top_bg);
                }
            }
            if (GuideActivity.instance != null) {
                GuideActivity.instance.finish();
            }
        } catch (Exception e) {
        }

        addIds();
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("ResourceType")
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (!GlobalVar.isLogin) {
                    if (TencentMmkvUtil.newInstance().getBoolean("is_login")) {
                        LoginUtils.initLoginData();
                    }
                }
                if (GlobalVar.isVersionNew) {
                    switch (item.getItemId()) {
                        case R.id.navigation_home_new://首页
                            isNewMember();
                            home();
                            break;
                        case R.id.navigation_project://项目
                            project();
                            break;
                        case R.id.navigation_launch://投标
                            launch();
                            break;
                        case R.id.navigation_protection://维权
                            rightsProtection();
                            break;
                        case R.id.navigation_mine_new://我的
                            mine();
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            isNewMember();
                            homeNew();
                            break;
                        case R.id.navigation_find_test://发布找测
                            findTest();
                            break;
                        case R.id.navigation_consumables://耗材仪器
                            conIns();
                            break;
                        case R.id.navigation_mine:
                            mineNew();
                            break;
                        default:
                            break;
                    }
                }
                addIds();
                return true;
            }
        });

        String model = Utils.getSystemModel().toLowerCase();
        brand = Utils.getSystemBrand().toLowerCase();

        //用户信息上报接口，每30天调用一次
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (GlobalVar.isLogin) {
                    appUserInfo();
                }
            }
        }, 30, 30, TimeUnit.DAYS);

        GlobalVar.isFirstOpenApp = TencentMmkvUtil.newInstance().getBoolean("isFirst_open_app");
        String log = "是否初次打开app" + GlobalVar.isFirstOpenApp;
        if (!GlobalVar.isFirstOpenApp) {
            loadDataInfo();
        }
        appVersionUpdate();

        mRegionVersion = TencentMmkvUtil.newInstance().getInt("regionVersion");
        String log1 = "mRegionVersion===1======" + mRegionVersion;
        getRegionInfo();

        if (!GlobalVar.isVersionNew) {
            //获取弹窗显示开关
            getIsShowBf();
        }

    }

    public void tabInfo() {
        if (!GlobalVar.isLogin) {
            mTag = mItemNum;
        }
        if (!GlobalVar.isLogin) {
            if (TencentMmkvUtil.newInstance().getBoolean("is_login")) {
                LoginUtils.initLoginData();
            }
        }
        switch (mTag) {
            case 1:
                homeNew();
                navView.setSelectedItemId(R.id.navigation_home);
                break;
            case 2:
                findTest();
                navView.setSelectedItemId(R.id.navigation_find_test);
                break;
            case 3:
                conIns();
                navView.setSelectedItemId(R.id.navigation_consumables);
                break;
            case 4:
                mineNew();
                navView.setSelectedItemId(R.id.navigation_mine);
                break;
            default:
                homeNew();
                break;
        }
    }

    public void tabInfoNew() {
        if (!GlobalVar.isLogin) {
            if (TencentMmkvUtil.newInstance().getBoolean("is_login")) {
                LoginUtils.initLoginData();
            }
        }
        switch (mTag) {
            case 1:
                home();
                navView.setSelectedItemId(R.id.navigation_home_new);
                break;
            case 2:
                project();
                navView.setSelectedItemId(R.id.navigation_project);
                break;
            case 3:
                launch();
                break;
            case 4:
                rightsProtection();
                navView.setSelectedItemId(R.id.navigation_protection);
                break;
            case 5:
                mine();
                navView.setSelectedItemId(R.id.navigation_mine_new);
                break;
            default:
                home();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            GlobalVar.activityId = TencentMmkvUtil.newInstance().getString("activity_id");
            if (GlobalVar.isVersionNew) {
                tabInfoNew();
            } else {
                tabInfo();
            }
            int status = V2TIMManager.getInstance().getLoginStatus();
            if (GlobalVar.isLogin) {
                status = V2TIMManager.V2TIM_STATUS_LOGINED;
            }
            getImUserId();

            if (status == V2TIMManager.V2TIM_STATUS_LOGOUT && mTag == 3) {
                imKickedOffLineDialog();
            }
            if (!GlobalVar.isVersionNew && !GlobalVar.isLogin) {
                tvUnRead.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        if (GlobalVar.isLogin) {
            if (!GlobalVar.isVersionNew) {
                unReadInfo();
            }
        }
        if (!GlobalVar.isVersionNew) {
            isNew();
        }
    }

    public void homeNew() {
        mItemNum = 1;
        mTag = 1;

        if (!GlobalVar.isLogin) {
            mTvNewUser.setVisibility(View.VISIBLE);
            rlBottomLoginTip.setVisibility(View.VISIBLE);
            rlBottomLoginTip.bringToFront();
        } else {
            isNew();
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.nav_host_fragment, mNewHomeFragment);
        beginTransaction.commitAllowingStateLoss();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(MainActivity.this, R.drawable.home_top_bg);
    }

    public void home() {
        mItemNum = 1;
        mTag = 1;

        showFragment(mHomeFragment);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(MainActivity.this, R.mipmap.iv_launch_status_bar);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void project() {
        mItemNum = 2;
        mTag = 2;

        showFragment(mProjectFragment);
        mProjectFragment.returnInProgress();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(MainActivity.this, R.color.ffffff);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void launch() {
        LaunchActivity.openActivity(this);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(MainActivity.this, R.drawable.bg_gradient_bg_eff6ff_e4f3ff_8dc1fd_angle0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void rightsProtection() {
        mItemNum = 4;
        mTag = 4;

        showFragment(mRightsProtectionFragment);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(MainActivity.this, R.color.ffffff);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void mine() {
        mItemNum = 5;
        mTag = 5;
        rlBottomLoginTip.setVisibility(View.GONE);

        showFragment(mNewMineFragment);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(MainActivity.this, R.mipmap.iv_launch_status_bar);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void findTest() {
        mItemNum = 2;
        mTag = 2;

        if (!GlobalVar.isLogin) {
            rlBottomLoginTip.setVisibility(View.VISIBLE);
            rlBottomLoginTip.bringToFront();
        }
        mTvNewUser.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.nav_host_fragment, mInqFragment);
        beginTransaction.commitAllowingStateLoss();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(MainActivity.this, R.color.msg_notice_start);
    }

    public void conIns() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("msg");
        } else {
            mTvNewUser.setVisibility(View.GONE);
            mItemNum = 3;
            mTag = 3;
            rlBottomLoginTip.setVisibility(View.GONE);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.nav_host_fragment, mMsgFragment);
            beginTransaction.commitAllowingStateLoss();
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.fitsSystemWindows(false);
            mImmersionBar.init();
            StatusBarUtil.setDrawable(MainActivity.this, R.color.msg_notice_start);
        }
    }

    public void mineNew() {
        mItemNum = 4;
        mTag = 4;

        rlBottomLoginTip.setVisibility(View.GONE);
        mTvNewUser.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.nav_host_fragment, mMineFragment);
        beginTransaction.commitAllowingStateLoss();
        if (MineFragment.mineScY > 0) {
            StatusBarUtil.setDrawable(MainActivity.this, R.drawable.findtest_top_yellow_bg);
        } else {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.fitsSystemWindows(false);
            mImmersionBar.init();
            StatusBarUtil.setDrawable(MainActivity.this, R.drawable.mine_new_top_bg);
        }
    }

    /**
     * 编辑底部导航栏的icon
     */
    public void addIds() {
        ids = new ArrayList<>();
        if (GlobalVar.isVersionNew) {
            ids.add(R.id.navigation_home_new);
            ids.add(R.id.navigation_project);
            ids.add(R.id.navigation_launch);
            ids.add(R.id.navigation_protection);
            ids.add(R.id.navigation_mine_new);
        } else {
            ids.add(R.id.navigation_home);
            ids.add(R.id.navigation_find_test);
            ids.add(R.id.navigation_consumables);
            ids.add(R.id.navigation_mine);
        }
        //设置长按无toast提示
        clearToast(navView, ids);
    }

    /**
     * 显示要跳转的fragment
     */
    public final void showFragment(Fragment to) {
        if (currentFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 先隐藏之前的fragment
            transaction.hide(currentFragment);
            currentFragment = to;
            if (!to.isAdded()) {
                // 添加到Activity中
                transaction.add(R.id.nav_host_fragment, to);
                // 再显示跳转的fragment
                transaction.show(to);
                transaction.commit();
            } else {
                // 再显示跳转的fragment
                transaction.show(to);
                transaction.commit();
            }
        }
    }

    /**
     * 屏蔽底部导航各项长按时的toast提示
     */
    public static void clearToast(BottomNavigationView navigationView, List ids) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        for (int i = 0; i < ids.size(); i++) {
            View viewMenu = menuView.getChildAt(i);
            viewMenu.findViewById((int) ids.get(i)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
        }
    }

    //新手弹窗
    public void newUserView() {
        if (mNewUserDialog == null) {
            mNewUserDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        View newUserDialog = View.inflate(this, R.layout.new_user_dialog, null);
        mNewUserDialog.setContentView(newUserDialog);
        Window dialogWindow = mNewUserDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth();
        mNewUserDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvNewUser.setVisibility(View.VISIBLE);
                Utils.writeBooleanData(MainActivity.this, "is_first_click", true);
            }
        });
        dialogWindow.setAttributes(lp);

        TextView tv_new_user_receive = newUserDialog.findViewById(R.id.tv_new_user_receive);
        TextView tv_new_user_close = newUserDialog.findViewById(R.id.tv_new_user_close);
        tv_new_user_receive.setOnClickListener(this);
        tv_new_user_close.setOnClickListener(this);
        mNewUserDialog.setCancelable(true);
        mNewUserDialog.show();
    }

    public boolean mIsNewUser;//是否是新用户

    //判断是否是新用户
    public void isNew() {
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.company.example/api/user/member/task/gift/status")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        mIsNewUser = jsonObject.getBoolean("data");
                        boolean isFirstClient = Utils.readBooleanData(MainActivity.this, "is_first_click");
                        if (isFinishing()) {
                            return;
                        }
                        if (mTvNewUser == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsNewUser || mTag != 1) {
                                    mTvNewUser.setVisibility(View.GONE);
                                } else {
                                    mTvNewUser.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public boolean mIsNewMember;//是否是新手

    //判断是否是会员新手
    public void isNewMember() {
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.company.example/api/user/message/member/give")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        mIsNewMember = jsonObject.getBoolean("data");//true：未申请过会员
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsNewMember && mTag == 1 && !GlobalVar.isVersionNew) {
                                    memberView();
                                }
                            }
                        });

                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    //领取新手优惠
    public void newReceive() {
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.company.example/api/user/member/task/gift")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing()) {
                                    return;
                                }
                                if (mTvNewUser == null) {
                                    return;
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    mTvNewUser.setVisibility(View.GONE);
                                    ToastUtils.showShort(MainActivity.this, getString(R.string.new_receives_success));
                                    GlobalVar.isNewer = true;
                                    Utils.writeBooleanData(MainActivity.this, "is_newer", true);
                                } else if (code == 501) {
                                    mTvNewUser.setVisibility(View.GONE);
                                    ToastUtils.showShort(MainActivity.this, getString(R.string.new_receives_fail));
                                    GlobalVar.isNewer = true;
                                    Utils.writeBooleanData(MainActivity.this, "is_newer", true);
                                } else {
                                    ToastUtils.showShort(MainActivity.this, getString(R.string.new_receives_fail1));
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

    public long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                //大于2000ms则认为是误操作或者零时操作，使用toast进行提示
                ToastUtils.showShort(MainActivity.this, getString(R.string.exit_tip));
                //并记录下本次点击“返回键”的时刻，以便下次进行判断
                exitTime = System.currentTimeMillis();
            } else {
                //不大于2000ms则认为用户要退出程序
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 网络监听
    @Override
    public void isOnNetWork() {
        super.isOnNetWork();
    }

    //未读消息总数接口
    public void unReadInfo() {
        if (GlobalVar.isLogin) {
            GlobalVar.bearer = "Bearer ";
        } else {
            GlobalVar.bearer = "";
        }
        FormBody.Builder builder = new FormBody.Builder().add("type", "1");
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://www.company.example/api/user/message/unread")
                .addHeader("Accept-Encoding", "*")//不用gzip
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    if (tvUnRead == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                final int unRead = jsonObject.optInt("data");
                                //获取当前的IM登录状态
                                int status = V2TIMManager.getInstance().getLoginStatus();
                                //status : V2TIM_STATUS_LOGOUT  V2TIM_STATUS_LOGINED
                                V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
                                    @Override
                                    public void onError(final int code, final String desc) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        //清理某个会话未读数
                                        V2TIMManager.getMessageManager().markC2CMessageAsRead("admin", new V2TIMCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError(int code, String desc) {

                                            }
                                        });
                                        // 添加会话监听器，监听会话未读总数变化
                                        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
                                            @Override
                                            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                                                super.onTotalUnreadMessageCountChanged(totalUnreadCount);
                                                mAllUnRead = unRead + totalUnreadCount;
                                                if (mAllUnRead != 0) {
                                                    tvUnRead.setVisibility(View.VISIBLE);
                                                    if (mAllUnRead > 99) {
                                                        tvUnRead.setText("99+");
                                                        return;
                                                    }
                                                    tvUnRead.setText(mAllUnRead + "");
                                                } else {
                                                    tvUnRead.setVisibility(View.GONE);
                                                }
                                                //如果有未读消息 角标从1开始，没有 传0角标会自动消失
                                                XGPushConfig.setBadgeNum(MainActivity.this, (int) mAllUnRead);
                                            }
                                        });
                                        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                                            @Override
                                            public void onSuccess(Long totalUnreadCount) {
                                                imUnRead = totalUnreadCount;
                                                mAllUnRead = unRead + totalUnreadCount;
                                                if (mAllUnRead != 0) {
                                                    tvUnRead.setVisibility(View.VISIBLE);
                                                    if (mAllUnRead > 99) {
                                                        tvUnRead.setText("99+");
                                                        return;
                                                    }
                                                    tvUnRead.setText(mAllUnRead + "");
                                                } else {
                                                    tvUnRead.setVisibility(View.GONE);
                                                }
                                                //如果有未读消息 角标从1开始，没有 传0角标会自动消失
                                                XGPushConfig.setBadgeNum(MainActivity.this, (int) mAllUnRead);
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                mAllUnRead = unRead;
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvUnRead.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });
    }

    /**
     * 功能描述: 检查版本更新
     */
    public void appVersionUpdate() {
        FormBody.Builder builder = new FormBody.Builder()
                .add("type", "1")
                .add("version", String.valueOf(Utils.getVersionCode(MainActivity.this)));
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://www.company.example/api/system/pub/app/version")
                .addHeader("Accept-Encoding", "*")//不用gzip
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                mUpInfoList.clear();
                                mBrandList.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject object = jsonObject.getJSONObject("data");
                                String version = object.optString("version");
                                int curVersion = Utils.getVersionCode(MainActivity.this);
                                int savedVersion = TencentMmkvUtil.newInstance().getInt("current_version");
                                String log = "curVersion===" + curVersion + "savedVersion===" + savedVersion;
                                if (curVersion > savedVersion) {
                                    //表示本地版本已经更新，需要保存是否需要更新到最新版本的状态
                                    TencentMmkvUtil.newInstance().setBoolean("is_update", false);
                                }
                                //强制更新
                                forceUpdate = object.optInt("forceUpdate");
                                JSONArray upInfoList = object.getJSONArray("updateInfoList");
                                if (upInfoList != null && upInfoList.length() > 0) {
                                    for (int j = 0; j < upInfoList.length(); j++) {
                                        mUpInfoList.add(upInfoList.get(j).toString());
                                    }
                                }
                                String packageName = "";
                                int isCurrBrand = -1;
                                if (!object.isNull("checkInfoList")) {
                                    JSONArray checkInfoList = object.getJSONArray("checkInfoList");
                                    if (checkInfoList != null && checkInfoList.length() > 0) {
                                        for (int i = 0; i < checkInfoList.length(); i++) {
                                            JSONObject brandObj = checkInfoList.getJSONObject(i);
                                            String androidBrand = brandObj.optString("androidBrand");
                                            packageName = brandObj.optString("packageName");
                                            if (androidBrand.contains(",")) {
                                                List<String> brandList = Arrays.asList(androidBrand.split(","));
                                                for (int j = 0; j < brandList.size(); j++) {
                                                    mVUBean = new VersionUpdateBean();
                                                    mVUBean.setAndroidBrand(brandList.get(j).toLowerCase());
                                                    mVUBean.setPackageName(packageName);
                                                    mBrandList.add(mVUBean);
                                                }
                                            } else {
                                                mVUBean = new VersionUpdateBean();
                                                mVUBean.setAndroidBrand(androidBrand.toLowerCase());
                                                mVUBean.setPackageName(packageName);
                                                mBrandList.add(mVUBean);
                                            }
                                        }
                                        //查寻是否存在当前手机品牌所对应的应用市场
                                        if (mBrandList != null && mBrandList.size() > 0) {
                                            for (int k = 0; k < mBrandList.size(); k++) {
                                                if (mBrandList.get(k).getAndroidBrand().equals(brand)) {
                                                    isCurrBrand = 1;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (Integer.parseInt(version) > curVersion && isCurrBrand == 1
                                        && !TencentMmkvUtil.newInstance().getBoolean("is_update") &&
                                        mTag == 1) {
                                    updateDialog(version);
                                    TencentMmkvUtil.newInstance().setInt("current_version", curVersion);
                                } else {
                                    getActivityInfo_2();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10021) {
            try {
                //判断是否是新用户
                isNew();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("SetTextI18n")
    public void updateDialog(String version) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new Dialog(this,
                    R.style.ActionSheetDialogStyle);
        }
        View view = View.inflate(this, R.layout.layout_app_update_dialog,
                null);
        mUpdateDialog.setContentView(view);
        Window dialogWindow = mUpdateDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TencentMmkvUtil.newInstance().setBoolean("is_update", true);
                getActivityInfo_2();
                hasNewVersion = 1;
            }
        });
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.bringToFront();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvVersion = (TextView) view.findViewById(R.id.tvVersion);
        tvVersion.setText("v" + version);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

        //新增内容
        LinearLayout llUpdateContent = (LinearLayout) view.findViewById(R.id.llUpdateContent);
        NestedScrollView nsvTip2 = (NestedScrollView) view.findViewById(R.id.nsvTip2);
        if (mUpInfoList.size() >= 6) {
            RelativeLayout.LayoutParams nsvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nsvParams.height = Utils.dip2px(MainActivity.this, 144);
            nsvParams.addRule(RelativeLayout.BELOW, R.id.llTip1);
            nsvParams.topMargin = Utils.dip2px(MainActivity.this, 20);
            nsvParams.leftMargin = Utils.dip2px(MainActivity.this, 20);
            nsvParams.rightMargin = Utils.dip2px(MainActivity.this, 20);
            nsvTip2.setLayoutParams(nsvParams);
        }
        for (int j = 0; j < mUpInfoList.size(); j++) {
            View upView = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_app_update_item, null);
            //添加data数据
            TextView tvUpItem = upView.findViewById(R.id.tvUpItem);
            tvUpItem.setText(mUpInfoList.get(j));
            //添加该布局到根布局里面
            llUpdateContent.addView(upView);
        }

        //立即更新
        TextView tvUpdate = (TextView) view.findViewById(R.id.tvUpdate);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUpdate();
                if (forceUpdate == 0) {
                    mUpdateDialog.dismiss();
                }
            }
        });

        ImageView imgDialogClose = (ImageView) view.findViewById(R.id.imgDialogClose);
        imgDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialog.dismiss();
            }
        });
        if (forceUpdate == 0) {
            //不强制更新，可关闭
            imgDialogClose.setVisibility(View.VISIBLE);
            mUpdateDialog.setCancelable(true);
        } else {
            imgDialogClose.setVisibility(View.GONE);
            mUpdateDialog.setCancelable(false);
        }
        mUpdateDialog.show();
    }

    /**
     * 更新app
     */
    public void appUpdate() {
        //跳转到应用市场url
        mMarketPackages = "";
        if (mBrandList != null && mBrandList.size() > 0) {
            for (int k = 0; k < mBrandList.size(); k++) {
                if (brand.equals(mBrandList.get(k).getAndroidBrand())) {
                    mMarketPackages = mBrandList.get(k).getPackageName();
                    break;
                }
            }
        }
        if (Utils.isNotEmptyStr(mMarketPackages)) {
            AppUpdateUtils.launchAppDetail(MainActivity.this, getPackageName(), mMarketPackages);
        } else {
            Utils.openBrowser(MainActivity.this, "https://www.company.example/ac/app64.apk");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_user_receive://领取优惠
                if (GlobalVar.isLogin) {
                    //领取
                    newReceive();
                } else {
                    oneKeyLoginUtil.oneKeyLogin("newReceive");
                }
                if (mNewUserDialog != null) {
                    mNewUserDialog.dismiss();
                }
                break;
            case R.id.tv_new_user_close://暂不领取
                if (mNewUserDialog != null) {
                    Utils.writeBooleanData(this, "is_first_click", true);
                    mNewUserDialog.dismiss();
                    mTvNewUser.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_new_user_event:
                try {
                    //点击领取
                    newUserView();
                    mTvNewUser.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    //活动广告弹窗
    @SuppressLint("SetTextI18n")
    public void activityAdvTipView() {
        if (mActivityDialog == null) {
            mActivityDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        View view = View.inflate(this, R.layout.layout_activity__dialog, null);
        mActivityDialog.setContentView(view);
        Window dialogWindow = mActivityDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = d.getWidth();
        mActivityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GlobalVar.activityId = mActivityId;
                TencentMmkvUtil.newInstance().setString("activity_id", GlobalVar.activityId);
            }
        });
        dialogWindow.setAttributes(lp);

        ImageView imgActivity = (ImageView) view.findViewById(R.id.imgActivity);
        Glide.with(MainActivity.this).load(mActivityPost)
                .transform(new GlideRoundTransform(5))
                .into(imgActivity);
        imgActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity("activity", mActivityUrl);
                mActivityDialog.dismiss();
            }
        });
        TextView tvActivityClose = (TextView) view.findViewById(R.id.tvActivityClose);
        tvActivityClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityDialog.dismiss();
            }
        });
        mActivityDialog.setCancelable(true);
        mActivityDialog.show();
    }

    //获取活动广告
    public void getActivityInfo_2() {
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.company.example/api/goods/pub/activity/now")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (isFinishing()) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (!jsonObject.isNull("data")) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    mActivityId = object.optString("id");
                                    mActivityPost = object.optString("activityPost");
                                    mActivityUrl = object.optString("appUrl");
                                    if (Utils.isNotEmptyStr(mActivityPost) && !GlobalVar.activityId.equals(mActivityId) && mTag == 1) {
                                        activityAdvTipView();
                                    } else {
                                        mIsShowMemberDialog = 1;
                                    }
                                } else {
                                    mIsShowMemberDialog = 1;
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

    //入口弹窗
    @SuppressLint("SetTextI18n")
    public void memberView() {
        try {
            String log1 = "mMemberDialog=====1=====" + (mMemberDialog == null);
            if (mMemberDialog == null) {
                mMemberDialog = new Dialog(instance, R.style.ActionSheetDialogStyle);
            }
            String log2 = "mMemberDialog=====2=====" + (mMemberDialog == null);
            View memberView = View.inflate(instance, R.layout.layout_member_user_dialog, null);
            mMemberDialog.setContentView(memberView);
            Window dialogWindow = mMemberDialog.getWindow();
            String log = "window==========" + (dialogWindow == null);
            //* 此处可以设置dialog显示的位置
            dialogWindow.setGravity(Gravity.CENTER);

            //* 获取窗口对象的参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //* 获取屏幕宽、高用
            WindowManager wm = this.getWindowManager();
            Display d = wm.getDefaultDisplay();   // 获取屏幕宽、高用
            lp.width = d.getWidth();
            d.getHeight();
            dialogWindow.setAttributes(lp);

            TextView tvMemberTitle3 = (TextView) memberView.findViewById(R.id.tvMemberTitle3);
            SpannableStringBuilder style = new SpannableStringBuilder(tvMemberTitle3.getText().toString());
            style.setSpan(new ForegroundColorSpan(getColor(R.color.home_member_month)), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMemberTitle3.setText(style);
            TextView tvMemberClose = (TextView) memberView.findViewById(R.id.tvMemberClose);
            tvMemberClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMemberDialog.dismiss();
                }
            });

            LinearLayout llBidding = memberView.findViewById(R.id.llBidding);
            llBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.instance, BidListActivity.class);
                    intent.putExtra("keywords", "");
                    startActivity(intent);
                    mMemberDialog.dismiss();
                }
            });
            LinearLayout llReport = memberView.findViewById(R.id.llReport);
            llReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mUrl = "https://mobile.company.example/#/pages/ability/index";
                    String title = getString(R.string.home_type6);
                    toActivity(title, mUrl);
                    mMemberDialog.dismiss();
                }
            });
            LinearLayout llSer = memberView.findViewById(R.id.llSer);
            llSer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.instance, SerMenActivity.class);
                    intent.putExtra("keywords", "");
                    intent.putExtra("search_type", "ser");
                    startActivity(intent);
                    mMemberDialog.dismiss();
                }
            });
            TextView tvKnow = memberView.findViewById(R.id.tvKnow);
            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMemberDialog.dismiss();
                }
            });
            String log3 = "mMemberDialog=====3=====" + (mMemberDialog == null);
            mMemberDialog.setCancelable(true);
            mMemberDialog.show();
        } catch (Exception e) {
            String log = "e--------" + e.getMessage();
        }
    }

    public void loadDataInfo() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mClipBoardContent = ClipBoardUtil.paste();
                                String clipboard = "mClipBoardContent========" + mClipBoardContent;
                                if (Utils.isNotEmptyStr(mClipBoardContent)) {
                                    Uri uri = Uri.parse(mClipBoardContent);
                                    Intent intent = null;
                                    if (mClipBoardContent.startsWith("/")) {
                                        intent = new Intent(MainActivity.this, LoadUrlActivity.class);
                                        if (mClipBoardContent.contains("https://ac.company.example") || mClipBoardContent.contains("promotion")) {
                                            mClipBoardContent = mClipBoardContent.substring(1);
                                            intent.putExtra("intent_url", mClipBoardContent);
                                        } else {
                                            intent.putExtra("intent_url", "https://mobile.company.example/#" + mClipBoardContent);
                                        }
                                    } else {
                                        String id = "";
                                        String type = "";
                                        String labId = "";
                                        String serId = "";
                                        String mecId = "";
                                        String instrumentId = "";
                                        String videoId = "";
                                        String keywords = "";
                                        String positionType = "";
                                        String positionId = "";
                                        String oneClassName = "";
                                        String oneClassID = "";
                                        if (mClipBoardContent.contains("?")) {
                                            int end = mClipBoardContent.indexOf("?");
                                            clipPage = mClipBoardContent.substring(0, end);
                                        } else {
                                            clipPage = mClipBoardContent;
                                        }
                                        if (clipPage.equals("serveDetail")) {
                                            serId = mClipBoardContent.substring(mClipBoardContent.indexOf("id") + 3);
                                            intent = new Intent(MainActivity.this, SerDetailActivity.class);
                                            intent.putExtra("ser_id", serId);
                                        }
                                        if (clipPage.equals("orgDetail")) {
                                            mecId = mClipBoardContent.substring(mClipBoardContent.indexOf("id") + 3, mClipBoardContent.indexOf("type") - 1);
                                            if (mClipBoardContent.contains("position") && !mClipBoardContent.contains("keywords") && !mClipBoardContent.contains("oneClassName")) {
                                                positionId = mClipBoardContent.substring(mClipBoardContent.indexOf("position") + 9);
                                                positionType = mClipBoardContent.substring(mClipBoardContent.indexOf("type") + 5, mClipBoardContent.indexOf("type") + 6);
                                            } else if (mClipBoardContent.contains("keywords")) {
                                                int start = mClipBoardContent.indexOf("position");
                                                int end = mClipBoardContent.indexOf("keywords") - 1;
                                                positionId = mClipBoardContent.substring(start + 9, end);
                                                start = mClipBoardContent.indexOf("type");
                                                positionType = mClipBoardContent.substring(start + 5, mClipBoardContent.indexOf("type") + 6);
                                                start = mClipBoardContent.indexOf("keywords");
                                                keywords = mClipBoardContent.substring(start + 9);
                                            } else if (mClipBoardContent.contains("oneClassName")) {
                                                int start = mClipBoardContent.indexOf("position");
                                                int end = mClipBoardContent.indexOf("&oneClassName");
                                                positionId = mClipBoardContent.substring(start + 9, end);
                                                end = mClipBoardContent.indexOf("&oneClassID=");
                                                oneClassName = mClipBoardContent.substring(mClipBoardContent.indexOf("oneClassName=") + 13, end);
                                                end = mClipBoardContent.indexOf("&twoClassName=");
                                                oneClassID = mClipBoardContent.substring(mClipBoardContent.indexOf("oneClassID=") + 11, end);
                                            } else {
                                                positionType = mClipBoardContent.substring(mClipBoardContent.indexOf("type") + 5);
                                            }
                                            if (positionType.equals("1")) {
                                                intent = new Intent(MainActivity.this, ShopOrgHomeActivity.class);
                                            } else {
                                                intent = new Intent(MainActivity.this, ShopHomeActivity.class);
                                            }
                                            intent.putExtra("mec_id", mecId);
                                            intent.putExtra("manufacturer", positionType);
                                            if (Utils.isNotEmptyStr(positionId)) {
                                                intent.putExtra("position_id", positionId);
                                            }
                                            if (Utils.isNotEmptyStr(keywords)) {
                                                intent.putExtra("keywords", keywords);
                                            }
                                            if (Utils.isNotEmptyStr(oneClassName)) {
                                                intent.putExtra("banner_first_type", oneClassName);
                                            }
                                            if (Utils.isNotEmptyStr(oneClassID)) {
                                                intent.putExtra("banner_first_id", oneClassID);
                                            }
                                        }
                                        if (clipPage.equals("instDetail")) {
                                            instrumentId = uri.getQueryParameter("id");
                                            intent = new Intent(MainActivity.this, NewInsDetailActivity.class);
                                            intent.putExtra("ins_id", instrumentId);
                                        }
                                        if (clipPage.equals("newsDetail")) {
                                            type = uri.getQueryParameter("id");
                                            intent = new Intent(MainActivity.this, NewsDetailActivity.class);
                                            intent.putExtra("news_id", type);
                                        }
                                        if (clipPage.equals("videoDetail")) {
                                            videoId = uri.getQueryParameter("id");
                                            intent = new Intent(MainActivity.this, VideoDetailActivity.class);
                                            intent.putExtra("video_id", videoId);
                                        }
                                        if (clipPage.equals("labDetail")) {
                                            labId = uri.getQueryParameter("id");
                                            intent = new Intent(MainActivity.this, LaboratoryDetailActivity.class);
                                            intent.putExtra("laboratory_id", labId);
                                        }
                                    }
                                    if (intent != null) {
                                        startActivity(intent);
                                        ClipBoardUtil.clear();
                                        TencentMmkvUtil.newInstance().setBoolean("isFirst_open_app", true);
                                    }
                                } else {
                                    appVersionUpdate();
                                }
                            }
                        }, 500);
                    } catch (Exception e) {
                        appVersionUpdate();
                    }
                }
            });
        } catch (Exception e) {
            appVersionUpdate();
        }

    }

    /**
     * 获取三级地址库
     */
    public void getRegionInfo() {
        FormBody.Builder builder = new FormBody.Builder()
                .add("version", String.valueOf(mRegionVersion));
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://www.company.example/api/system/pub/region/json")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int newVersion = data.optInt("newVersion");
                                    if (newVersion != mRegionVersion) {
                                        //存储地址库
                                        String regionJson = data.optString("regionJson");
                                        FileSaveUtils.saveDataToPrivateFile(MainActivity.this, "city.json", regionJson);
                                        //存储所属地全部地址库
                                        StringBuilder sb = new StringBuilder(regionJson);
                                        sb.insert(1, "{\"value\":\"0\",\"label\":\"全国\",\"children\":[{\"value\":\"0\",\"label\":\"全国\",\"children\":[{\"value\":\"\",\"label\":\"\"}]}]},");
                                        String regionJsonAll = sb.toString();
                                        FileSaveUtils.saveDataToPrivateFile(MainActivity.this, "city_with_all.json", regionJsonAll);
                                        TencentMmkvUtil.newInstance().setInt("regionVersion", newVersion);
                                    }

                                } catch (Exception e) {
                                    String log = "e==========" + e.getMessage();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                }

            }
        });
    }

    public void getIsShowBf() {
        OkHttpManager.getInstance().post("https://www.company.example/api/help/pub/project/button", null, new JsonHttpCallback<BFBean>(BFBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(BFBean bean) {
                super.onHttpResponse(bean);
                if (bean != null) {
                    try {
                        GlobalVar.isShowBf = bean.isData();
                        TencentMmkvUtil.newInstance().setBoolean("is_show_activity", GlobalVar.isShowBf);
                        String log = "GlobalVar.isShowBf===" + GlobalVar.isShowBf;
                    } catch (Exception e) {
                    }
                }

            }
        });
    }

    /**
     * 注销EventBus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent message) {
        if (message == null) {
            return;
        }
        if (!GlobalVar.isVersionNew) {
            return;
        }
        switch (message.getEventId()) {
            case 1000:
                if (!TextUtils.isEmpty(message.getMsg())) {
                    int position = Integer.parseInt(message.getMsg());
                    mRightsProtectionFragment.setTabLayout(position);
                }
                mTag = 4;
                tabInfoNew();

                break;
            case 1001:
                int positionProject = Integer.parseInt(message.getMsg());
                mProjectFragment.setTabLayout(positionProject+1);
                mTag = 2;
                tabInfoNew();
                break;
            case 1002:
                mTag = 1;
                tabInfoNew();
                break;
            case 1003://项目页
                mTag = 2;
                tabInfoNew();
                break;
            default:
                break;
        }
    }
}
