/*
 * Turns an incoming URI into a launch of a mini-program page through UniProManager. uniProInit
 * reads the bidId query parameter and combines it with the stored login token and login flag into
 * a JSON parameter string. It opens the bid detail page and then finishes the activity. Pressing
 * back sends the user to WelcomeActivity instead.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selrazo.app.R;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.UniProManager;

import org.json.JSONObject;

public class UniProLoadActivity extends BaseActivity {
    public Uri mUri;
    public String mBidId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unipro_load);
        uniProInit();
    }

    public void uniProInit(){
        JCBApplication.mAllActivity.add(UniProLoadActivity.this);
        try{
            mUri = getIntent().getData();
            if(mUri!=null){
                String up = String.valueOf(mUri);
                String loginToken = TencentMmkvUtil.newInstance().getString("login_token");
                boolean isLogin = TencentMmkvUtil.newInstance().getBoolean("is_login");
                // getQueryParameter yields null when bidId is absent, and org.json's put removes a
                // key whose value is null, so the id field is then left out.
                mBidId = mUri.getQueryParameter("bidId");

                JSONObject uniproParamsJson = new JSONObject();
                uniproParamsJson.put("id",mBidId);
                uniproParamsJson.put("model","bidDetail");
                uniproParamsJson.put("token",loginToken);
                uniproParamsJson.put("isLogin",isLogin);
                String uniproParamsStr = uniproParamsJson.toString();
                UniProManager.getInstance().openUniPro("YOUR_UNI_APP_ID",uniproParamsStr);
            }
            // Finishes whether or not a URI arrived; with no data the activity simply closes.
            finish();
        }catch(Exception e){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(this,WelcomeActivity.class);
            startActivity(intent);
            finish();
            // Returns false after finishing, so the default back handling in super is skipped.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
