/*
 * Table type passing Master a fixed name, RecordLayouts.pageKeyLayout and 65.
 */
package com.fensaza.filelayout

import com.pelviza.internal.sm120.Master

class CashTable : Master("Kas0", RecordLayouts.pageKeyLayout, 65)
