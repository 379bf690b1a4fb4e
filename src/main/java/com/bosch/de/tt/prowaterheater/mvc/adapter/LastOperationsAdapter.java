/*
 * Backs a four-row list that sets several recent usages side by side: row 0 shows water, row 1
 * gas, row 2 duration and row 3 cost. In getView each row shows the first usage's value next to
 * the row's maximum. Five progress bars show usages 0 to 4, each scaled against the maximum passed
 * to the constructor. The first bar is highlighted when that usage consumed water or gas. Rows are
 * recycled through a view holder kept in the view's tag, so getView resets the typefaces and
 * drawables of a recycled row before binding the new values.
 */
package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.mvc.common.AutoResizeTextView;
import com.bosch.de.tt.prowaterheater.mvc.common.Consumption;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.Usage;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;
import java.util.List;

public class LastOperationsAdapter extends BaseAdapter {

    /**
     * formatNumber sends only values strictly above this threshold to adjustBigNumber: 999.99
     * itself still goes through adjustDecimalNumber, while 1000.0 switches to the big-number
     * format.
     */
    final static double BIG_NUMBER_SPLITTER = 999.99;

    public Context context;

    /**
     * Must hold at least five entries, because each row's bar loop calls usages.get(i) for i from
     * 0 to 4, and List.get throws IndexOutOfBoundsException past the end. Entry 0 is the usage
     * shown in every row header and the one highlighted.
     */
    public List<Usage> usages;

    public LayoutInflater inflater;

    /*
     * the variables maxWaterConsumption, maxGasConsumption, maxCost, maxDuration are used to
     * calculate the widths of the progress bars for these parameters
     */
    public float maxWaterConsumption;

    public float maxGasConsumption;

    public float maxCost;

    public int maxDuration;

    /**
     * Supplies the water and gas Cost objects, the currency, the location used to pick the water
     * price unit, and the time unit label for the duration row.
     */
    public SystemUnits systemUnits;

    public LastOperationsAdapter(Context context, SystemUnits systemUnits, List<Usage> usages,
            float waterConsumption, float gasConsumption, float cost, int duration) {
        this.context = context;
        this.usages = usages;
        inflater = LayoutInflater.from(context);
        this.maxWaterConsumption = waterConsumption;
        this.maxGasConsumption = gasConsumption;
        this.maxCost = cost;
        this.maxDuration = duration;
        this.systemUnits = systemUnits;
    }

    public static String joinWithSpace(String str1, String str2) {
        return str1 + " " + str2;
    }

    public static String formatNumber(float number) {
        double value = number;
        return value > BIG_NUMBER_SPLITTER ? ConfigurationUtils.adjustBigNumber(value)
                : ConfigurationUtils.adjustDecimalNumber(value);
    }

    /**
     * Arguments map as value to the type label, value2 to valueCost, value3 to valueUnit and
     * value4 to costMax. The cost row passes an empty value2 and puts currency plus amount into
     * value3.
     */
    public static void bindViewHolder(LastOperationsViewHolder holder, Drawable drawable,
            String value, String value2, String value3, String value4) {

        holder.type.setText(value);
        holder.icon.setImageDrawable(drawable);
        holder.valueCost.setText(value2);
        holder.valueUnit.setText(value3);
        holder.costMax.setText(value4);

    }

