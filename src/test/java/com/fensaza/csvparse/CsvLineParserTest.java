/*
 * Parses one CSV line with the delimiter, quote and escape characters of a CsvReaderConfig and
 * writes the fields back with toCsvLine. It covers the default settings and a semicolon delimiter.
 */
package com.fensaza.csvparse;

import static org.junit.Assert.assertEquals;

import com.fensaza.csv.CsvReaderConfig;
import com.pelviza.internal.common.CsvLinesKt;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * One CSV line read with the project's reader settings and written back.
 */
public class CsvLineParserTest {

    @Test
    public void quotedFieldsAreReadAndWrittenBack() {
        CsvReaderConfig config = new CsvReaderConfig();
        CsvLineParser parser = new CsvLineParser(config.getQuoteChar(), config.getDelimiter(), config.getEscapeChar());
        // Fields in order: a plain number, a quoted field containing a comma, a quoted field whose
        // doubled quote "" stands for one ", an empty field, and non-ASCII text.
        String line = "1234,\"Apple, red\",\"5\"\" box\",,苹果";
        List<String> fields = parser.parseLine(line, 1);
        assertEquals(Arrays.asList("1234", "Apple, red", "5\" box", "", "苹果"), fields);
        // Writing the fields back gives the same line: only the fields that hold a comma or a
        // quote are quoted, and inner quotes are doubled again.
        assertEquals(line, CsvLinesKt.toCsvLine(fields));
    }

    @Test
    public void theConfiguredDelimiterSplitsTheLine() {
        CsvReaderConfig config = new CsvReaderConfig();
        config.setDelimiter(';');
        CsvLineParser parser = new CsvLineParser(config.getQuoteChar(), config.getDelimiter(), config.getEscapeChar());
        // With ';' as the delimiter, the comma in a,b no longer splits the field, the quotes
        // around c are removed, and the trailing ';' adds a last empty field.
        assertEquals(Arrays.asList("a,b", "c", ""), parser.parseLine("a,b;\"c\";", 2));
    }
}
