/*
 * Downloads an attachment by HTTP POST and either saves the body to a file or, when the server
 * answers with text, reads a numeric status from it. The public method builds a query string from
 * the file name, user, an MD5-based password and the nonce, then runs the request. It then
 * branches on the content type: text bodies go through parseResponse, and other bodies are
 * streamed to disk by writeoutputFile, which reports progress as a percentage. A saved file whose
 * name starts with "im_" is read back as text and stored as broadcast message content. Each call
 * creates its own HTTP client and shuts it down at the end.
 */
package com.solnetro.base.httpfiletransfer;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.db.repo.MessageRepo;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import com.elvalio.logger.Timber;

import filetransfer.DownloadProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;

public class HttpAttachmentDownloadHelper {
    private final static String TAG = "FileDownloadBI";

    /**
     * 0 means the file was saved, and -1 is returned whenever no status could be obtained.
     */
    private static final int RESPONSE_TYPE_SUCCESSFULL = 0;
    private static final int OPERATION_FAILED = -1;

    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Incremented on every download call made on this instance and never reset.
     */
    private int retryCount = 0;

    /**
     * Joins the lines with no separators, so line breaks are dropped, and decodes with the
     * platform default charset.
     */
    private String getBytesFromInputStream(InputStream is) throws IOException {
        Timber.e("NOT A FILE");
        StringBuilder sb = new StringBuilder();

        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String read;
        while ((read = br.readLine()) != null) {
            sb.append(read);
        }

        String result = sb.toString();

        return result;
    }

    /**
     * Gives the integer percentage of bytes received, capped at 100, so 32768 of 65536 gives
     * "50%". A non-positive total, such as an unknown content length, always yields "0%".
     */
    private String getDonwnloadPercentage(long totalLength, long currentTransfered) {
        if (totalLength <= 0)
            return "0%";
        long percentage = (currentTransfered * 100) / totalLength;
        percentage = percentage > 100 ? 100 : percentage;
        return percentage + "%";
    }

