/*
 * Shows the signed-in user's followed organisations as a paged, searchable list and lets them
 * unfollow several at once. getFollowOrg posts the page number, page size and search text, parses
 * the JSON reply on the UI thread into mManData, and either refreshes FollowOrgAdapter or shows
 * the empty view. Scrolling to the last row at rest requests the next page, while a search, an
 * unfollow or first entry reloads. A manage mode, tracked by mEditModel, hides the search bar,
 * shows a bottom bar and turns row clicks into checkbox toggles that fill mChoseOrgIdList. The
 * cancel-follow button joins those ids for cancelFollow, which clears the selection and reloads on
 * a code of 200.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.FollowOrgAdapter;
import com.selrazo.app.bean.MechanBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views are bound by FollowOrgActivity_ViewBinding, so every bound field is null until
 * ButterKnife.bind runs in onCreate.
 */
public class FollowOrgActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_submit)
    public TextView tvManager;
    @BindView(R.id.rvFollow)
    public RecyclerView rvFollow;
    @BindView(R.id.tvNoFollow)
    public TextView tvNoFollow;
    @BindView(R.id.etFollowSearch)
    public EditText etFollowSearch;
    @BindView(R.id.imgClear)
    public ImageView imgClear;
    @BindView(R.id.llNoFollow)
    public LinearLayout llNoFollow;
    @BindView(R.id.rlSearch)
    public RelativeLayout rlSearch;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.tvOrgCount)
    public TextView tvOrgCount;

    /**
     * Reused as the scratch bean for each row while a reply is parsed; a fresh instance is created
     * per row before it is added to mManData.
     */
    public MechanBean mManBean;
    /**
     * The same list instance is given to FollowOrgAdapter in mecInfo, so rows are changed here in
     * place and then announced with notifyDataSetChanged.
     */
    public List<MechanBean> mManData = new ArrayList<>();
    public FollowOrgAdapter mFAdapter;
    public LinearLayoutManager mManManager;
    /**
     * Latest scroll state and last visible row, refreshed on each scroll-state change and used
     * only to decide on loading the next page.
     */
    public int manCurrentScrollState = -1;
    public int manLastVisibleItemPosition = -1;
    /**
     * Paging state: mManPageNum is 1-based and reset to 1 before any full reload, and mManTotal is
     * the server's total row count from the last reply.
     */
    public int mManPageSize = 20;
    public int mManPageNum = 1;
    public int mManTotal;
    public String mKeywords = "";

    /**
     * 1 while in manage mode and -1 otherwise; the adapter is told 1 on entry and 2 on leaving.
     */
    public int mEditModel = -1;
    /**
     * Ids of rows ticked in manage mode, in the order they were ticked.
     */
    public List<String> mChoseOrgIdList = new ArrayList<>();
    /**
     * Comma-joined form of mChoseOrgIdList last sent to cancelFollow.
     */
    public String mOrgIds = "";

    /**
     * Routed through manageCancel so the first back tap only leaves manage mode and a second one
     * closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        manageCancel();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        orgFollowManage();
    }

    @OnClick(R.id.imgClear)
    public void imgClear() {
        etFollowSearch.setText("");
    }

    @OnClick(R.id.tvCancelFollow)
    public void tvCancelFollow() {
        orgFollowCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_org);
        // Binding must come before followInit, which reads and configures the bound views straight
        // away.
        unbinder = ButterKnife.bind(this);
        followInit();
    }

    /**
     * The adapter is created in mecInfo before the first getFollowOrg call, so the reply can
     * refresh it and orgFollowManage can call into it.
     */
    public final void followInit() {
        tvTitle.setText(getString(R.string.live_all_follow_list));
        Utils.expendTouchArea(tvTitle, 44);
        tvManager.setVisibility(View.VISIBLE);
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        tvManager.setTextSize(TypedValue.COMPLEX_UNIT_PX , getResources().getDimension(R.dimen.login_size_18));
        tvManager.setTextColor(getColor(R.color.order_copy));
        tvManager.setText(getString(R.string.org_follow_manage));

        mManManager = new LinearLayoutManager(this);
        rvFollow.setLayoutManager(mManManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divier_line));
        rvFollow.addItemDecoration(divider);

        etFollowSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mKeywords keeps the field text only when Utils.isNotEmptyStr returns true for it.
                // Otherwise it is reset to "", and the next search sends an empty orgName.
                if (Utils.isNotEmptyStr(s.toString())){
                    mKeywords = s.toString();
                    imgClear.setVisibility(View.VISIBLE);
                }else {
                    mKeywords = "";
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etFollowSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Resetting to page 1 makes the reply clear the old rows instead of appending
                    // to them.
                    mManPageNum = 1;
                    getFollowOrg(mKeywords);
                }
                return false;
            }
        });

        mecInfo();

        rvFollow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manCurrentScrollState = newState;
                int visibleItemCount = mManManager.getChildCount();
                int totalItemCount = mManManager.getItemCount();
                manLastVisibleItemPosition = mManManager.findLastVisibleItemPosition();
                // Paging only starts once at least one row is on screen, the list is at rest and
                // the last row is visible.
                if (visibleItemCount > 0) {
                    if (manCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE && manLastVisibleItemPosition >= totalItemCount - 1) {
                        // For example, a total of 45 with pages of 20 gives ceil(2.25) = 3 pages,
                        // so pages 2 and 3 are fetched, then the bottom-of-list toast appears.
                        int pageCount = (int) Math.ceil(mManTotal * 1.0 / mManPageSize);
                        // With fewer than mManPageSize rows loaded, neither a new page nor the
                        // toast is triggered.
                        if (totalItemCount >= mManPageSize){
                            if (mManPageNum < pageCount){
                                mManPageNum ++;
                                getFollowOrg(mKeywords);
                                // Holds the list at the row the user reached while the next page
                                // is appended below it.
                                mManManager.scrollToPosition(manLastVisibleItemPosition);
                            }else {
                                ToastUtils.showShort(FollowOrgActivity.this, getString(R.string.home_bottom));
                            }
                        }
                    }
                }
            }
        });

        getFollowOrg(mKeywords);
    }

    /**
     * Enters manage mode. The search text is cleared and the list is reloaded with an empty
     * orgName, using the current mManPageNum.
     */
    public void orgFollowManage(){
        mEditModel = 1;
        mChoseOrgIdList.clear();
        mFAdapter.orgManage(mEditModel);
        tvManager.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        rlBottom.setVisibility(View.VISIBLE);
        // Without the search bar, the list is pinned 44dp below the top and above the now-visible
        // bottom bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = Utils.dip2px(FollowOrgActivity.this, 44.0F);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.rlBottom);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rvFollow.setLayoutParams(layoutParams);
        tvTitle.setText(getString(R.string.live_all_follow_list_manage));

        mKeywords = "";
        etFollowSearch.setText("");
        getFollowOrg(mKeywords);
    }

    /**
     * Acts as the back action: in manage mode it restores the browse layout and empties the
     * selection, otherwise it closes the activity.
     */
    @SuppressLint("SetTextI18n")
    public void manageCancel(){
        if (mEditModel == 1){
            mFAdapter.orgManage(2);
            tvManager.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Puts the list back below the search bar, undoing the top margin set in
            // orgFollowManage.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rlSearch);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rlBottom);
            rvFollow.setLayoutParams(layoutParams);
            mEditModel = -1;
            tvTitle.setText(getString(R.string.live_all_follow_list));
            mChoseOrgIdList.clear();
            tvOrgCount.setText(getString(R.string.shopping_cart_chose) + mChoseOrgIdList.size() + getString(R.string.shopping_cart_chose_tip));
        }else {
            finish();
        }
    }

    public void orgFollowCancel(){
        // An empty selection only shows a hint toast and sends nothing.
        if (mChoseOrgIdList.size() == 0){
            ToastUtils.showShort(this, getString(R.string.org_follow_manage_tip));
        }else {
            String orgIds = "";
            // Each id is prefixed with a comma, so ["7","9"] becomes ",7,9" and substring(1) turns
            // it into "7,9".
            for (int i = 0; i < mChoseOrgIdList.size(); i ++){
                orgIds = orgIds + "," + mChoseOrgIdList.get(i);
            }
            if (Utils.isNotEmptyStr(orgIds)){
                mOrgIds = orgIds.substring(1);
            }else {
                mOrgIds = "";
            }
            cancelFollow(mOrgIds);
        }
    }

    /**
     * Sends one page request and returns at once; the reply arrives on an OkHttp worker thread,
     * and all view and list changes are posted to the UI thread.
     */
    public void getFollowOrg(String keywords) {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mManPageNum))
                .add("pageSize", String.valueOf(mManPageSize))
                .add("orgName", keywords)
                .build();
        final Request request = new Request.Builder()
                .url("https://api.orgservice.example/api/live/follow/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading dialog is dismissed on both the failure path and the response path.
                Utils.dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toNoNetWork();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()){
                    // The body is read before posting to the UI thread, since string() reads the
                    // whole stream and may block.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only page 1 clears mManData, so later pages are appended to the
                                // rows already shown.
                                if (mManPageNum == 1) {
                                    mManData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws if total or code is missing, which skips the whole
                                // page through the catch below.
                                mManTotal = jsonObject.getInt("total");
                                int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty or missing-length data array hides the list and shows
                                // the no-follow view.
                                if (jsonArray != null && jsonArray.length() > 0){
                                    rvFollow.setVisibility(View.VISIBLE);
                                    llNoFollow.setVisibility(View.GONE);
                                    for (int n = 0; n < jsonArray.length(); n ++){

                                        JSONObject orgObject = jsonArray.getJSONObject(n);
                                        mManBean = new MechanBean();
                                        // getString throws when orgId or orgName is absent,
                                        // leaving rows parsed before it in the list; optString and
                                        // optInt give "" and 0 when absent.
                                        String orgId = orgObject.getString("orgId");
                                        String orgName  =orgObject.getString("orgName");
                                        String orgLogo = orgObject.optString("orgLogo");// 可能不存在
                                        int orgType = orgObject.optInt("orgType");// 可能不存在
                                        mManBean.setId(orgId);
                                        mManBean.setOrgName(orgName);
                                        mManBean.setLogo(orgLogo);
                                        mManBean.setOrgType(orgType);
                                        mManData.add(mManBean);
                                    }
                                    if (mFAdapter != null){
                                        mFAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    rvFollow.setVisibility(View.GONE);
                                    llNoFollow.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-2xx reply is closed without touching the list, so the screen keeps its
                    // previous rows.
                    response.close();
                }
            }
        });
    }

    /**
     * Creates the adapter over mManData and sets the row-click behaviour, which depends on
     * mEditModel.
     */
    public void mecInfo(){
        mFAdapter = new FollowOrgAdapter(this, mManData);
        rvFollow.setAdapter(mFAdapter);
        mFAdapter.setOnItemClickListener(new FollowOrgAdapter.onRecycleViewItemClick() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View view, int position) {
                // The checkbox is looked up inside the clicked row view, so its checked state is
                // the row's displayed selection.
                CheckBox ckChosed = view.findViewById(R.id.ckOrgChose);
                int orgType = mManData.get(position).getOrgType();
                // When isNetWork is false, a click only opens the no-network screen.
                if (!isNetWork){
                    toNoNetWork();
                }else {
                    String orgId = mManData.get(position).getId();
                    if (mEditModel == 1){
                        if (ckChosed.isChecked()){
                            ckChosed.setButtonDrawable(R.mipmap.shopping_normal);
                            // remove(Object) drops the matching id string by equality, not by
                            // position.
                            mChoseOrgIdList.remove(orgId);
                            ckChosed.setChecked(false);
                        }else {
                            ckChosed.setButtonDrawable(R.mipmap.shopping_chosed);
                            ckChosed.setChecked(true);
                            mChoseOrgIdList.add(orgId);
                        }
                        // The adapter receives the selection list after each toggle, and the
                        // counter text shows its size.
                        mFAdapter.setSelectList(mChoseOrgIdList);
                        tvOrgCount.setText(getString(R.string.shopping_cart_chose) + mChoseOrgIdList.size() + getString(R.string.shopping_cart_chose_tip));
                    }else {
                        Intent intent;
                        // orgType 1 opens ShopOrgHomeActivity, and any other value, including 0
                        // when orgType was absent, opens ShopHomeActivity; both receive the id as
                        // mec_id.
                        if (orgType == 1){
                            intent = new Intent(FollowOrgActivity.this, ShopOrgHomeActivity.class);
                        }else {
                            intent = new Intent(FollowOrgActivity.this, ShopHomeActivity.class);
                        }
                        intent.putExtra("mec_id", orgId);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Posts the comma-joined ids without showing a loading dialog, and stays in manage mode
     * afterwards.
     */
    public void cancelFollow(String orgIds){
        FormBody requestBody = new FormBody.Builder()
                .add("orgIds", orgIds)
                .build();
        final Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.orgservice.example/api/live/follow/update/batch")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FollowOrgActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toNoNetWork();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    final String result = response.body().string();
                    FollowOrgActivity.this.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt gives 0 for a missing code, so only an explicit 200
                                // counts as success; any other code changes nothing on screen.
                                int code = jsonObject.optInt("code");
                                if (code == 200){
                                    ToastUtils.showShort(FollowOrgActivity.this, getString(R.string.org_follow_manage_tip1));
                                    mChoseOrgIdList.clear();
                                    tvOrgCount.setText(getString(R.string.shopping_cart_chose) + mChoseOrgIdList.size() + getString(R.string.shopping_cart_chose_tip));
                                    // Reloads from page 1 with the current keywords so the removed
                                    // organisations disappear from the list.
                                    mManPageNum = 1;
                                    getFollowOrg(mKeywords);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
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
     * Back is consumed here so it goes through manageCancel; other keys return false and are not
     * handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            manageCancel();
            return true;
        }
        return false;
    }
}
