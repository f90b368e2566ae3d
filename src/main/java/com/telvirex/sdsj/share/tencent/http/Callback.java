package com.telvirex.sdsj.share.tencent.http;

public interface Callback {
    /**
     * 成功回调处理
     * 
     * @param obj 回调结果
     */
    public void onSuccess(Object obj);

    /**
     * 失败回调处理
     * 
     * @param ret
     *            回调编码
     * @param msg
     *            回调错误信息
     */
    public void onFail(int ret, String msg);
}
