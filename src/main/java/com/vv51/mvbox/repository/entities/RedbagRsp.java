/*
 * Wraps a Rsp whose result carries a diamond count. getDiamond returns that count, or 0 when no
 * result object is present.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.vvbase.IUnProguard;

public class RedbagRsp extends Rsp {
    private ResultBean result;

    /**
     * Carries the single diamond value nested under result.
     */
    public static class ResultBean implements IUnProguard {
        private int diamond;

        public int getDiamond() {
            return this.diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }
    }

    /**
     * Returns 0 when result is null, so callers don't need a null check before reading the count.
     */
    public int getDiamond() {
        ResultBean resultBean = this.result;
        if (resultBean != null) {
            return resultBean.getDiamond();
        }
        return 0;
    }

    public ResultBean getResult() {
        return this.result;
    }

    public void setResult(ResultBean resultBean) {
        this.result = resultBean;
    }
}
