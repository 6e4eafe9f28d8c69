/*
 * Holds a fixed table of named int constants whose values all share the high bits 0x7f08 and
 * differ only in the low 16 bits, from 0x0000 up to 0x011c. Nothing is computed at run time: each
 * field is a public static final int set to a literal, so it is a compile-time constant that the
 * compiler copies into every class that reads it. A changed value therefore reaches those classes
 * only after they are recompiled. Declaration order and numeric order do not match, so read each
 * value from its literal and never infer it from its position.
 */
package com.m1905.micro.reserve;

/**
 * Final, so no subclass can hide these fields with its own. With no constructor declared, Java
 * supplies an implicit public no-argument one, though all members are static and reading them
 * needs no instance.
 */
public final class StringResources {
    /**
     * These five names open a run from 0x80 to 0x11c in which values rise by one per name in ASCII
     * order of the names, where uppercase sorts before lowercase: ACTION_COLLECTION 0x80,
     * ACTION_LOCATION_CHANGE 0x81, H5_bottombanner 0x82, then abbus 0x84 and action_settings 0x85.
     * In decimal, ACTION_COLLECTION is 2131230720 + 128 = 2131230848.
     */
    public static final int ACTION_COLLECTION = 0x7f080080;
    public static final int ACTION_LOCATION_CHANGE = 0x7f080081;
    public static final int H5_bottombanner = 0x7f080082;
    public static final int Nduo = 0x7f080083;
    public static final int abbus = 0x7f080084;

    /**
     * The abc_ run starts at the very bottom of the range with nineteen consecutive values, 0x00
     * through 0x12. abc_action_bar_home_description is therefore exactly 0x7f080000, or
     * 2131230720, the base to which every other value adds its low part.
     */
    public static final int abc_action_bar_home_description=0x7f080000;
    public static final int abc_action_bar_home_description_format=0x7f080001;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f080002;
    public static final int abc_action_bar_up_description=0x7f080003;
    public static final int abc_action_menu_overflow_description=0x7f080004;
    public static final int abc_action_mode_done=0x7f080005;
    public static final int abc_activity_chooser_view_see_all=0x7f080006;
    public static final int abc_activitychooserview_choose_application=0x7f080007;
    public static final int abc_capital_off=0x7f080008;
    public static final int abc_capital_on=0x7f080009;
    public static final int abc_search_hint=0x7f08000a;
    public static final int abc_searchview_description_clear=0x7f08000b;
    public static final int abc_searchview_description_query=0x7f08000c;
    public static final int abc_searchview_description_search=0x7f08000d;
    public static final int abc_searchview_description_submit=0x7f08000e;
    public static final int abc_searchview_description_voice=0x7f08000f;
    public static final int abc_shareactionprovider_share_with=0x7f080010;
    public static final int abc_shareactionprovider_share_with_application=0x7f080011;
    /**
     * 0x12 closes the abc_ run. The next value, 0x13, is declared much further down as
     * status_bar_notification_info_overflow, so numeric neighbours can sit far apart in the file.
     */
    public static final int abc_toolbar_collapse_description=0x7f080012;

