/*
 * Maps ten login-related layout resources to their binding classes. getDataBinder turns a resource
 * id into a local constant from 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag string and builds the matching binding. getLayoutId goes the other way, from tag
 * string to resource id, through LayoutTags. Unknown ids give null or 0 here, and
 * collectDependencies lists three further mappers.
 */
package com.vv51.mvbox.newlogin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.newlogin.databinding.FragmentEmailVerifyBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentLoginEmailBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentLoginImageCodeBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentLoginInputAccountBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentLoginInputBirthdayBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentLoginInputNameBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentLoginPhoneBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentLoginProtocolBindingImpl;
import com.vv51.mvbox.newlogin.databinding.FragmentShowUserBindingImpl;
import com.vv51.mvbox.newlogin.databinding.LoginSignViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.vv51.mvbox.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key. Zero
   * therefore means "not one of these layouts", and the greater-than-zero checks in both
   * getDataBinder methods depend on it.
   */
  private static final int LAYOUT_FRAGMENTEMAILVERIFY = 1;

  private static final int LAYOUT_FRAGMENTLOGINEMAIL = 2;

  private static final int LAYOUT_FRAGMENTLOGINIMAGECODE = 3;

  private static final int LAYOUT_FRAGMENTLOGININPUTACCOUNT = 4;

  private static final int LAYOUT_FRAGMENTLOGININPUTBIRTHDAY = 5;

  private static final int LAYOUT_FRAGMENTLOGININPUTNAME = 6;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 7;

  private static final int LAYOUT_FRAGMENTLOGINPROTOCOL = 8;

  private static final int LAYOUT_FRAGMENTSHOWUSER = 9;

  private static final int LAYOUT_LOGINSIGNVIEW = 10;

  /**
   * Keys are R.layout ids and values are the local constants above. The capacity of 10 matches the
   * ten entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verify, LAYOUT_FRAGMENTEMAILVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_email, LAYOUT_FRAGMENTLOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_image_code, LAYOUT_FRAGMENTLOGINIMAGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_input_account, LAYOUT_FRAGMENTLOGININPUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_input_birthday, LAYOUT_FRAGMENTLOGININPUTBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_input_name, LAYOUT_FRAGMENTLOGININPUTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_protocol, LAYOUT_FRAGMENTLOGINPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_user, LAYOUT_FRAGMENTSHOWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_sign_view, LAYOUT_LOGINSIGNVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below. Each is a new instance on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vv51.base.DataBinderMapperImpl());
    result.add(new com.vv51.mvbox.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BrNames holds only id 0, so any other id returns null from SparseArray.get.
    String tmpVal = BrNames.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a view inflated from R.layout.fragment_login_phone gives 7 and reaches the
    // LAYOUT_FRAGMENTLOGINPHONE case. A layout id that is not in the lookup gives 0 and falls
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here instead of returning null. This keeps a
      // tagless view apart from a layout that this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTEMAILVERIFY: {
          // The tag must equal the "layout/<name>_0" string exactly. The same strings are the keys
          // in LayoutTags, so renaming a layout means changing the case here, the lookup entry and
          // the LayoutTags entry together. Each case has the same shape: a matching tag returns a
          // new binding for the view, and any other tag throws IllegalArgumentException with the
          // received tag.
          if ("layout/fragment_email_verify_0".equals(tag)) {
            return new FragmentEmailVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINEMAIL: {
          if ("layout/fragment_login_email_0".equals(tag)) {
            return new FragmentLoginEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINIMAGECODE: {
          if ("layout/fragment_login_image_code_0".equals(tag)) {
            return new FragmentLoginImageCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_image_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGININPUTACCOUNT: {
          if ("layout/fragment_login_input_account_0".equals(tag)) {
            return new FragmentLoginInputAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_input_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGININPUTBIRTHDAY: {
          if ("layout/fragment_login_input_birthday_0".equals(tag)) {
            return new FragmentLoginInputBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_input_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGININPUTNAME: {
          if ("layout/fragment_login_input_name_0".equals(tag)) {
            return new FragmentLoginInputNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_input_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPHONE: {
          if ("layout/fragment_login_phone_0".equals(tag)) {
            return new FragmentLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPROTOCOL: {
          if ("layout/fragment_login_protocol_0".equals(tag)) {
            return new FragmentLoginProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWUSER: {
          if ("layout/fragment_show_user_0".equals(tag)) {
            return new FragmentShowUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSIGNVIEW: {
          if ("layout/login_sign_view_0".equals(tag)) {
            return new LoginSignViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_sign_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutIdMap.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw
    // NullPointerException. A tag such as "layout/fragment_show_user_0" returns
    // R.layout.fragment_show_user, and an unknown tag returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early keeps views[0] from being read on an empty array, which would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout id, only the first view's tag is checked, and a null tag throws. Every
    // path that gets past this check returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The nested holder class is initialized only on its first use, so the name table is built only
   * when convertBrIdToString is first called.
   */
  private static class BrNames {
    static final SparseArray<String> brNames = new SparseArray(1);

    static {
      brNames.put(0, "_all");
    }
  }

  /**
   * Initialized on first use by getLayoutId. Each entry pairs the tag string checked in
   * getDataBinder with its resource id, and there are ten of them.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> layoutIdMap = new HashMap(10);

    static {
      layoutIdMap.put("layout/fragment_email_verify_0", R.layout.fragment_email_verify);
      layoutIdMap.put("layout/fragment_login_email_0", R.layout.fragment_login_email);
      layoutIdMap.put("layout/fragment_login_image_code_0", R.layout.fragment_login_image_code);
      layoutIdMap.put("layout/fragment_login_input_account_0", R.layout.fragment_login_input_account);
      layoutIdMap.put("layout/fragment_login_input_birthday_0", R.layout.fragment_login_input_birthday);
      layoutIdMap.put("layout/fragment_login_input_name_0", R.layout.fragment_login_input_name);
      layoutIdMap.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
      layoutIdMap.put("layout/fragment_login_protocol_0", R.layout.fragment_login_protocol);
      layoutIdMap.put("layout/fragment_show_user_0", R.layout.fragment_show_user);
      layoutIdMap.put("layout/login_sign_view_0", R.layout.login_sign_view);
    }
  }
}
