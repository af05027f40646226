/*
 * Wraps a MoreFragment and forwards launch requests to it, passing the activity class straight to
 * startSpecificActivity.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

public final class MoreFragmentNavigator {
    public final MoreFragment moreFragment;

    public MoreFragmentNavigator(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    public final void launchActivity(Class cls) {
        this.moreFragment.startSpecificActivity(cls);
    }
}
