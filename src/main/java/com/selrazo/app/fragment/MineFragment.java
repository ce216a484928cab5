/*
 * Builds the account tab: the avatar and login name, plus a four-column grid of shortcuts to
 * account screens. onCreateView inflates the layout once and registers with EventBus. onResume and
 * the login event (id 1008) both call initData, which either fetches the user profile and cart
 * count or resets the tab to its logged-out state. Shortcut clicks require login, then comFunClick
 * maps the tapped title to a screen, so the titles added in init must match the comparisons there.
 * mineScY and shopCartCount are static, and the grid is refreshed after shopCartCount changes.
 */
package com.selrazo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ComFunAdapter;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.formatbean.UserInfoBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.AssistCouponActivity;
import com.selrazo.app.ui.BangCoinActivity;
import com.selrazo.app.ui.BrowseRecordsActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LaunchActivity;
import com.selrazo.app.ui.LiveManageActivity;
import com.selrazo.app.ui.MyCollectActivity;
import com.selrazo.app.ui.MyInquiryActivity;
import com.selrazo.app.ui.MyOrderActivity;
import com.selrazo.app.ui.PurchaseSettingActivity;
import com.selrazo.app.ui.SettingActivity;
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 旧版底部导航的“我的”页签：头像和登录名、常用功能（购物车、订单、询价、收藏、浏览记录等）
 */
public class MineFragment extends BaseFragment {

    /**
     * 页面滚动的距离，主页切回本页签时据此设置状态栏背景
     */
    public static int mineScY;
    /**
     * 购物车数量，常用功能第一项（购物车）显示
     */
    public static int shopCartCount;

