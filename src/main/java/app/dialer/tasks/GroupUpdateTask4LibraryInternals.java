// The first commit's branch of GroupUpdateTask4 that is a copy of library internals, moved here
// unchanged: mode 3 is CameraX's config merge (androidx.camera.core.impl.j_2.g over impl.c_2 options,
// with CameraX's option values renamed as camera.CameraConfig). It calls members that the served
// CameraX doesn't open, under shrunk names, and nothing in the app builds this mode, so it can't
// compile; the build leaves this file out (build/left-out.txt).
package app.dialer.tasks;

import camera.CameraConfig;

public final class GroupUpdateTask4LibraryInternals implements Runnable
{
    public final int mode;
    public final Object owner, id, newName, token, sender, context;

    @Override
    public final void run()
    {
        switch (mode) {
            case 3:
                androidx.camera.core.impl.j_2 target = (androidx.camera.core.impl.j_2) owner;
                androidx.camera.core.impl.c0_2 firstConfig = (androidx.camera.core.impl.c0_2) id;
                androidx.camera.core.impl.c0_2 secondConfig = (androidx.camera.core.impl.c0_2) newName;
                CameraConfig firstValue = (CameraConfig) token;
                CameraConfig secondValue = (CameraConfig) sender;
                target.g(firstConfig, secondConfig, firstValue, secondValue, (Map.Entry) context);
                break;
        }
    }
}
