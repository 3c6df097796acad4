/*
 * Persists user details and arbitrary objects in SharedPreferences through
 * BaseApplication.instance, so it only works after the application's onCreate has run. User fields
 * go in the "User" file, while objects go in "CacheData" unless a file key is passed, stored as
 * Gson JSON under the class's simple name.
 */
package online.fenvavel.framework

import android.util.Base64

object CacheUtils {
    private const val USER_CACHE_FILE_KEY = "User"
    private const val CACHE_FILE_KEY = "CacheData"

    private const val USER_NAME_KEY = "UserName"
    private const val USER_MOBILE_KEY = "UserMobile"
    private const val AUTHORIZATION_KEY = "Authorization"
    private const val LOGIN_KEY = "Login"

    var userName: String
        /**
         * JvmName on the getter and setter avoids a JVM signature clash with the explicit
         * getUserName and setUserName below; authorization does the same.
         */
        @JvmName("userName") get() = BaseApplication.instance.getSettingString(USER_CACHE_FILE_KEY, USER_NAME_KEY, "")
        @JvmName("userName") set(userName) = BaseApplication.instance.setSettingString(USER_CACHE_FILE_KEY, USER_NAME_KEY, userName)

    fun getUserName(): String = userName

    fun setUserName(userName: String) {
        this.userName = userName
    }

    var mobile: String
        get() = BaseApplication.instance.getSettingString(USER_CACHE_FILE_KEY, USER_MOBILE_KEY, "")
        set(mobile) = BaseApplication.instance.setSettingString(USER_CACHE_FILE_KEY, USER_MOBILE_KEY, mobile)

    var authorization: String
        @JvmName("authorization") get() = BaseApplication.instance.getSettingString(USER_CACHE_FILE_KEY, AUTHORIZATION_KEY)
        @JvmName("authorization") set(authorization) {
            BaseApplication.instance.setSettingString(USER_CACHE_FILE_KEY, AUTHORIZATION_KEY, authorization)
        }

    fun getAuthorization(): String = authorization

    fun setAuthorization(authorization: String) {
        this.authorization = authorization
    }

    /**
     * The login flag passes no file key, unlike the user fields.
     */
    fun isLogin(): Boolean = BaseApplication.instance.getSettingBoolean(key = LOGIN_KEY, defaultValue = false)

    fun setLogin(login: Boolean) = BaseApplication.instance.setSettingBoolean(key = LOGIN_KEY, value = login)

    fun <T> setData(cls: Class<T>, data: T?) {
        setData(CACHE_FILE_KEY, cls, data)
    }

    /**
     * The key is cls.simpleName, so two classes with the same simple name in one file overwrite
     * each other. Null data removes the entry, and apply writes in the background.
     */
    fun <T> setData(file_key: String, cls: Class<T>, data: T?) {
        val packageName = cls.simpleName

        val editor = BaseApplication.instance.getPreferencesSetting(file_key).edit()
        if (data != null) {
            editor.putString(packageName, BaseApplication.Gson.toJson(data, cls))
        } else {
            editor.remove(packageName)
        }
        editor.apply()
    }

    fun <T> getData(cls: Class<T>): T? {
        return getData(CACHE_FILE_KEY, cls)
    }

    fun <T> getData(file_key: String, cls: Class<T>): T? {
        val data = BaseApplication.instance.getSettingString(file_key, cls.simpleName)
        // Empty data returns null without calling Gson.
        return if (data.isEmpty()) {
            null
        } else {
            BaseApplication.Gson.fromJson(data, cls)
        }
    }

    /**
     * The account and password are joined with a colon and encoded as UTF-8, Kotlin's default for
     * toByteArray.
     */
    fun buildAuthorization(account: String, password: String): String {
        // Base64.NO_WRAP keeps the output on one line, so "a" and "b" give "Basic YTpi".
        return "Basic " + Base64.encodeToString("$account:$password".toByteArray(), Base64.NO_WRAP)
    }
}
