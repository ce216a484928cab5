/*
 * Turns a tapped push notification into a screen launch, using the message title as a route
 * string. A title starting with "/" opens a web page, a fixed set of keywords opens matching
 * screens, and other titles are matched by prefix to order detail or live-notice screens. The
 * pass-through, arrival and command callbacks only defer to the base class. Every launch goes
 * through toActivity or a hand-built Intent with a new-task flag.
 */
package com.selrazo.app.receivers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selrazo.app.ui.BusinessListActivity;
import com.selrazo.app.ui.InquiryHallActivity;
import com.selrazo.app.ui.InsOrderDetailActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.OrderDetailActivity;
import com.selrazo.app.ui.PurBusOppActivity;
import com.selrazo.app.ui.ShopHomeAppointActivity;
import com.selrazo.app.ui.VipRenewActivity;
import com.selrazo.app.utils.Utils;
import com.tencent.android.mipush.XMPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class XiaoMiPushMsgReceiver extends XMPushMessageReceiver {

    @Override
    // 用来接收服务器向客户端发送的透传消息
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    // 用户点击通知后触发，按标题跳转到对应页面
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        // The route travels in the title, not the content, so the server must put it there; an
        // empty or null title opens nothing.
        String url = message.getTitle();
        Log.e("data", "点击了=---" + url);
        if (Utils.isNotEmptyStr(url)) {
            // A path such as "/a/b" is appended after the fixed web base and "#", then passed as
            // intent_url to the web page screen.
            if (url.startsWith("/")) {
                toActivity(context, LoadUrlActivity.class, "http://mobile.app.example/#" + url, "", "");
            } else {
                switch (url) {
                    case "home":  //跳转到主页
                        toActivity(context, MainActivity.class, "", "", "");
                        break;
                    case "VIPpay": //直接跳转到续费页面
                        toActivity(context, VipRenewActivity.class, "", "", "");
                        break;
                    case "BiddingDZList":
                        toActivity(context, BusinessListActivity.class, "", "", "");
                        break;
                    case "buyBiddingList":
                        toActivity(context, PurBusOppActivity.class, "", "", "");
                        break;
                    case "delivery/bussiness/list":  //我的询价消息
                        // The same screen serves both inquiry keys; the key itself goes in
                        // intent_title, presumably so the screen can choose what to show.
                        toActivity(context, InquiryHallActivity.class, "", "delivery/bussiness/list", "");
                        break;
                    case "delivery/bussiness/center": //对方回复消息
                        toActivity(context, InquiryHallActivity.class, "", "delivery/bussiness/center", "");
                        break;
                    default: //带参数的详情
                        // Takes everything from three characters past the last "id", skipping "id"
                        // and one separator. For "serviceOrder?id=42", "id" is at index 13, so the
                        // substring starts at 16 and gives "42".
                        String id = url.substring(url.lastIndexOf("id") + 3);
                        // These prefix checks are separate ifs, not else-ifs, so a title matching
                        // none of them opens no screen.
                        if (url.startsWith("serviceOrder")) {
                            toActivity(context, OrderDetailActivity.class, "", "", id);
                        }

                        if (url.startsWith("instrumentOrder")) {
                            toActivity(context, InsOrderDetailActivity.class, "", "", id);

                        }
                        //直播
                        if (url.startsWith("live")) {
                            // The live-notice id is whatever follows the first "=". For
                            // "live?id=7" that is "7".
                            String liveNoticeId = url.substring(url.indexOf("=") + 1);
                            Intent intent = new Intent(context, ShopHomeAppointActivity.class);
                            // The context here is not an Activity, so Android requires the
                            // new-task flag to start one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("live_notice_id", liveNoticeId);
                            intent.putExtra("is_from_live_notice", "is_from_live_notice");
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        }

    }

    @Override
    // 通知消息到达时回调
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    //命令消息会通过该接口回调
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
    }

    /**
     * Every launch passes the same four extras, with order_type always 1. Callers pass "" for any
     * value they do not use. The new-task flag is needed for the same reason as in the live
     * branch.
     */
    public void toActivity(Context context, Class<?> tClass, String url, String fragment, String id) {
        Intent intent = new Intent(context, tClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_title", fragment);
        intent.putExtra("order_id", id);
        intent.putExtra("order_type", 1);
        context.startActivity(intent);
    }
}
