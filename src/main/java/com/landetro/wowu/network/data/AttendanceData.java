/*
 * Attendance response whose body carries only a point value, held as text.
 */
package com.landetro.wowu.network.data;

public class AttendanceData extends BaseData {
    public ResponseAttendance body;

    public class ResponseAttendance {
        public String point;
    }
}
