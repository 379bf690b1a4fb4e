/*
 * Starts building an application report. execute runs the data-monitoring use case with a
 * DataMonitoringReportListener bound to this object. That listener fills dataMonitoringModel and
 * then requests the error list. The fields are public because the listener and the report builder
 * read them directly.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import android.content.Context;

import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringModel;

public class UseCaseGenerateApplicationReport implements UseCase {

    public Context context;
    public WaterHeaterFacade facade;
    public ApplicationReportListener listener;
    public DataMonitoringModel dataMonitoringModel;

    public UseCaseGenerateApplicationReport(Context context, WaterHeaterFacade mInstance, ApplicationReportListener listener) {
        this.context = context;
        this.facade = mInstance;
        this.listener = listener;
        // The model is created once per instance and is never cleared here, so running execute
        // again on the same instance keeps values from the earlier run.
        this.dataMonitoringModel = new DataMonitoringModel();
    }

    /**
     * Formats the value with one decimal, always using a dot as decimal separator.
     *
     * @param value the value to be formatted with just one decimal
     * @return formatted value
     */
    public static String formatOneDecimal(double value) {
        // Example: 3.14159 formats as "3.1". Under a locale that uses a comma decimal separator,
        // "%.1f" yields "3,1", and the replace turns it into "3.1". No grouping flag is set, so
        // the only comma can be the decimal one.
        return String.format("%.1f", value).replace(",", ".");
    }

    @Override
    public void execute() {
        UseCaseGetDataMonitoringInformation getDataMonitoringInformation = new UseCaseGetDataMonitoringInformation(facade, new DataMonitoringReportListener(this));
        getDataMonitoringInformation.execute();
    }

    /**
     * @see BaseUseCaseListener
     */
    public interface ApplicationReportListener extends BaseUseCaseListener {

        void onApplicationReportReady(String report);
    }
}
