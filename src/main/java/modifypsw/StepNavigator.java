package modifypsw;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.accountandsecurity.ModifyPswActivity;

import java.util.function.IntFunction;

import stepflow.ChatInputController;
import stepflow.ChorusCallback;
import steppage.PageHolder;

/**
 * Shows the change-password page's current step in its content frame; back
 * ({@link BindPhonePresenter#MSG_BACK}) returns from the password step to the code step and
 * closes the page from the code step; the flow's end closes it. Another step page (binding a
 * security phone) gives its own step pages and back message.
 */
public class StepNavigator implements ChorusCallback {

    private final Activity activity;
    private final IntFunction<PageHolder> steps;
    private final int backMessage;
    private int step = -1;

    public StepNavigator(ModifyPswActivity activity) {
        this(activity, activity::getStepModel, BindPhonePresenter.MSG_BACK);
    }

    protected StepNavigator(Activity activity, IntFunction<PageHolder> steps, int backMessage) {
        this.activity = activity;
        this.steps = steps;
        this.backMessage = backMessage;
    }

    @Override
    public void onStepChanged(int step) {
        this.step = step;
        ViewGroup content = activity.findViewById(R.id.fl_step_content);
        View page = steps.apply(step).getView();
        content.removeAllViews();
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        content.addView(page);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != backMessage) {
            return;
        }
        if (step > 0) {
            ((ChatInputController) message.getTarget()).goStep(step - 1);
        } else {
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
