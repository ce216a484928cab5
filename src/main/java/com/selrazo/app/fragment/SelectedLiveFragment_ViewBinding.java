/*
 * Binds the live-listing views of an inflated layout into a SelectedLiveFragment. Two
 * LinearLayouts, ll_living and ll_live_notice, are each stored in a field and wired to the
 * fragment method of the same name through a debouncing listener. Nine other views are only looked
 * up and cast: four TextViews, two RecyclerViews, a SwipeRefreshLayout, an icon and an EditText.
 * unbind clears all eleven fields and both listeners, and throws if it is called twice.
 */
package com.selrazo.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrazo.app.R;

public class SelectedLiveFragment_ViewBinding implements Unbinder {

    public SelectedLiveFragment target;
    /**
     * The two clickable layouts are kept here only so that unbind can remove their listeners after
     * the fragment's fields are nulled.
     */
    public View llLivingView;
    public View llLiveNoticeView;

    public SelectedLiveFragment_ViewBinding(final SelectedLiveFragment target, View view) {

        this.target = target;

        // Found untyped first so that the same view can be cast into llLiving and also receive the
        // click listener. The description names both the field and the method for the error
        // message if the id is missing.
        View llLivingViewLocal =
                Utils.findRequiredView(view, R.id.ll_living, "field 'llLiving' and method " +
                        "'llLiving'");
        target.llLiving =
                Utils.castView(llLivingViewLocal, R.id.ll_living, "field 'llLiving'",
                        LinearLayout.class);
        this.llLivingView = llLivingViewLocal;
        // ButterKnife's debounce blocks further clicks until its re-enable step runs on the main
        // thread. A quick tap on one layout right after the other can therefore reach only the
        // first handler.
        llLivingViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llLiving();
            }
        });
        // Same pattern as llLiving: the notice layout lands in llLiveNotice and its clicks call
        // llLiveNotice.
        View
                llLiveNoticeViewLocal =
                Utils.findRequiredView(view, R.id.ll_live_notice,
                        "field 'llLiveNotice' and method 'llLiveNotice'");
        target.llLiveNotice =
                Utils.castView(llLiveNoticeViewLocal, R.id.ll_live_notice, "field 'llLiveNotice'",
                        LinearLayout.class);
        this.llLiveNoticeView = llLiveNoticeViewLocal;
        llLiveNoticeViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llLiveNotice();
            }
        });
        // From here on, the views get no click handling from this binding, only lookup and a cast.
        // A missing id or wrong type throws IllegalStateException.
        target.tvLiving = Utils.findRequiredViewAsType(view, R.id.tv_living, "field 'tvLiving'",
                TextView.class);
        target.tvLiveNotice = Utils.findRequiredViewAsType(view, R.id.tv_live_notice, "field " +
                "'tvLiveNotice'", TextView.class);
        target.rvLivingMall =
                Utils.findRequiredViewAsType(view, R.id.rv_living_mall, "field 'rvLivingMall'",
                        RecyclerView.class);
        target.tvNoLiving = Utils.findRequiredViewAsType(view, R.id.tv_no_living, "field " +
                "'tvNoLiving'", TextView.class);
        target.rvLivingNotice =
                Utils.findRequiredViewAsType(view, R.id.rv_living_notice, "field 'rvLivingNotice'",
                        RecyclerView.class);
        target.tvNoNotice = Utils.findRequiredViewAsType(view, R.id.tv_no_notice, "field " +
                "'tvNoNotice'", TextView.class);
        target.srlLiving =
                Utils.findRequiredViewAsType(view, R.id.srl_living, "field 'srlLiving'",
                        SwipeRefreshLayout.class);
        target.imgLivingIcon =
                Utils.findRequiredViewAsType(view, R.id.img_living_icon, "field 'imgLivingIcon'",
                        ImageView.class);
        // etFollowSearch must be an EditText or a subclass of it in the layout. This binding
        // attaches no listener to it.
        target.etFollowSearch =
                Utils.findRequiredViewAsType(view, R.id.et_follow_search, "field 'etFollowSearch'",
                        EditText.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing it, so the fields can still be nulled. A
        // second unbind fails on the check below.
        SelectedLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLiving = null;
        target.llLiveNotice = null;
        target.tvLiving = null;
        target.tvLiveNotice = null;
        target.rvLivingMall = null;
        target.tvNoLiving = null;
        target.rvLivingNotice = null;
        target.tvNoNotice = null;
        target.srlLiving = null;
        target.imgLivingIcon = null;
        target.etFollowSearch = null;

        // Both listeners are removed after the fields are cleared, so these stored references are
        // the only way unbind reaches the two layouts.
        llLivingView.setOnClickListener(null);
        llLivingView = null;
        llLiveNoticeView.setOnClickListener(null);
        llLiveNoticeView = null;
    }
}
