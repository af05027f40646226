// The first commit's branch of MaintenanceTask that is a copy of library internals, moved here
// unchanged: case 10 calls into Huawei Location Kit's SDK internals (com.huawei.hms.locationSdk.w0_2
// under a shrunk name). No registry serves the Huawei location kit, and nothing in the app builds
// this case, so it can't compile; the build leaves this file out (build/left-out.txt).
package app.dialer.tasks;

public final class MaintenanceTaskLibraryInternals implements Runnable {

    public final int caseId;

    public final void run() {
        switch (caseId) {
            case 10: {
                com.huawei.hms.locationSdk.w0_2.e();
                return;
            }
        }
    }
}
