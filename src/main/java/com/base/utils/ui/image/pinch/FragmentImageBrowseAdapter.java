/*
 * Pager adapter over a fixed list of page fragments made in advance, plus the screen setup that
 * both browse activities share. show() sets the browse layout on the activity and builds the
 * adapter on its support fragment manager. It then attaches the adapter to the pager, moves to the
 * start page and only then adds the listener.
 */
package com.base.utils.ui.image.pinch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.base.utils.R;

import java.util.List;

/**
 * One FragmentImageBrowse page per image, for the image-browse screens.
 */
class FragmentImageBrowseAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    private FragmentImageBrowseAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // The list is kept as passed, not copied, and getItem and getCount read it live.
        this.fragments = fragments;
    }

    /**
     * Shows the pages in the screen's pager from the given position, with the screen's listener.
     */
    static FragmentImageBrowseAdapter show(FragmentActivity activity, List<Fragment> fragments,
                                           ViewPager.OnPageChangeListener listener, int position) {
        activity.setContentView(R.layout.activity_image_browse);
        FragmentImageBrowseAdapter adapter = new FragmentImageBrowseAdapter(activity.getSupportFragmentManager(), fragments);
        ViewPager viewPager = activity.findViewById(R.id.image_browse_view_pager);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an out-of-range position, so position 5 with two pages shows page 1.
        viewPager.setCurrentItem(position);
        // Registered after the first page is set: the listener reads the adapter from the activity,
        // which holds it only once this returns.
        viewPager.setOnPageChangeListener(listener);
        return adapter;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
