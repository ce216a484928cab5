/*
 * Shows the details of one project the user submitted for review, fetched by its testId, together
 * with a list of recommended projects. onCreate reads the id from the extras or from the "ID"
 * query parameter of the launching URI, sets up the two lists and starts both requests. Their
 * callbacks post results to the UI thread, where initView fills in the status, goods and
 * experience sections and wires the bottom button, while the recommendation list is refilled and
 * its adapter notified. The field event holds the last loaded detail and is read by the click
 * handlers. Tapping the bottom button sets isRefresh, so onResume reloads both requests on return,
 * and back from a push-opened screen restarts WelcomeActivity in a new task.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.adapter.ShowPictureAdapter;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.ReviewDetailBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.LoginUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.SpacesItemDecoration;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProjectReviewDetailsActivity extends BaseActivity {
    /**
     * Views marked BindView are assigned by ButterKnife.bind in onCreate and set back to null by
     * unbind in onDestroy, so callbacks that arrive after destroy check one of them for null
     * before touching the UI.
     */
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_interLinkName)
    public TextView tv_interLinkName;
    @BindView(R.id.tv_interLink)
    public TextView tv_interLink;
    @BindView(R.id.tv_product_images)
    public ImageView tv_product_images;
    @BindView(R.id.tv_experience_content)
    public TextView tv_experience_content;
    @BindView(R.id.tv_experience_title)
    public TextView tv_experience_title;
    @BindView(R.id.iv_video_detail)
    public ImageView iv_video_detail;
    @BindView(R.id.recycler_view_pic)
    public RecyclerView recycler_view_pic;

    @BindView(R.id.tv_btn_bottom)
    public TextView tv_btn_bottom;
    @BindView(R.id.layout_experience)
    public RelativeLayout layout_experience;
    /**
     * Project id sent as the testId parameter of the detail request and passed on to the
     * experience screen; it comes from the "testId" extra and is overridden by a non-empty "ID"
     * query parameter in the intent data.
     */
    public String testId;
    /**
     * Set when the bottom button is tapped with a non-empty status, so the next onResume reloads
     * the detail and the recommendations once and then clears it.
     */
    public boolean isRefresh = false;
    /**
     * Adapter over mAllRecommendDataList; the list is cleared and refilled rather than reassigned,
     * then the adapter is notified.
     */
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    public List<String> mPicDataList = new ArrayList<>();
    /**
     * Latest detail from the server, null until the first successful response; the image, video
     * and picture click handlers return early while it is null.
     */
    public ReviewDetailBean.ReviewDetailDataBean event;
    public ShowPictureAdapter showPictureAdapter;
    @BindView(R.id.tv_pic_title)
    public TextView tv_pic_title;
    @BindView(R.id.tv_pic_video)
    public TextView tv_pic_video;

    /**
     * True only when the id came from the URI query parameter; onBackPressed then relaunches
     * WelcomeActivity.
     */
    public boolean isFromPush = false;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @BindView(R.id.layout_video)
    public RelativeLayout layout_video;

    /**
     * Opens the full-screen viewer on the first goods attachment only, animating from the
     * thumbnail; nothing happens before the detail has loaded or when the attachment list is
     * empty.
     */
    @OnClick(R.id.tv_product_images)
    public void productImages() {
        if (event == null) {
            return;
        }
        if (!ListUtils.isEmpty(event.getGoodsAttachment())) {
            List<Object> mDataList = new ArrayList<>();
            mDataList.add(event.getGoodsAttachment().get(0));
            ImageViewer init = ImageViewer.load(mDataList);
            init.imageLoader(new GlideImageLoader())
                    .theme(R.style.ImageViewerTheme)
                    .start(ProjectReviewDetailsActivity.this, tv_product_images);
        }
    }

    /**
     * Passes only the first entry of the video list to PreviewVideoActivity under the key
     * "videoUrl".
     */
    @OnClick(R.id.iv_video_detail)
    public void videoDetail() {
        if (event == null) {
            return;
        }
        if (ListUtils.isEmpty(event.getVideoList())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", event.getVideoList().get(0));
        PreviewVideoActivity.openActivity(ProjectReviewDetailsActivity.this, bundle);
    }

    /**
     * Order matters: bind must follow setContentView so the views exist, and initIntent must run
     * before init because init starts the detail request that reads testId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recommendation click listener uses instance as the context for opening the
        // crowdfunding screens.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_project_review_details);
        unbinder = ButterKnife.bind(this);
        initIntent();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so later resumes do not fetch again unless the
        // bottom button is tapped again.
        if (isRefresh) {
            getDetailInformation();
            getRecommendedDataList();
            isRefresh = false;
        }
    }

    /**
     * When the intent has no data URI, the call on it throws and the catch skips the rest of the
     * try block, leaving testId from the extras and isFromPush false; the title setup after the
     * catch still runs.
     */
    public final void initIntent() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                testId = bundle.getString("testId", "");
            }
            Uri uri = getIntent().getData();
            String mId = uri.getQueryParameter("ID");
            if (!TextUtils.isEmpty(mId)) {
                testId = mId;
                isFromPush = true;
            }
            if (!TextUtils.isEmpty(mId)) {
                // onCreate has already added this activity to the list, so a size of 1 means no
                // other tracked activity is open, and only then is login data initialised.
                if (JCBApplication.mAllActivity.size() == 1) {
                    LoginUtils.initLoginData();
                }
            }
        } catch (Exception e) {
        }
        tv_title.setText("项目详情");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
    }

    /**
     * Sets up the status bar, the recommendation list and the three-column picture grid, then
     * starts both requests.
     */
    public final void init() {
        ImmersionBar i = ImmersionBar.with(this);
        i.fitsSystemWindows(false);
        i.init();
        StatusBarUtil.setDrawable(ProjectReviewDetailsActivity.this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recommendation_project_recyclerView.setLayoutManager(linearLayoutManager);
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(this, 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Routes by project status: -4, -2 and 3 open CrowdfundingDetailsActivity, 4 to 7
                // open CrowdfundingDetail2Activity, and any other status or an empty testId does
                // nothing; for example status 5 passes the testId and "5".
                HomeFundingProjectBean.HomeFundingProjectDataBean mBean = emptySearchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(mBean.getTestId())) {
                    return;
                }
                switch (mBean.getStatus()) {
                    case -4:
                    case -2:
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", mBean.getTestId());
                        bundle.putString("status", String.valueOf(mBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(instance, bundle);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("testId", mBean.getTestId());
                        bundle1.putString("status", String.valueOf(mBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(instance, bundle1);
                        break;
                    default:
                        break;
                }
            }


        });
        // Three columns with 10 as the spacing between picture cells.
        MyGridLayoutManager mCustomGridLayoutManager = new MyGridLayoutManager(this, 3);
        showPictureAdapter = new ShowPictureAdapter(ProjectReviewDetailsActivity.this, mPicDataList);
        recycler_view_pic.setLayoutManager(mCustomGridLayoutManager);
        recycler_view_pic.setAdapter(showPictureAdapter);
        recycler_view_pic.addItemDecoration(new SpacesItemDecoration(10));

        showPictureAdapter.setOnItemClickListener(new ShowPictureAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (event == null) {
                    return;
                }
                // The viewer loads the same list the grid shows, so the tapped position picks the
                // picture; tapping the third cell opens it at index 2 with the page indicator.
                if (!ListUtils.isEmpty(mPicDataList)) {
                    ImageViewer init = ImageViewer.load(mPicDataList);
                    init
                            .selection(position)
                            .indicator(true)
                            .imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .start(ProjectReviewDetailsActivity.this, view);
                }

            }

            @Override
            public void OnLongClickListener(View view, int position) {

            }
        });

        getDetailInformation();
        getRecommendedDataList();
    }

    //获取 我发起的众筹项目的详情
    public void getDetailInformation() {
        Utils.showDialog(ProjectReviewDetailsActivity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager mInstance = OkHttpManager.getInstance();
        mInstance.post("https://api.testplatform.example/api/alltest/test/my/info", paramsMap, new JsonHttpCallback<ReviewDetailBean>(ReviewDetailBean.class) {
            @Override
            public void onHttpResponse(final ReviewDetailBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Only code 200 with non-null data updates the screen, posted to the UI thread and
                // skipped when the activity is finishing; any other code shows the server message
                // as a toast.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // event is assigned on the UI thread just before initView, so
                                    // click handlers see the same object the views display.
                                    event = result.getData();
                                    initView(event);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(ProjectReviewDetailsActivity.this, result.getMsg());
                }
            }

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                // A failed request only dismisses the dialog; whatever the screen showed before
                // stays.
                Utils.dismissDialog();
                String mException = "e====" + e.getMessage();
            }
        });
    }

    /**
     * A null iv_video_detail means the views were unbound in onDestroy, so nothing is drawn; the
     * video views are made visible first because an earlier load may have hidden them, and the
     * video branch below hides them again when there is no video.
     */
    public final void initView(ReviewDetailBean.ReviewDetailDataBean event) {
        if (iv_video_detail == null) {
            return;
        }
        iv_video_detail.setVisibility(View.VISIBLE);
        layout_video.setVisibility(View.VISIBLE);
        //0：待审核 -1：审核未通过 -3/-4：已取消
        if (!TextUtils.isEmpty(event.getTestStatus())) {
            // Each known status sets the label, tip and button text; any other status shows the
            // raw status string and leaves the tip and button text unchanged.
            switch (event.getTestStatus()) {
                case "0":
                    tv_state.setText("待审核");
                    tv_tip.setText("请耐心等待工作人员审核");
                    tv_btn_bottom.setText("完善经历介绍");
                    break;
                case "-1":
                    tv_state.setText("未审核通过");
                    tv_tip.setText("不通过原因：" + event.getReason());
                    tv_btn_bottom.setText("重新发起");
                    break;
                case "-3":
                case "-4":
                    tv_state.setText("项目已取消");
                    tv_btn_bottom.setText("重新发起");
                    tv_tip.setText("取消原因：" + event.getCancelReason());
                    break;
                default:
                    tv_state.setText(event.getTestStatus());
                    break;
            }
        }

        tv_name.setText(event.getGoodsName());

        // Without attachments the goods URL is shown as text; with them, the first attachment is
        // loaded into the thumbnail that productImages opens on tap.
        if (ListUtils.isEmpty(event.getGoodsAttachment())) {
            //为空 那么显示 商品链接
            tv_interLink.setVisibility(View.VISIBLE);
            tv_product_images.setVisibility(View.GONE);
            tv_interLinkName.setText("商品链接:");
            tv_interLink.setText(event.getGoodsUrl());
        } else {
            tv_interLink.setVisibility(View.GONE);
            tv_product_images.setVisibility(View.VISIBLE);
            tv_interLinkName.setText("商品图片:");
            if (!ListUtils.isEmpty(event.getGoodsAttachment())) {
                Glide
                        .with(this)
                        .load(event.getGoodsAttachment().get(0))
                        .placeholder(R.mipmap.iv_my_launch_default)
                        .into(tv_product_images);
            }
        }

        //判断 使用经历
        if (TextUtils.isEmpty(event.getExperience()) && ListUtils.isEmpty(event.getVideoList()) && ListUtils.isEmpty(event.getPicList())) {
            // The whole experience block is hidden only when the text, the video list and the
            // picture list are all empty; otherwise each part is shown or hidden on its own below.
            layout_experience.setVisibility(View.GONE);
        } else {
            layout_experience.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(event.getExperience())) {//使用经历描述为空 那么隐藏描述控件
                tv_experience_title.setVisibility(View.GONE);
                tv_experience_content.setVisibility(View.GONE);
            } else {
                tv_experience_title.setVisibility(View.VISIBLE);
                tv_experience_content.setVisibility(View.VISIBLE);
                tv_experience_content.setText(event.getExperience());
            }
            if (!ListUtils.isEmpty(event.getVideoList())) { //视频链接不为空
                //只显示 第一个视频
                tv_pic_video.setVisibility(View.VISIBLE);
                // Only the first video entry is loaded into the thumbnail, with rounded corners of
                // radius 5; videoDetail opens that same entry.
                Glide
                        .with(this)
                        .load(event.getVideoList().get(0))
                        .placeholder(R.mipmap.iv_my_launch_default)
                        .transform(new GlideRoundTransform(5))
                        .into(iv_video_detail);
            } else {
                iv_video_detail.setVisibility(View.GONE);
                tv_pic_video.setVisibility(View.GONE);
                layout_video.setVisibility(View.GONE);
            }

            if (!ListUtils.isEmpty(event.getPicList())) {//图片链接不为空
                tv_pic_title.setVisibility(View.VISIBLE);
                if (recycler_view_pic.getVisibility() == View.GONE) {
                    recycler_view_pic.setVisibility(View.VISIBLE);
                }
                // The picture list is refilled in place and the adapter notified; the picture
                // click handler reads this same list.
                mPicDataList.clear();
                mPicDataList.addAll(event.getPicList());
                showPictureAdapter.notifyDataSetChanged();
            } else {
                tv_pic_title.setVisibility(View.GONE);
                recycler_view_pic.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every load and reads the event passed to this call. Status
        // "0" opens the experience screen with testId and the status, "-1", "-3" and "-4" open
        // LaunchActivity, and any other non-empty status only sets isRefresh.
        tv_btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(event.getTestStatus())) {
                    isRefresh = true;
                    switch (event.getTestStatus()) {
                        case "0":
                            Bundle bundle = new Bundle();
                            bundle.putString("testId", testId);
                            bundle.putString("status", event.getTestStatus());
                            ImproveExperienceIntroductionActivity.openActivity(ProjectReviewDetailsActivity.this, bundle);
                            break;
                        case "-1":
                        case "-3":
                        case "-4":
                            //跳转 编辑页面
                            LaunchActivity.openActivity(ProjectReviewDetailsActivity.this);
                            break;
                    }
                }
            }
        });
    }

    //获取系统推荐数据
    public void getRecommendedDataList() {
        // Shares the loading dialog and paramsMap with getDetailInformation; this request asks for
        // type "2" by GET.
        Utils.showDialog(ProjectReviewDetailsActivity.this);
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager mInstance = OkHttpManager.getInstance();
        mInstance.get("https://api.testplatform.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpResponse(final HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null title view means the views were unbound, so the
                                    // result is dropped.
                                    if (tv_recommended_title == null) {
                                        return;
                                    }
                                    // The recommendations are replaced as a whole; the title shows
                                    // only when the new list has entries.
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllData = result.getData();
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(mAllData);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();

                                    //有推荐数据时才显示推荐标题
                                    if (!ListUtils.isEmpty(mAllRecommendDataList)) {
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_recommended_title.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(ProjectReviewDetailsActivity.this, result.getMsg());
                }
            }

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String mException = "e====" + e.getMessage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // For a push-opened screen with an id, the task is cleared and WelcomeActivity started
        // before the normal back handling and finish close this screen.
        if (!TextUtils.isEmpty(testId)) {
            if (isFromPush) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
        super.onBackPressed();
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound view, which the null checks in the request callbacks rely on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //统计时长
        StatService.onPageStart(this, "我发起的众筹详情");
    }

    @Override
    public void onStop() {
        super.onStop();
        //统计时长
        StatService.onPageEnd(this, "我发起的众筹详情");
    }

    /**
     * The only extra has an empty key, so initIntent reads testId as the empty string, and the
     * detail request is sent with it.
     */
    public static void openActivity(Context mContext) {
        Intent intent = new Intent(mContext, ProjectReviewDetailsActivity.class);
        intent.putExtra("", "");
        mContext.startActivity(intent);
    }

    /**
     * initIntent reads the project id from this bundle's "testId" key.
     */
    public static void openActivity(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, ProjectReviewDetailsActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
