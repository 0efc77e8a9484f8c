package gnnt.MEBS.gnntUtil;

public final class R
{
  public static final class attr
  {
    public static final int font = 2130903185;
    public static final int fontProviderAuthority = 2130903187;
    public static final int fontProviderCerts = 2130903188;
    public static final int fontProviderFetchStrategy = 2130903189;
    public static final int fontProviderFetchTimeout = 2130903190;
    public static final int fontProviderPackage = 2130903191;
    public static final int fontProviderQuery = 2130903192;
    public static final int fontStyle = 2130903193;
    public static final int fontWeight = 2130903195;
  }
  
  public static final class bool
  {
    public static final int abc_action_bar_embed_tabs = 2130968576;
    
    public bool() {}
  }
  
  public static final class color
  {
    public static final int notification_action_color_filter = 2131034261;
    public static final int notification_icon_bg_color = 2131034262;
    public static final int notification_material_background_media_default_color = 2131034263;
    public static final int primary_text_default_material_dark = 2131034300;
    public static final int ripple_material_light = 2131034314;
    public static final int secondary_text_default_material_dark = 2131034315;
    public static final int secondary_text_default_material_light = 2131034316;
    
    public color() {}
  }
  
  public static final class dimen
  {
    public static final int compat_button_inset_horizontal_material = 2131099731;
    public static final int compat_button_inset_vertical_material = 2131099732;
    public static final int compat_button_padding_horizontal_material = 2131099733;
    public static final int compat_button_padding_vertical_material = 2131099734;
    public static final int compat_control_corner_material = 2131099735;
    public static final int notification_action_icon_size = 2131099767;
    public static final int notification_action_text_size = 2131099768;
    public static final int notification_big_circle_margin = 2131099769;
    public static final int notification_content_margin_start = 2131099770;
    public static final int notification_large_icon_height = 2131099771;
    public static final int notification_large_icon_width = 2131099772;
    public static final int notification_main_column_padding_top = 2131099773;
    public static final int notification_media_narrow_margin = 2131099774;
    public static final int notification_right_icon_size = 2131099775;
    public static final int notification_right_side_padding_top = 2131099776;
    public static final int notification_small_icon_background_padding = 2131099777;
    public static final int notification_small_icon_size_as_large = 2131099778;
    public static final int notification_subtext_size = 2131099779;
    public static final int notification_top_pad = 2131099780;
    public static final int notification_top_pad_large_text = 2131099781;
    
    public dimen() {}
  }
  
  public static final class drawable
  {
    public static final int dialog_icon = 2131165354;
    public static final int notification_action_background = 2131165617;
    public static final int notification_bg = 2131165618;
    public static final int notification_bg_low = 2131165619;
    public static final int notification_bg_low_normal = 2131165620;
    public static final int notification_bg_low_pressed = 2131165621;
    public static final int notification_bg_normal = 2131165622;
    public static final int notification_bg_normal_pressed = 2131165623;
    public static final int notification_icon_background = 2131165624;
    public static final int notification_template_icon_bg = 2131165626;
    public static final int notification_template_icon_low_bg = 2131165627;
    public static final int notification_tile_bg = 2131165628;
    public static final int notify_panel_notification_icon_bg = 2131165629;
    
    public drawable() {}
  }
  
  public static final class id
  {
    public static final int action0 = 2131230742;
    public static final int action_container = 2131230750;
    public static final int action_divider = 2131230752;
    public static final int action_image = 2131230753;
    public static final int action_text = 2131230760;
    public static final int actions = 2131230761;
    public static final int async = 2131230768;
    public static final int blocking = 2131230852;
    public static final int cancel_action = 2131230932;
    public static final int chronometer = 2131230950;
    public static final int end_padder = 2131231056;
    public static final int forever = 2131231097;
    public static final int icon = 2131231145;
    public static final int icon_group = 2131231146;
    public static final int info = 2131231200;
    public static final int italic = 2131231204;
    public static final int line1 = 2131231286;
    public static final int line3 = 2131231287;
    public static final int media_actions = 2131231388;
    public static final int normal = 2131231401;
    public static final int notification_background = 2131231402;
    public static final int notification_main_column = 2131231403;
    public static final int notification_main_column_container = 2131231404;
    public static final int right_icon = 2131231548;
    public static final int right_side = 2131231549;
    public static final int status_bar_latest_event_content = 2131231619;
    public static final int text = 2131231708;
    public static final int text2 = 2131231710;
    public static final int time = 2131231715;
    public static final int title = 2131231716;
    