    @Override
    public Object getItem(int position) {
        // Returns the usage at the same index as the row, not the parameter that row displays.
        return usages.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final LastOperationsViewHolder holder;
        View resultView;
        Drawable barHighlightDrawable = null;

        // A new view is inflated only when the list has no recycled view to offer.
        if (convertView == null) {
            // inflate the item layout and create a new view holder
            holder = new LastOperationsViewHolder();

            // assign the view we are converting to a local variable
            resultView = inflater.inflate(R.layout.fragment_last_operations_item, null);
            // barTexts and bars are parallel lists in order one to five, and index i in both
            // stands for usages.get(i). The bar loops and the highlight step rely on this pairing.
            holder.barTexts = new ArrayList<>();
            holder.bars = new ArrayList<>();
            holder.icon = resultView.findViewById(R.id.icon_cost);
            holder.type = resultView.findViewById(R.id.type_cost);
            holder.valueCost = resultView.findViewById(R.id.value_cost);
            holder.valueUnit = resultView.findViewById(R.id.value_unit);
            holder.costMax = resultView.findViewById(R.id.cost_max);
            holder.barTexts
                    .add((BoschTextView) resultView.findViewById(R.id.bar_bath_one_text));
            holder.barTexts
                    .add((BoschTextView) resultView.findViewById(R.id.bar_bath_two_text));
            holder.barTexts
                    .add((BoschTextView) resultView.findViewById(R.id.bar_bath_three_text));
            holder.barTexts
                    .add((BoschTextView) resultView.findViewById(R.id.bar_bath_four_text));
            holder.barTexts
                    .add((BoschTextView) resultView.findViewById(R.id.bar_bath_five_text));
            holder.bars.add((ProgressBar) resultView.findViewById(R.id.cost_bar_one));
            holder.bars.add((ProgressBar) resultView.findViewById(R.id.cost_bar_two));
            holder.bars.add((ProgressBar) resultView.findViewById(R.id.cost_bar_three));
            holder.bars.add((ProgressBar) resultView.findViewById(R.id.cost_bar_four));
            holder.bars.add((ProgressBar) resultView.findViewById(R.id.cost_bar_five));
            // Storing the holder in the tag lets recycled views skip the findViewById lookups, as
            // done at the cast below.
            resultView.setTag(holder);

        } else {
            // view already defined, retrieve view holder
            resultView = convertView;
            // The cast holds because every view this adapter hands out gets a
            // LastOperationsViewHolder tag.
            holder = (LastOperationsViewHolder) resultView.getTag();
        }

        // the first usage is the one shown as the current value and highlighted in the bars
        Usage u = usages.get(0);

        Cost waterCost = systemUnits.getWaterCost();
        // The water price unit is derived from the location's country symbol before any cost is
        // computed from it.
        waterCost.setUnit(Cost.getWaterPriceUnit(CountrySymbol.fromSymbol(systemUnits.getLocation())));
        Cost gasCost = systemUnits.getGasCost();
        // Cost of usage 0, pricing its water and gas consumption. Only the cost row shows it; that
        // case then reuses the variable for each bar label.
        float cost = (float) Consumption.getCostOfConsume(u.getWaterConsumption(),
                u.getGasConsumption(), waterCost, gasCost);

        Resources resources = context.getResources();
        // One counter serves all four loops, which is sound because only one case runs per call,
        // so each loop starts from 0.
        int i = 0;
        holder.valueUnit.setTypeface(null, Typeface.NORMAL);

        // Positions are fixed by getCount: 0 water, 1 gas, 2 duration, 3 cost. No other position
        // occurs, so barHighlightDrawable is set before use.
        switch (position) {
            case (3): {
                // The typeface stays on a recycled view. It is set back to normal before the
                // switch.
                holder.valueUnit.setTypeface(null, Typeface.BOLD);
                // Set all lables, progress and drawables individually
                bindViewHolder(holder, context.getResources().getDrawable(R.drawable.cost),
                        context.getString(R.string.last_baths_cost), "", joinWithSpace(
                                systemUnits.getWaterCost().getCostCurrency(), formatNumber(cost)),
                        joinWithSpace(systemUnits.getWaterCost().getCostCurrency(),
                                formatNumber(maxCost)));

                waterCost = systemUnits.getWaterCost();
                waterCost.setUnit(Cost.getWaterPriceUnit(CountrySymbol
                        .fromSymbol(systemUnits.getLocation())));
                gasCost = systemUnits.getGasCost();
                for (; i < holder.bars.size(); i++) {
                    // The cost is formatted with adjustDecimalNumber and parsed back to float,
                    // then divided by maxCost and scaled to percent. For example, a cost of 2.5
                    // against a maxCost of 5 gives progress 50.
                    holder.bars.get(i).setProgress(
                            Math.round(Float
                                    .valueOf(ConfigurationUtils.adjustDecimalNumber(
                                            Consumption.getCostOfConsume(
                                                    usages.get(i).getWaterConsumption(),
                                                    usages.get(i).getGasConsumption(), waterCost,
                                                    gasCost))) / maxCost
                                    * 100));
                    holder.bars.get(i).setProgressDrawable(
                            resources.getDrawable(R.drawable.progressbar_yellow));
                    cost = (float) Consumption.getCostOfConsume(usages.get(i).getWaterConsumption(),
                            usages.get(i).getGasConsumption(), waterCost, gasCost);
                    // The label goes through formatNumber, so costs above 999.99 use the
                    // big-number format while the bar stays on the decimal value.
                    holder.barTexts.get(i).setText(formatNumber(cost));
                }
                // The selected drawable matches the row's colour and is applied after the switch,
                // only if the highlight condition holds.
                barHighlightDrawable = resources.getDrawable(R.drawable.progressbar_yellow_selected);
                break;
            }
            case (1): {
                // Set all lables, progress and drawables individually
                bindViewHolder(holder, context.getResources().getDrawable(R.drawable.gas),
                        context.getString(R.string.last_baths_gas),
                        ConfigurationUtils.adjustDecimalNumber(
                                u.getGasConsumption().getValue().floatValue()),
                        u.getGasConsumption().getUnit(), joinWithSpace(
                                ConfigurationUtils.adjustDecimalNumber(maxGasConsumption), u
                                        .getGasConsumption().getUnit()));

                for (; i < holder.bars.size(); i++) {
                    // Progress is the percentage of the maximum, rounded. For example, 1.2 gas
                    // against a maxGasConsumption of 4 gives 30.
                    holder.bars.get(i).setProgress(
                            Math.round((usages.get(i).getGasConsumption().getValue().floatValue()
                                    / maxGasConsumption) * 100));
                    holder.bars.get(i).setProgressDrawable(
                            resources.getDrawable(R.drawable.progressbar_green));
                    holder.barTexts.get(i).setText(
                            ConfigurationUtils.adjustDecimalNumber(usages.get(i)
                                    .getGasConsumption().getValue().floatValue()));
                }
                barHighlightDrawable = resources.getDrawable(R.drawable.progressbar_green_selected);
                break;
            }

            case (2): {
                // Set all lables, progress and drawables individually

                bindViewHolder(holder, context.getResources().getDrawable(R.drawable.duration),
                        context.getString(R.string.last_baths_duration),
                        String.valueOf(u.getDuration()), systemUnits.getLabelTimeUnit(), joinWithSpace(
                                String.valueOf(maxDuration), systemUnits.getLabelTimeUnit()));

                for (; i < holder.bars.size(); i++) {
                    // The cast to float avoids integer division. Seven against a maxDuration of 10
                    // yields 70; without the cast it would be 0.
                    holder.bars.get(i).setProgress(
                            Math.round(((float) usages.get(i).getDuration() / maxDuration) * 100));
                    holder.bars.get(i).setProgressDrawable(
                            resources.getDrawable(R.drawable.progressbar_red));
                    holder.barTexts.get(i).setText(String.valueOf(usages.get(i).getDuration()));
                }
                barHighlightDrawable = resources.getDrawable(R.drawable.progressbar_red_selected);
                break;
            }
            case (0): {
                // Set all lables, progress and drawables individually
                bindViewHolder(holder, context.getResources().getDrawable(R.drawable.water),
                        context.getString(R.string.last_baths_water),
                        ConfigurationUtils.adjustDecimalNumber(
                                u.getWaterConsumption().getValue().floatValue()),
                        u.getWaterConsumption().getUnit(), joinWithSpace(
                                ConfigurationUtils.adjustDecimalNumber(maxWaterConsumption), u
                                        .getWaterConsumption().getUnit()));

                for (; i < holder.bars.size(); i++) {
                    // Same scaling as the gas row. For example, 45 water against a
                    // maxWaterConsumption of 60 rounds 75.0 to 75.
                    holder.bars.get(i).setProgress(
                            Math.round((usages.get(i).getWaterConsumption().getValue().floatValue()
                                    / maxWaterConsumption) * 100));
                    holder.bars.get(i).setProgressDrawable(
                            resources.getDrawable(R.drawable.progressbar_blue));
                    holder.barTexts.get(i).setText(
                            ConfigurationUtils.adjustDecimalNumber(usages.get(i)
                                    .getWaterConsumption().getValue().floatValue()));
                }
                barHighlightDrawable = resources.getDrawable(R.drawable.progressbar_blue_selected);
                break;
            }
        }

        // deselect all bars for labels
        for (int j = 0; j < holder.barTexts.size(); j++) {
            // A recycled view may still carry a bold label from an earlier bind, so all five
            // labels return to plain first.
            holder.barTexts.get(j).setTypeface(Typeface.SANS_SERIF);
        }

        // A first usage with neither water nor gas consumption above zero leaves every bar in its
        // unselected drawable.
        boolean highlight = u.getWaterConsumption().getValue().floatValue() > 0
                || u.getGasConsumption().getValue().floatValue() > 0;

        if (highlight) {

            // u is entry 0 of usages, so indexOf yields 0. The guard keeps that index within the
            // five bars and labels.
            if (usages.indexOf(u) < holder.bars.size()) {
                // enable select states for last bath
                holder.bars.get(usages.indexOf(u)).setProgressDrawable(barHighlightDrawable);
                holder.barTexts.get(usages.indexOf(u)).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        return resultView;
    }

    @Override
    public int getCount() {

        // Return number of parameters shown in the "Last Operations" page, i.e. overall consumpions
        // (water/gas), duration and cost
        return 4;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since the four rows never change.
        return position;
    }

    /**
     * Holds one row's views. valueCost and valueUnit auto-resize, and the two lists always hold
     * five entries once filled in getView.
     */
    public static final class LastOperationsViewHolder {

        public ImageView icon;

        public BoschTextView type;

        public ArrayList<BoschTextView> barTexts;

        public ArrayList<ProgressBar> bars;

        public AutoResizeTextView valueCost;

        public AutoResizeTextView valueUnit;

        public BoschTextView costMax;

    }

}
