/*
 * Wraps a list of camera sample items. Gson fills imageList from the JSON key image_list, and the
 * field stays null when that key is absent.
 */
package com.jalrarel.phonecompare.Application.network.response.cameraSamples;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CameraSamples implements Serializable {
    @Expose
    @SerializedName("image_list")
    private List<CameraSampleItems> imageList = null;

    public List<CameraSampleItems> getImageList() {
        return imageList;
    }

    public void setImageList(List<CameraSampleItems> imageList) {
        this.imageList = imageList;
    }


}
