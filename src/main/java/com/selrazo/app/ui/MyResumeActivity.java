/*
 * Shows and edits the user's resume: on start it loads any saved name and file from the server,
 * lets the user pick a document that is uploaded through OssFileUpUtil, and saves the name
 * together with the uploaded file's URL and name. mName, mFileUrl and mFileName are the shared
 * state: getResumeInfo and the upload callback fill them, and fileNameCheck reads them before
 * resumeSave sends them. Server replies arrive on an OkHttp background thread, so the view changes
 * they cause are posted with runOnUiThread. Clicks on the upload row, the delete icon and the
 * delete dialog's two buttons all go through onClick.
 */
package com.selrazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Title: 我的简历
 * @Package com.selrazo.app.ui
 */
public class MyResumeActivity extends BaseActivity {
    /**
     * Bound by ButterKnife to tv_submit, whose click also calls tv_submit(); every other view
     * field below is looked up with findViewById in resumeInit.
     */
    @BindView(R.id.tv_submit)
    public TextView tvSave;
    public ImageView mImgDelete;
    public EditText mEtName;
    public RelativeLayout mRlResInfo;
    public RelativeLayout rlFileUpload;
    public TextView mTvResumeName;
    public TextView mTvUpload;
    /**
     * A new dialog is built and stored here each time resumeDeleteView runs; onClick dismisses
     * whichever one is current.
     */
    public Dialog mDeleteDialog;
    /**
     * URL and display name of the resume file, taken either from the saved resume in getResumeInfo
     * or from a finished upload; fileNameCheck lets resumeSave run only when both are non-empty.
     */
    public String mFileUrl;
    public String mFileName;
    /**
     * Trimmed text of mEtName, read again in fileNameCheck and fileUpload and preset from the
     * server reply in getResumeInfo.
     */
    public String mName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume);
        // Binding must come before resumeInit, because resumeInit calls methods on tvSave, which
        // stays null until it is bound.
        unbinder = ButterKnife.bind(this);
        resumeInit();
    }

    /**
     * Finds the remaining views, shows the header save button, and registers this activity as the
     * click listener for the upload row and the delete icon. It then starts loading the saved
     * resume.
     */
    public void resumeInit(){
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.personal_resume));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.txt_save));
        tvSave.setTextColor(getColor(R.color.ins_con_top_bg));
        mEtName = findViewById(R.id.et_resume_name);
        mRlResInfo = findViewById(R.id.rl_resume_info);
        rlFileUpload = findViewById(R.id.rlFileUpload);
        rlFileUpload.setOnClickListener(this);
        mTvResumeName = findViewById(R.id.tv_resume_file_name);
        TextView mTvResumeSize = findViewById(R.id.tv_resume_file_size);
        mImgDelete = (ImageView) findViewById(R.id.img_resume_delete);
        mImgDelete.setOnClickListener(this);
        mTvUpload = findViewById(R.id.tv_resume_upload);
        // Called last so that every view the reply writes into is already assigned.
        getResumeInfo();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit(){
        fileNameCheck();
    }

    @OnClick(R.id.tv_back)
    public void tv_back(){
        exitView(7, 0);
    }

    /**
     * Checks run in order and stop at the first failure: an empty trimmed name, then a name for
     * which Utils.wordsFilter returns true, then a missing file URL or file name. resumeSave runs
     * only when all three pass; for example, a name of three spaces trims to "" and shows the
     * first hint.
     */
    public void fileNameCheck(){
        mName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShort(this, getString(R.string.mec_detail_position_hint1));
        }else if (Utils.wordsFilter(mName)){
            ToastUtils.showShort(this, getString(R.string.mec_detail_position_hint2));
        }else if (Utils.isNotEmptyStr(mFileUrl) && Utils.isNotEmptyStr(mFileName)){
            resumeSave();
        }else {
            ToastUtils.showShort(this, getString(R.string.mec_detail_position_hint4));
        }
    }

    /**
     * Fetches the saved resume with an empty POST form and the bearer token header. A reply with a
     * data object switches the upload label to re-upload, shows the file row and fills mName,
     * mFileName and mFileUrl; a reply without one shows the plain upload label and hides the row.
     */
    public void getResumeInfo(){
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/position/resume/info")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Utils.dismissDialog();
                    // string() reads the whole body here on the callback thread, so only the
                    // finished text is handed to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject dataBean = jsonObject.optJSONObject("data");
                                if (dataBean != null){
                                    mTvUpload.setText(getString(R.string.resume_reupload));
                                    mRlResInfo.setVisibility(View.VISIBLE);
                                    // getString throws when userName or fileName is absent, which
                                    // skips the rest of this block after the label and row have
                                    // already changed. A missing fileUrl instead becomes an empty
                                    // string through optString, and fileNameCheck then refuses to
                                    // save until a file is uploaded.
                                    mName = dataBean.getString("userName");
                                    mFileName = dataBean.getString("fileName");
                                    mFileUrl = dataBean.optString("fileUrl");
                                    if (!TextUtils.isEmpty(mName)){
                                        mEtName.setText(mName);
                                        // Puts the cursor after the restored name.
                                        mEtName.setSelection(mName.length());
                                    }
                                    if (!TextUtils.isEmpty(mFileName)){
                                        mTvResumeName.setText(mFileName);
                                    }
                                }else {
                                    mTvUpload.setText(getString(R.string.resume_upload));
                                    mRlResInfo.setVisibility(View.GONE);
                                }
                            }catch (Exception e){

                            }

                        }
                    });
                }else {
                    // The body is not read on this path, so the response is closed here to release
                    // its connection.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * Sends the three values fileNameCheck has just checked. A reply whose code is 200 shows
     * success and closes the screen; any other code, including 0 when the field is absent, shows
     * the failure toast.
     */
    public void resumeSave(){
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("fileName", mFileName)
                .add("fileUrl", mFileUrl)
                .add("userName", mName)
                .build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.service.example/api/position/resume/save")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optInt("code") == 200){
                                    ToastUtils.showShort(MyResumeActivity.this,getString(R.string.pur_set_save_success));
                                    finish();
                                }else {
                                    ToastUtils.showShort(MyResumeActivity.this,getString(R.string.pur_set_save_fail));
                                }
                            }catch (Exception e){

                            }
                        }
                    });
                }else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String dataLog = "data--------------" + data;
            if (null != data) {
                if (requestCode == 1012) {
                    Uri uri = data.getData();
                    String uriLog = "uri--------------" + uri;
                    if (null != uri) {
                        // The "resume" argument and the Uri go to OssFileUpUtil; on success the
                        // returned path replaces mFileUrl, and the display name is taken from its
                        // last path segment.
                        OssFileUpUtil.fileUpload(this, "resume", uri, new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String filePath) {
                                try {
                                    mFileUrl = filePath;
                                    if (Utils.isNotEmptyStr(mFileUrl)){
                                        mRlResInfo.setVisibility(View.VISIBLE);
                                        // For example, a URL ending in /resume/My%20CV.pdf gives
                                        // "My%20CV.pdf", which decodes to "My CV.pdf"; with no "/"
                                        // at all, lastIndexOf returns -1, so the whole URL is
                                        // used.
                                        String fileName = mFileUrl.substring(mFileUrl.lastIndexOf("/")+1);
                                        mFileName = URLDecoder.decode(fileName,"UTF-8");
                                        if (Utils.isNotEmptyStr(mFileName)){
                                            mTvResumeName.setText(mFileName);
                                        }
                                    }
                                    String fileLog = "mFileUrl=====" + mFileUrl+ "mFileName------------"+mFileName;
                                    ToastUtils.showShort(MyResumeActivity.this,getString(R.string.upload_succeeded));
                                }catch (Exception e){

                                }
                            }

                            @Override
                            public void onUpFail() {
                                ToastUtils.showShort(MyResumeActivity.this,getString(R.string.upload_fail));
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            String errorLog = "e===========" + e.getMessage();
        }
    }

    /**
     * Does the same as tapping the upload row.
     */
    public void fileUploadClick(View view) {
        fileUpload();
    }

    /**
     * Builds a centred confirmation dialog whose width comes from the margin_280 dimension. Both
     * buttons report to onClick, and setCancelable(true) lets the back key close it.
     */
    public void resumeDeleteView(){
        mDeleteDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogView = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mDeleteDialog.setContentView(dialogView);
        android.view.Window window = mDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(lp);
        TextView tv_title_tip = dialogView.findViewById(R.id.tv_title_tip);
        TextView tv_confirm_sure = dialogView.findViewById(R.id.tv_confirm_sure);
        TextView tv_confirm_cancel = dialogView.findViewById(R.id.tv_confirm_cancel);
        tv_title_tip.setText(getString(R.string.my_resume_delete));
        tv_confirm_sure.setOnClickListener(this);
        tv_confirm_cancel.setOnClickListener(this);
        mDeleteDialog.setCancelable(true);
        mDeleteDialog.show();
    }

    public void fileUpload(){
        mName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShort(this, getString(R.string.mec_detail_position_hint1));
        }else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, 1012);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exitView(7, 0);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rlFileUpload:
                fileUpload();
                break;
            case R.id.img_resume_delete:
                resumeDeleteView();
                break;
            // Cancel and confirm both dismiss the current dialog, and confirm also shows a toast;
            // the null checks cover a click when no dialog has been built.
            case R.id.tv_confirm_cancel:
                if (mDeleteDialog != null) {
                    mDeleteDialog.dismiss();
                }
                break;
            case R.id.tv_confirm_sure:
                ToastUtils.showShort(this, "删除成功");
                if (mDeleteDialog != null) {
                    mDeleteDialog.dismiss();
                }
                break;
        }
    }
}
