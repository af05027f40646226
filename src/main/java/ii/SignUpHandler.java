/*
 * Builds and parses the binary sign-up messages a dialer exchanges with its server in UDP
 * datagrams. Each builder fills a caller-supplied byte array with a four-byte header (two-byte
 * message type, two-byte length) followed by type-length-value attributes, and returns the number
 * of bytes written. sendSignUpPacket either picks a builder and sends the result or starts a
 * background thread for the stage. processSignUpResponse reads the message type of each incoming
 * datagram and either parses it here or hands it to another component. The stored nonce
 * (autoSignUpKey), the OTP wait time and the volatile processing/received flag pairs are shared by
 * the sending path, the threads it starts and the response path, and results reach the app through
 * SIPProvider's listener sets and PreferenceDataManager.
 */
package ii;

import aa.ItemComparator;

import app.dialer.tasks.MaintenanceTask;
import app.dialer.tasks.PendingDbTask;
import app.dialer.tasks.DialerEventHandler;
import app.dialer.tasks.DialerEventListener;
import app.dialer.tasks.SignupCallbackHandler;
import app.dialer.tasks.WelcomeMessageTask;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

import com.koushikdutta.async.http.x;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.processor.SignUpConstants$REQUEST_TYPE;
import com.elvalio.itelmobiledialer.processor.SignUpManager$SMS_OTP_TYPE;
import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;
import com.elvalio.itelmobiledialer.processor.contactsearch.SearchContactUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.types.SignUpType;
import com.elvalio.logger.Timber;

import app.backup.BackupState;

import app.util3.AppHelper;

import net.priteren.PacketDispatcher;

import freemarker.core.OtpCallInfo;


import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import app.sip.codec.MessageProcessor;

import li.SearchContactManager;

import app.privacy.PrivacyProtocol;
import app.privacy.PrivacyUtils;

import nj.FeatureListener;

import app.util2.DigestHex;
import app.util2.NetUtils;
import app.util2.StackDumper;

import app.signup.SignupHelper;

import app.common.constants.SignUpSettings;

import app.privacy2.AppUtils;

public final class SignUpHandler {
    /**
     * Static flags shared by every handler instance. buildNoncePacket and buildPasswordSendPacket
     * set both to true when the provisioning info lists sign-up numbers, and nothing in this class
     * sets them back to false. While signupNumbersPresent is true those builders omit the
     * user-name attribute. While multiNumberSignUp is true the email, nonce and password-send
     * builders append attribute 7 carrying the single byte 1.
     */
    public static boolean multiNumberSignUp;
    public static boolean signupNumbersPresent;
    /**
     * Actual pins (attribute 40) collected from missing-packet responses. The set is static, so
     * all instances share it, and the constructor empties it whenever a new handler is created.
     */
    public static final HashSet missingActualPins = new HashSet<>();
    public SearchContactUtil searchContactUtil;
    public Thread retransmitThread;
    public SearchResponseWaiter retransmitter;
    public volatile long lastActivityTime;
    public String lastSignUpText;
    public final SignupHelper queue;
    /**
     * Nonce issued by the server. buildNoncePacket empties it before asking for a new one, and any
     * reply carrying attribute 5 replaces it. While it is non-empty, the sign-up, verification,
     * search, password-send and log-out builders send it back, most of them together with a hex
     * digest of nonce, user name and password. Its presence also decides which outcome the
     * response handlers report.
     */
    public final ByteArray autoSignUpKey;
    /**
     * Raw text of attribute 214, the wait before another OTP may be requested; the logs label it
     * in seconds. It is emptied before each send and when the sign-up stage starts. When an
     * outcome is reported it is parsed with Integer.parseInt, and a non-number counts as zero.
     */
    public final ByteArray otpRequestTime;
    /**
     * Set together with passwordSendBy by sendSignUpPacket from the request type. passwordSendBy
     * is 1 for the OTP-in-call request and 0 for the other sign-up requests, and smsOtpType names
     * the matching OTP channel enum value.
     */
    public SignUpManager$SMS_OTP_TYPE smsOtpType;
    public int passwordSendBy;
    /**
     * Three processing/received pairs, one per request stage: nonce, sign-up and verification.
     * Starting a stage sets its processing flag and clears its received flag before a thread is
     * started, and processSignUpResponse flips them when the matching reply arrives. The
     * processing flag also refuses a second start of the same stage. volatile makes a write on one
     * thread visible to the others, including the threads that are given this handler.
     */
    public volatile boolean nonceReceived;
    public volatile boolean nonceProcessing;
    public volatile boolean ackReceived;
    public volatile boolean signupProcessing;
    public volatile boolean signupAcked;
    public volatile boolean verificationProcessing;
    /**
     * Pin passed to the most recent buildSignUpPacket call. It is reused when a type-211 reply
     * brings a fresh nonce and the sign-up packet has to be rebuilt and sent again.
     */
    public String pendingPin;
    /**
     * Sorts searchContactUtil.contacts each time a new missing-packet page is marked as received.
     */
    public final ItemComparator contactComparator;
    public final SIPProvider sipProvider;

    /**
     * Starts with the OTP sent through the message gateway (passwordSendBy 0), every stage flag
     * cleared and an empty pending pin. Clearing the static missingActualPins here means that
     * creating a handler discards pins gathered by any earlier one.
     */
    public SignUpHandler(SIPProvider sIPProvider) {
        int i = 0;
        this.queue = new SignupHelper(20);
        this.autoSignUpKey = new ByteArray(100);
        this.otpRequestTime = new ByteArray(10);
        this.smsOtpType = SignUpManager$SMS_OTP_TYPE.SEND_SMS_BY_SMS_GATEWAY;
        this.passwordSendBy = i;
        this.nonceReceived = false;
        this.nonceProcessing = false;
        this.ackReceived = false;
        this.signupProcessing = false;
        this.signupAcked = false;
        this.verificationProcessing = false;
        this.pendingPin = "";
        this.contactComparator = new ItemComparator(13);
        this.sipProvider = sIPProvider;
        new Handler(Looper.getMainLooper());
        missingActualPins.clear();
    }

