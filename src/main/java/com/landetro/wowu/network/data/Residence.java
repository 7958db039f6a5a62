/*
 * Plain holder for a place split into state, city and nation strings.
 */
package com.landetro.wowu.network.data;

public class Residence {
    public String state;
    public String city;
    public String nation;
}
