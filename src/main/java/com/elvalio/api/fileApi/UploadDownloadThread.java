/*
 * Runs a consumer loop that takes FileRequests from a shared blocking queue. Uploads go to one
 * single-thread executor and downloads to another, so each kind runs one at a time in queue order
 * while the two kinds can overlap. Before each upload, computeImageHash reads the request's
 * "imageFile" and adds a checksum form field. Requests of any other type are not processed.
 */
package com.elvalio.api.fileApi;

import com.elvalio.api.fileApi.types.RequestType;
import com.elvalio.logger.Timber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UploadDownloadThread extends Thread {

    public final String tag = "CompressorThread";
    /**
     * Producers put FileRequests into this queue, and run blocks on it until one arrives.
     */
    public final ArrayBlockingQueue<FileRequest> queue;
    /**
     * Set true when run starts, and the loop repeats while it stays true.
     */
    public boolean running = false;

    public final ExecutorService downloadExecutor;
    public final ExecutorService uploadExecutor;

    public UploadDownloadThread(ArrayBlockingQueue<FileRequest> queue) {
        this.queue = queue;
        downloadExecutor = Executors.newSingleThreadExecutor();
        uploadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Computes a Fletcher-32 checksum of the request's image file and adds it as the "hash" form field.
     *
     * @param request   {@link FileRequest} just prepared to be queued up for upload
     */
    public final void computeImageHash(FileRequest request) {
        // Requests without an "imageFile" entry get no "hash" field.
        File file = request.uploadingFiles.get("imageFile");
        if (file == null) return;

        try {
            String path = file.getAbsolutePath();
            File myfile = new File(path);
            // The whole file is read into memory before hashing.
            FileInputStream fileInputStream=new FileInputStream(myfile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            try {
                for (int readNum; (readNum = fileInputStream.read(buffer)) != -1;) {
                    bos.write(buffer, 0, readNum);
                }
            } finally {
                fileInputStream.close();
            }
            byte[] data = bos.toByteArray();

            // pad to an even length so the data splits into 16-bit words
            if(data.length % 2 == 1){
                ByteBuffer buffer2 = ByteBuffer.allocate(data.length+1);
                buffer2.put(data);
                buffer2.put((byte) 0);
                data = buffer2.array();
            }

            // The sums are folded back toward 16 bits after at most 359 words.
            int NMAX = 359;
            long n;
            // Both sums start at 65535, so an empty file gives (65535 << 16) | 65535, which is
            // 4294967295.
            long s1 = 65535;
            long s2 = 65535;
            int i=0;
            for(n = data.length/2; n > 0; ){
                long k = (n < NMAX)? n: NMAX;
                n = n - k;
                do{

                    // Words are big-endian: bytes 01 02 form 0x0102.
                    int firstPart = (data[i] & 0xff) << 8;
                    int lastPart = data[i + 1] & 0xff;
                    s1 +=firstPart | lastPart;
                    s2+=s1;
                    i+=2;

                } while (--k > 0);
                // Folding adds the carry above bit 16 back into the low 16 bits, so 66561 becomes
                // 1025 + 1 = 1026.
                s1 = (s1&0xffff) + (s1>>16);
                s2 = (s2&0xffff) + (s2>>16);
            }
            // Bytes 01 02 03 are padded to 01 02 03 00, giving s1 = 1026 and s2 = 1284 after
            // folding. The result is 1284 << 16 | 1026, so the hash is "84149250".
            long s = (((s2&0xffff) + (s2>>16)) << 16) | ((s1&0xffff) + (s1>>16));
            String hash = String.valueOf(s);
            request.formData.put("hash", hash);
        } catch (Exception e) {
            Timber.tag(tag).f(e, "Cannot generate image hash");
        }
    }

    @Override
    public final void run() {
        running = true;

        while (running) {
            try {

                // take blocks until a request arrives. An interrupt is caught below, and the loop
                // carries on while running is true.
                FileRequest request = queue.take();

                if (request == null) continue;
                if (ApiUtil.enabled) Timber.tag("FileApi").h("UploadDownloadThread: going to process upload/download " + request.requestType);
                if (request.requestType == RequestType.UPLOAD) {
                    if (ApiUtil.enabled) {
                        Timber.tag("FileApi").h("UploadDownloadThread: makeSynchronizedRequest() UPLOAD");
                    }
                    uploadExecutor.execute(() -> {
                        try {
                            if (ApiUtil.enabled) {
                                Timber.tag("FileApi").h("UploadDownloadThread: makeSynchronizedRequest() running upload api");
                                Timber.tag("FileApi").h("UploadDownloadThread: boundary for request = %s", "" + request.getMultipartBoundary());
                            }
                            // Hashing runs inside the upload task, so reading the file never holds
                            // up the loop taking requests from the queue.
                            computeImageHash(request);
                            FileApiHelper.makeSynchronizedRequest(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Timber.tag(tag).e(e, "UploadDownloadThread: error = ");
                        }
                    });
                } else if (request.requestType == RequestType.DOWNLOAD) {
                    if (ApiUtil.enabled) {
                        Timber.tag("FileApi").h("UploadDownloadThread: makeSynchronizedRequest() DOWNLOAD");
                    }
                    downloadExecutor.execute(() -> {
                        try {
                            if (ApiUtil.enabled) {
                                Timber.tag("FileApi").h("UploadDownloadThread: makeSynchronizedRequest() running download api");
                            }
                            FileApiHelper.makeSynchronizedRequest(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Timber.tag(tag).e(e, "UploadDownloadThread: error = ");
                        }
                    });
                }
            } catch (Exception e) {
                // Errors from taking or dispatching one request are logged without stopping the
                // loop.
                Timber.tag(tag).j(e, "Error : ");
            }
        }
    }
}
