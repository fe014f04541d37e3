/*
 * Produces a SpreadsheetML workbook as UTF-8 text: one bold title row, then one row per data item.
 * Both public entry points funnel into write, which overwrites the whole file each time. The
 * titles live in static state set by initExcel, so writeObjListToExcel reuses whatever titles were
 * last set, or none before initExcel has run. I/O failures are logged, not thrown.
 */
package com.pelterio.pay.util;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes a one-sheet spreadsheet in the Excel 2003 XML format (opens in Excel/WPS as .xls):
 * initExcel writes the column titles, writeObjListToExcel rewrites the file with titles and rows.
 */
public class ExcelUtil {

    /**
     * Shared by every call; the empty default gives a title row with no cells.
     */
    private static String[] colNames = new String[0];

    public static void initExcel(String fileName, String[] colNames) {
        ExcelUtil.colNames = colNames;
        // Passing null rows makes write emit only the title row.
        write(fileName, null);
    }

    /**
     * data holds one list of cell texts per row (null cells stay empty).
     */
    public static <T> void writeObjListToExcel(List<T> data, String fileName, Context context) {
        // The title row comes from the static colNames, so initExcel must have run first for
        // titles to appear.
        write(fileName, data);
    }

    private static void write(String fileName, List<?> rows) {
        // FileOutputStream truncates an existing file, and try-with-resources closes the writer
        // even when a write fails.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(fileName), StandardCharsets.UTF_8)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n"
                    + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" "
                    + "xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n"
                    + "<Styles><Style ss:ID=\"h\"><Font ss:Bold=\"1\"/></Style></Styles>\n"
                    + "<Worksheet ss:Name=\"Sheet1\"><Table>\n<Row>");
            for (String name : colNames) {
                out.write("<Cell ss:StyleID=\"h\"><Data ss:Type=\"String\">" + escape(name) + "</Data></Cell>");
            }
            out.write("</Row>\n");
            if (rows != null) {
                for (Object row : rows) {
                    out.write("<Row>");
                    // A row that is not a List still yields an empty Row element, so the row count
                    // matches data.
                    if (row instanceof List) {
                        for (Object cell : (List<?>) row) {
                            // Every cell is typed String, so numbers are stored as text.
                            out.write("<Cell><Data ss:Type=\"String\">" + escape(cell == null ? "" : cell.toString()) + "</Data></Cell>");
                        }
                    }
                    out.write("</Row>\n");
                }
            }
            out.write("</Table></Worksheet>\n</Workbook>\n");
        } catch (IOException e) {
            Log.e("ExcelUtil", "write " + fileName, e);
        }
    }

    private static String escape(String s) {
        // The ampersand is replaced first so entities added by later replacements are not escaped
        // again: "a<b" gives "a&lt;b", not "a&amp;lt;b".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
