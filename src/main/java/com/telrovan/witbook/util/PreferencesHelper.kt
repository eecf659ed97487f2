/*
 * Stores app settings and login data through one key-value store, picked and filled once while the
 * singleton is built. Construction moves any values from the plain or secure legacy store into
 * MMKV, so later calls read and write MMKV. The typed save and get helpers all go through the
 * preferences field, while login info, user name and password are read and written on MMKV
 * directly. getTheme turns a stored JSON organization record into a theme code.
 */
package com.telrovan.witbook.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.securepreferences.SecurePreferences
import com.tencent.mmkv.MMKV
import com.telrovan.witbook.data.model.OrganizationRC
import com.telrovan.witbook.data.network.AppTheme
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesHelper @Inject constructor(
    private val _preferences: SharedPreferences,
    private val _securePreferences: SecurePreferences,
    private val _mmkvPreferences: MMKV,
    private val gson: Gson) {

    /**
     * Target of every save and get helper; after init it is the MMKV instance on every path,
     * including the exception path.
     */
    lateinit var preferences : SharedPreferences
    /**
     * Runs before any helper can be called, since every helper needs preferences to be assigned.
     */
    init{
        initPreferences()
    }

    // Moves stored values from the legacy preferences into MMKV and clears the legacy store.
    private fun initPreferences(){
        // Any exception while reading, clearing or rewriting falls back to MMKV and logs the
        // message, so preferences is always set.
        try {
            val isDefaultLogin =  _preferences.getString(KEY_USER, null)
            val isSecureLogin =  _securePreferences.getString(KEY_USER, null)
            // Migration starts only when a legacy store holds a user entry; other legacy keys are
            // left alone if neither store has one.
            if (isDefaultLogin.isNullOrEmpty() && isSecureLogin.isNullOrEmpty()) {
                preferences = _mmkvPreferences
                return
            }

            // The plain store wins when both hold a user; the secure store is read only when the
            // plain one has none.
            preferences = if (isDefaultLogin.isNullOrEmpty()) _securePreferences else _preferences

            // Read through the normal getters while preferences points at the legacy store, so
            // absent keys take the getters' defaults, such as -1 for the agreement and 3 for the
            // login type, and those defaults are then written to MMKV.
            val isFirstTimeAmbulance = isFirstTimeAmbulance()
            val deviceReg = getDeviceReg()
            val shownUsers = getShownUsers()
            val isFirstTimeHome = isFirstTimeHome()
            val isFirstTimeHouse = isFirstTimeHouse()
            val insuranceNotice = isInsuranceNotice()
            val logNotificationPermission = isLogNotificationPermission()
            val notificationCount = getNotificationCount()
            val logSocketEvent = getLogSocketEventFile()
            val stripeId = getStripeId()
            val token = getToken()
            // Read raw so that an absent user or theme stays null and is not written to MMKV.
            val user = preferences.getString(KEY_USER, null)
            val loginType = getLoginType()
            val userGuid = getUserGuid()
            val userPhone = getUserPhone()
            val theme = preferences.getString(KEY_CURRENT_THEME, null)
            val agreement = getAgreement()
            val loginAgreement = isLoginAgreement()
            val gxh = isGxh()

            // Empties the legacy store before the switch below; the write is committed
            // asynchronously by apply.
            preferences.edit()
                .clear()
                .apply()

            // Switches before the setters run, because each setter writes through preferences.
            preferences = _mmkvPreferences
            setFirstTimeAmbulance(isFirstTimeAmbulance)
            setDeviceReg(deviceReg)
            setShownUsers(shownUsers)
            setFirstTimeHome(isFirstTimeHome)
            setFirstTimeHouse(isFirstTimeHouse)
            setInsuranceNotice(insuranceNotice)
            setLogNotificationPermission(logNotificationPermission)
            setNotificationCount(notificationCount)
            setLogSocketEventFile(logSocketEvent)
            setStripeId(stripeId)
            // Only null is skipped here; a token, guid or phone missing from the legacy store
            // comes back from its getter as an empty string and is written as one.
            token?.let { setToken(it) }
            user?.let { saveString(KEY_USER, it) }
            setLoginType(loginType)
            userGuid?.let { setUserGuid(it) }
            userPhone?.let { setUserPhone(it) }
            theme?.let { saveString(KEY_CURRENT_THEME, it) }
            setAgreement(agreement)
            setLoginAgreement(loginAgreement)
            setGxh(gxh)
        }catch (e: Exception){
            preferences = _mmkvPreferences
            LogUtil.logFormat("PreferencesHelper", e.message)
        }
    }

    companion object{
        private const val KEY_AGREEMENT = "agr"
        private const val KEY_AVATAR = "avatar"
        private const val DEVICE_REG = "DEVICE_REG"
        private const val KEY_IS_GXH = "is_gxh"
        private const val KEY_FIRST_TIME_AMBULANCE = "FIRSTTIME_AMBULANCE"
        private const val KEY_FIRST_TIME_HOME = "FIRSTTIME_HOME"
        private const val KEY_FIRST_TIME_HOUSE = "FIRSTTIME_HOSUE"
        private const val KEY_INSURANCE_NOTICE = "INSURANCE_NOTICE"
        private const val KEY_IS_CHANGE = "is_change"
        private const val KEY_LOG_NOTIFICATION_PERMISSION = "LOG_NOTIFICATION_PERMISSION"
        private const val KEY_LOGIN_AGREEMENT = "login_agr"
        private const val LOGIN_INFO = "login_info"
        private const val KEY_LOGIN_TYPE = "login_type"
        private const val KEY_NOTIFICATION_COUNT = "notification_count"
        private const val KEY_SHOWN_USERS = "SHOWN_USERS"
        private const val STRIPE_ID = "STRIPE_ID"
        private const val KEY_TOKEN_TELROVAN = "token"
        private const val KEY_USER = "user"
        private const val KEY_USER_GUID = "user_guid"
        private const val USER_NAME = "user_name"
        private const val KEY_USER_PHONE = "user_phone"
        private const val USER_PWD = "user_pwd"
        private const val KEY_CURRENT_THEME = "CURRENT_THEME"
        private const val KEY_LOG_SOCKET_EVENT_FILE = "LOG_SOCKET_EVENT_FILE"
    }

    fun saveStringSet(key: String, set: HashSet<String>) = preferences.edit().putStringSet(key, set).apply()

    fun saveBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun saveInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun saveLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun saveString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun setAgreement(value: Int) = saveInt(KEY_AGREEMENT, value)

    fun setAvatar(avatar: String) = saveString(KEY_AVATAR, avatar)

    fun setFirstTimeAmbulance(value: Boolean) = saveBoolean(KEY_FIRST_TIME_AMBULANCE, value)

    fun setGxh(value: Boolean) = saveBoolean(KEY_IS_GXH, value)

    fun setFirstTimeHome(value: Boolean) = saveBoolean(KEY_FIRST_TIME_HOME, value)

    fun setFirstTimeHouse(value: Boolean) = saveBoolean(KEY_FIRST_TIME_HOUSE, value)

    fun setInsuranceNotice(value: Boolean) = saveBoolean(KEY_INSURANCE_NOTICE, value)

    fun setChange(value: Int) = saveInt(KEY_IS_CHANGE, value)

    fun setLoginAgreement(value: Boolean) = saveBoolean(KEY_LOGIN_AGREEMENT, value)

    /**
     * Written straight to MMKV, not through preferences, so it took no part in the legacy
     * migration.
     */
    fun setLoginInfo(info: String) {
        _mmkvPreferences.encode(LOGIN_INFO, info)
    }

    fun setLoginType(value: Int) = saveInt(KEY_LOGIN_TYPE, value)

    fun setNotificationCount(value: Int) = saveInt(KEY_NOTIFICATION_COUNT, value)

    fun setShownUsers(set: HashSet<String>) = saveStringSet(KEY_SHOWN_USERS, set)

    fun setStripeId(stripeId: String) = saveString(STRIPE_ID,stripeId)

    fun setToken(token: String) = saveString(KEY_TOKEN_TELROVAN, token)

    fun setUserGuid(guid: String) = saveString(KEY_USER_GUID, guid)

    fun setUserName(name: String) {
        _mmkvPreferences.encode(USER_NAME, name)
    }

    fun setUserPhone(phone: String) = saveString(KEY_USER_PHONE, phone)

    fun setUserPwd(pwd: String) {
        _mmkvPreferences.encode(USER_PWD, pwd)
    }

    fun setDeviceReg(device: String) = saveString(DEVICE_REG, device)

    fun setLogNotificationPermission(value: Boolean) = saveBoolean(KEY_LOG_NOTIFICATION_PERMISSION, value)

    fun setLogSocketEventFile(value: Long) = saveLong(KEY_LOG_SOCKET_EVENT_FILE, value)

    fun getAgreement() = getInt(KEY_AGREEMENT)

    fun isFirstTimeAmbulance() = preferences.getBoolean(KEY_FIRST_TIME_AMBULANCE, false)

    /**
     * Wraps the stored set in a new HashSet, so callers can change the result without touching the
     * stored copy; an absent key gives an empty set.
     */
    fun getStringSet(key: String): HashSet<String> = HashSet(preferences.getStringSet(key, null) ?: HashSet())

    fun getBoolean(key: String) = preferences.getBoolean(key, false)

    fun getDeviceReg(): String = preferences.getString(DEVICE_REG, "")

    fun isGxh() = getBoolean(KEY_IS_GXH)

    fun isFirstTimeHome() = preferences.getBoolean(KEY_FIRST_TIME_HOME, false)

    fun isFirstTimeHouse() = preferences.getBoolean(KEY_FIRST_TIME_HOUSE, false)

    fun isInsuranceNotice() = preferences.getBoolean(KEY_INSURANCE_NOTICE, false)

    /**
     * A value of -1 means the key is absent; getAgreement, getChange and getNotificationCount
     * inherit this default.
     */
    fun getInt(key: String) = preferences.getInt(key, -1)

    fun getChange() = getInt(KEY_IS_CHANGE)

    fun isLogNotificationPermission() = preferences.getBoolean(KEY_LOG_NOTIFICATION_PERMISSION, false)

    fun isLoginAgreement() = getBoolean(KEY_LOGIN_AGREEMENT)

    fun getLoginInfo(): String = _mmkvPreferences.decodeString(LOGIN_INFO,"")

    /**
     * Defaults to 3 rather than the -1 used by getInt.
     */
    fun getLoginType() = preferences.getInt(KEY_LOGIN_TYPE, 3)

    fun getNotificationCount() = getInt(KEY_NOTIFICATION_COUNT)

    fun getShownUsers() = getStringSet(KEY_SHOWN_USERS)

    fun getLogSocketEventFile() = preferences.getLong(KEY_LOG_SOCKET_EVENT_FILE, 0L)

    fun getStripeId(): String = preferences.getString(STRIPE_ID, "")

    /**
     * Parses the stored JSON as OrganizationRC and returns the matching theme code; for example a
     * record whose rmgCode equals AppTheme.DBS.code returns that code, while a blank value or an
     * unmatched code returns AppTheme.DW.code. Malformed JSON makes Gson throw out of this method.
     */
    fun getTheme(): String{
        val strTheme = preferences.getString(KEY_CURRENT_THEME, "")?:""
        if(strTheme.isNotBlank()){
            val rmgType = object: TypeToken<OrganizationRC>(){}.type
            val rmg: OrganizationRC = gson.fromJson(strTheme.toString(), rmgType)
            return when {
                rmg.rmgCode == AppTheme.RC.code -> AppTheme.RC.code
                rmg.rmgCode == AppTheme.DBS.code -> AppTheme.DBS.code
                rmg.rmgCode == AppTheme.UOB.code -> AppTheme.UOB.code
                else -> AppTheme.DW.code
            }
        }
        return AppTheme.DW.code
    }

    /**
     * Returns an empty string, not null, when no token is stored.
     */
    fun getToken(): String? = preferences.getString(KEY_TOKEN_TELROVAN, "")

    fun getUserGuid(): String? = preferences.getString(KEY_USER_GUID, "")

    fun getUserName(): String = _mmkvPreferences.decodeString(USER_NAME,"")

    fun getUserPhone(): String? = preferences.getString(KEY_USER_PHONE, "")

    fun getUserPwd(): String = _mmkvPreferences.decodeString(USER_PWD,"")
}
