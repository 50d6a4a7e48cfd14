package com.vv51.mvbox.open_api.thirdstrategy;

import com.vv51.mvbox.open_api.VVMusicShareBean;

/**
 * Hook of a third-party share strategy that adds its own fields to the share bean.
 */
public interface IThirdShareStrategyExtInfo {

    void appendShareParams(VVMusicShareBean vvMusicShareBean);
}
