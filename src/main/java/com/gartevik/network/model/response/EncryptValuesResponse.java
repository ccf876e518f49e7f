/*
 * Response model carrying encrypted key/value pairs on top of the base success flag and error
 * lists.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.EncryptPair;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EncryptValuesResponse extends BaseResponse {

    /**
     * Gson fills this field from the JSON key kvPairs, not from its Java name.
     */
    @SerializedName("kvPairs")
    private List<EncryptPair> encryptedValues;

    public List<EncryptPair> getEncryptedValues() {
        return encryptedValues;
    }

    public void setEncryptedValues(List<EncryptPair> encryptedValues) {
        this.encryptedValues = encryptedValues;
    }
}
