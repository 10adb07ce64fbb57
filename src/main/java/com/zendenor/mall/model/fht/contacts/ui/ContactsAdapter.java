/*
 * Feeds contacts into an indexable list, with letter header rows and content rows showing name,
 * phone and either a photo or a letter avatar. The constructor registers the adapter with the
 * default EventBus, so any sticky SubscribeEvent is delivered at once and stored. Tapping a row
 * that has both a name and a phone finishes the hosting activity and posts a ContactsEvent with
 * that contact and the stored subscribe value. Otherwise an alert is shown. Taps do nothing until
 * a SubscribeEvent has arrived.
 */
package com.zendenor.mall.model.fht.contacts.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.CircleImageView;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.mall.model.fht.contacts.vo.Contact;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsAdapter extends IndexableAdapter<Contact> implements IndexableAdapter.OnItemContentClickListener
{
    private LayoutInflater mInflater;
    /**
     * Must be an Activity, since onItemClick casts it both to finish the screen and to show
     * alerts.
     */
    private Context context;
    private SubscribeEvent subscribeEvent;

    public ContactsAdapter(Context context)
    {
        // Registration happens before the listener is set, so a sticky SubscribeEvent posted
        // earlier is already stored by the time rows can be tapped.
        EventBus.getDefault().register(this);
        this.context = context;
        setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent)
    {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent)
    {
        View view = mInflater.inflate(R.layout.activity_contacts_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle)
    {
        IndexVH vh = (IndexVH) holder;
        vh.tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Contact entity)
    {
        ContentVH vh = (ContentVH) holder;
        // Both avatar views are hidden first, so a recycled holder never keeps the previous row's
        // avatar.
        vh.ivAvatarCustomer.setVisibility(View.INVISIBLE);
        vh.ivAvatar.setVisibility(View.INVISIBLE);

        String name = entity.getName();
        if ( TextUtils.isEmpty(name))
        {
            name = " ";
        }
        // The letter is the last character of the upper-cased name, so "anna" gives 'A' and the
        // single-space placeholder gives ' '.
        char c = name.toUpperCase().charAt(name.length() - 1);
        vh.tvName.setText(name);
        vh.tvPhone.setText(entity.getPhone());

        Bitmap bitmap = entity.getAvatar();
        // With no photo, the circle shows the letter; otherwise the decoded photo is shown.
        if(bitmap == null)
        {
            vh.ivAvatarCustomer.setVisibility(View.VISIBLE);
            vh.ivAvatarCustomer.setTitleText(String.valueOf(c));
        }
        else
        {
            vh.ivAvatar.setVisibility(View.VISIBLE);
            vh.ivAvatar.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity)
    {
        Contact contact = (Contact) entity;
        // Without a stored SubscribeEvent there is no subscribe value to send, so the tap is
        // dropped silently.
        if (contact == null || subscribeEvent == null) { return; }
        if(!TextUtils.isEmpty(contact.getName()) && !TextUtils.isEmpty(contact.getPhone()))
        {
            ((Activity)context).finish();
            // The posted event carries the subscribe value taken from the most recent
            // SubscribeEvent, not one captured when the row was bound.
            EventBus.getDefault().post(new ContactsEvent(ContactsEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), contact));
            return;
        }
        // Reached only when the name or the phone is empty.
        Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification)).setText(context.getString(R.string.contacts_get_error_hint)).show();
    }


    private class IndexVH extends RecyclerView.ViewHolder
    {
        TextView tvIndex;

        IndexVH(View view)
        {
            super(view);
            tvIndex = (TextView) view.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder
    {
        TextView tvName;
        TextView tvPhone;
        CircleTextBackgroundView ivAvatarCustomer;
        CircleImageView ivAvatar;

        ContentVH(View view)
        {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            ivAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            ivAvatarCustomer = (CircleTextBackgroundView) view.findViewById(R.id.iv_avatar_customer);
        }
    }

    /**
     * Sticky delivery hands over the last posted SubscribeEvent at registration. MAIN mode writes
     * the field on the UI thread, where onItemClick reads it.
     */
    @Subscribe(priority = 1, sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent)
    {
        // A null event leaves any previously stored value in place.
        if(subscribeEvent == null) return;
        this.subscribeEvent = subscribeEvent;
    }
}
