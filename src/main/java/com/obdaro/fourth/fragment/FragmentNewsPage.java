/*
 * Builds the news screen: a ViewPager with five child fragments and a tab strip of five titles
 * above it. onCreateView inflates the layout and finds the pager and the MagicIndicator, then
 * setDatas creates the pages, the pager adapter and the CommonNavigator. A tap on a title switches
 * the pager, and a page change in the pager moves the indicator through FragmentContainerHelper.
 * Title i and fragments[i] must describe the same page. onResume and onPause report the time spent
 * on this screen to Umeng analytics.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.R;
import com.obdaro.fourth.adapter.AdapterFragmentNewsPage;
import com.obdaro.fourth.utils.UIUtil;
import com.obdaro.fourth.view.magicindicatord.ColorTransitionPagerTitleView;
import com.obdaro.fourth.view.magicindicatord.CommonNavigator;
import com.obdaro.fourth.view.magicindicatord.CommonNavigatorAdapter;
import com.obdaro.fourth.view.magicindicatord.FragmentContainerHelper;
import com.obdaro.fourth.view.magicindicatord.IPagerIndicator;
import com.obdaro.fourth.view.magicindicatord.IPagerTitleView;
import com.obdaro.fourth.view.magicindicatord.LinePagerIndicator;
import com.obdaro.fourth.view.magicindicatord.MagicIndicator;
import com.obdaro.fourth.view.magicindicatord.SimplePagerTitleView;

import java.util.Arrays;
import java.util.List;

/**
 * @意图：新闻的一级页面，即包含几个二级页面fragment的父fragment，作用就是包含二级fragment而已
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentNewsPage extends Fragment {
    private static final String TAG = "FragmentNewsPage";
    // Passed to each child page and used for the navigator and for dip-to-pixel conversions, so it
    // must be set before setDatas runs.
    private Context mContext = null;
    // Titles shown in the tab strip. Their order must match the fragments array in setDatas,
    // because a tap on title i selects pager page i.
    private static final String[] titles = new String[]{
            "财经日历", "大咖指导", "重磅数据", "战绩回顾", "独家*持单"
    };
    // Arrays.asList gives a fixed-size view of the array, so getCount always returns 5 and no
    // title can be added or removed through this list.
    private List<String> titlesFragmentHomePageNews = Arrays.asList(titles);
    private ViewPager view_pager_fragment_news;
    private MagicIndicator magicIndicator;

    // The system uses this constructor when it recreates the fragment. onCreateView then takes the
    // activity as mContext, which setDatas passes on to the child pages and the navigator.
    public FragmentNewsPage() {
    }

    // Stores the context that the child pages and the navigator receive. onCreateView replaces it
    // only when it is null.
    public FragmentNewsPage(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the no-arg constructor, mContext is still null here, so the activity is used
        // instead.
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_layout_newspage, null);
        // Finding the views also builds all pages and the navigator, so a new set of child
        // fragments is created each time this view is made.
        findViewByIds(view);
        return view;
    }

    /**
     * @意图：根据id寻找视图
     */
    private void findViewByIds(View view) {
        initMagicIndicator(view);
    }


    // Both views must be found before setDatas runs, because setDatas uses both of them without
    // checking for null.
    private void initMagicIndicator(View rootView) {
        view_pager_fragment_news = (ViewPager) rootView.findViewById(R.id.view_pager_fragment_news);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.indicator_fragment_news);
        setDatas();
    }

    // new一些fragment add進AdapterFragmentNewsPage, 然后再new一个CommonNavigator
    private void setDatas() {
        FragmentNewsPageTwo fragmentNewsPageTwo = new FragmentNewsPageTwo(mContext);
        FragmentBigStar fragmentNewsPageThree = new FragmentBigStar(mContext);
        FragmentNewsPageFour fragmentNewsPageFour = new FragmentNewsPageFour(mContext);
        FragmentNewsPageFive fragmentNewsPageFive = new FragmentNewsPageFive(mContext);
        FragmentNewsPageSix fragmentNewsPageSix = new FragmentNewsPageSix(mContext);

        // The order in this array sets the page index: index 2 is FragmentNewsPageFour, which sits
        // under the third title.
        Fragment[] fragments = {fragmentNewsPageTwo, fragmentNewsPageThree, fragmentNewsPageFour, fragmentNewsPageFive, fragmentNewsPageSix};
        // The pages are nested in this fragment, so its child fragment manager holds them.
        view_pager_fragment_news.setAdapter(new AdapterFragmentNewsPage(getChildFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check guards the count, but the list is assigned at construction, so
                // the strip shows 5 titles.
                return titlesFragmentHomePageNews == null ? 0 : titlesFragmentHomePageNews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The text fades from black to white as its page becomes selected.
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(titlesFragmentHomePageNews.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager_fragment_news.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a line of fixed width under the selected title instead of one
                // as wide as the title. Here the width is 10dp in pixels; at a density of 3.0 that
                // is about 30 px.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10.0));
                linePagerIndicator.setColors(Color.WHITE);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator

        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, so five titles get four gaps.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable has no color set, so it only reserves space: each gap is 15dp wide.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15.0);
            }
        });

        // Moves the indicator to the selected title with a 300 ms overshoot animation. It gets
        // positions only from onPageSelected below, not from swipe offsets.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        view_pager_fragment_news.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng pairs onPageStart and onPageEnd by page name, so this string must stay identical
        // to the one used in onPause.
        MobclickAgent.onPageStart("新闻页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新闻页面");
    }
}
