/*
 * Common abstract parent of the full and missed call log ViewModels; it adds nothing to
 * FilteredPagingViewModel, and each subclass supplies prepareFilteredData.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.FilteredPagingViewModel;

public abstract class BaseCallLogViewModel extends FilteredPagingViewModel {
}
