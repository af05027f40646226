package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel;
import com.solnetro.base.apputil.values.ChatConstants;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.res.StringRes;

import standin.Servers;
import standin.Store;

/**
 * A phone contact who is an app user is offered by the Chats tab's new-chat button, through the presence
 * subscription, also after a log-in that follows the last one within seconds, and a text sent to them from the chat it opens reaches the IM stand-in (a blank one is refused), against
 * the stand-in servers. The same screen's New group makes a group of two picked contacts (none picked shows a hint and leaves the pick open), and
 * its New broadcast a broadcast list of two.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChatPickerTest {

    @Test
    public void aPhoneContactWhoIsAnAppUserIsOfferedForANewChat() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000741", "pw741");
        store.createAccount("8801711000742", "pw742");
        store.createAccount("8801711000743", "pw743");
        Phone phone = new Phone();
        phone.launch();
        phone.step("contact Bob 01711000742").step("contact Carol 01711000743").step("open " + LoginActivity.class.getName())
                .step("type etPhoneNumber 8801711000741").step("type etPassword pw741").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 5");
        // a log-in again within seconds (each start asks for one here) empties the app users, which come back at once
        new PrepareDialerViewModel().prepare(phone.app);
        phone.step("wait 15").step("click Chats").step("click fab");
        assertNotNull("the picker lists the app contact", phone.findOrNull("Bob"));
        phone.step("click Bob");
        ((TextView) phone.find("etMessage")).setText("   ");
        phone.step("click ivSend").step("type etMessage hello").step("click ivSend").step("wait 3");
        // the blank message is refused; the text goes out
        synchronized (store) {
            assertEquals(1, store.messages.stream().filter(m -> "8801711000741".equals(m.from)).count());
            assertTrue("the IM stand-in holds the text for Bob", store.messages.stream()
                    .anyMatch(m -> "8801711000742".equals(m.to) && m.body.contains("\"hello\"")));
        }

        phone.step("back").step("click fab").step("click New group").step("click doneButton");
        assertEquals(phone.app.getString(StringRes.pleaseSelectOneContact), ShadowToast.getTextOfLatestToast());
        assertTrue("the group pick stays open under its hint", phone.shown() instanceof ContactPickerActivity && !phone.shown().isFinishing());
        phone.step("click Bob").step("click Carol").step("click doneButton")
                .step("type etGroupName Walkers").step("click btnCreateGroup").step("wait 3")
                .step("click Chats").step("click fab").step("click New broadcast").step("click create_broadcast_list")
                .step("click Bob").step("click Carol").step("click doneButton")
                .step("type etGroupName News").step("click btnCreateGroup").step("wait 3");
        synchronized (store) {
            assertEquals(List.of("Walkers", "News" + ChatConstants.GROUP_MULTICAST_INDICATOR), store.groups.values().stream()
                    .filter(g -> g.members.containsAll(List.of("8801711000741", "8801711000742", "8801711000743")))
                    .map(g -> g.name).collect(Collectors.toList()));
        }
    }
}
