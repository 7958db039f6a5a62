/*
 * Status code and message shared by the response classes that extend this one.
 */
package com.landetro.wowu.network.data;

public class BaseData {
    public int status;
    public String message;
}
