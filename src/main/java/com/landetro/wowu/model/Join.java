package com.landetro.wowu.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One step of the sign-up conversation (assets join_info_man.xml / join_info_woman.xml).
 * text names the string resource of the bubble. A duration of 0 waits for the member's input
 * through the panel of the phase; any other duration moves on after that many milliseconds.
 * response marks a bubble on the member's side.
 */
@Root(name = "join")
public class Join {
    @Attribute
    public String phase;

    @Attribute
    public String text;

    @Attribute
    public int duration;

    @Attribute(required = false)
    public boolean response;
}
