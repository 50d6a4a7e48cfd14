/*
 * Answers live-room permission questions by delegating to an AuthorityTable built from a role and
 * power config: power and role names and types, and whether a user may do a given action, alone or
 * against a target user. On onCreate, init reads cached config JSON from the MMKV-backed
 * SharedPrefs store under the key "authority" and builds a table if the cached config has a
 * version. It then sends that version to ProtoMaster, and a server response with a non-null
 * version replaces the table and overwrites the cache. Each query copies the field into a local,
 * and while no table exists it logs a warning and returns an empty string, 0, null or false.
 * User-based checks get the anchor flag by comparing user ids with the current ShowMaster anchor
 * id, and the UserInfo overloads pass null for vip. mServiceFactory must be set through
 * setServiceFactory before the server callback is set up or any user-based check runs.
 */
package com.vv51.mvbox.vvlive.master.authority;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetCofigPowerRoleRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import java.util.Set;

import logging.Logger;

public class AuthorityMaster implements ServiceLifecycle2, ServiceLifecycle {

    /**
     * Marked transient, so Java serialization skips the logger.
     */
    protected transient Logger _log = Logger.getLogger(AuthorityMaster.class);
    private ServiceFactory mServiceFactory;
    private Context mContext;
    /**
     * Stays null until a versioned config builds a table, and it can return to null when
     * AuthorityTable.create fails. It is only ever replaced as a whole, never changed in place,
     * which is why each query can safely work from one local copy.
     */
    private AuthorityTable m_authority;


    /**
     * Looked up on every call rather than cached, so anchor checks follow whichever show
     * ShowMaster holds at that moment.
     */
    private long getAnchorId() {
        return mServiceFactory.getServiceProvider(ShowMaster.class).getAnchorId();
    }

    private ProtoMaster getProtoMaster() {
        return mServiceFactory.getServiceProvider(ProtoMaster.class);
    }

    // Loads the cached table first, then asks the server for a newer version.
    private void init(){
        // Uses the same store name as savejson, so this reads exactly the value savejson last
        // wrote.
        SharedPrefs prefs = VVSharedPreferencesManager.getMmkv(AuthorityMaster.class.getName());
        // With nothing cached, the default "{}" is parsed into a response whose fields are all
        // null. No table is built, and a null version is sent to the server.
        prefs.getString("authority", "{}")
                .subscribe(new FastSubscriber<String>() {
            @Override
            public void call(String jsonString) {
                Gson g = new Gson();
                // If the cached string is not valid JSON, Gson's fromJson throws here, and the
                // server request below is never made.
                GetCofigPowerRoleRsp rsp = g.fromJson(jsonString, new TypeToken<GetCofigPowerRoleRsp>() {
                }.getType());

                // The cached table is built only when a version was stored. The result of create
                // is not checked on this path, so the field can still be null afterwards.
                if (rsp.version != null) {
                    m_authority = AuthorityTable.create(rsp.configRole, rsp.configPower, rsp.configRolePower, rsp.configPowerRoleRole);
                }

                // The cached version goes with the request, or null if none was cached. Inside the
                // callback, the parameter rsp hides the outer cached rsp.
                getProtoMaster().getConfigPowerRole(rsp.version, new ProtoMaster.ConfigPowerRoleCallback() {
                    @Override
                    public void onPowerRole(GetCofigPowerRoleRsp rsp) {
                        // A response without a version leaves both the current table and the cache
                        // as they were.
                        if (rsp.version != null) {
                            m_authority = AuthorityTable.create(rsp.configRole, rsp.configPower, rsp.configRolePower, rsp.configPowerRoleRole);
                            // The assignment above has already happened. A failed create therefore
                            // sets the field back to null, even when the cache had built a working
                            // table earlier, and every query returns its default until a later
                            // config succeeds.
                            if (m_authority == null) {
                                _log.error("init m_authority fail."
                                        + " rsp.configRole=" + rsp.configRole
                                        + " rsp.configPower=" + rsp.configPower
                                        + " rsp.configRolePower=" + rsp.configRolePower
                                        + " rsp.configPowerRoleRole=" + rsp.configPowerRoleRole
                                );
                            }
                            // Runs even when create failed, so the next start loads this same
                            // config from the cache. It reuses the Gson instance from the outer
                            // callback.
                            savejson(g.toJson(rsp));
                        }
                    }

                    @Override
                    public void onError3(int i, int i1, Throwable throwable) {
                        _log.error("get getConfigPowerRole fail.");
                    }

                    @Override
                    public boolean IsCallable() {
                        // Always returns true, with no condition checked.
                        return true;
                    }
                });
            }
        });
    }