    /**
     * Fills arr with an email sign-up message and returns its total size. The attributes come in
     * this order: user name (1), nonce (5), language, manufacturer, model, the user name with
     * underscores converted by NetUtils (38), operator code (4), the optional multi-number flag
     * (7), a fixed attribute 11, the device id (9) and the app version. One-byte length fields
     * limit the user name, nonce, language, manufacturer, model, email and operator code to 255
     * bytes each. arr must be large enough for all of it, because nothing here checks its size.
     */
    public static int buildEmailSignUpPacket(SignUpHandler signUpHandler, byte[] arr) {
        SignupHelper.logInfo("buildPacketForEmailSignUp called");
        byte[] operatorCode = SIPProvider.config.operatorCode.getBytes();
        byte[] userName = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        byte[] email = NetUtils.convertUnderscoreToAt(SIPProvider.config.accountStore.getAccount().userName).getBytes();
        String language = Locale.getDefault().getLanguage();
        // An empty locale language falls back to "en", so the language attribute always has a
        // value.
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        SignupHelper.logInfo("buildPacketForEmailSignUp handsetLanguageISO = " + language);
        byte[] languageBytes = language.getBytes();
        SignupHelper.logInfo("buildPacketForEmailSignUp proper email = "
                + NetUtils.convertUnderscoreToAt(SIPProvider.config.accountStore.getAccount().userName));
        SignupHelper.logInfo("buildPacketForEmailSignUp formatted email = "
                + SIPProvider.config.accountStore.getAccount().userName);
        ByteArray deviceId = new ByteArray(signUpHandler.sipProvider.deviceId);
        Timber.d("buildPacketForSignUp");
        // Bytes 0-1 hold the message type. Bytes 2-3, the length, are written last, once the final
        // size is known.
        arr[0] = 0;
        arr[1] = 51;
        // Each attribute: two bytes type, two bytes length, then the value
        arr[4] = 0;
        arr[5] = 1;
        arr[6] = 0;
        arr[7] = (byte) userName.length;
        // Example: a 13-byte user name writes 0,1,0,13 at offsets 4-7, copies the name into
        // offsets 8-20 and leaves pos at 21.
        int pos = 8;
        for (int i = 0; i < userName.length; i++) {
            arr[pos++] = userName[i];
        }
        ByteArray key = signUpHandler.autoSignUpKey;
        // autoSignUpKey is final and assigned in the constructor, so this test always passes. An
        // empty key therefore still produces attribute 5 with length 0, whereas the other builders
        // test isEmpty and skip it.
        if (key != null) {
            arr[pos] = 0;
            arr[pos + 1] = 5;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) key.length;
            pos += 4;
            for (int i = 0; i < signUpHandler.autoSignUpKey.length; i++) {
                arr[pos++] = signUpHandler.autoSignUpKey.getCharacterAt(i);
            }
        }
        arr[pos] = 0;
        arr[pos + 1] = -51;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) languageBytes.length;
        pos += 4;
        for (int i = 0; i < languageBytes.length; i++) {
            arr[pos++] = languageBytes[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -53;
        // Manufacturer and model are read from android.os.Build and sent as they are, each with a
        // one-byte length.
        String manufacturer = Build.MANUFACTURER;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) manufacturer.getBytes().length;
        pos += 4;
        for (int i = 0; i < manufacturer.getBytes().length; i++) {
            arr[pos++] = manufacturer.getBytes()[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -52;
        String model = Build.MODEL;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) model.getBytes().length;
        pos += 4;
        for (int i = 0; i < model.getBytes().length; i++) {
            arr[pos++] = model.getBytes()[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = 38;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) email.length;
        pos += 4;
        for (int i = 0; i < email.length; i++) {
            arr[pos++] = email[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = 4;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) operatorCode.length;
        pos += 4;
        for (int i = 0; i < operatorCode.length; i++) {
            arr[pos++] = operatorCode[i];
        }
        // The multi-number flag is a one-byte attribute (type 7, length 1, value 1), so pos
        // advances by five.
        if (multiNumberSignUp) {
            arr[pos] = 0;
            arr[pos + 1] = 7;
            arr[pos + 2] = 0;
            arr[pos + 3] = 1;
            arr[pos + 4] = 1;
            pos += 5;
        }
        // Two attributes are written in one block. The first is attribute 11 with the fixed
        // two-byte value 56,0. The second is the device-id attribute 9, whose length uses both
        // bytes, so ids longer than 255 bytes still fit. Example: a 16-byte id gets length bytes
        // 0,16, and pos advances 10 before the id is copied.
        arr[pos] = 0;
        arr[pos + 1] = 11;
        arr[pos + 2] = 0;
        arr[pos + 3] = 2;
        arr[pos + 4] = 56;
        arr[pos + 5] = 0;
        arr[pos + 6] = 0;
        arr[pos + 7] = 9;
        int deviceIdLength = deviceId.length;
        arr[pos + 8] = (byte) (deviceIdLength >> 8 & 0xff);
        arr[pos + 9] = (byte) (deviceIdLength & 0xff);
        pos += 10;
        for (int i = 0; i < deviceId.length; i++) {
            arr[pos++] = deviceId.getCharacterAt(i);
        }
        ByteArray version;
        // A non-empty config.customVersion takes the place of the version reported by
        // SIPProvider.getVersion().
        if (TextUtils.isEmpty(SIPProvider.config.customVersion)) {
            version = new ByteArray(SIPProvider.getVersion());
        } else {
            version = new ByteArray(SIPProvider.config.customVersion);
        }
        // The type bytes of the version attribute are negative literals, so they go on the wire
        // with the high bit set. Its length is written in two bytes.
        arr[pos] = -112;
        arr[pos + 1] = 17;
        int versionLength = version.length;
        arr[pos + 2] = (byte) (versionLength >> 8 & 0xff);
        arr[pos + 3] = (byte) (versionLength & 0xff);
        pos += 4;
        for (int i = 0; i < version.length; i++) {
            arr[pos++] = version.getCharacterAt(i);
        }
        // The stored length excludes the four header bytes. Example: pos 300 gives length 296,
        // stored as bytes 1 and 40, and the method returns 300 as the number of bytes to send.
        int length = pos - 4;
        arr[2] = (byte) (length >> 8 & 0xff);
        arr[3] = (byte) (length & 0xff);
        return pos;
    }

    /**
     * Fills arr with the first message of the sign-up exchange and returns its size. The stored
     * nonce is emptied first, so only a later reply carrying attribute 5 can make it non-empty
     * again. The user name is left out when provisioning lists sign-up numbers. The remaining
     * attributes follow the layout of the email builder, but there is no nonce attribute and the
     * email attribute is optional, and the header length again excludes the four header bytes.
     */
    public static int buildNoncePacket(SignUpHandler signUpHandler, byte[] arr) {
        signUpHandler.autoSignUpKey.reset();
        byte[] operatorCode = SIPProvider.config.operatorCode.getBytes();
        byte[] userName = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        String email = NetUtils.convertUnderscoreToAt(SIPProvider.config.accountStore.getAccount().userName);
        byte[] emailBytes;
        // The converted user name is used as the email only if it is non-null and matches
        // Android's Patterns.EMAIL_ADDRESS. Otherwise emailBytes stays null and attribute 38 is
        // skipped.
        if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailBytes = NetUtils.convertUnderscoreToAt(SIPProvider.config.accountStore.getAccount().userName).getBytes();
        } else {
            emailBytes = null;
        }
        String languageISO = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(languageISO)) {
            languageISO = "en";
        }
        byte[] languageBytes = languageISO.getBytes();
        SignupHelper.logInfo("buildPacketForSignUp handsetLanguageISO = " + languageISO);
        ByteArray deviceId = new ByteArray(signUpHandler.sipProvider.deviceId);
        Timber.d("buildPacketForNonce for mobile number: %s", new String(userName));
        arr[0] = 0;
        arr[1] = -44;
        // Once provisioning reports sign-up numbers, both static flags become true. Nothing in
        // this class clears them, so later packets keep the multi-number layout even if the list
        // empties.
        if (SIPProvider.getProvisioningInfo().signupNumbers.size() > 0) {
            signupNumbersPresent = true;
            multiNumberSignUp = true;
        }
        int pos;
        // With sign-up numbers present there is no user-name attribute, and the next attribute
        // starts right after the header at offset 4.
        if (!signupNumbersPresent) {
            arr[4] = 0;
            arr[5] = 1;
            arr[6] = 0;
            arr[7] = (byte) userName.length;
            pos = 8;
            for (int i = 0; i < userName.length; i++) {
                arr[pos++] = userName[i];
            }
        } else {
            pos = 4;
        }
        if (emailBytes != null) {
            arr[pos] = 0;
            arr[pos + 1] = 38;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) emailBytes.length;
            pos += 4;
            for (int i = 0; i < emailBytes.length; i++) {
                arr[pos++] = emailBytes[i];
            }
        }
        arr[pos] = 0;
        arr[pos + 1] = 4;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) operatorCode.length;
        pos += 4;
        for (int i = 0; i < operatorCode.length; i++) {
            arr[pos++] = operatorCode[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -51;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) languageBytes.length;
        pos += 4;
        for (int i = 0; i < languageBytes.length; i++) {
            arr[pos++] = languageBytes[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -53;
        String manufacturer = Build.MANUFACTURER;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) manufacturer.getBytes().length;
        pos += 4;
        for (int i = 0; i < manufacturer.getBytes().length; i++) {
            arr[pos++] = manufacturer.getBytes()[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -52;
        String model = Build.MODEL;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) model.getBytes().length;
        pos += 4;
        for (int i = 0; i < model.getBytes().length; i++) {
            arr[pos++] = model.getBytes()[i];
        }
        if (multiNumberSignUp) {
            arr[pos] = 0;
            arr[pos + 1] = 7;
            arr[pos + 2] = 0;
            arr[pos + 3] = 1;
            arr[pos + 4] = 1;
            pos += 5;
        }
        arr[pos] = 0;
        arr[pos + 1] = 11;
        arr[pos + 2] = 0;
        arr[pos + 3] = 2;
        arr[pos + 4] = 56;
        arr[pos + 5] = 0;
        arr[pos + 6] = 0;
        arr[pos + 7] = 9;
        int deviceIdLength = deviceId.length;
        arr[pos + 8] = (byte) (deviceIdLength >> 8 & 0xff);
        arr[pos + 9] = (byte) (deviceIdLength & 0xff);
        pos += 10;
        for (int i = 0; i < deviceId.length; i++) {
            arr[pos++] = deviceId.getCharacterAt(i);
        }
        ByteArray version;
        if (TextUtils.isEmpty(SIPProvider.config.customVersion)) {
            version = new ByteArray(SIPProvider.getVersion());
        } else {
            version = new ByteArray(SIPProvider.config.customVersion);
        }
        arr[pos] = -112;
        arr[pos + 1] = 17;
        int versionLength = version.length;
        arr[pos + 2] = (byte) (versionLength >> 8 & 0xff);
        arr[pos + 3] = (byte) (versionLength & 0xff);
        pos += 4;
        for (int i = 0; i < version.length; i++) {
            arr[pos++] = version.getCharacterAt(i);
        }
        // As in the email builder, the stored length leaves out the header while the return value
        // includes it.
        int length = pos - 4;
        arr[2] = (byte) (length >> 8 & 0xff);
        arr[3] = (byte) (length & 0xff);
        return pos;
    }

    /**
     * Fills arr with the OTP verification message and returns its size. The user name is always
     * included. When a nonce is held, the method adds the nonce (5) and attribute 6, which holds
     * the hex digest that DigestHex.appendDigestHex writes for nonce + user name + password. For
     * one OTP type it also adds two attributes whose type bytes start with 1: the normalized
     * number and the OTP text itself.
     */
    public static int buildRegistrationVerificationPacket(SignUpHandler signUpHandler, byte[] arr, String password,
            SignUpManager$SMS_OTP_TYPE otpType) {
        byte[] userName = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        Timber.d("buildPacketForRegistrationVerification");
        // An empty password is only logged with a stack dump. The packet is still built, and the
        // digest then covers the nonce and user name alone.
        if (TextUtils.isEmpty(password)) {
            Timber.e("Invalid password sent for registration verification");
            StackDumper.dumpStackTrace();
        }
        arr[0] = 0;
        arr[1] = 3;
        arr[4] = 0;
        arr[5] = 1;
        arr[6] = 0;
        arr[7] = (byte) userName.length;
        int pos = 8;
        for (int i = 0; i < userName.length; i++) {
            arr[pos++] = userName[i];
        }
        if (!signUpHandler.autoSignUpKey.isEmpty()) {
            arr[pos] = 0;
            arr[pos + 1] = 5;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) signUpHandler.autoSignUpKey.length;
            pos += 4;
            for (int i = 0; i < signUpHandler.autoSignUpKey.length; i++) {
                arr[pos++] = signUpHandler.autoSignUpKey.getCharacterAt(i);
            }
            // The digest input is the nonce bytes, then the account user name, then the password,
            // in that order. The sign-up, search and log-out builders use the same three-part
            // order, each with its own password source.
            ByteArray digest = new ByteArray(100);
            ByteArray digestInput = new ByteArray();
            digestInput.append(signUpHandler.autoSignUpKey).append(SIPProvider.config.accountStore.getAccount().userName)
                    .append(password);
            DigestHex.appendDigestHex(digest, digestInput);
            arr[pos] = 0;
            arr[pos + 1] = 6;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) digest.length;
            pos += 4;
            for (int i = 0; i < digest.length; i++) {
                arr[pos++] = digest.getCharacterAt(i);
            }
        }
        // For this OTP type, the number normalized by NetUtils and the OTP text are added as two
        // extra attributes, each with a one-byte length.
        if (otpType == SignUpManager$SMS_OTP_TYPE.SEND_SMS_BY_SMS_HUAWEI) {
            String normalizedNumber = NetUtils.normalizePhoneNumber(SIPProvider.config.accountStore.getAccount().userName);
            byte[] numberBytes = normalizedNumber.getBytes();
            Timber.d("Huawei number: ".concat(normalizedNumber));
            arr[pos] = 1;
            arr[pos + 1] = 47;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) numberBytes.length;
            pos += 4;
            for (int i = 0; i < numberBytes.length; i++) {
                arr[pos++] = numberBytes[i];
            }
            byte[] otpBytes = password.getBytes();
            arr[pos] = 1;
            arr[pos + 1] = 46;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) otpBytes.length;
            pos += 4;
            for (int i = 0; i < otpBytes.length; i++) {
                arr[pos++] = otpBytes[i];
            }
        }
        // The length excludes the header. The low byte is written with a plain cast, which keeps
        // the same eight bits as & 0xff does.
        int length = pos - 4;
        arr[2] = (byte) (length >> 8 & 0xff);
        arr[3] = (byte) length;
        return pos;
    }

    /**
     * Fills arr with the request that asks the server to deliver the OTP and returns its size.
     * When passwordSendBy is 1, attribute 10 carries the text "1". Any other value sends
     * otpType.getValue() instead, plus the normalized number for one OTP type. The nonce is added
     * only when it is non-empty. The trailing language, manufacturer, model, multi-number, fixed,
     * device-id and version attributes match the nonce packet, and this method sets the same
     * static flags as buildNoncePacket.
     */
    public static int buildPasswordSendPacket(SignUpHandler signUpHandler, byte[] arr, int passwordSendBy,
            SignUpManager$SMS_OTP_TYPE otpType) {
        Timber.d("passwordSendBy %s, SMS_OTP_TYPE %s", Integer.valueOf(passwordSendBy), otpType);
        byte[] operatorCode = SIPProvider.config.operatorCode.getBytes();
        byte[] userName = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        String language = Locale.getDefault().getLanguage();
        // A null or empty language becomes "en" before it is encoded.
        byte[] languageBytes = (TextUtils.isEmpty(language) ? "en" : language).getBytes();
        Timber.d("buildPacketForSignUp");
        arr[0] = 0;
        arr[1] = 1;
        if (SIPProvider.getProvisioningInfo().signupNumbers.size() > 0) {
            signupNumbersPresent = true;
            multiNumberSignUp = true;
        }
        int pos;
        if (!signupNumbersPresent) {
            arr[4] = 0;
            arr[5] = 1;
            arr[6] = 0;
            arr[7] = (byte) userName.length;
            pos = 8;
            for (int i = 0; i < userName.length; i++) {
                arr[pos++] = userName[i];
            }
        } else {
            pos = 4;
        }
        arr[pos] = 0;
        arr[pos + 1] = 4;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) operatorCode.length;
        pos += 4;
        for (int i = 0; i < operatorCode.length; i++) {
            arr[pos++] = operatorCode[i];
        }
        // passwordSendBy 1 is the value sendSignUpPacket stores for the OTP-in-call request. In
        // that case no OTP type attribute is sent.
        if (passwordSendBy == 1) {
            byte[] byCallBytes = "1".getBytes();
            arr[pos] = 0;
            arr[pos + 1] = 10;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) byCallBytes.length;
            pos += 4;
            for (int i = 0; i < byCallBytes.length; i++) {
                arr[pos++] = byCallBytes[i];
            }
        } else {
            byte[] otpTypeBytes = otpType.getValue().getBytes();
            arr[pos] = 1;
            arr[pos + 1] = 45;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) otpTypeBytes.length;
            pos += 4;
            for (int i = 0; i < otpTypeBytes.length; i++) {
                arr[pos++] = otpTypeBytes[i];
            }
            if (otpType == SignUpManager$SMS_OTP_TYPE.SEND_SMS_BY_SMS_HUAWEI) {
                String normalizedNumber = NetUtils.normalizePhoneNumber(SIPProvider.config.accountStore.getAccount().userName);
                byte[] hwNumberBytes = normalizedNumber.getBytes();
                Timber.d("Huawei number: ".concat(normalizedNumber));
                arr[pos] = 1;
                arr[pos + 1] = 47;
                arr[pos + 2] = 0;
                arr[pos + 3] = (byte) hwNumberBytes.length;
                pos += 4;
                for (int i = 0; i < hwNumberBytes.length; i++) {
                    arr[pos++] = hwNumberBytes[i];
                }
            }
        }
        // The nonce is added only when it is present and non-empty, so the first request of an
        // exchange carries none.
        ByteArray key = signUpHandler.autoSignUpKey;
        if (key != null && !key.isEmpty()) {
            arr[pos] = 0;
            arr[pos + 1] = 5;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) signUpHandler.autoSignUpKey.length;
            pos += 4;
            for (int i = 0; i < signUpHandler.autoSignUpKey.length; i++) {
                arr[pos++] = signUpHandler.autoSignUpKey.getCharacterAt(i);
            }
        }
        arr[pos] = 0;
        arr[pos + 1] = -51;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) languageBytes.length;
        pos += 4;
        for (int i = 0; i < languageBytes.length; i++) {
            arr[pos++] = languageBytes[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -53;
        String manufacturer = Build.MANUFACTURER;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) manufacturer.getBytes().length;
        pos += 4;
        for (int i = 0; i < manufacturer.getBytes().length; i++) {
            arr[pos++] = manufacturer.getBytes()[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -52;
        String model = Build.MODEL;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) model.getBytes().length;
        pos += 4;
        for (int i = 0; i < model.getBytes().length; i++) {
            arr[pos++] = model.getBytes()[i];
        }
        if (multiNumberSignUp) {
            arr[pos] = 0;
            arr[pos + 1] = 7;
            arr[pos + 2] = 0;
            arr[pos + 3] = 1;
            arr[pos + 4] = 1;
            pos += 5;
        }
        arr[pos] = 0;
        arr[pos + 1] = 11;
        arr[pos + 2] = 0;
        arr[pos + 3] = 2;
        arr[pos + 4] = 56;
        arr[pos + 5] = 0;
        arr[pos + 6] = 0;
        arr[pos + 7] = 9;
        ByteArray deviceIdBytes = new ByteArray(signUpHandler.sipProvider.deviceId);
        int deviceIdLength = deviceIdBytes.length;
        arr[pos + 8] = (byte) (deviceIdLength >> 8 & 0xff);
        arr[pos + 9] = (byte) (deviceIdLength & 0xff);
        pos += 10;
        for (int i = 0; i < deviceIdBytes.length; i++) {
            arr[pos++] = deviceIdBytes.getCharacterAt(i);
        }
        ByteArray version;
        if (TextUtils.isEmpty(SIPProvider.config.customVersion)) {
            version = new ByteArray(SIPProvider.getVersion());
        } else {
            version = new ByteArray(SIPProvider.config.customVersion);
        }
        arr[pos] = -112;
        arr[pos + 1] = 17;
        int versionLength = version.length;
        arr[pos + 2] = (byte) (versionLength >> 8 & 0xff);
        arr[pos + 3] = (byte) (versionLength & 0xff);
        pos += 4;
        for (int i = 0; i < version.length; i++) {
            arr[pos++] = version.getCharacterAt(i);
        }
        int length = pos - 4;
        arr[2] = (byte) (length >> 8 & 0xff);
        arr[3] = (byte) (length & 0xff);
        return pos;
    }

    /**
     * Builds the request for one missing page of search results. It contains an optional attribute
     * 20 holding nameWanted, then attribute 33 with the two-byte sequence number. Unlike the
     * sign-up builders, the stored length equals the returned size and includes the header.
     * Example: sequence 300 with an empty name yields bytes 0,33,0,2,1,44 at offsets 4-9, and the
     * header length is 10.
     */
    public static int buildMissingPacketRequest(int sequence, String nameWanted, byte[] arr) {
        arr[0] = 0;
        arr[1] = 35;
        int pos = 4;
        // nameWanted must not be null, since length() is called on it. An empty string leaves out
        // the name attribute.
        if (nameWanted.length() > 0) {
            arr[4] = 0;
            arr[5] = 20;
            byte[] nameBytes = nameWanted.getBytes();
            arr[6] = 0;
            arr[7] = (byte) nameBytes.length;
            pos = 8;
            for (int i = 0; i < nameBytes.length; i++) {
                arr[pos++] = nameBytes[i];
            }
        }
        arr[pos] = 0;
        arr[pos + 1] = 33;
        arr[pos + 2] = 0;
        arr[pos + 3] = 2;
        arr[pos + 4] = (byte) (sequence >> 8 & 0xff);
        arr[pos + 5] = (byte) (sequence & 0xff);
        int end = pos + 6;
        arr[2] = (byte) (end >> 8 & 0xff);
        arr[3] = (byte) end;
        return end;
    }

    /**
     * Builds a message that holds only the user-name attribute. The length is computed up front as
     * name length + 4, which is the size minus the header. Example: an 11-byte user name stores
     * 15, and the method returns 19. Only the low byte of the length is written, so names must be
     * under 252 bytes.
     */
    public static int buildVoiceCallPacket(byte[] arr) {
        byte[] userName = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        Timber.d("buildPacketForVoiceCall");
        arr[0] = 0;
        arr[1] = 2;
        arr[2] = 0;
        arr[3] = (byte) (userName.length + 4);
        arr[4] = 0;
        arr[5] = 1;
        arr[6] = 0;
        arr[7] = (byte) userName.length;
        int pos = 8;
        for (int i = 0; i < userName.length; i++) {
            arr[pos++] = userName[i];
        }
        return pos;
    }

    /**
     * Builds the sign-up message that carries pin, and records pin in pendingPin so that a later
     * type-211 nonce reply can rebuild the packet with the same pin. The message holds the user
     * name, the pin and a fixed attribute with two zero bytes. Only when a nonce is held and the
     * account password is non-empty does it add the nonce and attribute 2, a digest of nonce +
     * user name + password. The stored length includes the header.
     */
    public final int buildSignUpPacket(String pin, byte[] arr) {
        String password = SIPProvider.config.accountStore.getAccount().password;
        String userName = SIPProvider.config.accountStore.getAccount().userName;
        byte[] userNameBytes = userName.getBytes();
        this.pendingPin = pin;
        byte[] pinBytes = pin.getBytes();
        Timber.d("buildPacketForSignOut for: ".concat(new String(userNameBytes)));
        new ByteArray(ImeiProvider.getImei(sipProvider.context));
        arr[0] = 0;
        arr[1] = -46;
        arr[4] = 0;
        arr[5] = 1;
        arr[6] = 0;
        arr[7] = (byte) userNameBytes.length;
        int pos = 8;
        for (int i = 0; i < userNameBytes.length; i++) {
            arr[pos++] = userNameBytes[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -34;
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) pinBytes.length;
        pos += 4;
        for (int i = 0; i < pinBytes.length; i++) {
            arr[pos++] = pinBytes[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = -33;
        arr[pos + 2] = 0;
        arr[pos + 3] = 2;
        arr[pos + 4] = 0;
        arr[pos + 5] = 0;
        // Example: an 11-byte user name and a 6-byte pin place the pin attribute at offset 19 and
        // the fixed attribute at 29, and end becomes 35. With no nonce sent, 35 is both the
        // returned size and the header length.
        int end = pos + 6;
        // pos still points at the fixed attribute here, so pos + 6 equals end. pos += 10 steps
        // over that attribute's six bytes and the nonce attribute's four-byte header.
        if (!autoSignUpKey.isEmpty() && !TextUtils.isEmpty(password)) {
            arr[end] = 0;
            arr[pos + 7] = 5;
            arr[pos + 8] = 0;
            arr[pos + 9] = (byte) autoSignUpKey.length;
            pos += 10;
            for (int i = 0; i < autoSignUpKey.length; i++) {
                arr[pos++] = autoSignUpKey.getCharacterAt(i);
            }
            ByteArray digest = new ByteArray(100);
            ByteArray digestInput = new ByteArray(100);
            digestInput.reset();
            digestInput.append(autoSignUpKey).append(userName).append(password);
            DigestHex.appendDigestHex(digest, digestInput);
            arr[pos] = 0;
            arr[pos + 1] = 2;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) digest.length;
            // end is recomputed from pos and advances through the digest, so it finishes as the
            // full packet size.
            end = pos + 4;
            for (int i = 0; i < digest.length; i++) {
                arr[end++] = digest.getCharacterAt(i);
            }
        }
        arr[2] = (byte) (end >> 8 & 0xff);
        arr[3] = (byte) (end & 0xff);
        Timber.d("Signup Packet: ".concat(new String(arr)));
        return end;
    }

    /**
     * Builds a contact-search request. When a nonce is held, it first sends the nonce and
     * attribute 2, a digest of nonce + user name + account password. Then comes the user name as
     * attribute 40 and, if searchText is non-empty, the search text as attribute 20. The header
     * length equals the returned size, and searchText must not be null.
     */
    public final int buildSearchContactPacket(String searchText, byte[] arr) {
        arr[0] = 0;
        arr[1] = 33;
        int pos;
        if (!autoSignUpKey.isEmpty()) {
            arr[4] = 0;
            arr[5] = 5;
            arr[6] = 0;
            arr[7] = (byte) autoSignUpKey.length;
            int keyPos = 8;
            for (int i = 0; i < autoSignUpKey.length; i++) {
                arr[keyPos++] = autoSignUpKey.getCharacterAt(i);
            }
            ByteArray digest = new ByteArray(100);
            ByteArray digestInput = new ByteArray(100);
            Timber.d("buildPacketForSearchContactRequest: keyAutoSignUp = " + autoSignUpKey + " sign up pin = "
                    + SIPProvider.config.accountStore.getAccount().userName);
            digestInput.append(autoSignUpKey).append(SIPProvider.config.accountStore.getAccount().userName)
                    .append(SIPProvider.config.accountStore.getAccount().password);
            DigestHex.appendDigestHex(digest, digestInput);
            arr[keyPos] = 0;
            arr[keyPos + 1] = 2;
            arr[keyPos + 2] = 0;
            arr[keyPos + 3] = (byte) digest.length;
            pos = keyPos + 4;
            for (int i = 0; i < digest.length; i++) {
                arr[pos++] = digest.getCharacterAt(i);
            }
        } else {
            Timber.d("buildPacketForSearchContactRequest: empty key");
            pos = 4;
        }
        arr[pos] = 0;
        arr[pos + 1] = 40;
        byte[] userName = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        arr[pos + 2] = 0;
        arr[pos + 3] = (byte) userName.length;
        pos += 4;
        for (int i = 0; i < userName.length; i++) {
            arr[pos++] = userName[i];
        }
        if (searchText.length() > 0) {
            arr[pos] = 0;
            arr[pos + 1] = 20;
            byte[] searchTextBytes = searchText.getBytes();
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) searchTextBytes.length;
            pos += 4;
            for (int i = 0; i < searchTextBytes.length; i++) {
                arr[pos++] = searchTextBytes[i];
            }
        }
        arr[2] = (byte) (pos >> 8 & 0xff);
        arr[3] = (byte) pos;
        return pos;
    }

    /**
     * Builds the log-out message: the user name, then the device id as attribute 9 with a two-byte
     * length. When both a nonce and the password argument are present, it adds the nonce and
     * attribute 6, a digest of nonce + user name + that password. The header length includes the
     * four header bytes and equals the return value.
     */
    public final int buildLogOutPacket(String password, byte[] arr) {
        byte[] userName = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        Timber.d("buildPacketForSignOut for: ".concat(new String(userName)));
        ByteArray deviceId = new ByteArray(sipProvider.deviceId);
        arr[0] = 0;
        arr[1] = 49;
        arr[4] = 0;
        arr[5] = 1;
        arr[6] = 0;
        arr[7] = (byte) userName.length;
        int pos = 8;
        for (int i = 0; i < userName.length; i++) {
            arr[pos++] = userName[i];
        }
        arr[pos] = 0;
        arr[pos + 1] = 9;
        int deviceIdLength = deviceId.length;
        arr[pos + 2] = (byte) (deviceIdLength >> 8 & 0xff);
        arr[pos + 3] = (byte) (deviceIdLength & 0xff);
        pos += 4;
        for (int i = 0; i < deviceId.length; i++) {
            arr[pos++] = deviceId.getCharacterAt(i);
        }
        if (!autoSignUpKey.isEmpty() && !TextUtils.isEmpty(password)) {
            arr[pos] = 0;
            arr[pos + 1] = 5;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) autoSignUpKey.length;
            pos += 4;
            for (int i = 0; i < autoSignUpKey.length; i++) {
                arr[pos++] = autoSignUpKey.getCharacterAt(i);
            }
            ByteArray digest = new ByteArray(100);
            ByteArray digestInput = new ByteArray(100);
            digestInput.reset();
            digestInput.append(autoSignUpKey).append(SIPProvider.config.accountStore.getAccount().userName).append(password);
            DigestHex.appendDigestHex(digest, digestInput);
            arr[pos] = 0;
            arr[pos + 1] = 6;
            arr[pos + 2] = 0;
            arr[pos + 3] = (byte) digest.length;
            pos += 4;
            for (int i = 0; i < digest.length; i++) {
                arr[pos++] = digest.getCharacterAt(i);
            }
        }
        arr[2] = (byte) (pos >> 8 & 0xff);
        arr[3] = (byte) (pos & 0xff);
        Timber.d("Signup Packet: ".concat(new String(arr)));
        return pos;
    }

    /**
     * Recovers the password from an encrypted-password attribute and stores the resulting
     * identity. The pin used as the key is the phone number passed in, or the account user name
     * when that is empty. The user name and phone number to store are then chosen from the SIP
     * user name, caller id and phone number. Each sign-up listener whose service has not yet set
     * workAroundFlag saves them to preferences, with the password under TEMP_PIN, and sets the
     * flag.
     */
    public final void handleSignUpPin(ByteArray phoneNumber, ByteArray nonce, ByteArray encryptedPassword,
            ByteArray sipUserName, ByteArray callerIdValue) {
        byte[] pin;
        if (phoneNumber.isEmpty()) {
            pin = SIPProvider.config.accountStore.getAccount().userName.getBytes();
        } else {
            pin = phoneNumber.toString().getBytes();
        }
        // The password is XOR-ed with the nonce and then with the pin
        for (int i = 0; i < encryptedPassword.length; i++) {
            // The loop writes straight into encryptedPassword.arr, so the ByteArray passed in
            // holds the plain password afterwards.
            byte[] data = encryptedPassword.arr;
            data[i] = (byte) ((data[i] & 0xff) ^ nonce.arr[i % nonce.length]);
        }
        for (int i = 0; i < encryptedPassword.length; i++) {
            byte[] data = encryptedPassword.arr;
            data[i] = (byte) ((data[i] & 0xff) ^ pin[i % pin.length]);
        }
        String userName = sipUserName.toString();
        String userPhoneNo = phoneNumber.toString();
        // A non-empty caller id replaces the phone number as the phone value to store.
        if (!callerIdValue.isEmpty()) {
            userPhoneNo = callerIdValue.toString();
        }
        // Fill-in rules: with no SIP user name but a phone, the user name becomes the pin text;
        // with a user name but no phone, the phone copies the user name. Example: an empty SIP
        // user name with caller id 5551234 stores the pin as the user name and 5551234 as the
        // phone.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userPhoneNo)) {
            userName = phoneNumber.toString();
            userPhoneNo = phoneNumber.toString();
        } else if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhoneNo)) {
            userName = new String(pin);
        } else if (!TextUtils.isEmpty(userName) && TextUtils.isEmpty(userPhoneNo)) {
            userPhoneNo = userName;
        }
        for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
            String password = encryptedPassword.toString();
            StringBuilder builder = new StringBuilder("onSignUpPinReceived listener user ");
            builder.append(userName);
            builder.append(" phone ");
            builder.append(userPhoneNo);
            builder.append(" workAroundFlag ");
            DialerService service = listener.service;
            Timber.i(builder.append(service.workAroundFlag).toString());
            // A service whose workAroundFlag is already true is skipped, so repeated pin messages
            // do not overwrite what it saved. Nothing in this class clears the flag.
            if (service.workAroundFlag) {
                continue;
            }
            service.workAroundFlag = true;
            SignUpType signUpType = SignUpSettings.signUpType;
            Timber.d("onSignupPinReceived user: %s, phone: %s, areUserNameAndUserPhoneNoSame: %s ", userName,
                    userPhoneNo, Boolean.FALSE);
            // Empty values are not written, so a previously stored user name or phone is kept.
            if (userName != null && userName.length() != 0) {
                PreferenceDataManager.setUserName(userName);
            }
            if (userPhoneNo != null && userPhoneNo.length() != 0) {
                PreferenceDataManager.setUserPhoneNo(userPhoneNo);
            }
            PreferenceDataManager.quickPut("TEMP_PIN", password);
        }
    }

    /**
     * Parses a sign-up acknowledgement reached from processSignUpResponse for message type 5, then
     * reports a single outcome. An error description wins. Next comes an encrypted password, which
     * is decrypted through handleSignUpPin and followed by onSignupSuccess and onSignUpComplete.
     * Then a nonce with an OTP wait time, which calls sendSmsAck, and finally a nonce alone, which
     * sends an sms_ack broadcast. The nonce is a field, so a value kept from an earlier message
     * also counts, and the parsed status has no effect on the choice.
     */
    public final void processAutoSignUpResponse(byte[] bs) {
        // The header length is used as the end offset measured from the start of bs, and
        // attributes are read from offset 4 until pos reaches it. Example: header bytes 0,40 stop
        // the loop at offset 40.
        int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
        ByteArray encryptedPassword = new ByteArray(100);
        ByteArray phoneNumber = new ByteArray(100);
        ByteArray actualPin = new ByteArray(100);
        ByteArray callerIdValue = new ByteArray(100);
        ByteArray sipUserName = new ByteArray(100);
        ByteArray errorDescription = new ByteArray(500);
        OtpCallInfo otpCallInfo = null;
        int pos = 4;
        int status = -1;
        // Each attribute is a two-byte type and a two-byte length, both big-endian. Most branches
        // require a non-zero length, so a zero-length attribute falls to the final else, which
        // steps over its four-byte header.
        while (pos < end) {
            int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
            int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
            int valueStart = pos + 4;
            if (SIPProvider.debugLogging) {
                Timber.i(("type: " + type + " lenght: " + attributeLength));
            }
            // The status value is read as two bytes (pos + 5 is valueStart + 1), and pos always
            // moves six bytes, so a status attribute is expected to be exactly two bytes long.
            if (type == 3 && attributeLength > 0) {
                status = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                pos += 6;
                Timber.d(android.support.v4.media.SharedTextHelpers.d(status, "processAutoSignUp: got SIGN_UP_STATUS: "));
            } else if (type == 5 && attributeLength > 0) {
                Timber.d("processAutoSignUp: got PASSWORD_NONCE");
                autoSignUpKey.reset();
                autoSignUpKey.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
            } else if (type == 8 && attributeLength > 0) {
                Timber.d("processAutoSignUp: got ENCRYPTED_PASSWORD");
                encryptedPassword.reset();
                encryptedPassword.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
            } else if (type == 1 && attributeLength > 0) {
                Timber.d("processAutoSignUp: got PHONE_NUMBER");
                phoneNumber.reset();
                phoneNumber.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
            } else if (type == 31 && attributeLength > 0) {
                callerIdValue.reset();
                callerIdValue.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(app.util3.AppHelper.appendToString(callerIdValue,
                        new StringBuilder("processAutoSignUp: got CALLER_ID_VALUE: ")));
            } else if (type == 15 && attributeLength > 0) {
                sipUserName.reset();
                sipUserName.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(app.util3.AppHelper.appendToString(sipUserName,
                        new StringBuilder("processAutoSignUp: got SIP_USER_NAME: ")));
            } else if (type == 25 && attributeLength > 0) {
                errorDescription.reset();
                errorDescription.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(app.util3.AppHelper.appendToString(errorDescription,
                        new StringBuilder("processAutoSignUp: got ERROR_DESCRIPTION: ")));
            } else if (type == 219) {
                if (otpCallInfo == null) {
                    otpCallInfo = new OtpCallInfo();
                }
                ByteArray value = new ByteArray(80);
                value.reset();
                value.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                otpCallInfo.prefix = value.toString();
                Timber.i("parseSignUpACKResponse: PREFIX_OF_OTP_CALL_NUMBER = " + otpCallInfo.prefix);
            } else if (type == 221) {
                if (otpCallInfo == null) {
                    otpCallInfo = new OtpCallInfo();
                }
                ByteArray value = new ByteArray(80);
                value.reset();
                value.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                otpCallInfo.otpLength = value.toIntegerWhenValueIsInteger();
                Timber.i("parseSignUpACKResponse: OTP_LENGTH = " + otpCallInfo.otpLength);
            } else if (type == 220) {
                if (otpCallInfo == null) {
                    otpCallInfo = new OtpCallInfo();
                }
                ByteArray value = new ByteArray(80);
                value.reset();
                value.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                otpCallInfo.otpIndex = value.toIntegerWhenValueIsInteger();
                Timber.i("parseSignUpACKResponse: OTP_INDEX = " + otpCallInfo.otpIndex);
            } else if (type == 20 && attributeLength > 0) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogging) {
                    Timber.d(app.util3.AppHelper.appendToString(value,
                            new StringBuilder("parseSignupRequestStatusRespponse: got NAME: ")));
                }
            } else if (type == 21 && attributeLength > 0) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogging) {
                    Timber.d(app.util3.AppHelper.appendToString(value,
                            new StringBuilder("parseSignupRequestStatusRespponse: got DESIGNATION: ")));
                }
            } else if (type == 22 && attributeLength > 0) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogging) {
                    Timber.d(app.util3.AppHelper.appendToString(value,
                            new StringBuilder("parseSignupRequestStatusRespponse: got OFFICE_NAME: ")));
                }
            } else if (type == 40) {
                // The actual pin (attribute 40) is accepted at any length. When provisioning lists
                // sign-up numbers, it replaces the phone number as the key passed to
                // handleSignUpPin.
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                actualPin.copy(value);
                Timber.v("processAutoSignUp: got ACTUAL_PIN: " + actualPin + " false");
            } else if (type == 224) {
                int clientSignupStatus = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                pos += 6;
                for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                    Timber.i("onClientSignupStatus i " + clientSignupStatus);
                    PreferenceDataManager.setClientSignupStatus(clientSignupStatus);
                }
                Timber.v(android.support.v4.media.SharedTextHelpers.d(clientSignupStatus,
                        "processAutoSignUp: got CLIENT_SIGNUP_STATUS: "));
            } else if (type == 214 && attributeLength > 0) {
                otpRequestTime.reset();
                otpRequestTime.append(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(app.util3.AppHelper.appendToString(otpRequestTime,
                        new StringBuilder("processAutoSignUp: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
            } else {
                // Unknown types, and known types that arrive with zero length, are skipped by
                // their declared length.
                pos = valueStart + attributeLength;
            }
        }
        // otpDelay stays 0 when the wait-time text fails Integer.parseInt. Example: "30" gives 30,
        // while "30s" leaves 0.
        int otpDelay = 0;
        if (!errorDescription.isEmpty()) {
            for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                listener.onSignupFailure(errorDescription.toString());
            }
        } else if (!encryptedPassword.isEmpty()) {
            // The key passed as the pin is the actual pin when provisioning lists sign-up numbers,
            // and the phone number otherwise. The current nonce is passed in as the XOR key.
            handleSignUpPin(
                    new ByteArray().copy(SIPProvider.getProvisioningInfo().signupNumbers.size() > 0 ? actualPin : phoneNumber),
                    new ByteArray().copy(autoSignUpKey), new ByteArray().copy(encryptedPassword),
                    new ByteArray().copy(sipUserName), new ByteArray().copy(callerIdValue));
            for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                listener.onSignupSuccess();
            }
            // onSignUpComplete runs only after every sign-up listener has been told of the
            // success.
            sipProvider.onSignUpComplete();
        } else if (!autoSignUpKey.isEmpty() && !otpRequestTime.isEmpty()) {
            try {
                otpDelay = Integer.parseInt(otpRequestTime.toString());
            } catch (Exception e) {
                Timber.w(e);
            }
            for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                listener.sendSmsAck(otpDelay);
            }
        } else if (!autoSignUpKey.isEmpty()) {
            for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                listener.service.sendSignUpBroadcast("requesttype", "sms_ack");
            }
        }
    }

    /**
     * Dispatches one received datagram by the two-byte message type in bs[0..1]. Sign-up replies
     * are parsed here: they update the nonce, the OTP wait time and the stage flags, and they
     * notify sign-up listeners. Search, missing-packet, block, backup, message, privacy and other
     * types are forwarded to their handlers. length only guards against empty input, and parsing
     * is bounded by the length field in bs[2..3].
     */
    public final void processSignUpResponse(int length, byte[] bs) {
        Timber.i("Response processAutoSignUp: ".concat(new String(bs)));
        if (length <= 0) {
            return;
        }
        // Example: bytes 0x01,0x2C decode to 300. The & 0xff mask stops negative byte values from
        // sign-extending.
        int messageType = (bs[0] & 0xff) << 8 | bs[1] & 0xff;
        int messageLength = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
        Timber.i(("processAutoSignUp: messageType: " + messageType + " MessageLength: " + messageLength));
        // Nonce reply: marks the nonce stage as done, stores any new nonce (attribute 5) and wait
        // time (214), then starts the sign-up stage. An error description in this reply is only
        // logged.
        if (messageType == 213 && messageLength > 0) {
            nonceReceived = true;
            nonceProcessing = false;
            int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
            new ByteArray();
            int pos = 4;
            while (pos < end) {
                int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
                int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
                int valueStart = pos + 4;
                Timber.i(("parseSignupNonceRespponse: attributeType: " + type + " attributeLength: " + attributeLength));
                if (type == 5 && attributeLength > 0) {
                    autoSignUpKey.reset();
                    autoSignUpKey.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(autoSignUpKey,
                                new StringBuilder("parseSignupNonceRespponse: got PASSWORD_NONCE: ")));
                    }
                } else if (type == 3 && attributeLength > 0) {
                    // The status is decoded only for logging and does not change what happens
                    // after the loop.
                    int status = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    if (SIPProvider.debugLogging) {
                        Timber.d(android.support.v4.media.SharedTextHelpers.d(status,
                                "parseSignupNonceRespponse: got SIGN_UP_STATUS: "));
                    }
                } else if (type == 25 && attributeLength > 0) {
                    ByteArray error = new ByteArray(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(error,
                                new StringBuilder("parseSignupNonceRespponse: got ERROR_DESCRIPTION: ")));
                    }
                } else if (type == 214 && attributeLength > 0) {
                    otpRequestTime.reset();
                    otpRequestTime.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(otpRequestTime,
                            new StringBuilder("parseSignupNonceRespponse: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
                } else {
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d("parseSignupNonceRespponse: got UNKNOWN_ATTRIBUTE");
                    }
                }
            }
            // Starting the sign-up stage is guarded by signupProcessing, so a duplicated nonce
            // reply does not start a second thread. Any exception is logged and dropped.
            try {
                startSignupRetransmission();
            } catch (Exception e) {
                Timber.e(e, "Signup request sending -");
            }
        } else if (messageType == 4 && messageLength > 0) {
            signupAcked = true;
            verificationProcessing = false;
            ByteArray encryptedPassword = new ByteArray(100);
            ByteArray phoneNumber = new ByteArray(100);
            ByteArray actualPin = new ByteArray(100);
            ByteArray callerIdValue = new ByteArray(100);
            ByteArray sipUserName = new ByteArray(100);
            int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
            ByteArray errorDescription = new ByteArray(500);
            ByteArray welcomeMessage = new ByteArray(500);
            ByteArray notificationUserName = new ByteArray(500);
            int pos = 4;
            int status = -1;
            while (pos < end) {
                int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
                int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
                int valueStart = pos + 4;
                Timber.d(("processAutoSignUp: Attribute Type: " + type + " Attribute Length: " + attributeLength));
                if (type == 3 && attributeLength > 0) {
                    status = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    Timber.d(android.support.v4.media.SharedTextHelpers.d(status, "processAutoSignUp: got STATUS: "));
                } else if (type == 150 && attributeLength > 0) {
                    // The welcome message, notification user name and error description are fresh
                    // locals that are appended to without a reset, so repeated attributes
                    // concatenate. The identity attributes below reset first and keep only the
                    // last copy.
                    welcomeMessage.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(welcomeMessage,
                            new StringBuilder("processAutoSignUp: got WELCOME_MESSAGE: ")));
                } else if (type == 154 && attributeLength > 0) {
                    notificationUserName.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(notificationUserName,
                            new StringBuilder("processAutoSignUp: got NOTIFICATION_USER_NAME: ")));
                } else if (type == 25 && attributeLength > 0) {
                    errorDescription.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(errorDescription,
                            new StringBuilder("processAutoSignUp: got ERROR_DESCRIPTION: ")));
                } else if (type == 151 && attributeLength > 0) {
                    // IM flag, where 1 means enabled. For each feature listener, cast to
                    // DialerEventListener, the flag is saved to preferences along with its inverse
                    // under a second key. The provisioning info is updated and serialized to the
                    // file PROVISIONING_INFO with mode 0 (private). When the flag is off, a
                    // MaintenanceTask is run. Finally a dashboard intent is broadcast whose
                    // update_tabs extra is the inverse of the flag. A listener of any other type
                    // would make the cast throw.
                    int imEnable = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    int next = pos + 6;
                    for (FeatureListener listener : (HashSet<FeatureListener>) sipProvider.featureListeners) {
                        boolean enabled = imEnable == 1;
                        DialerService service = ((DialerEventListener) listener).service;
                        PreferenceDataManager.quickPut("IS_IM_ENABLED", enabled);
                        boolean updateTabs = !enabled;
                        PreferenceDataManager.quickPut("is_singtel_user", updateTabs);
                        SIPProvider.getProvisioningInfo().IM = enabled;
                        // A failed write is printed and ignored. The in-memory provisioning info
                        // has already been changed by then.
                        try {
                            ObjectOutputStream stream = new ObjectOutputStream(service.openFileOutput("PROVISIONING_INFO",
                                    0));
                            stream.writeObject(SIPProvider.getProvisioningInfo());
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!enabled) {
                            Executor.ex(new MaintenanceTask(4));
                        }
                        Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
                        intent.putExtra("update_tabs", updateTabs);
                        util.StringUtils.sendBroadcast(service, intent, intent);
                    }
                    Timber.d(android.support.v4.media.SharedTextHelpers.d(imEnable, "processAutoSignUp: got IM_ENABLE: "));
                    pos = next;
                } else if (type == 152 && attributeLength > 0) {
                    // The file-transfer flag is saved under IS_FILE_TRANSFER_ENABLED once per
                    // feature listener, so it is not saved when there are none.
                    int fileTransferEnable = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    for (FeatureListener listener : (HashSet<FeatureListener>) sipProvider.featureListeners) {
                        boolean enabled = fileTransferEnable == 1;
                        DialerService service = ((DialerEventListener) listener).service;
                        PreferenceDataManager.quickPut("IS_FILE_TRANSFER_ENABLED", enabled);
                    }
                    Timber.d(android.support.v4.media.SharedTextHelpers.d(fileTransferEnable,
                            "processAutoSignUp: got FILE_TRANSFER_ENABLE: "));
                } else if (type == 5 && attributeLength > 0) {
                    autoSignUpKey.reset();
                    autoSignUpKey.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(autoSignUpKey,
                            new StringBuilder("processAutoSignUp: got PASSWORD_NONCE: ")));
                } else if (type == 1 && attributeLength > 0) {
                    phoneNumber.reset();
                    phoneNumber.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(phoneNumber,
                            new StringBuilder("processAutoSignUp: got PHONE_NUMBER: ")));
                } else if (type == 15 && attributeLength > 0) {
                    sipUserName.reset();
                    sipUserName.append(bs, valueStart, attributeLength);
                    Timber.d(app.util3.AppHelper.appendToString(sipUserName,
                            new StringBuilder("processAutoSignUp: got SIP_USER_NAME: ")));
                    pos = valueStart + attributeLength;
                } else if (type == 31 && attributeLength > 0) {
                    callerIdValue.reset();
                    callerIdValue.append(bs, valueStart, attributeLength);
                    Timber.d(app.util3.AppHelper.appendToString(callerIdValue,
                            new StringBuilder("processAutoSignUp: got CALLER_ID_VALUE: ")));
                    pos = valueStart + attributeLength;
                } else if (type == 8 && attributeLength > 0) {
                    encryptedPassword.reset();
                    encryptedPassword.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(encryptedPassword,
                            new StringBuilder("processAutoSignUp: got ENCRYPTED_PASSWORD: ")));
                } else if (type == 20 && attributeLength > 0) {
                    ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(value, new StringBuilder("processAutoSignUp: got NAME: ")));
                    }
                } else if (type == 26 && attributeLength > 0) {
                    ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(value,
                                new StringBuilder("processAutoSignUp: got OFFICER_ID: ")));
                    }
                } else if (type == 21 && attributeLength > 0) {
                    ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(value,
                                new StringBuilder("processAutoSignUp: got DESIGNATION: ")));
                    }
                } else if (type == 22 && attributeLength > 0) {
                    ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(value,
                                new StringBuilder("processAutoSignUp: got OFFICE_NAME: ")));
                    }
                } else if (type == 40) {
                    actualPin.copy(new ByteArray(bs, valueStart, attributeLength));
                    Timber.v("processAutoSignUp: got ACTUAL_PIN: " + actualPin + " false");
                    pos = valueStart + attributeLength;
                } else if (type == 224) {
                    int clientSignupStatus = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                        Timber.i("onClientSignupStatus i " + clientSignupStatus);
                        PreferenceDataManager.setClientSignupStatus(clientSignupStatus);
                    }
                    Timber.v(android.support.v4.media.SharedTextHelpers.d(clientSignupStatus,
                            "processAutoSignUp: got CLIENT_SIGNUP_STATUS: "));
                } else if (type == 214 && attributeLength > 0) {
                    otpRequestTime.reset();
                    otpRequestTime.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(otpRequestTime,
                            new StringBuilder("processAutoSignUp: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
                } else {
                    pos = valueStart + attributeLength;
                }
            }
            // Status 1 decides success before any error description is looked at, so an error
            // attribute in a successful reply is ignored. The password is decrypted only when one
            // was sent, and the welcome message, if present, is posted to each welcome listener's
            // service handler together with the notification user name.
            if (status == 1) {
                if (!encryptedPassword.isEmpty()) {
                    handleSignUpPin(
                            new ByteArray().copy(SIPProvider.getProvisioningInfo().signupNumbers.size() > 0 ? actualPin
                                    : phoneNumber),
                            new ByteArray().copy(autoSignUpKey), new ByteArray().copy(encryptedPassword),
                            new ByteArray().copy(sipUserName), new ByteArray().copy(callerIdValue));
                }
                for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                    listener.onSignupSuccess();
                }
                if (!welcomeMessage.isEmpty()) {
                    for (DialerEventHandler handler : (HashSet<DialerEventHandler>) sipProvider.welcomeMessageListeners) {
                        String userName = notificationUserName.toString();
                        String message = welcomeMessage.toString();
                        DialerService service = handler.service;
                        service.handler.post(new WelcomeMessageTask(service, message, userName, 0));
                    }
                }
                return;
            }
            // Without status 1, an error description reports failure. Failing that, a nonce plus a
            // wait time asks for the OTP through sendSmsAck. Anything else reports failure with an
            // empty description.
            if (!errorDescription.isEmpty()) {
                for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                    listener.onSignupFailure(errorDescription.toString());
                }
                return;
            }
            if (!autoSignUpKey.isEmpty() && !otpRequestTime.isEmpty()) {
                int otpDelay;
                try {
                    otpDelay = Integer.parseInt(otpRequestTime.toString());
                } catch (Exception e) {
                    Timber.w(e);
                    otpDelay = 0;
                }
                for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                    listener.sendSmsAck(otpDelay);
                }
                return;
            }
            for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                listener.onSignupFailure("");
            }
        } else if (messageType == 5) {
            ackReceived = true;
            signupProcessing = false;
            signupAcked = true;
            verificationProcessing = false;
            processAutoSignUpResponse(bs);
        } else if (messageType == 6) {
            ackReceived = true;
            signupProcessing = false;
            if (SIPProvider.debugLogging) {
                Timber.d("processAutoSignUp: got ACK_MESSAGE_TYPE_PASSWORD_BY_CALL");
            }
        } else if (messageType == 211) {
            new ByteArray(500);
            autoSignUpKey.reset();
            int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
            int status = -1;
            int pos = 4;
            while (pos < end) {
                int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
                int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
                int valueStart = pos + 4;
                if (SIPProvider.debugLogging) {
                    Timber.i(("type: " + type + " lenght: " + attributeLength));
                }
                if (type == 3 && attributeLength > 0) {
                    status = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    Timber.d(android.support.v4.media.SharedTextHelpers.d(status, "processAutoSignUp: got STATUS: "));
                    // continue skips the shared advance below, because the status branch has
                    // already moved pos by six.
                    continue;
                }
                if (type == 5 && attributeLength > 0) {
                    autoSignUpKey.reset();
                    autoSignUpKey.append(bs, valueStart, attributeLength);
                    StringBuilder builder = new StringBuilder("processAutoSignUp: got PASSWORD_NONCE: ");
                    Timber.d(app.util3.AppHelper.appendToString(autoSignUpKey, builder));
                }
                pos = valueStart + attributeLength;
            }
            if (!autoSignUpKey.isEmpty() && status != 1) {
                String pin = this.pendingPin;
                try {
                    // A fresh 1000-byte buffer is used, and buildSignUpPacket stores the same pin
                    // back into pendingPin.
                    byte[] packetData = new byte[1000];
                    int packetLength = buildSignUpPacket(pin, packetData);
                    SignupHelper.logInfo("sendSignupPacket type code = "
                            + ((packetData[0] & 0xff) << 8 | packetData[1] & 0xff));
                    Timber.i("Sending signup packet to : " + sipProvider.serverAddress + " Data length: " + packetLength);
                    if (sipProvider.serverAddress != null) {
                        Timber.i("Sending signup packet : ".concat(new String(packetData, 0, packetLength)));
                        DatagramPacket packet = new DatagramPacket(packetData, packetLength);
                        packet.setSocketAddress(sipProvider.serverAddress);
                        sipProvider.sendPacket(packet);
                    }
                } catch (Exception e) {
                    System.out.println("error to send signup packet:" + e);
                }
            }
        } else if (messageType == 50) {
            new ByteArray(500);
            autoSignUpKey.reset();
            int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
            int status = 1;
            int pos = 4;
            while (pos < end) {
                int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
                int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
                int valueStart = pos + 4;
                if (SIPProvider.debugLogging) {
                    Timber.i(("type: " + type + " lenght: " + attributeLength));
                }
                if (type == 3 && attributeLength > 0) {
                    status = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    Timber.d(android.support.v4.media.SharedTextHelpers.d(status, "processAutoSignUp: got STATUS: "));
                    continue;
                }
                if (type == 5 && attributeLength > 0) {
                    autoSignUpKey.reset();
                    autoSignUpKey.append(bs, valueStart, attributeLength);
                    StringBuilder builder = new StringBuilder("processAutoSignUp: got PASSWORD_NONCE: ");
                    Timber.d(app.util3.AppHelper.appendToString(autoSignUpKey, builder));
                }
                pos = valueStart + attributeLength;
            }
            if (!autoSignUpKey.isEmpty() && status != 1) {
                sendSignUpPacket(SignUpConstants$REQUEST_TYPE.LOG_OUT_REQUEST,
                        SIPProvider.config.accountStore.getAccount().password);
            }
        } else if (messageType == 28) {
            ackReceived = true;
            signupProcessing = false;
            Timber.w("RESPONSE_TYPE_ACK");
            int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
            ByteArray error = new ByteArray();
            int pos = 4;
            int otpDelay = 0;
            while (pos < end) {
                int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
                int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
                int valueStart = pos + 4;
                Timber.i(("parseSignupNonceRespponse: attributeType: " + type + " attributeLength: " + attributeLength));
                if (type == 5 && attributeLength > 0) {
                    autoSignUpKey.reset();
                    autoSignUpKey.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(autoSignUpKey,
                                new StringBuilder("parseSignupNonceRespponse: got PASSWORD_NONCE: ")));
                    }
                } else if (type == 3 && attributeLength > 0) {
                    int status = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    if (SIPProvider.debugLogging) {
                        Timber.d(android.support.v4.media.SharedTextHelpers.d(status,
                                "parseSignupNonceRespponse: got SIGN_UP_STATUS: "));
                    }
                } else if (type == 25 && attributeLength > 0) {
                    error = new ByteArray(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d(app.util3.AppHelper.appendToString(error,
                                new StringBuilder("parseSignupNonceRespponse: got ERROR_DESCRIPTION: ")));
                    }
                } else if (type == 214 && attributeLength > 0) {
                    otpRequestTime.reset();
                    otpRequestTime.append(bs, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    Timber.d(app.util3.AppHelper.appendToString(otpRequestTime,
                            new StringBuilder("parseSignupNonceRespponse: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
                } else {
                    pos = valueStart + attributeLength;
                    if (SIPProvider.debugLogging) {
                        Timber.d("parseSignupNonceRespponse: got UNKNOWN_ATTRIBUTE");
                    }
                }
            }
            if (!error.isEmpty()) {
                for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                    listener.onSignupFailure(error.toString());
                }
                return;
            }
            if (autoSignUpKey.isEmpty()) {
                return;
            }
            if (!autoSignUpKey.isEmpty() && !otpRequestTime.isEmpty()) {
                try {
                    otpDelay = Integer.parseInt(otpRequestTime.toString());
                } catch (Exception e) {
                    Timber.w(e);
                }
                for (SignupCallbackHandler listener : (HashSet<SignupCallbackHandler>) sipProvider.signUpListeners) {
                    listener.sendSmsAck(otpDelay);
                }
            }
        } else if (messageType == 34) {
            // Search replies are only logged here, together with lastSignUpText.
            SearchContactManager.getInstance();
            Timber.e("processSearchContactResponse: " + this.lastSignUpText);
        } else if (messageType == 36) {
            processMissingPacketResponse(bs);
        } else if (messageType == 38) {
            BackupState backupState = BackupState.getInstance();
            int end = (bs[2] & 0xff) << 8 | bs[3] & 0xff;
            String nonce = null;
            int status = -1;
            int pos = 4;
            while (pos < end) {
                int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
                int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
                int valueStart = pos + 4;
                if (type == 5 && attributeLength > 0) {
                    ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                    Timber.v(app.util3.AppHelper.appendToString(value, new StringBuilder("PASSWORD_NONCE: ")));
                    nonce = value.toString();
                    pos = valueStart + attributeLength;
                    continue;
                }
                if (type == 3 && attributeLength > 0) {
                    status = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                    pos += 6;
                    Timber.v("Block STATUS: " + status);
                    continue;
                }
                pos = valueStart + attributeLength;
            }
            if (nonce != null && status == -1) {
                String number = backupState.blockRequest.userId;
                throw null;
            }
            if (nonce == null && (status == 1 || status == 0)) {
                String number = backupState.blockRequest.userId;
                if (!ContactRepo.get().isBlockedContact(number)) {
                    String contactNumber = backupState.blockRequest.userId;
                    try {
                        Executor.ex(new PendingDbTask(contactNumber, 10));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                throw null;
            }
        } else if (messageType == 44) {
            // Types 44, 40 and 42 go to BackupState, 46 and 48 to x.h(), 97 and 99 to
            // MessageProcessor, and 111 to PacketDispatcher, each with the whole datagram.
            BackupState.getInstance().handlePacket(bs);
        } else if (messageType == 40) {
            BackupState.getInstance().handleStatusPacket(bs);
        } else if (messageType == 42) {
            BackupState.getInstance().handleStatusPacket(bs);
        } else if (messageType == 46) {
            x.h().x(bs);
        } else if (messageType == 48) {
            x.h().x(bs);
        } else if (messageType == 97) {
            MessageProcessor.getInstance().process(bs);
            throw null;
        } else if (messageType == 99) {
            MessageProcessor.getInstance().process(bs);
            throw null;
        } else if (messageType == 111) {
            PacketDispatcher.handlePacket(bs);
        } else if (messageType == 113) {
            SignupHelper.logInfo("got SET_PRIVACY_STATUS callback");
            // Privacy reply: the preference KEY_SENDING_CHANGE_REQUEST_FOR (default -1) picks the
            // handler. 0 sends it to AppUtils, 1 to PrivacyProtocol, and any other value,
            // including a missing key, to both.
            int requestType = PrivacyUtils.prefs.getInt("KEY_SENDING_CHANGE_REQUEST_FOR", -1);
            SignupHelper.logInfo("requestType = " + requestType);
            if (requestType == 0) {
                AppUtils.processPrivacyCallBack(bs);
            } else if (requestType == 1) {
                PrivacyProtocol.processPrivacyCallback(bs);
            } else {
                AppUtils.processPrivacyCallBack(bs);
                PrivacyProtocol.processPrivacyCallback(bs);
            }
        } else {
            Timber.i(android.support.v4.media.SharedTextHelpers.e(messageType, "processAutoSignUp: messageType: ", " not recognized"));
        }
    }

    /**
     * Handles one page of contact-search results. Attributes are read with bounds checks, and
     * contacts built from them are added to searchContactUtil.contacts without duplicates. The
     * page's sequence number is marked in selectedFlags. When every expected page has arrived,
     * retransmitter.running is cleared; otherwise running is set and retransmitThread is
     * interrupted. Nothing happens while searchContactUtil is disabled.
     */
    public final void processMissingPacketResponse(byte[] bs) {
        if (!this.searchContactUtil.enabled) {
            return;
        }
        // Unlike the sign-up parsers, the end is clamped to bs.length, and each attribute must fit
        // before it is read, so a truncated datagram simply ends the loop. Example: a header
        // length of 900 in a 600-byte array stops at 600.
        int end = Math.min((bs[2] & 0xff) << 8 | bs[3] & 0xff, bs.length);
        int pos = 4;
        String phoneNumber = null;
        String name = null;
        String designation = null;
        String officeName = null;
        String actualPin = null;
        // sequence stays 1 when the page carries no attribute 33.
        int sequence = 1;
        while (pos + 4 <= end) {
            int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
            int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
            int valueStart = pos + 4;
            if (valueStart + attributeLength > end) {
                break;
            }
            Timber.v(("attributeType: " + type + " attributeLength: " + attributeLength));
            // The sequence number raises searchContactUtil.count under its lock, so count holds
            // the highest sequence seen. Example: sequences 2 then 5 leave count at 5. Only two
            // bytes are read and pos moves six, so longer values are not expected.
            if (type == 33 && attributeLength >= 2) {
                sequence = (bs[valueStart] & 0xff) << 8 | bs[pos + 5] & 0xff;
                pos += 6;
                synchronized (this.searchContactUtil.lock) {
                    SearchContactUtil util = this.searchContactUtil;
                    if (util.count < sequence) {
                        util.count = sequence;
                    }
                }
                Timber.v(android.support.v4.media.SharedTextHelpers.d(sequence, "Missing PACKET SEQ: "));
            } else if (type == 1) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                phoneNumber = value.toString();
                Timber.v(android.support.v4.media.SharedTextHelpers.x("Missing PHONE_NUMBER: ", phoneNumber, " ")
                        .append(phoneNumber == null).toString());
            } else if (type == 20) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                name = value.toString().trim();
                Timber.v(android.support.v4.media.SharedTextHelpers.x("Missing NAME: ", name, " ").append(name == null).toString());
            } else if (type == 21) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                designation = value.toString().trim();
                Timber.v(android.support.v4.media.SharedTextHelpers.x("Missing DESIGNATION: ", designation, " ")
                        .append(designation == null).toString());
            } else if (type == 22) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                officeName = value.toString();
                Timber.v(android.support.v4.media.SharedTextHelpers.x("Missing OFFICE_NAME: ", officeName, " ")
                        .append(officeName == null).toString());
            } else if (type == 40) {
                ByteArray value = new ByteArray(bs, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                actualPin = value.toString();
                // Each actual pin is also added to the static missingActualPins set.
                missingActualPins.add(actualPin);
                Timber.v(new StringBuilder("Missing ACTUAL_PIN: ").append(actualPin).append(" ").append(actualPin == null)
                        .toString());
            } else {
                pos = valueStart + attributeLength;
            }
            // A contact is created as soon as both phone and name are known, taking whatever
            // designation, office and pin were seen before. Attributes that follow belong to the
            // next contact. Entries whose name or phone is the text "null" are dropped, and
            // contains uses ContactEntry's equals to skip duplicates.
            if (phoneNumber != null && name != null) {
                ContactEntry entry = new ContactEntry();
                entry.id = "";
                entry.name = name;
                entry.phoneNumber = phoneNumber;
                entry.designation = designation;
                entry.officeName = officeName;
                entry.actualPin = actualPin;
                entry.email = "";
                entry.photoPath = "";
                if (!this.searchContactUtil.contacts.contains(entry) && !name.equals("null") && !phoneNumber.equals("null")) {
                    Timber.v("Creating missing search contactEntry");
                    this.searchContactUtil.contacts.add(entry);
                }
                phoneNumber = null;
                name = null;
                designation = null;
                officeName = null;
                actualPin = null;
            }
        }
        synchronized (this.searchContactUtil.lock) {
            SearchContactUtil util = this.searchContactUtil;
            if (util.count == 0) {
                SearchContactManager.getInstance();
                ArrayList contacts = this.searchContactUtil.contacts;
                throw null;
            }
            // selectedFlags holds one received flag per page, indexed by sequence - 1. Example:
            // sequence 3 marks index 2. A page outside the array, or one already marked, changes
            // nothing, so duplicate pages do not raise receivedCount.
            boolean[] receivedPackets = util.selectedFlags;
            if (receivedPackets.length > 0) {
                int index = sequence - 1;
                if (index >= 0 && index < receivedPackets.length && !receivedPackets[index]) {
                    receivedPackets[index] = true;
                    Collections.sort(util.contacts, this.contactComparator);
                    SearchContactUtil current = this.searchContactUtil;
                    // When receivedCount reaches count, every page has arrived and
                    // retransmitter.running is cleared. Otherwise running is set and
                    // retransmitThread is interrupted, so both must already exist at this point.
                    if (++current.receivedCount == current.count) {
                        retransmitter.running = false;
                        SearchContactManager.getInstance();
                        ArrayList contacts = this.searchContactUtil.contacts;
                        throw null;
                    }
                    retransmitter.running = true;
                    retransmitThread.interrupt();
                }
            }
        }
        SearchContactManager.getInstance();
        throw null;
    }

    /**
     * Builds and sends a request for one page in a fresh 1000-byte buffer. Any failure, including
     * a null server address rejected by setSocketAddress, is logged and dropped.
     */
    public final void sendMissingPacketRequest(int sequence, String searchText) {
        try {
            Timber.v("sending missing makeRequest for " + sequence + " Total packet " + searchContactUtil.count);
            byte[] packetData = new byte[1000];
            int packetLength = buildMissingPacketRequest(sequence, searchText, packetData);
            DatagramPacket packet = new DatagramPacket(packetData, packetLength);
            packet.setSocketAddress(sipProvider.serverAddress);
            sipProvider.sendPacket(packet);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Entry point for outgoing sign-up requests. The four sign-up types set passwordSendBy and
     * smsOtpType, then start the nonce stage on a new thread when
     * config.nonceRetransmissionEnabled is set, or the sign-up stage otherwise. Verification
     * starts its own thread with the password. Voice-call and log-out packets are built and sent
     * once. Every exception is printed and swallowed, so callers never see an error.
     */
    public final void sendSignUpPacket(SignUpConstants$REQUEST_TYPE type, String password) {
        try {
            Timber.i("sendSignUpPacket type: %s", type);
            byte[] packetData = new byte[1000];
            // The previous OTP wait time is cleared for every request type, so an old value cannot
            // trigger sendSmsAck for this request.
            otpRequestTime.reset();
            if (type == SignUpConstants$REQUEST_TYPE.SIGNUP_REQUEST
                    || type == SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_CALL_REQUEST
                    || type == SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_HUAWEI_REQUEST
                    || type == SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_WHATS_APP_REQUEST) {
                // Mapping: the OTP-in-call request gives passwordSendBy 1 with the gateway type.
                // The two channel-specific requests give 0 with their own OTP types. A plain
                // sign-up request gives 0 with the gateway type.
                if (type == SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_CALL_REQUEST) {
                    passwordSendBy = 1;
                    smsOtpType = SignUpManager$SMS_OTP_TYPE.SEND_SMS_BY_SMS_GATEWAY;
                } else if (type == SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_HUAWEI_REQUEST) {
                    passwordSendBy = 0;
                    smsOtpType = SignUpManager$SMS_OTP_TYPE.SEND_SMS_BY_SMS_HUAWEI;
                } else if (type == SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_WHATS_APP_REQUEST) {
                    passwordSendBy = 0;
                    smsOtpType = SignUpManager$SMS_OTP_TYPE.SEND_SMS_BY_SMS_WHATSAPP;
                } else {
                    passwordSendBy = 0;
                    smsOtpType = SignUpManager$SMS_OTP_TYPE.SEND_SMS_BY_SMS_GATEWAY;
                }
                Timber.i("Signup with nonce passwordSendBy: %s, smsOtpType %s", Integer.valueOf(passwordSendBy),
                        smsOtpType);
                if (SIPProvider.config.nonceRetransmissionEnabled) {
                    // nonceProcessing refuses a second nonce thread. It is cleared when
                    // processSignUpResponse receives the nonce reply.
                    if (nonceProcessing) {
                        Timber.e("startNonceRetransmission: Already processing");
                    } else {
                        nonceProcessing = true;
                        nonceReceived = false;
                        new Thread(new SignupRetransmitter(this, 0)).start();
                    }
                } else {
                    startSignupRetransmission();
                }
                return;
            }
            if (type == SignUpConstants$REQUEST_TYPE.REGISTRATION_VERIFICATION_REQUEST) {
                Timber.i("Signup Verification passwordSendBy: %s, smsOtpType %s", Integer.valueOf(passwordSendBy),
                        smsOtpType);
                if (TextUtils.isEmpty(password)) {
                    Timber.e("Signup Verification password is empty");
                }
                // verificationProcessing pairs with signupAcked: a reply of type 4 or 5 sets
                // signupAcked and clears verificationProcessing. An empty password is logged but
                // still handed to the thread.
                if (verificationProcessing) {
                    Timber.e("startSignupOTPVerificationRetransmission: Already processing");
                } else {
                    verificationProcessing = true;
                    signupAcked = false;
                    new Thread(new app.tasks2.TaskRunnable(this, 2, password, false)).start();
                }
                return;
            }
            int packetLength;
            if (type == SignUpConstants$REQUEST_TYPE.VOICE_CALL_REQUEST) {
                packetLength = buildVoiceCallPacket(packetData);
            } else if (type == SignUpConstants$REQUEST_TYPE.LOG_OUT_REQUEST) {
                packetLength = buildLogOutPacket(password, packetData);
            } else {
                // Any other request type leaves packetLength at 0, and the send below still runs
                // with an empty payload when a server address is set.
                packetLength = 0;
            }
            Timber.i("Sending signup packet to : " + sipProvider.serverAddress + " Data length: " + packetLength);
            // Without a server address, nothing is sent and nothing is reported.
            if (sipProvider.serverAddress != null) {
                Timber.i("Sending signup packet : ".concat(new String(packetData, 0, packetLength)));
                DatagramPacket packet = new DatagramPacket(packetData, packetLength);
                packet.setSocketAddress(sipProvider.serverAddress);
                sipProvider.sendPacket(packet);
            }
        } catch (Exception e) {
            System.out.println("error to send signup packet:" + e);
        }
    }

    /**
     * Starts the sign-up stage thread unless one is already marked active. Replies of type 5, 6 or
     * 28 clear signupProcessing and set ackReceived. Resetting otpRequestTime here also drops any
     * wait time that the nonce reply had just stored.
     */
    public final void startSignupRetransmission() {
        if (signupProcessing) {
            Timber.e("startSignupRetransmission: Already processing");
            return;
        }
        signupProcessing = true;
        ackReceived = false;
        otpRequestTime.reset();
        new Thread(new SignupRetransmitter(this, 1)).start();
    }
}
