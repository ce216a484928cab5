/*
 * Shows the user's customised bidding subscriptions in a list, where each entry can be opened,
 * edited, deleted or switched on and off, and new ones can be added up to a cap of ten. onCreate
 * binds the views and runs init, which sets up the header, reads the launch link and calls busInfo
 * to attach a BusOppCusAdapter over the shared mBusData list. onResume calls getBusInfo, which
 * reloads mBusData from the server and records the count in GlobalVar.bidSize and MMKV. Deleting
 * goes deleteTip, then busDelete, then getBusInfo on success. The header back button and the
 * hardware back key share one exit path.
 */
package com.selrazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.BusOppCusAdapter;
import com.selrazo.app.bean.formatbean.BidOnOffBean;
import com.selrazo.app.bean.formatbean.BusOppCusBean;
import com.selrazo.app.bean.formatbean.OrderOperationBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商机定制
 */
public class BusinessListActivity extends BaseActivity {

    /**
     * Filled by BusinessListActivity_ViewBinding when ButterKnife.bind runs in onCreate. These
     * fields are null before that and after unbind.
     */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Bound together with the tvBusAdd click handler, which enforces the ten-entry cap before
     * opening the add screen.
     */
    @BindView(R.id.tvBusAdd)
    public TextView mTvBusDzAdd;
    /**
     * The shared header's tv_submit view, reused in init as a plain text button that opens
     * BusAutoCusActivity.
     */
    @BindView(R.id.tv_submit)
    public TextView tvMenu;
    @BindView(R.id.rlBusList)
    public RecyclerView rlBusList;
    /**
     * Shown in place of rlBusList when the server returns an empty list, and hidden again when
     * entries come back.
     */
    @BindView(R.id.tvNoResult)
    public TextView tvNoResult;