    public id() {}
  }
  
  public static final class integer
  {
    public static final int cancel_button_image_alpha = 2131296258;
    public static final int status_bar_notification_info_maxnum = 2131296260;
    
    public integer() {}
  }
  
  public static final class layout
  {
    public static final int notification_action = 2131362060;
    public static final int notification_action_tombstone = 2131362061;
    public static final int notification_media_action = 2131362062;
    public static final int notification_media_cancel_action = 2131362063;
    public static final int notification_template_big_media = 2131362064;
    public static final int notification_template_big_media_custom = 2131362065;
    public static final int notification_template_big_media_narrow = 2131362066;
    public static final int notification_template_big_media_narrow_custom = 2131362067;
    public static final int notification_template_custom_big = 2131362068;
    public static final int notification_template_icon_group = 2131362069;
    public static final int notification_template_lines_media = 2131362070;
    public static final int notification_template_media = 2131362071;
    public static final int notification_template_media_custom = 2131362072;
    public static final int notification_template_part_chronometer = 2131362073;
    public static final int notification_template_part_time = 2131362074;
    
    public layout() {}
  }
  
  public static final class string
  {
    public static final int GnntUtil_ChineseSpelling_java_0 = 2131492897;
    public static final int GnntUtil_DateUtil_java_0 = 2131492898;
    public static final int GnntUtil_DateUtil_java_1 = 2131492899;
    public static final int GnntUtil_DateUtil_java_2 = 2131492900;
    public static final int GnntUtil_DateUtil_java_3 = 2131492901;
    public static final int GnntUtil_StrConvertTool_java_0 = 2131492902;
    public static final int GnntUtil_StrConvertTool_java_1 = 2131492903;
    public static final int GnntUtil_StrConvertTool_java_10 = 2131492904;
    public static final int GnntUtil_StrConvertTool_java_11 = 2131492905;
    public static final int GnntUtil_StrConvertTool_java_12 = 2131492906;
    public static final int GnntUtil_StrConvertTool_java_2 = 2131492907;
    public static final int GnntUtil_StrConvertTool_java_3 = 2131492908;
    public static final int GnntUtil_StrConvertTool_java_4 = 2131492909;
    public static final int GnntUtil_StrConvertTool_java_5 = 2131492910;
    public static final int GnntUtil_StrConvertTool_java_6 = 2131492911;
    public static final int GnntUtil_StrConvertTool_java_7 = 2131492912;
    public static final int GnntUtil_StrConvertTool_java_8 = 2131492913;
    public static final int GnntUtil_StrConvertTool_java_9 = 2131492914;
    public static final int app_name = 2131493810;
    public static final int status_bar_notification_info_overflow = 2131495111;
    
    public string() {}
  }
  
  public static final class style
  {
    public static final int TextAppearance_Compat_Notification = 2131558651;
    public static final int TextAppearance_Compat_Notification_Info = 2131558652;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131558653;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131558654;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558655;
    public static final int TextAppearance_Compat_Notification_Media = 2131558656;
    public static final int TextAppearance_Compat_Notification_Time = 2131558657;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131558658;
    public static final int TextAppearance_Compat_Notification_Title = 2131558659;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131558660;
    public static final int Widget_Compat_NotificationActionContainer = 2131558765;
    public static final int Widget_Compat_NotificationActionText = 2131558766;
    
    public style() {}
  }
  
  public static final class styleable
  {
    public static final int[] FontFamily = { 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903185, 2130903193, 2130903194, 2130903195, 2130903388 };
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    
    public styleable() {}
  }
}
