/*
 * Response wrapper shared by both IJuheApi calls: error_code and reason carry the provider's
 * status, and result holds the payload, read through ResultEntity's data or list depending on the
 * call.
 */
package com.beldevex.alina.data.network.bean;

import com.beldevex.alina.data.model.joke.ResultEntity;

/**
 * 聚合数据 返回: {"error_code": 0, "reason": "...", "result": {...}}
 */
public class HttpJuheResult {

    private int error_code;
    private String reason;
    private ResultEntity result;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public ResultEntity getResult() {
        return result;
    }
}
