/*
 * Feeds a tab pager from caller-supplied fragment and title lists, clamping every position into
 * the lists' range. A null slot in the fragment list is filled on demand with a YZShopFragment
 * whose URL argument comes from ShopConfig for that tab.
 */
package com.dalrotor.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalrotor.ui.shop.level1.YZShopFragment;

import core.common.config.ShopConfig;

import java.util.List;

/**
 * @Description：home tab 适配器
 */
public class TabViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {

        // A null list yields no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int positon) {
        //限定下标范围，防止越界
        positon = Math.min(positon, fragments.size() - 1);
        // Example: with three fragments, position 5 becomes min(5, 2) = 2 and position -1 becomes
        // 0.
        positon = Math.max(positon, 0);
        Fragment fragment = fragments.get(positon);
        if (fragment == null) {
            // The created fragment is returned without being stored in fragments.
            switch (positon) {
                case 1:
                    fragment = YZShopFragment.newInstance(positon, ShopConfig.getSecondTabType());
                    break;
                case 2:
                    fragment = YZShopFragment.newInstance(positon, ShopConfig.getThirdTabType());
                    break;
                case 3:
                    fragment = YZShopFragment.newInstance(positon, ShopConfig.getFourthTabType());
                    break;
                // Position 0, and any clamped position above 3, uses the first tab's type.
                case 0:
                default:
                    fragment = YZShopFragment.newInstance(positon, ShopConfig.getFirstTabType());
                    break;
            }

        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            position = Math.min(position, titles.size() - 1);
            position = Math.max(position, 0);
            // A null entry shows four dots, while a null titles list shows three.
            return titles.get(position) == null ? "...." : titles.get(position);
        }
        return "...";
    }


}
