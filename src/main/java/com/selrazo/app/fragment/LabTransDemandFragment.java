/*
 * Shows a paged list of laboratory transfer demands fetched from a server, and lets the user open
 * one or start a new transfer. onCreateView binds the views and calls init, which attaches the
 * adapter, watches the scroll view and requests page 1. Reaching the bottom of the scroll view
 * requests the next page, and lazyLoad can also trigger a one-time fetch. getDemTransInfo posts
 * pageSize and pageNum, then parses the reply on the UI thread into mTransData, which the adapter
 * and the item click handler both read. mPageNum and mTotal are shared between the scroll listener
 * and the network callbacks, and both change only on the main thread.
 */
package com.selrazo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.LabTransAdapter;
import com.selrazo.app.bean.LaboratoryBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LaboratoryDetailActivity;
import com.selrazo.app.ui.LaboratoryTransferActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.view.MyLinearLayoutManager;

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

public class LabTransDemandFragment extends BaseFragment{

    /**
     * One of the three gates lazyLoad checks before it fetches.
     */
    public boolean isPrepared;

    /**
     * Set by lazyLoad right after it issues its request, so lazyLoad fetches at most once per
     * fragment instance.
     */
    public boolean mHasLoadedOnce;

    public View mTransDemView;

    @BindView(R.id.rvTransDemand)
    public RecyclerView rvTransDemand;
    @BindView(R.id.nsvTransDem)
    public NestedScrollView nsvTransDem;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.llNoResult)
    public LinearLayout llNoResult;

    /**
     * Rows shown by the list. A response for page 1 replaces them, later pages append to them, and
     * item clicks look up ids in them by position.
     */
    public List<LaboratoryBean> mTransData = new ArrayList<>();
    public LaboratoryBean mLabTraBean;
    public LabTransAdapter mLabTraAdapter;

    /**每页条数*/
    public int mPageSize = 20;
    /**当前页*/
    public int mPageNum = 1;
    /**总数据*/
    public int mTotal;
    /**当前第几项*/
    public int lastVisibleItemPosition = -1;

    public MyLinearLayoutManager mLiManager;

    /**
     * Opens LaboratoryTransferActivity; the generated binding wires this to clicks on the
     * tvLabTrans view.
     */
    @OnClick(R.id.tvLabTrans)
    public void tvLabTrans(){
        Intent intent = new Intent(getActivity(), LaboratoryTransferActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTransDemView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lab_trans_demand, container, false);
        // Views must be bound before init, because init uses rvTransDemand, nsvTransDem and the
        // other bound fields. The unbinder is stored in the field inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, mTransDemView);
        init();
        return mTransDemView;
    }

    public void init() {
        mLiManager = new MyLinearLayoutManager(getActivity());

        rvTransDemand.setLayoutManager(mLiManager);

        //根据列表项添加分隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divier_line));
        rvTransDemand.addItemDecoration(itemDecoration);

        // The adapter is attached before the first fetch, so the response handler finds
        // mLabTraAdapter non-null and refreshes it.
        transDemInfo();

        nsvTransDem.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try{
                    mLiManager.getItemCount();
                    //1判断nestedscrollview是否滑动到底部
                    //scrollY：指的是当前滚动条与顶部的距离
                    //getChildAt(0).getMeasuredHeight()：获取子控件的测量的高度
                    //getMeasuredHeight()：获取父控件测量的高度
                    //CanScrollVertically(1)的值表示是否能向下滚动，false表示已经滚动到底部
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())){
                        // Pages needed to hold mTotal rows, rounded up. With mTotal 45 and
                        // mPageSize 20 this is 3, so later bottom hits request pages 2 and 3, and
                        // the next one shows the end-of-list text. With mTotal 0 it is 0, so no
                        // further page is ever requested.
                        int page = (int)Math.ceil(mTotal * 1.0 / mPageSize);
                        if(mPageNum < page){
                            // The page number is advanced before the request so that
                            // getDemTransInfo sends it; onFailure may step it back.
                            mPageNum += 1;
                            getDemTransInfo();
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                            tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        }else{
                            tvBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                    //2、判断RecyclerView是否滑动到底部
                    if(rvTransDemand.canScrollVertically(1)){
                        tvBottomTip.setVisibility(View.GONE);
                    }else{
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                }
            }
        });

        // Requests the first page, since mPageNum still holds its initial value of 1.
        getDemTransInfo();
    }

    //初始化我的需求数据
    public void getDemTransInfo() {
        // Captures the page this request is for, so onFailure steps back only if no other page was
        // requested in the meantime.
        final int requestedPage = mPageNum;
        // Sends the paging values as form fields, e.g. pageSize 20 and pageNum 2 for the second
        // page. The Authorization header joins GlobalVar.bearer and the login token.
        FormBody formBody = new FormBody.Builder()
                .add("pageSize", String.valueOf(mPageSize))
                .add("pageNum", String.valueOf(mPageNum))
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/laboratory/lms/member/list")
                .post(formBody)
                .build();
        //创建一个Call
        Call call = JCBApplication.client.newCall(request);
        //执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread. If the fragment is no longer attached,
                // there is no activity to post to, so the failure is dropped.
                final android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Steps back so the same page is requested again on the next scroll.
                        if (mPageNum == requestedPage && requestedPage > 1) {
                            // The requestedPage > 1 check keeps page 1 from dropping to 0.
                            mPageNum -= 1;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the callback thread; only parsing and view updates
                    // are posted to the UI thread.
                    final String result = response.body().string();
                    //获取服务端返回的结果
                    try {
                        //UI线程
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // This reads mPageNum when the Runnable runs, not
                                    // requestedPage, so the list is cleared whenever the current
                                    // page is 1.
                                    if(mPageNum == 1){
                                        mTransData.clear();
                                    }
                                    if(mLabTraAdapter != null){
                                        // Notifies right after clearing, so the list does not keep
                                        // showing rows that are gone.
                                        mLabTraAdapter.notifyDataSetChanged();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optInt gives 0 when total is missing, which stops further
                                    // paging. getJSONArray instead throws when data is missing;
                                    // that is caught below and leaves the list as already cleared.
                                    mTotal = jsonObject.optInt("total");
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // An empty data array on any page hides the list and shows
                                    // llNoResult.
                                    if(jsonArray != null && jsonArray.length() > 0){
                                        rvTransDemand.setVisibility(View.VISIBLE);
                                        llNoResult.setVisibility(View.GONE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jObj = jsonArray.getJSONObject(i);
                                            // A new bean is made for each row, so each list entry
                                            // is a separate object even though the field is
                                            // reused.
                                            mLabTraBean = new LaboratoryBean();
                                            mLabTraBean.setId(jObj.optString("id"));
                                            mLabTraBean.setTitle(jObj.optString("name"));
                                            mLabTraBean.setName(jObj.optString("contactName"));
                                            mLabTraBean.setContactNumber(jObj.optString("contactNumber"));
                                            // Keeps only the first ten characters. A shorter
                                            // createTime is kept whole.
                                            String createTime = jObj.optString("createTime");
                                            mLabTraBean.setCreateTime(createTime.length() > 10 ? createTime.substring(0, 10) : createTime);
                                            // Status comes from the server's state field, or 0 if
                                            // that field is absent.
                                            mLabTraBean.setStatus(jObj.optInt("state"));

                                            mTransData.add(mLabTraBean);
                                        }
                                        if(mLabTraAdapter != null){
                                            mLabTraAdapter.notifyDataSetChanged();
                                        }
                                    }else{
                                        rvTransDemand.setVisibility(View.GONE);
                                        llNoResult.setVisibility(View.VISIBLE);
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    // A reply outside the 2xx range only closes the response; the list and
                    // mPageNum are left as they were.
                    response.close();
                }
            }
        });
    }

    //实验室需求信息
    public void transDemInfo() {
        // Built with mTransData, the same list the response handler fills before it calls
        // notifyDataSetChanged.
        mLabTraAdapter = new LabTransAdapter(getActivity(), mTransData);
        rvTransDemand.setAdapter(mLabTraAdapter);

        mLabTraAdapter.setOnItemClickListener(new LabTransAdapter.onRecycleViewItemClick() {
            @Override
            public void onLabInfoView(View view, int position) {
                // The row's id is passed as laboratory_id, and the laboratory_transfer extra
                // carries its own key as its value.
                String labId = mTransData.get(position).getId();
                Intent intent = new Intent(getActivity(), LaboratoryDetailActivity.class);
                intent.putExtra("laboratory_id",labId);
                intent.putExtra("laboratory_transfer","laboratory_transfer");
                startActivity(intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Fetches only when isPrepared and isVisible are both true and no lazy load has run yet.
        // The fetch uses whatever mPageNum currently holds.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getDemTransInfo();
        //修改标志位
        mHasLoadedOnce = true;
    }

}
