package com.elvalio.itelmobiledialer.ui.other;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The empty-list view and the settings row, as the screens' layouts create them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the views need a context and the app's resources, not the app
public class EmptyViewTest {

    @Test
    public void withoutDescriptionTheDescriptionLineIsHidden() {
        EmptyView view = new EmptyView(RuntimeEnvironment.getApplication(), null);

        assertEquals(View.GONE, view.getEmptyDesc().getVisibility());
        assertEquals(View.VISIBLE, view.getEmptyTitle().getVisibility());
    }

    @Test
    public void nullTitleAndDescriptionShowEmptyText() {
        EmptyView view = new EmptyView(RuntimeEnvironment.getApplication(), null);
        view.setEmptyTitle("No numbers");
        view.setEmptyDesc("Add one");

        view.setEmptyTitle(null);
        view.setEmptyDesc(null);

        assertEquals("", view.getEmptyTitle().getText().toString());
        assertEquals("", view.getEmptyDesc().getText().toString());
    }

    @Test
    public void settingsRowWithoutIconHidesTheIcon() {
        SettingsItemView row = new SettingsItemView(RuntimeEnvironment.getApplication(), null);
        ImageView icon = row.findViewById(app.res.ViewIds.settingsItemIcon);

        assertEquals(View.GONE, icon.getVisibility());
    }
}
