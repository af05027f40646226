package com.elvalio.itelmobiledialer.ui.activity.manage_storage;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.collections.q_2;

/**
 * Static list shared by every user of this class, starting out with no items.
 */
public abstract class StorageItemHolder {
    public static ArrayList items = q_2.h0(EmptyList.INSTANCE);
}
