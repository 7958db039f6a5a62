/*
 * Approval-check response: the inherited status and message, plus a body holding a state and its
 * reason.
 */
package com.landetro.wowu.network.data;

public class ApprovalCheckData extends BaseData {

    public ResponseApprovalCheck body;

    public class ResponseApprovalCheck {
        public String state;
        public String reason;
    }
}
