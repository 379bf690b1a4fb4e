/*
 * Waits for the report WebView to finish loading and then prints it to a file without any print
 * dialog. It calls the WebView's print adapter directly with A4 paper, 600 by 600 dpi and no
 * margins. A PdfWriter and a PdfLayoutCallback, together with the target file, are handed to the
 * adapter's onLayout step.
 */
package com.bosch.de.tt.prowaterheater.mvc.errorlist;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pdf.PdfLayoutCallback;
import pdf.PdfWriter;

import java.io.File;

public final class ReportPdfWebClient extends WebViewClient
{
    public final ErrorListController controller;
    public final File reportFile;
    public final WebView webView;

    public ReportPdfWebClient(ErrorListController controller, File reportFile, WebView webView)
    {
        super();

        this.controller = controller;
        this.reportFile = reportFile;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        // Both the resolution's id and its label are "pdf", and it is 600 dpi horizontally and
        // vertically.
        PrintAttributes printAttrs = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        // An anonymous callback that overrides nothing.
        PdfWriter pdfWriter = new PdfWriter(printAttrs, new PdfWriter.PdfWriterCallback()
        {
        });
        // The print job is named after the target file, here report.pdf.
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(reportFile.getName());
        // No previous attributes, cancellation signal or extras are passed, so the layout runs
        // once with printAttrs only.
        printAdapter.onLayout(null, printAttrs, null, new PdfLayoutCallback(pdfWriter,
                printAdapter, reportFile), null);
    }
}
