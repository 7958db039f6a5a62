package com.landetro.wowu.ui.custom.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The side a card leaves the stack by. toString() gives the constant's name ("Left", "Right",
 * "Top"), which the screens compare against.
 */
public enum Direction {
    Left,
    Right,
    Top;

    /**
     * The two sideways directions, for CardStackLayoutManager.setDirections.
     */
    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
}
