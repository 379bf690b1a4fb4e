/*
 * Turns the error list and data-monitoring values of an application report into one HTML string.
 * It receives the active error and error history through onErrorListReady, reads the data
 * monitoring model, context and listener from the UseCaseGenerateApplicationReport it wraps, and
 * fills placeholders in the installer report template resource one section at a time. The finished
 * page, or any use case error, goes to that use case's ApplicationReportListener.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import static com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGenerateApplicationReport.formatOneDecimal;

import com.bosch.common.models.CountryVariant;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Holds no state of its own; every value is read from report when onErrorListReady runs, so
 * measures that are still null at that moment are left out of the report.
 */
public final class ApplicationReportHtmlBuilder
    implements UseCaseGetErrorListInformation.ErrorListInformationListener
{
    public final UseCaseGenerateApplicationReport report;

    public ApplicationReportHtmlBuilder(UseCaseGenerateApplicationReport generateApplicationReport) {
        this.report = generateApplicationReport;
    }

    /**
     * Builds the page in template order: title, active error, error history, data monitoring,
     * date. Each section is assembled in a fresh StringBuffer and substituted with String.replace,
     * which replaces every occurrence of the placeholder, while a placeholder missing from the
     * template is simply skipped. Because replacements run in sequence, text inserted earlier is
     * still scanned by later replacements.
     */
    @Override
    public final void onErrorListReady(List<ErrorDescriptor> errorHistory,
                                       ErrorDescriptor activeError) {
        StringBuffer dynamicBody;
        String reportTemplate;
        int variant;
        CountryVariant countryVariant;
        // The listener is captured once up front and used only for the final result.
        UseCaseGenerateApplicationReport.ApplicationReportListener listener = report.listener;

        reportTemplate = report.context.getString(R.string.installer_report_html);
        reportTemplate = reportTemplate.replace("{TITLE}", report.context.getString(R.string.installer_report_action));
        reportTemplate = reportTemplate.replace("{ACTIVE_ERROR_TITLE}", report.context.getString(R.string.active_error_title));
        dynamicBody = new StringBuffer();
        dynamicBody.append("<ul><li>");
        // A null active error still yields a one-item list holding the no-active-error message.
        if (activeError == null) {
            dynamicBody.append(report.context.getString(R.string.no_active_error_message));
        } else {
            dynamicBody.append("<p><strong>" + activeError.getErrorCode() + "</strong></p>\n");
            // replaceAll treats "\n" as a pattern matching a newline, so "Check gas\nCall service"
            // becomes "Check gas<br>Call service".
            dynamicBody.append("<p>" + activeError.getErrorDescription().replaceAll("\n", "<br>") + "</p>\n");
            dynamicBody.append("<p>" + activeError.getErrorSolution().replaceAll("\n", "<br>") + "</p>\n");
        }
        dynamicBody.append("</li></ul>");
        reportTemplate = reportTemplate.replace("{ACTIVE_ERROR}", dynamicBody.toString());

        reportTemplate = reportTemplate.replace("{ERROR_HISTORY_TITLE}", report.context.getString(R.string.error_history_title));
        dynamicBody = new StringBuffer();
        // Null and empty history are handled alike; each entry becomes a list item with code,
        // description and solution, kept in the order the list was received.
        if (errorHistory != null && errorHistory.size() > 0) {
            dynamicBody.append("<ul>\n");
            for (ErrorDescriptor errorDescriptor : errorHistory) {
                dynamicBody.append("<li>");
                dynamicBody.append("<p><strong>" + errorDescriptor.getErrorCode() + "</strong></p>\n");
                dynamicBody.append("<p>" + errorDescriptor.getErrorDescription().replaceAll("\n", "<br>") + "</p>\n");
                dynamicBody.append("<p>" + errorDescriptor.getErrorSolution().replaceAll("\n", "<br>") + "</p>\n");
                dynamicBody.append("</li>");
            }
            dynamicBody.append("</ul>\n");
        } else {
            // An empty history reuses the same no-active-error message string as the active error
            // section.
            dynamicBody.append(report.context.getString(R.string.no_active_error_message));
        }
        reportTemplate = reportTemplate.replace("{ERROR_HISTORY}", dynamicBody.toString());

        reportTemplate = reportTemplate.replace("{DATA_MONITORING_TITLE}", report.context.getString(R.string.navdrawer_item_datamonitoring));
        dynamicBody = new StringBuffer();
        // Defaults to ordinal 0, the first CountryVariant constant, when the repository singleton
        // or its system info is absent.
        variant = 0;
        RepositoryProWater repositoryProWater = RepositoryProWater.getInst();
        if (repositoryProWater != null && repositoryProWater.getSystemInfo() != null) {
            variant = repositoryProWater.getSystemInfo().getCountryVariant().intValue();
        }
        // The stored variant is taken as an ordinal of CountryVariant, so it must lie between 0
        // and the number of constants minus one.
        countryVariant = CountryVariant.values()[variant];

        // Opens the outer list and the temperatures group; each group below is an item holding its
        // own nested list, and a null measure is left out with no placeholder line.
        dynamicBody.append("<ul><li><p><strong>" + report.context.getString(R.string.data_monitoring_category_temperatures) + "</strong></p><ul>\n");
        if (report.dataMonitoringModel.getTemperatureIn() != null) {
            // Each line reads label text, then the value through formatOneDecimal, then the
            // measure's own unit label.
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_temperatures_in) + ": " + formatOneDecimal(report.dataMonitoringModel.getTemperatureIn().value) + " " + report.dataMonitoringModel.getTemperatureIn().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getTemperatureOut() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_temperatures_out) + ": " + formatOneDecimal(report.dataMonitoringModel.getTemperatureOut().value) + " " + report.dataMonitoringModel.getTemperatureOut().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getChamberNTC() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_temperatures_chamber) + ": " + formatOneDecimal(report.dataMonitoringModel.getChamberNTC().value) + " " + report.dataMonitoringModel.getChamberNTC().label + "</li>\n");
        }
        // Tank temperature appears only when the value lies inside the measure's own min and max,
        // inclusive, and only for the FP_LN_USA variant; with min 0 and max 100, a value of 100 is
        // shown and 101 is not.
        if (report.dataMonitoringModel.getTankNTC() != null && report.dataMonitoringModel.getTankNTC().value >= report.dataMonitoringModel.getTankNTC().min &&
            report.dataMonitoringModel.getTankNTC().value <= report.dataMonitoringModel.getTankNTC().max) {
            if (CountryVariant.FP_LN_USA == countryVariant) {
                dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_temperatures_tank) + ": " + formatOneDecimal(report.dataMonitoringModel.getTankNTC().value) + " " + report.dataMonitoringModel.getTankNTC().label + "</li>\n");
            }
        }
        if (report.dataMonitoringModel.getPrimaryHeatGas() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_primary_hear_gas_ntc) + ": " + formatOneDecimal(report.dataMonitoringModel.getPrimaryHeatGas().value) + " " + report.dataMonitoringModel.getPrimaryHeatGas().label + "</li>\n");
        }
        // Exhaust gas is listed only for FP_LN_USA, with no range check.
        if (report.dataMonitoringModel.getExhaustGas() != null) {
            if (CountryVariant.FP_LN_USA == countryVariant) {
                dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_exhaust_gas_ntc) + ": " + formatOneDecimal(report.dataMonitoringModel.getExhaustGas().value) + " " + report.dataMonitoringModel.getExhaustGas().label + "</li>\n");
            }
        }
        if (report.dataMonitoringModel.getTemperatureBox() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_cabinet) + ": " + formatOneDecimal(report.dataMonitoringModel.getTemperatureBox().value) + " " + report.dataMonitoringModel.getTemperatureBox().label + "</li>\n");
        }
        // Closes the nested temperature list and its group item even when every temperature was
        // omitted, leaving an empty list.
        dynamicBody.append("</ul></li>\n");

        dynamicBody.append("<li><p><strong>" + report.context.getString(R.string.data_monitoring_category_flows) + "</strong></p><ul>\n");
        if (report.dataMonitoringModel.getWaterFlow() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_flows_water) + ": " + formatOneDecimal(report.dataMonitoringModel.getWaterFlow().value) + " " + report.dataMonitoringModel.getWaterFlow().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getGasSetPoint() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_flows_gassetpoint) + ": " + formatOneDecimal(report.dataMonitoringModel.getGasSetPoint().value) + " " + report.dataMonitoringModel.getGasSetPoint().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getAirSetPoint() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_flows_airsetpoint) + ": " + formatOneDecimal(report.dataMonitoringModel.getAirSetPoint().value) + " " + report.dataMonitoringModel.getAirSetPoint().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getAirFlow() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_flows_air) + ": " + formatOneDecimal(report.dataMonitoringModel.getAirFlow().value) + " " + report.dataMonitoringModel.getAirFlow().label + "</li>\n");
        }
        dynamicBody.append("</ul></li>\n");

        dynamicBody.append("<li><p><strong>" + report.context.getString(R.string.data_monitoring_category_fan) + "</strong></p><ul>\n");
        if (report.dataMonitoringModel.getFanSpeed() != null) {
            // Fan speed, burner power and cycles are cast to int, which truncates toward zero, so
            // 1234.9 prints as 1234.
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_fan_speed) + ": " + (int) report.dataMonitoringModel.getFanSpeed().value + " " + report.dataMonitoringModel.getFanSpeed().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getFanPower() != null) {
            // Fan power is concatenated without formatOneDecimal or a cast, so it prints in Java's
            // default string form for its numeric type.
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_fan_power) + ": " + report.dataMonitoringModel.getFanPower().value + " " + report.dataMonitoringModel.getFanPower().label + "</li>\n");
        }
        dynamicBody.append("</ul></li>\n");

        dynamicBody.append("<li><p><strong>" + report.context.getString(R.string.data_monitoring_category_others) + "</strong></p><ul>\n");
        if (report.dataMonitoringModel.getBurnerPower() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_others_burnerpower) + ": " + (int) report.dataMonitoringModel.getBurnerPower().value + " " + report.dataMonitoringModel.getBurnerPower().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getAtmPressure() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_others_atm_pressure) + ": " + formatOneDecimal(report.dataMonitoringModel.getAtmPressure().value) + " " + report.dataMonitoringModel.getAtmPressure().label + "</li>\n");
        }
        dynamicBody.append("</ul></li>\n");

        dynamicBody.append("<li><p><strong>" + report.context.getString(R.string.data_monitoring_category_history) + "</strong></p><ul>\n");
        if (report.dataMonitoringModel.getCycles() != null) {
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_datahistory_cycles) + ": " + (int) report.dataMonitoringModel.getCycles().value + " " + report.dataMonitoringModel.getCycles().label + "</li>\n");
        }
        if (report.dataMonitoringModel.getHours() != null) {
            // Hours also print in default string form, unlike cycles above.
            dynamicBody.append("<li>" + report.context.getString(R.string.data_monitoring_label_datahistory_hours) + ": " + report.dataMonitoringModel.getHours().value + " " + report.dataMonitoringModel.getHours().label + "</li>\n");
        }
        dynamicBody.append("</ul></li>");

        // Closes the outer list opened with the temperatures group.
        dynamicBody.append("</ul>");
        reportTemplate = reportTemplate.replace("{DATA_MONITORING_ENTRIES}", dynamicBody.toString());
        // The timestamp is taken when the report is built, in 24-hour time, using the device's
        // default time zone and locale.
        reportTemplate = reportTemplate.replace("{REPORT_DATE}", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // Delivered once, after every placeholder has been replaced.
        listener.onApplicationReportReady(reportTemplate);
    }

    /**
     * Errors from the error list step are passed straight on, and no HTML is produced in that
     * case.
     */
    @Override
    public final void onUseCaseError(ProWaterError error) {
        report.listener.onUseCaseError(error);
    }
}
