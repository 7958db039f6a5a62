/*
 * Runnable that scrolls MyFragment's scroll view back to its top-left corner; showProfile posts
 * it.
 */
package com.landetro.wowu.ui.fragment;

class ScrollToTopRunnable implements Runnable
{
    final MyFragment fragment;

    ScrollToTopRunnable( MyFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.mScrollView.scrollTo( 0,0 );
    }
}
