/*
 * Maps MarketProductBean, a 43-column product record of numbers, flags, prices and date texts, to
 * one SQLite table and back. createTable and dropTable manage the schema. bindValues fills
 * greenDAO's insert or update statements column by column, and readEntity turns a cursor row into
 * a new or existing entity. Rows are keyed by an autoincrement _id, which is written back into the
 * entity after insert, while PLU_NO is UNIQUE so each product number appears at most once. The
 * Properties ordinals, the CREATE TABLE column list, the bind indices and the constructor argument
 * order all describe the same column sequence and must change together.
 */
package com.mitator.mealrecognition.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARKET_PRODUCT_BEAN".
 */
public class MarketProductBeanDao extends AbstractDao<MarketProductBean, Long> {

    /**
     * Must name the same table as the quoted name in createTable and dropTable, which spell it out
     * separately.
     */
    public static final String TABLENAME = "MARKET_PRODUCT_BEAN";

    /**
     * Properties of entity MarketProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 42 with no gaps: reads use offset plus ordinal and binds use ordinal
         * plus one, so PluNo (1) is read at offset + 1 and bound at 2. Id is the only key property
         * and is a boxed Long, so it can be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Not the key, but the table declares it UNIQUE, so it can look a product up while _id
         * stays the row key.
         */
        public final static Property PluNo = new Property(1, int.class, "pluNo", false, "PLU_NO");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property BarcodeNo = new Property(3, int.class, "barcodeNo", false, "BARCODE_NO");
        public final static Property DeptNo = new Property(4, int.class, "deptNo", false, "DEPT_NO");
        public final static Property EtNo = new Property(5, int.class, "etNo", false, "ET_NO");
        public final static Property GroupNo = new Property(6, int.class, "groupNo", false, "GROUP_NO");
        public final static Property NutritionNo = new Property(7, int.class, "nutritionNo", false, "NUTRITION_NO");
        /**
         * Date values, their formats and their units are kept as TEXT exactly as set; this DAO
         * does no parsing or checking of them.
         */
        public final static Property BestBeforeDate = new Property(8, String.class, "bestBeforeDate", false, "BEST_BEFORE_DATE");
        public final static Property BestBeforeDateFormat = new Property(9, String.class, "bestBeforeDateFormat", false, "BEST_BEFORE_DATE_FORMAT");
        public final static Property BestBeforeDateUnit = new Property(10, String.class, "bestBeforeDateUnit", false, "BEST_BEFORE_DATE_UNIT");
        /**
         * Boolean properties like this one are stored as INTEGER 1 or 0 and read back as true for
         * any non-zero value.
         */
        public final static Property DiscountFlagA = new Property(11, boolean.class, "discountFlagA", false, "DISCOUNT_FLAG_A");
        /**
         * A double kept in a REAL column; SpecialPrice is stored the same way.
         */
        public final static Property FixWeight = new Property(12, double.class, "fixWeight", false, "FIX_WEIGHT");
        public final static Property IsPrintBestBeforeDate = new Property(13, boolean.class, "isPrintBestBeforeDate", false, "IS_PRINT_BEST_BEFORE_DATE");
        public final static Property IsPrintPackedDate = new Property(14, boolean.class, "isPrintPackedDate", false, "IS_PRINT_PACKED_DATE");
        public final static Property IsPrintSellByDate = new Property(15, boolean.class, "isPrintSellByDate", false, "IS_PRINT_SELL_BY_DATE");
        public final static Property IsSpecialPrice = new Property(16, boolean.class, "isSpecialPrice", false, "IS_SPECIAL_PRICE");
        public final static Property IsTraceable = new Property(17, boolean.class, "isTraceable", false, "IS_TRACEABLE");
        /**
         * Plain int columns like this one are NOT NULL, always bound, and read back with getInt.
         */
        public final static Property LabelNoA = new Property(18, int.class, "labelNoA", false, "LABEL_NO_A");
        public final static Property LabelNoB = new Property(19, int.class, "labelNoB", false, "LABEL_NO_B");
        public final static Property LabelNoC = new Property(20, int.class, "labelNoC", false, "LABEL_NO_C");
        public final static Property NameTextA = new Property(21, String.class, "nameTextA", false, "NAME_TEXT_A");
        public final static Property NameTextB = new Property(22, String.class, "nameTextB", false, "NAME_TEXT_B");
        public final static Property PackedDate = new Property(23, String.class, "packedDate", false, "PACKED_DATE");
        public final static Property PackedDateFormat = new Property(24, String.class, "packedDateFormat", false, "PACKED_DATE_FORMAT");
        public final static Property PackedDateUnit = new Property(25, String.class, "packedDateUnit", false, "PACKED_DATE_UNIT");
        public final static Property PriceChangeFlagA = new Property(26, boolean.class, "priceChangeFlagA", false, "PRICE_CHANGE_FLAG_A");
        public final static Property PriceUnitA = new Property(27, int.class, "priceUnitA", false, "PRICE_UNIT_A");
        public final static Property PriceUnitDesA = new Property(28, String.class, "priceUnitDesA", false, "PRICE_UNIT_DES_A");
        public final static Property PriceUnitDesB = new Property(29, String.class, "priceUnitDesB", false, "PRICE_UNIT_DES_B");
        public final static Property SafeHandingNo = new Property(30, int.class, "safeHandingNo", false, "SAFE_HANDING_NO");
        /**
         * The only boxed numeric property besides Id: its column has no NOT NULL, so null is
         * written and read back as SQL NULL rather than 0.
         */
        public final static Property TransUnitPrice = new Property(31, Integer.class, "transUnitPrice", false, "TRANS_UNIT_PRICE");
        public final static Property SellByDate = new Property(32, String.class, "sellByDate", false, "SELL_BY_DATE");
        public final static Property SellByDateFormat = new Property(33, String.class, "sellByDateFormat", false, "SELL_BY_DATE_FORMAT");
        public final static Property SellByDateUnit = new Property(34, String.class, "sellByDateUnit", false, "SELL_BY_DATE_UNIT");
        public final static Property ItemKilo = new Property(35, String.class, "itemKilo", false, "ITEM_KILO");
        public final static Property SpecialPrice = new Property(36, double.class, "specialPrice", false, "SPECIAL_PRICE");
        public final static Property SpecialPriceEndDate = new Property(37, String.class, "specialPriceEndDate", false, "SPECIAL_PRICE_END_DATE");
        public final static Property SpecialPriceStartDate = new Property(38, String.class, "specialPriceStartDate", false, "SPECIAL_PRICE_START_DATE");
        public final static Property TareNoA = new Property(39, int.class, "tareNoA", false, "TARE_NO_A");
        public final static Property UnitPriceA = new Property(40, int.class, "unitPriceA", false, "UNIT_PRICE_A");
        public final static Property IsSale = new Property(41, boolean.class, "isSale", false, "IS_SALE");
        /**
         * A long in an INTEGER column, with no conversion on write or read.
         */
        public final static Property ReceivedTimestamp = new Property(42, long.class, "receivedTimestamp", false, "RECEIVED_TIMESTAMP");
    }

    public MarketProductBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession; the session it receives is the one that registers this DAO.
     */
    public MarketProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The nullable columns are exactly those mapped to String, Integer or Long fields;
        // primitive fields get NOT NULL, since bindValues always binds them. PLU_NO is UNIQUE, so
        // a plain insert of a second product with the same pluNo fails instead of adding a
        // duplicate row.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_PRODUCT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLU_NO\" INTEGER NOT NULL UNIQUE ," + // 1: pluNo
                "\"CODE\" TEXT ," + // 2: code
                "\"BARCODE_NO\" INTEGER NOT NULL ," + // 3: barcodeNo
                "\"DEPT_NO\" INTEGER NOT NULL ," + // 4: deptNo
                "\"ET_NO\" INTEGER NOT NULL ," + // 5: etNo
                "\"GROUP_NO\" INTEGER NOT NULL ," + // 6: groupNo
                "\"NUTRITION_NO\" INTEGER NOT NULL ," + // 7: nutritionNo
                "\"BEST_BEFORE_DATE\" TEXT ," + // 8: bestBeforeDate
                "\"BEST_BEFORE_DATE_FORMAT\" TEXT ," + // 9: bestBeforeDateFormat
                "\"BEST_BEFORE_DATE_UNIT\" TEXT ," + // 10: bestBeforeDateUnit
                "\"DISCOUNT_FLAG_A\" INTEGER NOT NULL ," + // 11: discountFlagA
                "\"FIX_WEIGHT\" REAL NOT NULL ," + // 12: fixWeight
                "\"IS_PRINT_BEST_BEFORE_DATE\" INTEGER NOT NULL ," + // 13: isPrintBestBeforeDate
                "\"IS_PRINT_PACKED_DATE\" INTEGER NOT NULL ," + // 14: isPrintPackedDate
                "\"IS_PRINT_SELL_BY_DATE\" INTEGER NOT NULL ," + // 15: isPrintSellByDate
                "\"IS_SPECIAL_PRICE\" INTEGER NOT NULL ," + // 16: isSpecialPrice
                "\"IS_TRACEABLE\" INTEGER NOT NULL ," + // 17: isTraceable
                "\"LABEL_NO_A\" INTEGER NOT NULL ," + // 18: labelNoA
                "\"LABEL_NO_B\" INTEGER NOT NULL ," + // 19: labelNoB
                "\"LABEL_NO_C\" INTEGER NOT NULL ," + // 20: labelNoC
                "\"NAME_TEXT_A\" TEXT ," + // 21: nameTextA
                "\"NAME_TEXT_B\" TEXT ," + // 22: nameTextB
                "\"PACKED_DATE\" TEXT ," + // 23: packedDate
                "\"PACKED_DATE_FORMAT\" TEXT ," + // 24: packedDateFormat
                "\"PACKED_DATE_UNIT\" TEXT ," + // 25: packedDateUnit
                "\"PRICE_CHANGE_FLAG_A\" INTEGER NOT NULL ," + // 26: priceChangeFlagA
                "\"PRICE_UNIT_A\" INTEGER NOT NULL ," + // 27: priceUnitA
                "\"PRICE_UNIT_DES_A\" TEXT ," + // 28: priceUnitDesA
                "\"PRICE_UNIT_DES_B\" TEXT ," + // 29: priceUnitDesB
                "\"SAFE_HANDING_NO\" INTEGER NOT NULL ," + // 30: safeHandingNo
                "\"TRANS_UNIT_PRICE\" INTEGER ," + // 31: transUnitPrice
                "\"SELL_BY_DATE\" TEXT ," + // 32: sellByDate
                "\"SELL_BY_DATE_FORMAT\" TEXT ," + // 33: sellByDateFormat
                "\"SELL_BY_DATE_UNIT\" TEXT ," + // 34: sellByDateUnit
                "\"ITEM_KILO\" TEXT ," + // 35: itemKilo
                "\"SPECIAL_PRICE\" REAL NOT NULL ," + // 36: specialPrice
                "\"SPECIAL_PRICE_END_DATE\" TEXT ," + // 37: specialPriceEndDate
                "\"SPECIAL_PRICE_START_DATE\" TEXT ," + // 38: specialPriceStartDate
                "\"TARE_NO_A\" INTEGER NOT NULL ," + // 39: tareNoA
                "\"UNIT_PRICE_A\" INTEGER NOT NULL ," + // 40: unitPriceA
                "\"IS_SALE\" INTEGER NOT NULL ," + // 41: isSale
                "\"RECEIVED_TIMESTAMP\" INTEGER NOT NULL);"); // 42: receivedTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every row in it; with ifExists true, a missing table is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds all 43 parameters in column order. Object-typed fields are bound only when non-null
     * and are otherwise left as NULL; primitive fields are always bound, so a default 0 or false
     * is stored as such and never as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketProductBean entity) {
        // Required because the statement is reused: otherwise a field that is null now would keep
        // the value bound for the previous entity.
        stmt.clearBindings();
        Long vId = entity.getId();
        // A null id leaves _id NULL, so AUTOINCREMENT picks a new key on insert; an id that is set
        // is written as given.
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        // Parameter index is ordinal plus one: pluNo has ordinal 1, so it goes to parameter 2.
        stmt.bindLong(2, entity.getPluNo());
        String vCode = entity.getCode();
        if (vCode != null) {
            stmt.bindString(3, vCode);
        }
        // int values widen to long for bindLong without loss; BARCODE_NO through NUTRITION_NO are
        // all NOT NULL, so they are never skipped.
        stmt.bindLong(4, entity.getBarcodeNo());
        stmt.bindLong(5, entity.getDeptNo());
        stmt.bindLong(6, entity.getEtNo());
        stmt.bindLong(7, entity.getGroupNo());
        stmt.bindLong(8, entity.getNutritionNo());
        // String columns follow one pattern: read the value into a local and bind it only if
        // non-null, so a null field is stored as NULL rather than as some text.
        String vBestBeforeDate = entity.getBestBeforeDate();
        if (vBestBeforeDate != null) {
            stmt.bindString(9, vBestBeforeDate);
        }
        String vBestBeforeDateFormat = entity.getBestBeforeDateFormat();
        if (vBestBeforeDateFormat != null) {
            stmt.bindString(10, vBestBeforeDateFormat);
        }
        String vBestBeforeDateUnit = entity.getBestBeforeDateUnit();
        if (vBestBeforeDateUnit != null) {
            stmt.bindString(11, vBestBeforeDateUnit);
        }
        // Each boolean flag goes in as 1 for true and 0 for false.
        stmt.bindLong(12, entity.getDiscountFlagA() ? 1L : 0L);
        // Doubles go through bindDouble to match the REAL column.
        stmt.bindDouble(13, entity.getFixWeight());
        stmt.bindLong(14, entity.getIsPrintBestBeforeDate() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsPrintPackedDate() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsPrintSellByDate() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsSpecialPrice() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsTraceable() ? 1L : 0L);
        // The label numbers are primitive ints, always bound, 0 included.
        stmt.bindLong(19, entity.getLabelNoA());
        stmt.bindLong(20, entity.getLabelNoB());
        stmt.bindLong(21, entity.getLabelNoC());
        String vNameTextA = entity.getNameTextA();
        if (vNameTextA != null) {
            stmt.bindString(22, vNameTextA);
        }
        String vNameTextB = entity.getNameTextB();
        if (vNameTextB != null) {
            stmt.bindString(23, vNameTextB);
        }
        String vPackedDate = entity.getPackedDate();
        if (vPackedDate != null) {
            stmt.bindString(24, vPackedDate);
        }
        String vPackedDateFormat = entity.getPackedDateFormat();
        if (vPackedDateFormat != null) {
            stmt.bindString(25, vPackedDateFormat);
        }
        String vPackedDateUnit = entity.getPackedDateUnit();
        if (vPackedDateUnit != null) {
            stmt.bindString(26, vPackedDateUnit);
        }
        stmt.bindLong(27, entity.getPriceChangeFlagA() ? 1L : 0L);
        stmt.bindLong(28, entity.getPriceUnitA());
        String vPriceUnitDesA = entity.getPriceUnitDesA();
        if (vPriceUnitDesA != null) {
            stmt.bindString(29, vPriceUnitDesA);
        }
        String vPriceUnitDesB = entity.getPriceUnitDesB();
        if (vPriceUnitDesB != null) {
            stmt.bindString(30, vPriceUnitDesB);
        }
        stmt.bindLong(31, entity.getSafeHandingNo());
        // Kept as an Integer and unboxed only inside the null check, so a null value is stored as
        // NULL instead of throwing on unboxing.
        Integer vTransUnitPrice = entity.getTransUnitPrice();
        if (vTransUnitPrice != null) {
            stmt.bindLong(32, vTransUnitPrice);
        }
        String vSellByDate = entity.getSellByDate();
        if (vSellByDate != null) {
            stmt.bindString(33, vSellByDate);
        }
        String vSellByDateFormat = entity.getSellByDateFormat();
        if (vSellByDateFormat != null) {
            stmt.bindString(34, vSellByDateFormat);
        }
        String vSellByDateUnit = entity.getSellByDateUnit();
        if (vSellByDateUnit != null) {
            stmt.bindString(35, vSellByDateUnit);
        }
        String vItemKilo = entity.getItemKilo();
        if (vItemKilo != null) {
            stmt.bindString(36, vItemKilo);
        }
        // Bound unconditionally because the field is a primitive double, so an unset field is
        // stored as 0.0.
        stmt.bindDouble(37, entity.getSpecialPrice());
        String vSpecialPriceEndDate = entity.getSpecialPriceEndDate();
        if (vSpecialPriceEndDate != null) {
            stmt.bindString(38, vSpecialPriceEndDate);
        }
        String vSpecialPriceStartDate = entity.getSpecialPriceStartDate();
        if (vSpecialPriceStartDate != null) {
            stmt.bindString(39, vSpecialPriceStartDate);
        }
        // These two ints and the isSale flag are bound unconditionally, like every primitive
        // field.
        stmt.bindLong(40, entity.getTareNoA());
        stmt.bindLong(41, entity.getUnitPriceA());
        stmt.bindLong(42, entity.getIsSale() ? 1L : 0L);
        // Parameter 43 is the last one and matches ordinal 42, the final column.
        stmt.bindLong(43, entity.getReceivedTimestamp());
    }

    /**
     * Same bindings for the platform SQLiteStatement; keep both overloads identical so rows do not
     * depend on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketProductBean entity) {
        stmt.clearBindings();
        // As in the first overload, a null id stays unbound so the insert receives a fresh
        // AUTOINCREMENT key.
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        stmt.bindLong(2, entity.getPluNo());
        String vCode = entity.getCode();
        if (vCode != null) {
            stmt.bindString(3, vCode);
        }
        stmt.bindLong(4, entity.getBarcodeNo());
        stmt.bindLong(5, entity.getDeptNo());
        stmt.bindLong(6, entity.getEtNo());
        stmt.bindLong(7, entity.getGroupNo());
        stmt.bindLong(8, entity.getNutritionNo());
        String vBestBeforeDate = entity.getBestBeforeDate();
        if (vBestBeforeDate != null) {
            stmt.bindString(9, vBestBeforeDate);
        }
        String vBestBeforeDateFormat = entity.getBestBeforeDateFormat();
        if (vBestBeforeDateFormat != null) {
            stmt.bindString(10, vBestBeforeDateFormat);
        }
        String vBestBeforeDateUnit = entity.getBestBeforeDateUnit();
        if (vBestBeforeDateUnit != null) {
            stmt.bindString(11, vBestBeforeDateUnit);
        }
        stmt.bindLong(12, entity.getDiscountFlagA() ? 1L : 0L);
        stmt.bindDouble(13, entity.getFixWeight());
        stmt.bindLong(14, entity.getIsPrintBestBeforeDate() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsPrintPackedDate() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsPrintSellByDate() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsSpecialPrice() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsTraceable() ? 1L : 0L);
        stmt.bindLong(19, entity.getLabelNoA());
        stmt.bindLong(20, entity.getLabelNoB());
        stmt.bindLong(21, entity.getLabelNoC());
        String vNameTextA = entity.getNameTextA();
        if (vNameTextA != null) {
            stmt.bindString(22, vNameTextA);
        }
        String vNameTextB = entity.getNameTextB();
        if (vNameTextB != null) {
            stmt.bindString(23, vNameTextB);
        }
        String vPackedDate = entity.getPackedDate();
        if (vPackedDate != null) {
            stmt.bindString(24, vPackedDate);
        }
        String vPackedDateFormat = entity.getPackedDateFormat();
        if (vPackedDateFormat != null) {
            stmt.bindString(25, vPackedDateFormat);
        }
        String vPackedDateUnit = entity.getPackedDateUnit();
        if (vPackedDateUnit != null) {
            stmt.bindString(26, vPackedDateUnit);
        }
        stmt.bindLong(27, entity.getPriceChangeFlagA() ? 1L : 0L);
        stmt.bindLong(28, entity.getPriceUnitA());
        String vPriceUnitDesA = entity.getPriceUnitDesA();
        if (vPriceUnitDesA != null) {
            stmt.bindString(29, vPriceUnitDesA);
        }
        String vPriceUnitDesB = entity.getPriceUnitDesB();
        if (vPriceUnitDesB != null) {
            stmt.bindString(30, vPriceUnitDesB);
        }
        stmt.bindLong(31, entity.getSafeHandingNo());
        Integer vTransUnitPrice = entity.getTransUnitPrice();
        // Same null guard as in the first overload, since passing the Integer to bindLong unboxes
        // it and would throw on null.
        if (vTransUnitPrice != null) {
            stmt.bindLong(32, vTransUnitPrice);
        }
        String vSellByDate = entity.getSellByDate();
        if (vSellByDate != null) {
            stmt.bindString(33, vSellByDate);
        }
        String vSellByDateFormat = entity.getSellByDateFormat();
        if (vSellByDateFormat != null) {
            stmt.bindString(34, vSellByDateFormat);
        }
        String vSellByDateUnit = entity.getSellByDateUnit();
        if (vSellByDateUnit != null) {
            stmt.bindString(35, vSellByDateUnit);
        }
        String vItemKilo = entity.getItemKilo();
        if (vItemKilo != null) {
            stmt.bindString(36, vItemKilo);
        }
        stmt.bindDouble(37, entity.getSpecialPrice());
        String vSpecialPriceEndDate = entity.getSpecialPriceEndDate();
        if (vSpecialPriceEndDate != null) {
            stmt.bindString(38, vSpecialPriceEndDate);
        }
        String vSpecialPriceStartDate = entity.getSpecialPriceStartDate();
        if (vSpecialPriceStartDate != null) {
            stmt.bindString(39, vSpecialPriceStartDate);
        }
        stmt.bindLong(40, entity.getTareNoA());
        stmt.bindLong(41, entity.getUnitPriceA());
        stmt.bindLong(42, entity.getIsSale() ? 1L : 0L);
        stmt.bindLong(43, entity.getReceivedTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first of the entity's columns and returns null for NULL instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the 43 columns starting at offset, which is non-zero when the
     * entity's columns follow others in the same cursor; with offset 5, for example, pluNo comes
     * from column 6. Only object-typed fields check isNull, while primitive ones are read straight
     * through. Arguments must match the constructor's parameter order exactly: many neighbouring
     * parameters share a type, so a swap would compile but put values in the wrong fields.
     */
    @Override
    public MarketProductBean readEntity(Cursor cursor, int offset) {
        MarketProductBean entity = new MarketProductBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // pluNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
                cursor.getInt(offset + 3), // barcodeNo
                cursor.getInt(offset + 4), // deptNo
                cursor.getInt(offset + 5), // etNo
                cursor.getInt(offset + 6), // groupNo
                cursor.getInt(offset + 7), // nutritionNo
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bestBeforeDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bestBeforeDateFormat
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bestBeforeDateUnit
                cursor.getShort(offset + 11) != 0, // discountFlagA
                cursor.getDouble(offset + 12), // fixWeight
                cursor.getShort(offset + 13) != 0, // isPrintBestBeforeDate
                cursor.getShort(offset + 14) != 0, // isPrintPackedDate
                cursor.getShort(offset + 15) != 0, // isPrintSellByDate
                cursor.getShort(offset + 16) != 0, // isSpecialPrice
                cursor.getShort(offset + 17) != 0, // isTraceable
                cursor.getInt(offset + 18), // labelNoA
                cursor.getInt(offset + 19), // labelNoB
                cursor.getInt(offset + 20), // labelNoC
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // nameTextA
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // nameTextB
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // packedDate
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // packedDateFormat
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // packedDateUnit
                cursor.getShort(offset + 26) != 0, // priceChangeFlagA
                cursor.getInt(offset + 27), // priceUnitA
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // priceUnitDesA
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // priceUnitDesB
                cursor.getInt(offset + 30), // safeHandingNo
                cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // transUnitPrice
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // sellByDate
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // sellByDateFormat
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // sellByDateUnit
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // itemKilo
                cursor.getDouble(offset + 36), // specialPrice
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // specialPriceEndDate
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // specialPriceStartDate
                cursor.getInt(offset + 39), // tareNoA
                cursor.getInt(offset + 40), // unitPriceA
                cursor.getShort(offset + 41) != 0, // isSale
                cursor.getLong(offset + 42) // receivedTimestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarketProductBean entity, int offset) {
        // Overwrites every field of an existing instance, id included, in the same column order as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // pluNo is NOT NULL, so it is read without a null check.
        entity.setPluNo(cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarcodeNo(cursor.getInt(offset + 3));
        entity.setDeptNo(cursor.getInt(offset + 4));
        entity.setEtNo(cursor.getInt(offset + 5));
        entity.setGroupNo(cursor.getInt(offset + 6));
        entity.setNutritionNo(cursor.getInt(offset + 7));
        entity.setBestBeforeDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBestBeforeDateFormat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBestBeforeDateUnit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any non-zero value in a flag column reads as true.
        entity.setDiscountFlagA(cursor.getShort(offset + 11) != 0);
        // Read back as the double that bindDouble stored.
        entity.setFixWeight(cursor.getDouble(offset + 12));
        entity.setIsPrintBestBeforeDate(cursor.getShort(offset + 13) != 0);
        entity.setIsPrintPackedDate(cursor.getShort(offset + 14) != 0);
        entity.setIsPrintSellByDate(cursor.getShort(offset + 15) != 0);
        entity.setIsSpecialPrice(cursor.getShort(offset + 16) != 0);
        entity.setIsTraceable(cursor.getShort(offset + 17) != 0);
        entity.setLabelNoA(cursor.getInt(offset + 18));
        entity.setLabelNoB(cursor.getInt(offset + 19));
        entity.setLabelNoC(cursor.getInt(offset + 20));
        entity.setNameTextA(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNameTextB(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPackedDate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPackedDateFormat(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPackedDateUnit(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPriceChangeFlagA(cursor.getShort(offset + 26) != 0);
        entity.setPriceUnitA(cursor.getInt(offset + 27));
        entity.setPriceUnitDesA(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPriceUnitDesB(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSafeHandingNo(cursor.getInt(offset + 30));
        // The isNull check keeps a NULL value as null rather than turning it into 0.
        entity.setTransUnitPrice(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setSellByDate(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setSellByDateFormat(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSellByDateUnit(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setItemKilo(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSpecialPrice(cursor.getDouble(offset + 36));
        entity.setSpecialPriceEndDate(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSpecialPriceStartDate(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTareNoA(cursor.getInt(offset + 39));
        entity.setUnitPriceA(cursor.getInt(offset + 40));
        entity.setIsSale(cursor.getShort(offset + 41) != 0);
        // The last column, ordinal 42; it is read as a long so values beyond int range survive.
        entity.setReceivedTimestamp(cursor.getLong(offset + 42));
    }

    /**
     * The table's INTEGER PRIMARY KEY _id is SQLite's row id, so the row id returned by the insert
     * is the new _id. It is written into the entity, which keeps it as its key from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(MarketProductBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketProductBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once the entity holds an id, whether set by the caller or written back after
     * insert; a null entity throws here.
     */
    @Override
    public boolean hasKey(MarketProductBean entity) {
        return entity.getId() != null;
    }

    /**
     * True, since every column has a setter, so the refill form of readEntity can update an
     * existing entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
