package com.solnetro.base.im.theWindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.MultiRoleCallback;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.call.GlobalCallState;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.elvalio.itelmobiledialer.util.SeenStatusSender;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.elvalio.logger.Timber;
import com.solnetro.base.apputil.chat.Controllable;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.utils.MapUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.TaskFinishListener;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.burn.BurnTimer;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.solnetro.base.data.db.repo.BurnTimerRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chat_window.ChatDialogs;
import com.solnetro.base.im.chat_window.attachment_dialog.ChatAttachmentPopUpWindow;
import com.solnetro.base.im.chat_window.attachment_dialog.ChatAttachmentPopupWindowActionListener;
import com.solnetro.base.im.chat_window.messageSender.ContactSender;
import com.solnetro.base.im.messageBurn.BurnTimePicker;
import com.solnetro.base.im.util.FileSendingHelper;
import com.solnetro.base.im.util.ImViewSetup;
import com.solnetro.base.im.chatBackground.ChatBackgroundActivity;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.im.chat_window.bottom_fragments.AudioRecorderHelper;
import com.solnetro.base.im.chat_window.bottom_fragments.map.MapFragment;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.im.chat_window.voiceRecordAnim.VoiceAnimationClickListener;
import com.solnetro.base.im.chat_window.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;
import com.solnetro.base.im.theWindow.jetPack.ChatWindowViewModel;
import com.solnetro.base.im.theWindow.quote.MessageQuoteFragment;
import com.solnetro.base.im.theWindow.jetPack.ChatWindowViewModelFactory;
import com.solnetro.base.im.values.MessageType;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;
import com.solnetro.base.util.Toaster;

import app.common.constants.CallSettings;
import app.res.StringRes;

import java.util.List;

/**
 * The chat window: one conversation with a number, a group or a broadcast list. The intent carries
 * the target (KEY_NUMBER, KEY_GROUP_ID, KEY_IS_SMS_CHAT, KEY_IS_BROADCAST, KEY_IS_ENCRYPTED) and
 * the message to highlight on opening (KEY_OCID_ID). Messages come from ChatWindowViewModel's paged
 * flows through ChatWindowKTHelper; the other streams of the view model reach this screen through
 * ChatWindowLiveDataObserver, and ChatWindowEvent dispatches through ChatWindowEventHandler.
 */
