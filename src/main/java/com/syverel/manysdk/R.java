package com.syverel.manysdk;

public final class R {

    public static final class drawable {
        public static final int white=0x7f0200b5;
        public static final int orgen=0x7f0200b2;
        public static final int orgen1=0x7f0200b3;
        public static final int gray=0x7f0200b1;
        public static final int bluefous=0x7f0200b0;
        public static final int blue1=0x7f0200af;
        public static final int k_bg_edittext=0x7f020051;
        public static final int  k_bg_edittext_focused=0x7f020052;
        public static final int  k_bg_edittext_normal=0x7f020053;
        public static final int k_blue=0x7f020054;
        public static final int k_browsericon01=0x7f020055;
        public static final int k_browsericon02=0x7f020056;
        public static final int k_browsericon03=0x7f020057;
        public static final int k_browsericon04=0x7f020058;
        public static final int k_btn_agreement=0x7f020059;
        public static final int k_btn_backagreement_click=0x7f02005a;
        public static final int k_btn_color=0x7f02005b;
        public static final int k_btn_color1=0x7f02005c;
        public static final int k_btn_delete=0x7f02005d;
        public static final int k_btn_eyepwd=0x7f02005e;
        public static final int k_btn_login = 0x7f02005f;
        public static final int k_btn_main_login=0x7f020060;
        public static final int k_btn_qqlogo=0x7f020061;
        public static final int k_btn_radiobutton=0x7f020062;
        public static final int k_btn_register=0x7f020063;
        public static final int k_btn_shutdown=0x7f020064;
        public static final int k_btn_signup=0x7f020065;
        public static final int  k_btn_wxlogo=0x7f020066;
        public static final int k_btn_xllogo=0x7f020067;
        public static final int k_btn_zhuce=0x7f020068;
        public static final int k_btnblue=0x7f020069;
        public static final int k_btnpwsee=0x7f02006a;
        public static final int k_btnpwsee02=0x7f02006b;
        public static final int k_combined=0x7f02006c;
        public static final int k_combined1=0x7f02006d;
        public static final int k_combined_shape=0x7f02006e;
        public static final int k_count_down_timer=0x7f02006f;
        public static final int k_grayx=0x7f020070;
        public static final int k_group=0x7f020071;
        public static final int k_group3=0x7f020072;
        public static final int k_group4=0x7f020073;
        public static final int k_group5=0x7f020074;
        public static final int k_ic01=0x7f020075;
        public static final int k_ic01_pressed=0x7f020076;
        public static final int  k_ic02=0x7f020077;
        public static final int  k_ic021=0x7f020078;
        public static final int k_ic03=0x7f020079;
        public static final int k_ic04=0x7f02007a;
        public static final int k_ic_alipay=0x7f02007b;
        public static final int k_ic_alipay_selected=0x7f02007c;
        public static final int k_ic_default=0x7f02007d;
        public static final int k_ic_facebook=0x7f02007e;
        public static final int k_ic_guest=0x7f02007f;
        public static final int k_ic_qq=0x7f020080;
        public static final int k_ic_selected=0x7f020081;
        public static final int k_ic_twitter=0x7f020082;
        public static final int k_ic_wechat=0x7f020083;
        public static final int k_ic_weixin=0x7f020085;
        public static final int k_ic_weixin_selected=0x7f020086;
        public static final int k_ic_weibo=0x7f020084;
        public static final int k_icclose=0x7f020087;
        public static final int k_im_dropdown=0x7f020088;
        public static final int k_juchi=0x7f020089;
        public static final int k_syverel_logo_lfhy=0x7f02008a;
        public static final int k_listview_background=0x7f02008b;
        public static final int k_logo=0x7f02008c;
        public static final int k_main_background=0x7f02008d;
        public static final int k_ngroup3=0x7f02008e;
        public static final int k_ngroup4=0x7f02008f;
        public static final int k_ngroup5=0x7f020090;
        public static final int k_nrectangle2=0x7f020091;
        public static final int k_nrectangle3=0x7f020092;
        public static final int k_phlogo=0x7f020093;
        public static final int k_rb_aliradiobutton=0x7f020094;
        public static final int k_rb_wxradiobutton=0x7f020095;
        public static final int k_rectangle=0x7f020096;
        public static final int k_rectangle1=0x7f020097;
        public static final int k_rectangle2=0x7f020098;
        public static final int k_rectangle3=0x7f020099;
        public static final int k_shadow=0x7f02009a;
        public static final int k_tv_color=0x7f02009b;
        public static final int k_webview_agreement=0x7f02009c;
        public static final int k_webview_down=0x7f02009d;
        public static final int shutdown=0x7f02009e;
        public static final int shutdownnow=0x7f02009f;
    }

