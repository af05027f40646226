/*
 * Carries one lookup result: whether the backup file was found, plus its ID, modified time and
 * size.
 */
package app.drivebackup;

public final class DriveFileInfo {

    public final boolean found;
    public String id;
    public long modifiedTime;
    public long size;

    public DriveFileInfo(boolean found) {
        this.found = found;
    }
}
