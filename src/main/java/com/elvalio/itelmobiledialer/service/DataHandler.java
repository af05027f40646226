package com.elvalio.itelmobiledialer.service;

import com.solnetro.base.data.db.repo.MessageRepo;

/**
 * The app's message store as the signalling layer reaches it (SIPProvider.getServices()): a message
 * its sender deleted for everyone is shown as deleted here too.
 */
public class DataHandler
{
    public void onMessageDeleted(String callId)
    {
        MessageRepo.get().markAsDeleted(callId);
    }
}
