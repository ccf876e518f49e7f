/*
 * Wraps a list of EncryptPair entries for JSON serialization.
 */
package com.gartevik.network.model.request;

import com.gartevik.network.model.common.EncryptPair;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EncryptValuesRequest extends BaseRequest {

    /**
     * The JSON key is kvPairs, not the field name; the list reference is kept without a copy, so
     * later edits to it show up in toString.
     */
    @SerializedName("kvPairs")
    private final List<EncryptPair> dataPairs;

    public EncryptValuesRequest(List<EncryptPair> dataPairs) {

        this.dataPairs = dataPairs;
    }

    public List<EncryptPair> getDataPairs() {
        return dataPairs;
    }
}
