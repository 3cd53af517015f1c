/*
 * Defines constant lookup tables for a scale's record files and label settings. Each layout maps a
 * field name to a ColumnField that gives its column number, an "SMInt" or "SMText" type tag, an
 * optional maxLength and, on some fields, an extra positional 1. The remaining maps turn display
 * strings into numeric codes (barcode symbologies, keys, print and label formats, label fields),
 * and labelNames maps label codes back to strings. All tables are read-only maps built once when
 * RecordLayouts is first accessed, so callers share them with no setup step. Lookups match strings
 * exactly, including case and spaces, and get returns null for an absent key.
 */
package com.fensaza.filelayout

// Field layouts of the scale's data records, keyed by field name.
object RecordLayouts {
/**
 * Three columns: Code, Flag_for_delete and Value. Only Code carries the extra positional 1. This
 * table, passwordLayout and scaleInfoLayout are the only layouts that set no maxLength on any
 * field; every layout from placeLayout onward gives each field a maxLength. The delete marker here
 * is named Flag_for_delete, not DeleteFlag, so a lookup by name has to use the spelling of each
 * table.
 */
val valueLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt")), 
    Pair("Flag_for_delete", ColumnField(2, type = "SMText")), 
    Pair("Value", ColumnField(3, type = "SMText")) 
)



/**
 * Eight columns. Code at column 1 carries the extra 1, Flag_for_delete at column 2 is text, and
 * the six mode password fields fill columns 3 through 8 in the order X, S, Z, P, U, R, all typed
 * SMInt. The names are used exactly as written. Adding a mode means taking column 9, because the
 * columns run without gaps from 1.
 */
val passwordLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt")), 
    Pair("Flag_for_delete", ColumnField(2, type = "SMText")), 
    Pair("XModePwd", ColumnField(3, type = "SMInt")), 
    Pair("SModePwd", ColumnField(4, type = "SMInt")), 
    Pair("ZModePwd", ColumnField(5, type = "SMInt")), 
    Pair("PModePwd", ColumnField(6, type = "SMInt")), 
    Pair("UModePwd", ColumnField(7, type = "SMInt")), 
    Pair("RModePwd", ColumnField(8, type = "SMInt")) 
)



/**
 * Thirty-two columns numbered 1 to 32 without gaps. The field that carries the extra 1 is
 * Scale_serial_No, not Code. Version strings, the hardware and IP addresses and the thermal head
 * identifiers are SMText. Counts, sizes, distances and the type and country settings are SMInt.
 * The keys mix upper and lower case and use underscores, and they must be matched exactly as they
 * stand.
 */
val scaleInfoLayout = mapOf(
    Pair("Scale_serial_No", ColumnField(1, 1, type = "SMInt")), 
    Pair("Flag_for_delete", ColumnField(2, type = "SMText")), 
    Pair("Boot_version", ColumnField(3, type = "SMText")), 
    Pair("Main_version", ColumnField(4, type = "SMText")), 
    Pair("Const_version", ColumnField(5, type = "SMText")), 
    Pair("Font_version", ColumnField(6, type = "SMText")), 
    Pair("Bmap_version", ColumnField(7, type = "SMText")), 
    Pair("Machine_code", ColumnField(8, type = "SMInt")), 
    Pair("Ethernet_hardware_address", ColumnField(9, type = "SMText")), 
    Pair("IP_address", ColumnField(10, type = "SMText")), 
    Pair("Scale_RAM_size", ColumnField(11, type = "SMInt")), 
    Pair("PLU_number", ColumnField(12, type = "SMInt")), 
    Pair("PLU_remain", ColumnField(13, type = "SMInt")), 
    Pair("PLU_unit_price_after_discount", ColumnField(14, type = "SMInt")), 
    Pair("Scale_RES_Type", ColumnField(15, type = "SMInt")), 
    Pair("Product_No_Thermal_head", ColumnField(16, type = "SMText")), 
    Pair("Revision_No_Thermal_head", ColumnField(17, type = "SMText")), 
    Pair("Lot_No_Thermal_head", ColumnField(18, type = "SMText")), 
    Pair("Serial_No_Thermal_head", ColumnField(19, type = "SMText")), 
    Pair("Head_average_resistance_Thermal_head", ColumnField(20, type = "SMText")), 
    Pair("Thermal_head_usage_Distance", ColumnField(21, type = "SMInt")), 
    Pair("Thermal_head_usage_Cut_count", ColumnField(22, type = "SMInt")), 
    Pair("Main_board_print_Distance", ColumnField(23, type = "SMInt")), 
    Pair("Main_board_print_Cut_count", ColumnField(24, type = "SMInt")), 
    Pair("Scale_type", ColumnField(25, type = "SMInt")), 
    Pair("Minimum_Display", ColumnField(26, type = "SMInt")), 
    Pair("Selection_of_Resolution", ColumnField(27, type = "SMInt")), 
    Pair("Weight_Single_Interval_or_Multi_Interval", ColumnField(28, type = "SMInt")), 
    Pair("Decimal_Point_Position_for_Weight", ColumnField(29, type = "SMInt")), 
    Pair("AD_module_type", ColumnField(30, type = "SMInt")), 
    Pair("COUNTRY_SET", ColumnField(31, type = "SMInt")), 
    Pair("COUNTRY_CODE", ColumnField(32, type = "SMInt")) 
)



/**
 * A multi-line record shape. Code, LineNo and DeleteFlag (columns 1 to 3) all carry the extra 1,
 * and the payload sits at column 5 as text of up to 100. shopNameLayout, traceTextLayout,
 * textLayout, flagLayout, flagLineLayout and dataLineLayout use the same five-column pattern with
 * the same widths. textLayout differs in column 4, which has maxLength 0. Each table is a separate
 * map, so changing one does not change the others.
 */
val placeLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("LineNo", ColumnField(2, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(3, 1, type = "SMText", maxLength =  1)), 
    Pair("PlaceFlag", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("PlaceName", ColumnField(5, type = "SMText", maxLength =  100)) 
)



/**
 * Nine columns keyed by a three-wide Code. The moment of the change is split into five SMInt
 * fields, Year through Minute, each two wide, at columns 3 to 7. For example, a minute value sits
 * alone in column 7 and is never packed together with Hour. FlagOfChangeValue is a single text
 * character at column 8, and ChangeValue is an integer up to 8 wide at column 9.
 */
val changeValueLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  3)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("Year", ColumnField(3, type = "SMInt", maxLength =  2)), 
    Pair("Month", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("Day", ColumnField(5, type = "SMInt", maxLength =  2)), 
    Pair("Hour", ColumnField(6, type = "SMInt", maxLength =  2)), 
    Pair("Minute", ColumnField(7, type = "SMInt", maxLength =  2)), 
    Pair("FlagOfChangeValue", ColumnField(8, type = "SMText", maxLength =  1)), 
    Pair("ChangeValue", ColumnField(9, type = "SMInt", maxLength =  8)) 
)



/**
 * Same shape and widths as placeLayout. Code, LineNo and DeleteFlag carry the extra 1. Column 4 is
 * ShopNameFlag (SMInt, width 2) and column 5 is ShopNameData (text, width 100). Only the names of
 * columns 4 and 5 differ from placeLayout, so code that reads these fields by name must use
 * ShopNameFlag and ShopNameData.
 */
val shopNameLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("LineNo", ColumnField(2, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(3, 1, type = "SMText", maxLength =  1)), 
    Pair("ShopNameFlag", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("ShopNameData", ColumnField(5, type = "SMText", maxLength =  100)) 
)



/**
 * Five columns. LinkedDeptCode is six wide, the same width as Code in deptLayout. TaxRateNo is a
 * single digit wide, the same as TaxRateNo in receiptTotalLayout. MGName is text of up to 16,
 * matching the width of DeptName. Only Code carries the extra 1.
 */
val mainGroupLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("LinkedDeptCode", ColumnField(3, type = "SMInt", maxLength =  6)), 
    Pair("TaxRateNo", ColumnField(4, type = "SMInt", maxLength =  1)), 
    Pair("MGName", ColumnField(5, type = "SMText", maxLength =  16)) 
)



/**
 * The widest layout, with columns 1 to 117 and no gaps. Only PLUNo carries the extra 1. Columns 3
 * to 18 are one-wide SMInt flags. The weekday flags at 85 to 91 are SMText, the only text-typed
 * flags in this table. Repeated groups use consecutive columns: ImageNo1–10 at 41–50 and
 * TextNo1–16 at 59–74. Font and name pairs alternate from 102, so CommodityName3 is 102 + 2×2 + 1
 * = 107. ExtendItemCode has maxLength 0.
 */
