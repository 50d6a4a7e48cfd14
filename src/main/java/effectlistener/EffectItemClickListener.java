package effectlistener;

import com.vv51.mvbox.animtext.component.ui.effects.EffectInfo;

/** An effect of the effects picker was picked (its position in the picker's list). */
public interface EffectItemClickListener {
    void onItemClick(int position, EffectInfo effectInfo);
}
