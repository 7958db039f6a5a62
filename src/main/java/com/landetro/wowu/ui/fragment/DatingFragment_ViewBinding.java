/*
 * Binds the dating screen's views into a DatingFragment and releases them again. The constructor
 * looks up eleven views by resource ID in the given source view and stores each in a field of the
 * target, and unbind sets those same eleven fields back to null and drops the target. Because
 * every lookup is required, the constructor must run on a source that already contains the whole
 * dating layout. unbind may be called only once per binding.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.cardstackview.CardStackView;

public class DatingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills. It is null after unbind, which is how a second
     * unbind call is detected.
     */
    private com.landetro.wowu.ui.fragment.DatingFragment target;

    @UiThread
    public DatingFragment_ViewBinding(com.landetro.wowu.ui.fragment.DatingFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException if the ID is absent from
        // source or the view has a different type. The quoted field name is what appears in that
        // error message.
        target.mDatingLayout = Utils.findRequiredViewAsType(source, R.id.frag_dating_layout, "field 'mDatingLayout'", RelativeLayout.class);
        target.mCardStackView = Utils.findRequiredViewAsType(source, R.id.frag_main_dating_card_stack_view, "field 'mCardStackView'", CardStackView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_dating_list_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_dating_list_empty_image, "field 'mEmptyImage'", ImageView.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.frag_dating_list_empty_text, "field 'mEmptyText'", TextView.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.frag_dating_info_text_layout, "field 'mInfoLayout'", LinearLayout.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.frag_dating_info_text, "field 'mInfoText'", TextView.class);
        target.mBigWow = Utils.findRequiredViewAsType(source, R.id.frag_dating_wow, "field 'mBigWow'", ImageView.class);
        target.mBigFlower = Utils.findRequiredViewAsType(source, R.id.frag_dating_flower, "field 'mBigFlower'", ImageView.class);
        target.mRightOverlayImage = Utils.findRequiredViewAsType(source, R.id.right_overlay_image, "field 'mRightOverlayImage'", ImageView.class);
        target.mLeftOverlayImage = Utils.findRequiredViewAsType(source, R.id.left_overlay_image, "field 'mLeftOverlayImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.landetro.wowu.ui.fragment.DatingFragment target = this.target;
        // A second call throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binding no longer holds
        // the fragment even if a later step fails.
        this.target = null;

        target.mDatingLayout = null;
        target.mCardStackView = null;
        target.mEmptyLayout = null;
        target.mEmptyImage = null;
        target.mEmptyText = null;
        target.mInfoLayout = null;
        target.mInfoText = null;
        target.mBigWow = null;
        target.mBigFlower = null;
        target.mRightOverlayImage = null;
        target.mLeftOverlayImage = null;
    }
}
