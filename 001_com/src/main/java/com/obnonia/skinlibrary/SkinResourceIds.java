/*
 * Holds fixed int resource IDs as constants, grouped in a nested Id class. All but one are
 * compile-time constants, which Java copies into every class that reads them, so a changed value
 * only reaches a caller once that caller is recompiled. skin_tag_id is the exception: it is a
 * blank final set in a static initializer. Its value is therefore read from this class at run
 * time, when Id is initialized.
 */
package com.obnonia.skinlibrary;

/**
 * 资源id常量
 */
public final class SkinResourceIds {
    /**
     * A holder class only; all its members are static and it carries no other logic.
     */
    public static final class Id {
        /**
         * Names are in alphabetical order, and the values rise in the same order.
         */
        public static final int action0 = 2131296266;
        public static final int action_bar = 2131296267;
        public static final int action_bar_activity_content = 2131296268;
        public static final int action_bar_container = 2131296269;
        public static final int action_bar_root = 2131296270;
        public static final int action_bar_spinner = 2131296271;
        public static final int action_bar_subtitle = 2131296272;
        public static final int action_bar_title = 2131296273;
        public static final int action_container = 2131296274;
        public static final int action_context_bar = 2131296275;
        public static final int action_divider = 2131296276;
        public static final int action_image = 2131296277;
        public static final int action_menu_divider = 2131296278;
        public static final int action_menu_presenter = 2131296279;
        public static final int action_mode_bar = 2131296280;
        public static final int action_mode_bar_stub = 2131296281;
        public static final int action_mode_close_button = 2131296282;
        public static final int action_text = 2131296283;
        /**
         * The values have gaps, so a neighbour's value cannot be found by adding one; for example,
         * action_text is 2131296283 and the next, actions, is 2131296285.
         */
        public static final int actions = 2131296285;
        public static final int activity_chooser_view_content = 2131296286;
        public static final int add = 2131296299;
        public static final int alertTitle = 2131296300;
        public static final int async = 2131296313;
        public static final int blocking = 2131296325;
        public static final int bottom = 2131296326;
        public static final int buttonPanel = 2131296332;
        public static final int cancel_action = 2131296336;
        public static final int checkbox = 2131296369;
        public static final int chronometer = 2131296370;
        /**
         * This constant is separate from android.R.id.content, which SkinManager.registerActivity
         * uses to find the view it posts to.
         */
        public static final int content = 2131296392;
        public static final int contentPanel = 2131296393;
        public static final int custom = 2131296399;
        public static final int customPanel = 2131296400;
        public static final int decor_content_parent = 2131296409;
        public static final int default_activity_button = 2131296410;
        public static final int edit_query = 2131296445;
        public static final int end = 2131296448;
        public static final int end_padder = 2131296449;
        public static final int expand_activities_button = 2131296454;
        public static final int expanded_menu = 2131296460;
        public static final int forever = 2131296493;
        public static final int group_divider = 2131296504;
        public static final int home = 2131296524;
        public static final int icon = 2131296535;
        public static final int icon_group = 2131296536;
        public static final int image = 2131296538;
        public static final int info = 2131296547;
        public static final int italic = 2131296550;
        public static final int left = 2131296595;
        public static final int line1 = 2131296596;
        public static final int line3 = 2131296597;
        public static final int listMode = 2131296600;
        public static final int list_item = 2131296601;
        public static final int media_actions = 2131296624;
        public static final int message = 2131296625;
        public static final int multiply = 2131296639;
        public static final int none = 2131296663;
        public static final int normal = 2131296664;
        public static final int notification_background = 2131296665;
        public static final int notification_main_column = 2131296666;
        public static final int notification_main_column_container = 2131296667;
        public static final int parentPanel = 2131296680;
        public static final int progress_circular = 2131296699;
        public static final int progress_horizontal = 2131296700;
        public static final int radio = 2131296716;
        public static final int right = 2131296750;
        public static final int right_icon = 2131296751;
        public static final int right_side = 2131296752;
        public static final int screen = 2131296764;
        public static final int scrollIndicatorDown = 2131296766;
        public static final int scrollIndicatorUp = 2131296767;
        public static final int scrollView = 2131296768;
        public static final int search_badge = 2131296770;
        public static final int search_bar = 2131296771;
        public static final int search_button = 2131296774;
        public static final int search_close_btn = 2131296775;
        public static final int search_edit_frame = 2131296776;
        public static final int search_go_btn = 2131296777;
        public static final int search_mag_icon = 2131296779;
        public static final int search_plate = 2131296783;
        public static final int search_src_text = 2131296786;
        public static final int search_voice_btn = 2131296787;
        public static final int select_dialog_listview = 2131296788;
        public static final int shortcut = 2131296806;
        /**
         * Declared without a value so that it is not a constant expression; callers read the field
         * at run time instead of getting a copy.
         */
        public static final int skin_tag_id;
        public static final int spacer = 2131296837;
        public static final int split_action_bar = 2131296847;
        public static final int src_atop = 2131296850;
        public static final int src_in = 2131296851;
        public static final int src_over = 2131296852;
        public static final int start = 2131296854;
        public static final int status_bar_latest_event_content = 2131296855;
        public static final int submenuarrow = 2131296858;
        public static final int submit_area = 2131296859;
        public static final int tabMode = 2131296864;
        public static final int tag_transition_group = 2131296868;
        public static final int tag_unhandled_key_event_manager = 2131296869;
        public static final int tag_unhandled_key_listeners = 2131296870;
        public static final int text = 2131296871;
        public static final int text2 = 2131296872;
        public static final int textSpacerNoButtons = 2131296873;
        public static final int textSpacerNoTitle = 2131296874;
        public static final int time = 2131296885;
        public static final int title = 2131296887;
        public static final int titleDividerNoCustom = 2131296888;
        public static final int title_template = 2131296898;
        public static final int top = 2131296901;
        public static final int topPanel = 2131296902;
        public static final int uniform = 2131296947;
        public static final int up = 2131296949;
        /**
         * Last and highest value in the list.
         */
        public static final int wrap_content = 2131297001;

        static {
            // Assigned once when Id is initialized. Its value sits between shortcut (2131296806)
            // and spacer (2131296837), matching its alphabetical place.
            skin_tag_id = 2131296822;
        }
    }
}
