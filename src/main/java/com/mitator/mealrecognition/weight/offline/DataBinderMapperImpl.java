/*
 * Maps Android layout resource ids and view tags to this module's data-binding classes, for use by
 * the androidx data-binding runtime. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout id into a
 * local number from 1 to 57. getDataBinder then switches on that number and compares the root
 * view's tag string to pick the default or the portrait binding class, throwing when the tag does
 * not fit. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All tables are static and filled once in static initializers, and
 * collectDependencies hands the runtime five further mappers to consult as well.
 */
package com.mitator.mealrecognition.weight.offline;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityChuangxiangStyleRecognizeCustomBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityExquisiteStyleRecognizeCustomBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperAdminBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperFunctionBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperUserBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityNonAiModeBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityRecognizeCustomBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityRecognizeCustomPortBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingAdvancedBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingLianhuaQuickSetupBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingPricingBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsAboutAuthorizationManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsAboutBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsBarcodeBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsBarcodeBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsCamerasBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsCamerasBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDataManagerSyncDeviceListBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDatasManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayBackgroundBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayBackgroundBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDmallManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHelperManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsLabelAddNewModelBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsLabelEditorBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsLabelEditorBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsLianhuaProductManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsPrintBarcodeConfigurationCenterBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsProductSeaechImageBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsProductServiceManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsQuickLearningBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsQuickLearningBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsRecognizedFilterWordsManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsRecognizedManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsSalesStatisticsBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsSearchInputBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.BatchUpdateShelfLifeRecyclerItemBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerView2BindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerViewBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerViewNoPhotoBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangRightFragmentTabKeyboardBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerView2BindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerView2BindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewNoPhotoBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewNoPhotoBindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ExquisiteItemRecognizeRecyclerViewBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ExquisiteItemRecognizeRecyclerViewNoPhotoBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.FragmentBatchUpdateShelfLifeBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.FragmentDishesManager2BindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.FragmentDishesManager2BindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyBarcodeBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyImageBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyLabelBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiQrcodeBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiTextBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyQrcodeBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyTextBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.MainItemManagerRecyclerView2BindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.MainItemManagerRecyclerView2BindingPortImpl;
import com.mitator.mealrecognition.weight.offline.databinding.NoAiRecycleItemBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.NonAiModeRecyclerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so each public method here fills in part of the library contract. A
 * return of null or 0 means this mapper has no answer for that layout, tag or id, which leaves the
 * lookup to the other mappers listed by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder relies on that and treats any result not above 0 as a layout it does not
   * handle. The numbers run from 1 to 57 in the alphabetical order of the layout names. They only
   * need to be distinct, since they serve as switch labels and never leave this class.
   */
  private static final int LAYOUT_ACTIVITYCHUANGXIANGSTYLERECOGNIZECUSTOM = 1;

  private static final int LAYOUT_ACTIVITYEXQUISITESTYLERECOGNIZECUSTOM = 2;

  private static final int LAYOUT_ACTIVITYHELPERADMIN = 3;

  private static final int LAYOUT_ACTIVITYHELPERFUNCTION = 4;

  private static final int LAYOUT_ACTIVITYHELPERUSER = 5;

  private static final int LAYOUT_ACTIVITYNONAIMODE = 6;

  private static final int LAYOUT_ACTIVITYRECOGNIZECUSTOM = 7;

  /**
   * Despite the suffix, activity_recognize_custom_port is its own layout, with its own number and
   * a plain layout/ tag. It is not a portrait variant of activity_recognize_custom, and the two
   * are matched in separate switch cases.
   */
  private static final int LAYOUT_ACTIVITYRECOGNIZECUSTOMPORT = 8;

  private static final int LAYOUT_ACTIVITYSETTINGADVANCED = 9;

  private static final int LAYOUT_ACTIVITYSETTINGLIANHUAQUICKSETUP = 10;

  private static final int LAYOUT_ACTIVITYSETTINGPRICING = 11;

  private static final int LAYOUT_ACTIVITYSETTINGQUICKSETUP = 12;

  private static final int LAYOUT_ACTIVITYSETTINGSABOUT = 13;

  private static final int LAYOUT_ACTIVITYSETTINGSABOUTAUTHORIZATIONMANAGER = 14;

  /**
   * This is one of eleven layouts that exist in both a default and a layout-port variant. Both
   * variants share this single number and R.layout id, and getDataBinder tells them apart only by
   * the root view's tag. The others are cameras, display background, header, label editor, quick
   * learning, the three custom recognize item views, fragment_dishes_manager2 and
   * main_item_manager_recycler_view2.
   */
  private static final int LAYOUT_ACTIVITYSETTINGSBARCODE = 15;

  private static final int LAYOUT_ACTIVITYSETTINGSCAMERAS = 16;

  private static final int LAYOUT_ACTIVITYSETTINGSDATAMANAGERSYNCDEVICEADDITEM = 17;

  private static final int LAYOUT_ACTIVITYSETTINGSDATAMANAGERSYNCDEVICELIST = 18;

  private static final int LAYOUT_ACTIVITYSETTINGSDATASMANAGER = 19;

  private static final int LAYOUT_ACTIVITYSETTINGSDISPLAYBACKGROUND = 20;

  private static final int LAYOUT_ACTIVITYSETTINGSDISPLAYMANAGER = 21;

  private static final int LAYOUT_ACTIVITYSETTINGSDMALLMANAGER = 22;

  private static final int LAYOUT_ACTIVITYSETTINGSHEADER = 23;

  private static final int LAYOUT_ACTIVITYSETTINGSHELPERMANAGER = 24;

  private static final int LAYOUT_ACTIVITYSETTINGSLABELADDNEWMODEL = 25;

  private static final int LAYOUT_ACTIVITYSETTINGSLABELEDITOR = 26;

  private static final int LAYOUT_ACTIVITYSETTINGSLIANHUAPRODUCTMANAGER = 27;

  private static final int LAYOUT_ACTIVITYSETTINGSPRINTBARCODECONFIGURATIONCENTER = 28;

  private static final int LAYOUT_ACTIVITYSETTINGSPRODUCTSEAECHIMAGE = 29;

  private static final int LAYOUT_ACTIVITYSETTINGSPRODUCTSERVICEMANAGER = 30;

  private static final int LAYOUT_ACTIVITYSETTINGSQUICKLEARNING = 31;

  private static final int LAYOUT_ACTIVITYSETTINGSRECOGNIZEDFILTERWORDSMANAGER = 32;

  private static final int LAYOUT_ACTIVITYSETTINGSRECOGNIZEDMANAGER = 33;

  private static final int LAYOUT_ACTIVITYSETTINGSSALESSTATISTICS = 34;

  private static final int LAYOUT_ACTIVITYSETTINGSSEARCHINPUT = 35;

  /**
   * Numbers 1 to 35 are the activity layouts. From here the numbering continues alphabetically
   * over the remaining item, keyboard, fragment and include layouts.
   */
  private static final int LAYOUT_BATCHUPDATESHELFLIFERECYCLERITEM = 36;

  private static final int LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEW = 37;

  private static final int LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEW2 = 38;

  private static final int LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEWNOPHOTO = 39;

  private static final int LAYOUT_CHUANGXIANGRIGHTFRAGMENTTABKEYBOARD = 40;

  private static final int LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEW = 41;

  private static final int LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEW2 = 42;

  private static final int LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEWNOPHOTO = 43;

  private static final int LAYOUT_EXQUISITEITEMRECOGNIZERECYCLERVIEW = 44;

  private static final int LAYOUT_EXQUISITEITEMRECOGNIZERECYCLERVIEWNOPHOTO = 45;

  private static final int LAYOUT_FRAGMENTBATCHUPDATESHELFLIFE = 46;

  private static final int LAYOUT_FRAGMENTDISHESMANAGER2 = 47;

  /**
   * Numbers 48 to 54 are the seven label-editor property layouts, and each has only a default
   * variant.
   */
  private static final int LAYOUT_INCLUDELABELEDITORPROPERTYBARCODE = 48;

  private static final int LAYOUT_INCLUDELABELEDITORPROPERTYIMAGE = 49;

  private static final int LAYOUT_INCLUDELABELEDITORPROPERTYLABEL = 50;

  private static final int LAYOUT_INCLUDELABELEDITORPROPERTYMULTIQRCODE = 51;

  private static final int LAYOUT_INCLUDELABELEDITORPROPERTYMULTITEXT = 52;

  private static final int LAYOUT_INCLUDELABELEDITORPROPERTYQRCODE = 53;

  private static final int LAYOUT_INCLUDELABELEDITORPROPERTYTEXT = 54;

  private static final int LAYOUT_MAINITEMMANAGERRECYCLERVIEW2 = 55;

  private static final int LAYOUT_NOAIRECYCLEITEM = 56;

  /**
   * The highest number, 57, equals the count of distinct layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_NONAIMODERECYCLERVIEW = 57;

  /**
   * Turns an R.layout id into one of the local numbers above; keys are resource ids and values run
   * from 1 to 57. Sizing it at 57 up front lets the 57 puts in the static block fit without the
   * array growing. The field is public and mutable, but this class only writes to it in that
   * block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read it. Each
    // layout gets one entry even when it has a portrait variant, because both variants share one
    // resource id. A new layout needs a constant above, an entry here, a switch case and a tag
    // entry in InnerLayoutIdLookup; without them its lookups return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chuangxiang_style_recognize_custom, LAYOUT_ACTIVITYCHUANGXIANGSTYLERECOGNIZECUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exquisite_style_recognize_custom, LAYOUT_ACTIVITYEXQUISITESTYLERECOGNIZECUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helper_admin, LAYOUT_ACTIVITYHELPERADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helper_function, LAYOUT_ACTIVITYHELPERFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helper_user, LAYOUT_ACTIVITYHELPERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_non_ai_mode, LAYOUT_ACTIVITYNONAIMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recognize_custom, LAYOUT_ACTIVITYRECOGNIZECUSTOM);
    // The _port layout gets an entry of its own, keyed by its own resource id, like any other
    // single-variant layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recognize_custom_port, LAYOUT_ACTIVITYRECOGNIZECUSTOMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_advanced, LAYOUT_ACTIVITYSETTINGADVANCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_lianhua_quick_setup, LAYOUT_ACTIVITYSETTINGLIANHUAQUICKSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_pricing, LAYOUT_ACTIVITYSETTINGPRICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_quick_setup, LAYOUT_ACTIVITYSETTINGQUICKSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_about, LAYOUT_ACTIVITYSETTINGSABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_about_authorization_manager, LAYOUT_ACTIVITYSETTINGSABOUTAUTHORIZATIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_barcode, LAYOUT_ACTIVITYSETTINGSBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_cameras, LAYOUT_ACTIVITYSETTINGSCAMERAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_data_manager_sync_device_add_item, LAYOUT_ACTIVITYSETTINGSDATAMANAGERSYNCDEVICEADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_data_manager_sync_device_list, LAYOUT_ACTIVITYSETTINGSDATAMANAGERSYNCDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_datas_manager, LAYOUT_ACTIVITYSETTINGSDATASMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_display_background, LAYOUT_ACTIVITYSETTINGSDISPLAYBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_display_manager, LAYOUT_ACTIVITYSETTINGSDISPLAYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_dmall_manager, LAYOUT_ACTIVITYSETTINGSDMALLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_header, LAYOUT_ACTIVITYSETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_helper_manager, LAYOUT_ACTIVITYSETTINGSHELPERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_label_add_new_model, LAYOUT_ACTIVITYSETTINGSLABELADDNEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_label_editor, LAYOUT_ACTIVITYSETTINGSLABELEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_lianhua_product_manager, LAYOUT_ACTIVITYSETTINGSLIANHUAPRODUCTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_print_barcode_configuration_center, LAYOUT_ACTIVITYSETTINGSPRINTBARCODECONFIGURATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_product_seaech_image, LAYOUT_ACTIVITYSETTINGSPRODUCTSEAECHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_product_service_manager, LAYOUT_ACTIVITYSETTINGSPRODUCTSERVICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_quick_learning, LAYOUT_ACTIVITYSETTINGSQUICKLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_recognized_filter_words_manager, LAYOUT_ACTIVITYSETTINGSRECOGNIZEDFILTERWORDSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_recognized_manager, LAYOUT_ACTIVITYSETTINGSRECOGNIZEDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_sales_statistics, LAYOUT_ACTIVITYSETTINGSSALESSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_search_input, LAYOUT_ACTIVITYSETTINGSSEARCHINPUT);
    // Item, keyboard, fragment and include layouts go through exactly the same table as the
    // activity layouts, and nothing in the lookup tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.batch_update_shelf_life_recycler_item, LAYOUT_BATCHUPDATESHELFLIFERECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chuangxiang_item_recognize_recycler_view, LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chuangxiang_item_recognize_recycler_view2, LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chuangxiang_item_recognize_recycler_view_no_photo, LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEWNOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chuangxiang_right_fragment_tab_keyboard, LAYOUT_CHUANGXIANGRIGHTFRAGMENTTABKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_item_recognize_recycler_view, LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_item_recognize_recycler_view2, LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_item_recognize_recycler_view_no_photo, LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEWNOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exquisite_item_recognize_recycler_view, LAYOUT_EXQUISITEITEMRECOGNIZERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exquisite_item_recognize_recycler_view_no_photo, LAYOUT_EXQUISITEITEMRECOGNIZERECYCLERVIEWNOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_batch_update_shelf_life, LAYOUT_FRAGMENTBATCHUPDATESHELFLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dishes_manager2, LAYOUT_FRAGMENTDISHESMANAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_label_editor_property_barcode, LAYOUT_INCLUDELABELEDITORPROPERTYBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_label_editor_property_image, LAYOUT_INCLUDELABELEDITORPROPERTYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_label_editor_property_label, LAYOUT_INCLUDELABELEDITORPROPERTYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_label_editor_property_multi_qrcode, LAYOUT_INCLUDELABELEDITORPROPERTYMULTIQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_label_editor_property_multi_text, LAYOUT_INCLUDELABELEDITORPROPERTYMULTITEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_label_editor_property_qrcode, LAYOUT_INCLUDELABELEDITORPROPERTYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_label_editor_property_text, LAYOUT_INCLUDELABELEDITORPROPERTYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_manager_recycler_view2, LAYOUT_MAINITEMMANAGERRECYCLERVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_ai_recycle_item, LAYOUT_NOAIRECYCLEITEM);
    // This is the last of the 57 puts, which matches the capacity the array was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.non_ai_mode_recycler_view, LAYOUT_NONAIMODERECYCLERVIEW);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when the layout id is not
   * one of the 57 in INTERNAL_LAYOUT_ID_LOOKUP, and throws RuntimeException when a known layout's
   * root has no tag. It throws IllegalArgumentException when the tag does not name a variant of
   * the expected layout. Otherwise it constructs the matching binding class from the given
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block, including 0, comes back as 0 from SparseIntArray.get.
    // For example, R.layout.activity_helper_admin gives 3 and lands in the
    // LAYOUT_ACTIVITYHELPERADMIN case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Requiring a positive number keeps the tag checks away from layouts this mapper does not own.
    // Those fall straight through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The code expects the root's tag to be a string of the form layout/<name>_0 or
      // layout-port/<name>_0. That tag is the only way it tells which resource variant was
      // inflated, since both variants share one layout id.
      final Object tag = view.getTag();
      // Checked once for every known layout before the switch, so each case below only has to
      // compare strings against a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact strings for its layout and returns on the first
      // match. A tag from some other layout, or a non-string tag, reaches the throw at the end of
      // the case. So once a known layout gets here, this method returns a binding or throws, never
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHUANGXIANGSTYLERECOGNIZECUSTOM: {
          // The literal sits on the left of equals, so a tag of any type can be compared, and a
          // non-String tag such as an Integer just fails to match.
          if ("layout/activity_chuangxiang_style_recognize_custom_0".equals(tag)) {
            return new ActivityChuangxiangStyleRecognizeCustomBindingImpl(component, view);
          }
          // The message names the expected layout and includes the received tag. For example, a
          // view tagged layout/activity_helper_user_0 passed with the
          // activity_chuangxiang_style_recognize_custom id fails here instead of building the
          // wrong binding class.
          throw new IllegalArgumentException("The tag for activity_chuangxiang_style_recognize_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXQUISITESTYLERECOGNIZECUSTOM: {
          if ("layout/activity_exquisite_style_recognize_custom_0".equals(tag)) {
            return new ActivityExquisiteStyleRecognizeCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exquisite_style_recognize_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPERADMIN: {
          if ("layout/activity_helper_admin_0".equals(tag)) {
            return new ActivityHelperAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helper_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPERFUNCTION: {
          if ("layout/activity_helper_function_0".equals(tag)) {
            return new ActivityHelperFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helper_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPERUSER: {
          if ("layout/activity_helper_user_0".equals(tag)) {
            return new ActivityHelperUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helper_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNONAIMODE: {
          if ("layout/activity_non_ai_mode_0".equals(tag)) {
            return new ActivityNonAiModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_non_ai_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOGNIZECUSTOM: {
          if ("layout/activity_recognize_custom_0".equals(tag)) {
            return new ActivityRecognizeCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recognize_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOGNIZECUSTOMPORT: {
          // Only the plain layout/ tag is accepted here. Unlike the two-variant cases below, this
          // layout has a single variant whose name merely ends in _port.
          if ("layout/activity_recognize_custom_port_0".equals(tag)) {
            return new ActivityRecognizeCustomPortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recognize_custom_port is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGADVANCED: {
          if ("layout/activity_setting_advanced_0".equals(tag)) {
            return new ActivitySettingAdvancedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_advanced is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLIANHUAQUICKSETUP: {
          if ("layout/activity_setting_lianhua_quick_setup_0".equals(tag)) {
            return new ActivitySettingLianhuaQuickSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_lianhua_quick_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPRICING: {
          if ("layout/activity_setting_pricing_0".equals(tag)) {
            return new ActivitySettingPricingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_pricing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGQUICKSETUP: {
          if ("layout/activity_setting_quick_setup_0".equals(tag)) {
            return new ActivitySettingQuickSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_quick_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSABOUT: {
          if ("layout/activity_settings_about_0".equals(tag)) {
            return new ActivitySettingsAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSABOUTAUTHORIZATIONMANAGER: {
          if ("layout/activity_settings_about_authorization_manager_0".equals(tag)) {
            return new ActivitySettingsAboutAuthorizationManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_about_authorization_manager is invalid. Received: " + tag);
        }
        // Two variants share this case. A root tagged layout-port/ gets the BindingPortImpl class,
        // and one tagged layout/ gets the BindingImpl class.
        case  LAYOUT_ACTIVITYSETTINGSBARCODE: {
          // The two tags differ only in their prefix, so at most one can match, and the order of
          // the two checks never changes the result.
          if ("layout-port/activity_settings_barcode_0".equals(tag)) {
            return new ActivitySettingsBarcodeBindingPortImpl(component, view);
          }
          if ("layout/activity_settings_barcode_0".equals(tag)) {
            return new ActivitySettingsBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSCAMERAS: {
          // Same two-variant rule as the barcode case, with the portrait tag tested first.
          if ("layout-port/activity_settings_cameras_0".equals(tag)) {
            return new ActivitySettingsCamerasBindingPortImpl(component, view);
          }
          if ("layout/activity_settings_cameras_0".equals(tag)) {
            return new ActivitySettingsCamerasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_cameras is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSDATAMANAGERSYNCDEVICEADDITEM: {
          if ("layout/activity_settings_data_manager_sync_device_add_item_0".equals(tag)) {
            return new ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_data_manager_sync_device_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSDATAMANAGERSYNCDEVICELIST: {
          if ("layout/activity_settings_data_manager_sync_device_list_0".equals(tag)) {
            return new ActivitySettingsDataManagerSyncDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_data_manager_sync_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSDATASMANAGER: {
          if ("layout/activity_settings_datas_manager_0".equals(tag)) {
            return new ActivitySettingsDatasManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_datas_manager is invalid. Received: " + tag);
        }
        // Display background follows the same portrait-first check as the barcode and cameras
        // cases.
        case  LAYOUT_ACTIVITYSETTINGSDISPLAYBACKGROUND: {
          if ("layout-port/activity_settings_display_background_0".equals(tag)) {
            return new ActivitySettingsDisplayBackgroundBindingPortImpl(component, view);
          }
          if ("layout/activity_settings_display_background_0".equals(tag)) {
            return new ActivitySettingsDisplayBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_display_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSDISPLAYMANAGER: {
          if ("layout/activity_settings_display_manager_0".equals(tag)) {
            return new ActivitySettingsDisplayManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_display_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSDMALLMANAGER: {
          if ("layout/activity_settings_dmall_manager_0".equals(tag)) {
            return new ActivitySettingsDmallManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_dmall_manager is invalid. Received: " + tag);
        }
        // The header layout has both variants too, with the portrait tag tested first.
        case  LAYOUT_ACTIVITYSETTINGSHEADER: {
          if ("layout-port/activity_settings_header_0".equals(tag)) {
            return new ActivitySettingsHeaderBindingPortImpl(component, view);
          }
          if ("layout/activity_settings_header_0".equals(tag)) {
            return new ActivitySettingsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSHELPERMANAGER: {
          if ("layout/activity_settings_helper_manager_0".equals(tag)) {
            return new ActivitySettingsHelperManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_helper_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSLABELADDNEWMODEL: {
          if ("layout/activity_settings_label_add_new_model_0".equals(tag)) {
            return new ActivitySettingsLabelAddNewModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_label_add_new_model is invalid. Received: " + tag);
        }
        // Same two-variant rule, with the default tag tested before the portrait one. Because a
        // tag can equal only one of the two strings, either order gives the same binding.
        case  LAYOUT_ACTIVITYSETTINGSLABELEDITOR: {
          if ("layout/activity_settings_label_editor_0".equals(tag)) {
            return new ActivitySettingsLabelEditorBindingImpl(component, view);
          }
          if ("layout-port/activity_settings_label_editor_0".equals(tag)) {
            return new ActivitySettingsLabelEditorBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_label_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSLIANHUAPRODUCTMANAGER: {
          if ("layout/activity_settings_lianhua_product_manager_0".equals(tag)) {
            return new ActivitySettingsLianhuaProductManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_lianhua_product_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSPRINTBARCODECONFIGURATIONCENTER: {
          if ("layout/activity_settings_print_barcode_configuration_center_0".equals(tag)) {
            return new ActivitySettingsPrintBarcodeConfigurationCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_print_barcode_configuration_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSPRODUCTSEAECHIMAGE: {
          if ("layout/activity_settings_product_seaech_image_0".equals(tag)) {
            return new ActivitySettingsProductSeaechImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_product_seaech_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSPRODUCTSERVICEMANAGER: {
          if ("layout/activity_settings_product_service_manager_0".equals(tag)) {
            return new ActivitySettingsProductServiceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_product_service_manager is invalid. Received: " + tag);
        }
        // Quick learning is the last activity layout with a portrait variant, again tested
        // portrait first.
        case  LAYOUT_ACTIVITYSETTINGSQUICKLEARNING: {
          if ("layout-port/activity_settings_quick_learning_0".equals(tag)) {
            return new ActivitySettingsQuickLearningBindingPortImpl(component, view);
          }
          if ("layout/activity_settings_quick_learning_0".equals(tag)) {
            return new ActivitySettingsQuickLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_quick_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSRECOGNIZEDFILTERWORDSMANAGER: {
          if ("layout/activity_settings_recognized_filter_words_manager_0".equals(tag)) {
            return new ActivitySettingsRecognizedFilterWordsManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_recognized_filter_words_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSRECOGNIZEDMANAGER: {
          if ("layout/activity_settings_recognized_manager_0".equals(tag)) {
            return new ActivitySettingsRecognizedManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_recognized_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSSALESSTATISTICS: {
          if ("layout/activity_settings_sales_statistics_0".equals(tag)) {
            return new ActivitySettingsSalesStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_sales_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSSEARCHINPUT: {
          if ("layout/activity_settings_search_input_0".equals(tag)) {
            return new ActivitySettingsSearchInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_search_input is invalid. Received: " + tag);
        }
        case  LAYOUT_BATCHUPDATESHELFLIFERECYCLERITEM: {
          if ("layout/batch_update_shelf_life_recycler_item_0".equals(tag)) {
            return new BatchUpdateShelfLifeRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for batch_update_shelf_life_recycler_item is invalid. Received: " + tag);
        }
        // chuangxiang_item_recognize_recycler_view and its 2 and no_photo forms are three separate
        // layouts with separate numbers and classes, not variants of one layout. So each of these
        // cases accepts a single tag.
        case  LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEW: {
          if ("layout/chuangxiang_item_recognize_recycler_view_0".equals(tag)) {
            return new ChuangxiangItemRecognizeRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chuangxiang_item_recognize_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEW2: {
          if ("layout/chuangxiang_item_recognize_recycler_view2_0".equals(tag)) {
            return new ChuangxiangItemRecognizeRecyclerView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chuangxiang_item_recognize_recycler_view2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUANGXIANGITEMRECOGNIZERECYCLERVIEWNOPHOTO: {
          if ("layout/chuangxiang_item_recognize_recycler_view_no_photo_0".equals(tag)) {
            return new ChuangxiangItemRecognizeRecyclerViewNoPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chuangxiang_item_recognize_recycler_view_no_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUANGXIANGRIGHTFRAGMENTTABKEYBOARD: {
          if ("layout/chuangxiang_right_fragment_tab_keyboard_0".equals(tag)) {
            return new ChuangxiangRightFragmentTabKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chuangxiang_right_fragment_tab_keyboard is invalid. Received: " + tag);
        }
        // Among the recognize item layouts, only this and the next two custom ones have portrait
        // variants. The chuangxiang and exquisite ones are matched by one tag each.
        case  LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEW: {
          if ("layout-port/custom_item_recognize_recycler_view_0".equals(tag)) {
            return new CustomItemRecognizeRecyclerViewBindingPortImpl(component, view);
          }
          if ("layout/custom_item_recognize_recycler_view_0".equals(tag)) {
            return new CustomItemRecognizeRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_item_recognize_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEW2: {
          if ("layout-port/custom_item_recognize_recycler_view2_0".equals(tag)) {
            return new CustomItemRecognizeRecyclerView2BindingPortImpl(component, view);
          }
          if ("layout/custom_item_recognize_recycler_view2_0".equals(tag)) {
            return new CustomItemRecognizeRecyclerView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_item_recognize_recycler_view2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMITEMRECOGNIZERECYCLERVIEWNOPHOTO: {
          if ("layout-port/custom_item_recognize_recycler_view_no_photo_0".equals(tag)) {
            return new CustomItemRecognizeRecyclerViewNoPhotoBindingPortImpl(component, view);
          }
          if ("layout/custom_item_recognize_recycler_view_no_photo_0".equals(tag)) {
            return new CustomItemRecognizeRecyclerViewNoPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_item_recognize_recycler_view_no_photo is invalid. Received: " + tag);
        }
        // The exquisite item view and its no_photo form are likewise two separate single-variant
        // layouts.
        case  LAYOUT_EXQUISITEITEMRECOGNIZERECYCLERVIEW: {
          if ("layout/exquisite_item_recognize_recycler_view_0".equals(tag)) {
            return new ExquisiteItemRecognizeRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exquisite_item_recognize_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXQUISITEITEMRECOGNIZERECYCLERVIEWNOPHOTO: {
          if ("layout/exquisite_item_recognize_recycler_view_no_photo_0".equals(tag)) {
            return new ExquisiteItemRecognizeRecyclerViewNoPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exquisite_item_recognize_recycler_view_no_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATCHUPDATESHELFLIFE: {
          if ("layout/fragment_batch_update_shelf_life_0".equals(tag)) {
            return new FragmentBatchUpdateShelfLifeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_batch_update_shelf_life is invalid. Received: " + tag);
        }
        // fragment_dishes_manager2 is the only fragment layout with a portrait variant;
        // fragment_batch_update_shelf_life above accepts one tag only. Here the default tag is
        // tested first.
        case  LAYOUT_FRAGMENTDISHESMANAGER2: {
          if ("layout/fragment_dishes_manager2_0".equals(tag)) {
            return new FragmentDishesManager2BindingImpl(component, view);
          }
          if ("layout-port/fragment_dishes_manager2_0".equals(tag)) {
            return new FragmentDishesManager2BindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dishes_manager2 is invalid. Received: " + tag);
        }
        // This case and the six after it, through include_label_editor_property_text, cover the
        // label-editor property layouts, each accepting one default tag.
        case  LAYOUT_INCLUDELABELEDITORPROPERTYBARCODE: {
          if ("layout/include_label_editor_property_barcode_0".equals(tag)) {
            return new IncludeLabelEditorPropertyBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_label_editor_property_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELABELEDITORPROPERTYIMAGE: {
          if ("layout/include_label_editor_property_image_0".equals(tag)) {
            return new IncludeLabelEditorPropertyImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_label_editor_property_image is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELABELEDITORPROPERTYLABEL: {
          if ("layout/include_label_editor_property_label_0".equals(tag)) {
            return new IncludeLabelEditorPropertyLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_label_editor_property_label is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELABELEDITORPROPERTYMULTIQRCODE: {
          if ("layout/include_label_editor_property_multi_qrcode_0".equals(tag)) {
            return new IncludeLabelEditorPropertyMultiQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_label_editor_property_multi_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELABELEDITORPROPERTYMULTITEXT: {
          if ("layout/include_label_editor_property_multi_text_0".equals(tag)) {
            return new IncludeLabelEditorPropertyMultiTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_label_editor_property_multi_text is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELABELEDITORPROPERTYQRCODE: {
          if ("layout/include_label_editor_property_qrcode_0".equals(tag)) {
            return new IncludeLabelEditorPropertyQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_label_editor_property_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELABELEDITORPROPERTYTEXT: {
          if ("layout/include_label_editor_property_text_0".equals(tag)) {
            return new IncludeLabelEditorPropertyTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_label_editor_property_text is invalid. Received: " + tag);
        }
        // This is the last two-variant case, with the default tag tested first, as in the label
        // editor and dishes manager cases.
        case  LAYOUT_MAINITEMMANAGERRECYCLERVIEW2: {
          if ("layout/main_item_manager_recycler_view2_0".equals(tag)) {
            return new MainItemManagerRecyclerView2BindingImpl(component, view);
          }
          if ("layout-port/main_item_manager_recycler_view2_0".equals(tag)) {
            return new MainItemManagerRecyclerView2BindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_manager_recycler_view2 is invalid. Received: " + tag);
        }
        case  LAYOUT_NOAIRECYCLEITEM: {
          if ("layout/no_ai_recycle_item_0".equals(tag)) {
            return new NoAiRecycleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_ai_recycle_item is invalid. Received: " + tag);
        }
        // This is the last case. A positive number outside 1 to 57 cannot come from
        // INTERNAL_LAYOUT_ID_LOOKUP as filled here, so the switch has no default branch; such a
        // value would fall out to the null return.
        case  LAYOUT_NONAIMODERECYCLERVIEW: {
          if ("layout/non_ai_mode_recycler_view_0".equals(tag)) {
            return new NonAiModeRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for non_ai_mode_recycler_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know, or for a positive number that no case
    // covers. Every known layout either returns from its case or throws.
    return null;
  }

  /**
   * Handles layouts whose inflation yields several root views. It returns null for a null or empty
   * array and for unknown ids. For a known id it only checks that the first view carries a tag,
   * then returns null as well, so it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that the views[0] access below is always within the array's bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method, where 0 means the id is not one of this mapper's
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the layout is known, once the tag check has passed.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, the reverse direction of getDataBinder. It returns
   * 0 for a null tag or a tag not in InnerLayoutIdLookup. Both variants of a layout give the same
   * id: layout-port/activity_settings_header_0 and layout/activity_settings_header_0 both yield
   * R.layout.activity_settings_header.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap lookup with a null key would also just miss, but this check returns 0 without
    // touching the map.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a miss shows up as null. Unboxing only after the null check
    // avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 stands for "not found", which works because 0 is never a valid Android resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 to 6 are known; for
   * example, 4 gives viewModel and 0 gives _all. Any other id returns null, because
   * SparseArray.get without a default yields null on a miss.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the five other mappers the runtime consults alongside this one. A new list with new
   * mapper instances is built on each call, and its capacity of 5 matches the number of adds
   * exactly.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Fully qualified names are needed because every dependency class has the simple name
    // DataBinderMapperImpl, the same as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.mitator.mvvm module, whose layouts this mapper does not list.
    result.add(new com.mitator.mvvm.DataBinderMapperImpl());
    // Three mappers from the bindingcollectionadapter2 packages follow, one each for the core,
    // recyclerview and viewpager2 packages.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    // Each call hands back a fresh ArrayList, so a caller that changes it does not affect later
    // calls.
    return result;
  }

  /**
   * Holds the names of the binding variables known to this mapper, indexed by variable id. Within
   * this class, convertBrIdToString is its only reader.
   */
  public static class InnerBrLookup {
    /**
     * Sized for the seven entries put below, whose ids run from 0 to 6 with no gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is the entry named _all, and the other six ids follow in the alphabetical order of
      // their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "listener");
      sKeys.put(2, "marketProductBean");
      sKeys.put(3, "onClick");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewModelLabelEditor");
      sKeys.put(6, "viewModelRecognize");
    }
  }

  /**
   * Maps each tag string that getDataBinder accepts to its R.layout id, and getLayoutId reads it.
   * It holds 68 entries: one key for each of the 57 layouts, plus a second, layout-port/ key for
   * 11 of them.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 68 makes HashMap use a table of 128 slots, with a resize threshold of
     * 96 at the default 0.75 load factor. So the 68 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key must match, character for character, the literal that the corresponding switch
      // case in getDataBinder compares, such as layout/activity_helper_admin_0. Otherwise
      // getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_chuangxiang_style_recognize_custom_0", com.mitator.fresh_v3.R.layout.activity_chuangxiang_style_recognize_custom);
      sKeys.put("layout/activity_exquisite_style_recognize_custom_0", com.mitator.fresh_v3.R.layout.activity_exquisite_style_recognize_custom);
      sKeys.put("layout/activity_helper_admin_0", com.mitator.fresh_v3.R.layout.activity_helper_admin);
      sKeys.put("layout/activity_helper_function_0", com.mitator.fresh_v3.R.layout.activity_helper_function);
      sKeys.put("layout/activity_helper_user_0", com.mitator.fresh_v3.R.layout.activity_helper_user);
      sKeys.put("layout/activity_non_ai_mode_0", com.mitator.fresh_v3.R.layout.activity_non_ai_mode);
      sKeys.put("layout/activity_recognize_custom_0", com.mitator.fresh_v3.R.layout.activity_recognize_custom);
      // The _port layout is keyed under layout/, as in its switch case, and maps to its own
      // resource id.
      sKeys.put("layout/activity_recognize_custom_port_0", com.mitator.fresh_v3.R.layout.activity_recognize_custom_port);
      sKeys.put("layout/activity_setting_advanced_0", com.mitator.fresh_v3.R.layout.activity_setting_advanced);
      sKeys.put("layout/activity_setting_lianhua_quick_setup_0", com.mitator.fresh_v3.R.layout.activity_setting_lianhua_quick_setup);
      sKeys.put("layout/activity_setting_pricing_0", com.mitator.fresh_v3.R.layout.activity_setting_pricing);
      sKeys.put("layout/activity_setting_quick_setup_0", com.mitator.fresh_v3.R.layout.activity_setting_quick_setup);
      sKeys.put("layout/activity_settings_about_0", com.mitator.fresh_v3.R.layout.activity_settings_about);
      sKeys.put("layout/activity_settings_about_authorization_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_about_authorization_manager);
      // tempVar holds the shared resource id, so both variant keys of a layout map to the same
      // value. It is reassigned before each later pair, so each pair's puts must come right after
      // their own assignment.
      int tempVar = com.mitator.fresh_v3.R.layout.activity_settings_barcode;
      // The keys of a pair differ, so the order of the two puts does not matter; some pairs below
      // put the default key first.
      sKeys.put("layout-port/activity_settings_barcode_0", tempVar);
      sKeys.put("layout/activity_settings_barcode_0", tempVar);
      tempVar = com.mitator.fresh_v3.R.layout.activity_settings_cameras;
      sKeys.put("layout-port/activity_settings_cameras_0", tempVar);
      sKeys.put("layout/activity_settings_cameras_0", tempVar);
      sKeys.put("layout/activity_settings_data_manager_sync_device_add_item_0", com.mitator.fresh_v3.R.layout.activity_settings_data_manager_sync_device_add_item);
      sKeys.put("layout/activity_settings_data_manager_sync_device_list_0", com.mitator.fresh_v3.R.layout.activity_settings_data_manager_sync_device_list);
      sKeys.put("layout/activity_settings_datas_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_datas_manager);
      tempVar = com.mitator.fresh_v3.R.layout.activity_settings_display_background;
      sKeys.put("layout-port/activity_settings_display_background_0", tempVar);
      sKeys.put("layout/activity_settings_display_background_0", tempVar);
      sKeys.put("layout/activity_settings_display_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_display_manager);
      sKeys.put("layout/activity_settings_dmall_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_dmall_manager);
      tempVar = com.mitator.fresh_v3.R.layout.activity_settings_header;
      sKeys.put("layout-port/activity_settings_header_0", tempVar);
      sKeys.put("layout/activity_settings_header_0", tempVar);
      sKeys.put("layout/activity_settings_helper_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_helper_manager);
      sKeys.put("layout/activity_settings_label_add_new_model_0", com.mitator.fresh_v3.R.layout.activity_settings_label_add_new_model);
      // Here the default key comes first, the same order in which that layout's switch case tests
      // its tags.
      tempVar = com.mitator.fresh_v3.R.layout.activity_settings_label_editor;
      sKeys.put("layout/activity_settings_label_editor_0", tempVar);
      sKeys.put("layout-port/activity_settings_label_editor_0", tempVar);
      sKeys.put("layout/activity_settings_lianhua_product_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_lianhua_product_manager);
      sKeys.put("layout/activity_settings_print_barcode_configuration_center_0", com.mitator.fresh_v3.R.layout.activity_settings_print_barcode_configuration_center);
      sKeys.put("layout/activity_settings_product_seaech_image_0", com.mitator.fresh_v3.R.layout.activity_settings_product_seaech_image);
      sKeys.put("layout/activity_settings_product_service_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_product_service_manager);
      tempVar = com.mitator.fresh_v3.R.layout.activity_settings_quick_learning;
      sKeys.put("layout-port/activity_settings_quick_learning_0", tempVar);
      sKeys.put("layout/activity_settings_quick_learning_0", tempVar);
      sKeys.put("layout/activity_settings_recognized_filter_words_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_recognized_filter_words_manager);
      sKeys.put("layout/activity_settings_recognized_manager_0", com.mitator.fresh_v3.R.layout.activity_settings_recognized_manager);
      sKeys.put("layout/activity_settings_sales_statistics_0", com.mitator.fresh_v3.R.layout.activity_settings_sales_statistics);
      sKeys.put("layout/activity_settings_search_input_0", com.mitator.fresh_v3.R.layout.activity_settings_search_input);
      sKeys.put("layout/batch_update_shelf_life_recycler_item_0", com.mitator.fresh_v3.R.layout.batch_update_shelf_life_recycler_item);
      sKeys.put("layout/chuangxiang_item_recognize_recycler_view_0", com.mitator.fresh_v3.R.layout.chuangxiang_item_recognize_recycler_view);
      sKeys.put("layout/chuangxiang_item_recognize_recycler_view2_0", com.mitator.fresh_v3.R.layout.chuangxiang_item_recognize_recycler_view2);
      sKeys.put("layout/chuangxiang_item_recognize_recycler_view_no_photo_0", com.mitator.fresh_v3.R.layout.chuangxiang_item_recognize_recycler_view_no_photo);
      sKeys.put("layout/chuangxiang_right_fragment_tab_keyboard_0", com.mitator.fresh_v3.R.layout.chuangxiang_right_fragment_tab_keyboard);
      // Three consecutive pairs for the custom recognize item views, each reassigning tempVar
      // before its two puts.
      tempVar = com.mitator.fresh_v3.R.layout.custom_item_recognize_recycler_view;
      sKeys.put("layout-port/custom_item_recognize_recycler_view_0", tempVar);
      sKeys.put("layout/custom_item_recognize_recycler_view_0", tempVar);
      tempVar = com.mitator.fresh_v3.R.layout.custom_item_recognize_recycler_view2;
      sKeys.put("layout-port/custom_item_recognize_recycler_view2_0", tempVar);
      sKeys.put("layout/custom_item_recognize_recycler_view2_0", tempVar);
      tempVar = com.mitator.fresh_v3.R.layout.custom_item_recognize_recycler_view_no_photo;
      sKeys.put("layout-port/custom_item_recognize_recycler_view_no_photo_0", tempVar);
      sKeys.put("layout/custom_item_recognize_recycler_view_no_photo_0", tempVar);
      sKeys.put("layout/exquisite_item_recognize_recycler_view_0", com.mitator.fresh_v3.R.layout.exquisite_item_recognize_recycler_view);
      sKeys.put("layout/exquisite_item_recognize_recycler_view_no_photo_0", com.mitator.fresh_v3.R.layout.exquisite_item_recognize_recycler_view_no_photo);
      sKeys.put("layout/fragment_batch_update_shelf_life_0", com.mitator.fresh_v3.R.layout.fragment_batch_update_shelf_life);
      // The dishes manager fragment pair also lists the default key first, matching its switch
      // case.
      tempVar = com.mitator.fresh_v3.R.layout.fragment_dishes_manager2;
      sKeys.put("layout/fragment_dishes_manager2_0", tempVar);
      sKeys.put("layout-port/fragment_dishes_manager2_0", tempVar);
      sKeys.put("layout/include_label_editor_property_barcode_0", com.mitator.fresh_v3.R.layout.include_label_editor_property_barcode);
      sKeys.put("layout/include_label_editor_property_image_0", com.mitator.fresh_v3.R.layout.include_label_editor_property_image);
      sKeys.put("layout/include_label_editor_property_label_0", com.mitator.fresh_v3.R.layout.include_label_editor_property_label);
      sKeys.put("layout/include_label_editor_property_multi_qrcode_0", com.mitator.fresh_v3.R.layout.include_label_editor_property_multi_qrcode);
      sKeys.put("layout/include_label_editor_property_multi_text_0", com.mitator.fresh_v3.R.layout.include_label_editor_property_multi_text);
      sKeys.put("layout/include_label_editor_property_qrcode_0", com.mitator.fresh_v3.R.layout.include_label_editor_property_qrcode);
      sKeys.put("layout/include_label_editor_property_text_0", com.mitator.fresh_v3.R.layout.include_label_editor_property_text);
      // This is the last pair, again with the default key first, and both keys resolve to the one
      // main_item_manager_recycler_view2 resource id.
      tempVar = com.mitator.fresh_v3.R.layout.main_item_manager_recycler_view2;
      sKeys.put("layout/main_item_manager_recycler_view2_0", tempVar);
      sKeys.put("layout-port/main_item_manager_recycler_view2_0", tempVar);
      sKeys.put("layout/no_ai_recycle_item_0", com.mitator.fresh_v3.R.layout.no_ai_recycle_item);
      // This is the last of the 68 entries. After this block, the map is only read in this class,
      // through getLayoutId.
      sKeys.put("layout/non_ai_mode_recycler_view_0", com.mitator.fresh_v3.R.layout.non_ai_mode_recycler_view);
    }
  }
}
