// Stand-in for PdfViewPager (es.voghdev.pdfviewpager): a small working replacement.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    /** The last path segment of the url, without query or fragment: the name a download is saved under. */
    public static String extractFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
