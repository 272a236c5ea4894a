/*
 * Holds a table of named int view IDs in the nested ViewIds class, with no methods and no state
 * beyond the constants. Its 277 fields each carry a distinct value, and the values rise by one in
 * the same order as the names. The names are sorted case-sensitively by character code, so names
 * starting with uppercase, such as ALT, come before lowercase ones such as action_bar. Most fields
 * get their value where they are declared. The rest are blank finals assigned in a static block,
 * and those values fit exactly into the gaps the others leave.
 */
package evtalio.textphoto;

/**
 * A class used to more easily access a resources ID as an int
 */
public final class ResourceIds {
    /**
     * After the static block has run, the values go from 2131296256 for ALT to 2131296532 for
     * wrapper_states with no gaps or repeats, so each field's value is 2131296256 plus its
     * zero-based position in the list; LineSpinner, for example, is at index 10 and holds
     * 2131296266.
     */
    public static final class ViewIds {
        /**
         * A field whose value is written in its declaration is a constant variable, so Java copies
         * the number into every class that reads it at compile time, and a change here only
         * reaches those classes when they are recompiled as well.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int Cardbw = 2131296258;
        public static final int Cardtext = 2131296259;
        public static final int ClassicSpinner = 2131296260;
        public static final int FUNCTION = 2131296261;
        public static final int FishSpinner = 2131296262;
        public static final int FivePulse = 2131296263;
        public static final int FourPulse = 2131296264;
        /**
         * Set to 2131296265 in the static block, one above FourPulse's 2131296264 and one below
         * LineSpinner's 2131296266, which keeps the run unbroken.
         */
        public static final int Imgback;
        public static final int LineSpinner = 2131296266;
        public static final int Llcolor = 2131296267;
        public static final int Lllayer = 2131296268;
        public static final int META = 2131296269;
        public static final int PhoneWave = 2131296270;
        public static final int Radar = 2131296271;
        public static final int RvFontlist = 2131296272;
        public static final int RvFramlist = 2131296273;
        /**
         * Assigned 2131296274 later on, and with Rvlayerlist at 2131296275 it fills the two steps
         * between RvFramlist (2131296273) and Rvshapelist (2131296276).
         */
        public static final int Rvcolorlist;
        /**
         * Unlike Rvshapelist below, reading this field makes ViewIds initialize, because its value
         * is only known once the static block has run.
         */
        public static final int Rvlayerlist;
        public static final int Rvshapelist = 2131296276;
        public static final int Rvsticker_list = 2131296277;
        /**
         * Gets 2131296278 in the static block, after Rvsticker_list's 2131296277, because the
         * underscore (code 95) sorts before the letter l (code 108).
         */
        public static final int Rvstickerlist;
        public static final int Rvtext_list = 2131296279;
        public static final int Rvthumbnails = 2131296280;
        public static final int SHIFT = 2131296281;
        public static final int SYM = 2131296282;
        public static final int Sharingan = 2131296283;
        public static final int ThreePulse = 2131296284;
        public static final int TwinFishesSpinner = 2131296285;
        public static final int Whirlpool = 2131296286;
        public static final int Worm = 2131296287;
        public static final int action_bar = 2131296288;
        public static final int action_bar_activity_content = 2131296289;
        public static final int action_bar_container = 2131296290;
        public static final int action_bar_root = 2131296291;
        public static final int action_bar_spinner = 2131296292;
        public static final int action_bar_subtitle = 2131296293;
        public static final int action_bar_title = 2131296294;
        public static final int action_container = 2131296295;
        public static final int action_context_bar = 2131296296;
        public static final int action_divider = 2131296297;
        public static final int action_image = 2131296298;
        public static final int action_menu_divider = 2131296299;
        public static final int action_menu_presenter = 2131296300;
        public static final int action_mode_bar = 2131296301;
        public static final int action_mode_bar_stub = 2131296302;
        public static final int action_mode_close_button = 2131296303;
        public static final int action_text = 2131296304;
        public static final int actions = 2131296305;
        public static final int activity_chooser_view_content = 2131296306;
        /**
         * Valued 2131296307 in the static block, before ad_frame's 2131296308, because uppercase V
         * (code 86) sorts ahead of the underscore (code 95).
         */
        public static final int adView;
        public static final int ad_frame = 2131296308;
        public static final int add = 2131296309;
        public static final int alertTitle = 2131296310;
        public static final int all = 2131296311;
        public static final int always = 2131296312;
        public static final int async = 2131296313;
        public static final int barrier = 2131296314;
        public static final int beginning = 2131296315;
        public static final int blocking = 2131296316;
        public static final int bold = 2131296317;
        public static final int border = 2131296318;
        public static final int bottom = 2131296319;
        /**
         * Takes 2131296320 when the class initializes, between bottom (2131296319) and button
         * (2131296321).
         */
        public static final int btnStart;
        public static final int button = 2131296321;
        public static final int buttonPanel = 2131296322;
        public static final int cardScreen = 2131296323;
        public static final int cardView = 2131296324;
        public static final int cardfont = 2131296325;
        public static final int catbuttom = 2131296326;
        public static final int center = 2131296327;
        public static final int center_horizontal = 2131296328;
        public static final int center_vertical = 2131296329;
        public static final int chains = 2131296330;
        public static final int checkbox = 2131296331;
        public static final int chronometer = 2131296332;
        public static final int clip_horizontal = 2131296333;
        public static final int clip_vertical = 2131296334;
        public static final int collapseActionView = 2131296335;
        public static final int contentPanel = 2131296336;
        public static final int custom = 2131296337;
        public static final int customPanel = 2131296338;
        public static final int d1ew = 2131296339;
        public static final int decor_content_parent = 2131296340;
        public static final int default_activity_button = 2131296341;
        public static final int dimensions = 2131296342;
        public static final int direct = 2131296343;
        public static final int disableHome = 2131296344;
        public static final int divider = 2131296345;
        public static final int dpnew = 2131296346;
        /**
         * Receives 2131296347 in the static block, directly after dpnew's 2131296346, since n
         * sorts before s.
         */
        public static final int dpsnew;
        public static final int edit_query = 2131296348;
        public static final int edittext = 2131296349;
        public static final int edttext = 2131296350;
        public static final int end = 2131296351;
        public static final int expand_activities_button = 2131296352;
        public static final int expanded_menu = 2131296353;
        public static final int fill = 2131296354;
        public static final int fill_horizontal = 2131296355;
        public static final int fill_vertical = 2131296356;
        public static final int fontmain = 2131296357;
        public static final int forever = 2131296358;
        public static final int gone = 2131296359;
        public static final int groups = 2131296360;
        public static final int home = 2131296361;
        public static final int homeAsUp = 2131296362;
        public static final int icon = 2131296363;
        public static final int icon_group = 2131296364;
        public static final int ifRoom = 2131296365;
        public static final int image = 2131296366;
        public static final int image_view_crop = 2131296367;
        public static final int image_view_logo = 2131296368;
        public static final int image_view_state_aspect_ratio = 2131296369;
        public static final int image_view_state_rotate = 2131296370;
        public static final int image_view_state_scale = 2131296371;
        public static final int imageshare_share = 2131296372;
        public static final int imgBgblur = 2131296373;
        public static final int imgShape = 2131296374;
        public static final int imgSticker = 2131296375;
        public static final int imgblackbottom = 2131296376;
        public static final int imgblackleft = 2131296377;
        public static final int imgblackright = 2131296378;
        public static final int imgblacktop = 2131296379;
        /**
         * Set later to 2131296380, which bridges imgblacktop (2131296379) and imgnon (2131296381).
         */
        public static final int imgdone;
        public static final int imgnon = 2131296381;
        public static final int imgtemp = 2131296382;
        public static final int info = 2131296383;
        public static final int invisible = 2131296384;
        public static final int italic = 2131296385;
        public static final int item_touch_helper_previous_elevation = 2131296386;
        public static final int iv_icon = 2131296387;
        public static final int layout_aspect_ratio = 2131296388;
        public static final int layout_rotate_wheel = 2131296389;
        public static final int layout_scale_wheel = 2131296390;
        public static final int left = 2131296391;
        public static final int line1 = 2131296392;
        public static final int line3 = 2131296393;
        public static final int listMode = 2131296394;
        public static final int list_item = 2131296395;
        /**
         * Assigned 2131296396 when ViewIds initializes; uppercase A sorts before every lowercase
         * letter, so this name follows list_item's 2131296395 and comes before llBottomview's
         * 2131296397.
         */
        public static final int llAddText;
        public static final int llBottomview = 2131296397;
        public static final int llCahngeText = 2131296398;
        public static final int llFilter = 2131296399;
        public static final int llTextColor = 2131296400;
        public static final int llTextalign = 2131296401;
        public static final int llTextbackground = 2131296402;
        public static final int llTextshadow = 2131296403;
        public static final int llTextshape = 2131296404;
        public static final int llTextstyle = 2131296405;
        public static final int ll_buttons = 2131296406;
        public static final int ll_content = 2131296407;
        public static final int ll_icon = 2131296408;
        public static final int llback = 2131296409;
        public static final int llbackground = 2131296410;
        public static final int llblackwhite = 2131296411;
        /**
         * Gets 2131296412, after llblackwhite (2131296411) and before llframe (2131296413).
         */
        public static final int llemoji;
        public static final int llframe = 2131296413;
        public static final int llremovetext = 2131296414;
        /**
         * The four blank finals from here on take 2131296415 through 2131296418 in the static
         * block, a run that starts right after llremovetext's 2131296414 and ends just below
         * main_image's 2131296419.
         */
        public static final int llsticker;
        /**
         * llsticker is a prefix of this name, so it sorts first, which gives the pair 2131296415
         * and then 2131296416.
         */
        public static final int llstickerlayer;
        public static final int lltexteditor;
        public static final int loader;
        public static final int main_image = 2131296419;
        public static final int main_msg = 2131296420;
        public static final int mainlini = 2131296421;
        public static final int maintitile = 2131296422;
        public static final int menu_crop = 2131296423;
        public static final int menu_loader = 2131296424;
        public static final int message = 2131296425;
        public static final int middle = 2131296426;
        public static final int minatext = 2131296427;
        public static final int multiply = 2131296428;
        public static final int never = 2131296429;
        public static final int none = 2131296430;
        public static final int normal = 2131296431;
        public static final int notification_background = 2131296432;
        public static final int notification_main_column = 2131296433;
        public static final int notification_main_column_container = 2131296434;
        public static final int packed = 2131296435;
        public static final int parent = 2131296436;
        public static final int parentPanel = 2131296437;
        public static final int percent = 2131296438;
        /**
         * Assigned 2131296439, placed after percent (2131296438) and before progress_bar
         * (2131296440).
         */
        public static final int post_image_view;
        public static final int progress_bar = 2131296440;
        public static final int progress_circular = 2131296441;
        public static final int progress_horizontal = 2131296442;
        public static final int radio = 2131296443;
        public static final int rate = 2131296444;
        /**
         * Holds 2131296445 once the static block runs, between rate's 2131296444 and right's
         * 2131296446.
         */
        public static final int recyclerView;
        public static final int right = 2131296446;
        public static final int right_icon = 2131296447;
        public static final int right_side = 2131296448;
        public static final int rlmainscreen = 2131296449;
        public static final int root = 2131296450;
        public static final int rotate_scroll_wheel = 2131296451;
        /**
         * Set to 2131296452 at initialization, one above rotate_scroll_wheel's 2131296451 and one
         * below scale_scroll_wheel's 2131296453.
         */
        public static final int savebutton;
        public static final int scale_scroll_wheel = 2131296453;
        public static final int screen = 2131296454;
        public static final int scrollIndicatorDown = 2131296455;
        public static final int scrollIndicatorUp = 2131296456;
        public static final int scrollView = 2131296457;
        public static final int search_badge = 2131296458;
        public static final int search_bar = 2131296459;
        public static final int search_button = 2131296460;
        public static final int search_close_btn = 2131296461;
        public static final int search_edit_frame = 2131296462;
        public static final int search_go_btn = 2131296463;
        public static final int search_mag_icon = 2131296464;
        public static final int search_plate = 2131296465;
        public static final int search_src_text = 2131296466;
        public static final int search_voice_btn = 2131296467;
        public static final int seekBarColorPicker = 2131296468;
        public static final int seekBarlayerPicker = 2131296469;
        public static final int select_dialog_listview = 2131296470;
        /**
         * Given 2131296471, between select_dialog_listview (2131296470) and share (2131296472); it
         * is the last blank final in declaration order.
         */
        public static final int select_images;
        public static final int share = 2131296472;
        public static final int shortcut = 2131296473;
        public static final int showCustom = 2131296474;
        public static final int showHome = 2131296475;
        public static final int showTitle = 2131296476;
        public static final int spacer = 2131296477;
        public static final int split_action_bar = 2131296478;
        public static final int spread = 2131296479;
        public static final int spread_inside = 2131296480;
        public static final int src_atop = 2131296481;
        public static final int src_in = 2131296482;
        public static final int src_over = 2131296483;
        public static final int standard = 2131296484;
        public static final int start = 2131296485;
        public static final int state_aspect_ratio = 2131296486;
        public static final int state_rotate = 2131296487;
        public static final int state_scale = 2131296488;
        public static final int sticker_view = 2131296489;
        public static final int submenuarrow = 2131296490;
        public static final int submit_area = 2131296491;
        public static final int tabMode = 2131296492;
        public static final int tag_transition_group = 2131296493;
        public static final int text = 2131296494;
        public static final int text2 = 2131296495;
        public static final int textSpacerNoButtons = 2131296496;
        public static final int textSpacerNoTitle = 2131296497;
        public static final int text_view_rotate = 2131296498;
        public static final int text_view_scale = 2131296499;
        public static final int textfullscreen = 2131296500;
        public static final int time = 2131296501;
        public static final int title = 2131296502;
        public static final int titleDividerNoCustom = 2131296503;
        public static final int title_template = 2131296504;
        public static final int toolbar = 2131296505;
        public static final int toolbar_title = 2131296506;
        public static final int top = 2131296507;
        public static final int topPanel = 2131296508;
        public static final int tvShape = 2131296509;
        public static final int tvText = 2131296510;
        public static final int tv_button = 2131296511;
        public static final int tv_message = 2131296512;
        public static final int tv_title = 2131296513;
        public static final int txtscrollView = 2131296514;
        public static final int ucrop = 2131296515;
        public static final int ucrop_frame = 2131296516;
        public static final int ucrop_photobox = 2131296517;
        public static final int uniform = 2131296518;
        public static final int up = 2131296519;
        public static final int useLogo = 2131296520;
        public static final int video_view = 2131296521;
        public static final int videotitle = 2131296522;
        public static final int videoview = 2131296523;
        public static final int view_overlay = 2131296524;
        public static final int whatsapp_share = 2131296525;
        public static final int withText = 2131296526;
        public static final int wrap = 2131296527;
        public static final int wrap_content = 2131296528;
        public static final int wrapper_controls = 2131296529;
        public static final int wrapper_reset_rotate = 2131296530;
        public static final int wrapper_rotate_by_angle = 2131296531;
        /**
         * The largest value, 2131296532; together with ALT's 2131296256 it spans 532 − 256 + 1 =
         * 277 fields.
         */
        public static final int wrapper_states = 2131296532;

        static {
            // Each blank final above must be assigned exactly once in this block, or the class
            // will not compile. The block runs when ViewIds is first initialized, and because
            // these fields are not constant expressions they cannot be used as switch case labels.
            // Their order inside the block does not matter, since no assignment reads another
            // field.
            Imgback = 2131296265;
            Rvcolorlist = 2131296274;
            Rvlayerlist = 2131296275;
            Rvstickerlist = 2131296278;
            adView = 2131296307;
            btnStart = 2131296320;
            dpsnew = 2131296347;
            imgdone = 2131296380;
            llAddText = 2131296396;
            llemoji = 2131296412;
            llsticker = 2131296415;
            llstickerlayer = 2131296416;
            lltexteditor = 2131296417;
            loader = 2131296418;
            post_image_view = 2131296439;
            recyclerView = 2131296445;
            savebutton = 2131296452;
            select_images = 2131296471;
        }
    }
}
