package app.common.constants;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.types.MoreViewType;

import java.util.ArrayList;

/**
 * The More page's layout and options, shared by the whole process. BaseApplication sets them at
 * start from MorePageConfig's builder; an option shows enabled only when its flag is on.
 */
public final class Dimens {

  public static ArrayList<MorePageOptions> options = new ArrayList<>();
  public static MoreViewType viewType = MoreViewType.GRID;
  public static int gridSpanCount = 3;
  public static boolean headerEnabled;
  public static boolean rechargeEnabled;
  public static boolean balanceTransferEnabled;
  public static boolean packagesEnabled;
  public static boolean ratesEnabled;
  public static boolean settingsEnabled;
  public static boolean referralEnabled;
  public static boolean inviteEnabled;
  public static boolean supportEnabled;
  public static boolean aboutEnabled;
}
