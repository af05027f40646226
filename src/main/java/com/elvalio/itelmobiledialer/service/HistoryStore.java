package com.elvalio.itelmobiledialer.service;

import java.util.ArrayList;

import app.calllog.MessageEntry;

/** Stores the chat history that the IM server sent: single chats and group chats. */
public interface HistoryStore
{
    void addMessageEntries(ArrayList<MessageEntry> entries);

    void addGroupMessageEntries(ArrayList<MessageEntry> entries);
}
