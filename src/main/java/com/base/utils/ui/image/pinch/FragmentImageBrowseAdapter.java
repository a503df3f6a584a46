package com.base.utils.ui.image.pinch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One FragmentImageBrowse page per image, for the image-browse screens.
 */
class FragmentImageBrowseAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    FragmentImageBrowseAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
