/*
 * Presents three requirement-type choices and a close button. Each choice opens LoadUrlActivity
 * with the intent_url and intent_title extras; the URLs differ only in the type query value, 1, 2
 * or 3, and all three use the need_title_req title. The close button finishes this activity.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrazo.app.R;

/**
 * Description: 发布需求
 *
 */
public class ReqReleaseActivity extends BaseActivity {

    public TextView mTvType1,mTvType2,mTvType3;
    public ImageView mImgClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_requirements);
        reqInit();
    }

    /**
     * Must be called after setContentView, as each findViewById looks in the inflated layout; all
     * four views send their clicks to onClick below.
     */
    public void reqInit(){

        mTvType1 = findViewById(R.id.tv_require_type1);
        mTvType1.setOnClickListener(this);
        mTvType2 = findViewById(R.id.tv_require_type2);
        mTvType2.setOnClickListener(this);
        mTvType3 = findViewById(R.id.tv_require_type3);
        mTvType3.setOnClickListener(this);

        mImgClose = findViewById(R.id.img_require_close);
        mImgClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Example: tapping tv_require_type1 starts LoadUrlActivity with type=1 in the page
            // URL, and this activity stays on the back stack beneath it.
            case R.id.tv_require_type1:
                /*
                此处跳转至h5页面
                * */
                Intent intent1=new Intent(this,LoadUrlActivity.class);
                intent1.putExtra("intent_url","https://mobile.app-host.example/#/need/release?type=1");
                intent1.putExtra("intent_title",getString(R.string.need_title_req));
                startActivity(intent1);

                break;
            case R.id.tv_require_type2:
                Intent intent2=new Intent(this,LoadUrlActivity.class);
                intent2.putExtra("intent_url","https://mobile.app-host.example/#/need/release?type=2");
                intent2.putExtra("intent_title",getString(R.string.need_title_req));
                startActivity(intent2);
                break;
            case R.id.tv_require_type3:
                Intent intent3=new Intent(this,LoadUrlActivity.class);
                intent3.putExtra("intent_url","https://mobile.app-host.example/#/need/release?type=3");
                intent3.putExtra("intent_title",getString(R.string.need_title_req));
                startActivity(intent3);
                break;
            // Only this case ends the screen; the other cases leave it open behind the page they
            // start.
            case R.id.img_require_close:

                finish();
                break;

        }
    }
}