    public static final class layout {
        public static final int k_activity_agreement=0x7f030000;//用户协议界面
        public static final int k_activity_binding_email=0x7f030001;//绑定邮箱
        public static final int k_activity_binding_main=0x7f030002;//绑定
        public static final int k_activity_binding_phone=0x7f030003;//绑定手机

        public static final int k_activity_login_findaccount=0x7f030004;//找回账号

        public static final int k_activity_login_landed=0x7f030005;
        public static final int k_activity_login_login=0x7f030006;//登录
        public static final int k_activity_login_main=0x7f030007;//登录主界面
        public static final int k_activity_login_quick=0x7f030008;//快速试玩
        public static final int k_activity_login_resetpwd=0x7f030009;//修改
        public static final int k_activity_pay_main=0x7f03000a;//支付
        public static final int k_activity_register_email=0x7f03000b;//注册
        public static final int k_activity_register_phone=0x7f03000c;//手机注册
        public static final int k_layout_options=0x7f03000d;
    }

    public static final  class anim{
        public static  final int k_btn_landed_down=0x7f040000;
        public static  final int k_btn_webview=0X7f040001;
    }
    
    public static final class id {
    	public static final int fl_huo=0x7f0a0050;
        public static final int btn_agreement_back=0x7f0a0001;
        public static final int btn_agreement_go=0x7f0a0002;
        public static final int btn_agreement_refresh=0x7f0a0003;//刷新
        public static final  int btn_agreement_share=0x7f0a0004;//分享
        public static final int btn_agreement_close=0x7f0a0005;//关闭用户协议
        public static final int web_agreement=0x7f0a0000;
        public static final  int btn_bind_email_back=0x7f0a0007;//绑定返回
        public static final int imbtn_bind_email_back=0x7f0a0006;//绑定返回图标
        public static final  int imv_bind_email_logo=0x7f0a0008;//绑定Logo
        public static final  int frame_layout=0x7f0a000b;
        public static final int relativeLayout=0x7f0a000d;
        public  static final  int edt_bind_email_username=0x7f0a000c;//用户名输入
        public static final  int btn_reg_email_register=0x7f0a007f;
        public static final  int relativeLayout2=0x7f0a000e;
        public static final  int iv_bind_fenge1=0x7f0a000f;
        public static  final int edt_bind_email_password=0x7f0a0011;//密码
        public static  final  int cb_bind_email_pwd=0x7f0a0012;
        public static  final  int tv_bind_email_title=0x7f0a000a;
        public static final  int imv_reg_email_logo=0x7f0a0079;
        public static final  int edt_reg_email_username=0x7f0a007a;
        public static final  int edt_reg_email_password=0x7f0a007b;
        public static  final  int cb_email_pwd=0x7f0a007c;
        public static final  int tv_reg_email=0x7f0a0088;
        public static final  int tv_reg_email_title=0x7f0a0009;
        public static final  int cb_bind_email_agreement=0x7f0a0013;
        public static final  int tv_bind_email_useragreement=0x7f0a0014;
        public static final  int btn_bind_email_register=0x7f0a0015;
        public static final  int imv_bind_logo=0x7f0a0016;
        public static final  int txt_binding_text=0x7f0a0017;
        public static final  int tv_reg_email_useragreement=0x7f0a007e;//用户协议
        public static final  int cb_reg_email_agreement=0x7f0a007d;
        public static final int btn_reg_email_back=0x7f0a0078;
        public static final  int imbtn_reg_email_back=0x7f0a0077;

