/*
 * Lets the user edit one experience entry for a test: a text, up to five pictures and one video,
 * then submit them. On creation it reads testId from the intent extras and posts it to the detail
 * endpoint. A 200 reply fills the text box and builds mDataSelectList, the grid model, and only
 * then does inqPicAnnex create the grid adapter. Adapter callbacks open the picture or video
 * picker, and onActivityResult uploads each local file and collects the returned URLs in
 * mPicAnnexData and mPicExperienceVideoData. doSubmit sends those lists with the text as JSON and
 * closes the screen a second after a 200 code, while every picker action first passes a permission
 * check that chains a camera request into a storage request.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.PicVideoAddAdapter;
import com.selrazo.app.bean.PicVideoAddBean;
import com.selrazo.app.bean.UserExperienceBean;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.SpacesItemDecoration;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @描述 完善经历介绍
 **/
public class ImproveExperienceIntroductionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.add_picture_recyclerview)
    public RecyclerView add_picture_recyclerview;
    /**
     * Adapter over mDataSelectList, assigned only in inqPicAnnex after the detail reply, so it is
     * null until that reply has been handled.
     */
    public PicVideoAddAdapter mAnnexAdapter;
    @BindView(R.id.et_launch_content)
    public EditText et_launch_content;

    /**
     * Read from the intent extras in initIntent and sent with both the detail request and the
     * submit; it is null when the screen is opened through openActivity(Context).
     */
    public String testId;
    /**
     * Holds the permission tip currently on screen so the permission-result handler can dismiss
     * it; each new tip replaces it.
     */
    public Snackbar snackbar;

    /**
     * Last picture selection returned by the picker, reassigned from each CHOOSE_REQUEST result.
     */
    public List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Uploaded picture URLs that are sent on submit. The delete handler removes the URL that
     * belongs to the deleted grid picture, looked up by its path.
     */
    public List<String> mPicAnnexData = new ArrayList<>();
    /**
     * Uploaded URL for each local picture path, filled when its upload succeeds.
     */
    private final Map<String, String> mUploadedPicUrls = new HashMap<>();
    /**
     * Uploaded video URL sent on submit. It is cleared when a new video is picked and when the
     * video is deleted, so it stays empty until the new upload reports success.
     */
    public List<String> mPicExperienceVideoData = new ArrayList<>();
    /**
     * Result of the video picker; only its first item is read.
     */
    public List<LocalMedia> mVideoSelectList = new ArrayList<>();
    public MyGridLayoutManager mManage;

    /**
     * Grid model, always built in this order: picture entries with their close button shown, then
     * one entry without a close button when there are fewer than five pictures, then
     * mVideoPicVideoAddBean last. The video handlers read and write index size-1 as the video
     * entry. Example: 3 pictures give 3 + 1 + 1 = 5 entries; 5 pictures give 5 + 1 = 6.
     */
    public List<PicVideoAddBean> mDataSelectList = new ArrayList<>();
    /**
     * Video slot bean that is also the last entry of mDataSelectList; handlers change it in place
     * and store it back at the last index. Its close button shows only while a video is attached.
     */
    public PicVideoAddBean mVideoPicVideoAddBean;

    @OnClick({R.id.back})
    public void back() {
        onBackPressed();
    }

    @OnClick({R.id.tv_submit_btn})
    public void tvSubmitBtn() {
        doSubmit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_improve_experience_introduction);
        // Views must be bound before init, which writes tv_title and whose detail reply later
        // writes et_launch_content.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // initIntent has to run before getExperiencedDetail because the request sends testId.
        initIntent();
        tv_title.setText("完善经历介绍");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        getExperiencedDetail();
    }

    public final void initIntent() {
        // Both openActivity helpers put extras, so the bundle is present when the screen is
        // launched through them.
        Bundle bundle = getIntent().getExtras();
        testId = bundle.getString("testId");
        String status = bundle.getString("status");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // A cancelled picker returns another result code and leaves every list unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择
            try {
                // The request code from choseCameraGallery. The picker returns the whole
                // selection, including the preselected pictures, so both lists are rebuilt from
                // scratch.
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    mPicAnnexData.clear();
                    mDataSelectList.clear();
                    mSelectList = PictureSelector.obtainSelectorList(data);
                    if (mSelectList != null && mSelectList.size() > 0) {
                        // Each picked item becomes a grid entry with its close button. A real path
                        // starting with https is kept as an already uploaded URL; any other path
                        // is uploaded first.
                        for (int i = 0; i < mSelectList.size(); i++) {
                            mDataSelectList.add(new PicVideoAddBean(mSelectList.get(i), true));
                            String media_path = mSelectList.get(i).getRealPath();
                            if (media_path.startsWith("https")) {
                                mPicAnnexData.add(media_path);
                            } else {
                                // Shown before each upload; both upload callbacks dismiss it.
                                Utils.showDialog(ImproveExperienceIntroductionActivity.this);
                                uri = Uri.fromFile(new File(media_path));
                                OssFileUpUtil.fileUpload(this, "delivery", uri, new OssFileUpListener() {
                                    @Override
                                    public void onUpSuccess(String url) {
                                        Utils.dismissDialog();
                                        // The path-to-URL map lets the delete handler find this
                                        // URL later. Uploaded URLs are appended as each upload
                                        // finishes, so they follow the https ones added in the
                                        // loop, in completion order.
                                        mUploadedPicUrls.put(media_path, url);
                                        mPicAnnexData.add(url);
                                    }

                                    @Override
                                    public void onUpFail() {
                                        Utils.dismissDialog();
                                        ToastUtil.toastShortMessage("上传图片失败");
                                    }
                                });
                            }
                        }
                        // The closeless entry is added only when fewer than five pictures were
                        // picked; the picker allows five, so a full pick leaves none.
                        if (!ListUtils.isEmpty(mDataSelectList)) {
                            if (mDataSelectList.size() < 5) {
                                mDataSelectList.add(new PicVideoAddBean(Utils.parseLocalMedia("https://devpic.service.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"), false));
                            }
                        }
                        // The video entry goes back in last so the index size-1 rule of
                        // mDataSelectList still holds.
                        if (mVideoPicVideoAddBean != null) {
                            mDataSelectList.add(mVideoPicVideoAddBean);
                        }
                        mAnnexAdapter.notifyDataSetChanged();
                    }
                } else if (requestCode == 10001) {
                    // Result of choseVideoGallery, which asks with request code 10001 and a
                    // one-item limit; only the first item is used.
                    mVideoSelectList = PictureSelector.obtainSelectorList(data);
                    String videoPath = mVideoSelectList.get(0).getRealPath();
                    Uri video_uri = Uri.fromFile(new File(videoPath));
                    // The video bean is created by the detail reply, so before that reply arrives
                    // the pick is dropped.
                    if (mVideoPicVideoAddBean == null) return;
                    // The previous URL is cleared before the upload starts, so a submit made while
                    // it runs sends an empty video list.
                    mPicExperienceVideoData.clear();
                    mVideoPicVideoAddBean.setLocalMedia(mVideoSelectList.get(0));
                    mVideoPicVideoAddBean.setShowCloseBtn(true);
                    // The last index holds the video entry.
                    mDataSelectList.set(mDataSelectList.size() - 1, mVideoPicVideoAddBean);
                    mAnnexAdapter.notifyDataSetChanged();
                    Utils.showDialog(ImproveExperienceIntroductionActivity.this);
                    OssFileUpUtil.fileUpload2(this, "delivery", video_uri, new OssFileUpListener() {
                        @Override
                        public void onUpSuccess(String url) {
                            Utils.dismissDialog();
                            mPicExperienceVideoData.add(url);
                        }

                        @Override
                        public void onUpFail() {
                            Utils.dismissDialog();
                            ToastUtil.toastShortMessage("上传视频失败");
                        }
                    });
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Builds the grid once the detail reply has filled mDataSelectList; afterwards handlers change
     * that list and call notifyDataSetChanged on this adapter.
     */
    public void inqPicAnnex() {
        mAnnexAdapter = new PicVideoAddAdapter(this, mDataSelectList);
        // Four columns per row.
        mManage = new MyGridLayoutManager(this, 4);
        add_picture_recyclerview.setLayoutManager(mManage);
        add_picture_recyclerview.setAdapter(mAnnexAdapter);
        int spacingInPixels = 10;
        add_picture_recyclerview.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mAnnexAdapter.setOnItemClickListener(new PicVideoAddAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onPicAddClick(View view, int position) {
                // When a permission is missing the tap only starts the request and must be
                // repeated. The size test counts the closeless and video entries as well as
                // pictures.
                if (isCheckPermissionAndCamera()) {
                    if (mDataSelectList.size() < 7) {
                        choseCameraGallery();
                    }
                }
            }

            @Override
            public void onPicDeleteClick(View view, int position) {
                try {
                    // isNeedAdd stays true only when no entry before the last lacks a close
                    // button, that is, when the grid has no closeless slot, which is the
                    // five-picture case. The scan runs before removal. Example: 5 pictures + video
                    // = 6 entries; deleting index 2 leaves 4 + video, then the slot is inserted at
                    // size-1 = 4, giving 4 pictures, slot, video.
                    boolean isNeedAdd = true;
                    if (mDataSelectList != null && mDataSelectList.size() > 0) {
                        for (int i = 0; i < mDataSelectList.size(); i++) {
                            if (!mDataSelectList.get(i).isShowCloseBtn() && i != mDataSelectList.size() - 1) {
                                isNeedAdd = false;
                                break;
                            }
                        }
                        String deletedPath = mDataSelectList.get(position).getLocalMedia().getRealPath();
                        mDataSelectList.remove(position);
                        // When no upload was recorded for the path, the path itself is removed,
                        // which matches entries whose stored URL equals their path, as in the
                        // https branch of the picker result.
                        String deletedUrl = mUploadedPicUrls.get(deletedPath);
                        mPicAnnexData.remove(deletedUrl != null ? deletedUrl : deletedPath);
                        if (isNeedAdd) {
                            mDataSelectList.add(mDataSelectList.size() - 1, new PicVideoAddBean(Utils.parseLocalMedia("https://devpic.service.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"), false));
                        }
                        mAnnexAdapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                }
            }

            @Override
            public void onPicLookClick(View view, int position) {
                if (isCheckPermissionAndCamera()) {
                    if (mDataSelectList.size() < 7) {
                        // The viewer gets only the tapped picture, loaded with Glide from its real
                        // path.
                        List<String> images = new ArrayList<>();
                        images.add(mDataSelectList.get(position).getLocalMedia().getRealPath());
                        ImageViewer imageViewer = ImageViewer.load(images);
                        imageViewer.imageLoader(new GlideImageLoader());
                        imageViewer.theme(R.style.ImageViewerTheme);
                        imageViewer.start(ImproveExperienceIntroductionActivity.this, view);
                    }
                }
            }

            @Override
            public void onVideoDeleteClick(View view, int position) {
                // Clears both video lists and resets the slot in place to the state the detail
                // reply builds when there is no video.
                mVideoSelectList.clear();
                mPicExperienceVideoData.clear();
                if (mVideoPicVideoAddBean != null) {
                    mVideoPicVideoAddBean.setLocalMedia(Utils.parseLocalMedia("video", "image/jpeg"));
                    mVideoPicVideoAddBean.setShowCloseBtn(false);
                }
                // Stored back at the last index, which holds the video entry.
                mDataSelectList.set(mDataSelectList.size() - 1, mVideoPicVideoAddBean);
                mAnnexAdapter.notifyDataSetChanged();
            }

            @Override
            public void onVideoLookClick(View view, int position) {
                Bundle bundle = new Bundle();
                // For a video picked on this screen this is the local file path returned by the
                // picker.
                String videoPath = mDataSelectList.get(position).getLocalMedia().getRealPath();
                bundle.putString("videoUrl", videoPath);
                PreviewVideoActivity.openActivity(ImproveExperienceIntroductionActivity.this, bundle);
            }

            @Override
            public void onVideoAddClick(View view, int position) {
                if (isCheckPermissionAndCamera()) {
                    choseVideoGallery();
                }
            }
        });
    }

    public void choseCameraGallery() {
        // Without login it starts the one-key login flow and opens no picker.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("");
            return;
        }
        String path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";
        try {
            List<LocalMedia> selectList = new ArrayList<>();
            // Preselects every picture entry with a close button, skipping the last (video) index
            // and the closeless slot, so the picker reopens with the current pictures; its result
            // then replaces the picture entries in onActivityResult.
            for (int i = 0; i < mDataSelectList.size(); i++) {
                if (mDataSelectList.get(i).isShowCloseBtn() && i != mDataSelectList.size() - 1) {
                    selectList.add(mDataSelectList.get(i).getLocalMedia());
                }
            }
            PictureSelectionModel mPictureSelectionModel = PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage());
            // At most five pictures per pick, which matches the fewer-than-five test for adding
            // the closeless slot.
            mPictureSelectionModel.setMaxSelectNum(5);
            mPictureSelectionModel.setImageSpanCount(3);
            mPictureSelectionModel.setSelectedData(selectList);
            mPictureSelectionModel.setImageEngine(GlideEngine.createGlideEngine());
            mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
        } catch (Exception exception) {
        }
    }

    public void choseVideoGallery() {
        if (!GlobalVar.isLogin) {
            // Same login gate as the picture picker.
            oneKeyLoginUtil.oneKeyLogin("");
            return;
        }
        String path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/video/";
        try {
            List<LocalMedia> selectList = new ArrayList<>();
            // Only a video attached to the slot (close button shown) is preselected; the default
            // "video" entry is not.
            if (mDataSelectList.get(mDataSelectList.size() - 1).isShowCloseBtn()) {
                selectList.add(mDataSelectList.get(mDataSelectList.size() - 1).getLocalMedia());
            }
            PictureSelectionModel mPictureVideoSelectionModel = PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofVideo());
            // One video at most; the result comes back with request code 10001.
            mPictureVideoSelectionModel.setMaxSelectNum(1);
            mPictureVideoSelectionModel.setImageSpanCount(3);
            mPictureVideoSelectionModel.setSelectedData(selectList);
            mPictureVideoSelectionModel.setImageEngine(GlideEngine.createGlideEngine());
            mPictureVideoSelectionModel.forResult(10001);
        } catch (Exception exception) {
        }
    }

    public void getExperiencedDetail() {
        Utils.showDialog(ImproveExperienceIntroductionActivity.this);
        // paramsMap is a shared map, so it is cleared before testId is added.
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.service.example/api/alltest/test/begin/submit/detail", paramsMap, new JsonHttpCallback<UserExperienceBean>(UserExperienceBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
            }

            @Override
            public void onHttpResponse(UserExperienceBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // A non-200 code shows the server message; a null data field or a finishing screen
                // leaves the grid unbuilt and the adapter null.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) return;
                        if (et_launch_content == null) return;
                        try {
                            // The model and views are changed inside runOnUiThread, which runs at
                            // once when already on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UserExperienceBean.UserExperienceDataBean userExperienceDataBean = result.getData();

                                    if (!TextUtils.isEmpty(userExperienceDataBean.getUserExperience())) {
                                        et_launch_content.setText(userExperienceDataBean.getUserExperience());
                                    }
                                    // Rebuilt from the reply: each returned picture with its close
                                    // button, the closeless slot if fewer than five, then the
                                    // video slot last. An empty picture list gives only slot +
                                    // video.
                                    mDataSelectList.clear();
                                    if (!ListUtils.isEmpty(userExperienceDataBean.getUserExperiencePictureAttachment())) {
                                        for (String photo : userExperienceDataBean.getUserExperiencePictureAttachment()) {
                                            mDataSelectList.add(new PicVideoAddBean(Utils.parseLocalMedia(photo, "image/jpeg"), true));
                                        }
                                        mPicAnnexData.addAll(userExperienceDataBean.getUserExperiencePictureAttachment());
                                        if (mDataSelectList.size() < 5) {
                                            mDataSelectList.add(new PicVideoAddBean(Utils.parseLocalMedia("https://devpic.service.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"), false));
                                        }
                                    } else {
                                        mDataSelectList.add(new PicVideoAddBean(Utils.parseLocalMedia("https://devpic.service.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"), false));
                                    }

                                    // Only the first video URL is used; it becomes both the slot
                                    // content and the single submitted video URL.
                                    if (!ListUtils.isEmpty(userExperienceDataBean.getUserExperienceVideoAttachment())) {
                                        String userExperienceVideoAttachment = userExperienceDataBean.getUserExperienceVideoAttachment().get(0);
                                        mVideoPicVideoAddBean = new PicVideoAddBean(Utils.parseLocalMedia(userExperienceVideoAttachment, "video/mp4"), true);
                                        mDataSelectList.add(mVideoPicVideoAddBean);
                                        mPicExperienceVideoData.clear();
                                        mPicExperienceVideoData.add(userExperienceVideoAttachment);
                                    } else {
                                        // No video: the slot holds the "video" media with its
                                        // close button hidden, the same state onVideoDeleteClick
                                        // restores.
                                        mVideoPicVideoAddBean = new PicVideoAddBean(Utils.parseLocalMedia("video", "image/jpeg"), false);
                                        mDataSelectList.add(mVideoPicVideoAddBean);
                                    }
                                    // Runs only after mDataSelectList is complete, so the adapter
                                    // first sees the full model.
                                    inqPicAnnex();
                                }
                            });
                        } catch (Exception exception) {
                        }
                    }
                } else {
                    ToastUtils.showShort(ImproveExperienceIntroductionActivity.this, result.getMsg());
                }
            }
        });
    }

    public final void doSubmit() {
        Utils.showDialog(ImproveExperienceIntroductionActivity.this);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("testId", testId);
        dataMap.put("userExperience", et_launch_content.getText().toString());
        // Lists are serialized by Gson as JSON arrays and contain only URLs already uploaded, so
        // pictures still uploading are not sent.
        dataMap.put("userExperiencePictureAttachment", mPicAnnexData);
        dataMap.put("userExperienceVideoAttachment", mPicExperienceVideoData);
        // The cover list is always sent empty.
        dataMap.put("userExperienceVideoCoverAttachment", new ArrayList<>());
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(JSON, gson.toJson(dataMap));
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).addHeader("Accept-Encoding", "*").addHeader("Client-Type", "0").url("https://www.service.example/api/alltest/test/begin/submit/continue").post(requestBody).build();
        // OkHttp runs these callbacks on a background thread, which is why the UI work below goes
        // through runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only dismisses the dialog; no message is shown.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                // A non-2xx reply is closed without any message.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    if (isFinishing()) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt and getString throw when code or msg is missing, and the
                                // catch below then ignores the reply.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // Code 200 closes the screen after 1 * 1000 = 1000 ms; any other
                                // code shows msg.
                                if (code == 200) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1 * 1000);
                                } else {
                                    ToastUtils.showShort(ImproveExperienceIntroductionActivity.this, msg);
                                }
                            } catch (Exception exception) {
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
     * Returns true only when camera is granted, and write storage too below Android 10 (recent
     * versions never grant it). Otherwise it requests camera with code 18 and returns false, so
     * the calling action does not run and the user has to tap again. The storage request follows
     * from the code 18 result.
     */
    public final boolean isCheckPermissionAndCamera() {
        int isCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int isWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isCamera == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isWrite == PackageManager.PERMISSION_GRANTED)) {
            // Once granted, both MMKV flags that suppress the explanation tips are reset.
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        } else {
            // The camera tip shows only when isRequestCamera is unset, camera is denied and
            // shouldShowRequestPermissionRationale returns false, which is the case on the first
            // request and after a permanent denial.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera")) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        showRightTip_2(snackbar, "相机权限使用说明\n示例助手申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
                    }
                }
            }
            // Camera is requested here even when only storage is missing; the storage request is
            // chained from the code 18 result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 18 is the camera request from isCheckPermissionAndCamera.
        if (requestCode == 18) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            // The storage tip follows the same three conditions as the camera tip.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage")) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        showRightTip_2(snackbar, "存储权限使用说明\n示例助手申存储权限，为了帮您实现分享照片，保存照片等功能");
                    }
                }
            }
            // On a huawei device any camera denial sets isRequestCamera; elsewhere only a denial
            // that still allows a rationale sets it. Once set, the camera tip is no longer shown
            // until the permissions are granted.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            } else {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            }
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
            // Storage is requested with code 19 whatever the camera result was.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
        } else if (requestCode == 19) {
            // Code 19 mirrors the camera branch for the isRequestWriteExternalStorage flag.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            } else {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            }
            if (snackbar != null) {
                snackbar.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
        }
    }

    /**
     * Restyles the snackbar as a tip card: hides its own text, makes its background transparent
     * and puts the my_snackbar layout first. The first 8 characters get color_333333, which covers
     * the 8-character title line of both tips; text shorter than 8 characters would make setSpan
     * throw IndexOutOfBoundsException.
     */
    private void showRightTip_2(Snackbar snackbar, String text) {
        FrameLayout.LayoutParams params;
        View view = snackbar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) view;
        TextView snackbar_text = snackbarLayout.findViewById(R.id.snackbar_text);
        snackbar_text.setVisibility(View.INVISIBLE);
        int backgroundColor = getColor(R.color.transparent);
        snackbarLayout.setBackgroundColor(backgroundColor);
        View tipView = View.inflate(this, R.layout.my_snackbar, null);
        TextView textView = (TextView) tipView.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(text);
        int textColor = getColor(R.color.color_333333);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        spannableString.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        int index = 0;
        snackbarLayout.addView(tipView, index);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int dip2px = ScreenUtil.dip2px(15);
        // Width is screen width minus dip2px(15): on a 1080-wide screen where dip2px(15) returns
        // 45 the card is 1035 wide. It keeps the snackbar's height, centred, 50 dp below the top.
        int width = screenWidth - dip2px;
        int height = snackbar.getView().getLayoutParams().height;
        params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int topMargin = ScreenUtil.dip2px(50);
        params.topMargin = topMargin;
        snackbarLayout.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * 点击编辑框其他地方软键键盘消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press decides whether to drop the keyboard; the event is then dispatched
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                v.clearFocus();
            }

            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and fall back to onTouchEvent, as Activity's
        // default dispatch does.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    /**
     * True when the focused view is an EditText and the touch lies outside its rectangle in the
     * window; null or non-EditText focus gives false. The tests are strict, so edges count as
     * outside. Example: left 40, top 300, width 600, height 200 give inside only for 40<x<640 and
     * 300<y<500, so x = 640 hides the keyboard.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void openActivity(Context context) {
        Intent mIntent = new Intent(context, ImproveExperienceIntroductionActivity.class);
        // The empty-key extra makes getExtras non-null in initIntent, where testId and status then
        // read null.
        mIntent.putExtra("", "");
        context.startActivity(mIntent);
    }

    public static void openActivity(Context context, Bundle bundle) {
        Intent mIntent = new Intent(context, ImproveExperienceIntroductionActivity.class);
        // The bundle is expected to carry testId for the detail request and the submit.
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
