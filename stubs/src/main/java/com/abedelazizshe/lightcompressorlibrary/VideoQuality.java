// Stand-in for LightCompressor (no registry serves it): the quality levels callers pick from.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW
}
