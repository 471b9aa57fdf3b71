package com.vondear.rxfeature;

public final class R {
  private R() {}

  public static final class id {
    public static final int about_version_code = 2131296328;
    public static final int activity_code_tool = 2131296384;
    public static final int auto_focus = 2131296401;
    public static final int bottom_mask = 2131296424;
    public static final int capture_containter = 2131296451;
    public static final int capture_crop_layout = 2131296452;
    public static final int capture_preview = 2131296453;
    public static final int capture_scan_line = 2131296454;
    public static final int complete_password = 2131296482;
    public static final int complete_qrpaword = 2131296483;
    public static final int complete_zhuce = 2131296484;
    public static final int decode = 2131296500;
    public static final int decode_failed = 2131296501;
    public static final int decode_succeeded = 2131296502;
    public static final int encode_failed = 2131296534;
    public static final int encode_succeeded = 2131296535;
    public static final int et_bar_code = 2131296553;
    public static final int et_qr_code = 2131296559;
    public static final int gridview = 2131296623;
    public static final int imageView1 = 2131296644;
    public static final int imageView2 = 2131296645;
    public static final int iv_bar_code = 2131296674;
    public static final int iv_create_bar_code = 2131296680;
    public static final int iv_create_qr_code = 2131296681;
    public static final int iv_qr_code = 2131296722;
    public static final int launch_product_query = 2131296756;
    public static final int left_mask = 2131296770;
    public static final int ll_bar = 2131296783;
    public static final int ll_bar_code = 2131296784;
    public static final int ll_bar_root = 2131296785;
    public static final int ll_code = 2131296789;
    public static final int ll_qr = 2131296827;
    public static final int ll_qr_root = 2131296828;
    public static final int ll_scan_help = 2131296836;
    public static final int ll_scaner = 2131296837;
    public static final int nestedScrollView = 2131296879;
    public static final int quit = 2131296924;
    public static final int register_phone_edittext = 2131296934;
    public static final int restart_preview = 2131296938;
    public static final int return_scan_result = 2131296940;
    public static final int right_mask = 2131296944;
    public static final int rl_title = 2131296949;
    public static final int rx_title = 2131296973;
    public static final int search_book_contents_failed = 2131296986;
    public static final int search_book_contents_succeeded = 2131296987;
    public static final int split = 2131297030;
    public static final int ticker_made_count = 2131297081;
    public static final int ticker_scan_count = 2131297082;
    public static final int top_back = 2131297106;
    public static final int top_mask = 2131297107;
    public static final int top_openpicture = 2131297108;
    public static final int webview = 2131297323;
    public static final int zhuce_title = 2131297347;

    private id() {}
  }
  public static final class layout {
    public static final int activity_code_tool = 2131492906;
    public static final int activity_scaner_code = 2131492933;
    public static final int pay_result = 2131493112;

    private layout() {}
  }
  public static final class string {
    public static final int app_name = 2131755036;

    private string() {}
  }
}
