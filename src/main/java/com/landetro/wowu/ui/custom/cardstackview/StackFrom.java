package com.landetro.wowu.ui.custom.cardstackview;

/**
 * Where the cards under the top card show from. With None they sit centred under it and are only
 * scaled down, so the translation interval moves them by 0.
 */
public enum StackFrom {
    None(0);

    /**
     * -1 shifts the lower cards up, 1 down, 0 not at all; multiplied by the translation interval.
     */
    final int sign;

    StackFrom(int sign) {
        this.sign = sign;
    }
}
