/*
 * Response for a photo removal whose body carries the photo list as strings.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

public class RemovePhotoData extends BaseData {
    public ResponseRemovePhoto body;

    public class ResponseRemovePhoto {
        public ArrayList<String> photos;
    }
}
