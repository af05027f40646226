/*
 * Builds display information for a file path. The constructor takes a lowercased extension through
 * getDocumentExtension and cuts the name after the last slash. When the name starts with the given
 * prefix and an underscore, it strips up to two underscore-separated leading segments. It then
 * maps the extension through getColorIdByType to a color resource and resolves that resource to a
 * color value via the AppContext context. The static helpers also work without an instance.
 */
package com.solnetro.base.apputil.chat;

import android.text.TextUtils;

import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.dialer.apputil.R;

import androidx.core.content.ContextCompat;

public class GenericFilePreview {

    private static final String[] DOC_FILE_FORMATS = new String[] {"doc", "dot", "wbk", "docx", "docm", "dotx", "dotm", "docb"};
    private static final String[] EXCEL_FILE_FORMAT = new String[] {"xlsx", "xlsm", "xlsb", "xltx", "xltm", "xls", "xml", "xlam", "xla", "xlw", "xlr", "prn", "csv", "dif", "slk", "dbf", "ods", "xps"};
    private static final String[] PPT_FILE_FORMATS = new String[] {"ppt", "pot", "pps", "pptx", "pptm", "potx", "potm", "ppam", "ppsx", "ppsm", "sldx", "sldm"};
    private static final String[] TEXT_CODE_FILE_FORMATS = new String[] {"txt", "json", "c", "cpp", "py", "java", "class"};
    private static final String[] ZIP_FILE_FORMATS = new String[] {"zip", "rar", "7z", "gz"};

    public String fileExtension;
    public String fileDescription;
    public int tintColor;

    public GenericFilePreview(String filePath, String filePrefix) {
        // A null or empty path gives extension "?" and an empty description; "?" matches no group,
        // so the tint falls back to unknownSweet.
        if (TextUtils.isEmpty(filePath)){
            fileExtension = "?";
            fileDescription = "";
        } else {
            fileExtension = getDocumentExtension(filePath);
            // When there is no slash, lastIndexOf returns -1 and the whole path is kept.
            fileDescription = filePath.substring(filePath.lastIndexOf('/') + 1);

            // Example: prefix IMG and name IMG_1699_photo.pdf become 1699_photo.pdf here, then
            // photo.pdf below.
            if (fileDescription.startsWith(filePrefix + "_")) {
                fileDescription = fileDescription.substring(fileDescription.indexOf('_') + 1);

                // The second cut happens only when another underscore remains, so IMG_photo.pdf
                // stops at photo.pdf.
                if (fileDescription.contains("_")) {
                    fileDescription = fileDescription.substring(fileDescription.indexOf('_') + 1);
                }
            }
        }


        tintColor = getTintColorByExtension(fileExtension);

    }


    private int getTintColorByExtension(String extension) {

        int colorId = getColorIdByType(extension);

        // Turns the resource id into a packed color int that matches the current theme.
        return ContextCompat.getColor(AppContext.getAccess().getContext(), colorId);

    }

    private int getColorIdByType(String extension) {
        extension = extension.toLowerCase();

        // Checks run in order and the first match wins; for example, xml sits in the spreadsheet
        // group and tints green, not as text.
        if ("pdf".equals(extension)) {
            return R.color.pdfRed;

        } else if (arrayContains(DOC_FILE_FORMATS, extension)) {
            return R.color.docBlue;

        } else if (arrayContains(EXCEL_FILE_FORMAT, extension)) {
            return R.color.xlsGreen;

        } else if (arrayContains(PPT_FILE_FORMATS, extension)) {
            return R.color.pptRed;

        } else if ("apk".equals(extension)) {
            // apk files share the presentation red.
            return R.color.pptRed;

        } else if (arrayContains(TEXT_CODE_FILE_FORMATS, extension)) {
            return R.color.textCodeYellow;

        } else if (arrayContains(ZIP_FILE_FORMATS, extension)) {
            return R.color.zipViolate;

        } else {
            return R.color.unknownSweet;
        }

    }


    public static String getDocumentExtension(String srcPath) {
        if (TextUtils.isEmpty(srcPath)) return "?";
        // A path without a dot yields "?".
        if (!srcPath.contains(".")) return "?";
        // Takes the text from the last dot onward; report.final.PDF gives .PDF, and after the dot
        // is removed and the text lowercased, pdf.
        String file_extension = srcPath.substring(srcPath.lastIndexOf('.'));
        file_extension = file_extension.replace(".", "");
        return file_extension.toLowerCase();
    }


    /**
     * Linear scan that ignores case.
     */
    private static boolean arrayContains(String[] array, String value) {
        for (String item : array) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Drops everything up to and including the first underscore; when there is none, indexOf
     * returns -1 and substring(0) keeps the whole description.
     */
    public String getTimeStampRemovedFilename() {
        try {
            return fileDescription.substring(fileDescription.indexOf("_") + 1);
        } catch (Exception e) {
            return fileDescription;
        }
    }

    /**
     * Same cut as the instance method but static; a name without an underscore comes back whole.
     */
    public static String removeInitialTimeStamp(String filename) {
        return filename.substring(filename.indexOf("_")+1);
    }

}
