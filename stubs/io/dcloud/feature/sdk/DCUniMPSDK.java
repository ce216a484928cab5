// Stands in for the uni-app mini-program host (io.dcloud): a plain stand-in. No mini-program
// runtime can run here, so none is ever installed, opened or sends events.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;

import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private static final int RELEASE_FAILED = -1;

    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /** No mini-program is installed, so there is no version info. */
    public JSONObject getAppVersionInfo(String appid) {
        return null;
    }

    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        throw new Exception("uni-app runtime unavailable: cannot open " + appid);
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Only a running mini-program has a task to start the intent in; none runs here. */
    public void startActivityForUniMPTask(String appid, Intent intent) {
    }

    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "unimp").getPath();
    }

    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        if (callBack != null) callBack.onCallBack(RELEASE_FAILED, "uni-app runtime unavailable: cannot release " + appid);
    }
}
