package com.solnetro.base.im.mediaDetails;

import com.koushikdutta.async.future.FutureCallback;
import com.solnetro.base.im.stickeroid.StickerLoadListener;
import com.solnetro.base.im.stickeroid.StickeroidDataLoader;

import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Shared callback: tab configuration for the media adapter, or sticker load completion.
public final class MediaDetailsCallback implements TabLayoutMediator.TabConfigurationStrategy, FutureCallback {
    /**
     * The owner's type depends on which method runs: a MediaDetailsFragmentAdapter for onConfigureTab, a
     * StickerLoadListener for onCompleted. Any other type throws ClassCastException.
     */
    public final Object owner;

    public MediaDetailsCallback(Object object) {
        this.owner = object;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        MediaDetailsActivity.configureTab((MediaDetailsFragmentAdapter) this.owner, tab, position);
    }

    @Override
    public void onCompleted(Exception exception, Object object) {
        StickeroidDataLoader.reportLoadError((StickerLoadListener) this.owner, exception, (List) object);
    }
}
