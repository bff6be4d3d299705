/*
 * Draws one main series of daily fund incomes as a line chart, with optional comparison series and
 * date labels on the x axis. The chart ignores touch. The constructor styles the wrapped LineChart
 * once. reFundIncomeEntityFreshChart computes a padded y range for each list and merges them, then
 * doTableShow builds the data sets and reFreshChart shows them with a delayed animation. Every
 * list passed in is sorted in place, by income and then with FundDateComparator, and the resulting
 * position of an entry is its x index.
 */
package cn.com.dalrelix.zalnetix.productor.widget.mdlpdt.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import cn.com.dalrelix.zalnetix.finance.secret.FuctionsFinanceSecretContranst;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.github.mikephil.charting.charts.BarLineChartBase.BorderPosition;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.github.mikephil.charting.utils.YLabels;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.ChartAxisUtils;
import unnamed.FundDateComparator;
import unnamed.FundIncomeComparator;

public class MdlPdtMutilLineFillerChartView implements OnChartValueSelectedListener
{

    LineChart chart;
    private Context context;

    private Typeface mTf;

    /**
     * Holds the data from the latest doTableShow run; each successful refresh overwrites it.
     */
    private LineData mChartData;

    /**
     * Passed to ChartAxisUtils.setupAxes during each refresh; empty by default.
     */
    private String suffix = "";

    private boolean isNeedPoint = false;

    public MdlPdtMutilLineFillerChartView(LineChart chart, Context context)
    {
        this.chart = chart;
        this.context = context;
        // Loaded before initChart, because initChart applies it to the value text and to both
        // axes.
        mTf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        initChart();
    }

    /**
     * Used only in doTableShow's axis setup, so it affects the next refresh, not the current
     * drawing.
     */
    public void setNeedPoint(boolean isNeedPoint)
    {
        this.isNeedPoint = isNeedPoint;

    }

    public void initChart()
    {
        chart.setValueTypeface(mTf);
        chart.setNoDataText("There is no data needs to be analyzed, thank you!");

        chart.setDrawLegend(false);
        // Highlight and touch are off, so the listener set below receives no selections to act on.
        chart.setHighlightEnabled(false);
        // no description text
        chart.setDescription("");

        // disable dragging
        chart.setDragEnabled(false);

        // disable scaling
        chart.setScaleEnabled(false);

        chart.setTouchEnabled(false);

        // disable the grid background
        chart.setDrawGridBackground(false);
        chart.setGridColor(context.getResources().getColor(R.color.text_ededed));

        // disable the drawing of values into the chart
        chart.setDrawYValues(false);

        chart.setOnChartValueSelectedListener(this);

        // The left edge gets no border line.
        chart.setBorderPositions(new BorderPosition[] { BorderPosition.RIGHT, BorderPosition.BOTTOM, BorderPosition.TOP });
        chart.setBorderColor(context.getResources().getColor(R.color.text_ededed));

        XLabels xLabels = chart.getXLabels();
        xLabels.setTextColor(context.getResources().getColor(
                R.color.ui2_text_999999));
        xLabels.setPosition(XLabelPosition.BOTTOM);
        xLabels.setTypeface(mTf);

        YLabels yLabels = chart.getYLabels();
        yLabels.setTypeface(mTf);
        yLabels.setFormatter(new ValueFormatter()
        {

            @Override
            public String getFormattedValue(float value)
            {
                // Rounds y labels to two decimals at most without trailing zeros, e.g. 2.0 shows
                // as "2" and 0.25 as "0.25".
                return new DecimalFormat("#.##").format(value);
            }
        });

        yLabels.setLabelCount(5);
        yLabels.setTextColor(context.getResources().getColor(
                R.color.ui2_text_999999));
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex)
    {
    }

    @Override
    public void onNothingSelected()
    {
    }

    public LineData getmChartData()
    {
        return mChartData;
    }

    /**
     * Stores the value without drawing it; doTableShow rebuilds the field before reFreshChart
     * pushes it to the chart.
     */
    public void setmChartData(LineData mChartData)
    {
        this.mChartData = mChartData;
    }

