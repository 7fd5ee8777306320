/*
 * Translates between Android layout resource ids, the string tags stored on a layout's root view,
 * and the binding classes for 36 layouts, as the android.databinding framework's DataBinderMapper
 * requires. getDataBinder first narrows an R.layout id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string that layout
 * expects before it constructs that layout's binding. getLayoutId runs the other way, from tag
 * string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a numeric
 * property id into its name through InnerBrLookup. All three tables are filled once in static
 * initializers and are only read afterwards, so a layout added later must be entered consistently
 * in each of them.
 */
package com.android.solvovan.health.user;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.android.solvovan.health.user.databinding.ActionBarLayoutBindingImpl;
import com.android.solvovan.health.user.databinding.ActionBarLayoutOtherBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityAddDoctorBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityAddStateBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityBalanceBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityBindUserBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityCaptureBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityChangePasswordBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityCustomerServiceBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityCustomerServiceShowBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityDoctorListBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityEcgRecordsBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityGuidePageBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityHealthDataBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityHealthManagementBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityInspectionReportBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityLoadingBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityMedicalRecordsAddBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityMedicalRecordsBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityMedicalRecordsDetailBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityMyZingBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityPersonalDataBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityPersonalInformationBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityRegisterBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityScanDoctorBindingImpl;
import com.android.solvovan.health.user.databinding.ActivitySearchDoctorBindingImpl;
import com.android.solvovan.health.user.databinding.ActivitySelectAreaBindingImpl;
import com.android.solvovan.health.user.databinding.ActivitySelectCityBindingImpl;
import com.android.solvovan.health.user.databinding.ActivitySessionListBindingImpl;
import com.android.solvovan.health.user.databinding.ActivitySettingBindingImpl;
import com.android.solvovan.health.user.databinding.ActivitySettingPasswordBindingImpl;
import com.android.solvovan.health.user.databinding.ActivityWebviewBindingImpl;
import com.android.solvovan.health.user.databinding.FragmentFourBindingImpl;
import com.android.solvovan.health.user.databinding.FragmentOneBindingImpl;
import com.android.solvovan.health.user.databinding.FragmentTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this package's layouts: every public method answers from the static tables below and
 * keeps no per-instance state, so separate instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 36, one per layout, and none is 0. The 0 matters because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder tests for a value above 0 to
   * tell a known layout from an unknown one; a constant of 0 would make its layout look unmapped.
   */
  private static final int LAYOUT_ACTIONBARLAYOUT = 1;

  private static final int LAYOUT_ACTIONBARLAYOUTOTHER = 2;

  private static final int LAYOUT_ACTIVITYADDDOCTOR = 3;

  private static final int LAYOUT_ACTIVITYADDSTATE = 4;

  private static final int LAYOUT_ACTIVITYBALANCE = 5;

  private static final int LAYOUT_ACTIVITYBINDUSER = 6;

  private static final int LAYOUT_ACTIVITYCAPTURE = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 9;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICESHOW = 10;

  private static final int LAYOUT_ACTIVITYDOCTORLIST = 11;

  private static final int LAYOUT_ACTIVITYECGRECORDS = 12;

  private static final int LAYOUT_ACTIVITYGUIDEPAGE = 13;

  private static final int LAYOUT_ACTIVITYHEALTHDATA = 14;

  private static final int LAYOUT_ACTIVITYHEALTHMANAGEMENT = 15;

  private static final int LAYOUT_ACTIVITYINSPECTIONREPORT = 16;

  private static final int LAYOUT_ACTIVITYLOADING = 17;

  private static final int LAYOUT_ACTIVITYLOGIN = 18;

  private static final int LAYOUT_ACTIVITYMEDICALRECORDS = 19;

  private static final int LAYOUT_ACTIVITYMEDICALRECORDSADD = 20;

  private static final int LAYOUT_ACTIVITYMEDICALRECORDSDETAIL = 21;

  private static final int LAYOUT_ACTIVITYMYZING = 22;

  private static final int LAYOUT_ACTIVITYPERSONALDATA = 23;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATION = 24;

  private static final int LAYOUT_ACTIVITYREGISTER = 25;

  private static final int LAYOUT_ACTIVITYSCANDOCTOR = 26;

  private static final int LAYOUT_ACTIVITYSEARCHDOCTOR = 27;

  private static final int LAYOUT_ACTIVITYSELECTAREA = 28;

  private static final int LAYOUT_ACTIVITYSELECTCITY = 29;

  private static final int LAYOUT_ACTIVITYSESSIONLIST = 30;

  private static final int LAYOUT_ACTIVITYSETTING = 31;

  private static final int LAYOUT_ACTIVITYSETTINGPASSWORD = 32;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 33;

  private static final int LAYOUT_FRAGMENTFOUR = 34;

  private static final int LAYOUT_FRAGMENTONE = 35;

  /**
   * The highest local id; it equals the number of layouts, which is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_FRAGMENTTWO = 36;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The switch in
   * getDataBinder branches on these values rather than on the R.layout ids themselves, which need
   * not be constant expressions and so can't always serve as case labels.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // One entry per layout. Adding a layout takes four matching edits: a constant, an entry here,
    // a case in getDataBinder's switch, and a tag entry in InnerLayoutIdLookup; leaving one out
    // makes the lookups disagree about that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_layout, LAYOUT_ACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_layout_other, LAYOUT_ACTIONBARLAYOUTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_doctor, LAYOUT_ACTIVITYADDDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_state, LAYOUT_ACTIVITYADDSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance, LAYOUT_ACTIVITYBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_user, LAYOUT_ACTIVITYBINDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service_show, LAYOUT_ACTIVITYCUSTOMERSERVICESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_list, LAYOUT_ACTIVITYDOCTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ecg_records, LAYOUT_ACTIVITYECGRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_page, LAYOUT_ACTIVITYGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_data, LAYOUT_ACTIVITYHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_management, LAYOUT_ACTIVITYHEALTHMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspection_report, LAYOUT_ACTIVITYINSPECTIONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medical_records, LAYOUT_ACTIVITYMEDICALRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medical_records_add, LAYOUT_ACTIVITYMEDICALRECORDSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medical_records_detail, LAYOUT_ACTIVITYMEDICALRECORDSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_zing, LAYOUT_ACTIVITYMYZING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_data, LAYOUT_ACTIVITYPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_information, LAYOUT_ACTIVITYPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_doctor, LAYOUT_ACTIVITYSCANDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_doctor, LAYOUT_ACTIVITYSEARCHDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_area, LAYOUT_ACTIVITYSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_city, LAYOUT_ACTIVITYSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_session_list, LAYOUT_ACTIVITYSESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_password, LAYOUT_ACTIVITYSETTINGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_four, LAYOUT_FRAGMENTFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one, LAYOUT_FRAGMENTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two, LAYOUT_FRAGMENTTWO);
  }

  /**
   * Builds the binding for a single-root layout. An id missing from the lookup yields null; a
   * known id with an untagged root throws RuntimeException; a known id with a tag other than the
   * one expected throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped id, such as a layout that has no binding class, gives 0 here, skips the whole
    // block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped, so views of unmapped layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A recognized layout whose root has no tag is treated as a hard error rather than as "no
      // binding", since returning null here would hide the inconsistency.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: the tag must equal "layout/<layout name>_0", the same
      // string stored in InnerLayoutIdLookup. The literal is the receiver of equals, so a tag of
      // another type, such as an Integer, fails the match and reaches the throw instead of causing
      // an error in the comparison itself.
      switch(localizedLayoutId) {
        // Example: R.layout.action_bar_layout maps to 1; a root tagged
        // "layout/action_bar_layout_0" yields an ActionBarLayoutBindingImpl wrapping the given
        // view and component, while any other tag ends in the IllegalArgumentException below.
        case  LAYOUT_ACTIONBARLAYOUT: {
          if ("layout/action_bar_layout_0".equals(tag)) {
            return new ActionBarLayoutBindingImpl(component, view);
          }
          // The message carries both the layout name and the received tag, so a mismatch between a
          // layout file and this mapper can be located from the exception text alone.
          throw new IllegalArgumentException("The tag for action_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARLAYOUTOTHER: {
          if ("layout/action_bar_layout_other_0".equals(tag)) {
            return new ActionBarLayoutOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_layout_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDOCTOR: {
          if ("layout/activity_add_doctor_0".equals(tag)) {
            return new ActivityAddDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSTATE: {
          if ("layout/activity_add_state_0".equals(tag)) {
            return new ActivityAddStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBALANCE: {
          if ("layout/activity_balance_0".equals(tag)) {
            return new ActivityBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDUSER: {
          if ("layout/activity_bind_user_0".equals(tag)) {
            return new ActivityBindUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTURE: {
          if ("layout/activity_capture_0".equals(tag)) {
            return new ActivityCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSERVICESHOW: {
          if ("layout/activity_customer_service_show_0".equals(tag)) {
            return new ActivityCustomerServiceShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTORLIST: {
          if ("layout/activity_doctor_list_0".equals(tag)) {
            return new ActivityDoctorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYECGRECORDS: {
          if ("layout/activity_ecg_records_0".equals(tag)) {
            return new ActivityEcgRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ecg_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEPAGE: {
          if ("layout/activity_guide_page_0".equals(tag)) {
            return new ActivityGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHDATA: {
          if ("layout/activity_health_data_0".equals(tag)) {
            return new ActivityHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHMANAGEMENT: {
          if ("layout/activity_health_management_0".equals(tag)) {
            return new ActivityHealthManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPECTIONREPORT: {
          if ("layout/activity_inspection_report_0".equals(tag)) {
            return new ActivityInspectionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspection_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADING: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        // Traced example: R.layout.activity_login gives local id 18 from the lookup, the root's
        // tag must be exactly "layout/activity_login_0", and the result is an
        // ActivityLoginBindingImpl; a tag such as "layout/activity_register_0" on that root throws
        // even though that string is valid for another layout.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICALRECORDS: {
          if ("layout/activity_medical_records_0".equals(tag)) {
            return new ActivityMedicalRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medical_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICALRECORDSADD: {
          if ("layout/activity_medical_records_add_0".equals(tag)) {
            return new ActivityMedicalRecordsAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medical_records_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICALRECORDSDETAIL: {
          if ("layout/activity_medical_records_detail_0".equals(tag)) {
            return new ActivityMedicalRecordsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medical_records_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYZING: {
          if ("layout/activity_my_zing_0".equals(tag)) {
            return new ActivityMyZingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_zing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALDATA: {
          if ("layout/activity_personal_data_0".equals(tag)) {
            return new ActivityPersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFORMATION: {
          if ("layout/activity_personal_information_0".equals(tag)) {
            return new ActivityPersonalInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANDOCTOR: {
          if ("layout/activity_scan_doctor_0".equals(tag)) {
            return new ActivityScanDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDOCTOR: {
          if ("layout/activity_search_doctor_0".equals(tag)) {
            return new ActivitySearchDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTAREA: {
          if ("layout/activity_select_area_0".equals(tag)) {
            return new ActivitySelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCITY: {
          if ("layout/activity_select_city_0".equals(tag)) {
            return new ActivitySelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSESSIONLIST: {
          if ("layout/activity_session_list_0".equals(tag)) {
            return new ActivitySessionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_session_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPASSWORD: {
          if ("layout/activity_setting_password_0".equals(tag)) {
            return new ActivitySettingPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOUR: {
          if ("layout/fragment_four_0".equals(tag)) {
            return new FragmentFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_four is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONE: {
          if ("layout/fragment_one_0".equals(tag)) {
            return new FragmentOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one is invalid. Received: " + tag);
        }
        // The last of the 36 cases. The switch has no default because every value the lookup can
        // return is covered here, and each case either returns or throws.
        case  LAYOUT_FRAGMENTTWO: {
          if ("layout/fragment_two_0".equals(tag)) {
            return new FragmentTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_two is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case above returns or throws. Callers
    // must therefore handle null as meaning this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for layouts given as several root views. It returns null for a null or empty array and
   * for an unmapped id, and in every path that doesn't throw it returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The emptiness check has to come first, because the tag check below indexes views[0] and
    // would throw ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the remaining elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id, with 0 meaning "not found" for both
   * a null tag and an unknown one. For example, "layout/fragment_one_0" returns
   * R.layout.fragment_one, while "layout/fragment_one" without the suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested up front so a null tag takes the same "not found" path as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The HashMap returns null for an absent key. The null check on the next line must stay,
    // because unboxing that null straight into the int return value would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name. An id that has no entry, such as 41 or any negative
   * value, comes back as null rather than throwing, so callers must accept a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys. For example, 15 gives "loginEvent" and 0 gives
    // "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with one freshly created mapper, the base adapters mapper from the data
   * binding library, each time it is called; the initial capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a static nested class it is initialized on first use, so
   * the table is built the first time convertBrIdToString runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * 41 entries are stored, ids 0 through 40 with no gaps; 42 is only an initial capacity, and
     * the table itself decides which ids resolve to a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // Id 0 is named "_all". The other names pair ids with single variables, for example 7 with
      // "actionBarEvent" and 38 with "time"; these pairs must stay in step with the numeric ids
      // used elsewhere, since only this table connects them.
      sKeys.put(0, "_all");
      sKeys.put(1, "loadingEvent");
      sKeys.put(2, "fragmentTwoEvent");
      sKeys.put(3, "addDoctorEvent");
      sKeys.put(4, "settingEvent");
      sKeys.put(5, "healthManagementEvent");
      sKeys.put(6, "doctorListEvent");
      sKeys.put(7, "actionBarEvent");
      // "title", "rightTxt", "leftTxt", "leftID" and "rightID" are the only non-event names
      // besides "time"; all others end in "Event".
      sKeys.put(8, "title");
      sKeys.put(9, "registerEvent");
      sKeys.put(10, "fragmentOneEvent");
      sKeys.put(11, "medicalRecordsDetailEvent");
      sKeys.put(12, "inspectionReportEvent");
      sKeys.put(13, "guidePageEvent");
      sKeys.put(14, "rightTxt");
      sKeys.put(15, "loginEvent");
      sKeys.put(16, "customerServiceShowEvent");
      sKeys.put(17, "ecgRecordsEvent");
      sKeys.put(18, "healthDataEvent");
      sKeys.put(19, "selectAreaEvent");
      sKeys.put(20, "sessionListEvent");
      sKeys.put(21, "mipcaEvent");
      sKeys.put(22, "leftTxt");
      sKeys.put(23, "balanceEvent");
      sKeys.put(24, "personalDataEvent");
      sKeys.put(25, "selectCityEvent");
      sKeys.put(26, "fragmentFourEvent");
      sKeys.put(27, "leftID");
      sKeys.put(28, "bindUserEvent");
      sKeys.put(29, "customerServiceEvent");
      sKeys.put(30, "medicalRecordsAddEvent");
      sKeys.put(31, "myZingEvent");
      sKeys.put(32, "personalInformationEvent");
      sKeys.put(33, "medicalRecordsEvent");
      sKeys.put(34, "rightID");
      sKeys.put(35, "scanDoctorEvent");
      sKeys.put(36, "changePasswordEvent");
      sKeys.put(37, "addStateEvent");
      sKeys.put(38, "time");
      sKeys.put(39, "settingPasswordEvent");
      // Id 40 is the highest. convertBrIdToString returns null for every id above it.
      sKeys.put(40, "searchDoctorEvent");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId; like InnerBrLookup, it is filled on
   * first access. Its keys are the exact tag literals that getDataBinder's switch compares
   * against, so a string changed in only one place makes getLayoutId and getDataBinder disagree
   * about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 36 entries, one per layout, the same set of layouts that INTERNAL_LAYOUT_ID_LOOKUP holds,
     * keyed here by tag rather than by resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key follows the pattern "layout/" + layout name + "_0", and each value is that
      // layout's R.layout id, so getLayoutId(tag) followed by getDataBinder on a root with that
      // same tag completes the round trip.
      sKeys.put("layout/action_bar_layout_0", R.layout.action_bar_layout);
      sKeys.put("layout/action_bar_layout_other_0", R.layout.action_bar_layout_other);
      sKeys.put("layout/activity_add_doctor_0", R.layout.activity_add_doctor);
      sKeys.put("layout/activity_add_state_0", R.layout.activity_add_state);
      sKeys.put("layout/activity_balance_0", R.layout.activity_balance);
      sKeys.put("layout/activity_bind_user_0", R.layout.activity_bind_user);
      sKeys.put("layout/activity_capture_0", R.layout.activity_capture);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      sKeys.put("layout/activity_customer_service_show_0", R.layout.activity_customer_service_show);
      sKeys.put("layout/activity_doctor_list_0", R.layout.activity_doctor_list);
      sKeys.put("layout/activity_ecg_records_0", R.layout.activity_ecg_records);
      sKeys.put("layout/activity_guide_page_0", R.layout.activity_guide_page);
      sKeys.put("layout/activity_health_data_0", R.layout.activity_health_data);
      sKeys.put("layout/activity_health_management_0", R.layout.activity_health_management);
      sKeys.put("layout/activity_inspection_report_0", R.layout.activity_inspection_report);
      sKeys.put("layout/activity_loading_0", R.layout.activity_loading);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_medical_records_0", R.layout.activity_medical_records);
      sKeys.put("layout/activity_medical_records_add_0", R.layout.activity_medical_records_add);
      sKeys.put("layout/activity_medical_records_detail_0", R.layout.activity_medical_records_detail);
      sKeys.put("layout/activity_my_zing_0", R.layout.activity_my_zing);
      sKeys.put("layout/activity_personal_data_0", R.layout.activity_personal_data);
      sKeys.put("layout/activity_personal_information_0", R.layout.activity_personal_information);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_scan_doctor_0", R.layout.activity_scan_doctor);
      sKeys.put("layout/activity_search_doctor_0", R.layout.activity_search_doctor);
      sKeys.put("layout/activity_select_area_0", R.layout.activity_select_area);
      sKeys.put("layout/activity_select_city_0", R.layout.activity_select_city);
      sKeys.put("layout/activity_session_list_0", R.layout.activity_session_list);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_password_0", R.layout.activity_setting_password);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_four_0", R.layout.fragment_four);
      sKeys.put("layout/fragment_one_0", R.layout.fragment_one);
      // The final entry. Because the keys are distinct strings, no put here overwrites an earlier
      // one, and the map ends with exactly 36 entries.
      sKeys.put("layout/fragment_two_0", R.layout.fragment_two);
    }
  }
}
