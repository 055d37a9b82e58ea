/*
 * Feeds a FragmentStatePagerAdapter with tab fragments and titles from two lists the caller passes
 * in, which are kept by reference. A null fragment slot is filled with a new ShopFragment whose
 * URL depends on the position, and out-of-range positions are clamped to the list bounds.
 */
package app.ui.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.config.AppConfig;
import app.shop.home.ShopFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Clamps into 0..size-1, e.g. position 7 with 4 fragments becomes 3 and -1 becomes 0.
        position = Math.max(Math.min(position, fragments.size() - 1), 0);
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            // Positions 1, 2 and 3 get the category, cart and member-center URLs, and 0 gets the
            // home URL; the new fragment is not written back into the list, so a later call for
            // that slot builds another one.
            fragment = ShopFragment.newInstance(position,
                    position == 1 ? AppConfig.getCategoryUrl() :
                            position == 2 ? AppConfig.getCartUrl() :
                                    position == 3 ? AppConfig.getMemberCenterUrl() :
                                            AppConfig.getHomeUrl());
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            position = Math.max(Math.min(position, titles.size() - 1), 0);
            // A null entry shows four dots, while a null titles list shows three.
            return titles.get(position) == null ? "...." : titles.get(position);
        }
        return "...";
    }

}
