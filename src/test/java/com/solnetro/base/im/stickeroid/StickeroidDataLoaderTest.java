package com.solnetro.base.im.stickeroid;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sticker list's load: the listener hears of an error only when the request failed. */
@RunWith(RobolectricTestRunner.class)
public class StickeroidDataLoaderTest {

    @Test
    public void aLoadThatSucceedsReportsNoError() {
        List<String> errors = new ArrayList<>();
        StickeroidDataLoader.reportLoadError(errors::add, null, new ArrayList<>());
        assertEquals(0, errors.size());
    }
}
