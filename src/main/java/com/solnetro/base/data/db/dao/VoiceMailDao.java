/*
 * Declares the voice mail data-access contract on top of BaseDao: full-list and paged reads, bulk
 * and by-id deletion, and an existence check.
 */
package com.solnetro.base.data.db.dao;

import androidx.paging.DataSource;

import com.solnetro.base.data.db.entities.VoiceMail;

import java.util.List;

public interface VoiceMailDao extends BaseDao<VoiceMail> {
    List<VoiceMail> getAll();
    DataSource.Factory getAllVoiceMail();

    public void deleteAll();


    public void deleteById(String voiceMailId);

    public int deleteAllVoiceMails();

    public List<VoiceMail> getStaticVoiceMails();

    public boolean isVoiceMailExist();
}
