/*
 * Shows one image in a pinch-zoom view, either a drawable resource id or a path handed to Glide.
 * The static factories store the source in the arguments bundle. onCreateView inflates the layout
 * and finds the view, then onView, run from onViewCreated, loads the image and makes a tap finish
 * the host activity.
 */
package com.base.utils.ui.image.pinch;

import android.os.Bundle;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.utils.R;
import com.base.utils.base.BaseFragment;
import com.base.utils.ui.image.glide.GlideManager;

import java.util.Objects;

public class FragmentImageBrowse extends BaseFragment {

    private static final String KEY_IMAGE_STRING = "image_string";
    private static final String KEY_IMAGE_INT = "image_int";

    public PinchImageView pinchImageView;

    /**
     * Stores the id under its own key, and onView uses it whenever it reads back nonzero.
     */
    public static FragmentImageBrowse getInstance(@IntegerRes int resourceId) {
        FragmentImageBrowse fragment = new FragmentImageBrowse();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_IMAGE_INT, resourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FragmentImageBrowse getInstance(String path) {
        FragmentImageBrowse fragment = new FragmentImageBrowse();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE_STRING, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getImageString() {
        return getArguments() == null ? "" : getArguments().getString(KEY_IMAGE_STRING);
    }

    /**
     * Bundle.getInt yields 0 for a missing key too, and onView treats 0 as no resource and falls
     * back to the string path.
     */
    private int getImageInt() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_IMAGE_INT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_browse, container, false);
        // Must be assigned here, because onView runs later from onViewCreated and dereferences it.
        pinchImageView = view.findViewById(R.id.image_browse_pinch_image_view);

        // Empty hook for subclasses, called before the image is loaded.
        onData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onView();
    }

    public void onData() {

    }

    public void onView() {
        // Example: a fragment built by getInstance(String) has no int key, so this reads 0 and the
        // path goes to Glide.
        if (getImageInt() != 0){
            pinchImageView.setImageResource(getImageInt());
        }else {
            GlideManager.getInstance(baseContext).loadImage(getImageString(), pinchImageView);
        }

        // Tapping the image closes the hosting activity
        pinchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the fragment is no longer attached when the click
                // arrives.
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

}
