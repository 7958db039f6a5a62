package com.landetro.wowu.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

/**
 * The sign-up conversation; a step's position in the list is its index in JoinActivity.
 */
@Root(name = "joinList")
public class JoinList {
    @ElementList(inline = true, entry = "join")
    public ArrayList<Join> joinList;
}
