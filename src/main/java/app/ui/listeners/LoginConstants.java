package app.ui.listeners;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;

public abstract class LoginConstants {
    public static final String serviceName = DialerService.serviceName;
    public static final String userName = PreferenceDataManager.getUserName();
    public static final String userPassword = PreferenceDataManager.getUserPassword();
    public static String cachedValue = "";
}
