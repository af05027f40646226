package com.solnetro.base.im.group;

import java.util.List;

import m.a_2;

/**
 * Page mapper used by GroupInCommonViewModel. Its input must be a List.
 */
public final class GroupInCommonMapper implements a_2 {
    @Override
    public final Object apply(Object obj) {
        return GroupInCommonViewModel.toChatItems((List) obj);
    }
}
