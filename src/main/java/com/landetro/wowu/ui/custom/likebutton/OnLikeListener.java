package com.landetro.wowu.ui.custom.likebutton;

/**
 * Told when a tap turns a LikeButton on (liked) or off (unLiked).
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
