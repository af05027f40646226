package com.elvalio.itelmobiledialer.service.dialerService;

/** Work that is handed to the running dialer service: a profile picture to fetch, a subscriber to add. */
public enum DialerServiceTasks {
    DownloadProfilePicture,
    AddSubscriber
}
