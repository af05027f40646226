/*
 * Five int fields in name order, holding the consecutive values 2131886080 to 2131886084.
 */
package app.res;

public abstract class NavigationRes {
    public static int nav_dialer = 2131886080;
    public static int nav_outcall = 2131886081;
    public static int nav_rates = 2131886082;
    public static int nav_recharge = 2131886083;
    public static int nav_roaming = 2131886084;
}
