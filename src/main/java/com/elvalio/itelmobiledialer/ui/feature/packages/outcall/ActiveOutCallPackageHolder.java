/*
 * Holds one final reference to an ActiveOutCallPackageFragment, fixed at construction, through
 * which other code reaches that fragment.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall;

import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.active_package.ActiveOutCallPackageFragment;

public final class ActiveOutCallPackageHolder {
    public final ActiveOutCallPackageFragment fragment;

    public ActiveOutCallPackageHolder(ActiveOutCallPackageFragment fragment) {
        this.fragment = fragment;
    }
}
