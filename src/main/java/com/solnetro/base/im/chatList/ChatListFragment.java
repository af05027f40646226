/*
 * Shows a paged, searchable chat list whose rows come from one of four view models, chosen by the
 * list type argument. onCreateView builds the binding and adapter. loadData, called on a chat
 * search or on a resume with no rows, creates and observes the view model once and pushes the
 * search string into it. Each page update records the first visible row, checks the empty layout
 * after 500 ms and scrolls back to that row after 100 ms. triggerRefresh requests history for the
 * stored time pairs on the executor and stops the refresh spinner two seconds later. A receiver
 * registered from onStart to onStop redraws the rows when group calls are fetched.
 */
package com.solnetro.base.im.chatList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.common.constants.FeatureFlags;
import crypto.FieldMath;
import app.messaging.image.ChatState;
import app.res.StringRes;
import app.search.BaseSearchFragment;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.ImTimePair;
import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.repo.ImTimePairRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.PagedChatListAdapter;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.databinding.ChatListFragmentBinding;
import com.solnetro.base.util.Delayer;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.types.SearchEvent;
import com.elvalio.itelmobiledialer.util.ChatListItem;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.GroupCallJoiner;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import kotlin.Unit;

public class ChatListFragment extends BaseSearchFragment {

    /**
     * Argument key that getInstance writes the list type under and onCreate reads it back from.
     */
    private static String LIST_TYPE_KEY = "list_type_key";
    /**
     * Stays 0 when the fragment has no arguments, and 0 selects the all-chats model.
     */
    private int listType;
    private ChatListFragmentBinding binding;
    private PagedChatListAdapter adapter;
    /**
     * Null until prepareViewModel runs, which loadData triggers on its first call only.
     */
    private ChatListViewModel model;

    public ChatListFragment() {
    }

