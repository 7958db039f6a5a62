/*
 * Request body reporting one member: reportUserSeq identifies the member, reportType holds a list
 * of type strings and reportReason a text. All three fields are public, so they can still be
 * edited after construction and before serialization.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReportElement {
    @SerializedName("reportUserSeq")
    public int reportUserSeq;
    @SerializedName("reportType")
    public ArrayList<String> reportType;
    @SerializedName("reportReason")
    public String reportReason;

    /**
     * The reportType list is stored by reference.
     */
    public ReportElement(int reportUserSeq, ArrayList<String> reportType, String reportReason) {
        this.reportUserSeq = reportUserSeq;
        this.reportType = reportType;
        this.reportReason = reportReason;
    }
}
