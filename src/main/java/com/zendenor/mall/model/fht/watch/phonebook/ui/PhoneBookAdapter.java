/*
 * Backs the contact list of PhoneBookActivity and runs deletion as a round trip with the watch. A
 * swipe opens a confirm dialog. On OK, the stored list minus that contact is sent to the watch
 * over the long connection. Only when the watch's answer arrives as an EventBus event is the
 * contact removed from the rows and from the stored DeviceWatchInfo list, and the rest uploaded
 * through UpdateWatchPhoneBookTask. The online flag and pendingDelete are the state shared by the
 * dialog and both event handlers. Both handlers act only on events for the terminal id read at
 * construction.
 */
package com.zendenor.mall.model.fht.watch.phonebook.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.CircleImageView;
import com.zendenor.mall.base.support.CircleTextBackgroundView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.phonebook.mgr.PhoneBookUtils;
import com.zendenor.mall.model.fht.watch.phonebook.mgr.UpdateWatchPhoneBookTask;
import com.zendenor.mall.model.fht.watch.phonebook.vo.WatchPhoneBook;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBookAdapter extends BaseRecyclerViewAdapter<WatchPhoneBook, PhoneBookAdapter.ViewHolder> implements BaseRecycleItemTouchHelperAdapter {

    private final LayoutInflater inflater;

    private Context context;

    private PhoneBookActivity phoneBookActivity;

    private String terminalID;


    /**
     * The context must be a PhoneBookActivity, because it is cast to one for showEmpty. The
     * terminal id is read once here and used for every send and every event match.
     */
    public PhoneBookAdapter(Context context) {
        // Registers on EventBus when it is constructed; PhoneBookActivity unregisters it in onDestroy.
        EventBus.getDefault().register(this);
        this.context = context;
        inflater = LayoutInflater.from(context);
        phoneBookActivity = (PhoneBookActivity) context;
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }

    @Override
    public PhoneBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PhoneBookAdapter.ViewHolder(R.layout.activity_watch_phone_book_list_item, parent);

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        // A swiped row is looked up by position. When get returns null, a failure toast is shown
        // and nothing is sent.
        WatchPhoneBook item = get(position);
        if (item == null) {
            Toast.makeText(context, context.getString(R.string.deleted_error), Toast.LENGTH_LONG).show();
            return;
        }
        delete(item);
    }

    private void sendInstructions(List<WatchPhoneBook> watchPhoneBooks) {
        // Starts as true and follows the online-state events of this terminal.
        if (!online) {
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.watch_instructions_send_error))
                    .setBackgroundColor(R.color.red).show();
            return;
        }
        // The reduced list is turned into triple text twice, once for the log and once for the
        // message; both calls sort this copy by id in place.
        LogUtils.i("PhoneBookUtils:" + PhoneBookUtils.getPhoneBook(watchPhoneBooks));
        // The text and the command byte 18 go to this adapter's terminal through the shared
        // long-connection manager.
        MessageBean messageBean = MessageBeanFactory.sendWatchInstructions(terminalID, PhoneBookUtils.getPhoneBook(watchPhoneBooks), (byte) 18);
        MinaLongConnectManager.getInstance(context).write(messageBean);
    }

    private boolean online = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent event) {
        if (event == null) {
            return;
        }
        // Only SEND_IS_ONLINE actions change the flag; other actions are ignored.
        if (event.getAction() == UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            String terminalID = event.getTerminalID();
            // Events for other terminals are ignored. A matching event's isOnLine value is applied.
            if (!this.terminalID.equals(terminalID)) {
                return;
            }
            boolean isOnLine = event.isOnLine;
            online = isOnLine;
        }
    }

    /**
     * Contact awaiting the watch's answer. It is set in the delete dialog only while online and
     * cleared once the answer is handled, so at most one delete is pending and a newer one
     * replaces it.
     */
    private WatchPhoneBook pendingDelete;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent event) {
        if (event == null) {
            return;
        }
        // Any SEND_WATCH_ANSWER for this terminal that arrives while a delete is pending is taken
        // as that delete's answer.
        if (event.getAction() == WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) {
            String terminalID = event.getTerminalID();
            if (!this.terminalID.equals(terminalID)) {
                return;
            }
            // Only an answer to a delete sent from this list concerns it: the contact is removed,
            // then the adapter's current rows are uploaded as the new phone book.
            if (pendingDelete == null) {
                return;
            }
            List<WatchPhoneBook> rows = getList();
            if (rows != null) {
                // Both the rows and the stored list are trimmed by WatchPhoneBook equality.
                rows.remove(pendingDelete);
            }
            DeviceWatchInfo deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
            if (deviceWatchInfo != null && deviceWatchInfo.getTelephoneList() != null) {
                deviceWatchInfo.getTelephoneList().remove(pendingDelete);
            }
            pendingDelete = null;
            // The upload uses the rows after removal, which getPhoneBook sorts by id in place.
            // With no rows, the text is a single space.
            updateWatchPhoneBookTask.setPhoneBook(PhoneBookUtils.getPhoneBook(getList()));
            updateWatchPhoneBookTask.execPostJson();
        }
    }


    private void delete(final WatchPhoneBook watchPhoneBook) {
        AlertDialogBuilder alertDialogBuilder = AlertDialogWrapper.createAlertDialogBuilder();
        alertDialogBuilder.setMessage(context.getString(R.string.watch_telephone_contacts_hint_delete));
        alertDialogBuilder.setPositiveText(context.getString(R.string.ok));
        alertDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                DeviceWatchInfo deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
                if (deviceWatchInfo == null) {
                    Toast.makeText(context, context.getString(R.string.deleted_error), Toast.LENGTH_LONG).show();
                    return;
                }
                // The confirmed deletion is based on the stored list from DeviceHelper, not on the
                // adapter rows. Missing or empty stored data shows a failure toast.
                List<WatchPhoneBook> listTelephone = deviceWatchInfo.getTelephoneList();
                if (listTelephone == null || listTelephone.size() == 0) {
                    Toast.makeText(context, context.getString(R.string.deleted_error), Toast.LENGTH_LONG).show();
                    return;
                }
                // Sends a copy without the contact. The stored list and the rows change only once
                // the watch answers.
                List<WatchPhoneBook> reduced = new ArrayList<>(listTelephone);
                reduced.remove(watchPhoneBook);
                // Offline, the rows are redrawn at once, and sendInstructions then shows the
                // offline alert without sending. Online, the rows wait for the answer, and the
                // upload's onSuccess redraws them.
                if (online) {
                    pendingDelete = watchPhoneBook;
                } else {
                    notifyDataSetChanged();
                }
                sendInstructions(reduced);
            }
        });
        alertDialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Cancelling redraws the rows so the swiped row is drawn again, since nothing was
                // removed.
                notifyDataSetChanged();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onBindViewHolder(PhoneBookAdapter.ViewHolder holder, int position) {
        WatchPhoneBook contact = get(position);
        // The holder keeps its current contact so that a tap can open it for editing.
        holder.watchPhoneBook = contact;
        holder.ivAvatarCustomer.setVisibility(View.INVISIBLE);
        holder.ivAvatar.setVisibility(View.INVISIBLE);
        String name = contact.getName();
        if (TextUtils.isEmpty(name)) {
            // A nameless contact gets a single space, as in the contact list.
            name = " ";
        }
        // The last character of the name, upper-cased, becomes the text avatar: "Tom" gives "M",
        // and the single-space name gives a blank one.
        char s = name.toUpperCase().charAt(name.length() - 1);
        holder.tvName.setText(name);
        holder.tvPhone.setText(contact.getPhone());
        Bitmap avatar = contact.getAvatar();
        // Exactly one avatar view is made visible after both were hidden above, so a recycled
        // holder never shows a stale one.
        if (avatar == null) {
            holder.ivAvatarCustomer.setVisibility(View.VISIBLE);
            holder.ivAvatarCustomer.setTitleText(String.valueOf(s));
        } else {
            holder.ivAvatar.setVisibility(View.VISIBLE);
            holder.ivAvatar.setImageBitmap(avatar);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvName;
        private final TextView tvPhone;
        private final CircleImageView ivAvatar;
        private final CircleTextBackgroundView ivAvatarCustomer;

        WatchPhoneBook watchPhoneBook;

        private final RelativeLayout layoutPhoneBook;

        /**
         * Only the row layout listens for clicks, and the holder itself is its listener.
         */
        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            ivAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            ivAvatarCustomer = (CircleTextBackgroundView) itemView.findViewById(R.id.iv_avatar_customer);
            layoutPhoneBook = (RelativeLayout) itemView.findViewById(R.id.layout_phone_book);
            layoutPhoneBook.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (watchPhoneBook == null) {
                return;
            }
            if (v.getId() == R.id.layout_phone_book) {
                // A contact that lacks a name or a phone is not opened; an alert is shown instead.
                if (TextUtils.isEmpty(watchPhoneBook.getName()) || TextUtils.isEmpty(watchPhoneBook.getPhone())) {
                    Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                            .setText(context.getString(R.string.contacts_get_error_hint)).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // The contact is passed as a Parcelable under the same key that PhoneBookActivity
                // uses with null for a new contact.
                bundle.putParcelable("bundle_data_key_device_watch_phone_book_contact", watchPhoneBook);
                Intent intent = new Intent(context, PhoneBookEditActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * One task instance is reused for every upload, each time after setPhoneBook.
     */
    private UpdateWatchPhoneBookTask updateWatchPhoneBookTask = new UpdateWatchPhoneBookTask() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            // On a true result the success text is shown, otherwise the server's description. The
            // rows are then redrawn, and the activity switches to its empty state when none
            // remain.
            Toast.makeText(context, aBoolean ? context.getString(R.string.deleted_successfully) : getResDesc(), Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
            if (getList() == null || size() == 0) {
                phoneBookActivity.showEmpty();
            }
        }

        @Override
        public void onError(String error) {
            // A failure only shows the error; the rows and the stored list stay as already
            // trimmed.
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    };
}
