/*
 * Configures the global LogUtils output: logs print only in debug builds, with a "[bdb]" tag
 * prefix, bordered output and level 1.
 */
package com.zendenor.mall.plugin;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.AppUtils;

public class LogUtilsPlugin {

    private static LogUtilsPlugin logUtilsPlugin = new LogUtilsPlugin();

    private LogUtilsPlugin() {
        // NON-OP
    }

    public static LogUtilsPlugin getInstance() {
        return logUtilsPlugin;
    }

    public void init() {
        LogUtils.getLogConfig()
                .configAllowLog(AppUtils.isDebug()) // 配置日志是否打印
                .configTagPrefix("[bdb]") // 配置日志TAG前缀
                .configShowBorders(true) // 配置是否显示边框
                .configLevel(1); // 配置日志级别
    }
}
