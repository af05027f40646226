package com.elvalio.itelmobiledialer.ui2.dashboard;

import adapter.DynamicModuleData;
import listener.DynamicModuleInitListener;

import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

public final class DynamicModuleInitCallback implements DynamicModuleInitListener {
    @Override
    public final void onDynamicModuleInit(Object data) {
        List modules = ((DynamicModuleData) data).modules;
        // Logs the module count, 0 when modules is null. The cast throws if data is not a
        // DynamicModuleData.
        Timber.i("DynamicModuleInit: %s", modules != null ? new ArrayList<>(modules).size() : new ArrayList<>().size());
    }
}
