/*
 * Holds drawable resource ids as non-final static ints filled in by a static initializer. Because
 * the fields are not final, callers read them when the class initializes instead of having them
 * inlined, and they cannot be used as switch case labels.
 */
package emojicon;

public abstract class DrawableIds {
    public static int emoji_activity;
    public static int emoji_activity_focus;
    public static int emoji_flag;
    public static int emoji_flag_focus;
    public static int emoji_food;
    public static int emoji_food_focus;
    public static int emoji_nature;
    public static int emoji_nature_focus;
    public static int emoji_objects;
    public static int emoji_objects_focus;
    public static int emoji_people;
    public static int emoji_people_focus;
    public static int emoji_recent;
    public static int emoji_recent_focus;
    public static int emoji_symbols;
    public static int emoji_symbols_focus;
    public static int emoji_travel;
    public static int emoji_travel_focus;
    public static int emoji_x;
    public static int gif_border;
    public static int ic_action_keyboard;
    public static int ic_back_arrow;
    public static int ic_cancel;
    public static int ic_emoji;
    public static int ic_emoji_selected;
    public static int ic_emoji_selector;
    public static int ic_gif;
    public static int ic_gif_selected;
    public static int ic_git_selector;
    public static int ic_keyboard;
    public static int ic_search_gif;
    public static int ic_search_input_bg;
    public static int ic_sticker;
    public static int ic_sticker_selected;
    public static int ic_sticker_selector;
    public static int loading_bg;
    public static int search_fab;
    public static int selector_emoji_activity;
    public static int selector_emoji_flag;
    public static int selector_emoji_food;
    public static int selector_emoji_nature;
    public static int selector_emoji_objects;
    public static int selector_emoji_people;
    public static int selector_emoji_recent;
    public static int selector_emoji_symbols;
    public static int selector_emoji_travel;
    public static int smiley;

    static {
        // Each value must equal the id that the packaged resource table gives that drawable; a
        // mismatch makes lookups load a different drawable or throw Resources.NotFoundException.
        emoji_activity = 0x7d060052;
        // Each category id is followed by its _focus variant at the next value, e.g.
        // emoji_activity 0x7d060052 and emoji_activity_focus 0x7d060053. The nine pairs run
        // consecutively through emoji_travel_focus at 0x7d060063.
        emoji_activity_focus = 0x7d060053;
        emoji_flag = 0x7d060054;
        emoji_flag_focus = 0x7d060055;
        emoji_food = 0x7d060056;
        emoji_food_focus = 0x7d060057;
        emoji_nature = 0x7d060058;
        emoji_nature_focus = 0x7d060059;
        emoji_objects = 0x7d06005a;
        emoji_objects_focus = 0x7d06005b;
        emoji_people = 0x7d06005c;
        emoji_people_focus = 0x7d06005d;
        emoji_recent = 0x7d06005e;
        emoji_recent_focus = 0x7d06005f;
        emoji_symbols = 0x7d060060;
        emoji_symbols_focus = 0x7d060061;
        emoji_travel = 0x7d060062;
        emoji_travel_focus = 0x7d060063;
        emoji_x = 0x7d060064;
        gif_border = 0x7d060065;
        // Assignments follow the alphabetical field order, and the values ascend with it from
        // 0x7d060052 up to 0x7d0600f3; keeping both orders makes a mistyped number easy to spot.
        ic_action_keyboard = 0x7d060067;
        ic_back_arrow = 0x7d060075;
        ic_cancel = 0x7d060080;
        ic_emoji = 0x7d060090;
        ic_emoji_selected = 0x7d060091;
        ic_emoji_selector = 0x7d060092;
        ic_gif = 0x7d06009d;
        ic_gif_selected = 0x7d06009e;
        ic_git_selector = 0x7d06009f;
        ic_keyboard = 0x7d0600a8;
        ic_search_gif = 0x7d0600ca;
        ic_search_input_bg = 0x7d0600cb;
        ic_sticker = 0x7d0600cd;
        ic_sticker_selected = 0x7d0600ce;
        ic_sticker_selector = 0x7d0600cf;
        loading_bg = 0x7d0600dc;
        search_fab = 0x7d0600e7;
        // The nine selector_ ids occupy consecutive values 0x7d0600e8 to 0x7d0600f0, in the same
        // category order as the icon pairs above.
        selector_emoji_activity = 0x7d0600e8;
        selector_emoji_flag = 0x7d0600e9;
        selector_emoji_food = 0x7d0600ea;
        selector_emoji_nature = 0x7d0600eb;
        selector_emoji_objects = 0x7d0600ec;
        selector_emoji_people = 0x7d0600ed;
        selector_emoji_recent = 0x7d0600ee;
        selector_emoji_symbols = 0x7d0600ef;
        selector_emoji_travel = 0x7d0600f0;
        smiley = 0x7d0600f3;
    }
}
