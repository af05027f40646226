/*
 * Immutable value describing one entry of the More page: its option type, enabled state, and title
 * and drawable resource ids. Equality, hash code and string form cover all four fields, so two
 * items built from the same values are interchangeable as keys in sets and maps.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator;

public final class MoreItem {
    public final MorePageItemsConfigurator.MorePageOptions type;

    public final boolean enabled;

    public final int titleRes;

    public final int drawableRes;

    public MoreItem(MorePageItemsConfigurator.MorePageOptions type, boolean enabled, int titleRes, int drawableRes) {
        this.type = type;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }

    @Override
    public final int hashCode() {
        // Base-31 polynomial over type, enabled, title, drawable; type must be non-null. Example:
        // type hash 2, enabled true, title 5, drawable 7 gives (2*31+1)=63, 63*31+5=1958,
        // 1958*31+7=60705.
        return Integer.hashCode(this.drawableRes) + (((((this.enabled ? 1 : 0) + (this.type.hashCode() * 31)) * 31) + Integer.hashCode(this.titleRes)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoreItem)) {
            return false;
        }
        MoreItem moreItem = (MoreItem) obj;
        // Identity comparison is enough because type is an enum constant.
        if (this.type != moreItem.type) {
            return false;
        }
        if (this.enabled != moreItem.enabled) {
            return false;
        }
        if (this.titleRes != moreItem.titleRes) {
            return false;
        }
        return this.drawableRes == moreItem.drawableRes;
    }

    @Override
    public final String toString() {
        return "MoreItem(type=" + this.type + ", enabled=" + this.enabled + ", titleRes=" + this.titleRes + ", drawableRes=" + this.drawableRes + ")";
    }
}
