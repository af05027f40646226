/*
 * Builds, once when the class loads, a lookup table from each MorePageOptions constant's ordinal
 * to a fixed case number from 1 to 29, so a switch can branch on these numbers however the enum
 * orders its constants. The table is filled in a static initializer and published through a single
 * public static field, and the numbers follow the order in which the constants are listed here.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator;

/** Maps each MorePageOptions ordinal to its case number for switches over the options. */
public abstract class MorePageOptionMapping {
    /**
     * The reference is final but the array contents stay writable by any code; it is indexed with
     * option.ordinal(), and a slot left at 0 matches none of the numbers 1 to 29.
     */
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$config$MorePageItemsConfigurator$MorePageOptions;

    static {
        // Sized by the enum's constant count at run time, so every ordinal has a slot; constants
        // not listed below keep Java's default of 0.
        int[] mapping = new int[MorePageItemsConfigurator.MorePageOptions.values().length];
        // Each assignment has its own try, so a constant absent from the enum at run time throws
        // NoSuchFieldError for that line only; the catch skips it, its slot stays 0, and the
        // remaining constants still get their numbers instead of class initialization failing.
        try {
            // Example: whatever ordinal MyAccount has, say k, mapping[k] becomes 1, so a switch
            // case labelled 1 handles MyAccount.
            mapping[MorePageItemsConfigurator.MorePageOptions.MyAccount.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Voicemail.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Invite.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Referral.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.SignOut.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Settings.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.CallerId.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.DID.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Recharge.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.RechargeReport.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Packages.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Rates.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Support.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.SupportCall.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.SupportMail.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.RateUs.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.BalanceIVR.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.NidVerification.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Faq.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.About.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.Balance.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.BalanceTransfer.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.ShareLog.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.NewsFeed.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.BillPay.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.EarnCredit.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.VideoStream.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.PrivacyOptions.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {}
        // Case numbers must stay distinct; a new constant needs its own try block and the next
        // number, 30, or a switch cannot tell it apart.
        try {
            mapping[MorePageItemsConfigurator.MorePageOptions.TermsAndConditions.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {}
        // Set once, after all 29 assignments have run or been skipped.
        $SwitchMap$com$elvalio$itelmobiledialer$config$MorePageItemsConfigurator$MorePageOptions = mapping;
    }
}
