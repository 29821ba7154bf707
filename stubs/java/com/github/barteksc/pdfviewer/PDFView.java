// Stand-in for android-pdf-viewer's PDFView (not served by any registry): load() hands the reading
// of the file to Apache PDFBox (page count and outline) and reports it through the listeners; it
// renders no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private List<PdfDocument.Bookmark> tableOfContents = new ArrayList<>();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Returns a new empty Meta whatever file was loaded. The library's PDFView instead reads the
     * metadata of the loaded document.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    private static List<PdfDocument.Bookmark> bookmarks(PDDocument document, PDOutlineNode node) throws IOException {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        if (node != null) {
            for (PDOutlineItem item : node.children()) {
                PDPage page = item.findDestinationPage(document);
                list.add(new PdfDocument.Bookmark(item.getTitle(),
                        page == null ? -1 : document.getPages().indexOf(page), bookmarks(document, item)));
            }
        }
        return list;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * The argument is ignored in this stub, as are those of swipeHorizontal,
         * enableAnnotationRendering and scrollHandle.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        /**
         * Reads the file on the calling thread and throws IllegalStateException when it cannot be
         * read. The library decodes in the background and reports a failure to its error listener.
         */
        public void load() {
            int pageCount;
            try (PDDocument document = PDDocument.load(file)) {
                pageCount = document.getNumberOfPages();
                PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
                tableOfContents = bookmarks(document, outline);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(defaultPage, pageCount);
            }
        }
    }
}
