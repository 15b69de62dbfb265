/*
 * Abstract JSON formatter whose base parameters are built afresh from BaseInfo on each call.
 * Subclasses supply the per-event entries and the key name returned by getType.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.utils.BaseInfo;

import org.json.JSONObject;

/**
 * 信息明细日志格式化器, 基础参数取自 BaseInfo
 */

public abstract class MessageDetailLogFormatter extends JsonLogFormatter {

    public MessageDetailLogFormatter(int _type) {
        super(_type);
    }

    @Override
    protected JSONObject formatBaseParams(LogContext.SystemProxy _systemProxy) {
        return new BaseInfo().formatBaseInfo(_systemProxy);
    }

    protected abstract String getType();
}
