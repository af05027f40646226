package com.solnetro.base.im.theWindow.quote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.im.chat_window.attachment_dialog.DispatchingClickListener;
import com.solnetro.base.im.chatList.picker.ViewActionRunnable;
import com.solnetro.base.im.databinding.MessageQuoteFragmentViewBinding;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;

/**
 * The strip above the chat window's input that shows the message being quoted
 * (MessageQuoteInfo.quoteMessageOriginatorCallId). The message is read off the UI thread and shown
 * on it; the close button leaves quote mode.
 */
public class MessageQuoteFragment extends Fragment {

    private MessageQuoteFragmentViewBinding binding;
    private volatile MessageQuoteBindingData pending;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.message_quote_fragment_view, container, false);
        binding.ivCloseQuote.setOnClickListener(new DispatchingClickListener(this, 4));
        final String callerId = MessageQuoteInfo.quoteMessageOriginatorCallId;
        Executor.ex(() -> {
            Message message = MessageRepo.getMessageItemByCallerId(callerId);
            if (message == null) {
                return;
            }
            boolean hasFile = message.mimeType == MimeType.Image || message.mimeType == MimeType.Video
                    || message.mimeType == MimeType.GIF || message.mimeType == MimeType.Sticker;
            pending = new MessageQuoteBindingData(NameResolver.getContactNameFromNumberOrEmail(message.number),
                    message.content, message.filePath, hasFile ? View.VISIBLE : View.GONE,
                    message.mimeType == MimeType.Video ? View.VISIBLE : View.GONE);
            View root = binding.getRoot();
            root.post(new ViewActionRunnable(this, 7));
        });
        return binding.getRoot();
    }

    /** On the UI thread: the quoted message that was read. */
    public static void runPostedTask(MessageQuoteFragment fragment) {
        if (fragment.binding != null && fragment.pending != null) {
            fragment.binding.setQuoteBindingData(fragment.pending);
            fragment.binding.executePendingBindings();
        }
    }

    /** The close button: the chat window hides the strip and leaves quote mode. */
    public static void onQuoteViewClick(MessageQuoteFragment fragment, View v) {
        ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode);
    }
}