    /**
     * Root view kept across onCreateView calls, so init runs only once.
     */
    public View mMineView;
    public ImageView imgMineHead;
    public TextView tvMineName;
    public NestedScrollView nsvMine;
    public RecyclerView rvComFun;
    public ComFunAdapter mComFunAdapter;
    public List<String> mComFunData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates the layout and builds the shortcut list.
        if (mMineView == null) {
            mMineView = inflater.inflate(R.layout.fragment_mine, container, false);
            init();
        }
        ViewGroup parent = (ViewGroup) mMineView.getParent();
        if (parent != null) {
            parent.removeView(mMineView);
        }
        // Registration is checked first because EventBus throws when the same subscriber is
        // registered twice, and onCreateView runs again each time the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mMineView;
    }

    public void init() {
        imgMineHead = mMineView.findViewById(R.id.imgMineHead);
        tvMineName = mMineView.findViewById(R.id.tvMineName);
        tvMineName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, tapping the name starts login; when logged in, the tap does
                // nothing.
                goLogin();
            }
        });

        //滚动后状态栏换成与顶部相同的底色
        nsvMine = mMineView.findViewById(R.id.nsvMine);
        nsvMine.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The status bar changes only when the offset crosses zero: 0 to 15 switches to
                // the yellow background, 15 to 40 changes nothing, and 40 to 0 switches back.
                if ((mineScY > 0) != (scrollY > 0)) {
                    StatusBarUtil.setDrawable(getActivity(), scrollY > 0 ? R.drawable.findtest_top_yellow_bg : R.drawable.mine_new_top_bg);
                }
                // Saved so the next scroll event compares against the latest offset.
                mineScY = scrollY;
            }
        });

        //常用功能：图标按位置取（第一项购物车显示数量，最后一项抱团测），开启助农活动时第9项为助农券
        mComFunData.add(getString(R.string.mine_common_fun6));
        mComFunData.add(getString(R.string.mine_common_fun2));
        mComFunData.add(getString(R.string.home_mine_inq));
        mComFunData.add(getString(R.string.personal_collection));
        mComFunData.add(getString(R.string.mine_common_fun5));
        mComFunData.add(getString(R.string.order_ins));
        mComFunData.add(getString(R.string.bang_coin_title));
        mComFunData.add(getString(R.string.mine_fun_live_manage));
        // When isShowBf is set the list has 11 entries and the coupon is the ninth; otherwise it
        // has 10.
        if (GlobalVar.isShowBf) {
            mComFunData.add(getString(R.string.home_mine_coupon));
        }
        mComFunData.add(getString(R.string.mine_setting));
        // This title is a string literal rather than a resource; comfunClick matches it with the
        // same literal.
        mComFunData.add("抱团测");
        rvComFun = mMineView.findViewById(R.id.rvComFun);
        rvComFun.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mComFunAdapter = new ComFunAdapter(getActivity(), mComFunData);
        rvComFun.setAdapter(mComFunAdapter);
        mComFunAdapter.setOnItemClickListener(new ComFunAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // A negative position is ignored. When the user is logged out, goLogin starts
                // login and returns true, so the click ends there.
                if (position < 0 || goLogin()) return;
                // Clicks are dispatched by title rather than by position, so the optional coupon
                // entry does not shift the mapping.
                comFunClick(mComFunData.get(position));
            }
        });
    }

    /**
     * Compares the tapped title with the same string resources used in init to pick the screen. An
     * unmatched title starts nothing, and the literal entry calls LaunchActivity.openActivity
     * instead of setting cls.
     */
    public void comFunClick(String title) {
        Class<?> cls = null;
        if (title.equals(getString(R.string.mine_common_fun6))) {
            cls = ShoppingCartActivity.class;
        } else if (title.equals(getString(R.string.mine_common_fun2))) {
            cls = PurchaseSettingActivity.class;
        } else if (title.equals(getString(R.string.home_mine_inq))) {
            cls = MyInquiryActivity.class;
        } else if (title.equals(getString(R.string.personal_collection))) {
            cls = MyCollectActivity.class;
        } else if (title.equals(getString(R.string.mine_common_fun5))) {
            cls = BrowseRecordsActivity.class;
        } else if (title.equals(getString(R.string.order_ins))) {
            cls = MyOrderActivity.class;
        } else if (title.equals(getString(R.string.bang_coin_title))) {
            cls = BangCoinActivity.class;
        } else if (title.equals(getString(R.string.mine_fun_live_manage))) {
            cls = LiveManageActivity.class;
        } else if (title.equals(getString(R.string.home_mine_coupon))) {
            cls = AssistCouponActivity.class;
        } else if (title.equals(getString(R.string.mine_setting))) {
            cls = SettingActivity.class;
        } else if (title.equals("抱团测")) {
            LaunchActivity.openActivity(getActivity());
        }
        if (cls != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }

    /**
     * Returns true when the user is not logged in and login has been started, so callers can stop;
     * "mine" is passed to oneKeyLoginUtil.
     */
    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("mine");
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so login state changed on other screens shows up here.
        initData();
    }

    public void initData() {
        if (GlobalVar.isLogin) {
            getUserInfo();
            getShopCartCount();
        } else {
            // Logged out: the cart count is reset to 0, the name shows the login prompt, the
            // default avatar is loaded and the grid is redrawn.
            shopCartCount = 0;
            tvMineName.setText("登录/注册");
            Glide.with(this).load(R.mipmap.user_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgMineHead);
            mComFunAdapter.notifyDataSetChanged();
        }
    }

    public void getUserInfo() {
        // paramsMap is not declared here; clearing it means no leftover parameters are posted.
        paramsMap.clear();
        OkHttpManager.getInstance().post("https://www.appserver.example/api/user/member/auth/info", paramsMap, new JsonHttpCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onHttpResponse(UserInfoBean result) {
                super.onHttpResponse(result);
                // Drops the result when the response or its data is missing, the name view does
                // not exist, or the fragment is detached.
                if (result == null || result.getData() == null || tvMineName == null || !isAdded()) return;
                UserInfoBean.DataBean dataBean = result.getData();
                // Falls back to GlobalVar.user_name when the login name is empty.
                tvMineName.setText(Utils.isNotEmptyStr(dataBean.getLoginName()) ? dataBean.getLoginName() : GlobalVar.user_name);
                // The avatar is cropped to a circle, and the default image shows while it loads.
                Glide.with(MineFragment.this).load(dataBean.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.user_default).into(imgMineHead);
            }
        });
    }

    //购物车数量
    public void getShopCartCount() {
        // An empty form body makes this a POST with no fields; the Authorization header carries
        // the login token.
        Request request = new Request.Builder()
                .url("https://www.service.example/api/goods/instrument/cart/count")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(new FormBody.Builder().build())
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            // A network failure is ignored, so the previous cart count stays.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                final String result = response.body().string();
                // getActivity is used next and would be null once the fragment is detached, so the
                // callback stops here.
                if (!isAdded()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Only code 200 updates the count. getInt throws when code is missing,
                            // and the catch block prints that exception.
                            if (object.getInt("code") == 200) {
                                shopCartCount = object.optInt("data");
                                mComFunAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 登录成功后（事件1008）刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        // Event 1008 triggers a refresh only once the view exists, because initData uses its
        // views.
        if (event != null && event.getEventId() == 1008 && mMineView != null) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the subscription across view recreation, while the
        // isRegistered check in onCreateView prevents a second registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void lazyLoad() {
    }
}