    private void reFreshChart()
    {

        chart.setData(mChartData);

        // The data is already set; after 200 ms the chart replays it with a 900 ms horizontal
        // animation.
        chart.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                chart.animateX(900);
            }
        }, 200);

    }

    /**
     * Throws on a null main list and clears the chart on an empty one. Otherwise it merges the
     * padded ranges of the main list and all series into one y range, then draws; all lists come
     * back reordered.
     */
    public void reFundIncomeEntityFreshChart(
            List<FundIncomeEntity> fundIncomeEntities,
            List<List<FundIncomeEntity>> fundIncomeSeri, String title)
    {
        if (fundIncomeEntities == null)
        {
            throw new IllegalArgumentException("参数不能为空");
        }
        if (fundIncomeEntities.size() == 0)
        {
            chart.clear();
            return;
        }
        // If the main list has under two entries this stays (0,0), so zero is part of the final
        // range.
        Params param = new Params(0, 0);
        List<FundIncomeEntity> fundIncomeEntityList = doFundIncomeEntityAnay(fundIncomeEntities, param);
        if (fundIncomeSeri != null)
        {
            for (int i = 0; i < fundIncomeSeri.size(); i++)
            {
                List<FundIncomeEntity> fundIncomeEntityListtmp = fundIncomeSeri.get(i);
                if (fundIncomeSeri.size() == 0)
                {
                    return;
                }
                Params paramtmp = new Params(0, 0);
                // Called for its side effects: the series is sorted in place and its range lands
                // in paramtmp.
                doFundIncomeEntityAnay(fundIncomeEntityListtmp, paramtmp);
                // Keeps the lowest minimum and the highest maximum, e.g. 0.5..3.5 and -1..2 merge
                // to -1..3.5. A short series adds (0,0).
                param.yMin = Math.min(param.yMin, paramtmp.yMin);
                param.yMax = Math.max(param.yMax, paramtmp.yMax);

            }
        }
        // The merged range replaces whatever each doFundIncomeEntityAnay call set on the chart.
        chart.setYRange(param.yMin, param.yMax, false);

        doTableShow(fundIncomeEntityList, fundIncomeSeri, title);
    }

    public void reFundIncomeEntityFreshChart(
            List<FundIncomeEntity> fundIncomeEntities, String title)
    {
        reFundIncomeEntityFreshChart(fundIncomeEntities, null, title);
    }

    /**
     * For two or more entries, computes a padded range and stores it in the Params and on the
     * chart. The list is then re-sorted with FundDateComparator and returned as the same object.
     */
    private List<FundIncomeEntity> doFundIncomeEntityAnay(
            List<FundIncomeEntity> listFundIncomeEntities,
            Params outputyMinMaxParams)
    {

        if (listFundIncomeEntities != null
                && listFundIncomeEntities.size() >= 2)
        {
            // after this sort the largest income comes first
            Collections.sort(listFundIncomeEntities, new FundIncomeComparator());

            float yMax = listFundIncomeEntities.get(0).fundDayIncome;
            float yMin = listFundIncomeEntities.get(
                    listFundIncomeEntities.size() - 1).fundDayIncome;
            // Pads by one quarter of max minus min on each side; e.g. 5 and 1 give inv 1 and a
            // range of 0..6.
            float inv = Math.abs(yMin - yMax) / 4;

            // All values zero: the spread is zero, so -1..1 keeps the line visible.
            if (yMax == yMin && yMin == 0.0)
            {
                yMin = -1;
                yMax = 1;
            }

            yMin = yMin - inv;
            yMax = yMax + inv;

            // Happens when every value is the same nonzero number, e.g. all 2 gives 0..4.
            if (yMin == yMax)
            {
                outputyMinMaxParams.yMin = yMin - yMin;
                outputyMinMaxParams.yMax = yMax + yMax;
                chart.setYRange(outputyMinMaxParams.yMin,
                        outputyMinMaxParams.yMax, false);
            }
            else
            {
                outputyMinMaxParams.yMin = yMin;
                outputyMinMaxParams.yMax = yMax;
                chart.setYRange(outputyMinMaxParams.yMin,
                        outputyMinMaxParams.yMax, false);

            }
        }
        // The order set here becomes the x order, for both the points and their labels.
        Collections.sort(listFundIncomeEntities, new FundDateComparator());

        return listFundIncomeEntities;
    }

    /**
     * Produces the yyyy-MM-dd label for one entry's date with a formatter created per call.
     */
    @SuppressLint("SimpleDateFormat")
    private String doXvaluesAdd(FundIncomeEntity fundIncomeEntity)
    {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        c.setTime(fundIncomeEntity.fundDayDate);

        return simpleDateFormat.format(fundIncomeEntity.fundDayDate);
    }

    /**
     * A main list of exactly one entry is not drawn. Otherwise it creates the comparison data sets
     * and a final main data set that all share the main list's date labels, then stores the result
     * and refreshes.
     */
    private void doTableShow(
            List<FundIncomeEntity> listFundIncomeEntity,
            List<List<FundIncomeEntity>> listListEntries, String title)
    {
        if (listFundIncomeEntity.size() == 1)
        {
            return;
        }
        ArrayList<LineDataSet> linedataSets = new ArrayList<LineDataSet>();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();

        if (listFundIncomeEntity != null && listFundIncomeEntity.size() >= 1)
        {
            for (int i = 0; i < listFundIncomeEntity.size(); i++)
            {
                FundIncomeEntity fundIncomeEntity = listFundIncomeEntity.get(i);
                // Index i serves both the point and its label, tying each date label to its
                // income.
                entries.add(new Entry(fundIncomeEntity.fundDayIncome, i));
                xVals.add(doXvaluesAdd(fundIncomeEntity));
            }
        }
        if (listListEntries != null)
        {

            for (int i = 0; i < listListEntries.size(); i++)
            {
                // Series reuse the chart title as their label and are matched to the main dates by
                // position only.
                LineDataSet dataset = getEntryByData(listListEntries.get(i),
                        title);
                initCommonLineDataSet(dataset);
                // Colors repeat through the palette by series index, overriding the common color.
                dataset.setColor(FuctionsFinanceSecretContranst.pastelChartColors[i
                        % (FuctionsFinanceSecretContranst.pastelChartColors.length)]);
                linedataSets.add(dataset);
            }
        }

        LineDataSet lineDataSet = new LineDataSet(entries, title);
        initCommonLineDataSet(lineDataSet);
        // Added last, after every comparison series.
        linedataSets.add(lineDataSet);
        // Errors from data building, axis setup or refresh are printed only, and nothing is thrown
        // to the caller.
        try
        {

            mChartData = new LineData(xVals, linedataSets);
            ChartAxisUtils.setupAxes(chart, listFundIncomeEntity, false,
                    suffix, isNeedPoint);
            reFreshChart();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds a data set with x indices by list position; null or empty input gives no entries.
     */
    private LineDataSet getEntryByData(List<FundIncomeEntity> listfundEntities,
            String name)
    {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        if (listfundEntities != null && listfundEntities.size() >= 1)
        {
            for (int i = 0; i < listfundEntities.size(); i++)
            {
                FundIncomeEntity fundIncomeEntity = listfundEntities.get(i);
                entries.add(new Entry(fundIncomeEntity.fundDayIncome, i));
            }
        }
        LineDataSet dataset = new LineDataSet(entries, name);
        return dataset;
    }

    /**
     * Applies a 0.5 px line in a fixed orange with circles and fill off. doTableShow then changes
     * the color for comparison series.
     */
    private void initCommonLineDataSet(LineDataSet dataset)
    {
        dataset.setLineWidth(0.5f);
        dataset.setCircleSize(0f);
        dataset.setColor(Color.rgb(255, 112, 13));
        dataset.setCircleColor(Color.rgb(255, 112, 13));
        dataset.setDrawCircles(false);
        dataset.setDrawFilled(false);

    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    /**
     * Small mutable pair used as an output argument for a y range.
     */
    class Params
    {
        public float yMin;
        public float yMax;

        public Params(float yMin, float yMax)
        {
            this.yMin = yMin;
            this.yMax = yMax;
        }
    }

}
