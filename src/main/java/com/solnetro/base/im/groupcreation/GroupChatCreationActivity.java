package com.solnetro.base.im.groupcreation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.im.chatList.picker.ViewActionRunnable;
import com.solnetro.base.im.chat_window.attachment_dialog.DispatchingClickListener;
import com.solnetro.base.im.util.ImViewSetup;

import app.event.TextEvent;
import app.res.StringRes;

/**
 * Names a new group (or broadcast list, KEY_IS_BROADCAST) of the members picked before
 * (KEY_SELECTED_MEMBERS) and asks the IM server to create it. The group comes in with the server's
 * answer; the screen closes once the request is out.
 */
public class GroupChatCreationActivity extends BaseDialerActivity {

    private String[] members;
    private boolean isBroadcast;
    private EditText etGroupName;
    private View progress;
    private View btnCreateGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_chat_creation_activity_lauout);
        members = getIntent().getStringArrayExtra("KEY_SELECTED_MEMBERS");
        if (members == null) {
            members = new String[0];
        }
        isBroadcast = getIntent().getBooleanExtra("KEY_IS_BROADCAST", false);
        ImViewSetup.setUpToolbar(this, getString(isBroadcast ? StringRes.broadcast_title : StringRes.new_group), true);

        etGroupName = findViewById(R.id.etGroupName);
        progress = findViewById(R.id.groupCreationProgress);
        btnCreateGroup = findViewById(R.id.btnCreateGroup);
        btnCreateGroup.setOnClickListener(new DispatchingClickListener(this, 2));

        RecyclerView list = findViewById(R.id.rvGroupMembers);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MemberAdapter(members));

        // The keyboard opens once the name field is laid out.
        etGroupName.post(new ViewActionRunnable(this, 4));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /** The create button: a name is needed; the request goes out off the UI thread. */
    public static void onCreationViewClick(GroupChatCreationActivity activity, View v) {
        String name = activity.etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, activity.getString(StringRes.please_enetr_group_name), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.btnCreateGroup.setEnabled(false);
        activity.progress.setVisibility(View.VISIBLE);
        // A broadcast list is a group whose name carries the multicast mark.
        String groupName = activity.isBroadcast ? name + ChatConstants.GROUP_MULTICAST_INDICATOR : name;
        Executor.ex(new GroupChatCreationRunnable(activity, new TextEvent(groupName), 0));
    }

    /** Off the UI thread: the creation request with the group's name, then back to the screen. */
    public static void processCreationEvent(GroupChatCreationActivity activity, TextEvent event) {
        ImMessageSender sender = ImMessageSender.getInstance();
        if (sender != null) {
            sender.createGroup(activity.members, 0, event.text);
        }
        Gui.get().run(new GroupChatCreationRunnable(activity, sender != null ? event : new TextEvent(null), 1));
    }

    /** On the UI thread: the screen closes once the request is out, else it can be tried again. */
    public static void finishCreationEvent(GroupChatCreationActivity activity, TextEvent event) {
        activity.progress.setVisibility(View.GONE);
        if (event.text == null) {
            activity.btnCreateGroup.setEnabled(true);
            Toast.makeText(activity, activity.getString(StringRes.failed_to_communicate_with_the_server), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.finish();
    }

    public static void runPostedTask(GroupChatCreationActivity activity) {
        activity.etGroupName.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(activity.etGroupName, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The picked members, by name where the contacts know it. */
    static final class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {
        private final String[] numbers;

        MemberAdapter(String[] numbers) {
            this.numbers = numbers;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.group_chat_creation_group_member_single_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.name.setText(NameResolver.getContactNameFromNumberOrEmail(numbers[position]));
        }

        @Override
        public int getItemCount() {
            return numbers.length;
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvMemberName);
            }
        }
    }
}
