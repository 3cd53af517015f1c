/*
 * Holds the layouts of twenty-one record types as ordered arrays of FieldDef entries. It also
 * holds six maps from barcode type, barcode template, symbol and label field names to numeric ids,
 * and one map from those field ids back to names. Each FieldDef takes eleven positional arguments:
 * a name, a flag, a type tag such as BCD, HEX, ASCII, BYTES or BIN, a length, and seven more that
 * are mostly 0 or null. Array order is the only record of field order. BIN entries list bit names
 * that later entries point back to through StatusBit. Sums quoted below add the length arguments
 * in array order.
 */
package com.fensaza.format

/**
 * Field layouts of the scale's record types and the lookup tables for barcode,
 * symbol and label field ids.
 */
object ScaleRecordLayouts {
    /**
     * Sets the pattern that every layout in the object follows. The first entry, and no other, has
     * 1 as its second argument. The second entry is a length-2 HEX field, and it is the only entry
     * with 1 as its fifth argument. Here the lengths add to 4 + 2 + 2 + 309 = 317, so ShopName
     * starts after a running sum of 8 and takes the last 309 units. Label is typed BYTES here,
     * while labelNameLayout types its Label slot of the same length as HEX.
     */
    val shopNameLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Label", 0, "BYTES", 2, 0, 0, null, null, 0, null, null),
        FieldDef("ShopName", 0, "ASCII", 309, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 1 + 16 + 1 + 1 = 25. MGName is the only BYTES field and covers
     * running positions 7 through 22. It sits between a one-unit BCD LinkedDeptCode at 6 and a
     * one-unit HEX CodeType at 23, and TaxRateNo closes the record at 24. itemDeptTaxLayout lists
     * the same six names, types and lengths in the same order, but it is a separate array. A
     * change made here is therefore not reflected there, so both must be edited to keep them
     * alike.
     */
    val deptTaxLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("LinkedDeptCode", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("MGName", 0, "BYTES", 16, 0, 0, null, null, 0, null, null),
        FieldDef("CodeType", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TaxRateNo", 0, "BCD", 1, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 2 + 700 + 300 = 1008. Both payload fields are BYTES, so no digit or
     * text type is attached to their contents. Spec141Data begins after a running sum of 8 and
     * Spec142Data after 708. The length-2 Dummy slot fills the same place that shopNameLayout
     * gives its Label field. As a result, the first payload starts at the same position as
     * ShopName does there.
     */
    val specDataLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Dummy", 0, "BYTES", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Spec141Data", 0, "BYTES", 700, 0, 0, null, null, 0, null, null),
        FieldDef("Spec142Data", 0, "BYTES", 300, 0, 0, null, null, 0, null, null)
    )

    /**
     * Unlike most layouts, this one uses lower-case snake names and a HEX key field. Most others
     * key on BCD, and dateTimeLayout is the only other HEX-keyed one. Its thirty-eight lengths add
     * to 182, and scale_reserve alone takes the last 84, starting after a running sum of 98. As a
     * worked position, scale_ethernet_addr starts at 56 and takes 6 HEX units, and scale_ip_addr
     * follows at 62 with 4. Most flag-like entries are one unit long, while scale_t_bar_fix_l_data
     * takes 5 BCD units and scale_last_act_date takes 8.
     */
    val scaleDataLayout = arrayOf(
        FieldDef("scale_data_code", 1, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_data_size", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("scale_dept", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("scale_rct_shop", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_lbl_shop", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_preset_key", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_code", 0, "BCD", 3, 0, 0, null, null, 0, null, null),
        FieldDef("scale_i_lbl_format", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_t_lbl_format", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_i_bar_barcode", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_i_bar_r_data", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_i_bar_r_price_data", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_i_bar_flag", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_t_barcode", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_t_bar_l_data", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_t_bar_fix_l_data", 0, "BCD", 5, 0, 0, null, null, 0, null, null),
        FieldDef("scale_t_bar_flag", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_t_bar_r_data", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_t_bar_prt_rct", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_prt_bar_f1", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_last_act_date", 0, "BCD", 8, 0, 0, null, null, 0, null, null),
        FieldDef("scale_plu_call_low", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_plu_call_upper", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_apc_date", 0, "BCD", 3, 0, 0, null, null, 0, null, null),
        FieldDef("scale_ethernet_addr", 0, "HEX", 6, 0, 0, null, null, 0, null, null),
        FieldDef("scale_ip_addr", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_thermal_hd_usage_ctr", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_version_num_main", 0, "BYTES", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_number_plu", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_ram_size", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_preset_group", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_rct_sp_special_message", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_program_update_checksum", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_mainboard_type", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("scale_plu_remain", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_data_update_date", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_data_update_time", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("scale_reserve", 0, "BCD", 84, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 1 + 1 + 103 = 111. PlaceLabel and PlaceStatus are one BCD unit each,
     * at running positions 6 and 7. PlaceName therefore starts at 8, the same position ShopName
     * has in shopNameLayout and Name has in labelNameLayout. PlaceName takes 103 units against
     * ShopName's 309. Inserting any field before PlaceName moves its start and raises the total.
     */
    val placeLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("PlaceLabel", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("PlaceStatus", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("PlaceName", 0, "ASCII", 103, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 14, with a HEX key as in scaleDataLayout. Running positions are Dummy1 at 6,
     * Day at 7, Month at 8, Year at 9, Dummy2 covering 10 and 11, Hour at 12 and Minute at 13.
     * Each date and time part is a single BCD unit. The two Dummy entries hold places between the
     * key and Day and between Year and Hour, so removing either shifts every later part by its
     * length.
     */
    val dateTimeLayout = arrayOf(
        FieldDef("Code", 1, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Dummy1", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Day", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Month", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Year", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Dummy2", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Hour", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Minute", 0, "BCD", 1, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lists the same six names, types and lengths as deptTaxLayout, in the same order, for a total
     * of 25. The two arrays are distinct objects built separately, so reassigning an element of
     * one leaves the other unchanged. Code that compares the two by identity sees them as
     * different arrays. The running positions are the same as in deptTaxLayout: MGName spans 7 to
     * 22 and TaxRateNo sits at 24.
     */
    val itemDeptTaxLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("LinkedDeptCode", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("MGName", 0, "BYTES", 16, 0, 0, null, null, 0, null, null),
        FieldDef("CodeType", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TaxRateNo", 0, "BCD", 1, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 240. The country and place fields from Born to CuttingCountry are six BCD
     * pairs filling positions 6 through 17. ReferenceDate takes 4 at 18, CountryOfOrigin takes 2
     * at 22, and ReferenceCode takes 20 BYTES at 24. ReferenceType and the one-unit Dummy sit at
     * 44 and 45, TraceLink at 46, and GTIN takes 14 BYTES from 48. The four 30-unit supplier
     * fields close the record, covering positions 120 to 239. receiptBufferLayout types fields
     * with similar names as HEX, for example TRACEABILITY_BORN_COUNTRY, so the two are not
     * interchangeable.
     */
    val meatTraceLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Born", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Fatten", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("SlaughterHouse", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("SlaughterCountry", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("CuttingHall", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("CuttingCountry", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("ReferenceDate", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("CountryOfOrigin", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("ReferenceCode", 0, "BYTES", 20, 0, 0, null, null, 0, null, null),
        FieldDef("ReferenceType", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Dummy", 0, "BYTES", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TraceLink", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("GTIN", 0, "BYTES", 14, 0, 0, null, null, 0, null, null),
        FieldDef("Kind", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Category", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Breed", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("LotNum", 0, "BYTES", 30, 0, 0, null, null, 0, null, null),
        FieldDef("ContactRef", 0, "BYTES", 10, 0, 0, null, null, 0, null, null),
        FieldDef("EatDate", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("Weight", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("BarcodeNo", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SupplierCode", 0, "BYTES", 30, 0, 0, null, null, 0, null, null),
        FieldDef("SupplierName", 0, "BYTES", 30, 0, 0, null, null, 0, null, null),
        FieldDef("SupplierAddr1", 0, "BYTES", 30, 0, 0, null, null, 0, null, null),
        FieldDef("SupplierAddr2", 0, "BYTES", 30, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 4 × 3 = 18. The four BCD fields XModePwd, SModePwd, ZModePwd and
     * PModePwd start at running positions 6, 9, 12 and 15, each three units long. Changing any one
     * length shifts every field after it and changes the total. Nothing sits between the size
     * entry and the first password field, unlike the layouts that keep a Dummy there.
     */
    val modePasswordLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("XModePwd", 0, "BCD", 3, 0, 0, null, null, 0, null, null),
        FieldDef("SModePwd", 0, "BCD", 3, 0, 0, null, null, 0, null, null),
        FieldDef("ZModePwd", 0, "BCD", 3, 0, 0, null, null, 0, null, null),
        FieldDef("PModePwd", 0, "BCD", 3, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 2 + 1112 = 1120. The Data field starts after a running sum of 8.
     * BARCODEDATA appears on no other entry in the object, so a reader that switches on the type
     * tag meets it only here. The Dummy slot is HEX here, while the Dummy slot of the same length
     * in specDataLayout is BYTES.
     */
    val barcodeDataLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Dummy", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Data", 0, "BARCODEDATA", 1112, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 2 + 10197 = 10205. Data is typed ASCII, and its 10197 units tie with
     * imageLineLayout's Data for the longest single entry in the object. imageLineLayout differs
     * only in its third entry, which is a one-unit HEX field in place of this two-unit Dummy.
     * Because of that, Data there starts one unit earlier and that record is one unit shorter.
     */
    val imageDataLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Dummy", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Data", 0, "ASCII", 10197, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 1 + 10197 = 10204. ImageBytesPerHorizontalLine is one HEX unit at
     * running position 6, so Data starts at 7 rather than at 8 as in imageDataLayout. The two
     * arrays cannot be used in place of each other without moving Data by one position.
     */
    val imageLineLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("ImageBytesPerHorizontalLine", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Data", 0, "ASCII", 10197, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 4 + 2 + 4 + 1 + 1 + 32 + 1 = 45. SwitchNo takes four BCD units at running
     * position 6. Status and CSize are single HEX units at 10 and 11. Name spans 32 BYTES from 12
     * to 43, and ReferToFile is the final HEX unit at 44. Lengthening Name moves ReferToFile by
     * the same amount.
     */
    val fileRefLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("SwitchNo", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("Status", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("CSize", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("Name", 0, "BYTES", 32, 0, 0, null, null, 0, null, null),
        FieldDef("ReferToFile", 0, "HEX", 1, 0, 0, null, null, 0, null, null)
    )

    /**
     * Eleven entries carry no StatusBit: PLUNo, RecordSize, PLUStatus1, PLUStatus2, UnitPrice,
     * F1F2, PLUUccEanPrefix, PLUSerialNo, TraceabilityPrint, TraceabilityKorea and BCC. Every
     * other entry names a bit. In each BIN entry, the seventh argument holds one map per length
     * unit, with positions from 0 to 7. StatusBit's middle number is the 1-based index of the map
     * that holds the name. For example, LabelFormat1 points at map 1 of PLUStatus2, position 0,
     * and ProductionTime points at map 8 of PLUStatus2B, position 4. The sell-by and packed
     * entries add a second StatusBit into PLUStatus1. Each cited status entry comes before every
     * entry that cites it.
     */
    val pluLayout = arrayOf(
        FieldDef("PLUNo", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("PLUStatus1", 0, "BIN", 2, 0, 0, arrayOf(mapOf("UNIT" to 0, "UNIT PRICE" to 1, "SELL BY DATE" to 2, "USED BY DATE" to 3, "PACKED DATE" to 4, "SELL BY TIME" to 5, "PACKED TIME" to 6, "RTC PACKED TIME" to 7), mapOf("RTC SELL BY TIME" to 0, "PRICE BASED PER UNIT" to 1, "NUTRITION PRINT" to 3, "UNIT PRICE OVERRIDE" to 4, "SELL BY DATE SOURCE" to 5, "SECURITY TAG ISSUE CONDITION" to 6, "APPEND PLU DATA" to 7)), null, 1, null, null),
        FieldDef("PLUStatus2", 0, "BIN", 3, 0, 0, arrayOf(mapOf("LABEL 1 FORMAT" to 0, "LABEL 2 FORMAT" to 1, "BARCODE FORMAT" to 2, "ITEM CODE" to 3, "MAIN GROUP CODE" to 4, "COST" to 5, "PLU TARE" to 6, "QUANTITY" to 7), mapOf("QUANTITY SYMBOL" to 0, "SPECIAL MESSAGE #" to 1, "INGREDIENT #" to 2, "DISCOUNT" to 3, "NUTRITION" to 4, "COMMODITY" to 5, "SPECIAL MESSAGE" to 6, "INGREDIENT" to 7), mapOf("SELL BY DATE" to 0, "SELL BY TIME" to 1, "USED BY DATE" to 2, "PACKED DATE" to 3, "PACKED TIME" to 4, "PLACE NUMBER" to 5, "IMAGE NUMBER" to 6, "PLU STATUSB & PLU STATUS 2B" to 7)), null, 1, null, null),
        FieldDef("UnitPrice", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("LabelFormat1", 0, "HEX", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "LABEL 1 FORMAT"), null),
        FieldDef("LabelFormat2", 0, "HEX", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "LABEL 2 FORMAT"), null),
        FieldDef("BarcodeFormat", 0, "HEX", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "BARCODE FORMAT"), null),
        FieldDef("F1F2", 0, "F1F2", 1, 0, 0, null, null, 0, null, null),
        FieldDef("EANData", 0, "EAN", 6, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "ITEM CODE"), null),
        FieldDef("MGCode", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "MAIN GROUP CODE"), null),
        FieldDef("SellByDate", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "SELL BY DATE"), StatusBit("PLUStatus1", 1, "SELL BY DATE")),
        FieldDef("SellByTime", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "SELL BY TIME"), StatusBit("PLUStatus1", 1, "SELL BY TIME")),
        FieldDef("UsedByDate", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "USED BY DATE"), StatusBit("PLUStatus1", 1, "USED BY DATE")),
        FieldDef("PackedDate", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "PACKED DATE"), StatusBit("PLUStatus1", 1, "PACKED DATE")),
        FieldDef("PackedTime", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "PACKED TIME"), StatusBit("PLUStatus1", 1, "PACKED TIME")),
        FieldDef("Cost", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "COST"), null),
        FieldDef("PLUTare", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "PLU TARE"), null),
        FieldDef("Quantity", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2", 1, "QUANTITY"), null),
        FieldDef("QuantitySymbolType", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "QUANTITY SYMBOL"), null),
        FieldDef("SpecialMessageNo", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "SPECIAL MESSAGE #"), null),
        FieldDef("IngredientNo", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "INGREDIENT #"), null),
        FieldDef("PlaceNumber", 0, "HEX", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "PLACE NUMBER"), null),
        FieldDef("Image1", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image2", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image3", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image4", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image5", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image6", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image7", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image8", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image9", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("Image10", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2", 3, "IMAGE NUMBER"), null),
        FieldDef("PLUStatus1B", 0, "BIN", 4, 0, 0, arrayOf(mapOf("COUPLED PLU QUANTITY COPY" to 0, "NEGATIVE PLU (VER XX.14)" to 1, "PLU PRICE CHANGE" to 2, "PRINT WEIGHT" to 3, "PRINT UNIT PRICE" to 4, "PRINT TOTAL PRICE" to 5, "PRINT GROSS WT PROPOTIONAL TARE" to 6), emptyMap<String, Int>(), emptyMap<String, Int>(), mapOf("PACKED DATE SOURCE" to 0)), "PLUStatus2B", 0, StatusBit("PLUStatus2", 3, "PLU STATUSB & PLU STATUS 2B"), null),
        FieldDef("PLUStatus2B", 0, "BIN", 8, 0, 0, arrayOf(mapOf("2ND PRICE (VER XX.22)" to 0, "2ND QUANTITY (DP90 ONLY)" to 1, "PRESET NAME (DP90 ONLY)" to 2, "BONUS POINT" to 3, "REFERENCE PLU NUMBER" to 4, "DISCOUNT DAY OF THE WEEK (VER XX.14)" to 5, "COUPLED PLU (VER XX.14)" to 6, "TAX NUMBER" to 7), mapOf("2ND QTY SYMBOL TYPE" to 0, "TRACEABILITY" to 1, "TRACEABILITY LINK" to 2, "GROUP CODE" to 3, "PERCENTAGE TARE" to 4, "CUSTOMER DISCOUNT" to 5, "RESTAU DISCOUNT" to 6, "STAFF DISCOUNT" to 7), mapOf("PACKAGING INDICATOR" to 0, "MULTI BARCODE 1" to 1, "MULTI BARCODE 2" to 2, "TOTAL MULTI BARCODE 1" to 3, "TOTAL MULTI BARCODE 2" to 4, "STORAGE TEMPERATURE 1st LIMIT" to 5, "STORAGE TEMPERATURE 2nd LIMIT" to 6, "PLU SCROLL (U1 only)" to 7), mapOf("TEXT # SELECTION" to 0, "SPECIAL PRICE DISCOUNT" to 1, "TARE RANGE" to 2, "MULTI BARCODE1 EXP." to 3, "MULTI BARCODE2 EXP." to 4, "TTL MULTI BARCODE1 EXP." to 5, "TTL MULTI BARCODE2 EXP." to 6), mapOf("LINKED TRAY FILE" to 0, "EXTEND INGR, SPMG REC# TO 9999" to 1, "2ND PRINTER (3600 series only)" to 2, "AI00 SELECTION" to 3, "GENERIC BARCODE FORMAT" to 4, "GENERIC BARCODE DATA" to 5, "AI01 PACKAGING INDICATOR" to 6, "AI01 SERIAL NUMBER" to 7), mapOf("AI02 PACKAGING INDICATOR" to 0, "AI02 SERIAL NUMBER" to 1, "TRACE (KOREA ONLY)" to 2, "EXT TEXT" to 3), emptyMap<String, Int>(), mapOf("INDIA BARCODE HEAD (INDIA ONLY)" to 0, "INDIA EXTEND ITEM CODE (INDIA ONLY)" to 1, "PRODUCTION DATE" to 2, "FLEXI NUTRITION #" to 3, "PRODUCTION TIME" to 4)), null, 0, StatusBit("PLUStatus2", 3, "PLU STATUSB & PLU STATUS 2B"), null),
        FieldDef("SecondPrice", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 1, "2ND PRICE (VER XX.22)"), null),
        FieldDef("SecondQuantity", 0, "BCD", 2, 0, 1, null, null, 0, StatusBit("PLUStatus2B", 1, "2ND QUANTITY (DP90 ONLY)"), null),
        FieldDef("CPLUPreset", 0, "ASCII", 33, 0, 1, null, null, 0, StatusBit("PLUStatus2B", 1, "PRESET NAME (DP90 ONLY)"), null),
        FieldDef("BonusPoint", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 1, "BONUS POINT"), null),
        FieldDef("RefPLUNo", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 1, "REFERENCE PLU NUMBER"), null),
        FieldDef("DiscountDayOfWeek", 0, "BIN", 1, 0, 0, arrayOf(emptyMap<String, Int>()), null, 0, StatusBit("PLUStatus2B", 1, "DISCOUNT DAY OF THE WEEK (VER XX.14)"), null),
        FieldDef("CoupledPLUNo", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 1, "COUPLED PLU (VER XX.14)"), null),
        FieldDef("TaxNo", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 1, "TAX NUMBER"), null),
        FieldDef("PercentageTare", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "PERCENTAGE TARE"), null),
        FieldDef("CustomerDiscount", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "CUSTOMER DISCOUNT"), null),
        FieldDef("RestaurantPrice", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "RESTAU DISCOUNT"), null),
        FieldDef("StaffDiscount", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "STAFF DISCOUNT"), null),
        FieldDef("SecondQuantitySymbolType", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "2ND QTY SYMBOL TYPE"), null),
        FieldDef("Traceability", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "TRACEABILITY"), null),
        FieldDef("TraceabilityLink", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "TRACEABILITY LINK"), null),
        FieldDef("GroupCode", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 2, "GROUP CODE"), null),
        FieldDef("StorageTemperature1stLimit", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "STORAGE TEMPERATURE 1st LIMIT"), null),
        FieldDef("StorageTemperature2ndLimit", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "STORAGE TEMPERATURE 2nd LIMIT"), null),
        FieldDef("PackageIndicator", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "PACKAGING INDICATOR"), null),
        FieldDef("MultiBarcode1", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "MULTI BARCODE 1"), null),
        FieldDef("MultiBarcode1Exp", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "MULTI BARCODE1 EXP."), null),
        FieldDef("MultiBarcode2", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "MULTI BARCODE 2"), null),
        FieldDef("MultiBarcode2Exp", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "MULTI BARCODE2 EXP."), null),
        FieldDef("TotalMultiBarcode1", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "TOTAL MULTI BARCODE 1"), null),
        FieldDef("TotalMultiBarcode1Exp", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TTL MULTI BARCODE1 EXP."), null),
        FieldDef("TotalMultiBarcode2", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "TOTAL MULTI BARCODE 2"), null),
        FieldDef("TotalMultiBarcode2Exp", 0, "MULTIBARCODE", 51, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TTL MULTI BARCODE2 EXP."), null),
        FieldDef("PLUScroll", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 3, "PLU SCROLL (U1 only)"), null),
        FieldDef("LinkedText1No", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TEXT # SELECTION"), null),
        FieldDef("LinkedText2No", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TEXT # SELECTION"), null),
        FieldDef("LinkedText3No", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TEXT # SELECTION"), null),
        FieldDef("LinkedText4No", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TEXT # SELECTION"), null),
        FieldDef("LinkedText5No", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TEXT # SELECTION"), null),
        FieldDef("FirstTare", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TARE RANGE"), null),
        FieldDef("SecondTare", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 4, "TARE RANGE"), null),
        FieldDef("LinkedTray1", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 5, "LINKED TRAY FILE"), null),
        FieldDef("LinkedTray2", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 5, "LINKED TRAY FILE"), null),
        FieldDef("LinkedTray3", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 5, "LINKED TRAY FILE"), null),
        FieldDef("ExtendedSpecialMessageNo", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 5, "EXTEND INGR, SPMG REC# TO 9999"), null),
        FieldDef("ExtendedIngredientNo", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 5, "EXTEND INGR, SPMG REC# TO 9999"), null),
        FieldDef("PLUUccEanPrefix", 0, "BCD", 4, 0, 1, null, null, 0, null, null),
        FieldDef("PLUSerialNo", 0, "BCD", 4, 0, 1, null, null, 0, null, null),
        FieldDef("SecondPrinter", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 5, "2ND PRINTER (3600 series only)"), null),
        FieldDef("LabelSizeFor2ndPrinter", 0, "BCD", 1, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 5, "2ND PRINTER (3600 series only)"), null),
        FieldDef("TraceabilityPrint", 0, "BCD", 1, 0, 1, null, null, 0, null, null),
        FieldDef("TraceabilityKorea", 0, "BCD", 1, 0, 1, null, null, 0, null, null),
        FieldDef("Discount", 0, "RAW", 30, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "DISCOUNT"), null),
        FieldDef("Nutrition", 0, "BYTES", 80, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "NUTRITION"), null),
        FieldDef("Commodity", 0, "ASCII", 412, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "COMMODITY"), null),
        FieldDef("Ingredient", 0, "ASCII", 1545, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "INGREDIENT"), null),
        FieldDef("SpecialMessage", 0, "ASCII", 3090, 0, 0, null, null, 0, StatusBit("PLUStatus2", 2, "SPECIAL MESSAGE"), null),
        FieldDef("BCC", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("IndiaCode128BarcodeHead", 0, "BYTES", 8, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 8, "INDIA BARCODE HEAD (INDIA ONLY)"), null),
        FieldDef("IndiaCode128ExtentItemCode", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 8, "INDIA EXTEND ITEM CODE (INDIA ONLY)"), null),
        FieldDef("ProductionDate", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 8, "PRODUCTION DATE"), null),
        FieldDef("FlexiNutritionNo", 0, "BCD", 4, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 8, "FLEXI NUTRITION #"), null),
        FieldDef("ProductionTime", 0, "BCD", 2, 0, 0, null, null, 0, StatusBit("PLUStatus2B", 8, "PRODUCTION TIME"), null)
    )

    /**
     * Code, RecordSize, Width, Height and a two-unit BIN Status come first, for a running sum of
     * 12. After them, each N1 entry takes 8 units, B1 to B5 and C2 take 12, C1 takes 14, C4 takes
     * 18 and C3 takes 26. For example, the seven N1 entries from PLU_NO to PACKED_TIME bring
     * COMMODITY_NAME to position 68. From SECOND_QUANTITY onward, each entry cites BIT1 or BIT2,
     * which sit in Status's second map at positions 1 and 2. The BIT1 entries total 27 × 8 + 4 ×
     * 12 + 18 = 282, and the BIT2 entries total 9 × 8 + 192 = 264.
     */
    val pluRecordLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Width", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Height", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Status", 0, "BIN", 2, 0, 0, arrayOf(emptyMap<String, Int>(), mapOf("BIT1" to 1, "BIT2" to 2)), null, 0, null, null),
        FieldDef("PLU_NO", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("PRICE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("UNIT_PRICE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("WEIGHT", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("QUANTITY", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("PACKED_DATE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("PACKED_TIME", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("COMMODITY_NAME", 0, "C1", 14, 0, 0, null, null, 0, null, null),
        FieldDef("QUANTITY_SYMBOL", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("SELL_BY_DATE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("SELL_BY_TIME", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("BARCODE", 0, "B1", 12, 0, 0, null, null, 0, null, null),
        FieldDef("SHOP_NAME", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("DISCOUNT_VALUE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("USED_BY_DATE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("LOGO", 0, "B2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("MG_CODE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("DEPARTMENT_CODE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("SHOP_INTERNAL_SCALE_NO", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("INGREDIENTS", 0, "C3", 26, 0, 0, null, null, 0, null, null),
        FieldDef("SPECICAL_MESSAGE", 0, "C4", 18, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_PRICE_AFTER_TAX", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_TAX_RATE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PRICE_BEFORE_TAX", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_1", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_2", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_3", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_4", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_5", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_6", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_7", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_8", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_9", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("FRAME_10", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TARE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("CLERK_CODE_1", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_1", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_2", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_3", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_4", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_5", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_6", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_7", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_8", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_9", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("IMAGE_10", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE_1", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE_2", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE_3", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE_4", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE_5", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE_6", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PLU_NO", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PACKED_DATE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_WEIGHT", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PACKED_QUANTITY", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_QUANTITY_SYMBOL", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PRICE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PACKED_TIME", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("ALL_TOTAL", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_BARCODE", 0, "B1", 12, 0, 0, null, null, 0, null, null),
        FieldDef("CLERK_CODE_2", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_1", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_2", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_3", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_4", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_5", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_6", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_7", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_8", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_9", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_FRAME_10", 0, "B3", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_1", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_2", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_3", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_4", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_5", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_6", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_7", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_8", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_9", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_10", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_11", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_12", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_13", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_14", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_15", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_16", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_17", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_18", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_19", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TEXT_20", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_ADD_ON_TAX_AMT", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_VAT_TAX_AMT", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("PLACE", 0, "C2", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_IMAGE_1", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_IMAGE_2", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_IMAGE_3", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_IMAGE_4", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_IMAGE_5", 0, "B4", 12, 0, 0, null, null, 0, null, null),
        FieldDef("AVERAGE_PRICE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("AVERAGE_WEIGHT", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("BONUS", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_USED_BY_DATE", 0, "N1", 8, 0, 0, null, null, 0, null, null),
        FieldDef("SECOND_QUANTITY", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("DATE_CODE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("CLERK_NAME", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("DEPT_NAME", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("DUPLICATE_TTL_PRICES", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("DUPLICATE_UNIT_PRICES", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("PERCENTAGE_TARE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("SECOND_QTY_SYMBOL", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("BORN", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("FATTEN", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("SLAUGHTER", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("CUT", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("REFERENCE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("ORIGIN", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("GROUP_CODE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TOTAL_BORN", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TOTAL_FATTEN", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TOTAL_SLAUGHTER", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TOTAL_CUT", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TOTAL_REFERENCE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TOTAL_ORIGIN", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("MULTI_BARCODE_1", 0, "B5", 12, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("MULTI_BARCODE_2", 0, "B5", 12, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TTL_MULTI_BARCODE_1", 0, "B5", 12, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TTL_MULTI_BARCODE_2", 0, "B5", 12, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("STORAGE_TEMPERATURE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("SERIAL_NUMBER", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TOTAL_SERIAL_NUMBER", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("GROSS_WEIGHT", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("LABEL_ITEM_CODE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("REWRAP", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("RESERVED1", 0, "BYTES", 18, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT1"), null),
        FieldDef("TRACEABILITY_KIND", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("TRACEABILITY_CATEGORY", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("TRACEABILITY_BREED", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("TRACEABILITY_CONTACT", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("TRACEABILITY_GTIN", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("SUPPLIER_CODE", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("SUPPLIER_NAME", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("SUPPLIER_ADDRESS_1", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("SUPPLIER_ADDRESS_2", 0, "N1", 8, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null),
        FieldDef("RESERVED2", 0, "BYTES", 192, 0, 0, null, null, 0, StatusBit("Status", 2, "BIT2"), null)
    )

    /**
     * Lengths add to 4 + 2 + 2 + 206 = 214. The first three slots have the same lengths as in
     * shopNameLayout, but Label is HEX here where it is BYTES there. Name then starts at running
     * position 8, is typed ASCII, and is 206 units long against ShopName's 309.
     */
    val labelNameLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("Label", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Name", 0, "ASCII", 206, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 16: after the key and size come ten one-unit entries, all BCD except
     * CheckDigit. CheckDigit is the only BIN entry here and has one map, matching its length of 1.
     * That map names positions 0, 1, 2, 5 and 7, and positions 3, 4 and 6 have no name in it. As
     * in every other BIN map in the object, its values stay within 0 to 7. The four DigitNum
     * entries come before CheckDigit, and the two ProgramData values and their two Shift entries
     * come after it.
     */
    val flagLayout = arrayOf(
        FieldDef("Code", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RecordSize", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("FlagType", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ItemCodeDigitNum", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ProgramData1DigitNum", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ProgramData2DigitNum", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("FlexibarcodeDigitNum", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("CheckDigit", 0, "BIN", 1, 0, 0, arrayOf(mapOf("Mid CD" to 0, "Last CD" to 1, "code128" to 2, "last byte" to 5, "barcode type" to 7)), null, 0, null, null),
        FieldDef("ProgramData1", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ProgramData2", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ProgramData1Shift", 0, "BCD", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ProgramData2Shift", 0, "BCD", 1, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 105. The running positions are: T_PLU_TRANS_PLUNO 6, T_PLU_TRANS_UP 10,
     * T_PLU_TRANS_WT 14, T_PLU_TRANS_QTY 18, T_PLU_TRANS_TP 20, T_PLU_TRANS_DATE 24 for three
     * units, T_PLU_TRANS_TIME 27, and Traceability_Code 29 for five. These are followed by the
     * reserve at 34, SCALE_NO at 39, BEFORE_PRICE at 40 and AFTER_PRICE at 44. ITEM_CODE takes
     * seven units from 48, and ITEM_NAME fills the last fifty from 55.
     */
    val transLayout = arrayOf(
        FieldDef("T_PLU_TRANS_NO", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_SIZE", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_PLUNO", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_UP", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_WT", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_QTY", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_TP", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_DATE", 0, "BCD", 3, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_TIME", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("Traceability_Code", 0, "BCD", 5, 0, 0, null, null, 0, null, null),
        FieldDef("T_PLU_TRANS_RESERVE", 0, "BYTES", 5, 0, 0, null, null, 0, null, null),
        FieldDef("SCALE_NO", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("BEFORE_PRICE", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("AFTER_PRICE", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_CODE", 0, "BCD", 7, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_NAME", 0, "ASCII", 50, 0, 0, null, null, 0, null, null)
    )

    /**
     * Lengths add to 128. EAN_CODE takes 7 BCD units ending at position 12, then DUMMY brings
     * MAIN_GROUP_CODE to 14 and the first total to 16. Totals come in blocks of five
     * (ACTUAL_PRICE, PLANNED_PRICE, PCS, WEIGHT, PROFIT) with lengths 4 + 4 + 2 + 4 + 4 = 18. Five
     * such blocks cover positions 16 to 105. LAST_ACT_DATE takes 3 at 106, and DUMMY2 brings the
     * term discount block to 110, so the record ends at 127. Every total is HEX, while the codes
     * and the date are BCD.
     */
    val pluTotalLayout = arrayOf(
        FieldDef("PLUNo", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PLU_TOTAL_RECORD_SIZE", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("EAN_CODE", 0, "BCD", 7, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("MAIN_GROUP_CODE", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DAILY_TOTAL_ACTUAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DAILY_TOTAL_PLANNED_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DAILY_TOTAL_PCS", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DAILY_TOTAL_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DAILY_TOTAL_PROFIT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_TOTAL_ACTUAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_TOTAL_PLANNED_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_TOTAL_PCS", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_TOTAL_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_TOTAL_PROFIT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_DAILY_TOTAL_ACTUAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_DAILY_TOTAL_PLANNED_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_DAILY_TOTAL_PCS", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_DAILY_TOTAL_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_DAILY_TOTAL_PROFIT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_TERM_TOTAL_ACTUAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_TERM_TOTAL_PLANNED_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_TERM_TOTAL_PCS", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_TERM_TOTAL_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PREPACK_TERM_TOTAL_PROFIT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DISCOUNT_TOTAL_ACTUAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DISCOUNT_TOTAL_PLANNED_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DISCOUNT_TOTAL_PCS", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DISCOUNT_TOTAL_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DISCOUNT_TOTAL_PROFIT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("LAST_ACT_DATE", 0, "BCD", 3, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY2", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_DISCOUNT_TOTAL_ACTUAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_DISCOUNT_TOTAL_PLANNED_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_DISCOUNT_TOTAL_PCS", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_DISCOUNT_TOTAL_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TERM_DISCOUNT_TOTAL_PROFIT", 0, "HEX", 4, 0, 0, null, null, 0, null, null)
    )

    /**
     * ITEM_STATUS takes 4 units at running position 6, followed by fourteen four-unit fields from
     * PLUNo through ITEM_PRICE_AFTER_TOTAL_ROUNDING, covering 10 to 65. TAX_RATE_NUMBER sits at
     * 66, and DUMMY1 at 67 brings TAX_RATE to 68. The three payment blocks each hold PAYMENT_NUM
     * 2, QTY 4, AMOUNT 4, AMOUNT_EURO 4 and RESERVE 2, for 16 units each and 48 in all. The item
     * code appears twice with length 7: ITEM_CODE_KOREA is HEX and the later ITEM_CODE is BCD.
     * Both item name fields are BYTES of 50.
     */
    val receiptBufferLayout = arrayOf(
        FieldDef("RecordNo", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RECEIPT_BUFFER_SIZE", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("ITEM_STATUS", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PLUNo", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("MGNo", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("QUANTITY", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("UNIT_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("UNIT_PRICE_AFTER_DISCOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("UP_DISCOUNT_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("NOMINAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("ACTUAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PRICE_AFTER_DISCOUNT_AND_TAX", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PRICE_AFTER_SUB_TOTAL_DISC", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PRICE_AFTER_UP_OVERRIDE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PRICE_DISCOUNT_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_PRICE_AFTER_TOTAL_ROUNDING", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TAX_RATE_NUMBER", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY1", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TAX_RATE", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TAX_VALUE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TAX_VALUE_AFTER_SUB_TOTAL_DISC", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SPECIAL_PRICE_NUMBER", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY2", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("SCALE_NUMBER", 0, "HEX", 3, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY3", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("VALUE_OF_POINT_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PRICE_OF_POINT_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("VALUE_OF_POINT_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PRICE_OF_POINT_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TARE_VALUE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("STEP_POINT_DISC_STATUS", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("MARKDOWN_STATUS", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("JIN_RECBUF_WEIGHT_FOR_TW", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("JIN_RECBUF_STATUS_FOR_TW", 0, "BCD", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PUBLICITY_FREE_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PUBLICITY_BONUS_POINT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PUBLICITY_FREE_QUANTITY", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_BORN_COUNTRY", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_FATTEN_COUNTRY", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_SLAUGHTER_HOUSE", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_SLAUGHTER_COUNTRY", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_CUTTING_HALL", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_CUTTING_COUNTRY", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_REFERENCE_DATE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_ORIGIN_COUNTRY", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_REFERENCE_CODE", 0, "BYTES", 20, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_REFERENCE_TYPE", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_REFERENCE_SET", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("BEFORE_PRICE_KOREA", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_CODE_KOREA", 0, "HEX", 7, 0, 0, null, null, 0, null, null),
        FieldDef("IP_ADDRESS_KOREA", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_NAME_KOREA", 0, "BYTES", 50, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_TTL_NUM", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY4", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUM_1", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QTY_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE1", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUM_2", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QTY_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE2", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUM_3", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QTY_3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE3", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_GTIN", 0, "BYTES", 14, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_KIND", 0, "BYTES", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_CATEGORY", 0, "BYTES", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_BREED", 0, "BYTES", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_LOT_NUM", 0, "BYTES", 30, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_CONTACT_REF", 0, "BYTES", 10, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_EAT_DATE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TRACEABILITY_ID", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PRICE_BEFORE_DISCOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_CODE", 0, "BCD", 7, 0, 0, null, null, 0, null, null),
        FieldDef("IP_ADDRESS_TAIL", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("ITEM_NAME", 0, "BYTES", 50, 0, 0, null, null, 0, null, null),
        FieldDef("PLU_SELL_BY_DATE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PLU_EAN", 0, "BCD", 7, 0, 0, null, null, 0, null, null),
        FieldDef("SCALE_PORT_NO", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("CLERK_CODE", 0, "HEX", 4, 0, 0, null, null, 0, null, null)
    )

    /**
     * The header entries up to ADDSUBTRACT_STATUS add to 31, including a 17-unit BYTES clerk name,
     * so DUMMY1 brings TOTAL_WEIGHT to position 32. TOTAL_PAYMENT_NUMBER and DUMMY2 come before
     * sixteen payment blocks. Each block holds PAYMENT_NUMBER 2, QUANTITY 4, AMOUNT_LOCAL 4,
     * AMOUNT_EURO 4 and RESERVE 2, for 16 units, so the blocks take 256 in all. Ten TAX_AMT and
     * ten EXCLUDE_TAX entries add 80, and CREDIT_RECORD_No closes the record. These block names
     * differ from receiptBufferLayout's (PAYMENT_NUMBER_n against PAYMENT_NUM_n), so a name lookup
     * cannot share keys between the two. Apart from the key, only TOTAL_REAL_TIME_DATE and
     * TOTAL_REAL_TIME_TIME are BCD.
     */
    val receiptTotalLayout = arrayOf(
        FieldDef("ReceiptNo", 1, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_RECORD_SIZE", 0, "HEX", 2, 1, 0, null, null, 0, null, null),
        FieldDef("TOTAL_NOMINAL_TRANSACTION", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("RECEIPT_BUFFER_STATUS_1", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_NUMBER", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_ACTUAL_TRANSACTION", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_REFUND_TRANSACTION", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("NEW_PLU_TRANSACTION", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_CLERK_NAME", 0, "BYTES", 17, 0, 0, null, null, 0, null, null),
        FieldDef("ADDSUBTRACT_STATUS", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY1", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_WEIGHT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_QUANTITY", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SUBTOTAL_GROSS_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_NOMINAL_PRICE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SUBTOTAL_NET_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TEMP_SUBTOTAL_NET_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PRICE_WITH_TAX", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TEMP_TOTAL_PRICE_WITH_TAX", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMOUNT_OF_ADDON_TAX", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMOUNT_OF_VAT_TAX", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TEMP_TOTAL_AMOUNT_OF_ADDON_TAX", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TEMP_TOTAL_AMOUNT_OF_VAT_TAX", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SUBTOTAL_DISCOUNT_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SUBTOTAL_DISCOUNT_PERCENTAGE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SUBTOTAL_ITEM_DISC_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("SUBTOTAL_ITEM_DISC_REMAINER", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMOUNT_OF_REBATE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_CASH_RECEIVED", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_No_OF_CASH_PAYMENT", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_VALUE_OF_CHEQUES", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_No_OF_CHEQUES", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_VALUE_OF_VOUCHER", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_No_OF_VOUCHER", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("FLOAT_CUSTOMER_NUMBER", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("FLOAT_CUSTOMER_TABLE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_VAULE_OF_CREDIT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_No_OF_CREDIT", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_REAL_TIME_DATE", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_REAL_TIME_TIME", 0, "BCD", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_REAL_TIME_CLERK", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_REAL_TIME_RCT_No", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_REAL_TIME_SCALE_No", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_TENDER_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_CHANGE_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_DISC_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_NET_AMOUNT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_NO_OF_CUSTOMER", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_BARCODE", 0, "HEX", 8, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_EFT_CHANGE", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_EFT_CHANGE_NO", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_BONUS_POINT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_WITH_GST", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_WO_GST", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_ROUNDING_AMT", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_PAYMENT_NUMBER", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("DUMMY2", 0, "HEX", 1, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_1", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE1", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_2", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE2", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_3", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE3", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_4", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_4", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_4", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_4", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE4", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_5", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_5", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_5", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_5", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE5", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_6", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_6", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_6", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_6", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE6", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_7", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_7", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_7", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_7", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE7", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_8", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_8", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_8", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_8", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE8", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_9", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_9", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_9", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_9", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE9", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_10", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_10", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_10", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_10", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE10", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_11", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_11", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_11", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_11", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE11", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_12", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_12", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_12", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_12", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE12", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_13", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_13", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_13", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_13", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE13", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_14", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_14", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_14", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_14", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE14", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_15", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_15", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_15", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_15", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE15", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_NUMBER_16", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_QUANTITY_16", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_LOCAL_16", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("PAYMENT_AMOUNT_EURO_16", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("RESERVE16", 0, "HEX", 2, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT4", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT5", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT6", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT7", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT8", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT9", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_RECEIPT_TAX_AMT10", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX1", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX2", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX3", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX4", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX5", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX6", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX7", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX8", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX9", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("TOTAL_AMT_EXCLUDE_TAX10", 0, "HEX", 4, 0, 0, null, null, 0, null, null),
        FieldDef("CREDIT_RECORD_No", 0, "HEX", 4, 0, 0, null, null, 0, null, null)
    )

    /**
     * EAN128C and CODE128 both map to 2, so inverting this map by value cannot recover a single
     * name for id 2. A key that is not listed, or that differs in case or spacing, gives null from
     * Map.get. barcodeFormatIds has the same five keys, and reading both maps separates the shared
     * id. For example, EAN128C gives type 2 and format 1, while CODE128 gives type 2 and format 3.
     */
    val barcodeTypeIds = mapOf(
        "EAN128A" to 0,
        "EAN128B" to 1,
        "EAN128C" to 2,
        "CODE128" to 2,
        "QR" to 3
    )

    /**
     * Five keys share three distinct ids, because all three EAN128 variants map to 1. Only
     * barcodeTypeIds, with its ids 0, 1 and 2, tells those three apart. QR is the only key with id
     * 5 here, and its id in barcodeTypeIds is 3. A barcode name added to only one of these two
     * maps makes a lookup in the other return null.
     */
    val barcodeFormatIds = mapOf(
        "EAN128A" to 1,
        "EAN128B" to 1,
        "EAN128C" to 1,
        "CODE128" to 3,
        "QR" to 5
    )

    /**
     * Keys are space-separated letter groups matched as exact strings, so spacing and case must
     * agree with the caller's text, or Map.get returns null. For example, "FF CCCCC XXXXX CD" has
     * groups of 2, 5, 5 and 2 letters. Several ids reappear in barcodeTemplateExtIds under a
     * longer key with an extra W group before CD. For example, id 5 appears there as "FF CCCCC
     * XXXXX WWWWW CD" and id 11 as "F CC XXXX WWWW CD". Id 10 keeps the identical key "FF CCCCC
     * CD" in both maps.
     */
    val barcodeTemplateIds = mapOf(
        "FF CCCCC 0 XXXX CD" to 3,
        "FF CCCCCC XXXX CD" to 4,
        "FF CCCCC XXXXX CD" to 5,
        "F CCCCCC XXXXX CD" to 6,
        "F CCCCC XXXXXX CD" to 7,
        "FF CCCCCCCCCC CD" to 8,
        "FF CCCC XXXXXX CD" to 9,
        "FF CCCCC CD" to 10,
        "F CC XXXX CD" to 11,
        "FF CCC XXXXXXX CD" to 17,
        "FF CC XXXXXXXX CD" to 18,
        "CCC WWWW PPPPP CD" to 19,
        "CCCCCCC XXXXXX" to 20,
        "FF CCCCC PCD XXXX CD" to 21,
        "FF RRRRR XXXXX CD" to 22,
        "F CCCCC XXXXXX CD" to 23,
        "FFF CCCC PPPPP CD" to 24,
        "FF CCCCC WWWWW CD" to 25,
        "F CCCCC WWWWW 0 CD" to 26,
        "FF CCCCCC WWWW CD" to 27,
        "CCCCCCC XXXXXX" to 28,
        "FF CCC XXXXXXX CD" to 29,
        "F CCCCCCC WWWW CD" to 30,
        "FF CC NNN PPPPP CD" to 31,
        "FF C NNNN PPPPP CD" to 32
    )

    /**
     * Ids 1, 2, 12, 13, 14 and 16 exist only in this map, and 3, 4, 8, 9 and 18 only in
     * barcodeTemplateIds. "NON   BARCODE" has three spaces between its words and is matched only
     * in exactly that form.
     */
    val barcodeTemplateExtIds = mapOf(
        "FF CCCCC XXXX WWWW CD" to 1,
        "F CCCCCC XXXX WWWW CD" to 2,
        "FF CCCCC XXXXX WWWWW CD" to 5,
        "F CCCCCC XXXXX WWWWW CD" to 6,
        "0F CCCCC XXXXXX WWWWWW CD" to 7,
        "FF CCCCC CD" to 10,
        "F CC XXXX WWWW CD" to 11,
        "NON   BARCODE" to 12,
        "FX CCCCC XXXX WWWW CD" to 13,
        "0FX CCCCCC XXXX WWWW CD" to 14,
        "0F CCCCC XXXXX WWWWW CD" to 16,
        "FF CCC XXXXXXX WWWWWWW CD" to 17,
        "0CCC WWWW PPPPP CD" to 19,
        "CCCCCCC XXXXXXX" to 20,
        "FF CCCCC PCD XXXX WWWW CD" to 21,
        "FF RRRRR XXXXX WWWWW CD" to 22,
        "F CCCCC XXXXXX WWWWW CD" to 23,
        "FFF CCCC PPPPP WWWWW CD" to 24,
        "FF CCCCC WWWWW PPPPP CD" to 25,
        "F CCCCC WWWWW PPPPPP CD" to 26,
        "FF CCCCCC WWWWW XXXX CD" to 27,
        "CCCCCCC XXXXXXX WWWWWW" to 28,
        "FF CCC XXXXXXX WWWWW CD" to 29,
        "F CCCCCCC WWWW PPPPP CD" to 30,
        "FF CC NNN PPPPP WWWWW CD" to 31,
        "FF C NNNN PPPPP WWWWW CD" to 32
    )

    /**
     * Forty-one two-character keys each map to a distinct id, so this map can be inverted without
     * loss. The ids do not follow key order. G3 and G4 take 20 and 21, while G1 and G2 take 22 and
     * 23. B1 and B2 are 10 and 11, but B3 to B6 jump to 26 to 29. X1 to X5 are 80 to 84, and TX is
     * 96. No key uses ids 12 to 15 or anything from 39 to 79, so a lookup for any of those has no
     * answer here.
     */
    val symbolIds = mapOf(
        "S1" to 0,
        "S2" to 1,
        "S3" to 2,
        "S4" to 3,
        "S5" to 4,
        "M1" to 5,
        "M2" to 6,
        "M3" to 7,
        "M4" to 8,
        "M5" to 9,
        "X1" to 80,
        "X2" to 81,
        "X3" to 82,
        "X4" to 83,
        "X5" to 84,
        "B1" to 10,
        "B2" to 11,
        "B3" to 26,
        "B4" to 27,
        "B5" to 28,
        "B6" to 29,
        "J1" to 16,
        "J2" to 17,
        "J3" to 18,
        "J4" to 19,
        "G1" to 22,
        "G2" to 23,
        "G3" to 20,
        "G4" to 21,
        "G5" to 24,
        "G6" to 25,
        "T1" to 30,
        "T2" to 31,
        "T3" to 32,
        "TX" to 96,
        "K1" to 33,
        "K2" to 34,
        "K3" to 35,
        "K4" to 36,
        "K5" to 37,
        "K6" to 38
    )

    /**
     * Eighty-one label field names each map to a distinct id. The ids are sparse: 22, 27 to 34, 47
     * to 72 and other ranges are absent. Keys are matched exactly as written, so "PRICE (-TAX)"
     * and "PRICE (+ TAX)" differ in spacing as well as sign, and "SLAUGTHER HOUSE" must be passed
     * in that spelling. The names for ids 1 to 21 read in the same order as the entries following
     * Status in pluRecordLayout, from PLU_NO to SPECICAL_MESSAGE. pluFieldNames holds the reverse
     * pairs, so an id added here but not there returns null from that reverse lookup.
     */
    val pluFieldIds = mapOf(
        "PLU NO" to 1,
        "PRICE (-TAX)" to 2,
        "UNIT PRICE" to 3,
        "WEIGHT" to 4,
        "QUANTITY" to 5,
        "PACKED DATE" to 6,
        "PACKED TIME" to 7,
        "COMMODITY" to 8,
        "QUANTITY UNIT" to 9,
        "SELL DATE" to 10,
        "SELL TIME" to 11,
        "BARCODE" to 12,
        "SHOP NAME" to 13,
        "DISCOUNT VALUE" to 14,
        "USED DATE" to 15,
        "LOGO" to 16,
        "MAIN GROUP CODE" to 17,
        "DEPARTMENT CODE" to 18,
        "SCALE NUMBER" to 19,
        "INGREDIENT" to 20,
        "SPECIAL MESSAGE" to 21,
        "TAX RATE" to 23,
        "PRICE (+ TAX)" to 24,
        "FRAME 1" to 25,
        "FRAME 2" to 26,
        "TARE" to 35,
        "CLERK" to 36,
        "IMAGE 1" to 37,
        "IMAGE 2" to 38,
        "IMAGE 3" to 39,
        "IMAGE 4" to 40,
        "IMAGE 5" to 41,
        "IMAGE 6" to 42,
        "IMAGE 7" to 43,
        "IMAGE 8" to 44,
        "IMAGE 9" to 45,
        "IMAGE 10" to 46,
        "TEXT 1" to 73,
        "TEXT 2" to 74,
        "TEXT 3" to 75,
        "TEXT 4" to 76,
        "TEXT 5" to 77,
        "TEXT 6" to 78,
        "TEXT 7" to 79,
        "TEXT 8" to 80,
        "TEXT 9" to 81,
        "TEXT 10" to 82,
        "TEXT 11" to 83,
        "TEXT 12" to 84,
        "TEXT 13" to 85,
        "TEXT 14" to 86,
        "TEXT 15" to 87,
        "TEXT 16" to 88,
        "TEXT 17" to 89,
        "TEXT 18" to 90,
        "TEXT 19" to 91,
        "TEXT 20" to 92,
        "PLACE" to 95,
        "AVERAGE PRICE" to 101,
        "AVERAGE WEIGHT" to 102,
        "BORN COUNTRY" to 113,
        "FATTEN COUNTRY" to 114,
        "SLAUGTHER HOUSE" to 115,
        "CUTTING HALL" to 116,
        "REFER NO" to 117,
        "ORIGIN" to 118,
        "MULTI BARCODE 1" to 126,
        "MULTI BARCODE 2" to 127,
        "TEMPERATURE" to 130,
        "SERIAL NO" to 131,
        "GROSS WEIGHT" to 133,
        "REWRAP" to 135,
        "KIND" to 137,
        "CATEGORY" to 138,
        "BREED" to 139,
        "CONTACT" to 140,
        "GTIN" to 141,
        "SUPPLIER CODE" to 142,
        "SUPPLIER NAME" to 143,
        "SUPPLIER ADDRESS 1" to 144,
        "SUPPLIER ADDRESS 2" to 145
    )

    /**
     * Inverts pluFieldIds: it holds the same eighty-one pairs with key and value swapped, listed
     * in the same order. As a result, looking up a listed name's id in pluFieldIds and then that
     * id here returns the same name. Both maps are written out by hand, and neither is derived
     * from the other, so an id or name changed in one must be changed in the other. An id that
     * falls in a gap, such as 22 or 30, returns null.
     */
    val pluFieldNames = mapOf(
        1 to "PLU NO",
        2 to "PRICE (-TAX)",
        3 to "UNIT PRICE",
        4 to "WEIGHT",
        5 to "QUANTITY",
        6 to "PACKED DATE",
        7 to "PACKED TIME",
        8 to "COMMODITY",
        9 to "QUANTITY UNIT",
        10 to "SELL DATE",
        11 to "SELL TIME",
        12 to "BARCODE",
        13 to "SHOP NAME",
        14 to "DISCOUNT VALUE",
        15 to "USED DATE",
        16 to "LOGO",
        17 to "MAIN GROUP CODE",
        18 to "DEPARTMENT CODE",
        19 to "SCALE NUMBER",
        20 to "INGREDIENT",
        21 to "SPECIAL MESSAGE",
        23 to "TAX RATE",
        24 to "PRICE (+ TAX)",
        25 to "FRAME 1",
        26 to "FRAME 2",
        35 to "TARE",
        36 to "CLERK",
        37 to "IMAGE 1",
        38 to "IMAGE 2",
        39 to "IMAGE 3",
        40 to "IMAGE 4",
        41 to "IMAGE 5",
        42 to "IMAGE 6",
        43 to "IMAGE 7",
        44 to "IMAGE 8",
        45 to "IMAGE 9",
        46 to "IMAGE 10",
        73 to "TEXT 1",
        74 to "TEXT 2",
        75 to "TEXT 3",
        76 to "TEXT 4",
        77 to "TEXT 5",
        78 to "TEXT 6",
        79 to "TEXT 7",
        80 to "TEXT 8",
        81 to "TEXT 9",
        82 to "TEXT 10",
        83 to "TEXT 11",
        84 to "TEXT 12",
        85 to "TEXT 13",
        86 to "TEXT 14",
        87 to "TEXT 15",
        88 to "TEXT 16",
        89 to "TEXT 17",
        90 to "TEXT 18",
        91 to "TEXT 19",
        92 to "TEXT 20",
        95 to "PLACE",
        101 to "AVERAGE PRICE",
        102 to "AVERAGE WEIGHT",
        113 to "BORN COUNTRY",
        114 to "FATTEN COUNTRY",
        115 to "SLAUGTHER HOUSE",
        116 to "CUTTING HALL",
        117 to "REFER NO",
        118 to "ORIGIN",
        126 to "MULTI BARCODE 1",
        127 to "MULTI BARCODE 2",
        130 to "TEMPERATURE",
        131 to "SERIAL NO",
        133 to "GROSS WEIGHT",
        135 to "REWRAP",
        137 to "KIND",
        138 to "CATEGORY",
        139 to "BREED",
        140 to "CONTACT",
        141 to "GTIN",
        142 to "SUPPLIER CODE",
        143 to "SUPPLIER NAME",
        144 to "SUPPLIER ADDRESS 1",
        145 to "SUPPLIER ADDRESS 2"
    )
}
