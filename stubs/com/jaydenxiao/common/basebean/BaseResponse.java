// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// the envelope of every server answer: a result code ("200" on success), its description, and
// the answer in data (one object) or dataList (a list).
package com.jaydenxiao.common.basebean;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private String resultCode;
    private String resultDesc;
    private T data;
    private T dataList;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public T getData() {
        return data;
    }

    public T getDataList() {
        return dataList;
    }

    @Override
    public String toString() {
        return "BaseResponse{resultCode='" + resultCode + "', resultDesc='" + resultDesc + "', data=" + data + ", dataList=" + dataList + '}';
    }
}
