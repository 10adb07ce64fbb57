/*
 * Supplies the heartbeat for MINA's KeepAliveFilter. Because isRequest and isResponse always
 * return false, no incoming message is treated as a ping or a pong. The filter therefore passes
 * every server message through to the handler and never sends a reply.
 */
package com.zendenor.mall.model.bdonline.mina.mgr;

import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

public class MinaClientKeepAliveFactoryImpl implements KeepAliveMessageFactory {

    // 返回给 server 的保活包
    @Override
    public Object getRequest(IoSession session) {
        return MessageBeanFactory.getHeart(DeviceHelper.INSTANCE.getSocketConnect());
    }

    @Override
    public boolean isRequest(IoSession session, Object message) {
        // Returning false means a server message is never answered with getResponse.
        return false;
    }

    @Override
    public boolean isResponse(IoSession session, Object message) {
        return false;
    }

    @Override
    public Object getResponse(IoSession session, Object request) {
        return null;
    }
}
