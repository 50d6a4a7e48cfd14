/*
 * Extends Rsp with a nested result: a ResultBean holds a list of DataListBean, and each
 * DataListBean is a FindWorkBean with nothing added.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class FindInterestRsp extends Rsp {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Readers must null-check result before reaching dataList, because neither is set until its
     * setter runs.
     */
    public static class ResultBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /** A work of the list with its singer. */
        public static class DataListBean extends FindWorkBean {
        }
    }
}
