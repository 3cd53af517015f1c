package com.fensaza.database;

/**
 * Where the product database lives (see DatabaseContext).
 */
public class DatabaseConfig {
    public static final String dbDir = DatabaseContext.dbDirPath;
}
