// Stand-in for LightCompressor (no registry serves it): told whether a compression succeeded.
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onCompleted(boolean success);
}
