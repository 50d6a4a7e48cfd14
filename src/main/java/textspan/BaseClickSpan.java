package textspan;

import android.text.style.ClickableSpan;

/** A clickable span that is told while a finger presses it (SpanMovementMethod tells it). */
public abstract class BaseClickSpan extends ClickableSpan {

    public abstract void setPressedState(boolean isPressed);
}
