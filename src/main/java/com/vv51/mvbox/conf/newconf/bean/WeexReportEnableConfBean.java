/*
 * Decides whether WEEX event reporting is on, either globally or for one event key, from a JSON
 * config. parse turns the JSON into a Bean, then drops each priority entry whose version list does
 * not match the running app version. On each keyed query, isEnable reads the logged-in user id;
 * when it differs from lastUserId, each entry that has a user list is flagged as applying or not
 * applying to that user. The first remaining entry that applies to the user and matches the key
 * decides the answer. Otherwise the global enable flag decides. parse resets lastUserId, so the
 * flags are recomputed for freshly parsed entries.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.VersionUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;

import logging.Logger;

import java.util.List;

/**
 * WEEX上报开关配置
 */
public class WeexReportEnableConfBean extends BaseConfBean {

    private Logger mLog = Logger.getLogger(getClass());

    /**
     * Global switch only. Returns false until a parse succeeds, and after a parse that throws.
     */
    public boolean isEnable() {
        return bean == null ? false : bean.isEnable();
    }

    /**
     * User id the priority flags were last computed for. Zero means none, so the next logged-in
     * query recomputes them.
     */
    private long lastUserId;//上一次的UserId

    private Bean bean;//json对应实体类


    /**
     * The order of steps matters. Version filtering edits the parsed list in place, and resetting
     * lastUserId forces userIdChangeDispose to flag the new entries on the next keyed query. If
     * any step throws, bean becomes null and every query answers false.
     */
    @Override
    public void parse(JSONObject jsonObject) {
        try {
            bean = JSON.parseObject(jsonObject.toString(), Bean.class);
            beforeDispose();
            lastUserId = 0;
        } catch (Exception e) {
            bean = null;
            mLog.error(e);
        }
    }

    /**
     * 是否打开
     *
     * @param evt_key 埋点key
     * @return true 表示打开
     */
    public boolean isEnable(String evt_key) {
        if (bean == null) return false;

        try {
            // A null or blank key skips the login check and the priority list, and returns the
            // global flag.
            if (StringUtils.isEmpty(evt_key)) return bean.isEnable();

            //判断登录过没有 userId
            long userId = getUserId();
            // With no logged-in user a keyed query answers false, even when the global flag is
            // true.
            if (userId <= 0) {
                return false;
            } else {
                //对比userId是否变化，只有变化了才再去对priorities配置中的userId做判定
                if (lastUserId != userId) {
                    // Flags are kept between calls and only rebuilt on a user change. If this user
                    // matches lastUserId, the flags from the earlier computation are reused.
                    userIdChangeDispose(userId);
                    lastUserId = userId;
                }
            }

            // The key is trimmed here, and each configured key is trimmed before a
            // case-insensitive compare.
            PrioritiesBean prioritiesBean = getPrioritiesBeanByEvtKey(evt_key.trim());
            if (prioritiesBean != null) {
                return prioritiesBean.isEnable();
            }
        } catch (Exception e) {
            mLog.error(e);
        }

        // Fallback when no entry matches the key, or when the lookup threw.
        return bean.isEnable();
    }


    private long getUserId() {
        // Returns 0 when there is no login manager or no user is logged in. isEnable treats 0 as
        // not logged in.
        ServiceFactory serviceFactory = VVApplication.getApplicationLike().getServiceFactory();
        LoginManager loginMgr = serviceFactory.getServiceProvider(LoginManager.class);
        if (loginMgr != null && loginMgr.hasAnyUserLogin()) {
            return loginMgr.getLoginAccountId();
        }
        return 0;
    }

    /**
     * 在获取之前先对配置文件中的 版本号 进行过滤
     * 过滤后不满足版本条件的对象已经被移除，只需要在userId变化的时候做操作
     */
    private void beforeDispose() {
        if (bean == null) return;

        List<PrioritiesBean> prioritiesBeanList = bean.getPriorities();
        if (prioritiesBeanList == null || prioritiesBeanList.isEmpty()) return;

        // The walk runs backwards so that removing index i does not shift entries not yet visited.
        for (int i = prioritiesBeanList.size() - 1; i >= 0; i--) {
            //如果优先级配置中有不满足条件的(版本不合适) 就移除
            String[] vvCver = prioritiesBeanList.get(i).getVv_cver();
            if (!checkVvCver(vvCver)) {
                prioritiesBeanList.remove(i);
            }
        }
    }

    private boolean checkVvCver(String[] vvCver) {
        // An entry with no version list is kept for every app version. If the app version is
        // unknown, any entry that does list versions is removed.
        if (vvCver == null || vvCver.length == 0) return true;

        String appVersion = HttpResponseChecker.getAppVersion(VVApplication.getApplicationLike());
        if (StringUtils.isEmpty(appVersion)) return false;

        for (String ver : vvCver) {
            if (inVerRange(appVersion, ver)) return true;
        }
        return false;
    }

    /**
     * 两个版本比较大小
     */
    private int compareVer(String ver1, String ver2) {
        // Callers treat the result like compareTo: zero when equal, negative when ver1 is lower,
        // positive when higher.
        return VersionUtils.compare(ver1, ver2);
    }

