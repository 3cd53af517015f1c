/*
 * Holds one scale product record: PLU, names, label and date settings, and a unit price in fen. It
 * can be built from a transfer record, from a DmallProduct, from another bean, or from explicit
 * values. For weight-priced items the stored price is per ERP price unit, and the price accessors
 * convert it to and from the display unit read from AppConfig.PriceSettings, so their results
 * change if those settings change between calls. getPriceUnitDesA rewrites the priceUnitDesA field
 * on each call, and setModifyPriceYuan, getUnitAndPriceLabelDesc and toShortString depend on that.
 * Equality and hashing use only the PLU number.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import com.fensaza.weight.WeightUnitRegistry;
import com.fensaza.common.StringEquality;
import com.fensaza.util3.Logger;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.mitator.fresh.wumart.model.DmallProduct;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.config.weightunit.WeightUnitSystem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serializable product bean whose identity is its PLU number. Two beans with the same pluNo are
 * equal whatever their other fields hold, so hash-based sets and maps keyed by the bean keep one
 * entry per PLU.
 */
public class MarketProductBean implements Serializable {

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    /**
     * Product code. setCode strips leading zeros from numeric codes, but every constructor assigns
     * the code as received, without that normalisation.
     */
    private String code;
    /**
     * Read and written only through its own accessors. The copy constructor does not carry it
     * over, so a copy starts at false.
     */
    private boolean isBaseSampleDeleted = false;

    /**
     * FOOD SAFETY STANDARD NUMBER
     * 食品安全标准号
     */
    private int safeHandingNo;

    /**
     * 商品种类
     */
    private int groupNo;

    /**
     * PRICE UNIT A: 价格单位
     * 0-weight [default]
     * 1-each
     */
    private int priceUnitA;

    /**
     * PRICE CHANGE FLAG: 价格变动标志
     */
    private boolean priceChangeFlagA;

    /**
     * PLU号
     */
    private int pluNo = 999999999;

    /**
     * 分类号
     */
    private int deptNo;

    /**
     * PACKED DATE UNIT: 打包日期单位
     */
    private String packedDateUnit;

    /**
     * PRINT SELL BY DATE: 打印售卖日期
     */
    private boolean isPrintSellByDate = true;

    /**
     * 商品注册
     * true - 注册
     * false - 注销
     */
    private boolean isSale = true;

    /**
     * SELL BY DATE: 售卖日期
     */
    private String sellByDate;


    /**
     * PACKED DATE FORMAT: 打包日期格式
     */
    private String packedDateFormat;

    /**
     * Milliseconds since the epoch when the bean was filled from a transfer record or a
     * DmallProduct. The copy constructor leaves it at 0, and the all-fields constructor takes it
     * as given.
     */
    private long receivedTimestamp;

    /**
     * 秤身示例品id
     */
    private Long id;

    /**
     * SPECIAL PRICE: 特价
     */
    private double specialPrice;

    /**
     * 打印打包日期
     */
    private boolean isPrintPackedDate = true;

    /**
     * TARE NO A: 包装物NO A
     */
    private int tareNoA;

    /**
     * DISCOUNT FLAG A: 折扣标志
     */
    private boolean discountFlagA;

    /**
     * SPECIAL PRICE START DATE: 特价开始日期
     */
    private String specialPriceStartDate;

    /**
     * 售卖的商品计量单位
     */
    private String itemKilo;

    /**
     * TRACEABLE: 是否可追踪
     */
    private boolean isTraceable;

    /**
     * FIXED WEIGHT FOR PREPACK :预打包固定重量
     */
    private double fixWeight;

    /**
     * SELL BY DATE UNIT: 售卖日期单位
     */
    private String sellByDateUnit;

    /**
     * PRICE UNIT DESA: 价格单位名，比如kg,pcs 等等
     */
    private String priceUnitDesA = "kg";

    /**
     * Boxed so it can hold null. It starts at -1, and the transfer-record constructor sets it to
     * the same value as unitPriceA. getTransUnitPrice replaces a null with 0 and stores that 0.
     */
    private Integer transUnitPrice = -1;

    /**
     * UNIT PRICE A: 单价 A，单位分
     */
    private int unitPriceA;

    /**
     * NUTRITION NO
     */
    private int nutritionNo;

    /**
     * SELL BY DATE FORMAT: 售卖日期格式
     */
    private String sellByDateFormat;

    /**
     * 打印保质日期
     */
    private boolean isPrintBestBeforeDate = true;

    /**
     * PACKED DATE: 打包日期
     */
    private String packedDate;

    /**
     * QUALITY LIMIT: 品质 limit,保质期
     */
    private String bestBeforeDate;

    /**
     * PRICE UNIT DESB: 价格单位 B
     */
    private String priceUnitDesB;

    /**
     * PRODUCT NAME A: 商品名称A
     */
    private String nameTextA;

