/*
 * Shows the user's coupons from a help-coupon endpoint in a RecyclerView and opens a detail screen
 * for a tapped coupon. onCreate binds the views, then historyInit sets the title and layout
 * manager and calls getCouponHistory. getCouponHistory posts a form request with the login token
 * on the shared OkHttp client. On a 200 code the response is parsed on the UI thread into
 * AssistBean items appended to mCouponData, and inValidCouponInfo attaches an adapter over that
 * list. A network failure, any other code, or an empty data array hides the list and shows the
 * no-coupon text instead.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.InvalidCouponAdapter;
import com.selrazo.app.bean.AssistBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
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

public class AssistInvalidCouponActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rvCouponHistory)
    public RecyclerView rvCouponHistory;
    @BindView(R.id.tvNoCoupon)
    public TextView tvNoCoupon;

    /**
     * Items accumulate here during parsing, and the adapter is given this same list, so a click
     * position indexes straight into it.
     */
    public List<AssistBean> mCouponData = new ArrayList<>();
    /**
     * Reused as the holder for each new bean in the parse loop; after parsing it refers to the
     * last coupon added.
     */
    public AssistBean mCouBean;
    public MyLinearLayoutManager myLinearLayoutManager;
    public InvalidCouponAdapter mCouponAdapter;

    /**
     * Bound to the back view's click; finishing the activity returns to the previous screen.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_coupon_history);
        // Binding must follow setContentView so the views exist, and must come before historyInit,
        // which uses tvTitle and rvCouponHistory; the result goes in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        historyInit();
    }

    public void historyInit() {
        tvTitle.setText(getString(R.string.assist_coupon_history));
        // The layout manager is set here, before inValidCouponInfo attaches an adapter, so the
        // RecyclerView can lay out its items once data arrives.
        myLinearLayoutManager = new MyLinearLayoutManager(this);
        rvCouponHistory.setLayoutManager(myLinearLayoutManager);
        getCouponHistory();
    }

    public void getCouponHistory() {
        // The progress dialog stays up until one of the callbacks below dismisses it.
        Utils.showDialog(AssistInvalidCouponActivity.this);
        FormBody requestBody = new FormBody.Builder()
                .add("status", "2")
                .build();
        Request request = new Request.Builder()
                .url("https://api.example/api/help/user/coupon/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        // enqueue runs the call on OkHttp's worker threads, so the callbacks below are off the UI
        // thread and must use runOnUiThread before touching views.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                AssistInvalidCouponActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rvCouponHistory.setVisibility(View.GONE);
                        tvNoCoupon.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // string() reads the whole body and closes it, so the text is read here on the
                    // worker thread and only the String is passed to the UI thread.
                    final String result = response.body().string();
                    AssistInvalidCouponActivity.this.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt returns 0 when code is missing or not numeric, which
                                // falls to the default branch and shows the no-coupon text.
                                int code = jsonObject.optInt("code");
                                switch (code) {
                                    case 200:
                                        // getJSONArray throws when data is missing or not an
                                        // array, and the catch below then leaves both views as
                                        // they were.
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            rvCouponHistory.setVisibility(View.VISIBLE);
                                            tvNoCoupon.setVisibility(View.GONE);
                                            // Example: a data array of three objects appends three
                                            // beans to mCouponData in order, then the adapter is
                                            // built once after the loop.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                                mCouBean = new AssistBean();
                                                mCouBean.setCouponId(dataObject.optString("couponUserId"));
                                                mCouBean.setAssistMoney(dataObject.optDouble("couponMoney"));
                                                mCouBean.setAssistName(dataObject.optString("couponName"));
                                                mCouBean.setAssistSummary(dataObject.optString("rules"));
                                                mCouBean.setAssistTime(dataObject.optString("stopTime"));
                                                mCouponData.add(mCouBean);
                                            }
                                            inValidCouponInfo();
                                        } else {
                                            rvCouponHistory.setVisibility(View.GONE);
                                            tvNoCoupon.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    // Code 501 and every other non-200 code show the no-coupon
                                    // text in the same way.
                                    case 501:
                                        rvCouponHistory.setVisibility(View.GONE);
                                        tvNoCoupon.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        rvCouponHistory.setVisibility(View.GONE);
                                        tvNoCoupon.setVisibility(View.VISIBLE);
                                        break;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
                } else {
                    // A non-2xx HTTP status only dismisses the dialog and closes the body, so the
                    // list and the empty text keep their current visibility.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    public void inValidCouponInfo() {
        // A new adapter is built over mCouponData each time this runs.
        mCouponAdapter = new InvalidCouponAdapter(AssistInvalidCouponActivity.this, mCouponData);
        rvCouponHistory.setAdapter(mCouponAdapter);
        mCouponAdapter.setOnItemClickListener(new InvalidCouponAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter, which holds mCouponData, so it picks the
                // tapped coupon; its id goes to the detail screen as the assist_coupon_id extra.
                String couponId = mCouponData.get(position).getCouponId();
                Intent intent = new Intent(AssistInvalidCouponActivity.this, AssistCouponDetailActivity.class);
                intent.putExtra("assist_coupon_id", couponId);
                startActivity(intent);
            }
        });
    }
}
