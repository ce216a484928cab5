/*
 * Adapter for a RecyclerView that shows browse-history records from a list of BrowseRecordsBean,
 * all in one inflated layout whose sections are shown or hidden by a single category code, mType,
 * that applies to every row. onCreateViewHolder inflates ins_collection_item, and TypeHolder looks
 * up the views once per holder. onBindViewHolder then switches on mType, sets section visibility
 * and fills the fields from the bean at that position. Taps on a row go to onRecycleViewItemClick,
 * and taps on the delete view go to mDeleteClickListener. setBroType should run before rows are
 * bound, and setBrowseCount overrides the hit count of one news row and rebinds all rows.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selrazo.app.R;
import com.selrazo.app.bean.BrowseRecordsBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.VerticalImageSpan;
import com.selrazo.app.view.WordWrapView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

/**
 * getItemViewType is not overridden, so every row has the same view type and any holder can be
 * reused for any position; each branch of onBindViewHolder must therefore set or reset the views
 * it relies on.
 */
public class BrowseRecordsAdapter  extends RecyclerView.Adapter<BrowseRecordsAdapter.TypeHolder>{

    /**
     * Row tap callback; it may be null, and TypeHolder.onClick checks it on every tap, so it can
     * be set before or after rows are bound.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Delete callback read when the delete view is clicked, not when the row is bound, so setting
     * it later still works for rows already on screen.
     */
    public OnDeleteClickLister mDeleteClickListener;
    /**
     * Category switch for the whole list; onBindViewHolder handles 0, 1, 2, 3, 5 and 6, and any
     * other value only sets the delete tag and listener. It starts at 0, so rows bound before
     * setBroType is called use the case 0 layout.
     */
    public int mType;
    public Context mContext;
    /**
     * Held by reference as passed in; getItemCount and onBindViewHolder both read this list, so a
     * caller that changes it must also notify the adapter.
     */
    public List<BrowseRecordsBean> mTypeData;
    /**
     * Replacement hit count shown for the row at mIndex in the news branch, applied only when
     * mIndex matches that row's position.
     */
    public String mBroCount;
    /**
     * Position whose hit count is replaced by mBroCount; -1 means no row is overridden.
     */
    public int mIndex=-1;
    /**
     * Scratch field: in case 2 it holds the comma-separated certificate text of the row being
     * bound and is overwritten on each bind.
     */
    public String keyword;
    /**
     * Scratch field reused by cases 0, 1 and 2 for the price of the row being bound; it holds no
     * state between binds.
     */
    public double price;
    /**
     * Only stores the context and list; mType stays 0 and no listeners are set until the setters
     * are called.
     */
    public BrowseRecordsAdapter(final Context context, final List<BrowseRecordsBean> typeData) {
        this.mContext = context;
        this.mTypeData = typeData;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing, so the adapter can be attached before
        // data arrives.
        if (mTypeData != null && mTypeData.size() > 0) {
            return  mTypeData.size();
        }else {
            return 0;
        }
    }

