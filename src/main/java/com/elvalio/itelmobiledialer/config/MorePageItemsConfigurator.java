package com.elvalio.itelmobiledialer.config;

/**
 * The options the More page can show.
 */
public final class MorePageItemsConfigurator {

    public enum MorePageOptions {
        Recharge,
        BalanceTransfer,
        Packages,
        Rates,
        Settings,
        Referral,
        Invite,
        Support,
        About,
        MyAccount,
        RechargeReport,
        Voicemail,
        BillPay,
        NewsFeed,
        EarnCredit,
        VideoStream,
        Status,
        DID,
        CallerId,
        TopUp,
        Balance,
        CallForwarding,
        PhoneSettings,
        PrivacyOptions,
        TermsAndConditions,
        ChangeDashBoard,
        SignOut,
        ShareLog,
        BalanceIVR,
        Faq,
        NidVerification,
        RateUs,
        SupportCall,
        SupportMail
    }
}