    /**
     * PRODUCT NAME B: 商品名称B
     */
    private String nameTextB;

    /**
     * SPECIAL PRICE END DATE: 特价结束日期
     */
    private String specialPriceEndDate;

    /**
     * 是否特价
     */
    private boolean isSpecialPrice;

    /**
     * LABEL NO C
     */
    private int labelNoC;

    /**
     * BARCODE NO:条码格式
     */
    private int barcodeNo;

    /**
     * QUALITY LIMIT UNIT: 品质 limit 单位，保质期单位
     */
    private String bestBeforeDateUnit;


    /**
     * QUALITY LIMIT FORMAT: 品质 limit 格式，保质期格式
     */
    private String bestBeforeDateFormat;

    /**
     * APPEND INFO NO: 附加信息No
     */
    private int etNo;

    /**
     * LABEL NO B
     */
    private int labelNoB;

    /**
     * LABEL NO A: 标签号A
     */
    private int labelNoA;

    /**
     * Plain value with no meaning inside this class. The copy constructor does not copy it.
     */
    private int resultType;

    /**
     * Copies the transfer record field by field and stamps receivedTimestamp with the current
     * time. The record's unit price goes into both unitPriceA and transUnitPrice. id, packedDate,
     * tareNoA and the two unit description fields are not read from the record, so they keep their
     * defaults; priceUnitDesA, for example, stays "kg" until getPriceUnitDesA rewrites it.
     */
    public MarketProductBean(SFTransferProductInfo data){
        this.pluNo = data.getPluNo();
        this.code = data.getCode();
        this.barcodeNo = data.getBarcodeNo();
        this.bestBeforeDate = data.getBestBeforeDate();
        this.bestBeforeDateFormat = data.getBestBeforeDateFormat();
        this.bestBeforeDateUnit = data.getBestBeforeDateUnit();
        this.deptNo = data.getDeptNo();
        this.discountFlagA = data.isDiscountFlagA();
        this.etNo = data.getEtNo();
        this.fixWeight = data.getFixWeight();
        this.groupNo = data.getGroupNo();
        this.isPrintBestBeforeDate = data.isPrintBestBeforeDate();
        this.isPrintPackedDate = data.isPrintPackedDate();
        this.isPrintSellByDate = data.isPrintSellByDate();
        this.isSpecialPrice = data.isSpecialPrice();
        this.isTraceable = data.isTraceable();
        this.labelNoA = data.getLabelNoA();
        this.labelNoB = data.getLabelNoB();
        this.labelNoC = data.getLabelNoC();
        this.nameTextA = data.getNameTextA();
        this.nameTextB = data.getNameTextB();
        this.nutritionNo = data.getNutritionNo();
        this.packedDateFormat = data.getPackedDateFormat();
        this.packedDateUnit = data.getPackedDateUnit();
        this.priceChangeFlagA = data.isPriceChangeFlagA();
        this.priceUnitA = data.getPriceUnitA();
        this.safeHandingNo = data.getSafeHandingNo();
        this.transUnitPrice = data.getUnitPriceA();
        this.sellByDate = data.getSellByDate();
        this.sellByDateFormat = data.getSellByDateFormat();
        this.sellByDateUnit = data.getSellByDateUnit();
        this.specialPrice = data.getSpecialPrice();
        this.specialPriceEndDate = data.getSpecialPriceEndDate();
        this.specialPriceStartDate = data.getSpecialPriceStartDate();
        this.unitPriceA = data.getUnitPriceA();
        this.receivedTimestamp = System.currentTimeMillis();
        this.itemKilo = data.getItemKilo();
    }

    /**
     * Builds a bean from a DmallProduct, using line1 as the name and the item code unchanged. A
     * null department code leaves deptNo at 0, and 0 is passed as the default for a PLU string
     * that parseIntOrDefault cannot read. Sales mode "1" selects per-each pricing; any other
     * value, including null, selects weight pricing.
     */
    public MarketProductBean(DmallProduct data) {
        this.nameTextA = data.getLine1();
        this.code = data.getItemCode();
        if (data.getDeptCode() != null) {
            this.deptNo = data.getDeptCode();
        }
        this.pluNo = AppMethods.parseIntOrDefault(data.getPluNo(), 0);
        this.receivedTimestamp = System.currentTimeMillis();
        if ("1".equals(data.getSalesMode())) {
            this.setPriceUnitA(1);
        } else {
            this.setPriceUnitA(0);
        }
        // The price string is parsed exactly by BigDecimal and then truncated toward zero, so
        // "1299.7" stores 1299 fen. A null or non-numeric string makes the constructor throw.
        this.setUnitPriceA(new BigDecimal(data.getUnitPrice()).intValue());
        // Command "D" marks the product as deregistered. Any other command leaves isSale at its
        // default of true.
        if (StringEquality.areEqual(data.getCmd(), "D")){
            this.setIsSale(false);
        }
    }

