/*
 * Request body built from nested beans: a timestamp string, plus a data part naming a report, a
 * page index and size, and a list of query parameters. Each parameter has a name, an int dataType
 * and three value slots of different types: decData, intData and strData.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.util.List;

/**
 * 思迅商品查询请求
 */
public class SiXunProductBean {

    private DataDTO data;
    /**
     * Held as a String with no format imposed here.
     */
    private String timestamp;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataDTO {
        /**
         * Ints default to 0, so a DataDTO that never had setPageIndex or setPageSize called
         * carries 0 for both.
         */
        private int pageIndex;
        private int pageSize;
        private List<QueryParamsDTO> queryParams;
        private String reportName;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<QueryParamsDTO> getQueryParams() {
            return queryParams;
        }

        public void setQueryParams(List<QueryParamsDTO> queryParams) {
            this.queryParams = queryParams;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public static class QueryParamsDTO {
            /**
             * Unset numeric slots read as 0 and strData reads as null. A parameter that sets only
             * strData therefore still reports intData 0 and decData 0.0.
             */
            private int dataType;
            private double decData;
            private int intData;
            private String name;
            private String strData;

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public double getDecData() {
                return decData;
            }

            public void setDecData(double decData) {
                this.decData = decData;
            }

            public int getIntData() {
                return intData;
            }

            public void setIntData(int intData) {
                this.intData = intData;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStrData() {
                return strData;
            }

            public void setStrData(String strData) {
                this.strData = strData;
            }
        }
    }
}
