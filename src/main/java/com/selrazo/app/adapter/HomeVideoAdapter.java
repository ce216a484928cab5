/*
 * Feeds a home-page RecyclerView that mixes six row layouts over one list of HomeProjectDataBean
 * items. getItemViewType picks a layout id from the position, the public flags isShowSecond and
 * isShowGuide, the list size and each item's type. onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder dispatches by holder class to one bind method per layout, each
 * reading a different sub-object of the item. Clicks go to one optional onRecycleViewItemClick
 * callback, except the rights-case tiles, which open RightsProtectionDetailActivity directly. The
 * top banner's auto-play is started and stopped as its row enters and leaves the window.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.CrowdfundingVideoBean;
import com.selrazo.app.bean.HomePageAdvertisingBean;
import com.selrazo.app.bean.HomeProjectBean;
import com.selrazo.app.bean.PosterBean;
import com.selrazo.app.ui.RightsProtectionDetailActivity;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.view.EquilwidthheightRoundCornerImageView;
import com.selrazo.app.view.RoundCornerImageView;
import com.tencent.qcloud.tuikit.tuichat.util.GlideRoundTransform;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layouts are chosen per position rather than stored in the items, so the same item can render
 * with a different layout when the flags or the list size change.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional listener. Every call site checks it for null, so rows still bind, and clicks do
     * nothing, before setOnItemClickListener is called.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;
    public Context mContext;
    public FragmentActivity fragmentActivity;
    /**
     * The constructor replaces this default with the caller's own list reference, so the adapter
     * always reads the list the caller holds.
     */
    public List<HomeProjectBean.HomeProjectDataBean> mData = new ArrayList<>();
    /**
     * Read by getItemViewType on every call. When true, position 2 is drawn as the second-video
     * row.
     */
    public boolean isShowSecond = false;
    /**
     * Read by getItemViewType. When true, one position is drawn as the guide image: position 6 for
     * lists of 7 or more, otherwise the last position. This is separate from the per-item
     * isShowGuide() that gates the top banner.
     */
    public boolean isShowGuide = false;
    /**
     * Shared by every top-banner bind. It is cleared and refilled from the bound item's posters,
     * and the banner click handler reads it to find the href of the clicked page.
     */
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * View-type ids 1000 to 1005. getItemViewType returns them and onCreateViewHolder switches on
     * them, so the two must stay in step.
     */
    private final int TYPE_NORMAL = 1000;
    private final int TYPE_NORMAL_VIDEO2 = 1001;
    private final int TYPE_VIDEO_GUIDE = 1002;//视频直播列表引导
    private final int TYPE_TOP_FIRST = 1003;//首页第一项
    private final int TYPE_PROTECT_RIGHTS = 1004;//首页第二项，我要维权
    private final int TYPE_NORMAL_RIGHTS = 1005;//普通维权条目


    /**
     * Both contexts are kept. mContext drives Glide loads, resources and activity launches, while
     * fragmentActivity is used only as the banner's lifecycle owner.
     */
    public HomeVideoAdapter(Context context, FragmentActivity fragmentActivity,List<HomeProjectBean.HomeProjectDataBean> data) {
        mContext = context;
        mData = data;
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Returns the same list the adapter reads, not a copy, so edits through it change what rows
     * show once the RecyclerView is notified.
     */
    public List<HomeProjectBean.HomeProjectDataBean> getAllData(){
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one holder class and layout. An unknown id falls back to the
        // plain project row, so a holder is always returned.
        switch (viewType) {
            case TYPE_NORMAL:
                return new TypeHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_item_video, parent, false));
            case TYPE_NORMAL_VIDEO2:
                //第二个视频
                return new TypeVideoHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_item_home_video2, parent, false));
            case TYPE_TOP_FIRST:
                //顶部轮播广告
                return new TypeTopAdvertisementHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_item_home_first_top, parent, false));
            case TYPE_VIDEO_GUIDE:
                //展示引导图片
                return new TypeVideoGuideHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_item_video_guide, parent, false));
            case TYPE_PROTECT_RIGHTS:
                //展示维权布局
                return new TypeProtectRightsHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_item_home_protect_rights, parent, false));
            case TYPE_NORMAL_RIGHTS:
                //展示正常维权布局
                return new TypeHolderNormalRight(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_normal_rights, parent, false));
            default:
                return new TypeHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_item_video, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type. No holder class extends another,
        // so the order of these checks does not change which bind method runs.
        if (holder instanceof TypeHolder) {
            onBindTypeHolderNormal((TypeHolder) holder,position);
        }else if(holder instanceof TypeHolderNormalRight){
            onBindTypeHolderNormalRights((TypeHolderNormalRight) holder, position);
        }else if(holder instanceof TypeVideoHolder){
            onBindTypeVideoHolderSecond((TypeVideoHolder)holder, position);
        }else if(holder instanceof TypeVideoGuideHolder){
            onBindTypeVideoGuideHolder((TypeVideoGuideHolder)holder,position);
        }else if(holder instanceof TypeTopAdvertisementHolder){
            onBindTypeTopAdvertisementHolder((TypeTopAdvertisementHolder) holder,position);
        }else if(holder instanceof TypeProtectRightsHolder){
            onBindTypeProtectRightsHolder((TypeProtectRightsHolder) holder,position);
        }
    }

    /**
     * 翻译首页抽检视频数据
     * @param holder
     * @param position
     */
    public void onBindTypeHolderNormal(final TypeHolder holder, int position) {
        // Expects the item to carry a UserTestVo. The cover, status, support count, title, avatar,
        // initiator and tags all come from it.
        HomeProjectBean.HomeProjectDataBean dataBean = mData.get(position);
        HomeProjectBean.UserTestVo bean = dataBean.getUserTestListVo();
        List<String> projectPictureAttachment = bean.getProjectPictureAttachment();
        List<String> VideoPictureAttachment = bean.getUserVideoCoverAttachment();
        // The layout params are reset on every bind so the cover fills the width and its height
        // follows the loaded image, whatever a recycled view held before.
        holder.iv_home_video.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The video cover wins and shows the play icon. Otherwise the first project picture is
        // used with the icon hidden. With neither, the image is cleared for this bind.
        if(!ListUtils.isEmpty(VideoPictureAttachment)){
            //有封面视频截图，设置视频播放图标
            holder.iv_home_play.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(VideoPictureAttachment.get(0)).into(holder.iv_home_video);
        }else{
            //没有视频对应封面，则加载项目图片
            holder.iv_home_play.setVisibility(View.GONE);
            if(!ListUtils.isEmpty(bean.getProjectPictureAttachment())){
                Glide.with(mContext).load(bean.getProjectPictureAttachment().get(0)).into(holder.iv_home_video);
            }else{
                // Clearing the Glide request before nulling the drawable keeps an earlier load
                // meant for this recycled view from landing after this bind.
                Glide.with(mContext).clear(holder.iv_home_video);
                holder.iv_home_video.setImageDrawable(null);
            }
        }
        // The label text comes from Constants for any status. Only the background depends on the
        // switch below.
        holder.tv_home_state.setText(Constants.getStateStringContent(bean.getStatus()));
        int status = bean.getStatus();
        // Statuses -2 and -4 share one gradient, and 5, 6 and 7 share another. Statuses 3 and 4
        // each get their own gradient.
        switch (status){
            case -2:
            case -4:
                holder.tv_home_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2));
                break;
            case 5:
            case 6:
            case 7:
                holder.tv_home_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa));
                break;
            case 3:
                holder.tv_home_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821));
                break;
            case 4:
                holder.tv_home_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff));
                break;
        }
        // The count arrives as a string. It is shown only when it is non-empty and not exactly
        // "0". For example, "12" shows as "12次支持", while "" or "0" hides the label.
        if(!TextUtils.isEmpty(bean.getAggregateSupportTimes())&&!"0".equals(bean.getAggregateSupportTimes())){
            holder.tv_home_support_number.setVisibility(View.VISIBLE);
            holder.tv_home_support_number.setText(String.format("%s次支持",bean.getAggregateSupportTimes()));
        }else{
            holder.tv_home_support_number.setVisibility(View.GONE);
        }
        holder.tv_home_video_title.setText(bean.getProjectTitle());
        // The avatar is cropped to a circle, and the default user image shows while it loads.
        Glide.with(mContext).load(bean.getUsernameAvatar()).placeholder(R.mipmap.user_default).circleCrop().into(holder.iv_home_head);
        // The nickname is followed by a space and 发起. For example, "abc" becomes "abc 发起".
        holder.tv_home_head_tip.setText(String.format("%s 发起",bean.getNickname()));

        // Tags render as "#a #b " with a trailing space. With no tags the text is cleared.
        if(!ListUtils.isEmpty(bean.getProjectTags())){
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : bean.getProjectTags()) {
                stringBuilder.append("#");
                stringBuilder.append(s);
                stringBuilder.append(" ");
            }
            holder.tv_home_content.setText(stringBuilder);
        }else{
            holder.tv_home_content.setText("");
        }
    }

    /**
     * 翻译首页抽检维权视频数据
     * @param holder
     * @param position
     */
    public void onBindTypeHolderNormalRights(final TypeHolderNormalRight holder, int position) {
        // Uses the SelfAdvocacyVo sub-object. Rows reach this method only when getItemViewType
        // found item type 1 at a position not taken by a fixed slot.
        HomeProjectBean.HomeProjectDataBean dataBean = mData.get(position);
        HomeProjectBean.SelfAdvocacyVo bean = dataBean.getSelfAdvocacyVo();
        Glide.with(mContext).load(bean.getProductImage()).placeholder(R.mipmap.iv_my_launch_default).into(holder.iv_home_video);
        // Every rights row shows the same fixed state text, unlike the status-driven label of the
        // project row.
        holder.tv_home_state.setText("抽检不合格");
        holder.tv_home_video_title.setText(bean.getProductName());
        holder.tv_question.setText("抽检问题：" + bean.getUnqualifiedItem());
        // Labels use the same "#a #b " format as project tags. The text is cleared when there are
        // none, so a recycled row does not keep old labels.
        if(!ListUtils.isEmpty(bean.getLabels())){
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : bean.getLabels()) {
                stringBuilder.append("#");
                stringBuilder.append(s);
                stringBuilder.append(" ");
            }
            holder.tv_home_content.setText(stringBuilder);
        }else{
            holder.tv_home_content.setText("");
        }
    }

    /**
     * 翻译首页抽检视频数据
     * @param holder
     * @param position
     */
    public void onBindTypeVideoHolderSecond(final TypeVideoHolder holder, int position) {
        // Uses the video sub-object, which may be null. In that case only the more-videos click is
        // wired, and the image, time and title are not updated.
        HomeProjectBean.HomeProjectDataBean dataBean = mData.get(position);
        CrowdfundingVideoBean.CrowdfundingVideoDataBean bean = dataBean.getVideoData();
        // The position is stored on the view at bind time and read back in the click. The callback
        // therefore gets the position from the latest bind, not from getAdapterPosition as the
        // whole-row click does.
        holder.layout_video_more.setTag(position);
        holder.layout_video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = (int) holder.layout_video_more.getTag();
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onVideoMoreClick(v, layoutPosition);
                }
            }
        });

        // All content updates depend on this check, so a missing video sub-object leaves the
        // recycled row's image, time and title as they were.
        if(bean != null){
            Glide.with(mContext).load(bean.getThumbnail()).placeholder(R.mipmap.ser_detail_default).into(holder.iv_home_video);
            try {
                if(!TextUtils.isEmpty(bean.getVideoDuration())) {
                    holder.tv_home_video_time.setVisibility(View.VISIBLE);
                    // Duration is whole seconds shown as mm:ss, e.g. 125 gives "02:05". Minutes
                    // are not capped, so 6000 gives "100:00". A value that does not parse
                    // hides the time label, and the title below is still set.
                    int time = Integer.parseInt(bean.getVideoDuration());
                    // Whole minutes of the duration; the remainder below gives the seconds.
                    int min = time / 60;
                    int sec = time % 60;
                    holder.tv_home_video_time.setText(String.format("%02d:%02d",min,sec));
                }else{
                    holder.tv_home_video_time.setVisibility(View.GONE);
                }
            }catch (Exception e){
                holder.tv_home_video_time.setVisibility(View.GONE);
            }

            holder.tv_home_video_title.setText(bean.getTitle());
        }
    }

    /**
     * 翻译首页抽检视频引导页面数据
     * @param holder
     * @param position
     */
    public void onBindTypeVideoGuideHolder(final TypeVideoGuideHolder holder, int position) {
        HomeProjectBean.HomeProjectDataBean dataBean = mData.get(position);
        // With no poster the guide image is not touched. The click for this row is wired once, in
        // TypeVideoGuideHolder.
        PosterBean.PosterDataBean bean = dataBean.getPosterDataBean();
        if(bean != null){
            Glide.with(mContext).load(bean.getSrc()).placeholder(R.mipmap.ser_detail_default).transform(new GlideRoundTransform(5)).into(holder.iv_home_guide);
        }
    }

    /**
     * 翻译首页top广告位
     * @param holder
     * @param position
     */
    public void onBindTypeTopAdvertisementHolder(final TypeTopAdvertisementHolder holder, int position) {
        // Each bind rebuilds the banner pages. Posters become DataBean entries, in list order,
        // each carrying the poster's image source and href.
        HomeProjectBean.HomeProjectDataBean dataBean = mData.get(position);
        List<PosterBean.PosterDataBean> mBeans = dataBean.getPosterDataList();
        // Clearing first means an item with no posters gives the banner an empty page list rather
        // than the previous pages.
        mBannerData.clear();
        if(!ListUtils.isEmpty(mBeans)){
            for (int i = 0; i < mBeans.size(); i++) {
                PosterBean.PosterDataBean bean = mBeans.get(i);
                DataBean data = new DataBean(bean.getSrc(), bean.getHref(), null, 1);
                mBannerData.add(data);
            }
        }
        List<String> examines = new ArrayList<>();
        // A new MultipleTypesAdapter is built on every bind, wrapping the shared mBannerData list.
        MultipleTypesAdapter mAdapter = new MultipleTypesAdapter(mContext, mBannerData, true);

        // The builder chain registers the lifecycle observer, click listener, indicator and page
        // listener again on every bind. The page listener's methods do nothing.
        holder.mBanner.addBannerLifecycleObserver(fragmentActivity)//添加生命周期观察者
                .setAdapter(mAdapter,true)//必须设置适配器
                .isAutoLoop(true)//设置是否自动轮播
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {


                        // The clicked page index is looked up in mBannerData, the list filled by
                        // the most recent top-banner bind. Its href is passed on, with the banner
                        // itself as the clicked view.
                        String process_state = mBannerData.get(position).href;
                        if(onRecycleViewItemClick != null){
                            onRecycleViewItemClick.onTopAdvertisementClick(holder.mBanner, position,process_state);
                        }
                    }
                })
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

    }

    /**
     * 翻译维权信息
     * @param holder
     * @param position
     */
    public void onBindTypeProtectRightsHolder(final TypeProtectRightsHolder holder, int position) {
        // At most the first four entries of details are shown, each in its own fixed slot. Entries
        // beyond the fourth are not displayed.
        HomeProjectBean.HomeProjectDataBean dataBean = mData.get(position);
        if(dataBean != null && dataBean.getRightAdvertisingDataBean() != null){
            List<HomePageAdvertisingBean.RightAdvertisingPicDataBean> details =  dataBean.getRightAdvertisingDataBean().getDetails();
            if(dataBean.getRightAdvertisingDataBean() != null && !ListUtils.isEmpty(details)){
                for (int i = 0; i < details.size(); i++) {
                    // Each slot loads the entry's attachment URL with rounded corners and sets its
                    // name. Tapping the slot opens the rights detail screen, with that entry's id
                    // passed as caseId in a Bundle.
                    if(i == 0){
                        Glide.with(mContext).load(details.get(i).getAttachment().getAttachmentUrl()).transform(new GlideRoundTransform(5)).into(holder.iv_rights_protection01);
                        holder.tv_rights_protection_name01.setText(details.get(i).getName());
                        holder.layout_rights_protection01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle args = new Bundle();
                                // The index is written out per slot rather than taken from i. The
                                // listener runs later, after the loop, and i is a changing loop
                                // variable that the anonymous class cannot capture.
                                args.putString("caseId",details.get(0).getId());
                                RightsProtectionDetailActivity.openActivity(mContext,args);
                            }
                        });
                    }
                    if(i == 1){
                        Glide.with(mContext).load(details.get(i).getAttachment().getAttachmentUrl()).transform(new GlideRoundTransform(5)).into(holder.iv_rights_protection02);
                        holder.tv_rights_protection_name02.setText(details.get(i).getName());
                        holder.layout_rights_protection02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle args = new Bundle();
                                args.putString("caseId",details.get(1).getId());
                                RightsProtectionDetailActivity.openActivity(mContext,args);
                            }
                        });
                    }
                    if(i ==2){
                        Glide.with(mContext).load(details.get(i).getAttachment().getAttachmentUrl()).transform(new GlideRoundTransform(5)).into(holder.iv_rights_protection03);
                        holder.tv_rights_protection_name03.setText(details.get(i).getName());
                        holder.layout_rights_protection03.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle args = new Bundle();
                                args.putString("caseId",details.get(2).getId());
                                RightsProtectionDetailActivity.openActivity(mContext,args);
                            }
                        });
                    }
                    if(i ==3){
                        Glide.with(mContext).load(details.get(i).getAttachment().getAttachmentUrl()).transform(new GlideRoundTransform(5)).into(holder.iv_rights_protection04);
                        holder.tv_rights_protection_name04.setText(details.get(i).getName());
                        holder.layout_rights_protection04.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle args = new Bundle();
                                args.putString("caseId",details.get(3).getId());
                                RightsProtectionDetailActivity.openActivity(mContext,args);
                            }
                        });
                    }


                }
            }
        }
        // The look link is wired even when there are no rights entries. Like the more-videos link,
        // it reports the position stored at bind time.
        holder.layout_rights_look.setTag(position);
        holder.layout_rights_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = (int) holder.layout_rights_look.getTag();
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onSkipRightsPageClick(v,layoutPosition);
                }
            }
        });

    }


    /**
     * Starts the banner's auto-play only while its row is on screen. onViewDetachedFromWindow
     * stops it again, so banners scrolled off screen do not keep looping.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof TypeTopAdvertisementHolder) {
            ((TypeTopAdvertisementHolder)holder).mBanner.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof TypeTopAdvertisementHolder) {
            ((TypeTopAdvertisementHolder)holder).mBanner.stop();
        }
    }
    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows, so getItemViewType and the bind methods are never
        // asked about a missing list.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    /**
     * Checks run in a fixed order and the first match wins. Position 0 becomes the banner only if
     * that item's own isShowGuide() is true, and position 1 is always the rights block. The flag
     * branches come next, and anything left over is the plain project row.
     */
    @Override
    public int getItemViewType(int position) {
        //首页top广告，设置标志为第一个
        if(position == 0 && mData.get(position).isShowGuide()){
            return TYPE_TOP_FIRST;
        }
        //维权广告，设置标记为第二个
        if(position == 1){
            return TYPE_PROTECT_RIGHTS;
        }
        //第三个位置
        if (isShowSecond) {
            //显示广告和视频
            if (isShowGuide) {
                //显示广告
                if (mData.size() >= 7) {
                    // Example with both flags set and 10 items: position 2 is the second-video row
                    // and position 6 the guide. Other positions are rights rows when their item
                    // type is 1, and plain rows otherwise. Positions 2 and 6 keep their layout
                    // even if their item has type 1.
                    if (position == 2) {
                        return TYPE_NORMAL_VIDEO2;
                    } else if (position == 6) {
                        return TYPE_VIDEO_GUIDE;
                    }else if(mData.get(position).getType() == 1){
                        return TYPE_NORMAL_RIGHTS;
                    }
                } else {
                    // With fewer than 7 items the guide moves to the last position, so 5 items put
                    // it at 4. With 3 items the last position is 2, which the second-video check
                    // takes first, so no guide row appears.
                    if (position == 2) {
                        return TYPE_NORMAL_VIDEO2;
                    } else if (position == mData.size() - 1) {
                        return TYPE_VIDEO_GUIDE;
                    }else if(mData.get(position).getType() == 1){
                        return TYPE_NORMAL_RIGHTS;
                    }
                }
            } else {
                //不显示广告
                if (mData.size() >= 7) {
                    // Without the guide, both sides of the size test make the same choices:
                    // position 2 is the second video, and type-1 items are rights rows.
                    if (position == 2) {
                        return TYPE_NORMAL_VIDEO2;
                    }else if(mData.get(position).getType() == 1){
                        return TYPE_NORMAL_RIGHTS;
                    }
                } else {
                    if (position == 2) {
                        return TYPE_NORMAL_VIDEO2;
                    }else if(mData.get(position).getType() == 1){
                        return TYPE_NORMAL_RIGHTS;
                    }
                }
            }
        }else {
            if (isShowGuide) {

                if (mData.size() >= 7) {
                    // Without the second video, position 2 is an ordinary row. The guide still
                    // sits at 6, or at the last position for shorter lists.
                    if (position == 6) {
                        return TYPE_VIDEO_GUIDE;
                    }else if(mData.get(position).getType() == 1){
                        return TYPE_NORMAL_RIGHTS;
                    }
                } else {
                    if (position == mData.size() - 1) {
                        return TYPE_VIDEO_GUIDE;
                    }else if(mData.get(position).getType() == 1){
                        return TYPE_NORMAL_RIGHTS;
                    }
                }
            }else {
                // With neither flag set, only the item type decides between rights rows and plain
                // rows beyond the first two positions.
                if(mData.get(position).getType() == 1){
                    return TYPE_NORMAL_RIGHTS;
                }
            }
        }
        return TYPE_NORMAL;
    }

    /**
     * 条目点击事件
     */
    public interface onRecycleViewItemClick {
        /**
         * Callback for every clickable region. Whole-row clicks pass getAdapterPosition at click
         * time, and the more-videos and look links pass the position tagged at bind.
         * onTopAdvertisementClick also carries the clicked page's href.
         */
        void onItemClick(View view, int postion);
        void onRightItemClick(View view,int position);
        void onVideoClick(View view, int postion);
        void onVideoMoreClick(View view, int postion);
        void onGuideClick(View view, int postion);
        void onTopAdvertisementClick(View view, int postion, String href);
        void onSkipRightsPageClick(View view,int postion);
    }

    /**
     * 设置条目点击事件
     * @param onRecycleViewItemClick
     */
    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        // A new listener takes effect for all rows at once, because every click handler reads this
        // field when it fires.
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }


    /**
     * Plain project row. It is an inner class so its click handler can read the adapter's current
     * listener. The handler is attached once per holder and asks for getAdapterPosition at click
     * time, so it follows the row when rows move.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        public RoundCornerImageView iv_home_video;
        public TextView tv_home_state;
        public TextView tv_home_support_number;
        public ImageView iv_home_play;
        public TextView tv_home_video_title;
        public TextView tv_home_head_tip;
        public ImageView iv_home_head;
        public TextView tv_home_content;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            iv_home_video = (RoundCornerImageView) itemView.findViewById(R.id.iv_home_video);
            tv_home_state = (TextView) itemView.findViewById(R.id.tv_home_state);
            tv_home_support_number = (TextView) itemView.findViewById(R.id.tv_home_support_number);
            ImageView iv_home_pause = (ImageView) itemView.findViewById(R.id.iv_home_pause);
            iv_home_play = (ImageView) itemView.findViewById(R.id.iv_home_play);
            tv_home_video_title = (TextView) itemView.findViewById(R.id.tv_home_video_title);
            iv_home_head = (ImageView) itemView.findViewById(R.id.iv_home_head);
            tv_home_head_tip = (TextView) itemView.findViewById(R.id.tv_home_head_tip);
            tv_home_content = (TextView) itemView.findViewById(R.id.tv_home_content);
        }
    }

    /**
     * Rights row. Its whole-row click goes to onRightItemClick with the adapter position at click
     * time.
     */
    public class TypeHolderNormalRight extends RecyclerView.ViewHolder {
        public RoundCornerImageView iv_home_video;
        public TextView tv_home_state;
        public TextView tv_home_video_title;
        public TextView tv_question;
        public TextView tv_home_content;
        public TypeHolderNormalRight(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onRightItemClick(v, getAdapterPosition());
                    }
                }
            });
            iv_home_video = (RoundCornerImageView) itemView.findViewById(R.id.iv_home_video);
            tv_home_state = (TextView) itemView.findViewById(R.id.tv_home_state);
            tv_home_video_title = (TextView) itemView.findViewById(R.id.tv_home_video_title);
            tv_question = (TextView) itemView.findViewById(R.id.tv_question);
            tv_home_content = (TextView) itemView.findViewById(R.id.tv_home_content);
        }
    }

    /**
     * Second-video row. The whole row reports onVideoClick, while the more-videos link inside it
     * is wired separately in onBindTypeVideoHolderSecond.
     */
    public class TypeVideoHolder extends RecyclerView.ViewHolder {
        public EquilwidthheightRoundCornerImageView iv_home_video;
        public TextView tv_home_video_time,tv_home_video_title;
        public LinearLayout layout_video_more;
        public TypeVideoHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onVideoClick(v, getAdapterPosition());
                    }
                }
            });
            iv_home_video = (EquilwidthheightRoundCornerImageView) itemView.findViewById(R.id.iv_home_video);
            ImageView iv_home_pause = (ImageView) itemView.findViewById(R.id.iv_home_pause);
            tv_home_video_title = itemView.findViewById(R.id.tv_home_video_title);
            tv_home_video_time = itemView.findViewById(R.id.tv_home_video_time);
            layout_video_more = (LinearLayout) itemView.findViewById(R.id.layout_video_more);
        }
    }

    /**
     * Guide image row. Its whole-row click goes to onGuideClick.
     */
    public class TypeVideoGuideHolder extends RecyclerView.ViewHolder {
        public ImageView iv_home_guide;
        public TypeVideoGuideHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onGuideClick(v, getAdapterPosition());
                    }
                }
            });
            iv_home_guide = (ImageView) itemView.findViewById(R.id.iv_home_guide);

        }
    }

    /**
     * Banner row with no whole-row click. Page clicks come through the banner listener set during
     * bind, and auto-play follows attach and detach.
     */
    public class TypeTopAdvertisementHolder extends RecyclerView.ViewHolder {
        public Banner mBanner;
        public TypeTopAdvertisementHolder(View itemView) {
            super(itemView);
            mBanner = (Banner) itemView.findViewById(R.id.mBanner);
        }
    }

    /**
     * Four fixed slots, each an image, a name and a container, filled in index order by
     * onBindTypeProtectRightsHolder, plus the look link.
     */
    public class TypeProtectRightsHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_rights_look;
        public ImageView iv_rights_protection01,iv_rights_protection02,iv_rights_protection03,iv_rights_protection04;
        public TextView tv_rights_protection_name01,tv_rights_protection_name02,tv_rights_protection_name03,tv_rights_protection_name04;
        public RelativeLayout layout_rights_protection01,layout_rights_protection02,layout_rights_protection03,layout_rights_protection04;
        public TypeProtectRightsHolder(View itemView) {
            super(itemView);
            layout_rights_look =  itemView.findViewById(R.id.layout_rights_look);
            iv_rights_protection01 = (ImageView) itemView.findViewById(R.id.iv_rights_protection01);
            tv_rights_protection_name01 = (TextView) itemView.findViewById(R.id.tv_rights_protection_name01);
            iv_rights_protection02 = (ImageView) itemView.findViewById(R.id.iv_rights_protection02);
            tv_rights_protection_name02 = (TextView) itemView.findViewById(R.id.tv_rights_protection_name02);
            iv_rights_protection03 = (ImageView) itemView.findViewById(R.id.iv_rights_protection03);
            tv_rights_protection_name03 = (TextView) itemView.findViewById(R.id.tv_rights_protection_name03);
            iv_rights_protection04 = (ImageView) itemView.findViewById(R.id.iv_rights_protection04);
            tv_rights_protection_name04 = (TextView) itemView.findViewById(R.id.tv_rights_protection_name04);

            layout_rights_protection01 = (RelativeLayout) itemView.findViewById(R.id.layout_rights_protection01);
            layout_rights_protection02 = (RelativeLayout) itemView.findViewById(R.id.layout_rights_protection02);
            layout_rights_protection03 = (RelativeLayout) itemView.findViewById(R.id.layout_rights_protection03);
            layout_rights_protection04 = (RelativeLayout) itemView.findViewById(R.id.layout_rights_protection04);

        }
    }
}
