/*
 * Fetches one page of a service's test items from a POST endpoint and lists them in a
 * RecyclerView, or shows an empty-state text instead. onCreateView inflates and binds the layout
 * only on the first call, and init then sets the layout manager and starts the request. The
 * service id comes from the static SerDetailActivity.mSerId, so it must be set before this
 * fragment builds its view. The OkHttp callback reads the body on a background thread, then on the
 * UI thread parses the "data" array into mTestItemsData and installs a new adapter over that list.
 */
package com.selrazo.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.TestItemsAdapter;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.SerDetailActivity;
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

public class SerDetailTestItemFragment extends BaseFragment {
    @BindView(R.id.rvSerTestItem)
    public RecyclerView rvSerTestItem;
    @BindView(R.id.tvNoTestItem)
    public TextView tvNoTestItem;

    public View mTestItemView;
    public int mPageSize = 20;
    public int mPageNum = 1;
    public TestItemsAdapter mTIAdapter;
    public TestItemsBean mTIBean;
    public List<TestItemsBean> mTestItemsData = new ArrayList<>();
    public MyLinearLayoutManager mManage;

    public SerDetailTestItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView reuses it without rebinding or
        // refetching.
        if (mTestItemView == null) {
            mTestItemView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ser_test_item,
                    container,false);
            unbinder = ButterKnife.bind(this, mTestItemView);
            init();
            lazyLoad();
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before being returned; adding it to a new one while still attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mTestItemView.getParent();
        if (parent != null) {
            parent.removeView(mTestItemView);
        }
        return mTestItemView;
    }

    @Override
    public void lazyLoad() {

    }

    public void init() {
        mManage = new MyLinearLayoutManager(getActivity());
        rvSerTestItem.setLayoutManager(mManage);
        //获取检测项目信息
        getSerTestItem();
    }

    public static SerDetailTestItemFragment newInstance() {
        Bundle args = new Bundle();
        SerDetailTestItemFragment fragment = new SerDetailTestItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //获取检测项目
    public void getSerTestItem() {
        // With the field defaults this sends pageNum "1" and pageSize "20", plus the fixed type
        // "1".
        FormBody body = new FormBody.Builder()
                .add("id", SerDetailActivity.mSerId)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("type","1")
                .build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service-host.example/api/goods/pub/product/project")
                .post(body)
                .build();
        // enqueue runs both callbacks off the UI thread, which is why every view change below is
        // posted through runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // showNoTestItem switches to the empty state only when no items are held, so a
                // failed request after a good load keeps the old list visible.
                showNoTestItem();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // The body is read here, off the UI thread, and only the resulting string
                        // is handed to the UI-thread runnable.
                        String result = response.body().string();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces whatever was loaded before; any other page
                                    // number would append to the existing items.
                                    if (mPageNum == 1) {
                                        mTestItemsData.clear();
                                    }
                                    JSONObject object = new JSONObject(result);
                                    // getJSONArray throws when "data" is missing or not an array,
                                    // and the catch below then leaves both views as they were.
                                    JSONArray jArr = object.getJSONArray("data");
                                    if (jArr != null && jArr.length() > 0) {
                                        for (int i = 0; i < jArr.length(); i++) {
                                            JSONObject jo = jArr.getJSONObject(i);
                                            // Every field is read with getString or getDouble,
                                            // which throw on a missing key; the catch then skips
                                            // the remaining items and the adapter update.
                                            mTIBean = new TestItemsBean();
                                            mTIBean.setId(jo.getString("id"));
                                            mTIBean.setObjectName(jo.getString("objectName"));
                                            mTIBean.setProjectName(jo.getString("projectName"));
                                            mTIBean.setStandardName(jo.getString("standardName"));
                                            mTIBean.setStandardNo(jo.getString("standardNo"));
                                            mTIBean.setPrice(jo.getDouble("price"));
                                            mTestItemsData.add(mTIBean);
                                        }
                                        tvNoTestItem.setVisibility(View.GONE);
                                        rvSerTestItem.setVisibility(View.VISIBLE);
                                        // A fresh adapter is built over the whole accumulated list
                                        // on each successful load.
                                        serTestItemInfo();
                                    } else {
                                        tvNoTestItem.setVisibility(View.VISIBLE);
                                        rvSerTestItem.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        showNoTestItem();
                    }
                }
                // Reached for both successful and unsuccessful status codes, so the response is
                // released either way.
                response.close();
            }
        });
    }

    /**
     * Returns quietly when the fragment is no longer attached to an activity.
     */
    private void showNoTestItem() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTestItemsData.isEmpty()) {
                    tvNoTestItem.setVisibility(View.VISIBLE);
                    rvSerTestItem.setVisibility(View.GONE);
                }
            }
        });
    }

    //服务检测项目列表
    public final void serTestItemInfo() {
        // The adapter is given mTestItemsData itself, so later changes to that list show up after
        // a notify or a new adapter.
        mTIAdapter = new TestItemsAdapter(getActivity(), mTestItemsData);
        rvSerTestItem.setAdapter(mTIAdapter);
    }
}
