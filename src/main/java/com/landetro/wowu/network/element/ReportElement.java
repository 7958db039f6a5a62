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
     * seq becomes reportUserSeq, the list becomes reportType and code becomes reportReason; the
     * list is stored by reference.
     */
    public ReportElement(int seq, ArrayList<String> res, String code) {
        reportUserSeq = seq;
        reportType = res;
        reportReason = code;
    }
}
