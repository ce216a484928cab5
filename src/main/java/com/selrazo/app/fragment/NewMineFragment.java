package com.selrazo.app.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.GradeBean;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.StatisticsBean;
import com.selrazo.app.bean.formatbean.UserInfoBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.AccountActivity;
import com.selrazo.app.ui.CommonProblemActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.MyAttentionListActivity;
import com.selrazo.app.ui.MyLaunchActivity;
import com.selrazo.app.ui.MySupportActivity;
import com.selrazo.app.ui.NewMessageActivity;
import com.selrazo.app.ui.RightsProtectionActivity;
import com.selrazo.app.ui.SettingActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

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

public class NewMineFragment extends BaseFragment {

    public View mInqView;
    @BindView(R.id.iv_user_head)
    public ImageView iv_user_head;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.layout_message)
    public RelativeLayout layout_message;
    @BindView(R.id.tv_message_tip)
    public TextView tv_message_tip;
    @BindView(R.id.layout_nick_name)
    public LinearLayout layout_nick_name;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_mine_sum_money)
    public TextView tv_mine_sum_money;
    @BindView(R.id.tv_mine_case_total_number)
    public TextView tv_mine_case_total_number;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    public StatisticsBean.StatisticsDataBean mStatisticsDataBean;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.iv_mine_level)
    public ImageView iv_mine_level;
    public String grade;
    public Dialog mPostDialog;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    public Snackbar snackbar;

    @Override
    public void lazyLoad() {

    }

    @OnClick(R.id.tv_login)
    public void startLogin() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("mine");
        }
    }

    @OnClick(R.id.layout_launch)
    public void launch() {
        if (goLogin()) {
            return;
        }
        MyLaunchActivity.openActivity(getActivity());
    }

    @OnClick(R.id.layout_support)
    public void support() {
        if (goLogin()) {
            return;
        }
        MySupportActivity.openActivity(getActivity());
    }

    @OnClick(R.id.layout_attention)
    public void attention() {
        if (goLogin()) {
            return;
        }
        MyAttentionListActivity.openActivity(getActivity());
    }

    @OnClick(R.id.layout_rights)
    public void rights() {
        if (goLogin()) {
            return;
        }
        RightsProtectionActivity.openActivity(getActivity());
    }

    @OnClick(R.id.layout_question)
    public void layoutQuestion() {
        CommonProblemActivity.openActivity(getActivity());
    }

    @OnClick(R.id.layout_setting)
    public void layout_setting() {
        if (goLogin()) {
            return;
        }
        SettingActivity.openActivity(getActivity());
    }

    @OnClick(R.id.layout_phone)
    public void layout_phone() {
        if (goLogin()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String uri = "tel:" + GlobalVar.jcbPhoneNum;
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    @OnClick(R.id.layout_message)
    public void message() {
        if (goLogin()) {
            return;
        }
        NewMessageActivity.openActivity(getActivity());
    }

    @OnClick(R.id.my_level_layout)
    public void myLevel() {
        if (goLogin()) {
            return;
        }

        boolean isCheckCameraPermission = isCheckPermissionAndCamera();
        if (isCheckCameraPermission) showPostDialog();
    }

    @OnClick(R.id.layout_my_balance)
    public void skipAccount() {
        if (GlobalVar.isLogin) {
            Intent intent = new Intent(getActivity(), AccountActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mInqView == null) {
            mInqView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_mine, container, false);
            unbinder = ButterKnife.bind(this, mInqView);
            init();
            lazyLoad();
        }
        ViewGroup parent = (ViewGroup) mInqView.getParent();

        if (parent != null) {
            parent.removeView(mInqView);

        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mInqView;

    }

    public final void init() {
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //创建适配器
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean = emptySearchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(homeFundingProjectDataBean.getTestId())) return;
                switch (homeFundingProjectDataBean.getStatus()) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle);

                        break;
                    case -4:
                    case -2:
                    case 3:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle2.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle2);
                        break;
                }

            }
        });
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setBackground(getResources().getDrawable(R.drawable.bg_gradient_bg_eff6ff_e4f3ff_8dc1fd_angle0));
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                getStatisticsDataList();
                getRecommendedDataList();
                getUserGrade();
                getUnReadMessage();



            }
        });
    }

    public void onResume() {
        super.onResume();
        initData();
        getStatisticsDataList();
        getRecommendedDataList();
        getUserGrade();
        getUnReadMessage();
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", GlobalVar.isVersionNew);
        if (!GlobalVar.isVersionNew) {
            appVersionUpdate();
        }
    }

    public final void initData() {
        if (GlobalVar.isLogin) {
            getUserInfo();
        } else {
            tv_login.setVisibility(View.VISIBLE);
            layout_nick_name.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.mipmap.user_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_head);
            tv_mine_sum_money.setText("0");
            tv_mine_case_total_number.setText("0");
            tv_message_tip.setVisibility(View.GONE);
        }
    }

    public void getUserInfo() {
        paramsMap.clear();
        OkHttpManager.getInstance().post("https://www.appserver.example/api/user/member/auth/info", paramsMap, new JsonHttpCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onHttpFailure(@Nullable Call call, @Nullable Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(UserInfoBean result) {
                super.onHttpResponse(result);
                if (result != null) {
                    try {
                        final UserInfoBean.DataBean dataBean = result.getData();

                        if (getActivity() == null || getActivity().isFinishing()) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_login == null) return;
                                tv_login.setVisibility(View.GONE);
                                layout_nick_name.setVisibility(View.VISIBLE);
                                String nickname = dataBean.getLoginName();
                                if (Utils.isNotEmptyStr(nickname)) {
                                    tv_nickname.setText(nickname);
                                } else {
                                    tv_nickname.setText("");
                                }
                                String icon = dataBean.getIcon();
                                Glide.with(getActivity()).load(icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.user_default).into(iv_user_head);
                            }
                        });
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * 我的数据统计
     */

    public void getStatisticsDataList() {

        Utils.showDialog(getActivity());
        paramsMap.clear();
        OkHttpManager.getInstance().post("https://www.appserver.example/api/alltest/test/my/statistics", paramsMap, new JsonHttpCallback<StatisticsBean>(StatisticsBean.class) {

            @Override
            public void onHttpFailure(@Nullable Call call, @Nullable Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                smartRefreshLayout.finishRefresh();
                String errorText = "e====" + e.getMessage();

            }

            @Override
            public void onHttpResponse(final StatisticsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                        if (getActivity() == null || getActivity().isFinishing()) return;
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mStatisticsDataBean = result.getData();

                                    if (tv_mine_sum_money == null) return;
                                    String supportTotal = Utils.numToFormat(mStatisticsDataBean.getSupportTotal());
                                    if (supportTotal.contains("万")) {
                                        SpannableStringBuilder span = new SpannableStringBuilder(supportTotal);
                                        //第二个参数boolean dip: 如果为true，表示前面的字体大小单位为dip,否则为像素
                                        span.setSpan(new AbsoluteSizeSpan(12, true), supportTotal.length() - 1, supportTotal.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                        // 应用样式
                                        tv_mine_sum_money.setText(span);
                                    } else {
                                        tv_mine_sum_money.setText(supportTotal);
                                    }

                                    tv_mine_case_total_number.setText(Utils.numToFormat(mStatisticsDataBean.getCaseTotal()));

                                    smartRefreshLayout.finishRefresh();
                                }
                            });
                        } catch (Exception e) {

                            return;
                        }
                    } else {
                        smartRefreshLayout.finishRefresh();
                    }
                } else {
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * 精彩推荐
     */

    public void getRecommendedDataList() {

        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().get("https://www.appserver.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {

            @Override
            public void onHttpFailure(@Nullable Call call, @Nullable Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();

            }

            @Override
            public void onHttpResponse(final HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                        if (getActivity() == null || getActivity().isFinishing()) return;
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> data = result.getData();
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(data);

                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    if (!ListUtils.isEmpty(mAllRecommendDataList)) {
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_recommended_title.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {

                            return;
                        }
                    }
                } else {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * 用户等级
     */

    public void getUserGrade() {

        Utils.showDialog(getActivity());
        paramsMap.clear();
        OkHttpManager.getInstance().post("https://www.appserver.example/api/alltest/test/user/grade", paramsMap, new JsonHttpCallback<GradeBean>(GradeBean.class) {

            @Override
            public void onHttpFailure(@Nullable Call call, @Nullable Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();

            }

            @Override
            public void onHttpResponse(final GradeBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                        if (getActivity() == null || getActivity().isFinishing()) return;
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    grade = result.getData();
                                    if (iv_mine_level.getVisibility() == View.GONE) {
                                        iv_mine_level.setVisibility(View.VISIBLE);
                                    }

                                    if (!TextUtils.isEmpty(grade)) {
                                        switch (grade) {
                                            case "1":
                                                iv_mine_level.setImageResource(R.drawable.ic_grade_v1);
                                                break;
                                            case "2":
                                                iv_mine_level.setImageResource(R.drawable.ic_grade_v2);
                                                break;
                                            case "3":
                                                iv_mine_level.setImageResource(R.drawable.ic_grade_v3);
                                                break;
                                            default:
                                                iv_mine_level.setVisibility(View.GONE);
                                                break;
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {

                            return;
                        }
                    }
                } else {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /***
     * 获取未读消息
     */

    public void getUnReadMessage() {
        paramsMap.clear();
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.appserver.example/api/alltest/test/message/unread", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(@Nullable Call call, @Nullable Exception e) {
                super.onHttpFailure(call, e);
                String errorText = "e====" + e.getMessage();

            }

            @Override
            public void onHttpResponse(final CommonBean result) {
                super.onHttpResponse(result);

                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                        if (getActivity() == null || getActivity().isFinishing()) return;
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String data = result.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        int unReadCount = Integer.parseInt(data);
                                        if (unReadCount != 0) {
                                            tv_message_tip.setVisibility(View.VISIBLE);
                                            tv_message_tip.setText(unReadCount + "");
                                        } else {
                                            tv_message_tip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_message_tip.setVisibility(View.GONE);
                                    }

                                }
                            });
                        } catch (Exception e) {

                            return;
                        }
                    }
                } else {

                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    public final void showPostDialog() {
        mPostDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View post_view = View.inflate(getActivity(), R.layout.layout_post_grade_dialog, null);
        mPostDialog.setContentView(post_view);
        ImageView iv_close = post_view.findViewById(R.id.iv_close);
        ImageView iv_close_bottom = post_view.findViewById(R.id.iv_close_bottom);
        ImageView iv_grade = post_view.findViewById(R.id.iv_grade);
        TextView tv_save_post = post_view.findViewById(R.id.tv_save_post);
        TextView tv_nick_name = post_view.findViewById(R.id.tv_nick_name);
        TextView tv_support_number = post_view.findViewById(R.id.tv_support_number);
        TextView tv_share_number = post_view.findViewById(R.id.tv_share_number);
        TextView tv_support_total_money = post_view.findViewById(R.id.tv_support_total_money);
        LinearLayout layout_post = post_view.findViewById(R.id.layout_post);
        tv_nick_name.setText(TencentMmkvUtil.newInstance().getString("login_name"));
        if (mStatisticsDataBean != null) {
            tv_support_number.setText(mStatisticsDataBean.getSupportCount());
            tv_share_number.setText(mStatisticsDataBean.getShareCount());
            tv_support_total_money.setText(mStatisticsDataBean.getSupportTotal());
        }

        if (!TextUtils.isEmpty(grade)) {
            switch (grade) {
                case "1":
                    iv_grade.setImageResource(R.drawable.ic_grade_v1);
                    break;
                case "2":
                    iv_grade.setImageResource(R.drawable.ic_grade_v2);
                    break;
                case "3":
                    iv_grade.setImageResource(R.drawable.ic_grade_v3);
                    break;
                default:
                    iv_grade.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        iv_close_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostDialog.dismiss();
            }
        });

        tv_save_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Utils.viewToBitmap(layout_post);
                boolean result = Utils.saveImg2(getActivity(), bitmap);
                mPostDialog.dismiss();
                if (result) {
                    ToastUtils.showShort(getActivity(), "保存成功");
                }
            }
        });

        Window dialogWindow = mPostDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mPostDialog.setCanceledOnTouchOutside(true);
        mPostDialog.setCancelable(true);
        mPostDialog.show();

    }

    public final boolean isCheckPermissionAndCamera() {
        int camerapermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);

        int writerpermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (camerapermission == PackageManager.PERMISSION_GRANTED && writerpermission == PackageManager.PERMISSION_GRANTED) {
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        } else {
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera") && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                //是否提示过
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA);
                if (!shouldShowRequestPermissionRationale) {
                    snackbar = Snackbar.make(getActivity().getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    String text = "相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能";
                    showRightTip(snackbar, text);
                }
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 18);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 18:
                if (snackbar != null) snackbar.dismiss();
                if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage") && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    //是否提示过
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!shouldShowRequestPermissionRationale) {
                        snackbar = Snackbar.make(getActivity().getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        String text = "存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能";
                        showRightTip(snackbar, text);
                    }
                }
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    //华为手机处理
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }

                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                }

                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(getActivity(), "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                break;
            case 19:
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    //华为手机处理
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }

                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                }
                if (snackbar != null) snackbar.dismiss();

                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(getActivity(), "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }

                break;

        }
    }

    public final void showRightTip(Snackbar customSnackbar, String text) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) customSnackbar.getView();
        TextView snackbarTextView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarTextView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getActivity().getColor(R.color.transparent));
        View customTopView = View.inflate(getActivity(), R.layout.my_snackbar, null);
        TextView contentTV = customTopView.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.color_333333)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTV.setText(spannableString);

        // add our custom view to the Snackbar's layout
        snackbarLayout.addView(customTopView, 0);
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(15f), customSnackbar.getView().getLayoutParams().height);
        parentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parentParams.topMargin = ScreenUtil.dip2px(50f);
        snackbarLayout.setLayoutParams(parentParams);
        // show the Snackbar
        customSnackbar.show();
    }

    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("mine");
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        event.getMsg();
        if (event != null && event.getEventId() == 1008) {
            initData();
            getStatisticsDataList();
            getRecommendedDataList();
            getUserGrade();
            getUnReadMessage();


        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatService.onPageStart(getActivity(), "我的");

    }

    public void onStop() {
        super.onStop();

        StatService.onPageEnd(getActivity(), "我的");
    }

    public void appVersionUpdate() {


        FormBody formBody = new FormBody.Builder()
                .add("type", "1")
                .add("version", String.valueOf(Utils.getVersionCode(getActivity())))
                .build();

        Request request = new Request.Builder()

                .url("https://www.appserver.example/api/system/pub/app/version")
                .addHeader("Accept-Encoding", "*")
                .post(formBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resp = response.body().string();
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String allTestStatus = jsonObject1.optString("allTestStatus");
                        GlobalVar.isVersionNew = true;
                        if ("1".equals(allTestStatus)) {
                            GlobalVar.isInternetVersionNew = true;
                        }
                        TencentMmkvUtil.newInstance().setBoolean("isInternetVersionNew", GlobalVar.isInternetVersionNew);
                        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", true);

                    } catch (Exception e) {
                        e.printStackTrace();
                        String errorText = "e-----------" + e.getMessage();
                    }
                } else {
                    response.close();
                }
            }
        });
    }
}
