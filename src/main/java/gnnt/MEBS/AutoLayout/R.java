package gnnt.MEBS.AutoLayout;

public final class R {
  public static final class attr {
    public static final int layout_auto_baseheight = 2130903216;
    public static final int layout_auto_basewidth = 2130903217;
    public static final int metro_divider = 2130903246;
  }
  public static final class id {
    public static final int id_tag_autolayout_margin = 2131231147;
    public static final int id_tag_autolayout_padding = 2131231148;
    public static final int id_tag_autolayout_size = 2131231149;
    public static final int id_tag_autolayout_textsize = 2131231150;
  }
  public static final class string {
    public static final int app_name = 2131493810;
  }
  public static final class styleable {
    public static final int[] AutoLayout_Layout = { 0x7f0300b0, 0x7f0300b1 };
    public static final int AutoLayout_Layout_layout_auto_baseheight = 0;
    public static final int AutoLayout_Layout_layout_auto_basewidth = 1;
    public static final int[] MetroLayout = { 0x7f0300ce };
    public static final int MetroLayout_metro_divider = 0;
  }
}
