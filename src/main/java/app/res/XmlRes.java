/*
 * Seven int fields, one per XML name, in name order with rising values from 2132279296 to
 * 2132279306 and gaps between some neighbours.
 */
package app.res;

public abstract class XmlRes {
    public static int account_preferences = 2132279296;
    public static int authenticator = 2132279297;
    public static int config_preferences = 2132279299;
    public static int contacts = 2132279300;
    public static int file_paths = 2132279301;
    public static int provider_paths = 2132279305;
    public static int syncadapter = 2132279306;
}
