package com.zendenor.mall.base.support.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zendenor.mall.base.helper.AppManagerHelper;

/**
 * Collects the parts of an alert dialog and builds and shows it in {@link #show()}; see
 * AlertDialogWrapper for the usual combinations. The positive button is always shown: without a
 * listener it only closes the dialog, without a text it reads "OK". The negative button is shown
 * once it has a listener or a text. List items come from an array resource: plain
 * (setItemsId + setItems), single choice (setItemsId + setSingChoicePosition +
 * setItemSingListener) or multi choice (setItemsMultiId + setMultiChoicePosition +
 * setItemMultiListener). The dialog cannot be cancelled with back or an outside touch unless
 * setCancelable(true) is called.
 */
public class AlertDialogBuilder {

    private final Context mContext;
    private String mTitle;
    private String mMessage;
    private Drawable mIcon;
    private View mCustomView;
    private boolean mCancelable;

    private String mPositiveText;
    private DialogInterface.OnClickListener mPositiveListener;
    private String mNegativeText;
    private DialogInterface.OnClickListener mNegativeListener;

    /**
     * Array resource id of the plain or single-choice list; 0 when there is none.
     */
    private int mItemsId;
    private DialogInterface.OnClickListener mItemsListener;
    /**
     * Checked row of the single-choice list; -1 while no single-choice list was asked for.
     */
    private int mSingChoicePosition = -1;
    private DialogInterface.OnClickListener mItemSingListener;

    private int mItemsMultiId;
    private boolean[] mMultiChoicePosition;
    private DialogInterface.OnMultiChoiceClickListener mItemMultiListener;

    public AlertDialogBuilder(Context context) {
        this.mContext = context;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public AlertDialogBuilder setIcon(Drawable icon) {
        this.mIcon = icon;
        return this;
    }

    public AlertDialogBuilder setCustomView(View customView) {
        this.mCustomView = customView;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveText(String positiveText) {
        this.mPositiveText = positiveText;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        this.mPositiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeText(String negativeText) {
        this.mNegativeText = negativeText;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        this.mNegativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setItemsId(int itemsId) {
        this.mItemsId = itemsId;
        return this;
    }

    public AlertDialogBuilder setItems(DialogInterface.OnClickListener listener) {
        this.mItemsListener = listener;
        return this;
    }

    public AlertDialogBuilder setSingChoicePosition(int checkedPosition) {
        this.mSingChoicePosition = checkedPosition;
        return this;
    }

    public AlertDialogBuilder setItemSingListener(DialogInterface.OnClickListener listener) {
        this.mItemSingListener = listener;
        return this;
    }

    public AlertDialogBuilder setItemsMultiId(int itemsMultiId) {
        this.mItemsMultiId = itemsMultiId;
        return this;
    }

    public AlertDialogBuilder setMultiChoicePosition(boolean[] checkedItems) {
        this.mMultiChoicePosition = checkedItems;
        return this;
    }

    public AlertDialogBuilder setItemMultiListener(DialogInterface.OnMultiChoiceClickListener listener) {
        this.mItemMultiListener = listener;
        return this;
    }

    /**
     * Builds the dialog and shows it. A window needs an Activity, so the application context that
     * AlertDialogWrapper hands in is replaced by the screen at the top of AppManagerHelper's stack.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext instanceof Activity
                ? mContext : AppManagerHelper.INSTANCE.currentContext());
        if (mTitle != null) {
            builder.setTitle(mTitle);
        }
        if (mIcon != null) {
            builder.setIcon(mIcon);
        }
        // Android shows either the message or a list, and the message wins when both are set.
        if (mMessage != null) {
            builder.setMessage(mMessage);
        }
        if (mCustomView != null) {
            builder.setView(mCustomView);
        }

        if (mItemsId != 0) {
            if (mSingChoicePosition >= 0 || mItemSingListener != null) {
                builder.setSingleChoiceItems(mItemsId, mSingChoicePosition, mItemSingListener);
            } else {
                builder.setItems(mItemsId, mItemsListener);
            }
        } else if (mItemsMultiId != 0) {
            builder.setMultiChoiceItems(mItemsMultiId, mMultiChoicePosition, mItemMultiListener);
        }

        if (mPositiveText != null) {
            builder.setPositiveButton(mPositiveText, mPositiveListener);
        } else {
            builder.setPositiveButton(android.R.string.ok, mPositiveListener);
        }
        if (mNegativeListener != null || mNegativeText != null) {
            if (mNegativeText != null) {
                builder.setNegativeButton(mNegativeText, mNegativeListener);
            } else {
                builder.setNegativeButton(android.R.string.cancel, mNegativeListener);
            }
        }

        builder.setCancelable(mCancelable);
        builder.create().show();
    }
}
