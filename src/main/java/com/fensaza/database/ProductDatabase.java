package com.fensaza.database;

/**
 * The product database's file name (see GreenDaoManager).
 */
public class ProductDatabase {
    public static final String dbName = GreenDaoManager.productDbName;
}
