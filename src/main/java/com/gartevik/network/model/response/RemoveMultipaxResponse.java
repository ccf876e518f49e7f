/*
 * Response model with a list of TripWithTitle entries named removedMultipaxPNRs and an
 * allMultipaxUnlinked flag, alongside the base success flag and error lists.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.TripWithTitle;

import java.util.List;

public class RemoveMultipaxResponse extends BaseResponse {
    private List<TripWithTitle> removedMultipaxPNRs;
    /**
     * A primitive boolean, so it reads false whenever no value was ever set.
     */
    private boolean allMultipaxUnlinked;


    public List<TripWithTitle> getRemovedMultipaxPNRs() {
        return removedMultipaxPNRs;
    }

    public void setRemovedMultipaxPNRs(List<TripWithTitle> removedMultipaxPNRs) {
        this.removedMultipaxPNRs = removedMultipaxPNRs;
    }

    public boolean isAllMultipaxUnlinked() {
        return allMultipaxUnlinked;
    }

    public void setAllMultipaxUnlinked(boolean allMultipaxUnlinked) {
        this.allMultipaxUnlinked = allMultipaxUnlinked;
    }

}