    /**
     * Field-by-field copy that includes id and both match scores. receivedTimestamp, resultType
     * and isBaseSampleDeleted are not copied, so they stay at 0, 0 and false.
     */
    public MarketProductBean(final MarketProductBean data) {
        this.id = data.id;
        this.pluNo = data.pluNo;
        this.code = data.code;
        this.barcodeNo = data.barcodeNo;
        this.bestBeforeDate = data.bestBeforeDate;
        this.bestBeforeDateFormat = data.bestBeforeDateFormat;
        this.bestBeforeDateUnit = data.bestBeforeDateUnit;
        this.deptNo = data.deptNo;
        this.discountFlagA = data.discountFlagA;
        this.etNo = data.etNo;
        this.fixWeight = data.fixWeight;
        this.groupNo = data.groupNo;
        this.isPrintBestBeforeDate = data.isPrintBestBeforeDate;
        this.isPrintPackedDate = data.isPrintPackedDate;
        this.isPrintSellByDate = data.isPrintSellByDate;
        this.isSpecialPrice = data.isSpecialPrice;
        this.isTraceable = data.isTraceable;
        this.labelNoA = data.labelNoA;
        this.labelNoB = data.labelNoB;
        this.labelNoC = data.labelNoC;
        this.nameTextA = data.nameTextA;
        this.nameTextB = data.nameTextB;
        this.nutritionNo = data.nutritionNo;
        this.packedDate = data.packedDate;
        this.packedDateFormat = data.packedDateFormat;
        this.packedDateUnit = data.packedDateUnit;
        this.priceChangeFlagA = data.priceChangeFlagA;
        this.priceUnitA = data.priceUnitA;

        this.priceUnitDesA = data.priceUnitDesA;
        this.priceUnitDesB = data.priceUnitDesB;
        this.safeHandingNo = data.safeHandingNo;
        this.transUnitPrice = data.transUnitPrice;
        this.sellByDate = data.sellByDate;
        this.sellByDateFormat = data.sellByDateFormat;
        this.sellByDateUnit = data.sellByDateUnit;
        this.specialPrice = data.specialPrice;
        this.specialPriceEndDate = data.specialPriceEndDate;
        this.specialPriceStartDate = data.specialPriceStartDate;
        this.tareNoA = data.tareNoA;
        this.unitPriceA = data.unitPriceA;
        this.isSale = data.isSale;
        this.matchScore = data.matchScore;
        this.meanSimsResult = data.meanSimsResult;
        this.itemKilo = data.itemKilo;
    }

    /**
     * Sets every field straight from its argument, with no conversion. code is stored without the
     * leading-zero stripping that setCode applies, and matchScore, meanSimsResult and resultType
     * stay at 0.
     */
    public MarketProductBean(Long id, int pluNo, String code, int barcodeNo, int deptNo, int etNo, int groupNo, int nutritionNo, String bestBeforeDate, String bestBeforeDateFormat, String bestBeforeDateUnit, boolean discountFlagA, double fixWeight, boolean isPrintBestBeforeDate, boolean isPrintPackedDate, boolean isPrintSellByDate, boolean isSpecialPrice, boolean isTraceable, int labelNoA, int labelNoB, int labelNoC, String nameTextA, String nameTextB, String packedDate, String packedDateFormat, String packedDateUnit, boolean priceChangeFlagA, int priceUnitA, String priceUnitDesA, String priceUnitDesB, int safeHandingNo, Integer transUnitPrice,String sellByDate, String sellByDateFormat, String sellByDateUnit,String itemKilo, double specialPrice, String specialPriceEndDate, String specialPriceStartDate, int tareNoA, int unitPriceA, boolean isSale, long receivedTimestamp) {
        this.id = id;
        this.pluNo = pluNo;
        this.code = code;
        this.barcodeNo = barcodeNo;
        this.deptNo = deptNo;
        this.etNo = etNo;
        this.groupNo = groupNo;
        this.nutritionNo = nutritionNo;
        this.bestBeforeDate = bestBeforeDate;
        this.bestBeforeDateFormat = bestBeforeDateFormat;
        this.bestBeforeDateUnit = bestBeforeDateUnit;
        this.discountFlagA = discountFlagA;
        this.fixWeight = fixWeight;
        this.isPrintBestBeforeDate = isPrintBestBeforeDate;
        this.isPrintPackedDate = isPrintPackedDate;
        this.isPrintSellByDate = isPrintSellByDate;
        this.isSpecialPrice = isSpecialPrice;
        this.isTraceable = isTraceable;
        this.labelNoA = labelNoA;
        this.labelNoB = labelNoB;
        this.labelNoC = labelNoC;
        this.nameTextA = nameTextA;
        this.nameTextB = nameTextB;
        this.packedDate = packedDate;
        this.packedDateFormat = packedDateFormat;
        this.packedDateUnit = packedDateUnit;
        this.priceChangeFlagA = priceChangeFlagA;
        this.priceUnitA = priceUnitA;
        this.priceUnitDesA = priceUnitDesA;
        this.priceUnitDesB = priceUnitDesB;
        this.safeHandingNo = safeHandingNo;
        this.transUnitPrice = transUnitPrice;
        this.sellByDate = sellByDate;
        this.sellByDateFormat = sellByDateFormat;
        this.sellByDateUnit = sellByDateUnit;
        this.itemKilo = itemKilo;
        this.specialPrice = specialPrice;
        this.specialPriceEndDate = specialPriceEndDate;
        this.specialPriceStartDate = specialPriceStartDate;
        this.tareNoA = tareNoA;
        this.unitPriceA = unitPriceA;
        this.isSale = isSale;
        this.receivedTimestamp = receivedTimestamp;
    }

