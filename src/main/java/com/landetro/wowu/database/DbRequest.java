/*
 * Pairs a request type code with its data object, which QueryGenerator reads.
 */
package com.landetro.wowu.database;

public class DbRequest {

    public int requestType = 0;
    public Object requestData = null;

    public DbRequest(int type, Object data) {
        this.requestType = type;
        this.requestData = data;
    }

}