    /**
     * For example, with anchor 1001, isAnchorId(1001) is true and every other id is false. The
     * operator-side user id is unboxed into a long here.
     */
    private boolean isAnchorId(long userId) {
        return userId == getAnchorId();
    }

    /**
     * Overwrites whatever is stored under "authority" with the given JSON.
     */
    private void savejson(String jsonString) {
        SharedPrefs prefs = VVSharedPreferencesManager.getMmkv(AuthorityMaster.class.getName());
        SharedPrefs.Editor editor = prefs.edit();
        editor.putString("authority", jsonString);
        editor.apply();
    }


    /**
     * Returns "" while no table exists. Otherwise the lookup is left entirely to the table.
     */
    public String getPowerName(int power) {
        // read once: the field may be replaced by the config callback
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return "";
        }
        return m_authority.getPowerName(power);
    }

    /**
     * Returns 0 while no table exists. Callers cannot tell that case apart from a table that
     * answers 0.
     */
    public int getPowerType(int power) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return 0;
        }
        return m_authority.getPowerType(power);
    }

    /**
     * Same null fallback of 0 as getPowerType.
     */
    public int getRoleCount(int role) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return 0;
        }
        return m_authority.getRoleCount(role);
    }

    /**
     * Same empty-string fallback as getPowerName.
     */
    public String getRoleName(int role) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return "";
        }
        return m_authority.getRoleName(role);
    }

    /**
     * Returns null, not an empty set, while no table exists, so callers must check for null before
     * iterating.
     */
    public Set<Integer> getRolePower(boolean isPowerType, int powerType, int[] power) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return null;
        }
        return m_authority.getRolePower(isPowerType, powerType, power);
    }

    /**
     * Returns 0 while no table exists.
     */
    public int getRoleType(int role) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return 0;
        }
        return m_authority.getRoleType(role);
    }

    /**
     * Operator-only checks pass four values: the user id, whether that id is the current anchor,
     * the family and the vip of the operator.
     */
    public boolean hasChangKongSet(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasChangKongSet(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    /**
     * Same operator-only argument shape as hasChangKongSet.
     */
    public boolean hasDanMuSheZhi(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasDanMuSheZhi(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    public boolean hasGongLiaoSheZhi(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasGongLiaoSheZhi(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    public boolean hasGuanliCaiDan(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasGuanliCaiDan(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    public boolean hasHuLueDanMuSheZhi(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasHuLueDanMuSheZhi(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    public boolean hasHuLueGongLiaoSheZhi(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasHuLueGongLiaoSheZhi(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    /**
     * Two-user checks pass the operator's four values and then the target's four values. The
     * target's anchor flag comes from equals against the boxed anchor id, not from isAnchorId.
     * Both users must be non-null.
     */
    public boolean hasJIeChuJinYan(LiveUser operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJieChuJinYan(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip(), targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Operator-only check with the same argument shape as hasChangKongSet.
     */
    public boolean hasJiaBinSet(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJiaBinSet(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    /**
     * Operator-only check with the same argument shape as hasChangKongSet.
     */
    public boolean hasJieChuLianMai(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJieChuLianMai(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    /**
     * Two-user check with the same argument order as hasJIeChuJinYan.
     */
    public boolean hasJieChuTiChu(LiveUser operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJieChuTiChu(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip(), targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Two-user check with the same argument order as hasJIeChuJinYan.
     */
    public boolean hasJieChuYongJiuChuTiChu(LiveUser operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJieChuYongJiuChuTiChu(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip(), targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Two-user check. The LiveUser operator supplies its own vip here, while the UserInfo overload
     * passes null.
     */
    public boolean hasJinYan(LiveUser operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJinYan(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip(), targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Passes the power and priority straight through, with no user or anchor lookup, so it works
     * without a service factory.
     */
    public boolean hasPower(int power, int priority) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasPower(power, priority);
    }

    /**
     * Two-user check with the same argument order as hasJIeChuJinYan.
     */
    public boolean hasTiChu(LiveUser operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasTiChu(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip(), targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Two-user check with the same argument order as hasJIeChuJinYan.
     */
    public boolean hasYongJiuTiChu(LiveUser operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasYongJiuTiChu(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip(), targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Operator-only check with the same argument shape as hasChangKongSet.
     */
    public boolean hasZhiBoGuanLiYuanSet(LiveUser operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasZhiBoGuanLiYuanSet(operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip());
    }

    @Override
    public void onCreate() {
        // Queries made before init's subscriber has set the field see a null table and get their
        // defaults.
        init();
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context context) {
        // Stored, but no method shown here reads it.
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        // Must be called before any user-based check or the server config callback, because both
        // reach ShowMaster and ProtoMaster through this factory.
        mServiceFactory = serviceFactory;
    }

    @Override
    public void onDestory() {
    }

    /**
     * UserInfo overloads read the id with getUserId and pass null where a LiveUser would supply
     * vip. The table therefore sees no vip for these operators.
     */
    public boolean hasChangKongSet(UserInfo operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasChangKongSet(operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null);
    }

    /**
     * Only the operator comes from UserInfo, with null vip. The target is still a LiveUser with
     * all four of its values.
     */
    public boolean hasJIeChuJinYan(UserInfo operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJieChuJinYan(operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null, targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Operator-only UserInfo check with null vip, like hasChangKongSet(UserInfo).
     */
    public boolean hasJiaBinSet(UserInfo operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJiaBinSet(operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null);
    }

    /**
     * The operator is a UserInfo with null vip, and the target is a LiveUser with full values.
     */
    public boolean hasJinYan(UserInfo operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasJinYan(operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null, targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * General form of the two-user checks. The power code is chosen by the caller, and the same
     * eight user arguments follow it.
     */
    public boolean hasPower(int power, LiveUser operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasPower(power, operatorUser.getUserID(), isAnchorId(operatorUser.getUserID()), operatorUser.getFamily(), operatorUser.getVip(), targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * The operator is a UserInfo with null vip, and the target is a LiveUser with full values.
     */
    public boolean hasTiChu(UserInfo operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasTiChu(operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null, targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * The operator is a UserInfo with null vip, and the target is a LiveUser with full values.
     */
    public boolean hasYongJiuTiChu(UserInfo operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasYongJiuTiChu(operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null, targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Operator-only UserInfo check with null vip.
     */
    public boolean hasZhiBoGuanLiYuanSet(UserInfo operatorUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasZhiBoGuanLiYuanSet(operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null);
    }

    /**
     * Same as the LiveUser form above, except the operator's vip is passed as null.
     */
    public boolean hasPower(int power, UserInfo operatorUser, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasPower(power, operatorUser.getUserId(), isAnchorId(operatorUser.getUserId()), operatorUser.getFamily(), null, targetUser.getUserID(), targetUser.getUserID().equals(getAnchorId()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Despite the parameter name, this user's id, anchor flag, family and vip fill the same
     * single-user positions that the operator-only checks use.
     */
    public boolean hasPower(int power, LiveUser targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasPower(power, targetUser.getUserID(), isAnchorId(targetUser.getUserID()), targetUser.getFamily(), targetUser.getVip());
    }

    /**
     * Single-user form for UserInfo. The anchor flag comes from getUserId, and vip is passed as
     * null.
     */
    public boolean hasPower(int power, UserInfo targetUser) {
        AuthorityTable m_authority = this.m_authority;
        if (m_authority == null) {
            _log.warn("m_authority is null");
            return false;
        }
        return m_authority.hasPower(power, targetUser.getUserId(), isAnchorId(targetUser.getUserId()), targetUser.getFamily(), null);
    }
}
