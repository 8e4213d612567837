package com.melvivia.bietdoi;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int start_connecting_text_bg = 2131231002;
        public static int style_start_loading_progress = 2131231003;

        private drawable() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int black_overlay = 2131099682;
        public static int light_blue_600 = 2131099777;
        public static int light_blue_900 = 2131099778;
        public static int light_blue_A200 = 2131099779;
        public static int light_blue_A400 = 2131099780;
        public static int purple_200 = 2131100447;
        public static int purple_500 = 2131100448;
        public static int purple_700 = 2131100449;
        public static int sdk_color_black2 = 2131100452;
        public static int sdk_color_gray7 = 2131100453;
        public static int sdk_color_green1 = 2131100454;
        public static int sdk_color_orange = 2131100455;
        public static int sdk_color_white2 = 2131100456;
        public static int teal_200 = 2131100467;
        public static int teal_700 = 2131100468;
        public static int white = 2131100471;

        private color() {
        }
    }

    public static final class string {
        public static int Apply_Button = 2131886080;
        public static int BinaryUpdateMessage = 2131886081;
        public static int CheckInstall = 2131886082;
        public static int CheckLicense = 2131886083;
        public static int Checksum_Failed = 2131886084;
        public static int Composite_Failed = 2131886085;
        public static int Confirm = 2131886086;
        public static int ConnectingServer = 2131886087;
        public static int CouldntConnect_Failed = 2131886088;
        public static int DownloadComplete = 2131886089;
        public static int DownloadManualURL = 2131886090;
        public static int DownloadReboot = 2131886091;
        public static int DownloadUpdate = 2131886092;
        public static int Download_Failed = 2131886093;
        public static int Downloaded = 2131886094;
        public static int Downloading = 2131886095;
        public static int Error = 2131886096;
        public static int Exit = 2131886097;
        public static int File = 2131886098;
        public static int Init_Failed = 2131886099;
        public static int InstallDirectory = 2131886100;
        public static int LeaveGame = 2131886101;
        public static int MemNotEnough = 2131886102;
        public static int No = 2131886103;
        public static int NoLicense = 2131886104;
        public static int NoNetwork_Failed = 2131886105;
        public static int NoSDCard = 2131886106;
        public static int NotEnoughSpace = 2131886107;
        public static int Notification = 2131886108;
        public static int NotifyPlayer = 2131886109;
        public static int OpenGL_Failed = 2131886110;
        public static int Out_Of_Memory = 2131886111;
        public static int PerformancePref_Key = 2131886112;
        public static int ResolutionPref_Key = 2131886113;
        public static int Retry = 2131886114;
        public static int SetAlarmMessage = 2131886115;
        public static int SetAlarmTitle = 2131886116;
        public static int Set_Preference = 2131886117;
        public static int SplitFile = 2131886118;
        public static int StartDownload = 2131886119;
        public static int SyncFile_Failed = 2131886120;
        public static int Text_Button_Cancel = 2131886121;
        public static int Text_Button_Cancel_Verify = 2131886122;
        public static int Text_Button_Pause = 2131886123;
        public static int Text_Button_Resume = 2131886124;
        public static int Text_Button_Resume_Cellular = 2131886125;
        public static int Text_Paused_Cellular = 2131886126;
        public static int Text_Paused_Cellular_2 = 2131886127;
        public static int Text_Validation_Complete = 2131886128;
        public static int Text_Validation_Failed = 2131886129;
        public static int Text_Verifying_Download = 2131886130;
        public static int TryReDownload = 2131886131;
        public static int UnknownError_Failed = 2131886132;
        public static int UpdateMessageBox = 2131886133;
        public static int WifiMessageBox = 2131886134;
        public static int WifiSettings = 2131886135;
        public static int Wifi_Disabled = 2131886136;
        public static int Yes = 2131886137;
        public static int app_name = 2131886171;
        public static int facebook_app_id = 2131886239;
        public static int facebook_client_token = 2131886240;
        public static int loading_map_no_net = 2131886247;
        public static int loading_no_net = 2131886248;

        private string() {
        }
    }

    public static final class style {
        public static int FltTheme = 2131951908;
        public static int Theme_BelleBexSDK = 2131952298;

        private style() {
        }
    }

    public static final class layout {
        public static int maploadingview = 2131492928;
        public static int new_map_loading = 2131492981;
        public static int preferencelayout = 2131493013;
        public static int start_connecting = 2131493017;
        public static int start_loading = 2131493018;
        public static int start_loading_with_tip = 2131493019;
        public static int welcome = 2131493022;

        private layout() {
        }
    }

    public static final class array {
        public static int performance_entries = 2130903040;
        public static int performance_values = 2130903041;
        public static int resolution_entries = 2130903042;
        public static int resolution_values = 2130903043;

        private array() {
        }
    }

    public static final class id {
        public static int bg_image = 2131296354;
        public static int imageView = 2131296490;
        public static int imageView1 = 2131296491;
        public static int loading_game_tip = 2131296513;
        public static int map_loading_game_tip = 2131296517;
        public static int map_loading_progress = 2131296518;
        public static int map_loading_tip = 2131296519;
        public static int map_progressText = 2131296520;
        public static int maploadingview = 2131296521;
        public static int preferenceLayout = 2131296632;
        public static int progressBar_loading = 2131296638;
        public static int progressText = 2131296639;
        public static int start_connectingText = 2131296710;
        public static int start_loading_progress = 2131296711;
        public static int start_loading_tip = 2131296712;
        public static int textView_text = 2131296742;

        private id() {
        }
    }

    public static final class mipmap {
        public static int connecting = 2131689472;
        public static int enter1 = 2131689473;
        public static int enter2 = 2131689474;
        public static int enter3 = 2131689475;
        public static int enter4 = 2131689476;
        public static int enter5 = 2131689477;
        public static int enter_safety = 2131689478;
        public static int ic_launcher = 2131689479;
        public static int jb_welcome_bg = 2131689480;
        public static int loading_anim_1 = 2131689481;
        public static int loading_anim_10 = 2131689482;
        public static int loading_anim_11 = 2131689483;
        public static int loading_anim_12 = 2131689484;
        public static int loading_anim_13 = 2131689485;
        public static int loading_anim_14 = 2131689486;
        public static int loading_anim_15 = 2131689487;
        public static int loading_anim_16 = 2131689488;
        public static int loading_anim_17 = 2131689489;
        public static int loading_anim_18 = 2131689490;
        public static int loading_anim_19 = 2131689491;
        public static int loading_anim_2 = 2131689492;
        public static int loading_anim_20 = 2131689493;
        public static int loading_anim_21 = 2131689494;
        public static int loading_anim_22 = 2131689495;
        public static int loading_anim_23 = 2131689496;
        public static int loading_anim_24 = 2131689497;
        public static int loading_anim_25 = 2131689498;
        public static int loading_anim_26 = 2131689499;
        public static int loading_anim_27 = 2131689500;
        public static int loading_anim_28 = 2131689501;
        public static int loading_anim_29 = 2131689502;
        public static int loading_anim_3 = 2131689503;
        public static int loading_anim_30 = 2131689504;
        public static int loading_anim_31 = 2131689505;
        public static int loading_anim_32 = 2131689506;
        public static int loading_anim_33 = 2131689507;
        public static int loading_anim_34 = 2131689508;
        public static int loading_anim_4 = 2131689509;
        public static int loading_anim_5 = 2131689510;
        public static int loading_anim_6 = 2131689511;
        public static int loading_anim_7 = 2131689512;
        public static int loading_anim_8 = 2131689513;
        public static int loading_anim_9 = 2131689514;
        public static int map_loading_bg = 2131689515;
        public static int maploading1 = 2131689516;
        public static int maploading2 = 2131689517;
        public static int maploading3 = 2131689518;
        public static int maploading4 = 2131689519;
        public static int maploading5 = 2131689520;
        public static int maploading6 = 2131689521;
        public static int maploading7 = 2131689522;
        public static int maploading8 = 2131689523;
        public static int maploading9 = 2131689524;
        public static int maploading_safety = 2131689525;
        public static int sdk_img_gp = 2131689526;
        public static int splash = 2131689527;
        public static int start_loadingbg = 2131689528;
        public static int style_start_loading_progress = 2131689529;

        private mipmap() {
        }
    }
}
