/*
 * Holds a user's authentication and grade badge data. Several readers each take the same values
 * from a differently prefixed key set in a fastjson object, and toJson writes them back under the
 * unprefixed keys in the companion. Each reader overwrites only the fields it reads, so defaults
 * and values from earlier calls survive in the rest. Callers then use isResolved or
 * needFillWidgetUrl to see whether a type arrived and whether a grade image URL is still missing.
 */
package com.obleria.base.model

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.vv51.base.util.StringUtils
import java.io.Serializable

class AuthInfo : Serializable
{
    // -1 means no type has been read yet, and both isResolved and needFillWidgetUrl test for it.
    // fastjson's getIntValue gives 0 for a missing key, so any reader call sets 0 here rather than
    // keeping -1.
    var authType = -1
    var gradeAuth = -1
    // The default -2 stays until a reader that sets authState runs; fromPartnerAuthInfo does not
    // set it.
    var authState = -2
    var authTime: String? = ""
    var authInfo: String? = ""
    var gradeUrl: String? = ""
    var gradeAnimationUrl: String? = ""
    var multiAuthList = ArrayList<String>()

    fun fromChatJson(json: JSONObject)
    {
        authInfo = json.getString("sndrAuthInfo")
        authState = json.getIntValue("sndrAuthState")
        authTime = json.getString("sndrAuthTime")
        authType = json.getIntValue("sndrAuthType")
    }

    fun fromFriendWorkJsonForByReply(json: JSONObject)
    {
        authInfo = json.getString("byReplyAuthInfo")
        authState = json.getIntValue("byReplyAuthState")
        authTime = json.getString("byReplyAuthTime")
        authType = json.getIntValue("byReplyAuthType")
    }

    // No time key is read here, so authTime keeps its earlier value.
    fun fromFriendWorkJsonForGiverAuth(json: JSONObject)
    {
        authInfo = json.getString("giverAuthInfo")
        authState = json.getIntValue("giverAuthState")
        authType = json.getIntValue("giverAuthType")
    }

    fun fromFriendWorkJsonForShareAuthor(json: JSONObject)
    {
        authInfo = json.getString("shareAuthInfo")
        authState = json.getIntValue("shareAuthState")
        authTime = json.getString("shareAuthTime")
        authType = json.getIntValue("shareAuthType")
    }

    fun fromFriendWorkJsonForUserAuthor(json: JSONObject)
    {
        authInfo = json.getString("userAuthInfo")
        authState = json.getIntValue("userAuthState")
        authTime = json.getString("userAuthTime")
        authType = json.getIntValue("userAuthType")
    }

    fun fromJson(`object`: JSONObject?)
    {
        if (`object` == null)
            return
        authInfo = `object`.getString(AUTHINFO)
        authState = `object`.getIntValue(AUTHSTATE)
        authTime = `object`.getString(AUTHTIME)
        authType = `object`.getIntValue(AUTHTYPE)
        gradeAuth = `object`.getIntValue("gradeAuth")
        // Entries are appended to the existing list without clearing it, so calling fromJson twice
        // on one instance adds each entry twice.
        if (`object`.containsKey("multiAuthList"))
        {
            val array = `object`.getJSONArray("multiAuthList")
            if (array != null)
            {
                val size = array.size
                for (i in 0 until size)
                {
                    val multiAuth = array.getString(i)
                    multiAuthList.add(multiAuth)
                }
            }
        }
        gradeUrl = `object`.getString(GRADEURL)
        gradeAnimationUrl = `object`.getString(GRADEANIMATIONURL)
    }

    fun fromPartnerAuthInfo(json: JSONObject)
    {
        authInfo = json.getString("partnerAuthInfo")
        authType = json.getIntValue("partnerAuthType")
        // A non-empty animation URL is stored in gradeUrl, not in gradeAnimationUrl. Otherwise
        // partnerGradeUrl is used, which is null when that key is absent.
        if (json.containsKey("partnerGradeAnimationUrl") && !StringUtils.isEmpty(json.getString("partnerGradeAnimationUrl")))
        {
            gradeUrl = json.getString("partnerGradeAnimationUrl")
        } else
        {
            gradeUrl = json.getString("partnerGradeUrl")
        }
    }

    fun fromSemiAuthInfo(json: JSONObject)
    {
        authInfo = json.getString("semiAuthInfo")
        authState = json.getIntValue("semiAuthState")
        authTime = json.getString("semiAuthTime")
        authType = json.getIntValue("semiAuthType")
        if (json.containsKey("semiGradeAnimationUrl") && !StringUtils.isEmpty(json.getString("semiGradeAnimationUrl")))
        {
            gradeUrl = json.getString("semiGradeAnimationUrl")
        } else
        {
            gradeUrl = json.getString("semiGradeUrl")
        }
    }

    fun fromZPJson(json: JSONObject)
    {
        authInfo = json.getString("zpAuthInfo")
        authState = json.getIntValue("zpAuthState")
        authTime = json.getString("zpAuthTime")
        authType = json.getIntValue("zpAuthType")
    }

    val isResolved: Boolean
        get() = authType != -1

    // Returns true when no type has been read or gradeUrl is null or empty; for example, authType
    // 3 with gradeUrl "" returns true.
    fun needFillWidgetUrl(): Boolean
    {
        return authType == -1 || TextUtils.isEmpty(gradeUrl)
    }

    // Fills the passed object, or a new one when it is null, and returns it. authType, gradeAuth,
    // gradeAnimationUrl and multiAuthList are not written, so fromJson on the result reads
    // authType as 0.
    fun toJson(`object`: JSONObject?): JSONObject
    {
        var obj = `object`
        if (obj == null)
        {
            obj = JSONObject()
        }
        obj.put(AUTHINFO, authInfo)
        obj.put(AUTHSTATE, authState)
        obj.put(AUTHTIME, authTime)
        obj.put(GRADEURL, gradeUrl)
        return obj
    }

    companion object
    {
        // Keys shared by fromJson and toJson.
        const val AUTHINFO = "authInfo"
        const val AUTHSTATE = "authState"
        const val AUTHTIME = "authTime"
        const val AUTHTYPE = "authType"
        const val GRADEURL = "gradeUrl"
        const val GRADEANIMATIONURL = "gradeAnimationUrl"
    }
}
