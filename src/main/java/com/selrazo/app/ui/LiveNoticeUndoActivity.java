/*
 * Shows a screen titled with the live_manage string whose only action is going back. back() starts
 * WelcomeActivity first when this is the only activity tracked in JCBApplication.mAllActivity.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;

public class LiveNoticeUndoActivity extends BaseActivity{

	@BindView(R.id.tv_title) public TextView tvTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before binding so that the size check in back() counts this activity.
		JCBApplication.mAllActivity.add(this);
		setContentView(R.layout.activity_livenotice_undo);
		unbinder = ButterKnife.bind(this);

		tvTitle.setText(getString(R.string.live_manage));
	}

	@OnClick(R.id.tv_back)
	public void back(){  //返回 
		// When the size is 1, no other tracked activity remains to return to, so the welcome
		// screen is started before finishing.
		if (JCBApplication.mAllActivity.size() == 1) { //动态数组只存在一个元素 
			Intent welcomeIntent = new Intent(LiveNoticeUndoActivity.this,WelcomeActivity.class);
			startActivity(welcomeIntent);
		}
		finish();
	}
}
