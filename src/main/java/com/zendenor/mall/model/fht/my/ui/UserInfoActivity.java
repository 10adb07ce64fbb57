/*
 * Shows the signed-in user's stored profile as read-only text under a collapsing app bar, with an
 * edit action in the toolbar menu. onCreate binds the views and configures the toolbar once. The
 * activity registers itself as the app bar's offset listener, so the centred toolbar title follows
 * the expand and collapse state. onResume re-reads the profile from FhtLoginHelper every time the
 * screen returns to the foreground, so the text reflects whatever that helper holds at that
 * moment.
 */
package com.zendenor.mall.model.fht.my.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;

public class UserInfoActivity extends BaseActivityCoordinator
    implements AppBarLayout.OnOffsetChangedListener {


  @BindView(R.id.tv_user_name) TextView tvUserName;
  @BindView(R.id.tv_sex) TextView tvSex;
  @BindView(R.id.tv_birthday_date) TextView tvBirthdayDate;
  @BindView(R.id.tv_qq) TextView tvQq;
  @BindView(R.id.tv_card_id) TextView tvCardId;
  @BindView(R.id.tv_city) TextView tvCity;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.tv_reg_time) TextView tvRegTime;

  /**
   * record collapsing toolbar layout state
   *
   * @see BaseCollapsingToolbarLayoutState
   */
  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_info);
    // Binding must follow setContentView because the generated binding searches the window's decor
    // view for each id; a missing view would make it throw.
    ButterKnife.bind(this);

    setupToolbar();
  }

  /**
   * Clears the toolbar's own title and the collapsing layout's title so only the custom title
   * views show, then starts the app bar expanded.
   */
  void setupToolbar() {
    getToolbar().setTitle(null);
    getLayoutCollapsingToolbar().setTitleEnabled(false);
    getLayoutAppbar().setExpanded(true);
    // From here on, onOffsetChanged runs on every app bar scroll step for the life of the
    // activity.
    getLayoutAppbar().addOnOffsetChangedListener(this);
    getTvTitle().setText(R.string.user_info);
    getTvTitleDesc().setText(R.string.my_hint_welcome);
    getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Maps the offset to one of three states and changes the centred title only when the state
   * changes, so a stream of callbacks in the same state does no text work; the state field starts
   * null, so the first callback always sets the text. Example with a total scroll range of 300:
   * offset 0 is expanded, -120 is intermediate, and -300 is collapsed.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Expanded(展开) ：verticalOffset等于0时，appbarLayout的高度等于最大高度
    if (verticalOffset == 0) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
        // Fully expanded clears the centred title.
        getToolbarCenterTitle().setText("");
      }
      // Collapsed(折叠):verticalOffset等于appbarLayout.getTotalScrollRange()时，appbarLayout即为折叠后的高度。
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
        getToolbarCenterTitle().setText(getString(R.string.user_info));
      }
      // 中间状态
    } else {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
        // The intermediate state shows the same title as the collapsed state; only full expansion
        // hides it.
        getToolbarCenterTitle().setText(getString(R.string.user_info));
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true makes the inflated edit item appear in the toolbar.
    this.getMenuInflater().inflate(R.menu.toolbar_menu_edit, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_edit:

        // The editor class is handed to AppManagerHelper rather than started here; returning true
        // marks the item as handled.
        AppManagerHelper.INSTANCE.fhtLoginVerification(this, UserInfoEditActivity.class);

        return true;
    }

    // Any other item, such as the navigation button, falls through to the superclass.
    return super.onOptionsItemSelected(item);
  }


  @Override public void onResume() {
    super.onResume();

    FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
    // With no stored profile, every view keeps the text it already has.
    if (fhtUserInfo == null) {
      return;
    }

    String userName = fhtUserInfo.getUserName();
    // Each field is written only when non-empty, so a blank value leaves the previous text (the
    // layout default or a value from an earlier resume) in place.
    if (!TextUtils.isEmpty(userName)) {
      tvUserName.setText(userName);
    }

    String birthdayDate = fhtUserInfo.getBirthday();
    if (!TextUtils.isEmpty(birthdayDate)) {
      tvBirthdayDate.setText(birthdayDate);
    }

    String qq = fhtUserInfo.getQq();
    if (!TextUtils.isEmpty(qq)) {
      tvQq.setText(qq);
    }

    String idCardNo = fhtUserInfo.getIdentifyNumber();
    if (!TextUtils.isEmpty(idCardNo)) {
      tvCardId.setText(idCardNo);
    }

    String city = fhtUserInfo.getCity();
    String province = fhtUserInfo.getProvince();
    // Only the city is checked; a missing province is formatted in as an empty string.
    if (!TextUtils.isEmpty(city)) {
      // The format string receives the province first and the city second; for example, a province
      // P and a city C fill its two slots in that order.
      city = String.format(getString(R.string.user_info_city_value),
          province == null ? "" : province, city);
      tvCity.setText(city);
    }

    String address = fhtUserInfo.getAddress();
    if (!TextUtils.isEmpty(address)) {
      tvAddress.setText(address);
    }

    String regTime = fhtUserInfo.getRegTime();
    if (!TextUtils.isEmpty(regTime)) {
      tvRegTime.setText(regTime);
    }

    String sex = fhtUserInfo.getSex();
    if (!TextUtils.isEmpty(sex)) {
      // Only "1" maps to 女士; every other non-empty value, including "0", shows 先生.
      String sexValue = "1".equals(sex) ? "女士" : "先生";
      tvSex.setText(sexValue);
    }

  }
}
