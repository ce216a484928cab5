/*
 * Sends four order actions for one order, identified by the id given at construction: cancel,
 * confirm, payment notice and fetching the order's test items. Each method clears and refills the
 * shared paramsMap, posts it through the OkHttpManager singleton and handles the reply in a
 * JsonHttpCallback. A reply code of 200 opens a screen or posts an Event.SerOrderEvent on the
 * default EventBus, and any other code shows a short toast. Results reach callers only through
 * started activities and posted events, never through return values.
 */
package com.selrazo.app.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.selrazo.app.R;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bean.formatbean.OrderOperationBean;
import com.selrazo.app.bean.formatbean.SerTestItemBean;
import com.selrazo.app.liveutil.Event;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.OrderCancelActivity;
import com.selrazo.app.ui.OrderDoneActivity;
import com.selrazo.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SerOrderController {

    public String mOrderId = "";
    /**
     * Used to start activities, load string resources and show toasts, so it must stay a live
     * activity while a request is pending.
     */
    public Activity mContext;
    /**
     * Tells orderCancel where it was opened from; only the value 2 makes it finish the host
     * activity after a successful cancel.
     */
    public int mFrom;

    public SerOrderController(Activity context, String orderId, int from) {
        this.mContext = context;
        this.mOrderId = orderId;
        this.mFrom = from;
    }

    /**
     * Reused by every request, so each method clears it first; otherwise getTestItem's pageNum and
     * pageSize would be sent again with a later cancel or confirm.
     */
    public Map<String, String> paramsMap = new HashMap<>();

    public void orderCancel() {
        paramsMap.clear();
        paramsMap.put("orderId", mOrderId);
        // On a 200 reply, opens OrderCancelActivity and passes the order id as the "order_id"
        // extra.
        OkHttpManager.getInstance().post("https://www.shop.example/api/order/product/order/cancel", paramsMap, new JsonHttpCallback<OrderOperationBean>(OrderOperationBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(OrderOperationBean bean) {
                super.onHttpResponse(bean);
                // A null bean produces no toast, screen or event, so the user gets no feedback
                // from this method.
                if (bean != null) {
                    try {
                        int statusCode = bean.getCode();
                        if (statusCode == 200) {
                            Intent intent = new Intent(mContext, OrderCancelActivity.class);
                            intent.putExtra("order_id",mOrderId);
                            mContext.startActivity(intent);
                            // Opened from the order detail screen: close it after cancelling
                            if (mFrom == 2) {
                                mContext.finish();
                            }
                        } else {
                            // Any code other than 200 shows the cancel tip and leaves the current
                            // screen open.
                            ToastUtils.showShort(mContext, mContext.getString(R.string.order_tip18));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * The from argument is separate from mFrom: 1 opens OrderDoneActivity, and any other value,
     * such as 0 or 2, posts SerOrderEvent(1) so subscribers can refresh instead.
     */
    public void orderConfirm(final int from) {
        paramsMap.clear();
        paramsMap.put("orderId", mOrderId);
        OkHttpManager.getInstance().post("https://www.shop.example/api/order/product/order/confirm", paramsMap, new JsonHttpCallback<OrderOperationBean>(OrderOperationBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(OrderOperationBean bean) {
                super.onHttpResponse(bean);
                if (bean != null) {
                    try {
                        int statusCode = bean.getCode();
                        if (statusCode == 200) {
                            if (from == 1) {
                                Intent intent = new Intent(mContext, OrderDoneActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                EventBus.getDefault().post(new Event.SerOrderEvent(1));
                            }
                        } else {
                            // The failure toast uses the same string as a failed payment notice.
                            ToastUtils.showShort(mContext, mContext.getString(R.string.order_tip20));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public void serOrderNotice() {
        paramsMap.clear();
        paramsMap.put("orderId", mOrderId);
        // Sends the payment notice for the order; it needs only the order id.
        OkHttpManager.getInstance().post("https://www.shop.example/api/order/product/order/bank/pay/msg", paramsMap, new JsonHttpCallback<OrderOperationBean>(OrderOperationBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(OrderOperationBean bean) {
                super.onHttpResponse(bean);
                if (bean != null) {
                    try {
                        int statusCode = bean.getCode();
                        bean.getMsg();
                        // On 200, shows the notice tip and then posts the same SerOrderEvent(1)
                        // that a confirm from outside screen 1 posts.
                        if (statusCode == 200) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.corporate_transfer_notice_tip1));
                            EventBus.getDefault().post(new Event.SerOrderEvent(1));
                        } else {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.order_tip20));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public TestItemsBean mTIBean;
    public List<TestItemsBean> mTestItemsData = new ArrayList<>();

    public void getTestItem() {
        paramsMap.clear();
        paramsMap.put("orderId", mOrderId);
        // Asks for page 1 with a page size of 10000, so up to 10000 items arrive in a single reply
        // with no paging.
        paramsMap.put("pageNum", "1");
        paramsMap.put("pageSize", "10000");
        OkHttpManager.getInstance().post("https://www.shop.example/api/order/product/order/object/list", paramsMap, new JsonHttpCallback<SerTestItemBean>(SerTestItemBean.class) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerTestItemBean bean) {
                super.onHttpResponse(bean);
                if (bean != null) {
                    try {
                        // The row count is read once before the loop; for example, 3 rows give
                        // indices 0 to 2.
                        int length = bean.getData().size();
                        mTestItemsData = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            SerTestItemBean.DataBean dataBean = bean.getData().get(i);
                            // A new bean is made for each row, so list entries stay separate;
                            // after the loop mTIBean points to the last row, or keeps its earlier
                            // value when the reply is empty.
                            mTIBean = new TestItemsBean<>();
                            mTIBean.setId(dataBean.getId());
                            mTIBean.setObjectName(dataBean.getObjectName());
                            mTIBean.setProjectName(dataBean.getProjectName());
                            mTIBean.setStandardName(dataBean.getStandardName());
                            mTIBean.setStandardNo(dataBean.getStandardNo());
                            mTIBean.setPrice(dataBean.getPrice());
                            // Items are appended to a fresh list, so a second call replaces the
                            // rows of the first one.
                            mTestItemsData.add(mTIBean);
                        }
                        // Posts the list-carrying form of the event, unlike the int form used by
                        // the other requests; with zero rows, subscribers receive an empty list.
                        EventBus.getDefault().post(new Event.SerOrderEvent(mTestItemsData));
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onHttpFailure(Call call, Exception e) {
                // Failures get only the base callback's handling: no event is posted and
                // mTestItemsData keeps its previous contents.
                super.onHttpFailure(call, e);
            }
        });
    }
}
