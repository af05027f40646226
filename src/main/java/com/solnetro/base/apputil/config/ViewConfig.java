package com.solnetro.base.apputil.config;

import com.elvalio.itelmobiledialer.types.AccountViewType;
import com.elvalio.itelmobiledialer.types.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.types.ContactPickerType;
import com.elvalio.itelmobiledialer.types.DashboardType;
import com.elvalio.itelmobiledialer.types.GuiType;

/**
 * The look each screen is drawn in. The Application builds it once at start with newBuilder();
 * screens read it through the static getters or fields.
 */
public final class ViewConfig {

    public static DashboardType dashboardType = DashboardType.AGNI;
    public static GuiType callWindow = GuiType.Base;
    public static GuiType chatList = GuiType.Base;
    public static GuiType dialPad = GuiType.Base;
    public static GuiType callLogList = GuiType.Base;
    public static GuiType contactList = GuiType.Base;
    public static ContactPickerType contactPicker = ContactPickerType.Head;
    public static GuiType messageBubble = GuiType.Base;
    public static GuiType accessNumber = GuiType.Base;
    public static GuiType didSettings = GuiType.Base;
    public static GuiType profileInfoUpdatePage = GuiType.Base;
    public static GuiType chatCreatorContactPicker = GuiType.Base;
    public static ChatWindowBottomType chatWindowBottomType = ChatWindowBottomType.Alaap;
    public static GuiType dialog = GuiType.Default;
    public static GuiType groupDetails = GuiType.Base;
    public static GuiType helpAndSupport = GuiType.Base;
    public static GuiType packagePlans = GuiType.Base;
    public static GuiType settings = GuiType.Base;
    public static AccountViewType accountView = AccountViewType.MAXI;
    public static GuiType contactDetailsType = GuiType.Base;
    public static GuiType rechargeReport = GuiType.Base;
    public static GuiType editProfile = GuiType.Base;
    public static GuiType userWiseFullCallLogType = GuiType.Base;
    public static GuiType login = GuiType.Base;
    public static GuiType account = GuiType.Base;
    public static GuiType dialPaid = GuiType.Base;
    public static GuiType rechargeWindow = GuiType.Base;
    public static GuiType callRate = GuiType.Base;
    public static GuiType signUp = GuiType.Base;
    public static GuiType contactListView = GuiType.Base;
    public static GuiType balanceTransfer = GuiType.Base;
    public static GuiType about = GuiType.Base;

    public static DashboardType getDashboardType() {
        return dashboardType;
    }

    public static GuiType getChatList() {
        return chatList;
    }

    public static GuiType getDialPad() {
        return dialPad;
    }

    public static GuiType getCallLogList() {
        return callLogList;
    }

    public static GuiType getContactList() {
        return contactList;
    }

    public static ChatWindowBottomType getChatWindowBottomType() {
        return chatWindowBottomType;
    }

    public static GuiType getDialog() {
        return dialog;
    }

    public static GuiType getHelpAndSupport() {
        return helpAndSupport;
    }

