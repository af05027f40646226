package app.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.elvalio.itelmobiledialer.ui.activity.commonPermission.CommonPermissionActivityViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res.LayoutRes;

/**
 * The permission screen's binding: the push-notification flag shows the title and the positive
 * button, the additional-settings flag the message and the negative button, each on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the binding needs its layout only
public class PermissionBindingTest {

    private static PermissionBinding inflate() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        View root = LayoutInflater.from(context).inflate(LayoutRes.activity_common_permission, null);
        return new PermissionBinding(root);
    }

    @Test
    public void eachFlagShowsItsOwnRows() {
        PermissionBinding binding = inflate();
        CommonPermissionActivityViewModel viewModel = new CommonPermissionActivityViewModel();
        viewModel.isEnablePushNotification().setValue(true);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        assertEquals(View.VISIBLE, binding.titleText.getVisibility());
        assertEquals(View.VISIBLE, binding.positiveButton.getVisibility());
        assertEquals(View.GONE, binding.messageText.getVisibility());
        assertEquals(View.GONE, binding.negativeButton.getVisibility());
    }

    @Test
    public void noViewModelHidesEveryRow() {
        PermissionBinding binding = inflate();
        binding.executePendingBindings();

        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertEquals(View.GONE, binding.positiveButton.getVisibility());
        assertEquals(View.GONE, binding.messageText.getVisibility());
        assertEquals(View.GONE, binding.negativeButton.getVisibility());
    }
}
