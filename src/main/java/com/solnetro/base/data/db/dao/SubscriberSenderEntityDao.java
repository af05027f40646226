/*
 * Declares the operations the data layer can run on SubscriberSenderEntity rows, on top of the
 * generic ones inherited from BaseDao. Its queries take a row limit, a packet id or a caller id,
 * and return processed numbers or caller ids as strings, or ProcessedNumberNamePair results. The
 * remaining methods are void status and deletion updates keyed by subscriber id or caller id, and
 * deleteAll returns an int.
 */
package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.subscribe.SubscriberSenderEntity;
import com.solnetro.base.data.db.repo.ProcessedNumberNamePair;

import java.util.List;

/**
 * Information:- This is used for all the Subscribe and UnSubscribe SenderDao.
 * */
public interface SubscriberSenderEntityDao extends BaseDao<SubscriberSenderEntity> {

    /** Return the entire list of SubscriberSenderEntity
     * @return the entire list of SubscriberSenderEntity
     */
    List<SubscriberSenderEntity> getAll();

    List<String> getSubscriberProcessedNumberForCallerIdAllocation(int limit);

    List<String> getCallerIdForSubscriberPacket(long id);

    List<String> getUnSubscriberProcessedNumberForCallerIdAllocation(int limit);

    List<String> getCallerIdForUnSubscriberPacket(long id);

    void sentMessageForCallerId(String id,long update_call_id);

    void setCallerId(String id,List<String> numbers);

    void receivedSubscriberMessageError(String subscriberId);

    void receivedSubscriberMessage(String subscriberId);

    void receivedUnSubscriberMessage(String subscriberId);

    void handlerForNumberDeleted();

    void handlerForSendSubscriberNumberDeleted();

    public void resetAllSubscriberStatus();

    List<ProcessedNumberNamePair> getNewNumberList();

    int  deleteAll();

    List<ProcessedNumberNamePair> getNameAndNumberPairForCallerId(String callerId);

}
