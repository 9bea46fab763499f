/*
 * Provides one shared accessor over the app's private "PROJECT" SharedPreferences file.
 * getInstance creates a single instance lazily, so the first caller's Context decides which file
 * is opened. A generic get/set pair picks the preference type from the runtime type of the value,
 * and the named read/save pairs each wrap one fixed key. Every write opens an editor and calls
 * commit, which writes synchronously. Reads return a per-key default when the key is absent.
 */
package com.teltarix.zhihu.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharePreferences偏好设置
 *
 **/
public class SharedPreferenceUtil {

    /**
     * Volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile SharedPreferenceUtil instance;
    public final String SHAREDPREFERENCES = "PROJECT";
    public static final String User_ID = "useID";
    private SharedPreferences preferences;

    private SharedPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * racing threads from both creating one. Contexts passed on later calls are ignored.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 退出登录脚本，如果需要的话
     */
    public void clearData() {

        // Removes every key in the file, so all readers fall back to their defaults; for example,
        // readisFirstCome returns true again and readWeixin returns "0".
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 值得推导，不能返回Object
     *
     * @param key     查询的key
     * @param defVale 默认值的类型
     * @param <T>     返回的类型
     * @return 对应的T
     */
    public <T> T getPreferences(String key, T defVale) {
        // The branch is chosen by the default's runtime type. getPreferences("age", 0) takes the
        // Integer branch and calls getInt. A null default, or one of any other type, returns null.
        // If the stored value has a different type, the SharedPreferences getter throws
        // ClassCastException.
        if (defVale instanceof Integer) {
            return (T) new Integer(preferences.getInt(key, (Integer) defVale));
        }

        if (defVale instanceof String) {
            return (T) preferences.getString(key, (String) defVale);
        }

        if (defVale instanceof Boolean) {
            return (T) new Boolean(preferences.getBoolean(key, (Boolean) defVale));
        }

        if (defVale instanceof Long) {
            return (T) new Long(preferences.getLong(key, (Long) defVale));
        }

        if (defVale instanceof Float) {
            return (T) new Float(preferences.getFloat(key, (Float) defVale));
        }

        if (defVale instanceof Set) {
            // The stored set is copied into a new HashSet, so the caller can change the result
            // without touching the instance SharedPreferences keeps.
            return (T) new HashSet(preferences.getStringSet(key, (Set<String>) defVale));
        }
        return null;
    }

    /**
     * 存储键值对的值
     *
     * @param key
     * @param values
     */
    public void setPreferences(String key, Object values) {
        // A value of any other type, including null or a Double such as 1.5, stores nothing, but
        // commit still runs.
        SharedPreferences.Editor editor = preferences.edit();

        if (values instanceof Integer) {
            editor.putInt(key, (Integer) values);
        } else if (values instanceof String) {
            editor.putString(key, (String) values);
        } else if (values instanceof Boolean) {
            editor.putBoolean(key, (Boolean) values);
        } else if (values instanceof Long) {
            editor.putLong(key, (Long) values);
        } else if (values instanceof Float) {
            editor.putFloat(key, (Float) values);
        } else if (values instanceof Set) {
            editor.putStringSet(key, (Set<String>) values);
        }
        editor.commit();
    }


    /**
     * 获取本地userId
     */
    public String readUserID() {
        // Returns an empty string when no user ID has been saved.
        return preferences.getString("userID", "");
    }


    /**
     * 保存userId
     */
    public void saveUserID(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userID", value);
        editor.commit();
    }

    /**
     * 获取本地huanxinName
     */
    public String readHuanxinName() {
        return preferences.getString("huanxinName", "");
    }



    /**
     * 保存HuanxinName
     */
    public void saveHuanxinName(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("huanxinName", value);
        editor.commit();
    }

    /**
     * 获取本地登录状态
     */
    public boolean readLoginState() {
        return preferences.getBoolean("LoginState", false);
    }

    /**
     * 保存登录状态
     */
    public void saveLoginState(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("LoginState", value);
        editor.commit();
    }


    /**
     * 获取本地用户昵称
     */
    public String readNickName() {
        // The nickname uses the key "userName", which is separate from "UserName" used by
        // readUserName, because keys are case-sensitive.
        return preferences.getString("userName", "");
    }

    /**
     * 保存用户昵称
     */
    public void saveNickName(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userName", value);
        editor.commit();
    }

    /**
     * 获取本地用户密码
     */
    public String readPassword() {
        return preferences.getString("password", "");
    }

    /**
     * 保存用户密码
     */
    public void savePassword(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("password", value);
        editor.commit();
    }

    /**
     * 获取本地电话号码
     */
    public String readPhoneNumber() {
        return preferences.getString("phoneNumber", "");
    }

    /**
     * 保存电话号码
     */
    public void savePhoneNumber(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phoneNumber", value);
        editor.commit();
    }

    /**
     * 获取本地用户头像
     */
    public String readUserImg() {
        return preferences.getString("userImg", "");
    }


    /**
     * 保存用户头像
     */
    public void saveUserImg(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userImg", param);
        editor.commit();
    }

    /**
     * 获取用户名
     */
    public String readUserName() {
        return preferences.getString("UserName", "");
    }


    /**
     * 保存用户名
     *
     * @param param
     */
    public void saveUserName(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("UserName", param);
        editor.commit();
    }

    /**
     * 获取本地性别
     */
    public String readSex() {
        return preferences.getString("sex", "");
    }

    /**
     * 保存性别
     */
    public void saveSex(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sex", param);
        editor.commit();
    }


    /**
     * 获取本地用户简介
     */
    public String readIntroduction() {
        return preferences.getString("introduction", "");
    }

    /**
     * 保存用户简介
     */
    public void saveIntroduction(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("introduction", param);
        editor.commit();
    }


    /**
     * 获取预留字段weixin
     */
    public String readWeixin() {
        // Defaults to "0" rather than an empty string, as do readIdentity and readmanager.
        return preferences.getString("weixin", "0");
    }

    /**
     * 保存预留字段weixin
     */
    public void saveWeixin(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("weixin", param);
        editor.commit();
    }

    /**
     * 获取用户身份
     */
    public String readIdentity() {
        return preferences.getString("Identity", "0");
    }

    /**
     * 保存用户身份
     */
    public void saveIdentity(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Identity", param);
        editor.commit();
    }

    /**
     * 获取女神类型
     */
    public String readType() {
        return preferences.getString("Type", "");
    }

    /**
     * 保存女神类型
     */
    public void saveType(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Type", param);
        editor.commit();
    }

    /**
     * 获取女神是否认证
     */
    public String readapprove() {
        return preferences.getString("approve", "");
    }

    /**
     * 保存女神是否认证
     */
    public void saveapprove(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("approve", param);
        editor.commit();
    }

    /**
     * 获取运营经理
     */
    public String readmanager() {
        return preferences.getString("manager", "0");
    }

    /**
     * 保存运营经理
     */
    public void savemanager(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("manager", param);
        editor.commit();
    }


    /**
     * 获取环信通讯录
     */
    public String readHuanXinContact() {
        return preferences.getString("HuanXinContact", "");
    }

    /**
     * 保存环信通讯录
     */
    public void saveHuanXinContact(String param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("HuanXinContact", param);
        editor.commit();
    }

    /**
     * 用于判断是否第一次进入app
     */
    public boolean readisFirstCome() {
        // Defaults to true, so a fresh install reads true until saveisFirstCome(false) is called.
        return preferences.getBoolean("isFirstCome", true);
    }

    /**
     * 保存第一次进入app
     */
    public void saveisFirstCome(boolean param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstCome", param);
        editor.commit();
    }

    /**
     * 发布视频条款同意与否
     */
    public boolean getIsUserAgreeToAgreement() {
        // Reads false until setIsUserAgreeToAgreement stores a value.
        return preferences.getBoolean("isUserAgree", false);
    }

    /**
     * 同意
     */
    public void setIsUserAgreeToAgreement(boolean param) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isUserAgree", param);
        editor.commit();
    }


}
