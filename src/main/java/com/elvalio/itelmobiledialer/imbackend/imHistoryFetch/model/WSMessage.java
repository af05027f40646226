package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model;

/** What history fetch needs to know of a stored message: its delivery status and its file. */
public class WSMessage {
    public int deliveryStatus;
    public String filePath;
}
