/*
 * Uploads a local file, along with credential and recipient fields, as one multipart POST and
 * turns the server's comma-separated key=value reply into an integer status. fileUploadRequest
 * builds the entity, streams it through a counting wrapper that receives the listener and file
 * length, then reads and parses the reply. A server-side file name found in the reply is kept in a
 * field, so getServerFileName is meaningful only after fileUploadRequest returns. Any caught
 * exception gives -1.
 */
package com.solnetro.base.httpfiletransfer;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import com.elvalio.logger.Timber;

import filetransfer.UploadProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpFileUploadHelper {

    private static final String TAG = "HTTPFILEUPLOAD";

    private static final String REQUEST_TYPE_UPLOAD_DOWNLOAD_FILE_API_UPLOAD = "upload";

    // Error codes which are related with the operation
    private static final int OPERATION_FAILED = -1;


    /**
     * Both limits are 60 seconds and apply separately to connecting and to each read.
     */
    public static final int READ_TIMEOUT_IN_MILLS = 60000;
    public static final int CONNECTION_TIMEOUT_IN_MILLS = 60000;

    private UploadProgressListener fileUploadProgressListener;

    /**
     * Starts empty and is overwritten only by a two- or three-value reply, so it can still hold
     * the name from an earlier upload.
     */
    private String fileName = "";

    public HttpFileUploadHelper() {

    }


    /**
     * Same rules as the download helper: tags removed, pairs split on ',' and '=', and values
     * only, by position, with null for any pair that does not split into exactly two pieces.
     */
    private String[] parseResponse(String message) {
        Timber.e("Trying to parse server response");

        // response is a comma separated list of key=value pairs
        // trimming message by removing HTML tags < e.g. br/>
        String trimmedMessage = message.replaceAll("\\<[^>]*>", "");
        // trimming message by separator ','
        String[] separatedMessage = trimmedMessage.split(",");

        for (int i = 0; i < separatedMessage.length; i++) {
            Timber.i(separatedMessage[i]);
        }

        String[] separatedValues = new String[separatedMessage.length];
        for (int i = 0; i < separatedMessage.length; i++) {

            // separating into key value pair
            String[] keyValue = separatedMessage[i].split("=");

            for (int j = 0; j < keyValue.length; j++) {
                Timber.i(keyValue[j]);
            }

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
     * Returns the integer from the first reply value, or -1 on a non-200 status, an unparsable
     * reply, a non-numeric first value or any exception; a null fileUrl sends the fields without a
     * file part.
     */
    public int fileUploadRequest(
            String fileUploadUrl,
            String basicAuthUsername,
            String basicAuthPassword,
            String nonce,
            String toUser,
            String toGroup,
            String fileUrl,
            String requestId,
            UploadProgressListener listener) {


        Timber.e("*******Inside upload file HttpURLConnection *******");
        this.fileUploadProgressListener = listener;
        disableConnectionReuseIfNecessary();

        HttpURLConnection connection = null;
        long totalLength = 0;
        int httpStatus = OPERATION_FAILED;

        try {
            URL url = new URL(fileUploadUrl);
            connection = (HttpURLConnection) url.openConnection();

            connection.setConnectTimeout(CONNECTION_TIMEOUT_IN_MILLS);
            connection.setReadTimeout(READ_TIMEOUT_IN_MILLS);

            if (fileUrl != null) {
                File file = new File(fileUrl);
                // The file length is measured here and passed to the counting wrapper; it stays 0
                // when fileUrl is null.
                totalLength = file.length();
                Timber.e(totalLength + "");
            }

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.addPart("requestType", new StringBody(REQUEST_TYPE_UPLOAD_DOWNLOAD_FILE_API_UPLOAD));
            builder.addPart("user", new StringBody(basicAuthUsername));
            builder.addPart("password", new StringBody(basicAuthPassword));
            builder.addPart("nonce", new StringBody(nonce));
            builder.addPart("toUser", new StringBody(toUser));
            builder.addPart("toGroup", new StringBody(toGroup));

            if (fileUrl != null) {
                File file = new File(fileUrl);
                FileBody fileBody = new FileBody(file);
                builder.addPart("newFile", fileBody);
            }

            HttpEntity entity = builder.build();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            // Fixed-length streaming sends the body without buffering it whole, so the length set
            // here must match the bytes writeTo produces.
            connection.setFixedLengthStreamingMode((int) entity.getContentLength());


            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty(entity.getContentType().getName(), entity.getContentType().getValue());
            OutputStream os = connection.getOutputStream();
            // Every body byte passes through the wrapper, which is given the listener, request id,
            // recipients and file length.
            entity.writeTo(new CountingOutputStream(os, listener, requestId, toUser, toGroup, totalLength));
            // Closing finishes the fixed-length body; getResponseCode below needs the whole body
            // sent first.
            os.close();
            Timber.e("uploading done");

            httpStatus = connection.getResponseCode();
            Timber.e("HTTP status code " + httpStatus);
            if (httpStatus != HttpURLConnection.HTTP_OK) {
                Timber.e("HTTP status code is not http ok!!!. status code : " + httpStatus);
                return OPERATION_FAILED;
            }

            // Lines are concatenated without separators before parsing.
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuilder response = new StringBuilder();

            while ((line = rd.readLine()) != null) {
                response.append(line);
            }
            rd.close();

            Timber.e("Response before parsing " + response.toString().trim());
            String[] values = parseResponse(response.toString().trim());

            // Stays -1 when parsing fails or the reply has more than three pairs.
            int statusCode = OPERATION_FAILED;

            if (values != null) {
                // Maps the reply by pair count, e.g. "code=0,name=a.jpg" gives 0 and "a.jpg", and
                // three pairs take the name from the third value; a non-numeric code throws and is
                // caught as -1.
                if (values.length == 1) {
                    statusCode = Integer.parseInt(values[0]);
                } else if (values.length == 2) {
                    statusCode = Integer.parseInt(values[0]);
                    fileName = values[1];
                    Timber.d("fileName: " + fileName);
                } else if (values.length == 3) {
                    statusCode = Integer.parseInt(values[0]);
                    fileName = values[2];
                    Timber.d("fileName: " + fileName);
                }
            } else Timber.e("Response can not be parsed properly");

            Timber.e("statusCode:" + statusCode);
            return statusCode;
        } catch (MalformedURLException ex) {
            Timber.e("MalformedURLException in fileUploadRequestHttpPost - " + ex.getMessage());
            ex.printStackTrace();
        } catch (SocketTimeoutException ex1) {
            Timber.e("SocketTimeoutException in fileUploadRequestHttpPost - " + ex1.getMessage());
            ex1.printStackTrace();
        } catch (IOException ex1) {
            Timber.e("IOException in fileUploadRequestHttpPost - " + ex1.getMessage());
            ex1.printStackTrace();
        } catch (Exception ex1) {
            Timber.e("Exception in fileUploadRequestHttpPost - " + ex1.getMessage());
            ex1.printStackTrace();
        } finally {
            // Runs for the early return on a bad status as well.
            if (connection != null) connection.disconnect();
        }
        // Reached only after one of the catches above.
        return OPERATION_FAILED;
    }

    private void disableConnectionReuseIfNecessary() {
    }

    /**
     * Returns the name stored by the last upload whose reply had two or three values, or "" if no
     * upload has set one.
     */
    public String getServerFileName() {
        return fileName;
    }
}
