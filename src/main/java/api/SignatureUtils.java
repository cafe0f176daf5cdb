/*
 * Builds MD5 request signatures: parameters are collected as key/value pairs and sorted by key in
 * descending order, then their values are joined with ":" and the secret is appended before
 * hashing. buildSignedMap serves ApiClient's interceptor: it adds ts, client and session to the
 * caller's fields and returns them together with the resulting sig. The two buildSignedParams
 * variants sign a fixed set of client fields and return only the hash.
 */
package api;

import android.text.TextUtils;

import com.zallefen.base.model.ClientInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignatureUtils {

    /**
     * Joins the sorted param values with ":", appends the secret key and hashes the result.
     * @param params  this class contains all param and value
     * @param secretKey App Secret Key
     * @return sign
     */
    private static String buildSignature(List<Param> params, String secretKey) {
        // Only values enter the string, not keys. For example, sorted values "123", "s1" and
        // "native" with secret "k" hash "123:s1:native:k". A null value appends "null".
        StringBuffer sb = new StringBuffer();
        for (Param param: params) {
            sb.append(param.value).append(":");
        }
        sb.append(secretKey);
        return md5Hex(sb.toString());
    }

    /**
     * the session value is sent as "uuid" when sessionToUUid is set
     */
    public static String buildSignedParams(String session, String secretKey, ClientInfo clientInfo, String timeString, int p_ver, boolean sessionToUUid) {
        List<Param> params = new ArrayList<>();
        // The chosen key sets where the session sorts. In descending order the keys run version,
        // uuid, timestamp, p_ver, os, model, lang, device_id, or with session they run version,
        // timestamp, session, p_ver, and so on.
        if(sessionToUUid)
            params.add(new Param("uuid", session));
        else
            params.add(new Param("session", session));
        params.add(new Param("version", clientInfo.getVersion()));
        params.add(new Param("device_id", clientInfo.getDevice_id()));
        params.add(new Param("model", clientInfo.getModel()));
        params.add(new Param("os", clientInfo.getSystem()));
        params.add(new Param("timestamp", timeString));
        // p_ver is stored as an Integer, and its decimal text enters the signature.
        params.add(new Param("p_ver", p_ver));
        params.add(new Param("lang", clientInfo.getLang()));
        Collections.sort(params, SignatureUtils::compareParams);
        return buildSignature(params, secretKey);
    }

    //包含package参数的签名
    public static String buildSignedParamsWithPackage(String session, String secretKey, ClientInfo clientInfo, String timeString, int p_ver, boolean sessionToUUid) {
        List<Param> params = new ArrayList<>();
        if(sessionToUUid)
            params.add(new Param("uuid", session));
        else
            params.add(new Param("session", session));
        params.add(new Param("version", clientInfo.getVersion()));
        params.add(new Param("device_id", clientInfo.getDevice_id()));
        params.add(new Param("model", clientInfo.getModel()));
        params.add(new Param("os", clientInfo.getSystem()));
        params.add(new Param("timestamp", timeString));
        params.add(new Param("p_ver", p_ver));
        params.add(new Param("lang", clientInfo.getLang()));
        // In descending order package_name sorts just before p_ver, since "_" is below "a".
        params.add(new Param("package_name", clientInfo.getAppPackage()));
        Collections.sort(params, SignatureUtils::compareParamsWithPackage);
        return buildSignature(params, secretKey);
    }

    public static Map<String, Object> buildSignedMap(Map<String, Object> map, String appSecret, String sessionId) {
        List<Param> params = new ArrayList<>();
        // ts and client are always signed, and session only when it is non-empty.
        params.add(new Param("ts", String.valueOf(System.currentTimeMillis())));
        params.add(new Param("client","native"));
        if (!TextUtils.isEmpty(sessionId)) {
            params.add(new Param("session", sessionId));
        }
        if (map != null && !map.isEmpty()) {
            Set<Map.Entry<String, Object>> entrys = map.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                // Null values, and values whose text is empty, are set to an empty string in the
                // caller's own map and signed as empty.
                if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())) {
                    entry.setValue("");
                }
                // If the caller's map repeats ts, client or session, both values are signed. The
                // stable sort puts the caller's value second, so it is the one the returned map
                // keeps.
                params.add(new Param(entry.getKey(), entry.getValue()));
            }
        }
        Collections.sort(params, SignatureUtils::compareParamsNative);
        String sign = buildSignature(params, appSecret);
        // sig is added after hashing, so it is not part of its own signature.
        params.add(new Param("sig", sign));

        // The HashMap drops the sorted order, and a later Param with the same key replaces an
        // earlier one.
        Map<String, Object> signedMap = new HashMap<>();
        for (Param p : params) {
            signedMap.put(p.key, p.value);
        }

        return signedMap;
    }


    /**
     * Returns 32 lowercase hex digits, or null if MD5 or UTF-8 is unavailable.
     */
    public static String md5Hex (String message) {

        try {
            new StringBuilder().append("signature before:").append(message);

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes("UTF-8"));
            //converting byte array to Hexadecimal String
            StringBuilder sb = new StringBuilder(2 * hash.length);
            for (byte b : hash) {
                int value = b & 0xFF;
                // Pads single-digit bytes so each byte gives two characters: 0x0a becomes "0a".
                if (value < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *  Sort auxiliary param class
     */
    public static class Param implements Comparable<Param> {

        Param(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        String key;
        Object value;

        @Override
        public int compareTo(Param r) {
            // Compares keys by UTF-16 code unit, so uppercase keys sort below lowercase ones; a
            // null key throws.
            return this.key.compareTo(r.key);
        }
    }

    /**
     * The arguments are swapped, so sorting runs by descending key; the two comparators below do
     * the same.
     */
    private static int compareParams(Param l, Param r) { return r.compareTo(l); }

    private static int compareParamsWithPackage(Param l, Param r) { return r.compareTo(l); }

    private static int compareParamsNative(Param l, Param r) { return r.compareTo(l); }
}
