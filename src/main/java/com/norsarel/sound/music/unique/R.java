package com.norsarel.sound.music.unique;

public final class R {
  private R() {
  }

  public static final class array {
    private array() {
    }

    public static int colors=0x7f030000;
  }

  public static final class color {
    private color() {
    }

    public static int black=0x7f060002;

    public static int purple_200=0x7f060016;

    public static int purple_500=0x7f060017;

    public static int purple_700=0x7f060018;

    public static int teal_200=0x7f060019;

    public static int teal_700=0x7f06001a;

    public static int white=0x7f06001d;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int arrow=0x7f080004;

    public static int baseline_check_circle_24=0x7f080005;

    public static int error=0x7f08001b;

    public static int ic_launcher_background=0x7f080024;

    public static int ic_launcher_foreground=0x7f080025;

    public static int icon=0x7f080026;

    public static int music=0x7f080028;

    public static int notifications=0x7f080035;

    public static int play_circle=0x7f080039;

    public static int ringtone=0x7f08003a;

    public static int stop_circle=0x7f08003b;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher=0x7f0c0000;

    public static int ic_launcher_foreground=0x7f0c0001;

    public static int ic_launcher_round=0x7f0c0002;
  }

  public static final class string {
    private string() {
    }

    public static int app_id=0x7f0d0001;

    public static int app_name=0x7f0d0002;

    public static int banner=0x7f0d0003;

    public static int interstitial=0x7f0d0028;
  }

  public static final class style {
    private style() {
    }

    public static int Theme_MySplashScreen=0x7f0e0012;

    public static int Theme_Ringtone=0x7f0e0013;
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules=0x7f100000;

    public static int data_extraction_rules=0x7f100001;
  }
}
