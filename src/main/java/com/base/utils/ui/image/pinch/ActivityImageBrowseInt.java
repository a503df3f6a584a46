/*
 * Screen that pages through drawable resource ids. start() puts the id list and the first page
 * into the intent. onCreate turns each id into a FragmentImageBrowse page, then passes the pages,
 * that position and a new ActivityImageBrowseInt$1 to FragmentImageBrowseAdapter.show, which lays
 * out and fills the pager. The static position and the two static accessors let other classes in
 * the package update the current page and reach the adapter.
 */
package com.base.utils.ui.image.pinch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Browses images given as drawable resource ids, one page each. A tap on an image closes it.
 */
public class ActivityImageBrowseInt extends FragmentActivity {

    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";

    /**
     * The page shown, kept by the page listener ActivityImageBrowseInt$1.
     */
    static int position;

    private FragmentImageBrowseAdapter adapter;

    public static void start(Context context, ArrayList<Integer> resourceIds, int position) {
        Intent intent = new Intent(context, ActivityImageBrowseInt.class);
        intent.putIntegerArrayListExtra(KEY_IMAGES, resourceIds);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        // Needs the list extra that start() adds; without it the loop gets null and throws.
        for (int resourceId : getIntent().getIntegerArrayListExtra(KEY_IMAGES)) {
            fragments.add(FragmentImageBrowse.getInstance(resourceId));
        }
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        adapter = FragmentImageBrowseAdapter.show(this, fragments, new ActivityImageBrowseInt$1(this), position);
    }

    static int access$002(int position) {
        return ActivityImageBrowseInt.position = position;
    }

    static FragmentImageBrowseAdapter access$100(ActivityImageBrowseInt activity) {
        return activity.adapter;
    }
}
