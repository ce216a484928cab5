/*
 * Shows a news headline screen: a horizontal strip of column tabs above a pager with one
 * NewsColumnFragment per column, plus a bottom dialog listing the same columns in a grid. On
 * create, the column list is fetched with an asynchronous OkHttp POST. On the UI thread the
 * response becomes mTitleList, which starts with a local "hot" entry, then newsTitleInfo builds
 * the tabs and initViewPager builds the pages. They run in that order so the index found while
 * building tabs can be restored on the pager. Tabs, pages and dialog items share mTitleList
 * indices, and each selection path writes the static mColumnId and mColumnIndex and restyles the
 * tabs.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.ComFragmentAdapter;
import com.selrazo.app.adapter.NewsColumnAdapter;
import com.selrazo.app.bean.NewsTitleBean;
import com.selrazo.app.fragment.NewsColumnFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.HeadlineAutoHeightViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 头条新闻页面
 */
public class HeadlinesActivity extends BaseActivity {

    /**
     * Holds one fragment per entry of mTitleList, at the same index; initViewPager rebuilds it.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    /**
     * Scratch holder reused while parsing; after a parse it refers to the last column added.
     */
    public NewsTitleBean mTitleBean;

    //栏目数据列表
    public List<NewsTitleBean> mTitleList = new ArrayList<>();

    @BindView(R.id.llNewsTitle)
    public LinearLayout llNewsTitle;

    /**
     * Static, so the selected column id outlives this activity and is seen by any later instance;
     * "" matches the hot column, whose id is set to "" when the list is built.
     */
    public static String mColumnId = "";

    /**
     * Adapter of the column dialog, created anew each time the dialog opens.
     */
    public NewsColumnAdapter mNAdapter;

    //栏目列表
    public Dialog mColumnDialog;

    /**
     * Index of the selected column in mTitleList, the tab strip and the pager; stays -1 until a
     * tab matches mColumnId or the user picks a column.
     */
    public int mColumnIndex = -1;
    /**
     * Set to 1 when a column is picked from the dialog.
     */
    public int mIsShowProgress;
    @BindView(R.id.hs_top)
    public HorizontalScrollView hsTitle;
    @BindView(R.id.et_news_search)
    public EditText mEtSearch;
    @BindView(R.id.img_news_clear)
    public ImageView mImgClear;
    @BindView(R.id.tvRelease)
    public TextView tvRelease;
    @BindView(R.id.main_VpMain)
    public HeadlineAutoHeightViewPager mVpMain;


    @OnClick(R.id.tvBack)
    public void tvBack(){
        finish();
    }

    @OnClick(R.id.et_news_search)
    public void et_news_search(){
        startActivity(new Intent(this, NewsSearchActivity.class));
    }

    @OnClick(R.id.img_news_clear)
    public void img_news_clear(){
        mEtSearch.setText("");
    }

    @OnClick(R.id.tvRelease)
    public void tvRelease(){
        rightMenu(tvRelease,1);
    }

