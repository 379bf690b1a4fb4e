/*
 * Receives the outcome of the application report use case and moves all handling onto the
 * controller's UI thread through UiThreadRunnable. On both success and error the loading overlay
 * is hidden. On success writeReportPdf also clears or creates the report directory under the app's
 * files directory. It then loads the report HTML into a WebView that is never added to the screen,
 * and a ReportPdfWebClient set on that WebView produces report.pdf once the page has loaded.
 */
package com.bosch.de.tt.prowaterheater.mvc.errorlist;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGenerateApplicationReport;

import java.io.File;

public final class ErrorReportListener implements UseCaseGenerateApplicationReport.ApplicationReportListener
{
    public final ErrorListController controller;

    public ErrorReportListener(ErrorListController controller)
    {
        super();

        this.controller = controller;
    }

    @Override
    public final void onApplicationReportReady(String reportString)
    {
        controller.runOnUiThread(UiThreadRunnable.create(this, reportString));
    }


    @Override
    public final void onUseCaseError(ProWaterError error)
    {
        controller.runOnUiThread(UiThreadRunnable.create(this));
    }

    // Renders the report HTML in an off-screen WebView; the client prints it to report.pdf
    private void writeReportPdf(String reportString)
    {
        // The directory lies in the app's internal files directory.
        File reportDir = new File(controller.getFilesDir() + "/report");
        if (reportDir.exists())
        {
            File[] oldFiles = reportDir.listFiles();
            // Older report files are deleted so that a new report.pdf does not sit beside them.
            for (File oldFile : oldFiles)
            {
                oldFile.delete();
            }
        }
        else
        {
            reportDir.mkdirs();
        }

        File reportFile = new File(reportDir, "report.pdf");
        // The WebView is built from the application context and placed in no layout; it serves
        // only as the print source.
        WebView webView = new WebView(controller.getApplicationContext());
        webView.setScrollContainer(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webView.setLayoutParams(params);
        // A null base URL and UTF-8 HTML; the page finishes loading asynchronously, and the client
        // set next receives the onPageFinished call.
        webView.loadDataWithBaseURL(null, reportString, "text/html; charset=UTF-8", "UTF-8", null);
        webView.setWebViewClient(new ReportPdfWebClient(controller, reportFile, webView));
    }

    /**
     * One runnable serves both outcomes; reportReady selects whether a PDF is written after the
     * overlay is hidden.
     */
    private static class UiThreadRunnable implements Runnable
    {
        private final ErrorReportListener target;
        private final String reportString;
        private final boolean reportReady;

        private UiThreadRunnable(ErrorReportListener target, String reportString, boolean reportReady)
        {
            super();

            this.target = target;
            this.reportString = reportString;
            this.reportReady = reportReady;
        }

        @Override
        public void run()
        {
            target.controller.showLoading(false, null);
            if (reportReady)
            {
                target.writeReportPdf(reportString);
            }
        }

        public static UiThreadRunnable create(ErrorReportListener target, String reportString)
        {
            // Success case: the runnable hides the overlay and then renders reportString.
            return new UiThreadRunnable(target, reportString, true);
        }

        public static UiThreadRunnable create(ErrorReportListener target)
        {
            // Error case: there is no report text, so the runnable only hides the overlay.
            return new UiThreadRunnable(target, null, false);
        }
    }
}