    /**
     * Reads the whole file as text with line breaks removed. On an IOException it logs the trace
     * and returns whatever was read so far, possibly an empty string.
     */
    private String getTextFromFile(String strPath) {
        BufferedReader br = null;
        StringBuffer txtStrBuffer = new StringBuffer();
        try {

            br = new BufferedReader(new InputStreamReader(new FileInputStream(strPath)));
            String strLine;
            while ((strLine = br.readLine()) != null) {
                txtStrBuffer.append(strLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return txtStrBuffer.toString();
    }

    /**
     * Accepts an optional leading minus followed by at least one ASCII digit; the code-range test
     * rejects anything outside '0' to '9'. So "-12" passes, while "", "-" and "1a" fail.
     */
    private boolean isInteger(String str) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length == 0) {
            return false;
        }
        int i = 0;
        if (str.charAt(0) == '-') {
            if (length == 1) {
                return false;
            }
            i = 1;
        }
        for (; i < length; i++) {
            char c = str.charAt(i);
            if (c <= '/' || c >= ':') {
                return false;
            }
        }
        return true;
    }

    /**
     * Strips anything shaped like a markup tag, splits on commas, and keeps the text after '=' in
     * each part. For example, "<b>code=0,msg=ok</b>" yields ["0","ok"]. Values are not trimmed.
     */
    private String[] parseResponse(String response) {
        Timber.e("Trying to parse server response");

        String text = response.replaceAll("\\<[^>]*>", "");
        String[] resposneStrings = text.split(",");

        for (int i = 0; i < resposneStrings.length; i++)
            Timber.e(resposneStrings[i]);

        String[] infoValues = new String[resposneStrings.length];

        for (int i = 0; i < resposneStrings.length; i++) {
            String keyValue[] = resposneStrings[i].split("=");

            for (int j = 0; j < keyValue.length; j++)
                Timber.i(keyValue[j]);

            // Any part without exactly one '=' makes the whole parse fail with null.
            if (keyValue.length != 2)
                return null;

            Timber.i(resposneStrings[i].trim());
            infoValues[i] = keyValue[1];
            Timber.i(infoValues[i] + " " + keyValue[1]);
        }

        return infoValues;
    }

    /**
     * Copies the stream into the file through a 65535-byte buffer and calls the listener after
     * every chunk with the cumulative percentage. The file stream is closed even if reading or
     * writing throws.
     */
    private void writeoutputFile(InputStream is, File imgFile, long totalLength, String callerId, DownloadProgressListener downloadProgressListener) throws IOException {

        Timber.e("Write image data");

        OutputStream os = new FileOutputStream(imgFile);

        byte[] data = new byte[65535];
        long transferdBytes = 0;

        int dataLen;
        try {
            while ((dataLen = is.read(data)) != -1) {
                os.write(data, 0, dataLen);
                transferdBytes += dataLen;

                downloadProgressListener.onProgress(callerId, getDonwnloadPercentage(totalLength, transferdBytes));
            }
        } finally {
            os.close();
        }
    }

    /**
     * Returns 0 after a file is saved, the first parsed value for a text response, or -1 when
     * parsing yields nothing or any exception occurs. Exceptions are logged and never rethrown.
     */
    public int attachmentDownloadRequestHttpPost(String serverUriForDownload, String user, String callerId, String nonce, String fileName, File imgFile, DownloadProgressListener downloadProgressListener, String id) {
        int statusCode = OPERATION_FAILED;
        Timber.e("*******Inside download file*******");
        String password = Util.createMD5Password(nonce, user, callerId);

        retryCount++;

        HttpClient httpClient = new DefaultHttpClient();
        try {

            String passwordString = password;
            if (nonce != null)
                passwordString = Util.createMD5Password(nonce, user, callerId);

            // The file name and user are URL-encoded, but the password hash and nonce are appended
            // as they are. A null nonce appears as the text "null".
            String serverUri = serverUriForDownload + "?fileName=" + URLEncoder.encode(fileName, "UTF-8") + "&user=" + URLEncoder.encode(user, "UTF-8") + "&password=" + passwordString + "&nonce=" + nonce;
            // The query string carries the password hash, so only the base URI is logged
            Timber.e("download file HttpURLConnection: serverUri:" + serverUriForDownload);

            HttpPost httppost = new HttpPost(serverUri);

            HttpResponse httpResponse = httpClient.execute(httppost);

            HttpEntity entity = httpResponse.getEntity();
            // A response without a Content-Type header makes this line throw, and the generic
            // catch then turns the result into -1.
            String responseType = entity.getContentType().toString();


            byte[] imgByte = null;
            Timber.d("Response type: " + responseType);

            // A text body carries a server status instead of file data, and its first value
            // becomes the status, so "status=404,msg=x" gives 404. A value that is not numeric
            // throws, which also ends in -1.
            if (responseType.contains("text")) {
                imgByte = EntityUtils.toByteArray(entity);

                String response = new String(imgByte);
                Timber.d("Response before parsing " + response.trim());
                String responseStrings[] = parseResponse(response.trim());
                if (responseStrings != null) {
                    statusCode = Integer.parseInt(responseStrings[0]);
                    Timber.d("status code: " + statusCode);
                }
            } else {
                long totalLength = entity.getContentLength();
                Timber.d("Image Data Length: %s", totalLength);

                // Progress is reported under id rather than callerId, the same key later used for
                // the message repository.
                writeoutputFile(entity.getContent(), imgFile, totalLength, id, downloadProgressListener);
                statusCode = RESPONSE_TYPE_SUCCESSFULL;

                // A file with the "im_" prefix holds message text, so it is read back from disk
                // and stored against id as the broadcast message content.
                if (fileName.startsWith("im_")) {
                    String content = getTextFromFile(imgFile.getAbsolutePath());
                    MessageRepo.get().updateBroadcastMessageContent(id, content);
                }
            }
        } catch (final ParseException e) {
            e.printStackTrace();
        } catch (final MalformedURLException e) {
            Timber.e("MalformedURLException in fileDownloadRequestHttpPost - " + e.getMessage());
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            Timber.e("SocketTimeoutException in fileDownloadRequestHttpPost - " + e.getMessage());
            e.printStackTrace();
        } catch (final IOException e) {
            Timber.e("IOException in fileDownloadRequestHttpPost - " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Timber.e("Exception in fileDownloadRequestHttpPost - " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, including after exceptions, so the client created for this call
            // is always released.
            httpClient.getConnectionManager().shutdown();
        }

        return statusCode;
    }
}