    /**
     * @param appVer  app的版本
     * @param verRang 版本范围   1.为区间 "2.1.0-2.1.9" 2. n向后通杀 "3.0.0-"  3.N向前通杀 "-2.4" 4.精准疫苗 "2.4.3"
     * @return true  appVer在verRang内
     */
    private boolean inVerRange(String appVer, String verRang) {
        try {
            verRang = verRang.trim();

            // The position of the dash picks the form. For "2.4.3" it is -1, for "-2.4" it is 0,
            // for "3.0.0-" it is the last index, and for "2.1.0-2.1.9" it falls in between.
            int indexOfLine = verRang.indexOf('-');
            if (indexOfLine == -1) {
                //精准疫苗
                return compareVer(appVer, verRang) == 0;
            } else if (indexOfLine == 0) {
                //appVer <= verRange
                return compareVer(appVer, verRang.substring(1)) <= 0;
            } else if (indexOfLine == verRang.length() - 1) {
                //n向后通杀
                return compareVer(appVer, verRang.substring(0, verRang.length() - 1)) >= 0;
            } else {
                // "2.1.0-2.1.9" splits into "2.1.0" and "2.1.9". App "2.1.5" is inside this range,
                // and "2.2.0" is not.
                String[] vers = verRang.split("-");
                return compareVer(appVer, vers[0]) >= 0 && compareVer(appVer, vers[1]) <= 0;
            }
        } catch (Exception e) {
            // A range that cannot be parsed counts as not matching, so on its own it gets the
            // entry removed.
            mLog.error(e);
            return false;
        }
    }

    /**
     * userId变化的处理
     */
    private void userIdChangeDispose(long userId) {
        // Entries without a user list are skipped, so their withoutUserId stays false and they
        // apply to every logged-in user. Example: with a list [100, 200], user 200 gives false and
        // user 300 gives true.
        if (bean == null) return;
        List<PrioritiesBean> prioritiesBeans = bean.getPriorities();
        if (prioritiesBeans == null || prioritiesBeans.isEmpty()) return;
        for (int i = prioritiesBeans.size() - 1; i >= 0; i--) {
            PrioritiesBean prioritiesBean = prioritiesBeans.get(i);
            long[] user_id = prioritiesBean.getUser_id();
            if (user_id == null || user_id.length == 0) continue;
            boolean isContain = false;
            for (int j = 0; j < user_id.length; j++) {
                if (user_id[j] == userId) {
                    isContain = true;
                    break;
                }
            }
            prioritiesBean.setWithoutUserId(!isContain);
        }

    }

    /**
     * 根据埋点key 从配置中找到 实体
     *
     * @param evt_key 埋点key
     * @return 存在则 返回 不存在 返回 null
     */
    private PrioritiesBean getPrioritiesBeanByEvtKey(String evt_key) {
        List<PrioritiesBean> prioritiesBeans = bean.getPriorities();
        if (prioritiesBeans == null || prioritiesBeans.isEmpty()) return null;

        // The first matching entry in list order wins. An applicable entry with no keys matches
        // every key and hides the entries after it.
        for (PrioritiesBean item : prioritiesBeans) {
            //首先 不属于本用户的数据不需要考虑
            if (item.isWithoutUserId()) continue;

            String[] evtItems = item.getEvt_key();
            if (evtItems == null || evtItems.length == 0)//如果不设定埋点key 则默认全局(全埋点)
                return item;
            else {
                for (int i = 0; i < evtItems.length; i++) {
                    if (evt_key.equalsIgnoreCase(evtItems[i].trim()))
                        return item;
                }
            }
        }
        return null;
    }

    /**
     * JSON mapping target filled by fastjson. enable defaults to false when the key is absent.
     */
    private static class Bean {

        private boolean enable = false;
        private List<PrioritiesBean> priorities;

        public List<PrioritiesBean> getPriorities() {
            return priorities;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setPriorities(List<PrioritiesBean> priorities) {
            this.priorities = priorities;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

    }

    /**
     * Field names match the JSON keys. withoutUserId is the per-user flag set by
     * userIdChangeDispose.
     */
    private static class PrioritiesBean {
        private long[] user_id;
        private String[] vv_cver;
        private String[] evt_key;
        private boolean enable;
        /**
         * 标记是否没有userId
         * true 是 说明是非登录或没在Priorities的user_id范围内
         * false 否 说明在Priorities的user_id范围内
         */
        private boolean withoutUserId;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String[] getEvt_key() {
            return evt_key;
        }

        public void setEvt_key(String[] evt_key) {
            this.evt_key = evt_key;
        }

        public boolean isWithoutUserId() {
            return withoutUserId;
        }

        public void setWithoutUserId(boolean withoutUserId) {
            this.withoutUserId = withoutUserId;
        }

        public long[] getUser_id() {
            return user_id;
        }

        public void setUser_id(long[] user_id) {
            this.user_id = user_id;
        }

        public String[] getVv_cver() {
            return vv_cver;
        }

        public void setVv_cver(String[] vv_cver) {
            this.vv_cver = vv_cver;
        }
    }

}
