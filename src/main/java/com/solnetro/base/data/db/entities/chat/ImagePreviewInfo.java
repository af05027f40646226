/*
 * Holds a serializable preview record made of a caller id, file path, delivery status and MIME
 * type, filled through setters and read through getters. Equality and hashing look only at the
 * caller id, so two previews with the same caller id are treated as one in hash-based collections
 * whatever their file or status.
 */
package com.solnetro.base.data.db.entities.chat;

import com.solnetro.base.data.mime.MimeType;

import java.io.Serializable;

public class ImagePreviewInfo implements Serializable {
    private String callerId;
    private String filePath;
    private int deliveryStatus;
    private MimeType mimeType;

    @Override
    public boolean equals(Object o) {
        try {
            // An argument of another type throws ClassCastException here, which the empty catch
            // turns into false; a null argument casts without error and is rejected just below.
            ImagePreviewInfo targetInfo = (ImagePreviewInfo) o;
            if (targetInfo == null) {
                return false;
            }
            // A null callerId on this instance throws here and also ends in false, so such an
            // instance equals nothing, not even itself.
            if (callerId.equals(targetInfo.callerId)){
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null caller id hashes to 0, matching equals in using the caller id alone.
        return callerId != null ? callerId.hashCode() : 0;
    }

    public String getCallerId() {
        return callerId;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return "ImagePreviewInfo{" +
                "\ncallerId='" + callerId + '\'' +
                ",\n filePath='" + filePath + '\'' +
                ",\n deliveryStatus=" + deliveryStatus +
                ",\n mimeType=" + mimeType +
                '}';
    }
}
