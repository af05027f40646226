/*
 * Stores the app's per-user settings, profile fields, signup state, clock offset and sync
 * timestamps in one private SharedPreferences file, which register opens once and keeps in a
 * static field that every accessor reads. Most getters and setters are one-line wrappers over the
 * quickPut and quickGet overloads. Those pass each key through SharedPrefEncrypt.getEncodedKey and
 * each String value through getEncodedValue or getDecodedValue, while numbers and booleans are
 * stored as given. register must run before any other accessor, because they dereference the
 * static preference field directly. Writes normally go through apply, while forcePut uses commit,
 * and the drive-upload methods use raw, unencoded keys.
 */
package com.solnetro.base.data.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.CountryCodeUtil;
import com.solnetro.base.apputil.utils.DashboardUtil;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.model.did.DIDV3;
import com.elvalio.dialer.appdata.R;
import com.elvalio.itelmobiledialer.types.AccountViewType;
import com.elvalio.itelmobiledialer.types.DashboardType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.logger.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.common.constants.DialerSettings;
import app.common.constants.StatusSettings;

/**
 * Holds only static state and static methods, so every caller in the process shares one preference
 * file and one set of flags.
 */
public class PreferenceDataManager {
    /**
     * The contact and group prefixes end with an underscore, leaving room for an identifier to be
     * appended to form a per-item key for getLockedUntilTime and setLockedUntilTime; the app key
     * is used whole.
     */
    public static final String KEY_CONTACT_LOCKED_UNTIL = "contact_locked_until_";
    public static final String KEY_GROUP_LOCKED_UNTIL = "group_locked_until_";
    public static final String KEY_APP_LOCKED_UNTIL = "app_locked_until";
    /**
     * Key for the roaming DID, stored as a Gson JSON string rather than as separate fields.
     */
    private static final String ROAMING_DID_INFO = "_ROAMING_DID_INFO_";
    /**
     * Set only after the file is opened successfully; it guards register against reopening and is
     * one of the conditions checked by isReadyForUse.
     */
    private static boolean isRegistered;
    /**
     * Null until register succeeds; any accessor called before that throws on the first
     * dereference.
     */
    private static SharedPreferences preference;
    private static String balance = "";
    private static final String SALAM_NUMBER_KEY = "SALAM_NUMBER_KEY";
    private static boolean isPasswordSet, isUserNameSet;
    /**
     * Shared Gson instance used by the failed-upload list methods; the roaming DID methods create
     * their own instance on each call.
     */
    private static final Gson gson = new Gson();

    /**
     * Opens the file named DialerPreference in private mode on the first call, and later calls
     * return at once. If opening throws, the error is only logged, isRegistered stays false, and
     * the next call tries again.
     */
    public static void register(Context context) {
        try {
            if (isRegistered) {
                return;
            }
            preference = context.getSharedPreferences("DialerPreference", Context.MODE_PRIVATE);
            isRegistered = true;
        } catch (Exception e) {
            Timber.e("preference register error: %s", e.getMessage());
        }
    }

    /**
     * forceShowProfileInfoAtStartUp and destroyCompletedProfileInfoUpdate both write false to the
     * same key, so hasUpdatedProfile reports false after either one, as it also does before any
     * write.
     */
    public static void forceShowProfileInfoAtStartUp() {
        quickPut("KEY_PROFILE_INFO_UPDATED", false);
    }

    public static void setCompletedProfileInfoUpdate() {
        quickPut("KEY_PROFILE_INFO_UPDATED", true);
    }

    public static void destroyCompletedProfileInfoUpdate() {
        quickPut("KEY_PROFILE_INFO_UPDATED", false);
    }

    public static boolean hasUpdatedProfile() {

        return quickGet("KEY_PROFILE_INFO_UPDATED", false);
    }

    public static void acceptTermsAndCondition() {
        quickPut("KEY_ACCEPT_TERMS_AND_CONDITION", true);
    }

    public static boolean hasAcceptedTermsAndCondition() {

        return quickGet("KEY_ACCEPT_TERMS_AND_CONDITION", false);
    }

    /**
     * Returns -1 when no status has been stored; setNidPicHash treats -1 as meaning no status yet.
     */
    public static int getClientSignupStatus() {

        return quickGet("client_signup_status", -1);
    }

    /**
     * Keeps the NID verification flag in step with the status. Status 1 marks the NID verified,
     * stores 1 and sets the skip-NID-registration flag. Status 4 marks it unverified and stores 4
     * only if an NID picture hash exists; with the default hash "-1" it stores -1 instead. Any
     * other status marks it unverified and stores it unchanged, so status 2 stores 2 and clears
     * verification.
     */
    public static void setClientSignupStatus(int status) {
        Timber.d("setClientSignupStatus: %s", status);
        switch (status) {
            case 1:
                // Writes the flag only when it is not already set, which avoids an extra write.
                if (!isNIDVerified()) {
                    setNIDVerified();
                }
                quickPut("client_signup_status", status);
                skipNidRegistration(true);
                break;
            case 4:
                // getNidPicHash returns "-1" when no hash was ever saved, so a status of 4 with no
                // picture on record is stored as -1.
                if (getNidPicHash().equals("-1")) {
                    quickPut("client_signup_status", -1);
                } else {
                    quickPut("client_signup_status", status);
                }
                setNIDUnVerified();
                break;
            default:
                setNIDUnVerified();
                quickPut("client_signup_status", status);
                break;
        }
    }

    public static long getLastSignupRetryTime() {

        return quickGet("retry_time", 0L);
    }

    public static void putLastSignupRetryTime(long time) {
        quickPut("retry_time", time);
    }

    public static int getSignupRetryCount() {

        return quickGet("retry_count", 0);
    }

    public static void putSignupRetryCount(int count) {
        quickPut("retry_count", count);
    }

    /**
     * Writes the same TEMP_PIN key as putTempPin, so the two setters overwrite each other.
     */
    public static void setTempPassword(String temp_password) {
        quickPut("TEMP_PIN", temp_password);
    }

    public static int getThemeSelection() {

        return quickGet("theme", 0);
    }

    public static void setThemeSelection(int theme) {
        quickPut("theme", theme);
    }

