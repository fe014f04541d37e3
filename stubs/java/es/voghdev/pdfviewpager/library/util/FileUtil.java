// Stand-in for PdfViewPager (es.voghdev.pdfviewpager): file name helper.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    /** The part after the last '/', e.g. "doc.pdf" for "https://host/files/doc.pdf". */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
