/*
 * Wraps the map that Alipay's authV2 returns and picks result_code, auth_code and alipay_open_id
 * out of its result string in one pass in the constructor, after which the object only exposes
 * what it found through getters.
 */
package com.briretia.xf.pay.alipay;

import java.util.Map;

/**
 * What the Alipay SDK's authV2 hands back: resultStatus, memo and a result string of
 * "&"-separated key=value pairs, from which result_code ("200" = authorised), auth_code and
 * alipay_open_id are taken.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets strip the double quotes some SDK versions put around each value
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null, so each getter returns null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // Example: result "result_code=200&auth_code=\"A1\"" with removeBrackets true yields
        // resultCode "200" and authCode "A1"; unknown keys are ignored, and a key that appears
        // twice keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pieces with no '=' or with an empty key; an empty value is kept as "".
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Splitting at the first '=' keeps values that themselves contain '=' whole.
            String value = pair.substring(eq + 1);
            // The length check stops a lone quote character from being treated as both the opening
            // and the closing quote.
            if (removeBrackets && value.length() >= 2
                    && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
