/*
 * Downloads a named file from a server through a multipart POST and either saves the returned
 * bytes to a local file or turns a textual server reply into an integer status code. The public
 * download method builds the request, checks the HTTP status, and picks a branch from the
 * Content-Disposition header. On the file branch the private writer copies the stream to disk and
 * reports a percentage to the listener after each read. On the text branch the private reader and
 * parser split a comma-separated key=value reply. Every caught exception ends in -1.
 */
package com.solnetro.base.httpfiletransfer;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import com.elvalio.logger.Timber;

import filetransfer.DownloadProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpFileDownloadHelper {

    private static final String TAG = "HTTPFILEDOWNLOAD";

    /**
     * Sent as the value of the requestType part so the server treats the POST as a download.
     */
    private static final String REQUEST_TYPE_UPLOAD_DOWNLOAD_FILE_API_Download = "download";

    // Error codes which are related with the operation
    private static final int OPERATION_FAILED = -1;

    /**
     * Returned only after the file has been written; a numeric code taken from a text reply is
     * returned as-is and can also be 0 or -1.
     */
    private static final int RESPONSE_TYPE_SUCCESSFULL = 0;


    /**
     * Joins the reply line by line without separators and uses the platform default charset, so
     * "a\nb" becomes "ab".
     */
    private String getBytesFromInputStream(InputStream is) throws IOException {
        Timber.e("NOT A FILE");
        StringBuilder total = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        String line;
        while ((line = r.readLine()) != null) {
            total.append(line);
        }
        return total.toString();

    }

    /**
     * Integer division truncates, e.g. total 200 and loaded 50 gives 5000/200 = 25, so "25%";
     * loaded 250 gives 125, clamped to "100%"; a total of 0 throws ArithmeticException.
     */
    private String getDonwnloadPercentage(long total, long loaded) {
        long percentage = (loaded * 100) / total;
        if (percentage > 100) percentage = 100;
        return percentage + "%";

    }

    /**
     * URL-encodes each key and value as UTF-8 and joins them with '&', e.g. {a=1 2} becomes
     * "a=1+2"; pair order follows HashMap iteration order.
     */
    private String getPostDataString(HashMap<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) first = false;
            else result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    /**
     * Accepts an optional leading '-' followed by at least one digit, e.g. "-12" is true and "-",
     * "", "+5" and " 0" are false; the length of the digit run is not checked.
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
            // '/' is just below '0' and ':' just above '9' in ASCII, so this rejects every
            // non-digit character.
            if (c <= '/' || c >= ':') {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps only the values, by position, e.g. "status=0,<br/>name=a.txt" loses the tag and yields
     * ["0","a.txt"]; values are not trimmed, and any malformed pair makes the whole result null.
     */
    private String[] parseResponse(String message) {
        Timber.e("Trying to parse server response");

        // response is a comma separated list of key=value pairs
        // trimming message by removing HTML tags < e.g. br/>
        String trimmedMessage = message.replaceAll("\\<[^>]*>", "");
        // trimming message by separator ','
        String[] separatedMessage = trimmedMessage.split(",");

        for (int i = 0; i < separatedMessage.length; i++) {
            Timber.e(separatedMessage[i]);
        }

        // Slot i holds the value of pair i; keys are discarded, so callers depend on the order of
        // pairs only.
        String[] separatedValues = new String[separatedMessage.length];
        for (int i = 0; i < separatedMessage.length; i++) {

            // separating into key value pair
            String[] keyValue = separatedMessage[i].split("=");

            for (int j = 0; j < keyValue.length; j++) {
                Timber.i(keyValue[j]);
            }

            // A value that contains '=' ("k=a=b" gives 3 pieces) or an empty value ("k=" gives 1
            // piece, because trailing empty strings are dropped) fails here, as does an empty
            // reply.
            if (keyValue.length != 2) {
                // if the key value pair length is not 2. then parsing will failed
                return null;
            } else {
                Timber.i(separatedMessage[i].trim());
                separatedValues[i] = keyValue[1];
                Timber.i(separatedValues[i] + " " + keyValue[1]);
            }
        }

        return separatedValues;
    }

    /**
     * Copies the stream to the file in chunks of up to 65535 bytes; totalLength is used only for
     * the percentage and does not stop the copy.
     */
    private void writeoutputFile(InputStream inputStream, File file, long totalLength, String requestId, DownloadProgressListener progressListener) throws IOException {
        Timber.e("Write image data");
        int bytesRead = 0;
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            byte[] fileBuffer = new byte[65535];
            long loadedLength = 0;
            while ((bytesRead = inputStream.read(fileBuffer)) != -1) {
                fileOutputStream.write(fileBuffer, 0, bytesRead);
                loadedLength += bytesRead;
                // Called once per read, so the number of progress calls depends on how the stream
                // splits the data, not on the file size.
                progressListener.onProgress(requestId, getDonwnloadPercentage(totalLength, loadedLength));
            }
        } finally {
            // Closes the file stream even when a read or the listener throws, in which case a
            // partial file is left on disk.
            fileOutputStream.close();
        }
    }

    /**
     * Returns 0 when the file is saved, the server's first reply value when it is an integer, or
     * -1 otherwise; outputFile is overwritten.
     */
    public int fileDownloadRequestHttpPost_old(
            String fileDownloadURl,
            String loginName,
            String passWord,
            String nonce,
            String downloadFileName,
            File outputFile,
            DownloadProgressListener progressListener,
            String requestId) {

        Timber.e("*******Inside download file*******");
        Timber.e("download file HttpURLConnection " + fileDownloadURl + " " + loginName + " Md5: <hidden>  fileName: " + downloadFileName + " Nonce: " + nonce);
        HttpURLConnection connection = null;
        int connectionTimeout = 15000;
        int readTimeout = 15000;
        int httpStatus = -1;

        try {
            URL url = new URL(fileDownloadURl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectionTimeout);
            connection.setRequestMethod("POST");
            connection.setDoInput(true); // Allow Inputs
            connection.setDoOutput(true); // Allow Outputs

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.addPart("requestType", new StringBody(REQUEST_TYPE_UPLOAD_DOWNLOAD_FILE_API_Download));
            builder.addPart("user", new StringBody(loginName));
            builder.addPart("nonce", new StringBody(nonce));
            builder.addPart("password", new StringBody(passWord));
            builder.addPart("filename", new StringBody(downloadFileName));
            HttpEntity entity = builder.build();

            // Asks the server to close the connection after this single response.
            connection.setRequestProperty("Connection", "close");
            // The multipart content type carries the boundary the server needs to split the parts,
            // so it has to come from the built entity.
            connection.setRequestProperty(entity.getContentType().getName(), entity.getContentType().getValue());
            OutputStream os = connection.getOutputStream();
            entity.writeTo(os);
            // The body must be complete before getResponseCode, which sends the request and reads
            // the status line.
            os.close();

            httpStatus = connection.getResponseCode();
            Timber.e("HTTP status code " + httpStatus);
            if (httpStatus != HttpURLConnection.HTTP_OK) {
                Timber.e("HTTP status code is not http ok!!!. status code : " + httpStatus);
                return OPERATION_FAILED;
            }

            Map<String, List<String>> map = connection.getHeaderFields();
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            }

            // Strips non-digits, e.g. "1,024" becomes 1024; a missing header gives null and an
            // NPE, and an all-letter value gives a NumberFormatException, both caught below as -1.
            long totalLength = Long.parseLong(connection.getHeaderField("Content-length").replaceAll("\\D", ""));
            String responseContent = connection.getHeaderField("Content-Disposition");

            Timber.e(" total size:" + totalLength + "  content: " + responseContent);
            // the server names the file in Content-Disposition only when it sends the file itself
            if (responseContent != null && responseContent.contains(downloadFileName)) {
                // A total length of 0 makes the percentage division throw, which also ends in -1.
                writeoutputFile(connection.getInputStream(), outputFile, totalLength, requestId, progressListener);
                return RESPONSE_TYPE_SUCCESSFULL;
            } else {
                String response = getBytesFromInputStream(connection.getInputStream());
                Timber.e(" response: " + response);

                String[] values = parseResponse(response.trim());

                // Only the first value is used, e.g. "code=5,msg=x" returns 5.
                if (values != null && isInteger(values[0]))
                    return Integer.parseInt(values[0]);
                else return OPERATION_FAILED;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (MalformedURLException ex) {
            Timber.e("MalformedURLException in fileDownloadRequestHttpPost - " + ex.getMessage());
            ex.printStackTrace();
        } catch (SocketTimeoutException ex1) {
            Timber.e("SocketTimeoutException in fileDownloadRequestHttpPost - " + ex1.getMessage());
            ex1.printStackTrace();
        } catch (IOException ex1) {
            Timber.e("IOException in fileDownloadRequestHttpPost - " + ex1.getMessage());
            ex1.printStackTrace();
        } catch (Exception ex1) {
            Timber.e("Exception in fileDownloadRequestHttpPost - " + ex1.getMessage());
            ex1.printStackTrace();
        } finally {
            // Runs on every exit path, including the early returns inside the try.
            if (connection != null) connection.disconnect();
        }

        // Reached only after one of the catches above.
        return OPERATION_FAILED;
    }
}
