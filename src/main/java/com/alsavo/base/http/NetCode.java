/*
 * Result codes: DDIMRest compares reply codes to RESULT_OK's 200, and DATA_ERROR's text is shown
 * when a reply cannot be parsed.
 */
package com.alsavo.base.http;

public enum NetCode {
    RESULT_OK(200, "成功"), DATA_ERROR(-1, "数据异常");

    public final int code;
    public final String codeStr;

    NetCode(int code, String codeStr) {
        this.code = code;
        this.codeStr = codeStr;
    }
}
