/*
 * Builds a MessageEntry from the given fields and hands it to the message repository. Creates LMS
 * private keys after checking the seed length, and reads the first entry of a zip archive as text.
 * Also closes streams without throwing, reads selection-relative text from a Compose text field,
 * formats byte counts, and interleaves two strings.
 */
package app.util3;

import android.text.TextUtils;

import app.calllog.MessageEntry;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import app.picker.NetworkDialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;

import bit.flags.FlagBits;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextFieldValueKt;

public abstract class ChatUtils {
    /**
     * expiryInterval is stored as the message time and progress as editCount. callerId fills both
     * callerId and ocid. Type and status start at 0 and deliveryStatus at -1 before the entry is
     * saved.
     */
    public static void createMessageLog2(int isEncrypted,
                                         int progress, final long expiryInterval, final long futureSendTime, final ByteArray sendHash,
                                         final String callerId, final String number, final String groupId, final String content, final String quoteFromUser, final String qcid, boolean isConfide) {


        MessageEntry insertData = new MessageEntry();
        insertData.content = content;
        insertData.number = number;
        insertData.time = expiryInterval;
        insertData.type = 0;
        insertData.status = 0;
        insertData.deliveryStatus = -1;
        insertData.callerId = callerId;
        insertData.groupId = groupId;
        insertData.isEncrypted = isEncrypted;
        insertData.filePath = null;
        // longMessage is never null; a null content leaves it empty.
        insertData.longMessage = content != null ? content : "";

        if (TextUtils.isEmpty(groupId)) {

        }
        // A zero futureSendTime leaves the field at MessageEntry's default.
        if (futureSendTime != 0) {
            insertData.futureSendTime = futureSendTime;
        }

        insertData.ocid = callerId;
        insertData.qcid = qcid;
        insertData.isConfideFlag = isConfide;
        insertData.confideFileName = null;

        insertData.editCount = progress;
        // quoteData holds sendHash's string form, or an empty string when there is none.
        if (sendHash != null)
            insertData.quoteData = sendHash.toString();
        else
            insertData.quoteData = "";
        insertData.quoteFromUser = quoteFromUser;

        MessageRepo.get().createMessageLog(insertData);
    }
    public static LMSPrivateKeyParameters createLmsPrivateKey(
            LMSigParameters lmsParameters,
            LMOtsParameters treeParam,
            int s,
            byte[] aKey,
            byte[] aSeed)
    {
        // The root seed must have at least getM() bytes; a null seed also throws.
        if (aSeed == null || aSeed.length < lmsParameters.getM())
        {
            throw new IllegalArgumentException("root seed is less than " + lmsParameters.getM());
        }
        int h = lmsParameters.getH();
        // Passes 1 << h as a count, e.g. h = 5 gives 32. h must stay below 31 for the count to
        // remain positive.
        return new LMSPrivateKeyParameters(
                lmsParameters, treeParam, s, aKey, 1 << h, aSeed);
    }

    /**
     * Returns the whole first entry as one string, an empty string for an empty entry, or null
     * when the archive has no entries. Any exception is logged and also yields null.
     */
    public static String readFirstZipEntry(String zipFilePath) {
        // Open the zip file
        try (ZipFile zipFile = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            if (entries.hasMoreElements()) {
                // Get the first zip entry
                ZipEntry firstEntry = entries.nextElement();
                // Get the input stream for the zip entry
                InputStream inputStream = zipFile.getInputStream(firstEntry);
                // Read the contents of the input stream
                Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
                String contents = scanner.hasNext() ? scanner.next() : "";
                zipFile.close();

                return contents;
            } else {
                zipFile.close();
                return null;
            }
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * A null stream is a no-op. A close failure is logged and never rethrown.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            NetworkDialogUtils.logError("IOUtil", "closeSecure IOException");
        }
    }

    public static final AnnotatedString getSelectedText(TextFieldValue value) {
        return TextFieldValueKt.getSelectedText(value);
    }

    /**
     * sizeInBytes must not be null, since it is unboxed. The flags pick the first enabled unit
     * whose limit the size is under, with three decimals; with no flag set, the unit is chosen by
     * size alone, with two decimals. For example, 2048 with flagTwo gives "2.000KB", and with no
     * flags gives "2.00KB".
     */
    public static String formatFileSize(Long sizeInBytes, int flags) {

        if (sizeInBytes < 512 && (flags & FlagBits.flagOne) != 0) {
            return sizeInBytes + "B";
        } else if (sizeInBytes < 524288 && (flags & FlagBits.flagTwo) != 0) {
            return String.format(Locale.getDefault(), "%.3f", ((double) sizeInBytes) / 1024) + "KB";
        } else if (sizeInBytes < 536870912 && (flags & FlagBits.flagThree) != 0) {
            return String.format(Locale.getDefault(), "%.3f", ((double) sizeInBytes) / 1048576) + "MB";
        } else if ((flags & FlagBits.flagFour) != 0) {
            return String.format(Locale.getDefault(), "%.3f", ((double) sizeInBytes) / 1073741824) + "GB";
        }

        // Limits here are strict, so exactly 512 gives "512B" and exactly 524288 gives "512.00KB".
        // Zero or a negative size gives "0.00B".
        if (sizeInBytes > 536870912) {
            return String.format(Locale.getDefault(), "%.2f", sizeInBytes / 1073741824.0) + "GB";
        } else if (sizeInBytes > 524288) {
            return String.format(Locale.getDefault(), "%.2f", sizeInBytes / 1048576.0) + "MB";
        } else if (sizeInBytes > 512) {
            return String.format(Locale.getDefault(), "%.2f", sizeInBytes / 1024.0) + "KB";
        } else if (sizeInBytes > 0) {
            return sizeInBytes + "B";
        } else
            return "0.00B";
    }

    /**
     * length caps the number of characters taken after the selection.
     */
    public static final AnnotatedString getTextAfter(TextFieldValue value, int length) {
        return TextFieldValueKt.getTextAfterSelection(value, length);
    }

    /**
     * length caps the number of characters taken before the selection.
     */
    public static final AnnotatedString getTextBefore(TextFieldValue value, int length) {
        return TextFieldValueKt.getTextBeforeSelection(value, length);
    }

    /**
     * str1 must be as long as str2 or one character longer, otherwise it throws. Characters
     * alternate starting with str1, so "abc" and "xy" give "axbyc".
     */
    public static String interleave(String str1, String str2) {
        if (str1.length() - str2.length() < 0 || str1.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder sb = new StringBuilder(str1.length() + str2.length());

        for (int i = 0; i < str1.length(); i++) {
            sb.append(str1.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }

        return sb.toString();
    }
}
