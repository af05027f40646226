/*
 * Callback contract the history-fetch side uses to reach the app. It covers storing fetched
 * message entries for users and groups, finding oldest dates and existing messages, decrypting,
 * creating and querying groups, downloading files, and reading settings such as auto-download,
 * storage permission and adjusted time.
 */
package com.elvalio.itelmobiledialer.imbackend.listeners;

import android.content.Context;

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.WSMessage;

import java.io.File;
import java.util.ArrayList;

import app.calllog.MessageEntry;

public interface HistoryFetchListeners {

    void CreateHistoryFetchMessageForUser(ArrayList<MessageEntry> messageEntries);
    void CreateHistoryFetchMessageForGroup(ArrayList<MessageEntry> messageEntries);
    /**
     * These return boxed Long and Boolean, so an implementation may return null, and a caller that
     * unboxes the result must allow for that.
     */
    Long getOldestMessageDateForGroup(String groupId);
    Long getOldestMessageDateForUser(String callerId);
    Boolean isMessageExistsForGroup(String groupId);
    Boolean isMessageExistsForUser(String callerId);
    String getDecryptedMessageForGroup(String callerId,String msgId);
    String getDecryptedMessageForUser(String msgId);
    void markAsDeleted(String msgId);
    void updateDeliveryStatus(String messageId, Short status);
    Boolean checkForGroup(String id);
    void createGroup(String group_Id, String group_type, String group_subject,
                     String group_owner, String participants, int participantsCount,String nickNameString,int status);
    void queryGroupInfo(String group_Id);
    WSMessage getMessagebyCallID(String callId);
    Boolean isActive(String subId,String subType, int source);
    String getQuoteData(String msgId, int GroupType);
    Boolean isMessageAlreadyInDb(String msgId);
    Boolean alreadyGotFromMainHistory(Long date,Long timeStamp,String type);
    void downloadFile(String downloadLink, File destinationFile, String fileName,boolean autoDownload,boolean newDownloadOnly);
    Boolean isFileAutoDownloadEnabled();
    Boolean hasStoragePermission();
    String getAppName();
    Long getAdjustedTime();
    Context getConext();

}
