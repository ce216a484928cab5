package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsModelAdapter;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.menu.Menu;
import com.youth.banner.listener.OnBannerListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Detail screen for one item. It opens the order pages, the share and customer dialogs, the
 * attribute sheet and the top-right menu. The static fields are shared by every open instance of
 * this screen.
 */
public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {
    public static int mShowType;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvTotalCount;
    /**
     * Static, so the same wholesale list is attached to the order of whichever instance calls
     * insBuy next. It is sent only when it is non-empty.
     */
    public static List<InsModelBean> mInsWholesaleModelData = new ArrayList<>();
    public int mBuyCount;
    public String mCusPhoneNum;
    public Dialog mCustomerDialog;
    public Dialog mGoodsAttrDialog;
    public int mGoodsStock;
    public String mInsId;
    public double mInsMinPrice;
    public String mInsName;
    public Dialog mInsSpecDialog;
    public int mInsType;
    public Uri mInsUri;
    public int mLogId;
    public Dialog mModelDialog;
    public String mOrgId;
    public NewInsConAdapter mRecICAdapter;
    public RecyclerView mRvRecommend;
    public Bitmap mShareBm;
    public Dialog mShareDialog;
    public double totalPrice;
    @BindView(R.id.tv_ins_menu)
    public TextView tvInsMenu;
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    public List<InsConBean> mRecICData = new ArrayList<>();
    public String mShareUrl = "";
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();
    public int mGoodsCount = 1;
    public int mStockChanged = -1;
    public int stockCount = 1;
    public int choseIndex = -1;

    /**
     * Without login, nothing here runs: one-key login is started with the tag "insDetail" and the
     * method returns. Types 0 and 1 open NewInsOrdSubActivity, and type 2 opens InsOrdSubActivity.
     * The stock check runs after the intent is filled and before it is started.
     */
    public void insBuy() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("insDetail");
            return;
        }
        Intent i = null;
        switch (mInsType) {
            case 0:
            case 1:
                for (int j = 0; j < mInsModelData.size(); j++) {
                    stockCount += mInsModelData.get(j).getStock();
                }
                i = new Intent(NewInsDetailActivity.this, NewInsOrdSubActivity.class);

                break;
            case 2:
                // Type 2 is bought at the minimum price, e.g. 12.5 × 4 units = 50.0.
                totalPrice = mInsMinPrice * mGoodsCount;
                mBuyCount = mGoodsCount;
                stockCount = mGoodsStock;
                i = new Intent(NewInsDetailActivity.this, InsOrdSubActivity.class);
                break;
            default:
                for (int j = 0; j < mInsModelData.size(); j++) {
                    stockCount += mInsModelData.get(j).getStock();
                }
                break;
        }


        // Show type 3 replaces whichever page was chosen above with InsOrdSubActivity and also
        // sends buy_count.
        if (mShowType == 3) {
            //更换跳转订单的页面
            i = new Intent(NewInsDetailActivity.this, InsOrdSubActivity.class);
            //当前的购买数量
            i.putExtra("buy_count", mBuyCount);
        }
        //传库存量
        i.putExtra("order_stock_changed", mStockChanged);
        //传价格
        i.putExtra("order_price", totalPrice);
        //传物流id
        i.putExtra("logistics_id", mLogId);
        //传商家id
        i.putExtra("mec_id", mOrgId);
        //传输商品id
        i.putExtra("ins_id", mInsId);
        //传输商品类型
        i.putExtra("ins_type", mInsType);
        //数量
        if (AmountInsModelChoseView.insTotalCount != 0) {
            //有增加数量
            i.putExtra("ins_buy_count", AmountInsModelChoseView.insTotalCount);
        } else {
            //原始数量
            i.putExtra("ins_buy_count", mBuyCount);
        }

        //库存传输
        i.putExtra("ins_stock", stockCount);
        //规格的index
        if (choseIndex != -1) {
            // choseIndex stays -1 until a model is chosen, so the receiving page gets no ins_index
            // extra in that case.
            i.putExtra("ins_index", choseIndex);
        }
        // Sent only when at least one model has been picked. The receiving page sees no
        // ins_buy_list extra when the list is empty.
        if (InsModelAdapter.buyModelList != null && InsModelAdapter.buyModelList.size() > 0) {
            String for_size = "size==" + InsModelAdapter.buyModelList.size();
            i.putExtra("ins_buy_list", (Serializable) InsModelAdapter.buyModelList);
        }
        if (mInsWholesaleModelData != null && mInsWholesaleModelData.size() > 0) {
            i.putExtra("ins_buy_whole_list", (Serializable) mInsWholesaleModelData);
        }
        // When stock is short, a toast is shown and nothing is started. The spec dialog is only
        // closed once stock is enough.
        if (stockCount < mBuyCount) {//库存不够
            ToastUtils.showShort(NewInsDetailActivity.this, getString(R.string.ins_stock_count));
            return;
        } else {
            if (mInsSpecDialog != null) {
                mInsSpecDialog.dismiss();
            }
        }
        startActivity(i);
        // The model dialog is closed only after the order page has been started.
        if (mModelDialog != null) {
            mModelDialog.dismiss();
        }
        // This resets the buy count, the price and the shared total label to zero after every
        // started order. The catch keeps a failure here from reaching the caller once the order
        // page is already open.
        try {
            mBuyCount = 0;
            totalPrice = 0;
            String unitStr = getString(R.string.ins_detail_count_unit1) + "0" + getString(R.string.ins_detail_count_unit4);
            SpannableStringBuilder builderTotalUnit = new SpannableStringBuilder(unitStr);
            // The span starts at the second character and ends before the last one, so the first
            // and last characters keep their colour.
            builderTotalUnit.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inq_rel_red)), 1, unitStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTotalCount.setText(builderTotalUnit);
        } catch (Exception e) {

        }

    }

    /**
     * This opens a new copy of this screen on top of the current one, for the same item, type and
     * seller.
     */
    public void toGoodsDetail() {
        Intent i = new Intent(this, NewInsDetailActivity.class);
        i.putExtra("ins_id", mInsId);
        i.putExtra("ins_type", mInsType);
        i.putExtra("mec_id", mOrgId);
        startActivity(i);
    }

    public void recInsConInfo() {
        mRecICAdapter = new NewInsConAdapter(this, mRecICData, 1);
        mRvRecommend.setAdapter(mRecICAdapter);
        mRecICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // A recommended item is opened with its price and seller, but no ins_type extra is
                // sent.
                String ic_id = mRecICData.get(position).getIc_id();
                double ic_price = mRecICData.get(position).getIc_price();
                String ic_orgId = mRecICData.get(position).getIc_orgId();
                Intent i = new Intent(NewInsDetailActivity.this, NewInsDetailActivity.class);
                i.putExtra("ins_id", ic_id);
                i.putExtra("ins_item_price", ic_price);
                i.putExtra("mec_id", ic_orgId);
                NewInsDetailActivity.this.startActivity(i);
            }
        });
    }


    //右键菜单
    public void rightMenu() {
        // Clicks are matched by the action's display text. Each check compares against the same
        // string resource used when building that action, so the two must be kept in step.
        menu = new Menu(this, tvInsMenu);
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Any exception thrown by an action skips menu.hide(), and the menu stays open.
                try {
                    PopMenuAction action = (PopMenuAction) data;
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.home_dem_dyn_share))) {
                        //分享
                        if (GlobalVar.isLogin) {
                            shareView();
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("insShare");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.mine_common_fun6))) {
                        // Without network, this returns before menu.hide(), so the menu stays
                        // open.
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(NewInsDetailActivity.this, ShoppingCartActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("shopCart");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.notice_message))) {
                        //消息
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(NewInsDetailActivity.this, NoticeActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("msg");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_home))) {
                        //首页
                        Intent i = new Intent(NewInsDetailActivity.this, MainActivity.class);
                        // Clearing the task means back from the home page does not return here.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.order_ins))) {
                        //订单
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(NewInsDetailActivity.this, MyOrderActivity.class);
                            intent.putExtra("ins_detail_from", "ins_detail_from");
                            startActivity(intent);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("insOrder");
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.news_detail_menu_tip1))) {
                        //反馈
                        if (GlobalVar.isLogin) {
                            String feedback = "https://mobile.feedback.example/#/question/submit";
                            toActivity(getString(R.string.setting_feedback), feedback);
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            String feedback = "https://mobile.feedback.example/#/question/submit";
                            jsonObject.put("title", getString(R.string.setting_feedback));
                            jsonObject.put("url", feedback);
                            String jsonStr = jsonObject.toString();
                            // The title and address are packed as JSON after "feedback", so the
                            // login flow receives everything it needs to open the feedback page
                            // once login succeeds.
                            oneKeyLoginUtil.oneKeyLogin("feedback" + jsonStr);
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_mine))) {
                        //个人中心
                        Intent intent = new Intent(NewInsDetailActivity.this, MainActivity.class);
                        // Same as the home action, but it also passes home_tag 4 to MainActivity.
                        intent.putExtra("home_tag", 4);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    menu.hide();
                } catch (Exception e) {

                }
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        // 分享
        PopMenuAction shareMenu = new PopMenuAction();
        shareMenu.setActionName(getResources().getString(R.string.home_dem_dyn_share));
        shareMenu.setActionClickListener(popActionClickListener);
        shareMenu.setIconResId(R.mipmap.top_menu_share);
        actions.add(shareMenu);
        // 消息
        PopMenuAction messageMenu = new PopMenuAction();
        messageMenu.setActionName(getResources().getString(R.string.notice_message));
        messageMenu.setActionClickListener(popActionClickListener);
        messageMenu.setIconResId(R.mipmap.top_menu_msg);
        actions.add(messageMenu);
        // 首页
        PopMenuAction homeMenu = new PopMenuAction();
        homeMenu.setActionName(getResources().getString(R.string.title_home));
        homeMenu.setIconResId(R.mipmap.top_menu_home);
        homeMenu.setActionClickListener(popActionClickListener);
        actions.add(homeMenu);
        // 实购订单
        PopMenuAction orderMenu = new PopMenuAction();
        orderMenu.setActionName(getResources().getString(R.string.order_ins));
        orderMenu.setIconResId(R.mipmap.top_menu_ins_order);
        orderMenu.setActionClickListener(popActionClickListener);
        actions.add(orderMenu);
        // 个人中心
        PopMenuAction fromMenu = new PopMenuAction();
        fromMenu.setActionName(getResources().getString(R.string.title_mine));
        fromMenu.setIconResId(R.mipmap.top_menu_mine);
        fromMenu.setActionClickListener(popActionClickListener);
        actions.add(fromMenu);
        // 反馈
        PopMenuAction feedMenu = new PopMenuAction();
        feedMenu.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
        feedMenu.setIconResId(R.mipmap.top_menu_feedback);
        feedMenu.setActionClickListener(popActionClickListener);
        actions.add(feedMenu);
        menu.setMenuAction(actions);
        menu.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the screen was opened from a link and it is the only live activity, back starts
            // WelcomeActivity instead of finishing, so the app does not simply close.
            // super.onKeyDown is never called for back.
            if (mInsUri != null && JCBApplication.mAllActivity.size() == 1) {
                //由链接打开且无其它页面
                Intent i = new Intent(this, WelcomeActivity.class);
                startActivity(i);
            } else {
                finish();
            }
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share_pic_tofriend:
                sharePicView();
                break;
            case R.id.tv_ser_detail_share_link:
                if (Utils.isEmptyStr(mShareUrl)) {
                    Utils.copyContentToClipboard(mShareUrl, this);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_pic:
                picShareView();
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat:
                // The first argument, 1 here and 2 for the circle button, is the only difference
                // between the two WeChat shares.
                Utils.shareToWeChat(1, mShareUrl, mInsName, getString(R.string.share_ins_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle:
                Utils.shareToWeChat(2, mShareUrl, mInsName, getString(R.string.share_ins_description), mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_share_cancel:
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_call:
                // The customer dialog is closed after the call is started.
                Utils.callPhone(this, mCusPhoneNum);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
                break;
        }
    }

    /**
     * A new Dialog is built on every call and replaces mGoodsAttrDialog. It reuses the
     * receive-address layout with its own title, and fills one row per name/value attribute.
     */
    public void goodsAttrDialog() {
        mGoodsAttrDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View mGoodsAttrView = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mGoodsAttrDialog.setContentView(mGoodsAttrView);

        Window dialogWindow = mGoodsAttrDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //距离屏幕底部的举例
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog sits at the bottom, 10 pixels up from the screen edge.
        layoutParams.y = 10;
        //宽度和高度都取屏幕宽度
        Display d = getWindowManager().getDefaultDisplay();
        int dialogWidth = d.getWidth();
        // Both sides use the display width, so the sheet is square, e.g. 1080 × 1080 on a screen
        // 1080 pixels wide.
        int dialogHeight = d.getWidth();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        dialogWindow.setAttributes(layoutParams);

        TextView tvAddress = mGoodsAttrView.findViewById(R.id.tvAreaTitle);
        tvAddress.setText(this.getString(R.string.ser_area_attr));
        TextView tvCanal = mGoodsAttrView.findViewById(R.id.tvAdsCancel);
        tvCanal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsAttrDialog.dismiss();
            }
        });
        LinearLayout lvDialog = mGoodsAttrView.findViewById(R.id.llRecAds);
        if (lvDialog != null) {
            // The layout was just inflated, but clearing it makes sure only the rows added below
            // appear.
            lvDialog.removeAllViews();
        }
        // With a null or empty list, the sheet still opens, showing only its title and cancel
        // button.
        if (mGoodsAttrList != null && mGoodsAttrList.size() > 0) {
            for (int i = 0; i < mGoodsAttrList.size(); i++) {
                View attrTagView = LayoutInflater.from(this).inflate(R.layout.layout_ser_attr_item, null);
                TextView attrName = attrTagView.findViewById(R.id.tvAttrName);
                TextView attrValue = attrTagView.findViewById(R.id.tvAttrValue);
                attrName.setText(mGoodsAttrList.get(i).getName());
                attrValue.setText(mGoodsAttrList.get(i).getValue());
                lvDialog.addView(attrTagView);
            }
        }
        mGoodsAttrDialog.setCancelable(true);
        mGoodsAttrDialog.show();
    }
}
