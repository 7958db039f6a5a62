package com.landetro.wowu.ui.custom.likebutton;

/**
 * Told when a LikeButton's like animation has finished.
 */
public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
