/*
 * Shows a paged list of inquiry orders fetched by POST from a remote list endpoint and lets the
 * user open an order or try to take it. onCreateView inflates and binds the layout only on its
 * first call and reuses that root view afterwards. init wires the RecyclerView, the adapter built
 * in inquiryInfo, scroll-to-bottom paging and pull-to-refresh. getInquiryInfo sends mPageNum and
 * mPageSize, then, on the UI thread, empties mInqData for page 1, appends the parsed InquiryBean
 * rows and notifies the adapter. A tap on a row opens NewInquiryDetailActivity. A tap on a grab
 * button calls inquiryGrab, whose response code either opens the detail screen or greys out that
 * button.
 */
package com.selrazo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.InquiryHallAdapter;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.NewInquiryDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

public class InquiryHallFragment extends BaseFragment{
    @BindView(R.id.llRecTip)
    public LinearLayout llRecTip;
    @BindView(R.id.srlInqHall)
    public SmartRefreshLayout srlInqHall;
    @BindView(R.id.llNoResult)
    public LinearLayout llNoResult;
    @BindView(R.id.rvInquiry)
    public RecyclerView rvInquiry;
    @BindView(R.id.nsvInqHall)
    public NestedScrollView nsvInqHall;
    @BindView(R.id.imgInqDefaultBg)
    public ImageView imgInqDefaultBg;
    @BindView(R.id.tvNoMore)
    public TextView tvNoMore;
    /**
     * Created in inquiryInfo with mInqData. After each list response, the handler changes mInqData
     * and then calls notifyDataSetChanged on this adapter.
     */
    public InquiryHallAdapter mIAdapter;
    public MyLinearLayoutManager mManager;
    public InquiryBean mIBean;
    /**
     * Rows loaded so far across pages. It is emptied when a page-1 response is handled, appended
     * to for later pages, and read by position in the click handlers.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();
    /**
     * Page numbers start at 1. The number is sent as-is together with the page size of 20, and
     * paging compares it with the page count derived from mTotal.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Root view cached across onCreateView calls, so the bound views, adapter and listeners set up
     * on the first call are reused when the view is requested again.
     */
    public View mInqView;
    public int lastVisibleItemPosition = -1;
    /**
     * Row count from the response's "total" field. Each list response updates it, and the scroll
     * handler uses it to work out how many pages exist.
     */
    public int mTotal;

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds. ButterKnife.bind assigns the @BindView fields,
        // and the returned Unbinder goes into the inherited unbinder field.
        if (mInqView == null){
            mInqView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inquiry_hall,container,false);
            unbinder = ButterKnife.bind(this,mInqView);
            // init must follow bind because it uses rvInquiry, nsvInqHall and srlInqHall, which
            // are null until they are bound.
            init();
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) mInqView.getParent();
        if (parent != null) {
            parent.removeView(mInqView);
        }
        return mInqView;
    }

    public void init() {
        // Kept in mManager because the scroll listener reads its item count and asks it to scroll.
        mManager = new MyLinearLayoutManager(getActivity());
        rvInquiry.setLayoutManager(mManager);
        // Only attaches the adapter and its click listener. The first data load comes from
        // onResume.
        inquiryInfo();

        //滑动改变
        nsvInqHall.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any exception in this handler, for example a null first child, is caught and
                // dropped, so scrolling carries on.
                try {
                    int itemCount = mManager.getItemCount();
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For example, a 3000px child in a 1200px view is at the
                    // bottom when scrollY is 1800.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()) {
                        // The page count rounds up. A total of 45 with a page size of 20 gives
                        // ceil(2.25) = 3, so pages 2 and 3 can still be fetched after page 1.
                        int totalPages = (int) Math.ceil(mTotal * 1.0/mPageSize);
                        // Fewer rows than one full page means the first page was not full, so no
                        // further page is requested.
                        if (itemCount >= mPageSize && mPageNum < totalPages){
                            // mPageNum is raised before the request so that getInquiryInfo sends
                            // the next page. onFailure winds it back if that request fails.
                            mPageNum += 1;
                            getInquiryInfo();
                            mManager.scrollToPosition(lastVisibleItemPosition);
                        }
                        tvNoMore.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {

                }
            }
        });

        //下拉刷新
        srlInqHall.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload waits one second after the pull gesture. finishRefresh closes the
                // spinner straight after the request is queued, without waiting for the response.
                rvInquiry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the reload if the fragment was detached during the one-second
                        // delay.
                        if (InquiryHallFragment.this.isAdded()){
                            mPageNum = 1;
                            getInquiryInfo();
                            srlInqHall.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list from page 1.
        mPageNum = 1;
        getInquiryInfo();
    }

    public void getInquiryInfo(){
        // The paging values go as form fields in a POST body. The Authorization header joins
        // GlobalVar's bearer prefix with the login token.
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum",String.valueOf(mPageNum))
                .add("pageSize",String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.inquiry.example/api/goods/delivery/order/business/list")
                .post(requestBody)
                .build();
        // Records the page this call asked for, since a scroll or refresh can change mPageNum
        // before the callback runs.
        final int requestedPage = mPageNum;
        // OkHttp delivers both callbacks off the main thread, which is why the view updates below
        // are posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Undoes the scroll increment only if this request was for a later page and
                // mPageNum has not moved since. For example, if page 3 fails while mPageNum is
                // still 3, it drops back to 2, so the next bottom scroll asks for page 3 again.
                if (requestedPage > 1 && mPageNum == requestedPage){
                    mPageNum = requestedPage - 1;
                }
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body is read on the callback thread, before switching threads, because
                    // reading it can block on network I/O.
                    final String result = response.body().string();

                    try{
                        // getActivity is null once the fragment is detached. The resulting
                        // exception is caught by the outer catch, and the response is dropped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // A page-1 load replaces the list, and any later page appends
                                    // to it.
                                    if (mPageNum == 1){
                                        mInqData.clear();
                                    }
                                    JSONObject obj = new JSONObject(result);
                                    // getInt and getJSONArray throw when "total" or "data" is
                                    // absent. The inner catch then ends processing before the
                                    // adapter is notified.
                                    mTotal = obj.getInt("total");
                                    JSONArray array = obj.getJSONArray("data");
                                    // An empty array swaps the list for the no-result view only
                                    // when nothing is loaded.
                                    if (array!=null && array.length()>0){
                                        llRecTip.setVisibility(View.VISIBLE);
                                        rvInquiry.setVisibility(View.VISIBLE);


                                        llNoResult.setVisibility(View.GONE);
                                        imgInqDefaultBg.setVisibility(View.GONE);
                                        tvNoMore.setVisibility(View.VISIBLE);
                                        // Each element becomes one InquiryBean. "id" is read with
                                        // getString, so an element without it throws and stops the
                                        // loop; the other keys fall back to optString/optInt
                                        // defaults.
                                        for (int i=0;i<array.length();i++){
                                            JSONObject object = array.getJSONObject(i);
                                            mIBean = new InquiryBean();
                                            mIBean.setId(object.getString("id"));
                                            mIBean.setGoodsName(object.optString("goodsName"));
                                            mIBean.setCategoryName(object.optString("categoryName"));
                                            mIBean.setNumber(object.optString("number"));
                                            // The server's keys differ from the bean's names here:
                                            // regionName fills the delivery address and endDate
                                            // fills the deadline.
                                            mIBean.setDeliveryAddress(object.optString("regionName"));
                                            mIBean.setDeadLine(object.optString("endDate"));
                                            mIBean.setSource(object.optInt("source"));
                                            mIBean.setTime(object.optString("createTime"));
                                            mIBean.setServiceType(object.optInt("serviceType"));
                                            mInqData.add(mIBean);
                                        }
                                    }else if (mInqData.isEmpty()){

                                        tvNoMore.setVisibility(View.GONE);
                                        imgInqDefaultBg.setVisibility(View.GONE);
                                        llNoResult.setVisibility(View.VISIBLE);
                                        rvInquiry.setVisibility(View.GONE);
                                        llRecTip.setVisibility(View.GONE);
                                    }
                                    if (mIAdapter != null){
                                        mIAdapter.notifyDataSetChanged();
                                    }
                                }catch (Exception e){
                                }
                            }
                        });
                    }catch (Exception e){}
                } else {
                    // Closing the unread body releases the connection. The no-result view is then
                    // shown only if an activity is still attached.
                    response.close();
                    Activity activity = getActivity();
                    if (activity == null){
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgInqDefaultBg.setVisibility(View.GONE);
                            llNoResult.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts orderId to the order-taking endpoint, then updates tv, the tapped grab button,
     * according to the "code" in the JSON reply.
     */
    public void inquiryGrab(final TextView tv, String orderId, final int pos){
        FormBody body = new FormBody.Builder()
                .add("orderId",orderId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.inquiry.example/api/goods/delivery/order/business/ordered")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()){
                    final String result = response.body().string();
                    try{
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(result);

                                    // optInt gives 0 when "code" is absent. That value falls to
                                    // the default branch and then to the toast.
                                    int resultCode = obj.optInt("code");
                                    String msg = obj.optString("msg");
                                    switch (resultCode){
                                        case 200://成功
                                            // Even with code 200, a user who is not logged in is
                                            // passed to oneKeyLoginUtil with the tag "marketInq".
                                            // The return then skips the detail screen and the
                                            // toast check.
                                            if (!GlobalVar.isLogin){
                                                oneKeyLoginUtil.oneKeyLogin("marketInq");
                                                return;
                                            }
                                            Intent intent1 = new Intent(getActivity(),NewInquiryDetailActivity.class);
                                            intent1.putExtra("inquiry_id",orderId);
                                            startActivity(intent1);
                                            break;
                                        // 701 and 703 share one message. Each failure case here
                                        // swaps the button text for its own string, removes its
                                        // click listener and sets it to half opacity, so that
                                        // row's button no longer responds.
                                        case 701:
                                        case 703:
                                            tv.setText(getString(R.string.inq_cancel_tip2));
                                            tv.setOnClickListener(null);
                                            tv.setAlpha(0.5f);
                                            break;
                                        case 704:
                                            tv.setText(getString(R.string.inq_cancel_tip3));
                                            tv.setOnClickListener(null);
                                            tv.setAlpha(0.5f);
                                            break;
                                        case 705:
                                            tv.setText(getString(R.string.inq_cancel_tip7));
                                            tv.setOnClickListener(null);
                                            tv.setAlpha(0.5f);
                                            break;
                                        case 706:
                                            tv.setText(getString(R.string.inq_cancel_tip5));
                                            tv.setOnClickListener(null);
                                            tv.setAlpha(0.5f);
                                            break;
                                        default:
                                            break;
                                    }
                                    // Every code except 200, including codes that reach the
                                    // default branch, shows the server's msg as a toast.
                                    if (resultCode != 200){
                                        ToastUtils.showShort(getActivity(),msg);
                                    }
                                }catch (Exception e){

                                }
                            }
                        });
                    }catch (Exception e){}
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Builds the adapter with mInqData and attaches it to rvInquiry. Both handlers look rows up in
     * mInqData by the reported position, so positions must match list indexes.
     */
    public void inquiryInfo() {
        mIAdapter = new InquiryHallAdapter(getActivity(),mInqData);
        rvInquiry.setAdapter(mIAdapter);
        mIAdapter.setOnItemClickListener(new InquiryHallAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // A user who is not logged in is passed to oneKeyLoginUtil with the tag
                // "marketInq" instead of opening the detail screen.
                if (!GlobalVar.isLogin){
                    oneKeyLoginUtil.oneKeyLogin("marketInq");
                    return;
                }
                String inquiry_id = mInqData.get(position).getId();
                Intent intent = new Intent(getActivity(),NewInquiryDetailActivity.class);
                intent.putExtra("inquiry_id",inquiry_id);
                startActivity(intent);
            }

            @Override
            public void onGrabOrderClick(View view, int position) {
                // The grab button is looked up inside the clicked view, so inquiryGrab can update
                // that exact button when its response arrives.
                TextView tvOrderGrab = (TextView)view.findViewById(R.id.tvOrderGrab);
                String inquiry_id = mInqData.get(position).getId();
                inquiryGrab(tvOrderGrab,inquiry_id,position);
            }

        });
    }
}
