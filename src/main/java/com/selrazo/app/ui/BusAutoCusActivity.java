/*
 * Shows a switch for the automatic customization of business opportunities, loads its current
 * state from the server and sends each user toggle back. busInit binds the views, installs the
 * switch listener and starts biddingStatus. A toggle updates mBidAutoStatus and the background
 * before setBidAutoStatus posts the new value. mBidAutoStatus is the state shared by the listener,
 * both requests and revertBidAutoStatus, which flips it back when a save fails.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.formatbean.BidOnOffBean;
import com.selrazo.app.bean.formatbean.BusAutoStatusBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import okhttp3.Call;

/**
 * 商机自定制
 */
public class BusAutoCusActivity extends BaseActivity {
    /**
     * Filled by the generated BusAutoCusActivity_ViewBinding when busInit calls ButterKnife.bind.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.swBusCusStatus)
    public Switch  swBusCusStatus;

    /** 自定义标记  0-暂停  1-开启*/
    public int mBidAutoStatus = 1;

    /**
     * Bound to the tv_back view by the generated binding class; closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automated_opportunity_customization);
        busInit();
    }

    public final void busInit(){
        // Must run after setContentView, because binding looks up views in the inflated layout;
        // tvTitle and swBusCusStatus stay null until then.
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.auto_bus_opp_cus));

        swBusCusStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only react to user toggles, not to programmatic setChecked calls
                if(buttonView.isPressed()){
                        // The switch's own checked state picks the value and the icon: checked
                        // gives 1 and bus_cus_on, unchecked gives 0 and bus_cus_off.
                        if(isChecked){
                            mBidAutoStatus = 1;
                            swBusCusStatus.setBackgroundResource(R.mipmap.bus_cus_on);
                        }else {
                            mBidAutoStatus = 0;
                            swBusCusStatus.setBackgroundResource(R.mipmap.bus_cus_off);
                        }

                    // Saves right away while the switch already shows the new state; a failed save
                    // undoes it through revertBidAutoStatus.
                    setBidAutoStatus();
                }
            }
        });

        // Initial load; until it returns, mBidAutoStatus keeps its default of 1.
        biddingStatus();
    }

    /**
     * Loads the current auto-customization status and updates the switch.
     */
    public void biddingStatus(){
        Utils.showDialog(this);
        OkHttpManager.getInstance().post("https://api.backend.example/api/bidding/customized/automatic/view", null,
                new JsonHttpCallback<BusAutoStatusBean>(BusAutoStatusBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
            }

            @Override
            public void onHttpResponse(BusAutoStatusBean bean) {
                super.onHttpResponse(bean);
                try{
                    Utils.dismissDialog();
                    if(bean != null) {
                        // Any status other than 1 is shown as off. A null data object throws here,
                        // and the catch leaves the switch unchanged; the dialog is already
                        // dismissed above.
                        mBidAutoStatus = bean.getData().getStatus();
                        if(mBidAutoStatus == 1){
                                swBusCusStatus.setChecked(true);
                                swBusCusStatus.setBackgroundResource(R.mipmap.bus_cus_on);
                        }else{
                            swBusCusStatus.setChecked(false);
                            swBusCusStatus.setBackgroundResource(R.mipmap.bus_cus_off);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sends the selected auto-customization status to the server.
     */
    public void setBidAutoStatus(){
        Utils.showDialog(this);
        // paramsMap is an inherited field; clearing it first leaves status as the only parameter
        // sent.
        paramsMap.clear();
        paramsMap.put("status",String.valueOf(mBidAutoStatus));
        OkHttpManager.getInstance().post("https://api.backend.example/api/bidding/customized/automatic", paramsMap,
                new JsonHttpCallback<BidOnOffBean>(BidOnOffBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                // Network failure: the switch has already moved, so it is flipped back.
                revertBidAutoStatus();
            }

            @Override
            public void onHttpResponse(BidOnOffBean bean) {
                super.onHttpResponse(bean);
                try{
                    int code = bean.getCode();
                    String msg = bean.getMsg();

                    // A reply code other than 200 counts as a rejected save, so its msg is shown
                    // and the toggle is undone. A null bean throws on getCode and lands in the
                    // catch, which also reverts.
                    if(code != 200) {
                        ToastUtils.showShort(BusAutoCusActivity.this, msg);
                        //setting auto bid status failed, switch back to the previous state
                        revertBidAutoStatus();
                    }
                } catch (Exception e) {
                    revertBidAutoStatus();
                } finally {
                    // Runs on every path through the response, so the dialog closes whether the
                    // save succeeded, was rejected or threw.
                    Utils.dismissDialog();
                }
            }
        });
    }

    /**
     * Assumes mBidAutoStatus still holds the value just sent. Example: the user turns the switch
     * off, so 0 is sent; on failure 0 becomes 1 and the switch is checked again with the
     * bus_cus_on background.
     */
    private void revertBidAutoStatus(){
        mBidAutoStatus = mBidAutoStatus == 1 ? 0 : 1;
        // The listener ignores this change because the view is not pressed, so no new save starts.
        swBusCusStatus.setChecked(mBidAutoStatus == 1);
        swBusCusStatus.setBackgroundResource(mBidAutoStatus == 1 ? R.mipmap.bus_cus_on : R.mipmap.bus_cus_off);
    }
}
