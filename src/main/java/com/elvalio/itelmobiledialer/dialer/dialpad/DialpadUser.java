package com.elvalio.itelmobiledialer.dialer.dialpad;

/**
 * The signed-in user as the dialpad side sees it: the SIP user name and password, the name that
 * authenticates, and the display name and phone number shown for the user. Any field may be null.
 */
public final class DialpadUser {

    public String authUserName;
    public String userName;
    public String password;
    public String displayName;
    public String phoneNumber;

}
