/*
 * Screen that pages through images named by file path or http url, built the same way as
 * ActivityImageBrowseInt but with strings. start() packs the list and the start page into the
 * intent. onCreate makes one FragmentImageBrowse page per string and has
 * FragmentImageBrowseAdapter.show build the pager with the listener ActivityImageBrowseUrl$1.
 * position is static, so every open instance of this screen shares it, and access$002 and
 * access$100 expose it and the adapter within the package.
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
 * Browses images given as file paths or http urls, one page each. A tap on an image closes it.
 */
public class ActivityImageBrowseUrl extends FragmentActivity {

    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";

    /**
     * The page shown, kept by the page listener ActivityImageBrowseUrl$1.
     */
    static int position;

    private FragmentImageBrowseAdapter adapter;

    public static void start(Context context, ArrayList<String> paths, int position) {
        Intent intent = new Intent(context, ActivityImageBrowseUrl.class);
        intent.putStringArrayListExtra(KEY_IMAGES, paths);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        for (String path : getIntent().getStringArrayListExtra(KEY_IMAGES)) {
            fragments.add(FragmentImageBrowse.getInstance(path));
        }
        // A missing position extra opens the first page.
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        adapter = FragmentImageBrowseAdapter.show(this, fragments, new ActivityImageBrowseUrl$1(this), position);
    }

    static int access$002(int position) {
        return ActivityImageBrowseUrl.position = position;
    }

    static FragmentImageBrowseAdapter access$100(ActivityImageBrowseUrl activity) {
        return activity.adapter;
    }
}
