/*
 * Gives the app one shared entry point for voice mail storage. Every data method forwards straight
 * to the voice mail DAO obtained from AppDatabase.get(). The repository keeps no state or cache of
 * its own, so results and threading rules are those of the DAO.
 */
package com.solnetro.base.data.db.repo;

import androidx.paging.DataSource;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.VoiceMail;

import java.util.List;

public class VoiceMailRepo {

     /**
      * Created eagerly when the class loads, so get() never returns null.
      */
     private static final VoiceMailRepo ourInstance = new VoiceMailRepo();

     public static VoiceMailRepo get() {
          return ourInstance;
     }

     private VoiceMailRepo() {
     }


     /**
      * Returns a Paging data source factory rather than a list, so callers can build pages lazily
      * from the table.
      */
     public DataSource.Factory<Integer, VoiceMail> getAll() {
          return AppDatabase.get().voiceMailDao().getAllVoiceMail();
     }

     public void insert(List<VoiceMail> vmList) {
          AppDatabase.get().voiceMailDao().insertAll(vmList);
     }

     public void deleteAll() {
          AppDatabase.get().voiceMailDao().deleteAll();
     }

     public void deleteVoiceMail(VoiceMail voiceMail) {
          AppDatabase.get().voiceMailDao().delete(voiceMail);
     }

     public List<VoiceMail> getStaticVoiceMails() {
          return AppDatabase.get().voiceMailDao().getStaticVoiceMails();
     }

     public boolean isVoiceMailExist() {
          return AppDatabase.get().voiceMailDao().isVoiceMailExist();
     }
}
