/*
 * Shows a list of goods handed in through the intent, which the user can reorder by long-press
 * drag, mark by tapping, and delete once marked. The goods live in the static choseGoodsData list,
 * which is shared by the adapter, the tap and delete handlers, the drag callback and the confirm
 * handler. choseList holds the tapped ids. On confirm, each remaining item's id and type go into a
 * JSON array that is passed to liveGoodsAdd. Confirm then closes LiveGoodsAddActivity's instance
 * and sets the static isAdded flag to 1, which onDestroy puts back to -1.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveChoseGoodsAdapter;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveGoodsConfirmActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rvChoseGoods)
    public RecyclerView rvChoseGoods;
    @BindView(R.id.tvNoGoods)
    public TextView tvNoGoods;

    /**
     * Replaced in confirmInit by the intent's list, so reversal, deletion and drag swaps all
     * change that same list, and the adapter is built from it.
     */
    public static List<LiveGoodsBean> choseGoodsData = new ArrayList<>();
    /**
     * Ids of tapped goods. onItemClick removes an id that is present and adds one that is absent,
     * so each id appears at most once.
     */
    public List<String> choseList = new ArrayList<>();
    public MyLinearLayoutManager mManager;
    public LiveChoseGoodsAdapter mGoodsAdapter;

    @SuppressLint("StaticFieldLeak")
    public static int isAdded = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_goods_confirm);
        // Binding has to come before confirmInit, because confirmInit uses tvTitle and
        // rvChoseGoods.
        unbinder = ButterKnife.bind(this);

        confirmInit();
    }

    public final void confirmInit() {
        tvTitle.setText(getString(R.string.live_goods_chosed));
        getIntent().getStringExtra("mec_id");
        // The result is null when the extra is absent, which is why the later methods check
        // choseGoodsData for null.
        choseGoodsData = (List<LiveGoodsBean>) getIntent().getSerializableExtra("live_chose_goods");

        mManager = new MyLinearLayoutManager(this);
        rvChoseGoods.setLayoutManager(mManager);
        // helper is a field set when the activity is constructed, so attaching it here turns on
        // long-press dragging for the list.
        helper.attachToRecyclerView(rvChoseGoods);

        getChoseGoodsInfo();
    }

    /**
     * 获取已选商品详细信息
     */
    public void getChoseGoodsInfo() {
        if (choseGoodsData != null) {
            // Reverses in place, so the last goods passed in are shown first: [A,B,C] displays as
            // C,B,A. Confirm later sends them in this displayed order.
            Collections.reverse(choseGoodsData);
        }

        if (choseGoodsData != null) {
            mGoodsAdapter = new LiveChoseGoodsAdapter(this, choseGoodsData, 1);
            rvChoseGoods.setAdapter(mGoodsAdapter);

            mGoodsAdapter.setOnItemClickListener(new LiveChoseGoodsAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter position indexes choseGoodsData directly, so the list and the
                    // adapter must change together.
                    String goodsId = choseGoodsData.get(position).getGoodsId();

                    if (choseList.contains(goodsId)) {
                        choseList.remove(goodsId);
                    } else {
                        choseList.add(goodsId);
                    }
                    // Passes the updated id list to the adapter after each toggle.
                    mGoodsAdapter.setChoseList(choseList);
                }
            });
        }
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tvDelete)
    public void tvDelete() {
        if (choseGoodsData == null) {
            return;
        }
        // For each marked id, scans the goods and removes every item whose id matches, refreshing
        // the adapter after each removal.
        for (int i = 0; i < choseList.size(); i++) {
            for (int j = 0; j < choseGoodsData.size(); j++) {
                if (choseList.get(i).equals(choseGoodsData.get(j).getGoodsId())) {
                    choseGoodsData.remove(j);
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }
        }

        // The empty-state label appears only when no goods remain after deleting.
        if (choseGoodsData.size() == 0) {
            tvNoGoods.setVisibility(View.VISIBLE);
        } else {
            tvNoGoods.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvAdd)
    public void tvAdd() {
        // Closes this screen without sending anything.
        finish();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirm() {
        // A second tap in quick succession only shows a toast and sends nothing.
        if (Utils.isFastDoubleClick()) {
            ToastUtils.showShort(this, getString(R.string.edit_txt_tip));
            return;
        }

        if (choseGoodsData != null) {
            JSONArray goodsJson = new JSONArray();
            try {
                // Each item becomes an object with goodsId and goodsType, in current list order,
                // so three goods give a three-element array.
                for (int i = 0; i < choseGoodsData.size(); i++) {
                    JSONObject goodsValue = new JSONObject();
                    goodsValue.put("goodsId", choseGoodsData.get(i).getGoodsId());
                    goodsValue.put("goodsType", choseGoodsData.get(i).getGoodsType());
                    goodsJson.put(goodsValue);
                }

                // 直播商品加入
                liveGoodsAdd(goodsJson.toString());
            } catch (Exception e) {

            }
        }

        // Closes the add screen through its static instance when one is set, so both screens close
        // together.
        if (LiveGoodsAddActivity.instance != null) {
            LiveGoodsAddActivity.instance.finish();
        }

        // The flag is set even when choseGoodsData is null and nothing was sent.
        isAdded = 1;
        finish();
    }

    /**
     * Supports dragging only: swipeFlags stays 0, and onSwiped does nothing.
     */
    public ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            int swipeFlags = 0;

            // A grid may drag in all four directions and a linear list only up and down. Any other
            // layout manager gets no drag flags.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            // 这里主要就是返回数据交换的逻辑
            // 先获取原始位置和目标位置的索引
            int fromPos = source.getAdapterPosition();
            int toPos = target.getAdapterPosition();

            // 再交换数据
            if (fromPos < toPos) {
                // Moving one step at a time with neighbour swaps keeps the other items in order:
                // moving index 1 to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B].
                for (int i = fromPos; i < toPos; i++) {
                    Collections.swap(choseGoodsData, i, i + 1);
                }
            } else {
                for (int i = fromPos; i > toPos; i--) {
                    Collections.swap(choseGoodsData, i, i - 1);
                }
            }
            // 改变数据后，在交换位置
            mGoodsAdapter.notifyItemMoved(fromPos, toPos);
            // 返回true 表示数据交换成功
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // 滑动事件
        }

        @Override
        public boolean isLongPressDragEnabled() {// 是否可以拖拽
            // A long press on any row starts a drag.
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // The handle is passed as null in the idle state, so only non-idle states touch it: a
            // row picked up for dragging is highlighted and the device vibrates for 70 ms.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {// 状态改变时
                viewHolder.itemView.setBackgroundColor(getColor(R.color.common_bg));// 当前拖动的item，处于选中状态时的背景色
                // 获取系统震动服务//震动70毫秒
                Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vib.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // 当拖动停止后
            super.clearView(recyclerView, viewHolder);
            // Removes the drag highlight, then rebinds every row so they reflect the reordered
            // list.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);// 清除已选中的背景
            mGoodsAdapter.notifyDataSetChanged();
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the shared flag back to its initial -1.
        isAdded = -1;
    }
}