val pluLayout = mapOf(
    Pair("PLUNo", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("WeightingFlag", ColumnField(3, type = "SMInt", maxLength =  1)), 
    Pair("PackedDateSourceFlag", ColumnField(4, type = "SMInt", maxLength =  1)), 
    Pair("SellByDateFlag", ColumnField(5, type = "SMInt", maxLength =  1)), 
    Pair("UsedByDateFlag", ColumnField(6, type = "SMInt", maxLength =  1)), 
    Pair("PackedDateFlag", ColumnField(7, type = "SMInt", maxLength =  1)), 
    Pair("SellByTimeFlag", ColumnField(8, type = "SMInt", maxLength =  1)), 
    Pair("PackedTimeFlag", ColumnField(9, type = "SMInt", maxLength =  1)), 
    Pair("RTCPackedTimeFlag", ColumnField(10, type = "SMInt", maxLength =  1)), 
    Pair("RTCSellByTimeFlag", ColumnField(11, type = "SMInt", maxLength =  1)), 
    Pair("PriceBasedPerUnitFlag", ColumnField(12, type = "SMInt", maxLength =  1)), 
    Pair("NegativePLUFlag", ColumnField(13, type = "SMInt", maxLength =  1)), 
    Pair("NutritionPrintFlag", ColumnField(14, type = "SMInt", maxLength =  1)), 
    Pair("UnitPriceOverrideFlag", ColumnField(15, type = "SMInt", maxLength =  1)), 
    Pair("PLUPriceChangeFlag", ColumnField(16, type = "SMInt", maxLength =  1)), 
    Pair("TraceabilityFlag", ColumnField(17, type = "SMInt", maxLength =  1)), 
    Pair("PrintGrossWTTareFlag", ColumnField(18, type = "SMInt", maxLength =  1)), 
    Pair("UnitPrice", ColumnField(19, type = "SMInt", maxLength =  6)), 
    Pair("LabelFormat1", ColumnField(20, type = "SMInt", maxLength =  3)), 
    Pair("LabelFormat2", ColumnField(21, type = "SMInt", maxLength =  2)), 
    Pair("BarcodeFormat", ColumnField(22, type = "SMInt", maxLength =  2)), 
    Pair("BarcodeFlagOfEanData", ColumnField(23, type = "SMInt", maxLength =  3)), 
    Pair("ItemCode", ColumnField(24, type = "SMText", maxLength =  10)), 
    Pair("ExtendItemCode", ColumnField(25, type = "SMInt", maxLength =  0)), 
    Pair("BarcodeTypeOfEanData", ColumnField(26, type = "SMInt", maxLength =  1)), 
    Pair("RightSideDataOfEanData", ColumnField(27, type = "SMInt", maxLength =  1)), 
    Pair("MGNo", ColumnField(28, type = "SMInt", maxLength =  6)), 
    Pair("Cost", ColumnField(29, type = "SMInt", maxLength =  6)), 
    Pair("SellByDate", ColumnField(30, type = "SMInt", maxLength =  3)), 
    Pair("SellByTime", ColumnField(31, type = "SMInt", maxLength =  4)), 
    Pair("UsedByDate", ColumnField(32, type = "SMInt", maxLength =  3)), 
    Pair("PackedDate", ColumnField(33, type = "SMInt", maxLength =  3)), 
    Pair("PackedTime", ColumnField(34, type = "SMInt", maxLength =  4)), 
    Pair("ProductionDate", ColumnField(35, type = "SMInt", maxLength =  6)), 
    Pair("PLUTare", ColumnField(36, type = "SMInt", maxLength =  4)), 
    Pair("Quantity", ColumnField(37, type = "SMInt", maxLength =  4)), 
    Pair("QuantitySymbol", ColumnField(38, type = "SMInt", maxLength =  2)), 
    Pair("TaxNo", ColumnField(39, type = "SMInt", maxLength =  1)), 
    Pair("PTare", ColumnField(40, type = "SMInt", maxLength =  4)), 
    Pair("ImageNo1", ColumnField(41, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo2", ColumnField(42, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo3", ColumnField(43, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo4", ColumnField(44, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo5", ColumnField(45, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo6", ColumnField(46, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo7", ColumnField(47, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo8", ColumnField(48, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo9", ColumnField(49, type = "SMInt", maxLength =  2)), 
    Pair("ImageNo10", ColumnField(50, type = "SMInt", maxLength =  2)), 
    Pair("SpecialMessageNo", ColumnField(51, type = "SMInt", maxLength =  6)), 
    Pair("IngredientNo", ColumnField(52, type = "SMInt", maxLength =  6)), 
    Pair("PlaceNo", ColumnField(53, type = "SMInt", maxLength =  6)), 
    Pair("SecondPrice", ColumnField(54, type = "SMInt", maxLength =  6)), 
    Pair("CoupledPLUNo", ColumnField(55, type = "SMInt", maxLength =  6)), 
    Pair("CustomerDiscount", ColumnField(56, type = "SMInt", maxLength =  6)), 
    Pair("TraceabilityNo", ColumnField(57, type = "SMInt", maxLength =  6)), 
    Pair("LinkedStorageTemperatureNo", ColumnField(58, type = "SMInt", maxLength =  6)), 
    Pair("TextNo1", ColumnField(59, type = "SMInt", maxLength =  6)), 
    Pair("TextNo2", ColumnField(60, type = "SMInt", maxLength =  6)), 
    Pair("TextNo3", ColumnField(61, type = "SMInt", maxLength =  6)), 
    Pair("TextNo4", ColumnField(62, type = "SMInt", maxLength =  6)), 
    Pair("TextNo5", ColumnField(63, type = "SMInt", maxLength =  6)), 
    Pair("TextNo6", ColumnField(64, type = "SMInt", maxLength =  6)), 
    Pair("TextNo7", ColumnField(65, type = "SMInt", maxLength =  6)), 
    Pair("TextNo8", ColumnField(66, type = "SMInt", maxLength =  6)), 
    Pair("TextNo9", ColumnField(67, type = "SMInt", maxLength =  6)), 
    Pair("TextNo10", ColumnField(68, type = "SMInt", maxLength =  6)), 
    Pair("TextNo11", ColumnField(69, type = "SMInt", maxLength =  6)), 
    Pair("TextNo12", ColumnField(70, type = "SMInt", maxLength =  6)), 
    Pair("TextNo13", ColumnField(71, type = "SMInt", maxLength =  6)), 
    Pair("TextNo14", ColumnField(72, type = "SMInt", maxLength =  6)), 
    Pair("TextNo15", ColumnField(73, type = "SMInt", maxLength =  6)), 
    Pair("TextNo16", ColumnField(74, type = "SMInt", maxLength =  6)), 
    Pair("StepDiscountStartDate", ColumnField(75, type = "SMInt", maxLength =  6)), 
    Pair("StepDiscountStartTime", ColumnField(76, type = "SMInt", maxLength =  4)), 
    Pair("StepDiscountEndDate", ColumnField(77, type = "SMInt", maxLength =  6)), 
    Pair("StepDiscountEndTime", ColumnField(78, type = "SMInt", maxLength =  4)), 
    Pair("StepDiscountPoint1", ColumnField(79, type = "SMInt", maxLength =  6)), 
    Pair("StepDiscountValue1", ColumnField(80, type = "SMInt", maxLength =  6)), 
    Pair("StepDiscountPoint2", ColumnField(81, type = "SMInt", maxLength =  6)), 
    Pair("StepDiscountValue2", ColumnField(82, type = "SMInt", maxLength =  6)), 
    Pair("StepDiscountType", ColumnField(83, type = "SMInt", maxLength =  2)), 
    Pair("TypeOfMarkdown", ColumnField(84, type = "SMInt", maxLength =  1)), 
    Pair("FlagForSunday", ColumnField(85, type = "SMText", maxLength =  1)), 
    Pair("FlagForMonday", ColumnField(86, type = "SMText", maxLength =  1)), 
    Pair("FlagForTuesday", ColumnField(87, type = "SMText", maxLength =  1)), 
    Pair("FlagForWednesday", ColumnField(88, type = "SMText", maxLength =  1)), 
    Pair("FlagForThursday", ColumnField(89, type = "SMText", maxLength =  1)), 
    Pair("FlagForFriday", ColumnField(90, type = "SMText", maxLength =  1)), 
    Pair("FlagForSaturday", ColumnField(91, type = "SMText", maxLength =  1)), 
    Pair("PackagingIndicator", ColumnField(92, type = "SMInt", maxLength =  1)), 
    Pair("Multibarcode1No", ColumnField(93, type = "SMInt", maxLength =  6)), 
    Pair("Multibarcode2No", ColumnField(94, type = "SMInt", maxLength =  6)), 
    Pair("TotalMultibarcode1No", ColumnField(95, type = "SMInt", maxLength =  6)), 
    Pair("TotalMultibarcode2No", ColumnField(96, type = "SMInt", maxLength =  6)), 
    Pair("LinkedNutrition", ColumnField(97, type = "SMInt", maxLength =  6)), 
    Pair("PluUCCEanPrefix", ColumnField(98, type = "SMInt", maxLength =  8)), 
    Pair("PLUSerialNumber", ColumnField(99, type = "SMInt", maxLength =  8)), 
    Pair("IndiaCODE128ExtentItemCode", ColumnField(100, type = "SMInt", maxLength =  5)), 
    Pair("IndiaCODE128BarcodeHead", ColumnField(101, type = "SMText", maxLength =  6)), 
    Pair("CommodityFont1", ColumnField(102, type = "SMInt", maxLength =  2)), 
    Pair("CommodityName1", ColumnField(103, type = "SMText", maxLength =  100)), 
    Pair("CommodityFont2", ColumnField(104, type = "SMInt", maxLength =  2)), 
    Pair("CommodityName2", ColumnField(105, type = "SMText", maxLength =  100)), 
    Pair("CommodityFont3", ColumnField(106, type = "SMInt", maxLength =  2)), 
    Pair("CommodityName3", ColumnField(107, type = "SMText", maxLength =  100)), 
    Pair("CommodityFont4", ColumnField(108, type = "SMInt", maxLength =  2)), 
    Pair("CommodityName4", ColumnField(109, type = "SMText", maxLength =  100)), 
    Pair("AdvertisementNo", ColumnField(110, type = "SMInt", maxLength =  6)), 
    Pair("FlexinutritionNo", ColumnField(111, type = "SMInt", maxLength =  6)), 
    Pair("FlagForUnitPriceLimit", ColumnField(112, type = "SMInt", maxLength =  1)), 
    Pair("UnitPriceLowerLimit", ColumnField(113, type = "SMInt", maxLength =  6)), 
    Pair("UnitPriceUpperLimit", ColumnField(114, type = "SMInt", maxLength =  6)), 
    Pair("DiscountPriceImage1", ColumnField(115, type = "SMInt", maxLength =  2)), 
    Pair("DiscountPriceImage2", ColumnField(116, type = "SMInt", maxLength =  2)), 
    Pair("ProductionTime", ColumnField(117, type = "SMInt", maxLength =  4)) 
)



/**
 * Columns 1, 2 and 5 are declared. No entry names column 3 or 4, so DeptName is at column 5, not
 * 3. Anyone who adds fields here has to choose numbers with that gap in mind. Code carries the
 * extra 1, and DeptName is text of up to 16, the same as MGName in mainGroupLayout.
 */
val deptLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("DeptName", ColumnField(5, type = "SMText", maxLength =  16)) 
)



/**
 * Six columns, none of which carries the extra positional 1, not even PageNo or KeyNo. PageNo is
 * one wide and KeyNo three wide. SwitchNo and ValueKeyValue are the widest fields at 8. DeleteFlag
 * sits at column 3 instead of column 2, so the columns follow the field order here, not the usual
 * Code-then-DeleteFlag order.
 */
val pageKeyLayout = mapOf(
    Pair("PageNo", ColumnField(1, type = "SMInt", maxLength =  1)), 
    Pair("KeyNo", ColumnField(2, type = "SMInt", maxLength =  3)), 
    Pair("DeleteFlag", ColumnField(3, type = "SMText", maxLength =  1)), 
    Pair("SwitchNo", ColumnField(4, type = "SMInt", maxLength =  8)), 
    Pair("Status", ColumnField(5, type = "SMInt", maxLength =  3)), 
    Pair("ValueKeyValue", ColumnField(6, type = "SMInt", maxLength =  8)) 
)



/**
 * No field carries the extra 1. Columns 7 to 36 are six groups (Daily, Term, PPKDaily, PPKTerm,
 * DiscountDaily, DiscountTerm), each with five metrics in the order Quantity, Weight,
 * ActuralPrice, PlannedPrice, Profit, all eleven wide. The column is 7 + 5×group + metric. For
 * example, TotalPPKTermWeight is group 3, metric 1, giving 7 + 15 + 1 = 23. The price keys are
 * spelled Actural here, unlike the Actual spelling in deptTotalLayout and mgTotalLayout.
 */
val pluTotalLayout = mapOf(
    Pair("PLUNo", ColumnField(1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("Date", ColumnField(3, type = "SMInt", maxLength =  6)), 
    Pair("Time", ColumnField(4, type = "SMInt", maxLength =  4)), 
    Pair("MachineCode", ColumnField(5, type = "SMInt", maxLength =  6)), 
    Pair("MGNo", ColumnField(6, type = "SMInt", maxLength =  6)), 
    Pair("TotalDailyQuantity", ColumnField(7, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyWeight", ColumnField(8, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyActuralPrice", ColumnField(9, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyPlannedPrice", ColumnField(10, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyProfit", ColumnField(11, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermQuantity", ColumnField(12, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermWeight", ColumnField(13, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermActuralPrice", ColumnField(14, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermPlannedPrice", ColumnField(15, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermProfit", ColumnField(16, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKDailyQuantity", ColumnField(17, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKDailyWeight", ColumnField(18, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKDailyActuralPrice", ColumnField(19, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKDailyPlannedPrice", ColumnField(20, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKDailyProfit", ColumnField(21, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKTermQuantity", ColumnField(22, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKTermWeight", ColumnField(23, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKTermActuralPrice", ColumnField(24, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKTermPlannedPrice", ColumnField(25, type = "SMInt", maxLength =  11)), 
    Pair("TotalPPKTermProfit", ColumnField(26, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountDailyQuantity", ColumnField(27, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountDailyWeight", ColumnField(28, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountDailyActuralPrice", ColumnField(29, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountDailyPlannedPrice", ColumnField(30, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountDailyProfit", ColumnField(31, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountTermQuantity", ColumnField(32, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountTermWeight", ColumnField(33, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountTermActuralPrice", ColumnField(34, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountTermPlannedPrice", ColumnField(35, type = "SMInt", maxLength =  11)), 
    Pair("TotalDiscountTermProfit", ColumnField(36, type = "SMInt", maxLength =  11)), 
    Pair("LastActDate", ColumnField(37, type = "SMInt", maxLength =  6)) 
)



/**
 * Eighteen columns. Code is seven wide, one wider than PLUNo at column 5, and is the only field
 * with the extra 1. The amount fields UnitPrice through AfterUnitPrice (columns 6 to 11) are each
 * eleven wide. PLUEANdata is text of up to 12, PLUCommodityName up to 48 and
 * TraceabilityReferenceCode up to 20. ClerkNo is two wide, the same as ClerkNo in
 * receiptHeaderLayout.
 */
val pluSalesLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  7)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("Date", ColumnField(3, type = "SMInt", maxLength =  6)), 
    Pair("Time", ColumnField(4, type = "SMInt", maxLength =  4)), 
    Pair("PLUNo", ColumnField(5, type = "SMInt", maxLength =  6)), 
    Pair("UnitPrice", ColumnField(6, type = "SMInt", maxLength =  11)), 
    Pair("Weight", ColumnField(7, type = "SMInt", maxLength =  11)), 
    Pair("Quantity", ColumnField(8, type = "SMInt", maxLength =  11)), 
    Pair("TotalPrice", ColumnField(9, type = "SMInt", maxLength =  11)), 
    Pair("BeforeUnitPrice", ColumnField(10, type = "SMInt", maxLength =  11)), 
    Pair("AfterUnitPrice", ColumnField(11, type = "SMInt", maxLength =  11)), 
    Pair("PLUEANdata", ColumnField(12, type = "SMText", maxLength =  12)), 
    Pair("PLUCommodityName", ColumnField(13, type = "SMText", maxLength =  48)), 
    Pair("BasketNo", ColumnField(14, type = "SMInt", maxLength =  4)), 
    Pair("MGNo", ColumnField(15, type = "SMInt", maxLength =  6)), 
    Pair("ProcessMode", ColumnField(16, type = "SMInt", maxLength =  1)), 
    Pair("TraceabilityReferenceCode", ColumnField(17, type = "SMText", maxLength =  20)), 
    Pair("ClerkNo", ColumnField(18, type = "SMInt", maxLength =  2)) 
)



/**
 * Fifty-two columns. The extra 1 is on ReceiptNo (4) and TransactionNo (5), not on column 1.
 * DeleteFlag at column 6 is SMInt, while most tables type it SMText. Columns 30 to 52 repeat
 * traceLayout columns 3 to 25 in the same order and widths, offset by 27. For example, traceLayout
 * Weight at 9 appears here at 36, six wide in both tables. Any edit to one of these blocks should
 * keep the other in step.
 */
val receiptTotalLayout = mapOf(
    Pair("Mode", ColumnField(1, type = "SMInt", maxLength =  1)), 
    Pair("Node", ColumnField(2, type = "SMInt", maxLength =  2)), 
    Pair("FlagOfOffLine", ColumnField(3, type = "SMInt", maxLength =  1)), 
    Pair("ReceiptNo", ColumnField(4, 1, type = "SMInt", maxLength =  7)), 
    Pair("TransactionNo", ColumnField(5, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(6, type = "SMInt", maxLength =  1)), 
    Pair("FileID", ColumnField(7, type = "SMText", maxLength =  2)), 
    Pair("IPAddressTail", ColumnField(8, type = "SMInt", maxLength =  3)), 
    Pair("TaxRateNo", ColumnField(9, type = "SMInt", maxLength =  1)), 
    Pair("PercentDiscountRate", ColumnField(10, type = "SMInt", maxLength =  8)), 
    Pair("DiscountAmount", ColumnField(11, type = "SMInt", maxLength =  8)), 
    Pair("PLUNo", ColumnField(12, type = "SMInt", maxLength =  8)), 
    Pair("WeightQuantity", ColumnField(13, type = "SMInt", maxLength =  8)), 
    Pair("Tare", ColumnField(14, type = "SMInt", maxLength =  8)), 
    Pair("UnitPriceAfterDiscount", ColumnField(15, type = "SMInt", maxLength =  8)), 
    Pair("OriginalUnitPrice", ColumnField(16, type = "SMInt", maxLength =  8)), 
    Pair("PriceBeforeSubtotalDiscount", ColumnField(17, type = "SMInt", maxLength =  8)), 
    Pair("PLUDiscountType", ColumnField(18, type = "SMInt", maxLength =  8)), 
    Pair("FlagOfDiscount", ColumnField(19, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfPerDiscount", ColumnField(20, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfItem", ColumnField(21, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfRefundItem", ColumnField(22, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfSubtotal", ColumnField(23, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfCorrect", ColumnField(24, type = "SMInt", maxLength =  1)), 
    Pair("FlagofVoid", ColumnField(25, type = "SMInt", maxLength =  1)), 
    Pair("FlagofUnit", ColumnField(26, type = "SMInt", maxLength =  1)), 
    Pair("FlagofPriceBase", ColumnField(27, type = "SMInt", maxLength =  1)), 
    Pair("MemberShipNo", ColumnField(28, type = "SMInt", maxLength =  8)), 
    Pair("TraceabilityNo", ColumnField(29, type = "SMInt", maxLength =  6)), 
    Pair("ReferenceType", ColumnField(30, type = "SMInt", maxLength =  1)), 
    Pair("ReferenceDate", ColumnField(31, type = "SMInt", maxLength =  6)), 
    Pair("ReferenceCode", ColumnField(32, type = "SMText", maxLength =  20)), 
    Pair("LotNumber", ColumnField(33, type = "SMText", maxLength =  30)), 
    Pair("TraceLink", ColumnField(34, type = "SMInt", maxLength =  4)), 
    Pair("EatDate", ColumnField(35, type = "SMInt", maxLength =  6)), 
    Pair("Weight", ColumnField(36, type = "SMInt", maxLength =  6)), 
    Pair("BornCountryNo", ColumnField(37, type = "SMInt", maxLength =  4)), 
    Pair("FattenCountryNo", ColumnField(38, type = "SMInt", maxLength =  4)), 
    Pair("SlaughterHouseNo", ColumnField(39, type = "SMInt", maxLength =  6)), 
    Pair("SlaughterCountryNo", ColumnField(40, type = "SMInt", maxLength =  4)), 
    Pair("CuttingHallNo", ColumnField(41, type = "SMInt", maxLength =  6)), 
    Pair("CuttingCountryNo", ColumnField(42, type = "SMInt", maxLength =  4)), 
    Pair("CountryNoOfOrigin", ColumnField(43, type = "SMInt", maxLength =  6)), 
    Pair("KindNo", ColumnField(44, type = "SMInt", maxLength =  6)), 
    Pair("CategoryNo", ColumnField(45, type = "SMInt", maxLength =  6)), 
    Pair("BreedNo", ColumnField(46, type = "SMInt", maxLength =  6)), 
    Pair("GTIN", ColumnField(47, type = "SMText", maxLength =  14)), 
    Pair("ContactRef", ColumnField(48, type = "SMText", maxLength =  10)), 
    Pair("SupplierCode", ColumnField(49, type = "SMText", maxLength =  30)), 
    Pair("SupplierName", ColumnField(50, type = "SMText", maxLength =  30)), 
    Pair("SupplierAddr1", ColumnField(51, type = "SMText", maxLength =  30)), 
    Pair("SupplierAddr2", ColumnField(52, type = "SMText", maxLength =  30)) 
)



/**
 * Thirty columns. Mode, Node, FlagOfOffLine and ReceiptNo occupy columns 1 to 4 with the same
 * widths as in receiptTotalLayout, and ReceiptNo again carries the extra 1. DeleteFlag here is
 * SMText, whereas in receiptTotalLayout it is SMInt. The key IPaddressTail differs in case from
 * IPAddressTail there. Totals at 13 to 29 are each eleven wide, and MemberShipNo is eight wide in
 * both tables.
 */
val receiptHeaderLayout = mapOf(
    Pair("Mode", ColumnField(1, type = "SMInt", maxLength =  1)), 
    Pair("Node", ColumnField(2, type = "SMInt", maxLength =  2)), 
    Pair("FlagOfOffLine", ColumnField(3, type = "SMInt", maxLength =  1)), 
    Pair("ReceiptNo", ColumnField(4, 1, type = "SMInt", maxLength =  7)), 
    Pair("DeleteFlag", ColumnField(5, type = "SMText", maxLength =  1)), 
    Pair("FileID", ColumnField(6, type = "SMText", maxLength =  2)), 
    Pair("Date", ColumnField(7, type = "SMInt", maxLength =  6)), 
    Pair("Time", ColumnField(8, type = "SMInt", maxLength =  4)), 
    Pair("MachineCode", ColumnField(9, type = "SMInt", maxLength =  4)), 
    Pair("ClerkNo", ColumnField(10, type = "SMInt", maxLength =  2)), 
    Pair("IPaddressTail", ColumnField(11, type = "SMInt", maxLength =  3)), 
    Pair("TransactionNumber", ColumnField(12, type = "SMInt", maxLength =  2)), 
    Pair("TotalAmountOfAddOnTax", ColumnField(13, type = "SMInt", maxLength =  11)), 
    Pair("TotalAmountOfVATTax", ColumnField(14, type = "SMInt", maxLength =  11)), 
    Pair("TotalWeight", ColumnField(15, type = "SMInt", maxLength =  11)), 
    Pair("TotalQuantity", ColumnField(16, type = "SMInt", maxLength =  11)), 
    Pair("TotalAmount", ColumnField(17, type = "SMInt", maxLength =  11)), 
    Pair("TotalFinalAmount", ColumnField(18, type = "SMInt", maxLength =  11)), 
    Pair("TotalRoundingAmount", ColumnField(19, type = "SMInt", maxLength =  11)), 
    Pair("TotalEUROfinalAmount", ColumnField(20, type = "SMInt", maxLength =  11)), 
    Pair("TotalValueOfCash", ColumnField(21, type = "SMInt", maxLength =  11)), 
    Pair("TotalValueOfCredit", ColumnField(22, type = "SMInt", maxLength =  11)), 
    Pair("TotalChangeAmount", ColumnField(23, type = "SMInt", maxLength =  11)), 
    Pair("TotalEUROTender", ColumnField(24, type = "SMInt", maxLength =  11)), 
    Pair("TotalChequeAmount", ColumnField(25, type = "SMInt", maxLength =  11)), 
    Pair("TotalVoucherAmount", ColumnField(26, type = "SMInt", maxLength =  11)), 
    Pair("TotalCardAmount", ColumnField(27, type = "SMInt", maxLength =  11)), 
    Pair("TotalPayoutAmount", ColumnField(28, type = "SMInt", maxLength =  11)), 
    Pair("TotalAmountWithoutChange", ColumnField(29, type = "SMInt", maxLength =  11)), 
    Pair("MemberShipNo", ColumnField(30, type = "SMInt", maxLength =  8)) 
)



/**
 * No field carries the extra 1, and DeleteFlag is SMInt. Columns 6 to 29 are four groups (Daily,
 * Monthly, Term, LastMonth) of six metrics each: Customer, Quantity, Weight, ActualPrice,
 * PlannedPrice, Profit. The column is 6 + 6×group + metric. For example, TotalLastMonthWeight is
 * group 3, metric 2, giving 6 + 18 + 2 = 26. LastActDate closes the record at column 30, six wide.
 */
val deptTotalLayout = mapOf(
    Pair("DeptCode", ColumnField(1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMInt", maxLength =  1)), 
    Pair("Date", ColumnField(3, type = "SMInt", maxLength =  6)), 
    Pair("Time", ColumnField(4, type = "SMInt", maxLength =  4)), 
    Pair("MachineCode", ColumnField(5, type = "SMInt", maxLength =  6)), 
    Pair("TotalDailyCustomer", ColumnField(6, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyQuantity", ColumnField(7, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyWeight", ColumnField(8, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyActualPrice", ColumnField(9, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyPlannedPrice", ColumnField(10, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyProfit", ColumnField(11, type = "SMInt", maxLength =  11)), 
    Pair("TotalMonthlyCustomer", ColumnField(12, type = "SMInt", maxLength =  11)), 
    Pair("TotalMonthlyQuantity", ColumnField(13, type = "SMInt", maxLength =  11)), 
    Pair("TotalMonthlyWeight", ColumnField(14, type = "SMInt", maxLength =  11)), 
    Pair("TotalMonthlyActualPrice", ColumnField(15, type = "SMInt", maxLength =  11)), 
    Pair("TotalMonthlyPlannedPrice", ColumnField(16, type = "SMInt", maxLength =  11)), 
    Pair("TotalMonthlyProfit", ColumnField(17, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermCustomer", ColumnField(18, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermQuantity", ColumnField(19, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermWeight", ColumnField(20, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermActualPrice", ColumnField(21, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermPlannedPrice", ColumnField(22, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermProfit", ColumnField(23, type = "SMInt", maxLength =  11)), 
    Pair("TotalLastMonthCustomer", ColumnField(24, type = "SMInt", maxLength =  11)), 
    Pair("TotalLastMonthQuantity", ColumnField(25, type = "SMInt", maxLength =  11)), 
    Pair("TotalLastMonthWeight", ColumnField(26, type = "SMInt", maxLength =  11)), 
    Pair("TotalLastMonthActualPrice", ColumnField(27, type = "SMInt", maxLength =  11)), 
    Pair("TotalLastMonthPlannedPrice", ColumnField(28, type = "SMInt", maxLength =  11)), 
    Pair("TotalLastMonthProfit", ColumnField(29, type = "SMInt", maxLength =  11)), 
    Pair("LastActDate", ColumnField(30, type = "SMInt", maxLength =  6)) 
)



/**
 * No field carries the extra 1. LinkedDepartmentNo at column 6 is six wide. Columns 7 to 24 are
 * two groups (Daily, Term) of nine metrics each: Customer, Quantity, Weight, ActualPrice,
 * PlannedPrice, Profit, DiscountPrice, NoOfRefund, RefundPrice. The column is 7 + 9×group +
 * metric. For example, TotalTermRefundPrice is group 1, metric 8, giving 7 + 9 + 8 = 24.
 * LastActDate is at column 25.
 */
val mgTotalLayout = mapOf(
    Pair("MGCode", ColumnField(1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("Date", ColumnField(3, type = "SMInt", maxLength =  6)), 
    Pair("Time", ColumnField(4, type = "SMInt", maxLength =  4)), 
    Pair("MachineCode", ColumnField(5, type = "SMInt", maxLength =  6)), 
    Pair("LinkedDepartmentNo", ColumnField(6, type = "SMInt", maxLength =  6)), 
    Pair("TotalDailyCustomer", ColumnField(7, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyQuantity", ColumnField(8, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyWeight", ColumnField(9, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyActualPrice", ColumnField(10, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyPlannedPrice", ColumnField(11, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyProfit", ColumnField(12, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyDiscountPrice", ColumnField(13, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyNoOfRefund", ColumnField(14, type = "SMInt", maxLength =  11)), 
    Pair("TotalDailyRefundPrice", ColumnField(15, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermCustomer", ColumnField(16, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermQuantity", ColumnField(17, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermWeight", ColumnField(18, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermActualPrice", ColumnField(19, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermPlannedPrice", ColumnField(20, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermProfit", ColumnField(21, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermDiscountPrice", ColumnField(22, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermNoOfRefund", ColumnField(23, type = "SMInt", maxLength =  11)), 
    Pair("TotalTermRefundPrice", ColumnField(24, type = "SMInt", maxLength =  11)), 
    Pair("LastActDate", ColumnField(25, type = "SMInt", maxLength =  6)) 
)



/**
 * Twenty-seven columns with Code carrying the extra 1. Columns 3 to 25 have the same names, types
 * and widths as receiptTotalLayout columns 30 to 52. For example, GTIN is at 20 here and at 47
 * there, text fourteen wide in both. TraceBarcodeNo and TraceTextNo at 26 and 27 exist only in
 * this table. The country fields are four wide, and the house, hall and origin numbers are six
 * wide.
 */
val traceLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("ReferenceType", ColumnField(3, type = "SMInt", maxLength =  1)), 
    Pair("ReferenceDate", ColumnField(4, type = "SMInt", maxLength =  6)), 
    Pair("ReferenceCode", ColumnField(5, type = "SMText", maxLength =  20)), 
    Pair("LotNumber", ColumnField(6, type = "SMText", maxLength =  30)), 
    Pair("TraceLink", ColumnField(7, type = "SMInt", maxLength =  4)), 
    Pair("EatDate", ColumnField(8, type = "SMInt", maxLength =  6)), 
    Pair("Weight", ColumnField(9, type = "SMInt", maxLength =  6)), 
    Pair("BornCountryNo", ColumnField(10, type = "SMInt", maxLength =  4)), 
    Pair("FattenCountryNo", ColumnField(11, type = "SMInt", maxLength =  4)), 
    Pair("SlaughterHouseNo", ColumnField(12, type = "SMInt", maxLength =  6)), 
    Pair("SlaughterCountryNo", ColumnField(13, type = "SMInt", maxLength =  4)), 
    Pair("CuttingHallNo", ColumnField(14, type = "SMInt", maxLength =  6)), 
    Pair("CuttingCountryNo", ColumnField(15, type = "SMInt", maxLength =  4)), 
    Pair("CountryNoOfOrigin", ColumnField(16, type = "SMInt", maxLength =  6)), 
    Pair("KindNo", ColumnField(17, type = "SMInt", maxLength =  6)), 
    Pair("CategoryNo", ColumnField(18, type = "SMInt", maxLength =  6)), 
    Pair("BreedNo", ColumnField(19, type = "SMInt", maxLength =  6)), 
    Pair("GTIN", ColumnField(20, type = "SMText", maxLength =  14)), 
    Pair("ContactRef", ColumnField(21, type = "SMText", maxLength =  10)), 
    Pair("SupplierCode", ColumnField(22, type = "SMText", maxLength =  30)), 
    Pair("SupplierName", ColumnField(23, type = "SMText", maxLength =  30)), 
    Pair("SupplierAddr1", ColumnField(24, type = "SMText", maxLength =  30)), 
    Pair("SupplierAddr2", ColumnField(25, type = "SMText", maxLength =  30)), 
    Pair("TraceBarcodeNo", ColumnField(26, type = "SMInt", maxLength =  6)), 
    Pair("TraceTextNo", ColumnField(27, type = "SMInt", maxLength =  6)) 
)



/**
 * Three columns: a six-wide Code with the extra 1, a one-character DeleteFlag and a single text
 * Data field. Data's maxLength of 1111 is the second widest in the file, after imageLayout's Data.
 * Because the whole payload is one field, any splitting or joining of the content is outside this
 * table.
 */
val dataLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("Data", ColumnField(3, type = "SMText", maxLength =  1111)) 
)



/**
 * Same five-column, multi-line shape as placeLayout, with Code, LineNo and DeleteFlag carrying the
 * extra 1. Column 4 is named TraceabilityTextFlag and column 5 is Data, text of up to 100. The
 * name Data also appears in dataLayout, imageLayout and others with different widths, so the width
 * depends on which table the lookup goes through.
 */
val traceTextLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("LineNo", ColumnField(2, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(3, 1, type = "SMText", maxLength =  1)), 
    Pair("TraceabilityTextFlag", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("Data", ColumnField(5, type = "SMText", maxLength =  100)) 
)



/**
 * Six columns. MultiBarcodeType is one wide and BarcodeType two wide. Data is text of up to 48,
 * the same width as PLUCommodityName in pluSalesLayout. Link2DBarcodeTextNo is six wide, like the
 * other record-number links in these tables. Only Code carries the extra 1.
 */
val multiBarcodeLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("MultiBarcodeType", ColumnField(3, type = "SMInt", maxLength =  1)), 
    Pair("BarcodeType", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("Data", ColumnField(5, type = "SMText", maxLength =  48)), 
    Pair("Link2DBarcodeTextNo", ColumnField(6, type = "SMInt", maxLength =  6)) 
)



/**
 * Four columns. ImageBytesPerHorizontalLine is an SMInt up to three wide, and Data is text with
 * maxLength 4032, the largest width in the file. Only Code carries the extra 1. The image content
 * travels as one text field, so any row splitting by the per-line byte count happens outside this
 * table.
 */
val imageLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("ImageBytesPerHorizontalLine", ColumnField(3, type = "SMInt", maxLength =  3)), 
    Pair("Data", ColumnField(4, type = "SMText", maxLength =  4032)) 
)



/**
 * Same five-column shape as placeLayout, with Code, LineNo and DeleteFlag carrying the extra 1 and
 * Data as text of up to 100. TextFlag at column 4 is given maxLength 0, while the matching column
 * in the other multi-line tables is two wide.
 */
val textLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("LineNo", ColumnField(2, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(3, 1, type = "SMText", maxLength =  1)), 
    Pair("TextFlag", ColumnField(4, type = "SMInt", maxLength =  0)), 
    Pair("Data", ColumnField(5, type = "SMText", maxLength =  100)) 
)



/**
 * Five columns. Code is two wide and carries the extra 1, followed by a text DeleteFlag.
 * PrintFormatWidth is two wide, PrintFormatHeight three wide and PrintFormatAngle a single digit,
 * so a height can hold a value one digit longer than a width.
 */
val printFormatLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("PrintFormatWidth", ColumnField(3, type = "SMInt", maxLength =  2)), 
    Pair("PrintFormatHeight", ColumnField(4, type = "SMInt", maxLength =  3)), 
    Pair("PrintFormatAngle", ColumnField(5, type = "SMInt", maxLength =  1)) 
)



/**
 * Nineteen columns keyed by a two-wide Code that carries the extra 1. FieldCode is three wide,
 * enough for every value in labelFieldCodes, the largest of which is 974. DeleteFlag sits at
 * column 5, after FieldCode, YPosition and LabelType. Y positions are three wide and X positions
 * two wide. LinkedFileSource has maxLength 0.
 */
val labelFieldLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  2)), 
    Pair("FieldCode", ColumnField(2, type = "SMInt", maxLength =  3)), 
    Pair("YPosition", ColumnField(3, type = "SMInt", maxLength =  3)), 
    Pair("LabelType", ColumnField(4, type = "SMInt", maxLength =  1)), 
    Pair("DeleteFlag", ColumnField(5, type = "SMText", maxLength =  1)), 
    Pair("XPosition", ColumnField(6, type = "SMInt", maxLength =  2)), 
    Pair("Angle", ColumnField(7, type = "SMInt", maxLength =  1)), 
    Pair("PrintStatus", ColumnField(8, type = "SMInt", maxLength =  1)), 
    Pair("CharacterSize", ColumnField(9, type = "SMInt", maxLength =  2)), 
    Pair("Width", ColumnField(10, type = "SMInt", maxLength =  3)), 
    Pair("Height", ColumnField(11, type = "SMInt", maxLength =  3)), 
    Pair("Thinkness", ColumnField(12, type = "SMInt", maxLength =  1)), 
    Pair("X1Position", ColumnField(13, type = "SMInt", maxLength =  2)), 
    Pair("Y1Position", ColumnField(14, type = "SMInt", maxLength =  3)), 
    Pair("LinkedFileNo", ColumnField(15, type = "SMInt", maxLength =  6)), 
    Pair("LinkedFileSource", ColumnField(16, type = "SMInt", maxLength =  0)), 
    Pair("CharacterSizex2x4", ColumnField(17, type = "SMInt", maxLength =  1)), 
    Pair("CentType", ColumnField(18, type = "SMInt", maxLength =  1)), 
    Pair("AutoSizing", ColumnField(19, type = "SMInt", maxLength =  1)) 
)



/**
 * Sixteen columns. Code is one wide and carries the extra 1. Every field after DeleteFlag is an
 * SMInt of width 1, except ItemCodeDigitNumber, which is two wide. The paired ProgramData1 and
 * ProgramData2 settings for digit count, type and shift sit at 5 and 6, 11 and 12, and 13 and 14.
 */
val barcodeSettingLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  1)), 
    Pair("DeleteFlag", ColumnField(2, type = "SMText", maxLength =  1)), 
    Pair("FlagType", ColumnField(3, type = "SMInt", maxLength =  1)), 
    Pair("ItemCodeDigitNumber", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("ProgramData1DigitNumber", ColumnField(5, type = "SMInt", maxLength =  1)), 
    Pair("ProgramData2DigitNumber", ColumnField(6, type = "SMInt", maxLength =  1)), 
    Pair("FlexibarcodeDigitNumber", ColumnField(7, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfMiddleCheckDigit", ColumnField(8, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfLastCheckDigit", ColumnField(9, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfBarcodeType", ColumnField(10, type = "SMInt", maxLength =  1)), 
    Pair("ProgramData1Type", ColumnField(11, type = "SMInt", maxLength =  1)), 
    Pair("ProgramData2Type", ColumnField(12, type = "SMInt", maxLength =  1)), 
    Pair("ProgramData1Shift", ColumnField(13, type = "SMInt", maxLength =  1)), 
    Pair("ProgramData2Shift", ColumnField(14, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfIndiaCode128", ColumnField(15, type = "SMInt", maxLength =  1)), 
    Pair("FlagOfIndiaCode128LastByte", ColumnField(16, type = "SMInt", maxLength =  1)) 
)



/**
 * flagLayout, flagLineLayout and dataLineLayout hold the same five entries with the same column
 * numbers, types and widths. They are three separate maps, so an edit to one has to be repeated in
 * the others to keep them alike. Code, LineNo and DeleteFlag carry the extra 1. Flag is two wide,
 * and Data is text of up to 100.
 */
val flagLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("LineNo", ColumnField(2, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(3, 1, type = "SMText", maxLength =  1)), 
    Pair("Flag", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("Data", ColumnField(5, type = "SMText", maxLength =  100)) 
)



/**
 * Entry for entry the same as flagLayout and dataLineLayout. Flag is at column 4 and Data at
 * column 5, and the first three columns carry the extra 1.
 */
val flagLineLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("LineNo", ColumnField(2, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(3, 1, type = "SMText", maxLength =  1)), 
    Pair("Flag", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("Data", ColumnField(5, type = "SMText", maxLength =  100)) 
)



/**
 * Entry for entry the same as flagLayout and flagLineLayout. It is kept as its own map, so
 * widening Data or renaming Flag here leaves the other two unchanged.
 */
val dataLineLayout = mapOf(
    Pair("Code", ColumnField(1, 1, type = "SMInt", maxLength =  6)), 
    Pair("LineNo", ColumnField(2, 1, type = "SMInt", maxLength =  2)), 
    Pair("DeleteFlag", ColumnField(3, 1, type = "SMText", maxLength =  1)), 
    Pair("Flag", ColumnField(4, type = "SMInt", maxLength =  2)), 
    Pair("Data", ColumnField(5, type = "SMText", maxLength =  100)) 
)



/**
 * Uses the same five symbology names as barcodeCodes, so one name yields a pair of numbers. For
 * example, "QR" gives 3 here and 5 there. EAN128C and CODE128 both map to 2, so this map cannot be
 * inverted reliably: a value of 2 does not identify which name it came from.
 */
val ean128Codes = mapOf(
    Pair("EAN128A", 0), 
    Pair("EAN128B", 1), 
    Pair("EAN128C", 2), 
    Pair("CODE128", 2), 
    Pair("QR", 3) 
)



/**
 * EAN128A, EAN128B and EAN128C all map to 1, while CODE128 maps to 3 and QR to 5. A value here
 * therefore separates the three EAN128 variants from the others but not from each other. The
 * variant is recovered only through ean128Codes, where each of the three has its own value: 0, 1
 * or 2.
 */
val barcodeCodes = mapOf(
    Pair("EAN128A", 1), 
    Pair("EAN128B", 1), 
    Pair("EAN128C", 1), 
    Pair("CODE128", 3), 
    Pair("QR", 5) 
)



/**
 * Forty-one distinct names map to forty-one distinct numbers, so the map can be inverted one to
 * one. The numbers do not follow name order. G3 and G4 are 20 and 21 while G1 and G2 are 22 and
 * 23, B3 to B6 jump to 26–29, and the X keys sit at 80–84 with TX at 96. No key maps to 12 through
 * 15.
 */
val keyCodes = mapOf(
    Pair("S1", 0), 
    Pair("S2", 1), 
    Pair("S3", 2), 
    Pair("S4", 3), 
    Pair("S5", 4), 
    Pair("M1", 5), 
    Pair("M2", 6), 
    Pair("M3", 7), 
    Pair("M4", 8), 
    Pair("M5", 9), 
    Pair("X1", 80), 
    Pair("X2", 81), 
    Pair("X3", 82), 
    Pair("X4", 83), 
    Pair("X5", 84), 
    Pair("B1", 10), 
    Pair("B2", 11), 
    Pair("B3", 26), 
    Pair("B4", 27), 
    Pair("B5", 28), 
    Pair("B6", 29), 
    Pair("J1", 16), 
    Pair("J2", 17), 
    Pair("J3", 18), 
    Pair("J4", 19), 
    Pair("G1", 22), 
    Pair("G2", 23), 
    Pair("G3", 20), 
    Pair("G4", 21), 
    Pair("G5", 24), 
    Pair("G6", 25), 
    Pair("T1", 30), 
    Pair("T2", 31), 
    Pair("T3", 32), 
    Pair("TX", 96), 
    Pair("K1", 33), 
    Pair("K2", 34), 
    Pair("K3", 35), 
    Pair("K4", 36), 
    Pair("K5", 37), 
    Pair("K6", 38) 
)



/**
 * Twenty-five pairs but only twenty-two distinct keys. "F CCCCC XXXXXX CD", "FF CCC XXXXXXX CD"
 * and "CCCCCCC XXXXXX" each appear twice. mapOf keeps the last value for a repeated key at the
 * position where the key first appeared, so those keys look up to 23, 29 and 28, and get never
 * returns 7, 17 or 20. Matching is by exact string, including single spaces.
 */
val printFormatCodes = mapOf(
    Pair("FF CCCCC 0 XXXX CD", 3), 
    Pair("FF CCCCCC XXXX CD", 4), 
    Pair("FF CCCCC XXXXX CD", 5), 
    Pair("F CCCCCC XXXXX CD", 6), 
    Pair("F CCCCC XXXXXX CD", 7), 
    Pair("FF CCCCCCCCCC CD", 8), 
    Pair("FF CCCC XXXXXX CD", 9), 
    Pair("FF CCCCC CD", 10), 
    Pair("F CC XXXX CD", 11), 
    Pair("FF CCC XXXXXXX CD", 17), 
    Pair("FF CC XXXXXXXX CD", 18), 
    Pair("CCC WWWW PPPPP CD", 19), 
    Pair("CCCCCCC XXXXXX", 20), 
    Pair("FF CCCCC PCD XXXX CD", 21), 
    Pair("FF RRRRR XXXXX CD", 22), 
    Pair("F CCCCC XXXXXX CD", 23), 
    Pair("FFF CCCC PPPPP CD", 24), 
    Pair("FF CCCCC WWWWW CD", 25), 
    Pair("F CCCCC WWWWW 0 CD", 26), 
    Pair("FF CCCCCC WWWW CD", 27), 
    Pair("CCCCCCC XXXXXX", 28), 
    Pair("FF CCC XXXXXXX CD", 29), 
    Pair("F CCCCCCC WWWW CD", 30), 
    Pair("FF CC NNN PPPPP CD", 31), 
    Pair("FF C NNNN PPPPP CD", 32) 
)



/**
 * Twenty-six distinct patterns with values between 1 and 32. No pattern maps to 3, 4, 8, 9, 15 or
 * 18. Many numbers are also used by printFormatCodes for a longer pattern. For example, 5 is "FF
 * CCCCC XXXXX WWWWW CD" here but "FF CCCCC XXXXX CD" there. The key "NON   BARCODE" contains three
 * spaces, and a lookup must reproduce them exactly.
 */
val labelFormatCodes = mapOf(
    Pair("FF CCCCC XXXX WWWW CD", 1), 
    Pair("F CCCCCC XXXX WWWW CD", 2), 
    Pair("FF CCCCC XXXXX WWWWW CD", 5), 
    Pair("F CCCCCC XXXXX WWWWW CD", 6), 
    Pair("0F CCCCC XXXXXX WWWWWW CD", 7), 
    Pair("FF CCCCC CD", 10), 
    Pair("F CC XXXX WWWW CD", 11), 
    Pair("NON   BARCODE", 12), 
    Pair("FX CCCCC XXXX WWWW CD", 13), 
    Pair("0FX CCCCCC XXXX WWWW CD", 14), 
    Pair("0F CCCCC XXXXX WWWWW CD", 16), 
    Pair("FF CCC XXXXXXX WWWWWWW CD", 17), 
    Pair("0CCC WWWW PPPPP CD", 19), 
    Pair("CCCCCCC XXXXXXX", 20), 
    Pair("FF CCCCC PCD XXXX WWWW CD", 21), 
    Pair("FF RRRRR XXXXX WWWWW CD", 22), 
    Pair("F CCCCC XXXXXX WWWWW CD", 23), 
    Pair("FFF CCCC PPPPP WWWWW CD", 24), 
    Pair("FF CCCCC WWWWW PPPPP CD", 25), 
    Pair("F CCCCC WWWWW PPPPPP CD", 26), 
    Pair("FF CCCCCC WWWWW XXXX CD", 27), 
    Pair("CCCCCCC XXXXXXX WWWWWW", 28), 
    Pair("FF CCC XXXXXXX WWWWW CD", 29), 
    Pair("F CCCCCCC WWWW PPPPP CD", 30), 
    Pair("FF CC NNN PPPPP WWWWW CD", 31), 
    Pair("FF C NNNN PPPPP WWWWW CD", 32) 
)



/**
 * Every value is distinct, which lets labelNames reverse this map. Numbered groups use a base plus
 * an index: TEXT n is 259 + n, so "TEXT 7" gives 266, and IMAGE n is 489 + n. Nutrient entries run
 * from 901 to 974, each followed by its "%" entry at the next number: "Protein" is 917 and
 * "Protein %" is 918. Keys are case-sensitive and spaced exactly, so "PRICE (-TAX)" and "PRICE (+
 * TAX)" differ in more than the sign.
 */
val labelFieldCodes = mapOf(
    Pair("PLU NO", 1), 
    Pair("PRICE (-TAX)", 2), 
    Pair("UNIT PRICE", 3), 
    Pair("WEIGHT", 4), 
    Pair("QUANTITY", 5), 
    Pair("PACKED DATE", 6), 
    Pair("PACKED TIME", 7), 
    Pair("COMMODITY", 8), 
    Pair("QUANTITY UNIT", 9), 
    Pair("SELL DATE", 10), 
    Pair("SELL TIME", 11), 
    Pair("BARCODE", 12), 
    Pair("SHOP NAME", 13), 
    Pair("DISCOUNT VALUE", 14), 
    Pair("USED DATE", 15), 
    Pair("LOGO", 16), 
    Pair("MAIN GROUP CODE", 17), 
    Pair("DEPARTMENT CODE", 18), 
    Pair("SCALE NUMBER", 19), 
    Pair("INGREDIENT", 20), 
    Pair("SPECIAL MESSAGE", 21), 
    Pair("FRAME 1", 220), 
    Pair("FRAME 2", 221), 
    Pair("TARE", 24), 
    Pair("CLERK", 25), 
    Pair("TEXT 1", 260), 
    Pair("TEXT 2", 261), 
    Pair("TEXT 3", 262), 
    Pair("TEXT 4", 263), 
    Pair("TEXT 5", 264), 
    Pair("TEXT 6", 265), 
    Pair("TEXT 7", 266), 
    Pair("TEXT 8", 267), 
    Pair("TEXT 9", 268), 
    Pair("TEXT 10", 269), 
    Pair("TEXT 11", 270), 
    Pair("TEXT 12", 271), 
    Pair("TEXT 13", 272), 
    Pair("TEXT 14", 273), 
    Pair("TEXT 15", 274), 
    Pair("TEXT 16", 275), 
    Pair("TEXT 17", 276), 
    Pair("TEXT 18", 277), 
    Pair("TEXT 19", 278), 
    Pair("TEXT 20", 279), 
    Pair("PRICE (+ TAX)", 46), 
    Pair("TAX RATE", 47), 
    Pair("PLACE", 48), 
    Pair("IMAGE 1", 490), 
    Pair("IMAGE 2", 491), 
    Pair("IMAGE 3", 492), 
    Pair("IMAGE 4", 493), 
    Pair("IMAGE 5", 494), 
    Pair("IMAGE 6", 495), 
    Pair("IMAGE 7", 496), 
    Pair("IMAGE 8", 497), 
    Pair("IMAGE 9", 498), 
    Pair("IMAGE 10", 499), 
    Pair("PRICE BEFORE DISCOUNT", 59), 
    Pair("UNIT PRICE BEFORE DISCOUNT", 60), 
    Pair("AVERAGE PRICE", 61), 
    Pair("AVERAGE WEIGHT", 62), 
    Pair("GROSS WEIGHT", 63), 
    Pair("EURO UNIT PRICE", 64), 
    Pair("EURO TOTAL PRICE", 65), 
    Pair("BORN COUNTRY", 66), 
    Pair("FATTEN COUNTRY", 67), 
    Pair("SLAUGTHER HOUSE", 68), 
    Pair("CUTTING HALL", 69), 
    Pair("REFER NO", 70), 
    Pair("ORIGIN", 71), 
    Pair("KIND", 72), 
    Pair("CATEGORY", 73), 
    Pair("BREED", 74), 
    Pair("CONTACT", 75), 
    Pair("GTIN", 76), 
    Pair("SUPPLIER CODE", 77), 
    Pair("SUPPLIER NAME", 78), 
    Pair("SUPPLIER ADDRESS 1", 79), 
    Pair("SUPPLIER ADDRESS 2", 80), 
    Pair("TEMPERATURE", 81), 
    Pair("MULTI BARCODE 1", 82), 
    Pair("MULTI BARCODE 2", 83), 
    Pair("SERIAL NO", 84), 
    Pair("TOTAL TITLE", 85), 
    Pair("EXCLUDED TAX AMOUNT", 86), 
    Pair("INCLUDED TAX AMOUNT", 87), 
    Pair("ADVERTISEMENT", 88), 
    Pair("DISCOUNT PRICE TAG", 89), 
    Pair("DISCOUNT PRICE IMAGE 1", 90), 
    Pair("DISCOUNT PRICE IMAGE 2", 91), 
    Pair("REWRAP", 92), 
    Pair("TRACEABILITY TEXT", 93), 
    Pair("PRODUCTION DATE", 94), 
    Pair("PRODUCTION TIME", 95), 
    Pair("Serving size", 901), 
    Pair("Serving container", 902), 
    Pair("Selection of 100g / 100ml", 903), 
    Pair("Unit weight portion", 904), 
    Pair("Number of portions", 905), 
    Pair("Energy (kCal)", 906), 
    Pair("Energy (kJ)", 907), 
    Pair("Energy %", 908), 
    Pair("Total fat", 909), 
    Pair("Total fat %", 910), 
    Pair("Saturate fat", 911), 
    Pair("Saturate fat %", 912), 
    Pair("Carbohydrate", 913), 
    Pair("Carbohydrate %", 914), 
    Pair("Sugars", 915), 
    Pair("Sugars %", 916), 
    Pair("Protein", 917), 
    Pair("Protein %", 918), 
    Pair("Salt", 919), 
    Pair("Salt %", 920), 
    Pair("Vitamin A", 921), 
    Pair("Vitamin A %", 922), 
    Pair("Vitamin D", 923), 
    Pair("Vitamin D %", 924), 
    Pair("Vitamin E", 925), 
    Pair("Vitamin E %", 926), 
    Pair("Vitamin K", 927), 
    Pair("Vitamin K %", 928), 
    Pair("Vitamin C", 929), 
    Pair("Vitamin C %", 930), 
    Pair("Thiamine", 931), 
    Pair("Thiamine %", 932), 
    Pair("Riboflavin", 933), 
    Pair("Riboflavin %", 934), 
    Pair("Niacin", 935), 
    Pair("Niacin %", 936), 
    Pair("Vitamin B6", 937), 
    Pair("Vitamin B6 %", 938), 
    Pair("Folic acid", 939), 
    Pair("Folic acid %", 940), 
    Pair("Vitamin B12", 941), 
    Pair("Vitamin B12 %", 942), 
    Pair("Biotin", 943), 
    Pair("Biotin %", 944), 
    Pair("Pantothenic acid", 945), 
    Pair("Pantothenic acid %", 946), 
    Pair("Potassium", 947), 
    Pair("Potassium %", 948), 
    Pair("Chloride", 949), 
    Pair("Chloride %", 950), 
    Pair("Calcium", 951), 
    Pair("Calcium %", 952), 
    Pair("Phosphorus", 953), 
    Pair("Phosphorus %", 954), 
    Pair("Magnesium", 955), 
    Pair("Magnesium %", 956), 
    Pair("Iron", 957), 
    Pair("Iron %", 958), 
    Pair("Zinc", 959), 
    Pair("Zinc %", 960), 
    Pair("Copper", 961), 
    Pair("Copper %", 962), 
    Pair("Manganese", 963), 
    Pair("Manganese %", 964), 
    Pair("Fluoride", 965), 
    Pair("Fluoride %", 966), 
    Pair("Selenium", 967), 
    Pair("Selenium %", 968), 
    Pair("Chromium", 969), 
    Pair("Chromium %", 970), 
    Pair("Molybdenum", 971), 
    Pair("Molybdenum %", 972), 
    Pair("Lodine", 973), 
    Pair("Lodine %", 974) 
)



/**
 * The reverse of labelFieldCodes, pair for pair and in the same order. For example, 266 maps back
 * to "TEXT 7" and 918 to "Protein %". The two maps are written out separately rather than derived
 * from one another, so adding, renaming or renumbering a label field requires the same change in
 * both to keep round trips exact.
 */
val labelNames = mapOf(
    Pair(1, "PLU NO"), 
    Pair(2, "PRICE (-TAX)"), 
    Pair(3, "UNIT PRICE"), 
    Pair(4, "WEIGHT"), 
    Pair(5, "QUANTITY"), 
    Pair(6, "PACKED DATE"), 
    Pair(7, "PACKED TIME"), 
    Pair(8, "COMMODITY"), 
    Pair(9, "QUANTITY UNIT"), 
    Pair(10, "SELL DATE"), 
    Pair(11, "SELL TIME"), 
    Pair(12, "BARCODE"), 
    Pair(13, "SHOP NAME"), 
    Pair(14, "DISCOUNT VALUE"), 
    Pair(15, "USED DATE"), 
    Pair(16, "LOGO"), 
    Pair(17, "MAIN GROUP CODE"), 
    Pair(18, "DEPARTMENT CODE"), 
    Pair(19, "SCALE NUMBER"), 
    Pair(20, "INGREDIENT"), 
    Pair(21, "SPECIAL MESSAGE"), 
    Pair(220, "FRAME 1"), 
    Pair(221, "FRAME 2"), 
    Pair(24, "TARE"), 
    Pair(25, "CLERK"), 
    Pair(260, "TEXT 1"), 
    Pair(261, "TEXT 2"), 
    Pair(262, "TEXT 3"), 
    Pair(263, "TEXT 4"), 
    Pair(264, "TEXT 5"), 
    Pair(265, "TEXT 6"), 
    Pair(266, "TEXT 7"), 
    Pair(267, "TEXT 8"), 
    Pair(268, "TEXT 9"), 
    Pair(269, "TEXT 10"), 
    Pair(270, "TEXT 11"), 
    Pair(271, "TEXT 12"), 
    Pair(272, "TEXT 13"), 
    Pair(273, "TEXT 14"), 
    Pair(274, "TEXT 15"), 
    Pair(275, "TEXT 16"), 
    Pair(276, "TEXT 17"), 
    Pair(277, "TEXT 18"), 
    Pair(278, "TEXT 19"), 
    Pair(279, "TEXT 20"), 
    Pair(46, "PRICE (+ TAX)"), 
    Pair(47, "TAX RATE"), 
    Pair(48, "PLACE"), 
    Pair(490, "IMAGE 1"), 
    Pair(491, "IMAGE 2"), 
    Pair(492, "IMAGE 3"), 
    Pair(493, "IMAGE 4"), 
    Pair(494, "IMAGE 5"), 
    Pair(495, "IMAGE 6"), 
    Pair(496, "IMAGE 7"), 
    Pair(497, "IMAGE 8"), 
    Pair(498, "IMAGE 9"), 
    Pair(499, "IMAGE 10"), 
    Pair(59, "PRICE BEFORE DISCOUNT"), 
    Pair(60, "UNIT PRICE BEFORE DISCOUNT"), 
    Pair(61, "AVERAGE PRICE"), 
    Pair(62, "AVERAGE WEIGHT"), 
    Pair(63, "GROSS WEIGHT"), 
    Pair(64, "EURO UNIT PRICE"), 
    Pair(65, "EURO TOTAL PRICE"), 
    Pair(66, "BORN COUNTRY"), 
    Pair(67, "FATTEN COUNTRY"), 
    Pair(68, "SLAUGTHER HOUSE"), 
    Pair(69, "CUTTING HALL"), 
    Pair(70, "REFER NO"), 
    Pair(71, "ORIGIN"), 
    Pair(72, "KIND"), 
    Pair(73, "CATEGORY"), 
    Pair(74, "BREED"), 
    Pair(75, "CONTACT"), 
    Pair(76, "GTIN"), 
    Pair(77, "SUPPLIER CODE"), 
    Pair(78, "SUPPLIER NAME"), 
    Pair(79, "SUPPLIER ADDRESS 1"), 
    Pair(80, "SUPPLIER ADDRESS 2"), 
    Pair(81, "TEMPERATURE"), 
    Pair(82, "MULTI BARCODE 1"), 
    Pair(83, "MULTI BARCODE 2"), 
    Pair(84, "SERIAL NO"), 
    Pair(85, "TOTAL TITLE"), 
    Pair(86, "EXCLUDED TAX AMOUNT"), 
    Pair(87, "INCLUDED TAX AMOUNT"), 
    Pair(88, "ADVERTISEMENT"), 
    Pair(89, "DISCOUNT PRICE TAG"), 
    Pair(90, "DISCOUNT PRICE IMAGE 1"), 
    Pair(91, "DISCOUNT PRICE IMAGE 2"), 
    Pair(92, "REWRAP"), 
    Pair(93, "TRACEABILITY TEXT"), 
    Pair(94, "PRODUCTION DATE"), 
    Pair(95, "PRODUCTION TIME"), 
    Pair(901, "Serving size"), 
    Pair(902, "Serving container"), 
    Pair(903, "Selection of 100g / 100ml"), 
    Pair(904, "Unit weight portion"), 
    Pair(905, "Number of portions"), 
    Pair(906, "Energy (kCal)"), 
    Pair(907, "Energy (kJ)"), 
    Pair(908, "Energy %"), 
    Pair(909, "Total fat"), 
    Pair(910, "Total fat %"), 
    Pair(911, "Saturate fat"), 
    Pair(912, "Saturate fat %"), 
    Pair(913, "Carbohydrate"), 
    Pair(914, "Carbohydrate %"), 
    Pair(915, "Sugars"), 
    Pair(916, "Sugars %"), 
    Pair(917, "Protein"), 
    Pair(918, "Protein %"), 
    Pair(919, "Salt"), 
    Pair(920, "Salt %"), 
    Pair(921, "Vitamin A"), 
    Pair(922, "Vitamin A %"), 
    Pair(923, "Vitamin D"), 
    Pair(924, "Vitamin D %"), 
    Pair(925, "Vitamin E"), 
    Pair(926, "Vitamin E %"), 
    Pair(927, "Vitamin K"), 
    Pair(928, "Vitamin K %"), 
    Pair(929, "Vitamin C"), 
    Pair(930, "Vitamin C %"), 
    Pair(931, "Thiamine"), 
    Pair(932, "Thiamine %"), 
    Pair(933, "Riboflavin"), 
    Pair(934, "Riboflavin %"), 
    Pair(935, "Niacin"), 
    Pair(936, "Niacin %"), 
    Pair(937, "Vitamin B6"), 
    Pair(938, "Vitamin B6 %"), 
    Pair(939, "Folic acid"), 
    Pair(940, "Folic acid %"), 
    Pair(941, "Vitamin B12"), 
    Pair(942, "Vitamin B12 %"), 
    Pair(943, "Biotin"), 
    Pair(944, "Biotin %"), 
    Pair(945, "Pantothenic acid"), 
    Pair(946, "Pantothenic acid %"), 
    Pair(947, "Potassium"), 
    Pair(948, "Potassium %"), 
    Pair(949, "Chloride"), 
    Pair(950, "Chloride %"), 
    Pair(951, "Calcium"), 
    Pair(952, "Calcium %"), 
    Pair(953, "Phosphorus"), 
    Pair(954, "Phosphorus %"), 
    Pair(955, "Magnesium"), 
    Pair(956, "Magnesium %"), 
    Pair(957, "Iron"), 
    Pair(958, "Iron %"), 
    Pair(959, "Zinc"), 
    Pair(960, "Zinc %"), 
    Pair(961, "Copper"), 
    Pair(962, "Copper %"), 
    Pair(963, "Manganese"), 
    Pair(964, "Manganese %"), 
    Pair(965, "Fluoride"), 
    Pair(966, "Fluoride %"), 
    Pair(967, "Selenium"), 
    Pair(968, "Selenium %"), 
    Pair(969, "Chromium"), 
    Pair(970, "Chromium %"), 
    Pair(971, "Molybdenum"), 
    Pair(972, "Molybdenum %"), 
    Pair(973, "Lodine"), 
    Pair(974, "Lodine %") 
)
}
