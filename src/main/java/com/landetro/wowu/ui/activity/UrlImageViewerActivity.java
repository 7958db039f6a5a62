/*
 * Shows one image from a URL passed in the launching intent under "imgUrl". It loads the image
 * through GlideUtils into the image view with a grey drawable. It also passes a listener built
 * with the screen's display metrics.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.ui.glide.GlideUtils;

public class UrlImageViewerActivity extends BaseActivity {
    ImageView imageView;
    private final String TAG = UrlImageViewerActivity.class.getSimpleName();
    private LinearLayout imageLayout;
    private ScaleGestureDetector scaleDetector = null;
    /**
     * Starts empty and is replaced by the intent extra, which is null when the extra is absent.
     */
    private String imageUrl = "";

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_url_img_viewer);
        imageLayout = (LinearLayout) this.findViewById(R.id.url_img_view_layout);
        imageView = (ImageView) this.findViewById(R.id.url_img_view);
        Intent intent = this.getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("imgUrl");
        }

        // The screen is measured before loading so the listener is built with the current display
        // size.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer.MIN_VALUE is passed for both size arguments, and the same grey drawable serves
        // as both placeholder and error image.
        GlideUtils.displayImageFromUrl(Glide.with(this), imageUrl, imageView, Integer.MIN_VALUE, Integer.MIN_VALUE, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9, new UrlImageGlideListener(this, dm), 0);
    }

    protected void onDestroy() {
        super.onDestroy();
    }


    protected void onResume() {
        super.onResume();
    }

}