    /**
     * Set from the launching intent's data ("null" without). tv_back and onKeyDown only consider
     * starting WelcomeActivity when it holds a link (Utils.isNotEmptyStr is true for content).
     */
    public String mNoticeUrl;//正常打开地址
    /**
     * Never reassigned, only cleared and refilled, because this same instance is handed to
     * BusOppCusAdapter in busInfo.
     */
    public List<BusOppCusBean.DataBean> mBusData = new ArrayList<>();
    /**
     * Created once in busInfo over mBusData. getBusInfo notifies it after clearing the list and
     * again after refilling it.
     */
    public BusOppCusAdapter mBusAdapter;
    public LinearLayoutManager mManager;
    /**
     * Holds the latest confirmation dialog from deleteTip. A busDelete response dismisses
     * whichever dialog is stored here, so each new deleteTip replaces the reference.
     */
    public Dialog mDeleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Registering in JCBApplication.mAllActivity matters, because tv_back and onKeyDown count that
     * list when deciding whether to start WelcomeActivity. init only configures the views and the
     * adapter; rows are loaded in onResume.
     */
    public void init() {
        JCBApplication.mAllActivity.add(this);
        mTvTitle.setText(getString(R.string.personal_sjdz));
        tvMenu.setVisibility(View.VISIBLE);
        // Resource id 0 removes the view's background, so the header button shows as text only.
        tvMenu.setBackgroundResource(0);
        tvMenu.setText(getString(R.string.bus_opp_cus_tip4));
        tvMenu.setTextColor(getColor(R.color.order_copy));
        //扩大触摸区
        Utils.setTouchDelegate(tvMenu, 44);

        mManager = new LinearLayoutManager(this);
        rlBusList.setLayoutManager(mManager);

        // Failures reading the launch data are swallowed so the list is still set up by busInfo
        // below.
        try {
            Intent webIntent = getIntent();
            Uri webData = webIntent.getData();
            mNoticeUrl = String.valueOf(webData);
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                // App data is re-read only when the screen was launched with link content.
                Utils.readAppData(this);
            }
        } catch (Exception e) {
        }
        // The adapter and its listeners are attached here, before the first onResume load, so
        // getBusInfo always finds mBusData already shown.
        busInfo();
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the list after returning from the add, edit or
        // detail screens.
        super.onResume();
        getBusInfo();
    }

    /**
     * 获取商机定制资讯
     */
    public void getBusInfo() {
        // Shows the loading dialog, which both the failure and the response callbacks dismiss. For
        // example, three entries returned make the list visible, fill mBusData with three items
        // and store 3 as bidSize; zero entries hide the list and store 0.
        Utils.showDialog(this);
        OkHttpManager.getInstance()
                .post("https://www.shop.example/api/bidding/customized/list", null, new JsonHttpCallback<BusOppCusBean>(BusOppCusBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                    }

                    @Override
                    public void onHttpResponse(BusOppCusBean bean) {
                        super.onHttpResponse(bean);
                        try {
                            Utils.dismissDialog();
                            // The list is emptied before the null check, so a null bean leaves no
                            // rows while the list and empty-view visibility stay as they were.
                            mBusData.clear();
                            if (mBusAdapter != null) mBusAdapter.notifyDataSetChanged();
                            if (bean != null) {
                                // An exception here or further on, including one from a null data
                                // list, is swallowed by the catch below and leaves mBusData empty.
                                int dataSize = bean.getData().size();
                                if (dataSize == 0) {
                                    rlBusList.setVisibility(View.GONE);
                                    tvNoResult.setVisibility(View.VISIBLE);
                                    GlobalVar.bidSize = 0;
                                    // The count is persisted under "bidding_size" as well as held
                                    // in GlobalVar; tvBusAdd checks mBusData.size() instead.
                                    TencentMmkvUtil.newInstance().setInt("bidding_size", GlobalVar.bidSize);
                                } else {
                                    rlBusList.setVisibility(View.VISIBLE);
                                    tvNoResult.setVisibility(View.GONE);
                                    // Items are appended into the existing list object rather than
                                    // replacing it, because the adapter holds this same instance.
                                    for (int i = 0; i < dataSize; i++) {
                                        BusOppCusBean.DataBean dataBean = bean.getData().get(i);
                                        mBusData.add(dataBean);
                                    }
                                    //更新列表数量
                                    GlobalVar.bidSize = mBusData.size();
                                    TencentMmkvUtil.newInstance().setInt("bidding_size", GlobalVar.bidSize);
                                    // The second notify shows the refilled rows; the one before
                                    // the null check only cleared the old ones.
                                    if (mBusAdapter != null) mBusAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        // Opened from a link, and with this as the only registered activity, WelcomeActivity is
        // started before finishing so the app is not left with no screen.
        if (Utils.isNotEmptyStr(mNoticeUrl)) {
            if (JCBApplication.mAllActivity.size() == 1) {//防止遗漏层级
                Intent intent = new Intent(BusinessListActivity.this, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    @OnClick(R.id.tvBusAdd)
    public void tvBusAdd() {
        // Uses the currently loaded rows. With 10 entries a toast is shown; with 9,
        // BusOppCusActivity opens without a bus_id extra, unlike onEditClick, which passes one.
        int dataSize = mBusData.size();
        if (dataSize >= 10) {
            ToastUtils.showShort(this, getString(R.string.bus_cus_tip9));
        } else {
            Intent intent=new Intent(this,BusOppCusActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        // Opens BusAutoCusActivity with no extras.
        Intent intent=new Intent(this,BusAutoCusActivity.class);
        startActivity(intent);
    }

    /**
     * 设置订阅状态
     */
    public void setSubscribeStatus(String busId, View viewCus, TextView busSubscribe, boolean isChecked) {
        // Sends the entry id and changes the passed row views only when the server replies with
        // code 200: the on icon with tip3 text when isChecked, otherwise the off icon with tip5.
        // Other codes show the server message, and a failure leaves the row unchanged.
        Utils.showDialog(this);
        // paramsMap is an inherited map that busDelete also uses, so it is cleared first and the
        // request carries only "id".
        paramsMap.clear();
        paramsMap.put("id", busId);
        OkHttpManager.getInstance()
                .post("https://www.shop.example/api/bidding/customized/subscription", paramsMap, new JsonHttpCallback<BidOnOffBean>(BidOnOffBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                    }

                    @Override
                    public void onHttpResponse(BidOnOffBean bean) {
                        super.onHttpResponse(bean);

                        try {
                            Utils.dismissDialog();
                            if (bean != null) {
                                int resultCode = bean.getCode();
                                String resultMsg = bean.getMsg();
                                String log = "resultCode===" + resultCode + "busId====" + busId;
                                if (resultCode == 200) {
                                    if (isChecked) {
                                        viewCus.setBackgroundResource(R.mipmap.bus_cus_on);
                                        busSubscribe.setText(getString(R.string.bus_opp_cus_tip3));
                                        ToastUtils.showShort(BusinessListActivity.this, getString(R.string.bus_opp_cus_tip11));
                                    } else {
                                        viewCus.setBackgroundResource(R.mipmap.bus_cus_off);
                                        busSubscribe.setText(getString(R.string.bus_opp_cus_tip5));
                                        ToastUtils.showShort(BusinessListActivity.this, getString(R.string.bus_opp_cus_tip12));
                                    }
                                } else ToastUtils.showShort(BusinessListActivity.this, resultMsg);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 删除定制
     */
    public void busDelete(String busId) {
        // Posts the entry id. On code 200 the list is reloaded through getBusInfo instead of
        // removing the row locally.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("id", busId);
        OkHttpManager.getInstance()
                .post("https://www.shop.example/api/bidding/customized/delete", paramsMap, new JsonHttpCallback<OrderOperationBean>(OrderOperationBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                    }

                    @Override
                    public void onHttpResponse(OrderOperationBean bean) {
                        super.onHttpResponse(bean);

                        try {
                            Utils.dismissDialog();
                            // The confirmation dialog is closed whenever a response arrives,
                            // whatever its code.
                            if (null != mDeleteDialog) mDeleteDialog.dismiss();
                            if (bean != null) {
                                String resultMsg = bean.getMsg();
                                int resultCode = bean.getCode();
                                if (resultCode == 200) {
                                    //重新获取
                                    getBusInfo();
                                    ToastUtils.showShort(BusinessListActivity.this, getString(R.string.bus_man_delete_success));
                                } else
                                    ToastUtils.showShort(BusinessListActivity.this, getString(R.string.bus_man_delete_fail));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public void busInfo() {
        // Listener positions index straight into mBusData, so the adapter must be given this same
        // list for the ids to match the rows.
        mBusAdapter = new BusOppCusAdapter(this, mBusData);
        rlBusList.setAdapter(mBusAdapter);
        mBusAdapter.setOnItemClickListener(new BusOppCusAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                //商机详情
                String busId = mBusData.get(position).getId();
                String bus_keywords = mBusData.get(position).getTitle();
                Intent intent = new Intent(BusinessListActivity.this, BusinessDetailActivity.class);
                intent.putExtra("bus_id", busId);
                intent.putExtra("bus_keywords", bus_keywords);
                startActivity(intent);
            }

            @Override
            public void onEditClick(View view, int position) {
                //编辑定制
                String busId = mBusData.get(position).getId();
                Intent intent=new Intent(BusinessListActivity.this, BusOppCusActivity.class);
                intent.putExtra("bus_id", busId);//表示编辑
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                //删除定制
                String busId = mBusData.get(position).getId();
                deleteTip(busId);
            }
        });
        mBusAdapter.setOnCheckChangeListener(new BusOppCusAdapter.onBusCheckChangeListener() {

            @Override
            public void onBusCheckChange(View view, TextView busSubscribe, boolean isChecked, int position) {
                //订阅
                String busId = mBusData.get(position).getId();

                // The request goes out only while the view is pressed, so check changes made while
                // it is not being pressed never call the server.
                if (view.isPressed()) {
                    setSubscribeStatus(busId, view, busSubscribe, isChecked);
                }
            }
        });
    }

    /**
     * 删除定制的提示
     */
    public void deleteTip(String busId) {
        // Builds a centred confirmation dialog with its width taken from the margin_280 dimension.
        // Confirm calls busDelete and leaves the dialog open until the response arrives; cancel
        // dismisses it at once.
        mDeleteDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mDeleteDialog.setContentView(view);
        Window window = mDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wl = window.getAttributes();
        //直接用Activity的方法获取即可
        Display d = getWindowManager().getDefaultDisplay();
        // getDimensionPixelOffset converts the dimension to whole pixels, which is the unit that
        // LayoutParams.width takes.
        wl.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(wl);
        TextView titleTip = view.findViewById(R.id.tv_title_tip);
        TextView titleTip1 = view.findViewById(R.id.tv_title_tip1);
        TextView confirmSure = view.findViewById(R.id.tv_confirm_sure);
        TextView confirmCancel = view.findViewById(R.id.tv_confirm_cancel);
        TextView tipLine = view.findViewById(R.id.tvTipLine);
        confirmSure.setText(getString(R.string.live_goods_confirm2));
        confirmSure.setTextColor(getColor(R.color.home_top_blue));
        titleTip.setText(getString(R.string.bus_opp_cus_tip6));
        confirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busDelete(busId);
            }
        });
        confirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
            }
        });

        // Cancelable lets the back key close the dialog without deleting anything.
        mDeleteDialog.setCancelable(true);
        mDeleteDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like tv_back, and super.onKeyDown is skipped for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                if (JCBApplication.mAllActivity.size() == 1) {//防止遗漏层级
                    Intent intent = new Intent(BusinessListActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                }
            }
            finish();
            // Returning false after finish still ends the screen, because finish has already been
            // called.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
