package app.ui.listeners;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;

public abstract class LoginConstants {
    public static final String serviceName = DialerService.serviceName;
    public static String getUserName() { return PreferenceDataManager.getUserName(); }
    public static String getUserPassword() { return PreferenceDataManager.getUserPassword(); }
    public static String cachedValue = "";
}