    /**
     * Resolves the code from the stored string first, then from the user name, then from the phone
     * number, through CountryCodeUtil. A code found by either fallback is written back, and the
     * stored value is also rewritten on each call through setUserCountryCode. It returns -1 when
     * no source yields a code or the code does not parse; for example, a stored " 44" trims and
     * parses to 44.
     */
    public static int getUserCountryCode() {

        String countryCode = quickGet("user_country_code", "");
        if (countryCode.isEmpty()){
            countryCode = CountryCodeUtil.getUserCountryCode(getUserName());
        }
        if (countryCode.isEmpty()){
            countryCode = CountryCodeUtil.getUserCountryCode(getUserPhoneNo());
        }
        if(!countryCode.isEmpty()){
            setUserCountryCode(countryCode);
        }
        int code = -1;
        try {
            code = Integer.parseInt(countryCode.trim());
        } catch (Exception e) {
            Timber.e("getUserCountryCode Exception:%s", e.getMessage());
        }
        return code;
    }

    /**
     * Updates PhoneNumberUtil's in-memory code as well as the stored string, so both agree after
     * the call; the string must be a decimal integer for parseInt to succeed.
     */
    public static void setUserCountryCode(String code) {
        PhoneNumberUtil.INSTANCE.setUserCountryCode(Integer.parseInt("" + code));
        quickPut("user_country_code", code);
    }


    /**
     * The server-side adjustment is kept under its own key, and getAdjustedTime does not read it.
     */
    public static long getTimeAdjustmentFromServer() {

        return quickGet("time_adjustment_server", 0L);
    }

    public static void setTimeAdjustmentFromServer(long timeIP) {
        quickPut("time_adjustment_server", timeIP);
    }

    public static long getTimeAdjustmentNormal() {

        return quickGet("time_adjustment", 0L);
    }

    /**
     * Returns the offset stored by setTimeAdjustment, which getAdjustedTime and getAdjustedDate
     * add to local time.
     */
    public static long getTimeAdjustment() {

        IMHistoryFetcherType fetcherType = DialerSettings.imHistoryFetcher;
        return getTimeAdjustmentNormal();
    }

    /**
     * Adds the stored offset in milliseconds; with an offset of 3700, a local time of 10000
     * becomes 13700, and with nothing stored the time is returned unchanged.
     */
    public static long getAdjustedTime(long curTime) {
        return curTime + getTimeAdjustment();
    }

    public static long getAdjustedTime() {
        return getAdjustedTime(System.currentTimeMillis());
    }

    /**
     * Returns a new Date and leaves the argument unchanged; the argument must not be null.
     */
    public static Date getAdjustedDate(Date date) {

        long dateMillis = date.getTime();
        dateMillis += getTimeAdjustment();
        return new Date(dateMillis);
    }

    public static void setTimeAdjustment(long timedifference) {
        Timber.e("SNTPHelper Time difference: %s", timedifference);
        quickPut("time_adjustment", timedifference);
    }

    /**
     * Computes a clock offset from one request round trip and stores it, replacing any earlier
     * value. A serverTime of zero or less leaves the stored offset as it is.
     */
    public static void updateTimeAdjustment(long requestTime, Long responseTime, Long serverTime) {
        if (serverTime <= 0) {
            return;
        }
        long responseDelay = responseTime - requestTime;
        // Worked case: request 1000, response 1200, server 5000 gives a delay of 200 and an offset
        // of 5000 - 100 - 1200 = 3700. Integer division drops the odd millisecond of the delay.
        long currentAdjustment = serverTime - responseDelay / 2 - responseTime;
        long adjustment = currentAdjustment;
        Timber.d("TimeDifference OG %s -- Now %s", getTimeAdjustmentNormal(), adjustment);
        setTimeAdjustment(adjustment);
    }

    /**
     * Also copies the user name into the phone number when no phone is stored yet, so
     * getUserPhoneNo is not empty after a first login. Any exception from that copy is discarded,
     * and the user name write before it still stands.
     */
    public static void setUserName(String userName) {
        Timber.d("setUserName %s", userName);
        quickPut("username", userName);
        isUserNameSet = true;
        try {
            if (TextUtils.isEmpty(getUserPhoneNo())) {
                setUserPhoneNo(userName);
            }
        } catch (Exception e) {
        }
    }

    public static String getUserName() {

        return quickGet("username", "");
    }

    public static void setUserPhoneNo(String str_phone) {
        Timber.d("setUserPhoneNo %s", str_phone);
        quickPut("phone", str_phone);
    }

    public static String getUserPhoneNo() {

        return quickGet("phone", "");
    }

    /**
     * Uses forcePut, which commits synchronously, so the password is on disk before this returns
     * and isReadyForUse sees it at once.
     */
    public static void setUserPassword(String password) {
        Timber.d("setUserPassword");
        forcePut("password", password);
    }
    /**
     * Returns the stored password unchanged when the user name or
     * AppContext.PASSWORD_ENCRYPTION_KEY is empty. Otherwise it XORs every password byte first
     * with the key bytes and then with the user name bytes, each repeated cyclically. For a
     * three-byte password and a two-byte key, bytes 0, 1 and 2 take key bytes 0, 1 and 0.
     */
    public static String getEncryptedUserPassword() {

        String encryptedUserPassword = "";

        // This reads from the file opened by register, where setUserPassword stores the password.
        byte[] plainPasswordBytes = getUserPassword().getBytes();

        if(!TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(AppContext.PASSWORD_ENCRYPTION_KEY)){

            byte[] userNameBytes = getUserName().getBytes();
            byte[] ENCRYPTION_KEY_BYTES = AppContext.PASSWORD_ENCRYPTION_KEY.getBytes();

            for (int i = 0; i < plainPasswordBytes.length; i++) {
                plainPasswordBytes[i] = (byte)(plainPasswordBytes[i] & 0xff);
                // The modulo repeats the key when it is shorter than the password, so a key of any
                // non-zero length covers every byte.
                plainPasswordBytes[i] = (byte)(plainPasswordBytes[i] ^ ENCRYPTION_KEY_BYTES[i % ENCRYPTION_KEY_BYTES.length]); // xor operation
            }
            for (int i = 0; i < plainPasswordBytes.length; i++) {
                plainPasswordBytes[i] = (byte)(plainPasswordBytes[i] & 0xff);
                // The second pass uses the user name the same way, so the result depends on both
                // the key and the current user name.
                plainPasswordBytes[i] = (byte)(plainPasswordBytes[i] ^ userNameBytes[i % userNameBytes.length]); // xor operation
            }

        }

        // Builds the string from the changed bytes with the platform default charset, the same
        // charset getBytes used above.
        encryptedUserPassword = new String(plainPasswordBytes);

        return encryptedUserPassword;
    }

