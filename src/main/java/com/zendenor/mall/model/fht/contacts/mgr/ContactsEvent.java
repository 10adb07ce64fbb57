/*
 * Carries a picked contact, an action tag and an int subscribe value over the event bus. The
 * adapter posts it with POST_ADDRESS_DATA when a row is tapped, and the activity closes when it
 * receives that action.
 */
package com.zendenor.mall.model.fht.contacts.mgr;

import com.zendenor.mall.model.fht.contacts.vo.Contact;

public class ContactsEvent
{

    public static enum Action
    {
        POST_ADDRESS_DATA
    }

    private Action action;
    /**
     * Copied from the stored SubscribeEvent when the adapter posts; it is passed through here
     * unchanged.
     */
    private int subscribe;
    private Contact contact;

    public ContactsEvent(Action action, int subscribe, Contact contact)
    {
        this.action = action;
        this.subscribe = subscribe;
        this.contact = contact;
    }

    public ContactsEvent(){}

    public Action getAction()
    {
        return action;
    }

    public void setAction(Action action)
    {
        this.action = action;
    }

    public Contact getContact()
    {
        return contact;
    }

    public void setContact(Contact contact)
    {
        this.contact = contact;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
