/*
 * Shows a list of coin-earning tasks, one row per BangCoinBean, each with a name, a tip, a reward
 * count, a five-step progress bar and an action button. onBindViewHolder first puts every row back
 * to the defaults its holder recorded from the inflated layout. It then styles the row by task id,
 * and finally applies the reward, the progress and, for status 1, the finished look on top. The
 * action button opens a task-specific screen through the shared it field, but only while the
 * status is 0. Row taps go through OrgHolder to the optional onRecycleViewItemClick callback with
 * the adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.BangCoinBean;
import com.selrazo.app.ui.BcRechargeActivity;
import com.selrazo.app.ui.BiddingActivity;
import com.selrazo.app.ui.IdeAuthActivity;
import com.selrazo.app.ui.InsManActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.SerMenActivity;
import com.selrazo.app.view.CustomizedProgressBar;

import java.util.List;

public class BangCoinTaskAdapter extends RecyclerView.Adapter<BangCoinTaskAdapter.OrgHolder> {
    /**
     * Used for string and colour lookups and to start each task's activity from the click
     * listeners.
     */
    public Context mContext;
    public List<BangCoinBean> mData;
    /**
     * Public and without a setter, so callers assign it directly; when it is left null, row taps
     * do nothing.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Shared by every click listener: each click builds a fresh Intent into this field before
     * starting the activity, so it holds only the last launched Intent.
     */
    public Intent it = null;


    /**
     * Callback for taps on a whole row; position is the holder's adapter position at the moment of
     * the tap.
     */
    public interface onRecycleViewItemClick{
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public BangCoinTaskAdapter(Context context, List<BangCoinBean> list) {
        this.mContext = context;
        this.mData = list;
        // The context must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException, and the adapter is never built.
        final FragmentActivity fragmentActivity = (FragmentActivity) context;
    }

    @NonNull
    @Override
    public OrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView while leaving the attaching to it.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bc_task_item, parent, false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final OrgHolder holder, int position) {
        // Any exception during binding, such as a null task id reaching the string switch, is
        // caught and discarded, so the row keeps whatever had been set before it.
        try {
            // Holders are reused across tasks, and several cases below hide views or change the
            // tip, so every binding first restores the bar limit, the visibilities and the tip and
            // button look captured in the holder's constructor. Without this, a row that once
            // showed a pay task would keep its progress bar hidden when it later shows a browse
            // task.
            holder.pb_task.setMaxCount(5);
            holder.pb_task.setVisibility(View.VISIBLE);
            holder.tv_bro_count.setVisibility(View.VISIBLE);
            holder.tv_todo.setVisibility(View.VISIBLE);
            holder.tv_tip.setText(holder.defaultTip);
            holder.tv_todo.setText(holder.defaultTodoText);
            holder.tv_todo.setBackground(holder.defaultTodoBackground);
            holder.tv_todo.setTextColor(holder.defaultTodoColors);
            // status is read once and captured as final, so each listener acts on the status of
            // the binding that made it. A value of 0 enables the action and 1 marks the task done;
            // other values neither launch anything nor restyle the row.
            final BangCoinBean data = mData.get(position);
            // The task id picks the row's name, layout and button target, and ids must match
            // exactly.
            final String task_id = data.getTaskId();
            final int status = data.getStatus();
            // The six browse tasks keep the default tip, progress bar and counter. The pay,
            // recharge and auth tasks hide the bar and counter because they have no count, and
            // app_login and user_register also hide the button and attach no listener.
            switch (task_id) {
                case "browse_five_product":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip9));
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Once the task is done, or in any status other than 0, a click does
                            // nothing even though the button is still shown.
                            if (status == 0) {
                                // Opens the service search with empty keywords, the same target
                                // the pay_order task uses.
                                it = new Intent(mContext, SerMenActivity.class);
                                it.putExtra("keywords", "");
                                it.putExtra("search_type", "ser");
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "browse_five_instrument":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip6));
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                // equipment_type 0 and search type ins select the instrument
                                // listing with no keyword filter.
                                it = new Intent(mContext, InsManActivity.class);
                                it.putExtra("equipment_type", "0");
                                it.putExtra("keywords", "");
                                it.putExtra("search_type", "ins");
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "browse_five_standard":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip10));
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                // The standard, lab, position and org_auth tasks all open a web
                                // page in LoadUrlActivity, passing the page address and a title
                                // string.
                                it = new Intent(mContext, LoadUrlActivity.class);
                                it.putExtra("intent_url", "https://mobile.app.example/#/standard/home");
                                it.putExtra("intent_title", mContext.getString(R.string.home_type5));
                                mContext.startActivity(it);
                            }
                        }
                    });

                    break;
                case "browse_five_lab":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip7));
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                it = new Intent(mContext, LoadUrlActivity.class);
                                it.putExtra("intent_url", "https://mobile.app.example/#/labor/home");
                                it.putExtra("intent_title", mContext.getString(R.string.home_type7));
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "browse_five_position":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip8));
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                it = new Intent(mContext, LoadUrlActivity.class);
                                it.putExtra("intent_url", "https://mobile.app.example/#/pages/position/index");
                                it.putExtra("intent_title", mContext.getString(R.string.home_type8));
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "browse_five_bidding":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip5));
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (status == 0) {
                                // The bidding task and pay_lc_money both open BiddingActivity with
                                // no extras.
                                it = new Intent(mContext, BiddingActivity.class);
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "pay_order":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip15));
                    // Tasks done in one action have no count, so the progress bar and the x/5
                    // counter are hidden and a task-specific tip replaces the default.
                    holder.pb_task.setVisibility(View.GONE);
                    holder.tv_tip.setText(mContext.getString(R.string.bc_task_tip16));
                    holder.tv_bro_count.setVisibility(View.GONE);
                    holder.tv_todo.setVisibility(View.VISIBLE);
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                it = new Intent(mContext, SerMenActivity.class);
                                it.putExtra("keywords", "");
                                it.putExtra("search_type", "ser");
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "recharge_lc_money":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip22));
                    holder.pb_task.setVisibility(View.GONE);
                    holder.tv_tip.setText(mContext.getString(R.string.bc_task_tip23));
                    holder.tv_bro_count.setVisibility(View.GONE);
                    holder.tv_todo.setVisibility(View.VISIBLE);
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                // Recharging opens BcRechargeActivity with no extras.
                                it = new Intent(mContext, BcRechargeActivity.class);
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "pay_lc_money":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip13));
                    holder.pb_task.setVisibility(View.GONE);
                    holder.tv_tip.setText(mContext.getString(R.string.bc_task_tip14));
                    holder.tv_bro_count.setVisibility(View.GONE);
                    holder.tv_todo.setVisibility(View.VISIBLE);
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                it = new Intent(mContext, BiddingActivity.class);
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "org_auth":
                    holder.tv_name.setText(mContext.getString(R.string.personal_agency_cert));
                    holder.pb_task.setVisibility(View.GONE);
                    holder.tv_tip.setText(mContext.getString(R.string.bc_task_tip21));
                    holder.tv_bro_count.setVisibility(View.GONE);
                    holder.tv_todo.setVisibility(View.VISIBLE);
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                it = new Intent(mContext, LoadUrlActivity.class);
                                it.putExtra("intent_url", "https://mobile.app.example/#/pages/auth/index");
                                it.putExtra("intent_title", mContext.getString(R.string.personal_agency_cert));
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "real_name_authentication":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip24));
                    holder.pb_task.setVisibility(View.GONE);
                    holder.tv_tip.setText(mContext.getString(R.string.bc_task_tip25));
                    holder.tv_bro_count.setVisibility(View.GONE);
                    holder.tv_todo.setVisibility(View.VISIBLE);
                    holder.tv_todo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                // Real-name authentication opens IdeAuthActivity with no extras.
                                it = new Intent(mContext, IdeAuthActivity.class);
                                mContext.startActivity(it);
                            }
                        }
                    });
                    break;
                case "app_login":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip17));
                    holder.pb_task.setVisibility(View.GONE);
                    holder.tv_tip.setText(mContext.getString(R.string.bc_task_tip18));
                    // With the button hidden, these two tasks offer no action; only the name, the
                    // tip and the reward show.
                    holder.tv_todo.setVisibility(View.GONE);
                    holder.tv_bro_count.setVisibility(View.GONE);
                    break;
                case "user_register":
                    holder.tv_name.setText(mContext.getString(R.string.bc_task_tip19));
                    holder.pb_task.setVisibility(View.GONE);
                    holder.tv_tip.setText(mContext.getString(R.string.bc_task_tip20));
                    holder.tv_todo.setVisibility(View.GONE);
                    holder.tv_bro_count.setVisibility(View.GONE);
                    break;
            }

            // For example, a give count of 10 and a completed count of 3 show "+10", a bar filled
            // to 3 of the 5 set above, and the counter "3/5".
            int give_count = data.getGiveCount();
            holder.tv_count.setText("+" + give_count);
            int view_count = data.getCompletedCount();
            holder.pb_task.setCurrentCount(view_count);
            holder.tv_bro_count.setText(view_count + "/5");
            // A done task swaps the button for plain done text: background resource 0 removes the
            // background, and the bar and counter are hidden whatever the case above showed. The
            // reset at the start of the next binding brings them back.
            if (status == 1) {
                holder.tv_todo.setText(mContext.getString(R.string.order_statue3));
                holder.tv_todo.setBackgroundResource(0);
                holder.tv_todo.setTextColor(mContext.getColor(R.color.bang_coin_txt));
                holder.pb_task.setVisibility(View.GONE);
                holder.tv_bro_count.setVisibility(View.GONE);

            }

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else
            return 0;
    }

    /**
     * Holds the row views together with the look they had straight from the layout, which
     * onBindViewHolder restores before each binding.
     */
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public TextView tv_bro_count;
        public TextView tv_todo;
        public TextView tv_count;
        public TextView tv_tip;
        public CustomizedProgressBar pb_task;
        /**
         * Captured once at construction, before any binding changes the views, so these keep the
         * layout's own tip, button text, background and text colours.
         */
        private final CharSequence defaultTip;
        private final CharSequence defaultTodoText;
        private final Drawable defaultTodoBackground;
        private final ColorStateList defaultTodoColors;


        public OrgHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row takes taps here; taps on an action button that has its own listener
            // are handled by that listener instead.
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_task_name);
            tv_bro_count = itemView.findViewById(R.id.tv_task_bro_count);
            tv_todo = itemView.findViewById(R.id.tv_task_todo);
            tv_count = itemView.findViewById(R.id.tv_give_count);
            tv_tip = itemView.findViewById(R.id.tv_task_bro);
            pb_task = itemView.findViewById(R.id.pb_task_speed);
            defaultTip = tv_tip.getText();
            defaultTodoText = tv_todo.getText();
            defaultTodoBackground = tv_todo.getBackground();
            defaultTodoColors = tv_todo.getTextColors();

        }

        @Override
        public void onClick(View view) {
            // With no callback assigned, row taps are ignored. getAdapterPosition can return
            // NO_POSITION while the adapter has pending updates, so the receiver should check it.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());//传递过去的是position
            }
        }
    }
}
