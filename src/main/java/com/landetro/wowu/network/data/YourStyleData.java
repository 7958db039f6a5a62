/*
 * Response whose body holds a list of SearchMemberInfo entries.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

public class YourStyleData extends BaseData {
    public ResponseYourStyle body;

    public class ResponseYourStyle {
        public ArrayList<SearchMemberInfo> list;
    }
}