        public static final  int imv_reg_phone_logo=0x7f0a0082;
        public static final  int edt_reg_phone_username=0x7f0a0084;//注册手机号
        public static final  int edt_reg_phone_verifcode=0x7f0a0085;
        public static final  int btn_reg_phone_verification=0x7f0a0086;
        public static final  int edt_reg_phone_password=0x7f0a0087;
        public static final  int tv_reg_phone_title=0x7f0a0083;
        public static final  int cb_reg_phone_agreement=0x7f0a0089;
        public static final  int tv_reg_phone_useragreement=0x7f0a008a;
        public static final  int btn_reg_phone_back=0x7f0a0081;
        public static final  int imbtn_reg_phone_back=0x7f0a0080;
        public static final  int btn_reg_phone_register=0x7f0a008b;
         public static final int edt_bind_phone_username=0x7f0a0026;
         public static final int edt_bind_phone_verifcode=0x7f0a0027;
         public static final int btn_bind_phone_verification=0x7f0a0028;
         public static final int tv_bind_phone_title=0x7f0a0025;
         public static final int tv_bind_email=0x7f0a002b;
         public static final int edt_bind_phone_password=0x7f0a0029;
         public static final int cb_phone_pwd=0x7f0a002a;
         public static final int cb_bind_phone_agreement=0x7f0a002c;
         public static final int tv_bind_phone_useragreement=0x7f0a002d;

         public static final int btn_bind_phone_back=0x7f0a0024;
         public static final int imbtn_bind_phone_back=0x7f0a0023;
         public static final int btn_bind_phone_bindister=0x7f0a002e;

         public static final int btn_main_login=0x7f0a004f;///登录
         public static final int btn_main_quick=0x7f0a004e;
         public static final int  imv_main_logo=0x7f0a004d;///logo
         public static final int tv_main_huo=0x7f0a0051;
         public static final int imv_main_huoxian=0x7f0a0052;
         public static final int fl_huo1=0x7f0a0037;
         public static final int fl_landed_phone=0x7f0a0038;
         public static final int fl_landed_weibo=0x7f0a003a;
         public static final int fl_landed_weixin=0x7f0a003c;
         public static final int fl_landed_qq=0x7f0a003e;
         public static final int btn_landed_login=0x7f0a0036;
         public static final int btn_landed_phone=0x7f0a0039;
         public static final int btn_landed_weibo=0x7f0a003b;
         public static final int btn_landed_weixin=0x7f0a003d;
         public static final int btn_landed_qq=0x7f0a003f;
         public static final int edt_findaccount_username=0x7f0a0032;


         public static final  int btn_findaccount_findaccount=0x7f0a0035;
        public static final  int edt_findaccount_password=0x7f0a0033;
        public static final  int imv_findaccount_logo=0x7f0a0030;
        public static final int tv_findaccount_title=0x7f0a0031;
        public static final int tv_findaccount_tishi=0x7f0a0034;
        public static final int  btn_findaccount_backbtn=0x7f0a002f;

        public static final int lv_login_landed_userlist= 0x7f0a0044;
         public static final int tv_login_landed_username=0x7f0a0041;
         public static final int im_login_landed_usertype=0x7f0a0040;
         public static final int cb_login_landed_dropdown=0x7f0a0042;
         public static final int imageView=0x7f0a0043;