    public static String getUserPassword() {

        return quickGet("password", "");
    }

    public static String getDID() {
        return quickGet(SALAM_NUMBER_KEY, "");
    }

    public static void setDID(String str_salamNumber) {

        quickPut(SALAM_NUMBER_KEY, str_salamNumber);
    }

    public static void setNid(String str_nid) {
        quickPut("nationalityid", str_nid);
    }

    public static String getNid() {
        return quickGet("nationalityid", "");
    }

    /**
     * A null argument first writes an empty string, and execution then continues to the Gson write
     * below with the same null value.
     */
    public static void setRoamingDIDInfo(DIDV3 didInfo) {
        if (didInfo == null){
            quickPut(ROAMING_DID_INFO, "");
        }

        String didInfoJson = new Gson().toJson(didInfo);
        quickPut(ROAMING_DID_INFO, didInfoJson);
    }

    /**
     * Returns null when nothing or an empty string is stored; otherwise it parses the JSON written
     * by setRoamingDIDInfo back into a DIDV3.
     */
    public static DIDV3 getRoamingDIDInfo() {
        String savedValue = quickGet(ROAMING_DID_INFO, "");

        if (TextUtils.isEmpty(savedValue)){
            return null;
        }

        return new Gson().fromJson(savedValue, DIDV3.class);
    }

    public static void setNidImagePath(String str_nidimage) {
        quickPut("nationalityidimage", str_nidimage);
    }

    /**
     * The default is null, and quickGet returns it as is, so callers must handle null when no
     * front image path has been saved; getNidBackImage behaves the same way.
     */
    public static String getNidImagePath() {
        return quickGet("nationalityidimage", null);
    }


    public static void setNidBackImagePath(String str_nidimage) {
        quickPut("nationalityidbackimage", str_nidimage);
    }

    public static String getNidBackImage() {
        return quickGet("nationalityidbackimage", null);
    }


    /**
     * Writes the key "gender", which is separate from the "user_gender" key used by setGender and
     * getGender, so the two pairs never see each other's values.
     */
    public static void setUserGender(String str_dob) {
        quickPut("gender", str_dob);
    }

    public static String getUserGender() {
        return quickGet("gender", "");
    }


    public static void setGender(String gender) {
        quickPut("user_gender", gender);
    }

    public static String getGender() {
        return quickGet("user_gender", "");
    }

    public static void setDesignation(String str_nidimage) {
        quickPut("designation", str_nidimage);
    }

    /**
     * The default comes from a string resource through Supplier, so it follows the current locale;
     * getOfficeName works the same way.
     */
    public static String getDesignation() {
        return quickGet("designation", Supplier.getString(R.string.designationNotSet));
    }

    public static void setOfficeName(String str_nidimage) {
        quickPut("officeName", str_nidimage);
    }

    public static String getOfficeName() {
        return quickGet("officeName", Supplier.getString(R.string.officeNameNotSet));
    }

    public static void setEmail(String str_email) {
        quickPut("emailaddress", str_email);
    }

    public static String getEmail() {
        return quickGet("emailaddress", "");
    }

    public static void setWelcomeMessage(String str_welcomeMessage) {
        quickPut("welcomeMessage", str_welcomeMessage);
    }

    public static String getWelcomeMessage() {
        return quickGet("welcomeMessage", "");
    }

    public static void setNationality(String str_welcomeMessage) {
        quickPut("nationality", str_welcomeMessage);
    }

    public static String getNationality() {
        return quickGet("nationality", "");
    }

    public static void setNIDVerified() {
        quickPut("isNIDVerified", true);
    }

    /**
     * Called by setClientSignupStatus for every status other than 1.
     */
    public static void setNIDUnVerified() {
        quickPut("isNIDVerified", false);
    }

    public static boolean isNIDVerified() {
        return quickGet("isNIDVerified", false);
    }

    public static void setNIDApplicantName(String str_welcomeMessage) {
        quickPut("nid_applicant_name", str_welcomeMessage);
    }

    public static String getNIDApplicantName() {
        return quickGet("nid_applicant_name", "");
    }

    public static void setNIDApplicantNameBangla(String str_welcomeMessage) {
        quickPut("nid_applicant_name_bangla", str_welcomeMessage);
    }

    public static String getNIDApplicantNameBangla() {
        return quickGet("nid_applicant_name_bangla", "");
    }

    public static void setNIDApplicantFatherName(String str_welcomeMessage) {
        quickPut("nid_applicant_father_name", str_welcomeMessage);
    }

    public static String getNIDApplicantFatherName() {
        return quickGet("nid_applicant_father_name", "");
    }

    public static void setNIDApplicantMotherName(String str_welcomeMessage) {
        quickPut("nid_applicant_mother_name", str_welcomeMessage);
    }

    public static String getNIDApplicantMotherName() {
        return quickGet("nid_applicant_mother_name", "");
    }

    public static void setNIDDigits(String str_welcomeMessage) {
        quickPut("nid_digits", str_welcomeMessage);
    }

    public static String getNIDDigits() {
        return quickGet("nid_digits", "");
    }

    public static void setNIDPermanentAddress(String str_welcomeMessage) {
        quickPut("nid_permanent_address", str_welcomeMessage);
    }

    public static String getNIDPermanentAddress() {
        return quickGet("nid_permanent_address", "");
    }

    /**
     * setClientSignupStatus also sets this to true when the status becomes 1.
     */
    public static void skipNidRegistration(boolean skip) {
        quickPut("nid_registration_skip", skip);
    }

    public static boolean isNidRegistrationSkipped() {
        return quickGet("nid_registration_skip", false);
    }

    public static void setFullName(String str_fullname) {
        quickPut("fullname", str_fullname);
    }

    public static String getFullName() {
        return quickGet("fullname", "");
    }

    public static void setFirstName(String str_firstName) {
        quickPut("firstName", str_firstName);
    }

    public static String getFirstName() {
        return quickGet("firstName", "");
    }

    public static void setLastName(String str_lastName) {
        quickPut("lastName", str_lastName);
    }

    public static String getLastName() {
        return quickGet("lastName", "");
    }

    public static void setUserDOB(long userDOB) {
        quickPut("dateofbirth", userDOB);
    }

