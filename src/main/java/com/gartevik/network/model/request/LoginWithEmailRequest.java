package com.gartevik.network.model.request;

public class LoginWithEmailRequest extends BaseRequest {

    /**
     * The user id and the password are final constructor arguments. Only the triplist window can
     * be changed afterwards.
     */
    private final String userId;

    private final String password;

    /**
     * Which trips the login answer carries in its triplist. Null means the field is not sent.
     */
    private TriplistTimeWindow triplistTimeWindow;

    /**
     * The triplist window is left null here, so it is sent only if setTriplistTimeWindow is
     * called.
     */
    public LoginWithEmailRequest(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public TriplistTimeWindow getTriplistTimeWindow() {
        return triplistTimeWindow;
    }

    public void setTriplistTimeWindow(TriplistTimeWindow triplistTimeWindow) {
        this.triplistTimeWindow = triplistTimeWindow;
    }
}