    /**
     * Passing the type through the arguments bundle, not a field, lets it survive when the system
     * recreates the fragment.
     */
    public static Fragment getInstance(int listType) {
        Fragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE_KEY, listType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the join-conference callback is overridden; requireActivity throws if the fragment is
     * no longer attached when a row is tapped.
     */
    private final PagedChatListAdapter.ChatListItemClickListener chatListItemClickListener =
            new PagedChatListAdapter.ChatListItemClickListener() {
                @Override
                public void onJoinConferenceCall(String destination) {
                    GroupCallJoiner.joinGroupCall(requireActivity(), destination);
                }
            };

    private final BroadcastReceiver chatWindowMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final Bundle bundle = intent.getExtras();

            // Intents without extras are ignored. Any intent with the fetchRunningGroupCalls key
            // redraws every row, whatever the key's value.
            if (bundle == null) {
                return;
            } else {
                if (bundle.containsKey("fetchRunningGroupCalls")) {
                    Timber.d("fetchRunningGroupCalls");
                    ChatListFragment.this.adapter.notifyDataSetChanged();
                }
            }

        }
    };

    /**
     * These static methods give helper objects such as the dispatcher, supplier and timer task a
     * way into the private members below; each one forwards directly.
     */
    public static void triggerRefresh(ChatListFragment fragment) {
        fragment.refreshInBackground();
    }

    public static void submitPagingData(ChatListFragment fragment, PagingData pagingData) {
        fragment.applyPagingData(pagingData);
    }

    /**
     * Touches no fragment state: it replaces the contents of the shared ChatState.pendingDownloads
     * list with the given pairs.
     */
    public static void onTimePairsChanged(List<ImTimePair> timePairs) {
        copyTimePairs(timePairs);
    }

    public static void updateEmptyState(ChatListFragment fragment) {
        fragment.updateEmptyLayout();
    }

    public static void reportTimePairsAndSchedule(ChatListFragment fragment) {
        fragment.fetchHistoryForTimePairs();
    }

    public static Unit onPagesUpdated(ChatListFragment fragment, int[] position) {
        return fragment.handlePagesUpdated(position);
    }

    public static void scrollToPosition(ChatListFragment fragment, int position) {
        fragment.scrollListTo(position);
    }

    public static PagedChatListAdapter getAdapter(ChatListFragment fragment) {
        return fragment.adapter;
    }

    public static ChatListFragmentBinding getBinding(ChatListFragment fragment) {
        return fragment.binding;
    }

    @Override
    public void loadData() {
        // The model is created only on the first call, so the filter chain and observers are set
        // up once and reused by later searches.
        if (model == null) {
            prepareViewModel();
        }
        Timber.i("Dashboard Search : Chat List Fragment Load data");
        model.filter(currentSearchString);
        // adapter is assigned in onCreateView, so loadData must not run before the view exists.
        adapter.setSearchString(currentSearchString);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to 0, the all-chats type.
            listType = getArguments().getInt(LIST_TYPE_KEY, 0);
        }

        ImMessageSender.getInstance();
        Timber.d("sendBroadcastFetchRequest");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_list_fragment, container, false);

        // list type 2 is the SMS list
        adapter = new PagedChatListAdapter(requireActivity(),
                listType == 2, chatListItemClickListener);

        // One-element array shared with the page-update callback so the first visible row persists
        // between updates; it starts at 0, so while the list is empty the scroll target is row 0.
        final int[] position = {0};
        adapter.addOnPagesUpdatedListener(new ChatListSupplier(this, position, 0));

        // Row dividers are added only for these three chat-list styles.
        if (ViewConfig.getChatList() == GuiType.Vertex
                || ViewConfig.getChatList() == GuiType.TCell
                || ViewConfig.getChatList() == GuiType.TelePort) {
            if (getContext() != null)
                binding.list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }

        // Pull-to-refresh is turned off once the oldest thread has been fetched or when history
        // sync is disabled.
        if (PreferenceDataManager.isOldestThreadFetched()
                || !FeatureFlags.historySyncEnabled) {
            binding.rvMessagesSwipeToRefresh.setEnabled(false);
        }
        // Without an item animator, page updates redraw rows without change animations.
        binding.list.setItemAnimator(null);
        binding.list.setAdapter(adapter);

        binding.rvMessagesSwipeToRefresh.setOnRefreshListener(new ChatListFragmentListener(this));

        return binding.getRoot();
    }

    private void handleEmptyChatLayout(int itemCount) {
        // The description switches to the empty-search text only while a search string is set.
        if (itemCount == 0) {
            binding.emptyChatLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentSearchString)) {
                binding.emptyChatLayout.setEmptyDesc(getString(StringRes.empty_search_list));
            }
        } else {
            binding.emptyChatLayout.setVisibility(View.GONE);
        }
    }

    private void updateEmptyLayout() {
        handleEmptyChatLayout(adapter.getItemCount());
    }

    private void scrollListTo(int position) {
        binding.list.scrollToPosition(position);
    }

    /**
     * Example: with 40 rows and the 12th row shown first, position[0] becomes 11, the empty layout
     * is checked after 500 ms and the list scrolls back to row 11 after 100 ms.
     * findFirstVisibleItemPosition returns -1 when no row is laid out, which skips the scroll.
     */
    private Unit handlePagesUpdated(int[] position) {
        Timber.d(model.totalCount.getValue() + " chat watchViewModel: " + adapter.getItemCount());
        if (adapter.getItemCount() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
            if (layoutManager != null) {
                position[0] = layoutManager.findFirstVisibleItemPosition();
            }
        }
        Delayer.get().runInGUIAfter(new ChatListDispatcher(this, 1), 500);
        int firstPosition = position[0];
        if (firstPosition >= 0) {
            Delayer.get().waitInBackGroundAndRunInGui(new DelayedDispatch(firstPosition, 0, this), 100);
        }
        // The progress bar is hidden on every update, whether the list is empty or not.
        binding.progressBar.setVisibility(View.GONE);

        return null;
    }

    // Requests history from each known time pair, then stops the refresh indicator later.
    private void fetchHistoryForTimePairs() {
        // Nothing is requested while fetching is disabled, but the spinner is still stopped after
        // 2 s.
        if (ChatState.fetchEnabled) {
            ArrayList<ImTimePair> timePairs = ChatState.pendingDownloads;
            for (ImTimePair pair : timePairs) {
                // Pairs whose start time is not positive are skipped.
                if (pair.getFromTime().getTime() > 0L) {
                    FieldMath.requestTargetHistory(pair.getFromTime().getTime(), false, "-1");
                }
            }
            // With no stored pairs, one request is made from the adjusted preference time instead.
            // A non-empty list whose pairs all start at 0 makes no request at all.
            if (timePairs.size() == 0) {
                FieldMath.requestTargetHistory(PreferenceDataManager.getAdjustedTime(), false, "-1");
            }
        }
        // Each call creates its own Timer; the task runs 2000 ms later and stops the refresh
        // indicator through a kind-2 dispatcher.
        new Timer().schedule(new SwipeRefreshStopTask(this), 2000L);
    }

    private void refreshInBackground() {
        // Hands fetchHistoryForTimePairs to Executor.ex through a kind-0 dispatcher instead of
        // running it on the calling thread.
        Executor.ex(new ChatListDispatcher(this, 0));
    }

    /**
     * Each page is mapped row by row to ChatListItem on the ROWS thread before it reaches the
     * adapter, tied to the fragment's lifecycle rather than the view's.
     */
    private void applyPagingData(PagingData pagingData) {
        // the list's rows come as query rows (DashBoardKTHelper); the adapter shows them as ChatListItems
        adapter.submitData(getLifecycle(), PagingDataTransforms.map((PagingData<QueryItemChatList>) pagingData, ROWS, ChatListItem::fromQueryItem));
    }

    /**
     * A single thread shared by every ChatListFragment, so row mapping for all lists runs one task
     * at a time, in submission order.
     */
    private static final java.util.concurrent.Executor ROWS = java.util.concurrent.Executors.newSingleThreadExecutor();

    private static void copyTimePairs(List<ImTimePair> filteredTimePairs) {
        ArrayList<ImTimePair> pendingTimePairs = ChatState.pendingDownloads;
        // Cleared and refilled in place, so every holder of this list sees the new pairs.
        pendingTimePairs.clear();
        pendingTimePairs.addAll(filteredTimePairs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the view exists and still has no rows, such as on the first resume; a
        // list that already has rows is left alone.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is active only between onStart and onStop, so group-call updates are missed
        // while the fragment is stopped.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvalio.itelmobiledialer.messageintent");
        SimpleBroadcaster.registerReceiver(requireActivity(), chatWindowMessageReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        SimpleBroadcaster.unregisterReceiver(requireActivity(), chatWindowMessageReceiver);
    }

    @Override
    public void onDestroyView() {
        // The adapter that onCreateView made leaves the dialer hook with its view.
        DialerEventHook.getInstance().removeListener(adapter);
        super.onDestroyView();
    }

    @Override
    public void performSearch(SearchEvent searchType, String filterText) {
        // Repeated text returns before the search type is checked, so identical text for any other
        // search type is ignored as well.
        if (oldSearchString.equals(filterText)) {
            return;
        }

        // Only chat searches store the text and reload; other search events change nothing.
        if (searchType == SearchEvent.CHAT_SEARCH) {
            currentSearchString = filterText;
            oldSearchString = filterText;
            loadData();
            Timber.i("Dashboard Search : Chat List perform search %s", currentSearchString);
        }
    }

    public void prepareViewModel() {
        // Scoped to this fragment's ViewModelStore, so each list instance keeps its own model
        // across configuration changes.
        ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(),
                this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras());

        // list types: 1 IMS, 3 broadcast, 2 SMS, anything else all chats
        if (listType == 1) {
            model = provider.get(ChatListViewModelIMS.class);
        } else if (listType == 3) {
            model = provider.get(ChatListViewModelBroadcast.class);
        } else if (listType == 2) {
            model = provider.get(ChatListViewModelSMS.class);
        } else {
            model = provider.get(ChatListViewModelAll.class);
        }
        watchViewModel();
    }

    public void watchViewModel() {
        // The host activity has to be a BaseDialerActivity, or this cast throws.
        DashBoardKTHelper.checkFlow(model, ((BaseDialerActivity) requireActivity()), new ChatListFragmentListener(this));
        // The fragment, not its view, is the lifecycle owner, so this observation lasts until the
        // fragment itself is destroyed.
        ImTimePairRepo.INSTANCE.getAllLiveTimePairsForChatList().observe(this, new ChatListObserver());
    }

}
