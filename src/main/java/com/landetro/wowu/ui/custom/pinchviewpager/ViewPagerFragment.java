package com.landetro.wowu.ui.custom.pinchviewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the full-screen image pager: the image at the given url, loaded by Glide into a
 * PhotoView, which zooms by pinch and double tap.
 */
public class ViewPagerFragment extends Fragment {
    private static final String KEY_ASSET = "asset";

    /**
     * Kept in the arguments, so a page the pager recreates from saved state loads the same image.
     * Must be called before the fragment is added.
     */
    public void setAsset(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_ASSET, url);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PhotoView photoView = new PhotoView(getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String url = getArguments() != null ? getArguments().getString(KEY_ASSET) : null;
        Glide.with(this).load(url).into(photoView);
        return photoView;
    }
}