    public static GuiType getUserWiseFullCallLogType() {
        return userWiseFullCallLogType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Collects the looks; build() makes them the app's. */
    public static final class Builder {
        private DashboardType dashboardType = ViewConfig.dashboardType;
        private GuiType callWindow = ViewConfig.callWindow;
        private GuiType chatList = ViewConfig.chatList;
        private GuiType dialPad = ViewConfig.dialPad;
        private GuiType callLogList = ViewConfig.callLogList;
        private GuiType contactList = ViewConfig.contactList;
        private ContactPickerType contactPicker = ViewConfig.contactPicker;
        private GuiType messageBubble = ViewConfig.messageBubble;
        private GuiType accessNumber = ViewConfig.accessNumber;
        private GuiType didSettings = ViewConfig.didSettings;
        private GuiType profileInfoUpdatePage = ViewConfig.profileInfoUpdatePage;
        private GuiType chatCreatorContactPicker = ViewConfig.chatCreatorContactPicker;
        private ChatWindowBottomType chatWindowBottomType = ViewConfig.chatWindowBottomType;
        private GuiType dialog = ViewConfig.dialog;
        private GuiType groupDetails = ViewConfig.groupDetails;
        private GuiType helpAndSupport = ViewConfig.helpAndSupport;
        private GuiType packagePlans = ViewConfig.packagePlans;
        private GuiType settings = ViewConfig.settings;
        private AccountViewType accountView = ViewConfig.accountView;
        private GuiType contactDetailsType = ViewConfig.contactDetailsType;
        private GuiType rechargeReport = ViewConfig.rechargeReport;
        private GuiType editProfile = ViewConfig.editProfile;
        private GuiType userWiseFullCallLogType = ViewConfig.userWiseFullCallLogType;
        private GuiType login = ViewConfig.login;
        private GuiType account = ViewConfig.account;
        private GuiType dialPaid = ViewConfig.dialPaid;
        private GuiType rechargeWindow = ViewConfig.rechargeWindow;
        private GuiType callRate = ViewConfig.callRate;
        private GuiType signUp = ViewConfig.signUp;
        private GuiType contactListView = ViewConfig.contactListView;
        private GuiType balanceTransfer = ViewConfig.balanceTransfer;
        private GuiType about = ViewConfig.about;

        public Builder withDashboard(DashboardType value) {
            dashboardType = value;
            return this;
        }

        public Builder withCallWindow(GuiType value) {
            callWindow = value;
            return this;
        }

        public Builder withChatList(GuiType value) {
            chatList = value;
            return this;
        }

        public Builder withDialPad(GuiType value) {
            dialPad = value;
            return this;
        }

        public Builder withCallLogList(GuiType value) {
            callLogList = value;
            return this;
        }

        public Builder withContactList(GuiType value) {
            contactList = value;
            return this;
        }

        public Builder withContactPicker(ContactPickerType value) {
            contactPicker = value;
            return this;
        }

        public Builder withMessageBubble(GuiType value) {
            messageBubble = value;
            return this;
        }

        public Builder withAccessNumber(GuiType value) {
            accessNumber = value;
            return this;
        }

        public Builder withDIDSettings(GuiType value) {
            didSettings = value;
            return this;
        }

        public Builder withProfileInfoUpdatePage(GuiType value) {
            profileInfoUpdatePage = value;
            return this;
        }

        public Builder withChatCreatorContactPicker(GuiType value) {
            chatCreatorContactPicker = value;
            return this;
        }

        public Builder withChatWindowBottomType(ChatWindowBottomType value) {
            chatWindowBottomType = value;
            return this;
        }

        public Builder withDialog(GuiType value) {
            dialog = value;
            return this;
        }

        public Builder withGroupDetails(GuiType value) {
            groupDetails = value;
            return this;
        }

        public Builder withHelpAndSupport(GuiType value) {
            helpAndSupport = value;
            return this;
        }

        public Builder withPackagePlans(GuiType value) {
            packagePlans = value;
            return this;
        }

        public Builder withSettings(GuiType value) {
            settings = value;
            return this;
        }

        public Builder withAccountView(AccountViewType value) {
            accountView = value;
            return this;
        }

        public Builder withContactDetailsType(GuiType value) {
            contactDetailsType = value;
            return this;
        }

        public Builder withRechargeReport(GuiType value) {
            rechargeReport = value;
            return this;
        }

        public Builder withEditProfile(GuiType value) {
            editProfile = value;
            return this;
        }

        public Builder withUserWiseFullCallLogType(GuiType value) {
            userWiseFullCallLogType = value;
            return this;
        }

        public Builder withLogin(GuiType value) {
            login = value;
            return this;
        }

        public Builder withAccount(GuiType value) {
            account = value;
            return this;
        }

        public Builder withDialPaid(GuiType value) {
            dialPaid = value;
            return this;
        }

        public Builder withRechargeWindow(GuiType value) {
            rechargeWindow = value;
            return this;
        }

        public Builder withCallRate(GuiType value) {
            callRate = value;
            return this;
        }

        public Builder withSignUp(GuiType value) {
            signUp = value;
            return this;
        }

        public Builder withContactListView(GuiType value) {
            contactListView = value;
            return this;
        }

        public Builder withBalanceTransfer(GuiType value) {
            balanceTransfer = value;
            return this;
        }

        public Builder withAbout(GuiType value) {
            about = value;
            return this;
        }

        public void build() {
            ViewConfig.dashboardType = dashboardType;
            ViewConfig.callWindow = callWindow;
            ViewConfig.chatList = chatList;
            ViewConfig.dialPad = dialPad;
            ViewConfig.callLogList = callLogList;
            ViewConfig.contactList = contactList;
            ViewConfig.contactPicker = contactPicker;
            ViewConfig.messageBubble = messageBubble;
            ViewConfig.accessNumber = accessNumber;
            ViewConfig.didSettings = didSettings;
            ViewConfig.profileInfoUpdatePage = profileInfoUpdatePage;
            ViewConfig.chatCreatorContactPicker = chatCreatorContactPicker;
            ViewConfig.chatWindowBottomType = chatWindowBottomType;
            ViewConfig.dialog = dialog;
            ViewConfig.groupDetails = groupDetails;
            ViewConfig.helpAndSupport = helpAndSupport;
            ViewConfig.packagePlans = packagePlans;
            ViewConfig.settings = settings;
            ViewConfig.accountView = accountView;
            ViewConfig.contactDetailsType = contactDetailsType;
            ViewConfig.rechargeReport = rechargeReport;
            ViewConfig.editProfile = editProfile;
            ViewConfig.userWiseFullCallLogType = userWiseFullCallLogType;
            ViewConfig.login = login;
            ViewConfig.account = account;
            ViewConfig.dialPaid = dialPaid;
            ViewConfig.rechargeWindow = rechargeWindow;
            ViewConfig.callRate = callRate;
            ViewConfig.signUp = signUp;
            ViewConfig.contactListView = contactListView;
            ViewConfig.balanceTransfer = balanceTransfer;
            ViewConfig.about = about;
        }
    }
}
