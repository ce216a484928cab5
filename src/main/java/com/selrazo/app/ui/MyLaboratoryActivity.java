/*
 * Hosts two demand fragments, purchase and transfer, in one container and switches between them
 * with two tab labels. On creation it registers itself in the application's activity list and
 * reads an optional data URI or extra for a title, opening the transfer tab when a title is
 * present. When it was launched from a URI and is the only tracked activity, leaving through the
 * back icon or the back key first starts WelcomeActivity.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.fragment.LabPurDemandFragment;
import com.selrazo.app.fragment.LabTransDemandFragment;
import com.selrazo.app.utils.Utils;

public class MyLaboratoryActivity extends BaseActivity {
  @BindView(R.id.tvMenu)
  public TextView tvMenu;
  @BindView(R.id.tvPurDemand)
  public TextView tvPurDemand;
  @BindView(R.id.tvTransDemand)
  public TextView tvTransDemand;
  /**
   * Both fragments are created once with the activity and reused on every tab switch.
   */
  public final LabPurDemandFragment mPurDemFm = new LabPurDemandFragment();
  public final LabTransDemandFragment mTransDemFm = new LabTransDemandFragment();
  public String mNoticeUrl;
  public String mTitle;

  @OnClick(R.id.ifvLabBack)
  public void ifvLabBack() {
    //当前是唯一打开的页面时先打开首页，再关闭本页
    if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
      startActivity(new Intent(MyLaboratoryActivity.this, WelcomeActivity.class));
    }
    finish();
  }

  @OnClick(R.id.tvPurDemand)
  public void tvPurDemand() {
    purDemand();
  }

  @OnClick(R.id.tvTransDemand)
  public void tvTransDemand() {
    tranDemand();
  }

  @OnClick(R.id.tvMenu)
  public void tvMenu() {
    rightMenu(tvMenu, 4);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_laboratory);
    unbinder = ButterKnife.bind(this);
    myLabInit();
  }

  public final void myLabInit() {
    // Registering here is what the size() == 1 checks on leaving depend on.
    JCBApplication.mAllActivity.add(this);
    Intent intent = getIntent();
    Uri uri = intent.getData();
    // A data URI marks a launch from a link: its full text is kept in mNoticeUrl, and the title
    // comes from its intent_title query parameter instead of the extra.
    if (uri != null) {
      mNoticeUrl = String.valueOf(uri);
      if (Utils.isNotEmptyStr(mNoticeUrl)) {
        Utils.readAppData(this);
      }
      mTitle = uri.getQueryParameter("intent_title");
    } else {
      mTitle = getIntent().getStringExtra("intent_title");
    }
    // Any non-empty title ("labTransfer") opens the transfer tab. With no title the purchase tab opens.
    if (Utils.isNotEmptyStr(mTitle)) {
      tranDemand();
    } else {
      purDemand();
    }
  }

  public void purDemand() {
    // Tab colours and the fragment change together, so the highlighted label matches the content
    // shown.
    tvPurDemand.setTextColor(getColor(R.color.home_top_blue));
    tvTransDemand.setTextColor(getColor(R.color.find_test_jgtj));
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // replace swaps out whichever fragment is shown; commitNow applies it at once, so the fragment
    // is attached when this method returns.
    transaction.replace(R.id.fmDemandContent, mPurDemFm);
    transaction.commitNow();
  }

  public void tranDemand() {
    tvTransDemand.setTextColor(getColor(R.color.home_top_blue));
    tvPurDemand.setTextColor(getColor(R.color.find_test_jgtj));
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(R.id.fmDemandContent, mTransDemFm);
    transaction.commitNow();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key repeats the back icon's steps; other keys go to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
        startActivity(new Intent(MyLaboratoryActivity.this, WelcomeActivity.class));
      }
      finish();
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
