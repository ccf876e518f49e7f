/*
 * UserInfo subtype that adds a Triplist, with a factory that builds one from a plain UserInfo.
 */
package com.gartevik.network.model.common;

public class UserInfoWithTriplist extends UserInfo {

    private Triplist triplist;

    public Triplist getTriplist() {
        return triplist;
    }

    public void setTriplist(Triplist triplist) {
        this.triplist = triplist;
    }

    /**
     * Copies eight properties from the parent through its getters. The triplist stays null until
     * setTriplist is called, and any other UserInfo state keeps the new object's defaults. A null
     * userInfo throws NullPointerException at the first getter call.
     */
    public static UserInfoWithTriplist fromParent(UserInfo userInfo) {
        final UserInfoWithTriplist userInfoWithTriplist = new UserInfoWithTriplist();
        userInfoWithTriplist.setFirstName(userInfo.getFirstName());
        userInfoWithTriplist.setLastName(userInfo.getLastName());
        userInfoWithTriplist.setMobileCountryCode(userInfo.getMobileCountryCode());
        userInfoWithTriplist.setMobilePhoneNumber(userInfo.getMobilePhoneNumber());
        userInfoWithTriplist.setTermsAndConditionsAccepted(userInfo.getTermsAndConditionsAccepted());
        userInfoWithTriplist.setDevices(userInfo.getDevices());
        userInfoWithTriplist.setNotificationSettings(userInfo.getNotificationSettings());
        userInfoWithTriplist.setUserId(userInfo.getUserId());
        return userInfoWithTriplist;
    }

}
