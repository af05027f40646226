package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.message.HiddenMessage;
import java.util.List;

/** The queries on HiddenMessage rows that both databases run. */
public interface HiddenMessageDao extends BaseDao<HiddenMessage> {
    void deleteAllHiddenMessage();

    void deleteByGroupId(String ss);

    void deleteByNumber(String ss);

    List<HiddenMessage> getAll();

    boolean checkIfHiddenChatByNumberAndEncryption(String number, int encryption);

    boolean checkIfHiddenChatByGroupId(String ss);

    int checkIfHiddenChatByNumber(String number);
}