    public static long getUserDOB() {
        return quickGet("dateofbirth", 0L);
    }

    public static void setUserDOBStr(String dateOfBirthStr) {
        quickPut("dateOfbirthStr", dateOfBirthStr);
    }

    public static String getUserDOBStr() {
        return quickGet("dateOfbirthStr", "");
    }

    public static void setBalance(String str_balance) {
        quickPut("LAST_BALANCE", str_balance);
    }

    /**
     * Returns the text "0.00" when no balance has been stored.
     */
    public static String getBalance() {
        return quickGet("LAST_BALANCE", "0.00");
    }

    public static void setCurrency(String currency) {
        quickPut("LAST_CURRENCY", currency);
    }

    public static String getCurrency() {
        return quickGet("LAST_CURRENCY", "");
    }

    public static void setCallForwardingNumber(String str_forwardningNo) {
        quickPut("CALL_FORWARDING", str_forwardningNo);
    }

    public static String getCallForwardingNumber() {
        return quickGet("CALL_FORWARDING", "");
    }

    public static void setAddress(String address) {
        quickPut("address", address);
    }

    public static String getAddress() {

        return quickGet("address", "");
    }

    public static void setState(String state) {
        {
            quickPut("state", state);
        }
    }

    public static String getState() {
        return quickGet("state", "");
    }

    public static void setContactNumber(String contactNumber) {
        quickPut("contactNumber", contactNumber);
    }

    public static String getContactNumber() {
        return quickGet("contactNumber", "");
    }

    /**
     * Builds a key per user and SIM slot, for example "did_forwarding_last_change_user_1" for user
     * name "user" and slot 1. Timestamps saved under one user name are therefore not found after
     * the user name changes.
     */
    private static String getDidForwardingPreferenceKey(int simId) {
        return "did_forwarding_last_change" + "_" + getUserName() + "_" + simId;
    }

    public static long getDidForwardingLastChangeTimestamp(int simSlot) {
        return quickGet(getDidForwardingPreferenceKey(simSlot), 0L);
    }

    public static void setDidForwardingLastChangeTimestamp(int simSlot, long timestamp) {
        quickPut(getDidForwardingPreferenceKey(simSlot), timestamp);
    }

    /**
     * Removes the key through quickRemove, which encodes it the same way quickPut does, so later
     * reads return the 0 default.
     */
    public static void clearDidForwardingLastChangeTimestamp(int simSlot) {
        quickRemove(getDidForwardingPreferenceKey(simSlot));
    }

    /**
     * Per-user key without a slot; getGsmCallForwardingLastNumberPreferenceKey builds its key the
     * same way.
     */
    private static String getGsmCallForwardingPreferenceKey() {
        return "gsm_call_forwarding_last_change" + "_" + getUserName();
    }

    public static long getGsmCallForwardingLastChangeTimestamp() {
        return quickGet(getGsmCallForwardingPreferenceKey(), 0L);
    }

    public static void setGsmCallForwardingLastChangeTimestamp(long timestamp) {
        quickPut(getGsmCallForwardingPreferenceKey(), timestamp);
    }

    public static void clearGsmCallForwardingLastChangeTimestamp() {
        quickRemove(getGsmCallForwardingPreferenceKey());
    }

    private static String getGsmCallForwardingLastNumberPreferenceKey() {
        return "gsm_call_forwarding_last_number" + "_" + getUserName();
    }

    public static String getGsmCallForwardingLastNumber() {
        return quickGet(getGsmCallForwardingLastNumberPreferenceKey(), "");
    }

    public static void setGsmCallForwardingLastNumber(String number) {
        quickPut(getGsmCallForwardingLastNumberPreferenceKey(), number);
    }

    public static void clearGsmCallForwardingLastNumber() {
        quickRemove(getGsmCallForwardingLastNumberPreferenceKey());
    }

    public static void setAuthUserName(String str_auth_user) {
        quickPut("auth_user", str_auth_user);
    }

    /**
     * Falls back to the current user name when no separate auth user has been stored.
     */
    public static String getAuthUserName() {
        return quickGet("auth_user", getUserName());
    }

    public static void setMyProfilePicHash(String pichash) {
        Timber.d("setMyProfilePicHash: %s", pichash);
        quickPut("mypichash", pichash);
    }

    public static String getMyProfilePicHash() {
        // "-1" is the value returned when no hash is stored.
        return quickGet("mypichash", "-1");
    }

    public static String getProfilePicturePath() {

        return ProfilePictureDataProvider.getOwnProfilePicturePath(AppContext.getAccess().getContext());
    }

    /**
     * If no signup status exists yet (-1), saving an NID picture hash moves the status to 4, which
     * setClientSignupStatus keeps when it is called with 4 later.
     */
    public static void setNidPicHash(String nidPicHash) {
        Timber.d("setNidPicHash: %s", nidPicHash);
        quickPut("user_nid_pic_hash", nidPicHash);
        if (getClientSignupStatus() == -1) {
            quickPut("client_signup_status", 4);
        }
    }

    public static String getNidPicHash() {
        return quickGet("user_nid_pic_hash", "-1");
    }

    public static void setDeletePhotoStatus(int deletePhotoStatus) {
        quickPut("deleted_photo", deletePhotoStatus);
    }

    public static int getDeletePhotoStatus() {
        return quickGet("deleted_photo", 0);
    }

    public static void setReferralId(String referralId) {
        quickPut("referral_id", referralId);
    }

    public static void setReferralBenefit(String referralBenefit) {
        quickPut("referral_benefit", referralBenefit);
    }

    public static void setReferralSender(String referralSender) {
        quickPut("referral_sender", referralSender);
    }

    public static String getReferralId() {
        String referralId = quickGet("referral_id", "");
        return referralId;
    }

    public static String getReferralBenefit() {
        return quickGet("referral_benefit", Supplier.getString(R.string.referral_title_text));
    }

    public static String getReferralSender() {
        return quickGet("referral_sender", "");
    }

    public static void setDialerOpcode(String dialerOpcode) {
        quickPut("op_code", dialerOpcode);
    }

    public static String getDialerOpcode() {
        return quickGet("op_code", "");
    }

    /**
     * Uses the JID string itself as the preference key, so each JID has its own flag, which
     * defaults to false.
     */
    public static boolean isIMFetchFinished(String fullJid) {
        return quickGet(fullJid, false);
    }

    public static void setIMFetchFinished(String userJid) {
        quickPut(userJid, true);
    }

