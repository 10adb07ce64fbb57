/*
 * Provides empty write, read, exception and idle callbacks. read returns false, and prior starts
 * at 10.
 */
package com.zendenor.mall.model.bdonline.mina.mgr;

import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;

public class MinaIoListenerAdapter{

  public int prior = 10;

  public void write(MessageBean message) {

  }

  public boolean read(MessageBean message,String hw) {
    return false;
  }

  public void exception(Exception e) {

  }

  public void idea() {

  }

}
