/*
 * Pairs each int array with int constants that give the position of every named entry in that
 * array, so an entry is read by indexing the array with its constant; for example
 * CircleImageView[CircleImageView_border_color] is 2130771987. The constants are plain positions
 * counted from 0 in declaration order, so they stay correct only while each array keeps its
 * current order and length. Within every array the values ascend. Nothing is computed at run time:
 * each constant is a literal and each array is built once when the class loads.
 */
package com.gallatix.resources;

/**
 * Styleable attribute arrays and their indices.
 */
public final class Styleable {

/**
 * Four entries, with the three smaller values first. BtgHorizontalListView_btg_dividerWidth = 3
 * reads the last element, 2130771983, so inserting a value anywhere before it would shift that
 * index.
 */
public static final int[] BtgHorizontalListView = { 16842976, 16843049,
		16843685, 2130771983 };
/**
 * These indices are compile-time constants, so Java copies their values into any class compiled
 * against them; after renumbering, those classes must be recompiled or they keep reading the old
 * positions.
 */
public static final int BtgHorizontalListView_android_fadingEdgeLength = 0;
public static final int BtgHorizontalListView_android_divider = 1;
public static final int BtgHorizontalListView_android_requiresFadingEdge = 2;
public static final int BtgHorizontalListView_btg_dividerWidth = 3;
/**
 * Two elements: index 0 reads 2130771984 and index 1 reads 2130771985; any other index used
 * directly on the array throws ArrayIndexOutOfBoundsException.
 */
public static final int[] BtgRippleView = { 2130771984, 2130771985 };
public static final int BtgRippleView_btg_rv_background = 0;
public static final int BtgRippleView_btg_rv_foreground = 1;
public static final int[] CircleImageView = { 2130771986, 2130771987 };
public static final int CircleImageView_border_width = 0;
public static final int CircleImageView_border_color = 1;
/**
 * Six consecutive values, 2130771988 to 2130771993, for indices 0 to 5;
 * CircleProgressBar_Inside_Interval = 5 is the last valid index.
 */
public static final int[] CircleProgressBar = { 2130771988, 2130771989,
		2130771990, 2130771991, 2130771992, 2130771993 };
public static final int CircleProgressBar_max = 0;
public static final int CircleProgressBar_fill = 1;
public static final int CircleProgressBar_Paint_Width = 2;
public static final int CircleProgressBar_Paint_Color = 3;
public static final int CircleProgressBar_Other_Paint_Color = 4;
public static final int CircleProgressBar_Inside_Interval = 5;
public static final int[] DownChoceView = { 2130771994, 2130771995 };
public static final int DownChoceView_edit_can_input = 0;
public static final int DownChoceView_text_hind_content = 1;
/**
 * Seven consecutive values, so index n reads 2130771996 + n;
 * FormLineItemView_form_line_item_right_text_background = 6 gives 2130772002.
 */
public static final int[] FormLineItemView = { 2130771996, 2130771997,
		2130771998, 2130771999, 2130772000, 2130772001, 2130772002 };
public static final int FormLineItemView_form_line_item_title = 0;
public static final int FormLineItemView_form_line_item_messege = 1;
public static final int FormLineItemView_form_line_item_icon = 2;
public static final int FormLineItemView_form_line_item_line = 3;
public static final int FormLineItemView_form_line_item_left_text = 4;
public static final int FormLineItemView_form_line_item_right_text = 5;
public static final int FormLineItemView_form_line_item_right_text_background = 6;
/**
 * Starts right after FormLineItemView's last value: six entries, 2130772003 to 2130772008, for
 * indices 0 to 5.
 */
public static final int[] FormLineView = { 2130772003, 2130772004, 2130772005,
		2130772006, 2130772007, 2130772008 };
public static final int FormLineView_formLine_editHint = 0;
public static final int FormLineView_formLine_editInputType = 1;
public static final int FormLineView_formLine_textContent = 2;
public static final int FormLineView_formLine_textVisibility = 3;
public static final int FormLineView_formLine_editIcon = 4;
public static final int FormLineView_formLine_editBorder = 5;
/**
 * Its first value, 2130771977, is also the first element of FroadLineTextEditView, and both groups
 * name index 0 froad_line_requiredVisibility, so index 0 in either group reads the same number.
 */
public static final int[] FroadLineRootView = { 2130771977, 2130771978 };
public static final int FroadLineRootView_froad_line_requiredVisibility = 0;
public static final int FroadLineRootView_froad_line_textContent = 1;
/**
 * Not consecutive: index 0 reuses 2130771977 while indices 1 to 3 read 2130772009 to 2130772011,
 * so the value cannot be worked out from the index; use the constants.
 */
public static final int[] FroadLineTextEditView = { 2130771977, 2130772009,
		2130772010, 2130772011 };
public static final int FroadLineTextEditView_froad_line_requiredVisibility = 0;
public static final int FroadLineTextEditView_froad_line_editHint = 1;
public static final int FroadLineTextEditView_froad_line_editInputType = 2;
public static final int FroadLineTextEditView_froad_line_editPassword = 3;
/**
 * Single-element array; 0 is the only valid index.
 */
public static final int[] FroadLineTextSpinnerView = { 2130772012 };
public static final int FroadLineTextSpinnerView_froad_line_spinnerItemStyle = 0;
/**
 * Indices 0 and 1 read 2130771979 and 2130771980.
 */
public static final int[] FroadLineTextTextView = { 2130771979, 2130771980 };
public static final int FroadLineTextTextView_froad_line_textContentLeft = 0;
public static final int FroadLineTextTextView_froad_line_textContentRight = 1;
/**
 * Largest group: 25 consecutive values, so index n reads 2130772013 + n.
 * GenericDraweeView_roundingBorderPadding = 24 reads 2130772037, the final element, and 25 would
 * be out of range.
 */
public static final int[] GenericDraweeView = { 2130772013, 2130772014,
		2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020,
		2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026,
		2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032,
		2130772033, 2130772034, 2130772035, 2130772036, 2130772037 };
public static final int GenericDraweeView_fadeDuration = 0;
public static final int GenericDraweeView_viewAspectRatio = 1;
public static final int GenericDraweeView_placeholderImage = 2;
public static final int GenericDraweeView_placeholderImageScaleType = 3;
public static final int GenericDraweeView_retryImage = 4;
public static final int GenericDraweeView_retryImageScaleType = 5;
public static final int GenericDraweeView_failureImage = 6;
public static final int GenericDraweeView_failureImageScaleType = 7;
public static final int GenericDraweeView_progressBarImage = 8;
public static final int GenericDraweeView_progressBarImageScaleType = 9;
public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
public static final int GenericDraweeView_actualImageScaleType = 11;
public static final int GenericDraweeView_backgroundImage = 12;
public static final int GenericDraweeView_overlayImage = 13;
public static final int GenericDraweeView_pressedStateOverlayImage = 14;
/**
 * Indices 15 to 24 continue the same sequence; for example GenericDraweeView_roundTopLeft = 17
 * reads 2130772013 + 17 = 2130772030.
 */
public static final int GenericDraweeView_roundAsCircle = 15;
public static final int GenericDraweeView_roundedCornerRadius = 16;
public static final int GenericDraweeView_roundTopLeft = 17;
public static final int GenericDraweeView_roundTopRight = 18;
public static final int GenericDraweeView_roundBottomRight = 19;
public static final int GenericDraweeView_roundBottomLeft = 20;
public static final int GenericDraweeView_roundWithOverlayColor = 21;
public static final int GenericDraweeView_roundingBorderWidth = 22;
public static final int GenericDraweeView_roundingBorderColor = 23;
public static final int GenericDraweeView_roundingBorderPadding = 24;
/**
 * Ten values, 2130772038 to 2130772047, for indices 0 to 9;
 * IconRoundCornerProgress_rcIconBackgroundColor = 9 reads 2130772047.
 */
public static final int[] IconRoundCornerProgress = { 2130772038, 2130772039,
		2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045,
		2130772046, 2130772047 };
public static final int IconRoundCornerProgress_rcIconSrc = 0;
public static final int IconRoundCornerProgress_rcIconSize = 1;
public static final int IconRoundCornerProgress_rcIconWidth = 2;
public static final int IconRoundCornerProgress_rcIconHeight = 3;
public static final int IconRoundCornerProgress_rcIconPadding = 4;
public static final int IconRoundCornerProgress_rcIconPaddingLeft = 5;
public static final int IconRoundCornerProgress_rcIconPaddingRight = 6;
public static final int IconRoundCornerProgress_rcIconPaddingTop = 7;
public static final int IconRoundCornerProgress_rcIconPaddingBottom = 8;
public static final int IconRoundCornerProgress_rcIconBackgroundColor = 9;
public static final int[] ImageWithTextView = { 2130772048, 2130772049 };
public static final int ImageWithTextView_imagetext_image_icon = 0;
public static final int ImageWithTextView_imagetext_text_msg = 1;
/**
 * Same layout as FroadLineRootView but with its own values: 2130771981 at index 0 is shared with
 * LineTextEditView's index 0, and both are named line_requiredVisibility.
 */
public static final int[] LineRootView = { 2130771981, 2130771982 };
public static final int LineRootView_line_requiredVisibility = 0;
public static final int LineRootView_line_textContent = 1;
/**
 * Index 0 reuses 2130771981 and indices 1 to 3 read 2130772050 to 2130772052, which mirrors the
 * FroadLineTextEditView layout.
 */
public static final int[] LineTextEditView = { 2130771981, 2130772050,
		2130772051, 2130772052 };
public static final int LineTextEditView_line_requiredVisibility = 0;
public static final int LineTextEditView_line_editHint = 1;
public static final int LineTextEditView_line_editInputType = 2;
public static final int LineTextEditView_line_editPassword = 3;
public static final int[] LineTextSpinnerView = { 2130772053 };
public static final int LineTextSpinnerView_line_spinnerItemStyle = 0;
/**
 * Eighteen consecutive values for indices 0 to 17; Preference_key = 9 reads 2130772054 + 9 =
 * 2130772063.
 */
public static final int[] Preference = { 2130772054, 2130772055, 2130772056,
		2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062,
		2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068,
		2130772069, 2130772070, 2130772071 };
public static final int Preference_title = 0;
public static final int Preference_enabled = 1;
public static final int Preference_persistent = 2;
public static final int Preference_titleCondensed = 3;
public static final int Preference_alphabeticShortcut = 4;
public static final int Preference_numericShortcut = 5;
public static final int Preference_checkable = 6;
public static final int Preference_selectable = 7;
public static final int Preference_orderingFromXml = 8;
public static final int Preference_key = 9;
public static final int Preference_summary = 10;
public static final int Preference_order = 11;
public static final int Preference_widgetLayout = 12;
public static final int Preference_dependency = 13;
public static final int Preference_defaultValue = 14;
public static final int Preference_shouldDisableView = 15;
public static final int Preference_summaryOn = 16;
public static final int Preference_summaryOff = 17;
/**
 * Five values, 2130772072 to 2130772076, for indices 0 to 4; ProfitBackItemView_profit_img_src = 4
 * reads the last one.
 */
public static final int[] ProfitBackItemView = { 2130772072, 2130772073,
		2130772074, 2130772075, 2130772076 };
public static final int ProfitBackItemView_profit_title = 0;
public static final int ProfitBackItemView_profit_title_size = 1;
public static final int ProfitBackItemView_profit_title_color = 2;
public static final int ProfitBackItemView_profit_body = 3;
public static final int ProfitBackItemView_profit_img_src = 4;
/**
 * Seven values, 2130772077 to 2130772083. The index order matches RadioCheckView, so
 * RadioCheckView_sys_radio_ifcan_check and RadioCheckTextSmallView_sys_radio_ifcan_check_small are
 * both 4, yet they read different values: 2130772098 and 2130772081.
 */
public static final int[] RadioCheckTextSmallView = { 2130772077, 2130772078,
		2130772079, 2130772080, 2130772081, 2130772082, 2130772083 };
public static final int RadioCheckTextSmallView_sys_radio_checked_icon_small = 0;
public static final int RadioCheckTextSmallView_sys_radio_nochecked_icon_small = 1;
public static final int RadioCheckTextSmallView_sys_radio_checked_messege_small = 2;
public static final int RadioCheckTextSmallView_sys_radio_noChecked_messege_small = 3;
public static final int RadioCheckTextSmallView_sys_radio_ifcan_check_small = 4;
public static final int RadioCheckTextSmallView_sys_radio_checked_text_color_small = 5;
public static final int RadioCheckTextSmallView_sys_radio_nochecked_text_color_small = 6;
/**
 * Ten values, 2130772084 to 2130772093. Title entries sit at indices 4 and 5, so from ifcan_check
 * onward the indices are two higher than in RadioCheckView (6 versus 4), and
 * RadioCheckTextView_sys_radio_all = 9 is the last.
 */
public static final int[] RadioCheckTextView = { 2130772084, 2130772085,
		2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091,
		2130772092, 2130772093 };
public static final int RadioCheckTextView_sys_radio_checked_icon_text = 0;
public static final int RadioCheckTextView_sys_radio_nochecked_icon_text = 1;
public static final int RadioCheckTextView_sys_radio_checked_messege_text = 2;
public static final int RadioCheckTextView_sys_radio_nochecked_messege_text = 3;
public static final int RadioCheckTextView_sys_radio_checked_title_text = 4;
public static final int RadioCheckTextView_sys_radio_nochecked_title_text = 5;
public static final int RadioCheckTextView_sys_radio_ifcan_check_text = 6;
public static final int RadioCheckTextView_sys_radio_checked_text_color_text = 7;
public static final int RadioCheckTextView_sys_radio_nochecked_text_color_text = 8;
public static final int RadioCheckTextView_sys_radio_all = 9;
/**
 * Seven values, 2130772094 to 2130772100, for indices 0 to 6, in the same order as
 * RadioCheckTextSmallView.
 */
public static final int[] RadioCheckView = { 2130772094, 2130772095,
		2130772096, 2130772097, 2130772098, 2130772099, 2130772100 };
public static final int RadioCheckView_sys_radio_checked_icon = 0;
public static final int RadioCheckView_sys_radio_nochecked_icon = 1;
public static final int RadioCheckView_sys_radio_checked_messege = 2;
public static final int RadioCheckView_sys_radio_noChecked_messege = 3;
public static final int RadioCheckView_sys_radio_ifcan_check = 4;
public static final int RadioCheckView_sys_radio_checked_text_color = 5;
public static final int RadioCheckView_sys_radio_nochecked_text_color = 6;
/**
 * Nine values for indices 0 to 8; RoundCornerProgress_rcMax = 2 reads 2130772101 + 2 = 2130772103.
 */
public static final int[] RoundCornerProgress = { 2130772101, 2130772102,
		2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108,
		2130772109 };
public static final int RoundCornerProgress_rcReverse = 0;
public static final int RoundCornerProgress_rcProgress = 1;
public static final int RoundCornerProgress_rcMax = 2;
public static final int RoundCornerProgress_rcSecondaryProgress = 3;
public static final int RoundCornerProgress_rcBackgroundPadding = 4;
public static final int RoundCornerProgress_rcRadius = 5;
public static final int RoundCornerProgress_rcProgressColor = 6;
public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;
public static final int RoundCornerProgress_rcBackgroundColor = 8;
/**
 * Fourteen consecutive values, so index n reads 2130772110 + n; SlidingMenu_shadowWidth = 9 reads
 * 2130772119.
 */
public static final int[] SlidingMenu = { 2130772110, 2130772111, 2130772112,
		2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118,
		2130772119, 2130772120, 2130772121, 2130772122, 2130772123 };
public static final int SlidingMenu_mode = 0;
public static final int SlidingMenu_viewAbove = 1;
public static final int SlidingMenu_viewBehind = 2;
public static final int SlidingMenu_behindOffset = 3;
public static final int SlidingMenu_behindWidth = 4;
public static final int SlidingMenu_behindScrollScale = 5;
public static final int SlidingMenu_touchModeAbove = 6;
public static final int SlidingMenu_touchModeBehind = 7;
public static final int SlidingMenu_shadowDrawable = 8;
public static final int SlidingMenu_shadowWidth = 9;
public static final int SlidingMenu_fadeEnabled = 10;
public static final int SlidingMenu_fadeDegree = 11;
public static final int SlidingMenu_selectorEnabled = 12;
public static final int SlidingMenu_selectorDrawable = 13;
/**
 * Single element: index 0 reads 2130772124.
 */
public static final int[] StepsViewIndicator = { 2130772124 };
public static final int StepsViewIndicator_numOfSteps = 0;
/**
 * Four values, 2130772125 to 2130772128, for indices 0 to 3.
 */
public static final int[] TextRoundCornerProgress = { 2130772125, 2130772126,
		2130772127, 2130772128 };
public static final int TextRoundCornerProgress_rcTextProgressColor = 0;
public static final int TextRoundCornerProgress_rcTextProgressSize = 1;
public static final int TextRoundCornerProgress_rcTextProgressMargin = 2;
public static final int TextRoundCornerProgress_rcTextProgress = 3;
/**
 * Indices 0 and 1 read 2130772129 and 2130772130.
 */
public static final int[] TwoHorizontalButtons = { 2130772129, 2130772130 };
public static final int TwoHorizontalButtons_buttons_textLeft = 0;
public static final int TwoHorizontalButtons_buttons_textRight = 1;
/**
 * The only group whose name starts in lower case. Eight values, 2130772131 to 2130772138, for
 * indices 0 to 7, so gridPasswordView_passwordType = 7 reads 2130772138, the highest value in the
 * class.
 */
public static final int[] gridPasswordView = { 2130772131, 2130772132,
		2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138 };
public static final int gridPasswordView_textColor = 0;
public static final int gridPasswordView_textSize = 1;
public static final int gridPasswordView_lineColor = 2;
public static final int gridPasswordView_gridColor = 3;
public static final int gridPasswordView_lineWidth = 4;
public static final int gridPasswordView_passwordLength = 5;
public static final int gridPasswordView_passwordTransformation = 6;
public static final int gridPasswordView_passwordType = 7;
}
