/*
 * Holds a success flag and a list of DataBean entries. Each entry is a product with short and
 * daily descriptions, a result text, a release date and a loosely typed remark. Both classes
 * implement Serializable, so the list and its entries can be serialized together, and the
 * accessors only store and return fields.
 */
package com.obdaro.fourth.retrofit.bean;

import java.io.Serializable;
import java.util.List;

public class BeanFragmentNewsPageListViewFour implements Serializable {

    private boolean Success;
    private List<DataBean> Data;

    /**
     * The nested entries must be Serializable as well, because serializing Data writes each
     * element.
     */
    public static class DataBean implements Serializable {

        private String Product;
        private String ShortDesc;
        private String DailyDesc;
        private String Result;
        /**
         * Typed as Object rather than String, so callers need an instanceof check before casting,
         * and a non-serializable value here would make serialization fail.
         */
        private Object Remark;
        private String ReleaseDate;

        public String getProduct() {
            return Product;
        }

        public void setProduct(String Product) {
            this.Product = Product;
        }

        public String getShortDesc() {
            return ShortDesc;
        }

        public void setShortDesc(String ShortDesc) {
            this.ShortDesc = ShortDesc;
        }

        public String getDailyDesc() {
            return DailyDesc;
        }

        public void setDailyDesc(String DailyDesc) {
            this.DailyDesc = DailyDesc;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }
}
