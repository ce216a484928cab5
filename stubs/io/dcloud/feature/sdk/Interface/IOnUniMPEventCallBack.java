// Stands in for the uni-app mini-program host (io.dcloud): a plain stand-in. No mini-program
// runtime can run here, so none is ever installed, opened or sends events.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