         public static final int btn_login_back=0x7f0a0046;
         public static final int btn_login_back1=0x7f0a0045;
         public static final int  tv_login_title=0x7f0a0047;
         public static final int  edt_login_username=0x7f0a0048;
         public static final int  edt_login_password=0x7f0a0010;
         public static final int  btn_login_login=0x7f0a004b;
         public static final int  btn_login_register=0x7f0a004c;
         public static final int  cb_accord_pwd=0x7f0a0067;
         public static final  int btn_login_change_password=0x7f0a004a;
        public static final  int imv_fenge=0x7f0a0049;


         public static final int tv_bind_huo=0x7f0a001a;
        public static final int imv_bind_huoxian=0x7f0a001b;
         public static final int fl_bind_huo=0x7f0a0019;
         public static final int btn_bind_main_reg_bind=0x7f0a0018;
         public static final int fl_bind_weibo=0x7f0a001c;
         public static final int fl_bind_weixin=0x7f0a001f;
         public static final int btn_bind_weixin=0x7f0a0020;
          public static final  int btn_bind_weibo=0x7f0a001d;
        public static final int fl_bind_qq=0x7f0a0021;
         public static final int fl_main_weixin=0x7f0a0055;
        public static final int fl_main_weibo=0x7f0a0053;
        public static final int fl_main_qq=0x7f0a0056;

        public static final int btn_main_weixin=0x7f0a001e;
        public static final int btn_main_weibo=0x7f0a0054;
        public static final int btn_main_qq=0x7f0a0057;
         public static final int btn_bind_qq=0x7f0a0022;

        public static final  int btn_reset_backbtn=0x7f0a005e;
        public static final  int imbtn_reset_backbtn=0x7f0a005d;
        public static final int imv_reset_logo=0x7f0a005f;
        public static final int  tv_reset_title=0x7f0a0060;
        public static final int edt_reset_phone=0x7f0a0061;
        public static final int imv_reset_fenge1=0x7f0a0062;
        public static final int edt_reset_verification=0x7f0a0063;
        public static final int btn_reset_validationnum=0x7f0a0064;
        public static final int  iv_reset_fenge1=0x7f0a0065;
        public static final int  edt_reset_password=0x7f0a0066;
        public static final int tv_reset_tishi=0x7f0a0068;
        public static final int btn_reset_password=0x7f0a0069;


        public static final int  btn_pay_main_back=0x7f0a006a;
        public static final int iv_pay_logo=0x7f0a006b;
        public static final int tv_pay_title=0x7f0a006c;
        public static final int textView1=0x7f0a006e;
        public static final int tv_pay_main_itemname=0x7f0a006d;
        public static final int tv_pay_main_needmoney=0x7f0a006f;
        public static final int tv_pay_main_price=0x7f0a0070;
        public static final int  rg_pay_main_channel=0x7f0a0071;
        public static final int rb_pay_main_alipay=0x7f0a0072;
        public static final int rb_pay_main_weixin=0x7f0a0073;
        public static final int textView=0x7f0a0074;
        public static final int textView2=0x7f0a0075;
        public static final int btn_pay_main_pay=0x7f0a0076;

        public static final int btn_quick_back=0x7f0a0059;
        public static final int ibtn_quick_back=0x7f0a0058;
        public static final int tv_quickgame_title=0x7f0a005a;
        public static final int tv_quickgame_shuoming=0x7f0a005b;
        public static final int btn_quick_login=0x7f0a005c;

        public static final int ib_login_list_func = 0x7f0a008e;
        public static final int iv_login_list_type = 0x7f0a008c;
        public static final int tv_login_list_item = 0x7f0a008d;
    }
    public static final class color{
        public static final int software_textColor_selected = 0x7f080005;

        public static final  int software_textColor_unselected = 0x7f080006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
    }
    public static final class style{
        public static final  int  MyDialog=0x7f070001;
        public static  final  int my_popup_style=0x7f070003;
    }
    public static final class string {
        public static final  int hello_world=0x7f06006f;
        public  static  final int ssdk_weibo_upload_content=0x7f06004e;

