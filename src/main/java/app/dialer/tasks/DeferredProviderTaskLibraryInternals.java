// The first commit's parts of DeferredProviderTask that are copies of library internals, moved here
// unchanged: the mode 1 constructor and the default branch are RecyclerView's AsyncListDiffer
// background diff (androidx.recyclerview.widget.e and d_2 under shrunk names, reading the differ's
// private executor) with its follow-up posted as async.CloseAction. The served RecyclerView doesn't
// open those members, the app holds no CloseAction, and nothing in the app builds mode 1, so they
// can't compile; the build leaves this file out (build/left-out.txt).
package app.dialer.tasks;

import async.CloseAction;

public final class DeferredProviderTaskLibraryInternals implements Runnable
{
    public final int mode;
    public final Object firstArg, secondArg, holder;
    public final int code;

    /** mode 1 **/
    public DeferredProviderTask(androidx.recyclerview.widget.e owner, List firstList, List secondList, int code)
    {
        mode = 1;
        holder = owner;
        firstArg = firstList;
        secondArg = secondList;
        this.code = code;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            default:
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new androidx.recyclerview.widget.d_2(this));
                ((androidx.recyclerview.widget.e) holder).c.execute(new CloseAction(this, 4, result, false));
        }
    }
}
