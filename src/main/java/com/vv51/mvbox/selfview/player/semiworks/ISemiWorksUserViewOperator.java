package com.vv51.mvbox.selfview.player.semiworks;

import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.util.user.UserRelationOperator.EUserRelationState;

/** What the singer bar's presenter shows on it: the follow relation and the singer's data. */
public interface ISemiWorksUserViewOperator {

    void refreshRelation(EUserRelationState state);

    void refreshViewData(SongConverter userViewData);
}