        public  static  final int  action_settings= 0x7f060055;
        public static  final int app_key=0x7f060057;
        public static final int  needpay=0x7f060078;
        public static final  int retrieve_guest=0x7f06008a;
        public static final int  hint=0x7f060070;
        public static final  int quick_tishi=0x7f060083;
        public static final int haode=0x7f06006e;
        public static final  int find_tishi=0x7f060068;
        public static final int resetpwd_tishi=0x7f060089;
        public static final  int logo=0x7f060075;
        public static final  int find_title=0x7f060069;
        public static final  int find_user_uid=0x7f06006a;
        public static final  int user_uid=0x7f060093;
        public static final  int user_recode=0x7f060092;
        public static final  int user_agreement=0x7f060091;
        public static final  int binding=0x7f060059;
        public static final  int binding_phone=0x7f06005c;
        public static final  int binding_inemail=0x7f06005b;
        public static final  int binding_text=0x7f06005d;
        public static final  int binding_btn=0x7f06005a;
        public static final  int ok=0x7f06007a;
        public static final  int register=0x7f060084;
        public static final  int register_email=0x7f060085;
        public static final  int register_phone=0x7f060086;
        public static final  int main_login=0x7f060076;
        public static final  int main_phonelogin=0x7f060077;
        public static final  int phone_register=0x7f060081;
        public static final  int email_register=0x7f060066;
        public static final  int email_doregister=0x7f060064;
        public static final int login=0x7f060072;
        public static final  int login_success_tips=0x7f060073;
        public static final  int logining_tips=0x7f060074;
        public static final  int register_success_tips=0x7f060087;
        public static final  int registering=0x7f060088;
        public static final  int username_hint=0x7f060094;
        public static final  int password_hint=0x7f06007c;
        public static final  int new_password_hint=0x7f060079;
        public static final  int email_address=0x7f060063;
        public static final  int phone_number=0x7f060080;
        public static final  int get_validation=0x7f06006c;
        public static final  int change_password=0x7f06005e;
        public static final  int get_verification=0x7f06006d;
        public static final  int verification=0x7f060097;
        public static final  int verifcode_format_wrong_tips=0x7f060096;
        public static final  int agreement_check_tips=0x7f060056;
        public static final  int change_password_success_tips=0x7f06005f;
        public static final  int delete_success_tips=0x7f060062;
        public static final  int delete_failure_tips=0x7f060061;
        public static final  int username_null_tips=0x7f060095;
        public static final  int password_null_tips=0x7f06007d;
        public static final  int password_format_wrong_tips=0x7f06007b;
        public static final  int phonenum_null_tips=0x7f060082;
        public static final  int phone_format_wrong_tips=0x7f06007f;
        public static final  int email_format_wrong_tips=0x7f060065;
        public static final  int sending_verifcode_tips=0x7f06008b;
        public static final int error_server = 0x7f060067;
        public static final int confirm_user_agreement=0x7f060060;
        public static final int pay=0x7f06007e;
        public static final int   zhifubao=0x7f060099;
        public static final int   weixinzhi=0x7f060098;
        public static final   int  huo=0x7f060071;
        public static final  int topay=0x7f060090;

