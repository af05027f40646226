/*
 * Wraps an output stream and counts every byte written through it, reporting the running total as
 * a percentage of an expected size. Each write goes to the wrapped stream first. It then logs the
 * new total and, when a listener was supplied, casts the listener to DialerService and sends it
 * the caller id and the percentage. The constructor sets the expected size, and setSize can change
 * it at any time, which affects only later reports.
 */
package com.solnetro.base.httpfiletransfer;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

import filetransfer.UploadProgressListener;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class CountingOutputStream extends FilterOutputStream {
    String user;
    String groupId;
    long size;

    private UploadProgressListener uploadlistener;
    private long transferred;

    String callerId;

    public CountingOutputStream(OutputStream out, UploadProgressListener uploadListener, String callerId, String user, String groupId, long size) {
        super(out);
        this.uploadlistener = uploadListener;
        this.transferred = 0;
        this.callerId = callerId;
        this.user = user;
        this.groupId = groupId;
        this.size = size;
    }

    /**
     * Returns "0" without a percent sign when total is zero, which avoids dividing by zero.
     * Otherwise it gives the integer percentage capped at 100: 150 of 200 gives "75%", and 300 of
     * 200 gives "100%".
     */
    private String getPercentage(long value, long total) {
        if (total == 0) {
            return "0";
        }

        long percentage = (value * 100) / (total);
        percentage = percentage > 100 ? 100 : percentage;

        return percentage + "%";
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        // The total grows by len, not by the array length, so only the bytes actually forwarded
        // are counted.
        this.transferred += len;

        Timber.e(" " + transferred);

        if (this.uploadlistener != null) {
            ((DialerService) this.uploadlistener).updateUploadProgress(callerId, getPercentage(this.transferred, this.size));
        }
    }

    public void write(int b) throws IOException {
        out.write(b);
        this.transferred++;

        Timber.e(" " + transferred);

        if (this.uploadlistener != null) {
            ((DialerService) this.uploadlistener).updateUploadProgress(callerId, getPercentage(this.transferred, this.size));
        }
    }
}
