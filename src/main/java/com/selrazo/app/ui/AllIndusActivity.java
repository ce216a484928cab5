/*
 * Shows a five-column grid of industry labels fetched from the backend, and opens BidListActivity
 * with the tapped label. onCreate binds the views with ButterKnife, then indusInit sets up the
 * title bar and grid and calls allIndusInfo. allIndusInfo posts an empty form with the saved
 * bearer token. The response is parsed on the UI thread into mIndustryData, and indusInfo then
 * builds a fresh adapter over that same list. Because the parser, the adapter and the click
 * handler share one list, adapter positions index straight into it.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AllIndusAdapter;
import com.selrazo.app.utils.GlobalVar;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AllIndusActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_submit)
    public TextView tvMenu;
    @BindView(R.id.rvAllIndus)
    public RecyclerView rvAllIndus;
    public AllIndusAdapter mIndustryAdapter;
    /**
     * Labels in server order. The list is cleared and refilled on each successful response, and
     * read by position when an item is tapped.
     */
    public List<String> mIndustryData = new ArrayList<String>();

    @OnClick(R.id.tv_back)
    public void tv_back(){
        finish();
    }
    @OnClick(R.id.tv_submit)
    public void tv_submit(){

        rightMenu(tvMenu,6);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_industries);
        // Binding must happen before indusInit, which dereferences the bound views. The returned
        // unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        indusInit();
    }

    public final void indusInit() {
        mTvTitle.setText(getString(R.string.bidding_type_all));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu,44);
        // Five columns per row, so 12 labels would fill rows of 5, 5 and 2.
        rvAllIndus.setLayoutManager(new GridLayoutManager(this, 5));
        allIndusInfo();
    }


    public void allIndusInfo() {
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.app-backend.example/api/bidding/pub/select/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();

        // The request runs off the main thread and both callbacks arrive on an OkHttp worker
        // thread, which is why list and view updates are posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here on the worker thread, because reading it may block and
                    // it can be consumed only once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Clearing first keeps a repeated load from appending duplicate
                                // labels.
                                mIndustryData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Expects data.sys_org_field to be an array of objects that each
                                // hold a label string. A missing key throws JSONException, so
                                // indusInfo is skipped and the list keeps whatever was parsed
                                // before the failure.
                                JSONArray sys_org_field = data.getJSONArray("sys_org_field");
                                for(int i=0; i < sys_org_field.length(); i++){
                                    JSONObject o_i = sys_org_field.getJSONObject(i);
                                    String label = o_i.getString("label");
                                    mIndustryData.add(label);
                                }
                                indusInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } //解析json字符串
                        }
                    });
                } else {
                    // On a non-2xx status, only the body is closed and the dialog dismissed, so
                    // the list and grid stay as they were.
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }

    /**
     * Each call creates a new adapter over mIndustryData rather than notifying the existing one.
     */
    public void indusInfo(){

        try{
            mIndustryAdapter = new AllIndusAdapter(this,mIndustryData);
            rvAllIndus.setAdapter(mIndustryAdapter);
            mIndustryAdapter.setOnItemClickListener(new AllIndusAdapter.onRecycleViewItemClick(){
                @Override
                public void onItemClick(View view, int position) {
                    // The position maps directly into mIndustryData because the adapter was built
                    // over this same list.
                    String industry = mIndustryData.get(position);
                    Intent intentIndustry = new Intent(AllIndusActivity.this,BidListActivity.class);
                    intentIndustry.putExtra("tenderee",industry);
                    // The next screen receives the label under tenderee and an empty keywords
                    // string.
                    intentIndustry.putExtra("keywords","");
                    startActivity(intentIndustry);
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when binding never completed.
        if(unbinder!=null) unbinder.unbind();
    }
}
