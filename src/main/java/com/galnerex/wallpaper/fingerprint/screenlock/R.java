package com.galnerex.wallpaper.fingerprint.screenlock;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int anim_transition=0x7f020000;
        public static final int bg1=0x7f020001;
        public static final int bg2=0x7f020002;
        public static final int bg3=0x7f020003;
        public static final int bg4=0x7f020004;
        public static final int bg5=0x7f020005;
        public static final int bg6=0x7f020006;
        public static final int bg7=0x7f020007;
        public static final int custom_button=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int lock=0x7f02000a;
        public static final int print_1=0x7f02000b;
        public static final int print_3=0x7f02000c;
        public static final int scanner_line=0x7f02000d;
    }
    public static final class id {
        public static final int LinearLayout02=0x7f0a001d;
        public static final int RelativeLayout1=0x7f0a001f;
        public static final int btnTheme=0x7f0a001e;
        public static final int checkBox1=0x7f0a0001;
        public static final int finger_image=0x7f0a0005;
        public static final int gallery=0x7f0a001c;
        public static final int headingtv=0x7f0a000d;
        public static final int htuBtn=0x7f0a000f;
        public static final int htutv=0x7f0a0012;
        public static final int imageView1=0x7f0a0004;
        public static final int item1=0x7f0a0022;
        public static final int llbutton1=0x7f0a000e;
        public static final int llbutton2=0x7f0a0014;
        public static final int llbuttons=0x7f0a000b;
        public static final int llheading=0x7f0a000c;
        public static final int lltextview1=0x7f0a0011;
        public static final int lltextview2=0x7f0a0017;
        public static final int lockBtn=0x7f0a0010;
        public static final int locktv=0x7f0a0013;
        public static final int main_layout=0x7f0a0002;
        public static final int menu_settings=0x7f0a0021;
        public static final int quitBtn=0x7f0a0016;
        public static final int scanner=0x7f0a0007;
        public static final int seekBar1=0x7f0a001a;
        public static final int setting_layout=0x7f0a000a;
        public static final int textView1=0x7f0a0000;
        public static final int textView2=0x7f0a0006;
        public static final int textView3=0x7f0a0009;
        public static final int textView4=0x7f0a0008;
        public static final int themeBtn=0x7f0a0015;
        public static final int themes=0x7f0a0023;
        public static final int themes_layout=0x7f0a001b;
        public static final int themetv=0x7f0a0018;
        public static final int topappstv=0x7f0a0019;
        public static final int touchableView=0x7f0a0003;
        public static final int widget_button=0x7f0a0020;
    }
    public static final class layout {
        public static final int lockscreen_checkbox=0x7f030000;
        public static final int main_activity=0x7f030001;
        public static final int setting_activity=0x7f030002;
        public static final int settings=0x7f030003;
        public static final int wallpapers=0x7f030004;
        public static final int widget_button_layout=0x7f030005;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class raw {
        public static final int denied=0x7f050000;
        public static final int dot=0x7f050001;
        public static final int iphone_lock_sound=0x7f050002;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int apply_theme=0x7f070004;
        public static final int content_description=0x7f070002;
        public static final int trick_message=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Theme_Transparent=0x7f080002;
    }
    public static final class styleable {
        public static final int[] HelloGallery={
            0x0101004c
        };
        public static final int HelloGallery_android_galleryItemBackground=0;
    }
    public static final class xml {
        public static final int app_live_wallpaper=0x7f040000;
        public static final int app_widget_provider_info=0x7f040001;
    }
}
