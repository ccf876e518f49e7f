package com.gartevik.network.model.common;

/**
 * Social sign-in: the token the network gave the app and which network it came from. The type
 * goes on the wire by constant name.
 */
public class SocialNetwork {

    private String token;

    private Type type;

    public SocialNetwork() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Renaming a constant changes the value sent on the wire, since the type goes by constant
     * name.
     */
    public enum Type {
        Google,
        Facebook
    }

}
