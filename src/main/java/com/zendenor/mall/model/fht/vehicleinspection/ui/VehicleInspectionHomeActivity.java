/*
 * Shows the annual-inspection home screen: a pie chart of the two post counts and four entries
 * leading to list screens. onCreate sets the layout, styles the toolbar and configures the chart
 * with a zero total. Each onResume posts the statistics task, and its success handler passes the
 * result to setData to fill the slices and the center total. The two "my" entries go through login
 * verification before opening, while the public lists open directly.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleStatisticsTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.AnnualInspectionStatistics;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class VehicleInspectionHomeActivity extends BaseActivityElevationNo {
    /**
     * Assigned by VehicleInspectionHomeActivity_ViewBinding. initPieChat and setData both use it,
     * so binding must have happened before they run.
     */
    @BindView(R.id.chat_pie)
    PieChart mChart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_annual_inspection_home);
        setupToolbar();
        initPieChat();
    }

    void setupToolbar() {
        // Flattens the app bar and blanks the centered title so the background drawable set on the
        // root layout below shows as the header. The navigation icon closes the screen.
        ViewCompat.setElevation(getLayoutAppbar(), 0);
        getToolbarCenterTitle().setText("");
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getRootLayout().setBackgroundResource(R.drawable.bg_annual_inspection_home);
    }

    /**
     * The public lists start directly. The two "my" lists pass their target class to
     * AppManagerHelper.fhtLoginVerification, which decides whether to open them.
     */
    @OnClick({R.id.tv_examined_list, R.id.tv_trial_list, R.id.tv_examined_my_list, R.id.tv_trial_my_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_examined_list:
                startActivity(new Intent(this, VehicleExaminedListActivity.class));
                break;
            case R.id.tv_trial_list:
                startActivity(new Intent(this, VehicleTrialListActivity.class));
                break;
            case R.id.tv_examined_my_list:
                AppManagerHelper.INSTANCE.fhtLoginVerification(VehicleInspectionHomeActivity.this, VehicleExaminedMyActivity.class);
                break;
            case R.id.tv_trial_my_list:
                AppManagerHelper.INSTANCE.fhtLoginVerification(VehicleInspectionHomeActivity.this, VehicleTrialMyActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches on every resume, so the counts refresh when the user comes back from a list
        // screen.
        statisticsTask.execPostJson();
    }

    private VehicleStatisticsTask statisticsTask = new VehicleStatisticsTask() {
        @Override
        public void onSuccess(AnnualInspectionStatistics objects) {
            // A nonzero result code or null body leaves the chart unchanged; on first load that
            // means the zero total set by initPieChat.
            if (getResCode() != 0 || objects == null) {
                return;
            }
            setData(objects);
        }
    };

    void initPieChat() {
        // The center shows a total of 0 until setData replaces it with the server total.
        String centerText = String.format(getString(R.string.vehicle_inspection_statistics), 0);

        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("");
        // The second setExtraOffsets call below replaces these values, so 20 left and right and 0
        // top and bottom take effect.
        mChart.setExtraOffsets(60.f, 60.f, 60.f, 60.f);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterText(centerText);
        mChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        // The hole color is set to white here and then to transparent; the transparent value is
        // the one kept.
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.TRANSPARENT);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleAlpha(110);

        mChart.setCenterTextColor(Color.WHITE);
        mChart.setEntryLabelColor(Color.WHITE);

        mChart.setHoleRadius(30f);
        // This later call overrides the earlier setUsePercentValues(true), so slices carry raw
        // counts, which the formatter in setData prints as whole numbers.
        mChart.setUsePercentValues(false);
        mChart.setTransparentCircleRadius(45f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // The pie is revealed with a 1400 ms ease-in-out animation on the Y axis.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend mLegend = mChart.getLegend();  //设置比例图
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); // 最上面显示
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT); //最右边显示
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL); //竖直方向排列
        mLegend.setXEntrySpace(10f);//左右方向距离
        mLegend.setDrawInside(false);
        // The legend options above are set, but the legend is then hidden, so the slice labels
        // name the two categories.
        mLegend.setEnabled(false);
    }

    private void setData(AnnualInspectionStatistics data) {
        // The server total fills the same format string that initPieChat filled with 0.
        String centerText = String.format(getString(R.string.vehicle_inspection_statistics), data.getTotal());
        mChart.setCenterText(centerText);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // Entry order matters: the first slice takes the first entry of the color list below and
        // the second slice the second.
        entries.add(new PieEntry(data.getExaminedCount(), "求审"));
        entries.add(new PieEntry(data.getTrialCount(), "代审"));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(ContextCompat.getColor(this, R.color.quantity_view_green_500));
        colors.add(ContextCompat.getColor(this, R.color.green_02));

        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);

        dataSet.setValueLineColor(Color.WHITE);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(20f);
        // Values are drawn outside their slices on leader lines shaped by the offset and lengths
        // set above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(dataSet);
        // The formatter truncates each value to an int and appends the count suffix, so 7.0f shows
        // as "7" followed by the suffix.
        pieData.setValueFormatter(new DefaultValueFormatter(3) {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) value) + " 条";
            }
        });
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        mChart.setData(pieData);

        // Clears any slice highlighted from a previous load; invalidate then redraws with the new
        // data.
        mChart.highlightValues(null);
        mChart.invalidate();
    }
}
