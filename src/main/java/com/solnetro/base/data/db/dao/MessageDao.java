package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.message.Message;

import java.util.List;

/** The queries on the messages table that both databases run. */
public interface MessageDao extends BaseDao<Message> {
    List<Message> getAll();
}
