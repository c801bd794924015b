/*
 * Builds each page of the teacher carousel in code, with no layout file: a horizontal row holding
 * an avatar loaded by Glide, beside a column with the nickname and the summary. getCount and
 * instantiateItem read the same list, so the position-to-teacher mapping holds only while that
 * list is non-empty, and an empty list reports zero pages. Each page view is added to the
 * container and returned as its own key. destroyItem and isViewFromObject depend on that object
 * being the view itself.
 */
package com.obdaro.fourth.view.zhandui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityTeamTeacher;
import com.obdaro.fourth.retrofit.bean.BeanTeacherList;

import java.util.List;

/**
 * 战队老师的轮播：页数不限，第 i 页是第 i % 老师数 位老师；点一页打开这位老师的页面。
 */
public class HomeViewPagerTeamAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Kept as the caller's list, not copied; getCount and instantiateItem read its size on every
     * call.
     */
    private final List<BeanTeacherList.DataBean> teachers;

    public HomeViewPagerTeamAdapter(Context context, List<BeanTeacherList.DataBean> teachers) {
        this.mContext = context;
        this.teachers = teachers;
    }

    @Override
    public int getCount() {
        // Zero pages for an empty list means instantiateItem is never asked for position % 0,
        // which would throw.
        return teachers.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 teachers, position 7 gives 7 % 3 = 1, the second teacher; positions 1, 4 and 7
        // all show that teacher.
        final BeanTeacherList.DataBean teacher = teachers.get(position % teachers.size());
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.HORIZONTAL);
        page.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels: on a screen with density 2.0 this is 24 px, used as side padding, text
        // inset and the base of the avatar size.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        page.setPadding(padding, 0, padding, 0);
        ImageView avatar = new ImageView(mContext);
        // Five paddings make a 60dp square avatar, for example 120 px at density 2.0.
        int size = padding * 5;
        // The placeholder drawable stays in the view until Glide finishes loading the avatar URL,
        // or stays if the load fails.
        Glide.with(mContext).load(teacher.getAvatar()).placeholder(R.drawable.fenxishi).into(avatar);
        page.addView(avatar, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        TextView name = new TextView(mContext);
        name.setText(teacher.getNickName());
        name.setTextColor(Color.BLACK);
        name.setTextSize(16);
        TextView summary = new TextView(mContext);
        summary.setText(teacher.getSummary());
        texts.addView(name);
        texts.addView(summary);
        page.addView(texts);
        // The listener captures the final teacher of this page, so a tap opens the teacher the
        // page shows, whatever its position.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
                intent.putExtra("insID", teacher.getInstructorID());
                mContext.startActivity(intent);
            }
        });
        // PagerAdapter expects instantiateItem to add the view itself; the returned page is the
        // key later passed to destroyItem and isViewFromObject.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is always the page view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
