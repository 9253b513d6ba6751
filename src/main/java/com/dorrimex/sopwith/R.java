package com.dorrimex.sopwith;

public final class R {
  public static final class attr {
    public static final int adSize = 0x7f010000;
    public static final int adSizes = 0x7f010001;
    public static final int adUnitId = 0x7f010002;
    public static final int ambientEnabled = 0x7f010016;
    public static final int buttonSize = 0x7f010017;
    public static final int cameraBearing = 0x7f010007;
    public static final int cameraTargetLat = 0x7f010008;
    public static final int cameraTargetLng = 0x7f010009;
    public static final int cameraTilt = 0x7f01000a;
    public static final int cameraZoom = 0x7f01000b;
    public static final int circleCrop = 0x7f010005;
    public static final int colorScheme = 0x7f010018;
    public static final int imageAspectRatio = 0x7f010004;
    public static final int imageAspectRatioAdjust = 0x7f010003;
    public static final int liteMode = 0x7f01000c;
    public static final int mapType = 0x7f010006;
    public static final int uiCompass = 0x7f01000d;
    public static final int uiMapToolbar = 0x7f010015;
    public static final int uiRotateGestures = 0x7f01000e;
    public static final int uiScrollGestures = 0x7f01000f;
    public static final int uiTiltGestures = 0x7f010010;
    public static final int uiZoomControls = 0x7f010011;
    public static final int uiZoomGestures = 0x7f010012;
    public static final int useViewLifecycle = 0x7f010013;
    public static final int zOrderOnTop = 0x7f010014;
    public static final int scopeUris = 0x7f010019;
  }
  public static final class color {
    public static final int common_action_bar_splitter = 0x7f060000;
    public static final int common_google_signin_btn_text_dark_default = 0x7f060001;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f060002;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f060003;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f060004;
    public static final int common_google_signin_btn_text_light_default = 0x7f060005;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f060006;
    public static final int common_google_signin_btn_text_light_focused = 0x7f060007;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f060008;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f060009;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f06000a;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f06000b;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f06000c;
    public static final int common_plus_signin_btn_text_light_default = 0x7f06000d;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f06000e;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f06000f;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f060010;
    public static final int place_autocomplete_prediction_primary_text = 0x7f060011;
    public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f060012;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f060013;
    public static final int place_autocomplete_search_hint = 0x7f060014;
    public static final int place_autocomplete_search_text = 0x7f060015;
    public static final int place_autocomplete_separator = 0x7f060016;
    public static final int common_google_signin_btn_text_dark = 0x7f060017;
    public static final int common_google_signin_btn_text_light = 0x7f060018;
    public static final int common_plus_signin_btn_text_dark = 0x7f060019;
    public static final int common_plus_signin_btn_text_light = 0x7f06001a;
  }
  public static final class dimen {
    public static final int place_autocomplete_button_padding = 0x7f070000;
    public static final int place_autocomplete_powered_by_google_height = 0x7f070001;
    public static final int place_autocomplete_powered_by_google_start = 0x7f070002;
    public static final int place_autocomplete_prediction_height = 0x7f070003;
    public static final int place_autocomplete_prediction_horizontal_margin = 0x7f070004;
    public static final int place_autocomplete_prediction_primary_text = 0x7f070005;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f070006;
    public static final int place_autocomplete_progress_horizontal_margin = 0x7f070007;
    public static final int place_autocomplete_progress_size = 0x7f070008;
    public static final int place_autocomplete_separator_start = 0x7f070009;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f020000;
    public static final int common_google_signin_btn_icon_dark = 0x7f020001;
    public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020002;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f020003;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f020004;
    public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020005;
    public static final int common_google_signin_btn_icon_light = 0x7f020006;
    public static final int common_google_signin_btn_icon_light_disabled = 0x7f020007;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f020008;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f020009;
    public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000a;
    public static final int common_google_signin_btn_text_dark = 0x7f02000b;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f02000c;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f02000d;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f02000e;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f02000f;
    public static final int common_google_signin_btn_text_light = 0x7f020010;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f020011;
    public static final int common_google_signin_btn_text_light_focused = 0x7f020012;
    public static final int common_google_signin_btn_text_light_normal = 0x7f020013;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f020014;
    public static final int common_ic_googleplayservices = 0x7f020015;
    public static final int common_plus_signin_btn_icon_dark = 0x7f020016;
    public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020017;
    public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020018;
    public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020019;
    public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02001a;
    public static final int common_plus_signin_btn_icon_light = 0x7f02001b;
    public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02001c;
    public static final int common_plus_signin_btn_icon_light_focused = 0x7f02001d;
    public static final int common_plus_signin_btn_icon_light_normal = 0x7f02001e;
    public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02001f;
    public static final int common_plus_signin_btn_text_dark = 0x7f020020;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020021;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f020022;
    public static final int common_plus_signin_btn_text_dark_normal = 0x7f020023;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020024;
    public static final int common_plus_signin_btn_text_light = 0x7f020025;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f020026;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f020027;
    public static final int common_plus_signin_btn_text_light_normal = 0x7f020028;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f020029;
    public static final int places_ic_clear = 0x7f02002a;
    public static final int places_ic_search = 0x7f02002b;
    public static final int powered_by_google_dark = 0x7f02002c;
    public static final int powered_by_google_light = 0x7f02002d;
    public static final int sopwith_icon = 0x7f02002e;
  }
  public static final class id {
    public static final int adjust_height = 0x7f0a0000;
    public static final int adjust_width = 0x7f0a0001;
    public static final int auto = 0x7f0a000a;
    public static final int dark = 0x7f0a000b;
    public static final int hybrid = 0x7f0a0003;
    public static final int icon_only = 0x7f0a0007;
    public static final int light = 0x7f0a000c;
    public static final int none = 0x7f0a0002;
    public static final int normal = 0x7f0a0004;
    public static final int place_autocomplete_clear_button = 0x7f0a000f;
    public static final int place_autocomplete_powered_by_google = 0x7f0a0011;
    public static final int place_autocomplete_prediction_primary_text = 0x7f0a0013;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f0a0014;
    public static final int place_autocomplete_progress = 0x7f0a0012;
    public static final int place_autocomplete_search_button = 0x7f0a000d;
    public static final int place_autocomplete_search_input = 0x7f0a000e;
    public static final int place_autocomplete_separator = 0x7f0a0010;
    public static final int satellite = 0x7f0a0005;
    public static final int standard = 0x7f0a0008;
    public static final int terrain = 0x7f0a0006;
    public static final int wide = 0x7f0a0009;
  }
  public static final class integer {
    public static final int google_play_services_version = 0x7f080000;
  }
  public static final class layout {
    public static final int activity_base = 0x7f030000;
    public static final int place_autocomplete_fragment = 0x7f030001;
    public static final int place_autocomplete_item_powered_by_google = 0x7f030002;
    public static final int place_autocomplete_item_prediction = 0x7f030003;
    public static final int place_autocomplete_progress = 0x7f030004;
  }
  public static final class string {
    public static final int place_autocomplete_clear_button = 0x7f05001d;
    public static final int place_autocomplete_search_hint = 0x7f05001e;
    public static final int accept = 0x7f05001f;
    public static final int app_name = 0x7f050020;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f050021;
    public static final int auth_google_play_services_client_google_display_name = 0x7f050022;
    public static final int common_google_play_services_api_unavailable_text = 0x7f050000;
    public static final int common_google_play_services_enable_button = 0x7f050001;
    public static final int common_google_play_services_enable_text = 0x7f050002;
    public static final int common_google_play_services_enable_title = 0x7f050003;
    public static final int common_google_play_services_install_button = 0x7f050004;
    public static final int common_google_play_services_install_text_phone = 0x7f050005;
    public static final int common_google_play_services_install_text_tablet = 0x7f050006;
    public static final int common_google_play_services_install_title = 0x7f050007;
    public static final int common_google_play_services_invalid_account_text = 0x7f050008;
    public static final int common_google_play_services_invalid_account_title = 0x7f050009;
    public static final int common_google_play_services_network_error_text = 0x7f05000a;
    public static final int common_google_play_services_network_error_title = 0x7f05000b;
    public static final int common_google_play_services_notification_ticker = 0x7f05000c;
    public static final int common_google_play_services_restricted_profile_text = 0x7f05000d;
    public static final int common_google_play_services_restricted_profile_title = 0x7f05000e;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f05000f;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f050010;
    public static final int common_google_play_services_unknown_issue = 0x7f050011;
    public static final int common_google_play_services_unsupported_text = 0x7f050012;
    public static final int common_google_play_services_unsupported_title = 0x7f050013;
    public static final int common_google_play_services_update_button = 0x7f050014;
    public static final int common_google_play_services_update_text = 0x7f050015;
    public static final int common_google_play_services_update_title = 0x7f050016;
    public static final int common_google_play_services_updating_text = 0x7f050017;
    public static final int common_google_play_services_updating_title = 0x7f050018;
    public static final int common_google_play_services_wear_update_text = 0x7f050019;
    public static final int common_open_on_phone = 0x7f05001a;
    public static final int common_signin_button_text = 0x7f05001b;
    public static final int common_signin_button_text_long = 0x7f05001c;
    public static final int create_calendar_message = 0x7f050023;
    public static final int create_calendar_title = 0x7f050024;
    public static final int decline = 0x7f050025;
    public static final int hello_world = 0x7f050026;
    public static final int service_id = 0x7f050027;
    public static final int store_picture_message = 0x7f050028;
    public static final int store_picture_title = 0x7f050029;
  }
  public static final class style {
    public static final int Theme_IAPTheme = 0x7f090000;
  }
  public static final class styleable {
    /** Attributes that can be used with a AdsAttrs.
       @see #AdsAttrs_adSize
       @see #AdsAttrs_adSizes
       @see #AdsAttrs_adUnitId
     */
    public static final int[] AdsAttrs = {
      0x7f010000, 0x7f010001, 0x7f010002
    };
    /**
      <p>This symbol is the offset where the {@link R.attr#adSize}
      attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adSize = 0;
    /**
      <p>This symbol is the offset where the {@link R.attr#adSizes}
      attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adSizes = 1;
    /**
      <p>This symbol is the offset where the {@link R.attr#adUnitId}
      attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adUnitId = 2;
    /** Attributes that can be used with a LoadingImageView.
       @see #LoadingImageView_circleCrop
       @see #LoadingImageView_imageAspectRatio
       @see #LoadingImageView_imageAspectRatioAdjust
     */
    public static final int[] LoadingImageView = {
      0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
      <p>This symbol is the offset where the {@link R.attr#circleCrop}
      attribute's value can be found in the {@link #LoadingImageView} array.
     */
    public static final int LoadingImageView_circleCrop = 2;
    /**
      <p>This symbol is the offset where the {@link R.attr#imageAspectRatio}
      attribute's value can be found in the {@link #LoadingImageView} array.
     */
    public static final int LoadingImageView_imageAspectRatio = 1;
    /**
      <p>This symbol is the offset where the {@link R.attr#imageAspectRatioAdjust}
      attribute's value can be found in the {@link #LoadingImageView} array.
     */
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    /** Attributes that can be used with a MapAttrs.
       @see #MapAttrs_ambientEnabled
       @see #MapAttrs_cameraBearing
       @see #MapAttrs_cameraTargetLat
       @see #MapAttrs_cameraTargetLng
       @see #MapAttrs_cameraTilt
       @see #MapAttrs_cameraZoom
       @see #MapAttrs_liteMode
       @see #MapAttrs_mapType
       @see #MapAttrs_uiCompass
       @see #MapAttrs_uiMapToolbar
       @see #MapAttrs_uiRotateGestures
       @see #MapAttrs_uiScrollGestures
       @see #MapAttrs_uiTiltGestures
       @see #MapAttrs_uiZoomControls
       @see #MapAttrs_uiZoomGestures
       @see #MapAttrs_useViewLifecycle
       @see #MapAttrs_zOrderOnTop
     */
    public static final int[] MapAttrs = {
      0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
      0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
      0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
      0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
      0x7f010016
    };
    /**
      <p>This symbol is the offset where the {@link R.attr#ambientEnabled}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_ambientEnabled = 16;
    /**
      <p>This symbol is the offset where the {@link R.attr#cameraBearing}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraBearing = 1;
    /**
      <p>This symbol is the offset where the {@link R.attr#cameraTargetLat}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraTargetLat = 2;
    /**
      <p>This symbol is the offset where the {@link R.attr#cameraTargetLng}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraTargetLng = 3;
    /**
      <p>This symbol is the offset where the {@link R.attr#cameraTilt}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraTilt = 4;
    /**
      <p>This symbol is the offset where the {@link R.attr#cameraZoom}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraZoom = 5;
    /**
      <p>This symbol is the offset where the {@link R.attr#liteMode}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_liteMode = 6;
    /**
      <p>This symbol is the offset where the {@link R.attr#mapType}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_mapType = 0;
    /**
      <p>This symbol is the offset where the {@link R.attr#uiCompass}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiCompass = 7;
    /**
      <p>This symbol is the offset where the {@link R.attr#uiMapToolbar}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiMapToolbar = 15;
    /**
      <p>This symbol is the offset where the {@link R.attr#uiRotateGestures}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiRotateGestures = 8;
    /**
      <p>This symbol is the offset where the {@link R.attr#uiScrollGestures}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiScrollGestures = 9;
    /**
      <p>This symbol is the offset where the {@link R.attr#uiTiltGestures}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiTiltGestures = 10;
    /**
      <p>This symbol is the offset where the {@link R.attr#uiZoomControls}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiZoomControls = 11;
    /**
      <p>This symbol is the offset where the {@link R.attr#uiZoomGestures}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiZoomGestures = 12;
    /**
      <p>This symbol is the offset where the {@link R.attr#useViewLifecycle}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_useViewLifecycle = 13;
    /**
      <p>This symbol is the offset where the {@link R.attr#zOrderOnTop}
      attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_zOrderOnTop = 14;
    /** Attributes that can be used with a SignInButton.
       @see #SignInButton_buttonSize
       @see #SignInButton_colorScheme
       @see #SignInButton_scopeUris
     */
    public static final int[] SignInButton = {
      0x7f010017, 0x7f010018, 0x7f010019
    };
    /**
      <p>This symbol is the offset where the {@link R.attr#buttonSize}
      attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_buttonSize = 0;
    /**
      <p>This symbol is the offset where the {@link R.attr#colorScheme}
      attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_colorScheme = 1;
    /**
      <p>This symbol is the offset where the {@link R.attr#scopeUris}
      attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_scopeUris = 2;
  }
  public static final class raw {
    public static final int bird_1p = 0x7f040000;
    public static final int bombdrop_1p = 0x7f040001;
    public static final int bombexplosion_0p = 0x7f040002;
    public static final int engine1_3p = 0x7f040003;
    public static final int engine2_3p = 0x7f040004;
    public static final int engine3_3p = 0x7f040005;
    public static final int engine4_3p = 0x7f040006;
    public static final int gtm_analytics = 0x7f040007;
    public static final int music_gameover = 0x7f040008;
    public static final int music_loop = 0x7f040009;
    public static final int planedestroyed_0p = 0x7f04000a;
    public static final int shot1_2p = 0x7f04000b;
    public static final int shot2_2p = 0x7f04000c;
  }
}
