/*
 * Connects each view field of BdOnlineTrackQueryActivity to its view in the layout and sends
 * clicks on the seven clickable views to the activity's single onClick, which switches on the view
 * id. The constructor has to run before the activity reads any of those fields. unbind undoes the
 * work by nulling the fields and removing the listeners, and it may run only once.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class BdOnlineTrackQueryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private BdOnlineTrackQueryActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from the same views.
   */
  private View etBeginDateView;
  private View etBeginTimeView;
  private View etEndDateView;
  private View etEndTimeView;
  private View etLocationTypeView;
  private View btnCancelView;
  private View btnQueryView;

  @UiThread
  public BdOnlineTrackQueryActivity_ViewBinding(BdOnlineTrackQueryActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdOnlineTrackQueryActivity_ViewBinding(final BdOnlineTrackQueryActivity target,
      View source) {
    this.target = target;

    // The description string names the field, and the method where there is one, in the failure
    // message when the id is missing or the view has another type.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_begin_date, "field 'etBeginDate' and method 'onClick'");
    target.etBeginDate = Utils.castView(view, R.id.et_begin_date, "field 'etBeginDate'", MaterialEditText.class);
    etBeginDateView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens one picker or starts one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onClick'");
    target.etBeginTime = Utils.castView(view, R.id.et_begin_time, "field 'etBeginTime'", MaterialEditText.class);
    etBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_date, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = Utils.castView(view, R.id.et_end_date, "field 'etEndDate'", MaterialEditText.class);
    etEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", MaterialEditText.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // etSpeed, tvUserName, the button row and the spinner take no listener, because they are not
    // in the activity's click list.
    target.etSpeed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'etSpeed'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_location_type, "field 'etLocationType' and method 'onClick'");
    target.etLocationType = Utils.castView(view, R.id.et_location_type, "field 'etLocationType'", MaterialEditText.class);
    etLocationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutQueryAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdOnlineTrackQueryActivity target = this.target;
    // A second call to unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.etBeginDate = null;
    target.etBeginTime = null;
    target.etEndDate = null;
    target.etEndTime = null;
    target.etSpeed = null;
    target.etLocationType = null;
    target.btnCancel = null;
    target.btnQuery = null;
    target.layoutQueryAndCancel = null;
    target.mProgress = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    etBeginDateView.setOnClickListener(null);
    etBeginDateView = null;
    etBeginTimeView.setOnClickListener(null);
    etBeginTimeView = null;
    etEndDateView.setOnClickListener(null);
    etEndDateView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    etLocationTypeView.setOnClickListener(null);
    etLocationTypeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
