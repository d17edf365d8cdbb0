package in.org.sydario;

public final class R {
    public static final class anim {
        public static final int slide_left_in=0x7f040000;
        public static final int slide_left_out=0x7f040001;
        public static final int slide_right_in=0x7f040002;
        public static final int slide_right_out=0x7f040003;
        public static final int zoom_enter=0x7f040004;
        public static final int zoom_exit=0x7f040005;
    }
    public static final class attr {
        public static final int indicatorColor=0x7f010003;
        public static final int state_one=0x7f010000;
        public static final int state_three=0x7f010002;
        public static final int state_two=0x7f010001;
    }
    public static final class color {
        public static final int Black=0x7f060003;
        public static final int INSIDER_TEXT_COLOR=0x7f060006;
        public static final int PUZZLE_BACKGROUND=0x7f060005;
        public static final int RED=0x7f060004;
        public static final int RESERVATIONFORM_EDITTXT=0x7f060009;
        public static final int RESERVATIONFORM_HINT=0x7f060008;
        public static final int RESERVATIONFORM_TEXT=0x7f060007;
        public static final int TEXTBG_BLUE=0x7f060001;
        public static final int TRANSPARENT=0x7f060002;
        public static final int WHITE=0x7f060000;
    }
    public static final class dimen {
        public static final int year_feed_screen=0x7f070000;
    }
    public static final class drawable {
        public static final int active_dot=0x7f020000;
        public static final int ad_banner_back=0x7f020001;
        public static final int ad_shadow_bottom=0x7f020002;
        public static final int ad_shadow_left=0x7f020003;
        public static final int ad_shadow_right=0x7f020004;
        public static final int ad_shadow_top=0x7f020005;
        public static final int add_reservation_done=0x7f020006;
        public static final int add_your_story=0x7f020007;
        public static final int back=0x7f020008;
        public static final int banner=0x7f020009;
        public static final int bg_reservation=0x7f02000a;
        public static final int blank_dot=0x7f02000b;
        public static final int button_bg=0x7f02000c;
        public static final int button_over_selector=0x7f02000d;
        public static final int camera=0x7f02000e;
        public static final int cancel=0x7f02000f;
        public static final int cancel_btn_over=0x7f020010;
        public static final int cancel_over=0x7f020011;
        public static final int chose_photo=0x7f020012;
        public static final int chose_photo_disable=0x7f020013;
        public static final int computer_icon=0x7f020014;
        public static final int date_back_bottom=0x7f020015;
        public static final int date_back_up=0x7f020016;
        public static final int date_scroller_dn=0x7f020017;
        public static final int date_scroller_up=0x7f020018;
        public static final int down_arrow=0x7f020019;
        public static final int download_wallpaper=0x7f02001a;
        public static final int download_wallpaper_dark=0x7f02001b;
        public static final int download_wallpaper_selector=0x7f02001c;
        public static final int drag_picture=0x7f02001d;
        public static final int enter=0x7f02001e;
        public static final int facbook_icon=0x7f02001f;
        public static final int facbook_icon_dark=0x7f020020;
        public static final int facbook_icon_selector=0x7f020021;
        public static final int footer_back=0x7f020022;
        public static final int form=0x7f020023;
        public static final int formxxx=0x7f020024;
        public static final int gallery=0x7f020025;
        public static final int game_bg=0x7f020026;
        public static final int game_footer=0x7f020027;
        public static final int game_logo=0x7f020028;
        public static final int gender_rbtn_selector=0x7f020029;
        public static final int header_back=0x7f02002a;
        public static final int ic_close=0x7f02002b;
        public static final int ic_launcher=0x7f02002c;
        public static final int image_trailer=0x7f02002d;
        public static final int image_wallpaper=0x7f02002e;
        public static final int jri_app_icon=0x7f02002f;
        public static final int latestfeed_insider=0x7f020030;
        public static final int latestfeed_stories=0x7f020031;
        public static final int left_arrow=0x7f020032;
        public static final int logo=0x7f020033;
        public static final int logo_reservation=0x7f020034;
        public static final int love_express=0x7f020035;
        public static final int love_express_activity=0x7f020036;
        public static final int love_express_back=0x7f020037;
        public static final int love_express_bottom=0x7f020038;
        public static final int love_express_colour_1=0x7f020039;
        public static final int love_express_colour_2=0x7f02003a;
        public static final int love_express_colour_3=0x7f02003b;
        public static final int love_express_colour_4=0x7f02003c;
        public static final int love_express_header=0x7f02003d;
        public static final int love_express_logo=0x7f02003e;
        public static final int love_express_middle_part=0x7f02003f;
        public static final int love_express_shadow_left=0x7f020040;
        public static final int love_express_shadow_right=0x7f020041;
        public static final int love_express_thumbnal_border=0x7f020042;
        public static final int love_express_top=0x7f020043;
        public static final int movi_tickets=0x7f020044;
        public static final int movie_button=0x7f020045;
        public static final int music_button=0x7f020046;
        public static final int music_icon=0x7f020047;
        public static final int next_button=0x7f020048;
        public static final int next_button_dark=0x7f020049;
        public static final int next_button_selector=0x7f02004a;
        public static final int or=0x7f02004b;
        public static final int over=0x7f02004c;
        public static final int puzzle_express=0x7f02004d;
        public static final int puzzle_express_activity=0x7f02004e;
        public static final int puzzle_express_logo=0x7f02004f;
        public static final int puzzle_spl=0x7f020050;
        public static final int quit=0x7f020051;
        public static final int radio_button_deselected=0x7f020052;
        public static final int radio_button_selected=0x7f020053;
        public static final int radio_button_selector=0x7f020054;
        public static final int reply=0x7f020055;
        public static final int reservation_button=0x7f020056;
        public static final int reservation_field=0x7f020057;
        public static final int reservation_list=0x7f020058;
        public static final int reservation_list_activity=0x7f020059;
        public static final int reservation_text_1=0x7f02005a;
        public static final int reservation_text_2=0x7f02005b;
        public static final int reservationlist_btn=0x7f02005c;
        public static final int reset=0x7f02005d;
        public static final int reset_disable=0x7f02005e;
        public static final int resume=0x7f02005f;
        public static final int retweet=0x7f020060;
        public static final int retweet_dark=0x7f020061;
        public static final int retweet_selector=0x7f020062;
        public static final int right_arrow=0x7f020063;
        public static final int ring_tones=0x7f020064;
        public static final int ringtone_bg=0x7f020065;
        public static final int search1=0x7f020066;
        public static final int search2=0x7f020067;
        public static final int select_existing_image=0x7f020068;
        public static final int share_button=0x7f020069;
        public static final int share_button_dark=0x7f02006a;
        public static final int share_button_selector=0x7f02006b;
        public static final int splash=0x7f02006c;
        public static final int textfieldbg=0x7f02006d;
        public static final int textviewbg=0x7f02006e;
        public static final int thumbnail=0x7f02006f;
        public static final int ticket_female=0x7f020070;
        public static final int ticket_male=0x7f020071;
        public static final int tmb_01=0x7f020072;
        public static final int tmb_02=0x7f020073;
        public static final int tmb_03=0x7f020074;
        public static final int tmb_04=0x7f020075;
        public static final int tmb_05=0x7f020076;
        public static final int tmb_06=0x7f020077;
        public static final int tmb_07=0x7f020078;
        public static final int top=0x7f020079;
        public static final int trailer=0x7f02007a;
        public static final int trailer_back=0x7f02007b;
        public static final int tweet_icon=0x7f02007c;
        public static final int tweet_retweet_icon=0x7f02007d;
        public static final int twitte_sign_in_field_bg=0x7f02007e;
        public static final int twitter_icon=0x7f02007f;
        public static final int twitter_icon_dark=0x7f020080;
        public static final int twitter_icon_selector=0x7f020081;
        public static final int twitter_sign_in_bg=0x7f020082;
        public static final int twitter_sign_in_button=0x7f020083;
        public static final int twitter_sign_in_button_hover=0x7f020084;
        public static final int twitter_signin_button_selector=0x7f020085;
        public static final int twitter_tab_back1=0x7f020086;
        public static final int twitter_tab_back2=0x7f020087;
        public static final int up_arrow=0x7f020088;
        public static final int upload_buttons=0x7f020089;
        public static final int use_ur_mobile=0x7f02008a;
        public static final int view_quit=0x7f02008b;
        public static final int view_reservation_txt=0x7f02008c;
        public static final int view_solution=0x7f02008d;
        public static final int view_solution_disable=0x7f02008e;
        public static final int view_trailer=0x7f02008f;
        public static final int view_trailer_dark=0x7f020090;
        public static final int view_trailer_selector=0x7f020091;
        public static final int yellow_back=0x7f020092;
        public static final int you_tube_icon=0x7f020093;
        public static final int you_tube_icon_dark=0x7f020094;
        public static final int you_tube_icon_selector=0x7f020095;
    }
    public static final class id {
        public static final int EditPassword=0x7f0b0048;
        public static final int EditUsername=0x7f0b0047;
        public static final int FrameLayout01=0x7f0b0049;
        public static final int InsiderLayout=0x7f0b005f;
        public static final int LinearLayout01=0x7f0b0044;
        public static final int MyProgressDialogTextView=0x7f0b0046;
        public static final int ProgressBar01=0x7f0b0045;
        public static final int TextView01=0x7f0b0030;
        public static final int TextView02=0x7f0b002e;
        public static final int TextView03=0x7f0b002c;
        public static final int TextView04=0x7f0b002a;
        public static final int TextView05=0x7f0b0029;
        public static final int TextView06=0x7f0b0031;
        public static final int TextView08=0x7f0b0070;
        public static final int TwitterLayout=0x7f0b0062;
        public static final int bgLayout=0x7f0b0076;
        public static final int bthDownload=0x7f0b0040;
        public static final int btnAddStory=0x7f0b0013;
        public static final int btnCamera=0x7f0b0004;
        public static final int btnCancel=0x7f0b004b;
        public static final int btnConfirm=0x7f0b004a;
        public static final int btnDone=0x7f0b0036;
        public static final int btnEnter=0x7f0b0016;
        public static final int btnFaceBook=0x7f0b000a;
        public static final int btnFacebook=0x7f0b0041;
        public static final int btnGallery=0x7f0b0003;
        public static final int btnInsiderFlip=0x7f0b0068;
        public static final int btnLatestFeed=0x7f0b004e;
        public static final int btnLatestFeedTwitter=0x7f0b0066;
        public static final int btnLoveExpress=0x7f0b0054;
        public static final int btnMovieTicket=0x7f0b006a;
        public static final int btnPuzzle=0x7f0b0055;
        public static final int btnQuitList=0x7f0b0014;
        public static final int btnReservationList=0x7f0b0035;
        public static final int btnRetweet=0x7f0b0051;
        public static final int btnRingtones=0x7f0b006b;
        public static final int btnShare=0x7f0b004f;
        public static final int btnTwitter=0x7f0b000b;
        public static final int btnTwitterFlip=0x7f0b0069;
        public static final int btnTwitterRetweet=0x7f0b0067;
        public static final int btnUpload=0x7f0b0005;
        public static final int btnYouTube=0x7f0b000c;
        public static final int button1=0x7f0b0039;
        public static final int choosePhotoFrame=0x7f0b001d;
        public static final int container=0x7f0b0024;
        public static final int edtBoardingCity=0x7f0b002b;
        public static final int edtBoardingStation=0x7f0b002d;
        public static final int edtEmail=0x7f0b0001;
        public static final int edtName=0x7f0b0000;
        public static final int edtSearch=0x7f0b0038;
        public static final int edtStory=0x7f0b0002;
        public static final int fragTrailer=0x7f0b006e;
        public static final int frameImage=0x7f0b003b;
        public static final int frameMain=0x7f0b003c;
        public static final int gameLayout=0x7f0b001a;
        public static final int gridDownloadList=0x7f0b0056;
        public static final int gridPuzzleList=0x7f0b0028;
        public static final int hintLayout=0x7f0b001b;
        public static final int imageItem=0x7f0b006f;
        public static final int imageView1=0x7f0b0007;
        public static final int imageView2=0x7f0b0052;
        public static final int imageView3=0x7f0b0058;
        public static final int imageView4=0x7f0b0053;
        public static final int imgBanner=0x7f0b0008;
        public static final int imgBtnDown=0x7f0b0061;
        public static final int imgBtnUp=0x7f0b0060;
        public static final int imgDownloadTransparent=0x7f0b0057;
        public static final int imgHint=0x7f0b001c;
        public static final int imgLoading=0x7f0b0026;
        public static final int imgMain=0x7f0b003f;
        public static final int imgProfile=0x7f0b0050;
        public static final int imgStory=0x7f0b0079;
        public static final int imgStoryxx=0x7f0b0078;
        public static final int imgTrailerTransparent=0x7f0b0059;
        public static final int imgTweetProfile=0x7f0b0063;
        public static final int layoutMain=0x7f0b003e;
        public static final int linearLayout2=0x7f0b0037;
        public static final int listView1=0x7f0b0015;
        public static final int loadingLayout=0x7f0b0025;
        public static final int lstInsiderFeed=0x7f0b006c;
        public static final int lstReservationList=0x7f0b003a;
        public static final int lstRingTone=0x7f0b0042;
        public static final int lstTweetFeed=0x7f0b006d;
        public static final int mainLayout=0x7f0b000f;
        public static final int mainLayoutBackGround=0x7f0b0006;
        public static final int menu_settings=0x7f0b007a;
        public static final int pager=0x7f0b0009;
        public static final int photoView=0x7f0b003d;
        public static final int picFrame=0x7f0b001e;
        public static final int puzzleFrame=0x7f0b005a;
        public static final int puzzleListLayout=0x7f0b0027;
        public static final int quitFrame=0x7f0b0023;
        public static final int rGroup=0x7f0b0032;
        public static final int rbtnFemale=0x7f0b0034;
        public static final int rbtnLoveEpress=0x7f0b005c;
        public static final int rbtnMale=0x7f0b0033;
        public static final int rbtnPuzzle=0x7f0b005b;
        public static final int rbtnReservationList=0x7f0b005d;
        public static final int resetFrame=0x7f0b0020;
        public static final int resetPuzzleFrame=0x7f0b001f;
        public static final int scrollView1=0x7f0b0010;
        public static final int solutionFrame=0x7f0b0022;
        public static final int textView1=0x7f0b000e;
        public static final int textView2=0x7f0b000d;
        public static final int txtCity=0x7f0b0072;
        public static final int txtContent=0x7f0b0077;
        public static final int txtDate=0x7f0b002f;
        public static final int txtDetails=0x7f0b0012;
        public static final int txtMonth=0x7f0b004c;
        public static final int txtMovesNo=0x7f0b0017;
        public static final int txtName=0x7f0b0071;
        public static final int txtSongName=0x7f0b0075;
        public static final int txtStation=0x7f0b0073;
        public static final int txtTime=0x7f0b0018;
        public static final int txtTitle=0x7f0b0011;
        public static final int txtTravel=0x7f0b0074;
        public static final int txtTwitterDetails=0x7f0b0065;
        public static final int txtTwitterTitle=0x7f0b0064;
        public static final int txtYear=0x7f0b004d;
        public static final int viewContainer=0x7f0b0019;
        public static final int viewFlipper1=0x7f0b005e;
        public static final int viewSolutionFrame=0x7f0b0021;
        public static final int youtube_view=0x7f0b0043;
    }
    public static final class layout {
        public static final int activity_add_lovestory=0x7f030000;
        public static final int activity_home=0x7f030001;
        public static final int activity_loveexpress_details=0x7f030002;
        public static final int activity_loveexpress_list=0x7f030003;
        public static final int activity_loveexpress_splash=0x7f030004;
        public static final int activity_puzzle_game=0x7f030005;
        public static final int activity_puzzle_landing=0x7f030006;
        public static final int activity_reservation_form=0x7f030007;
        public static final int activity_reservation_list=0x7f030008;
        public static final int activity_reservation_ticket=0x7f030009;
        public static final int activity_reservation_ticket_view=0x7f03000a;
        public static final int activity_ringtone_list=0x7f03000b;
        public static final int activity_spash_screen=0x7f03000c;
        public static final int activity_trailer_video=0x7f03000d;
        public static final int dialog_custom_progress=0x7f03000e;
        public static final int dialog_twitter=0x7f03000f;
        public static final int feed_insider_layout=0x7f030010;
        public static final int feed_twitter_layout=0x7f030011;
        public static final int fragment_activityzone=0x7f030012;
        public static final int fragment_downloadwallpapers=0x7f030013;
        public static final int fragment_explore=0x7f030014;
        public static final int fragment_latestfeeds=0x7f030015;
        public static final int fragment_viewtrailer=0x7f030016;
        public static final int grid_item_layout=0x7f030017;
        public static final int reservation_list_item=0x7f030018;
        public static final int ringtone_list_item=0x7f030019;
        public static final int story_item0_layout=0x7f03001a;
        public static final int story_item1_layout=0x7f03001b;
        public static final int story_item2_layout=0x7f03001c;
        public static final int twitter_dialog=0x7f03001d;
    }
    public static final class menu {
        public static final int activity_spash_screen=0x7f0a0000;
    }
    public static final class raw {
        public static final int image_01=0x7f050000;
        public static final int image_02=0x7f050001;
        public static final int image_03=0x7f050002;
        public static final int image_04=0x7f050003;
        public static final int image_05=0x7f050004;
        public static final int image_06=0x7f050005;
        public static final int wallpaper_01=0x7f050006;
        public static final int wallpaper_02=0x7f050007;
        public static final int wallpaper_03=0x7f050008;
        public static final int wallpaper_04=0x7f050009;
        public static final int wallpaper_05=0x7f05000a;
        public static final int wallpaper_07=0x7f05000b;
    }
    public static final class string {
        public static final int RESERVATIONLIST_ITEM_EVEN=0x7f080027;
        public static final int RESERVATIONLIST_ITEM_ODD=0x7f080026;
        public static final int activityzone_txt=0x7f080008;
        public static final int app_name=0x7f080000;
        public static final int boarding_city_txt=0x7f08001b;
        public static final int boarding_station_txt=0x7f08001c;
        public static final int close_txt=0x7f080014;
        public static final int copyright_txt=0x7f080003;
        public static final int date_of_travel_txt=0x7f08001d;
        public static final int downloadwallpapers_txt=0x7f080006;
        public static final int email_id_txt=0x7f08001f;
        public static final int enter_details_txt=0x7f080019;
        public static final int enteremail_popup_txt=0x7f080010;
        public static final int entername_popup_txt=0x7f08000f;
        public static final int enterstory_popup_txt=0x7f080012;
        public static final int error_txt=0x7f080013;
        public static final int explore_txt=0x7f080005;
        public static final int facebook_app_id=0x7f080029;
        public static final int female_txt=0x7f080022;
        public static final int gender_txt=0x7f080020;
        public static final int hello_world=0x7f080001;
        public static final int latestfeeds_txt=0x7f080009;
        public static final int male_txt=0x7f080021;
        public static final int menu_settings=0x7f080002;
        public static final int moves_txt=0x7f08000a;
        public static final int name_txt=0x7f08001a;
        public static final int network_error_body_txt=0x7f080015;
        public static final int network_error_header_txt=0x7f080016;
        public static final int redchillie_url_txt=0x7f080004;
        public static final int server_error_body_txt=0x7f080017;
        public static final int server_error_title_txt=0x7f080018;
        public static final int share_app_str=0x7f080028;
        public static final int show_date_txt=0x7f080025;
        public static final int show_time_txt=0x7f08001e;
        public static final int theater_name_txt=0x7f080024;
        public static final int timeElapsed_txt=0x7f08000b;
        public static final int validemail_popup_txt=0x7f080011;
        public static final int viewtrailer_txt=0x7f080007;
        public static final int yourEmail_txt=0x7f08000d;
        public static final int yourName_txt=0x7f08000c;
        public static final int yourStory_txt=0x7f08000e;
        public static final int your_city_txt=0x7f080023;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int NewDialog=0x7f090004;
        public static final int Pager=0x7f090002;
        public static final int Theme_Transparent=0x7f090003;
    }
    public static final class styleable {
        /** Attributes that can be used with a CustomButtonState.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CustomButtonState_state_one in.org.sydario:state_one}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomButtonState_state_three in.org.sydario:state_three}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomButtonState_state_two in.org.sydario:state_two}</code></td><td></td></tr>
           </table>
           @see #CustomButtonState_state_one
           @see #CustomButtonState_state_three
           @see #CustomButtonState_state_two
         */
        public static final int[] CustomButtonState = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link in.org.sydario.R.attr#state_one}
          attribute's value can be found in the {@link #CustomButtonState} array.
          @attr name in.org.sydario:state_one
        */
        public static final int CustomButtonState_state_one = 0;
        /**
          <p>This symbol is the offset where the {@link in.org.sydario.R.attr#state_three}
          attribute's value can be found in the {@link #CustomButtonState} array.
          @attr name in.org.sydario:state_three
        */
        public static final int CustomButtonState_state_three = 2;
        /**
          <p>This symbol is the offset where the {@link in.org.sydario.R.attr#state_two}
          attribute's value can be found in the {@link #CustomButtonState} array.
          @attr name in.org.sydario:state_two
        */
        public static final int CustomButtonState_state_two = 1;
        /** Attributes that can be used with a MyPagerTabStrip.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MyPagerTabStrip_indicatorColor in.org.sydario:indicatorColor}</code></td><td></td></tr>
           </table>
           @see #MyPagerTabStrip_indicatorColor
         */
        public static final int[] MyPagerTabStrip = {
            0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link in.org.sydario.R.attr#indicatorColor}
          attribute's value can be found in the {@link #MyPagerTabStrip} array.
          @attr name in.org.sydario:indicatorColor
        */
        public static final int MyPagerTabStrip_indicatorColor = 0;
    }
}
