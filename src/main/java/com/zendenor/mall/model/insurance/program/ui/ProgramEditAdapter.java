/*
 * Shows a list of insurance Program items and opens an option editor when a row is tapped.
 * onBindViewHolder first resets a row's edit marker, chosen-option text and description, then
 * applies two switches on the item's kind code. The first switch shows the marker and option name
 * for a fixed set of codes; the second shows a description and shows or hides the marker according
 * to flags in FhtInsuranceHelper's shared ProgramOptionSet. A row tap goes through
 * ViewHolder.onClick to programEdit, which checks the same flags again and either starts an editor
 * activity with the Program in a Bundle or shows a red Alerter message.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.program.vo.ProgramOption;

public class ProgramEditAdapter extends BaseRecyclerViewAdapter<Program, ProgramEditAdapter.ViewHolder> {

    /**
     * Used for strings, for starting activities and, cast to Activity, for Alerter messages.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public ProgramEditAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        return new ViewHolder(R.layout.activity_insurance_program_list_item_edit, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Program item = get(position);
        // The holder keeps the item so a later tap edits the item currently bound to this reused
        // row.
        holder.insuranceProgram = item;

        holder.tvRationName.setText(item.getRationName());
        holder.tvDeductible.setVisibility(item.isHasDeductible() ? View.VISIBLE : View.GONE);


        final String kindCode = item.getKindCode();
        final ProgramOption programOption = item.getInsuranceProgramOption();
        // Falls back to an empty string when the program has no option, so the option text shows
        // blank instead of failing on null.
        final String menuName = programOption == null ? "" : programOption.getCodeName();

        // The flags are read at bind time, so rows only reflect a change in the shared option set
        // after they are bound again.
        final boolean insuranceCar = FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar();
        final boolean insuranceThree = FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceThree();
        final boolean insuranceCarGoods = FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCarGoods();

        // Holders are reused, so this reset stops a row that was bound to an editable code from
        // keeping its marker, text or description.
        holder.tvEdit.setVisibility(View.GONE);
        holder.tvHasInsurance.setText("");
        holder.tvHasInsurance.setVisibility(View.GONE);
        holder.tvDesc.setText("");
        holder.tvDesc.setVisibility(View.GONE);

        // kindCode must not be null, since a String switch throws NullPointerException on null.
        // Codes with and without leading zeros share a case, for example "1" and "01"; codes not
        // listed here keep the reset state.
        switch (kindCode) {
            case "1":
            case "01":
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvHasInsurance.setText(menuName);
                holder.tvHasInsurance.setVisibility(View.VISIBLE);
                break;
            case "2":
            case "02":
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvHasInsurance.setText(menuName);
                holder.tvHasInsurance.setVisibility(View.VISIBLE);
                break;
            case "3":
            case "03":
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvHasInsurance.setText(menuName);
                holder.tvHasInsurance.setVisibility(View.VISIBLE);
                break;
            case "41":
            case "041":
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvHasInsurance.setText(menuName);
                holder.tvHasInsurance.setVisibility(View.VISIBLE);
                break;
            case "44":
            case "044":
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvHasInsurance.setText(menuName);
                holder.tvHasInsurance.setVisibility(View.VISIBLE);
                break;
            case "004":
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvHasInsurance.setText(menuName);
                holder.tvHasInsurance.setVisibility(View.VISIBLE);
                break;
            case "005":
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvHasInsurance.setText(menuName);
                holder.tvHasInsurance.setVisibility(View.VISIBLE);
                break;
        }


        // Kinds whose editing depends on the selected insurance set
        switch (kindCode) {
            // None of these codes appear in the first switch, so for them this switch alone
            // decides what the row shows.
            case "11":
            case "13":
            case "203":
            case "70":
            case "71":
            case "72":
            case "21":
            case "211":
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(context.getString(R.string.program_desc_car));
                // For example, kind "70" with insuranceCar false shows the car description but
                // hides the edit marker and option name.
                if (insuranceCar) {
                    LogUtils.e(insuranceCar + kindCode);
                    holder.tvHasInsurance.setText(menuName);
                    holder.tvEdit.setVisibility(View.VISIBLE);
                    holder.tvHasInsurance.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.e(insuranceCar + kindCode);
                    holder.tvEdit.setVisibility(View.GONE);
                    holder.tvHasInsurance.setVisibility(View.GONE);
                }

                // For "71", a non-empty repair description replaces the option name text. It is
                // set even when insuranceCar is false, but the text then stays hidden.
                if ("71".equals(kindCode)) {
                    if (!TextUtils.isEmpty(FhtInsuranceHelper.INSTANCE.getProgramOptionSet().getInsuranceRepairDesc())) {
                        LogUtils.e("71" + FhtInsuranceHelper.INSTANCE.getProgramOptionSet().getInsuranceRepairDesc());
                        holder.tvHasInsurance.setText(FhtInsuranceHelper.INSTANCE.getProgramOptionSet().getInsuranceRepairDesc());
                    }
                }
                break;
            case "08":
                holder.tvDesc.setText(context.getString(R.string.program_desc_three));
                holder.tvDesc.setVisibility(View.VISIBLE);
                // "08" depends only on insuranceThree.
                if (insuranceThree) {
                    holder.tvEdit.setVisibility(View.VISIBLE);
                    holder.tvHasInsurance.setText(menuName);
                    holder.tvHasInsurance.setVisibility(View.VISIBLE);
                } else {
                    holder.tvEdit.setVisibility(View.GONE);
                    holder.tvHasInsurance.setVisibility(View.GONE);
                }
                break;
            case "25":
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvDesc.setText(context.getString(R.string.program_desc_or));
                // "25" is editable when either flag is set, for example insuranceThree false with
                // insuranceCarGoods true still shows the edit marker.
                if (insuranceThree || insuranceCarGoods) {
                    holder.tvEdit.setVisibility(View.VISIBLE);
                    holder.tvHasInsurance.setVisibility(View.VISIBLE);
                    holder.tvHasInsurance.setText(menuName);
                } else {
                    holder.tvEdit.setVisibility(View.GONE);
                    holder.tvHasInsurance.setVisibility(View.GONE);
                }
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Package-private and set by onBindViewHolder; it is null until the holder's first bind.
         */
        Program insuranceProgram;
        private final TextView tvRationName;
        private final TextView tvHasInsurance;
        private final TextView tvDeductible;
        private final TextView tvDesc;
        private final TextView tvEdit;
        private final RelativeLayout layoutItem;

        public ViewHolder(@LayoutRes int resLayout, ViewGroup parent) {
            super(inflater.inflate(resLayout, parent, false));

            tvRationName = itemView.findViewById(R.id.tv_ration_name);
            tvHasInsurance = itemView.findViewById(R.id.tv_has_insurance);
            tvDeductible = itemView.findViewById(R.id.tv_deductible);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            layoutItem = itemView.findViewById(R.id.layout_item);
            // The whole row is the click target, and onClick routes by view id.
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores a tap that arrives before any item has been bound.
            if (null == insuranceProgram) return;

            if (v.getId() == R.id.layout_item) {
                programEdit(insuranceProgram);
            }
        }
    }

    private void showMsg(String msg) {
        // The cast requires the adapter's Context to be an Activity, otherwise it throws
        // ClassCastException.
        Alerter.create((Activity) context)
                .setTitle(context.getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * The guarded codes check the same flags as the second bind switch. When a flag is unset, the
     * message is the same description string the row displays. For example, kind "13" with
     * insuranceCar false shows program_desc_car instead of opening an editor.
     */
    private void programEdit(Program item) {

        String kindCode = item.getKindCode();
        // Every case breaks in both of its branches, so no case falls through into the next.
        switch (kindCode) {
            case "11":
            case "70":
                if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar()) {
                    startEdit(item, ProgramOptionActivity.class);
                    break;
                }else {
                    showMsg(context.getString(R.string.program_desc_car));
                  break;
                }
            case "13":
                if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar()) {
                    startEdit(item, ProgramOptionActivity.class);
                    break;
                }else {
                    showMsg(context.getString(R.string.program_desc_car));
                    break;
                }
            case "21":
                if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar()) {
                    startEdit(item, ProgramOptionActivity.class);
                    break;
                }else {
                    showMsg(context.getString(R.string.program_desc_car));
                    break;
                }
            case "71":
                if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar()) {
                    // "71" alone opens ProgramOptionRepairActivity instead of
                    // ProgramOptionActivity.
                    startEdit(item, ProgramOptionRepairActivity.class);
                    break;
                }else {
                    showMsg(context.getString(R.string.program_desc_car));
                    break;
                }
            case "25":
                if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceThree() || FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCarGoods()) {
                    startEdit(item, ProgramOptionActivity.class);
                    break;
                }else {
                    showMsg(context.getString(R.string.program_desc_or));
                    break;
                }
            case "08":
                if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceThree()) {
                    startEdit(item, ProgramOptionActivity.class);
                    break;
                }else {
                    showMsg(context.getString(R.string.program_desc_three));
                    break;
                }
            case "203":
            case "211":
            case "72":
                if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar()) {
                    startEdit(item, ProgramOptionActivity.class);
                    break;
                }else {
                    showMsg(context.getString(R.string.program_desc_car));
                    break;
                }
            default:
                // Every other code opens ProgramOptionActivity without a flag check, including
                // codes from the first bind switch and codes that neither switch lists.
                startEdit(item, ProgramOptionActivity.class);
                break;
        }

    }

    private void startEdit(Program program, Class<?> cls) {
        Bundle bundle = new Bundle();
        // The Program goes in as a Parcelable under this key, so the started activity has to read
        // it with the same key.
        bundle.putParcelable("bundle_data_key_insurance_program_option", program);
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
