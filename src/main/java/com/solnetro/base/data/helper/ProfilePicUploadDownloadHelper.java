/*
 * Resolves and creates the app's storage locations and file names for profile pictures, NID front
 * and back pictures, media, temp, backup and recording files. It also decodes images with
 * downsampling, computes a 32-bit checksum over bytes, and runs attachment downloads in the
 * background. Most path helpers are static and rebuild their directory through AppContext on each
 * call, creating it when absent, so callers need no setup step. A download runs in an
 * AttachmentDownloadAsyncTask that first asks the server for a nonce with a GET request, and only
 * after that hands the nonce to HttpAttachmentDownloadHelper. The result reaches the caller
 * through TransferCallback on the main thread, and on success also through broadcasts that use the
 * helper's Context, the same Context alert dialogs use.
 */
package com.solnetro.base.data.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.httpfiletransfer.HttpAttachmentDownloadHelper;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.dialer.appdata.R;
import com.elvalio.logger.Timber;

import filetransfer.DownloadProgressListener;
import filetransfer.TransferCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ProfilePicUploadDownloadHelper {
    private static final String TAG = "ProfilePicHelper";
    /**
     * These endpoint URLs are public, mutable static strings, built once from
     * DialerServiceValues.BILLING_URL when the class loads, so reassigning one affects every later
     * user.
     */
    public static String mPictureServerUri = DialerServiceValues.BILLING_URL + "/profilePictureHandler.do";

    public static String mUploadDownloadFIleUploadUri = DialerServiceValues.BILLING_URL + "/UploadDownloadFile.do";
    public static String mBroadcastFileDownloadUri = DialerServiceValues.BILLING_URL + "/api/downloadAttachment.jsp";

    public static String mCountryUri = DialerServiceValues.BILLING_URL + "/api/signupPin.jsp?type=country";
    public static String mCountryUriNew = DialerServiceValues.BILLING_URL + "/api/country.jsp";

    public static String DIRECTORY_DOCUMENTS = "Documents";

    private static final String DEFAULT_APP_NAME = "baseDialer";

    private static final String OWN_PROPIC_FILENAME = "OwnPropic.jpg";
    private static final String OWN_NID_FRONT_FILENAME = "OwnNIDFrontpic.jpg";
    private static final String OWN_NID_BACK_FILENAME = "OwnNIDBackpic.jpg";
    private static final String IMAGE_FILENAME = "Image.jpg";
    /**
     * Same value as the -1 literal that AttachmentDownloadAsyncTask returns for each local failure
     * and that onPostExecute tests for.
     */
    private static final int OPERATION_FAILED = -1;
    /**
     * Status codes compared against server results; the download task treats 0 as success, and
     * describeStatusCode turns each listed code into its constant's name.
     */
    private static final int RESPONSE_TYPE_SUCCESSFULL = 0;
    private static final int RESPONSE_TYPE_INTERNAL_SERVER_ERROR = 101;
    private static final int RESPONSE_TYPE_INVALID_NONCE = 106;
    private static final int RESPONSE_TYPE_INVALID_PASSWORD = 108;
    private static final int RESPONSE_TYPE_INVALID_USER = 109;
    private static final int RESPONSE_TYPE_NEW_NONCE_CREATED = 110;
    private static final int RESPONSE_TYPE_HASH_MATCH_FOUND = 111;
    private static final int RESPONSE_TYPE_HASH_MATCH_NOT_FOUND = 112;
    private static final int RESPONSE_TYPE_INSUFFICIENT_PARAM = 113;
    private static final int RESPONSE_TYPE_INVALID_PARAM = 114;
    private static final int RESPONSE_TYPE_PRO_PIC_NOT_YET_SET = 115;

    /**
     * Target box for decodeSampledBitmapFromFileDescriptor and so for each image resizeImageFile
     * writes; calculateInSampleSize can still give a bitmap somewhat larger than this box.
     */
    private static final int COMPRESSED_IMAGE_APPROX_WIDTH = 200;
    private static final int COMPRESSED_IMAGE_APPROX_HEIGHT = 200;
    private static final String REQUEST_TYPE_NONCE = "getNonce";
    private static final String REQUEST_TYPE_UPLOAD = "uploadImage";
    private static final String REQUEST_TYPE_GET_INFO = "getProfileInfo";

    /**
     * sendUpdateSuccessStatusBroadcast puts one of these two exact strings into its status extra,
     * so receivers compare against them.
     */
    private static final String INFO_UPDATE_SUCCESS = "info_update_success";
    private static final String INFO_UPDATE_FAILED = "info_update_failed";

    private static final int CONNECTION_TIMEOUT_IN_MILLS = 15000;
    private static final int READ_TIMEOUT_IN_MILLS = 20000;

    public interface UploadCallBack
    {
        public void callBack();
    }

    public interface ProfileInfoFetchListener
    {
        public void onProfileInfoFetched(ProfileInfoResponseHolder nidStatusResponseHolder);
    }

    public interface NIDStatusFetchListener
    {
        public void onNIDStatusAmberITFetched(NIDStatusResponseHolder nidStatusResponseHolder);
    }

    /**
     * Used by alert for dialogs and by the inner download task for the new-file broadcast; alert
     * checks it for null, the task's success path passes it on as is.
     */
    private Context mContext;

    private String mProfileName = "";

    public ProfilePicUploadDownloadHelper(Context context)
    {
        mContext = context;
    }

    /**
     * Shows a one-button dialog; with a null Context nothing happens, and any exception while
     * building or showing the dialog is printed and dropped, so callers never see a failure.
     */
    private void alert(String message)
    {
        try {
            AlertDialog.Builder bld = null;
            if (mContext != null) {
                bld = new AlertDialog.Builder(mContext);
                bld.setMessage(message);
                bld.setNeutralButton(R.string.ok, null);
                Timber.i("Showing alert dialog: " + message);
                bld.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the smaller of the rounded height and width ratios, then raises it by one until the
     * decoded pixel count is at most twice the requested area. Example: 1000x800 into 200x200
     * gives ratios 5 and 4, so 4; 800000/16 = 50000 is under the 80000 cap, so 4 is returned and
     * the decode is about 250x200.
     */
    private static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the box keeps factor 1; an undecodable file reports -1
        // dimensions and also ends up with 1.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ideal in sample size
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // Here making sure that requested conditions will be satisfied
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Example 4000x100 into 200x200: ratios 1 and 20 give 1, but 400000 pixels exceed the
            // 80000 cap, so the loop climbs to 3, where 400000/9 is about 44444.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }


    /**
     * Reads only the image header, so no pixel memory is allocated; a null file, a missing file or
     * one BitmapFactory cannot read gives false.
     */
    public static boolean checkIfImageAvailable(File file)
    {
        if (file == null) return false;

        boolean isAvailable = false;
        if (file.exists()) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            // BitmapFactory leaves the out dimensions at -1 when it cannot decode the file, so -1
            // in either one means the file is not a usable image.
            if (options.outWidth != -1 && options.outHeight != -1) {
                isAvailable = true;
            }
        }

        return isAvailable;
    }

    /**
     * Same bounds check as checkIfImageAvailable on the file getProfilePictureFile resolves; a
     * null number checks the user's own picture, and a null file gives false.
     */
    public static boolean checkIfProfilePictureIsAvailable(String phoneNumber)
    {
        File file = getProfilePictureFile(phoneNumber);

        boolean isAvailable = false;
        if (file != null && file.exists()) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            if (options.outWidth != -1 && options.outHeight != -1) {
                isAvailable = true;
            }
        }

        return isAvailable;
    }

    /**
     * Reads the data as big-endian 16-bit words into two running sums seeded with 0xFFFF: s1 adds
     * each word and s2 adds each new s1; the result is s2 folded to 16 bits in the high half and
     * folded s1 in the low half. Example bytes 01 02: s1 = 0x10101 folds to 0x0102, s2 = 0xFFFF +
     * 0x10101 = 0x20100 folds to 0x0102, giving 0x01020102. An empty array folds only the seeds,
     * giving 0xFFFFFFFF.
     */
    public static long computeHash(byte[] bytes)
    {
        int index = 0;
        long s1 = 0xFFFFL;
        long s2 = 0xFFFFL;

        // if the bytes length is Odd we need to
        // add one byte of padding (0x00) to it
        final boolean oddLength = (bytes.length % 2 == 1);

        // Odd lengths get a trailing zero byte so each word has two bytes, e.g. AA BB CC is read
        // as 0xAABB and 0xCC00; the padded copy replaces only the local reference, leaving the
        // caller's array as it was.
        if (oddLength) {
            final ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 1);
            buffer.put(bytes);

            // add padding
            buffer.put((byte) 0);

            bytes = buffer.array();
        }
        // get a total number of 16 bit values for the bytes length
        int sixteenBits = bytes.length / 2;

        // get a total number of sums inside for loop (359)
        final int sums = 359;

        // Words are summed in blocks of at most 359 and both sums are folded after each block to
        // keep them small; 800 words run as blocks of 359, 359 and 82.
        while (sixteenBits > 0) {
            final int n = (sixteenBits <= sums ? sixteenBits : sums);

            for (int i = 0; i < n; ++i) {
                // We preform two steps
                // first. Get the 16 bit number (2 bytes) we increment the
                // index by two.
                // second. Put the two bytes together to make up the 16 bit
                // number,
                // this number can range from 0x0000 to 0xFFFF (0 to 65535)
                // bitwise 0xFF makes sure that if a byte value is negative
                // we correctly change it to a positive value before shifting
                s1 += (bytes[index++] & 0xFF) << 8 | (bytes[index++] & 0xFF);
                s2 += s1;
            }

            // Folding adds the bits above 16 back into the low 16 bits as an end-around carry; one
            // fold can still leave a value above 0xFFFF, which the next block or the final line
            // folds again.
            s1 = (s1 & 0xFFFF) + (s1 >> 16);
            s2 = (s2 & 0xFFFF) + (s2 >> 16);

            sixteenBits -= n;
        }

        // The fold is repeated here for any carry left by the loop, and the value is a
        // non-negative long with s2's half shifted above s1's.
        return ((s2 & 0xFFFF) + (s2 >> 16)) << 16 | ((s1 & 0xFFFF) + (s1 >> 16));
    }

    /**
     * Returns at once; the task constructor runs on the calling thread and creates the empty
     * target file before any network work, and the four strings become params in the order
     * doInBackground reads them.
     */
    public void broadcastFileDownload(String serverUrl, String user, String passwd, String fileName, File downLoadedFile, String callerID, boolean isToGroup, TransferCallback fileDownloadListener, DownloadProgressListener fileDownloadProgressListener)
    {
        // The thread-pool executor lets several downloads run side by side instead of queuing on
        // AsyncTask's serial default.
        new AttachmentDownloadAsyncTask(fileDownloadListener, downLoadedFile, callerID, isToGroup, fileDownloadProgressListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl, user, passwd, fileName);
    }

    /**
     * Non-static inner class, so each task holds its outer helper and uses that helper's Context
     * in onPostExecute; work runs as nonce fetch, then download, then the callback on the main
     * thread.
     */
    public class AttachmentDownloadAsyncTask extends AsyncTask<String, Void, Integer>
    {

        private File downLoadedFile;
        private TransferCallback fileDownloadListener;
        private DownloadProgressListener fileDownloadProgressListener;
        String callerID;
        boolean isToGroup;

        /**
         * Sends a GET with file name, user and hashed password as query parameters and returns the
         * third '='-separated field of the body. A non-200 reply, a body without exactly three
         * fields, or an IO or URL error gives an empty string; a null fileName makes URLEncoder
         * throw, which reaches doInBackground's catch. Example: body x=y=abc yields abc, x=abc
         * yields empty.
         */
        private String getNonceOnRequest(String serverUrl, String user, String passwd, String fileName)
        {
            String nonce = "";
            HttpURLConnection urlConnection = null;
            try {
                // Appending changes only this local copy; doInBackground still passes the bare
                // server URL to the download helper.
                serverUrl += "?fileName=" + URLEncoder.encode(fileName, "UTF-8") + "&user=" + user;
                String requestUri = serverUrl + "&password=" + hashPasswordMd5(user, passwd);
                // Logs the URL built so far, before the password parameter is added.
                Timber.e("request uri: " + serverUrl);
                URL url = new URL(requestUri);
                urlConnection = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request and waits for the status line.
                if (urlConnection.getResponseCode() == 200) {
                    String response = readStream(urlConnection.getInputStream());
                    Timber.e("response received: " + response);
                    String[] values = response.split("=");
                    if (values.length == 3) {
                        nonce = values[2];
                        Timber.e("nonce : " + nonce);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return nonce;
        }

        /**
         * Joins lines without separators, so line breaks in the reply are dropped; a read error
         * keeps what was read so far, and closing the reader also closes the stream.
         */
        private String readStream(InputStream is)
        {
            StringBuffer response = new StringBuffer();
            //Read response from server
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) response.append(line);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return response.toString();
        }

        /**
         * A null downLoadedFile throws here, inside broadcastFileDownload; createNewFile leaves an
         * existing file alone, and an IO failure is only printed while the task goes on with the
         * same File.
         */
        private AttachmentDownloadAsyncTask(TransferCallback fileDownloadListener, File downLoadedFile, String callerID, boolean isToGroup, DownloadProgressListener fileDownloadProgressListener)
        {
            this.downLoadedFile = downLoadedFile;
            this.fileDownloadListener = fileDownloadListener;
            this.fileDownloadProgressListener = fileDownloadProgressListener;
            this.isToGroup = isToGroup;
            this.callerID = callerID;
            try {
                downLoadedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns -1 for a null URL, user or password, an empty nonce or any exception, otherwise
         * whatever attachmentDownloadRequestHttpPost returns; fewer than four params throws inside
         * the try and also yields -1.
         */
        @Override
        public Integer doInBackground(String... params)
        {
            int fileDownLoadStatus;

            try {
                String serverUrl = params[0];
                String user = params[1];
                String passwd = params[2];
                String fileName = params[3];

                if (serverUrl != null && user != null && passwd != null) {

                    String nonce = getNonceOnRequest(serverUrl, user, passwd, fileName);
                    Timber.i("Got nonce from server: " + nonce);

                    if (!TextUtils.isEmpty(nonce)) {
                        HttpAttachmentDownloadHelper fileDownloadRequest = new HttpAttachmentDownloadHelper();
                        // The nonce from the first request is passed into this second one, so the
                        // nonce fetch has to finish first.
                        fileDownLoadStatus = fileDownloadRequest.attachmentDownloadRequestHttpPost(serverUrl, user, passwd, nonce
                                , fileName, downLoadedFile, fileDownloadProgressListener, callerID);
                    } else {
                        fileDownLoadStatus = -1;
                        Timber.i("Nonce was not properly received");
                    }
                } else {
                    fileDownLoadStatus = -1;
                    Timber.i("Image downloader params not properly set" +
                            "\nSever uri " + serverUrl +
                            "\nUser " + user +
                            "\nPass " + (passwd != null ? "set" : "null"));
                }
            } catch (Exception e) {
                // Any runtime failure, such as a short param array or a null file name, is folded
                // into the same -1 status.
                fileDownLoadStatus = -1;
                e.printStackTrace();
                Timber.e("Exception inside do in background");
            }

            return fileDownLoadStatus;
        }

        /**
         * Runs on the main thread; only 0 and -1 reach the listener, so any other status from the
         * download helper calls neither branch.
         */
        @Override
        public void onPostExecute(Integer integer)
        {

            super.onPostExecute(integer);

            if (integer == RESPONSE_TYPE_SUCCESSFULL) {
                Timber.i("File download complete");
                fileDownloadListener.onTransferFinished(callerID, true, isToGroup);
                // On success the listener is told first, then a message broadcast and a new-file
                // notice using the outer helper's Context follow.
                SimpleBroadcaster.broadcast(new Intent("com.elvalio.itelmobiledialer.messageintent"));
                Util.sendNewFileCreatedBroadcast(mContext, downLoadedFile.getAbsolutePath());
            } else if (integer == -1) {
                Timber.i("Image download failed");
                fileDownloadListener.onTransferFinished(callerID, false, isToGroup);
            }
        }
    }

    /**
     * Returns the lowercase hex MD5 of username + serverSalt + passwordValue as UTF-8, 32
     * characters for the 16-byte digest.
     */
    private String createMD5Password(String username, String serverSalt, String passwordValue)
    {
        String stringToHash = username + serverSalt + passwordValue;
        Timber.i("String to be md5 prepared");
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(stringToHash.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] messageDigest;
        messageDigest = digest.digest();

        StringBuilder hexString = new StringBuilder();
        for (byte aMessageDigest : messageDigest) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a leading zero: byte 0x0A
            // becomes 0x10A, printed 10a, trimmed to 0a; byte 0xF3, -13 before masking, becomes
            // 0x1F3, trimmed to f3.
            hexString.append(Integer.toString((aMessageDigest & 0xFF) + 0x100, 16).substring(1));
        }
        return hexString.toString();
    }

    /**
     * The first pass reads only the bounds, the second decodes pixels with the factor from
     * calculateInSampleSize; a missing or non-image file gives null, and the result can be
     * somewhat larger than the requested box.
     */
    public static Bitmap decodeSampledBitmapFromFile( String pathName, int reqWidth, int reqHeight)
    {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    private static Bitmap decodeSampledBitmapFromFileDescriptor(FileDescriptor fileDescriptor) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass decode as decodeSampledBitmapFromFile, but from a descriptor the caller
        // opens and closes, with the fixed 200 by 200 target.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, COMPRESSED_IMAGE_APPROX_WIDTH, COMPRESSED_IMAGE_APPROX_HEIGHT);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    /**
     * Deletes only the file getProfilePictureFile(null) resolves; pictures for other numbers and
     * NID pictures are kept, and a missing file is ignored.
     */
    public static void deleteOldProfilePicture() {

        File fileDir = new File(getProfilePictureFileDirectory());
        if (fileDir.isDirectory()) {

            String filename = OWN_PROPIC_FILENAME;
            File file = new File(fileDir, filename);
            if (file.exists()) {
                file.delete();
            }

        }
    }

    /**
     * Codes not listed, including OPERATION_FAILED's -1, return null.
     */
    private String describeStatusCode(int statusCode)
    {
        switch (statusCode) {
            case RESPONSE_TYPE_SUCCESSFULL:
                return "RESPONSE_TYPE_SUCCESSFULL";
            case RESPONSE_TYPE_INVALID_USER:
                return "RESPONSE_TYPE_INVALID_USER";
            case RESPONSE_TYPE_INVALID_PASSWORD:
                return "RESPONSE_TYPE_INVALID_PASSWORD";
            case RESPONSE_TYPE_INTERNAL_SERVER_ERROR:
                return "RESPONSE_TYPE_INTERNAL_SERVER_ERROR";
            case RESPONSE_TYPE_INVALID_NONCE:
                return "RESPONSE_TYPE_INVALID_NONCE";
            case RESPONSE_TYPE_NEW_NONCE_CREATED:
                return "RESPONSE_TYPE_NEW_NONCE_CREATED";
            case RESPONSE_TYPE_HASH_MATCH_FOUND:
                return "RESPONSE_TYPE_HASH_MATCH_FOUND";
            case RESPONSE_TYPE_HASH_MATCH_NOT_FOUND:
                return "RESPONSE_TYPE_HASH_MATCH_NOT_FOUND";
            case RESPONSE_TYPE_INSUFFICIENT_PARAM:
                return "RESPONSE_TYPE_INSUFFICIENT_PARAM";
            case RESPONSE_TYPE_INVALID_PARAM:
                return "RESPONSE_TYPE_INVALID_PARAM";
            case RESPONSE_TYPE_PRO_PIC_NOT_YET_SET:
                return "RESPONSE_TYPE_PRO_PIC_NOT_YET_SET";
        }
        return null;
    }

    /**
     * Returns a directory named pathName under the first external media directory, creating it and
     * its parents when absent; null when no media directory exists or mkdirs fails. A path that
     * already exists is returned as is, even if it is a file.
     */
    public static File getAppFile(String pathName)
    {
        File targetDir;
        final File[] externalMediaDirs = AppContext.getAccess().getContext().getExternalMediaDirs();
        if (externalMediaDirs == null || externalMediaDirs.length == 0) {
            Timber.e("getAppFile error: No external media directories found");
            return null;
        }
        // getExternalMediaDirs can hold null for a storage volume that is not available, hence the
        // null check after taking the first entry.
        targetDir = externalMediaDirs[0];

        if (targetDir == null) {
            Timber.e("getAppFile error: targetDir is null");
            return null;
        }

        File mediaFile = new File(targetDir, pathName);
        if (!mediaFile.exists()) {
            boolean madeDir = mediaFile.mkdirs();
            if (!madeDir) {
                Timber.e("getAppFile error: Failed to create directory at %s", mediaFile.getAbsolutePath());
                return null;
            }
            Timber.d("getAppFile dir created: %s", mediaFile.getAbsolutePath());
        }
        return mediaFile;
    }

    private static String getAppFileDirectory(String pathName)
    {
        // getAppFile's result is used directly, so when the directory cannot be made, callers get
        // a NullPointerException rather than null.
        return getAppFile(pathName).getAbsolutePath();
    }

    /**
     * Creates the Backup directory if needed but not the file; the returned File only names the
     * target.
     */
    public static File getBackupFile(String fileName)
    {
        File file = new File(getAppFileDirectory("Backup"), fileName);
        return file;
    }

    /**
     * A missing file throws from the FileInputStream constructor; a read error part way is logged
     * and the bytes read so far are returned, while a close failure is thrown.
     */
    public static byte[] getByteArrayFromImage(String selectedImagePath) throws IOException
    {

        File file = new File(selectedImagePath);
        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int chunk;
        byte[] buf = new byte[1024];

        try {
            while ((chunk = in.read(buf)) != -1) {
                bos.write(buf, 0, chunk);
            }
        } catch (IOException e) {
            Timber.i("error");
        } finally {
            in.close();
        }

        return bos.toByteArray();
    }

    public static File getCapturedMediaDirectory(Context context) {
        return getAppFile(".nomedia" + File.separator + "captured");
    }

    /**
     * Uses the stored picture file decoded to about width by height, else the picture from
     * ProfilePictureDataProvider, else the person vector drawable; a file that exists but does not
     * decode returns null without falling back.
     */
    public static Bitmap getContactThumbnailImage(Context context, String phoneNumber, int width, int height) {

        Bitmap contactPhoto;
        File file = getProfilePictureFile(phoneNumber);
        if (file.exists()) {
            contactPhoto = decodeSampledBitmapFromFile(file.getAbsolutePath(), width, height);
        } else {
            contactPhoto = ProfilePictureDataProvider.getProfilePictureAsBitmap(context, phoneNumber);
            if (contactPhoto == null) {
                contactPhoto = ImageUtil.getBitmapFromVectorDrawable(context, R.drawable.person);
            }
        }

        return contactPhoto;
    }

    /**
     * Builds <app name>/files/.nomedia/group_images in the internal files directory and creates it
     * when absent; if creation fails the returned File does not exist.
     */
    public static File getGroupImageFolderDirectory() {
        File file = new File(AppContext.getAccess().getContext().getFilesDir(),
                new StringBuilder()
                        .append(AppContext.getAccess().getName())
                        .append(File.separator)
                        .append("files")
                        .append(File.separator)
                        .append(".nomedia")
                        .append(File.separator)
                        .append("group_images")
                        .toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The user's own fixed name is used for a null number, otherwise the number after
     * PhoneNumberUtil.stripAlpha plus _NIDBackpic.jpg; returns null only when the picture
     * directory is not a directory, and the file itself is neither checked nor created.
     */
    public static File getNIDBackPictureFile(String phoneNumber) {

        File fileDir = new File(getProfilePictureFileDirectory());
        File targetFile = null;
        if (fileDir.isDirectory()) {

            String filename;
            if (phoneNumber == null) {
                filename = OWN_NID_BACK_FILENAME;
            } else {
                String strippednumber = PhoneNumberUtil.stripAlpha(phoneNumber);
                filename = strippednumber + "_NIDBackpic.jpg";
            }

            targetFile = new File(fileDir, filename);
        }

        return targetFile;
    }

    /**
     * Same naming scheme as getNIDBackPictureFile, with the front-side names.
     */
    public static File getNIDFrontPictureFile(String phoneNumber) {

        File fileDir = new File(getProfilePictureFileDirectory());
        File targetFile = null;
        if (fileDir.isDirectory()) {

            String filename;
            if (phoneNumber == null) {
                filename = OWN_NID_FRONT_FILENAME;
            } else {
                String strippednumber = PhoneNumberUtil.stripAlpha(phoneNumber);
                filename = strippednumber + "_NIDFrontpic.jpg";
            }

            targetFile = new File(fileDir, filename);

        }
        return targetFile;
    }

    /**
     * Returns an empty string, not null, when the user's picture is absent, and does not check
     * that the file decodes.
     */
    public static String getOwnPicturePath() {
        File propicFile = new File(getProfilePictureFileDirectory(), OWN_PROPIC_FILENAME);
        if (propicFile.exists()) {
            return propicFile.getAbsolutePath();
        } else {
            return "";
        }

    }

    /**
     * Same existence and bounds check as getProfilePicturePath, returning the File instead of its
     * path.
     */
    public static File getProfilePhotoFile( String phoneNumber) {
        File file = getProfilePictureFile(phoneNumber);
        if (file != null && file.exists()) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            if (options.outWidth == -1 || options.outHeight == -1) {
                return null;
            } else {
                return file;
            }
        }
        return null;
    }

    /**
     * Null means the user's own picture; otherwise the name is the number after
     * PhoneNumberUtil.stripAlpha plus .jpg. The other profile lookups and deleteOldProfilePicture
     * rely on these names, so changing them leaves earlier stored files unreachable.
     */
    public static File getProfilePictureFile(String phoneNumber) {

        File fileDir = new File (getProfilePictureFileDirectory());
        File targetFile = null;

        // If getProfilePictureFileDirectory could not create the directory, this check fails and
        // null is returned.
        if (fileDir.isDirectory()) {

            String filename;
            if (phoneNumber == null) {
                filename = OWN_PROPIC_FILENAME;
            } else {
                String strippednumber = PhoneNumberUtil.stripAlpha(phoneNumber);
                filename = strippednumber + ".jpg";
            }

            targetFile = new File(fileDir, filename);

        }
        return targetFile;
    }

    /**
     * Builds <app name>/files/.nomedia/profile_images in the internal files directory, creating it
     * on any call where it is absent; every profile and NID picture helper resolves its file here.
     */
    public static String getProfilePictureFileDirectory() {
        File file = new File(AppContext.getAccess().getContext().getFilesDir(),
                new StringBuilder()
                        .append(AppContext.getAccess().getName())
                        .append(File.separator)
                        .append("files")
                        .append(File.separator)
                        .append(".nomedia")
                        .append(File.separator)
                        .append("profile_images")
                        .toString());

        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Null covers a missing directory, a missing file and a file whose bounds BitmapFactory cannot
     * read.
     */
    public static String getProfilePicturePath(String phoneNumber) {
        File file = getProfilePictureFile(phoneNumber);
        if (file != null && file.exists()) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            if (options.outWidth == -1 || options.outHeight == -1) {
                return null;
            } else {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    public static File getReceivedMediaDirectory() {
        return getAppFile(AppContext.getAccess().getName()+" Received");
    }

    /**
     * Returns a File for the sanitized name inside the call record directory; only the directory
     * is created.
     */
    public static File getRecordedCallDirectory(String filename) {
        return new File(getAppFileDirectory(AppContext.getAccess().getName()+" Call Record"), FileUtil.sanitizeFileName(filename));
    }

    /**
     * Names a new file by the current time in milliseconds and the extension FileUtil reads from
     * the uri, such as <millis>.jpg, and returns null when the path is not a directory. Two calls
     * in the same millisecond with the same extension give the same name, and the file is not
     * created.
     */
    public static File getSendFile(Context context, Uri uri) {
        File path = new File(getSendImageFileDirectory());
        String fileName = System.currentTimeMillis() + "." + FileUtil.getFileExtensionFromUri(context, uri);
        Timber.d("getSendFile fileName: %s", fileName);
        File fileSend = null;
        if (path.isDirectory()) {
            fileSend = new File(path, fileName);
        }

        return fileSend;
    }

    public static String getSendImageFileDirectory() {
        return getAppFileDirectory(".nomedia" + File.separator + "images");
    }

    public static File getTempFileMediaDirectory() {
        return getAppFile(".nomedia" + File.separator + "temp");
    }

    /**
     * Creates the temp directory, the one getTempFileMediaDirectory returns, but not the file;
     * gives the same result as the one-argument overload.
     */
    public static File getTempSendFile(Context context, String fileName) {

        File file = new File(getAppFileDirectory(".nomedia" + File.separator + "temp"), fileName);

        return file;
    }

    public static File getTempSendFile(String newFileName) {
        File file = new File(getAppFileDirectory(".nomedia" + File.separator + "temp"), newFileName);

        return file;
    }

    /**
     * Only the Voice Mail directory is created; the sanitized name is just joined to it.
     */
    public static File getVoiceMailDirectory(String filename) {
        return new File(getAppFileDirectory(AppContext.getAccess().getName()+" Voice Mail"), FileUtil.sanitizeFileName(filename));
    }

    public static File getVoiceRecordDirectory(String filename) {
        return new File(getAppFileDirectory(".nomedia" + File.separator + "voice_record"),
                FileUtil.sanitizeFileName(filename));
    }

    /**
     * Splits a comma-separated server response of key=value pairs and
     * returns the values in order.
     * Returns null if any pair does not split into exactly two fields.
     *
     * @param response
     * @return
     */
    private String[] parseResponse(String response)
    {
        Timber.i("Trying to parse server response");
        // Example: a=1,b=2 gives [1, 2]; a=1,b gives null since b has one field, and a= also gives
        // null, as split drops the trailing empty string.
        String[] secondSplit = response.split(",");
        String[] value = new String[secondSplit.length];
        for (int i = 0; i < secondSplit.length; ++i) {
            String[] thirdSplit = secondSplit[i].split("=");
            if (thirdSplit.length == 2) {
                Timber.i(secondSplit[i].trim());
                // Only the logged pair is trimmed; the stored value keeps spaces after '=', so a=
                // 1 stores " 1".
                value[i] = thirdSplit[1];
            } else {
                value = null;
                break;
            }
        }
        return value;
    }



    /**
     * Writes the image from the Uri, downsampled toward 200 by 200, to filePath as a quality-100
     * JPEG, replacing any file there. A Uri that cannot be opened throws FileNotFoundException,
     * while an output file that cannot be opened is only printed; a null descriptor or an
     * undecodable image surfaces as NullPointerException.
     */
    private static void resizeImageFile(Context context, Uri uri, String filePath) throws FileNotFoundException, NullPointerException {

        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        Bitmap image;
        try {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = decodeSampledBitmapFromFileDescriptor(fileDescriptor);
        } finally {
            // The descriptor is closed before writing, because the decoded bitmap no longer reads
            // from it.
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = null;
        FileOutputStream out = null;
        try {
            file = new File(filePath);
            out = new FileOutputStream(file);
            // Quality stays at maximum; any size saving comes from the subsampled dimensions.
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyProfilePictureDownloaded(String newProfileName)
    {
        Timber.e("todo: notifyProfilePictureDownloaded for %s", newProfileName);
    }

    public void sendUpdateSuccessStatusBroadcast(boolean isUpdateSuccessful)
    {
        Intent intent = new Intent("com.elvalio.dialer.dialpad_intent_filter");
        if (isUpdateSuccessful) {
            intent.putExtra("com.elvalio.itelmobiledialer.message.update_info_status", INFO_UPDATE_SUCCESS);

        } else {
            intent.putExtra("com.elvalio.itelmobiledialer.message.update_info_status", INFO_UPDATE_FAILED);
        }

        SimpleBroadcaster.broadcast(intent);
    }

    /**
     * statusCode has Java's default 0, equal to RESPONSE_TYPE_SUCCESSFULL, so an unfilled holder
     * reads as success.
     */
    public static class ProfileInfoResponseHolder
    {
        public int statusCode;
        public String countryName;
        public String name;
        public String email;
        public String dateOfBirth;
    }

    /**
     * statusCode starts at -1, the OPERATION_FAILED value, and nonce at null, so an unfilled
     * holder reads as a failure with no nonce.
     */
    public static class NIDStatusResponseHolderNonce
    {
        public int statusCode = -1;

        public String nonce = null;
    }

    public static class ResponseHolder
    {
        public int statusCode = -1;

        public String nonce = null;
    }

    public static class NIDStatusResponseHolder
    {
        public int statusCode = -1;

        public int status = 4;
    }

    // The password is hashed with an empty username prefix
    private String hashPasswordMd5(String username, String  plainText)
    {
        // The username goes into the salt slot, so user u1 with password pw hashes the string
        // u1pw.
        return createMD5Password("", username, plainText);
    }

    private void disableConnectionReuseIfNecessary()
    {
    }


}
