/*
 * A Runnable that starts the dialog's star animation at index on the matching star image, but only
 * while the dialog is still added.
 */
package com.landetro.wowu.ui.custom;

class AnimationStarter implements Runnable {

    final int index;
    final CustomDialog dialog;

    AnimationStarter(CustomDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override public void run() {
        if (dialog.isAdded()) {
            dialog.starOnImages[index].startAnimation(dialog.starAnimations[index]);
        }
    }
}
