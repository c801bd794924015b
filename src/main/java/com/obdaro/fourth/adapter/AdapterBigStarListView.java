/*
 * A ListView adapter that draws each BeanBigStar.DataBean in one of three row layouts, picked by
 * the item's type string: "R", "P" or "AP", with any other value drawn as "AP". getItemViewType
 * maps that string to a type constant. getViewTypeCount tells the ListView there are three types,
 * so it keeps a separate recycle pool for each. getView then inflates a layout or reuses one,
 * fills it through a view holder, and attaches click listeners. Those listeners log MobclickAgent
 * events and either start activities or call utility helpers, often choosing between two paths
 * from the "ShowAcctAndroid" preference.
 */
package com.obdaro.fourth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityNeiCanData;
import com.obdaro.fourth.activity.ActivityTeamTeacher;
import com.obdaro.fourth.retrofit.bean.BeanBigStar;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.utils.UtilsToast;
import com.obdaro.fourth.utils.UtilsWhereAreWeGoing;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the caller's list itself rather than a copy, so getCount and getView always read that
 * list's current contents.
 */
public class AdapterBigStarListView extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor always replaces this initial empty list with the argument, so callers must
     * pass a non-null list or getCount will throw NullPointerException.
     */
    private List<BeanBigStar.DataBean> fragmentHomeListData = new ArrayList<>();


    public AdapterBigStarListView(Context context, List<BeanBigStar.DataBean> fragmentHomeListData) {
        this.fragmentHomeListData = fragmentHomeListData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The row count follows the backing list directly, so items the caller adds or removes
        // show up the next time the ListView asks for the count.
        return fragmentHomeListData.size();
    }

    @Override
    public Object getItem(int position) {
        return fragmentHomeListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView only offers a convertView that was built for the same view type, which is
        // why each branch can cast getTag() to that branch's holder class.
        int type = getItemViewType(position);
        switch (type) {
            case Type_R:
                ViewHolderR viewHolderR;
                // A row is inflated only when there is nothing to recycle. Its child views are
                // looked up once and kept in the tag holder, so later binds skip findViewById.
                if(convertView == null) {
                    viewHolderR = new ViewHolderR();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_a, parent, false);
                    convertView.setTag(viewHolderR);
                    viewHolderR.item_image = (ImageView) convertView.findViewById(R.id.item_image);
                    viewHolderR.item_name = (TextView) convertView.findViewById(R.id.item_name);
                    viewHolderR.item_time = (TextView) convertView.findViewById(R.id.item_time);
                    viewHolderR.item_content = (TextView) convertView.findViewById(R.id.item_content);
                    viewHolderR.item_pic = (ImageView) convertView.findViewById(R.id.item_pic);
                    viewHolderR.askAQuestion = (TextView) convertView.findViewById(R.id.askAQuestion);
                    viewHolderR.giveAMark = (TextView) convertView.findViewById(R.id.giveAMark);


                } else {
                    viewHolderR = (ViewHolderR) convertView.getTag();
                }

                // Type_R is only chosen when getType equals "R", so this check holds whenever the
                // list is unchanged since getItemViewType ran.
                String type1Text = fragmentHomeListData.get(position).getType();

                if (type1Text.equals("R")) {
                    Glide.with(mContext).load(fragmentHomeListData.get(position).getAvatar()).placeholder(R.drawable.fenxishi).into(viewHolderR.item_pic);
                    viewHolderR.item_image.setVisibility(View.VISIBLE);
                        // A null or empty image URL hides the picture with GONE, which also
                        // removes its space. Any other value shows the view and loads the URL with
                        // Glide.
                        if (fragmentHomeListData.get(position).getImage() == null || fragmentHomeListData.get(position).getImage().equals("")) {
                            viewHolderR.item_image.setVisibility(View.GONE);
                        } else {
                            viewHolderR.item_image.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(fragmentHomeListData.get(position).getImage()).into(viewHolderR.item_image);
                    }
                    // Appending "" turns a null field into the text "null", so a missing nickname
                    // shows as the word "null" instead of throwing.
                    viewHolderR.item_name.setText(fragmentHomeListData.get(position).getNickName() + "");
                    viewHolderR.item_time.setText(fragmentHomeListData.get(position).getReleaseDate() + "");
                    viewHolderR.item_content.setText(fragmentHomeListData.get(position).getContent() + "");

                    // Listeners are created again on every bind and capture this call's position,
                    // so a recycled row always opens the item it now shows. Avatar, name and time
                    // all open ActivityTeamTeacher with the admin ID as the "insID" string extra.
                    viewHolderR.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(mContext, ActivityTeamTeacher.class);
                            mIntent.putExtra("insID",
                                    fragmentHomeListData.get(position).getAdminID() + "");
                            mContext.startActivity(mIntent);

                        }
                    });
                    viewHolderR.item_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(mContext, ActivityTeamTeacher.class);
                            mIntent.putExtra("insID",
                                    fragmentHomeListData.get(position).getAdminID() + "");
                            mContext.startActivity(mIntent);

                        }
                    });
                    viewHolderR.item_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(mContext, ActivityTeamTeacher.class);
                            mIntent.putExtra("insID",
                                    fragmentHomeListData.get(position).getAdminID() + "");
                            mContext.startActivity(mIntent);

                        }
                    });

                    // Content text and picture both log "newsneican" and open ActivityNeiCanData,
                    // passing the item ID as the "docID" string extra.
                    viewHolderR.item_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "newsneican");

                            Intent mIntent = new Intent(mContext, ActivityNeiCanData.class);
                            mIntent.putExtra("docID", fragmentHomeListData.get(position).getID() + "");
                            mContext.startActivity(mIntent);

                        }
                    });
                    viewHolderR.item_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "newsneican");

                            Intent mIntent = new Intent(mContext, ActivityNeiCanData.class);
                            mIntent.putExtra("docID", fragmentHomeListData.get(position).getID() + "");
                            mContext.startActivity(mIntent);
                        }
                    });
                    // The flag is read as text with default "false", and String.valueOf lets a
                    // stored Boolean compare the same way. Only an exact "true" counts as on.
                    String showAccount = String.valueOf(SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false"));
                    if (!showAccount.equals("true")) {
                        viewHolderR.askAQuestion.setText("学习操作");
                    }

                    // The preference is read again at click time, so a change made after the row
                    // was bound still takes effect. The label is reset to match the branch taken.
                    viewHolderR.askAQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "newsneicana");

                            String showAccount = String.valueOf(SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false"));
                            if (showAccount.equals("true")) {
                                viewHolderR.askAQuestion.setText("开户跟单");
                                // With the flag on, this calls tryToDo with two empty strings,
                                // while the P and AP rows pass the item's action URL and a title.
                                UtilsWhereAreWeGoing.tryToDo(mContext, "", "");
                            } else {
                                viewHolderR.askAQuestion.setText("学习操作");
                                // With the flag off, the click goes to UtilsRandomSelect with the
                                // banner action and title arrays held statically on
                                // CustomApplication.
                                UtilsRandomSelect.startString(mContext, CustomApplication.bannerActionUrlNatives, CustomApplication.bannerTitles);

                            }
                        }
                    });
                    viewHolderR.giveAMark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "newsneicanb");

                            // An empty or absent "ACCOUNT" value in the "sp_ifuture.sp"
                            // preferences counts as logged out. The user then sees a toast and the
                            // login screen, opened with an empty "login" extra. A logged-in user
                            // only gets a thank-you toast.
                            String account = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE).getString("ACCOUNT", "");
                            if (account.equals("")) {
                                UtilsToast.startToast(mContext, "您需要先登录才能给老师点赞哦~", 0, 0);

                                Intent mIntent = new Intent(mContext, ActivityLoginAccount.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("login", "");
                                mIntent.putExtras(mBundle);
                                mContext.startActivity(mIntent);
                            } else {
                                UtilsToast.startToast(mContext, "感谢您的支持~", 0, 0);
                            }

                        }
                    });
                }
                break;
            // P rows show only the release date and the title, and the whole row is the click
            // target.
            case Type_P:
                ViewHolderP viewHolderP;
                if(convertView == null) {
                    viewHolderP = new ViewHolderP();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_b, parent, false);
                    convertView.setTag(viewHolderP);
                    viewHolderP.item_time_b = (TextView) convertView.findViewById(R.id.item_time_b);
                    viewHolderP.item_content_b = (TextView) convertView.findViewById(R.id.item_content_b);
                } else {
                    viewHolderP = (ViewHolderP) convertView.getTag();
                }

                String type2Text = fragmentHomeListData.get(position).getType();

                if (type2Text.equals("P")) {
                    viewHolderP.item_time_b.setText(fragmentHomeListData.get(position).getReleaseDate() + "");
                    viewHolderP.item_content_b.setText(fragmentHomeListData.get(position).getTitle() + "");

                }
                // The listener sits on the row view itself, so it is replaced on every bind and
                // always reads the current position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "newspush");

                        String showAccount = String.valueOf(SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false"));
                        // Flag on: tryToDo gets this item's native action URL with a fixed title.
                        // Flag off: the same random banner choice as the R rows.
                        if (showAccount.equals("true")) {
                            UtilsWhereAreWeGoing.tryToDo(mContext, fragmentHomeListData.get(position).getActionUrlNative(), "福利快讯通");
                        } else {
                            UtilsRandomSelect.startString(mContext, CustomApplication.bannerActionUrlNatives, CustomApplication.bannerTitles);

                        }
                    }
                });
                break;
            // This branch also serves every unknown type, because getItemViewType sends anything
            // other than "R" or "P" here.
            case Type_AP:
                ViewHolderAP viewHolderAP;
                if(convertView == null) {
                    viewHolderAP = new ViewHolderAP();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_level_up, parent, false);
                    convertView.setTag(viewHolderAP);
                    viewHolderAP.item_title = (TextView) convertView.findViewById(R.id.item_level_content);
                    viewHolderAP.item_image = (ImageView) convertView.findViewById(R.id.item_level_image);
                } else {
                    viewHolderAP = (ViewHolderAP) convertView.getTag();
                }
                String type3Text = fragmentHomeListData.get(position).getType();

                // The constant is compared first, so a null type gives false here instead of
                // throwing.
                if("AP".equals(type3Text)) {
                    viewHolderAP.item_title.setText(fragmentHomeListData.get(position).getTitle()+"");
                    // DiskCacheStrategy.ALL makes Glide cache both the source image and the
                    // resized result, so scrolling back to an ad row reloads it from disk.
                    Glide.with(mContext).load(fragmentHomeListData.get(position).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderAP.item_image);

                }
                // Unlike P rows, an AP click ignores the preference flag and always goes to
                // tryToDo with the item's action URL.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "newsad");

                        UtilsWhereAreWeGoing.tryToDo(mContext, fragmentHomeListData.get(position).getActionUrlNative(), "福利快讯通");

                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Caches the seven child views of an R row so a recycled view can be rebound without lookups.
     */
    class ViewHolderR {
        TextView item_name;
        TextView item_content;
        TextView item_time;
        ImageView item_image;
        ImageView item_pic;
        TextView askAQuestion;
        TextView giveAMark;
    }
    /**
     * Holds the date and title views of a P row.
     */
    class ViewHolderP {
        TextView item_time_b;
        TextView item_content_b;
    }
    /**
     * Holds the title and image views of an AP row. The title field is bound to the
     * item_level_content view.
     */
    class ViewHolderAP {
        TextView item_title;
        ImageView item_image;
    }
    /**
     * These values serve as view-type indices, so they must stay in the range 0 to
     * getViewTypeCount() minus 1, that is 0 to 2.
     */
    public static final int Type_R = 0;
    public static final int Type_P = 1;
    public static final int Type_AP = 2;

    @Override
    public int getItemViewType(int position) {
        // String.valueOf turns a null type into "null". For example, a null type matches none of
        // "R", "P" or "AP" and is drawn as Type_AP.
        String itemType = fragmentHomeListData.get(position).getType();
        int type;
        if (String.valueOf(itemType).equals("R")) {
            type = Type_R;
        } else if (String.valueOf(itemType).equals("P")) {
            type = Type_P;
        } else if (String.valueOf(itemType).equals("AP")) {
            type = Type_AP;
        } else {
            type = Type_AP;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. Adding a type
        // without raising this breaks view recycling.
        return 3;
    }
}