    @Override
    public TypeHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; inflating from the
        // parent's context gives the view the parent's theme.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_collection_item,parent,false);
        return new TypeHolder(view);
    }
    /**
     * Scratch field holding the image URL or path passed to Glide in cases 0, 1 and 2; it is
     * overwritten on each bind.
     */
    public String icon;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final TypeHolder holder, final int position) {
        // Any exception thrown while binding stops the bind at that step, so the row keeps
        // whatever later views held from an earlier bind; the message is only put into a local
        // string.
        try{
            // The tag is refreshed on every bind because the click listener is attached only once
            // per holder and reads the tag when clicked; a holder bound at 3 and later reused at 7
            // reports 7.
            holder.tv_delete.setTag(position);
            /**
             * 设置删除点击事件
             */
            if (!holder.tv_delete.hasOnClickListeners()) {
                // hasOnClickListeners keeps a holder from getting a new listener on each rebind;
                // the one listener reads both the tag and mDeleteClickListener at click time.
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteClickListener!=null){
                            // The position comes from the tag set at the last bind, not from
                            // getAdapterPosition as row taps do.
                            mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                        }
                    }
                });
            }

            // Every row uses the same branch because mType belongs to the adapter; changing it
            // with setBroType only affects rows bound afterwards.
            switch (mType){
                /**
                 * 服务
                 */
                case 0:
                    /**
                     * Item 选择
                     */
                    holder.labInfo.setVisibility(View.GONE);
                    // Cases 0 and 1 show the common item block (llComItem and rlComItem) and hide
                    // the bid, position and news sections, so a reused holder shows only this
                    // block.
                    holder.llBidContent.setVisibility(View.GONE);
                    holder.llPosition.setVisibility(View.GONE);
                    holder.llComItem.setVisibility(View.VISIBLE);
                    holder.rlComItem.setVisibility(View.VISIBLE);
                    holder.llNewsContent.setVisibility(View.GONE);
                    /**
                     * 设置padding
                     */
                    holder.llLeftContent.setPadding(
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10));
                    /**
                     * 服务名称
                     */
                    String goodsName = mTypeData.get(position).getGoodsName();
                    // The name is set with no emptiness check; a null name leaves the TextView
                    // empty.
                    holder.tv_ic_name.setText(goodsName);
                    /**
                     * 机构名称
                     */
                    String orgName = mTypeData.get(position).getOrgName();
                    // The org line is filled only when Utils.isNotEmptyStr returns true, and is
                    // hidden otherwise.
                    if (Utils.isNotEmptyStr(orgName)){
                        holder.tv_ic_org_name.setVisibility(View.VISIBLE);
                        holder.tv_ic_org_name.setText(orgName);
                    }else {
                        holder.tv_ic_org_name.setVisibility(View.GONE);
                    }
                    /**
                     * 判断是否是入驻
                     */
                    if (mTypeData.get(position).getAuthStatus()==3){
                        // An authStatus of 3 puts the ins_auth_item icon at the left of the org
                        // line; any other value clears the icon, which is needed because a reused
                        // holder may still carry it.
                        holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item,0,0,0);
                    }else {
                        holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    }
                    /**
                     *  价格判断
                     */
                    price = mTypeData.get(position).getPrice();
                    // Exact compare with zero: a price of 0 shows the ind_con_dy string instead of
                    // a number. For 1234.5678 the default-locale NumberFormat keeps at most three
                    // fraction digits, giving "¥ 1,234.568" where the locale groups with commas.
                    if (price==0.0d){
                        holder.tv_ic_price.setText(mContext.getString(R.string.ind_con_dy));
                    }else {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        holder.tv_ic_price.setText("¥ "+ numberFormat.format(price));
                    }
                    //头像
                    icon = mTypeData.get(position).getPic();
                    // Loads the image into img_ic_pic with the ser_detail_default placeholder and
                    // a GlideRoundTransform(5); dontAnimate turns off Glide's fade-in, and
                    // skipMemoryCache(false) keeps the memory cache in use.
                    Glide.with(mContext)
                            .load(icon)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .placeholder(R.mipmap.ser_detail_default)
                            .transform(new GlideRoundTransform(5))
                            .into(holder.img_ic_pic);
                    break;
                    /**
                     * 设备
                     */
                case 1:
                    // Case 1 sets the same sections, padding, name, org, price and image as case
                    // 0, from the same bean getters.
                    holder.labInfo.setVisibility(View.GONE);
                    holder.llBidContent.setVisibility(View.GONE);
                    holder.llPosition.setVisibility(View.GONE);
                    holder.llComItem.setVisibility(View.VISIBLE);
                    holder.rlComItem.setVisibility(View.VISIBLE);
                    holder.llNewsContent.setVisibility(View.GONE);
                    /**
                     * 设置padding
                     */
                    holder.llLeftContent.setPadding(
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10));
                    /**
                     * 服务名称
                     */
                    String goodsName1 = mTypeData.get(position).getGoodsName();
                    holder.tv_ic_name.setText(goodsName1);
                    /**
                     * 机构名称
                     */
                    String orgName1 = mTypeData.get(position).getOrgName();
                    if (Utils.isNotEmptyStr(orgName1)){
                        holder.tv_ic_org_name.setVisibility(View.VISIBLE);
                        holder.tv_ic_org_name.setText(orgName1);
                    }else {
                        holder.tv_ic_org_name.setVisibility(View.GONE);
                    }
                    /**
                     * 判断是否是入驻
                     */
                    if (mTypeData.get(position).getAuthStatus()==3){
                        // These two separate checks on authStatus act as one if-else: 3 sets the
                        // auth icon, and any other value clears it.
                        holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item,0,0,0);
                    }
                    /**
                     * 未入驻时去掉认证图标
                     */
                    if (mTypeData.get(position).getAuthStatus()!=3){
                        holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    }
                    /**
                     *  价格判断
                     */
                    price = mTypeData.get(position).getPrice();
                    if (price==0.0d){
                        holder.tv_ic_price.setText(mContext.getString(R.string.ind_con_dy));
                    }else {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        holder.tv_ic_price.setText("¥ "+ numberFormat.format(price));
                    }
                    //头像
                    icon = mTypeData.get(position).getPic();
                    Glide.with(mContext)
                            .load(icon)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .placeholder(R.mipmap.ser_detail_default)
                            .transform(new GlideRoundTransform(5))
                            .into(holder.img_ic_pic);
                    break;
                    /**
                     * 机构
                     */
                case 2:
                    // Case 2 also uses the common item block, but shows lab-specific views:
                    // address, field, certificate chips and tvLabPrice.
                    holder.labInfo.setVisibility(View.VISIBLE);
                    holder.labInfo.setVisibility(View.GONE);
                    holder.llBidContent.setVisibility(View.GONE);
                    holder.llPosition.setVisibility(View.GONE);
                    holder.llComItem.setVisibility(View.VISIBLE);
                    holder.rlComItem.setVisibility(View.VISIBLE);
                    holder.llNewsContent.setVisibility(View.GONE);
                    /**
                     * 设置padding
                     */
                    holder.llLeftContent.setPadding(
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10),
                            Utils.dip2px(mContext,10));

                    //图标
                    icon = mTypeData.get(position).getLabIcon();
                    //机构名称
                    String labName = mTypeData.get(position).getLabName();
                    // Lab names are forced to one line with the Utils.dip2px(mContext,190) max
                    // width and end ellipsis; cases 0 and 1 do not reset these settings on
                    // tv_ic_name.
                    holder.tv_ic_name.setText(labName);
                    holder.tv_ic_name.setSingleLine(true);
                    holder.tv_ic_name.setMaxWidth( Utils.dip2px(mContext,190));
                    holder.tv_ic_name.setEllipsize(TextUtils.TruncateAt.END);
                    //详细地址
                    String labAddress = mTypeData.get(position).getLabAddress();
                    // The address view is only made visible and filled here; with an empty
                    // address, neither its visibility nor its text is changed.
                    if (Utils.isNotEmptyStr(labAddress)){
                        holder.tv_lab_address.setVisibility(View.VISIBLE);
                        holder.tv_lab_address.setText(labAddress);
                    }
                    /**
                     *  价格判断
                     */
                    price = mTypeData.get(position).getLabPrice();
                    // Lab price goes in tvLabPrice while tv_ic_price is hidden; cases 0 and 1
                    // never set tv_ic_price visible again, so they rely on its visibility in the
                    // layout.
                    holder.tvLabPrice.setVisibility(View.VISIBLE);
                    holder.tv_ic_price.setVisibility(View.GONE);
                    if (price==0.0d){
                        holder.tvLabPrice.setText(mContext.getString(R.string.ind_con_dy));
                    }else {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        holder.tvLabPrice.setText("¥ "+ numberFormat.format(price));
                    }
                    //领域
                    String labFiled = mTypeData.get(position).getLabFiled();
                    // Like the address, the field view is only made visible and filled when the
                    // text passes Utils.isNotEmptyStr.
                    if (Utils.isNotEmptyStr(labFiled)){
                        holder.tv_lab_field.setVisibility(View.VISIBLE);
                        holder.tv_lab_field.setText(labFiled);
                    }
                    //证书
                    keyword = mTypeData.get(position).getLabCertificate();
                    if (Utils.isNotEmptyStr(keyword)){
                        holder.wwv_laboratory_cer.setVisibility(View.VISIBLE);
                        if (holder.wwv_laboratory_cer!=null){
                            // Old chips are removed before new ones are added, so rebinding a
                            // recycled holder does not pile up chips from earlier rows.
                            holder.wwv_laboratory_cer.removeAllViews();
                        }
                        // String.split drops trailing empty pieces but keeps leading and middle
                        // ones: "A,B," gives [A, B], while ",A" gives ["", A] and so an empty
                        // first chip.
                        List<String> list = Arrays.asList(keyword.split(","));
                        //最多显示两个证书
                        int count = list.size() > 2 ? 2 : list.size();
                        for (int i=0;i<count;i++){
                            TextView textView = new TextView(mContext);
                            // Each chip wraps its content and has a right margin of the margin_8
                            // dimen in pixels, which separates it from the next chip in the
                            // container.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
                            // The one-argument setTextSize uses sp, while setPadding takes raw
                            // pixels, so the 5 px side padding does not scale with screen density.
                            textView.setTextSize(12);
                            textView.setPadding(5, 0, 5, 0);
                            textView.setTextColor(mContext.getColor(R.color.ins_con_top_bg));
                            textView.setBackgroundResource(R.drawable.notice_item_orange);
                            textView.setText(list.get(i).toString());
                            textView.setLayoutParams(params);
                            holder.wwv_laboratory_cer.addView(textView);
                        }
                    }
                    // Uses the icon field set from getLabIcon above, with the same placeholder and
                    // transform as cases 0 and 1.
                    Glide.with(mContext)
                            .load(icon)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .placeholder(R.mipmap.ser_detail_default)
                            .transform(new GlideRoundTransform(5))
                            .into(holder.img_ic_pic);
                    break;
                    /**
                     * 商机
                     */
                case 3:
                    /**
                     * Item 选择
                     */
                    holder.llBidContent.setVisibility(View.VISIBLE);
                    holder.llNewsContent.setVisibility(View.GONE);
                    holder.llPosition.setVisibility(View.GONE);
                    holder.llComItem.setVisibility(View.GONE);
                    holder.rlComItem.setVisibility(View.GONE);
                    /**
                     * 设置padding
                     */
                    holder.llLeftContent.setPadding(
                            0,
                            0,
                            0,
                            0);
                    /**
                     * title
                     */
                    String bidTitle = mTypeData.get(position).getBidTitle();
                    // Two leading spaces are added, and the span covers only index 0 to 1, so the
                    // first space is drawn as the item_vip drawable and the second space separates
                    // the icon from the title.
                    SpannableString vipTitle = new SpannableString("  "+bidTitle);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.item_vip);
                    // setBounds gives the drawable its minimum size; an image span draws the
                    // drawable using its bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vipTitle.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // A bidPayType of 2 uses the title with the icon, and any other value uses the
                    // plain title; the spanned text is built either way.
                    if (mTypeData.get(position).getBidPayType()==2){
                        holder.tv_title.setText(vipTitle);
                    }else {
                        holder.tv_title.setText(bidTitle);
                    }
                    /**
                     * 时间
                     */
                    String bidTime = mTypeData.get(position).getBidTime();
                    holder.tv_time.setText(bidTime);
                    String bidType = mTypeData.get(position).getBidType();
                    holder.tv_type.setText(bidType);

                    String bidLocation = mTypeData.get(position).getBidLocation();
                    // The location view is only made visible and filled when the text passes
                    // Utils.isNotEmptyStr.
                    if (Utils.isNotEmptyStr(bidLocation)){
                        holder.tv_address.setVisibility(View.VISIBLE);
                        holder.tv_address.setText(bidLocation);
                    }
                    break;
                    /**
                     * 招聘
                     */
                case 5:
                    /**
                     * Item 选择
                     */
                    holder.llPosition.setVisibility(View.VISIBLE);
                    // Case 5 shows only the position section and clears llLeftContent's padding
                    // like case 3.
                    holder.labInfo.setVisibility(View.GONE);
                    holder.llNewsContent.setVisibility(View.GONE);
                    holder.llBidContent.setVisibility(View.GONE);
                    holder.llComItem.setVisibility(View.GONE);
                    holder.rlComItem.setVisibility(View.GONE);
                    /**
                     * 设置padding
                     */
                    holder.llLeftContent.setPadding(
                            0,
                            0,
                            0,
                            0);
                    //职位
                    String posName = mTypeData.get(position).getPosName();
                    // Each position field is written only when Utils.isNotEmptyStr returns true.
                    // Otherwise name, salary and company are cleared, and the other fields keep
                    // the earlier row's text.
                    if (Utils.isNotEmptyStr(posName)){
                        holder.tv_pos_name.setText(posName);
                    }else {
                        holder.tv_pos_name.setText("");
                    }
                    //薪资
                    String posMoney = mTypeData.get(position).getPosMoney();
                    if (Utils.isNotEmptyStr(posMoney)){
                        holder.tv_pos_money.setText(posMoney);
                    }else {
                        holder.tv_pos_money.setText("");
                    }
                    //地址
                    String posAddress = mTypeData.get(position).getPosAddress();
                    if (Utils.isNotEmptyStr(posAddress)){
                        holder.tv_pos_address.setText(posAddress);
                    }
                    //学历
                    String posEducation = mTypeData.get(position).getPosEducation();
                    if (Utils.isNotEmptyStr(posEducation)){
                        // When education equals the mec_detail_bx string, it is shown as
                        // mec_detail_title_bx2 instead; title and experience below do the same
                        // with mec_detail_title_bx and mec_detail_title_bx1.
                        if (posEducation.equals(mContext.getString(R.string.mec_detail_bx))){
                            holder.tv_pos_education.setText(mContext.getString(R.string.mec_detail_title_bx2));
                        }else {
                            holder.tv_pos_education.setText(posEducation);
                        }
                    }
                    //职称
                    String posTitle = mTypeData.get(position).getPosTitle();
                    if (Utils.isNotEmptyStr(posTitle)){
                        if (posTitle.equals(mContext.getString(R.string.mec_detail_bx))){
                            holder.tv_pos_title.setText(mContext.getString(R.string.mec_detail_title_bx));
                        }else {
                            holder.tv_pos_title.setText(posTitle);
                        }
                    }
                    //工作经验
                    String posExperience = mTypeData.get(position).getPosExperience();
                    if (Utils.isNotEmptyStr(posExperience)){
                        if (posExperience.equals(mContext.getString(R.string.mec_detail_bx))){
                            holder.tv_pos_experience.setText(mContext.getString(R.string.mec_detail_title_bx1));
                        }else {
                            holder.tv_pos_experience.setText(posExperience);
                        }
                    }
                    //公司规模
                    String s = "";
                    int status = -1;
                    String posOrgScale = mTypeData.get(position).getPosOrgScale();
                    // A null scale is treated like an unknown code.
                    switch (posOrgScale == null ? "" : posOrgScale) {
                        // Scale codes "1" to "5" become status 0 to 4, and the second switch picks
                        // position_org_scale1 to 5 from that status. Any other code, or null,
                        // leaves status at -1 and s empty.
                        case "1":
                            status = 0;
                            break;
                        case "2":
                            status = 1;
                            break;
                        case "3":
                            status = 2;
                            break;
                        case "4":
                            status = 3;
                            break;
                        case "5":
                            status = 4;
                            break;
                    }
                    switch (status) {
                        case 0:
                            s = mContext.getString(R.string.position_org_scale1);
                            break;
                        case 1:
                            s = mContext.getString(R.string.position_org_scale2);
                            break;
                        case 2:
                            s = mContext.getString(R.string.position_org_scale3);
                            break;
                        case 3:
                            s = mContext.getString(R.string.position_org_scale4);
                            break;
                        case 4:
                            s = mContext.getString(R.string.position_org_scale5);
                            break;
                    }
                    // This always replaces the address text set above, joining address and scale
                    // with " | ". Address "X" and scale "3" give "X | " plus the
                    // position_org_scale3 text; a null address gives " | " plus the scale text.
                    holder.tv_pos_address.setText((posAddress == null ? "" : posAddress) + " | " + s);
                    //时间
                    String posTime = mTypeData.get(position).getPosTime();
                    if (Utils.isNotEmptyStr(posTime)){
                        // The time is only written when it passes Utils.isNotEmptyStr, and then
                        // through Utils.stampToDate rather than as the raw string.
                        holder.tv_pos_time.setText(Utils.stampToDate(posTime));
                    }
                    String posType = mTypeData.get(position).getPosType();
                    /**
                     * 职位类型
                     */
                    if (Utils.isNotEmptyStr(posType)){
                        // The type view becomes visible for any non-empty code, but only "1", "2"
                        // and "3" set its text, to position_type1 to 3; other codes keep the text
                        // it already had.
                        holder.tv_position_type.setVisibility(View.VISIBLE);
                        int type = -1;
                        switch (posType) {
                            case "1":
                                type = 0;
                                break;
                            case "2":
                                type = 1;
                                break;
                            case "3":
                                type = 2;
                                break;
                        }
                        switch (type) {
                            case 0:
                                holder.tv_position_type.setText(mContext.getString(R.string.position_type1));
                                break;
                            case 1:
                                holder.tv_position_type.setText(mContext.getString(R.string.position_type2));
                                break;
                            case 2:
                                holder.tv_position_type.setText(mContext.getString(R.string.position_type3));
                                break;
                        }
                    }
                    //公司名称
                    String posCompany = mTypeData.get(position).getPosCompany();
                    // Company, like name and salary, is cleared when empty, so these three never
                    // keep text from an earlier row.
                    if (Utils.isNotEmptyStr(posCompany)){
                        holder.tv_pos_company.setText(posCompany);
                    }else {
                        holder.tv_pos_company.setText("");
                    }
                    break;
                    //新闻
                case 6:
                    /**
                     * Item 选择
                     */
                    holder.llNewsContent.setVisibility(View.VISIBLE);
                    // Case 6 shows only the news section and clears llLeftContent's padding like
                    // cases 3 and 5.
                    holder.llPosition.setVisibility(View.GONE);
                    holder.labInfo.setVisibility(View.GONE);
                    holder.llBidContent.setVisibility(View.GONE);
                    holder.llComItem.setVisibility(View.GONE);
                    holder.rlComItem.setVisibility(View.GONE);
                    /**
                     * 设置padding
                     */
                    holder.llLeftContent.setPadding(
                            0,
                            0,
                            0,
                            0);
                    //title
                    String newsTitle = mTypeData.get(position).getNewsTitle();
                    SpannableString topTitle = new SpannableString("  "+newsTitle);
                    Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.news_top);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    topTitle.setSpan(new VerticalImageSpan(drawable2), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    SpannableString boutiqueTitle = new SpannableString("  "+newsTitle);
                    Drawable drawable21 = mContext.getResources().getDrawable(R.mipmap.news_jx);
                    drawable21.setBounds(0, 0, drawable21.getMinimumWidth(), drawable21.getMinimumHeight());
                    boutiqueTitle.setSpan(new VerticalImageSpan(drawable21), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    //时间
                    String newsTime = mTypeData.get(position).getNewsTime();
                    // Compares with the literal text "null": a row with that text keeps the time
                    // of an earlier row, while an actual null passes and leaves the view empty.
                    if (!"null".equals(newsTime)){
                        holder.tv_news_time.setText(newsTime);
                    }
                    //浏览数量
                    String newsBrowser = mTypeData.get(position).getNewsBrowser();
                    // A value rejected by Utils.isNotEmptyStr shows the hits label followed by 0.
                    if (Utils.isNotEmptyStr(newsBrowser)){
                        holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits)+newsBrowser);
                    }else {
                        holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits)+"0");
                    }
                    // The override applies only at the saved index: after setBrowseCount("15", 2),
                    // row 2 shows the hits label plus 15 and every other row shows its own count.
                    // An empty mBroCount shows 0.
                    if (mIndex!=-1&&mIndex==position){
                        if (Utils.isNotEmptyStr(mBroCount)){
                            holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits)+mBroCount);
                        }else {
                            holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits)+"0");
                        }
                    }
                    //图片
                    String newsPic = mTypeData.get(position).getNewsPic();
                    // The picture is loaded only when Utils.isNotEmptyStr returns true. Otherwise the
                    // image view is hidden.
                    if (Utils.isNotEmptyStr(newsPic)){
                        holder.img_news_pic.setVisibility(View.VISIBLE);
                        // asBitmap decodes a Bitmap, and disallowHardwareConfig keeps it out of
                        // the hardware config so the transform can work on its pixels.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(newsPic)
                                .placeholder(R.mipmap.item_default)
                                .disallowHardwareConfig()
                                .transform(new GlideRoundTransform(5))
                                .into(holder.img_news_pic);
                    }else {
                        holder.img_news_pic.setVisibility(View.GONE);
                    }
                    //是否热点
                    mTypeData.get(position).getNewsIsHot();
                    //是否精选
                    int newsIsBoutique = mTypeData.get(position).getNewsIsBoutique();
                    // Top takes priority over boutique: a row with both flags equal to 1 gets the
                    // news_top icon, and a row with neither gets the plain title.
                    if (mTypeData.get(position).getNewsIsTop()==1){
                        //置顶
                        holder.tv_news_title.setText(topTitle);
                    }else if (newsIsBoutique==1){
                        //精选
                        holder.tv_news_title.setText(boutiqueTitle);
                    }else {
                        holder.tv_news_title.setText(newsTitle);
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            // The text is built but never logged or shown, so a failed bind leaves no trace.
            String errorText = "e---------" + e.getMessage();
        }

    }

    @Override
    public long getItemId(final int position) {
        // The ID equals the position, so it moves with the row's index rather than staying with a
        // record.
        return position;
    }

    /**
     * Holds view references looked up once when a holder is created; the holder is also the row's
     * click listener, so each row gets one listener that reads the current adapter position on
     * every tap.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView tv_ic_name;
        public TextView tv_ic_org_name,tv_title,tv_time,tv_type,tv_address,
                tv_pos_name,tv_pos_money,tv_pos_address,tv_pos_time,tv_pos_education,tv_pos_title,
                tv_position_type,tv_pos_company,tv_pos_experience,tv_news_title,tv_news_time,tv_news_browser;
        public TextView tv_ic_price,tvLabPrice,tv_delete,tv_lab_address,tv_lab_field;
        public ImageView img_ic_pic,img_news_pic;
        public RelativeLayout rlComItem;
        public LinearLayout llComItem,llBidContent,llPosition,llNewsContent,labInfo,llLeftContent;
        public WordWrapView wwv_laboratory_cer;
        public TypeHolder(View view) {
            super(view);
            // The whole item view is the tap target; the delete view has its own listener, set in
            // onBindViewHolder.
            view.setOnClickListener(this);
            llLeftContent = view.findViewById(R.id.llLeftContent);
            llComItem = view.findViewById(R.id.llComItem);
            llBidContent = view.findViewById(R.id.llBidContent);
            rlComItem = view.findViewById(R.id.rlComItem);
            llPosition = view.findViewById(R.id.llPosition);
            llNewsContent = view.findViewById(R.id.llNewsContent);
            // Field names and IDs do not match: tv_ic_name is tv_ins_con_title, tv_ic_org_name is
            // tv_ins_con_org, and tv_ic_price is tv_ins_con_price.
            tv_ic_name = view.findViewById(R.id.tv_ins_con_title);
            tv_ic_org_name = view.findViewById(R.id.tv_ins_con_org);
            TextView tv_ic_from = view.findViewById(R.id.tv_ins_con_from);
            tv_ic_price = view.findViewById(R.id.tv_ins_con_price);
            TextView tv_ic_favorite = view.findViewById(R.id.tv_ins_con_favorite);
            tv_delete = view.findViewById(R.id.tv_ins_delete);
            img_ic_pic = view.findViewById(R.id.img_ic_icon);
            ImageView img_go_fir = view.findViewById(R.id.img_is_es);
            labInfo = view.findViewById(R.id.labInfo);
            wwv_laboratory_cer = view.findViewById(R.id.wwv_laboratory_cer);
            tv_lab_field = view.findViewById(R.id.tv_lab_field);
            tv_lab_address = view.findViewById(R.id.tv_lab_address);
            tvLabPrice = view.findViewById(R.id.tvLabPrice);
            // The bid fields use the notice IDs: tv_title is tv_notice_content, tv_time is
            // tv_notice_time, tv_type is tv_notice_type and tv_address is tv_notice_address.
            tv_title = view.findViewById(R.id.tv_notice_content);
            tv_time = view.findViewById(R.id.tv_notice_time);
            TextView tv_purchaser = view.findViewById(R.id.tv_notice_purchaser);
            tv_type = view.findViewById(R.id.tv_notice_type);
            tv_address = view.findViewById(R.id.tv_notice_address);
            LinearLayout ll_notice_tv_field = view.findViewById(R.id.tv_notice_field);
            LinearLayout wwv_notice_keywords = view.findViewById(R.id.wwv_notice_keywords);
            tv_pos_name = view.findViewById(R.id.tv_position_item_name);
            tv_pos_money = view.findViewById(R.id.tv_position_item_money);
            tv_pos_address = view.findViewById(R.id.tv_pos_address);
            tv_pos_time = view.findViewById(R.id.tv_position_item_time);
            tv_pos_education = view.findViewById(R.id.tv_position_item_education);
            tv_pos_title = view.findViewById(R.id.tv_position_item_title);
            tv_position_type = view.findViewById(R.id.tv_position_type);
            tv_pos_company = view.findViewById(R.id.tv_position_company);
            //点击状态
            TextView tv_pos_status = view.findViewById(R.id.tv_pos_status);
            //工作经验
            tv_pos_experience = view.findViewById(R.id.tvExperience);

            //公司基本信息
            LinearLayout llCompany = view.findViewById(R.id.ll_company);
            //公司福利
            WordWrapView wwvWelfare = view.findViewById(R.id.wwv_position_welfare);
            //技术文章
            tv_news_title = view.findViewById(R.id.tv_news_title);
            tv_news_time = view.findViewById(R.id.tv_news_time);
            tv_news_browser = view.findViewById(R.id.tv_news_browser);
            TextView tv_news_column = view.findViewById(R.id.tv_news_column);
            // The news image field is img_news_pic, but its ID is img_news_picture.
            img_news_pic = view.findViewById(R.id.img_news_picture);

            ImageView img_news_hot = view.findViewById(R.id.img_news_hot);
            ImageView img_news_jx = view.findViewById(R.id.img_news_jx);

        }

        @Override
        public void onClick(final View v) {
            if (onRecycleViewItemClick!=null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder's
                // position is pending an update, and that value is passed on unchanged.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
    public interface onRecycleViewItemClick{
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier row listener; only one is kept, and null turns row taps off.
     */
    public void setOnItemClickListener(final onRecycleViewItemClick onRecyclerViewItemClickListener) {
        onRecycleViewItemClick=onRecyclerViewItemClickListener;
    }

    public interface OnDeleteClickLister{
        void onDeleteClick(View view, int position);
    }

    /**
     * Replaces any earlier delete listener; null makes delete clicks do nothing, because the
     * listener checks the field on every click.
     */
    public void setOnDeleteClickListener(final OnDeleteClickLister deleteClickListener) {
        mDeleteClickListener=deleteClickListener;
    }

    /**
     * Only stores the type and does not notify the adapter, so rows already bound keep the old
     * branch until they are rebound.
     */
    public void setBroType(int type) {
        this.mType = type;
    }

    public void setBrowseCount(String count,int index) {
        this.mBroCount = count;
        this.mIndex = index;
        // Rebinds every row, not only the one at index, so the new count appears at that position
        // and every other row shows its own count again.
        notifyDataSetChanged();
    }
}
