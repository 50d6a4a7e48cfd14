/*
 * Turns a server return code, given as a string, into a user-facing message with the numeric code
 * appended in brackets. A lazily created shared instance holds the application context, which
 * resolves most texts through a fixed switch. Codes not in the switch are looked up in a small map
 * filled in the constructor, and anything else becomes the unknown-error text. The latest result
 * is also left in the public message field.
 */
package com.vv51.mvbox.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;

public class RetCodeUtil {

    private logging.Logger log = logging.Logger.forClass(getClass());
    /**
     * Application context set in the constructor and used for the string lookups in
     * describeRetCode.
     */
    public Context context;

    /**
     * Created by the first getInstance call; later calls ignore their context argument and return
     * this same object.
     */
    public static RetCodeUtil instance;

    /**
     * Extra code-to-text entries, consulted only by the switch's default branch.
     */
    private ArrayMap<Integer, String> retMessages = new ArrayMap<>();

    public static RetCodeUtil getInstance(Context context) {
        if (null == instance)
            instance = new RetCodeUtil(context);
        return  instance;
    }

    /**
     * Overwritten by every describeRetCode call, so it holds only the most recent text without the
     * bracketed code.
     */
    public String message;

    public RetCodeUtil(Context context) {
        // Keeps the application rather than the passed context, so the shared instance does not
        // hold on to an activity.
        this.context = VVApplication.cast(context).getApplication();
        initMessages();
    }

    /**
     * The map is filled once here; codes 1317 and 1372 both map to the retCode_1317 text.
     */
    private void initMessages() {
        retMessages.put(1311, ResourceUtil.getString(R.string.retCode_1311));
        retMessages.put(1312, ResourceUtil.getString(R.string.retCode_1312));
        retMessages.put(1317, ResourceUtil.getString(R.string.retCode_1317));
        retMessages.put(1372, ResourceUtil.getString(R.string.retCode_1317));
        retMessages.put(1391, ResourceUtil.getString(R.string.retCode_1391));
    }


