package state

import androidx.drawerlayout.widget.DrawerLayout

/**
 * The view holders of the dashboard's drawer screen, as SaluteCybTelDashboardActivity builds them
 * from its inflated layout: the root drawer, the floating-button holder, the navigation holder and
 * the drawer that the toggle drives (the root again). Callers cast the holders to their own types.
 */
class BackupState(
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val fabBinding: Any,
    @JvmField val navBinding: Any,
    @JvmField val drawer: Any,
)
