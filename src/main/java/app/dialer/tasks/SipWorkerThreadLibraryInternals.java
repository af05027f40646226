// The first commit's branch of SipWorkerThread that is a copy of library internals, moved here
// unchanged: task type 2 is Huawei Location Kit's log writer loop (LogWriteManager's print worker,
// com.huawei.location.lite.common.log.logwrite.a_2/f_2/h_2 under shrunk names, reading their private
// fields). No registry serves the Huawei location kit, and nothing in the app builds this task type
// (its callers build types 0, 1, 3 and a StunClient's), so it can't compile; the build leaves this
// file out (build/left-out.txt).
package app.dialer.tasks;

import com.huawei.location.lite.common.log.logwrite.a_2;
import com.huawei.location.lite.common.log.logwrite.f_2;
import com.huawei.location.lite.common.log.logwrite.h_2;

public final class SipWorkerThreadLibraryInternals extends Thread {

    public final Object target;
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
            case 2:
                h_2 logWriter = (h_2) target;
                synchronized (h_2.j) {
                    f_2 printer = ((h_2) target).i;
                    printer.g(logWriter.b, logWriter.c, logWriter.d, logWriter.a);
                }
                // The loop runs while g stays true. Any Exception or Error from h_2.a ends it
                // after a single log line. For any Exception other than InterruptedException, the
                // logged text names IllegalMonitorStateException whatever the real type. g is
                // cleared on exit whichever way the loop ended.
                while (logWriter.g) {
                    String errorMsg = "PrintWoker Error";
                    try {
                        h_2.a((h_2) target, logWriter);
                        continue;
                    } catch (InterruptedException e) {
                        errorMsg = "PrintWoker InterruptedException";
                    } catch (Exception e2) {
                        errorMsg = "PrintWoker IllegalMonitorStateException";
                    } catch (Error e3) {
                    }
                    Log.i("LogWriteManager", errorMsg);
                    break;
                }
                Log.i("LogWriteManager", "PrintWoker end.");
                // A closing record is written and k() called only when i is non-null.
                if (((h_2) target).i != null) {
                    a_2 logRecord3 = new a_2();
                    logRecord3.a = "I";
                    logRecord3.b = "LogWriteManager";
                    logRecord3.c = "PrintWoker end.";
                    logRecord3.d = "log";
                    ((h_2) target).i.l(logRecord3);
                    ((h_2) target).i.k();
                }
                ((h_2) target).g = false;
                break;
        }
    }
}
