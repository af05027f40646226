/*
 * Holds one timestamped reading of three float axes, can copy itself through clone, and renders
 * itself as one text line.
 */
package sensor;

import logging.Logger2;

public final class SensorRecord implements Cloneable {
    public long timestamp;
    public float accelX;
    public float accelY;
    public float accelZ;

    /**
     * The timestamp is left at its default of 0.
     */
    public SensorRecord() {
        this.accelX = 0.0f;
        this.accelY = 0.0f;
        this.accelZ = 0.0f;
    }

    @Override
    public final Object clone() {
        SensorRecord copy = new SensorRecord();
        try {
            Object cloned = super.clone();
            if(cloned instanceof SensorRecord) {
                copy = (SensorRecord)cloned;
            }
        } catch(CloneNotSupportedException ignored) {
            Logger2.error("SensorRecord", "Clone Not Supported Exception");
        }

        return copy;
    }

    @Override
    public final String toString() {
        // The output looks like "time: 1000 x:0.5 y:0.0 z:9.8".
        StringBuilder builder = new StringBuilder("time: ");
        builder.append(this.timestamp);
        builder.append(" x:");
        builder.append(this.accelX);
        builder.append(" y:");
        builder.append(this.accelY);
        builder.append(" z:");
        builder.append(this.accelZ);
        return builder.toString();
    }
}