        public static final int ssdk_mingdao = 0x7f060022;
        public static final int ssdk_alipay_client_inavailable = 0x7f060001;
        public static final int ssdk_share_to_mingdao = 0x7f06003b;
        public static final int ssdk_mingdao_share_content = 0x7f060023;
        public static final int ssdk_qq_client_inavailable = 0x7f060036;
        public static final int ssdk_share_to_qq = 0x7f06003c;
        public static final int ssdk_share_to_qzone = 0x7f06003d;
        public static final int ssdk_share_to_qzone_default = 0x7f06003e;
        public static final int ssdk_wechat_client_inavailable = 0x7f06004a;
        public static final int ssdk_renren = 0x7f060038;
        public static final int ssdk_googleplus = 0x7f06000e;
        public static final int ssdk_google_plus_client_inavailable = 0x7f06000d;
        public static final int ssdk_douban = 0x7f060004;
        public static final int ssdk_pinterest = 0x7f060031;
        public static final int ssdk_pinterest_client_inavailable = 0x7f060032;
        public static final int ssdk_flickr = 0x7f06000b;
        public static final int ssdk_tumblr = 0x7f060044;
        public static final int ssdk_dropbox = 0x7f060005;
        public static final int ssdk_vkontakte = 0x7f060047;
        public static final int ssdk_whatsapp = 0x7f06004f;
        public static final int ssdk_whatsapp_client_inavailable = 0x7f060050;
        public static final int ssdk_line = 0x7f06001f;
        public static final int ssdk_line_client_inavailable = 0x7f060020;
        public static final int ssdk_facebookmessenger = 0x7f060009;
        public static final int ssdk_facebookmessenger_client_inavailable = 0x7f06000a;
        public static final int ssdk_yixin = 0x7f060051;
        public static final int ssdk_yixin_client_inavailable = 0x7f060052;
        public static final int ssdk_yixinmoments = 0x7f060053;
        public static final int ssdk_pocket = 0x7f060034;
        public static final int ssdk_instapaper = 0x7f060012;
        public static final int ssdk_instapager_email_or_password_incorrect = 0x7f060011;
        public static final int ssdk_foursquare = 0x7f06000c;
        public static final int ssdk_bluetooth = 0x7f060003;
        public static final int ssdk_use_login_button = 0x7f060046;
        public static final int ssdk_instapaper_logining = 0x7f060015;
        public static final int ssdk_alipay = 0x7f060000;
        public static final int ssdk_instagram = 0x7f06000f;
        public static final int ssdk_instagram_client_inavailable = 0x7f060010;
        public static final int ssdk_instapaper_login = 0x7f060014;
        public static final int ssdk_instapaper_email = 0x7f060013;
        public static final int ssdk_instapaper_pwd = 0x7f060016;
        public static final int ssdk_sinaweibo = 0x7f060040;
        public static final int ssdk_weibo_oauth_regiseter = 0x7f06004d;
        public static final int ssdk_kakaotalk = 0x7f06001a;
        public static final int ssdk_kakaotalk_client_inavailable = 0x7f06001b;
        public static final int ssdk_kakaostory = 0x7f060018;
        public static final int ssdk_kakaostory_client_inavailable = 0x7f060019;
        public static final int ssdk_neteasemicroblog = 0x7f060024;
        public static final int ssdk_qzone = 0x7f060037;
        public static final int ssdk_evernote = 0x7f060007;
        public static final int ssdk_twitter = 0x7f060045;
        public static final int ssdk_kaixin = 0x7f060017;
        public static final int ssdk_shortmessage = 0x7f06003f;
        public static final int ssdk_email = 0x7f060006;
        public static final int ssdk_facebook = 0x7f060008;
        public static final int ssdk_qq = 0x7f060035;
        public static final int ssdk_sohusuishenkan = 0x7f060042;
        public static final int ssdk_website = 0x7f060048;
        public static final int ssdk_tencentweibo = 0x7f060043;
        public static final int ssdk_wechat = 0x7f060049;
        public static final int ssdk_wechatmoments = 0x7f06004c;
        public static final int ssdk_wechatfavorite = 0x7f06004b;
        public static final int ssdk_laiwang = 0x7f06001c;
        public static final int ssdk_laiwangmoments = 0x7f06001e;
        public static final int ssdk_youdao = 0x7f060054;
        public static final int ssdk_baidutieba = 0x7f06008c;
        public static final int ssdk_baidutieba_client_inavailable = 0x7f06008d;
        public static final int ssdk_laiwang_client_inavailable = 0x7f06001d;
        public static final int ssdk_linkedin = 0x7f060021;
        public static final int ssdk_sohumicroblog = 0x7f060041;
        public static final int ssdk_share_to_baidutieba = 0x7f06008f;
        public static final int ssdk_instapager_login_html = 0x7f06008e;
    }



}
