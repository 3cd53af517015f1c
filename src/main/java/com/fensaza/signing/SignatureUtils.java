/*
 * Signs request parameters. It sorts them by key, joins them as key=value pairs each followed by
 * &, appends key= and the secret, and hashes the text with MD5 into 32 uppercase hex characters.
 * On any exception it logs and returns an empty string.
 */
package com.fensaza.signing;

import com.mitator.mealrecognition.config.AppMethods;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Describe: 签名算法
 */

public class SignatureUtils {

    /**
     * 生成签名
     *
     * 生成签名的规则：
     *  将请求的所有参数按照升序排列；
     *  将每个参数的字段值和字段名拼接为字符串 StringA，字段间使用 & 号分割；
     *  在 StringA 后拼接上 “key=密钥” 得到 StringB；
     *  对 StringB 进行MD5（32位＋大写），得到 sign。
     */
    public static String generateSign(Map<String, String> params, String secretKey) {
        // 参数按照升序排列
        Map<String, String> sortParams = new TreeMap<>(params);
        StringBuilder stringA = new StringBuilder();
        // Example: goods_list=[] and secret_id=A with secret K give
        // goods_list=[]&secret_id=A&key=K, since TreeMap puts keys in string order.
        for (Map.Entry<String, String> stringStringEntry : sortParams.entrySet()) {
            stringA.append(stringStringEntry.getKey());
            stringA.append("=");
            stringA.append(stringStringEntry.getValue());
            stringA.append("&");
        }

        stringA.append("key");
        stringA.append("=");
        // Marks where the secret starts so the log below stops before it.
        int secretKeyStart = stringA.length();
        stringA.append(secretKey);

        // 日志中不输出密钥
        AppMethods.logInfo("SFNetworkUtils generateSign stringA:" + stringA.substring(0, secretKeyStart) + "***");

        String sign = "";
        try {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] btInput = stringA.toString().getBytes();

            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            // 使用指定的字节更新摘要
            mdInst.update(btInput);

            // 获得密文
            byte[] md = mdInst.digest();

            // 把密文转换成十六进制的字符串形式
            StringBuilder sb = new StringBuilder();
            for (byte aMd : md) {
                // The & 255 turns the signed byte into 0 to 255, and a one-digit result gets a
                // leading 0. For example, 10 gives 0a, so each byte becomes two characters.
                String s = Integer.toHexString(aMd & 255);
                if (s.length() == 1) {
                    sb.append('0');
                }
                sb.append(s);
            }
            sign = sb.toString().toUpperCase();

        } catch (Exception e) {
            AppMethods.logInfo("SFNetworkUtils generateSign exception:"+e.getMessage());
        }

        return sign;
    }
}