    public static void setOldestMessageThreadTime(long oldestMessageThreadTime) {
        quickPut("oldestMessageThreadTime", oldestMessageThreadTime);
    }

    public static long getOldestMessageThreadTime() {
        // With nothing stored, each call returns the current time, so the value changes from call
        // to call until it is set.
        return quickGet("oldestMessageThreadTime", System.currentTimeMillis());
    }

    public static void setOldestThreadFetched() {
        quickPut("isOldestThreadFetched", true);
    }

    public static boolean isOldestThreadFetched() {
        return quickGet("isOldestThreadFetched", false);
    }

    public static void setLastIMHistoryFetchTime(long lastFetchTime) {
        quickPut("lastIMHistoryFetchTime", lastFetchTime);
    }

    public static long getLastIMHistoryFetchTime() {
        return quickGet("lastIMHistoryFetchTime", 0L);
    }

    public static void setIsMediaAutoDownLoadEnable(Boolean isImMediaAutoDownloadEnable) {
        quickPut("is_media_auto_download_enable", isImMediaAutoDownloadEnable);
    }

    public static Boolean getIsMediaAutoDownLoadEnable() {
        return quickGet("is_media_auto_download_enable", true);
    }

    public static void setMediaAutoDownLoadData(String data) {
        quickPut("media_auto_download_data", data);
    }

    public static String getMediaAutoDownLoadData() {
        return quickGet("media_auto_download_data", "");
    }

    public static void setLastContactSyncTime(long syncTime) {
        quickPut("last_contact_sync_time", syncTime);
    }

    public static long getLastContactSyncTime() {
        return quickGet("last_contact_sync_time", 0L);
    }

    public static void setDialerRunning(boolean b) {
        Timber.d("Setting Dialer Running to %s", b);
        quickPut("DIALER_OPEN", b);
    }

    /**
     * Defaults to true, so the dialer counts as running until setDialerRunning(false) is stored.
     */
    public static boolean isDialerRunning() {
        Timber.d("Getting Dialer Running to %s", "");
        return quickGet("DIALER_OPEN", true);
    }

    public static void resetDashboardType() {
        quickPut("DASHBOARD_TYPE_KEY", "DASHBOARD_TYPE_DEFAULT");
    }

    public static void setDashboardType(DashboardType type) {
        quickPut("DASHBOARD_TYPE_KEY", DashboardUtil.getDashboardName(type));
    }

    /**
     * Returns null both when nothing is stored and after resetDashboardType; any other stored name
     * is mapped back through DashboardUtil.
     */
    public static DashboardType getDashboardType() {
        String type = quickGet("DASHBOARD_TYPE_KEY", "DASHBOARD_TYPE_DEFAULT");
        if (type == null) {
            return null;
        }
        if (type.equals("DASHBOARD_TYPE_DEFAULT")) {
            return null;
        }
        return DashboardUtil.getDashboardTypeByName(type);
    }

    public static void setLastLatitude(float last_latitude) {
        quickPut("last_latitude", last_latitude);
    }

    public static float getLastLatitude() {
        return quickGet("last_latitude", (float) 0.0);
    }

    public static void setLastLongitude(float last_longitude) {
        quickPut("last_longitude", last_longitude);
    }

    public static float getLastLongitude() {
        return quickGet("last_longitude", (float) 0.0);
    }

    public static void setLastLocationFetchTime(long last_location_fetch_time) {
        quickPut("last_location_time", last_location_fetch_time);
    }

    public static long getLastLocationFetchTime() {
        return quickGet("last_location_time", (long) 0);
    }

    public static void setGoogleEmailAddress(String googleAccountEmailAddress) {
        quickPut("GOOGLE_ACCOUNT_EMAIL_ADDRESS", googleAccountEmailAddress);
    }

    public static String getGoogleEmailAddress() {
        return quickGet("GOOGLE_ACCOUNT_EMAIL_ADDRESS", "");
    }

    public static void setLastBackupTime(long displayValue) {
        quickPut("last_backup_date", displayValue);
    }

    public static long getLastBackupTime() {
        return quickGet("last_backup_date", 0L);
    }

    public static void setLastBackupSize(long displayValue) {
        quickPut("last_backup_size", displayValue);
    }

    public static long getLastBackupSize() {
        return quickGet("last_backup_size", 0L);
    }

    public static boolean isReadyToCreateDB() {
        return quickGet("isReadyToCreateDB", false);
    }

    /**
     * Commits synchronously through forcePut, so isReadyForUse sees the flag right after this
     * returns.
     */
    @SuppressLint("ApplySharedPref")
    public static void setIsReadyToCreateDB() {
        forcePut("isReadyToCreateDB", true);
    }

    public static boolean isPrepareDialerDone() {
        return quickGet("prepare_dialer_activity_done", false);
    }

    public static void setPrepareDialerDone(boolean isPrepareDialerReady) {
        quickPut("prepare_dialer_activity_done", isPrepareDialerReady);
    }

    /**
     * The account counts as activated whenever a non-empty DID is stored.
     */
    public static boolean isActivated() {
        boolean val = false;
        String salamNumber = PreferenceDataManager.getDID();
        val = !salamNumber.equals("");
        return val;
    }

    public static int getPreviousVersionCode() {
        return quickGet("RECENT_VERSION", 0);
    }

    public static void setCurrentVersionCode(int version) {
        quickPut("RECENT_VERSION", version);
    }

    /**
     * Ready only when all four hold: register succeeded in this process, a user name and a
     * password are stored, and the DB-ready flag is set. For example, a logged-in user whose DB
     * flag was never set is not ready.
     */
    public static boolean isReadyForUse() {

        boolean isReady = false;
        // Reads the static field, which this local variable of the same name shadows.
        boolean isRegistered = PreferenceDataManager.isRegistered;
        boolean isCreateReady = isReadyToCreateDB();
        boolean isPasswordBlank = getUserPassword().equals("");
        boolean isUserNameBlank = getUserName().equals("");
        isReady = isRegistered && !isUserNameBlank && isCreateReady && !isPasswordBlank;
        return isReady;
    }

    public static void setBTCLCallForwardingStatus(boolean value) {
        quickPut("btcl_call_forwarding_status", value);
    }

    public static boolean getBTCLCallForwardingStatus() {
        return quickGet("btcl_call_forwarding_status", false);
    }