    /**
     * Below this line, constants from both runs are interleaved and sorted by name:
     * action_settings is 0x85 from the upper run, while add_tag is 0x7f and alipay is 0x1a from
     * the lower one. Nearby lines therefore say nothing about which values are taken.
     */
    public static final int action_settings=0x7f080085;
    public static final int add_tag=0x7f08007f;
    public static final int alipay=0x7f08001a;
    public static final int alipay_client_inavailable=0x7f08001b;
    public static final int aliyunzaixian=0x7f080086;
    public static final int anzhi=0x7f080087;
    public static final int anzhuo=0x7f080088;
    public static final int anzhuo3G=0x7f080089;
    public static final int app_downloading=0x7f08008a;
    public static final int app_name=0x7f08008b;
    public static final int appbar_scrolling_view_behavior=0x7f08008c;
    public static final int back=0x7f08008d;
    public static final int baidu=0x7f08008e;
    public static final int baidutieba=0x7f08008f;
    public static final int baidutieba_client_inavailable=0x7f080090;
    public static final int baisi=0x7f080091;
    public static final int bluetooth=0x7f08001c;
    public static final int bottom_sheet_behavior=0x7f080092;
    /**
     * cancel (0x14) heads a six-value stretch, 0x14 to 0x19, whose other members are scattered
     * below: no_storage_card 0x15, not_enough_space 0x16, preparing_card 0x17, save 0x18 and
     * saving_image 0x19.
     */
    public static final int cancel=0x7f080014;
    public static final int card_totle=0x7f080093;
    public static final int cards_erro=0x7f080094;
    public static final int cards_title=0x7f080095;
    public static final int chaojiguanwang=0x7f080096;
    public static final int character_counter_pattern=0x7f080097;
    public static final int cheese_ipsum=0x7f080098;
    public static final int cinema_shop=0x7f080099;
    public static final int city_hint=0x7f08009a;
    public static final int city_select=0x7f08009b;
    public static final int coco=0x7f08009c;
    public static final int collection_like=0x7f08009d;
    public static final int data_refreshing=0x7f08009e;
    public static final int default_channelid=0x7f08009f;
    public static final int douban=0x7f08001d;
    public static final int download_faield=0x7f0800a0;
    public static final int dropbox=0x7f08001e;
    public static final int email=0x7f08001f;
    public static final int evernote=0x7f080020;
    public static final int ex_no_data=0x7f0800a1;
    public static final int facebook=0x7f080021;
    public static final int facebookmessenger=0x7f080022;
    public static final int failed_to_start_incentive_page=0x7f0800a2;
    public static final int feixin=0x7f0800a3;
    public static final int finish=0x7f080023;
    public static final int flickr=0x7f080024;
    public static final int foursquare=0x7f080025;
    public static final int ganji=0x7f0800a4;
    public static final int google_plus_client_inavailable=0x7f080026;
    public static final int googleplus=0x7f080027;
    public static final int gps_city=0x7f0800a5;
    public static final int gps_find_failed=0x7f0800a6;
    public static final int gps_find_failed_notice=0x7f0800a7;
    public static final int gps_finding=0x7f0800a8;
    /**
     * heights (0x7e) and add_tag (0x7f) fill the top of the lower run, right after youdao at 0x7d
     * and just below ACTION_COLLECTION at 0x80. The two runs thus meet with no gap and no shared
     * value.
     */
    public static final int heights=0x7f08007e;
    public static final int hello_blank_fragment=0x7f0800a9;
    public static final int hello_world=0x7f0800aa;
    public static final int home_collect=0x7f0800ab;
    public static final int home_faxian=0x7f0800ac;
    public static final int home_mine=0x7f0800ad;
    public static final int hot_city=0x7f0800ae;
    public static final int huanliangbao1=0x7f0800af;
    public static final int huanliangbao2=0x7f0800b0;
    public static final int huanliangbao3=0x7f0800b1;
    public static final int huanliangbao4=0x7f0800b2;
    public static final int huanliangbao5=0x7f0800b3;
    public static final int huawei=0x7f0800b4;
    public static final int incentive_title=0x7f0800b5;
    /**
     * The nine info_ constants are consecutive, 0xb6 through 0xbe, so info_sign - info_birthday =
     * 0xbe - 0xb6 = 8. As a full value, info_birthday is 2131230720 + 182 = 2131230902.
     */
    public static final int info_birthday=0x7f0800b6;
    public static final int info_choise=0x7f0800b7;
    public static final int info_icon=0x7f0800b8;
    public static final int info_nick=0x7f0800b9;
    public static final int info_passW=0x7f0800ba;
    public static final int info_phone=0x7f0800bb;
    public static final int info_photograh=0x7f0800bc;
    public static final int info_sex=0x7f0800bd;
    public static final int info_sign=0x7f0800be;
    public static final int instagram=0x7f080028;
    public static final int instagram_client_inavailable=0x7f080029;
    public static final int instapager_email_or_password_incorrect=0x7f08002a;
    /**
     * instapager_login_html is 0xbf in the upper run, while the instapaper_ constants and
     * instapager_email_or_password_incorrect around it sit in the lower run at 0x2a to 0x2f.
     * Similar spelling does not imply nearby values.
     */
    public static final int instapager_login_html=0x7f0800bf;
    public static final int instapaper=0x7f08002b;
    public static final int instapaper_email=0x7f08002c;
    public static final int instapaper_login=0x7f08002d;
    public static final int instapaper_logining=0x7f08002e;
    public static final int instapaper_pwd=0x7f08002f;
    public static final int jifeng=0x7f0800c0;
    public static final int jinli=0x7f0800c1;
    public static final int kaixin=0x7f080030;
    public static final int kakaostory=0x7f080031;
    public static final int kakaostory_client_inavailable=0x7f080032;
    public static final int kakaotalk=0x7f080033;
    public static final int kakaotalk_client_inavailable=0x7f080034;
    public static final int laiwang=0x7f080035;
    public static final int laiwang_client_inavailable=0x7f080036;
    public static final int laiwangmoments=0x7f080037;
    public static final int lbl_about=0x7f0800c2;
    public static final int lbl_error=0x7f0800c3;
    public static final int lbl_exit=0x7f0800c4;
    public static final int lbl_settings=0x7f0800c5;
    public static final int lenovo=0x7f0800c6;
    public static final int liantong=0x7f0800c7;
    public static final int line=0x7f080038;
    public static final int line_client_inavailable=0x7f080039;
    public static final int linkedin=0x7f08003a;
    public static final int liqu=0x7f0800c8;
    public static final int list_friends=0x7f08003b;
    public static final int loadingDesc=0x7f0800c9;
    public static final int loadingMoreDesc=0x7f0800ca;
    public static final int login_mobile_error=0x7f0800cb;
    public static final int login_pwd_error=0x7f0800cc;
    public static final int login_store=0x7f0800cd;
    public static final int m1905=0x7f0800ce;
    public static final int m1905tuiguang=0x7f0800cf;
    public static final int m91=0x7f0800d0;
    public static final int meizu=0x7f0800d1;
    public static final int mingdao=0x7f08003c;
    public static final int mingdao_share_content=0x7f08003d;
    public static final int msg_net_timeout=0x7f0800d2;
    public static final int msg_please_wait=0x7f0800d3;
    public static final int multi_share=0x7f08003e;
    public static final int mumayi=0x7f0800d4;
    public static final int myqr=0x7f0800d5;
    public static final int netErrorDesc=0x7f0800d6;
    public static final int netErrorNotice=0x7f0800d7;
    public static final int neteasemicroblog=0x7f08003f;
    public static final int noData=0x7f0800d8;
    public static final int no_collect=0x7f0800d9;
    public static final int no_storage_card=0x7f080015;
    public static final int not_enough_space=0x7f080016;
    public static final int person_bill=0x7f0800da;
    public static final int person_card=0x7f0800db;
    public static final int person_city=0x7f0800dc;
    public static final int person_collection=0x7f0800dd;
    public static final int petshuo=0x7f0800de;
    /**
     * The eight pickerview_ constants run from 0xdf to 0xe6 without a gap. So pickerview_year -
     * pickerview_cancel = 0xe6 - 0xdf = 7, which is their distance in ASCII name order within the
     * upper run.
     */
    public static final int pickerview_cancel=0x7f0800df;
    public static final int pickerview_day=0x7f0800e0;
    public static final int pickerview_hours=0x7f0800e1;
    public static final int pickerview_minutes=0x7f0800e2;
    public static final int pickerview_month=0x7f0800e3;
    public static final int pickerview_seconds=0x7f0800e4;
    public static final int pickerview_submit=0x7f0800e5;
    public static final int pickerview_year=0x7f0800e6;
    public static final int pinterest=0x7f080040;
    public static final int pinterest_client_inavailable=0x7f080041;
    public static final int pls_try_later=0x7f0800e7;
    public static final int pocket=0x7f080042;
    public static final int preparing_card=0x7f080017;
    public static final int prompt1=0x7f0800e8;
    public static final int prompt2=0x7f0800e9;
    /**
     * pull_to_refresh is 0x43 in the lower run, but the six pull_to_refresh_ label constants under
     * it take 0xea to 0xef in the upper run. A shared name prefix does not mean neighbouring
     * values.
     */
    public static final int pull_to_refresh=0x7f080043;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f0800ea;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0800eb;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f0800ec;
    public static final int pull_to_refresh_pull_label=0x7f0800ed;
    public static final int pull_to_refresh_refreshing_label=0x7f0800ee;
    public static final int pull_to_refresh_release_label=0x7f0800ef;
    public static final int qq=0x7f080044;
    public static final int qq_client_inavailable=0x7f080045;
    public static final int qzone=0x7f080046;
    public static final int refreshing=0x7f080047;
    public static final int register=0x7f0800f0;
    public static final int register_acode=0x7f0800f1;
    public static final int register_law=0x7f0800f2;
    public static final int register_pwd=0x7f0800f3;
    public static final int register_request=0x7f0800f4;
    public static final int release_to_refresh=0x7f080048;
    public static final int renren=0x7f080049;
    public static final int save=0x7f080018;
    public static final int saving_image=0x7f080019;
    public static final int scan=0x7f0800f5;
    public static final int scanresult=0x7f0800f6;
    public static final int search_hint=0x7f0800f7;
    public static final int section_format=0x7f0800f8;
    public static final int select_a_friend=0x7f08004a;
    public static final int select_one_plat_at_least=0x7f08004b;
    /**
     * The setting_ constants climb from 0xf9 to 0x100 in letter order, so setting_tips_three
     * (0xfe) comes before setting_tips_two (0xff). setting_update at 0x100, 256 above the base, is
     * the first value whose low part needs more than one byte.
     */
    public static final int setting_about=0x7f0800f9;
    public static final int setting_clear=0x7f0800fa;
    public static final int setting_feedback=0x7f0800fb;
    public static final int setting_tips=0x7f0800fc;
    public static final int setting_tips_one=0x7f0800fd;
    public static final int setting_tips_three=0x7f0800fe;
    public static final int setting_tips_two=0x7f0800ff;
    public static final int setting_update=0x7f080100;
    public static final int sglb=0x7f080101;
    public static final int shake2share=0x7f08004c;
    public static final int share=0x7f08004d;
    public static final int share_canceled=0x7f08004e;
    public static final int share_completed=0x7f08004f;
    public static final int share_failed=0x7f080050;
    public static final int share_to=0x7f080051;
    /**
     * share_to_baidutieba is 0x102 from the upper run, while share_to and the other share_to_
     * constants around it hold 0x51 through 0x55. A range check over 0x51 to 0x55 therefore leaves
     * it out.
     */
    public static final int share_to_baidutieba=0x7f080102;
    public static final int share_to_mingdao=0x7f080052;
    public static final int share_to_qq=0x7f080053;
    public static final int share_to_qzone=0x7f080054;
    public static final int share_to_qzone_default=0x7f080055;
    public static final int sharing=0x7f080056;
    public static final int shengji=0x7f080103;
    public static final int shop360=0x7f080104;
    public static final int shortmessage=0x7f080057;
    public static final int sinaweibo=0x7f080058;
    public static final int sohumicroblog=0x7f080059;
    public static final int sohusuishenkan=0x7f08005a;
    public static final int sougou=0x7f080105;
    public static final int souhu=0x7f080106;
    /**
     * The seventeen ssdk_recomm_ constants fill 0x5b to 0x6b without a gap, since 0x6b - 0x5b =
     * 16.
     */
    public static final int ssdk_recomm_app_friends_title=0x7f08005b;
    public static final int ssdk_recomm_click_for_more=0x7f08005c;
    public static final int ssdk_recomm_close=0x7f08005d;
    public static final int ssdk_recomm_download=0x7f08005e;
    public static final int ssdk_recomm_friends_sharing=0x7f08005f;
    public static final int ssdk_recomm_share_before_date=0x7f080060;
    public static final int ssdk_recomm_share_before_hour=0x7f080061;
    public static final int ssdk_recomm_share_before_minute=0x7f080062;
    public static final int ssdk_recomm_share_before_second=0x7f080063;
    public static final int ssdk_recomm_share_completed=0x7f080064;
    public static final int ssdk_recomm_share_failed=0x7f080065;
    public static final int ssdk_recomm_share_msg_link=0x7f080066;
    public static final int ssdk_recomm_share_share_to_another_plats=0x7f080067;
    public static final int ssdk_recomm_share_to=0x7f080068;
    public static final int ssdk_recomm_today_news=0x7f080069;
    public static final int ssdk_recomm_view_count=0x7f08006a;
    public static final int ssdk_recomm_webpage_def_title=0x7f08006b;
    /**
     * Its value 0x13 fills the slot between abc_toolbar_collapse_description (0x12) and cancel
     * (0x14), which keeps 0x00 to 0x19 contiguous.
     */
    public static final int status_bar_notification_info_overflow=0x7f080013;
    public static final int suning=0x7f080107;
    public static final int taobaomobile=0x7f080108;
    public static final int tencentweibo=0x7f08006c;
    public static final int tengxun=0x7f080109;
    /**
     * The four title_activity_ constants hold 0x10a to 0x10d. title_activity_cinema_detail works
     * out to 2131230720 + 266 = 2131230986 in decimal.
     */
    public static final int title_activity_cinema_detail=0x7f08010a;
    public static final int title_activity_city_list=0x7f08010b;
    public static final int title_activity_main2=0x7f08010c;
    public static final int title_activity_start=0x7f08010d;
    public static final int tumblr=0x7f08006d;
    public static final int twitter=0x7f08006e;
    public static final int uc=0x7f08010e;
    public static final int use_login_button=0x7f08006f;
    public static final int vkontakte=0x7f080070;
    public static final int wandoujia=0x7f08010f;
    public static final int wangyi=0x7f080110;
    public static final int wapbanner=0x7f080111;
    public static final int wapyk=0x7f080112;
    public static final int website=0x7f080071;
    public static final int wechat=0x7f080072;
    public static final int wechat_client_inavailable=0x7f080073;
    public static final int wechatfavorite=0x7f080074;
    public static final int wechatmoments=0x7f080075;
    public static final int weibaquan=0x7f080113;
    public static final int weibo_oauth_regiseter=0x7f080076;
    public static final int weibo_upload_content=0x7f080077;
    public static final int whatsapp=0x7f080078;
    public static final int whatsapp_client_inavailable=0x7f080079;
    public static final int xiaomi=0x7f080114;
    public static final int xiazaizhan=0x7f080115;
    public static final int yidongmm=0x7f080116;
    public static final int yingyonghui=0x7f080117;
    public static final int yixin=0x7f08007a;
    public static final int yixin_client_inavailable=0x7f08007b;
    public static final int yixinmoments=0x7f08007c;
    public static final int youdao=0x7f08007d;
    public static final int youyi=0x7f080118;
    public static final int yxwap=0x7f080119;
    public static final int yytj=0x7f08011a;
    public static final int zhuodashi=0x7f08011b;
    /**
     * zuimei holds the largest value in the table, 0x11c, which is 284 above the base, or
     * 2131231004 in decimal. It ends the upper run that began at ACTION_COLLECTION (0x80), a run
     * of 0x11c - 0x80 + 1 = 157 values.
     */
    public static final int zuimei=0x7f08011c;

}
