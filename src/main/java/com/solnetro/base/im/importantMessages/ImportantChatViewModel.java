/*
 * Provides paged LiveData of the messages marked important in one conversation, cached in the view
 * model's scope.
 */
package com.solnetro.base.im.importantMessages;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import com.solnetro.base.data.db.repo.MessageRepo;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingConfig;

public class ImportantChatViewModel extends ViewModel {

    public LiveData loadImportantMessage(String target, boolean isGroup) {
        DataSource.Factory pagedMessageList;
        // isGroup selects the group or the one-to-one query for the same target id.
        if (isGroup) {
            pagedMessageList = MessageRepo.get().getAllImportantLivedPagedGroupMessage(target);
        } else {
            pagedMessageList = MessageRepo.get().getAllImportantLivedPagedSingleMessage(target);
        }
        // Pages of 20; each call builds a new Pager and LiveData, so observers should keep the
        // returned object rather than call again.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData((Flow) new Pager(new PagingConfig(20), pagedMessageList.asPagingSourceFactory()).getFlow()), ViewModelKt.getViewModelScope(this));
    }
}