    /**
     * Leaves every field at its declared default. pluNo is therefore 999999999, and all beans made
     * this way are equal to each other until a PLU is set.
     */
    public MarketProductBean() {

    }

    /**
     * Compares only pluNo, and only between objects of exactly the same class, so a subclass
     * instance is never equal to a plain MarketProductBean.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final MarketProductBean that = (MarketProductBean) obj;
        return this.pluNo == that.pluNo;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the equals and hashCode
     * contract when other fields differ.
     */
    @Override
    public int hashCode() {
        return Integer.hashCode(this.pluNo);
    }

    /**
     * Refreshes an existing bean from a DmallProduct rather than creating one. The name comes from
     * getName, with null turned into an empty string, and the sales mode is matched against weight
     * unit names instead of the literal "1". Fields not set here, such as code, keep their current
     * values.
     */
    public void fromDmallProduct(DmallProduct data) {
        setPluNo(AppMethods.parseIntOrDefault(data.getPluNo(), 0));
        setNameTextA(data.getName() != null ? data.getName() : "");
        if (data.getDeptCode() != null) {
            setDeptNo(data.getDeptCode());
        }
        setReceivedTimestamp(System.currentTimeMillis());
        List list = new ArrayList<>();
        // 重量单位的销售方式按重量计价，其余按件计价
        List weightUnits = list.size() == 0
                ? WeightUnitRegistry.getInstance().getNamesForSystems(WeightUnitSystem.SI, WeightUnitSystem.CHINESE)
                : list;
        // A sales mode found among the SI and Chinese weight unit names from WeightUnitRegistry
        // makes the item weight-priced and leaves itemKilo untouched. Any other mode, including
        // null, makes the item per-each and stores the mode text in itemKilo, where
        // getUnitAndPriceLabelDesc can show it.
        String salesMode = data.getSalesMode();
        if (weightUnits.contains(salesMode)) {
            setPriceUnitA(0);
        } else {
            setPriceUnitA(1);
            setItemKilo(salesMode);
        }
        // Same truncating BigDecimal parse as in the constructor, so "850.9" becomes 850 fen.
        setUnitPriceA(new BigDecimal(data.getUnitPrice()).intValue());
        if (StringEquality.areEqual(data.getCmd(), "D")) {
            setIsSale(false);
        }
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsBaseSampleDeleted() {
        return this.isBaseSampleDeleted;
    }

    public boolean getIsSale() {
        return this.isSale;
    }

    /**
     * Replaces a null transUnitPrice with 0 and writes it back, so the field is no longer null
     * after the first call. The -1 default is returned unchanged.
     */
    public Integer getTransUnitPrice() {
        if (this.transUnitPrice == null) {
            this.transUnitPrice = 0;
        }
        return this.transUnitPrice;
    }


    public boolean getIsSpecialPrice() {
        return this.isSpecialPrice;
    }

    public boolean getIsTraceable() {
        return this.isTraceable;
    }

    /**
     * Normalises numeric codes through Integer.parseInt, so "000123" becomes "123" and "-007"
     * becomes "-7". Codes that are not plain ints raise an exception that is caught, and the input
     * is stored as given. That covers text, values beyond the int range such as "12345678901", and
     * null.
     */
    public void setCode(final String code) {
        try {
            this.code = String.valueOf(Integer.parseInt(code)); // This will remove leading zeros
        } catch (Exception exception) {
            this.code = code;
        }
    }

    public void setIsBaseSampleDeleted(boolean isBaseSampleDeleted) {
        this.isBaseSampleDeleted = isBaseSampleDeleted;
    }

    public void setIsSale(final boolean isSale) {
        this.isSale = isSale;
    }

    public void setTransUnitPrice(final Integer transUnitPrice) {
        this.transUnitPrice = transUnitPrice;
    }


    public void setIsSpecialPrice(final boolean isSpecialPrice) {
        this.isSpecialPrice = isSpecialPrice;
    }

    public void setIsTraceable(final boolean isTraceable) {
        this.isTraceable = isTraceable;
    }

    public int getLabelNoC() {
        return this.labelNoC;
    }

    public int getPluNo() {
        return this.pluNo;
    }

    public String getNameTextB() {
        return this.nameTextB;
    }

    public double getMeanSimsResult() {
        return meanSimsResult;
    }

    public void setMeanSimsResult(double meanSimsResult) {
        this.meanSimsResult = meanSimsResult;
    }
    public double matchScore;
    public double meanSimsResult;

    public double getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(double matchScore) {
        this.matchScore = matchScore;
    }

    public String getPriceUnitDesB() {
        return this.priceUnitDesB;
    }

    public String getItemKilo() {
        return this.itemKilo;
    }

    public int getUnitPriceA() {
        return this.unitPriceA;
    }

    public String getNameTextA() {
        return this.nameTextA;
    }

    public boolean getDiscountFlagA() {
        return this.discountFlagA;
    }

    public boolean isSpecialPrice() {
        return this.isSpecialPrice;
    }

    public int getDeptNo() {
        return this.deptNo;
    }

    public String getSellByDateUnit() {
        return this.sellByDateUnit;
    }

    public int getLabelNoB() {
        return this.labelNoB;
    }

    public double getFixWeight() {
        return this.fixWeight;
    }

    public boolean getIsPrintSellByDate() {
        return this.isPrintSellByDate;
    }

    /**
     * Recomputes the description from priceUnitA on each call and stores it in priceUnitDesA,
     * overwriting whatever setPriceUnitDesA wrote. Per-each items (priceUnitA 1) get "pcs"; every
     * other value takes the app price unit from AppConfig.PriceSettings.
     */
    public String getPriceUnitDesA() {
        if (this.priceUnitA == 1) {
            this.priceUnitDesA = "pcs";
        } else {
            this.priceUnitDesA = AppConfig.PriceSettings.getAppPriceUnit2();
        }
        return this.priceUnitDesA;
    }

    public int getPriceUnitA() {
        return this.priceUnitA;
    }

    public String getBestBeforeDate() {
        return this.bestBeforeDate;
    }

    public boolean isPriceChangeFlagA() {
        return this.priceChangeFlagA;
    }

    public boolean isTraceable() {
        return this.isTraceable;
    }

    public String getPackedDateUnit() {
        return this.packedDateUnit;
    }

    public boolean getIsPrintBestBeforeDate() {
        return this.isPrintBestBeforeDate;
    }

    public String getPackedDate() {
        return this.packedDate;
    }

    public String getBestBeforeDateUnit() {
        return this.bestBeforeDateUnit;
    }

    public int getBarcodeNo() {
        return this.barcodeNo;
    }

    public boolean getPriceChangeFlagA() {
        return this.priceChangeFlagA;
    }

    public boolean getIsPrintPackedDate() {
        return this.isPrintPackedDate;
    }

    public String getCode() {
        return this.code;
    }

    public boolean isPrintBestBeforeDate() {
        return this.isPrintBestBeforeDate;
    }

    public String getSellByDateFormat() {
        return this.sellByDateFormat;
    }

    public int getSafeHandingNo() {
        return this.safeHandingNo;
    }

    public boolean isDiscountFlagA() {
        return this.discountFlagA;
    }

    public int getLabelNoA() {
        return this.labelNoA;
    }

    public int getEtNo() {
        return this.etNo;
    }

    /**
     * Converts the stored fen price to yuan. Per-each prices are only divided by 100. Weight
     * prices are stored per ERP unit and are rescaled to the app unit. With app "kg" and ERP
     * "500g", 617 fen gives 6.17 yuan, doubled to 12.34. With app "100g" and ERP "kg", 1234 fen
     * gives 12.34 / 10 = 1.234, which is passed to roundToCents. Unit pairs not listed, including
     * equal units, are not rescaled.
     */
    public double getPriceYuan() {
        // 将分转换为元
        double priceYuan = (double) unitPriceA / 100;
        if (priceUnitA == 1) {
            return AppMethods.roundToCents(priceYuan);
        } else  {
            String erpUnit = AppConfig.PriceSettings.getErpPriceUnit2();
            String appUnit = AppConfig.PriceSettings.getAppPriceUnit2();
            if (appUnit.equals("kg")  && erpUnit.equals("500g")) {
                return AppMethods.roundToCents(priceYuan * 2);
            } else if (appUnit.equals("500g")  && erpUnit.equals("kg")) {
                return AppMethods.roundToCents(priceYuan / 2);
            } else if (appUnit.equals("100g") && erpUnit.equals("500g")) {
                return AppMethods.roundToCents(priceYuan / 5);
            } else if (appUnit.equals("100g")  && erpUnit.equals("kg")) {
                return AppMethods.roundToCents(priceYuan / 10);
            } else {
                return AppMethods.roundToCents(priceYuan);
            }
        }
    }

    /**
     * Gives the price in fen per kilogram for weight items, doubling it when the ERP unit is
     * "500g" (617 becomes 1234). Any other ERP unit is returned unchanged, and per-each items
     * return their per-item price. setUnitPriceWithKgPriceFen performs the reverse step.
     */
    public int getKgUnitPriceFen() {
        if (this.priceUnitA == 1) {
            return this.unitPriceA;
        } else {
            String erpUnit = AppConfig.PriceSettings.getErpPriceUnit2();
            if (erpUnit.equals("500g")) {
                return unitPriceA * 2;
            } else {
                return unitPriceA;
            }
        }
    }

    /**
     * 用元设置unitPrice
     */
    public void setModifyPriceYuan(double price) {
        // Adding 0.5 before the cast rounds non-negative input to the nearest fen. A product that
        // lands just below an integer, such as 1233.9999, still becomes 1234, and 12.345 yuan
        // becomes 1235. The result is per app unit; the branch below rescales it to the ERP unit
        // that unitPriceA is stored in.
        this.unitPriceA = (int) (price * 100 + 0.5);

        String erpUnit = AppConfig.PriceSettings.getErpPriceUnit2();
        String appUnit = AppConfig.PriceSettings.getAppPriceUnit2();

        // The conversion is decided by the unit text from getPriceUnitDesA, which recomputes it
        // from priceUnitA before the check.
        if (!"pcs".equals(getPriceUnitDesA())) {
            // The rescaling is the inverse of getPriceYuan. With app "kg" and ERP "500g", 12.34
            // yuan becomes 1234 and then 1234 / 2 = 617 fen per 500 g. Integer division drops an
            // odd remainder, so 1235 also becomes 617. Per-each items and unit pairs not listed
            // keep the rounded value.
            if (appUnit.equals("kg") && erpUnit.equals("500g")) {
                this.unitPriceA = this.unitPriceA / 2;
            } else if (appUnit.equals("500g") && erpUnit.equals("kg")) {
                this.unitPriceA = this.unitPriceA * 2;
            } else if (appUnit.equals("100g")  && erpUnit.equals("kg")) {
                this.unitPriceA = this.unitPriceA * 10;
            } else if (appUnit.equals("100g") && erpUnit.equals("500g")) {
                this.unitPriceA = this.unitPriceA * 5;
            }
        }
        // Logs the stored fen value after conversion next to the yuan input, so the two can be
        // compared.
        AppMethods.logInfo("MarketProductBean setModifyPriceYuan"
                + " price:" + this.unitPriceA
                + ", input:"  + price );
    }

    /**
     * Reverse of getKgUnitPriceFen. Per-each items store the argument unchanged. Weight items with
     * ERP unit "500g" store half of it, using integer division, so 1235 becomes 617. Any other ERP
     * unit stores it unchanged.
     */
    public void setUnitPriceWithKgPriceFen(int kgPriceFen) {
        if (this.priceUnitA == 1) {
            this.unitPriceA = kgPriceFen;
        } else {
            String erpUnit = AppConfig.PriceSettings.getErpPriceUnit2();
            if (erpUnit.equals("500g")) {
                this.unitPriceA = kgPriceFen / 2;
            } else {
                this.unitPriceA = kgPriceFen;
            }
        }

    }

    /**
     * Builds the price label as the configured show unit, a slash and a unit name. Only per-each
     * items with the custom unit setting on, and an itemKilo that is neither null nor "KGM", use
     * itemKilo; itemKilo "box", for example, gives the show unit followed by "/box". Every other
     * case uses getPriceUnitDesA, which gives "pcs" for per-each items and the app price unit for
     * weight items. That call rewrites the priceUnitDesA field in every branch except the itemKilo
     * one.
     */
    public String getUnitAndPriceLabelDesc() {
        if (this.priceUnitA == 1) {
            if (SettingsConfig2.getInstance().getHelperSetting().getIsShowCustomUnit()) {
                Logger.log("dbg ItemKilo : " + (getItemKilo() != null) + " ,is KGM : " + Objects.equals(getItemKilo(), "KGM") + " ,product \uff1a " + getNameTextA() + " ,unit : " + getItemKilo());
                if (getItemKilo() != null && !Objects.equals(getItemKilo(), "KGM") ) {
                    Logger.log("dbg getUnitAndPriceLabelDesc getItemKilo : "+  SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "/" + getItemKilo()+ "product" + getNameTextA());
                    return SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "/"+ getItemKilo();
                } else {
                    Logger.log("dbg getUnitAndPriceLabelDesc no getItemKilo : " + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "/" + getPriceUnitDesA() + "product" + getNameTextA());
                    return SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "/" + getPriceUnitDesA();
                }
            } else {
                Logger.log("dbg getUnitAndPriceLabelDesc cannot show : " + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "/" + getPriceUnitDesA() + "product" + getNameTextA());
                return SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit()+ "/" + getPriceUnitDesA();
            }
        } else {
            return SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "/" + getPriceUnitDesA();
        }
    }

    public long getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Changing the PLU changes equals and hashCode, so a bean re-numbered while held in a HashSet
     * or HashMap stays filed under its old hash.
     */
    public void setPluNo(int pluNo) {
        this.pluNo = pluNo;
    }

    public void setBarcodeNo(int barcodeNo) {
        this.barcodeNo = barcodeNo;
    }

    public void setBestBeforeDate(String bestBeforeDate) {
        this.bestBeforeDate = bestBeforeDate;
    }

    public void setBestBeforeDateFormat(String bestBeforeDateFormat) {
        this.bestBeforeDateFormat = bestBeforeDateFormat;
    }

    public void setBestBeforeDateUnit(String bestBeforeDateUnit) {
        this.bestBeforeDateUnit = bestBeforeDateUnit;
    }

    public void setDeptNo(int deptNo) {
        this.deptNo = deptNo;
    }

    public void setDiscountFlagA(boolean discountFlagA) {
        this.discountFlagA = discountFlagA;
    }

    public void setEtNo(int etNo) {
        this.etNo = etNo;
    }

    public void setFixWeight(double fixWeight) {
        this.fixWeight = fixWeight;
    }

    public void setIsPrintBestBeforeDate(boolean isPrintBestBeforeDate) {
        this.isPrintBestBeforeDate = isPrintBestBeforeDate;
    }

    public void setIsPrintPackedDate(boolean isPrintPackedDate) {
        this.isPrintPackedDate = isPrintPackedDate;
    }

    public void setIsPrintSellByDate(boolean isPrintSellByDate) {
        this.isPrintSellByDate = isPrintSellByDate;
    }

    public void setLabelNoA(int labelNoA) {
        this.labelNoA = labelNoA;
    }

    public void setLabelNoB(int labelNoB) {
        this.labelNoB = labelNoB;
    }

    public void setLabelNoC(int labelNoC) {
        this.labelNoC = labelNoC;
    }

    public void setNameTextA(String nameTextA) {
        this.nameTextA = nameTextA;
    }

    public void setNameTextB(String nameTextB) {
        this.nameTextB = nameTextB;
    }

    public void setNutritionNo(int nutritionNo) {
        this.nutritionNo = nutritionNo;
    }

    public void setPackedDate(String packedDate) {
        this.packedDate = packedDate;
    }

    public void setPackedDateFormat(String packedDateFormat) {
        this.packedDateFormat = packedDateFormat;
    }

    public void setPackedDateUnit(String packedDateUnit) {
        this.packedDateUnit = packedDateUnit;
    }


    public void setPriceChangeFlagA(boolean priceChangeFlagA) {
        this.priceChangeFlagA = priceChangeFlagA;
    }

    /**
     * Drives unit handling in every price accessor: 1 means per-each, and any other value is
     * treated as weight-priced.
     */
    public void setPriceUnitA(int priceUnitA) {
        this.priceUnitA = priceUnitA;
    }

    /**
     * The value lasts only until the next getPriceUnitDesA call, which recomputes it from
     * priceUnitA.
     */
    public void setPriceUnitDesA(String priceUnitDesA) {
        this.priceUnitDesA = priceUnitDesA;
    }

    public void setPriceUnitDesB(String priceUnitDesB) {
        this.priceUnitDesB = priceUnitDesB;
    }

    /**
     * Writes the same field as setIsPrintBestBeforeDate.
     */
    public void setPrintBestBeforeDate(boolean printBestBeforeDate) {
        this.isPrintBestBeforeDate = printBestBeforeDate;
    }

    /**
     * Writes the same field as setIsPrintPackedDate.
     */
    public void setPrintPackedDate(boolean printPackedDate) {
        this.isPrintPackedDate = printPackedDate;
    }

    /**
     * Writes the same field as setIsPrintSellByDate.
     */
    public void setPrintSellByDate(boolean printSellByDate) {
        this.isPrintSellByDate = printSellByDate;
    }

    public void setReceivedTimestamp(long receivedTimestamp) {
        this.receivedTimestamp = receivedTimestamp;
    }

    public void setSafeHandingNo(int safeHandingNo) {
        this.safeHandingNo = safeHandingNo;
    }

    public void setSellByDate(String sellByDate) {
        this.sellByDate = sellByDate;
    }

    public void setSellByDateFormat(String sellByDateFormat) {
        this.sellByDateFormat = sellByDateFormat;
    }

    public void setSellByDateUnit(String sellByDateUnit) {
        this.sellByDateUnit = sellByDateUnit;
    }

    /**
     * Sets the special price amount. The boolean overload of the same name sets the isSpecialPrice
     * flag instead.
     */
    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setSpecialPriceEndDate(String specialPriceEndDate) {
        this.specialPriceEndDate = specialPriceEndDate;
    }

    public void setSpecialPriceStartDate(String specialPriceStartDate) {
        this.specialPriceStartDate = specialPriceStartDate;
    }

    public void setTareNoA(int tareNoA) {
        this.tareNoA = tareNoA;
    }

    /**
     * Writes the same field as setIsTraceable.
     */
    public void setTraceable(boolean traceable) {
        this.isTraceable = traceable;
    }

    /**
     * Stores fen exactly as given, with no unit conversion. For weight items, getPriceYuan and
     * getKgUnitPriceFen read this value as per ERP unit.
     */
    public void setUnitPriceA(int unitPriceA) {
        this.unitPriceA = unitPriceA;
    }

    /**
     * Read by getUnitAndPriceLabelDesc, which shows it for per-each items when the custom unit
     * setting is on and the value is not "KGM".
     */
    public void setItemKilo(String itemKilo) {
        this.itemKilo = itemKilo;
    }

    public int getNutritionNo() {
        return this.nutritionNo;
    }

    public String getBestBeforeDateFormat() {
        return this.bestBeforeDateFormat;
    }

    public double getSpecialPrice() {
        return this.specialPrice;
    }

    public String getSellByDate() {
        return this.sellByDate;
    }

    public String getSpecialPriceEndDate() {
        return this.specialPriceEndDate;
    }

    public String getSpecialPriceStartDate() {
        return this.specialPriceStartDate;
    }

    public String getPackedDateFormat() {
        return this.packedDateFormat;
    }

    public boolean isPrintPackedDate() {
        return isPrintPackedDate;
    }


    public boolean isPrintSellByDate() {
        return isPrintSellByDate;
    }

    public int getTareNoA() {
        return tareNoA;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    /**
     * The overload is chosen by argument type: true or false sets the isSpecialPrice flag, while a
     * double, or an int that widens to double, goes to the overload that sets the price amount.
     */
    public void setSpecialPrice(boolean isSpecialPrice) {
        this.isSpecialPrice = isSpecialPrice;
    }
    /**
     * Null-tolerant summary for logs; a null bean prints "null". It calls getPriceYuan, so the
     * printed price depends on the current AppConfig price units.
     */
    public static String toShortString(final MarketProductBean data) {
        if (data == null) {
            return "null";
        }

        return "product data bean{"
                + "nameTextA=" + data.nameTextA + ", "
                + "pluNo='" + data.pluNo + "', "
                + "code='" + data.code + "', "
                + "yuan='" + data.getPriceYuan() + "'}";
    }

    /**
     * Unlike the static form, prints the stored priceUnitDesA field without recomputing it. The
     * unit shown is whatever the last getPriceUnitDesA call or setter left there, while the price
     * still goes through getPriceYuan.
     */
    public String toShortString() {
        return "product data bean{"
                + "name=" + this.nameTextA + ", "
                + "plu='" + this.pluNo + "', "
                + "code='" + this.code + "', "
                + "appendInfoNo='" + this.etNo + "', "
                + "labelNo='" + this.labelNoA + "', "
                + "price='" + this.getPriceYuan() + "', "
                + "priceChange='" + this.priceChangeFlagA + "', "
                + "priceUnit='" + this.priceUnitA + "', "
                + "unitPrice='" + this.unitPriceA + "', "
                + "unit='" + this.priceUnitDesA + "', "
                + "isSale='" + this.isSale + "'}";
    }

    /**
     * Full debug form. transprice shows unitPriceA in fen as stored, while priceYuan shows the
     * value converted by getPriceYuan with the current AppConfig units.
     */
    @Override
    public String toString() {
        return "product data bean{"
                + "barcode=" + this.barcodeNo + ", "
                + "appendInfoNo=" + this.etNo + ", "
                + "code='" + this.code + "', "
                + "label1=" + this.labelNoA + ", "
                + "name1='" + this.nameTextA + "', "
                + "name2='" + this.nameTextB + "', "
                + "package='" + this.packedDate + "', "
                + "packageformat='" + this.packedDateFormat + "', "
                + "packageunit'" + this.packedDateUnit + "', "
                + "plu=" + this.pluNo + ", "
                + "changeprice=" + this.priceChangeFlagA + ", "
                + "priceunit=" + this.priceUnitA + ", "
                + "priceunit_str='" + this.priceUnitDesA + "', "
                + "sell='" + this.sellByDate + "', "
                + "sellformat='" + this.sellByDateFormat + "', "
                + "sellunit='" + this.sellByDateUnit + "', "
                + "tareno=" + this.tareNoA + ", "
                + "transprice=" + this.unitPriceA + ", "
                + "priceYuan=" + this.getPriceYuan() + ", "
                + "itemKilo=" + this.itemKilo + "}";
    }

    /**
     * Fixed serial version. Changing it makes previously serialized beans fail to deserialize,
     * while keeping it lets them load as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 34582034579898721L;
}
