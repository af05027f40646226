package app.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.api.topup.CMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.databinding.MobileTopUpBinding;

/**
 * The mobile top-up screen as the app starts it: it connects to the top-up server that the settings
 * name, asks for the countries, lists them by name, asks for the chosen country's operators, and
 * leaves when the server refuses the login. The test holds the server's end of the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileTopUpTest {
    private static final String USER = "8801711000001";
    private static final String PASSWORD = "secret";

    private ServerSocket listener;
    private Socket peer;

    @Before
    public void setUp() throws IOException {
        listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        PreferenceDataManager.setUserName(USER);
        PreferenceDataManager.setUserPassword(PASSWORD);
        Connector.setCredential(USER, PASSWORD, "127.0.0.1", listener.getLocalPort());
    }

    @After
    public void tearDown() throws IOException {
        if (Connector.getConnector() != null) Connector.getConnector().closeConnection();
        if (peer != null) peer.close();
        listener.close();
    }

    /** One request as the app sends it: its type, then each attribute's type and raw value. */
    private static final class Request {
        int type;
        final Map<Integer, byte[]> attributes = new LinkedHashMap<>();

        String text(int attribute) {
            return new String(attributes.get(attribute), StandardCharsets.ISO_8859_1);
        }
    }

    private Request receive() throws IOException {
        if (peer == null) {
            listener.setSoTimeout(10000);
            peer = listener.accept();
            peer.setSoTimeout(10000);
        }
        DataInputStream in = new DataInputStream(peer.getInputStream());
        Request request = new Request();
        request.type = in.readUnsignedShort();
        int length = in.readUnsignedShort();
        byte[] rest = new byte[length - 4];
        in.readFully(rest);
        for (int at = 0; at + 4 <= rest.length; ) {
            int type = CMessage.twoBytesToInt(rest, at);
            int size = CMessage.twoBytesToInt(rest, at + 2);
            request.attributes.put(type, Arrays.copyOfRange(rest, at + 4, at + 4 + size));
            at += 4 + size;
        }
        return request;
    }

    /** An answer built with the app's own message class; its length field counts what follows the header. */
    private void answer(CMessage message) throws IOException {
        byte[] wire = CMessage.trimMessage(message.getMessage());
        int body = wire.length - 4;
        wire[2] = (byte) (body >> 8);
        wire[3] = (byte) body;
        OutputStream out = peer.getOutputStream();
        out.write(wire);
        out.flush();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void countriesAreListedByNameAndTheChosenOnesOperatorsAsked() throws Exception {
        MobileTopUpActivity activity = Robolectric.buildActivity(MobileTopUpActivity.class).setup().get();
        StatusViewModel model = activity.viewModel;

        Request countries = receive();
        assertEquals(266, countries.type);
        assertEquals(USER, countries.text(1));
        CMessage list = new CMessage(522);
        list.prepareMessage();
        list.addAttribute(19, "seed-1");
        list.addAttribute(3, 50);
        list.addAttribute(4, "Bangladesh");
        list.addAttribute(3, 1);
        list.addAttribute(4, "Afghanistan");
        answer(list);
        await(() -> model.selection.getValue() != null);
        assertEquals(Arrays.asList("Afghanistan", "Bangladesh"), model.selection.getValue());

        MobileTopUpBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        Spinner country = binding.countrySpinner;
        country.getOnItemSelectedListener().onItemSelected(country, null, 1, 1);
        binding.nextButton.performClick();

        Request operators = receive();
        assertEquals(267, operators.type);
        assertEquals(50, CMessage.twoBytesToInt(operators.attributes.get(3), 0));
        assertEquals(md5("seed-1" + USER + PASSWORD), operators.text(2));
        CMessage offer = new CMessage(523);
        offer.prepareMessage();
        offer.addAttribute(15, "BDT");
        offer.addAttribute(5, 7);
        offer.addAttribute(6, "Grameenphone");
        offer.addAttribute(7, 1);
        offer.addAttribute(8, "Prepaid");
        offer.addAttribute(5, 3);
        offer.addAttribute(6, "Airtel");
        answer(offer);
        await(() -> model.data.getValue() != null);
        assertEquals(Arrays.asList("Airtel", "Grameenphone"), model.data.getValue());
    }

    @Test
    public void refusedLoginClosesTheScreen() throws Exception {
        ActivityController<MobileTopUpActivity> controller = Robolectric.buildActivity(MobileTopUpActivity.class).setup();
        receive();
        CMessage refused = new CMessage(514);
        refused.prepareMessage();
        answer(refused);

        await(() -> controller.get().isFinishing());
        assertTrue(controller.get().isFinishing());
    }
}
