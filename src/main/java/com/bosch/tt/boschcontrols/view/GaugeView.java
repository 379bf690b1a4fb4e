package com.bosch.tt.boschcontrols.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.bosch.tt.dw.water.bosch.R;

import com.bosch.de.tt.prowaterheater.mvc.fragment.DialerGaugeListener;
import com.bosch.tt.boschcontrols.model.GaugeMeasure;

import java.util.Locale;

/*
 * This class extends the View Class and draw a round gauge
 */
public class GaugeView extends View {
    public final int centerTextColor;
    public GaugeViewListener gaugeViewListener;
    public GaugeMeasure measure;
    public int typeIndex;
    public int colorIndex;
    public GaugeType gaugeType;
    public GaugeColor gaugeColor;
    public String defaultText;
    public int centerX;
    public int centerY;
    public int radius;
    public int sweepAngle;
    public int startAngle;
    public float setpoint;
    public int arcStrokeWidth;
    public int rulerStrokeWidth;
    public float textSize;
    public boolean showDecimals;
    //font for show numbers
    public Typeface typeface;
    /*
     * gradientColors
     */
    public int[] gradientColors;

    /*
     * Constructor/Class initialization
     */
    public GaugeView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        /*
         * initialization block
         */
        centerTextColor = getResources().getColor(R.color.gauge_center_text);
        typeIndex = 0;
        colorIndex = 0;
        defaultText = "...";
        centerX = 0;
        centerY = 0;
        radius = 0;
        sweepAngle = 0;
        // drawArc measures clockwise from 3 o'clock, so -225 is the same as 135° (lower left). A
        // 270° sweep from there ends at lower right and leaves the gap at the bottom.
        startAngle = -225; // angle relative to East
        setpoint = -1;
        arcStrokeWidth = 0;
        rulerStrokeWidth = 0;
        textSize = 0;
        showDecimals = false;
        // read customization
        if (!isInEditMode()) {
            final TypedArray attributes = context.getTheme().
                    obtainStyledAttributes(paramAttributeSet, R.styleable.GaugeView, 0, 0);
            // font of text
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BoschSans-Bold.otf");
            // read type and color Index
            try {
                // Index 1 of the styleable holds the type and index 0 holds the colour.
                typeIndex = attributes.getInteger(1, 0);
                colorIndex = attributes.getInteger(0, 0);
            } finally {
                // A TypedArray must be recycled. The finally block does this even if a read
                // throws.
                attributes.recycle();
            }
        }

    }

    /**
     * @return default text if not measure defined
     */
    private String getGaugeDefaultText() {
        return defaultText;
    }

    /**
     * @param gaugeType type of control
     */
    private void setAndRefreshGaugeType(GaugeType gaugeType) {
        this.gaugeType = gaugeType;
        typeIndex = gaugeType.value;
        invalidate();
    }

    /**
     * @param gaugeColor type of control color
     */
    private void setGaugeColor(GaugeColor gaugeColor) {
        this.gaugeColor = gaugeColor;
        colorIndex = gaugeColor.value;
    }

    /**
     * @param defaultText default text if is not measure change
     */
    private void setGaugeDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    /**
     * @param setpoint that is new value
     */
    private void setSetpoint(float setpoint) {
        this.setpoint = setpoint;
    }

    /*
     * drawCenterText Method
     */
    public final void drawCenterText(Canvas paramCanvas) {
        // Text shadow offset
        float shadowLayer = (float) (-(textSize / 10));
        // Heights of the texts
        float textHeight = (float) (textSize / 5);
        //percent
        float percent = 0;
        float desp = 0;
        // data text label, unit, etc.
        Paint dataText = new Paint();
        dataText.setColor(centerTextColor); // Text color
        dataText.setStrokeWidth(25); // Text weight
        dataText.setTypeface(typeface); // Text Font
        dataText.setTextAlign(Paint.Align.CENTER);
        dataText.setAntiAlias(true);
        //data is value or default value
        String data = getGaugeDefaultText();
        // -1 marks "no value", so a measure whose value is exactly -1 also shows the default text.
        if (setpoint != -1) {
            //change of format
            if ((setpoint % 1 == 0) && !showDecimals) {
                data = String.valueOf((int) setpoint);
            } else {
                // Locale.US keeps the decimal separator a dot whatever the device locale is.
                data = String.format(Locale.US, "%.01f", setpoint);
            }
        }
        // text size: long texts are smaller
        int textSize = data.length() >= 8 ? 25 : 35;
        // calculate (me) text size depends the length
        dataText.setTextSize(this.textSize = textSize * radius / 100);
        // Different settings depending on the text length
        if (data.length() > 2) {
            // desp is the unit's horizontal offset from the centre. Longer texts push the unit out
            // by 65% of their width, and single characters by 120%.
            desp = (dataText.measureText(data) * 65) / 100;
            percent = 40;
        } else if (data.length() == 2) {
            desp = dataText.measureText(data) / 1.2f;
            percent = 20;
        } else {
            desp = (dataText.measureText(data) * 1.2f);
            percent = 20;
        }
        //data vertical position in center
        textHeight -= (percent * textHeight / 100);
        //assign shadow
        dataText.setShadowLayer(25,
                (shadowLayer * percent / 100) + shadowLayer,
                textHeight,
                getResources().getColor(R.color.gaugeFontTemperature));
        //show value
        paramCanvas.drawText(data,
                centerX,
                centerY + textHeight, dataText);
        // UNIT
        Paint dataTextUnit = new Paint(dataText);
        dataTextUnit.setTextSize(dataText.getTextSize() / 2);
        if (measure != null) {
            String unit = measure.label;
            // Labels longer than one character are shrunk further, to a third of the value size.
            if (unit.length() > 1) {
                dataTextUnit.setTextSize(dataTextUnit.getTextSize() / 1.5f);
            }
            paramCanvas.drawText(
                    unit,
                    centerX + desp, centerY, dataTextUnit);
        }
    }

    /*
     * drawGradientArc Method
     */
    public final void drawGradientArc(Canvas paramCanvas, int[] paramColor, boolean rotate) {
        Paint GradientArc = new Paint();
        GradientArc.setColor(Color.GREEN);
        GradientArc.setStyle(Paint.Style.STROKE);
        // border size
        // Width (mw), bring in from the middle of the Bar
        GradientArc.setStrokeWidth(arcStrokeWidth);
        // The gradient runs horizontally across the full diameter, so the colour depends on x
        // position and not on the value.
        GradientArc.setShader(new LinearGradient(centerX - radius, 0f, centerX + radius, 0f, paramColor[0], paramColor[1], Shader.TileMode.MIRROR));
        GradientArc.setAntiAlias(true);
        int mrGradientArc;
        int cxGradientArc;
        int cyGradientArc;
        //radius of the inner or external arc
        if (rotate) {
            //smaller
            mrGradientArc = radius - (15 * radius / 100);
        } else {
            mrGradientArc = radius;
        }
        cxGradientArc = centerX - mrGradientArc;
        cyGradientArc = centerY - mrGradientArc;
        //The implicit gradient angle should not exceed 270 (interior) and 360 (exterior)
        paramCanvas.drawArc(new RectF(cxGradientArc, cyGradientArc, cxGradientArc + (int) (2 * mrGradientArc),
                        cyGradientArc + (int) (2 * mrGradientArc)),
                startAngle,
                sweepAngle,
                false,
                GradientArc);


    }

    public final void drawDashedArc(Canvas paramCanvas, int[] paramColor) {
        Paint DashedArc = new Paint();
        DashedArc.setColor(Color.GREEN);
        DashedArc.setStyle(Paint.Style.STROKE);
        // Width (mw), bring in from the middle of the Bar
        DashedArc.setStrokeWidth(radius * 10 / 100);
        DashedArc.setShader(new LinearGradient(centerX - radius, 0f, centerX + radius, 0f, paramColor[0], paramColor[1], Shader.TileMode.MIRROR));
        DashedArc.setAntiAlias(true);
        int mrDashedArc = radius;
        int cxDashedArc;
        int cyDashedArc;
        //radius of the inner or external arc
        //smaller
        mrDashedArc = mrDashedArc - (8 * radius / 100);

        cxDashedArc = centerX - mrDashedArc;
        cyDashedArc = centerY - mrDashedArc;
        //width of dashed
        float lineMeasure = radius * 1 / 100;
        if (lineMeasure < 1) {
            lineMeasure = 1;
        }
        //assign path dashed
        DashedArc.setPathEffect(new DashPathEffect(new float[]{lineMeasure, 2 * lineMeasure}, 100 * 8));
        //The implicit gradient angle should not exceed 270 (interior) and 360 (exterior)
        paramCanvas.drawArc(new RectF(
                        cxDashedArc,
                        cyDashedArc,
                        cxDashedArc + (int) (2 * mrDashedArc),
                        cyDashedArc + (int) (2 * mrDashedArc)),
                startAngle,
                270,
                false,
                DashedArc);
    }


    /*
     * dpToPx Method
     */
    public final int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Adds 0.5 to round to the nearest pixel. For example, 0.5 dp at density 3 gives 2 px.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

    /*
     * getGradientColors Method
     * Colors dependends type of gauge
     */
    public final int[] getGradientColors(GaugeColor color) {
        int[] arcColor = new int[2];
        // Arc gradient colors depending on the gauge color
        switch (color) {
            // Temperature blue->red
            case TEMPERATURE:
            default:
                arcColor[0] = getResources().getColor(R.color.gauge_bar_blue);
                arcColor[1] = getResources().getColor(R.color.gauge_bar_red);
                break;
            // Fan green->light blue
            case FAN:
                arcColor[0] = getResources().getColor(R.color.gauge_bar_green);
                arcColor[1] = getResources().getColor(R.color.gauge_bar_light_blue);
                break;
            case POWER:
                arcColor[0] = getResources().getColor(R.color.gauge_bar_yellow);
                arcColor[1] = getResources().getColor(R.color.gauge_bar_red);
                break;
            // Water light->dark blue
            case WATER:
                arcColor[0] = getResources().getColor(R.color.gauge_bar_blue_water_light);
                arcColor[1] = getResources().getColor(R.color.gauge_bar_blue_water_dark);
                break;
            case FUEL:
                arcColor[0] = getResources().getColor(R.color.gauge_bar_white_fuel_light);
                arcColor[1] = getResources().getColor(R.color.gauge_bar_white_fuel_dark);
                break;
        }
        return arcColor;
    }

    /*
     * applyMeasure Method
     */
    public final void applyMeasure(GaugeMeasure gaugeMeasure, boolean showDecimals) {
        // The flag is only read while drawing, so it affects the text from the next redraw on.
        this.showDecimals = showDecimals;
        setMeasure(gaugeMeasure);
    }


    /*
     * setTypeAndColor Method
     */
    public final void setTypeAndColor(GaugeType type, GaugeColor color) {
        // Colour is set first because only the type setter calls invalidate. The single redraw
        // then picks up both.
        setGaugeColor(color);
        setAndRefreshGaugeType(type);
    }

    /*
     * getGaugeRadius Method
     */
    public int getGaugeRadius() {
        return radius;
    }

    /*
     * configure Method
     */
    public final void configure(GaugeType type, GaugeColor color) {
        setGaugeDefaultText("...");
        setTypeAndColor(type, color);
    }

    /*
     * onDraw Method
     */
    @Override
    public final void onDraw(Canvas paramCanvas) {
        // Gauge type selection -------------------------------------------------------------------
        switch (typeIndex) {
            default:
                gaugeType = GaugeType.SIMPLE;
                break;
            case 1:
                gaugeType = GaugeType.NORMAL;
                break;
            case 2:
                gaugeType = GaugeType.NORMAL_EDITABLE;
                break;
        }//end select
        // Colour selection ----------------------------------------------------------------------
        switch (colorIndex) {
            default:
                gaugeColor = GaugeColor.TEMPERATURE;
                break;
            case 1:
                gaugeColor = GaugeColor.FAN;
                break;
            case 2:
                gaugeColor = GaugeColor.POWER;
                break;
            case 3:
                gaugeColor = GaugeColor.WATER;
                break;
            case 4:
                gaugeColor = GaugeColor.FUEL;
                break;
        }//end select
        //gradient colors
        gradientColors = getGradientColors(gaugeColor);
        // gauge type selection
        switch (gaugeType) {
            case SIMPLE:
                // Paint object for the ruler circle
                Paint gaugeStar = new Paint();
                gaugeStar.setColor(getResources().getColor(R.color.gauge_ruler_color)); // Ruler color
                gaugeStar.setStyle(Paint.Style.STROKE); // Border style
                gaugeStar.setStrokeWidth(rulerStrokeWidth); // width
                gaugeStar.setAntiAlias(true); // smooth edges
                // Paint object for arc drawing
                Paint gaugeArc;
                // Radius internal and external from the border middle
                int mrGaugeArc;
                int cxGaugeArc;
                int cyGaugeArc;
                //configure internal or external
                mrGaugeArc = radius + 0;
                cxGaugeArc = centerX - mrGaugeArc;
                cyGaugeArc = centerY - mrGaugeArc;
                paramCanvas.drawArc(new RectF(cxGaugeArc, cyGaugeArc, cxGaugeArc + (int) (2 * mrGaugeArc), cyGaugeArc
                                + (int) (2 * mrGaugeArc)),
                        0,
                        360,
                        false, gaugeStar);
                // --------------------------------- gradient arc ---------------------------------------------------
                drawGradientArc(paramCanvas, getGradientColors(gaugeColor), false);
                // Draw text
                drawCenterText(paramCanvas);
                break;
            case NORMAL_EDITABLE:

                //set color
                gaugeArc = new Paint();
                gaugeArc.setColor(getResources().getColor(R.color.gauge_background));
                gaugeArc.setStyle(Paint.Style.FILL_AND_STROKE);
                gaugeArc.setShader(new RadialGradient(centerX, centerY,
                        radius,
                        getResources().getColor(R.color.gauge_gradient_center),
                        getResources().getColor(R.color.gauge_gradient_edge),
                        Shader.TileMode.MIRROR));
                Paint holder = new Paint();
                holder.setColor(getResources().getColor(R.color.gauge_background_border));
                holder.setStyle(Paint.Style.STROKE);
                holder.setStrokeWidth(2);
                holder.setAntiAlias(true);
                //draw arc background external border
                paramCanvas.drawCircle(centerX, centerY, (float) (radius + dpToPx(0.5f)), holder);
                //draw arc background
                paramCanvas.drawCircle(centerX, centerY, (float) (radius), gaugeArc);

                //draw dashed arc
                drawDashedArc(paramCanvas, gradientColors);
                //draw acr
                drawGradientArc(paramCanvas, gradientColors, true);

                //move canvas to center
                paramCanvas.translate(centerX, centerY);

                // Value text sizing
                int numberTextSize = radius / 8;
                Paint mTextRoundSmall = new Paint();
                mTextRoundSmall.setAntiAlias(true);
                mTextRoundSmall.setTypeface(Typeface.SANS_SERIF);
                mTextRoundSmall.setTextAlign(Paint.Align.CENTER);
                mTextRoundSmall.setTextSize(numberTextSize);
                mTextRoundSmall.setColor(centerTextColor);
                // Temp labels needle margin - The distance from the outer margin
                // of the dial to start drawing the labels
                int mMarginSmall = (int) (radius + (radius * 27 / 100));
                // With the canvas moved to the centre, the label baseline works out to about one
                // radius above it. For example, radius 200 gives n 25, margin 254, mPosY -229,
                // corrected -242, and a baseline y of 13 * 2 - 229 = -203.
                float mPosY = (-1) * (mMarginSmall - numberTextSize);
                //2.fix (adjust) positioning from centre of radius
                float mPosYCorrected = (-1) * (mMarginSmall - numberTextSize / 2);
                // Labels go at -135°, 0° and +135° from straight up. These are the start, middle
                // and end of the 270° arc. Each loop pass turns the canvas a further 135°.
                paramCanvas.rotate(-135);
                //two steps
                if (measure != null) {
                    // Three labels: min, midpoint and max. For example, min 0 and max 80 give 0,
                    // 40, 80. Min is truncated to an int before the steps are added.
                    float step = (measure.max - measure.min) / 2;
                    float min = (int) measure.min;
                    for (int j = 0; j < 3; j++) {
                        paramCanvas.drawText(
                                "" + (int) Math.ceil(min), // Change to text
                                0,
                                (mPosY - mPosYCorrected) * 2 + mPosY,
                                mTextRoundSmall);
                        min = min + step;
                        paramCanvas.rotate(135);
                    }
                }
                break;
            case NORMAL:
                //set color
                gaugeArc = new Paint();
                gaugeArc.setColor(getResources().getColor(R.color.gauge_background));
                gaugeArc.setStyle(Paint.Style.FILL_AND_STROKE);
                gaugeArc.setShader(new RadialGradient(centerX, centerY,
                        radius,
                        getResources().getColor(R.color.gauge_gradient_center),
                        getResources().getColor(R.color.gauge_gradient_edge),
                        Shader.TileMode.MIRROR));
                holder = new Paint();
                holder.setColor(getResources().getColor(R.color.gauge_background_border));
                holder.setStyle(Paint.Style.STROKE);
                holder.setStrokeWidth(2);
                holder.setAntiAlias(true);
                //draw arc background external border
                paramCanvas.drawCircle(centerX, centerY, (float) (radius + dpToPx(0.5f)), holder);
                //draw arc background
                paramCanvas.drawCircle(centerX, centerY, (float) (radius), gaugeArc);
                //draw dashed arc
                drawDashedArc(paramCanvas, gradientColors);
                //draw acr
                drawGradientArc(paramCanvas, gradientColors, true);
                // --------------------------------- circle center text ---------------------------------------------------
                drawCenterText(paramCanvas);
                break;
            default:
                /*
                 * Do nothing
                 */
                break;
        }// end select
    }


    /*
     * onSizeChanged Method
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int minDimension = Math.min(w, h);
        // Define the center of the dial
        this.centerX = w / 2;
        this.centerY = h / 2;
        // Facial divide by 2, but at the margin
        this.radius = minDimension / 2 - (int) (minDimension * 5 / 100);
        dpToPx(30);
        dpToPx(15);
        // Definition of the area of arc
        arcStrokeWidth = (radius * 12) / 100;
        rulerStrokeWidth = (radius * 2) / 100;
        this.textSize = radius / 2;
        //set listener dialer radius
        if (gaugeViewListener != null) {
            ((DialerGaugeListener) gaugeViewListener).fragment.dialerRadius = radius;
        }
    }

    /*
     * setGaugeViewListener method
     */
    public void setGaugeViewListener(GaugeViewListener gaugeViewListener) {
        this.gaugeViewListener = gaugeViewListener;
    }

    /*
     * GaugeType enum
     */
    public enum GaugeType {

        SIMPLE(0),
        NORMAL(1),
        NORMAL_EDITABLE(2);

        public int value;

        GaugeType(int value) {
            this.value = value;
        }

    }// end GaugeType enum

    /*
     * GaugeColor enum
     */
    public enum GaugeColor {
        TEMPERATURE(0),
        FAN(1),
        POWER(2),
        WATER(3),
        FUEL(4);

        public int value;

        GaugeColor(int value) {
            this.value = value;
        }

    }// end GaugeColor enum

    /*
     * Listener informed when the gauge size changes
     */
    public interface GaugeViewListener {
    }

    /**
     * @param measure the new measure
     */
    public void setMeasure(GaugeMeasure measure) {
        this.measure = measure;
        if (measure != null) {
            //validate ranges
            if (measure.value < measure.min) {
                measure.min = measure.value;
            }
            if (measure.value > measure.max) {
                measure.max = measure.value;
            }
            // Nothing here calls invalidate, so a new measure appears only on the next redraw.
            setSetpoint(measure.value);
            // get fill angle
            int fill = 0;
            if (this.measure != null) {
                float min = this.measure.min;
                if (measure.value > min) {
                    // Sweep is the value's share of a 270° dial, truncated to whole degrees. For
                    // example, min 10, max 30 and value 20 gives 10 * 270 / 20 = 135. The value >
                    // min guard keeps the divisor positive, because max was already widened to at
                    // least value.
                    fill = (int) ((measure.value - min) * (270f / (this.measure.max - min)));
                }
            }
            sweepAngle = fill;
        } else {
            setSetpoint(-1);
            sweepAngle = 0;
        }
    }

}// end GaugeView class
