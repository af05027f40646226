/*
 * Holds one shared, mutable list of default enhancement stages, built when the class loads, in the
 * order Emphasis, WebRTCOperations, Equalize.
 */
package com.elvalio.itelmobiledialer.media.enhance;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class EnhanceDefaults {
    public static final ArrayList<EnhanceItem> defaultItems =
            CollectionsKt.arrayListOf(
                    new EnhanceItem[]{
                            EnhanceItem.Emphasis, EnhanceItem.WebRTCOperations, EnhanceItem.Equalize
                    });
}
