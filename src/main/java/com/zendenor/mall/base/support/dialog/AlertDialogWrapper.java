/*
 * Static shortcuts that build an alert dialog and show it in one call. Every show method starts
 * from the no-argument factory, chains a message, title, buttons, custom view or item list onto a
 * new builder, and calls show() at once. None returns the builder or the dialog, so the caller
 * cannot change or dismiss it afterwards through these methods. The class keeps no state; a caller
 * that needs its own context or other settings takes a builder from
 * createAlertDialogBuilder(Context) and calls show() itself.
 */
package com.zendenor.mall.base.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zendenor.mall.FhtMallApplication;

/**
 * Alert Dialog Wrapper 做了一层封装简化操作.
 * <b>
 * AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
 * dialog = mDialog.create();
 * dialog.show();
 * </b>
 * 为了简化第一步的创建过程,即 封装了 createAlertDialogBuilder()
 */
public class AlertDialogWrapper {
  /**
   * Private so the class is used only through its static methods.
   */
  private AlertDialogWrapper() {
  }
  
  public static AlertDialogBuilder createAlertDialogBuilder() {
    // With no context given, the application context is handed on, and the builder shows every
    // no-context shortcut below on the screen at the top of the stack.
    return createAlertDialogBuilder(FhtMallApplication.getAppContext());
  }
  
  /**
   * Each call returns a new builder, so no settings carry over from one dialog to the next.
   */
  public static AlertDialogBuilder createAlertDialogBuilder(Context context) {
    return new AlertDialogBuilder(context);
  }
  
  public static void showAlertDialog(String message) {
    
    // Only a message is set here; no title and no button listener is passed to the builder.
    createAlertDialogBuilder().setMessage(message).show();
  }
  
  public static void showAlertDialog(String title, String message) {
    
    createAlertDialogBuilder().setTitle(title).setMessage(message).show();
  }
  
  /**
   * Only the positive listener is given; no negative button is set.
   */
  public static void showAlertDialog(String message, DialogInterface.OnClickListener positiveListener) {
    
    createAlertDialogBuilder()
        .setMessage(message)
        .setPositiveButton(positiveListener)
        .show();
  }
  
  public static void showAlertDialog(String message, DialogInterface.OnClickListener positiveListener,
                                     DialogInterface.OnClickListener negativeListener) {
    
    createAlertDialogBuilder()
        .setMessage(message)
        .setPositiveButton(positiveListener)
        .setNegativeButton(negativeListener)
        .show();
  }
  
  
  /**
   * The custom view is set in place of a message, and only the positive button gets caller text.
   */
  public static void showCustomViewAlertDialog(View view, String positiveText,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener) {
    
    createAlertDialogBuilder()
        .setCustomView(view)
        .setNegativeButton(negativeListener)
        .setPositiveText(positiveText)
        .setPositiveButton(positiveListener)
        .show();
  }
  
  public static void showItemsDialog(String title, int itemsId, String posText,
                                     DialogInterface.OnClickListener itemsListener) {
    
    // The int itemsId is passed to the builder unchanged; item taps go to itemsListener, separate
    // from the positive button.
    createAlertDialogBuilder()
        .setTitle(title)
        .setPositiveText(posText)
        .setItemsId(itemsId)
        .setItems(itemsListener)
        .show();
  }
  
  public static void showItemsSingDialog(String title, int itemsId, int checkedPosition,
                                         String nagText, DialogInterface.OnClickListener nagListener,
                                         String posText, DialogInterface.OnClickListener posListener,
                                         DialogInterface.OnClickListener items_sing_listener) {
    
    // Cancelable is set to true here, as the multi-choice version also does; checkedPosition picks
    // the item marked at start.
    createAlertDialogBuilder()
        .setTitle(title)
        .setCancelable(true)
        .setNegativeButton(nagListener)
        .setNegativeText(nagText)
        .setPositiveText(posText)
        .setPositiveButton(posListener)
        .setItemsId(itemsId)
        .setSingChoicePosition(checkedPosition)
        .setItemSingListener(items_sing_listener)
        .show();
  }
  
  public static void showItemsMultiDialog(String title, int itemsId, boolean[] checkedItem,
                                          String nagText, DialogInterface.OnClickListener nagListener,
                                          String posText, DialogInterface.OnClickListener posListener,
                                          DialogInterface.OnMultiChoiceClickListener items_multi_listener) {
    
    // Uses setItemsMultiId rather than setItemsId; the checkedItem array is passed as it stands.
    createAlertDialogBuilder()
        .setTitle(title)
        .setCancelable(true)
        .setNegativeButton(nagListener)
        .setNegativeText(nagText)
        .setPositiveText(posText)
        .setPositiveButton(posListener)
        .setItemsMultiId(itemsId)
        .setMultiChoicePosition(checkedItem)
        .setItemMultiListener(items_multi_listener)
        .show();
  }
}
