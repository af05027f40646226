package com.solnetro.base.im.importantMessages;

import androidx.lifecycle.p1_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.r_2;
import androidx.paging.DataSource;
import androidx.paging.g2_2;
import androidx.paging.l1_2;
import androidx.paging.l_2;

import com.solnetro.base.data.db.repo.MessageRepo;

import kotlinx.coroutines.flow.g_2;

public class ImportantChatViewModel extends p1_2 {

    /**
     * isGroup picks which repository query reads target, so it must match the kind of chat that
     * target names. Each call builds a new paged stream.
     */
    public q0_2 loadImportantMessage(String target, boolean isGroup) {
        DataSource.Factory pagedMessageList;
        if (isGroup) {
            pagedMessageList = MessageRepo.get().getAllImportantLivedPagedGroupMessage(target);
        } else {
            pagedMessageList = MessageRepo.get().getAllImportantLivedPagedSingleMessage(target);
        }
        return l_2.b(r_2.b((g_2) new l1_2(new g2_2(20), pagedMessageList.asPagingSourceFactory()).a), r_2.m(this));
    }
}
