package com.elvalio.itelmobiledialer.contact.directorysearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Ports;
import standin.Servers;
import standin.Store;
import start.Phone;

/** The directory search asks the billing stand-in for the app's users: a user found by part of a number, none by a wrong one. */
@RunWith(RobolectricTestRunner.class)
public class DirectorySearchTest {

    private static final String USER = "8801719003501";
    private static final String OTHER = "8801719003502";

    @Test
    public void aUserIsFoundByPartOfHisNumberAndNoneByAnother() throws Exception {
        Store store = Servers.startIfNotRunning();
        Store.Account account = store.createAccount(USER, "pw" + USER);
        store.createAccount(OTHER, "pw" + OTHER);
        PreferenceDataManager.setUserName(USER);
        PreferenceDataManager.setUserPassword(account.password);
        DialerService.billingUrl = "http://" + Ports.HOST + ":" + Ports.BILLING + "/";
        SIPProvider.getInstance().billingUrl = new ByteArray(DialerService.billingUrl);
        ChatUtils.initFileApi();
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, DirectorySearchActivity.class).putExtra(DirectorySearchActivity.Companion.getSEARCH_PARAM(), "19003502"));

        phone.step("wait 3");
        assertNotNull(phone.findOrNull(OTHER));
        phone.step("type search 19009999").step("click searchButton").step("wait 3");
        assertEquals(phone.app.getString(app.res.StringRes.no_contact_found), phone.text("tvEmptyListDescription"));
    }
}
