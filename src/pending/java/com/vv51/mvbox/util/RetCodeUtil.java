package com.vv51.mvbox.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.vv51.mvbox.StringRes2;
import com.vv51.mvbox.VVApplication;

/**
 * Turns server return codes into user-facing text with the code appended.
 */
public class RetCodeUtil {

    private logging.Logger log = logging.Logger.forClass(getClass());
    public Context context;

    public static RetCodeUtil instance;

    private ArrayMap<Integer, String> retMessages = new ArrayMap<>();

    /**
     * Created on the first call. Later calls ignore their context argument and return that same
     * instance.
     */
    public static RetCodeUtil getInstance(Context context) {
        if (null == instance)
            instance = new RetCodeUtil(context);
        return  instance;
    }

    /**
     * Public and overwritten on every describeRetCode call, so it holds only the most recent text.
     */
    public String message;

    public RetCodeUtil(Context context) {
        // Holds the application context so the shared instance does not keep an Activity alive.
        this.context = VVApplication.cast(context).getApplication();
        initMessages();
    }

    private void initMessages() {
        retMessages.put(1311, ResourceUtil.getString(StringRes2.retCode_1311));
        retMessages.put(1312, ResourceUtil.getString(StringRes2.retCode_1312));
        retMessages.put(1317, ResourceUtil.getString(StringRes2.retCode_1317));
        // 1372 reuses the 1317 text.
        retMessages.put(1372, ResourceUtil.getString(StringRes2.retCode_1317));
        retMessages.put(1391, ResourceUtil.getString(StringRes2.retCode_1391));
    }


    /**
     * Example: "1025" gives the wrong_psw text followed by "[1025]". A null or non-numeric string
     * gives the error_unknown text followed by "[-1000]".
     */
    public String describeRetCode(String retCodeStr) {
        log.infoFormat("processRetCode retCode = %s ", retCodeStr);
        int ret;
        try {
            ret = Integer.parseInt(retCodeStr);
        } catch (NumberFormatException e) {
            log.logException(e);
            // -1000 matches no case, so unparsable input always falls through to default.
            ret = -1000;
        }
        switch (ret) {
            case 1001:
                message = context.getString(StringRes2.wrong_parameters);
                break;
            case 1002:
                message = context.getString(StringRes2.file_already_existed);
                break;
            case 1003:
                message = context.getString(StringRes2.exception_occured);
                break;
            case 1004:
                message = context.getString(StringRes2.illegal_ip);
                break;
            case 1005:
                message = context.getString(StringRes2.failed);
                break;
            case 1006:
                message = context.getString(StringRes2.does_not_exist);
                break;
            case 1007:
                message = context.getString(StringRes2.app_module_send_too_many_times);
                break;
            case 1008:
                message = context.getString(StringRes2.phone_num_send_too_too_fast);
                break;
            case 1009:
                message = context.getString(StringRes2.no_module_name_exsits);
                break;
            case 1010:
                message = context.getString(StringRes2.wrong_md5_signature);
                break;
            case 1011:
                message = context.getString(StringRes2.third_party_account_already_binded);
                break;
            case 1012:
                message = context.getString(StringRes2.third_party_account_not_existed);
                break;
            case 1013:
                message = context.getString(StringRes2.phone_num_has_been_registered);
                break;
            case 1014:
                message = context.getString(StringRes2.forbidden_users_form_this_way_binding);
                break;
            case 1015:
                message = context.getString(StringRes2.error_occured_when_distributed_vv_num);
                break;
            case 1016:
                message = context.getString(StringRes2.openid_is_has_not_binded);
                break;
            case 1017:
                message = context.getString(StringRes2.illegal_vv_num);
                break;
            case 1018:
                message = context.getString(StringRes2.error_when_verify_binding_info_in_registration);
                break;
            case 1019:
                message = context.getString(StringRes2.illegal_nickname);
                break;
            case 1020:
                message = context.getString(StringRes2.psw_too_simple);
                break;
            case 1021:
                message = context.getString(StringRes2.psw_too_risky);
                break;
            // 1022 and 1023 share the same password-length text.
            case 1022:
                message = context.getString(StringRes2.psw_length);
                break;
            case 1023:
                message = context.getString(StringRes2.psw_length);
                break;
            case 1024:
                message = context.getString(StringRes2.psw_can_not_be_all_num);
                break;
            case 1025:
                message = context.getString(StringRes2.wrong_psw);
                break;
            case 1026:
                message = context.getString(StringRes2.not_allow_to_login);
                break;
            case 1027:
                message = context.getString(StringRes2.this_operation_is_not_allowed);
                break;
            case 1028:
                message = context.getString(StringRes2.client_should_input_authen_code);
                break;
            case 1029:
                message = context.getString(StringRes2.retCode_1029);
                break;
            case 1030:
                message = context.getString(StringRes2.verify_code_time_out);
                break;
            case 1031:
                message = context.getString(StringRes2.has_not_login);
                break;
            case 1032:
                message = context.getString(StringRes2.phone_num_not_binded);
                break;
            case 1033:
                message = context.getString(StringRes2.password_not_same);
                break;
            case 1034:
                message = context.getString(StringRes2.need_verify_by_phone_authen_code_again);
                break;
            case 1035:
                message = context.getString(StringRes2.session_out_of_date);
                break;
            case 1036:
                message = context.getString(StringRes2.user_id_not_same);
                break;
            case 1037:
                message = context.getString(StringRes2.phone_error);
                break;
            case 1061:
                message = context.getString(StringRes2.MSG_AUTH_CODE_OUT_TIME);
                break;
            case 1062:
                message = context.getString(StringRes2.INPUT_WRONG_SECRITY_PONE);
                break;
            case 1063:
                message = context.getString(StringRes2.NEED_VERIFY_SECURITY_PHONE);
                break;
            case 1064:
                message = context.getString(StringRes2.INVALIDATE_AUTH_CODE);
                break;
            case 1066:
                message = context.getString(StringRes2.need_modify_security_phone);
                break;
            case 1069:
                message = context.getString(StringRes2.ACCOUNT_LOCKED);
                break;
            case 1070:
                message = context.getString(StringRes2.PHONE_NOT_BINDED);
                break;
            case 1071:
                message = context.getString(StringRes2.PHONE_BINDE_ACCOUNT_MAX_OUT);
                break;
            case 1072:
                message = context.getString(StringRes2.PHONE_AUTHCODE_OUT_TIME);
                break;
            case 1074:
                message = context.getString(StringRes2.VV_ACCOUNT_HAVE_BINDED);
                break;
            case 1075:
                message = context.getString(StringRes2.INVALIDATE_PSW);
                break;
            case 1076:
                message = context.getString(StringRes2.INPUT_BIND_PHONE_WORND);
                break;
            case 1077:
                message = context.getString(StringRes2.FORIBIDDEN_PHONE_CHANEL);
                break;
            // This case resolves its text through ResourceUtil rather than the stored context.
            case 1098:
                message = ResourceUtil.getString(StringRes2.verify_failed);
                break;
            case 1254:
                message = context.getString(StringRes2.phone_num_send_too_many_times);
                break;
            // Codes without a case, such as 1038 or 1065, land here. The appended number still
            // shows which code arrived.
            default:
                message = context.getString(StringRes2.error_unknown);
                break;
        }

        return message + "[" + ret + "]";
    }
}
