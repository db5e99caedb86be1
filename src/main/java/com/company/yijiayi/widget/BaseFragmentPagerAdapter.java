/*
 * Feeds a ViewPager from a list of fragments and a parallel list of titles. Both lists are kept by
 * reference rather than copied, so changes made to the caller's lists show up here.
 */
package com.company.yijiayi.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    private List<String> titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> list,List<String> titles) {
        super(fm);
        this.list=list;
        this.titles=titles;
    }

    /**
     * Positions outside the titles list are ignored; a valid change calls notifyDataSetChanged so
     * views bound to this adapter refresh.
     */
    public void setPageTitle(int position,String title){
        if(position>=0 && position<titles.size()){
            titles.set(position,title);
            notifyDataSetChanged();
        }

    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * titles needs at least as many entries as list, since getCount is taken from list.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


}