public class ChatWindowActivity extends BaseDialerActivity
        implements Controllable, MapFragment.OnLocationSelectedListener, ChatAttachmentPopupWindowActionListener {

    public static final String KEY_NUMBER = "KEY_NUMBER";
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_IS_SMS_CHAT = "KEY_IS_SMS_CHAT";
    public static final String KEY_IS_BROADCAST = "KEY_IS_BROADCAST";
    public static final String KEY_IS_ENCRYPTED = "KEY_IS_ENCRYPTED";
    public static final String KEY_OCID_ID = "KEY_OCID_ID";
    public static final String KEY_OCID_ID_FLAG = "KEY_OCID_ID_FLAG";

    private static final int STORAGE_PERMISSION_REQUEST = 4101;
    private static final String QUOTE_FRAGMENT_TAG = "MessageQuoteFragment";
    private static final int REQUEST_PICK_FILE = 4102;
    private static final int REQUEST_PICK_CONTACT = 4103;

    /** Which map the location bubbles draw with; at most one is true. */
    public static boolean isGmsAvailable;
    public static boolean isHmsAvailable;

    /** The latest message texts, ocids and mime types of the open chat, for its search. */
    private static List<?> messageContents;
    private static List<?> messageOcids;
    private static List<?> messageMimeTypes;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public JetPackChatAdapter chatAdapter;
    public JetPackChatAdapter futureChatAdapter;
    public RecyclerView rvMessages;
    public RecyclerView rvFutureMessages;
    public TextView tvName;
    public SoundManager soundManager;
    public ChatWindowEditTextManager chatWindowEditTextManager;
    public VoiceMessageTouchAndAnimationManager voiceMessageTouchAndAnimationManager;
    public AudioRecorderHelper audioRecorderHelper;
    public ChatWindowBackground chatBackground;

    public String chatTarget;
    public String groupId;
    public boolean isGroupChat;
    public boolean isSmsChat;
    public boolean isBroadcast;
    public boolean isEncrypted;

    public boolean isChatWindowUpdating;
    public boolean wasMessageSend;
    public boolean isMessageSelectionMode;
    public boolean isSearchMode;
    public boolean isVoiceMessageServiceEnable = true;
    public boolean isProfileApiFetched;
    public int lastScrolledAdapterRange = -1;

    private ChatWindowViewModel viewModel;
    /** The list LiveData that onCreate observes; a new call on the view model gives a fresh one with no value. */
    private LiveData messageContentsData;
    private LiveData messageOcidsData;
    private LiveData messageMimeTypesData;
    private ChatWindowEventHandler eventHandler;
    private TextView tvStatus;
    private TextView tvCallState;
    private TextView tvRecordingDuration;
    private EditText etMessage;
    private EditText etSearch;
    private View ivSend;
    private View ivMic;
    private View btnRecord;
    private String highlightedMessage;
    private boolean isBlocked;
    private boolean loadingBlocked;
    private boolean burnEnabled;
    private Subscriber subscriber;
    private Group group;

    /** Opens the chat window from an activity. */
    public static void start(Activity activity, String number, String groupId, boolean isSmsChat,
                             boolean isBroadcast, boolean isEncrypted, String ocid) {
        activity.startActivity(buildIntent(activity, number, groupId, isSmsChat, isBroadcast, isEncrypted, ocid));
    }

    /** Opens the chat window from any context, in a task of its own where the context has none. */
    public static void simpleTestStart(Context context, String number, String groupId, boolean isSmsChat,
                                       boolean isBroadcast, boolean isEncrypted, String ocid) {
        Intent intent = buildIntent(context, number, groupId, isSmsChat, isBroadcast, isEncrypted, ocid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The intent that opens the chat with number, or with the group when groupId is given. */
    public static Intent createChatIntent(Context context, String number, String groupId) {
        return buildIntent(context, number, groupId, false, false, false, null);
    }

    private static Intent buildIntent(Context context, String number, String groupId, boolean isSmsChat,
                                      boolean isBroadcast, boolean isEncrypted, String ocid) {
        return new Intent(context, ChatWindowActivity.class)
                .putExtra(KEY_NUMBER, number)
                .putExtra(KEY_GROUP_ID, groupId)
                .putExtra(KEY_IS_SMS_CHAT, isSmsChat)
                .putExtra(KEY_IS_BROADCAST, isBroadcast)
                .putExtra(KEY_IS_ENCRYPTED, isEncrypted)
                .putExtra(KEY_OCID_ID, ocid)
                .putExtra(KEY_OCID_ID_FLAG, ocid != null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_window_layout_universal);
        readIntent(getIntent());
        // the message rows send this chat's seen receipts through it (MultiRoleCallback.sendSeen)
        MultiRoleCallback.seenSender = new SeenStatusSender(chatTarget, isGroupChat);
        isGmsAvailable = MapUtil.isGmsAvailable(this);
        isHmsAvailable = !isGmsAvailable && MapUtil.isHmsAvailable(this);

        ImViewSetup.setUpToolbar(this, "", true);
        tvName = findViewById(R.id.tvName);
        tvStatus = findViewById(R.id.tvStatus);
        tvCallState = findViewById(R.id.tvCallState);
        tvRecordingDuration = findViewById(R.id.tvRecordingDuration);
        etMessage = findViewById(R.id.etMessage);
        etSearch = findViewById(R.id.etSearch);
        ivSend = findViewById(R.id.ivSend);
        ivMic = findViewById(R.id.ivMic);
        btnRecord = findViewById(R.id.btnRecord);
        rvMessages = findViewById(R.id.rvMessages);
        rvFutureMessages = findViewById(R.id.rvFutureMessages);
        chatBackground = new ChatWindowBackground(findViewById(R.id.chatBackground));
        chatBackground.changeBackGround(getBackGroundData());
        soundManager = new SoundManager(this);
        tvName.setText(isGroupChat ? groupId : NameResolver.INSTANCE.getContactNameFromNumberOrEmail(chatTarget));

        // The newest message is at position 0, at the bottom of the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        rvMessages.setLayoutManager(layoutManager);
        chatAdapter = new JetPackChatAdapter(isEncrypted, MessageType.REGULAR, null);
        rvMessages.setAdapter(chatAdapter);
        // A swipe to the right on a message selects and quotes it (its popup: quote, forward, delete).
        new androidx.recyclerview.widget.ItemTouchHelper(new com.solnetro.base.im.gestureListener.SwipeToQuoteCallback(chatAdapter)).attachToRecyclerView(rvMessages);
        rvFutureMessages.setLayoutManager(new LinearLayoutManager(this));
        futureChatAdapter = new JetPackChatAdapter(isEncrypted, MessageType.REGULAR, null);
        rvFutureMessages.setAdapter(futureChatAdapter);
        MessageHighlighter.attach(chatAdapter);

        chatWindowEditTextManager = new ChatWindowEditTextManager(this, etMessage, isGroupChat);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                ivSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
                ivMic.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        ivSend.setOnClickListener(v -> sendTypedMessage());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchMessages(s.toString());
            }
        });
        findViewById(R.id.ivAttach).setOnClickListener(v -> new ChatAttachmentPopUpWindow(this, 0, this, 0, 0)
                .showAtLocation(v, android.view.Gravity.BOTTOM, 0, findViewById(R.id.textMessageView).getHeight()));

        AlertDialog helperDialog = DialogFactory.getDialogBuilder(this).create();
        View waveAnimation = findViewById(R.id.waveAnimation);
        voiceMessageTouchAndAnimationManager = new VoiceMessageTouchAndAnimationManager(this, waveAnimation,
                new ChatWindowVoiceRecorderListener(this, helperDialog, tvRecordingDuration));
        ivMic.setOnClickListener(new VoiceAnimationClickListener(voiceMessageTouchAndAnimationManager, 0));
        findViewById(R.id.ivStopRecording).setOnClickListener(new VoiceAnimationClickListener(voiceMessageTouchAndAnimationManager, 1));
        waveAnimation.setOnClickListener(new VoiceAnimationClickListener(voiceMessageTouchAndAnimationManager, 2));

        viewModel = new ViewModelProvider(this, new ChatWindowViewModelFactory(MessageType.REGULAR, chatTarget,
                isGroupChat, isSmsChat, isEncrypted)).get(ChatWindowViewModel.class);
        ChatWindowKTHelper.checkFlow(viewModel, this, new ChatWindowCollectListener(this));
        ChatWindowKTHelper.checkFutureFlow(viewModel, this, new ChatWindowFutureCollectListener(this));
        messageContentsData = viewModel.getAllMessageContents();
        messageOcidsData = viewModel.getAllOCID();
        messageMimeTypesData = viewModel.getAllMimeType();
        observe(messageContentsData, new ChatWindowListObserver(0));
        observe(messageOcidsData, new ChatWindowListObserver(1));
        observe(messageMimeTypesData, new ChatWindowListObserver(2));
        observe(viewModel.getFutureMessagesCounter(), new ChatWindowLiveDataObserver(this, 2));
        observe(BurnTimerRepo.get().getLiveBurnTimer(chatTarget), new ChatWindowLiveDataObserver(this, 4));
        observe(DialerService.webSocketStateLiveData, new ChatWindowLiveDataObserver(this, 5));
        if (isGroupChat) {
            observe(viewModel.groupLiveData(groupId), new ChatWindowLiveDataObserver(this, 8));
        } else {
            observe(viewModel.getLiveSubscriberInfo(), new ChatWindowLiveDataObserver(this, 0));
            observe(viewModel.isNumberBlocked(chatTarget), new ChatWindowLiveDataObserver(this, 7));
        }

        observe(viewModel.getIsBurnMessageEnabled(), (androidx.lifecycle.Observer<Boolean>) enabled -> burnEnabled = enabled != null && enabled);

        if (isSmsChat) {
            requestSmsRate();
        }

        eventHandler = new ChatWindowEventHandler(this);
        ChatWindowEventHook.setListener(eventHandler);
    }

    /** An SMS chat's status line shows the rate of an SMS to its number (RateApi's text route). */
    private void requestSmsRate() {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("dialedNumber", "SMS" + chatTarget);
        params.put("username", PreferenceDataManager.getUserName());
        com.elvalio.api.fileApi.BillingApi.postRequestNoAuth("/api/checkRate.jsp", params,
                new ChatWindowSmsRateCallback(this));
    }

    private void observe(LiveData liveData, androidx.lifecycle.Observer observer) {
        if (liveData != null) {
            liveData.observe(this, observer);
        }
    }

    private void readIntent(Intent intent) {
        String number = intent.getStringExtra(KEY_NUMBER);
        groupId = intent.getStringExtra(KEY_GROUP_ID);
        isGroupChat = groupId != null && !groupId.isEmpty();
        chatTarget = isGroupChat ? groupId : number;
        com.solnetro.base.other.helper_chat.Target.target = chatTarget;
        isSmsChat = intent.getBooleanExtra(KEY_IS_SMS_CHAT, false);
        isBroadcast = intent.getBooleanExtra(KEY_IS_BROADCAST, false);
        isEncrypted = intent.getBooleanExtra(KEY_IS_ENCRYPTED, false);
        highlightedMessage = intent.getStringExtra(KEY_OCID_ID);
    }

    @Override
    public void onDestroy() {
        ChatWindowEventHook.removeListener(eventHandler);
        MessageHighlighter.detach(chatAdapter);
        if (soundManager != null) {
            soundManager.release();
        }
        super.onDestroy();
    }

    /** The chat's own background if one is picked for it, else the one picked for all chats. */
    public int getBackGroundData() {
        int own = PreferenceDataManager.quickGet(chatTarget + "_chat_background", 0);
        return own != 0 ? own : PreferenceDataManager.quickGet("ALL_CHAT_DEFAULT_BACKGROUND_KEY_chat_background", 0);
    }

    private void sendTypedMessage() {
        String text = etMessage.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (isSmsChat) {
            com.solnetro.base.im.chat_window.messageSender.CustomizableSender.sendSMS(text, chatTarget, isGroupChat);
        } else {
            com.solnetro.base.im.chat_window.messageSender.CustomizableSender.sendMessage(text, chatTarget, isGroupChat, isEncrypted);
        }
        etMessage.setText("");
        wasMessageSend = true;
        if (MessageQuoteInfo.isInQuoteMode) {
            hideQuoteView();
            MessageQuoteInfo.clear();
        }
    }

    // The positions are those of the layout manager: first is the newest visible item, second the
    // oldest. Both are -1 while nothing is laid out.
    public Pair<Integer, Integer> getCurrentlyViewPosition() {
        LinearLayoutManager manager = (LinearLayoutManager) rvMessages.getLayoutManager();
        return new Pair<>(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
    }

    public Pair<Integer, Integer> getCurrentCompletelyViewPosition() {
        LinearLayoutManager manager = (LinearLayoutManager) rvMessages.getLayoutManager();
        return new Pair<>(manager.findFirstCompletelyVisibleItemPosition(), manager.findLastCompletelyVisibleItemPosition());
    }

    public void scrollToPosition(int position) {
        ScrollHelper.scrollToPosition(position, rvMessages);
    }

    public void smoothScrollToPosition(int position) {
        ScrollHelper.smoothScrollToPosition(position, rvMessages);
    }

    public void hideFastReplyFragment() {
        findViewById(R.id.fastReplyContainer).setVisibility(View.GONE);
    }

    public void hideBottomFragment() {
        findViewById(R.id.bottomFragmentContainer).setVisibility(View.GONE);
        androidx.fragment.app.Fragment bottom = getSupportFragmentManager().findFragmentById(R.id.bottomFragmentContainer);
        if (bottom != null) {
            getSupportFragmentManager().beginTransaction().remove(bottom).commitAllowingStateLoss();
        }
    }

    public void hideQuoteView() {
        findViewById(R.id.quoteViewContainer).setVisibility(View.GONE);
        androidx.fragment.app.Fragment quote = getSupportFragmentManager().findFragmentByTag(QUOTE_FRAGMENT_TAG);
        if (quote != null) {
            getSupportFragmentManager().beginTransaction().remove(quote).commitAllowingStateLoss();
        }
    }

    public void updateSearchModeVisibility() {
        isSearchMode = !isSearchMode;
        etSearch.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.textMessageView).setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
    }

    public void updateProfileImages() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    public void readWriteStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
    }

    /** Reporting a chat blocks its number, as the contact details' spam report does. */
    public void reportChat() {
        DialogFactory.getDialogBuilder(this)
                .setMessage(getString(StringRes.report))
                .setPositiveButton(StringRes.yes, (dialog, which) -> {
                    com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockRequest request = new com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockRequest();
                    request.getBody().getMembers().add(chatTarget);
                    com.elvalio.itelmobiledialer.util.ImMessageSender.getInstance().sendBlockRequest(request);
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton(StringRes.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void makeCallWithCheckingPermission(int callType) {
        startCallOfType(this, callType);
    }

    public void shareLocation(Message message) {
        ChatDialogs.showLocationRequestResponseDialog(this, message);
    }

    /** Runs whenUnavailable on the UI thread when the target can no longer be chatted with. */
    public void checkChatTargetAvailability(Runnable whenUnavailable) {
        if (!isGroupChat && (isBlocked || (subscriber == null && !isSmsChat))) {
            runOnUiThread(whenUnavailable);
        }
    }

    public void clearTexts() {
        etMessage.setText("");
        tvStatus.setText("");
    }

    public void disableUI() {
        etMessage.setEnabled(false);
        ivSend.setEnabled(false);
        ivMic.setEnabled(false);
    }

    /** The selection's action popup: quotes, forwards or deletes the selected messages. */
    public void showPopupWindow() {
        runOnUiThread(() -> {
            isMessageSelectionMode = true;
            DialogFactory.getDialogBuilder(this)
                    .setItems(new CharSequence[]{getString(StringRes.quote), getString(StringRes.forward),
                            getString(StringRes.delete)}, (dialog, which) -> {
                        if (which == 0) {
                            List<Message> selected = MessageSelection.getAll();
                            if (!selected.isEmpty()) {
                                showQuoteView(selected.get(0).callerId);
                            }
                            MessageSelection.exitSelection();
                            dialog.dismiss();
                        } else if (which == 1) {
                            Executor.ex(() -> MessageSelection.sendSelectedMessages(chatTarget, isGroupChat, isEncrypted));
                            dialog.dismiss();
                        } else {
                            MessageSelection.onConfirmDialogClick(dialog, which);
                        }
                    })
                    .setOnDismissListener(dialog -> isMessageSelectionMode = false)
                    .show();
        });
    }

    /** Quote mode: the next message sent quotes this one, and the strip above the input shows it. */
    private void showQuoteView(String callerId) {
        MessageQuoteInfo.quoteMessageOriginatorCallId = callerId;
        MessageQuoteInfo.isInQuoteMode = true;
        findViewById(R.id.quoteViewContainer).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.quoteViewContainer, new MessageQuoteFragment(), QUOTE_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /** Requests of the bottom panels (location map, emoji and sticker tabs) and of the call buttons. */
    @Override
    public void onControlRequest(Controllable.RequestType requestType) {
        switch (requestType) {
            case AUDIO_CALL:
                startCallOfType(this, isGroupChat ? 4 : 1);
                break;
            case VIDEO_CALL:
                startCallOfType(this, isGroupChat ? 3 : 2);
                break;
            case HideBottomFragments:
                hideFastReplyFragment();
                hideBottomFragment();
                break;
            default:
                Timber.d("Chat window control request %s not served", requestType);
        }
    }

    /** Opens the location panel below the input. */
    public void showLocationPicker(boolean isLiveLocation) {
        findViewById(R.id.bottomFragmentContainer).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bottomFragmentContainer, MapFragment.newInstance(isLiveLocation))
                .commitAllowingStateLoss();
    }

    /** The map's chosen point goes to this chat as a location message, or starts a live share. */
    @Override
    public void onLocationSelected(com.google.android.gms.maps.model.LatLng latLng, boolean isLiveLocation) {
        final String text = String.format(java.util.Locale.US, "location:{{%f,%f}}", latLng.latitude, latLng.longitude);
        Executor.ex(() -> {
            com.elvalio.itelmobiledialer.util.ChatConfiguration configuration = com.elvalio.itelmobiledialer.util.ChatController.newConfiguration();
            configuration.target = chatTarget;
            configuration.groupChat = isGroupChat;
            configuration.smsChat = false;
            configuration.encryptedChat = isEncrypted;
            configuration.apply();
            com.elvalio.itelmobiledialer.util.ChatController.getInstance().createLiveLocationTarget(text, isLiveLocation);
        });
        wasMessageSend = true;
    }

    @Override
    public void onPause() {
        MultiRoleCallback.getInstance().flag = false;
        super.onPause();
    }

    private static List latest(LiveData liveData) {
        return liveData != null ? (List) liveData.getValue() : null;
    }

    /** File messages go through ChatController, which sends to the chat it is configured for. */
    @Override
    public void onResume() {
        super.onResume();
        // rows bound while the chat is shown are seen
        MultiRoleCallback.getInstance().flag = true;
        com.solnetro.base.other.helper_chat.Target.target = chatTarget;
        SeenStatusSender seen = MultiRoleCallback.seenSender;
        // a sender is a thread that never ends: a new one only when another chat's is set
        if (seen == null || seen.group != isGroupChat || !java.util.Objects.equals(seen.reader, chatTarget)) {
            MultiRoleCallback.seenSender = new SeenStatusSender(chatTarget, isGroupChat);
        }
        onListChanged(latest(messageContentsData));
        onListUpdated(latest(messageOcidsData));
        onListRefreshed(latest(messageMimeTypesData));
        Executor.ex(() -> {
            com.elvalio.itelmobiledialer.util.ChatConfiguration configuration = com.elvalio.itelmobiledialer.util.ChatController.newConfiguration();
            configuration.target = chatTarget;
            configuration.groupChat = isGroupChat;
            configuration.smsChat = isSmsChat;
            configuration.encryptedChat = isEncrypted;
            configuration.apply();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.chat_window_menu_im, menu);
        menu.findItem(R.id.menuChatJoinCall).setVisible(isGroupChat);
        return true;
    }

    /** The menu's actions: calls through the call actions, the rest through ChatWindowEvent. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menuChatAudioCall) {
            new ChatWindowGroupAudioCallAction(this).invoke();
        } else if (id == R.id.menuChatVideoCall) {
            new ChatWindowGroupVideoCallAction(this).invoke();
        } else if (id == R.id.menuChatJoinCall) {
            new ChatWindowGroupJoinAction(this).invoke();
        } else if (id == R.id.menuChatSearch) {
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.EnterSearchMode);
        } else if (id == R.id.menuChatBackground) {
            startActivity(new Intent(this, ChatBackgroundActivity.class)
                    .putExtra("KEY_CHAT_BACKGROUND_PICK_FOR", chatTarget));
        } else if (id == R.id.menuChatClear) {
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.DeleteChat);
        } else if (id == R.id.menuChatReport) {
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ReportChat);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // The attachment popup's buttons.

    @Override
    public void onSendLocationClick() {
        showLocationPicker(false);
    }

    @Override
    public void onOpenCameraClick() {
        pick(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICK_FILE);
    }

    @Override
    public void onShareFromGalleryClick() {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_PICK_FILE);
    }

    @Override
    public void onSendDocumentClick() {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK_FILE);
    }

    @Override
    public void onSendAudioClick() {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), REQUEST_PICK_FILE);
    }

    @Override
    public void onBurnMessageClick() {
        BurnTimePicker.showBurnTimePicker(this, chatTarget, isGroupChat, burnEnabled);
    }

    @Override
    public void onContactShareClick() {
        pick(new Intent(Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    private void pick(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            Timber.w(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_FILE) {
            FileSendingHelper.Companion.sendFileFromIntentData(this, data);
        } else if (requestCode == REQUEST_PICK_CONTACT && data.getData() != null) {
            final android.net.Uri contact = data.getData();
            Executor.ex(() -> sendContactCard(contact));
        }
    }

    /** The picked contact's vCard is copied to a file, which goes to the chat as a contact message. */
    private void sendContactCard(android.net.Uri contact) {
        String lookupKey = null;
        try (android.database.Cursor cursor = getContentResolver().query(contact,
                new String[]{android.provider.ContactsContract.Contacts.LOOKUP_KEY}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                lookupKey = cursor.getString(0);
            }
        }
        if (lookupKey == null) {
            return;
        }
        android.net.Uri vcard = android.net.Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
        java.io.File file = new java.io.File(getCacheDir(), "contact_" + System.currentTimeMillis() + ".vcf");
        try (java.io.InputStream in = getContentResolver().openInputStream(vcard);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (java.io.IOException e) {
            Timber.w(e);
            return;
        }
        ContactSender.sendContact(file.getAbsolutePath());
    }

    /**
     * The newest text message that holds the query, case aside, becomes the search result, and
     * ChatWindowEvent.Search highlights it. The texts and ids are the lists the view model keeps
     * current, in the same order.
     */
    private void searchMessages(String query) {
        List<?> contents = messageContents;
        List<?> ocids = messageOcids;
        List<?> mimeTypes = messageMimeTypes;
        String found = null;
        if (!query.trim().isEmpty() && contents != null && ocids != null) {
            String needle = query.trim().toLowerCase(java.util.Locale.ROOT);
            for (int i = 0; i < contents.size() && i < ocids.size(); i++) {
                // Only text is searched: a file message's content is its path.
                Object mimeType = mimeTypes != null && i < mimeTypes.size() ? mimeTypes.get(i) : null;
                if (mimeType != null && !"Text".equals(mimeType) && !"Link".equals(mimeType)) {
                    continue;
                }
                Object content = contents.get(i);
                if (content != null && content.toString().toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                    found = (String) ocids.get(i);
                    break;
                }
            }
        }
        com.solnetro.base.im.chat_window.memory.MessageSearch.getInstance().ocidOfFirstSearchResult = found;
        if (found != null) {
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.Search, query);
        }
    }

    // Accessors in the static form that the listeners of this screen call.

    public static TextView getDurationTextView(ChatWindowActivity activity) {
        return activity.tvRecordingDuration;
    }

    public static TextView getStatusTextView(ChatWindowActivity activity) {
        return activity.tvStatus;
    }

    public static EditText getMessageEditText(ChatWindowActivity activity) {
        return activity.etMessage;
    }

    public static View getRecordButton(ChatWindowActivity activity) {
        return activity.btnRecord;
    }

    public static View getMicButton(ChatWindowActivity activity) {
        return activity.ivMic;
    }

    public static View getSendIcon(ChatWindowActivity activity) {
        return activity.ivSend;
    }

    public static String getGroupId(ChatWindowActivity activity) {
        return activity.groupId;
    }

    public static boolean isGroupChat(ChatWindowActivity activity) {
        return activity.isGroupChat;
    }

    public static boolean isUserBlocked(ChatWindowActivity activity) {
        return activity.isBlocked;
    }

    public static boolean isLoadingBlocked(ChatWindowActivity activity) {
        return activity.loadingBlocked;
    }

    public static String getHighlightedMessage(ChatWindowActivity activity) {
        return activity.highlightedMessage;
    }

    /** 1 audio, 2 video to the number; 3 video, 4 audio to the group. */
    public static void startCallOfType(ChatWindowActivity activity, int callType) {
        switch (callType) {
            case 1:
                CallLauncher.makeFreeAudioCall(activity, activity.chatTarget);
                break;
            case 2:
                CallLauncher.makeVideoCall(activity, activity.chatTarget);
                break;
            case 3:
                CallLauncher.placeCall(activity, 1, activity.groupId);
                break;
            default:
                CallLauncher.placeCall(activity, 0, activity.groupId);
        }
    }

    /** Back from audio mode: the recorder is gone, and the text field shows again. */
    public static void resetAudioRecorder(ChatWindowActivity activity) {
        activity.tvRecordingDuration.setText("");
        activity.findViewById(R.id.audioMessageView).setVisibility(View.GONE);
        activity.findViewById(R.id.textMessageView).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ivStopRecording).setVisibility(View.GONE);
        activity.voiceMessageTouchAndAnimationManager.removeWaveAmplitude();
    }

    public static void prepareAudioChatMode(ChatWindowActivity activity) {
        activity.tvRecordingDuration.setText("00:00");
        activity.hideKeyboard();
    }

    /** The 20 ms step after a page is submitted: a message to highlight is shown once. */
    public static void refreshAfterLoad(ChatWindowActivity activity) {
        if (activity.highlightedMessage != null && activity.chatAdapter.getItemCount() > 0) {
            MessageHighlighter.highLight(activity.highlightedMessage);
            activity.highlightedMessage = null;
        }
    }

    public static void runTask(ChatWindowActivity activity, TaskFinishListener listener) {
        Executor.ex(() -> {
            activity.viewModel.updateAllExpiredFutureMessages(System.currentTimeMillis());
            activity.runOnUiThread(new ChatWindowCallbackRunnable(listener, 6));
        });
    }

    public static void updateCallStateView(TextView textView, ChatWindowActivity activity, GlobalCallState callState) {
        if (callState == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(callState.getName() + " " + callState.getStatus());
        textView.setVisibility(View.VISIBLE);
    }

    // Handlers of ChatWindowListObserver.

    public static void onListChanged(List uis) {
        messageContents = uis;
    }

    public static void onListUpdated(List uis) {
        messageOcids = uis;
    }

    public static void onListRefreshed(List uis) {
        messageMimeTypes = uis;
    }

    // Handlers of ChatWindowLiveDataObserver, one a kind.

    public static void onSubscriberChanged(ChatWindowActivity activity, Subscriber subscriber) {
        activity.subscriber = subscriber;
        if (subscriber != null && subscriber.name != null && !subscriber.name.isEmpty()) {
            activity.tvName.setText(subscriber.name);
        }
        if (subscriber != null && subscriber.presenceNote != null) {
            activity.tvStatus.setText(subscriber.presenceNote);
        }
        SubscriberUtil.updateLastSeenText(subscriber, activity.findViewById(R.id.tvLastOnline),
                activity.findViewById(R.id.presence_layout), activity.findViewById(R.id.iv_presence_state));
    }

    public static void onCallerIdChanged(ChatWindowActivity activity, String callerId) {
        if (callerId != null) {
            MessageHighlighter.highLight(callerId);
        }
    }

    /** The count of future (scheduled) messages: their list shows while there are any. */
    public static void onUnreadCountChanged(ChatWindowActivity activity, Integer count) {
        activity.rvFutureMessages.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
    }

    public static void onMessagesChanged(ChatWindowActivity activity, List messages) {
        activity.chatAdapter.notifyDataSetChanged();
    }

    public static void onMessageListChanged(ChatWindowActivity activity, List messages) {
        activity.futureChatAdapter.notifyDataSetChanged();
    }

    public static void onBurnTimerChanged(ChatWindowActivity activity, BurnTimer burnTimer) {
        if (burnTimer != null && burnTimer.burnTimeMillis > 0) {
            activity.tvStatus.setText(activity.getString(StringRes.burn_message) + " " + burnTimer.burnTimeMillis / 1000 + "s");
        }
    }

    /** While the IM socket is not registered, sending is held: the status says so. */
    public static void onConnectionStateChanged(ChatWindowActivity activity, WebSocketSignallingManager.WebSocketConnectionState state) {
        activity.loadingBlocked = state != WebSocketSignallingManager.WebSocketConnectionState.REGISTERED
                && state != WebSocketSignallingManager.WebSocketConnectionState.CONNECTED;
        if (activity.loadingBlocked && state != null) {
            activity.tvStatus.setText(activity.getString(StringRes.connecting));
        } else if (!activity.isGroupChat) {
            onSubscriberChanged(activity, activity.subscriber);
        }
    }

    public static void onResultChanged(ChatWindowActivity activity, Boolean blocked) {
        activity.isBlocked = blocked != null && blocked;
    }

    public static void onGroupChanged(ChatWindowActivity activity, Group group) {
        activity.group = group;
        if (group == null) {
            return;
        }
        activity.runOnUiThread(new ChatWindowPayloadRunnable(activity, group, group.groupName));
    }

    public static void onGroupLoaded(ChatWindowActivity activity, Group group, String name) {
        if (name != null && !name.isEmpty()) {
            // only the part before the separator is shown (a broadcast list's multicast mark), as on the Chats row
            activity.tvName.setText(name.split("_:::\\*:::_")[0]);
        }
        if (!group.isMember) {
            activity.disableUI();
        }
    }

    /** The chat window's background: a drawable resource, or none for 0. */
    public static final class ChatWindowBackground {
        private final View view;

        public ChatWindowBackground(View view) {
            this.view = view;
        }

        public void changeBackGround(int drawableRes) {
            if (drawableRes == 0) {
                view.setBackground(null);
            } else {
                view.setBackgroundResource(drawableRes);
            }
        }
    }

    /** After each collect of the paged messages: back to the newest, then the refresh step. */
    public static final class MessageCollectCallback {
        final ChatWindowActivity activity;

        public MessageCollectCallback(ChatWindowActivity activity) {
            this.activity = activity;
        }

        public static void scrollRecyclerToTop(MessageCollectCallback owner) {
            ScrollHelper.scrollToPosition(0, owner.activity.rvMessages);
        }

        public static void runAfterCollect(MessageCollectCallback owner) {
            refreshAfterLoad(owner.activity);
        }
    }

    public static final class ScrollToTopCallback {
        final ChatWindowActivity activity;

        public ScrollToTopCallback(ChatWindowActivity activity) {
            this.activity = activity;
        }

        public static void highlightOrScrollToTop(ScrollToTopCallback owner) {
            String highlighted = getHighlightedMessage(owner.activity);
            if (highlighted != null) {
                MessageHighlighter.highLight(highlighted);
            } else {
                ScrollHelper.scrollToPosition(0, owner.activity.rvMessages);
            }
        }
    }

    /** Shows a group's member count in the status line. */
    public static final class GroupSizeFetchTask {
        final ChatWindowActivity activity;

        public GroupSizeFetchTask(ChatWindowActivity activity) {
            this.activity = activity;
        }

        public static void runSuccessUpdate(GroupSizeFetchTask owner, String size) {
            owner.activity.tvStatus.setText(size);
        }

        public static void runFailedUpdate(GroupSizeFetchTask owner) {
            owner.activity.tvStatus.setText("");
        }
    }

    /** A group audio call: the group is read off the UI thread, and its size checked on it. */
    public static final class GroupCallCallback {
        final ChatWindowActivity activity;

        public GroupCallCallback(ChatWindowActivity activity) {
            this.activity = activity;
        }

        public static void fetchGroupInBackground(GroupCallCallback owner) {
            com.solnetro.base.other.helper_chat.Group group = new com.solnetro.base.other.helper_chat.Group(
                    GroupRepo.get().getGroupById(getGroupId(owner.activity)));
            owner.activity.runOnUiThread(new ChatWindowTaskRunnable(1, owner, group));
        }

        public static void checkGroupSizeForCall(GroupCallCallback owner, com.solnetro.base.other.helper_chat.Group group) {
            if (fitsGroupCall(group)) {
                startCallOfType(owner.activity, 4);
            } else {
                Toaster.toast("Group audio calling with more than " + CallSettings.maxMembers + " member is not supported");
            }
        }
    }

    public static final class GroupVideoCallCallback {
        final ChatWindowActivity activity;

        public GroupVideoCallCallback(ChatWindowActivity activity) {
            this.activity = activity;
        }

        public static void fetchGroupForVideoCall(GroupVideoCallCallback owner) {
            com.solnetro.base.other.helper_chat.Group group = new com.solnetro.base.other.helper_chat.Group(
                    GroupRepo.get().getGroupById(getGroupId(owner.activity)));
            owner.activity.runOnUiThread(new ChatWindowTaskRunnable(2, owner, group));
        }

        public static void checkGroupSizeForVideoCall(GroupVideoCallCallback owner, com.solnetro.base.other.helper_chat.Group group) {
            if (fitsGroupCall(group)) {
                startCallOfType(owner.activity, 3);
            } else {
                Toaster.toast("Group video calling with more than " + CallSettings.maxMembers + " member is not supported");
            }
        }
    }

    public static final class GroupJoinCallback {
        final ChatWindowActivity activity;

        public GroupJoinCallback(ChatWindowActivity activity) {
            this.activity = activity;
        }

        public static void fetchGroupForJoin(GroupJoinCallback owner) {
            com.solnetro.base.other.helper_chat.Group group = new com.solnetro.base.other.helper_chat.Group(
                    GroupRepo.get().getGroupById(getGroupId(owner.activity)));
            owner.activity.runOnUiThread(new ChatWindowTaskRunnable(3, owner, group));
        }

        public static void checkGroupSizeForJoin(GroupJoinCallback owner, com.solnetro.base.other.helper_chat.Group group) {
            if (fitsGroupCall(group)) {
                com.elvalio.itelmobiledialer.util.GroupCallJoiner.joinGroupCall(owner.activity, getGroupId(owner.activity));
            } else {
                Toaster.toast("Joining to a group call with more than " + CallSettings.maxMembers + " member is not supported");
            }
        }
    }

    // The count includes the user's and the creator's numbers; a size equal to maxMembers fits.
    private static boolean fitsGroupCall(com.solnetro.base.other.helper_chat.Group group) {
        return group.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.length <= CallSettings.maxMembers;
    }

    /** The running call's banner: its duration text is set on the UI thread. */
    public static final class TimerUpdateTask {
        public static final class ResultHandler {
            public static void runTimerUpdate(ResultHandler handler, String text, TextView textView) {
                textView.setText(text);
            }
        }
    }
}
