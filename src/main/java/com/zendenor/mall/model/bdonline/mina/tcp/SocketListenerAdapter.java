/*
 * No-op base listener: subclasses override the callbacks they need, higher prior is called first,
 * and read returning true stops dispatch.
 */
package com.zendenor.mall.model.bdonline.mina.tcp;

import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;

public class SocketListenerAdapter {
    public int prior = 10;
    public boolean read(MessageBean message, String uuid) {
        return false;
    }
    public void write(MessageBean message) {}
    public void exception(Exception e) {}
    public void idea() {}
}
