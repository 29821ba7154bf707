// Stand-in for pdfium-android's PdfDocument (it runs only on Android): the document's meta data and
// its outline entries, which the PDFView stand-in fills from Apache PDFBox.
package com.shockwave.pdfium;

import java.util.List;

public class PdfDocument {

    public static class Meta {
    }

    public static class Bookmark {
        private final String title;
        private final long pageIdx;
        private final List<Bookmark> children;

        public Bookmark(String title, long pageIdx, List<Bookmark> children) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.children = children;
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
