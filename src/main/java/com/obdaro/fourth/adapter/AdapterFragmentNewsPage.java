/*
 * Serves a fixed array of fragments to a pager, with each page position used directly as an index
 * into the caller's array and the page count taken from its length.
 */
package com.obdaro.fourth.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AdapterFragmentNewsPage extends FragmentPagerAdapter {
    private Fragment[] fragmentsNews = null;


    public AdapterFragmentNewsPage(FragmentManager fm, Fragment[] fragmentsNews) {
        super(fm);
        this.fragmentsNews = fragmentsNews;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsNews[position];
    }

    @Override
    public int getCount() {
        return fragmentsNews.length;
    }
}
