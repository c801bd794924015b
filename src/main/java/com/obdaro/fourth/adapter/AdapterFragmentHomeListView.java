/*
 * Feeds the home list from a list of beans and draws each item in one of two layouts, chosen by
 * its type field. Items typed "R" get a full card with avatar, optional picture, name, time,
 * content and two action buttons, and every other item gets a two-line card. getItemViewType and
 * getViewTypeCount must agree so ListView recycles a row only into the same layout, which lets
 * getView cast the view's tag to the matching holder. Taps on an "R" card open ActivityTeamTeacher
 * by admin ID or ActivityNeiCanData by document ID. A tap on a two-line card hands its native
 * action URL to UtilsWhereAreWeGoing.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityNeiCanData;
import com.obdaro.fourth.activity.ActivityTeamTeacher;
import com.obdaro.fourth.activity.ActivityWebs;
import com.obdaro.fourth.retrofit.bean.BeanHomeListData;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsToast;
import com.obdaro.fourth.utils.UtilsWhereAreWeGoing;

import java.util.ArrayList;
import java.util.List;

public class AdapterFragmentHomeListView extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's own list, because the constructor assigns the reference, so items the
     * owner adds show up after notifyDataSetChanged; the constructor always replaces the ArrayList
     * initializer.
     */
    private List<BeanHomeListData.DataBean> fragmentHomeListData = new ArrayList<>();

    private Handler handler = new Handler();

    /**
     * These are the only two values getItemViewType returns, and ListView needs view types between
     * 0 and getViewTypeCount() - 1, which 0 and 1 satisfy.
     */
    public final static int Type_R = 0;//R
    public final static int Type_P = Type_R + 1;//P


    public AdapterFragmentHomeListView(Context mContext, List<BeanHomeListData.DataBean> fragmentHomeListData) {
        this.fragmentHomeListData = fragmentHomeListData;
        this.mContext = mContext;
    }


    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns; a type of 2 or more would fall outside
        // the type slots ListView keeps for recycling.
        return 2;
    }

    @Override
    public int getCount() {
        return fragmentHomeListData.size();
    }

    @Override
    public Object getItem(int position) {
        return fragmentHomeListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID; hasStableIds is not overridden and stays false, so
        // ListView does not expect IDs to follow items.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // String.valueOf turns a null type into "null", so only an exact "R" selects Type_R and
        // anything else, null included, falls to Type_P; for example, "r" gives Type_P.
        return String.valueOf(fragmentHomeListData.get(position).getType()).equals("R") ? Type_R : Type_P;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Branching on the same value ListView used for recycling means that any convertView
        // passed in was inflated by this same case.
        int type = getItemViewType(position);
        switch (type) {
            case Type_R:
                final ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    // Inflating against parent with attachToRoot false keeps the layout's root
                    // params without adding the row to the list; the holder caches the lookups so
                    // findViewById runs once per inflated row.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_a, parent, false);
                    viewHolder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
                    viewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
                    viewHolder.item_time = (TextView) convertView.findViewById(R.id.item_time);
                    viewHolder.item_content = (TextView) convertView.findViewById(R.id.item_content);
                    viewHolder.item_pic = (ImageView) convertView.findViewById(R.id.item_pic);
                    viewHolder.askAQuestion = (TextView) convertView.findViewById(R.id.askAQuestion);
                    viewHolder.giveAMark = (TextView) convertView.findViewById(R.id.giveAMark);
                    viewHolder.item_arrows = (ImageView) convertView.findViewById(R.id.item_arrows);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // Always true on this path, since Type_R is chosen only for an exact "R", so
                // getType is never null here.
                if (fragmentHomeListData.get(position).getType().equals("R")) {

                    //老师头像
                    Glide.with(mContext).load(fragmentHomeListData.get(position).getAvatar()).placeholder(R.drawable.fenxishi).into(viewHolder.item_pic);
                    viewHolder.item_image.setVisibility(View.VISIBLE);


                    //文档图片
                    if (fragmentHomeListData.get(position).getImage() == null || fragmentHomeListData.get(position).getImage().equals("")) {
                        // A null or empty image URL hides the picture; both branches set
                        // visibility because a recycled row may still carry the previous item's
                        // state.
                        viewHolder.item_image.setVisibility(View.GONE);
                    } else {
                        viewHolder.item_image.setVisibility(View.VISIBLE);
                        // Glide replaces any earlier load bound to this ImageView, so a recycled
                        // row does not end up showing the previous item's picture.
                        Glide.with(mContext).load(fragmentHomeListData.get(position).getImage()).into(viewHolder.item_image);
                    }

                    // Appending "" turns each value into a String, and a null field appears as the
                    // text "null".
                    viewHolder.item_name.setText(fragmentHomeListData.get(position).getNickName() + "");
                    viewHolder.item_time.setText(fragmentHomeListData.get(position).getReleaseDate() + "");
                    viewHolder.item_content.setText(fragmentHomeListData.get(position).getContent() + "");


                    // Listeners are replaced on every bind, so a recycled row's clicks use the
                    // current position, and the item is looked up in the list again at click time.
                    // Avatar, name and time each open ActivityTeamTeacher with the admin ID as the
                    // "insID" string extra.
                    viewHolder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
                            intent.putExtra("insID", fragmentHomeListData.get(position).getAdminID() + "");
                            mContext.startActivity(intent);
                        }
                    });

                    viewHolder.item_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
                            intent.putExtra("insID", fragmentHomeListData.get(position).getAdminID() + "");
                            mContext.startActivity(intent);
                        }
                    });

                    viewHolder.item_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
                            intent.putExtra("insID", fragmentHomeListData.get(position).getAdminID() + "");
                            mContext.startActivity(intent);
                        }
                    });


                    viewHolder.item_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Content, arrow and picture each open ActivityNeiCanData with the
                            // item's ID as the "docID" string extra.
                            Intent intent = new Intent(mContext, ActivityNeiCanData.class);
                            intent.putExtra("docID", fragmentHomeListData.get(position).getID() + "");
                            mContext.startActivity(intent);
                        }
                    });

                    viewHolder.item_arrows.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityNeiCanData.class);
                            intent.putExtra("docID", fragmentHomeListData.get(position).getID() + "");
                            mContext.startActivity(intent);
                        }
                    });

                    viewHolder.item_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityNeiCanData.class);
                            intent.putExtra("docID", fragmentHomeListData.get(position).getID() + "");
                            mContext.startActivity(intent);
                        }
                    });

                    viewHolder.askAQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens ActivityWebs at the URL that SharedPreferencesUtils holds
                            // under "Account", falling back to a built-in address when none is
                            // stored, and passes the page title in the same bundle.
                            Intent intent = new Intent(mContext, ActivityWebs.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Url", SharedPreferencesUtils.getParam(mContext, "Account", "http://app.example/Mobile/app/ApplyAccount?v=CalendarMT4") + "");
                            bundle.putString("Title", "开户申请");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });


                    viewHolder.giveAMark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //判断当前是否登录

                            String account = mContext.getSharedPreferences("sp_ifuture.sp",
                                    Context.MODE_PRIVATE).getString("ACCOUNT", "");
                            // An empty or missing ACCOUNT entry in sp_ifuture.sp counts as logged
                            // out: the user gets a toast and ActivityLoginAccount with an empty
                            // "login" extra, while the logged-in branch only calls UtilsToast.
                            if (account.equals("")) {
                                UtilsToast.startToast(mContext, "您需要先登录才能给老师点赞哦~", 0, 0);
                                Intent intent = new Intent(mContext, ActivityLoginAccount.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("login", "");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else {
                                UtilsToast.startToast(mContext, "感谢您的支持~", 0, 0);
                            }


                        }
                    });
                }

                break;
            case Type_P:
                final ViewHolderB viewHolderb;
                // Same holder pattern as the "R" case, applied to the two-line layout.
                if (convertView == null) {
                    viewHolderb = new ViewHolderB();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_b, parent, false);
                    viewHolderb.item_time_b = (TextView) convertView.findViewById(R.id.item_time_b);
                    viewHolderb.item_content_b = (TextView) convertView.findViewById(R.id.item_content_b);
                    convertView.setTag(viewHolderb);
                } else {
                    viewHolderb = (ViewHolderB) convertView.getTag();
                }

                // Only rows typed "P" get their time and title set; any other non-"R" type uses
                // this layout but leaves the texts as they were.
                if ("P".equals(fragmentHomeListData.get(position).getType())) {
                    viewHolderb.item_time_b.setText(fragmentHomeListData.get(position).getReleaseDate() + "");
                    viewHolderb.item_content_b.setText(fragmentHomeListData.get(position).getTitle() + "");
                }

                // The whole row is the click target, and it passes the item's native action URL
                // and a fixed label to UtilsWhereAreWeGoing.tryToDo.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsWhereAreWeGoing.tryToDo(mContext, fragmentHomeListData.get(position).getActionUrlNative(), "福利快讯通");
                    }
                });
                break;
        }


        return convertView;
    }

    /**
     * Caches the views of the "R" layout and is stored as that row's tag.
     */
    class ViewHolder {
        ImageView item_image;
        TextView item_name;
        TextView item_time;
        TextView item_content;
        ImageView item_pic;
        TextView askAQuestion;
        TextView giveAMark;
        ImageView item_arrows;
    }

    /**
     * Caches the two text views of the two-line layout and is stored as that row's tag.
     */
    class ViewHolderB {
        TextView item_time_b;
        TextView item_content_b;
    }

}
