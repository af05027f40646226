/*
 * Converts each loaded page of query rows into chat list items through
 * GroupInCommonViewModel.toChatItems.
 */
package com.solnetro.base.im.group;

import java.util.List;

import androidx.arch.core.util.Function;

public final class GroupInCommonMapper implements Function {
    @Override
    public final Object apply(Object page) {
        return GroupInCommonViewModel.toChatItems((List) page);
    }
}
