/*
 * Lets the user build a list of winning bidders by typing names and pressing the keyboard's add
 * key. The names are shown as removable chips laid out by AutoLineFeedLayoutManager and are
 * returned through setResult when saved. The list lives in mBidWData. Each change through the
 * editor, and each resume, goes through getBidInfo, which replaces the list and builds a new
 * adapter over it.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.BidWinnerAdapter;
import com.selrazo.app.utils.AutoLineFeedLayoutManager;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BidWinnerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.et_bid_winner)
    public EditText mEtBidWinner;
    @BindView(R.id.rv_bid_winner)
    public RecyclerView mRvBidWin;
    @BindView(R.id.tvBidWinSave)
    public TextView tvBidWinSave;

    public BidWinnerAdapter mBidAdapter;
    public AutoLineFeedLayoutManager mManager;
    public List mBidWData = new ArrayList();

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tvBidWinSave)
    public void tvBidWinSave() {
        Intent intent = new Intent(BidWinnerActivity.this, BusOppCusActivity.class);
        // The list goes back under the same "bid_winner_back" key that onResume reads from the
        // launch intent. The result code -1 is Activity.RESULT_OK; the page then closes.
        intent.putExtra("bid_winner_back", (Serializable) mBidWData);//传递数据回调
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_winner);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        mTvTitle.setText(getString(R.string.bus_win_bidder));

        mManager = new AutoLineFeedLayoutManager();
        mRvBidWin.setLayoutManager(mManager);

        //确认键
        mEtBidWinner.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtBidWinner.setImeActionLabel(getString(R.string.bus_dz_add), EditorInfo.IME_ACTION_DONE);
        mEtBidWinner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    String value = textView.getText().toString();
                    // The text is not trimmed, so a name made only of spaces is accepted. At 10
                    // names a toast is shown and the text stays in the box. The list is rebuilt in
                    // either case.
                    if (!TextUtils.isEmpty(value)) {
                        //最多添加10个中标人
                        if (mBidWData.size() >= 10) {
                            ToastUtils.showShort(BidWinnerActivity.this, getString(R.string.bus_dz_add_tip3));
                        } else {
                            mEtBidWinner.setText("");
                            mBidWData.add(value);
                        }

                        getBidInfo();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // When the launch intent has this extra, the list starts from it on the first resume only
        // (no adapter yet), so entries added or removed since launch survive a pause.
        ArrayList<CharSequence> arrayList = getIntent().getCharSequenceArrayListExtra("bid_winner_back");
        if (arrayList != null && mBidAdapter == null) {
            mBidWData = arrayList;
        }

        getBidInfo();
    }

    //显示中标人列表
    public void getBidInfo() {

        //去重
        mBidWData = Utils.delRepeat(this, mBidWData);

        // Each call replaces the old adapter with a new one in mode 2, so the delete listener must
        // be set on it again.
        mBidAdapter = new BidWinnerAdapter(BidWinnerActivity.this, mBidWData, 2);
        mRvBidWin.setAdapter(mBidAdapter);

        mBidAdapter.setOnItemClickListener(new BidWinnerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            //删除
            @Override
            public void onDeleteClick(View view, int postion) {
                // Removes the item at the position the adapter reports from mBidWData, the list
                // handed to this adapter, and redraws all items.
                mBidWData.remove(postion);
                mBidAdapter.notifyDataSetChanged();
            }
        });


    }

}