    @OnClick(R.id.llMore)
    public void llMore(){
        columnChoseView();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_headlines);
        // 绑定view
        unbinder = ButterKnife.bind(this);
        //初始化参数、view
        headInit();
    }

    /**
     * mColumnId takes the "news_column_id" extra only when Utils.isNotEmptyStr accepts it. Otherwise
     * the static keeps whatever it held before.
     */
    public final void headInit() {

        //刚进页面默认是""
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("news_column_id"))) {
            mColumnId = getIntent().getStringExtra("news_column_id");
        }
        //获取动态栏目
        getNewsTitle();

    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViewPager() {

        // Cleared so a repeated call does not keep pages from an earlier list.
        mFragments.clear();

        // The loop runs once per entry of mTitleList, so page i shows column i.
        for (int i = 0; i < mTitleList.size(); i++) {
            mFragments.add(NewsColumnFragment.newInstance());
        }

        // 设置Adapter
        mVpMain.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), mFragments));


        // Keeps tab styling, strip scroll position, mColumnIndex and mColumnId in step with
        // swipes.
        mVpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Restyles every tab on each scroll callback. position is the leftmost visible
                // page, so the highlight follows the page partly in view.
                for (int j = 0; j < llNewsTitle.getChildCount(); j++) {
                    TextView tvTitle = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_title);
                    TextView tvLine = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_line);
                    if (position == j) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getColor(R.color.industry_news));
                        tvLine.setBackgroundResource(R.drawable.news_title_line_bg);
                    } else {
                        tvLine.setVisibility(View.INVISIBLE);
                        tvTitle.setTextColor(getColor(R.color.order_copy));
                        tvLine.setBackgroundColor(getColor(R.color.white));
                    }
                    // Centers tab position in the strip. Example: a 1080 px screen and a 200 px
                    // tab at left 900 give centerOffset = 440 and scrollTarget = 460.
                    // HorizontalScrollView clamps the target to its range, so a negative value near
                    // the first tab scrolls to 0.
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int centerOffset = (width - llNewsTitle.getChildAt(position).getWidth()) / 2;
                    int scrollTarget = llNewsTitle.getChildAt(position).getLeft() - centerOffset;
                    hsTitle.smoothScrollTo(scrollTarget, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mColumnIndex = position;

                // When Utils.isNotEmptyStr accepts the column id it becomes mColumnId, otherwise
                // mColumnId falls back to "". Both click handlers use the same rule.
                if (Utils.isNotEmptyStr(mTitleList.get(position).getColumnId())) {
                    mColumnId = mTitleList.get(position).getColumnId();
                } else {
                    mColumnId = "";
                }
                ((NewsColumnFragment) mFragments.get(position)).fragmentVisible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // fragmentVisible is called directly because moving to the page already shown, such as
        // index 0 on a fresh adapter, fires no onPageSelected.
        if (mColumnIndex != -1) {
            ((NewsColumnFragment) mFragments.get(mColumnIndex)).fragmentVisible();
            mVpMain.setCurrentItem(mColumnIndex, false);
            // Only the selected tab is restyled here; the other tabs keep the look newsTitleInfo
            // gave them.
            for (int j = 0; j < llNewsTitle.getChildCount(); j++) {
                TextView tvTitle = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_title);
                TextView tvLine = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_line);
                String str = "mColumnIndex" + mColumnIndex + "?i==" + j;
                if (mColumnIndex == j) {
                    tvLine.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getColor(R.color.industry_news));
                    tvLine.setBackgroundResource(R.drawable.news_title_line_bg);
                }
            }
        }
    }


    /**
     * Posts for the column list and, on success, rebuilds mTitleList, the tab strip and the pager.
     * On a network failure it only dismisses the progress indicator, and a non-success response is
     * closed with nothing rebuilt.
     */
    public void getNewsTitle() {
        // The token travels as a form field named Authorization, built by prefixing
        // GlobalVar.bearer to the login token, not as an HTTP header.
        FormBody formBody = new FormBody.Builder()
                .add("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .build();
        Request request = new Request.Builder().url("https://www.app-host.example/api/system/pub/article/column/list").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                    Utils.dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the OkHttp callback thread, which consumes it; views are
                    // touched only inside runOnUiThread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared before parsing, so if the JSON cannot be parsed the list
                                // stays empty and no tabs or pages are built.
                                mTitleList.clear();
                                JSONObject object = new JSONObject(result);
                                JSONArray dataArray = object.getJSONArray("data");
                                // Index 0 is the hot column with id "", added before the server's
                                // columns; this is why an mColumnId of "" selects the first tab.
                                mTitleBean = new NewsTitleBean();
                                mTitleBean.setColumnId("");
                                mTitleBean.setColumnName(getString(R.string.news_type_hot));
                                mTitleList.add(mTitleBean);
                                if (dataArray != null && dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject columnObject = dataArray.getJSONObject(i);
                                        mTitleBean = new NewsTitleBean();
                                        // optString yields "" when columnId is absent, which the
                                        // selection code treats like the hot column; getString
                                        // throws for a missing columnName, and the catch then
                                        // skips building the views.
                                        String columnid = columnObject.optString("columnId");
                                        mTitleBean.setColumnId(columnid);
                                        mTitleBean.setColumnName(columnObject.getString("columnName"));
                                        mTitleList.add(mTitleBean);
                                    }
                                }

                                // Tabs come first: newsTitleInfo sets mColumnIndex from mColumnId,
                                // and initViewPager then uses that index to select the page.
                                newsTitleInfo();
                                initViewPager();

                            } catch (Exception e) {
                                e.printStackTrace();
                                String str = "e=" + e.getMessage();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Inflates one tab per column into llNewsTitle and attaches a click listener to each. The tab
     * whose id equals mColumnId gets the selected style and sets mColumnIndex. Example: with
     * mColumnId "" and columns hot ("") and A ("12"), tab 0 matches and mColumnIndex becomes 0.
     */
    public void newsTitleInfo() {
        if (mTitleList != null) {

            for (int i = 0; i < mTitleList.size(); i++) {
                View titleView = LayoutInflater.from(HeadlinesActivity.this).inflate(R.layout.news_title_item, null);
                final TextView tvTitle = (TextView) titleView.findViewById(R.id.text_news_item_title);
                TextView tvLine = (TextView) titleView.findViewById(R.id.text_news_item_line);
                // The first tab is drawn highlighted with the recommend icon whether or not it is
                // the selected one.
                if (i == 0) {
                    tvLine.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getColor(R.color.industry_news));
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.news_recommend, 0, 0, 0);
                    tvTitle.setCompoundDrawablePadding(10);
                }
                tvTitle.setText(mTitleList.get(i).getColumnName());
                if (mColumnId.equals(mTitleList.get(i).getColumnId())) {
                    tvLine.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getColor(R.color.industry_news));
                    tvLine.setBackgroundResource(R.drawable.news_title_line_bg);

                    mColumnIndex = i;
                    mVpMain.setCurrentItem(i, false);
                }
                llNewsTitle.addView(titleView);
                // Copied to a final local so the anonymous listener captures this iteration's
                // index.
                final int index = i;

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNotEmptyStr(mTitleList.get(index).getColumnId())) {
                            mColumnId = mTitleList.get(index).getColumnId();
                        } else {
                            mColumnId = "";
                        }
                        mColumnIndex = index;

                        // Moving to a different page also fires onPageSelected, which sets the
                        // same fields and calls fragmentVisible; tapping the tab already shown
                        // fires no onPageSelected.
                        mVpMain.setCurrentItem(index, false);

                        for (int j = 0; j < llNewsTitle.getChildCount(); j++) {
                            TextView title = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_title);
                            TextView line = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_line);
                            if (index == j) {
                                line.setVisibility(View.VISIBLE);
                                title.setTextColor(getColor(R.color.industry_news));
                                line.setBackgroundResource(R.drawable.news_title_line_bg);
                            } else {
                                line.setVisibility(View.INVISIBLE);
                                title.setTextColor(getColor(R.color.order_copy));
                                line.setBackgroundColor(getColor(R.color.white));
                            }
                            int width = getResources().getDisplayMetrics().widthPixels;
                            int centerOffset = (width - llNewsTitle.getChildAt(index).getWidth()) / 2;
                            int scrollTarget = llNewsTitle.getChildAt(index).getLeft() - centerOffset;
                            hsTitle.smoothScrollTo(scrollTarget, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new dialog on each call, aligned to the bottom, with a four-column grid of
     * mTitleList. Choosing an item moves the pager and the tab strip to that column and closes the
     * dialog.
     */
    public void columnChoseView() {
        mColumnDialog = new Dialog(HeadlinesActivity.this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_news_column, null);
        mColumnDialog.setContentView(inflate);
        Window dialogWindow = mColumnDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the display width in pixels; height is 575 dp converted to pixels by
        // Utils.dip2px.
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        lp.height = Utils.dip2px(HeadlinesActivity.this, 575);
        dialogWindow.setAttributes(lp);


        ImageView imgClose = (ImageView) inflate.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mColumnDialog.dismiss();
            }
        });
        RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.rvColumn);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(mLayoutManager);

        if (mTitleList != null) {
            mNAdapter = new NewsColumnAdapter(HeadlinesActivity.this, mTitleList);
            rv.setAdapter(mNAdapter);
            // Preselects the current column in the grid when one is known.
            if (mColumnIndex != -1) {
                mNAdapter.setDefSelect(mColumnIndex);
            }
            mNAdapter.setOnItemClickListener(new NewsColumnAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    if (Utils.isNotEmptyStr(mTitleList.get(position).getColumnId())) {
                        mColumnId = mTitleList.get(position).getColumnId();
                    } else {
                        mColumnId = "";
                    }
                    mNAdapter.setDefSelect(position);

                    mColumnIndex = position;
                    mIsShowProgress = 1;
                    mVpMain.setCurrentItem(position, false);

                    // This restyling uses the find_test_jgtj and news_title_gray colors and a
                    // solid line color, where the strip's own click handler uses industry_news,
                    // order_copy and the line drawable.
                    for (int j = 0; j < llNewsTitle.getChildCount(); j++) {
                        TextView title = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_title);
                        TextView line = (TextView) llNewsTitle.getChildAt(j).findViewById(R.id.text_news_item_line);
                        if (position == j) {
                            line.setVisibility(View.VISIBLE);
                            title.setTextColor(getColor(R.color.find_test_jgtj));
                            line.setBackgroundColor(getColor(R.color.industry_news));
                        } else {
                            line.setVisibility(View.INVISIBLE);
                            title.setTextColor(getColor(R.color.news_title_gray));
                            line.setBackgroundColor(getColor(R.color.white));
                        }
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int centerOffset = (width - llNewsTitle.getChildAt(position).getWidth()) / 2;
                        int scrollTarget = llNewsTitle.getChildAt(position).getLeft() - centerOffset;
                        hsTitle.smoothScrollTo(scrollTarget, 0);
                    }
                    mColumnDialog.dismiss();
                }
            });
        }
        mColumnDialog.setCancelable(true);
        mColumnDialog.show();
    }


    /**
     * Returns the pager to page 0 after teardown; any exception from that call is swallowed so
     * destruction is not interrupted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mVpMain.setCurrentItem(0, false);
        } catch (Exception e) {

        }
    }


}