    /**
     * Returns the text plus "[code]"; for example, "1031" gives the not-logged-in text followed by
     * "[1031]", while "1311" reaches the default branch and is found in retMessages.
     */
    public String describeRetCode(String retCodeStr) {
        log.infoFormat("processRetCode retCode = %s ", retCodeStr);
        int ret;
        try {
            // A non-numeric or null string throws NumberFormatException and maps to -1000, which
            // is in neither the switch nor the map, so the result is the unknown-error text
            // followed by "[-1000]".
            ret = Integer.parseInt(retCodeStr);
        } catch (NumberFormatException e) {
            log.logException(e);
            ret = -1000;
        }
        switch (ret) {
            case 1001:
                message = context.getString(R.string.wrong_parameters);
                break;
            case 1002:
                message = context.getString(R.string.file_already_existed);
                break;
            case 1003:
                message = context.getString(R.string.exception_occured);
                break;
            case 1004:
                message = context.getString(R.string.illegal_ip);
                break;
            case 1005:
                message = context.getString(R.string.failed);
                break;
            case 1006:
                message = context.getString(R.string.does_not_exist);
                break;
            case 1007:
                message = context.getString(R.string.app_module_send_too_many_times);
                break;
            case 1008:
                message = context.getString(R.string.phone_num_send_too_too_fast);
                break;
            case 1009:
                message = context.getString(R.string.no_module_name_exsits);
                break;
            case 1010:
                message = context.getString(R.string.wrong_md5_signature);
                break;
            case 1011:
                message = context.getString(R.string.third_party_account_already_binded);
                break;
            case 1012:
                message = context.getString(R.string.third_party_account_not_existed);
                break;
            case 1013:
                message = context.getString(R.string.phone_num_has_been_registered);
                break;
            case 1014:
                message = context.getString(R.string.forbidden_users_form_this_way_binding);
                break;
            case 1015:
                message = context.getString(R.string.error_occured_when_distributed_vv_num);
                break;
            case 1016:
                message = context.getString(R.string.openid_is_has_not_binded);
                break;
            case 1017:
                message = context.getString(R.string.illegal_vv_num);
                break;
            case 1018:
                message = context.getString(R.string.error_when_verify_binding_info_in_registration);
                break;
            case 1019:
                message = context.getString(R.string.illegal_nickname);
                break;
            case 1020:
                message = context.getString(R.string.psw_too_simple);
                break;
            case 1021:
                message = context.getString(R.string.psw_too_risky);
                break;
            // Codes 1022 and 1023 share the same password-length text.
            case 1022:
                message = context.getString(R.string.psw_length);
                break;
            case 1023:
                message = context.getString(R.string.psw_length);
                break;
            case 1024:
                message = context.getString(R.string.psw_can_not_be_all_num);
                break;
            case 1025:
                message = context.getString(R.string.wrong_psw);
                break;
            case 1026:
                message = context.getString(R.string.not_allow_to_login);
                break;
            case 1027:
                message = context.getString(R.string.this_operation_is_not_allowed);
                break;
            case 1028:
                message = context.getString(R.string.client_should_input_authen_code);
                break;
            case 1029:
                message = context.getString(R.string.retCode_1029);
                break;
            case 1030:
                message = context.getString(R.string.verify_code_time_out);
                break;
            case 1031:
                message = context.getString(R.string.has_not_login);
                break;
            case 1032:
                message = context.getString(R.string.phone_num_not_binded);
                break;
            case 1033:
                message = context.getString(R.string.password_not_same);
                break;
            case 1034:
                message = context.getString(R.string.need_verify_by_phone_authen_code_again);
                break;
            case 1035:
                message = context.getString(R.string.session_out_of_date);
                break;
            case 1036:
                message = context.getString(R.string.user_id_not_same);
                break;
            case 1037:
                message = context.getString(R.string.phone_error);
                break;
            case 1061:
                message = context.getString(R.string.MSG_AUTH_CODE_OUT_TIME);
                break;
            case 1062:
                message = context.getString(R.string.INPUT_WRONG_SECRITY_PONE);
                break;
            case 1063:
                message = context.getString(R.string.NEED_VERIFY_SECURITY_PHONE);
                break;
            case 1064:
                message = context.getString(R.string.INVALIDATE_AUTH_CODE);
                break;
            case 1066:
                message = context.getString(R.string.need_modify_security_phone);
                break;
            case 1069:
                message = context.getString(R.string.ACCOUNT_LOCKED);
                break;
            case 1070:
                message = context.getString(R.string.PHONE_NOT_BINDED);
                break;
            case 1071:
                message = context.getString(R.string.PHONE_BINDE_ACCOUNT_MAX_OUT);
                break;
            case 1072:
                message = context.getString(R.string.PHONE_AUTHCODE_OUT_TIME);
                break;
            case 1074:
                message = context.getString(R.string.VV_ACCOUNT_HAVE_BINDED);
                break;
            case 1075:
                message = context.getString(R.string.INVALIDATE_PSW);
                break;
            case 1076:
                message = context.getString(R.string.INPUT_BIND_PHONE_WORND);
                break;
            case 1077:
                message = context.getString(R.string.FORIBIDDEN_PHONE_CHANEL);
                break;
            case 1098:
                message = ResourceUtil.getString(R.string.verify_failed);
                break;
            case 1254:
                message = context.getString(R.string.phone_num_send_too_many_times);
                break;
            default:
                // Switch cases take precedence; the map supplies only codes not listed above, and
                // any other value, including negatives, gets error_unknown.
                message = retMessages.containsKey(ret) ? retMessages.get(ret)
                        : context.getString(R.string.error_unknown);
                break;
        }

        // The parsed int is appended rather than the raw string, so an input such as "01031"
        // matches case 1031 and prints as [1031].
        return message + "[" + ret + "]";
    }
}