    public static void setBTCLCallForwardingCondition(String value) {
        quickPut("btcl_call_forwarding_condition", value);
    }

    public static String getBTCLCallForwardingCondition() {
        return quickGet("btcl_call_forwarding_condition", "");
    }

    /**
     * This method and the failed-upload list methods below use the raw key, without
     * SharedPrefEncrypt, so quickHas can find these keys and the quickGet overloads cannot.
     */
    public static void setDriveFolderId(String folderId) {
        preference.edit().putString("CALL_RECORD_DRIVE_FOLDER_ID_KEY", folderId).apply();
    }

    public static String getDriveFolderId() {
        return preference.getString("CALL_RECORD_DRIVE_FOLDER_ID_KEY", null);
    }

    /**
     * Stores the whole list as one Gson JSON string, replacing any earlier list.
     */
    public static void saveFailedCallRecordUploadToDriveList(List<String> list) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("CALL_RECORD_FAILED_DRIVE_LIST_KEY", gson.toJson(list));
        editor.apply();
    }

    /**
     * Returns a new empty list when nothing is stored; otherwise it parses the JSON through an
     * anonymous TypeToken, which keeps the List<String> element type that Gson needs.
     */
    public static List<String> getFailedCallRecordUploadToDriveList() {
        String json = preference.getString("CALL_RECORD_FAILED_DRIVE_LIST_KEY", null);
        if (json == null) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<List<String>>(){}.getType();
        return gson.fromJson(json, type);
    }

    public static void clearFailedCallRecordUploadToDriveList() {
        SharedPreferences.Editor editor = preference.edit();
        editor.remove("CALL_RECORD_FAILED_DRIVE_LIST_KEY");
        editor.apply();
    }

    public static void setIsUserEmergencyContact(boolean isEmergencyContact) {
        Timber.d("isUserEmergencyContact: %s", isEmergencyContact);
        quickPut("IS_USER_EMERGENCY_CONTACT", isEmergencyContact);
    }

    public static boolean isUserEmergencyContact() {
        return quickGet("IS_USER_EMERGENCY_CONTACT", false);
    }

    public static void setIsReadyToSendSubscribe(boolean isReady) {
        quickPut("READY_TO_SEND_SUBSCRIBE", isReady);
    }

    public static boolean getIsReadyToSendSubscribe() {
        return quickGet("READY_TO_SEND_SUBSCRIBE", false);
    }

    public static void setContactAskingPermissionDenied() {
        quickPut("ic.contact.permission.asking.denied", true);
    }

    public static boolean isContactAskingPermissionDenied() {
        return quickGet("ic.contact.permission.asking.denied", false);
    }

    public static long getLastCallHistoryReqTimeMissed() {
        return quickGet("last_call_history_req_time_missed", 0L);
    }

    public static void setLastCallHistoryReqTimeMissed(long timestamp) {
        quickPut("last_call_history_req_time_missed", timestamp);
    }

    public static long getLastCallHistoryReqTimeIncoming() {
        return quickGet("last_call_history_req_time_in", 0L);
    }

    public static void setLastCallHistoryReqTimeIncoming(long timestamp) {
        quickPut("last_call_history_req_time_in", timestamp);
    }

    public static long getLastCallHistoryReqTimeOutgoing() {
        return quickGet("last_call_history_req_time_out", 0L);
    }

    public static void setLastCallHistoryReqTimeOutgoing(long timestamp) {
        quickPut("last_call_history_req_time_out", timestamp);
    }

    /**
     * Sets all three history request times to 0, the same value their getters return when nothing
     * is stored.
     */
    public static void resetLastCallHistoryReqTimes() {
        setLastCallHistoryReqTimeOutgoing(0L);
        setLastCallHistoryReqTimeIncoming(0L);
        setLastCallHistoryReqTimeMissed(0L);
    }

    /**
     * Writes nothing for a null argument or for any value other than MINI and MAXI, so the
     * previous setting stays.
     */
    public static void setAccountViewType(AccountViewType accountViewType) {
        if (accountViewType == AccountViewType.MINI) {
            quickPut("ACCOUNT_VIEW_TYPE_KEY", "ACCOUNT_TYPE_MINI");
        } else if (accountViewType == AccountViewType.MAXI) {
            quickPut("ACCOUNT_VIEW_TYPE_KEY", "ACCOUNT_TYPE_MAXI");
        }
    }

    public static void resetAccountViewType() {
        quickPut("ACCOUNT_VIEW_TYPE_KEY", "ACCOUNT_VIEW_TYPE_DEFAULT");
    }

    /**
     * Maps the stored string back to MINI or MAXI, and returns null after a reset, when nothing is
     * stored, or for any other string.
     */
    public static AccountViewType getAccountViewType() {
        String type = quickGet("ACCOUNT_VIEW_TYPE_KEY", "ACCOUNT_VIEW_TYPE_DEFAULT");

        if (type == null) {
            return null;
        }

        if (type.equals("ACCOUNT_VIEW_TYPE_DEFAULT")) {
            return null;
        } else if (type.equals("ACCOUNT_TYPE_MINI")) {
            return AccountViewType.MINI;
        } else if (type.equals("ACCOUNT_TYPE_MAXI")) {
            return AccountViewType.MAXI;
        }

        return null;
    }

    public static void setFirstRunFlag(boolean status) {
        quickPut("FIRST_RUN_FLAG", status);
    }

    public static boolean isAppFirstRun() {

        // Defaults to true, so the app counts as on its first run until setFirstRunFlag(false) is
        // stored.
        return quickGet("FIRST_RUN_FLAG", true);
    }

    public static void setIP2CountryServiceData(String ip2CountryServiceData) {
        quickPut("iP2CountryServiceData", ip2CountryServiceData);
    }

    public static String getIP2CountryServiceData() {
        return quickGet("iP2CountryServiceData", "");
    }

    /**
     * Only names found in StatusSettings.statusNames are stored; any other value, such as a
     * misspelled status, is replaced by the first entry of that list, which is also the default
     * that getPresenceStatus returns.
     */
    public static void setPresenceStatus(String presenceStatus) {
        boolean found = false;
        for (int i = 0; i < StatusSettings.statusNames.size(); ++i) {
            if (StatusSettings.statusNames.get(i).equals(presenceStatus)) {
                found = true;
                break;
            }
        }
        if (!found) {
            presenceStatus = StatusSettings.statusNames.get(0);
        }
        quickPut("presence_status", presenceStatus);
    }

    public static String getPresenceStatus() {
        return quickGet("presence_status", StatusSettings.statusNames.get(0));
    }

    public static String getPresenceStatusUI() {
        return quickGet("presence_status_ui", StatusSettings.statusOptions.get(0));
    }

    public static void setPresenceStatusUI(String uiStatus) {
        quickPut("presence_status_ui", uiStatus);
    }

    public static void setPresenceStatusDuration(long time) {
        quickPut("presence_status_duration", time);
    }

    public static long getPresenceStatusDuration() {
        return quickGet("presence_status_duration", 0L);
    }

    /**
     * Parses the argument twice as JSON. A "note" field replaces the stored note, and text that is
     * not JSON is stored whole as the note. An "avActiveTime" field sets the duration, and text
     * that is not JSON sets it to -1. For example, {"note":"busy","avActiveTime":300} stores
     * "busy" and 300, while plain hello stores "hello" and -1.
     */
    public static void setPresenceNote(String userNote) {
        try {
            JSONObject noteJObj = new JSONObject(userNote);
            if (noteJObj.has("note")) {
                // JSON without a "note" field writes nothing here, so the previously stored note
                // remains.
                quickPut("presence__note", noteJObj.getString("note"));
            }
        } catch (Exception e) {
            Timber.w(e, "NoteIssue %s", userNote);
            quickPut("presence__note", userNote);
        }

        try {
            JSONObject noteJObj = new JSONObject(userNote);
            // JSON without this field leaves the stored duration unchanged, because only a parse
            // failure writes -1.
            if (noteJObj.has("avActiveTime")) {
                setPresenceStatusDuration(noteJObj.getLong("avActiveTime"));
            }
        } catch (Exception e) {
            Timber.e(e, "NoteIssue");
            setPresenceStatusDuration(-1);
        }
    }

    public static String getPresenceNote() {
        return quickGet("presence__note", Supplier.getString(R.string.defaultStatus));
    }

    public static void setIsProfileUpdated(boolean flag) {
        quickPut("is_profile_updated", flag);
    }

    public static boolean getIsProfileUpdated() {
        return quickGet("is_profile_updated", false);
    }

    public static String getChatBackupLastError() {
        // Returns "on_error" when no error has been stored.
        return quickGet("google_drive_backup_log", "on_error");
    }

    public static void setChatBackupLastError(String errorMessage) {
        quickPut("google_drive_backup_log", errorMessage);
    }

    public static long getChatBackupPeriodInterval() {
        return quickGet("CHAT_BACKUP_REPEAT_INTERVAL", 0L);
    }

    public static void setChatBackupPeriodInterval(long repeatedTime) {
        quickPut("CHAT_BACKUP_REPEAT_INTERVAL", repeatedTime);
    }

    /**
     * Every quickPut overload encodes the key and writes with apply, which updates memory at once
     * and writes to disk in the background. Only the String overload also encodes the value.
     */
    public static void quickPut(String key, int value) {
        preference.edit().putInt(SharedPrefEncrypt.getEncodedKey(key), value).apply();
    }

    public static void quickPut(String key, long value) {
        preference.edit().putLong(SharedPrefEncrypt.getEncodedKey(key), value).apply();
    }

    public static void quickPut(String key, float value) {
        preference.edit().putFloat(SharedPrefEncrypt.getEncodedKey(key), value).apply();
    }

    public static void quickPut(String key, String value) {
        preference.edit().putString(SharedPrefEncrypt.getEncodedKey(key), SharedPrefEncrypt.getEncodedValue(value)).apply();
    }

    public static void quickPut(String key, boolean value) {
        preference.edit().putBoolean(SharedPrefEncrypt.getEncodedKey(key), value).apply();
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException; each typed
     * quickGet catches that, logs it and returns the default instead.
     */
    public static int quickGet(String key, int defaultValue) {
        int value = defaultValue;
        try {
            value = preference.getInt(SharedPrefEncrypt.getEncodedKey(key), defaultValue);
        } catch (Exception e) {
            Timber.e("preference getInt error: %s", e.getMessage());
            return defaultValue;
        }
        return value;
    }

    public static float quickGet(String key, float defaultValue) {
        float value = defaultValue;
        try {
            value = preference.getFloat(SharedPrefEncrypt.getEncodedKey(key), defaultValue);
        } catch (Exception e) {
            Timber.e("preference getFloat error: %s", e.getMessage());
            return defaultValue;
        }
        return value;
    }

    public static long quickGet(String key, long defaultValue) {
        long value = defaultValue;
        try {
            value = preference.getLong(SharedPrefEncrypt.getEncodedKey(key), defaultValue);
        } catch (Exception e) {
            Timber.e("preference getLong error: %s", e.getMessage());
            return defaultValue;
        }
        return value;
    }

    /**
     * Reads a long, but if the key holds an int, the getLong failure falls back to getInt with a
     * default of 0 and widens the result. This lets values written earlier as int be read as long.
     */
    public static long quickGetWithCast(String key, long defaultValue) {
        long value = defaultValue;
        try {
            value = preference.getLong(SharedPrefEncrypt.getEncodedKey(key), defaultValue);
        } catch (Exception e) {
            int intValue = preference.getInt(SharedPrefEncrypt.getEncodedKey(key), 0);
            return intValue;
        }
        return value;
    }

    /**
     * The default is returned without decoding, both when the key is absent and when the stored
     * text equals the default; only other stored text is decoded. A read failure is logged and
     * leaves the default in place.
     */
    public static String quickGet(String key, String defaultValue) {
        String value = defaultValue;
        try {
            value = preference.getString(SharedPrefEncrypt.getEncodedKey(key), defaultValue);
        } catch (Exception e) {
            Timber.e(e);
        }
        if (value == null || value.equals(defaultValue)) {
            return defaultValue;
        } else {
            return SharedPrefEncrypt.getDecodedValue(value);
        }
    }

    public static boolean quickGet(String key, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = preference.getBoolean(SharedPrefEncrypt.getEncodedKey(key), defaultValue);
        } catch (Exception e) {
            Timber.e("preference getBoolean error: %s", e.getMessage());
            return defaultValue;
        }
        return value;
    }

    /**
     * Reads from a separate file named DialerPref, not the DialerPreference file that register
     * opens, and applies the same rules for encoded keys and default values as the String
     * quickGet.
     */
    public static String quickGet(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("DialerPref", Context.MODE_PRIVATE);
        String value = preferences.getString(SharedPrefEncrypt.getEncodedKey(key), defaultValue);
        if (value == null || value.equals(defaultValue)) {
            return defaultValue;
        } else {
            return SharedPrefEncrypt.getDecodedValue(value);
        }
    }

    // Checks the raw key, without encoding it first
    public static boolean quickHas(String key) {
        // Keys written through quickPut are stored under their encoded form, so this finds them
        // only if encoding leaves the key unchanged; the raw drive keys are found directly.
        return preference.contains(key);
    }

    /**
     * Encodes the key first, so it removes exactly what quickPut wrote under the same plain key.
     */
    public static void quickRemove(String key) {
        preference.edit().remove(SharedPrefEncrypt.getEncodedKey(key)).apply();
    }

    public static void enableForwardToGSMCall(boolean flag) {
        quickPut("IS_ENABLED_CALL_FORWARDING", flag);
    }

    public static boolean isEnableForwardToGSMCall() {
        return quickGet("IS_ENABLED_CALL_FORWARDING", false);
    }

    public static void setAllCallRecordingStatus(boolean status) {
        quickPut("recording_of_all_calls", status);
    }

    public static boolean getAllCallRecordingStatus() {
        return quickGet("recording_of_all_calls", false);
    }

    public static void setCallRecordUploadInDriveStatus(boolean status) {
        quickPut("automatic_call_to_email_for_all_calls", status);
    }

    public static boolean getCallRecordingUploadInDriveStatus() {
        return quickGet("automatic_call_to_email_for_all_calls", false);
    }

    public static void setGSMCallForwardingStatus(boolean status) {
        quickPut("gsm_forwarding", status);
    }

    public static boolean getGSMCallForwardingStatus() {
        return quickGet("gsm_forwarding", false);
    }

    public static void setDeviceIdInt(int deviceId) {
        quickPut("device_id_int_key", deviceId);
    }

    public static int getDeviceIdInt() {
        return quickGet("device_id_int_key", 0);
    }

    public static boolean isVoicemailEnabled() {
        return quickGet("voicemail_enabled", false);
    }

    public static boolean isVoicemailToEmailEnabled() {
        return quickGet("voicemail_to_email_enabled", false);
    }

    public static void setVoicemailEnabled(boolean isEnabled) {
        quickPut("voicemail_enabled", isEnabled);
    }

    public static void setVoicemailToEmailEnabled(boolean isEnabled) {
        quickPut("voicemail_to_email_enabled", isEnabled);
    }

    public static void setE2ESmartReply(boolean isEnable) {
        quickPut("E2E_SMART_REPLY_ENABLE", isEnable);
    }

    public static boolean getE2ESmartReply() {
        return quickGet("E2E_SMART_REPLY_ENABLE", false);
    }

    public static void setSmartReply(boolean isEnable) {
        quickPut("SMART_REPLY_ENABLE", isEnable);
    }

    public static boolean getSmartReply() {
        return quickGet("SMART_REPLY_ENABLE", false);
    }

    public static void setE2EStatus(int status) {
        quickPut("e2e_config", status);
    }

    public static int getE2EStatus() {
        return quickGet("e2e_config", 0);
    }

    public static void setTextSize(int textSize) {
        quickPut("chatTextSize", textSize);
    }

    public static int getTextSize() {
        // With nothing stored, the chat text size is 2.
        return quickGet("chatTextSize", 2);
    }

    /**
     * Commits synchronously, so the value is on disk when the method returns; the boolean and
     * String overloads encode keys and values the same way as quickPut.
     */
    @SuppressLint("ApplySharedPref")
    public static void forcePut(String key, boolean val) {
        preference.edit().putBoolean(SharedPrefEncrypt.getEncodedKey(key), val).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void forcePut(String key, String val) {
        preference.edit().putString(SharedPrefEncrypt.getEncodedKey(key), SharedPrefEncrypt.getEncodedValue(val)).commit();
    }

    /**
     * Copies every entry of the old preferences into the new editor under the same stored keys,
     * without decoding or re-encoding them. Values of types other than the six handled here are
     * skipped, and existing entries in the target are not cleared first.
     */
    public static void copySharedPreferences(SharedPreferences oldSharedPreferences, SharedPreferences.Editor newSharedPreferencesEditor) {
        Map<String, ?> old = oldSharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : old.entrySet()) {
            Object val = entry.getValue();
            String key = entry.getKey();

            if (val instanceof String) {
                newSharedPreferencesEditor.putString(key, (String) val);
            } else if (val instanceof Set<?>) {
                // The unchecked cast holds because SharedPreferences can only store String sets.
                newSharedPreferencesEditor.putStringSet(key, (Set<String>) val);
            } else if (val instanceof Integer) {
                newSharedPreferencesEditor.putInt(key, (Integer) val);
            } else if (val instanceof Long) {
                newSharedPreferencesEditor.putLong(key, (Long) val);
            } else if (val instanceof Float) {
                newSharedPreferencesEditor.putFloat(key, (Float) val);
            } else if (val instanceof Boolean) {
                newSharedPreferencesEditor.putBoolean(key, (Boolean) val);
            }
            // Runs inside the loop, so each entry is committed to disk as it is copied rather than
            // once at the end.
            newSharedPreferencesEditor.commit();
        }
    }

    /**
     * Same key as setTempPassword.
     */
    public static void putTempPin(String pin) {
        quickPut("TEMP_PIN", pin);
    }

    public static void putFirstTimeSignUp(boolean isSignedUp) {
        quickPut("KEY_FIRST_TIME_SIGN_UP_FLAG", isSignedUp);
    }

    /**
     * The key is used as given, so callers build it from the KEY_*_LOCKED_UNTIL constants. When no
     * lock is stored, the result is the supplied current time, which callers can read as locked
     * until now.
     */
    public static long getLockedUntilTime(String groupLockedUntil, long now) {
        return quickGet(groupLockedUntil, now);
    }

    public static void setLockedUntilTime(String groupLockedUntil, long i) {
        quickPut(groupLockedUntil, i);
    }

    /**
     * Removes every entry in the file, including the password and the raw drive keys, through
     * apply. The static isRegistered flag stays true, so isReadyForUse then fails only because its
     * stored values are gone.
     */
    public static void clearAll() {
        preference.edit().clear().apply();
    }
}
