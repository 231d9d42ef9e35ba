/*
 * Declares named int constants in a final class. All except three are compile-time constants,
 * which the Java compiler copies into each class that reads them, so a changed value reaches those
 * classes only when they are recompiled.
 */
package app.core;

public final class LayoutIds {
  public static final int abc_action_bar_title_item = 2131558416;

  public static final int abc_action_bar_up_container = 2131558417;

  public static final int abc_action_menu_item_layout = 2131558418;

  public static final int abc_action_menu_layout = 2131558419;

  public static final int abc_action_mode_bar = 2131558420;

  public static final int abc_action_mode_close_item_material = 2131558421;

  public static final int abc_activity_chooser_view = 2131558422;

  public static final int abc_activity_chooser_view_list_item = 2131558423;

  public static final int abc_alert_dialog_button_bar_material = 2131558424;

  public static final int abc_alert_dialog_material = 2131558425;

  public static final int abc_alert_dialog_title_material = 2131558426;

  public static final int abc_cascading_menu_item_layout = 2131558427;

  public static final int abc_dialog_title_material = 2131558428;

  public static final int abc_expanded_menu_layout = 2131558429;

  public static final int abc_list_menu_item_checkbox = 2131558430;

  public static final int abc_list_menu_item_icon = 2131558431;

  public static final int abc_list_menu_item_layout = 2131558432;

  public static final int abc_list_menu_item_radio = 2131558433;

  public static final int abc_popup_menu_header_item_layout = 2131558434;

  public static final int abc_popup_menu_item_layout = 2131558435;

  public static final int abc_screen_content_include = 2131558436;

  public static final int abc_screen_simple = 2131558437;

  public static final int abc_screen_simple_overlay_action_mode = 2131558438;

  public static final int abc_screen_toolbar = 2131558439;

  public static final int abc_search_dropdown_item_icons_2line = 2131558440;

  public static final int abc_search_view = 2131558441;

  public static final int abc_select_dialog_material = 2131558442;

  public static final int abc_tooltip = 2131558443;

  public static final int browser_actions_context_menu_page = 2131558446;

  public static final int browser_actions_context_menu_row = 2131558447;

  public static final int custom_dialog = 2131558448;

  public static final int design_bottom_navigation_item = 2131558449;

  public static final int design_bottom_sheet_dialog = 2131558450;

  public static final int design_layout_snackbar = 2131558451;

  public static final int design_layout_snackbar_include = 2131558452;

  public static final int design_layout_tab_icon = 2131558453;

  public static final int design_layout_tab_text = 2131558454;

  public static final int design_menu_item_action_area = 2131558455;

  public static final int design_navigation_item = 2131558456;

  public static final int design_navigation_item_header = 2131558457;

  public static final int design_navigation_item_separator = 2131558458;

  public static final int design_navigation_item_subheader = 2131558459;

  public static final int design_navigation_menu = 2131558460;

  public static final int design_navigation_menu_item = 2131558461;

  public static final int design_text_input_end_icon = 2131558462;

  public static final int design_text_input_start_icon = 2131558463;

  /**
   * Declared without a value and assigned in the static block, so this and the next two are read
   * from this class at run time rather than copied into callers, and cannot serve as switch case
   * labels.
   */
  public static final int dlg_video_ad;

  public static final int google_dialog_base_default;

  public static final int google_dialog_progress;

  public static final int google_dlg_base_default_btn1 = 2131558487;

  public static final int google_dlg_base_default_btn2 = 2131558488;

  public static final int mtrl_alert_dialog = 2131558489;

  public static final int mtrl_alert_dialog_actions = 2131558490;

  public static final int mtrl_alert_dialog_title = 2131558491;

  public static final int mtrl_alert_select_dialog_item = 2131558492;

  public static final int mtrl_alert_select_dialog_multichoice = 2131558493;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131558494;

  public static final int mtrl_calendar_day = 2131558495;

  public static final int mtrl_calendar_day_of_week = 2131558496;

  public static final int mtrl_calendar_days_of_week = 2131558497;

  public static final int mtrl_calendar_horizontal = 2131558498;

  public static final int mtrl_calendar_month = 2131558499;

  public static final int mtrl_calendar_month_labeled = 2131558500;

  public static final int mtrl_calendar_month_navigation = 2131558501;

  public static final int mtrl_calendar_months = 2131558502;

  public static final int mtrl_calendar_vertical = 2131558503;

  public static final int mtrl_calendar_year = 2131558504;

  public static final int mtrl_layout_snackbar = 2131558505;

  public static final int mtrl_layout_snackbar_include = 2131558506;

  public static final int mtrl_picker_actions = 2131558507;

  public static final int mtrl_picker_dialog = 2131558508;

  public static final int mtrl_picker_fullscreen = 2131558509;

  public static final int mtrl_picker_header_dialog = 2131558510;

  public static final int mtrl_picker_header_fullscreen = 2131558511;

  public static final int mtrl_picker_header_selection_text = 2131558512;

  public static final int mtrl_picker_header_title_text = 2131558513;

  public static final int mtrl_picker_header_toggle = 2131558514;

  public static final int mtrl_picker_text_input_date = 2131558515;

  public static final int mtrl_picker_text_input_date_range = 2131558516;

  public static final int notification_action = 2131558517;

  public static final int notification_action_tombstone = 2131558518;

  public static final int notification_media_action = 2131558519;

  public static final int notification_media_cancel_action = 2131558520;

  public static final int notification_template_big_media = 2131558521;

  public static final int notification_template_big_media_custom = 2131558522;

  public static final int notification_template_big_media_narrow = 2131558523;

  public static final int notification_template_big_media_narrow_custom = 2131558524;

  public static final int notification_template_custom_big = 2131558525;

  public static final int notification_template_icon_group = 2131558526;

  public static final int notification_template_lines_media = 2131558527;

  public static final int notification_template_media = 2131558528;

  public static final int notification_template_media_custom = 2131558529;

  public static final int notification_template_part_chronometer = 2131558530;

  public static final int notification_template_part_time = 2131558531;

  public static final int select_dialog_item_material = 2131558556;

  public static final int select_dialog_multichoice_material = 2131558557;

  public static final int select_dialog_singlechoice_material = 2131558558;

  public static final int support_simple_spinner_dropdown_item = 2131558559;

  public static final int test_action_chip = 2131558560;

  public static final int test_chip_zero_corner_radius = 2131558561;

  public static final int test_design_checkbox = 2131558562;

  public static final int test_design_radiobutton = 2131558563;

  public static final int test_reflow_chipgroup = 2131558564;

  public static final int test_toolbar = 2131558565;

  public static final int test_toolbar_custom_background = 2131558566;

  public static final int test_toolbar_elevation = 2131558567;

  public static final int test_toolbar_surface = 2131558568;

  public static final int text_view_with_line_height_from_appearance = 2131558569;

  public static final int text_view_with_line_height_from_layout = 2131558570;

  public static final int text_view_with_line_height_from_style = 2131558571;

  public static final int text_view_with_theme_line_height = 2131558572;

  public static final int text_view_without_line_height = 2131558573;

  public static final int toast_layout = 2131558574;

  static {
    // Java requires each blank static final to be assigned exactly once here; dropping or
    // repeating an assignment fails compilation.
    dlg_video_ad = 2131558466;
    google_dialog_base_default = 2131558485;
    google_dialog_progress = 2131558486;
  }
}
