/*
 * Response for a photo update whose body returns the index as a string.
 */
package com.landetro.wowu.network.data;

public class UpdatePhotoData extends BaseData {
    public ResponseUpdatePhoto body;

    public class ResponseUpdatePhoto {
        public String index;
    }
}
