/*
 * Builds the encoded request payload for a named action, turns strings into MD5 hex digests, and
 * checks account and password input, showing a toast for the first rule that fails. initParam
 * parses the caller's JSON arguments and adds system fields, including a MAC address cached on the
 * BiKernel singleton. It then wraps the JSON in a Request XML envelope and Base64-encodes it
 * through encryptBASE64. Each validator returns false at its first failed check, so a call shows
 * at most one toast.
 */
package com.torronex.http.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.torronex.common.kernel.BiKernel;
import com.torronex.common.utils.util.LogUtils;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.SystemUtils;
import com.torronex.common.utils.util.ToastMng;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class ParamUtils {

    public static String initParam(String action,String args) {
        // 处理请求入参
        String paramStr = args;
        // Null args become an empty JSON object, so parsing always has input.
        if (paramStr == null) {
            paramStr = "{}";
        }
        JSONObject jb = null;
        try {
            jb = JSONObject.parseObject(paramStr);
        } catch (Exception e) {
            LogUtils.e("ParamUtils", "参数转换失败[" + e.getMessage() + "]");
        }
        // A parse failure is only logged, and parseObject can also return null, so in either case
        // the request still goes out carrying only the system fields.
        if(jb==null)
        {
            jb = new JSONObject();
        }
        String macStr = "";
        // The MAC comes from the kernel when it is already set; otherwise it is looked up from the
        // local IP and stored back on the kernel so later calls reuse it.
        if(!StringUtils.isEmpty(BiKernel.getInstance().getMac()))
        {
            macStr = BiKernel.getInstance().getMac();
        }
        else
        {
            macStr = SystemUtils.getLocalMacAddressFromIp();
            BiKernel.getInstance().setMac(SystemUtils.getLocalMacAddressFromIp());
        }
        // These keys are written after parsing, so they overwrite any same-named values from the
        // caller; the account and member ids are always sent empty.
        jb.put("SYS_ACCOUNTID", "");
        jb.put("SYS_PARTYMEMBERID", "");
        jb.put("SYS_MAC",macStr );
        StringBuffer sbb = new StringBuffer();
        // The action is inserted as given inside a single-quoted attribute, and the envelope
        // declares JSON for both request and response.
        sbb.append("<Request action='" + action + "' request='JSON' response='JSON' array='' nohead='true'>");
        sbb.append("<Data>");
        sbb.append(jb.toJSONString());
        sbb.append("</Data>");
        sbb.append("</Request>");
        // The whole XML envelope is encoded, not just the JSON body.
        return ParamUtils.encryptBASE64(sbb.toString().getBytes());
    }



    //Base64编码
    public static String encryptBASE64(byte[] key) {
        // The DEFAULT flag wraps output at 76 characters and adds a trailing newline, so longer
        // requests give multi-line strings.
        return Base64.encodeToString(key, Base64.DEFAULT);
    }

    /**
     * 利用Java原生的类实现MD5摘要
     * @param str 待摘要的字符串
     * @return 小写十六进制的MD5值，失败或为空时返回空串
     */
    public static String MD5Encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            // Each byte is masked to 0..255 so a negative byte does not become ffffffxx, and
            // single digits are padded: 0x0a gives "a", then "0a". The 16 digest bytes therefore
            // always give 32 characters.
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 校验账号格式
     * @param phone 账号
     */
    public static boolean checkAccount(String phone) {

        if (StringUtils.isBlank(phone)) {
            ToastMng.toastShow("请输入账号");
            return false;
        }

        // The range 6 to 18 is inclusive and is checked before the pattern, so "abc12" (5
        // characters) gets the length toast, not the format one.
        if (phone.length() > 18 || phone.length() < 6) {
            ToastMng.toastShow("账号长度为6至18位");
            return false;
        }

        // 账号正则表达式
        Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*$");
        boolean m = p.matcher(phone).matches();
        if (!m) {
            ToastMng.toastShow("账号格式错误");
            return false;
        }
        return true;
    }

    /**
     * 校验密码格式
     * @param pwd 密码
     */
    public static boolean checkPass(String pwd) {

        // Trimming first means surrounding spaces do not count toward the 8 to 16 length.
        pwd = pwd.trim();

        if (StringUtils.isBlank(pwd)) {
            ToastMng.toastShow("请输入密码");
            return false;
        }

        if (pwd.length() < 8 || pwd.length() > 16) {
            ToastMng.toastShow("密码长度为8至16位");
            return false;
        }

        // 密码正则表达式
        Pattern p = Pattern.compile(".*[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]");
        // find() searches anywhere in the string for a letter followed later by a digit, or a
        // digit followed later by a letter. "abc123" and "abc123!" both pass.
        boolean m = p.matcher(pwd).find();
        if (!m) {
            ToastMng.toastShow("密码必须包含字母和数字");
            return false;
        }

        return true;
    }
}
