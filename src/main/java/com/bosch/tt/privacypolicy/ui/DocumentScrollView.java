package com.bosch.tt.privacypolicy.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.bosch.tt.privacypolicy.documents.DocumentLoader;
import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;

/**
 * Document Scroll View
 */
public class DocumentScrollView extends ScrollView {

    /**
     * Interface for activities and views which want to be informed whenever {@link TermsOfServiceDocument} is loaded.
     */
    public interface DocumentCallback {
        /**
         * Informs that document is loaded, e.g. for setting css via
         * {@link DocumentScrollView#setCustomCSS(String)}.
         *
         * @param termsOfServiceDocument
         *            loaded document
         */
        void onDocumentLoaded(TermsOfServiceDocument termsOfServiceDocument);
    }

    /**
     * Inner class that reads and writes the enclosing view's fields. Only doInBackground runs off
     * the UI thread.
     */
    public final class DocumentLoadTask extends AsyncTask<Void, Void, TermsOfServiceDocument> {

        public String documentUrl;
        public String documentId;

        public DocumentCallback callback;
        public DocumentLoader loader;

        public DocumentLoadTask(DocumentLoader loader, String documentId, String documentUrl,
                DocumentCallback callback) {
            this.callback = callback;

            this.loader = loader;
            this.documentId = documentId;
            this.documentUrl = documentUrl;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            // Clears everything, including a bottom view, before showing the spinner.
            contentLayout.removeAllViews();

            ProgressBar progressBar = new ProgressBar(getContext());
            LinearLayout.LayoutParams progressLayout = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            progressBar.setLayoutParams(progressLayout);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(VISIBLE);

            contentLayout.addView(progressBar);

            contentLayout.invalidate();
        }

        @Override
        public final TermsOfServiceDocument doInBackground(Void... params) {
            // Runs on a worker thread, so it must not touch views. A null result still ends in an
            // empty WebView.
            return loader.load(documentId, documentUrl);
        }

        @Override
        public final void onPostExecute(TermsOfServiceDocument loadedDocument) {
            super.onPostExecute(loadedDocument);

            // Must be set before loadHtml, which reads document.
            document = loadedDocument;

            // just after the loading replace progress with document
            contentLayout.removeAllViews();

            // A fresh WebView on every load; the previous one was dropped by removeAllViews and is
            // destroyed here.
            if (webView != null) {
                webView.destroy();
            }
            webView = new WebView(getContext());

            // Loads with the current customCss first. A callback calling setCustomCSS then loads
            // the page a second time.
            loadHtml();
            contentLayout.addView(webView);

            // Re-added after the WebView, because removeAllViews detached it, so it sits below the
            // document.
            if (bottomView != null) {
                contentLayout.addView(bottomView);
            }

            contentLayout.invalidate();

            // inform that document has been loaded
            if (null != callback) {
                // May receive a null document.
                callback.onDocumentLoaded(loadedDocument);
            }
        }
    }

    /**
     * Empty by default, so an empty style script is still injected; only null skips injection.
     */
    public String customCss = "";

    public View bottomView;

    public LinearLayout contentLayout;

    public TermsOfServiceDocument document;

    public WebView webView;

    /**
     * built from xml with set attributes
     *
     * @param context
     *            a context
     * @param attrs
     *            attributes
     */
    public DocumentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Lets the content fill the height so the gravity-centred spinner is centred on screen.
        setFillViewport(true);

        setVerticalScrollBarEnabled(false);

        // All content goes through this one child, since a ScrollView holds a single direct child.
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout.setGravity(Gravity.CENTER);

        addView(contentLayout);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadHtml() {
        if (webView != null) {

            // lets prevent that focus for links can be on our web view
            webView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // 0 is fully transparent ARGB, matching the transparent body background set via CSS.
            webView.setBackgroundColor(0);
            webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));

            if (document != null) {

                // Lets try to inject custom css in html head
                String html;
                if (customCss != null) {

                    // customCss is inserted unescaped inside a single-quoted JavaScript string; a
                    // quote or line break in it breaks the script.
                    String customCssScript = "<script>var css = document."
                            +
                            "createElement('style');css.innerHTML = '"
                            +
                            customCss
                            +
                            "';css.type = 'text/css';document.head.appendChild(css);</script>";

                    html = customCssScript + document.getText();
                } else {
                    html = document.getText();
                }

                // Needed for the injected style script to run.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8",
                        null);
            }

        }
    }

    /**
     * Get {@link TermsOfServiceDocument}
     *
     * @return actual loaded document or null
     */
    public TermsOfServiceDocument getDocument() {
        return document;
    }

    /**
     * Set the bottom view which should be attached to the view. In this view you can provide to
     * your disposal some buttons or checkboxes.
     *
     * @param bottomView
     *            the view
     */
    public void setBottomView(View bottomView) {
        // Stored so onPostExecute can re-add it after clearing. It is also added now, so it shows
        // before any load.
        this.bottomView = bottomView;

        if (contentLayout != null && bottomView != null) {
            contentLayout.addView(bottomView);
        }
    }

    /**
     * Inject some custom css into the web view and reload the document with it.
     *
     * @param customCss
     *            css content for stylize document
     */
    public void setCustomCSS(String customCss) {
        // Takes effect at once only if a WebView and document already exist; otherwise it is used
        // on the next load.
        this.customCss = customCss;
        loadHtml();
    }

}
